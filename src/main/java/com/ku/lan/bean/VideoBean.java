package com.ku.lan.bean;

/**
 * 描述: 首页视频列表（VideoResult）中的一个视频，字段同 VideoInfo
 */
public class VideoBean extends VideoInfo {
}
