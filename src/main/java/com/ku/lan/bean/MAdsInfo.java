/*
 * Two read-only AdsInfo lists, c_ads and i_ads. Neither is initialised, so either stays null when
 * unset.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 一个页面的广告配置：banner 广告和列表流广告
 */
public class MAdsInfo implements java.io.Serializable {

    private List<AdsInfo> c_ads;
    private List<AdsInfo> i_ads;

    public List<AdsInfo> getC_ads() {
        return c_ads;
    }

    public List<AdsInfo> getI_ads() {
        return i_ads;
    }
}
