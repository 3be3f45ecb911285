package com.sysanix.live.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.socket.MatchStartService;
import com.umeng.message.PushAgent;

import java.util.UUID;

/**
 * App-wide helpers: screen sizes and units, device and channel ids, the privacy consent flag, the
 * match-start service and leaving the app.
 */
public class AppUtil {

    /**
     * Set to true in SP "mile" once the user has agreed to the privacy policy.
     */
    private static final String KEY_PRIVACY_AGREED = "key_privacy_agreed";

    /**
     * SP key for the random fallback device id, so that id stays the same across starts.
     */
    private static final String KEY_DEVICE_ID = "key_device_id";

    /**
     * Channel id read from the manifest meta-data of this name, when it holds a number.
     */
    private static final String META_CHANNEL = "UMENG_CHANNEL";

    private static final String DEFAULT_CHANNEL_ID = "1";

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(MyApp.getContext(), dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(MyApp.getContext());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(MyApp.getContext());
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen may be absent, and then the height is 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The privacy dialog is due while the user has not agreed yet: true on a first start and
     * after "exit", false once "agree" was answered.
     */
    public static boolean isReadPrivacy() {
        // A missing key reads as false, so the dialog is due on a first start.
        return !SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /**
     * Records the answer to the privacy dialog: true for agree, false for exit.
     */
    public static void readPrivacy(boolean agreed) {
        SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    /**
     * The distribution channel as a number in text, "1" unless the manifest names another.
     */
    public static String getChannelId() {
        try {
            Context context = MyApp.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The manifest value may arrive as a number or as text, so it is read as an Object and
            // turned into text.
            if (meta != null && meta.get(META_CHANNEL) != null) {
                String channel = String.valueOf(meta.get(META_CHANNEL)).trim();
                // Only digits count, e.g. " 12 " gives "12" after trimming; anything else falls
                // back to the default.
                if (channel.matches("\\d+")) {
                    return channel;
                }
            }
        } catch (Exception e) {
            // Any lookup failure also gives the default.
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL_ID;
    }

    /**
     * A stable device id: the IMEI where the system still gives it, else the Android id, else a
     * random id kept in SP.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // From Q on the IMEI is not handed to ordinary apps, so it is only tried on earlier
            // versions and only with READ_PHONE_STATE granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            }
            if (TextUtils.isEmpty(id)) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When both system ids are empty or failed, an id made once and kept in SP is used, so it
        // stays the same until the app data is cleared.
        if (TextUtils.isEmpty(id)) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context.getApplicationContext());
            id = sp.getString(KEY_DEVICE_ID);
            if (TextUtils.isEmpty(id)) {
                // 32 hex characters, since the dashes are removed.
                id = UUID.randomUUID().toString().replace("-", "");
                SharedPreferencesUtil.putSP(KEY_DEVICE_ID, id);
            }
        }
        return id;
    }

    /**
     * The push registration id; empty until the push agent has registered.
     */
    public static String getUmengDeviceToken() {
        try {
            String token = PushAgent.getInstance(MyApp.getContext()).getRegistrationId();
            return token == null ? "" : token;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void startMatchStartService() {
        Context context = MyApp.getContext();
        context.startService(new Intent(context, MatchStartService.class));
    }

    public static void stopMatchStartService() {
        Context context = MyApp.getContext();
        context.stopService(new Intent(context, MatchStartService.class));
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean isPermissionOpen(FragmentActivity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * Opens the system page where notifications of this app are switched on.
     */
    public static void openPermissionSetting(FragmentActivity activity) {
        Intent intent;
        // The per-app notification page exists from O on; earlier versions get the app details
        // page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * Closes the screens of the app and ends its process.
     */
    public static void exit() {
        Activity activity = MyApp.getContext().getCurrentActivity();
        if (activity != null) {
            // Closes this activity and the ones below it with the same affinity before the process
            // is killed; with no current activity, the process is only killed.
            activity.finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
