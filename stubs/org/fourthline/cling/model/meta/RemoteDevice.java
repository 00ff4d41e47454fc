package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

/**
 * Stand-in for Cling's remote device (org.fourthline.cling.model.meta.RemoteDevice): a device on
 * the network, such as a TV, seen by this control point.
 */
public class RemoteDevice extends Device {

    public RemoteDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, RemoteService... services) {
        super(identity, type, details, services);
    }
}
