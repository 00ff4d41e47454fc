/*
 * Records, per Activity, the time of its last timed refresh so a timer can ask whether another
 * refresh is due, and releases players when a page is destroyed. Keys are weak, so an entry also
 * disappears once its Activity is garbage collected.
 */
package com.ku.lan.manager;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import cn.jzvd.JZVideoPlayer;

/**
 * 描述: 页面的定时刷新时钟和销毁时的清理。短视频流每次定时刷新（SpecialFragment）都记下时间，
 * MainActivity 的计时器据此决定何时再发定时刷新；页面销毁时停掉列表里的播放器并注销登记。
 */
public class ActivityHelper {

    private static final Map<Activity, Long> refreshTimes = new WeakHashMap<>();

    /** 记下该页面刚刷新过 */
    public static synchronized void refresh(Activity activity) {
        refreshTimes.put(activity, System.currentTimeMillis());
    }

    /** 上次刷新（没有记录时视为从未刷新）已过去至少 intervalMillis */
    public static synchronized boolean isRefreshDue(Activity activity, long intervalMillis) {
        Long last = refreshTimes.get(activity);
        // With intervalMillis 60000 and a refresh 30 s ago this returns false; an Activity with no
        // entry is always due.
        return last == null || System.currentTimeMillis() - last >= intervalMillis;
    }

    /** 页面销毁：列表里还在播的视频一起释放 */
    public static void onActivityDestroy(Activity activity) {
        // The call is static and releases every JZVideoPlayer video, not only those of the given
        // activity.
        JZVideoPlayer.releaseAllVideos();
    }

    public static synchronized void releaseActivity(Activity activity) {
        refreshTimes.remove(activity);
    }
}
