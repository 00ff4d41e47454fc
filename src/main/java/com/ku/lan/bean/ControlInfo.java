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
    private List<MAdsInfo> mainPage;
    private List<AdsInfo> sortPage;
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

    public void setExit(AdsInfo exit) {
        this.exit = exit;
    }

    public AdsInfo getMainInsert() {
        return mainInsert;
    }

    public void setMainInsert(AdsInfo mainInsert) {
        this.mainInsert = mainInsert;
    }

    public AdsInfo getFlBanner() {
        return flBanner;
    }

    public void setFlBanner(AdsInfo flBanner) {
        this.flBanner = flBanner;
    }

    public AdsInfo getImgSet() {
        return imgSet;
    }

    public void setImgSet(AdsInfo imgSet) {
        this.imgSet = imgSet;
    }

    public AdsInfo getHotChannel() {
        return hotChannel;
    }

    public void setHotChannel(AdsInfo hotChannel) {
        this.hotChannel = hotChannel;
    }

    public AdsInfo getLive() {
        return live;
    }

    public void setLive(AdsInfo live) {
        this.live = live;
    }

    public AdsInfo getMyPage() {
        return myPage;
    }

    public void setMyPage(AdsInfo myPage) {
        this.myPage = myPage;
    }

    public AdsInfo getProjection() {
        return projection;
    }

    public void setProjection(AdsInfo projection) {
        this.projection = projection;
    }

    public AdsInfo getSearch_ads() {
        return search_ads;
    }

    public void setSearch_ads(AdsInfo search_ads) {
        this.search_ads = search_ads;
    }

    public AdsInfo getSubjectPage() {
        return subjectPage;
    }

    public void setSubjectPage(AdsInfo subjectPage) {
        this.subjectPage = subjectPage;
    }

    public AdsInfo getDepot() {
        return depot;
    }

    public void setDepot(AdsInfo depot) {
        this.depot = depot;
    }

    public AdsInfo getTvDepot() {
        return tvDepot;
    }

    public void setTvDepot(AdsInfo tvDepot) {
        this.tvDepot = tvDepot;
    }

    public AdsInfo getVarietyDepot() {
        return varietyDepot;
    }

    public void setVarietyDepot(AdsInfo varietyDepot) {
        this.varietyDepot = varietyDepot;
    }

    public AdsInfo getComicDepot() {
        return comicDepot;
    }

    public void setComicDepot(AdsInfo comicDepot) {
        this.comicDepot = comicDepot;
    }

    public AdsInfo getVideoPageTop() {
        return videoPageTop;
    }

    public void setVideoPageTop(AdsInfo videoPageTop) {
        this.videoPageTop = videoPageTop;
    }

    public AdsInfo getVideoPageMiddle() {
        return videoPageMiddle;
    }

    public void setVideoPageMiddle(AdsInfo videoPageMiddle) {
        this.videoPageMiddle = videoPageMiddle;
    }

    public AdsInfo getVideoPageBottom() {
        return videoPageBottom;
    }

    public void setVideoPageBottom(AdsInfo videoPageBottom) {
        this.videoPageBottom = videoPageBottom;
    }

    public AdsInfo getVideo_top_57ad() {
        return video_top_57ad;
    }

    public void setVideo_top_57ad(AdsInfo video_top_57ad) {
        this.video_top_57ad = video_top_57ad;
    }

    public List<MAdsInfo> getMainPage() {
        return mainPage;
    }

    public void setMainPage(List<MAdsInfo> mainPage) {
        this.mainPage = mainPage;
    }

    public List<AdsInfo> getSortPage() {
        return sortPage;
    }

    public void setSortPage(List<AdsInfo> sortPage) {
        this.sortPage = sortPage;
    }

    public MAdsInfo getMan() {
        return man;
    }

    public void setMan(MAdsInfo man) {
        this.man = man;
    }

    public MAdsInfo getWuye() {
        return wuye;
    }

    public void setWuye(MAdsInfo wuye) {
        this.wuye = wuye;
    }

    public MAdsInfo getOumei() {
        return oumei;
    }

    public void setOumei(MAdsInfo oumei) {
        this.oumei = oumei;
    }

    public MAdsInfo getWangju() {
        return wangju;
    }

    public void setWangju(MAdsInfo wangju) {
        this.wangju = wangju;
    }

    public MAdsInfo getTxVip() {
        return txVip;
    }

    public void setTxVip(MAdsInfo txVip) {
        this.txVip = txVip;
    }

    public MAdsInfo getYoukuVip() {
        return youkuVip;
    }

    public void setYoukuVip(MAdsInfo youkuVip) {
        this.youkuVip = youkuVip;
    }

    public MAdsInfo getIqyiVip() {
        return iqyiVip;
    }

    public void setIqyiVip(MAdsInfo iqyiVip) {
        this.iqyiVip = iqyiVip;
    }

    public MAdsInfo getMguoVip() {
        return mguoVip;
    }

    public void setMguoVip(MAdsInfo mguoVip) {
        this.mguoVip = mguoVip;
    }
}
