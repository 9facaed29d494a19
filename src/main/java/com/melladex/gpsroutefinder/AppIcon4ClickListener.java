package com.melladex.gpsroutefinder;

/** App icon 4 of the more-apps dialog: app-list entry 3. */
class AppIcon4ClickListener extends AppIconClickListener {
    AppIcon4ClickListener(LocationTrackerHome home) {
        super(home, 3);
    }
}
