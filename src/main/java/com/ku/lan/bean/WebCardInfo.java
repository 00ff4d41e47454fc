/*
 * Describes one ranking category by id and title, plus an int array of filter ids and a String
 * array of filter keys. Both arrays are returned by reference, so a caller's edits change this
 * object.
 */
package com.ku.lan.bean;

/**
 * 描述: 排行榜分类及其筛选项
 */
public class WebCardInfo implements java.io.Serializable {

    private int wcId;
    private String title;
    private int[] filterIds;
    private String[] filterKeys;

    public int getWcId() {
        return wcId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int[] getFilterIds() {
        return filterIds;
    }

    public String[] getFilterKeys() {
        return filterKeys;
    }
}
