package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

/**
 * Stand-in for Cling's local device (org.fourthline.cling.model.meta.LocalDevice): a device this
 * app itself offers.
 */
public class LocalDevice extends Device {

    public LocalDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, LocalService... services) {
        super(identity, type, details, services);
    }
}
