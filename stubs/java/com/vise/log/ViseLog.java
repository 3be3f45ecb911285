// Stand-in for ViseLog (com.vise.xiaoyaoyou:viselog): static d/i/e that hand the message on to
// android.util.Log, tagged with the simple name of the calling class.
package com.vise.log;

import android.util.Log;

public final class ViseLog {

    private ViseLog() {
    }

    public static void d(Object msg) {
        print(Log.DEBUG, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, msg);
    }

    private static void print(int priority, Object msg) {
        String tag = callerTag();
        if (msg instanceof Throwable) {
            Log.println(priority, tag, Log.getStackTraceString((Throwable) msg));
        } else {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // [0] callerTag, [1] print, [2] d/i/e, [3] the caller
        if (trace.length > 3) {
            String name = trace[3].getClassName();
            int dot = name.lastIndexOf('.');
            name = dot >= 0 ? name.substring(dot + 1) : name;
            int inner = name.indexOf('$');
            return inner > 0 ? name.substring(0, inner) : name;
        }
        return "ViseLog";
    }
}
