/*
 * Promotion entry holding a name, text, an image, a link and an int location. content and image
 * are read-only in this class.
 */
package com.ku.lan.bean;

/**
 * 描述: 王卡推广入口
 */
public class AdsTencentKingCardInfo implements java.io.Serializable {

    private String name;
    private String content;
    private String image;
    private String url;
    private int location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
