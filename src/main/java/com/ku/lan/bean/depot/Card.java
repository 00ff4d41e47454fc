/*
 * Persists one depot filter option with greenDAO. id and title are the option's own values, and
 * the int type is stored next to them.
 */
package com.ku.lan.bean.depot;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 片库筛选项（类型 / 地区 / 年代）。cid 为所属分组 "频道id:type"，
 * key 由频道、标题和 type 拼成，作主键
 */
@Entity
public class Card {
    /**
     * The key is supplied by the code that creates the card and is not generated. Two cards built
     * from the same channel, title and type therefore map to the same row.
     */
    @Id
    private String key;
    private String id;
    private String title;
    private String cid;
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
