/*
 * Describes one live channel by int id, title, image URL and int type. All four fields have
 * getters and setters, and the class is Serializable.
 */
package com.ku.lan.bean.live;

/**
 * 描述: 直播频道
 */
public class LiveBean implements java.io.Serializable {

    private int id;
    private String title;
    private String img_url;
    private int type;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
