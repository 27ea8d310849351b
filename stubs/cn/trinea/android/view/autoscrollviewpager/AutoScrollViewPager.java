// Stand-in for Trinea's AutoScrollViewPager: a support ViewPager that moves one page every interval
// (direction 1 forwards, 0 backwards; wrapping round at the ends) once startAutoScroll is called.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    long interval = 1500;
    int direction = 1;
    boolean borderAnimation = true;
    boolean running;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int item = getCurrentItem() + (direction == 0 ? -1 : 1);
                if (item < 0 || item >= count)
                    setCurrentItem(item < 0 ? count - 1 : 0, borderAnimation);
                else
                    setCurrentItem(item, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        if (running)
            startAutoScroll();
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running)
            startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
