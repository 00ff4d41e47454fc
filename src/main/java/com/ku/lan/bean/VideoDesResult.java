/*
 * Gathers one video detail response: the current video, its episode list, three VideoInfo lists
 * (recommended, sync and public videos) and recommended apps. All six fields are getter-only. Any
 * list reads as null when it was never filled.
 */
package com.ku.lan.bean;

import java.util.List;

/**
 * 描述: 视频详情：当前视频、剧集、推荐
 */
public class VideoDesResult implements java.io.Serializable {

    private VideoInfo currentVideo;
    private List<EpisodeInfo> episodeInfos;
    private List<VideoInfo> recommendVideos;
    private List<VideoInfo> syncVideos;
    private List<VideoInfo> publicVideos;
    private List<RecommendAppsInfo> recommendApps;

    public VideoInfo getCurrentVideo() {
        return currentVideo;
    }

    public List<EpisodeInfo> getEpisodeInfos() {
        return episodeInfos;
    }

    public List<VideoInfo> getRecommendVideos() {
        return recommendVideos;
    }

    public List<VideoInfo> getSyncVideos() {
        return syncVideos;
    }

    public List<VideoInfo> getPublicVideos() {
        return publicVideos;
    }

    public List<RecommendAppsInfo> getRecommendApps() {
        return recommendApps;
    }
}
