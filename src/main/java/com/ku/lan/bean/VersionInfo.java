/*
 * Describes an available app update: version code and name, package MD5 and size, download and
 * page URLs, release-note lines in a String array, and an integer update type. The version fields,
 * hash, notes and update type have getters only. The size and the two URLs can be overwritten
 * after the object is built.
 */
package com.ku.lan.bean;

/**
 * 描述: 新版本信息
 */
public class VersionInfo implements java.io.Serializable {

    private int versionCode;
    private String versionName;
    private String appMd5;
    private String appSize;
    private String downloadUrl;
    private String url;
    private String[] messages;
    private int updateType;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String[] getMessages() {
        return messages;
    }

    public int getUpdateType() {
        return updateType;
    }
}
