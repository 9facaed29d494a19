/*
 * Opens the route finder, address search and current-location screens from the home grid under
 * Robolectric and checks the markers, polylines, texts and share intents they produce.
 * GeocoderShadow supplies addresses and a local DirectionsServer answers route requests. setUp
 * installs Play services and marks the first run done so grid items open their screens directly,
 * and openFromHome checks which screen each item starts before building it with that intent.
 */
package com.melladex.gpsroutefinder;

import static com.melladex.gpsroutefinder.AppTestSupport.app;
import static com.melladex.gpsroutefinder.AppTestSupport.idle;
import static com.melladex.gpsroutefinder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melladex.gpsroutefinder.json.JsonFetcher;
import com.sun.net.httpserver.HttpServer;

import directions.DirectionsServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Route finder, address search and current location, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class MapScreensTest {
    /**
     * Local directions server, started for each test and stopped after it; one test stops it early
     * so a route request fails.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        AppTestSupport.installPlayServices();
        prefs().edit().putBoolean("firsttime", false).commit();
        server = DirectionsServer.start(0);
        // Route requests are expected to use this base URL, so they reach the local server;
        // tearDown clears it.
        System.setProperty("directions.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/directions/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("directions.url");
    }

    @Test
    public void routeFinderDrawsTheRouteBetweenTwoTapsPerMode() {
        // The route finder centres its camera on this GPS last-known fix when it opens.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9);
        fix.setLongitude(77.6);
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GeocoderShadow.addresses = Arrays.asList(TrackingTest.address("MG Road"));
        DistanceActivity route = (DistanceActivity) openFromHome(2, DistanceActivity.class);
        GoogleMap map = route.map;
        assertEquals(12.9, map.getCameraPosition().target.latitude, 1e-9);

        // Two taps make a route: the first marker is titled with the geocoded lines, each ending
        // in a newline, and has hue 120, the second hue 0; the driving line is red with its second
        // point at the second tap.
        map.getOnMapClickListener().onMapClick(new LatLng(12.9, 77.6));
        map.getOnMapClickListener().onMapClick(new LatLng(13.0, 77.7));
        idle();
        List<MarkerOptions> markers = map.getMarkers();
        assertEquals("MG Road\n", markers.get(0).getTitle());
        assertEquals(120f, markers.get(0).getIcon().getHue(), 0);
        assertEquals(0f, markers.get(1).getIcon().getHue(), 0);
        PolylineOptions driving = map.getPolylines().get(0);
        assertEquals(Color.RED, driving.getColor());
        assertEquals(13.0, driving.getPoints().get(1).latitude, 1e-9);
        assertEquals("Distance:15.5 km, Duration:19 mins", route.distanceTime.getText().toString());

        // Checking walking draws the same pair again as a second, blue polyline with the walking
        // duration.
        route.walkingButton.setChecked(true);
        idle();
        assertEquals(Color.BLUE, map.getPolylines().get(1).getColor());
        assertEquals("Distance:15.5 km, Duration:3 hours 6 mins", route.distanceTime.getText().toString());

        // A third tap starts a new pair, so earlier markers and lines are cleared and only the new
        // marker remains.
        map.getOnMapClickListener().onMapClick(new LatLng(14.0, 78.0));
        assertEquals(1, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());

        // With the server stopped, the next tap completes a pair whose request fails, and the
        // screen reports that no route is available.
        server.stop(0);
        map.getOnMapClickListener().onMapClick(new LatLng(14.5, 78.5));
        idle();
        assertEquals("Route not available", route.distanceTime.getText().toString());
    }

    /** Like the framework, and unlike Robolectric's shadow, refuses a null provider. */
    @Implements(LocationManager.class)
    public static class NullProviderRefusingShadow extends ShadowLocationManager {
        @Implementation
        protected Location getLastKnownLocation(String provider) {
            // Throwing here makes a test fail where the framework would, instead of quietly
            // returning no fix.
            if (provider == null) {
                throw new IllegalArgumentException("invalid null provider");
            }
            return super.getLastKnownLocation(provider);
        }
    }

    @Test
    @Config(shadows = { GeocoderShadow.class, NullProviderRefusingShadow.class })
    public void routeFinderOpensWithEveryProviderOff() {
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        // Setup succeeds only if the screen never asks for the last fix with a null provider, and
        // with every provider off it sets no map click listener.
        DistanceActivity route = Robolectric.buildActivity(DistanceActivity.class).setup().get();
        assertNull(route.map.getOnMapClickListener());
    }

    @Test
    public void routeParserReadsBackTheServicePointsInEveryHemisphere() throws Exception {
        // Origin south and east, destination north and west, so both signs of both coordinates go
        // through the parser.
        JSONObject answer = JsonFetcher.getJson(System.getProperty("directions.url")
                + "json?origin=-33.86785,151.20732&destination=40.7,-74.0&sensor=false&mode=driving");
        List<?> legs = (List<?>) new RouteParser().parseRoutes(answer).get(0);
        // The first route is expected to hold four points, with points 2 and 3 carrying the
        // request's origin and destination as text, signs and digits unchanged.
        assertEquals(4, legs.size());
        assertEquals("-33.86785", ((HashMap<?, ?>) legs.get(2)).get("lat"));
        assertEquals("151.20732", ((HashMap<?, ?>) legs.get(2)).get("lng"));
        assertEquals("40.7", ((HashMap<?, ?>) legs.get(3)).get("lat"));
        assertEquals("-74.0", ((HashMap<?, ?>) legs.get(3)).get("lng"));
    }

    @Test
    public void addressSearchShowsAndSharesTheTappedAddress() throws Exception {
        MapActivtiy search = (MapActivtiy) openFromHome(3, MapActivtiy.class);
        idle();
        // The ad field is private, so reflection reads it to check the ad was shown after idle.
        Field ad = MapActivtiy.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        assertTrue(((InterstitialAd) ad.get(search)).isShown());
        search.shareButton.performClick();
        assertEquals("Please touch on Map to find any Address.", ShadowToast.getTextOfLatestToast());

        GoogleMap map = ((com.google.android.gms.maps.SupportMapFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // GeocoderShadow still has no addresses, so this tap gets the not-found text.
        map.getOnMapClickListener().onMapClick(new LatLng(12.5, 77.5));
        assertEquals("No Address found.", search.addressView.getText().toString());

        // Each address line ends in a newline in both the shown text and the marker title, and the
        // camera moves to the tapped point.
        GeocoderShadow.addresses = Arrays.asList(TrackingTest.address("1 Main St", "Bangalore"));
        map.getOnMapClickListener().onMapClick(new LatLng(12.25, 77.75));
        assertEquals("1 Main St\nBangalore\n", search.addressView.getText().toString());
        assertEquals(1, map.getMarkers().size());
        assertEquals("1 Main St\nBangalore\n", map.getMarkers().get(0).getTitle());
        assertEquals(12.25, map.getCameraPosition().target.latitude, 1e-9);

        search.shareButton.performClick();
        // The share text is a prefix, the address, then a maps link with the tap coordinates.
        assertEquals("Address:1 Main St\nBangalore\nhttp://maps.google.com/maps?q=12.25,77.75&iwloc=A", sharedText(search));
    }

    @Test
    public void currentLocationMarksAndSharesTheServiceFix() {
        // The screen reads the service's static fix and address; mapType 2 in myPrefs selects the
        // satellite map.
        ServiceLocation.currentLocation = new Location(LocationManager.GPS_PROVIDER);
        ServiceLocation.currentLocation.setLatitude(12.5);
        ServiceLocation.currentLocation.setLongitude(77.25);
        ServiceLocation.address = "1 Main St\n";
        prefs().edit().putInt("mapType", 2).commit();
        CurrentLocation here = (CurrentLocation) openFromHome(4, CurrentLocation.class);
        GoogleMap map = ((com.google.android.gms.maps.SupportMapFragment) here.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(1, map.getMarkers().size());
        assertEquals("1 Main St\n", map.getMarkers().get(0).getTitle());

        here.shareButton.performClick();
        assertEquals("My Location ==>1 Main St\nhttp://maps.google.com/maps?q=12.5,77.25&iwloc=A", sharedText(here));
    }

    @Test
    public void currentLocationWithoutAFixSaysSo() {
        // Built directly rather than from the grid; with no fix, Share shows a Location not found
        // dialog.
        ServiceLocation.currentLocation = null;
        CurrentLocation here = Robolectric.buildActivity(CurrentLocation.class).setup().get();
        here.shareButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location not found", shadowOf(dialog).getTitle().toString());
    }

    /**
     * Builds a home, lets its queued work run, taps the item, checks the started intent names the
     * expected screen, then builds that screen with the same intent.
     */
    private static Activity openFromHome(int item, Class<? extends Activity> screen) {
        LocationTrackerHome home = Robolectric.buildActivity(LocationTrackerHome.class).setup().get();
        idle();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private static String sharedText(Activity activity) {
        // Sharing goes through a chooser titled Share Via; the plain-text send intent inside it
        // carries the text returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
