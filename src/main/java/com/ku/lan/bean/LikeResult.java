/*
 * Wraps a list of SjVideo recommendations; the list is stored and returned as the same reference.
 */
package com.ku.lan.bean;

import com.ku.lan.bean.subject.SjVideo;
import java.util.List;

/**
 * 描述: 猜你喜欢
 */
public class LikeResult implements java.io.Serializable {

    private List<SjVideo> videos;

    public List<SjVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<SjVideo> videos) {
        this.videos = videos;
    }
}
