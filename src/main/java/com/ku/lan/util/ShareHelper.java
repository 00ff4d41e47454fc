/*
 * Shares the app link or a movie through the Umeng share SDK, from one eagerly created singleton.
 * Every share sends the web link built by appWeb, titled with the app name; the movie share only
 * swaps in the movie title. Results are shown as toasts by ToastShareListener, and the movie share
 * also reports them to a VideoShareCallBack.
 */
package com.ku.lan.util;

import android.app.Activity;
import android.view.View;

import com.ku.lan.AppConfig2;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.widget.pop.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 描述: 分享应用或影片（经友盟分享）
 */
public class ShareHelper {

    /** 影片分享结果；播放页分享成功后才能继续观看 */
    public interface VideoShareCallBack {
        void onShareSuccess(SHARE_MEDIA platform);

        void onShareFailed(SHARE_MEDIA platform);
    }

    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /** 在 anchor 所在窗口弹出分享面板（SharePopupWindow）分享应用；from 是入口编号，记入统计 */
    public void share(Activity activity, View anchor, int from) {
        // The event id ends with the entry number, so from 3 records "share_open_3".
        MobclickAgent.onEvent(activity, "share_open_" + from);
        new SharePopupWindow(activity).showInCenter(anchor);
    }

    /** 把应用分享到指定平台 */
    public void share(Activity activity, SHARE_MEDIA platform) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(appWeb(activity))
                .setCallback(new ToastShareListener(activity))
                .share();
    }

    /** 把正在看的影片分享到指定平台，结果交给 callBack */
    public void share(Activity activity, SHARE_MEDIA platform, MovieResult.MsgInfo msgInfo,
                      final VideoShareCallBack callBack) {
        UMWeb web = appWeb(activity);
        // With a null msgInfo, the app name stays as the title.
        if (msgInfo != null) {
            web.setTitle(msgInfo.getTitle());
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new ToastShareListener(activity) {
                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        // The toast is shown first, then the callback runs.
                        super.onResult(media);
                        if (callBack != null) callBack.onShareSuccess(media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        super.onError(media, t);
                        if (callBack != null) callBack.onShareFailed(media);
                    }

                    // A cancel is reported to the caller as a failure, but no toast is shown.
                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        if (callBack != null) callBack.onShareFailed(media);
                    }
                })
                .share();
    }

    private UMWeb appWeb(Activity activity) {
        // The link is AppConfig2.shareUrl, and both title and description start as the app name.
        UMWeb web = new UMWeb(AppConfig2.shareUrl);
        web.setTitle(activity.getString(R.string.app_main_name));
        web.setDescription(activity.getString(R.string.app_main_name));
        return web;
    }

    /**
     * Shows a success or failure toast; start and cancel are silent.
     */
    private static class ToastShareListener implements UMShareListener {
        private final Activity activity;

        ToastShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
