/*
 * A response with a status and three parts, each built from SjVideo: a subject list, a general
 * list and a single topic.
 */
package com.ku.lan.bean.subject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SjDetail {

    private int status;

    /**
     * Gson fills this field from the JSON key "suject", not from the field name.
     */
    @SerializedName("suject")
    private List<SjVideo> subject;

    /**
     * Gson leaves this null when the response has no "list" key.
     */
    private List<SjVideo> list;

    /**
     * A single item, not a list; it is null when absent.
     */
    private SjVideo topic;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SjVideo> getSubject() {
        return subject;
    }

    public void setSubject(List<SjVideo> subject) {
        this.subject = subject;
    }

    public List<SjVideo> getList() {
        return list;
    }

    public void setList(List<SjVideo> list) {
        this.list = list;
    }

    public SjVideo getTopic() {
        return topic;
    }

    public void setTopic(SjVideo topic) {
        this.topic = topic;
    }
}
