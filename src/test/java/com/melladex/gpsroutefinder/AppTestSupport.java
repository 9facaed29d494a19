package com.melladex.gpsroutefinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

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

    /** Background work of AsyncTasks runs at execute(); their results are delivered by idle(). */
    static void runTasksInLine() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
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
