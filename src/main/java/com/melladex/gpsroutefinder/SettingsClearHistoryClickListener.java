/*
 * Shows a YES/NO confirmation when the clear-history view on the Settings screen is clicked. YES
 * passes to SettingsClearHistoryConfirmListener, which deletes the history, and NO cancels the
 * dialog.
 */
package com.melladex.gpsroutefinder;

import android.app.AlertDialog;
import android.view.View;

class SettingsClearHistoryClickListener implements View.OnClickListener {
    final Settings settings;

    SettingsClearHistoryClickListener(Settings settings) {
        this.settings = settings;
    }

    public void onClick(View view) {
        // The dialog is built on the Settings activity, so it belongs to that screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(settings);

        alertDialogBuilder.setTitle("Clear Location History");

        alertDialogBuilder.setMessage("Are you sure..?\n" + "You want to delete your Location History permanently.");

        alertDialogBuilder.setPositiveButton("YES", new SettingsClearHistoryConfirmListener(this));

        alertDialogBuilder.setNegativeButton("NO", new SettingsClearHistoryCancelListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
