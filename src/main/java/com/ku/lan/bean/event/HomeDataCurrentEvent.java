/*
 * Event carrying the home card index switched to; the constructor sets it and a setter can change
 * it later.
 */
package com.ku.lan.bean.event;

/**
 * 描述: 首页切换到的卡片
 */
public class HomeDataCurrentEvent {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public HomeDataCurrentEvent(int index) {
        this.index = index;
    }
}
