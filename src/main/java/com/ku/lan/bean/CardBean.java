/*
 * One page of home cards: a box list using the database BoxInfo type, tool entries in subject, and
 * a read-only last_ts.
 */
package com.ku.lan.bean;

import com.ku.lan.db.bean.BoxInfo;
import java.util.List;

/**
 * 描述: 首页卡片页：区块、工具入口、下一页时间戳
 */
public class CardBean implements java.io.Serializable {

    private long last_ts;
    private List<BoxInfo> boxes;
    private List<ToolBean> subject;

    public long getLast_ts() {
        return last_ts;
    }

    public List<BoxInfo> getBoxes() {
        return boxes;
    }

    public void setBoxes(List<BoxInfo> boxes) {
        this.boxes = boxes;
    }

    public List<ToolBean> getSubject() {
        return subject;
    }

    public void setSubject(List<ToolBean> subject) {
        this.subject = subject;
    }
}
