/*
 * Handles taps on the home screen's menu by item position. Item 0 toggles location updates, 1
 * opens the location history, 2 to 4 open screens that need Play Services, 5 opens one of two
 * settings screens depending on the Android version, and 6 and 7 open store pages. The toggle
 * keeps its state as the "isserviceon" preference in home.prefs and starts ServiceLocation when
 * switching on. Every tap also advances home.clickCount.
 */
package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final LocationTrackerHome home;

    HomeMenuItemClickListener(LocationTrackerHome home) {
        this.home = home;
    }

    @SuppressWarnings("deprecation")
    public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
        // After the increment, a value of 6 wraps to 1, so a counter starting at zero runs 1, 2,
        // 3, 4, 5, 1 and so on.
        home.clickCount++;
        if (home.clickCount == 6)
            home.clickCount = 1;
        if (i == 0) {
            // serviceOn flips on every tap of item 0, separately from the stored
            // "isserviceon" flag that decides which branch runs below.
            if (LocationTrackerHome.serviceOn == true)
                LocationTrackerHome.serviceOn = false;
            else
                LocationTrackerHome.serviceOn = true;
            SharedPreferences.Editor editor = home.prefs.edit();
            // The stored flag defaults to true, so before any toggle the first tap switches
            // updates off.
            if ((home.prefs.getBoolean("isserviceon", true) == false)) {
                try {
                    // The interval index is read again from the "time" preference only when the
                    // service is switched.
                    LocationTrackerHome.updateTimeIndex = home.prefs.getInt("time", 0);
                    ((ImageView) v).setImageResource(R.drawable.serviceon);
                    // Reached only if the tapped view is an ImageView. A failed cast jumps to the
                    // empty catch, and the flag and the service stay as they were.
                    editor.putBoolean("isserviceon", true);
                    editor.commit();
                    // commit has already written the flag synchronously by the time the service is
                    // started.
                    home.startService(new Intent(home, ServiceLocation.class));
                    home.onServiceStarted();
                    Toast.makeText(home.getBaseContext(), "Location Updates are ON", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            } else {
                try {
                    LocationTrackerHome.updateTimeIndex = home.prefs.getInt("time", 0);
                    ((ImageView) v).setImageResource(R.drawable.serviceoff);
                    editor.putBoolean("isserviceon", false);
                    editor.commit();
                    // Switching off is signalled only through ServiceLocation.isRunning and the
                    // stored flag.
                    ServiceLocation.isRunning = false;
                    Toast.makeText(home.getBaseContext(), "Location Updates are OFF", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }
        if (i == 1) {
            Intent intent = new Intent(home, LocationHistory.class);
            home.startActivity(intent);
        }
        if (i == 2) {
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(home);
            // Only SERVICE_MISSING and SERVICE_VERSION_UPDATE_REQUIRED go to
            // home.checkPlayServices(). Any other status, success included, opens the screen.
            if (status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
                home.checkPlayServices();
            else {
                Intent intent = new Intent(home, DistanceActivity.class);
                home.startActivity(intent);
            }
        }
        if (i == 3) {
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(home);
            if (status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
                home.checkPlayServices();
            else {
                Intent intent = new Intent(home, MapActivtiy.class);
                home.startActivity(intent);
            }
        }
        if (i == 4) {
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(home);
            if (status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
                home.checkPlayServices();
            else {
                Intent intent = new Intent(home, CurrentLocation.class);
                home.startActivity(intent);
            }
        }
        if (i == 5) {
            String release = Build.VERSION.RELEASE.replace("v", "").replace("V", "");
            // After removing "v" and "V", the release is cut to at most three characters. "2.3.6"
            // gives 2.3, "4.4.2" gives 4.4 and "10" gives 10. A release that is not a number
            // throws NumberFormatException out of this handler.
            String currentVersion = release.substring(0, Math.min(3, release.length()));
            if (Double.parseDouble(currentVersion) < 3) {
                // Settings.class here is this package's class, not android.provider.Settings.
                home.startActivity(new Intent(home.getApplicationContext(), Settings.class));
            } else {
                home.startActivity(new Intent(home.getApplicationContext(), Setting.class));
            }
        }
        if (i == 6) {
            // Opens the store app's search for the publisher.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://search?q=pub:Sample+Studio")));
            home.startActivity(intent);
        }
        if (i == 7) {
            // Opens the publisher's page in the web store.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/developer?id=Sample+Studio", home.getPackageName())));
            home.startActivity(intent);
        }
    }
}
