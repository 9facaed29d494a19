/*
 * Background service that keeps location fixes coming. onCreate registers its listener with each
 * enabled provider, stores the newest last-known fix in lastLocation, and marks isRunning. onStart
 * schedules updateRunnable on the handler, and onDestroy stops the runnable and the listener,
 * clears isRunning and sends a broadcast. Static fields share the latest fix and address with the
 * activities, and updateIntervalMs sets the minimum time between provider updates.
 */
package com.melladex.gpsroutefinder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class ServiceLocation extends Service {

	Handler handler = new Handler();
	Double latitude;
	Double longitude;
	public static boolean isRunning = false;
	public static Location lastLocation = null;
	/** The newest fix, from the runnable or the location listener; AddressLookupTask geocodes it. */
	static Location currentLocation;
	/** The address of currentLocation, or null when the last lookup found none. */
	static String address;
	/** The last address that was found, with the coordinates it was found at. */
	static String lastAddress;
	static double lastLatitude, lastLongitude;
	Boolean firstRun = true;
	private LocationManager locationManager;
	final String logTag = "LocationService";
	static String msgLog;
	/**
	 * Computed once, when the class loads, from whatever value LocationTrackerHome.updateTimeIndex
	 * holds at that moment.
	 */
	public static int updateIntervalMs = computeUpdateInterval();
	static String msgLocationServiceLog;
	LocationListener locationListener = new LocationChangeListener(this);

	/**
	 * Maps indices 1 to 6 onto 10, 15, 20, 30, 45 and 60 minutes in milliseconds; 0 or any other
	 * value gives the 5-minute default. Example: index 3 gives 20 * 60 * 1000 = 1,200,000 ms.
	 */
	public static int computeUpdateInterval() {

		int ms = 5 * 60 * 1000;

		if (LocationTrackerHome.updateTimeIndex == 1) {
			ms = 10 * 60 * 1000;
		} else if (LocationTrackerHome.updateTimeIndex == 2) {
			ms = 15 * 60 * 1000;
		} else if (LocationTrackerHome.updateTimeIndex == 3) {
			ms = 20 * 60 * 1000;
		} else if (LocationTrackerHome.updateTimeIndex == 4) {
			ms = 30 * 60 * 1000;
		} else if (LocationTrackerHome.updateTimeIndex == 5) {
			ms = 45 * 60 * 1000;
		} else if (LocationTrackerHome.updateTimeIndex == 6) {
			ms = 60 * 60 * 1000;
		}
		return ms;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		lastLocation = fetchLastKnownLocation();
		if (lastLocation == null) {
		}

		isRunning = true;

	}

	
	public Runnable updateRunnable = new LocationUpdateRunnable(this);

	/**
	 * Registers locationListener with each enabled provider, using the current updateIntervalMs
	 * and a 1 metre minimum distance, then reads that provider's last known fix. When both fixes
	 * exist, the later timestamp wins and a tie goes to GPS: GPS at 1000 and network at 2000
	 * returns the network fix. Null means no manager, no fix or an error, and listeners already
	 * registered stay registered.
	 */
	final Location fetchLastKnownLocation() {

		try {
			if (locationManager == null) {
				locationManager = (LocationManager) getApplicationContext()
						.getSystemService(Context.LOCATION_SERVICE);
			}
		} catch (Exception ex) {
			return null;
		}
		Location gpsLocation = null;

		Location networkLocation = null;
		try {

			try {
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, updateIntervalMs, 1,
							locationListener);
					gpsLocation = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				}
				if (locationManager.isProviderEnabled(
						LocationManager.NETWORK_PROVIDER)) {
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, updateIntervalMs,
							1, locationListener);
					networkLocation = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			} catch (IllegalArgumentException ex) {
				Log.e("error", ex.toString());
			}

			if (gpsLocation == null && networkLocation == null) {
				return null;
			}
			if (gpsLocation != null && networkLocation != null) {
				if (gpsLocation.getTime() < networkLocation.getTime())
					return networkLocation;
				else
					return gpsLocation;

			} else if (gpsLocation != null) {
				return gpsLocation;
			} else if (networkLocation != null) {
				return networkLocation;
			}
		} catch (Exception ex) {
			return null;
		}
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		// Each start posts updateRunnable after 1 ms; a pending post is removed first, so repeated
		// starts keep a single loop.
		handler.removeCallbacks(updateRunnable);
		handler.postDelayed(updateRunnable, 1);

	}

	@Override
	public void onDestroy() {
		// Removes the pending runnable and the location listener so neither outlives the service,
		// then clears isRunning, which lets LocationTrackerHome start the service again when the
		// saved flag is on.
		handler.removeCallbacks(updateRunnable);
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		handler = null;
		isRunning = false;
		sendBroadcast(new Intent("YouWillNeverKillMe"));
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}
