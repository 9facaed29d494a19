/*
 * Reloads the history screen's list in the background. onPreExecute shows a non-cancellable
 * progress dialog. doInBackground clears the shared static allItems and refills it through
 * loadTodayHistory. onPostExecute dismisses the dialog, binds the list or shows a message, then
 * requests an interstitial whose AdCallback listener shows it once it loads.
 */
package com.melladex.gpsroutefinder;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class HistoryLoadTask
  extends AsyncTask
{
  final LocationHistory history;

  HistoryLoadTask(LocationHistory paramLocationHistory)
  {
    this.history = paramLocationHistory;
  }
  
  protected String loadHistory(String... params)
  {
    // Clearing first stops repeated runs from appending the same entries twice to the static list.
    LocationHistory.allItems.clear();
    history.loadTodayHistory();
    return history.selectedDate;
  }
  
  protected void finishLoading(String selectedDate)
  {
    if (history.progressDialog.isShowing()) {
      history.progressDialog.dismiss();
    }
    // An empty result shows a text message in place of the list.
    if (LocationHistory.allItems.size() <= 0)
    {
      history.infoText.setText("No Locations found.");
      history.infoText.setVisibility(View.VISIBLE);
    }
    else
    {
      try
      {
          // history serves both as the owning screen and as the Context used to inflate rows.
          history.logList.setAdapter(new LocationListAdapter(history, history, LocationHistory.allItems));
      }
      catch (Exception localException1)
      {
          history.infoText.setText("Exception occured while retriving your locations.");
          history.infoText.setVisibility(View.VISIBLE);
      }
    }

      // Ad setup runs only after the list is shown, and each of the two steps swallows its own
      // exceptions, so an ad failure never blocks the history screen.
      try {
          history.interstitialAd = new InterstitialAd(history.getApplicationContext());
          history.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
          AdRequest adRequest = new AdRequest.Builder().build();
          history.interstitialAd.loadAd(adRequest);
      } catch (Exception localException4) {
      }
      try {
          // AdCallback calls showInterstitial as soon as the ad reports it has loaded.
          history.interstitialAd.setAdListener(new AdCallback(this));
      } catch (Exception localException5) {
      }
  }
  
  protected Object doInBackground(Object[] params)
  {
    return loadHistory((String[])params);
  }
  
  protected void onPostExecute(Object result)
  {
    finishLoading((String)result);
  }
  
  /**
   * Runs on the UI thread before the background load, so the dialog is already showing while
   * allItems is empty.
   */
  protected void onPreExecute()
  {
    history.progressDialog = new ProgressDialog(history);
    history.progressDialog.setCancelable(false);
    history.progressDialog.setMessage("Please wait...");
    history.progressDialog.show();
  }
}
