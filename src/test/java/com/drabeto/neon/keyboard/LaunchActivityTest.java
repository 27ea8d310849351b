/*
 * Walks the onboarding of LaunchActivity. Step 1 opens the system's input method settings. Once
 * the keyboard is enabled, step 2 shows the picker. An INPUT_METHOD_CHANGED broadcast with this
 * keyboard as the default then opens ChangeThemeActivity and finishes the launcher. A second test
 * grants contacts permission and checks that the launch imports contact names into
 * KeyboardDatabase, with the Contacts provider below answering for the system's contacts.
 */
package com.drabeto.neon.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drabeto.keyboard.store.ChangeThemeActivity;
import com.drabeto.keyboard.wordlist.KeyboardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onboardingEnablesThenPicksTheKeyboardThenOpensTheStore() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = controller.get();
        // One button shows the current step, so the test keeps a single reference to it through
        // every step.
        TextView step = (TextView) launch.findViewById(R.id.btn_title);
        assertEquals(app.getString(R.string.step_1), step.getText().toString());
        step.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());

        // Back from the system's settings with the keyboard enabled: step 2, the picker.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Neon", null)));
        // Pausing then resuming mirrors a return from the settings screen; the step text is read
        // only after this.
        controller.pause().resume();
        assertEquals(app.getString(R.string.step_2), step.getText().toString());
        step.performClick();

        // Picked: the system announces the change and the store opens.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/.SoftKeyboard");
        // The activity receives the broadcast only once the main looper is idled on the next line.
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChangeThemeActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // Opening the store also finishes the launcher, so Back does not return to onboarding.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void onboardingImportsTheContactsNamesWhenAllowed() {
        // Grants READ_CONTACTS so that the contacts query can go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Creating the provider with ContactsContract.AUTHORITY registers it, so resolver queries
        // for contacts reach it.
        Robolectric.buildContentProvider(Contacts.class).create(info);
        // Runs AsyncTask work inline as it is submitted, so the import finishes during setup and
        // the idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The lower-case swipe ximena returns Ximena, the first part of the display name, with its
        // capital letter kept.
        assertEquals(Collections.singletonList("Ximena"), new KeyboardDatabase(app).getSweepList("ximena"));
    }

    /**
     * Answers every query with one DISPLAY_NAME row, whatever the uri, projection or selection;
     * the write methods change nothing.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so queries can reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{"Ximena Quade"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
