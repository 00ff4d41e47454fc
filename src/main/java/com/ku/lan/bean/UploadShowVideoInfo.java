/*
 * Collects the fields of a short-video exposure report: video id, name, tags, author id, author
 * name and runtimes, all as strings. Only the two ids and the author name have getters; the other
 * fields are write-only here.
 */
package com.ku.lan.bean;

/**
 * 描述: 短视频曝光上报
 */
public class UploadShowVideoInfo {

    private String videoId;
    private String videoName;
    private String videoTags;
    private String authorId;
    private String authorName;
    /**
     * Kept as a string like every other field, so a numeric value must be converted before it is
     * set.
     */
    private String runtimes;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setRuntimes(String runtimes) {
        this.runtimes = runtimes;
    }
}
