/*
 * Keeps devices keyed by UDN in insertion order; adding a new UDN or removing a known one calls
 * each listener of the matching kind.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDN;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Cling's registry (org.fourthline.cling.registry.RegistryImpl). It starts empty;
 * a device added (by its UDN) is told to the listeners on the calling thread, once.
 */
public class RegistryImpl implements Registry {

    /**
     * Copy-on-write lets a listener add or remove listeners while an add or remove loop is
     * iterating.
     */
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<UDN, Device> devices = new LinkedHashMap<>();

    @Override
    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addDevice(LocalDevice device) {
        if (put(device)) {
            // Cling's RegistryImpl hands these calls to its listener executor; here they finish
            // before addDevice returns.
            for (RegistryListener l : listeners) {
                l.localDeviceAdded(this, device);
            }
        }
    }

    @Override
    public void addDevice(RemoteDevice device) {
        if (put(device)) {
            for (RegistryListener l : listeners) {
                l.remoteDeviceAdded(this, device);
            }
        }
    }

    @Override
    public boolean removeDevice(LocalDevice device) {
        if (!take(device)) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.localDeviceRemoved(this, device);
        }
        return true;
    }

    @Override
    public boolean removeDevice(RemoteDevice device) {
        if (!take(device)) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.remoteDeviceRemoved(this, device);
        }
        return true;
    }



    @Override
    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    @Override
    public synchronized Collection<Device> getDevices(DeviceType type) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.getType().implementsVersion(type)) {
                list.add(device);
            }
        }
        return list;
    }



    @Override
    public void shutdown() {
        listeners.clear();
        synchronized (this) {
            devices.clear();
        }
    }

    /** Returns true when the device is new; a known UDN gets the newer description silently. */
    private synchronized boolean put(Device device) {
        return devices.put(device.getIdentity().getUdn(), device) == null;
    }

    private synchronized boolean take(Device device) {
        return devices.remove(device.getIdentity().getUdn()) != null;
    }
}
