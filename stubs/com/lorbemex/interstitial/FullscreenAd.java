// Stand-in for the in-house fullscreen ad: it is never ready, so it is never shown.
package com.lorbemex.interstitial;

import android.app.Activity;

public class FullscreenAd {
    public static final String ADTYPE_MOREAPP = "moreapp";

    public FullscreenAd(Activity activity, String publisherId, String adType) {
    }

    public boolean isReady() {
        return false;
    }

    public void showInterstitialAd() {
    }
}
