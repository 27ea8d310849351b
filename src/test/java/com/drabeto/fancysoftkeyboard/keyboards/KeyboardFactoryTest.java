/*
 * Checks under Robolectric that the keyboard list comes from the resource in order, and that the
 * enabled list follows the stored booleans and falls back to the first keyboard when none is true.
 */
package com.drabeto.fancysoftkeyboard.keyboards;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theEnabledKeyboardsAreThoseWhosePreferenceIsSetElseTheFirst() {
        List<KeyboardAddOnAndBuilder> all = KeyboardFactory.getAllAvailableKeyboards(context);
        // The resource lists 11 ids, so the last one, at index 10, has sort index 11.
        assertEquals(11, all.size());
        assertEquals(11, all.get(10).getSortIndex());

        List<KeyboardAddOnAndBuilder> none = KeyboardFactory.getEnabledKeyboards(context);
        assertEquals(1, none.size());
        assertEquals(all.get(0).getId(), none.get(0).getId());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(all.get(0).getId(), false).putBoolean(all.get(7).getId(), true).commit();
        List<KeyboardAddOnAndBuilder> spanish = KeyboardFactory.getEnabledKeyboards(context);
        assertEquals(1, spanish.size());
        assertEquals(8, spanish.get(0).getSortIndex());
    }
}
