package com.sysanix.live.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that switches pages at once, without the sliding animation, when a tab selects them.
 */
public class NoAnimationViewPager extends ViewPager {

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument call drops the animation; setCurrentItem(item, true) still
        // slides.
        super.setCurrentItem(item, false);
    }
}
