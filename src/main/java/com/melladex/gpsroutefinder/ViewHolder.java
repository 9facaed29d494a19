/*
 * Holds one history row's address, date and time TextViews so LocationListAdapter looks them up
 * only when a row is inflated.
 */
package com.melladex.gpsroutefinder;

import android.widget.TextView;

class ViewHolder
{
  TextView addressView;
  TextView dateView;
  TextView timeView;
  final LocationListAdapter adapter;
  
  ViewHolder(LocationListAdapter paramLocationListAdapter)
  {
    this.adapter = paramLocationListAdapter;
  }
}
