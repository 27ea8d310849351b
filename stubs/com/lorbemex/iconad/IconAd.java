// Stand-in for the in-house icon ad: it leaves the image view as it is.
package com.lorbemex.iconad;

import android.app.Activity;
import android.widget.ImageView;

public class IconAd {

    public IconAd(Activity activity, String publisherId, ImageView imageView) {
    }
}
