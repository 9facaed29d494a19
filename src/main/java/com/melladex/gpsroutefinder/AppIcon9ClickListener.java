package com.melladex.gpsroutefinder;

/** App icon 9 of the more-apps dialog: app-list entry 8. */
class AppIcon9ClickListener extends AppIconClickListener {
    AppIcon9ClickListener(LocationTrackerHome home) {
        super(home, 8);
    }
}
