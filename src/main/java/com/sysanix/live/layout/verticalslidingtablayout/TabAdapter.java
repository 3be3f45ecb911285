/*
 * Supplies the data for each tab position (count, title, icon, badge and an int background)
 * through the ITabView tab types.
 */
package com.sysanix.live.layout.verticalslidingtablayout;

/**
 * 适配器
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface TabAdapter {
    int getCount();
    ITabView.TabTitle getTitle(int position);
    ITabView.TabIcon getIcon(int position);
    ITabView.TabBadge getBadge(int position);
    int getBackground(int position);
}
