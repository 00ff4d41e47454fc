package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Stand-in for Cling's UPnP stack (org.fourthline.cling.UpnpService), which no registry serves:
 * a registry of known devices and a control point that sends actions to them.
 */
public interface UpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();

    void shutdown();
}
