/*
 * An event with one public flag, isRefresh, which stays false unless the poster sets it.
 */
package com.ku.lan.bean.event;

/**
 * 通知下载列表刷新
 */

public class DownEvent {
    public boolean isRefresh = false;// 是否是部分刷新
}
