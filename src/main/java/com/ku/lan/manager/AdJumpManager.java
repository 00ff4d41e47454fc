/*
 * Opens promotion targets: a link goes to WebActivity in the "url" extra, and a video id goes to
 * SoybeanVideoPlayActivity in the "id" and "isTest" extras. jumpToVideo and openUrl behave exactly
 * like open, and openUrl also takes a video id, not a link.
 */
package com.ku.lan.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ku.lan.ui.SoybeanVideoPlayActivity;
import com.ku.lan.ui.WebActivity;

/**
 * 描述: 推广位的跳转：链接在应用内网页打开，大豆视频按 id 打开短视频播放页
 */
public class AdJumpManager {

    /** 在 WebActivity 里打开链接；空链接不跳转 */
    public static void jump(Activity activity, String url) {
        // A null activity or an empty link returns silently, with nothing reported to the caller.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /** 打开大豆短视频播放页，isTest 为测试模式 */
    public static void open(Activity activity, String videoId, boolean isTest) {
        // Unlike jump, a null or empty videoId is still passed on.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SoybeanVideoPlayActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("isTest", isTest);
        activity.startActivity(intent);
    }

    public static void jumpToVideo(Activity activity, String videoId, boolean isTest) {
        open(activity, videoId, isTest);
    }

    public static void openUrl(Activity activity, String videoId, boolean isTest) {
        open(activity, videoId, isTest);
    }
}
