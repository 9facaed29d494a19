/*
 * Collects start and end points from taps on the distance screen's map. Each tap adds a marker
 * titled with its address. Once there are two points, it builds a directions URL and starts
 * RouteFetchTask to download and draw the route.
 */
package com.melladex.gpsroutefinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MapClickListener
        implements GoogleMap.OnMapClickListener
{
    final DistanceActivity activity;

    MapClickListener(DistanceActivity paramDistanceActivity)
    {
        this.activity = paramDistanceActivity;
    }

    public void onMapClick(LatLng point)
    {
        // A tap after two points starts over: the points, the map overlays and the per-mode drawn
        // flags are reset, so this tap becomes the new start.
        if (activity.routePoints.size() > 1)
        {
            activity.routePoints.clear();
            activity.map.clear();
            activity.drivingRouteDrawn = false;
            activity.walkingRouteDrawn = false;
            activity.bicyclingRouteDrawn = false;
        }
        activity.routePoints.add(point);
        MarkerOptions localMarkerOptions = new MarkerOptions();
        localMarkerOptions.position(point).title(activity.getAddress(point));
        String url;
        // Hue 120 gives a green start marker and hue 0 a red end marker.
        if (activity.routePoints.size() == 1)
            localMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(120.0F));
        else if (activity.routePoints.size() == 2)
            localMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
        activity.map.addMarker(localMarkerOptions);
        if (activity.routePoints.size() >= 2)
        {
            LatLng localLatLng = (LatLng)activity.routePoints.get(0);
            LatLng localLatLng2 = (LatLng)activity.routePoints.get(1);
            url = activity.buildDirectionsUrl(localLatLng, localLatLng2);
            new RouteFetchTask(activity).execute(new String[] { url });
        }
    }
}
