/*
 * One image set: an id, a title, a source, and a list of ImgDes entries, each pairing an image
 * address with a description. The list has only a getter.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 图集：标题、来源和每一张图
 */
public class ImgSetInfo implements java.io.Serializable {

    private int id;
    private String title;
    private String from;
    private List<ImgDes> imgSetUrls;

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<ImgDes> getImgSetUrls() {
        return imgSetUrls;
    }

    /**
     * A non-static inner class, so every ImgDes holds a reference to an enclosing ImgSetInfo and
     * needs one to be created with new. Serializing an ImgDes also serializes that outer object.
     */
    public class ImgDes implements java.io.Serializable {
        private String url;
        private String des;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
