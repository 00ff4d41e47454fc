package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

import java.util.concurrent.Future;

/**
 * Stand-in for Cling's control point (org.fourthline.cling.controlpoint.ControlPoint): searches
 * for devices and sends actions to them.
 */
public interface ControlPoint {

    Registry getRegistry();

    void search();

    Future<?> execute(ActionCallback callback);
}
