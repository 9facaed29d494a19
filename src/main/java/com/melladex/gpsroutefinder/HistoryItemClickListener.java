/*
 * Handles taps on the location history list. When Play services is usable, it stores the tapped
 * entry's date and index in LocationHistory's static fields, increments logCount and starts
 * HistoryOpenTask, which loads the filtered points and opens the map screen.
 */
package com.melladex.gpsroutefinder;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;

class HistoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LocationHistory history;

  HistoryItemClickListener(LocationHistory paramLocationHistory)
  {
    this.history = paramLocationHistory;
  }
  
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    history.logList.getItemAtPosition(position);
    // A missing or outdated Play services install sends the user to checkPlayServices instead of
    // opening the entry.
    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(history);
    if ((status != ConnectionResult.SERVICE_MISSING) && (status != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED))
    {
      try
      {
        // allItems holds one map per row in list order, so position indexes it directly. If the
        // date key is missing, toString throws, the catch swallows it and the tap does nothing.
        LocationHistory.filterDate = ((HashMap)LocationHistory.allItems.get(position)).get("date").toString();
        LocationHistory.selectedPosition = position;
        LocationHistory.logCount = 1 + LocationHistory.logCount;
        HistoryOpenTask localHistoryOpenTask2 = new HistoryOpenTask(history);
        String[] arrayOfString2 = new String[0];
        localHistoryOpenTask2.execute(arrayOfString2);
      }
      catch (Exception localException2) {}
    }
    else {
        try
        {
            history.checkPlayServices();
        }
        catch (Exception localException1)
        {
        }
    }
  }
}
