package com.melladex.gpsroutefinder;

/** App icon 6 of the more-apps dialog: app-list entry 5. */
class AppIcon6ClickListener extends AppIconClickListener {
    AppIcon6ClickListener(LocationTrackerHome home) {
        super(home, 5);
    }
}
