/*
 * Splash activity that plays a frame animation and, after a delay worked out from its length,
 * opens LaunchActivity and finishes. Before that it fills in the font preferences with defaults,
 * saves the screen size in pixels, and starts the ad loads provided by its parent class.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.drabeto.keyboard.store.Constant;
import com.wrapper.PromoActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends PromoActivity {

    /**
     * Number of full animation passes the delay allows for before moving on.
     */
    int ANIMATION_CYCLES = 1;

    SharedPreferences preferences;
    SharedPreferences.Editor pref_editor;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        setBackgroundView(findViewById(R.id.anim_view));


        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref_editor = preferences.edit();

        // Each font key is written back with its stored value or a default, so the first run sets
        // defaults and later runs keep what was saved; one commit saves all three.
        pref_editor.putString(Constant.FontPackage, preferences.getString(Constant.FontPackage, getPackageName()));
        pref_editor.putString(Constant.FONT, preferences.getString(Constant.FONT, "DEFAULT.TTF"));
        pref_editor.putString(Constant.FontPath, preferences.getString(Constant.FontPath, "DEFAULT.TTF"));
        pref_editor.commit();


        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Display display = getWindowManager().getDefaultDisplay();

        // Below API 13 the older getWidth and getHeight are used, because getSize(Point) is not
        // available there; both paths store pixels under SCREEN_W and SCREEN_H.
        if (currentapiVersion < 13) {
            pref_editor.putInt("SCREEN_W", display.getWidth()).commit();
            pref_editor.putInt("SCREEN_H", display.getHeight()).commit();
        } else {
            Point size = new Point();
            display.getSize(size);

            pref_editor.putInt("SCREEN_W", size.x).commit();
            pref_editor.putInt("SCREEN_H", size.y).commit();
        }


        // The native-ads listener has empty callbacks, so load success or error is ignored here.
        loadAdmobInterstitial();
        loadFBInterstitialAd();
        loadFBAdManager(3, new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });

    }

    /**
     * Starts the animation on the given view and schedules the move to the next screen.
     */
    public void setBackgroundView(View animView) {

        animView.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
        AnimationDrawable anim = (AnimationDrawable) animView.getBackground();
        anim.start();
        // Assumes every frame lasts as long as frame 0. Example: 100 ms frames times 10 frames
        // times 1 cycle plus 800 gives 1800 ms.
        int totalTime = anim.getDuration(0) * anim.getNumberOfFrames() * ANIMATION_CYCLES + 800;
        Timer timer = new Timer();

        // Opens the launch screen once the animation has played through
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's own thread, not on the UI thread.
                Intent intent = new Intent(SplashScreen.this, LaunchActivity.class);
                startActivity(intent);
                finish();
                // Cancelling after this single run lets the Timer's thread end.
                timer.cancel();
            }
        };

        timer.schedule(task, totalTime);
    }

}
