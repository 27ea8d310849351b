/*
 * Clicks each button of MainActivity and checks what it starts. Enable opens the input method
 * settings and settings opens SettingsActivity. Select, store and menu start no activity. Rate
 * shows a dialog whose positive button opens this app's market page.
 */
package com.drabeto.neon.keyboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.enable_button).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the click
        // just made.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadow.getNextStartedActivity().getAction());

        activity.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        // The picker is the system's own window; the ad stand-ins open nothing.
        activity.findViewById(R.id.select_button).performClick();
        activity.findViewById(R.id.store_button).performClick();
        activity.findViewById(R.id.menu).performClick();
        // One null check covers all three clicks, because every earlier intent has already been
        // consumed.
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.rate_button).performClick();
        AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog button posts before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI carries this app's package as its id parameter.
        assertEquals("market://details?id=com.drabeto.neon.keyboard", store.getDataString());
    }
}
