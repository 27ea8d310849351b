/*
 * Keeps a reference to the space key while the Keyboard constructor parses the layout, so that
 * setSpaceIcon can later swap that key's icon.
 */
package com.drabeto.neon.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard from an XML layout that remembers its space key, so the current subtype's icon can be
 * shown on it.
 */
public class LatinKeyboard extends Keyboard {

	/**
	 * Assigned by createKeyFromXml during super(); it has no initializer, so Java does not reset
	 * it after the super constructor returns.
	 */
	private Key mSpaceKey;

	public LatinKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		Key key = super.createKeyFromXml(res, parent, x, y, parser);
		// If several keys send code 32, the last one parsed wins.
		if (key.codes[0] == ' ') {
			mSpaceKey = key;
		}
		return key;
	}

	void setSpaceIcon(final Drawable icon) {
		if (mSpaceKey != null) {
			mSpaceKey.icon = icon;
		}
	}
}
