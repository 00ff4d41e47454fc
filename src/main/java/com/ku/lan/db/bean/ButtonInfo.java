/*
 * All six fields have getters and none has a setter, so a button keeps the title, type, jump
 * targets and DKey it was built with.
 */
package com.ku.lan.db.bean;

import com.ku.lan.bean.depot.DKey;

/**
 * 首页区块底部按钮。type 决定点击去向：跳频道 jump_cid、网页 jump_url、栏目 jump_col，
 * 片库按钮带筛选条件 dKey
 */
public class ButtonInfo {
    private String title;
    private String type;
    private int jump_cid;
    private String jump_url;
    private String jump_col;
    private DKey dKey;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getJump_cid() {
        return jump_cid;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getJump_col() {
        return jump_col;
    }

    public DKey getdKey() {
        return dKey;
    }
}
