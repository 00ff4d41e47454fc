/*
 * Stores one watch-history entry as a greenDAO entity. The playback position p_index is kept
 * against the total length. The time field is the moment of viewing in epoch milliseconds, which
 * getYear and getDay turn into calendar fields. The select flag is transient and only marks rows
 * while editing.
 */
package com.ku.lan.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.Calendar;

/**
 * 观看历史：url 为 "视频id&集数"，p_index 为播放位置，total 为总时长
 */
@Entity
public class HVideoBean {
    /**
     * Left null on insert so that autoincrement assigns the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String url;
    private String video_id;
    private String tittle;
    private String pic;
    private String type;
    private String index;
    private long p_index;
    private long total;
    /**
     * Epoch milliseconds, because calendar() passes it to setTimeInMillis. The default 0 maps to 1
     * January 1970 UTC, shifted into the default time zone.
     */
    private long time;

    // 编辑模式下是否选中
    @Transient
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public long getP_index() {
        return p_index;
    }

    public void setP_index(long p_index) {
        this.p_index = p_index;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** 观看时间所在的年份，历史列表按日期分组用 */
    public int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    /** 观看时间是当年的第几天 */
    public int getDay() {
        // Gives the day of the year only, so two entries fall on the same date only when getYear
        // also matches. For example, 1 February gives 32 in any year.
        return calendar().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Builds a new Calendar in the default time zone on each call. getYear and getDay therefore
     * each convert separately and use the zone in effect at call time.
     */
    private Calendar calendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
