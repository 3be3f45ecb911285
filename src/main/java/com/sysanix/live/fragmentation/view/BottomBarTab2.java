package com.sysanix.live.fragmentation.view;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * Tab of BottomBar2 and BottomBar3 (the expert screens); looks like a BottomBarTab.
 */
public class BottomBarTab2 extends BottomBarTab {
    /**
     * Adds nothing to BottomBarTab. The distinct type is what the addItem of BottomBar2 and
     * BottomBar3 accepts.
     */
    public BottomBarTab2(Context context, @DrawableRes int selectedIcon, @DrawableRes int normalIcon,
                         CharSequence title, @ColorRes int colorRes, boolean textOnly) {
        super(context, selectedIcon, normalIcon, title, colorRes, textOnly);
    }
}
