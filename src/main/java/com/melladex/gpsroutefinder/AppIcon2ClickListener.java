package com.melladex.gpsroutefinder;

/** App icon 2 of the more-apps dialog: app-list entry 1. */
class AppIcon2ClickListener extends AppIconClickListener {
    AppIcon2ClickListener(LocationTrackerHome home) {
        super(home, 1);
    }
}
