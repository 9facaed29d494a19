/*
 * Preference screen from R.xml.settings that attaches click listeners, each given this activity,
 * to the "ratepref", "location" and "mnl" entries.
 */
package com.melladex.gpsroutefinder;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class UserSettingActivity extends PreferenceActivity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
        Preference ratePref = (Preference)findPreference("ratepref");
        ratePref.setOnPreferenceClickListener(new RatePrefClickListener(this));
        Preference appPref = (Preference)findPreference("location");
        appPref.setOnPreferenceClickListener(new LocationPrefClickListener(this));
        Preference moreapps = (Preference)findPreference("mnl");
        moreapps.setOnPreferenceClickListener(new MnlPrefClickListener(this));
   
   
    }
}
