/*
 * Narrows BottomBar so that addItem takes BottomBarTab3, whose constructor can also set a
 * background, and returns BottomBar4 for chaining.
 */
package com.sysanix.live.fragmentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The tab row of the match detail screens; behaves as a BottomBar.
 */
public class BottomBar4 extends BottomBar {

    public BottomBar4(Context context) {
        super(context);
    }

    public BottomBar4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomBar4 addItem(BottomBarTab3 tab) {
        super.addItem(tab);
        return this;
    }

    /**
     * Inside this class, OnTabSelectedListener names the nested interface, so this overload
     * accepts only its implementations and hands them to the base setter unchanged.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        super.setOnTabSelectedListener(listener);
    }

    public interface OnTabSelectedListener extends BottomBar.OnTabSelectedListener {
    }
}
