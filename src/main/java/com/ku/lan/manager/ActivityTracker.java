/*
 * Keeps a synchronized list of live Activity objects; references are strong, so each one stays
 * listed until removeActivity is called for it.
 */
package com.ku.lan.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 记录已创建、尚未销毁的页面（BaseActivity 在 onCreate / onDestroy 里登记和注销）
 */
public class ActivityTracker {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
