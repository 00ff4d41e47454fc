/*
 * Serializable holder for one ad from the ad request result. It keeps a title, a click link, a
 * download link, plan and zone ids, and an image resource. gp, planid and zoneid have getters but
 * no setters in this class.
 */
package com.ku.lan.bean;

/**
 * 描述: 广告内容（自家广告服务返回）
 */
public class AdInfo implements java.io.Serializable {

    private String gp;
    private String title;
    private String url;
    private String downloadUrl;
    private String planid;
    private String zoneid;
    /**
     * Holds the ad material as an id and a thumbnail; it stays null until it is set.
     */
    private ResourceInfo resource;

    public String getGp() {
        return gp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPlanid() {
        return planid;
    }

    public String getZoneid() {
        return zoneid;
    }

    public ResourceInfo getResource() {
        return resource;
    }

    public void setResource(ResourceInfo resource) {
        this.resource = resource;
    }
}
