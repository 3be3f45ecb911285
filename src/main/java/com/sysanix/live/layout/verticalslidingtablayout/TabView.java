/*
 * Abstract tab widget: a FrameLayout that implements Checkable and ITabView, leaving the
 * checked-state methods and the title, icon and badge views to subclasses.
 */
package com.sysanix.live.layout.verticalslidingtablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabView extends FrameLayout implements Checkable, ITabView {

    public TabView(Context context) {
        super(context);
    }

    /**
     * Returns this view itself as the ITabView's tab view.
     */
    @Override
    public TabView getTabView() {
        return this;
    }

    /**
     * 获取标题控件
     *
     * @return 标题控件
     */
    public abstract TextView getTitleView();

    /**
     * 获取图标控件
     *
     * @return 图标控件
     */
    @Deprecated
    public abstract ImageView getIconView();

    /**
     * 获取徽章控件
     *
     * @return 徽章控件
     */
    public abstract Badge getBadgeView();

}
