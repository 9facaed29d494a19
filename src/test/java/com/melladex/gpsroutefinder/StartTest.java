/*
 * Launch test: the package's launcher intent must resolve to Splash. Splash must then start
 * LocationTrackerHome and finish, and the home screen built from that intent must show a grid of
 * eight menu items.
 */
package com.melladex.gpsroutefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's Splash opens the home screen after its wait. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensHomeWithItsMenuGrid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof Application);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent next = null;
        // This polls for up to 10 seconds of wall-clock time, checking every 100 ms. It uses real
        // sleeps because the Splash wait is not driven by the looper clock.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Splash opened nothing", next);
        assertEquals(LocationTrackerHome.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LocationTrackerHome home = Robolectric.buildActivity(LocationTrackerHome.class, next).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        // Eight is the full count of home menu entries the grid adapter offers.
        assertEquals(8, grid.getAdapter().getCount());
        System.out.println("Home screen up: LocationTrackerHome with " + grid.getAdapter().getCount() + " menu items");
    }
}
