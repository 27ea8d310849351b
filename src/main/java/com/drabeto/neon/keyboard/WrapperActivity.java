package com.drabeto.neon.keyboard;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorbemex.iconad.IconAd;
import com.lorbemex.interstitial.FullscreenAd;
import com.ironsource.mobilcore.MobileCore;

/**
 * Ad helpers for subclasses. Call them after setContentView, since they look up views by id.
 */
public class WrapperActivity extends FragmentActivity {

    public static final String MOBAD_PUBLISHER_ID = "YOUR_MOBAD_PUBLISHER_ID";
    public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
    AdView adView;
    InterstitialAd interstitial;
    FullscreenAd fullscreenAd;//for in-house fullscreen ad......not required for adMobs ad

    /**
     * Loads a banner only if the layout has adViewbanner; otherwise does nothing.
     */
    void loadAdmobBanner() {
        adView = this.findViewById(R.id.adViewbanner);
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Same as loadAdmobBanner() but for a banner with another view id.
     */
    void loadAdmobBanner(int admobid) {
	    	/*
	    	 * function to load Admob Banner
	    	 *
	    	 * @param admobid is admob banner resource id in application
	    	 */

        adView = this.findViewById(admobid);
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }


    /**
     * Keeps the ad in fullscreenAd for later display.
     */
    void loadInHouseFullscreen(String adtype) {

	    	/*
	    	 * In-House_Fullscreen_Ads{@link FullscreenAd}
	    	 *
	    	 * @param adtype is one of the FullscreenAd ad types
	    	 */

        fullscreenAd = new FullscreenAd(this, MOBAD_PUBLISHER_ID, adtype);
    }

    void loadIconad(int imageviewid) {
	    	/*
	    	 * In-House_IconAds{@link IconAd}
	    	 *
	    	 * @param imageviewid is a Imageview Resource Id where icon has to show on a view.
	    	 */

        new IconAd(this, MOBAD_PUBLISHER_ID, findViewById(imageviewid));
    }

    /**
     * Must run before either listener setter, because both dereference interstitial.
     */
    void loadAdmobInterstitial() {

	    	/*
	    	 * Admob Interstitial Ads
	    	 */

        Log.d("test", "loadAdmobInterstitial()");
        // Create an interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        // Create ad request and load.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    /**
     * The interstitial is shown as soon as it loads. The offer wall opens if loading fails and
     * also when the interstitial opens.
     */
    void setAdmobInterstitialListenerWithDefaultAd() {

	    	/*
	    	 * Implementing onAdLoaded() and onAdFailedToLoad() in {@link AdListener}
	    	 */

        Log.d("test", "setAdmobInterstitialListenerWithDefaultAd");
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

                super.onAdLoaded();
                if (interstitial.isLoaded()) {

                    /*
                     * If Admob Interstitial Ads is ready to show trigger the event interstitial.show()
                     */

                    Log.d("test", "setAdmobInterstitialListenerWithDefaultAd show");
                    interstitial.show();
                }
            }


            @Override
            public void onAdFailedToLoad(int arg0) {

                super.onAdFailedToLoad(arg0);
                MobileCore.showOfferWall(WrapperActivity.this, null);

            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
                MobileCore.showOfferWall(WrapperActivity.this, null);
            }
        });
    }

    /**
     * Shows the interstitial once loaded; load failures are ignored.
     */
    void setAdmobInterstitialListener() {

        /*
         * Implementing onAdLoaded() in {@link AdListener}
         */

        Log.d("test", "setAdmobInterstitialListener()");
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

                super.onAdLoaded();
                if (interstitial.isLoaded()) {

                    /*
                     * If Admob Interstitial Ads is ready to show trigger the event interstitial.show()
                     */
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int arg0) {

                super.onAdFailedToLoad(arg0);
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }
        });
    }

    /**
     * Uses the production log type. MainActivity calls this in onCreate, before any of its offer
     * wall calls.
     */
    void initMobileCore(MobileCore.AD_UNITS adunit) {
        MobileCore.init(this, MOBILECORE_ID, MobileCore.LOG_TYPE.PRODUCTION, adunit);
    }

}
