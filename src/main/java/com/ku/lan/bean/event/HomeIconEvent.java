/*
 * An event with one public boolean flag, isRefresh, false by default.
 */
package com.ku.lan.bean.event;

/**
 * 更新首页某个区域刷新icon
 */

public class HomeIconEvent {
    public boolean isRefresh;
}
