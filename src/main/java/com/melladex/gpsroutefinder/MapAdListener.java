package com.melladex.gpsroutefinder;

/**
 * Forwards the ad-loaded callback to the map activity's showInterstitialIfReady().
 */
class MapAdListener extends com.google.android.gms.ads.AdListener {
    final MapActivtiy activity;

    MapAdListener(MapActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialIfReady();
    }
}
