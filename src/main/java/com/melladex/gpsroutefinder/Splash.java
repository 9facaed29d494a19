package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen. It shows the splash layout while SplashThread waits, and that thread then opens
 * LocationTrackerHome and finishes this screen.
 */
public class Splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashThread(this).start();
	}
}
