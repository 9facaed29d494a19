package com.melladex.gpsroutefinder;

import android.location.Location;
import android.location.LocationListener;

/**
 * Location updates that ServiceLocation requests: each new fix becomes
 * ServiceLocation.currentLocation, which the next address lookup uses.
 */
class LocationChangeListener implements LocationListener {
    final ServiceLocation service;

    LocationChangeListener(ServiceLocation service) {
        this.service = service;
    }

    public void onLocationChanged(Location location) {
        ServiceLocation.currentLocation = location;
    }
}
