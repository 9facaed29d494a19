package com.melladex.gpsroutefinder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Button of the "Get Google Play services" dialog: opens the Play services store page.
 */
class PlayServicesClickListener implements DialogInterface.OnClickListener {
    final LocationTrackerHome home;

    PlayServicesClickListener(LocationTrackerHome home) {
        this.home = home;
    }

    public void onClick(DialogInterface dialog, int which) {
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
    }
}
