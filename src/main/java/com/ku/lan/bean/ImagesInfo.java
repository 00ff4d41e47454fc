/*
 * Title plus a list of image addresses for passing between pages.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 图集的图片地址（页面间传递）
 */
public class ImagesInfo implements java.io.Serializable {

    private String title;
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * here. The object serializes only if the list implementation does.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
