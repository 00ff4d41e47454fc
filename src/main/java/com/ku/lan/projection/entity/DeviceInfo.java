/*
 * Pairs one discovered Device with a mutable selected flag; the device is fixed at construction,
 * and its display name is read from the device's details on every call.
 */
package com.ku.lan.projection.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * 投屏设备：Cling 找到的一台设备，以及它是否是当前选中的投屏目标
 */
public class DeviceInfo {

    private final Device device;
    private boolean selected;

    public DeviceInfo(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    /** 设备自报的名字 */
    public String getName() {
        return device.getDetails().getFriendlyName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
