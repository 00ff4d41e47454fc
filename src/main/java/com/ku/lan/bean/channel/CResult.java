/*
 * Carries a status code and a list of CBean entries, read through getCars; both are plain fields
 * with no checks.
 */
package com.ku.lan.bean.channel;

import java.util.List;

/**
 * 自定义频道
 */

public class CResult {

    private int status;

    /**
     * Null until setCars is called.
     */
    private List<CBean> cars;


    public List<CBean> getCars() {
        return cars;
    }

    public void setCars(List<CBean> cars) {
        this.cars = cars;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
