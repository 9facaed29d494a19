// Stand-in for Google Mobile Ads' banner view (ads are not served here): a plain empty View.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: there is no ad network here. */
    public void loadAd(AdRequest request) {
    }
}
