package com.melladex.gpsroutefinder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate button of the Settings screen: opens this app's store page.
 */
class RateButtonClickListener implements View.OnClickListener {
    final Settings settings;

    RateButtonClickListener(Settings settings) {
        this.settings = settings;
    }

    public void onClick(View v) {
        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName())));
    }
}
