/*
 * Stores the zero-based position of the map-type spinner as "mapType" in settings.prefs each time
 * an item is selected.
 */
package com.melladex.gpsroutefinder;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class MapTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Settings settings;

    MapTypeSpinnerListener(Settings settings) {
        this.settings = settings;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = settings.prefs.edit();
        // The raw position is saved, so reordering the spinner entries changes what a stored value
        // means.
        editor.putInt("mapType", position);
        editor.commit();
    }

    /**
     * Nothing is written when the selection is cleared.
     */
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
