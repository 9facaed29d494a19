/*
 * YES button handler of the preference screen's clear-history confirmation. It deletes every
 * stored location entry.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melladex.gpsroutefinder.data.LocationDao;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final ClearHistoryPreferenceClickListener parent;

    ClearHistoryConfirmListener(ClearHistoryPreferenceClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The toast is shown before the deletion, so it appears even if deleteAll fails.
        Toast.makeText(parent.settings.getApplicationContext(), "Your Location history has been deleted.", Toast.LENGTH_LONG).show();
        // A new LocationDao replaces settings.locationDb before the delete.
        parent.settings.locationDb = new LocationDao(parent.settings);
        parent.settings.locationDb.deleteAll();
    }
}
