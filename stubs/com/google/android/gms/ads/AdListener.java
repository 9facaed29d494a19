// Stand-in for Google Mobile Ads' listener: InterstitialAd calls onAdLoaded() once a load completes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
