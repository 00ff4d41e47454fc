/*
 * Describes one item in a subject detail list. Video fields (id, title, images, runtime, credits,
 * quality, score) sit beside ad fields (source, plan, image, click URL, download URL, zone) and
 * two ad ids. The class is Serializable, so whole items can pass through Java serialization. The
 * field s_type is reached by both getType and getS_type, and the JSON key "type" fills genres, not
 * s_type.
 */
package com.ku.lan.bean.subject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专题详情视频
 */

public class SjVideo implements Serializable {

    private int id;//视频id
    private String title;
    private String img_url; // 图片地址
    private String sub_title;
    private int showtime;// 片时
    private String director;
    @SerializedName("type")
    private String genres;
    private String adsGp;// 广告跳转动作
    private String web_url;
    private int index;
    private String actor;
    private int pid;
    private String quality;
    private String score;

    private int adsFrom;// 广告来源
    private int adsPlanId;// 广告计划id
    /**
     * Stored as a CharSequence, but setAdsImgUrl accepts only a String, and getAdsImgUrl returns a
     * CharSequence, so a caller that needs a String must call toString.
     */
    private CharSequence adsImgUrl;// 广告图片的地址
    private String adsUrl;// 广告点击地址
    @Expose
    private String gdtId;
    private String adDownloadUrl;// 应用类广告的下载地址
    private int adsImgId;// 广告图片的id
    private int zoneId;// 广告位id


    /**
     * baiduId is declared further down; where a field sits in the class does not affect access
     * from methods.
     */
    public String getBaiduId() {
        return baiduId;
    }

    public void setBaiduId(String baiduId) {
        this.baiduId = baiduId;
    }

    public String getGdtId() {
        return gdtId;
    }

    public void setGdtId(String gdtId) {
        this.gdtId = gdtId;
    }

    @Expose
    private String baiduId;


    /**
     * Stays 0 unless it is set by SjVideo(int) or setType; Gson fills it from a JSON key named
     * s_type if one is present.
     */
    private int s_type;
    private String v_img_url; // 竖向图片地址
    private String h_img_url; // 横向图片地址



    /**
     * Sets only s_type; every other field keeps its default of 0 or null.
     */
    public SjVideo(int s_type) {
        this.s_type = s_type;
    }

    /**
     * A no-argument constructor, which Gson uses to create instances when it is present.
     */
    public SjVideo() {

    }

    public String getAdDownloadUrl() {
        return adDownloadUrl;
    }

    public void setAdDownloadUrl(String adDownloadUrl) {
        this.adDownloadUrl = adDownloadUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Returns s_type, the same value as getS_type, not the genres value read from JSON "type".
     */
    public int getType() {
        return s_type;
    }

    /**
     * Writes s_type; genres is unaffected.
     */
    public void setType(int s_type) {
        this.s_type = s_type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getV_img_url() {
        return v_img_url;
    }

    public void setV_img_url(String v_img_url) {
        this.v_img_url = v_img_url;
    }

    public String getH_img_url() {
        return h_img_url;
    }

    public void setH_img_url(String h_img_url) {
        this.h_img_url = h_img_url;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setAdsFrom(int adsFrom) {
        this.adsFrom = adsFrom;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public int getS_type() {
        return s_type;
    }

    public int getShowtime() {
        return showtime;
    }

    public int getAdsFrom() {
        return adsFrom;
    }

    public int getPid() {
        return pid;
    }

    public CharSequence getAdsImgUrl() {
        return adsImgUrl;
    }

    /**
     * Narrower than the field type: only Strings can be stored through this setter.
     */
    public void setAdsImgUrl(String adsImgUrl) {
        this.adsImgUrl = adsImgUrl;
    }

    public void setAdsGp(String adsGp) {
        this.adsGp = adsGp;
    }

    public void setAdsImgId(int adsImgId) {
        this.adsImgId = adsImgId;
    }

    public void setAdsPlanId(int adsPlanId) {
        this.adsPlanId = adsPlanId;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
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
}
