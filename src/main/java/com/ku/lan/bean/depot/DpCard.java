/*
 * Persists a channel's depot filter card with greenDAO, storing only its id and three group keys.
 * The three Card lists are @Transient, so they are not written to the table. After a load they are
 * null until a caller fills them from the Card rows whose cid matches each group key.
 */
package com.ku.lan.bean.depot;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 频道的片库筛选卡，id 为频道 cid；三组筛选项分别存在 Card 表，
 * 以 genres_id / area_id / time_id 为分组键
 */
@Entity
public class DpCard {
    @Id
    private Long id;
    private String genres_id;
    private String area_id;
    private String time_id;

    /**
     * These lists are held in memory only. Saving this entity does not save them, so Card rows
     * must be written on their own.
     */
    @Transient
    private List<Card> genres;
    @Transient
    private List<Card> area;
    @Transient
    private List<Card> time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGenres_id() {
        return genres_id;
    }

    public void setGenres_id(String genres_id) {
        this.genres_id = genres_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public List<Card> getGenres() {
        return genres;
    }

    public void setGenres(List<Card> genres) {
        this.genres = genres;
    }

    public List<Card> getArea() {
        return area;
    }

    public void setArea(List<Card> area) {
        this.area = area;
    }

    public List<Card> getTime() {
        return time;
    }

    public void setTime(List<Card> time) {
        this.time = time;
    }
}
