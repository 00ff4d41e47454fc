/*
 * Read-only ad configuration keyed by page or position. Single AdsInfo slots cover pages such as
 * exit, search and the top, middle and bottom of the video page. mainPage and sortPage hold lists.
 * Channel and VIP pages get MAdsInfo groups. Fields have no initialisers, so any slot left unset
 * stays null, and callers need to check each one before use.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 广告控制配置，按页面给出广告位
 */
public class ControlInfo implements java.io.Serializable {

    private AdsInfo exit;
    private AdsInfo mainInsert;
    private AdsInfo flBanner;
    private AdsInfo imgSet;
    private AdsInfo hotChannel;
    private AdsInfo live;
    private AdsInfo myPage;
    private AdsInfo projection;
    private AdsInfo search_ads;
    private AdsInfo subjectPage;
    private AdsInfo depot;
    private AdsInfo tvDepot;
    private AdsInfo varietyDepot;
    private AdsInfo comicDepot;
    private AdsInfo videoPageTop;
    private AdsInfo videoPageMiddle;
    private AdsInfo videoPageBottom;
    private AdsInfo video_top_57ad;
    /**
     * mainPage holds several MAdsInfo groups and sortPage several plain AdsInfo slots, unlike the
     * single-slot fields above.
     */
    private List<MAdsInfo> mainPage;
    private List<AdsInfo> sortPage;
    /**
     * Each MAdsInfo field from here on bundles two AdsInfo lists for one page.
     */
    private MAdsInfo man;
    private MAdsInfo wuye;
    private MAdsInfo oumei;
    private MAdsInfo wangju;
    private MAdsInfo txVip;
    private MAdsInfo youkuVip;
    private MAdsInfo iqyiVip;
    private MAdsInfo mguoVip;

    public AdsInfo getExit() {
        return exit;
    }

    public AdsInfo getMainInsert() {
        return mainInsert;
    }

    public AdsInfo getFlBanner() {
        return flBanner;
    }

    public AdsInfo getImgSet() {
        return imgSet;
    }

    public AdsInfo getHotChannel() {
        return hotChannel;
    }

    public AdsInfo getLive() {
        return live;
    }

    public AdsInfo getMyPage() {
        return myPage;
    }

    public AdsInfo getProjection() {
        return projection;
    }

    public AdsInfo getSearch_ads() {
        return search_ads;
    }

    public AdsInfo getSubjectPage() {
        return subjectPage;
    }

    public AdsInfo getDepot() {
        return depot;
    }

    public AdsInfo getTvDepot() {
        return tvDepot;
    }

    public AdsInfo getVarietyDepot() {
        return varietyDepot;
    }

    public AdsInfo getComicDepot() {
        return comicDepot;
    }

    public AdsInfo getVideoPageTop() {
        return videoPageTop;
    }

    public AdsInfo getVideoPageMiddle() {
        return videoPageMiddle;
    }

    public AdsInfo getVideoPageBottom() {
        return videoPageBottom;
    }

    public AdsInfo getVideo_top_57ad() {
        return video_top_57ad;
    }

    public List<MAdsInfo> getMainPage() {
        return mainPage;
    }

    public List<AdsInfo> getSortPage() {
        return sortPage;
    }

    public MAdsInfo getMan() {
        return man;
    }

    public MAdsInfo getWuye() {
        return wuye;
    }

    public MAdsInfo getOumei() {
        return oumei;
    }

    public MAdsInfo getWangju() {
        return wangju;
    }

    public MAdsInfo getTxVip() {
        return txVip;
    }

    public MAdsInfo getYoukuVip() {
        return youkuVip;
    }

    public MAdsInfo getIqyiVip() {
        return iqyiVip;
    }

    public MAdsInfo getMguoVip() {
        return mguoVip;
    }
}
