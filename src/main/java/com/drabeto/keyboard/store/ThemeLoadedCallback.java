/*
 * Callback that receives a loaded preview bitmap for a list or grid position.
 */
package com.drabeto.keyboard.store;

import android.graphics.Bitmap;

public interface ThemeLoadedCallback{
    void updateListView(int position, Bitmap image);
    void updateGridView(int position, Bitmap image);
}
