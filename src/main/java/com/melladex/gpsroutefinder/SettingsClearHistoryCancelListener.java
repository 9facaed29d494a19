/*
 * NO button handler of the clear-history confirmation on the Settings screen. It cancels the
 * dialog and leaves the history untouched.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;

class SettingsClearHistoryCancelListener implements DialogInterface.OnClickListener {
    final SettingsClearHistoryClickListener parent;

    SettingsClearHistoryCancelListener(SettingsClearHistoryClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
