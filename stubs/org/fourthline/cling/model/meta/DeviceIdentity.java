package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDN;

/**
 * Stand-in for Cling's device identity (org.fourthline.cling.model.meta.DeviceIdentity): the
 * device's unique name.
 */
public class DeviceIdentity {

    private final UDN udn;

    public DeviceIdentity(UDN udn) {
        this.udn = udn;
    }

    public UDN getUdn() {
        return udn;
    }
}
