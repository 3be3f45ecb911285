/*
 * Holds two private static tag strings meant as log-line prefixes.
 */
package com.sysanix.live.commom.util;

public class LogUtils {

    private static String TAG_I = "MILE I :";
    private static String TAG_E = "MILE E :";
}
