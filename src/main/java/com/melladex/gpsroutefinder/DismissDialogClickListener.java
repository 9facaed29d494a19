/*
 * Closes the dialog passed to the constructor when the view it is attached to is clicked.
 */
package com.melladex.gpsroutefinder;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final LocationTrackerHome home;
    private final Dialog dialog;

    DismissDialogClickListener(LocationTrackerHome home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
