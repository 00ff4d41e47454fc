/*
 * Ad material: an int id and a thumbnail string, referenced from AdInfo.resource.
 */
package com.ku.lan.bean;

/**
 * 描述: 广告素材
 */
public class ResourceInfo implements java.io.Serializable {

    private int id;
    private String thumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
