// Stand-in for the MobileCore offer-wall SDK: it opens no offer wall.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public enum AD_UNITS { OFFERWALL }

    public enum LOG_TYPE { PRODUCTION }

    public static void init(Activity activity, String developerHash, LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void showOfferWall(Activity activity, Object callback) {
    }
}
