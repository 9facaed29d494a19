package com.melladex.gpsroutefinder;

/**
 * Button of the history screen's "Get Google Play services" dialog: opens the Play services store
 * page.
 */
class NeutralClickListener extends PlayServicesClickListener {

    NeutralClickListener(LocationHistory history) {
        super(history);
    }
}
