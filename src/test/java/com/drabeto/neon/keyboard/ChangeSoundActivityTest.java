/*
 * Checks the grid of ChangeSoundActivity. A tap takes effect only when this app's SoftKeyboard is
 * the default input method. In that case the position is stored under both Constant.SOUND and
 * TYPE, the ring marker moves to the tapped cell and the soft input is shown. With another
 * keyboard as default, a toast asks to enable the app first and nothing is stored.
 */
package com.drabeto.neon.keyboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeSoundActivityTest {

    /**
     * The first idle lets the grid create its cells before getChildAt is called; the second runs
     * whatever the tap posted.
     */
    private GridView tapSound(int position) {
        ChangeSoundActivity activity = Robolectric.setupActivity(ChangeSoundActivity.class);
        GridView grid = activity.findViewById(R.id.gridSound);
        shadowOf(getMainLooper()).idle();
        // The position is passed as the item id too, so position 3 has id 3.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(getMainLooper()).idle();
        return grid;
    }

    /**
     * Reads the visibility of the ring view in the cell at that position, so the cell must be on
     * screen.
     */
    private static boolean ringShown(GridView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.ring).getVisibility() == View.VISIBLE;
    }

    @Test
    public void choosingASoundWhileTheDefaultKeyboardStoresItAndMovesTheRing() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.drabeto.neon.keyboard/.SoftKeyboard");

        GridView grid = tapSound(3);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The grid holds 16 sounds, so position 3 is a valid choice.
        assertEquals(16, grid.getAdapter().getCount());
        assertEquals(3, preferences.getInt(Constant.SOUND, -1));
        assertEquals(3, preferences.getInt("TYPE", -1));
        assertTrue(ringShown(grid, 3));
        assertFalse(ringShown(grid, 0));
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void choosingASoundWhileAnotherKeyboardIsTheDefaultIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");

        GridView grid = tapSound(3);

        assertEquals("First Enable " + context.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains(Constant.SOUND));
        // The ring stays on cell 0 because the tap was refused.
        assertTrue(ringShown(grid, 0));
    }
}
