package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;

import java.util.Collection;

/**
 * Stand-in for Cling's device registry (org.fourthline.cling.registry.Registry): the devices
 * known to the control point, and the listeners told when one joins or leaves.
 */
public interface Registry {

    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    void addDevice(LocalDevice device);

    void addDevice(RemoteDevice device);

    boolean removeDevice(LocalDevice device);

    boolean removeDevice(RemoteDevice device);

    Collection<Device> getDevices();

    Collection<Device> getDevices(DeviceType type);

    void shutdown();
}
