/*
 * Shares the point last selected on the map, with its address text, as a maps link through the
 * system share chooser.
 */
package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MapShareClickListener implements View.OnClickListener {
    final MapActivtiy activity;

    MapShareClickListener(MapActivtiy activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        try {
            // The pair (0, 0) means nothing has been selected yet, so the user is asked to touch
            // the map.
            if (activity.selectedLatitude == 0 && activity.selectedLongitude == 0) {
                Toast.makeText(activity.getApplicationContext(), "Please touch on Map to find any Address.", Toast.LENGTH_LONG).show();
            } else {
                String strmessage;

                strmessage = "Address:" + activity.addressText + "http://maps.google.com/maps?q="
                        + String.valueOf(activity.selectedLatitude) + "," + String.valueOf(activity.selectedLongitude)
                        + "&iwloc=A";

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, strmessage);
                sharingIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        } catch (Exception e) {
            // Any exception shows the same prompt as an unselected map.
            Toast.makeText(activity.getApplicationContext(), "Please touch on Map to find any Address.", Toast.LENGTH_LONG).show();
        }
    }
}
