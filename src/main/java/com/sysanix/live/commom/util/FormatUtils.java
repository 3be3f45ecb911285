/*
 * Formats numbers as grouped two-decimal strings and turns non-negative integers into Chinese
 * numerals, which getRound wraps as round labels.
 */
package com.sysanix.live.commom.util;

import java.text.DecimalFormat;

public class FormatUtils {
    /**
     * 格式化double
     */
    public static String formatDouble(double value){
        // Example: 1234.5 gives "1,234.50", and 0 gives "0.00".
        DecimalFormat dg = new DecimalFormat("#,##0.00");
        return  dg.format(value);
    }

    public static String formatDouble(String value){
        DecimalFormat df = new DecimalFormat("#,##0.00");
        // Text that is not a number makes parseDouble throw NumberFormatException.
        return  df.format(Double.parseDouble(value));
    }


    public static String getRound(int i) {
        String chineseNum = int2chineseNum(i);
        // For 10 to 19 the leading 一 is dropped: 12 becomes 一十二, then 十二, giving 第十二轮.
        if (i > 9) {
            if (i < 20) {
                chineseNum = chineseNum.substring(1);
            }
        }
        return "第" + chineseNum + "轮";
    }

    public static String int2chineseNum(int arg) {
        String[] num = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] unit = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int unitPos = 0;
        // Builds the numeral from the lowest digit up, pairing each digit with its positional
        // unit; zero or negative input leaves an empty string.
        while (arg > 0) {
            int n = arg % 10;
            result = num[n] + unit[unitPos] + result;
            arg = arg / 10;
            unitPos++;
        }
        // Cleans up zeros. Example: 105 first becomes 一百零十五, and 零十 collapses to 零, giving 一百零五.
        // Trailing zeros are stripped, so 10 becomes 一十.
        return result
                .replaceAll("零[千百十]", "零")
                .replaceAll("零+万", "万")
                .replaceAll("零+亿", "亿")
                .replaceAll("亿万", "亿零")
                .replaceAll("零+", "零")
                .replaceAll("零$", "");
    }

}
