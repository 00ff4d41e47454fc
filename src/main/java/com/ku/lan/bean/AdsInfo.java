/*
 * Configuration of one ad slot. It names the source that serves the slot (from) and the slot id
 * (pid), holds an id for each third-party network, and carries the placement fields location,
 * showTime, type and style. ControlInfo and MAdsInfo use it as the value for every slot. gdtID,
 * baiduID and adomobID have getters but no setters here.
 */
package com.ku.lan.bean;

/**
 * 描述: 广告位配置：来源(from)、广告位(pid)、第三方广告 id、插入位置、样式
 */
public class AdsInfo implements java.io.Serializable {

    private int pid;
    /**
     * The meaning of each from value is decided by the code that reads it; this class only stores
     * the number.
     */
    private int from;
    private String gdtID;
    private String baiduID;
    private String id360;
    private String adomobID;
    private int location;
    private int showTime;
    private int type;
    private int style;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getGdtID() {
        return gdtID;
    }

    public String getBaiduID() {
        return baiduID;
    }

    public String getId360() {
        return id360;
    }

    public void setId360(String id360) {
        this.id360 = id360;
    }

    public String getAdomobID() {
        return adomobID;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
