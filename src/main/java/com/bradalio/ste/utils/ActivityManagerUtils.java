/*
 * Keeps one static list of activities for the whole process: addActivity appends, finishActivity
 * removes and finishes one, and clearActivity finishes every listed activity and then empties the
 * list.
 */
package com.bradalio.ste.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理：登记打开的页面，可关闭一个或全部
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils instance = new ActivityManagerUtils();
    private static final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public static void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop, since removing from the ArrayList inside the for-each would
        // break the iteration.
        activities.clear();
    }
}
