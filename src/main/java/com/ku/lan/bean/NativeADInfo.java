/*
 * Display holder for one third-party native ad. It holds the title, description, image and icon
 * used for every network, plus data of type T for the network's own ad object. Unlike the other
 * beans it does not implement Serializable.
 */
package com.ku.lan.bean;

/**
 * 描述: 第三方原生广告的展示内容
 */
public class NativeADInfo<T> {

    private String title;
    private String des;
    private String imgUrl;
    private String iconUrl;
    private T data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
