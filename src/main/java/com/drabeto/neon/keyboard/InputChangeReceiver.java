package com.drabeto.neon.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InputChangeReceiver extends BroadcastReceiver {
	LaunchActivity launchActivity = null;

	/**
	 * Must be set before any broadcast arrives; onReceive uses launchActivity without a null check.
	 */
	void setFirstActivityHandler(LaunchActivity launchActivity) {
		this.launchActivity = launchActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Refreshes the launch screen only when this keyboard is default.
		if (launchActivity.iskeyboardDefault()) {
			launchActivity.onResume();
		}

	}
}
