/*
 * Process-wide list of live activities, kept by identity and without duplicates, so that all of
 * them, or all but one, can be finished together.
 */
package com.evritor.community.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，用于统一退出
 */
public class ActivityUtils {
    private static final ActivityUtils instance = new ActivityUtils();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice if it is added again.
        if (!mActivities.contains(activity)) mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public int size() {
        return mActivities.size();
    }

    /**
     * 应用是否还有界面存活
     */
    public boolean isAlive() {
        return !mActivities.isEmpty();
    }

    public void exitAllActivity() {
        exitAllExcept(null);
    }

    public void exitAllExcept(Activity except) {
        // Iterates over a copy because entries are removed from mActivities inside the loop; a
        // null except finishes every listed activity.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity != except) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }
}
