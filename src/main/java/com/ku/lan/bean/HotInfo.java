/*
 * Configuration for one entry. url, channelId and channelName have setters. is_taobao_open and
 * count_down are ints and, like fun_icon, are read-only here.
 */
package com.ku.lan.bean;

/**
 * 描述: 热门/好玩/热点频道入口配置
 */
public class HotInfo implements java.io.Serializable {

    private String url;
    private int is_taobao_open;
    private String fun_icon;
    private int count_down;
    private String channelId;
    private String channelName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_taobao_open() {
        return is_taobao_open;
    }

    public String getFun_icon() {
        return fun_icon;
    }

    public int getCount_down() {
        return count_down;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
