package com.melladex.gpsroutefinder;

import com.google.android.gms.ads.AdListener;

/**
 * Attached to the interstitial by HistoryLoadTask.
 */
class AdCallback
  extends AdListener
{
  final HistoryLoadTask task;

  AdCallback(HistoryLoadTask paramHistoryLoadTask)
  {
    this.task = paramHistoryLoadTask;
  }
  
  /**
   * When the ad has loaded, the history screen shows its interstitial.
   */
  public void onAdLoaded()
  {
    task.history.showInterstitial();
  }
}
