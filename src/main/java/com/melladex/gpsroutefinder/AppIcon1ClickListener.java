package com.melladex.gpsroutefinder;

/** App icon 1 of the more-apps dialog: app-list entry 0. */
class AppIcon1ClickListener extends AppIconClickListener {
    AppIcon1ClickListener(LocationTrackerHome home) {
        super(home, 0);
    }
}
