/*
 * An ImageView that, once it has a positive ratio, takes its width from the parent's measure spec
 * and computes its height from that width, ignoring the height spec.
 */
package com.drabeto.keyboard.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width by the ratio width / height set in setAspectRatio.
 */
public class ListImageView extends ImageView {

    /**
     * 0 until setAspectRatio is called; any value at or below 0 keeps the default measuring.
     */
    float aspectRatio;

    public ListImageView(Context context) {
        super(context);
    }

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0) {
            // no ratio yet: measure as a plain ImageView
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is rounded up: width 100 with ratio 3 gives ceil(33.3) = 34, and width 300 with
        // ratio 1.5 gives 200.
        setMeasuredDimension(width, (int) Math.ceil(width / aspectRatio));
    }
}
