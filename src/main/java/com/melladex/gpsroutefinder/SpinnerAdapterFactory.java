/*
 * Builds spinner adapters that use the simple_spinner_item layout with CenteredSpinnerAdapter's
 * centered white styling.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.widget.ArrayAdapter;

public class SpinnerAdapterFactory
{
  public ArrayAdapter createAdapter(String[] paramArrayOfString, Context paramContext)
  {
    return new CenteredSpinnerAdapter(this, paramContext, R.layout.simple_spinner_item, paramArrayOfString);
  }
}
