/*
 * Sets up process-wide state once when the app starts: the static instance behind getContext, the
 * crash handler, the shared HTTP client and the pip video player. It then tracks which activity is
 * in front through lifecycle callbacks. Other classes read the static getter and the tracked
 * activity at any time after onCreate.
 */
package com.sysanix.live.activity.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.sysanix.live.commom.util.MyUncaughtExceptionHandler;
import com.sysanix.live.live.pip.Tag;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: gives the app context to every screen and keeps the activity in front.
 */
public class MyApp extends Application {

    /**
     * Null until onCreate assigns it, which happens before the other setup steps there.
     */
    private static MyApp context;

    private Activity currentActivity;

    public static MyApp getContext() {
        return context;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MyUncaughtExceptionHandler.getInstance().init(this);
        // The client behind the Api requests (okhttputils), with the timeouts HttpUtils uses.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build());
        // The live room takes its player from the process-wide "pip" VideoView.
        VideoViewManager.instance().add(new VideoView(this), Tag.PIP);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on create as well, so an activity is tracked even before its first resume.
                currentActivity = activity;
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
                // Cleared only while the destroyed activity is still the tracked one. When A
                // starts B, B is created and resumed before A is destroyed, so A's destruction
                // leaves B tracked.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
