/*
 * Acts as the launcher screen. On creation it loads a banner ad and reads saved settings from the
 * "myPrefs" preferences. It then checks connectivity, Google Play services and the location
 * providers, and starts ServiceLocation on first run or when the saved flag says the service
 * should be on. It wires a menu grid to HomeMenuItemClickListener, then runs AppListLoadTask when
 * online or SplashDelayTask otherwise. Static fields carry state to the helper classes and to
 * ServiceLocation, which reads updateTimeIndex to size its polling interval.
 */
package com.melladex.gpsroutefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationTrackerHome extends Activity {
    ImageView appIcon1;
    ImageView appIcon2;
    ImageView appIcon3;
    ImageView appIcon4;
    ImageView appIcon5;
    ImageView appIcon6;
    ImageView appIcon7;
    ImageView appIcon8;
    ImageView appIcon9;

    AdView adView;
    Button exitButton;
    Button cancelButton;

    /**
     * Boxed, so it stays null until onCreate assigns it, and showMoreAppsDialog unboxes it.
     */
    static Boolean networkConnected;
    /**
     * One-shot flag: refreshViews sets it and showMoreAppsDialog clears it on the next show.
     */
    static boolean skipAllowed = false;
    static Drawable iconDrawable1;
    static Drawable iconDrawable2;
    static Drawable iconDrawable3;
    static Drawable suggestedAppImage;
    /**
     * Shared list of app entries, each a map keyed by appNameKey, imageKey and packageKey.
     * appImageKeyAlt holds the same "appimage" string as imageKey, so either key reads the same
     * entry.
     */
    static ArrayList<HashMap<String, String>> appList;
    static String appNameKey = "appname";
    static String imageKey = "appimage";
    static String appImageKeyAlt = "appimage";
    static String packageKey = "apppackage";
    static Boolean firstRunFlag = true;
    static Boolean serviceOn = false;
    /** Set by AppListLoadTask when this app's own package was left out of appList. */
    static boolean ownAppListed = false;
    /** The appList index of the suggested app that FullScreenAd offers. */
    static int suggestedAppIndex;
    int clickCount = 0;
    /**
     * Index of the chosen update interval, loaded from the "time" preference in onCreate.
     * ServiceLocation.computeUpdateInterval maps 0 to 6 onto 5 to 60 minutes.
     */
    static int updateTimeIndex = 0;
    Context appContext;
    static boolean adsShown = false;
    static int adCountdown = 6;
    Intent serviceIntent;
    SharedPreferences prefs;

    JSONArray jsonArray;
    JSONObject jsonObject;
    static boolean dialogCancelable = true;
    /**
     * Cached LocationManager for checkLocationProviders. gpsEnabled and networkEnabled start false
     * and keep their last values when a provider query throws.
     */
    LocationManager locationManagerCache = null;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    int startCount = 1;
    Boolean firstTime = true;

    private LocationManager locationManager;

    /**
     * Blocks the calling thread while it fetches and decodes the image at the URL. Any failure,
     * including a bad URL or undecodable data, yields null, and try-with-resources closes the
     * stream either way.
     */
    public static Drawable loadImage(String url) {
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            Drawable d = Drawable.createFromStream(is, "src name");
            return d;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Offers the location settings screen through LocationSettingsClickListener. Any failure while
     * building or showing the dialog is swallowed, so nothing appears.
     */
    private void showGpsDisabledDialog() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Enable GPS");

            // set dialog message
            alertDialogBuilder
                    .setMessage("GPS is disabled in your device.\nThis App will track your location using Mobile Network/GPS/Wifi Connection.and also works without GPS connection.\nTo find exact locations Please enable GPS in your device.")
                    .setPositiveButton("Goto Settings",new LocationSettingsClickListener(this))
                    .setNegativeButton("Cancel",new CancelDialogClickListener(this));
            alertDialogBuilder.show();
        } catch (Exception e) {

        }
    }

    public void checkLocationProviders() {
        if (locationManagerCache == null) {
            locationManagerCache = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            gpsEnabled = locationManagerCache.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {

        }
        try {
            networkEnabled = locationManagerCache.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {

        }
        // The prompt appears only when both the GPS and network providers are off; one enabled
        // provider is enough to skip it. Unlike showGpsDisabledDialog, this path has no try, so a
        // failure while building the dialog propagates to onCreate.
        if (!gpsEnabled && !networkEnabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.create();
            dialog.setMessage("Location Resources disabled in your device.This app won't work without location resources.Please enable it.");
            dialog.setPositiveButton("Goto Settings",new LocationSettingsClickListener(this));
            dialog.setNegativeButton("Cancel",new HomeNoopDialogListener(this));
            dialog.show();
        }
    }

    /**
     * Presence is decided only by whether NameNotFoundException is thrown. The GET_ACTIVITIES flag
     * only changes what is fetched.
     */
    boolean isAppInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void enableGpsLocation() {

        // Fetches a fresh LocationManager into locationManager instead of using
        // locationManagerCache. It shows the GPS dialog whenever the GPS provider is off, whatever
        // the network provider's state.
        locationManager = (LocationManager) getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);

        // getting GPS status
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSEnabled) {
            showGpsDisabledDialog();
        }
    }

    public boolean checkPlayServices() {

        // Returns true only for SERVICE_MISSING or SERVICE_VERSION_UPDATE_REQUIRED, the two
        // statuses that pick a message and show the dialog. Any other status leaves the message
        // and button text null, and the dialog is never shown.
        boolean shown = false;
        try {
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

            String msgText = null;
            String msgTxt1 = "To view the Maps in your device Google Play services required, which are missing from your phone.";

            String acceptText = null;

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Get Google Play services");

            if (status == ConnectionResult.SERVICE_MISSING) {
                msgText = msgTxt1;
                acceptText = "Download Google Play Services";
                shown = true;
            } else if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                msgText = "This app won't run unless you update Google Play services.";
                acceptText = "Update";
                shown = true;
            }


            dialog.setMessage(msgText);

            dialog.setNeutralButton(acceptText, new PlayServicesClickListener(this));
            if (shown) {
                dialog.show();
            }
        } catch (Exception ex) {

        }
        return shown;
    }

    /**
     * Builds the more-apps dialog from R.layout.moreapps1. By default back and outside touches
     * cannot dismiss it, so only its Exit and Cancel buttons act. All nine icons share one zoom-in
     * animation and each gets its own click listener. Cancel dismisses through
     * DismissDialogClickListener, which holds this dialog.
     */
    public void showMoreAppsDialog() {


        final Dialog dialog;


        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moreapps1);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        appIcon1 = (ImageView) dialog.findViewById(R.id.app1);

        appIcon2 = (ImageView) dialog.findViewById(R.id.app2);
        appIcon3 = (ImageView) dialog.findViewById(R.id.app3);
        appIcon4 = (ImageView) dialog.findViewById(R.id.app4);
        appIcon5 = (ImageView) dialog.findViewById(R.id.app5);
        appIcon6 = (ImageView) dialog.findViewById(R.id.app6);
        appIcon7 = (ImageView) dialog.findViewById(R.id.app7);
        appIcon8 = (ImageView) dialog.findViewById(R.id.app8);
        appIcon9 = (ImageView) dialog.findViewById(R.id.app9);
        exitButton = (Button) dialog.findViewById(R.id.exit);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        // Reading and clearing the flag here limits the Skip variant, with Exit hidden and the
        // dialog cancelable, to this one show. A later back press gets the Exit/Cancel dialog
        // again.
        if (skipAllowed) {
            skipAllowed = false;
            exitButton.setVisibility(View.GONE);
            cancelButton.setText("Skip");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        // Only the first three icons take cached drawables, and a null drawable leaves that icon
        // blank. This needs onCreate to have set networkConnected first.
        if (networkConnected) {
            try {
                appIcon1.setImageDrawable(iconDrawable1);
                appIcon2.setImageDrawable(iconDrawable2);
                appIcon3.setImageDrawable(iconDrawable3);
            } catch (Exception ex) {

            }
        }
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        appIcon1.setAnimation(myAnim);
        appIcon2.setAnimation(myAnim);
        appIcon3.setAnimation(myAnim);
        appIcon4.setAnimation(myAnim);
        appIcon5.setAnimation(myAnim);
        appIcon6.setAnimation(myAnim);
        appIcon7.setAnimation(myAnim);
        appIcon8.setAnimation(myAnim);
        appIcon9.setAnimation(myAnim);


        exitButton.setOnClickListener(new ExitClickListener(this));

        cancelButton.setOnClickListener(new DismissDialogClickListener(this,dialog));

        appIcon1.setOnClickListener(new AppIcon1ClickListener(this));
        appIcon2.setOnClickListener(new AppIcon2ClickListener(this));
        appIcon3.setOnClickListener(new AppIcon3ClickListener(this));
        appIcon4.setOnClickListener(new AppIcon4ClickListener(this));
        appIcon5.setOnClickListener(new AppIcon5ClickListener(this));
        appIcon6.setOnClickListener(new AppIcon6ClickListener(this));
        appIcon7.setOnClickListener(new AppIcon7ClickListener(this));
        appIcon8.setOnClickListener(new AppIcon8ClickListener(this));
        appIcon9.setOnClickListener(new AppIcon9ClickListener(this));
        dialog.show();

    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is in the CONNECTED state. A
     * missing ConnectivityManager or a null array gives false.
     */
    public boolean isNetworkConnected() {
        boolean status = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        status = true;
                        break;

                    }
                }
            }
        }
        return status;

    }

    /**
     * Starts FullScreenAd. A failure to start it is swallowed, so the caller gets no signal.
     */
    public void openFullScreenAd()
    {
        try
        {
            Intent intent=new Intent(LocationTrackerHome.this, FullScreenAd.class);
            startActivity(intent);
        }
        catch(Exception e)
        {

        }
    }
    /**
     * Called when the app list has loaded, or after SplashDelayTask's wait: offers the more-apps
     * dialog in its Skip variant.
     */
    void refreshViews() {
        skipAllowed = true;
        showMoreAppsDialog();
    }

    /**
     * Called after the toggle starts the service: the update interval is computed once at class
     * load, so it is reassigned here from the index just read.
     */
    void onServiceStarted() {
        ServiceLocation.updateIntervalMs = ServiceLocation.computeUpdateInterval();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so back does not finish the activity here; it
        // only opens the more-apps dialog.
        showMoreAppsDialog();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_home);


        try {
            // Ad failures, such as a missing AdView, are swallowed so startup goes on.
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {

        }

        appContext = getApplicationContext();
        prefs = appContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Defaults: firstTime is true and the interval index is 0 when nothing has been saved yet.
        firstTime = prefs.getBoolean("firsttime", true);
        updateTimeIndex = prefs.getInt("time", 0);
        networkConnected = isNetworkConnected();
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // The Play services dialog is attempted only for the two statuses checkPlayServices
        // handles; other statuses skip it.
        if (status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {

            checkPlayServices();

        }
        checkLocationProviders();
        // First run: starts the service, announces it, and saves firsttime=false, isserviceon=true
        // and time=0. The local firstTime stays true for the rest of this call, so the restart
        // check below is skipped and the service is not started twice.
        if (firstTime) {
            startService(new Intent(this, ServiceLocation.class));
            Toast.makeText(getBaseContext(), "Location Updates are ON", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firsttime", false);
            editor.commit();
            editor.putBoolean("isserviceon", true);
            editor.commit();
            editor.putInt("time", 0);
            editor.commit();


        }
        // Read after the first-run writes, so it is true on a first run. On later runs the service
        // is started only if the saved flag is on and ServiceLocation.isRunning shows it is not
        // already up.
        serviceOn = prefs.getBoolean("isserviceon", false);
        if (!ServiceLocation.isRunning && !firstTime && serviceOn) {
            startService(new Intent(this, ServiceLocation.class));
        }
        GridView gridview = (GridView) findViewById(R.id.grid_view);
        gridview.setAdapter(new MenuGridAdapter(this));
        gridview.setOnItemClickListener(new HomeMenuItemClickListener(this));
        // The choice rests on networkConnected, which was set earlier in this method.
        if (networkConnected) {
            new AppListLoadTask(this).execute();
        } else {
            new SplashDelayTask(this).execute();
        }

    }
}
