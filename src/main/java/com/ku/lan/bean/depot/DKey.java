/*
 * Holds the three depot filter values, genres, area and time, as strings. ToolBean, ButtonInfo and
 * DpKey each embed one to carry a filter selection.
 */
package com.ku.lan.bean.depot;

/**
 * 描述: 片库筛选条件
 */
public class DKey implements java.io.Serializable {

    private String genres;
    private String area;
    private String time;

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
