/*
 * Declares setters for the subtype enabler's title and icon and for the settings category title,
 * each taking either a direct value or a resource id.
 */
package com.drabeto.keyboard.inputmethod;

import android.graphics.drawable.Drawable;

public interface InputMethodSettingsInterface {
	public void setSubtypeEnablerTitle(CharSequence title);
    public void setSubtypeEnablerTitle(int resId);
    public void setSubtypeEnablerIcon(Drawable icon);
    public void setSubtypeEnablerIcon(int resId);
    public void setInputMethodSettingsCategoryTitle(CharSequence title);
    public void setInputMethodSettingsCategoryTitle(int resId);

}
