/*
 * Narrows BottomBar so that addItem takes only BottomBarTab2 and returns BottomBar2 for chaining.
 * All tab handling stays in the base class.
 */
package com.sysanix.live.fragmentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The tab row of the followed-experts screen; behaves as a BottomBar.
 */
public class BottomBar2 extends BottomBar {

    public BottomBar2(Context context) {
        super(context);
    }

    public BottomBar2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An overload, not an override, since the parameter type differs, so the base
     * addItem(BottomBarTab) remains callable on this class.
     */
    public BottomBar2 addItem(BottomBarTab2 tab) {
        super.addItem(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        super.setOnTabSelectedListener(listener);
    }

    public interface OnTabSelectedListener extends BottomBar.OnTabSelectedListener {
    }
}
