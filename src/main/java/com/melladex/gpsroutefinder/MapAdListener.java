package com.melladex.gpsroutefinder;

/**
 * Forwards callback a() to the map activity's handleAdEvent().
 */
class MapAdListener extends com.google.android.gms.ads.a_2 {
    final MapActivtiy activity;

    MapAdListener(MapActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.handleAdEvent();
    }
}
