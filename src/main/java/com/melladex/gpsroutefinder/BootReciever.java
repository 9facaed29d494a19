/*
 * When a broadcast arrives and the saved isserviceon flag is true, restores the interval index
 * from "time", recomputes the service interval and starts ServiceLocation.
 */
package com.melladex.gpsroutefinder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootReciever extends BroadcastReceiver {

	SharedPreferences prefs;
	Boolean serviceOn = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every exception, including one from starting the service, is swallowed so the receiver
		// itself never fails.
		try {
			prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
			serviceOn = prefs.getBoolean("isserviceon", false);
			if (serviceOn) {
				LocationTrackerHome.updateTimeIndex = prefs.getInt("time", 0);
				ServiceLocation.updateIntervalMs = ServiceLocation.computeUpdateInterval();
				Intent intentService = new Intent(context, ServiceLocation.class);
				context.startService(intentService);
			}
		} catch (Exception e) {

		}

	}
}
