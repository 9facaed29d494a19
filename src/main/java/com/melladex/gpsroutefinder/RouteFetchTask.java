/*
 * First stage of route display. On a worker thread it downloads the URL through the activity's
 * downloadUrl. On the UI thread it hands the response text to a new RouteDrawTask for parsing and
 * drawing.
 */
package com.melladex.gpsroutefinder;

import android.os.AsyncTask;
import android.util.Log;

class RouteFetchTask extends AsyncTask
{
  final DistanceActivity activity;

  RouteFetchTask(DistanceActivity paramDistanceActivity)
  {
    this.activity = paramDistanceActivity;
  }
  
  protected String requestRoute(String... params)
  {
    String response = "";
    try
    {
      response = activity.downloadUrl(params[0]);
    }
    catch (Exception localException)
    {
      Log.d("Background Task", localException.toString());
    }
    return response;
  }
  
  protected void startDrawing(String response)
  {
    super.onPostExecute(response);
    RouteDrawTask localRouteDrawTask = new RouteDrawTask(activity);
    localRouteDrawTask.execute(new String[] { response });
  }
  
  protected Object doInBackground(Object[] params)
  {
    return requestRoute((String[])params);
  }
  
  protected void onPostExecute(Object result)
  {
    startDrawing((String)result);
  }
}
