package com.melladex.gpsroutefinder;

/** App icon 8 of the more-apps dialog: app-list entry 7. */
class AppIcon8ClickListener extends AppIconClickListener {
    AppIcon8ClickListener(LocationTrackerHome home) {
        super(home, 7);
    }
}
