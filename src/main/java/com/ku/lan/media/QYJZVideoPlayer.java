/*
 * Extends the JZ standard video player with playback reporting and a few display changes.
 * setVideoInfo supplies the video described in the reports; startVideo reports a start with flag
 * 0, and the first progress update at 50 or more reports with flag 1 and then drops the info. As a
 * result, each info set yields at most one flag-1 report. Control visibility is applied again
 * after the inherited logic so the tablet rule can hide the loading bar, and setState maps integer
 * codes onto the inherited state handlers.
 */
package com.ku.lan.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;

public class QYJZVideoPlayer extends JZVideoPlayerStandard {
    /**
     * Video described in the reports; while null nothing is reported, and it becomes null after
     * the halfway report.
     */
    SoybeanVideoInfo videoInfo;

    public QYJZVideoPlayer(Context context) {
        this(context, null);
    }

    public QYJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overwrites the inherited fullscreen orientation setting each time a player is
        // constructed.
        FULLSCREEN_ORIENTATION = 0;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // The inherited call runs first and the same values are then applied again, so these
        // explicit settings, including the tablet rule below, win over whatever the inherited call
        // chose.
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        // On tablets the loading bar stays hidden whatever loadingPro asks for.
        if (NetworkUtil.isTablet(getContext())) {
            loadingProgressBar.setVisibility(View.INVISIBLE);
        } else {
            loadingProgressBar.setVisibility(loadingPro);
        }
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void onStatePreparingChangingUrl(int layout, long time) {
        super.onStatePreparingChangingUrl(layout, time);
        // Hides the loading bar again after the inherited call, whatever that call set.
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setState(int state, int urlsId, int currentUrlMapIndex) {
        // State 4 and any code not listed are ignored. For code 2 the two ints become the
        // arguments of onStatePreparingChangingUrl, with the second widened to long.
        switch (state) {
            case 0:
                onStateNormal();
                break;
            case 1:
                onStatePreparing();
                break;
            case 2:
                onStatePreparingChangingUrl(urlsId, (long) currentUrlMapIndex);
                break;
            case 3:
                onStatePlaying();
                break;
            case 5:
                onStatePause();
                break;
            case 6:
                onStateAutoComplete();
                break;
            case 7:
                onStateError();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so requests from the inherited player to dismiss the controls do nothing and the
     * controls stay as last set.
     */
    @Override
    public void dissmissControlView() {
    }

    @Override
    public void startVideo() {
        // The inherited start runs before reporting; ids and the follow count become strings by
        // concatenation, and 0 as the last argument marks a start report.
        super.startVideo();
        if (videoInfo != null) {
            SoybeanStatisticsManager.getInstance().reportVideoPlay(videoInfo.getVideoId() + "", videoInfo.getVideoTitle(), videoInfo.getVideoType(),
                    videoInfo.getAuthorId() + "", videoInfo.getAuthorName(), videoInfo.getFollownum() + "", videoInfo.getFollownum() + ""
                    , videoInfo.getKeywords(), 0);
        }
        // Set whether or not videoInfo is present, so any started video sets the flag.
        AppConfig.playedFlag = true;

    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // Fires on the first update with progress of 50 or more, while 49 does not. Clearing
        // videoInfo stops later updates and startVideo from reporting again.
        if(progress>49&&videoInfo!=null) {
            SoybeanStatisticsManager.getInstance().reportVideoPlay(videoInfo.getVideoId() + "", videoInfo.getVideoTitle(), videoInfo.getVideoType(),
                    videoInfo.getAuthorId() + "", videoInfo.getAuthorName(), videoInfo.getFollownum() + "", videoInfo.getFollownum() + ""
                    , videoInfo.getKeywords(), 1);
            videoInfo = null;
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void showWifiDialog() {
        if(!NetworkUtil.isNetworkAvailable(AppContext.getInstance())){
            // With no network, a toast replaces the inherited Wi-Fi dialog, which is then never
            // shown.
            ToastUtil.show("无法访问网络，请检查网络链接");
        }else {
            super.showWifiDialog();
        }
    }

    public static void setJzUserAction(final JZUserAction userAction) {
        // Installs the listener through the static JZVideoPlayer setter, so it is not tied to this
        // instance; each event goes to userAction first, and the switch has only a default case,
        // so nothing else follows. A null userAction is dereferenced only when an event arrives.
        JZVideoPlayer.setJzUserAction((event, url, screen, objects) -> {
            userAction.onEvent(event, url, screen, objects);
            switch (event) {
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    /**
     * Supplying new info arms the halfway report again, which otherwise fires only once.
     */
    public void setVideoInfo(SoybeanVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
