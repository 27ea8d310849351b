/*
 * Drives SettingsActivity under Robolectric and checks that each control writes state that a
 * freshly created second instance then shows. Each test sets up the activity and acts on one view.
 * It then checks the default shared preferences, KeyboardFactory's enabled keyboards or the static
 * FancySoftKeyboard.currentLang. Finally it sets up a new activity to prove the value came back
 * from storage and not from the old views.
 */
package com.drabeto.neon.keyboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.drabeto.fancysoftkeyboard.FancySoftKeyboard;
import com.drabeto.fancysoftkeyboard.keyboards.KeyboardFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The application's default preferences, the store the activity writes to, so each assertion
     * reads what a click actually persisted.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void backToEnglish() {
        // currentLang is static and outlives a test, so without this reset the language picked
        // below would carry into later tests.
        FancySoftKeyboard.currentLang = 0;
    }

    /**
     * Id of the first enabled keyboard; after a language is picked exactly one keyboard is
     * expected, so index 0 is the only entry.
     */
    private String enabledKeyboard() {
        return KeyboardFactory.getEnabledKeyboards(RuntimeEnvironment.getApplication()).get(0).getId();
    }

    @Test
    public void aToggleStoresItsPreferenceAndShowsItOnTheNextStart() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        CompoundButton suggestions = activity.findViewById(R.id.checkBox3);
        // On an empty preference store the suggestions box starts checked, so one click turns it
        // off and must store false under the suggestions key.
        assertTrue(suggestions.isChecked());

        suggestions.performClick();
        assertFalse(preferences.getBoolean("com.drabeto.neon.keyboard.SHOW_SUGGESTIONS", true));

        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        // A new instance shows the stored false, which proves the box is filled from preferences
        // on creation.
        assertFalse(((CompoundButton) again.findViewById(R.id.checkBox3)).isChecked());
    }

    @Test
    public void pickingALanguageEnablesOnlyItsKeyboardAndLongPressSwapsThePair() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        CompoundButton longPress = activity.findViewById(R.id.checkBox6);
        Spinner spinner = activity.findViewById(R.id.spinner);

        // Position 4 is the entry later read back as "French". The selection listener runs through
        // the main looper, so it is idled before the checks.
        spinner.setSelection(4);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, FancySoftKeyboard.currentLang);
        // With long press on, the language is enabled as its long-press variant, and it is the
        // only keyboard enabled.
        assertEquals("keyboard_french_long_press", enabledKeyboard());
        assertEquals(1, KeyboardFactory.getEnabledKeyboards(activity).size());

        // Turning long press off swaps to the plain French keyboard and stores false under the
        // long-press keyboard's id.
        longPress.performClick();
        assertEquals("keyboard_french", enabledKeyboard());
        assertFalse(preferences.getBoolean("keyboard_french_long_press", true));

        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("French", ((Spinner) again.findViewById(R.id.spinner)).getSelectedItem());
    }

    @Test
    public void theContactsRowShowsOnlyWhileContactsAreNotGrantedAndOpensTheDialog() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        View contacts = activity.findViewById(R.id.linear_contacts);
        // No runtime permission is granted at first, so the row is visible, and clicking it must
        // show a dialog.
        assertEquals(View.VISIBLE, contacts.getVisibility());
        contacts.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // Once READ_CONTACTS is granted, a newly created activity hides the row entirely with
        // GONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SettingsActivity granted = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(View.GONE, granted.findViewById(R.id.linear_contacts).getVisibility());
    }
}
