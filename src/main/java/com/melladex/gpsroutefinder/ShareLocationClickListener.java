/*
 * Shares the current position held by CurrentLocation as a maps link through the system share
 * chooser. If no position is known, it shows a dialog instead.
 */
package com.melladex.gpsroutefinder;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class ShareLocationClickListener implements View.OnClickListener {
    final CurrentLocation location;

    ShareLocationClickListener(CurrentLocation location) {
        this.location = location;
    }

    public void onClick(View arg0) {
        try {
            // Only the exact pair (0, 0) counts as unknown. A position with just one zero
            // coordinate is shared.
            if (location.longitude == 0 && location.latitude == 0) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(location);
                alertDialog.setIcon(R.drawable.icon);
                alertDialog.setTitle("Location not found");
                alertDialog.setMessage("To share your Current location.\n" + "Please turn on Service Button at Home Page" + " and come back again.");
                alertDialog.setNeutralButton("Ok", new LocationNotFoundDialogListener(this));
                alertDialog.show();

            } else {
                String strmessage;
                // A known address is placed directly in front of the map link, with no separator
                // added here: each address line already ends with "\n" (see AddressLookupTask).
                if (location.address != null) {
                    strmessage = "My Location ==>" + location.address + "http://maps.google.com/maps?q="
                            + String.valueOf(location.latitude) + "," + String.valueOf(location.longitude) + "&iwloc=A";
                } else
                    strmessage = "My Location ==>http://maps.google.com/maps?q=" + String.valueOf(location.latitude) + ","
                            + String.valueOf(location.longitude) + "&iwloc=A";
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, strmessage);
                sharingIntent.setType("text/plain");
                // Any exception while building or starting the share is dropped without feedback.
                location.startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        } catch (Exception e) {
        }
    }
}
