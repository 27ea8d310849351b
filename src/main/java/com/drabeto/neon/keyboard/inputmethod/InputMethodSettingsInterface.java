/*
 * Declares setters a settings screen implements to set its input-method category title and its
 * subtype enabler title and icon, each from a resource id or a direct value.
 */
package com.drabeto.neon.keyboard.inputmethod;

import android.graphics.drawable.Drawable;

public interface InputMethodSettingsInterface {
	public void setInputMethodSettingsCategoryTitle(int resId);
	public void setInputMethodSettingsCategoryTitle(CharSequence title);
	public void setSubtypeEnablerTitle(int resId);
	public void setSubtypeEnablerTitle(CharSequence title);
	public void setSubtypeEnablerIcon(int resId);
	public void setSubtypeEnablerIcon(Drawable drawable);
}
