package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * "mnl" preference: the publisher search that the home grid's more-apps item opens.
 */
class MnlPrefClickListener implements Preference.OnPreferenceClickListener {
    final UserSettingActivity activity;

    MnlPrefClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
        return true;
    }
}
