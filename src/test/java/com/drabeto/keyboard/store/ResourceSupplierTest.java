/*
 * Checks, under Robolectric, how ResourceSupplier chooses the package whose resources the keyboard
 * reads. A theme recorded with setPackageName is kept while it is installed in the shadow package
 * manager. Lookups against an installed theme that has no matching resource return this app's own
 * values and R ids. A recorded theme that is no longer installed is replaced by the app's own
 * package, both in the answer and in the default shared preferences. Each test builds its packages
 * and preferences itself, starting from the fresh application Robolectric gives every test.
 */
package com.drabeto.keyboard.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.drabeto.neon.keyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceSupplierTest {

    /**
     * Both are fetched again in setUp before every test, because each test runs against a newly
     * built application.
     */
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Registers a bare PackageInfo, so the package manager reports the package as installed even
     * though it carries no resources or assets.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void themeWithoutAResourceGivesTheAppsOwn() {
        install("com.drabeto.theme.neonblue");
        ResourceSupplier.setPackageName("com.drabeto.theme.neonblue", app);

        assertEquals("com.drabeto.theme.neonblue", ResourceSupplier.getPackageName(app));
        assertEquals(app.getString(com.drabeto.neon.keyboard.R.string.category),
                ResourceSupplier.getStringResourse("category", app));
        assertEquals(app.getResources().getInteger(com.drabeto.neon.keyboard.R.integer.key_click_padding_top),
                ResourceSupplier.getIntegerResourse("key_click_padding_top", app));
        assertNotNull(ResourceSupplier.getResourseDrawable("preview", app));
        // The id returned is this app's R.drawable id, not an id resolved inside the theme
        // package.
        assertEquals(R.drawable.preview, ResourceSupplier.getResourseId("preview", app, "com.drabeto.theme.neonblue"));
        assertEquals(R.integer.key_click_padding_top,
                ResourceSupplier.getIntegerId("key_click_padding_top", app, "com.drabeto.theme.neonblue"));
        assertEquals(R.color.key_text_color, ResourceSupplier.getColorId("key_text_color", app, "com.drabeto.theme.neonblue"));
    }

    @Test
    public void themeWithoutBackgroundsHasNone() {
        install("com.drabeto.theme.neonblue");
        // A theme without backgrounds yields an empty array rather than null, so callers can read
        // its length directly.
        assertEquals(0, ResourceSupplier.getBackgroundList(app, "com.drabeto.theme.neonblue").length);
    }

    @Test
    public void lastThemeLeavesTheCurrentOne() {
        install("com.drabeto.theme.neonblue");
        install("com.drabeto.theme.neonpink");
        ResourceSupplier.setPackageName("com.drabeto.theme.neonblue", app);
        // Recording a last package name does not replace the current one, so getPackageName must
        // still read neonblue.
        ResourceSupplier.setLastPackageName("com.drabeto.theme.neonpink", app);
        assertEquals("com.drabeto.theme.neonblue", ResourceSupplier.getPackageName(app));
    }

    @Test
    public void themeNotInstalledHasNoAssets() {
        // The package was never installed: asset listing answers false and the id lookup answers
        // null instead of throwing.
        assertFalse(ResourceSupplier.listAssetFiles(app, "", "com.drabeto.theme.removed"));
        assertNull(ResourceSupplier.getAssetId("", app, "com.drabeto.theme.removed"));
    }

    @Test
    public void themeNoLongerInstalledGivesTheAppItself() {
        // The preference names a package this test never installs, which forces the fallback to
        // the app itself.
        prefs.edit().putString(ThemeReciever.PACKAGE_NAME, "com.drabeto.theme.removed").commit();

        assertEquals(app.getPackageName(), ResourceSupplier.getPackageName(app));
        // The fallback is written back, so later reads of PACKAGE_NAME no longer see the removed
        // package.
        assertEquals(app.getPackageName(), prefs.getString(ThemeReciever.PACKAGE_NAME, null));
        // assertSame requires the very Resources object of the application, not an equal one.
        assertSame(app.getResources(), ResourceSupplier.getResourses(app, "com.drabeto.theme.removed"));
    }
}
