package com.melladex.gpsroutefinder;

import android.view.View;

/**
 * Download button of the full-screen ad: opens the suggested app's store page. Without an app
 * list nothing happens.
 */
class DownloadClickListener implements View.OnClickListener {
    final FullScreenAd ad;

    DownloadClickListener(FullScreenAd ad) {
        this.ad = ad;
    }

    public void onClick(View v) {
        AppIconClickListener.openStorePage(ad, LocationTrackerHome.suggestedAppIndex);
    }
}
