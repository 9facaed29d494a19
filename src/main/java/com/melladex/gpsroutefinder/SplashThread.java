/*
 * Splash timer thread: it sleeps three seconds, then starts the home activity and finishes the
 * splash; an interrupt during the sleep skips both.
 */
package com.melladex.gpsroutefinder;

import android.content.Intent;

class SplashThread
  extends Thread
{
  final Splash splash;

  SplashThread(Splash paramSplash)
  {
    this.splash = paramSplash;
  }

  public void run()
  {
    try
    {
      sleep(3000L);
      Intent localIntent = new Intent(splash.getBaseContext(), LocationTrackerHome.class);
      splash.startActivity(localIntent);
      splash.finish();
    }
    catch (Exception localException) {}
  }
}
