/*
 * Builds the location history rows. Each newly inflated loc_list_item view caches its address,
 * date and time TextViews in a ViewHolder stored as the view's tag. Each row is filled from one
 * map per entry under the keys addrs, date and time.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationListAdapter
  extends BaseAdapter
{
  final LocationHistory history;
  private ArrayList items;
  private LayoutInflater inflater;
  
  public LocationListAdapter(LocationHistory paramLocationHistory, Context paramContext, ArrayList paramArrayList)
  {
    this.history = paramLocationHistory;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(paramContext);
  }
  
  public int getCount()
  {
    // The count comes from the list passed in, while getView reads LocationHistory.allItems.
    // HistoryLoadTask passes that same static list, which keeps the two in step.
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder localViewHolder;
    // A recycled row already carries its ViewHolder as its tag, so findViewById runs only for
    // newly inflated rows.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.loc_list_item, null);
      localViewHolder = new ViewHolder(this);
      localViewHolder.addressView = ((TextView)convertView.findViewById(R.id.address));
      localViewHolder.dateView = ((TextView)convertView.findViewById(R.id.date));
      localViewHolder.timeView = ((TextView)convertView.findViewById(R.id.time));
      convertView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)convertView.getTag();
    }
    try
    {
      localViewHolder.addressView.setText(((HashMap)LocationHistory.allItems.get(position)).get("addrs").toString());
      localViewHolder.dateView.setText(((HashMap)LocationHistory.allItems.get(position)).get("date").toString());
      localViewHolder.timeView.setText(((HashMap)LocationHistory.allItems.get(position)).get("time").toString());
      return convertView;
    }
    catch (Exception localException) {}
    return convertView;
  }
}
