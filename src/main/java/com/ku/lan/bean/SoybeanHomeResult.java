/*
 * Wraps one short-video list response as a status code and a list of SoybeanVideoInfo items. The
 * setter stores and the getter returns the same list reference.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 短视频列表
 */
public class SoybeanHomeResult implements java.io.Serializable {

    private int status;
    private List<SoybeanVideoInfo> videoInfos;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SoybeanVideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public void setVideoInfos(List<SoybeanVideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
    }
}
