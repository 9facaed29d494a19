package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * An app icon of the more-apps dialog: opens the store page of its app-list entry. Without that
 * entry, such as before the list has loaded, the tap does nothing.
 */
class AppIconClickListener implements View.OnClickListener {
    final LocationTrackerHome home;
    final int index;

    AppIconClickListener(LocationTrackerHome home, int index) {
        this.home = home;
        this.index = index;
    }

    public void onClick(View v) {
        openStorePage(home, index);
    }

    /** Opens the store page of app-list entry index; without that entry nothing happens. */
    static void openStorePage(Activity activity, int index) {
        String packageName;
        try {
            packageName = LocationTrackerHome.appList.get(index).get(LocationTrackerHome.packageKey);
        } catch (Exception e) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
