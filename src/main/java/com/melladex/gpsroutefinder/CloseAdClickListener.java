/*
 * Closes the full-screen ad activity when the view is tapped; an exception thrown by finish is
 * swallowed.
 */
package com.melladex.gpsroutefinder;

import android.view.View;

class CloseAdClickListener
  implements View.OnClickListener
{
  final FullScreenAd ad;

  CloseAdClickListener(FullScreenAd paramFullScreenAd)
  {
    this.ad = paramFullScreenAd;
  }
  
  public void onClick(View paramView) {
      try
      {
          ad.finish();
      } catch (Exception localException) {
      }
  }
}
