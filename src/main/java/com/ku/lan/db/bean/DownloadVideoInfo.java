/*
 * Holds one download record as a greenDAO entity. The stored fields describe the video, its source
 * and local file, the state code, and the progress as current against count. The header map and
 * the selection flag are transient, so they live only in memory. The channel list is saved as one
 * string column through IntListConverter. Alias accessors such as getVideoId, getPic_url and isHls
 * forward to the underscore-named ones, so either name reaches the same field.
 */
package com.ku.lan.db.bean;

import com.ku.lan.db.IntListConverter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;
import java.util.Map;

/**
 * 下载记录。downloadState：0 下载中，1 暂停，2 资源失效，3 完成，5 等待；
 * current / count 为已下载量与总量
 */
@Entity
public class DownloadVideoInfo {
    /**
     * Leave this null for a new record so that autoincrement assigns the row id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String video_id;
    private String title;
    private String episode;
    private String type;
    private String video_type;
    private String qkid;
    private String picUrl;
    private String fileUrl;
    private String filePath;
    private long downloadDate;
    private int downloadState;
    private int currentChannelIdx;
    /**
     * Stored as a single TEXT column. IntListConverter turns the list into that string when the
     * row is written and back into a list when it is read.
     */
    @Convert(converter = IntListConverter.class, columnType = String.class)
    private List<Integer> channels;
    private boolean hls;
    private String strHeader;
    /**
     * Both count and current start at 0 on a new record, so any progress worked out as current /
     * count has to handle count being 0.
     */
    private long count;
    private long current;
    private boolean isLoadSupeDown;

    // 请求头，存库的是 strHeader（JSON）
    @Transient
    private Map<String, String> header;
    // 编辑模式下是否选中
    @Transient
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Alias of getVideo_id. Both read the same field, so a value set through one name is seen
     * through the other.
     */
    public String getVideoId() {
        return getVideo_id();
    }

    public void setVideoId(String videoId) {
        setVideo_id(videoId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getQkid() {
        return qkid;
    }

    public void setQkid(String qkid) {
        this.qkid = qkid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Read-only alias of getPicUrl. There is no setPic_url, so writes go through setPicUrl.
     */
    public String getPic_url() {
        return getPicUrl();
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getCurrentChannelIdx() {
        return currentChannelIdx;
    }

    public void setCurrentChannelIdx(int currentChannelIdx) {
        this.currentChannelIdx = currentChannelIdx;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public boolean getHls() {
        return hls;
    }

    /**
     * Delegates to getHls, so both accessors always return the same value.
     */
    public boolean isHls() {
        return getHls();
    }

    public void setHls(boolean hls) {
        this.hls = hls;
    }

    public String getStrHeader() {
        return strHeader;
    }

    public void setStrHeader(String strHeader) {
        this.strHeader = strHeader;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public boolean getIsLoadSupeDown() {
        return isLoadSupeDown;
    }

    public void setIsLoadSupeDown(boolean isLoadSupeDown) {
        this.isLoadSupeDown = isLoadSupeDown;
    }

    /**
     * Not filled in when a row is loaded. A record read from the database has a null header until
     * a caller sets it.
     */
    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    /**
     * False on every loaded record, because the flag is never stored.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
