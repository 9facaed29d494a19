/*
 * Home menu grid that serves a fixed array of icon drawables. While the tracking service flag is
 * set, the first slot shows the on-state icon instead. Every tile is sized as a square so that two
 * fit across the screen.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class MenuGridAdapter
  extends BaseAdapter
{
  /**
   * Array position is the grid slot, and getCount follows this array's length.
   */
  public Integer[] icons = { R.drawable.serviceoff, R.drawable.locationhistory, R.drawable.findroute, R.drawable.addresssearch, R.drawable.currentlocation, R.drawable.settings, R.drawable.moreapps, R.drawable.star };
  private Context context;
  
  public MenuGridAdapter(Context paramContext)
  {
    this.context = paramContext;
  }
  
  public int getCount()
  {
    return this.icons.length;
  }
  
  public Object getItem(int position)
  {
    return this.icons[position];
  }
  
  public long getItemId(int position)
  {
    return 0L;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    DisplayMetrics localDisplayMetrics = this.context.getResources().getDisplayMetrics();
    int width = localDisplayMetrics.widthPixels;
    int height = localDisplayMetrics.heightPixels;
    ImageView localImageView;
    if (convertView == null) {
      localImageView = new ImageView(this.context);
    } else {
      localImageView = (ImageView)convertView;
    }
    // serviceOn is static and read at bind time, so the grid must be redrawn for the toggle
    // icon to change.
    if ((LocationTrackerHome.serviceOn) && (position == 0)) {
      localImageView.setImageResource(R.drawable.serviceon);
    } else {
      localImageView.setImageResource(this.icons[position]);
    }
    localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Each tile is square with a side of half the screen width minus 30 px. For example, a 1080 px
    // wide screen gives (1080 - 30) / 2 = 525 px.
    localImageView.setLayoutParams(new AbsListView.LayoutParams((width - 30) / 2, (width - 30) / 2));
    return localImageView;
  }
}
