/*
 * Holds the outcome of a short-video operation as a numeric code and a message string, both filled
 * through setters.
 */
package com.ku.lan.bean;

/**
 * 描述: 短视频操作结果
 */
public class SoybeanChannelResult implements java.io.Serializable {

    private int code;
    private String msg;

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
}
