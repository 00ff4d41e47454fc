/*
 * Contract that a playback control bar drives: start and pause, seeking in milliseconds, and
 * reading position, buffering and whether pausing is allowed.
 */
package com.js.movie;

/**
 * 描述: 播放控制条操作的播放器：播放/暂停、进度、缓冲
 */
public interface MoviePlayer {

    void start();

    void pause();

    /** 总时长，毫秒 */
    int getDuration();

    /** 当前位置，毫秒 */
    int getCurrentPosition();

    void seekTo(int position);

    boolean isPlaying();

    /** 已缓冲的百分比 0..100 */
    int getBufferPercentage();

    boolean canPause();
}
