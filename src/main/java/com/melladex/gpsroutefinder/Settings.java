/*
 * Spinner-based settings screen that reads the saved map type, update interval and network indices
 * from "myPrefs". It fills three spinners from fixed label arrays through SpinnerAdapterFactory,
 * attaches a listener to each, and then selects the saved index. The rate and clear-data buttons
 * get their own click listeners. The order of each array defines what the stored index means.
 */
package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.melladex.gpsroutefinder.data.LocationDao;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends Activity {

	int mapTypeIndex;
	int timeIndex;
	int networkIndex;
    AdView adView;
	Spinner mapSpinner, timeSpinner, networkSpinner;
	 Button rateButton,clearDataButton;
	 LocationDao locationDb;
	/**
	 * Index order matches MapActivtiy.setupMap: 0 is normal, 1 hybrid, 2 satellite, 3 terrain.
	 */
	String mapTypeNames[] = { "NORMAL", "HYBRID", "SATELLITE", "TERRAIN" };
	/**
	 * Index order matches ServiceLocation.computeUpdateInterval: 0 is 5 minutes and 6 is 1 hour.
	 */
	String timeNames[] = { "Every 5 Minutes", "Every 10 Minutes",
			"Every 15 Minutes", "Every 20 Minutes", "Every 30 Minutes",
			"Every 45 Minutes", "Every 1 Hour" };
	String networkNames[] = { "Mobile Network/Wi-fi", "GPS", "Both" };
	SharedPreferences prefs;
	Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		appContext = getApplicationContext();
		prefs = appContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		// Each default of 0 selects the first label: NORMAL, Every 5 Minutes and Mobile
		// Network/Wi-fi.
		mapTypeIndex=prefs.getInt("mapType", 0);
		timeIndex=prefs.getInt("time", 0);
		networkIndex=prefs.getInt("network", 0);
		mapSpinner = (Spinner) findViewById(R.id.spinMap);
		timeSpinner = (Spinner) findViewById(R.id.spinLoc);
		networkSpinner = (Spinner) findViewById(R.id.spinNetwrk);
		 clearDataButton=(Button)findViewById(R.id.cleardata);
		 rateButton=(Button)findViewById(R.id.rate);
		 rateButton.setOnClickListener(new RateButtonClickListener(this));
		 
         clearDataButton.setOnClickListener(new SettingsClearHistoryClickListener(this));
       
		 SpinnerAdapterFactory adapterFactory=new SpinnerAdapterFactory();
		ArrayAdapter<String> adapter=adapterFactory.createAdapter(mapTypeNames, appContext);
		mapSpinner.setAdapter(adapter);
		MapTypeSpinnerListener mapListener = new MapTypeSpinnerListener(this);
		mapSpinner.setOnItemSelectedListener(mapListener);
		
		 adapter=adapterFactory.createAdapter(timeNames, appContext);
		timeSpinner.setAdapter(adapter);
		TimeSpinnerListener timeListener = new TimeSpinnerListener(this);
		timeSpinner.setOnItemSelectedListener(timeListener);

		 adapter=adapterFactory.createAdapter(networkNames, appContext);
		
		networkSpinner.setAdapter(adapter);
		NetworkSelectListener networkListener = new NetworkSelectListener(this);
		networkSpinner.setOnItemSelectedListener(networkListener);

		mapSpinner.setSelection(mapTypeIndex);
		timeSpinner.setSelection(timeIndex);
		networkSpinner.setSelection(networkIndex);
		
	}

	

	
}
