/*
 * Represents one short-video row with media links, author data, keywords and the viewer's follow
 * and like flags. It implements MultiItemEntity so a multi-type adapter can pick a row layout from
 * getItemType, which returns isContent unchanged. Media fields such as videoUri, coverPicture,
 * playNum and uploadedTime have getters only, so outside code can read them but not change them.
 * The follow, like and follow-count setters let a list update a row in place.
 */
package com.ku.lan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 描述: 短视频
 */
public class SoybeanVideoInfo implements java.io.Serializable, MultiItemEntity {

    private int videoId;
    private String videoTitle;
    private String videoUri;
    private String coverPicture;
    private String videoDuration;
    private String videoType;
    private String playNum;
    private String uploadedTime;
    private int authorId;
    private String authorName;
    private String authorIcon;
    private int follownum;
    private List<String> keywords;
    private boolean follow;
    private boolean like;
    /**
     * Doubles as the adapter row type; if setIsContent is never called it stays 0, which matches
     * neither of the row types listed on getItemType.
     */
    private int isContent;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getUploadedTime() {
        return uploadedTime;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public int getFollownum() {
        return follownum;
    }

    public void setFollownum(int follownum) {
        this.follownum = follownum;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setIsContent(int isContent) {
        this.isContent = isContent;
    }

    /** 列表行类型：1 视频，2 “上次看到这里”刷新行 */
    @Override
    public int getItemType() {
        // No mapping is applied, so whatever integer was passed to setIsContent becomes the view
        // type directly.
        return isContent;
    }
}
