/*
 * Holds an int status and a boolean attention_status; the boolean has no setter.
 */
package com.ku.lan.bean;

/**
 * 描述: 关注的作者是否有更新
 */
public class InspectAttentionResult implements java.io.Serializable {

    private int status;
    private boolean attention_status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAttention_status() {
        return attention_status;
    }
}
