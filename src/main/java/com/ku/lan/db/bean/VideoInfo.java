/*
 * Describes one video in a home-page block as a greenDAO entity. Only id, index, title, pic, type,
 * description, news and grade are stored. Every advertising field is transient, so a row reloaded
 * from the database has them all at 0, null or false. The ad fields, including the NativeADDataRef
 * object, are filled in memory for rows that stand for ad slots.
 */
package com.ku.lan.db.bean;

import com.qq.e.ads.nativ.NativeADDataRef;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 首页区块里的一个视频。type 为 "ads" 时是插入的广告位，广告字段只在内存里使用：
 * from 0/1 自家广告（pid），3 图片链接广告，其他为第三方广告
 */
@Entity
public class VideoInfo {
    @Id
    private Long id;
    private int index;
    private String title;
    private String pic;
    private String type;
    private String description;
    private String news;
    private String grade;

    /**
     * Transient like every field below it. A VideoInfo read back from the database has from = 0
     * and pid = 0, so code that branches on from after a reload takes the from-0 path.
     */
    @Transient
    private int from;
    @Transient
    private int pid;
    @Transient
    private int adsType;
    @Transient
    private int show_time;
    @Transient
    private String baiduId;
    @Transient
    private String gdtId;
    @Transient
    private String adsGp;
    @Transient
    private int adsImgId;
    @Transient
    private String adsImgUrl;
    @Transient
    private String adsUrl;
    @Transient
    private String downloadUrl;
    /**
     * Holds a live native ad object for an ad slot. Because it is transient it is never written,
     * and it is null on any loaded row.
     */
    @Transient
    private NativeADDataRef nativeADDataRef;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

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

    public String getAdsGp() {
        return adsGp;
    }

    public int getAdsImgId() {
        return adsImgId;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public NativeADDataRef getNativeADDataRef() {
        return nativeADDataRef;
    }

    public void setNativeADDataRef(NativeADDataRef nativeADDataRef) {
        this.nativeADDataRef = nativeADDataRef;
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

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
