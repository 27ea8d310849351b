/*
 * Re-sends any broadcast it receives as ACTION_UPDATE_FONT, which ChangeFontActivity's receiver
 * handles by saving and reloading its font list.
 */
package com.drabeto.neon.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChangeFontReciever extends BroadcastReceiver{
    public static String PACKAGE_NAME="com.drabeto.neon.keyboard.PACKAGE_NAME";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent refreshIntent = new Intent(ChangeFontActivity.ACTION_UPDATE_FONT);
        refreshIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.sendBroadcast(refreshIntent);
    }
}
