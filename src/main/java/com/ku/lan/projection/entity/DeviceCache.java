/*
 * Keeps one process-wide list of discovered projection devices behind a single shared instance,
 * with every method synchronized on that instance. saveDevices replaces the whole list after a
 * full refresh, addDevice and removeDevice change one entry at a time, and findDevice matches
 * entries by Device.equals.
 */
package com.ku.lan.projection.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 已发现的投屏设备，一台 Cling 设备只对应一个 DeviceInfo，刷新列表时选中状态不丢
 */
public class DeviceCache {

    private static final DeviceCache instance = new DeviceCache();

    private final List<DeviceInfo> devices = new ArrayList<>();

    public static DeviceCache getInstance() {
        return instance;
    }

    /** 以一次完整刷新的结果替换缓存，null 表示当前没有设备 */
    public synchronized void saveDevices(Collection<DeviceInfo> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }

    public synchronized void addDevice(DeviceInfo info) {
        devices.add(info);
    }

    /**
     * Returns the entry that was removed, or null when no cached entry matched the given device.
     */
    public synchronized DeviceInfo removeDevice(Device device) {
        DeviceInfo info = findDevice(device);
        if (info != null) {
            devices.remove(info);
        }
        return info;
    }

    public synchronized DeviceInfo findDevice(Device device) {
        for (DeviceInfo info : devices) {
            if (info.getDevice().equals(device)) {
                return info;
            }
        }
        return null;
    }
}
