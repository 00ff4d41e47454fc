package com.ku.lan.bean.depot;

/**
 * 描述: 片库筛选项
 */
public class DpKey implements java.io.Serializable {

    private String title;
    private String key;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
