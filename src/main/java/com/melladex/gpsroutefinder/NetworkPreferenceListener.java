/*
 * Saves the network option chosen on the preference screen as the integer "network" in
 * settings.preferences.
 */
package com.melladex.gpsroutefinder;

import android.content.SharedPreferences;
import android.preference.Preference;

class NetworkPreferenceListener implements Preference.OnPreferenceChangeListener {
    final Setting settings;

    NetworkPreferenceListener(Setting settings) {
        this.settings = settings;
    }

    public boolean onPreferenceChange(Preference preference, Object objValue) {
        SharedPreferences.Editor editor = settings.preferences.edit();
        // The value arrives as a string. A non-numeric one makes parseInt throw before anything is
        // saved.
        editor.putInt("network", Integer.parseInt(objValue.toString()));
        editor.commit();
        // Returning true lets the preference keep the new value.
        return true;
    }
}
