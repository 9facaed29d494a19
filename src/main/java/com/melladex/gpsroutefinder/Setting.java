/*
 * Preference screen built from R.xml.setting. It attaches change listeners to the "mapType",
 * "time" and "network" lists and click listeners to the "cleardata" and "rate" entries, handing
 * this activity to each. It also opens the "myPrefs" store and the default shared preferences.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.melladex.gpsroutefinder.data.LocationDao;

public class Setting extends PreferenceActivity {

	SharedPreferences preferences;
	Context appContext;
	LocationDao locationDb;
	SharedPreferences defaultPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Everything sits in one try, so if a preference key is missing the failure is swallowed
		// and no later listener is attached.
		try {
			appContext = getApplicationContext();
			preferences = appContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

			addPreferencesFromResource(R.xml.setting);
			ListPreference mapType = (ListPreference) findPreference("mapType");
			mapType.setOnPreferenceChangeListener(new MapTypePreferenceListener(this));
			// networkType first holds the "time" list and is then reused for the "network" list.
			ListPreference networkType = (ListPreference) findPreference("time");
			 networkType.setOnPreferenceChangeListener(new TimePreferenceListener(this));
			  
			 networkType = (ListPreference) findPreference("network");
			 networkType.setOnPreferenceChangeListener(new NetworkPreferenceListener(this));
			  
			 Preference clearDataPref = (Preference)findPreference("cleardata");
			 clearDataPref.setOnPreferenceClickListener(new ClearHistoryPreferenceClickListener(this));
			
			 Preference ratePref = (Preference)findPreference("rate");
			 ratePref.setOnPreferenceClickListener(new RatePreferenceClickListener(this));
			
		} catch (Exception ex) {

		}

	}
}
