/*
 * Shows a Google map whose type comes from the saved "mapType" preference, centred on
 * ServiceLocation.lastLocation when that fix is non-zero. Tapping the map moves the camera to the
 * point and reverse-geocodes it. It writes the address, or "No Address found.", to the address
 * view, drops one titled marker there and records the point in selectedLatitude and
 * selectedLongitude. onCreate loads a banner and an interstitial ad, and MapAdListener and
 * MapShareClickListener are handed this activity.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * shows a Google Maps map
 *
 */
public class MapActivtiy extends FragmentActivity  implements OnMapClickListener{
	private GoogleMap googleMap;
	AdView adView;
	SharedPreferences prefs;
	Context appContext;
	int updateTime;
	Button shareButton;
	int mapType;
	TextView addressView;
	String addressText;
	int networkType;
	double selectedLatitude;
	double selectedLongitude;
	 private InterstitialAd interstitialAd;
 
	/**
	 * Clears every marker before adding one, so at most one marker from this method is on the map.
	 * It also re-enables the same UI controls as setupMap. Any map error, including a null
	 * googleMap, is swallowed.
	 */
	private void showMarker(Double latitude,Double longitude, String title) {
		try {
			googleMap.setMyLocationEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);
			googleMap.getUiSettings().setCompassEnabled(true);
			googleMap.getUiSettings().setRotateGesturesEnabled(true);
			googleMap.getUiSettings().setZoomGesturesEnabled(true);
			 
	        double lat = latitude;
	        double lng =longitude;

	        MarkerOptions marker1;
	        googleMap.clear();
	        // create marker
	        marker1 = new MarkerOptions().position(
	                new LatLng(lat, lng)).title(title);

	         //adding marker
	        googleMap.addMarker(marker1);
		} catch (Exception ex) {

		}
	}

	/**
	 * Fetches the map from the fragment only once, then applies mapType: 0 normal, 1 hybrid, 2
	 * satellite, 3 terrain, the same order as Settings.mapTypeNames. Any other value leaves the
	 * map type unchanged. The tap listener is registered before the camera step, so taps still
	 * work if that step throws.
	 */
	private void setupMap() {

		try {
			
			if (googleMap == null) {
				googleMap = ((SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map)).getMap();
			}

			if (mapType == 0) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			}
			if (mapType == 1) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			}
			if (mapType == 2) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			}
			if (mapType == 3) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
			}
			
		
			googleMap.setOnMapClickListener(this);
			CameraPosition cameraPosition=null;
			// Centres on ServiceLocation's last fix at zoom 5, but only when both coordinates are
			// non-zero; otherwise the camera stays where it is. A null lastLocation throws here,
			// which skips the rest of setup into the catch.
			if(ServiceLocation.lastLocation.getLatitude()!=0 && ServiceLocation.lastLocation.getLongitude()!=0) {
			 cameraPosition = new CameraPosition.Builder().target(new LatLng(ServiceLocation.lastLocation.getLatitude(), ServiceLocation.lastLocation.getLongitude())).zoom(5).build();
			 googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			}
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);
			googleMap.getUiSettings().setCompassEnabled(true);
			googleMap.getUiSettings().setRotateGesturesEnabled(true);
			googleMap.getUiSettings().setZoomGesturesEnabled(true);
             
			
		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}
	
	 /**
	  * Shows the interstitial only once it has finished loading; otherwise the call does nothing
	  * and nothing is retried.
	  */
	 public void showInterstitialIfReady() {
	        if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        }
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
			
			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			appContext = getApplicationContext();
			prefs = appContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
			// These keys are the same "myPrefs" entries that Settings reads, with 0 as each
			// default.
			mapType=prefs.getInt("mapType", 0);
			updateTime=prefs.getInt("time", 0);
			networkType=prefs.getInt("network", 0);
			
	    	addressView=(TextView)findViewById(R.id.address);
		try {
			 
			setupMap();
		} catch (Exception ex) {

		}
		try
		{
		// The interstitial is requested up front so it can be loaded by the time
		// showInterstitialIfReady runs. Load failures are swallowed.
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInterstitial);
		}
		catch(Exception e)
		{
			
		}
		interstitialAd.setAdListener(new MapAdListener(this));
      try
      {
     	 shareButton=(Button)findViewById(R.id.sharemyloc);
     	 shareButton.setOnClickListener(new MapShareClickListener(this));
      }
      catch(Exception ex)
      {
     	 
      }

	}
 
   


	@Override
	public void onMapClick(LatLng point) {
		try
		{
		googleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
		Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
		List<Address> addresses;
		
		// Geocoder.getFromLocation runs on the UI thread and asks for at most one result. Each
		// address line is appended with a newline, so lines "A" and "B" give "A\nB\n". An address
		// with no lines (max index -1) gives an empty but non-null string, and that empty text is
		// shown.
		try {
			addresses = gcd.getFromLocation(point.latitude, point.longitude, 1);
			if (addresses != null && addresses.size() > 0) {
				
				    addressText = null;
				    Address address = addresses.get(0);
			    	// Creating a string from all returned Address Fragment. 
				    StringBuilder addresBuilder = new StringBuilder("");
			    	for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			    		addresBuilder.append(address.getAddressLine(i)).append("\n");
			    	}
			    	addressText = addresBuilder.toString();
			    	
			    } else {
			    	addressText = null;
			    }
		} catch (IOException e) {
			e.printStackTrace();
			addressText = null;
		}
		
		// Null text comes from an empty result or an IOException. Both branches store the tapped
		// point, so it is recorded even when no address is found.
		if(addressText!=null)
		{
			addressView.setText(addressText);
			showMarker(point.latitude,point.longitude,addressText);
			selectedLatitude=point.latitude;
			selectedLongitude=point.longitude;
		}
		else
		{
			showMarker(point.latitude,point.longitude,"No Address found.");
			selectedLatitude=point.latitude;
			selectedLongitude=point.longitude;
			addressView.setText("No Address found.");
		}
		}
		catch(Exception e)
		{
			
		}
		
	}
	 
}
