// Stand-in for EventBusActivityScope (me.yokeyword:eventbus-activity-scope): one
// org.greenrobot.eventbus.EventBus per activity, dropped when that activity is destroyed.
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EventBusActivityScope {

    private static final Map<Activity, EventBus> sBuses = new HashMap<>();
    private static boolean sCallbacksRegistered;

    public static EventBus getDefault(Activity activity) {
        if (activity == null) {
            return EventBus.getDefault();
        }
        synchronized (sBuses) {
            if (!sCallbacksRegistered) {
                activity.getApplication().registerActivityLifecycleCallbacks(new ScopeCallbacks());
                sCallbacksRegistered = true;
            }
            EventBus bus = sBuses.get(activity);
            if (bus == null) {
                bus = new EventBus();
                sBuses.put(activity, bus);
            }
            return bus;
        }
    }

    private static class ScopeCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (sBuses) {
                sBuses.remove(activity);
            }
        }
    }
}
