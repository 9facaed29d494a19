/*
 * Tests for location tracking. They cover the home-grid toggle that switches updates off and on,
 * and ServiceLocation's fix choice, address lookup, update interval and restart broadcast. They
 * also cover the boot receiver, the LocationHistory list, and the LocationPoygon day map with its
 * rate prompt. Fixes come from the shadow LocationManager, and addresses come from GeocoderShadow
 * through its static list. Results are read back from LocationDao rows and from ServiceLocation's
 * static fields. Many steps advance the main looper, because the service and the dialogs do their
 * work in posted tasks.
 */
package com.melladex.gpsroutefinder;

import static com.melladex.gpsroutefinder.AppTestSupport.app;
import static com.melladex.gpsroutefinder.AppTestSupport.idle;
import static com.melladex.gpsroutefinder.AppTestSupport.installPlayServices;
import static com.melladex.gpsroutefinder.AppTestSupport.lastStartedService;
import static com.melladex.gpsroutefinder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melladex.gpsroutefinder.data.LocationDao;
import com.melladex.gpsroutefinder.data.LocationEntry;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The service toggle, the tracking service and its receivers, the history list and the day map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class TrackingTest {
    /**
     * This is the shadowed system LocationManager. The tests seed last-known fixes on it and push
     * simulated updates through it.
     */
    LocationManager locationManager;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void serviceToggleTurnsUpdatesOffThenOn() {
        prefs().edit().putBoolean("firsttime", false).putBoolean("isserviceon", true).putInt("time", 4).commit();
        LocationTrackerHome home = Robolectric.buildActivity(LocationTrackerHome.class).setup().get();
        idle();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        ImageView toggle = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The flag is set by hand so the test can see the first click clear it.
        ServiceLocation.isRunning = true;

        grid.performItemClick(toggle, 0, 0);
        assertEquals(R.drawable.serviceoff, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("Location Updates are OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("isserviceon", true));
        assertFalse(ServiceLocation.isRunning);

        // The pending started service is drained here, before the second click. That way the later
        // check reads the start that this click makes.
        lastStartedService();
        grid.performItemClick(toggle, 0, 0);
        assertEquals(R.drawable.serviceon, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("Location Updates are ON", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("isserviceon", false));
        assertEquals(ServiceLocation.class.getName(), lastStartedService().getComponent().getClassName());
        // The stored time index 4 maps to 30 minutes, so the interval is 30 × 60 × 1000 =
        // 1,800,000 ms.
        assertEquals(30 * 60 * 1000, ServiceLocation.updateIntervalMs);
    }

    @Test
    public void serviceStoresTheNewerFixWithItsAddressAndAfterARestartReusesTheLastGoodAddress() {
        prefs().edit().putBoolean("isserviceon", true).commit();
        setFix(LocationManager.GPS_PROVIDER, 12.5, 77.25, 1000);
        // The network fix has time 2000 and the GPS fix has 1000. The stored row should carry the
        // network coordinates, 13.0 and 77.5, which shows that the later fix wins.
        setFix(LocationManager.NETWORK_PROVIDER, 13.0, 77.5, 2000);
        setAddresses(Collections.singletonList(address("1 Main St", "Bangalore")));

        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<ServiceLocation> service = Robolectric.buildService(ServiceLocation.class).create().startCommand(0, 1);
        assertTrue(ServiceLocation.isRunning);
        // Moving the clock 1 ms runs the service's first scheduled lookup. The idle that follows
        // then flushes any work that lookup posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        idle();
        List<LocationEntry> rows = new LocationDao(app()).getAllLocations();
        assertEquals(1, rows.size());
        // Each address line is followed by a newline, so the two lines give "1 Main
        // St\nBangalore\n".
        assertEquals("1 Main St\nBangalore\n", rows.get(0).getAddress());
        assertEquals("13.0", rows.get(0).getLatitude());
        assertEquals("77.5", rows.get(0).getLongitude());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), rows.get(0).getDate());

        // The service is destroyed and restarted by its broadcast; the new one's first run finds
        // no address for a new fix.
        service.destroy();
        // After the restart the geocoder returns no addresses, and a new network fix at 14.0 is
        // the latest one available.
        setAddresses(Collections.<Address>emptyList());
        setFix(LocationManager.NETWORK_PROVIDER, 14.0, 78.0, 3000);
        Robolectric.buildService(ServiceLocation.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        idle();
        rows = new LocationDao(app()).getAllLocations();
        assertEquals(2, rows.size());
        // The second row repeats the first row's address and its 13.0/77.5 coordinates, not the
        // 14.0 fix. So when the lookup finds nothing, the last good address is stored together
        // with its location.
        assertEquals("1 Main St\nBangalore\n", rows.get(1).getAddress());
        assertEquals("13.0", rows.get(1).getLatitude());
        assertEquals("77.5", rows.get(1).getLongitude());

        // A fix from the location updates becomes the one the next lookup uses.
        Location moved = fix(LocationManager.GPS_PROVIDER, 15.0, 79.0, 4000);
        // A GPS update at time 4000 must replace the fix held in ServiceLocation.currentLocation.
        shadowOf(locationManager).simulateLocation(moved);
        idle();
        assertEquals(15.0, ServiceLocation.currentLocation.getLatitude(), 1e-9);
        assertEquals(79.0, ServiceLocation.currentLocation.getLongitude(), 1e-9);
    }

    @Test
    public void startingTheRunningServiceAgainKeepsOneUpdateLoop() {
        prefs().edit().putBoolean("isserviceon", true).commit();
        setFix(LocationManager.GPS_PROVIDER, 12.5, 77.25, 1000);
        setAddresses(Collections.singletonList(address("1 Main St")));
        ServiceController<ServiceLocation> service = Robolectric.buildService(ServiceLocation.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Tracking switched off and on again: the toggle's startService reaches the running service.
        service.startCommand(0, 2);
        // The clock moves by the full update interval plus 1 ms. This covers the lookup that the
        // second start triggers and exactly one repeat of the loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1 + ServiceLocation.updateIntervalMs));
        idle();
        // Three rows are expected: the first run, the run after the second start, and one periodic
        // repeat. A second concurrent loop would add more rows within the same interval.
        assertEquals(3, new LocationDao(app()).getAllLocations().size());
    }

    @Test
    public void serviceLooksNothingUpWhileUpdatesAreOff() {
        prefs().edit().putBoolean("isserviceon", false).commit();
        setFix(LocationManager.GPS_PROVIDER, 12.5, 77.25, 1000);
        setAddresses(Collections.singletonList(address("1 Main St")));
        Robolectric.buildService(ServiceLocation.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        idle();
        assertEquals(0, new LocationDao(app()).getAllLocations().size());
        // With updates off, no address is fetched, so the static address stays null as well as the
        // table staying empty.
        assertNull(ServiceLocation.address);
    }

    @Test
    public void updateIntervalFollowsTheTimeIndex() {
        // The entry at each index is the expected interval in minutes. Index 7 falls back to 5
        // minutes, the same value as index 0.
        int[] minutes = { 5, 10, 15, 20, 30, 45, 60, 5 };
        for (int index = 0; index < minutes.length; index++) {
            LocationTrackerHome.updateTimeIndex = index;
            assertEquals(minutes[index] * 60 * 1000, ServiceLocation.computeUpdateInterval());
        }
    }

    @Test
    public void bootStartsTheServiceOnlyWhenUpdatesAreOnAtTheStoredInterval() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // A fresh app has no isserviceon flag, and the receiver must start nothing for it.
        assertNull(lastStartedService());

        prefs().edit().putBoolean("isserviceon", true).putInt("time", 4).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(ServiceLocation.class.getName(), lastStartedService().getComponent().getClassName());
        assertEquals(30 * 60 * 1000, ServiceLocation.updateIntervalMs);
    }

    @Test
    public void destroyedServiceStopsItsUpdatesAndIsRestartedByItsBroadcast() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(ServiceLocation.class).create().destroy();
        // This GPS update arrives after destroy. It must leave currentLocation null, which shows
        // the listener was removed.
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 15.0, 79.0, 4000));
        idle();
        assertNull(ServiceLocation.currentLocation);
        assertFalse(ServiceLocation.isRunning);
        // Destroying the service itself starts a new ServiceLocation through its broadcast.
        assertEquals(ServiceLocation.class.getName(), lastStartedService().getComponent().getClassName());
    }

    @Test
    public void historyListsEveryStoredRowAndShowsTheInterstitial() {
        LocationDao dao = new LocationDao(app());
        dao.addLocation(new LocationEntry("1 Main St\n", "01-12-2026", "10:00:00", "12.0", "77.0"));
        dao.addLocation(new LocationEntry("2 Park Rd\n", "02-12-2026", "11:30:00", "12.5", "77.5"));

        LocationHistory history = Robolectric.buildActivity(LocationHistory.class).setup().get();
        idle();
        ListView list = (ListView) history.findViewById(R.id.log_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2 Park Rd\n", text(row, R.id.address));
        assertEquals("02-12-2026", text(row, R.id.date));
        assertEquals("11:30:00", text(row, R.id.time));
        // The history screen shows an interstitial ad as soon as the list has loaded.
        assertTrue(history.interstitialAd.isShown());
    }

    @Test
    public void emptyHistorySaysNoLocationsFound() {
        LocationHistory history = Robolectric.buildActivity(LocationHistory.class).setup().get();
        idle();
        assertEquals("No Locations found.", history.infoText.getText().toString());
        assertEquals(View.VISIBLE, history.infoText.getVisibility());
    }

    @Test
    public void tappingARowMapsThatDaysPointsAndOkStopsTheRatePrompt() {
        installPlayServices();
        LocationDao dao = new LocationDao(app());
        dao.addLocation(new LocationEntry("1 Main St", "01-12-2026", "10:00", "12.0", "77.0"));
        dao.addLocation(new LocationEntry("9 Far Rd", "02-12-2026", "10:30", "30.0", "70.0"));
        dao.addLocation(new LocationEntry("2 Park Rd", "01-12-2026", "11:00", "12.2", "77.4"));
        dao.addLocation(new LocationEntry("3 Lake Rd", "01-12-2026", "12:00", "12.4", "77.2"));
        LocationHistory history = Robolectric.buildActivity(LocationHistory.class).setup().get();
        idle();

        // Row 2 is the second entry for the 01-12 date. Tapping it must open the map for all rows
        // of that date and leave out the row from another day.
        tapRow(history, 2);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(LocationPoygon.class.getName(), open.getComponent().getClassName());
        LocationPoygon day = Robolectric.buildActivity(LocationPoygon.class, open).setup().get();

        List<MarkerOptions> markers = day.map.getMarkers();
        assertEquals(3, markers.size());
        // A marker title is the row's time, then " \n ", then its address. Marker 1 is the second
        // of the day's rows in insertion order.
        assertEquals("11:00 \n 2 Park Rd", markers.get(1).getTitle());
        assertEquals(12.2, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(1, day.map.getPolylines().size());
        PolylineOptions line = day.map.getPolylines().get(0);
        assertEquals(Color.BLUE, line.getColor());
        assertEquals(3, line.getPoints().size());
        // The camera centre (12.2, 77.2) is the middle of the day's span. 12.2 is halfway between
        // 12.0 and 12.4, and 77.2 is halfway between 77.0 and 77.4. The far row at 30.0/70.0 plays
        // no part.
        LatLng centre = day.map.getCameraPosition().target;
        assertEquals(12.2, centre.latitude, 1e-9);
        assertEquals(77.2, centre.longitude, 1e-9);

        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this App", shadowOf(rate).getTitle().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer stores showRatePopup as true and opens a view intent, which is the
        // store page.
        assertTrue(prefs().getBoolean("showRatePopup", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(day).getNextStartedActivity().getAction());
    }

    @Test
    public void ratePromptNeedsThreePointsAndLaterAlsoStopsIt() {
        // LocationPoygon reads the static filteredItems list directly, so the test fills that list
        // itself instead of going through the history screen.
        LocationHistory.filteredItems.clear();
        LocationHistory.filteredItems.add(point("10:00", "12.0", "77.0"));
        LocationHistory.filteredItems.add(point("11:00", "12.1", "77.1"));
        Robolectric.buildActivity(LocationPoygon.class).setup();
        // With only two points, no rate prompt appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        LocationHistory.filteredItems.add(point("12:00", "12.2", "77.2"));
        Robolectric.buildActivity(LocationPoygon.class).setup();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer also stores showRatePopup as true.
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(prefs().getBoolean("showRatePopup", false));

        // Clearing the shadow's dialog record means a null result from the next build shows that
        // no new prompt was made, since the stored flag now suppresses it.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LocationPoygon.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tappingARowWithoutPlayServicesOffersThem() {
        new LocationDao(app()).addLocation(new LocationEntry("1 Main St", "01-12-2026", "10:00", "12.0", "77.0"));
        LocationHistory history = Robolectric.buildActivity(LocationHistory.class).setup().get();
        idle();

        tapRow(history, 0);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Get Google Play services", shadowOf(offer).getTitle().toString());
        // The neutral button must open the store page for Play services and nothing else. The null
        // check on the next line confirms that no second activity was started.
        offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent store = shadowOf(history).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.gms", store.getDataString());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    private static void tapRow(LocationHistory history, int position) {
        ListView list = (ListView) history.findViewById(R.id.log_list);
        // The list adapter's view for the position is passed as the clicked view, and the position
        // also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * This builds a map in the shape the day map reads, with the keys time, addrs, lan and lon.
     * Coordinates are given as strings.
     */
    private static HashMap<String, String> point(String time, String lat, String lon) {
        HashMap<String, String> item = new HashMap<String, String>();
        item.put("time", time);
        item.put("addrs", "somewhere");
        item.put("lan", lat);
        item.put("lon", lon);
        return item;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The provider is enabled before its last-known fix is set, so that a lookup of that provider
     * will see the fix.
     */
    private void setFix(String provider, double lat, double lng, long time) {
        shadowOf(locationManager).setProviderEnabled(provider, true);
        shadowOf(locationManager).setLastKnownLocation(provider, fix(provider, lat, lng, time));
    }

    private static Location fix(String provider, double lat, double lng, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        return location;
    }

    private static void setAddresses(List<Address> addresses) {
        // Every later geocoder lookup returns this list until it is replaced.
        GeocoderShadow.addresses = addresses;
    }

    /**
     * Each string becomes an address line at its index, starting from 0.
     */
    static Address address(String... lines) {
        Address address = new Address(Locale.US);
        for (int i = 0; i < lines.length; i++) {
            address.setAddressLine(i, lines[i]);
        }
        return address;
    }
}
