/*
 * Tests ApplyThemeActivity against a local ThemeServer. setUp starts the server on a free port and
 * points the http proxy properties at it so the activity's HTTP requests reach it. It also makes
 * AsyncTask work run inline; tearDown undoes both and stops the server. Helpers install packages
 * into the shadow package manager, open the activity for this app's own theme, press apply and
 * count UPDATE_KEYS broadcasts. The tests cover the strip of themes offered from the server, what
 * applying a theme writes, and that applying the same theme twice changes nothing.
 */
package com.drabeto.neon.keyboard.applytheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.LinearLayout;


import com.drabeto.keyboard.store.Constant;
import com.drabeto.keyboard.store.ThemeDetails;
import com.drabeto.keyboard.store.ThemeReciever;
import com.drabeto.neon.keyboard.LaunchActivity;
import com.drabeto.neon.keyboard.R;
import com.drabeto.themeserver.ThemeServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeActivityTest {

    /**
     * A theme package that is served by the server and also installed in some tests, where it
     * stands as the currently set theme.
     */
    static final String OTHER_THEME = "com.drabeto.theme.neonblue";
    ThemeServer server;
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Port 0 lets the server choose a free port, which port() then reports for the proxy
        // setting.
        server = ThemeServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // AsyncTask work runs on the calling thread, so the strip's load finishes inside setup()
        // unless a test swaps the executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Installing makes the package visible to the package manager, so the activity treats the
        // theme as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** ApplyThemeActivity for this app's own theme, as InstalledThemeFragment opens it. */
    ApplyThemeActivity openOwnTheme() {
        // The extras carry the package name and the app name.
        Intent intent = new Intent(app, ApplyThemeActivity.class)
                .putExtra(ThemeReciever.PACKAGE_NAME, app.getPackageName())
                .putExtra("APP_NAME", app.getString(R.string.app_name));
        return Robolectric.buildActivity(ApplyThemeActivity.class, intent).setup().get();
    }

    void apply(ApplyThemeActivity activity) {
        activity.findViewById(R.id.apply_theme_button).performClick();
        // Idling runs whatever the click posted, such as broadcasts, toasts or a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts only ACTION_UPDATE_KEYS among every broadcast the application has sent so far.
     */
    int updateKeysBroadcasts() {
        int count = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if (ThemeReciever.ACTION_UPDATE_KEYS.equals(sent.getAction())) count++;
        return count;
    }

    @Test
    public void stripFillsWithTheServersThemesOfTheCategoryNotInstalled() {
        // neonpink is installed, so it must be left out of the strip.
        install("com.drabeto.theme.neonpink");

        ApplyThemeActivity activity = openOwnTheme();

        // category "neon" (the app's own): this app and the installed theme are left out
        List<String> packages = new ArrayList<String>();
        // latestArrList holds the themes shown, in the order the server returns them.
        for (ThemeDetails theme : activity.latestArrList) packages.add(theme.getPackageName());
        assertEquals(Arrays.asList("com.drabeto.theme.neonblue", "com.drabeto.theme.neongreen",
                "com.drabeto.theme.neonfuture"), packages);
        // a card each, then the More tile
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.linear)).getChildCount());
    }

    @Test
    public void aThemeWithoutAPreviewOpensAndAScreenOpenedWhileAnotherLoadsFillsItsOwnStrip() {
        // A theme opened by package alone, without APP_NAME, still builds, and reports the package
        // from its intent.
        install(OTHER_THEME);
        Intent intent = new Intent(app, ApplyThemeActivity.class).putExtra(ThemeReciever.PACKAGE_NAME, OTHER_THEME);
        assertEquals(OTHER_THEME, Robolectric.buildActivity(ApplyThemeActivity.class, intent).setup().get()
                .getThemePackageName());

        List<Runnable> loads = new ArrayList<Runnable>();
        // Loads are queued instead of run, so both screens exist before either load starts.
        // Running the loads afterwards must fill each screen's own strip with four children.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ApplyThemeActivity first = openOwnTheme();
        ApplyThemeActivity second = openOwnTheme();
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, ((LinearLayout) first.findViewById(R.id.linear)).getChildCount());
        assertEquals(4, ((LinearLayout) second.findViewById(R.id.linear)).getChildCount());
    }

    @Test
    public void applySetsThemeAndItsFontClearsBackgroundAndUpdatesKeys() {
        install(OTHER_THEME);
        // Another input method is the default, so applying the theme is expected to send the user
        // to onboarding.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.example.ime/.OtherIme");
        // Preferences as if another theme, its font and a background image were set, so each one
        // must be overwritten or cleared.
        prefs.edit().putString(ThemeReciever.PACKAGE_NAME, OTHER_THEME).putString(Constant.FontPackage, OTHER_THEME)
                .putString(Constant.FONT, "other.ttf").putString("P_BG_PATH", "bg.png").putBoolean("SET_BG_P", true)
                .commit();

        apply(openOwnTheme());

        // After one apply, this app's package is the stored theme.
        assertEquals(app.getPackageName(), prefs.getString(ThemeReciever.PACKAGE_NAME, null));
        // this app's assets hold DEFAULT.TTF
        assertEquals(app.getPackageName(), prefs.getString(Constant.FontPackage, null));
        assertEquals("DEFAULT.TTF", prefs.getString(Constant.FONT, null));
        // The background path is removed, its flag is false, and exactly one UPDATE_KEYS broadcast
        // was sent.
        assertNull(prefs.getString("P_BG_PATH", null));
        assertFalse(prefs.getBoolean("SET_BG_P", true));
        assertEquals(1, updateKeysBroadcasts());
        // not the default keyboard: onboarding opens
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyingTheCurrentThemeAgainChangesNothing() {
        install(OTHER_THEME);
        // This app's keyboard is the default input method, so no onboarding screen interferes.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/.SoftKeyboard");
        // The first apply switches from OTHER_THEME to this app's theme. Background prefs are set
        // only afterwards, so the second apply has something it could clear.
        prefs.edit().putString(ThemeReciever.PACKAGE_NAME, OTHER_THEME).commit();
        ApplyThemeActivity activity = openOwnTheme();
        apply(activity);
        prefs.edit().putString("P_BG_PATH", "bg.png").putBoolean("SET_BG_P", true).commit();
        Map<String, ?> before = new HashMap<String, Object>(prefs.getAll());

        // Applying the already set theme must leave every preference untouched, send no further
        // broadcast and show the "Theme already Set" toast.
        apply(activity);

        assertEquals(before, prefs.getAll());
        assertEquals(1, updateKeysBroadcasts());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Theme already Set"));
    }
}
