// Stand-in for SmartRefreshLayout 1.x SmartUtil: dp to px with the system display density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (0.5f + dpValue * density);
    }
}
