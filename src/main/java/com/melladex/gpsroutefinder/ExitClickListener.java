package com.melladex.gpsroutefinder;

import android.view.View;

/**
 * Exit button of the more-apps dialog: shows the full-screen ad and closes the home screen.
 */
class ExitClickListener implements View.OnClickListener {
    final LocationTrackerHome home;

    ExitClickListener(LocationTrackerHome home) {
        this.home = home;
    }

    public void onClick(View v) {
        home.openFullScreenAd();
        home.finish();
    }
}
