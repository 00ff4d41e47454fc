/*
 * Persists one search keyword as a greenDAO entity whose only column, the keyword itself, is the
 * primary key.
 */
package com.ku.lan.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史：关键字即主键，再次搜索同一关键字时替换旧记录
 */
@Entity
public class SearchKey {
    @Id
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
