/*
 * Persists one played H5 game as a greenDAO entity with a name, two URI strings and a time value.
 * The id is assigned by autoincrement when it is left null on insert.
 */
package com.ku.lan.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 玩过的 H5 小游戏
 */
@Entity
public class H5GameInfo {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String downUri;
    private String picUri;
    /**
     * Kept as a plain long with no conversion in this class. It is 0 until it is set.
     */
    private long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownUri() {
        return downUri;
    }

    public void setDownUri(String downUri) {
        this.downUri = downUri;
    }

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
