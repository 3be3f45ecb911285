package com.sysanix.live.imformation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 资讯频道栏: the FlycoTabLayout SlidingTabLayout under the app's own name, so the layout and
 * ImformationMainFragment refer to one place for the channel tabs.
 */
public class MySlidingTabLayout extends SlidingTabLayout {

    public MySlidingTabLayout(Context context) {
        super(context);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors are kept, so inflation from XML with or without a style attribute
     * reaches SlidingTabLayout.
     */
    public MySlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
