/*
 * Dialog button handler with an empty body, so the button does nothing beyond the dialog's own
 * behavior.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;

class HomeNoopDialogListener implements DialogInterface.OnClickListener {
    final LocationTrackerHome home;

    HomeNoopDialogListener(LocationTrackerHome home) {
        this.home = home;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }
}
