package com.sysanix.live.fragmentation.view;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * Tab of BottomBar4 (the match detail tabs); like a BottomBarTab with an optional background.
 */
public class BottomBarTab3 extends BottomBarTab {
    /**
     * @param backgroundRes drawable behind the tab, 0 keeps the default
     */
    public BottomBarTab3(Context context, @DrawableRes int selectedIcon, @DrawableRes int normalIcon,
                         CharSequence title, @DrawableRes int backgroundRes, @ColorRes int colorRes, boolean textOnly) {
        // The super constructor has already set the theme's selectable background. A nonzero
        // backgroundRes replaces that background entirely, touch feedback included.
        super(context, selectedIcon, normalIcon, title, colorRes, textOnly);
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        }
    }
}
