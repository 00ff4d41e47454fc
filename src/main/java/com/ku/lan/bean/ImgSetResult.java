/*
 * Response envelope for an image set: code and msg, the ImgSetInfo in data, and a related ItemInfo
 * list in relation that has only a getter.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 图集内容和相关推荐
 */
public class ImgSetResult implements java.io.Serializable {

    private int code;
    private String msg;
    private ImgSetInfo data;
    private List<ItemInfo> relation;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ImgSetInfo getData() {
        return data;
    }

    public void setData(ImgSetInfo data) {
        this.data = data;
    }

    public List<ItemInfo> getRelation() {
        return relation;
    }
}
