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
  
  /**
   * Runs in the background. A download failure is logged and returns an empty string, which
   * RouteDrawTask cannot parse as JSON, so it shows "Route not available".
   */
  protected String requestRoute(String... paramVarArgs)
  {
    String str1 = "";
    try
    {
      str1 = activity.downloadUrl(paramVarArgs[0]);
    }
    catch (Exception localException)
    {
      Log.d("Background Task", localException.toString());
    }
    return str1;
  }
  
  /**
   * Runs on the UI thread and hands the raw response to a second task for parsing and drawing.
   */
  protected void startDrawing(String paramString)
  {
    super.onPostExecute(paramString);
    RouteDrawTask localRouteDrawTask = new RouteDrawTask(activity);
    String[] arrayOfString = new String[1];
    arrayOfString[0] = paramString;
    localRouteDrawTask.execute(arrayOfString);
  }
  
  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    return requestRoute((String[])paramArrayOfObject);
  }
  
  protected void onPostExecute(Object paramObject)
  {
    startDrawing((String)paramObject);
  }
}
