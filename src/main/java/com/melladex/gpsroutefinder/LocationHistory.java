/*
 * Lists stored locations from LocationDao, shows a banner ad and handles item taps through
 * HistoryItemClickListener. onCreate reads the showRatePopup2 flag and starts a HistoryLoadTask
 * with this activity. The two loaders turn each LocationEntry into a map with keys addrs, date,
 * time, lan and lon. They append these maps to the static allItems or filteredItems lists, and
 * LocationPoygon reads filteredItems from there. Because these lists are static, they outlive any
 * single instance of this activity.
 */
package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.gpsroutefinder.data.LocationDao;
import com.melladex.gpsroutefinder.data.LocationEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LocationHistory extends Activity {

	public Context context;
	ProgressDialog progressDialog;
	Boolean isSharing = false;
	Boolean ratePopupShown = false;
	SharedPreferences prefs;
	Boolean showRatePopup;
	Boolean enabled = true;
	List entries;
	LocationDao dao;

	static int logCount = 2;
	static ArrayList allItems = new ArrayList();
	static ArrayList filteredItems = new ArrayList();
	/**
	 * Must be set before loadFilteredHistory, which passes it unchanged to getLocationsByDate.
	 */
	static String filterDate;
	static int selectedPosition;

	TextView infoText;
	ListView logList;

	int index = 0;
	int tabIndex = 1;

	AdView adBanner;
	InterstitialAd interstitialAd;

	String selectedDate;

	/**
	 * Loads every stored location through getAllLocations, with no date filter. Exceptions are
	 * only printed, and maps added before a failure stay in allItems.
	 */
	final void loadTodayHistory() {
		dao = new LocationDao(this);
		try {

			entries = dao.getAllLocations();

			if (entries.size() > 0 && entries != null) {
				for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
					LocationEntry item = (LocationEntry) iterator.next();

					// creating new HashMap
					HashMap map = new HashMap();

					// adding each child node to HashMap key => value
					map.put("addrs", item.getAddress());
					// lan and lon hold latitude and longitude; LocationPoygon parses them back
					// with toString and parseDouble.
					map.put("date", item.getDate());
					map.put("time", item.getTime());
					map.put("lan", item.getLatitude());
					map.put("lon", item.getLongitude());

					allItems.add(map);

				}

			}
		} catch (Exception e) {
			System.out.println("Excepion =================>"
					+ e.getLocalizedMessage());
		}

	}

	/**
	 * Same conversion as loadTodayHistory, but for entries of filterDate. This method appends
	 * without clearing, so maps from earlier calls remain in filteredItems.
	 */
	final void loadFilteredHistory() {
		dao = new LocationDao(this);
		try {

			entries = dao.getLocationsByDate(filterDate);

			if (entries.size() > 0 && entries != null) {
				for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
					LocationEntry item = (LocationEntry) iterator.next();

					// creating new HashMap
					HashMap map = new HashMap();

					// adding each child node to HashMap key => value
					map.put("addrs", item.getAddress());
					map.put("date", item.getDate());
					map.put("time", item.getTime());
					map.put("lan", item.getLatitude());
					map.put("lon", item.getLongitude());

					filteredItems.add(map);

				}

			}
		} catch (Exception e) {
			System.out.println("Excepion =================>"
					+ e.getLocalizedMessage());
		}

	}

	/**
	 * SERVICE_MISSING prompts a download and SERVICE_VERSION_UPDATE_REQUIRED an update. Any other
	 * status shows no dialog and returns false.
	 */
	public boolean checkPlayServices() {
		int checkGooglePlayServices = 0;
		boolean status = false;
		try {
			checkGooglePlayServices = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Get Google Play services");
			String message = null;
			String button = null;
			if (checkGooglePlayServices == ConnectionResult.SERVICE_MISSING) {
				message = "To view the Maps in your device Google Play services required, which are missing from your phone.";
				button = "Download Google Play Services";
				// status is set before the dialog is shown, so if show throws, true is still
				// returned.
				status = true;
			} else if (checkGooglePlayServices == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
				message = "This app won't run unless you update Google Play services.";
				button = "Update";
				status = true;
			}
			alert.setMessage(message);
			alert.setNeutralButton(button, new NeutralClickListener(this));
			if (status)
				alert.show();

		} catch (Exception e) {

		}
		// false covers every other status code, and also an exception thrown before either case
		// matched.
		return status;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loc_history);

		infoText = (TextView) findViewById(R.id.info);
		logList = (ListView) findViewById(R.id.log_list);
		context = getApplicationContext();

		prefs = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);

		showRatePopup = prefs.getBoolean("showRatePopup2", false);

		try {
			// Starts HistoryLoadTask with an empty argument array; failures to start are only
			// printed.
			new HistoryLoadTask(this).execute(new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adBanner = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adBanner.loadAd(adRequest);

		logList.setOnItemClickListener(new HistoryItemClickListener(this));

	}

	/**
	 * interstitialAd must be assigned before this is called; the ad is shown only once it has
	 * finished loading.
	 */
	public void showInterstitial() {

		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

}
