/*
 * Makes the group screen usable as a home tab, with fromActivity set to false in the constructor.
 */
package com.sysanix.live.data.main;

import com.sysanix.live.group.main.GroupMainFragment;

/**
 * 首页底部的“群组”tab：即 GroupMainFragment（推荐 | 群组），作为 tab 时不显示返回键。
 */
public class TabGroupFragment extends GroupMainFragment {

    public TabGroupFragment() {
        fromActivity = false;
    }

    public static TabGroupFragment getInstance() {
        return new TabGroupFragment();
    }
}
