package org.fourthline.cling.model.types;

/**
 * Stand-in for Cling's standard UPnP device type (org.fourthline.cling.model.types.UDADeviceType),
 * in the schemas-upnp-org namespace, e.g. new UDADeviceType("MediaRenderer").
 */
public class UDADeviceType extends DeviceType {

    public static final String DEFAULT_NAMESPACE = "schemas-upnp-org";

    public UDADeviceType(String type) {
        this(type, 1);
    }

    public UDADeviceType(String type, int version) {
        super(DEFAULT_NAMESPACE, type, version);
    }
}
