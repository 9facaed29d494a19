/*
 * Shows a YES/NO confirmation when the clear-history preference is tapped. YES passes to
 * ClearHistoryConfirmListener, which deletes the history, and NO cancels the dialog.
 */
package com.melladex.gpsroutefinder;

import android.app.AlertDialog;
import android.preference.Preference;

class ClearHistoryPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final Setting settings;

    ClearHistoryPreferenceClickListener(Setting settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(settings);

        alertDialogBuilder.setTitle("Clear Location History");

        alertDialogBuilder.setMessage("Are you sure..?\n" + "You want to delete your Location History permanently.");

        alertDialogBuilder.setPositiveButton("YES", new ClearHistoryConfirmListener(this));

        alertDialogBuilder.setNegativeButton("NO", new ClearHistoryCancelListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // Returning true marks the preference click as handled.
        return true;
    }
}
