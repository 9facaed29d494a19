package com.melladex.gpsroutefinder;

/** App icon 5 of the more-apps dialog: app-list entry 4. */
class AppIcon5ClickListener extends AppIconClickListener {
    AppIcon5ClickListener(LocationTrackerHome home) {
        super(home, 4);
    }
}
