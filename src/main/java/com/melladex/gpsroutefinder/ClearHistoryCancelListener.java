/*
 * NO button handler of the clear-history confirmation on the preference screen. It cancels the
 * dialog and leaves the history untouched.
 */
package com.melladex.gpsroutefinder;

import android.content.DialogInterface;

class ClearHistoryCancelListener implements DialogInterface.OnClickListener {
    final ClearHistoryPreferenceClickListener parent;

    ClearHistoryCancelListener(ClearHistoryPreferenceClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
