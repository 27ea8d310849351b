// Stand-in for the edge-effect-override ListView (a ListView with a tinted over-scroll glow): a plain ListView.
package uk.co.androidalliance.edgeeffectoverride;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends android.widget.ListView {

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
