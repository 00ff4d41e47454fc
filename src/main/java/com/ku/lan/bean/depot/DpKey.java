/*
 * Pairs a display title with a DKey filter set, forming one labelled depot filter entry like those
 * in CardInfo's depot_key list.
 */
package com.ku.lan.bean.depot;

/**
 * 描述: 片库筛选项
 */
public class DpKey implements java.io.Serializable {

    private String title;
    private DKey key;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DKey getKey() {
        return key;
    }

    public void setKey(DKey key) {
        this.key = key;
    }
}
