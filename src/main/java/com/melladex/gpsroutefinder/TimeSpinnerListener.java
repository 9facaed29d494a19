package com.melladex.gpsroutefinder;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Saves the spinner position as "time". The home toggle reads it into updateTimeIndex only when
 * the service is switched, hence the restart prompt.
 */
class TimeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Settings settings;

    TimeSpinnerListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * Spinners also report their initial selection, so this also runs, and the prompt shows, when
     * the screen opens.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = settings.prefs.edit();
        editor.putInt("time", position);
        editor.commit();
        Toast.makeText(settings.getBaseContext(), "Please Restart the Service", Toast.LENGTH_SHORT).show();
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
