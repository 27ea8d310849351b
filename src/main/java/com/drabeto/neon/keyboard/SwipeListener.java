/*
 * Callback receiving, through onSwipChange, the letters collected along one swipe.
 */
package com.drabeto.neon.keyboard;

public interface SwipeListener {
	public void onSwipChange(String swipedLetters);
}
