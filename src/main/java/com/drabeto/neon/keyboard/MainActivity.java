/*
 * Home screen whose five buttons share one click listener that opens the system input-method
 * settings, shows the system keyboard picker, opens SettingsActivity, shows an ad, or shows a rate
 * dialog. onCreate inflates the layout, then uses helpers inherited from WrapperActivity to load a
 * banner, start the offer-wall library, create the icon and fullscreen ads, and load an
 * interstitial. The interstitial listener is attached after loading because it needs the
 * interstitial object that loadAdmobInterstitial creates.
 */
package com.drabeto.neon.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.drabeto.neon.keyboard.wordlist.DictionaryDatabase;
import com.lorbemex.iconad.IconAd;
import com.lorbemex.interstitial.FullscreenAd;
import com.lorbemex.rate.RateApp;
import com.lorbemex.rate.RateListener;
import com.ironsource.mobilcore.MobileCore;

public class MainActivity extends WrapperActivity {

    FullscreenAd fullscreenad;
    DictionaryDatabase database;

    /**
     * Dispatches by view id; ids not listed are ignored.
     */
    View.OnClickListener buttonClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.enable_button:
                    Intent intent1 = new Intent(
                            android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
                    startActivity(intent1);
                    break;

                case R.id.select_button:
                    InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The picker is shown only if the system service lookup returned a manager.
                    if (mgr != null) {
                        mgr.showInputMethodPicker();
                    }
                    break;

                case R.id.settings_button:
                    Intent intent = new Intent(getApplicationContext(),
                            SettingsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.store_button:
                    /*
                     * Show the in-house fullscreen ad when it is ready
                     */
                    if (fullscreenad != null && fullscreenad.isReady()) {
                        fullscreenad.showInterstitialAd();
                        // Breaking here keeps the offer wall from also opening; the offer wall is
                        // shown only when the fullscreen ad is missing or not ready.
                        break;
                    }

                    /*
                     * Otherwise fall back to the mobilecore offer wall
                     */
                    MobileCore.showOfferWall(MainActivity.this, null);
                    break;
                case R.id.rate_button:
                    RateApp.showRateOption( MainActivity.this,false,
                            MainActivity.this.getResources().getDrawable(R.drawable.icon), new RateListener() {

                                // The action passed to the rate callback is ignored.
                                @Override
                                public void onRateClickListener(int action) {
                                }
                            });
                    break;


            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the banner view is looked up by id in the inflated
        // layout.
        loadAdmobBanner();

        Button enableBtn = findViewById(R.id.enable_button);
        enableBtn.setOnClickListener(buttonClickListner);

        Button selectBtn = findViewById(R.id.select_button);
        selectBtn.setOnClickListener(buttonClickListner);

        Button settingBtn = findViewById(R.id.settings_button);
        settingBtn.setOnClickListener(buttonClickListner);

        Button storeBtn = findViewById(R.id.store_button);
        storeBtn.setOnClickListener(buttonClickListner);

        Button rateBtn = findViewById(R.id.rate_button);
        rateBtn.setOnClickListener(buttonClickListner);

        // The menu view skips the fullscreen ad and opens the offer wall directly.
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobileCore.showOfferWall(MainActivity.this, null);
            }
        });

        /*
         * MobileCore offer wall
         */
        initMobileCore(MobileCore.AD_UNITS.OFFERWALL);

        /*
         * In-house icon ad and fullscreen ad
         */

        new IconAd(this, MOBAD_PUBLISHER_ID, findViewById(R.id.iconad));
        // Until this ad reports ready, the store button falls back to the offer wall.
        fullscreenad = new FullscreenAd(this, MOBAD_PUBLISHER_ID, FullscreenAd.ADTYPE_MOREAPP);

        /*
         * Admob interstitial
         */
        loadAdmobInterstitial();
        // Once the interstitial loads it is shown at once; a failed load or an opened ad also
        // opens the offer wall.
        setAdmobInterstitialListenerWithDefaultAd();


    }

}
