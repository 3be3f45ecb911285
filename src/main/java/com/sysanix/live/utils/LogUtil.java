/*
 * Keeps one lazily created instance and sends all four priorities through log, which cuts the text
 * into pieces of at most MAX_LENGTH characters and prints them in order under the same tag.
 */
package com.sysanix.live.utils;

import android.util.Log;

/**
 * Logcat writer under one tag; long messages are split, since logcat cuts a line at about 4000
 * characters.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    /**
     * Kept below the logcat limit; a 7000-character message is printed as pieces of 3000, 3000 and
     * 1000.
     */
    private static final int MAX_LENGTH = 3000;

    /**
     * volatile, so the double-checked creation in getInstance shows other threads a fully built
     * object.
     */
    private static volatile LogUtil instance;

    private LogUtil() {
    }

    public static LogUtil getInstance() {
        if (instance == null) {
            synchronized (LogUtil.class) {
                if (instance == null) {
                    instance = new LogUtil();
                }
            }
        }
        return instance;
    }

    public void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public void i(String msg) {
        log(Log.INFO, msg);
    }

    public void w(String msg) {
        log(Log.WARN, msg);
    }

    public void e(String msg) {
        log(Log.ERROR, msg);
    }

    private void log(int priority, String msg) {
        // String.valueOf turns a null message into the text "null", so the loop never meets null.
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.println(priority, TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
        // The loop prints nothing for an empty text, so this still writes one empty line.
        if (text.isEmpty()) {
            Log.println(priority, TAG, text);
        }
    }
}
