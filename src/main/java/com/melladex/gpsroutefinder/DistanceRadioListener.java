/*
 * When the radio selection changes, re-requests the route between the first two tapped map points
 * by building a directions URL and starting RouteFetchTask.
 */
package com.melladex.gpsroutefinder;

import android.widget.RadioGroup;

import com.google.android.gms.maps.model.LatLng;

class DistanceRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  final DistanceActivity activity;

  DistanceRadioListener(DistanceActivity paramDistanceActivity)
  {
    this.activity = paramDistanceActivity;
  }
  
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    LatLng localLatLng;
    String url;
    // With fewer than two points there is nothing to route, so the change is ignored.
    if (activity.routePoints.size() >= 2)
    {
      localLatLng = (LatLng)activity.routePoints.get(0);
      LatLng localLatLng2 = (LatLng)activity.routePoints.get(1);
      url = activity.buildDirectionsUrl(localLatLng, localLatLng2);
      new RouteFetchTask(activity).execute(new String[] { url });
    }
  }
}
