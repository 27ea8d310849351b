/*
 * Drives ThemeReciever through ACTION_SET_THEME broadcasts and checks which font each switch
 * leaves in the default preferences. A theme whose assets hold DEFAULT.TTF becomes the
 * FontPackage. A theme with no assets keeps the theme change but sends FontPackage back to this
 * app, with FONT set to DEFAULT.TTF.
 */
package com.drabeto.keyboard.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeRecieverTest {

    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Broadcasts are delivered only when the main looper runs, so idle() must come before any
     * assertion on the receiver's effects.
     */
    void setTheme(String packageName) {
        app.sendBroadcast(new Intent(ThemeReciever.ACTION_SET_THEME).putExtra(ThemeReciever.PACKAGE_NAME, packageName));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void takesTheThemesOwnFontOnlyWhenItShipsOne() {
        // Marks this app's SoftKeyboard as the default input method before any theme is sent.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/.SoftKeyboard");
        install("com.drabeto.theme.neonblue");
        // its assets are this app's, which hold DEFAULT.TTF
        ShadowPackageManager.resources.put("com.drabeto.theme.neonblue", app.getResources());
        // redrose gets no resources entry, so it has no assets and no font of its own.
        install("com.drabeto.theme.redrose");

        setTheme("com.drabeto.theme.neonblue");
        assertEquals("com.drabeto.theme.neonblue", prefs.getString(Constant.FontPackage, null));

        setTheme("com.drabeto.theme.redrose");
        assertEquals("com.drabeto.theme.redrose", ResourceSupplier.getPackageName(app));
        // Switching to a theme without a font does not keep neonblue as FontPackage; it resets
        // FontPackage to this app.
        assertEquals(app.getPackageName(), prefs.getString(Constant.FontPackage, null));
        assertEquals("DEFAULT.TTF", prefs.getString(Constant.FONT, null));
    }
}
