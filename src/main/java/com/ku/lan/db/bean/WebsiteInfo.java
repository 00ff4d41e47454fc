/*
 * Persists a greenDAO entity whose only column is an autoincrement id, assigned on insert when it
 * is left null.
 */
package com.ku.lan.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 网站记录。DevOpenHelper 的迁移列表含 WebsiteInfoDao，但应用里没有读写它的地方，只保留主键
 */
@Entity
public class WebsiteInfo {
    @Id(autoincrement = true)
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
