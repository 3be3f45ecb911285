/*
 * Formats currentNum / totleNum as a rounded whole percentage, for example 1 of 3 gives "33%".
 */
package com.sysanix.live.commom.util;

import java.text.DecimalFormat;

public class NumberUtil {

    public static String percent(int currentNum, int totleNum) {
        DecimalFormat percentFormat = new DecimalFormat("0%");
        float rate = (float) currentNum / totleNum;
        String percent = percentFormat.format(rate);
        return percent;
    }
}
