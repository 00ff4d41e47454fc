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

/**
 * Player that reports plays for the attached videoInfo and checks the network before one inherited
 * action.
 */
public class QYJZVideoPlayer extends JZVideoPlayerStandard {
    /**
     * Null until setVideoInfo is called. It is reset to null once the progress report is sent, so
     * each setVideoInfo yields at most one such report.
     */
    SoybeanVideoInfo videoInfo;

    public QYJZVideoPlayer(Context context) {
        // Delegates with null attrs.
        this(context, null);
    }

    public QYJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ʽ = 0;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        ﹳ.setVisibility(topCon);
        ﹶ.setVisibility(bottomCon);
        ᐧ.setVisibility(startBtn);
        // On tablets ﹶﹶ stays hidden whatever loadingPro asks for.
        if (NetworkUtil.isTablet(getContext())) {
            ﹶﹶ.setVisibility(View.INVISIBLE);
        } else {
            ﹶﹶ.setVisibility(loadingPro);
        }
        ʻʽ.setVisibility(posterImg);
        ٴٴ.setVisibility(bottomPro);
        ʻˏ.setVisibility(retryLayout);
    }

    @Override
    public void ʻ(int layout, long time) {
        super.ʻ(layout, time);
        // Hides ﹶﹶ again after the inherited call, whatever that call set.
        ﹶﹶ.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setState(int state, int urlsId, int currentUrlMapIndex) {
        // State 4 and any code not listed are ignored. For code 2 the two ints become the
        // arguments of ʻ, with the second widened to long.
        switch (state) {
            case 0:
                ˉ();
                break;
            case 1:
                ˊ();
                break;
            case 2:
                ʻ(urlsId, (long) currentUrlMapIndex);
                break;
            case 3:
                ˎ();
                break;
            case 5:
                ˏ();
                break;
            case 6:
                י();
                break;
            case 7:
                ˑ();
                break;
            default:
                break;
        }
    }

    /**
     * Empty body, so the inherited implementation is never run.
     */
    @Override
    public void ᐧᐧ() {
    }

    @Override
    public void ˆ() {
        super.ˆ();
        // Reports with last argument 0 each time this runs while videoInfo is set. Nothing is
        // reported once the progress report has cleared it.
        if (videoInfo != null) {
            SoybeanStatisticsManager.getInstance().reportVideoPlay(videoInfo.getVideoId() + "", videoInfo.getVideoTitle(), videoInfo.getVideoType(),
                    videoInfo.getAuthorId() + "", videoInfo.getAuthorName(), videoInfo.getFollownum() + "", videoInfo.getFollownum() + ""
                    , videoInfo.getKeywords(), 0);
        }
        // Set even when nothing is reported.
        AppConfig.playedFlag = true;

    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // Fires on the first update with progress of 50 or more, while 49 does not. Clearing
        // videoInfo stops later updates and ˆ from reporting again.
        if(progress>49&&videoInfo!=null) {
            SoybeanStatisticsManager.getInstance().reportVideoPlay(videoInfo.getVideoId() + "", videoInfo.getVideoTitle(), videoInfo.getVideoType(),
                    videoInfo.getAuthorId() + "", videoInfo.getAuthorName(), videoInfo.getFollownum() + "", videoInfo.getFollownum() + ""
                    , videoInfo.getKeywords(), 1);
            videoInfo = null;
        }
    }

    @Override
    public void ﾞﾞ() {
        super.ﾞﾞ();
    }

    @Override
    public void ʼ(int screen) {
        // Without network only a toast is shown and the inherited call is skipped.
        if(!NetworkUtil.isNetworkAvailable(AppContext.getInstance())){
            ToastUtil.show("无法访问网络，请检查网络链接");
        }else {
            super.ʼ(screen);
        }
    }

    public static void setJzUserAction(final JZUserAction userAction) {
        // Every event is passed to userAction unchanged before anything else.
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
    public void ᵢ() {
        super.ᵢ();
    }

    public void setVideoInfo(SoybeanVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
