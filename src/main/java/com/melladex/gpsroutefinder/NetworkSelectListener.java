/*
 * Saves the selected spinner position as the int preference network on each selection, committing
 * synchronously; selecting nothing leaves the stored value as it was.
 */
package com.melladex.gpsroutefinder;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class NetworkSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final Settings settings;

  NetworkSelectListener(Settings paramSettings)
  {
    this.settings = paramSettings;
  }
  
  public void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    SharedPreferences.Editor localEditor = settings.prefs.edit();
    localEditor.putInt("network", position);
    localEditor.commit();
  }
  
  public void onNothingSelected(AdapterView parent) {}
}
