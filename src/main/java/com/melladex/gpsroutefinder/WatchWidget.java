/*
 * Home-screen widget whose icon opens LocationTrackerHome; each update rebuilds the layout and its
 * click intent.
 */
package com.melladex.gpsroutefinder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.widget_lay);
		Intent svc = new Intent(context, LocationTrackerHome.class);
		svc.setAction("callActivity");
		// Request code 0 and flags 0 give one shared PendingIntent carrying the "callActivity"
		// action.
		view.setOnClickPendingIntent(R.id.iconwid, PendingIntent.getActivity(context,
				0, svc, 0));
		// Pushes the same view to every instance of this provider through its ComponentName, not
		// only to the ids passed in.
		appWidgetManager.updateAppWidget(new ComponentName(context,
				WatchWidget.class), view);
	}
}
