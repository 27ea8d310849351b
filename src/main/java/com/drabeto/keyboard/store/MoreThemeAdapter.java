/*
 * Adds nothing to FreeThemeAdapter; the constructor hands the cache, context, callback and theme
 * list straight to it.
 */
package com.drabeto.keyboard.store;

import android.content.Context;

import java.util.ArrayList;

/**
 * The trending grid's adapter: one card a theme, loaded as its sibling FreeThemeAdapter loads them.
 */
public class MoreThemeAdapter extends FreeThemeAdapter {

    public MoreThemeAdapter(Cache mCache, Context context, ThemeLoadedCallback themeCallback, ArrayList<ThemeDetails> list) {
        super(mCache, context, themeCallback, list);
    }
}
