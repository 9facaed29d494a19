package com.melladex.gpsroutefinder;

/** App icon 7 of the more-apps dialog: app-list entry 6. */
class AppIcon7ClickListener extends AppIconClickListener {
    AppIcon7ClickListener(LocationTrackerHome home) {
        super(home, 6);
    }
}
