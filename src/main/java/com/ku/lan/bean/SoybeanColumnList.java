/*
 * Describes one short-video column as an integer id and a display name, kept Serializable so whole
 * instances can be written with standard Java serialization.
 */
package com.ku.lan.bean;

/**
 * 描述: 短视频栏目
 */
public class SoybeanColumnList implements java.io.Serializable {

    private int channelId;
    private String channelName;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
