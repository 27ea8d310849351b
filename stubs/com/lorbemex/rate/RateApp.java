// Stand-in for the rate-prompt library: a dialog that asks to rate the app; "Rate" opens the
// app's store page (market://details?id=<package>). The listener hears RATE or LATER.
package com.lorbemex.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class RateApp {
    public static final int LATER = 0;
    public static final int RATE = 1;

    public static void showRateOption(final Activity activity, boolean cancelable, Drawable icon,
                                      final RateListener listener) {
        CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle("Rate " + label)
                .setMessage("Do you like " + label + "? Please rate it.")
                .setCancelable(cancelable)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                        listener.onRateClickListener(RATE);
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onRateClickListener(LATER);
                    }
                })
                .show();
    }
}
