/*
 * Dialog button handler that cancels its dialog, closing it and firing any cancel listener set on
 * it.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final LocationTrackerHome home;

    CancelDialogClickListener(LocationTrackerHome home) {
        this.home = home;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
