/*
 * Reverse-geocodes ServiceLocation.currentLocation into a multi-line address on a background
 * thread and records it in the location history. doInBackground passes its result only through the
 * static ServiceLocation.address, since its return value is always null, and onPostExecute reads
 * that field on the UI thread. A found address is also kept in ServiceLocation.lastAddress, with
 * its coordinates in the service's lastLatitude and lastLongitude. When a later lookup fails,
 * those kept values are written to history instead.
 */
package com.melladex.gpsroutefinder;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.melladex.gpsroutefinder.data.LocationDao;
import com.melladex.gpsroutefinder.data.LocationEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class AddressLookupTask extends AsyncTask<String, Object, String> {
    final ServiceLocation service;

    AddressLookupTask(ServiceLocation service) {
        this.service = service;
    }

    @Override
    protected String doInBackground(String... params) {
        Geocoder gc;
        try {
            gc = new Geocoder(service.getBaseContext(), Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Asks for at most one result. Any geocoder failure is swallowed, which leaves
                // addresses null for the second attempt below.
                addresses = gc.getFromLocation(ServiceLocation.currentLocation.getLatitude(), ServiceLocation.currentLocation.getLongitude(), 1);
            } catch (Exception e) {
            }
            try {
                if (addresses != null) {
                    // An empty result list makes get(0) throw, and the catch further down then
                    // sets ServiceLocation.address to null.
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    // getMaxAddressLineIndex is inclusive, so an address whose highest index is 1
                    // adds two lines, each ending in "\n".
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    ServiceLocation.address = strReturnedAddress.toString();
                } else {
                    try {
                        // Second and last attempt with the same coordinates, made only when the
                        // first attempt gave null.
                        addresses = gc.getFromLocation(ServiceLocation.currentLocation.getLatitude(), ServiceLocation.currentLocation.getLongitude(), 1);
                    } catch (Exception e) {
                    }
                    if (addresses != null) {
                        Address returnedAddress = addresses.get(0);
                        StringBuilder strReturnedAddress = new StringBuilder("");

                        for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                        }
                        ServiceLocation.address = strReturnedAddress.toString();
                    } else {
                        // Null tells onPostExecute that this lookup failed.
                        ServiceLocation.address = null;
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                ServiceLocation.address = null;
            }
        } catch (Exception e2) {
            // Covers failures before any lookup, such as creating the Geocoder.
            ServiceLocation.address = null;
        }
        return null;
    }

    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String addr) {
        try {
            // A non-null address means this run succeeded. It becomes the fallback for later
            // failed runs, and the current coordinates are stored with it.
            if (ServiceLocation.address != null) {
                ServiceLocation.lastAddress = ServiceLocation.address;

                service.lastLatitude = ServiceLocation.currentLocation.getLatitude();
                service.lastLongitude = ServiceLocation.currentLocation.getLongitude();
                LocationDao histloc = new LocationDao(service.getBaseContext());
                Calendar calendar = Calendar.getInstance();
                // History rows get the date as day-month-year and the time in the default locale's
                // format, both taken when the result arrives.
                String cdate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
                String ctime = DateFormat.getTimeInstance().format(Calendar.getInstance().getTime());
                histloc.addLocation(new LocationEntry(ServiceLocation.address, cdate, ctime, String.valueOf(ServiceLocation.currentLocation.getLatitude()), String.valueOf(ServiceLocation.currentLocation.getLongitude())));
            } else {
                try {
                    // On failure the last successful address is put back, so readers of
                    // ServiceLocation.address keep the last known value. It stays null if no run
                    // has succeeded yet.
                    ServiceLocation.address = ServiceLocation.lastAddress;
                } catch (Exception e2) {
                }
                try {
                    if (ServiceLocation.address != null) {
                        LocationDao histloc = new LocationDao(service.getBaseContext());
                        Calendar calendar = Calendar.getInstance();
                        String cdate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
                        String ctime = DateFormat.getTimeInstance().format(Calendar.getInstance().getTime());
                        // This repeated row uses the coordinates saved with that address, not the
                        // current location.
                        histloc.addLocation(new LocationEntry(ServiceLocation.lastAddress, cdate, ctime, String.valueOf(service.lastLatitude), String.valueOf(service.lastLongitude)));
                    }
                } catch (Exception e3) {
                }
            }
        } catch (Exception ignored) {
        }
    }
}
