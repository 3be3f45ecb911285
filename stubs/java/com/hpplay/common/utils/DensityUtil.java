// Stand-in for the LeLink cast SDK's com.hpplay.common.utils.DensityUtil (not served by any
// registry): dp and sp to pixels, rounded.
package com.hpplay.common.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
