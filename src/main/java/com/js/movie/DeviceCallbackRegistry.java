/*
 * Cling registry listener that keeps DeviceCache in step with the media renderers on the network
 * and passes each change to the registered callbacks. When the selected projection target leaves,
 * it also clears that selection in DeviceRegistry.
 */
package com.js.movie;

import com.ku.lan.projection.entity.DeviceCache;
import com.ku.lan.projection.entity.DeviceInfo;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述: 挂在 Cling 注册表上的监听：媒体渲染器出现或消失时更新 DeviceCache，并通知登记的回调
 */
public class DeviceCallbackRegistry extends DefaultRegistryListener {

    /** 回调在 Cling 的线程上执行 */
    public interface Callback {
        void onDeviceAdded(DeviceInfo device);

        void onDeviceRemoved(DeviceInfo device);
    }

    /**
     * Copy-on-write, so Cling threads can iterate over the list while callbacks are being added.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // Devices that are not renderers are neither cached nor reported.
        if (!device.getType().implementsVersion(DeviceRegistry.RENDERER_TYPE)) {
            return;
        }
        DeviceInfo info = DeviceCache.getInstance().findDevice(device);
        // A device seen again keeps its cached DeviceInfo, and the callbacks still fire for it.
        if (info == null) {
            info = new DeviceInfo(device);
            DeviceCache.getInstance().addDevice(info);
        }
        for (Callback callback : callbacks) {
            callback.onDeviceAdded(info);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        DeviceInfo info = DeviceCache.getInstance().removeDevice(device);
        if (info == null) {
            return;
        }
        // Identity check: the selection is cleared only when it is this same cached object.
        if (info == DeviceRegistry.getInstance().getSelectedDevice()) {
            DeviceRegistry.getInstance().setSelectedDevice(null);
        }
        for (Callback callback : callbacks) {
            callback.onDeviceRemoved(info);
        }
    }
}
