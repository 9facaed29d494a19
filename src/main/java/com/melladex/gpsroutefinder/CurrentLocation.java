/*
 * Shows the last tracked location on a map, with a marker titled by the tracked address and a
 * share button. onCreate loads the banner ad, looks up the map, reads mapType, time and network
 * from myPrefs, wires the share listener, then calls updateMap. updateMap styles the map from
 * mapType and reads the static ServiceLocation.currentLocation and ServiceLocation.address.
 * mapType must be read before updateMap runs, since it picks the map style.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CurrentLocation extends FragmentActivity {

	private GoogleMap map;

	Context context;
	SharedPreferences prefs;
	int timeInterval;
	int mapType;
	int network;

	double latitude = 0;
	double longitude = 0;
	String address = "Address not found";

	AdView adBanner;

	Button shareButton;

	private void initMap() {
		try {
			// The map is looked up once; later calls keep the existing reference.
			if (map == null) {
				map = ((com.google.android.gms.maps.SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map)).getMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateMap() {
		try {

			// mapType values 0 to 3 select normal, hybrid, satellite and terrain; any other value
			// leaves the map's default type.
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

		} catch (Exception e) {
			e.printStackTrace();
			// If styling fails, for example because map was never obtained, the camera and marker
			// steps are skipped.
			return;
		}

		try {
			CameraPosition cameraPosition = null;
			// A coordinate of exactly 0.0 counts as no fix, so only a fix with both coordinates
			// nonzero builds a camera target, at zoom 5.
			if ((ServiceLocation.currentLocation.getLatitude() != 0.0d)
					&& (ServiceLocation.currentLocation.getLongitude() != 0.0d)) {
				cameraPosition = new CameraPosition.Builder()
						.target(new LatLng(ServiceLocation.currentLocation.getLatitude(),
								ServiceLocation.currentLocation.getLongitude())).zoom(5)
						.build();
			}
			map.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition));
		} catch (Exception e) {

		}

		try {
			latitude = ServiceLocation.currentLocation.getLatitude();
			longitude = ServiceLocation.currentLocation.getLongitude();
			address = ServiceLocation.address;

			// Clearing first means repeated calls leave at most one marker, and the marker is
			// added only when both coordinates are nonzero.
			map.clear();
			if (latitude != 0 && longitude != 0) {
				MarkerOptions marker = new MarkerOptions()
						.position(new LatLng(latitude, longitude))
						.title(address);
				map.addMarker(marker);
			}
		} catch (Exception e) {

		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentloc);

		adBanner = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adBanner.loadAd(adRequest);

		try {
			initMap();
		} catch (Exception e) {
		}

		context = getApplicationContext();
		prefs = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		mapType = prefs.getInt("mapType", 0);
		timeInterval = prefs.getInt("time", 0);
		network = prefs.getInt("network", 0);

		try {
			// A missing button is ignored so the map still gets drawn.
			shareButton = (Button) findViewById(R.id.sharemyloc);
			shareButton.setOnClickListener(new ShareLocationClickListener(this));
		} catch (Exception e) {

		}

		try {
			updateMap();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

}
