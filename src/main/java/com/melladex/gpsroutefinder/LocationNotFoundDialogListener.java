/*
 * Ok button of the location-not-found dialog shown by ShareLocationClickListener. It cancels the
 * dialog.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;

class LocationNotFoundDialogListener implements DialogInterface.OnClickListener {
    final ShareLocationClickListener clickListener;

    LocationNotFoundDialogListener(ShareLocationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(DialogInterface dialog, int arg1) {
        dialog.cancel();
    }
}
