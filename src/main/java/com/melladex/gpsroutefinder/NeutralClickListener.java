package com.melladex.gpsroutefinder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Button of the "Get Google Play services" dialog: opens the Play services store page.
 */
class NeutralClickListener implements DialogInterface.OnClickListener {
    final LocationHistory history;

    NeutralClickListener(LocationHistory history) {
        this.history = history;
    }

    public void onClick(DialogInterface dialog, int which) {
        history.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
    }
}
