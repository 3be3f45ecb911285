// Stand-in for the openxu chart library's com.openxu.utils.DensityUtil (not served by any
// registry): dp to pixels, rounded.
package com.openxu.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
