package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * "ratepref" preference: opens this app's store page.
 */
class RatePrefClickListener implements Preference.OnPreferenceClickListener {
    final UserSettingActivity activity;

    RatePrefClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        return true;
    }
}
