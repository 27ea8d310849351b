/*
 * Builds keyboard entries from the string array resource and filters them by boolean preferences.
 * getEnabledKeyboards calls getAllAvailableKeyboards each time, so every call rereads the resource
 * and the default SharedPreferences and returns new lists.
 */
package com.drabeto.fancysoftkeyboard.keyboards;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabeto.neon.keyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboards listed in R.array.keyboard_ids, in that order (sort index = position + 1). A
 * keyboard is enabled when the boolean preference under its id is true; with none enabled, the
 * first one is.
 */
public class KeyboardFactory {

    public static List<KeyboardAddOnAndBuilder> getAllAvailableKeyboards(Context context) {
        String[] ids = context.getResources().getStringArray(R.array.keyboard_ids);
        List<KeyboardAddOnAndBuilder> keyboards = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            // Sort indexes start at 1: the fifth id, at i = 4, gets sort index 5.
            keyboards.add(new KeyboardAddOnAndBuilder(ids[i], i + 1));
        }
        return keyboards;
    }

    public static List<KeyboardAddOnAndBuilder> getEnabledKeyboards(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        List<KeyboardAddOnAndBuilder> all = getAllAvailableKeyboards(context);
        List<KeyboardAddOnAndBuilder> enabled = new ArrayList<>();
        for (KeyboardAddOnAndBuilder keyboard : all) {
            // An id with no stored preference counts as disabled.
            if (preferences.getBoolean(keyboard.getId(), false)) {
                enabled.add(keyboard);
            }
        }
        if (enabled.isEmpty()) {
            // The fallback needs at least one id in the resource; with an empty array, all.get(0)
            // throws IndexOutOfBoundsException.
            enabled.add(all.get(0));
        }
        return enabled;
    }
}
