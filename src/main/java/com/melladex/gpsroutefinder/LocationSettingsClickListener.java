/*
 * Dialog button handler that opens the system location-source settings screen, where the user can
 * turn on location providers.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationTrackerHome home;

    LocationSettingsClickListener(LocationTrackerHome home) {
        this.home = home;
    }

    public void onClick(DialogInterface dialog, int arg0) {
        // The platform Settings class is named in full because this package has its own Settings
        // class.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        home.startActivity(intent);
    }
}
