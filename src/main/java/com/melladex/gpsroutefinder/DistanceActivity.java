/*
 * Lets the user pick a travel mode and prepares Google Directions requests between map points.
 * onCreate wires the mode radio group to DistanceRadioListener and gets the map. When a last known
 * location exists, it centres on that location and registers a MapClickListener with this
 * activity. buildDirectionsUrl reads the checked radio button and records it in travelMode.
 * downloadUrl fetches a URL's body as one string, and getAddress reverse-geocodes a point into the
 * shared address field.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DistanceActivity extends FragmentActivity {
	GoogleMap map;

	TextView distanceTime;
	RadioButton drivingButton;
	RadioButton bicyclingButton;
	RadioButton walkingButton;
	RadioGroup modeGroup;
	ArrayList routePoints;
	Boolean drivingRouteDrawn = false;
	String address;
	Boolean walkingRouteDrawn = false;
	Boolean bicyclingRouteDrawn = false;

	/**
	 * Codes written to travelMode by buildDirectionsUrl.
	 */
	final int MODE_DRIVING = 0;
	final int MODE_BICYCLING = 1;
	final int MODE_WALKING = 2;
	int travelMode = 0;
	AdView adBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distance_route_main);

		try {
			adBanner = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			adBanner.loadAd(adRequest);
		} catch (Exception e) {

		}

		distanceTime = (TextView) findViewById(R.id.distance_time);
		drivingButton = (RadioButton) findViewById(R.id.rb_driving);

		bicyclingButton = (RadioButton) findViewById(R.id.rb_bicycling);

		walkingButton = (RadioButton) findViewById(R.id.rb_walking);

		modeGroup = (RadioGroup) findViewById(R.id.rg_modes);
		modeGroup
				.setOnCheckedChangeListener(new DistanceRadioListener(this));

		routePoints = new ArrayList();
		map = ((com.google.android.gms.maps.SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		map.setMyLocationEnabled(true);

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Criteria criteria = new Criteria();

		// getBestProvider(criteria, true) only considers enabled providers, and gives null when none
		// is. With no provider or no cached fix the location is null, so showLocation is skipped and
		// no map click listener is registered.
		String provider = locationManager.getBestProvider(criteria, true);
		Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);

		if (location != null) {

			showLocation(location);
		}

	}

	/**
	 * Example: start (1.5, 2.5) and finish (3.0, 4.0) with walking checked gives the base URL plus
	 * json?origin=1.5,2.5&destination=3.0,4.0&sensor=false&mode=walking. If no button is checked,
	 * mode stays driving but travelMode keeps its previous value.
	 */
	final String buildDirectionsUrl(LatLng start, LatLng finish) {
		String str_org = "origin=" + start.latitude + "," + start.longitude;
		String str_dest = "destination=" + finish.latitude + ","
				+ finish.longitude;

		String sensor = "sensor=false";

		String mode = "mode=driving";

		// The buttons are tested in driving, bicycling, walking order, so the first checked one
		// decides.
		if (drivingButton.isChecked()) {
			mode = "mode=driving";
			travelMode = MODE_DRIVING;
		} else if (bicyclingButton.isChecked()) {
			mode = "mode=bicycling";
			travelMode = MODE_BICYCLING;
		} else if (walkingButton.isChecked()) {
			mode = "mode=walking";
			travelMode = MODE_WALKING;
		}

		// Building the parameters to the web service
		String parameters = str_org + "&" + str_dest + "&" + sensor + "&"
				+ mode;

		// Output format
		String output = "json";

		// Building the url to the web service; the system property directions.url can point it elsewhere
		String url = System.getProperty("directions.url", "https://maps.googleapis.com/maps/api/directions/")
				+ output + "?" + parameters;

		return url;
	}

	/**
	 * The whole response body is read line by line and concatenated; readLine strips line breaks,
	 * so the result has none. Any failure while connecting or reading is logged and gives an empty
	 * string. An IOException from closing in the finally block does propagate to the caller.
	 */
	String downloadUrl(String strUrl) throws IOException {
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strUrl);

			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.connect();

			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(
					iStream));

			StringBuffer sb = new StringBuffer();

			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			data = sb.toString();

			br.close();

		} catch (Exception e) {
			Log.d("Exception while downloading url", e.toString());
		} finally {
			// The stream is closed and the connection dropped whether or not reading succeeded.
			if (iStream != null) {
				iStream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data;
	}

	/**
	 * Takes only the first geocoder match and joins every address line with a trailing newline,
	 * for example lines "A" and "B" give "A\nB\n". The result is stored in the address field as
	 * well as returned. No match or an IOException gives "No Address found.", but a match with no
	 * lines (max index -1) gives an empty string.
	 */
	public String getAddress(LatLng point) {

		
		Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
		try {

			List<Address> addresses = geocoder.getFromLocation(point.latitude,
					point.longitude, 1);

			if (addresses != null && addresses.size() > 0) {
				address = null;
				Address obj = addresses.get(0);
				String add = "";
				StringBuilder sb = new StringBuilder(add);

				for (int i = 0; i <= obj.getMaxAddressLineIndex(); i++) {
					sb.append(obj.getAddressLine(i)).append("\n");

				}
				address = sb.toString();
				
			} else {
				address = null;

			}
		} catch (IOException e) {
			e.printStackTrace();
			address = null;
		}
		try {
			if (address == null) {
				address = "No Address found.";
			}
		} catch (Exception e) {

		}
		return address;

	}

	/**
	 * The camera jumps to the fix, then the zoom animates to 15. Map clicks are handled only after
	 * this runs.
	 */
	public void showLocation(Location location) {
		double latitude = location.getLatitude();

		double longitude = location.getLongitude();

		LatLng currentLocation = new LatLng(latitude, longitude);

		map.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
		map.animateCamera(CameraUpdateFactory.zoomTo(15.0f));

		map.setOnMapClickListener(new MapClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
