/*
 * Runs after a history entry is tapped. It shows a non-cancellable progress dialog, clears the
 * static filteredItems list and refills it on a worker thread through loadFilteredHistory, then
 * dismisses the dialog and starts the LocationPoygon activity.
 */
package com.melladex.gpsroutefinder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

class HistoryOpenTask
  extends AsyncTask
{
  final LocationHistory history;

  HistoryOpenTask(LocationHistory paramLocationHistory)
  {
    this.history = paramLocationHistory;
  }
  
  protected String loadPoints(String... params)
  {
    // Clearing first keeps points from an entry opened earlier out of this entry's list.
    LocationHistory.filteredItems.clear();
    history.loadFilteredHistory();
    return history.selectedDate;
  }
  
  protected void openPolygonView(String selectedDate)
  {
    if (history.progressDialog.isShowing()) {
      history.progressDialog.dismiss();
    }
    // If the activity cannot be started, the exception is swallowed and the user stays on the
    // history list.
    try
    {
          Intent localIntent = new Intent(history, LocationPoygon.class);
          history.startActivity(localIntent);
    }
    catch (Exception localException)
    {
    }
  }
  
  protected Object doInBackground(Object[] params)
  {
    return loadPoints((String[])params);
  }
  
  protected void onPostExecute(Object result)
  {
    openPolygonView((String)result);
  }
  
  protected void onPreExecute()
  {
    history.progressDialog = new ProgressDialog(history);
    history.progressDialog.setCancelable(false);
    history.progressDialog.setMessage("Please wait...");
    history.progressDialog.show();
  }
}
