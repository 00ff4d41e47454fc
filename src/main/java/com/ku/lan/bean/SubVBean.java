/*
 * Stores one subscribed video as a greenDAO table row, with its title, subtitle, image, episode
 * index, kind and a long timestamp. greenDAO's generated DAO reads and writes the persisted
 * fields. The selected flag lives only in memory and is used by the list's edit mode.
 */
package com.ku.lan.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 我的片单（订阅的视频），按 v_id 查找；type 1 为电影，2 为剧集
 */
@Entity
public class SubVBean {
    /**
     * The boxed Long lets the id be null on insert, so greenDAO can assign the next autoincrement
     * value.
     */
    @Id(autoincrement = true)
    private Long id;
    private String v_id;
    private String v_title;
    private String v_sbTitle;
    private String v_img;
    private String v_index;
    private int type;
    private long time;

    // 编辑模式下是否选中
    @Transient
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getV_title() {
        return v_title;
    }

    public void setV_title(String v_title) {
        this.v_title = v_title;
    }

    public String getV_sbTitle() {
        return v_sbTitle;
    }

    public void setV_sbTitle(String v_sbTitle) {
        this.v_sbTitle = v_sbTitle;
    }

    public String getV_img() {
        return v_img;
    }

    public void setV_img(String v_img) {
        this.v_img = v_img;
    }

    public String getV_index() {
        return v_index;
    }

    public void setV_index(String v_index) {
        this.v_index = v_index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Because the field is transient, rows freshly loaded from the database always start
     * unselected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
