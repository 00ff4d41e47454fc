/*
 * One episode: an int index, a title, and a read-only remark flag.
 */
package com.ku.lan.bean;

/**
 * 描述: 剧集
 */
public class EpisodeInfo implements java.io.Serializable {

    private int index;
    private String title;
    private boolean remark;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRemark() {
        return remark;
    }
}
