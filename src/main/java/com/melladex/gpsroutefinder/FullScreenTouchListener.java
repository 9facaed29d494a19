package com.melladex.gpsroutefinder;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the full-screen ad's image does what its Download button does.
 */
class FullScreenTouchListener implements View.OnTouchListener {
    final FullScreenAd ad;

    FullScreenTouchListener(FullScreenAd ad) {
        this.ad = ad;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new DownloadClickListener(ad).onClick(v);
        }
        return true;
    }
}
