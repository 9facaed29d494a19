package com.melladex.gpsroutefinder;

/**
 * "ratepref" preference of the user settings: opens this app's store page.
 */
class RatePrefClickListener extends RatePreferenceClickListener {

    RatePrefClickListener(UserSettingActivity activity) {
        super(activity);
    }
}
