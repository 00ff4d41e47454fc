package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

/**
 * Stand-in for Cling's local service (org.fourthline.cling.model.meta.LocalService).
 */
public class LocalService extends Service {

    public LocalService(ServiceType serviceType) {
        super(serviceType);
    }
}
