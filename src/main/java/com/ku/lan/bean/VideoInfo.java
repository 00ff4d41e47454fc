/*
 * Describes one video as used by detail, recommendation and ranking screens, and serves as the
 * base class of VideoBean. Besides display text such as title, descriptions, type, country, year
 * and actor, it carries two picture URLs, ranking counters, placement ints, ad fields and a
 * download URL. Only some fields have setters; the rest keep whatever value the object was built
 * with.
 */
package com.ku.lan.bean;

/**
 * 描述: 视频（详情、推荐、排行榜）
 */
public class VideoInfo implements java.io.Serializable {

    /**
     * The numeric id is independent of the string identifier qkid; neither is derived from the
     * other.
     */
    private int id;
    private String qkid;
    private String title;
    private String pic;
    /**
     * This second picture URL is read through getvPic, whose lowercase v follows the field name.
     */
    private String vPic;
    private String clarity;
    private String grade;
    /**
     * des and description are separate fields, each with its own getter and setter. Setting one
     * leaves the other unchanged.
     */
    private String des;
    private String description;
    private String type;
    private String country;
    private String year;
    private String actor;
    private int index;
    private String nextRefreshTime;
    private String notice;
    /**
     * on_off and lock have getters only (isOn_off, isLock). They stay false unless the object is
     * built with them set.
     */
    private boolean on_off;
    private boolean lock;
    private int trend;
    private int viewNum;
    /**
     * Unlike trend and viewNum, viewType has a setter, so callers can change it after the object
     * is built.
     */
    private int viewType;
    /**
     * pId is accessed through getpId and setpId, where the lowercase p follows the field name.
     */
    private int pId;
    private int from;
    /**
     * The ad fields and downloadUrl all have setters, so callers can copy values into a VideoInfo
     * built in code.
     */
    private String adsGp;
    private int adsImgId;
    private String adsImgUrl;
    private String adsUrl;
    private String downloadUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQkid() {
        return qkid;
    }

    public void setQkid(String qkid) {
        this.qkid = qkid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getvPic() {
        return vPic;
    }

    public String getClarity() {
        return clarity;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountry() {
        return country;
    }

    public String getYear() {
        return year;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getNextRefreshTime() {
        return nextRefreshTime;
    }

    public String getNotice() {
        return notice;
    }

    public boolean isOn_off() {
        return on_off;
    }

    public boolean isLock() {
        return lock;
    }

    public int getTrend() {
        return trend;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getAdsGp() {
        return adsGp;
    }

    public void setAdsGp(String adsGp) {
        this.adsGp = adsGp;
    }

    public int getAdsImgId() {
        return adsImgId;
    }

    public void setAdsImgId(int adsImgId) {
        this.adsImgId = adsImgId;
    }

    public String getAdsImgUrl() {
        return adsImgUrl;
    }

    public void setAdsImgUrl(String adsImgUrl) {
        this.adsImgUrl = adsImgUrl;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
