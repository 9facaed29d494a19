/*
 * Full-screen promotional screen without a title bar. It picks an image, makes it touchable
 * through FullScreenTouchListener, and wires the cancel and download buttons to their listeners,
 * each given this activity. If a view lookup fails, the remaining wiring is skipped and the layout
 * stays as inflated.
 */
package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows LocationTrackerHome.suggestedAppImage when it is set. Otherwise the bundled image depends on
 * isAppInstalled for "com.melladex.gpsroutefinder". Any failure falls back to
 * adcalleranouncer.
 */
public class FullScreenAd extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The activity is finished after the default back handling.
		this.finish();
	}

	Intent intent;

	LocationTrackerHome tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.full_screen_ad);
		try {
			ImageView imageView = (ImageView) findViewById(R.id.cock);
			try {
				if (LocationTrackerHome.suggestedAppImage != null) {
					imageView.setImageDrawable(LocationTrackerHome.suggestedAppImage);
				} else {
					// A LocationTrackerHome instance is created here only to call isAppInstalled;
					// it is not launched as an activity.
					tracker = new LocationTrackerHome();
					boolean isPackage = tracker.isAppInstalled(
							"com.melladex.gpsroutefinder",
							this.getApplicationContext());
					if (!isPackage) {
						imageView.setImageDrawable(getResources().getDrawable(
								R.drawable.adcalleranouncer));
					} else {
						imageView.setImageDrawable(getResources().getDrawable(
								R.drawable.adbp));
					}
				}

			} catch (Exception e) {
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.adcalleranouncer));
			}

			imageView.setOnTouchListener(new FullScreenTouchListener(this));
			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setOnClickListener(new CloseAdClickListener(this));

			Button download = (Button) findViewById(R.id.download);
			download.setOnClickListener(new DownloadClickListener(this));
		} catch (Exception e) {

		}
	}

}
