/*
 * Turns two counts into a whole-number percentage and sets it on a circular progress bar. The bar
 * shows the right-hand count's share of their sum.
 */
package com.sysanix.live.score.football.util;

import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;

public class ProgressBarUtil {


    public static void setBarHorizontalChart(CircleProgressBar barLeft, int left, int right) {
        int percentage = getPercentage(right, left + right);
        barLeft.setPercentage(percentage);
    }

    /**
     * 根据被除数和除数获取百分比，百分比整数
     *
     * @param divideNum 被除数
     * @param dividend  除数
     * @return 百分比，超过100时取100，参数不大于0时为0
     */
    public static int getPercentage(int divideNum,int dividend) {
        if (dividend > 0 && divideNum > 0) {
            if (divideNum > dividend) {
                return 100;
            }
            // Integer division truncates, so 1 of 3 gives 33.
            int scale = (divideNum * 100) / dividend;
            return scale;
        } else {
            return 0;
        }

    }

}
