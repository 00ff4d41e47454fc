/*
 * Full-screen playback page that borrows the shared player from MediaInitializer: on creation it
 * attaches the player to its root layout, on pause it saves the playback position and pauses, and
 * on destroy it hands that position back through restorePlayback. As the player's
 * FullScreenListener it answers back by finishing, toggles the requested orientation, and reports
 * the current one. The root must be laid out before attaching, which is why attachment is posted
 * rather than called directly.
 */
package com.ku.lan.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.ku.lan.R;
import com.ku.lan.media.MediaInitializer;
import com.ku.lan.media.SmallVideoPlayerView;


public class FullScreenPlayVideoActivity extends BaseActivity implements SmallVideoPlayerView.FullScreenListener {

    RelativeLayout rootLayout;
    /**
     * Despite its name, holds the playback position read in onPause and passed to restorePlayback
     * in onDestroy.
     */
    private int playerState;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fullscreen_play_video;
    }

    @Override
    protected void initViews() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //窗口使用半透明格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //初始化控件
        rootLayout = (RelativeLayout) findViewById(R.id.rl_fullscreen_play_video);
        // Queued on the root's message handler so attachTo runs after the current layout pass
        // instead of inside onCreate.
        rootLayout.post(new FullScreenPostRunnable(this));
    }

    /**
     * 在横屏和竖屏之间切换屏幕方向
     */
    public void toggleOrientation2() {
        // Any requested value other than portrait, including unspecified, leads to portrait, so
        // the first toggle from an unspecified start yields portrait rather than landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        playerState = MediaInitializer.getInstance().getPlaybackPosition();
        MediaInitializer.getInstance().pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaInitializer.getInstance().restorePlayback(playerState);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 返回事件处理
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * 切换屏幕方向
     */
    @Override
    public void toggleOrientation() {
        this.toggleOrientation2();
    }

    @Override
    public int getOrientation() {
        return this.getRequestedOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a landscape change triggers switchToLandscape; returning to portrait just
        // re-attaches below.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MediaInitializer.getInstance().switchToLandscape();
        }
        rootLayout.post(new ConfigChangePostRunnable(this));
    }

    /**
     * Moves the playing video into this page once its root is laid out.
     */
    static class FullScreenPostRunnable implements Runnable {
        final FullScreenPlayVideoActivity activity;

        FullScreenPostRunnable(FullScreenPlayVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            MediaInitializer.getInstance().attachTo(activity.rootLayout);
        }
    }

    /**
     * After a rotation the picture is fitted to the root's new size.
     */
    static class ConfigChangePostRunnable implements Runnable {
        final FullScreenPlayVideoActivity activity;

        ConfigChangePostRunnable(FullScreenPlayVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            MediaInitializer.getInstance().attachTo(activity.rootLayout);
        }
    }
}
