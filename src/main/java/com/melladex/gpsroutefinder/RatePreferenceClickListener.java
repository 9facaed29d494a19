/*
 * Opens this app's own store page when a preference is tapped, taking the page id from the hosting
 * activity's package name.
 */
package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * "rate" preference: opens this app's store page.
 */
class RatePreferenceClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Typed as the base PreferenceActivity so other settings screens can reuse it;
     * RatePrefClickListener passes a UserSettingActivity.
     */
    final PreferenceActivity settings;

    RatePreferenceClickListener(PreferenceActivity settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName())));
        return true;
    }
}
