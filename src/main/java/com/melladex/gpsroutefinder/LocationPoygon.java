/*
 * Draws the locations in LocationHistory.filteredItems on a map as a blue polyline, with one
 * marker per point titled by time and address, then fits the camera to them. onCreate reads
 * myPrefs and takes filteredItems into the static historyItems. It offers a rate prompt when there
 * are at least three points and the showRatePopup flag is false. It then calls initMap and
 * drawRoute in that order. Each point is a map whose lan and lon values are parsed from their
 * string form.
 */
package com.melladex.gpsroutefinder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationPoygon extends FragmentActivity {
	/**
	 * After onCreate this refers to the same list object as LocationHistory.filteredItems, not a
	 * copy.
	 */
	static ArrayList historyItems = new ArrayList();

	GoogleMap map;

	Context context;
	SharedPreferences prefs;
	int timeInterval;
	int mapType;
	int network;
	Boolean ratePopupShown;

	int rotation = 1;
	TextView addressText;

	AdView adBanner;

	private void initMap() {
		try {
			if (map == null) {
				map = ((com.google.android.gms.maps.SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map)).getMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawRoute() {
		LatLngBounds bounds;
		CameraUpdate cu;
		try {

			// mapType values 0 to 3 select normal, hybrid, satellite and terrain; other values
			// keep the default.
			if (mapType == 0)
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			if (mapType == 1)
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			if (mapType == 2)
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			if (mapType == 3)
				map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

			map.setMyLocationEnabled(true);

			map.getUiSettings().setZoomControlsEnabled(true);
			map.getUiSettings().setMyLocationButtonEnabled(true);
			map.getUiSettings().setCompassEnabled(true);
			map.getUiSettings().setRotateGesturesEnabled(true);
			map.getUiSettings().setZoomGesturesEnabled(true);

			// Clearing first lets a redraw replace the old markers and polyline.
			map.clear();

			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			PolylineOptions rectOptions = new PolylineOptions().color(Color.BLUE);

			// Each point's lan and lon are parsed three times: for the bounds, the line and the
			// marker. A missing or non-numeric value throws and the outer catch stops drawing.
			// Markers added so far remain, but the polyline is never added.
			for (int i = 0; i < historyItems.size(); i++) {
				builder.include(new LatLng(Double.parseDouble(((((HashMap) historyItems
						.get(i)).get("lan")).toString())), Double
						.parseDouble(((((HashMap) historyItems.get(i)).get("lon"))
								.toString()))));

				rectOptions.add(new LatLng(Double.parseDouble(((((HashMap) historyItems
						.get(i)).get("lan")).toString())), Double
						.parseDouble(((((HashMap) historyItems.get(i)).get("lon"))
								.toString()))));

				MarkerOptions marker = new MarkerOptions()
						.position(
								new LatLng(Double.parseDouble(((((HashMap) historyItems
										.get(i)).get("lan")).toString())), Double
										.parseDouble(((((HashMap) historyItems
												.get(i)).get("lon")).toString()))))
						.title(((((HashMap) historyItems.get(i)).get("time"))
								.toString())
								+ " \n "
								+ ((((HashMap) historyItems.get(i)).get("addrs"))
										.toString()));

				map.addMarker(marker);

			}

			map.addPolyline(rectOptions);

			// With no points, build throws IllegalStateException; the outer catch takes it and the
			// camera stays put.
			bounds = builder.build();
			// 20 is the padding in pixels kept around the bounds.
			cu = CameraUpdateFactory.newLatLngBounds(bounds, 20);
			try {
				// Animating to bounds fails if the map view has no size yet; the catch then defers
				// the fit to BoundsLayoutListener.
				map.animateCamera(cu, null);
			} catch (Exception e) {

				// Fall back to fitting the bounds once the map view has been laid out
				try {
					final View mapView = ((com.google.android.gms.maps.SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.map)).getView();
					if (mapView.getViewTreeObserver().isAlive()) {
						mapView.getViewTreeObserver()
								.addOnGlobalLayoutListener(
										new BoundsLayoutListener(this, mapView,
												bounds));
					}

				} catch (Exception ex) {
					try {
						ex.printStackTrace();
					} catch (Exception ey) {

					}

				}
			}

		} catch (Exception e) {

		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.polygon);

		

		adBanner = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adBanner.loadAd(adRequest);

		context = getApplicationContext();
		prefs = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		// Reads the showRatePopup key, which is separate from the showRatePopup2 key that
		// LocationHistory reads.
		ratePopupShown = prefs.getBoolean("showRatePopup", false);
		mapType = prefs.getInt("mapType", 0);
		timeInterval = prefs.getInt("time", 0);
		network = prefs.getInt("network", 0);

		historyItems = LocationHistory.filteredItems;

		addressText = (TextView) findViewById(R.id.address);

		// Example: three points with the flag false show the prompt, while two points show
		// nothing.
		if (historyItems.size() >= 3 && ratePopupShown == false) {

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Rate this App");
			alert.setMessage("Do you Like this App.\nPlease Rate it 5 stars :)");
			alert.setPositiveButton("OK", new RatePopupClickListener(this));
			alert.setNegativeButton("Later", new RatePopupCancelListener(this));
			alert.show();

		}

		// Each instance starts at 1 and this moves it to 2; the reset to 1 happens only when the
		// value reaches 3.
		rotation++;
		if (rotation == 3)
			rotation = 1;

		// initMap must come before drawRoute, which relies on map; failures in either are
		// swallowed.
		try {
			initMap();
			drawRoute();
		} catch (Exception e) {

		}

	}

}
