/*
 * Holds one video-list response: a status code, a message, a mode and a pager number, the list of
 * VideoBean items, and a separate single banner item. It also carries header text for a tab
 * section and display flags: a color, top and bottom tab markers and whether the carousel is
 * scrolling. Every member is a plain field with a getter and setter, so other code fills and reads
 * the values, and nothing here checks or derives them.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 首页视频列表数据
 */
public class VideoResult {

    /**
     * 轮播图是否滚动
     */
    private boolean isBannerRunning;
    private String adv_img;// 大banner图片
    private String tab_title;
    private String tab_info;
    private String tab_enter;
    private String tab_refresh;

    /**
     * A single VideoBean kept apart from data; it is null until setBanner is called.
     */
    private VideoBean banner;

    /**
     * An int with no conversion here; it stays 0 until set.
     */
    private int color;

    private boolean isTopTab;

    private boolean isBottomTab;

    /**
     * Stored and returned as given; nothing here checks its range.
     */
    private int pager;

    /**
     * Status code of the response; 0 until set, because nothing here assigns a default.
     */
    private int code;

    private String msg;

    private int mode;

    /**
     * The list reference is stored and returned without a copy, so a change made through getData
     * is seen by every holder of this object.
     */
    private List<VideoBean> data;

    /**
     * The getter is isBannerRunning, but the setter is setBannerRunning, not setIsBannerRunning.
     */
    public boolean isBannerRunning() {
        return isBannerRunning;
    }

    public void setBannerRunning(boolean bannerRunning) {
        isBannerRunning = bannerRunning;
    }

    public String getAdv_img() {
        return adv_img;
    }

    public void setAdv_img(String adv_img) {
        this.adv_img = adv_img;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    public String getTab_info() {
        return tab_info;
    }

    public void setTab_info(String tab_info) {
        this.tab_info = tab_info;
    }

    public String getTab_enter() {
        return tab_enter;
    }

    public void setTab_enter(String tab_enter) {
        this.tab_enter = tab_enter;
    }

    public String getTab_refresh() {
        return tab_refresh;
    }

    public void setTab_refresh(String tab_refresh) {
        this.tab_refresh = tab_refresh;
    }

    public VideoBean getBanner() {
        return banner;
    }

    public void setBanner(VideoBean banner) {
        this.banner = banner;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isTopTab() {
        return isTopTab;
    }

    public void setTopTab(boolean topTab) {
        isTopTab = topTab;
    }

    public boolean isBottomTab() {
        return isBottomTab;
    }

    public void setBottomTab(boolean bottomTab) {
        isBottomTab = bottomTab;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<VideoBean> getData() {
        return data;
    }

    public void setData(List<VideoBean> data) {
        this.data = data;
    }
}
