/*
 * Process-wide holder for the bound ClingUpnpService and the chosen projection target. The
 * registry, the control point, searching and device listing all go through the service, and each
 * returns null or does nothing until a non-null service has been set. Selection keeps the
 * DeviceInfo selected flags in step, with one device flagged through this class at a time, and
 * getAVTransportService reads that device.
 */
package com.js.movie;

import com.ku.lan.projection.entity.DeviceCache;
import com.ku.lan.projection.entity.DeviceInfo;
import com.ku.lan.projection.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述: 投屏设备的入口：绑定好的 ClingUpnpService、局域网里的媒体渲染器和选中的投屏目标
 */
public class DeviceRegistry {

    /** 能接收投屏的设备：UPnP 媒体渲染器（DMR） */
    public static final DeviceType RENDERER_TYPE = new UDADeviceType("MediaRenderer");
    /** 渲染器上负责播放控制的服务 */
    public static final ServiceType AV_TRANSPORT_TYPE = new UDAServiceType("AVTransport");

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final DeviceRegistry instance = new DeviceRegistry();

    private ClingUpnpService upnpService;
    private DeviceInfo selectedDevice;

    public static DeviceRegistry getInstance() {
        return instance;
    }

    /** 服务绑定后交进来，解绑时交 null */
    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public Registry getRegistry() {
        return upnpService == null ? null : upnpService.upnpRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService == null ? null : upnpService.upnpControlPoint();
    }

    /** 在局域网里搜索设备，找到的设备经注册表的监听送达 */
    public void searchDevices() {
        ControlPoint controlPoint = getControlPoint();
        if (controlPoint != null) {
            controlPoint.search();
        }
    }

    /** 注册表里的媒体渲染器；服务还没绑定时为 null */
    public Collection<DeviceInfo> getDevices() {
        Registry registry = getRegistry();
        if (registry == null) {
            return null;
        }
        List<DeviceInfo> devices = new ArrayList<>();
        // Only renderer-type devices are listed, and a fresh list is built on every call.
        for (Device device : registry.getDevices(RENDERER_TYPE)) {
            // 已缓存的设备沿用同一个 DeviceInfo，保留选中状态
            DeviceInfo info = DeviceCache.getInstance().findDevice(device);
            // A device that is not cached gets a new DeviceInfo, which is not added to the cache
            // here.
            devices.add(info != null ? info : new DeviceInfo(device));
        }
        return devices;
    }

    public void setSelectedDevice(DeviceInfo device) {
        // The old flag is cleared first, so selecting the same device again leaves it selected,
        // and switching moves the flag.
        if (selectedDevice != null) {
            selectedDevice.setSelected(false);
        }
        selectedDevice = device;
        // Passing null just clears the selection.
        if (device != null) {
            device.setSelected(true);
        }
    }

    public DeviceInfo getSelectedDevice() {
        return selectedDevice;
    }

    /** 选中设备的 AVTransport 服务，没有选中设备或设备不支持时为 null */
    public Service getAVTransportService() {
        // Returns null when nothing is selected; otherwise findService's result is passed through
        // unchanged.
        return selectedDevice == null ? null : selectedDevice.getDevice().findService(AV_TRANSPORT_TYPE);
    }
}
