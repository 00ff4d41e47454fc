/*
 * Models one home page block that may hold videos, tools, up to three bottom buttons or ad
 * settings. getItemType turns the type string into the integer row type that a MultiItemEntity
 * adapter uses to pick a layout. A new block type therefore needs a case here and a matching
 * layout in the adapter.
 */
package com.ku.lan.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ku.lan.bean.ToolBean;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * 首页的一个区块：按 type 显示为轮播、竖/横排视频、工具、更多、片库工具或广告；
 * 视频分页显示，每页 show_num 个，pager 为当前页
 */
public class BoxInfo implements MultiItemEntity {
    private String title;
    private String type;
    private int show_num;
    private int pager;
    /**
     * These fields are public, so code can assign videos or tools directly without a setter. They
     * are null until assigned.
     */
    public List<VideoInfo> videos;
    public List<ToolBean> tools;
    /**
     * The three buttons are public and have no accessors. Each one is null when the block has no
     * such button.
     */
    public ButtonInfo botton_left;
    public ButtonInfo botton_right;
    public ButtonInfo botton_center;

    // 广告区块
    private int from;
    private int pid;
    private int adsType;
    private int showTime;
    /**
     * Three separate ad id strings; only gdtId and id360 have both a getter and a setter.
     */
    private String gdtId;
    private String id360;
    private String baiduId;
    private String pic;
    private String adTitle;
    private String adDownloadUrl;
    private String adsGp;
    private int adsImgId;
    private String adsUrl;
    private NativeADDataRef nativeADDataRef;

    /** HomePagerAdapter 的行类型：1 轮播，2 竖排，3 横排，4 广告，5 竖排带按钮，6 工具，7 更多，8 片库工具 */
    @Override
    public int getItemType() {
        // The null check must come first. A Java switch on a null String throws
        // NullPointerException, so without this check a block with no type would crash instead of
        // mapping to 0.
        if (type == null) {
            return 0;
        }
        // Matching is exact and case-sensitive: "vertical_btn" gives 5, while "Vertical" or
        // "vertical " falls to the default.
        switch (type) {
            case "banner":
                return 1;
            case "vertical":
                return 2;
            case "horizontal":
                return 3;
            case "ads":
                return 4;
            case "vertical_btn":
                return 5;
            case "tool":
                return 6;
            case "more":
                return 7;
            case "dp_tool":
                return 8;
            // Any unrecognized type maps to 0, the same value as a null type, so both get the
            // adapter's handling for view type 0.
            default:
                return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getShow_num() {
        return show_num;
    }

    public int getPager() {
        return pager;
    }

    /**
     * pager is the only paging value with a setter, so it can change while show_num stays as
     * received.
     */
    public void setPager(int pager) {
        this.pager = pager;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public List<ToolBean> getTools() {
        return tools;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getGdtId() {
        return gdtId;
    }

    public void setGdtId(String gdtId) {
        this.gdtId = gdtId;
    }

    public String getId360() {
        return id360;
    }

    public void setId360(String id360) {
        this.id360 = id360;
    }

    public void setBaiduId(String baiduId) {
        this.baiduId = baiduId;
    }

    public String getPic() {
        return pic;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDownloadUrl() {
        return adDownloadUrl;
    }

    public String getAdsGp() {
        return adsGp;
    }

    public int getAdsImgId() {
        return adsImgId;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public NativeADDataRef getNativeADDataRef() {
        return nativeADDataRef;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdDownloadUrl(String adDownloadUrl) {
        this.adDownloadUrl = adDownloadUrl;
    }

    public void setAdsGp(String adsGp) {
        this.adsGp = adsGp;
    }

    public void setAdsImgId(int adsImgId) {
        this.adsImgId = adsImgId;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }
}
