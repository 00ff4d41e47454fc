package com.ku.lan.bean.event;

/**
 * 首页大豆视频流自动播放的事件
 */
public class SoybeanVideoAutoPlayEvent {
}
