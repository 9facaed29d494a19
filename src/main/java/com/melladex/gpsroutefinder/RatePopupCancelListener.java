/*
 * Cancels the rating dialog and stores showRatePopup as true in the activity's preferences,
 * committed synchronously. This is the same flag value the rate button's handler writes.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RatePopupCancelListener
  implements DialogInterface.OnClickListener
{
  final LocationPoygon activity;

  RatePopupCancelListener(LocationPoygon paramLocationPoygon)
  {
    this.activity = paramLocationPoygon;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    SharedPreferences.Editor localEditor;
    dialog.cancel();
    localEditor = activity.prefs.edit();
    localEditor.putBoolean("showRatePopup", true);
    localEditor.commit();
  }
}
