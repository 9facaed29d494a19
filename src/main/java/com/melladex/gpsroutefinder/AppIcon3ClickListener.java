package com.melladex.gpsroutefinder;

/** App icon 3 of the more-apps dialog: app-list entry 2. */
class AppIcon3ClickListener extends AppIconClickListener {
    AppIcon3ClickListener(LocationTrackerHome home) {
        super(home, 2);
    }
}
