package com.drabeto.neon.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InputChangeReceiver extends BroadcastReceiver {
	LaunchActivity main = null;

	/**
	 * Must be set before any broadcast arrives; onReceive uses main without a null check.
	 */
	void setFirstActivityHandler(LaunchActivity main) {
		this.main = main;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Refreshes the launch screen only when this keyboard is default.
		if (main.iskeyboardDefault()) {
			main.onResume();
		}

	}
}
