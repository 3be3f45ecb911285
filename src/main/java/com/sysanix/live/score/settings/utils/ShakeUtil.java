/*
 * Vibrates the device once for 1000 milliseconds through the system vibrator service.
 */
package com.sysanix.live.score.settings.utils;

import android.os.Vibrator;

import com.sysanix.live.activity.main.MyApp;

public class ShakeUtil {

    public static void play() {
        Vibrator vibrator = (Vibrator) MyApp.getContext()
                .getSystemService(MyApp.getContext().VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
    }
}
