/*
 * Shows custom-layout toasts through one shared static Toast. Every show path cancels the previous
 * toast, builds a new one from layout_diy_toast through initToast, and then shows it, so a new
 * message replaces the current one instead of queuing behind it. show places the toast at the
 * centre with a 65 dp vertical offset; showCenter uses the centre with no offset.
 */
package com.sysanix.live.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;

public class ToastUtils {
    /**
     * Holds the latest toast so the next call can cancel it; initToast replaces it each time.
     */
    private static Toast toast = null;

    public static void show(int msg) {
        // getText keeps any styling in the string resource, which getString would drop.
        show(MyApp.getContext().getResources().getText(msg), Toast.LENGTH_SHORT);
    }

    public static void show(int msg, int duration) {
        show(MyApp.getContext().getResources().getText(msg), duration);
    }

    public static void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Null or empty text returns before the previous toast is cancelled, so the current message
     * stays on screen.
     */
    public static void show(final CharSequence msg, final int duration) {
        if (msg == null) {
            return;
        }
        if (TextUtils.isEmpty(msg.toString())) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        initToast(msg, duration);
        toast.show();
    }

    /**
     * Must run before toast.show(), because it is what assigns the toast field; the text goes into
     * the inflated view's tv_message.
     */
    private static void initToast(CharSequence msg, int duration, int gravity, int x, int y) {
        View view_toast = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.layout_diy_toast, null);
        TextView message = view_toast.findViewById(R.id.tv_message);
        message.setText(msg);
        toast = new Toast(MyApp.getContext());

        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, x, y);
        } else {
            toast.setGravity(gravity, x, y);
        }
        toast.setDuration(duration);
        toast.setView(view_toast);
    }

    private static void initToast(CharSequence msg, int duration) {
        // The default 65 dp offset is converted to pixels for the device's density on each call.
        initToast(msg, duration,
                Gravity.CENTER, 0,
                ResourceUtils.dp2px(65));
    }

    /**
     * With one int argument, show(id, n) binds to show(int, int) and treats n as a duration rather
     * than a format argument.
     */
    public static void show(int resID, Object... args) {
        String message = String.format(MyApp.getContext().getResources().getString(resID), args);
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String format, Object... args) {
        String msg = String.format(format, args);
        show(msg);
    }

    public static void showCenter(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        initToast(msg, Toast.LENGTH_SHORT,
                Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenter(int strId){
        String str = ResourceUtils.getString(strId);
        showCenter(str);
    }

    public static void showCenter(int strId, Object... args){
        String str = ResourceUtils.getString(strId, args);
        showCenter(str);
    }

    /**
     * 居中展示Toast
     * @param format
     * @param args
     */
    public static void showCenter(String format, Object... args) {
        String msg = String.format(format, args);
        showCenter(msg);
    }
}
