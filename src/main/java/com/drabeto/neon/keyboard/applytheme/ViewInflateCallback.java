package com.drabeto.neon.keyboard.applytheme;

/*
 * Notifies the activity of the measured preview height.
 */

interface ViewInflateCallback
{
	/**
	 * Called from onMeasure, possibly several times per layout.
	 */
	void onViewInflate(int actual_height);
}
