/*
 * Owns one SmallVideoPlayerView and moves it between list-item layouts and the full-screen page.
 * play shows it in an item. enterFullScreen remembers the item in smallParent and the playing
 * state in playOnFullScreen, then opens the full-screen activity. attachTo maximizes the player in
 * a group hosted by that page, and restorePlayback moves it back and resumes.
 */
package com.ku.lan.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * 描述: 列表里的小窗播放器（一个 SmallVideoPlayerView，全应用共用）。
 * 播放时放进条目的布局，条目复用时跟着移动；全屏时移到全屏页，退出全屏后回到原来的条目。
 */
public class MediaInitializer {

    /** 全屏页；它实现 SmallVideoPlayerView.FullScreenListener，放进它里面的播放器是最大化状态 */
    private static final String FULL_SCREEN_ACTIVITY = "com.ku.lan.ui.FullScreenPlayVideoActivity";

    /**
     * This stays null until init runs, so getInstance returns null before that.
     */
    private static MediaInitializer instance;

    private final SmallVideoPlayerView playerView;

    /** 进入全屏前播放器所在的条目布局 */
    private ViewGroup smallParent;

    /** 进入全屏时正在播放，到了全屏页继续播 */
    private boolean playOnFullScreen;

    private MediaInitializer(Context context) {
        playerView = new SmallVideoPlayerView(context);
    }

    /**
     * 播放器的手势要调节窗口亮度，所以用 Activity 创建
     */
    public static void init(Context context) {
        if (instance != null) {
            // The previous player is released so only one player ever holds a media player.
            instance.release();
        }
        instance = new MediaInitializer(context);
    }

    public static MediaInitializer getInstance() {
        return instance;
    }

    public void play(ViewGroup group, String url, String title) {
        // A new play forgets any item remembered for returning from full screen.
        smallParent = null;
        playerView.showInGroup(group, url, title);
    }

    /**
     * 把正在用的播放器移到 group 里（已在里面时只按 group 的大小重新摆放画面）；group 属于全屏页时最大化
     */
    public void attachTo(final ViewGroup group) {
        // An idle player is not moved anywhere.
        if (playerView.getVideoPlayState() == SmallVideoPlayerView.STATE_IDLE) {
            return;
        }
        // The player is re-parented only when it moves; if it is already in group, only the resize
        // below runs.
        if (playerView.getParent() != group) {
            if (playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            group.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Context host = group.getContext();
            // Full screen is recognised by the type of the host context, so the activity named in
            // FULL_SCREEN_ACTIVITY must implement FullScreenListener to get the maximized state.
            if (host instanceof SmallVideoPlayerView.FullScreenListener) {
                playerView.setFullScreenListener((SmallVideoPlayerView.FullScreenListener) host);
                playerView.setPlayScreenState(SmallVideoPlayerView.STATE_MAXIMUM);
                if (playOnFullScreen) {
                    // The flag is used once, so a later re-attach inside the full-screen page does
                    // not resume playback again.
                    playOnFullScreen = false;
                    playerView.resume();
                }
            } else {
                playerView.setFullScreenListener(null);
                playerView.setPlayScreenState(SmallVideoPlayerView.STATE_MINIMIZE);
            }
        }
        if (playerView.videoWidth > 0) {
            // The resize is posted so it runs after layout has measured group; it is skipped until
            // the video size is known.
            playerView.post(() -> playerView.updateTextureSizeIn(group));
        }
    }

    public void attachView(ViewGroup group) {
        attachTo(group);
    }

    public void pause() {
        playerView.pause();
    }

    public void stop() {
        release();
    }

    public void release() {
        smallParent = null;
        playOnFullScreen = false;
        playerView.release();
    }

    /**
     * 宿主页面暂停：准备中的放弃，播放中的暂停，记下原来的状态给 restorePlayback
     */
    public void pausePlayback() {
        playerView.onHostPause();
    }

    public int getPlaybackPosition() {
        int state = playerView.getVideoPlayState();
        // Returns 0 unless a media player exists and the state is playing, paused or ready to
        // play.
        if (playerView.mediaPlayer == null || (state != SmallVideoPlayerView.STATE_PLAYING
                && state != SmallVideoPlayerView.STATE_PAUSE && state != SmallVideoPlayerView.STATE_READY_TO_PLAY)) {
            return 0;
        }
        return (int) playerView.mediaPlayer.getCurrentPosition();
    }

    /**
     * 全屏页关闭：回到原来的条目，从 position 接着播（暂停前在播的才继续）
     */
    public void restorePlayback(int position) {
        if (smallParent != null) {
            attachTo(smallParent);
            // The item is cleared after re-attaching, so a second restore does not move the player
            // again.
            smallParent = null;
        }
        // Position 0 never seeks, and there is no seek when the player is already at position.
        if (position > 0 && getPlaybackPosition() != position && playerView.mediaPlayer != null) {
            playerView.mediaPlayer.seekTo(position);
        }
        playerView.onHostResume();
    }

    public void enterFullScreen(Context context) {
        if (playerView.getParent() instanceof ViewGroup) {
            // The current item layout is remembered so restorePlayback can return the player to
            // it.
            smallParent = (ViewGroup) playerView.getParent();
        }
        // && binds tighter than ||, so this is true when the state is PLAYING, or when a media
        // player exists and reports that it is playing.
        playOnFullScreen = playerView.getVideoPlayState() == SmallVideoPlayerView.STATE_PLAYING
                || playerView.mediaPlayer != null && playerView.mediaPlayer.isPlaying();
        Intent intent = new Intent().setClassName(context, FULL_SCREEN_ACTIVITY);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 横屏后按新的宽高重新摆放画面
     */
    public void switchToLandscape() {
        if (playerView.videoWidth > 0) {
            playerView.post(playerView::updateTextureSize);
        }
    }
}
