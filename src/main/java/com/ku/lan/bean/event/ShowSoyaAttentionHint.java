/*
 * Event carrying one flag, fixed at construction, that says whether to show the attention hint.
 */
package com.ku.lan.bean.event;

/**
 * 描述: 是否显示短视频关注提示
 */
public class ShowSoyaAttentionHint {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public ShowSoyaAttentionHint(boolean show) {
        this.show = show;
    }
}
