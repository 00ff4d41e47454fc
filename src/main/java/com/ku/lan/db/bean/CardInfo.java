/*
 * Persists one home channel card with greenDAO, keyed by cid, along with its tab order, title,
 * type, bottom-button title, jump URL and vodid. The depot card and the depot_key list are
 * @Transient, so saving or loading a CardInfo never touches them. depot is a public field that a
 * caller must fill separately.
 */
package com.ku.lan.db.bean;

import com.ku.lan.bean.depot.DpCard;
import com.ku.lan.bean.depot.DpKey;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 首页频道卡片：cid 为频道 id，tabindex 为标签顺序；depot 为该频道的片库筛选卡（另存 DpCard 表）
 */
@Entity
public class CardInfo {
    /**
     * A primitive long cannot be null, so every card carries an explicit cid. Two cards with the
     * same cid map to the same row.
     */
    @Id
    private long cid;
    private int tabindex;
    private String title;
    private String type;
    private String botton_title;
    private String jump_url;
    private String vodid;

    @Transient
    public DpCard depot;
    // 片库标签（服务器下发，不存库）
    @Transient
    private List<DpKey> depot_key;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getTabindex() {
        return tabindex;
    }

    public void setTabindex(int tabindex) {
        this.tabindex = tabindex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBotton_title() {
        return botton_title;
    }

    public void setBotton_title(String botton_title) {
        this.botton_title = botton_title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getVodid() {
        return vodid;
    }

    public void setVodid(String vodid) {
        this.vodid = vodid;
    }

    public List<DpKey> getDepot_key() {
        return depot_key;
    }
}
