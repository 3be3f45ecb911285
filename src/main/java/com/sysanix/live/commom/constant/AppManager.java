package com.sysanix.live.commom.constant;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 活动管理：keeps the activities of a multi-step flow (the forgot-password steps) so a later step
 * can close the earlier ones.
 */
public class AppManager {

    /**
     * Static and created on the first add. It holds strong references to the activities until
     * finishActivity removes them.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定类名的Activity; every stacked instance of that class is finished and removed.
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match, so a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                // Removed through the iterator, so removing inside the loop does not throw
                // ConcurrentModificationException.
                iterator.remove();
                // An activity that is already finishing is only taken off the stack.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
