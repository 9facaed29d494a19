package com.melladex.gpsroutefinder;

import com.google.android.gms.ads.a_2;

/**
 * Attached to the interstitial by HistoryLoadTask.
 */
class AdCallback
  extends a_2
{
  final HistoryLoadTask task;

  AdCallback(HistoryLoadTask paramHistoryLoadTask)
  {
    this.task = paramHistoryLoadTask;
  }
  
  /**
   * When a() is called, the history screen shows its interstitial.
   */
  public void a()
  {
    task.history.showInterstitial();
  }
}
