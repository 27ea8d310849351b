/*
 * Exercises ChangeFontActivity with KeyFontService bound in-process. The first launch runs the
 * service's font scan, saves the result as the SYS_FONTS string array in default preferences and
 * sets FontsBroadcasted. Later launches read that array back without starting the service. Each
 * saved entry has the form package:name:path. The scan waits in scans until firstLaunch runs it;
 * the main looper is then idled so the results reach the list adapter. Tapping a row stores the
 * font's name, package and path and moves the tick to that row.
 */
package com.drabeto.neon.keyboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeFontActivityTest {

    /**
     * This app's package, which is the first field of every expected font entry.
     */
    private static final String PACKAGE = "com.drabeto.neon.keyboard";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * Collects the AsyncTask work handed to the overridden executor, so each test decides when the
     * scan runs.
     */
    private final List<Runnable> scans = new ArrayList<>();

    /** The bound service is one Robolectric built; its scan of other apps waits in scans. Another
     *  launcher app is installed for it to walk (Robolectric gives it no assets of its own). */
    @Before
    public void bindTheFontService() {
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.app";
        PackageInfo otherPackage = new PackageInfo();
        otherPackage.packageName = "com.other.app";
        shadowOf(context.getPackageManager()).installPackage(otherPackage);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), other);
        // This must be set before anything starts the scan; otherwise the task would go to the
        // default executor instead of scans.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        KeyFontService service = Robolectric.buildService(KeyFontService.class).create().get();
        // From here on, bindService for this component hands back the binder of the service built
        // just above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, KeyFontService.class), service.onBind(null));
    }

    /**
     * The order matters: setupActivity binds and queues the scan, the queued runnables do its
     * background work, and idling the main looper delivers the results to the UI.
     */
    private ChangeFontActivity firstLaunch() {
        ChangeFontActivity activity = Robolectric.setupActivity(ChangeFontActivity.class);
        scans.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * A ListView's children are only its visible rows, so the adapter position is shifted by
     * getFirstVisiblePosition before getChildAt.
     */
    private static View row(ChangeFontActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.rel_font);
    }

    @Test
    public void theFirstLaunchScansThisAppsFontsAndSavesTheList() {
        ChangeFontActivity activity = firstLaunch();

        assertTrue(preferences.getBoolean("FontsBroadcasted", false));
        // The other app adds no fonts, so only this app's two asset fonts appear, each with its
        // name and path equal.
        assertArrayEquals(new String[]{PACKAGE + ":DEFAULT.TTF:DEFAULT.TTF",
                        PACKAGE + ":YoureInvited.otf:YoureInvited.otf"},
                activity.loadingArray("SYS_FONTS", activity));
        assertEquals(2, activity.mAdapter.getCount());
        // Row 0, DEFAULT.TTF, has its font container hidden, while row 1 shows YoureInvited
        // without the file extension.
        assertEquals(View.GONE, row(activity, 0).getVisibility());
        assertEquals("YoureInvited", ((TextView) row(activity, 1).findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void tappingAFontStoresItsNamePackageAndPathAndMovesTheTick() {
        ChangeFontActivity activity = firstLaunch();

        row(activity, 1).performClick();
        // the tapped row is refreshed at once, before the list lays its rows out again
        assertEquals(View.VISIBLE, row(activity, 1).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.tick).getVisibility());
        // Idling lets the list lay out its rows again, after which the tick must still be on row
        // 1.
        shadowOf(getMainLooper()).idle();

        // FONT and FontPath both hold the file name here, because the saved entry has identical
        // name and path fields.
        assertEquals("YoureInvited.otf", preferences.getString(Constant.FONT, null));
        assertEquals(PACKAGE, preferences.getString(Constant.FontPackage, null));
        assertEquals("YoureInvited.otf", preferences.getString(Constant.FontPath, null));
        assertEquals(View.VISIBLE, row(activity, 1).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.tick).getVisibility());
    }

    @Test
    public void closingTheScreenReleasesTheFontService() {
        ActivityController<ChangeFontActivity> controller = Robolectric.buildActivity(ChangeFontActivity.class).setup();
        shadowOf(getMainLooper()).idle();

        // Destroying the activity must unbind, leaving no service connection registered with the
        // application.
        controller.destroy();

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aLaterLaunchReadsTheSavedListWithoutScanning() {
        // Writes the saved form by hand: a SYS_FONTS_size count plus one SYS_FONTS_i key per
        // index.
        preferences.edit().putBoolean("FontsBroadcasted", true).putInt("SYS_FONTS_size", 2)
                .putString("SYS_FONTS_0", PACKAGE + ":DEFAULT.TTF:DEFAULT.TTF")
                .putString("SYS_FONTS_1", PACKAGE + ":YoureInvited.otf:YoureInvited.otf").commit();

        ChangeFontActivity activity = Robolectric.setupActivity(ChangeFontActivity.class);

        assertEquals(2, activity.mAdapter.getCount());
        assertEquals("YoureInvited.otf", activity.fonts.get(1).getFontName());
        // No service start is recorded, so the activity must have used the saved list.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void savedArraysComeBackAtTheirLastLengthAndMissingOnesEmpty() {
        preferences.edit().putBoolean("FontsBroadcasted", true).commit();
        ChangeFontActivity activity = Robolectric.setupActivity(ChangeFontActivity.class);
        // With FontsBroadcasted set and nothing saved, the array comes back with length 0 rather
        // than as null.
        assertEquals(0, activity.loadingArray("SYS_FONTS", activity).length);

        activity.savingArray(new String[]{"a", "b", "c"}, "LIST", activity);
        // Saving the shorter array rewrites the size to 1, so the stale b and c under higher
        // indices are never read back.
        activity.savingArray(new String[]{"d"}, "LIST", activity);

        assertArrayEquals(new String[]{"d"}, activity.loadingArray("LIST", activity));
    }
}
