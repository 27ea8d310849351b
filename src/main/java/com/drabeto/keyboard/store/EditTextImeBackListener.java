/*
 * Callback interface: implementers receive onImeBack with an EditTextBackEvent and a text string.
 */
package com.drabeto.keyboard.store;

public interface EditTextImeBackListener {
	   public abstract void onImeBack(EditTextBackEvent editTextPreIme, String text);
}
