/*
 * Fits the activity's map camera to a set of bounds once the given view has been laid out. Moving
 * the camera with newLatLngBounds and padding needs a measured map view, so the move waits for
 * this layout callback.
 */
package com.melladex.gpsroutefinder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

class BoundsLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final LocationPoygon activity;
  private final View view;
  private final LatLngBounds bounds;

  BoundsLayoutListener(LocationPoygon paramLocationPoygon, View paramView, LatLngBounds paramLatLngBounds)
  {
    this.activity = paramLocationPoygon;
    this.view = paramView;
    this.bounds = paramLatLngBounds;
  }
  
  @SuppressLint({"NewApi"})
  public void onGlobalLayout()
  {
    // The listener removes itself so the camera moves only once. Below API 16 only the older
    // method name exists.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    } else {
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    // 50 is the padding in pixels kept between the bounds and the map edges.
    activity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, 50));
  }
}
