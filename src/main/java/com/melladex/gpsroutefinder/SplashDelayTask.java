/*
 * Waits one second on a background thread, then calls home.refreshViews() on the UI thread.
 */
package com.melladex.gpsroutefinder;

import android.os.AsyncTask;

class SplashDelayTask extends AsyncTask<Void, Void, Void> {
    final LocationTrackerHome home;

    SplashDelayTask(LocationTrackerHome home) {
        this.home = home;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, and the refresh still runs.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        home.refreshViews();
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
