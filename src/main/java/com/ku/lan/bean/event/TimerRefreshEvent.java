package com.ku.lan.bean.event;

/**
 * 定时刷新事件
 */

public class TimerRefreshEvent {
}
