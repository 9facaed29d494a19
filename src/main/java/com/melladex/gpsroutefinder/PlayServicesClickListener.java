package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Button of the "Get Google Play services" dialog: opens the Play services store page.
 */
class PlayServicesClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PlayServicesClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
    }
}
