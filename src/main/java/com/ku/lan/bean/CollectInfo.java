/*
 * A collected video, held as five String fields, each with a getter and a setter.
 */
package com.ku.lan.bean;

/**
 * 描述: 加入片单的视频
 */
public class CollectInfo implements java.io.Serializable {

    private String video_id;
    private String title;
    private String sub_title;
    private String img;
    /**
     * index is a String here, while EpisodeInfo keeps its index as an int, so comparing the two
     * needs a conversion.
     */
    private String index;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
