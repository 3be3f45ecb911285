/*
 * Asks the system ConnectivityManager for the active network and reports whether it is connected
 * and whether that network is Wi-Fi; the methods without a Context use the application context
 * from MyApp.
 */
package com.sysanix.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sysanix.live.activity.main.MyApp;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as no network, so callers get false instead of an error.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether any network is connected.
     */
    public static boolean isNetAvailable() {
        NetworkInfo info = getActiveNetworkInfo(MyApp.getContext());
        return info != null && info.isConnected();
    }

    /**
     * Whether the connected network is Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Same check as isWifiConnected, with the application context.
     */
    public static boolean isWifi() {
        return isWifiConnected(MyApp.getContext());
    }
}
