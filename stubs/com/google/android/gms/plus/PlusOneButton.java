// Stand-in for Google+'s +1 button: an empty view; initialize keeps the URL and never signs in.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {

    String url;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }
}
