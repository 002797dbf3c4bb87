/*
 * A Scroller whose every scroll runs for one fixed duration: 250 ms by default, changed with
 * setDuration. It uses an AccelerateInterpolator unless another interpolator is given.
 */
package com.lemon.viewpager.scroller;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 切换的时间控制
 */
public class ExScroller extends Scroller{
    private static final int DEFAULT_DURATION = 250;//默认切换过度时间
    private int mDuration = DEFAULT_DURATION;

    public ExScroller(Context context) {
        this(context, new AccelerateInterpolator());
    }

    public ExScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int time) {
        mDuration = time;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of mDuration, so callers that pass their own
        // time still get the configured one.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
