/*
 * Callback with a single no-argument method, onPoupupDisabled, for implementers to provide.
 */
package com.drabeto.neon.keyboard;

public interface DisablePopupListner {
	public void onPoupupDisabled();
}
