/*
 * Opens the system location-source settings when a preference is tapped, starting it from the
 * settings activity the listener was built with.
 */
package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.preference.Preference;

/**
 * "location" preference: opens the system location-source settings.
 */
class LocationPrefClickListener implements Preference.OnPreferenceClickListener {
    final UserSettingActivity activity;

    LocationPrefClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        // Returning true marks the click as handled, so the preference framework takes no default
        // action for it.
        return true;
    }
}
