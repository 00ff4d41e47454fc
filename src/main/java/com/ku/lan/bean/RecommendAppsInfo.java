/*
 * One recommended app: name, title, icon address, download count and type. The download count is
 * kept as a String, so numeric use needs parsing, and it is read-only here.
 */
package com.ku.lan.bean;

/**
 * 描述: 详情页推荐应用
 */
public class RecommendAppsInfo implements java.io.Serializable {

    private String name;
    private String title;
    private String iconUrl;
    private String downloadNum;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
