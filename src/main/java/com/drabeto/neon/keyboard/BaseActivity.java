/*
 * Gives subclasses two pixel sizes: the theme's action bar height and the display's height.
 */
package com.drabeto.neon.keyboard;

import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

/**
 * The store's base activity: the sizes its flexible header works with.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, typedValue, true);
        // The attribute holds a dimension, and complexToDimensionPixelSize turns it into pixels
        // for this display, such as 56dp at density 2 into 112 px.
        return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
    }

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
