/*
 * Starts ServiceLocation whenever a broadcast it is registered for arrives, logging each one; if
 * the service is already running, this calls its onStart again.
 */
package com.melladex.gpsroutefinder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("RestartServiceReceiver", "onReceive");
		context.startService(new Intent(context.getApplicationContext(), ServiceLocation.class));
		
	}
}
