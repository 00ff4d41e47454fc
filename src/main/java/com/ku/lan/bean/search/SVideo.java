/*
 * Describes one search result video with an int id, a string qkid, a title, an image URL, and
 * type, time, area, actor, score and update strings. Score and update are kept as strings, so any
 * numeric comparison needs explicit parsing. Every field is settable, so a result can be built
 * field by field.
 */
package com.ku.lan.bean.search;

/**
 * 描述: 搜索结果视频
 */
public class SVideo implements java.io.Serializable {

    /**
     * The int id and the string qkid are independent identifiers; neither is computed from the
     * other.
     */
    private int id;
    private String qkid;
    private String title;
    private String img;
    private String type;
    private String time;
    private String area;
    private String actor;
    private String score;
    private String update;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQkid() {
        return qkid;
    }

    public void setQkid(String qkid) {
        this.qkid = qkid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
