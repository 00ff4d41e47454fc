/*
 * An event carrying a user id (fuid), a follow flag and a string naming the screen to refresh. The
 * one constructor sets all three, and setters can change them afterward.
 */
package com.ku.lan.bean.event;

/**
 * 记录需要刷新信息
 */

public class MineAttentionEvent {
    private String mActivity;//刷新那个界面的信息

    /**
     * The getter keeps the m prefix, while the matching setter is named setActivity.
     */
    public String getmActivity() {
        return mActivity;
    }

    //关注部分需要用到
    private String fuid;
    private boolean isFollow;

    // 构造函数
    public MineAttentionEvent(String fuid, boolean isFollow, String activity) {
        this.fuid = fuid;
        this.isFollow = isFollow;
        this.mActivity = activity;
    }

    public void setActivity(String activity) {
        this.mActivity = activity;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }
}
