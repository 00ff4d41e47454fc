/*
 * Holds one page of subject or depot videos along with the current_page and last_page numbers. The
 * page numbers are getter-only; only the video list can be replaced.
 */
package com.ku.lan.bean.subject;

import java.util.List;

/**
 * 描述: 专题/片库视频分页
 */
public class SjList implements java.io.Serializable {

    private int current_page;
    private int last_page;
    private List<SjVideo> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<SjVideo> getList() {
        return list;
    }

    public void setList(List<SjVideo> list) {
        this.list = list;
    }
}
