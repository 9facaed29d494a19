/*
 * Live wallpaper service that gives each engine request a new WallpaperEngine built with this
 * service. Its offset, context and prefs fields are not assigned in this class.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

public class LiveWallpaperService extends WallpaperService {

	int offsetX;
	int offsetY;

	int lastX, lastY;

	Context context;
	SharedPreferences prefs;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

}
