/*
 * Drives LocationTrackerHome and FullScreenAd under Robolectric and checks what they start, show
 * and store: the first-run checks, the grid's links, both variants of the more-apps dialog, an app
 * list fetched from a local HTTP server, and the full-screen ad built from it. These screens keep
 * their list, icons and suggestion in static fields, so each test resets them first. Most tests
 * build the home through one of two helpers that select the first-run or later-run path by the
 * firsttime preference.
 */
package com.melladex.gpsroutefinder;

import static com.melladex.gpsroutefinder.AppTestSupport.app;
import static com.melladex.gpsroutefinder.AppTestSupport.idle;
import static com.melladex.gpsroutefinder.AppTestSupport.lastStartedService;
import static com.melladex.gpsroutefinder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's start checks, store links, more-apps dialog, app list and full-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Static fields outlive an activity, so without this reset one test's app list or running flag
     * would change the next test's result.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @Test
    public void firstRunChecksPlayServicesAndProvidersAndStartsTracking() {
        // Both providers are off and firsttime is unset, so this home takes the first-run path and
        // also warns about location sources.
        LocationTrackerHome home = homeWithProvidersOff();

        // The first run turns tracking on by itself: it starts ServiceLocation and records in
        // myPrefs that the first run is done and the service is on, with a stored time of 0.
        assertEquals(ServiceLocation.class.getName(), lastStartedService().getComponent().getClassName());
        assertEquals("Location Updates are ON", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("firsttime", true));
        assertTrue(prefs().getBoolean("isserviceon", false));
        assertEquals(0, prefs().getInt("time", -1));

        // The providers dialog is the latest one; its positive button opens the location-source
        // settings, checked after idle lets the click's work run.
        AlertDialog providers = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(providers).getMessage().toString().startsWith("Location Resources disabled"));
        providers.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // No Play services package is installed here, and the dialog asking for it came up before
        // the providers one, so it is taken as the first shown dialog, not the latest.
        AlertDialog playServices = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Get Google Play services", shadowOf(playServices).getTitle().toString());
        playServices.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("market://details?id=com.google.android.gms", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void providersDialogCancelOnlyCloses() {
        LocationTrackerHome home = homeWithProvidersOff();
        AlertDialog providers = ShadowAlertDialog.getLatestAlertDialog();
        providers.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(providers.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void laterRunsRestartTrackingOnlyWhenOnAndNotRunning() {
        // lastStartedService drains the queue, so each null below means that build started
        // nothing: the service starts only when isserviceon is true and ServiceLocation.isRunning
        // is false.
        prefs().edit().putBoolean("firsttime", false).putBoolean("isserviceon", true).commit();
        Robolectric.buildActivity(LocationTrackerHome.class).setup();
        assertEquals(ServiceLocation.class.getName(), lastStartedService().getComponent().getClassName());

        ServiceLocation.isRunning = true;
        Robolectric.buildActivity(LocationTrackerHome.class).setup();
        assertNull(lastStartedService());

        ServiceLocation.isRunning = false;
        prefs().edit().putBoolean("isserviceon", false).commit();
        Robolectric.buildActivity(LocationTrackerHome.class).setup();
        assertNull(lastStartedService());
    }

    @Test
    public void gridStoreLinksAndPlayServicesGate() {
        // Items 6 and 7 open the publisher's store search and web page; items 2 to 4 need Play
        // services, never installed here, so each shows the request dialog and starts nothing.
        LocationTrackerHome home = laterRunHome();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        tap(grid, 6);
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(home).getNextStartedActivity().getDataString());
        tap(grid, 7);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(home).getNextStartedActivity().getDataString());

        for (int item = 2; item <= 4; item++) {
            ShadowAlertDialog.reset();
            tap(grid, item);
            assertEquals("Get Google Play services", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void appListLoadEndsInTheSkipVariantOfTheMoreAppsDialog() {
        // No list is served here, so after idle the list stays empty and the home shows the skip
        // variant: Exit hidden, the button labelled Skip, and the dialog cancelable.
        LocationTrackerHome home = laterRunHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.exit).getVisibility());
        Button skip = (Button) dialog.findViewById(R.id.cancel);
        assertEquals("Skip", skip.getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        skip.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(LocationTrackerHome.appList.isEmpty());
    }

    @Test
    public void withoutNetworkTheDelayEndsInTheSameDialog() {
        // With every network cleared, the same Skip variant is still expected once the main looper
        // is idle.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        laterRunHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Skip", ((Button) dialog.findViewById(R.id.cancel)).getText().toString());
    }

    @Test
    public void backShowsTheDefaultVariantWhoseIconsAndExitWork() {
        LocationTrackerHome home = laterRunHome();
        // One entry is enough: app1 asks for index 0 and opens it, while app2 asks for index 1,
        // where openStorePage's lookup throws and it returns without starting anything.
        HashMap<String, String> app = new HashMap<String, String>();
        app.put("apppackage", "com.example.first");
        LocationTrackerHome.appList.add(app);

        // Back shows the default variant instead: Exit visible, the button labelled Cancel, and no
        // dismissal by cancelling.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.exit).getVisibility());
        assertEquals("Cancel", ((Button) dialog.findViewById(R.id.cancel)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.app1).performClick();
        assertEquals("market://details?id=com.example.first", shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.app2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        dialog.findViewById(R.id.exit).performClick();
        assertEquals(FullScreenAd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void appListFromItsServerFillsTheIconsAndTheSuggestedAppOfTheFullScreenAd() throws Exception {
        // Read by a relative path, so the test must run from the module directory; every request
        // other than /apps is answered with these bytes.
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/adbp.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder apps = new StringBuilder();
        // Eleven entries, with this app's own package at source index 2, each pointing its image
        // at this server.
        for (int i = 0; i < 11; i++) {
            String packageName = i == 2 ? app().getPackageName() : "com.example.app" + i;
            apps.append(i == 0 ? "" : ",").append("{\"appname\":\"App ").append(i).append("\",\"apppackage\":\"")
                    .append(packageName).append("\",\"appimage\":\"").append(base).append("/icon").append(i).append("\"}");
        }
        byte[] list = ("{\"Apps\":[" + apps + "]}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/apps") ? list : icon;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The home is expected to fetch its list from this property's URL; the finally block
        // clears it so later tests reach no stopped server.
        System.setProperty("applist.url", base + "/apps");
        // Entry 7 of the source list, the first the suggestion looks at, is installed already.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.app7";
        shadowOf(app().getPackageManager()).installPackage(installed);
        LocationTrackerHome home;
        try {
            home = laterRunHome();
        } finally {
            // The server stops right after setup and idle, so everything asserted below must
            // already have been fetched by then.
            server.stop(0);
            System.clearProperty("applist.url");
        }

        // The own entry is flagged and dropped: 11 source entries become 10, so source entry 3
        // moves up to index 2.
        assertTrue(LocationTrackerHome.ownAppListed);
        assertEquals(10, LocationTrackerHome.appList.size());
        assertEquals("com.example.app3", LocationTrackerHome.appList.get(2).get("apppackage"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Skip", ((Button) dialog.findViewById(R.id.cancel)).getText().toString());
        assertNotNull(LocationTrackerHome.iconDrawable1);
        assertNotNull(LocationTrackerHome.iconDrawable2);
        assertNotNull(LocationTrackerHome.iconDrawable3);
        assertSame(LocationTrackerHome.iconDrawable1, ((ImageView) dialog.findViewById(R.id.app1)).getDrawable());
        dialog.findViewById(R.id.app1).performClick();
        assertEquals("market://details?id=com.example.app0", shadowOf(home).getNextStartedActivity().getDataString());
        // Source entry 7 now sits at index 6 and is installed, so the suggestion lands on index 7,
        // which holds app8.
        assertEquals(7, LocationTrackerHome.suggestedAppIndex);

        // A new ad reads the static suggestion, so its image, the Download button and an ACTION_UP
        // touch on the image all lead to app8's store page, and Cancel finishes the ad.
        FullScreenAd ad = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        ImageView shown = (ImageView) ad.findViewById(R.id.cock);
        assertNotNull(LocationTrackerHome.suggestedAppImage);
        assertSame(LocationTrackerHome.suggestedAppImage, shown.getDrawable());
        ad.findViewById(R.id.download).performClick();
        assertEquals("market://details?id=com.example.app8", shadowOf(ad).getNextStartedActivity().getDataString());
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("market://details?id=com.example.app8", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.cancel).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void fullScreenAdFallsBackToTheBundledImage() {
        // Fresh static state has no suggested image and an empty list, so the ad shows the bundled
        // drawable and Download starts nothing.
        FullScreenAd ad = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        ImageView shown = (ImageView) ad.findViewById(R.id.cock);
        assertEquals(R.drawable.adbp, shadowOf(shown.getDrawable()).getCreatedFromResId());
        ad.findViewById(R.id.download).performClick();
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /**
     * Disabling the GPS and network providers with firsttime unset leads, as the first test shows,
     * to the first-run path with the providers warning.
     */
    private static LocationTrackerHome homeWithProvidersOff() {
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return Robolectric.buildActivity(LocationTrackerHome.class).setup().get();
    }

    /**
     * Marking the first run done skips the first-run checks; idle then runs the main-looper work
     * queued during setup, including delivery of the app-list result.
     */
    private static LocationTrackerHome laterRunHome() {
        prefs().edit().putBoolean("firsttime", false).commit();
        LocationTrackerHome home = Robolectric.buildActivity(LocationTrackerHome.class).setup().get();
        idle();
        return home;
    }

    private static void tap(GridView grid, int item) {
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, 0);
    }
}
