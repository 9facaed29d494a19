/*
 * Restyles every spinner row after the base ArrayAdapter has built it from the item layout and the
 * string array. Callers only supply a layout whose root is a TextView, and this class centers and
 * recolors it.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class CenteredSpinnerAdapter
  extends ArrayAdapter
{
  final SpinnerAdapterFactory factory;

  CenteredSpinnerAdapter(SpinnerAdapterFactory paramSpinnerAdapterFactory, Context paramContext, int paramInt, String[] paramArrayOfString)
  {
    super(paramContext, paramInt, paramArrayOfString);
    this.factory = paramSpinnerAdapterFactory;
  }
  
  /**
   * Drop-down rows are centered, white 18sp text on black. The cast assumes the item
   * layout's root view is a TextView.
   */
  public View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    View localView = super.getDropDownView(position, convertView, parent);
    ((TextView)localView).setGravity(Gravity.CENTER);
    ((TextView)localView).setBackgroundColor(Color.BLACK);
    ((TextView)localView).setTextColor(Color.WHITE);
    ((TextView)localView).setTextSize(18.0F);
    return localView;
  }
  
  /**
   * Styles the item shown in the closed spinner the same way but sets no background, so the
   * layout's own background stays, unlike the black drop-down rows.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View localView = super.getView(position, convertView, parent);
    ((TextView)localView).setGravity(Gravity.CENTER);
    ((TextView)localView).setTextColor(Color.WHITE);
    ((TextView)localView).setTextSize(18.0F);
    return localView;
  }
}
