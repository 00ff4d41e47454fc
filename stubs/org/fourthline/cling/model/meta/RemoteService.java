package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

/**
 * Stand-in for Cling's remote service (org.fourthline.cling.model.meta.RemoteService): a service
 * of a remote device, such as a TV's AVTransport.
 */
public class RemoteService extends Service {

    public RemoteService(ServiceType serviceType) {
        super(serviceType);
    }
}
