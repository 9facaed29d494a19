/*
 * Each run stores the newest last-known position in ServiceLocation. When updates are switched on,
 * it also starts an AddressLookupTask to geocode that position.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.location.Location;

/**
 * Periodic job of ServiceLocation. Each run reschedules itself on the handler after
 * updateIntervalMs.
 */
class LocationUpdateRunnable implements Runnable {
    final ServiceLocation service;

    LocationUpdateRunnable(ServiceLocation service) {
        this.service = service;
    }

    public void run() {
        // Set to true on every run, so a false written elsewhere lasts only until the next run.
        ServiceLocation.isRunning = true;
        Location location = service.fetchLastKnownLocation();
        // A null position keeps the previous currentLocation.
        if (location != null) {
            ServiceLocation.currentLocation = location;
        }
        // Scheduled before the lookup starts, so a failing lookup does not stop the cycle. The
        // object posted is service.updateRunnable.
        service.handler.postDelayed(service.updateRunnable, ServiceLocation.updateIntervalMs);
        // Reads "isserviceon" from "myPrefs", which defaults to false.
        if (service.getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isserviceon", false)) {
            new AddressLookupTask(service).execute();
        }
    }
}
