package com.melladex.gpsroutefinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared test plumbing: the app's "myPrefs", Play services presence, and AsyncTasks run in line. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Each test starts from a fresh app: the app's static state is cleared, and AsyncTasks do their
     * background work at execute(), their results delivered by idle().
     */
    static void freshApp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceLocation.isRunning = false;
        ServiceLocation.lastLocation = null;
        ServiceLocation.currentLocation = null;
        ServiceLocation.address = null;
        ServiceLocation.lastAddress = null;
        ServiceLocation.lastLatitude = 0;
        ServiceLocation.lastLongitude = 0;
        LocationTrackerHome.updateTimeIndex = 0;
        ServiceLocation.updateIntervalMs = ServiceLocation.computeUpdateInterval();
        LocationTrackerHome.appList = new ArrayList<HashMap<String, String>>();
        LocationTrackerHome.suggestedAppImage = null;
        LocationTrackerHome.suggestedAppIndex = 0;
        LocationTrackerHome.ownAppListed = false;
        LocationTrackerHome.iconDrawable1 = LocationTrackerHome.iconDrawable2 = LocationTrackerHome.iconDrawable3 = null;
        LocationTrackerHome.skipAllowed = false;
        GeocoderShadow.addresses = new ArrayList<Address>();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Drains the started-service queue; returns the last one started, or null. */
    static Intent lastStartedService() {
        Intent last = null;
        for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }
}
