/*
 * Narrows BottomBar so that addItem takes BottomBarTab2 and returns BottomBar3 for chaining.
 * Selection, clicks and listener calls are left to the base class.
 */
package com.sysanix.live.fragmentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The tab row of the expert detail screen; behaves as a BottomBar.
 */
public class BottomBar3 extends BottomBar {

    public BottomBar3(Context context) {
        super(context);
    }

    public BottomBar3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomBar3 addItem(BottomBarTab2 tab) {
        super.addItem(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        super.setOnTabSelectedListener(listener);
    }

    /**
     * Declares no methods of its own, so any implementation of it is also a BottomBar listener and
     * receives the same three callbacks.
     */
    public interface OnTabSelectedListener extends BottomBar.OnTabSelectedListener {
    }
}
