/*
 * A response holding a code and a list of LiveItem groups; each group has a title and its own list
 * of LiveBean entries.
 */
package com.ku.lan.bean.live;

import java.util.List;

public class LiveResult {

    private int code;

    /**
     * LiveItem is a non-static inner class, so code that creates one with new needs an enclosing
     * LiveResult instance.
     */
    private List<LiveItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * There is no setter for data; the reference is returned as stored.
     */
    public List<LiveItem> getData() {
        return data;
    }

    /**
     *  直播频道实例
     */
    public class LiveItem {
        private String title;

        private List<LiveBean> data;

        public List<LiveBean> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }
    }
}
