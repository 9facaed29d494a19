/*
 * Rate button handler: it first stores showRatePopup as true, then opens the app's store details
 * page, built from its own package name.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

class RatePopupClickListener
  implements DialogInterface.OnClickListener
{
  final LocationPoygon activity;

  RatePopupClickListener(LocationPoygon paramLocationPoygon)
  {
    this.activity = paramLocationPoygon;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
  	SharedPreferences.Editor localEditor;
  	Intent localIntent;
    localEditor = activity.prefs.edit();
    localEditor.putBoolean("showRatePopup", true);
    localEditor.commit();
  	// If no app can handle the link, startActivity throws and only a short toast is shown; the
  	// flag has already been saved above.
  	try
    {
      localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", activity.getPackageName())));
      activity.startActivity(localIntent);
      return;
    }
    catch (Exception localException1)
    {
      Toast.makeText(activity, "Exception occured", Toast.LENGTH_SHORT).show();
    }
  }
}
