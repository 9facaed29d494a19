/*
 * Robolectric tests for the three settings screens: the preference screen opened from the home
 * grid, the screen built from spinners, and the user settings screen. Each test drives a screen's
 * listeners and then reads the stored int preferences, the location rows in LocationDao, the
 * latest toast, the latest dialog, or the next started intent. The private helpers call preference
 * listeners directly, add one history row, and answer the clear-history dialog. setUp gives each
 * test a fresh app in which the first-run flag is already off.
 */
package com.melladex.gpsroutefinder;

import static com.melladex.gpsroutefinder.AppTestSupport.app;
import static com.melladex.gpsroutefinder.AppTestSupport.idle;
import static com.melladex.gpsroutefinder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.GridView;

import com.melladex.gpsroutefinder.data.LocationDao;
import com.melladex.gpsroutefinder.data.LocationEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The preference screen, the spinner screen and the user settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Every rate action on all three screens is expected to open this exact store URI.
     */
    static final String STORE_PAGE = "market://details?id=com.melladex.gpsroutefinder";

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // This is written before any activity is built, so each screen starts past the first-run
        // state.
        prefs().edit().putBoolean("firsttime", false).commit();
    }

    @Test
    public void gridOpensSettingWhichStoresEachChoiceAsAnIndex() {
        LocationTrackerHome home = Robolectric.buildActivity(LocationTrackerHome.class).setup().get();
        idle();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        // Position 5 of the home grid is the entry that leads to the Setting preference screen.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Setting.class.getName(), open.getComponent().getClassName());
        // The Setting activity is built from the captured intent, so it runs with the same extras
        // that the grid sent.
        Setting setting = Robolectric.buildActivity(Setting.class, open).setup().get();

        // Each preference stores the position of the chosen entry as an int, not the entry's
        // string value. For example, choosing index 3 of mapType leaves 3 under that key.
        choose(setting, "mapType", 3);
        choose(setting, "time", 6);
        choose(setting, "network", 1);
        assertEquals(3, prefs().getInt("mapType", -1));
        assertEquals(6, prefs().getInt("time", -1));
        assertEquals(1, prefs().getInt("network", -1));

        click(setting, "rate");
        assertEquals(STORE_PAGE, shadowOf(setting).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingClearsHistoryOnlyOnYes() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        addRow();
        click(setting, "cleardata");
        answerClearDialog(AlertDialog.BUTTON_NEGATIVE);
        // The negative answer must leave the single added row in place.
        assertEquals(1, new LocationDao(app()).getAllLocations().size());

        click(setting, "cleardata");
        answerClearDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Your Location history has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new LocationDao(app()).getAllLocations().size());
    }

    @Test
    public void spinnerScreenStoresPositionsClearsHistoryAndRates() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.mapSpinner.setSelection(2);
        settings.networkSpinner.setSelection(2);
        settings.timeSpinner.setSelection(5);
        // The looper has to run before onItemSelected reaches the listeners. Only after that are
        // the three positions written and the restart toast shown.
        idle();
        assertEquals(2, prefs().getInt("mapType", -1));
        assertEquals(2, prefs().getInt("network", -1));
        assertEquals(5, prefs().getInt("time", -1));
        assertEquals("Please Restart the Service", ShadowToast.getTextOfLatestToast());

        addRow();
        settings.clearDataButton.performClick();
        answerClearDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, new LocationDao(app()).getAllLocations().size());
        settings.clearDataButton.performClick();
        answerClearDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new LocationDao(app()).getAllLocations().size());

        settings.rateButton.performClick();
        assertEquals(STORE_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void userSettingsOpenRatingLocationSettingsAndPublisherSearch() {
        UserSettingActivity user = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(user, "ratepref");
        assertEquals(STORE_PAGE, shadowOf(user).getNextStartedActivity().getDataString());
        click(user, "location");
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(user).getNextStartedActivity().getAction());
        click(user, "mnl");
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(user).getNextStartedActivity().getDataString());
    }

    /**
     * This skips the list dialog and hands the change listener the entry value at the given index,
     * just as a real pick would. It needs a ListPreference under the key that has a change
     * listener set, or it fails with a cast error or a null.
     */
    private static void choose(PreferenceActivity screen, String key, int index) {
        ListPreference list = (ListPreference) screen.findPreference(key);
        list.getOnPreferenceChangeListener().onPreferenceChange(list, list.getEntryValues()[index].toString());
    }

    /**
     * This calls the preference's click listener directly, so the test never depends on the layout
     * of the preference list.
     */
    private static void click(PreferenceActivity screen, String key) {
        Preference preference = screen.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    private static void addRow() {
        new LocationDao(app()).addLocation(new LocationEntry("1 Main St", "01-12-2026", "10:00", "12.0", "77.0"));
    }

    private static void answerClearDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest dialog really is the clear-history prompt and not
        // some other dialog.
        assertEquals("Clear Location History", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Running the looper after the click lets any posted deletion and its toast finish before
        // the caller counts rows.
        idle();
    }
}
