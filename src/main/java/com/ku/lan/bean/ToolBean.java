/*
 * Describes one entry in the home tool box: cid, title and name, image, target URL, and the nav,
 * col and type strings that go with it. It can also carry a DKey filter set. That set has a getter
 * but no setter in this class.
 */
package com.ku.lan.bean;

import com.ku.lan.bean.depot.DKey;

/**
 * 描述: 首页工具盒子入口
 */
public class ToolBean implements java.io.Serializable {

    private String cid;
    private String title;
    private String name;
    private String img;
    private String url;
    private String nav;
    private String col;
    private String type;
    /**
     * Holds the genres, area and time filter values for this entry. It is null when the entry
     * carries no filter.
     */
    private DKey dKey;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DKey getdKey() {
        return dKey;
    }
}
