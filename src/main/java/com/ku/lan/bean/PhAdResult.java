/*
 * Response envelope for an ad request: code, msg and an AdInfo in data.
 */
package com.ku.lan.bean;

/**
 * 描述: 广告请求结果，没有广告时 data 为空
 */
public class PhAdResult implements java.io.Serializable {

    private int code;
    private String msg;
    /**
     * Callers need to check this for null before reading the ad.
     */
    private AdInfo data;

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

    public AdInfo getData() {
        return data;
    }

    public void setData(AdInfo data) {
        this.data = data;
    }
}
