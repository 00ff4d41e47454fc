/*
 * One entry in a content feed, mixing content fields with ad fields. The content fields are id,
 * category, type, title, image addresses, picture count, video address, view count and source. The
 * ad fields are the ads flag, pid, source, image, title, description, link, download link and
 * network ids. nativeADDataRef holds an ad object from the com.qq.e native ad SDK.
 * getViewsNumberFormat turns the raw view count into display text.
 */
package com.ku.lan.bean;

import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * 描述: 资讯列表项（图集、短视频或广告）
 */
public class ItemInfo implements java.io.Serializable {

    private int id;
    private int catId;
    private int cateType;
    private int type;
    private String title;
    private String[] imgUrls;
    private int pictureNumber;
    private String videoUrl;
    private int viewsNumber;
    private String from;
    private boolean refresh;
    /**
     * Has only a getter here; nothing in this class sets it to true.
     */
    private boolean ads;
    private int pid;
    private int adsFrom;
    private String adsGp;
    private int adsImgId;
    private String adsImgUrl;
    private String adsTitle;
    private String adsDes;
    private String adsUrl;
    private String adDownloadUrl;
    private String gdtId;
    private String baiduId;
    /**
     * transient, so Java serialization skips it. After an ItemInfo is deserialized, for example
     * when passed between pages, this is null and readers have to handle that.
     */
    private transient NativeADDataRef nativeADDataRef;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public int getPictureNumber() {
        return pictureNumber;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isAds() {
        return ads;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getAdsFrom() {
        return adsFrom;
    }

    public void setAdsFrom(int adsFrom) {
        this.adsFrom = adsFrom;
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

    public String getAdsTitle() {
        return adsTitle;
    }

    public void setAdsTitle(String adsTitle) {
        this.adsTitle = adsTitle;
    }

    public String getAdsDes() {
        return adsDes;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getAdDownloadUrl() {
        return adDownloadUrl;
    }

    public void setAdDownloadUrl(String adDownloadUrl) {
        this.adDownloadUrl = adDownloadUrl;
    }

    public String getGdtId() {
        return gdtId;
    }

    public void setGdtId(String gdtId) {
        this.gdtId = gdtId;
    }

    public String getBaiduId() {
        return baiduId;
    }

    public void setBaiduId(String baiduId) {
        this.baiduId = baiduId;
    }

    public NativeADDataRef getNativeADDataRef() {
        return nativeADDataRef;
    }

    public void setNativeADDataRef(NativeADDataRef nativeADDataRef) {
        this.nativeADDataRef = nativeADDataRef;
    }

    /**
     * 浏览量，过万显示为“x.x万”
     */
    public String getViewsNumberFormat() {
        // Examples: 9999 gives "9999", 10000 gives "1.0万", and 12345 gives "1.2万", because float
        // division yields 1.2345 and %.1f keeps one decimal. Locale.CHINA keeps the decimal point
        // as '.' whatever the device locale.
        if (viewsNumber >= 10000) {
            return String.format(java.util.Locale.CHINA, "%.1f万", viewsNumber / 10000f);
        }
        return String.valueOf(viewsNumber);
    }
}
