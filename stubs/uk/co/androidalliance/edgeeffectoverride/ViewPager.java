// Stand-in for the edge-effect-override ViewPager (a ViewPager with a tinted over-scroll glow): a plain
// support ViewPager.
package uk.co.androidalliance.edgeeffectoverride;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
