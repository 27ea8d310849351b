/*
 * Drives ChangeThemeActivity end to end under Robolectric against a ThemeServer that the JVM
 * reaches through the http proxy properties. AsyncTasks run at once on the submitting thread and
 * are counted in tasks, and idle() lets their results and layout passes through on the main
 * looper. Themes count as installed when install() registers them with the shadow PackageManager.
 * With these, the tests check how the store drops installed packages from its lists, pages the
 * free list, reacts to a missing network or a failing server, and survives recreation.
 */
package com.drabeto.keyboard.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drabeto.neon.keyboard.ChangeFontActivity;
import com.drabeto.neon.keyboard.ChangeSoundActivity;
import com.drabeto.neon.keyboard.R;
import com.drabeto.neon.keyboard.SettingsActivity;
import com.drabeto.neon.keyboard.applytheme.ApplyThemeActivity;
import com.drabeto.themeserver.ThemeServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ChangeThemeActivityTest {

    /**
     * Package names of the two themes the tests install.
     */
    static final String PINK = "com.drabeto.theme.neonpink", ROSE = "com.drabeto.theme.redrose";
    ThemeServer server;
    Application app;
    /**
     * AsyncTasks submitted so far; the executor override increments it, so a test can prove
     * whether a fetch started.
     */
    int tasks;

    @Before
    public void setUp() {
        // The server's port is read back with port() and never fixed.
        server = ThemeServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // HttpURLConnection sends plain http requests through this proxy, so the local server
        // answers whatever host a store URL names; https requests would use the https proxy
        // properties instead.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // each AsyncTask runs at once; its results reach the main looper
        ShadowPausedAsyncTask.overrideExecutor(r -> { tasks++; r.run(); });
        app = RuntimeEnvironment.getApplication();
        // the store keeps what it fetched in static fields
        ChangeThemeActivity.arrList = null;
        // Resetting these keeps one test's lists and cache from reaching the next.
        ChangeThemeActivity.pagerarrList = null;
        ChangeThemeActivity.trendingPager_jsonarr = null;
        ChangeThemeActivity.trendingGrid_jsonarr = null;
        ChangeThemeActivity.mCache = null;
    }

    @After
    public void tearDown() {
        // Clearing the proxy keeps later tests in the same JVM from routing through a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Installs a theme app: a package with a launcher activity for the theme action. */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Launcher";
        // Registered for this exact action and category, so only a query for that intent finds the
        // theme.
        Intent intent = new Intent(app.getString(R.string.action_theme)).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, launcher);
    }

    static void idle() {
        // runs what is due and the next frames (layout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    ActivityController<ChangeThemeActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible; idle()
        // then delivers the fetch results.
        ActivityController<ChangeThemeActivity> controller =
                Robolectric.buildActivity(ChangeThemeActivity.class, intent).setup();
        idle();
        return controller;
    }

    ChangeThemeActivity open() {
        return open(new Intent(app, ChangeThemeActivity.class)).get();
    }

    /**
     * Reduces themes to package names in list order, so the lists compare with Arrays.asList.
     */
    static List<String> packages(List<ThemeDetails> themes) {
        List<String> names = new ArrayList<String>();
        for (ThemeDetails theme : themes)
            names.add(theme.getPackageName());
        return names;
    }

    @Test
    public void tabsFillFromServerLeavingOutInstalledThemes() {
        // Installed before the activity opens, so the first filtering already leaves PINK out.
        install(PINK);
        ChangeThemeActivity activity = open();

        List<String> pager = packages(activity.pagerarrList);
        List<String> grid = packages(activity.arrList);
        List<String> free = packages(activity.featuredarrList);
        assertEquals(Arrays.asList("com.drabeto.theme.neonblue", ROSE, "com.drabeto.theme.greenleaf"), pager);
        assertEquals(Arrays.asList("com.drabeto.theme.neonblue", "com.drabeto.theme.neongreen", ROSE,
                "com.drabeto.theme.heartgold", "com.drabeto.theme.oceanwave", "com.drabeto.theme.sunset"), grid);
        // page 1 of the free list without the installed theme and the one for a newer Android
        assertEquals(Arrays.asList("com.drabeto.theme.neonblue", "com.drabeto.theme.neongreen"), free);
        // The adapters hold the same counts as the lists: six grid cells, three pager pages and
        // two free rows.
        assertEquals(6, activity.trendingThemeFragment.themeGridView.getOriginalAdapter().getCount());
        assertEquals(3, activity.trendingThemeFragment.view_pager.getAdapter().getCount());
        assertEquals(2, activity.freeThemeFragment.listView.getAdapter().getCount());

        // Mine: this app and the installed theme; tapping one opens ApplyThemeActivity for it
        activity.viewPager.setCurrentItem(2, false);
        // Idling lets the pager create the Mine fragment for item 2 and lay out its grid.
        idle();
        GridView mine = (GridView) activity.mineThemeFragment.getView().findViewById(R.id.mine_grid);
        assertEquals(Arrays.asList(app.getPackageName(), PINK), activity.mineThemeFragment.installedThemeAdapter.installed);
        // Position 1 is PINK, after this app at position 0.
        mine.performItemClick(mine.getChildAt(1), 1, 1);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyThemeActivity.class.getName(), apply.getComponent().getClassName());
        // This is the same key InstalledThemeFragment builds from
        // ApplyThemeActivity.KB_PACKAGE_NAME.
        assertEquals(PINK, apply.getStringExtra("com.drabeto.neon.keyboard.PACKAGE_NAME"));
    }

    @Test
    public void freeListAsksNextPageUntilNoMoreItems() {
        ChangeThemeActivity activity = open();
        assertEquals(3, tasks); // pager, grid and page 1 of the free list
        int[] sizes = {3, 6, 8, 8}; // page 1, 2 and 3, then no more asks
        for (int page = 0; page < sizes.length; page++) {
            assertEquals(sizes[page], activity.featuredarrList.size());
            // Selecting the last row scrolls to the list's end, which asks for the next page; idle
            // delivers that page before the next size check.
            activity.freeThemeFragment.listView.setSelection(activity.featuredarrList.size() - 1);
            idle();
        }
        // Five tasks are the first three plus pages 2 and 3; after page 3 moreitems is false, and
        // the last selections start nothing.
        assertEquals(5, tasks);
        assertFalse(activity.moreitems);
    }

    @Test
    public void installedThemeLeavesPagerAndGridOnly() {
        install(PINK);
        ActivityController<ChangeThemeActivity> controller = open(new Intent(app, ChangeThemeActivity.class));
        ChangeThemeActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        // tap the pager's Red Rose page: its store page opens
        ViewGroup pages = activity.trendingThemeFragment.view_pager;
        // The pager's children are its created pages, not necessarily in list order, so each one
        // is clicked until the started intent names ROSE.
        Intent store = null;
        for (int i = 0; i < pages.getChildCount() && (store == null || !store.getDataString().contains(ROSE)); i++) {
            pages.getChildAt(i).performClick();
            store = shadow.getNextStartedActivity();
        }
        // The store link is a market URL for ROSE with a referrer parameter.
        assertTrue(store.getDataString().startsWith("market://details?id=" + ROSE + "&referrer="));

        install(ROSE);
        // Pausing and resuming makes the activity look at the installed packages again, and ROSE
        // then leaves both the pager and the grid.
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("com.drabeto.theme.neonblue", "com.drabeto.theme.greenleaf"),
                packages(activity.pagerarrList));
        assertEquals(Arrays.asList("com.drabeto.theme.neonblue", "com.drabeto.theme.neongreen",
                "com.drabeto.theme.heartgold", "com.drabeto.theme.oceanwave", "com.drabeto.theme.sunset"),
                packages(activity.arrList));
    }

    @Test
    public void sendIntentAddsPackageToInstalledList() {
        String sent = "com.drabeto.theme.oceanwave";
        // An ACTION_SEND with plain text whose EXTRA_TEXT is a package name.
        Intent send = new Intent(app, ChangeThemeActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, sent);
        ChangeThemeActivity activity = open(send).get();
        // The package joins the list saved under Constant.INSTALLED_PACKAGES although the test
        // never installs it; without APPLY the store stays open.
        assertTrue(Arrays.asList(activity.loadArray(Constant.INSTALLED_PACKAGES, app)).contains(sent));
        assertFalse(activity.isFinishing());

        // with APPLY it is also the chosen theme, and the store closes
        ChangeThemeActivity apply = open(send.putExtra("APPLY", true)).get();
        // The same intent, with APPLY added, opens a second activity that stores the package as
        // the PACKAGE preference and finishes.
        assertEquals(sent, PreferenceManager.getDefaultSharedPreferences(app).getString("PACKAGE", null));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void drawerEntriesStartWhatTheyName() {
        // a share target for the Share entry's chooser
        ResolveInfo target = new ResolveInfo();
        // Gives the Share entry's text/html ACTION_SEND a target the shadow PackageManager can
        // resolve.
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/html"), target);
        ChangeThemeActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.menu).performClick();
        // The drawer slides in over frames that only drawing advances, so frames() draws the
        // window repeatedly before the check.
        frames(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.listview));

        // Indexed by drawer entry 1 to 6; slot 0 stays empty because Home starts nothing.
        String[] started = new String[7];
        for (int row = 1; row <= 6; row++) {
            row(activity, row).performClick();
            Intent intent = shadow.getNextStartedActivity();
            // Explicit intents are recorded by class name, all others as action plus data.
            started[row] = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction() + " " + intent.getDataString();
            // For a chooser, the wrapped intent's shared text is recorded instead.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction()))
                started[row] = ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        assertEquals(ChangeSoundActivity.class.getName(), started[1]);
        assertEquals(ChangeFontActivity.class.getName(), started[2]);
        assertEquals(SettingsActivity.class.getName(), started[3]);
        // Entry 4 shares text ending in this app's web store details URL, 5 opens its market page
        // and 6 a developer page.
        assertTrue(started[4].endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), started[5]);
        assertTrue(started[6].startsWith(Intent.ACTION_VIEW + " https://play.google.com/store/apps/developer?id="));

        // Home closes the drawer
        row(activity, 0).performClick();
        // Home only closes the drawer, which is checked after the slide has run again.
        frames(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.listview));
    }

    /** Runs the frames of the drawer's slide: here nothing draws the window unless asked. */
    static void frames(ChangeThemeActivity activity) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // Sixty rounds of 50 ms idling plus a draw, about 3 s of looper time, cover the whole
        // slide.
        for (int i = 0; i < 60; i++) {
            idle();
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The drawer's row for an entry (the list's header comes first). */
    static View row(ChangeThemeActivity activity, int entry) {
        // getChildAt counts visible children only: entry 2 is child 3 when the first visible
        // position is 0, and child 1 when it is 2.
        return activity.listview.getChildAt(entry + 1 - activity.listview.getFirstVisiblePosition());
    }

    @Test
    public void noNetworkOrFailingServerShowsMessageAndReloadAsksAgain() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ChangeThemeActivity activity = open();
        // Without a network, no fetch starts at all.
        assertEquals(0, tasks);
        assertEquals("No Internet Connection", activity.trendingThemeFragment.no_internet.getText().toString());
        assertEquals(View.VISIBLE, activity.trendingThemeFragment.rel_netconnect.getVisibility());
        assertEquals("No Internet Connection", activity.freeThemeFragment.no_internet.getText().toString());
        assertEquals(View.VISIBLE, activity.freeThemeFragment.rel_netconnect.getVisibility());

        // back online, but the server fails: the tabs say so and offer Reload
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the server stopped, every fetch fails, and both tabs report it as Error while
        // retrieving data.
        server.stop();
        activity.trendingThemeFragment.reload.performClick();
        // The free tab's reload button is found inside its message area; the trending tab has a
        // field for it.
        activity.freeThemeFragment.rel_netconnect.findViewById(R.id.reload).performClick();
        idle();
        assertTrue(activity.trendingThemeFragment.no_internet.getText().toString().startsWith("Error while retrieving data"));
        assertEquals(View.VISIBLE, activity.trendingThemeFragment.rel_netconnect.getVisibility());
        assertTrue(activity.freeThemeFragment.no_internet.getText().toString().startsWith("Error while retrieving data"));
        assertEquals(View.VISIBLE, activity.freeThemeFragment.rel_netconnect.getVisibility());

        // the server is back: Reload fills the tabs
        server = ThemeServer.start(0);
        // The new server may take another port, so the proxy setting follows it.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        activity.trendingThemeFragment.reload.performClick();
        activity.freeThemeFragment.rel_netconnect.findViewById(R.id.reload).performClick();
        idle();
        assertFalse(activity.arrList.isEmpty());
        assertFalse(activity.featuredarrList.isEmpty());
        // With the data in, the trending tab's message area is gone again.
        assertEquals(View.GONE, activity.trendingThemeFragment.rel_netconnect.getVisibility());
    }

    @Test
    public void loadArrayDropsPackagesNoLongerInstalled() {
        ChangeThemeActivity activity = open();
        // Saves two names under the key themes, one of them never installed, and gives each a
        // boolean preference.
        activity.saveArray(new Object[]{app.getPackageName(), "com.drabeto.theme.gone"}, "themes", app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean(app.getPackageName(), true).putBoolean("com.drabeto.theme.gone", true).commit();

        // loadArray removes the boolean of each saved package the PackageManager doesn't know and
        // keeps this app's own.
        activity.loadArray("themes", app);
        assertTrue(prefs.contains(app.getPackageName()));
        assertFalse(prefs.contains("com.drabeto.theme.gone"));
    }

    @Test
    public void storeRebuiltByTheSystemKeepsItsTabs() {
        ActivityController<ChangeThemeActivity> controller = open(new Intent(app, ChangeThemeActivity.class));
        // Tab 1 is chosen so the test can check that recreation keeps it.
        controller.get().viewPager.setCurrentItem(1, false);
        controller.recreate(); // as on rotation
        idle();
        ChangeThemeActivity activity = controller.get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(6, activity.trendingThemeFragment.themeGridView.getOriginalAdapter().getCount());
        // Nothing is installed here, so the pager shows four pages and the free list three rows,
        // where the first test, with PINK installed, got three and two.
        assertEquals(4, activity.trendingThemeFragment.view_pager.getAdapter().getCount());
        assertEquals(3, activity.freeThemeFragment.listView.getAdapter().getCount());
    }

    @Test
    public void freeTabWithoutItsListOffersReloadAgain() {
        ChangeThemeActivity activity = open();
        FreeThemeFragment free = new FreeThemeFragment(); // as the system makes it
        // commitNow attaches the fragment synchronously, so its views exist for the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, free).commitNow();
        // Made without a list, the tab shows its reload area at once, and reloading leaves it
        // shown.
        assertEquals(View.VISIBLE, free.rel_netconnect.getVisibility());
        free.rel_netconnect.findViewById(R.id.reload).performClick();
        idle();
        assertEquals(View.VISIBLE, free.rel_netconnect.getVisibility());
    }

    @Test
    public void loadedImageGoesToItsCellInTheScrolledGrid() {
        ChangeThemeActivity activity = open();
        // A fresh Cache gives updateGridView one to use, since setUp cleared the static.
        ChangeThemeActivity.mCache = new Cache();
        GridView grid = activity.trendingThemeFragment.themeGridView;
        grid.setSelection(7);
        idle();
        // Selecting item 7 scrolls the grid so that item 2 is the first visible.
        assertEquals(2, grid.getFirstVisiblePosition());
        activity.updateGridView(3, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Position 3 minus first visible 2 is child 1, so the animation proves the image reached
        // the cell now showing position 3.
        assertNotNull(grid.getChildAt(1).findViewById(R.id.item).getAnimation());
    }

    @Test
    public void cacheMissWithoutPositionStartsNoDownload() {
        new Cache().loadBitmap(null, null, "http://www.keyboardhost.example/image/1.png", new ListImageView(app),
                false, 1f, null, true);
        // A URL not yet cached is a miss, and with these arguments it starts no AsyncTask.
        assertEquals(0, tasks);
    }
}
