package com.melladex.gpsroutefinder;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: every Geocoder the app creates answers with the addresses a test set (Robolectric's
 * own ShadowGeocoder keeps them per instance, and the app makes a new Geocoder for each lookup).
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static List<Address> addresses = new ArrayList<Address>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<Address>(addresses);
    }
}
