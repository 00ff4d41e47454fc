/*
 * Carries a related-video response: a status code and the recommended SoybeanVideoInfo list, which
 * has a getter but no setter.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 短视频相关推荐
 */
public class SoybeanVideoListResult implements java.io.Serializable {

    private int status;
    private List<SoybeanVideoInfo> videoList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SoybeanVideoInfo> getVideoList() {
        return videoList;
    }
}
