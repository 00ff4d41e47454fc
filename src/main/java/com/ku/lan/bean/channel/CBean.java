/*
 * Describes one custom channel with its cid, title, image, the nav, col and type strings, and an
 * int tabindex for tab order. Every field has a getter and a setter, so a channel can be filled
 * field by field.
 */
package com.ku.lan.bean.channel;

/**
 * 描述: 自定义频道
 */
public class CBean implements java.io.Serializable {

    private String cid;
    private String title;
    private String img;
    private String nav;
    private String col;
    private String type;
    private int tabindex;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public int getTabindex() {
        return tabindex;
    }

    public void setTabindex(int tabindex) {
        this.tabindex = tabindex;
    }
}
