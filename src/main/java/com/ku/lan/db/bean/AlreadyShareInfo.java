/*
 * Stores one greenDAO row per shared video. Because videoId is the primary key, each video id can
 * appear at most once.
 */
package com.ku.lan.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已分享过的视频，视频 id 即主键
 */
@Entity
public class AlreadyShareInfo {
    @Id
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
