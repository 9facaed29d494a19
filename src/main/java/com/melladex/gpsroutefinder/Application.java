/*
 * Forces AsyncTask's class to load and initialize on the main thread at application start,
 * ignoring any failure.
 */
package com.melladex.gpsroutefinder;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		try {
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			// ignored
		}
		super.onCreate();
	}
}
