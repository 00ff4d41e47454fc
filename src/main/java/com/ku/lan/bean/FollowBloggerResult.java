/*
 * Response envelope for a follow or unfollow request: code, msg and data. The nested FollowInfo
 * carries is_followed as an int rather than a boolean.
 */
package com.ku.lan.bean;

/**
 * 描述: 关注/取消关注结果
 */
public class FollowBloggerResult implements java.io.Serializable {

    private int code;
    private String msg;
    private FollowInfo data;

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

    public FollowInfo getData() {
        return data;
    }

    public void setData(FollowInfo data) {
        this.data = data;
    }

    /**
     * Static, so it can be created and deserialized without an outer result instance.
     */
    public static class FollowInfo implements java.io.Serializable {
        private int is_followed;

        public int getIs_followed() {
            return is_followed;
        }
    }
}
