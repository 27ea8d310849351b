// Stand-in for the ad-wrapper base activity: it loads ads through the ad stand-ins, which never
// fill, so no ad is ever shown.
package com.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class PromoActivity extends Activity {

    protected com.google.android.gms.ads.InterstitialAd interstitial;
    protected InterstitialAd fbInterstitialAd;
    protected NativeAdsManager adsManager;
    protected ViewGroup nativeAdContainer;

    protected void loadAdmobInterstitial() {
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    protected void loadFBInterstitialAd() {
        fbInterstitialAd = new InterstitialAd(this, "");
        fbInterstitialAd.loadAd();
    }

    protected void loadFBAdManager(int count, NativeAdsManager.Listener listener) {
        adsManager = new NativeAdsManager(this, "", count);
        adsManager.setListener(listener);
        adsManager.loadAds();
    }

    protected View getFBNativeView(NativeAd nativeAd, int layout) {
        return getLayoutInflater().inflate(layout, nativeAdContainer, false);
    }

    protected void loadAdmobBannerNative(ViewGroup container) {
    }
}
