package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.net.Uri;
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
        String packageName;
        try {
            packageName = LocationTrackerHome.appList.get(LocationTrackerHome.suggestedAppIndex).get(LocationTrackerHome.packageKey);
        } catch (Exception e) {
            return;
        }
        ad.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
