package com.drabeto.keyboard.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceSupplierTest {

    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void themeWithoutAResourceGivesTheAppsOwn() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.drabeto.theme.neonblue";
        shadowOf(app.getPackageManager()).installPackage(info);
        ResourceSupplier.setPackageName("com.drabeto.theme.neonblue", app);

        assertEquals("com.drabeto.theme.neonblue", ResourceSupplier.getPackageName(app));
        assertEquals(app.getString(com.drabeto.neon.keyboard.R.string.category),
                ResourceSupplier.getStringResourse("category", app));
        assertEquals(app.getResources().getInteger(com.drabeto.neon.keyboard.R.integer.key_click_padding_top),
                ResourceSupplier.getIntegerResourse("key_click_padding_top", app));
        assertNotNull(ResourceSupplier.getResourseDrawable("preview", app));
    }

    @Test
    public void themeNoLongerInstalledGivesTheAppItself() {
        prefs.edit().putString(ThemeReciever.PACKAGE_NAME, "com.drabeto.theme.removed").commit();

        assertEquals(app.getPackageName(), ResourceSupplier.getPackageName(app));
        assertEquals(app.getPackageName(), prefs.getString(ThemeReciever.PACKAGE_NAME, null));
        assertSame(app.getResources(), ResourceSupplier.getResourses(app, "com.drabeto.theme.removed"));
    }
}
