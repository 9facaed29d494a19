/*
 * Second stage of route display. On a worker thread it parses the downloaded JSON text with
 * RouteParser into one flat list per route. On the UI thread it turns each list into a polyline
 * coloured by the activity's travel mode and writes the distance and duration label. If parsing
 * fails or finds no route, a not-available message is shown instead.
 */
package com.melladex.gpsroutefinder;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class RouteDrawTask
        extends AsyncTask
{
    final DistanceActivity activity;

    RouteDrawTask(DistanceActivity paramDistanceActivity)
    {
        this.activity = paramDistanceActivity;
    }

    protected List parseRoute(String... params)
    {
        JSONObject localJSONObject = null;
        // Any parse failure, including an empty response, is printed and returns null, which
        // drawRoute treats as no route.
        try
        {
            localJSONObject = new JSONObject(params[0]);
            RouteParser localRouteParser = new RouteParser();
            List localList = localRouteParser.parseRoutes(localJSONObject);
            return localList;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return null;
    }

    // Each route list starts with the distance and duration entries, followed by the lat/lng points.
    protected void drawRoute(List routes)
    {
        PolylineOptions localPolylineOptions = null;
        ArrayList localArrayList = null;
        String distance = "";
        String duration = "";
        MarkerOptions localMarkerOptions = new MarkerOptions();
        try
        {
            // Both null and an empty list stop here. RouteParser returns an empty list when the
            // JSON has no routes array.
            if (routes == null || routes.size() < 1)
            {
                activity.distanceTime.setText("Route not available");
                return;
            }
        } catch (Exception localException0){
        }
        // Each route gets fresh point and options objects. distance and duration carry over
        // between iterations.
        for (int i = 0; i < routes.size(); i++)
        {
            localArrayList = new ArrayList();
            localPolylineOptions = new PolylineOptions();
            List localList = (List)routes.get(i);
            for (int j = 0; j < localList.size(); j++)
            {
                HashMap localHashMap = (HashMap)localList.get(j);
                if (j == 0)
                {
                    distance = (String)localHashMap.get("distance");
                }
                else if (j == 1)
                {
                    duration = (String)localHashMap.get("duration");
                }
                else
                {
                    // RouteParser stored coordinates with Double.toString, so they are parsed back
                    // here. For example, the strings 52.5 and 13.4 become one LatLng.
                    double lat = Double.parseDouble((String)localHashMap.get("lat"));
                    double lng = Double.parseDouble((String)localHashMap.get("lng"));
                    LatLng localLatLng = new LatLng(lat, lng);
                    localArrayList.add(localLatLng);
                }
            }
            localPolylineOptions.addAll(localArrayList);
            localPolylineOptions.width(4.0F);
            // travelMode picks the colour: driving red, bicycling green, walking blue.
            if (activity.travelMode == activity.MODE_DRIVING)
            {
                // If a route of this mode is already drawn, a polyline is added and removed
                // straight away before the red one is added. The flag ends true on both paths, and
                // MapClickListener resets it when the points start over.
                if (activity.drivingRouteDrawn)
                {
                    Polyline localPolyline2 = activity.map.addPolyline(localPolylineOptions);
                    localPolyline2.remove();
                    localPolylineOptions.color(Color.RED);
                    activity.map.addPolyline(localPolylineOptions);
                    activity.drivingRouteDrawn = true;
                }
                else
                {
                    activity.drivingRouteDrawn = true;
                    localPolylineOptions.color(Color.RED);
                    activity.map.addPolyline(localPolylineOptions);
                }
            }
            else if (activity.travelMode == activity.MODE_BICYCLING)
            {
                // Same flag handling as driving, drawn in green.
                if (activity.bicyclingRouteDrawn)
                {
                    Polyline localPolyline1 = activity.map.addPolyline(localPolylineOptions);
                    localPolyline1.remove();
                    localPolylineOptions.color(Color.GREEN);
                    activity.map.addPolyline(localPolylineOptions);
                    activity.bicyclingRouteDrawn = true;
                }
                else
                {
                    activity.bicyclingRouteDrawn = true;
                    localPolylineOptions.color(Color.GREEN);
                    activity.map.addPolyline(localPolylineOptions);
                }
            }
            else if (activity.travelMode == activity.MODE_WALKING) {
                // Walking follows the same pattern in blue. Any other travelMode value draws no
                // line but still updates the label.
                if (activity.walkingRouteDrawn) {
                    Polyline localPolyline = activity.map.addPolyline(localPolylineOptions);
                    localPolyline.remove();
                    localPolylineOptions.color(Color.BLUE);
                    activity.map.addPolyline(localPolylineOptions);
                    activity.walkingRouteDrawn = true;
                }
                else {
                    activity.walkingRouteDrawn = true;
                    localPolylineOptions.color(Color.BLUE);
                    activity.map.addPolyline(localPolylineOptions);
                }
            }
            // The label is written inside the loop, so after several routes it shows the last
            // route's values.
            activity.distanceTime.setText("Distance:" + distance + ", Duration:" + duration);
        }
    }

    /**
     * Parsing runs off the UI thread; the single parameter is the response body passed on by
     * RouteFetchTask.
     */
    protected Object doInBackground(Object[] params)
    {
        return parseRoute((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        // Runs on the UI thread, where the map and TextView may be changed.
        drawRoute((List)result);
    }
}
