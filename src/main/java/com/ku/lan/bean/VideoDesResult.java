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

    public void setCurrentVideo(VideoInfo currentVideo) {
        this.currentVideo = currentVideo;
    }

    public List<EpisodeInfo> getEpisodeInfos() {
        return episodeInfos;
    }

    public void setEpisodeInfos(List<EpisodeInfo> episodeInfos) {
        this.episodeInfos = episodeInfos;
    }

    public List<VideoInfo> getRecommendVideos() {
        return recommendVideos;
    }

    public void setRecommendVideos(List<VideoInfo> recommendVideos) {
        this.recommendVideos = recommendVideos;
    }

    public List<VideoInfo> getSyncVideos() {
        return syncVideos;
    }

    public void setSyncVideos(List<VideoInfo> syncVideos) {
        this.syncVideos = syncVideos;
    }

    public List<VideoInfo> getPublicVideos() {
        return publicVideos;
    }

    public void setPublicVideos(List<VideoInfo> publicVideos) {
        this.publicVideos = publicVideos;
    }

    public List<RecommendAppsInfo> getRecommendApps() {
        return recommendApps;
    }

    public void setRecommendApps(List<RecommendAppsInfo> recommendApps) {
        this.recommendApps = recommendApps;
    }
}
