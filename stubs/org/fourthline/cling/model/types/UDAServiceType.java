package org.fourthline.cling.model.types;

/**
 * Stand-in for Cling's standard UPnP service type (org.fourthline.cling.model.types.UDAServiceType),
 * in the schemas-upnp-org namespace, e.g. new UDAServiceType("AVTransport").
 */
public class UDAServiceType extends ServiceType {

    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super(UDADeviceType.DEFAULT_NAMESPACE, type, version);
    }
}
