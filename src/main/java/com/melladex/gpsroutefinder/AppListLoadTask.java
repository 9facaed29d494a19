/*
 * Downloads a JSON catalogue of apps in the background and turns it into
 * LocationTrackerHome.appList. It then preloads the icons of the first three entries and picks one
 * later entry to suggest. Results are shared through static fields of LocationTrackerHome
 * (appList, ownAppListed, iconDrawable1 to 3, suggestedAppImage, suggestedAppIndex) and through
 * home.jsonObject and jsonArray. onPostExecute then calls home.refreshViews() on the UI thread to
 * show them. Each stage swallows its own failures, so a missing or short catalogue leaves the
 * later fields unchanged instead of ending the task early.
 */
package com.melladex.gpsroutefinder;

import android.os.AsyncTask;
import android.util.Log;

import com.melladex.gpsroutefinder.json.JsonFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

class AppListLoadTask extends AsyncTask<Void, Void, Void> {
    final LocationTrackerHome home;

    AppListLoadTask(LocationTrackerHome home) {
        this.home = home;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The list is replaced before fetching, so a failed download leaves it empty instead
            // of holding the previous catalogue.
            LocationTrackerHome.appList = new ArrayList<>();
            // The catalogue URL is read from the system property applist.url.
            home.jsonObject = JsonFetcher.getJson(System.getProperty("applist.url", ""));
            try {
                home.jsonArray = home.jsonObject.getJSONArray("Apps");
                for (int i = 0; i < home.jsonArray.length(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    // home.jsonObject is reused for the current element, so after the loop it
                    // holds the last entry, not the whole response.
                    home.jsonObject = home.jsonArray.getJSONObject(i);
                    String appname = home.jsonObject.getString("appname");
                    String apppackage = home.jsonObject.getString("apppackage");
                    String appimage = home.jsonObject.getString("appimage");
                    map.put("appname", appname);
                    map.put("apppackage", apppackage);
                    map.put("appimage", appimage);
                    // Only entries 0 to 5 are compared with this app's own package. A match is
                    // left out of appList and sets ownAppListed instead.
                    if (i <= 5) {
                        String packagename = home.jsonObject.getString("apppackage");
                        if (packagename.equals(home.getPackageName())) {
                            LocationTrackerHome.ownAppListed = true;
                        } else
                            LocationTrackerHome.appList.add(map);
                    } else
                        LocationTrackerHome.appList.add(map);
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception ignored) {
        }
        try {
            // With fewer than three entries, get() throws here and the remaining icons are not
            // loaded.
            LocationTrackerHome.iconDrawable1 = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(0).get(LocationTrackerHome.imageKey));
            LocationTrackerHome.iconDrawable2 = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(1).get(LocationTrackerHome.imageKey));
            LocationTrackerHome.iconDrawable3 = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(2).get(LocationTrackerHome.imageKey));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String packagename;
        // Both branches reach catalogue entry 7. If this app was dropped from the first six, every
        // later entry shifts down one, so appList index 6 is JSON index 7. Otherwise index 7 is
        // used directly and k becomes 7.
        int k = 6;
        try {
            if (LocationTrackerHome.ownAppListed)
                packagename = LocationTrackerHome.appList.get(k).get(LocationTrackerHome.packageKey);
            else {
                packagename = LocationTrackerHome.appList.get(k + 1).get(LocationTrackerHome.packageKey);
                k = k + 1;
            }
            // An entry naming com.melladex.gpsroutefinder that is not installed becomes the
            // suggestion with no image, and the search ends here.
            if (packagename.equals("com.melladex.gpsroutefinder")) {
                // When this app is installed, the empty statement falls through to the install
                // checks below with the same k.
                if (home.isAppInstalled(packagename, home.getApplicationContext()))
                    ;
                else {
                    LocationTrackerHome.suggestedAppImage = null;
                    LocationTrackerHome.suggestedAppIndex = k;
                    return null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // A list too short to reach index k ends the task with no suggestion set.
            return null;
        }
        // suggest the first of the following apps that is not installed yet
        try {
            // Checks up to three entries in a row, starting at k, and suggests the first one not
            // installed. If k, k+1 and k+2 are all installed, k+3 is chosen without a check. For
            // example, with k = 6, entries 6 and 7 installed and 8 not, suggestedAppIndex becomes
            // 8.
            if (home.isAppInstalled(packagename, home.getApplicationContext()))
                if (home.isAppInstalled(LocationTrackerHome.appList.get(k + 1).get(LocationTrackerHome.packageKey), home.getApplicationContext()))
                    if (home.isAppInstalled(LocationTrackerHome.appList.get(k + 2).get(LocationTrackerHome.packageKey), home.getApplicationContext())) {
                        LocationTrackerHome.suggestedAppImage = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(k + 3).get(LocationTrackerHome.imageKey));
                        LocationTrackerHome.suggestedAppIndex = k + 3;
                    } else {
                        LocationTrackerHome.suggestedAppImage = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(k + 2).get(LocationTrackerHome.imageKey));
                        LocationTrackerHome.suggestedAppIndex = k + 2;
                    }
                else {
                    LocationTrackerHome.suggestedAppImage = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(k + 1).get(LocationTrackerHome.imageKey));
                    LocationTrackerHome.suggestedAppIndex = k + 1;
                }
            else {
                LocationTrackerHome.suggestedAppImage = LocationTrackerHome.loadImage(LocationTrackerHome.appList.get(k).get(LocationTrackerHome.imageKey));
                LocationTrackerHome.suggestedAppIndex = k;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // Runs on the UI thread after the background work, so the views read static fields
            // that are already filled.
            home.refreshViews();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
