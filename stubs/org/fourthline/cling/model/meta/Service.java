package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceType;

/**
 * Stand-in for Cling's service (org.fourthline.cling.model.meta.Service). The stand-in stack has
 * no network, so the service also plays the device's side of the AVTransport actions: it keeps
 * the transport state, and accepts or refuses each action as a renderer does.
 */
public abstract class Service {

    private final ServiceType serviceType;
    private Device device;

    private String transportState = "NO_MEDIA_PRESENT";
    private String currentURI;

    protected Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    /** The URI the last SetAVTransportURI handed the device. */
    public synchronized String getCurrentURI() {
        return currentURI;
    }

    /**
     * Runs invocation on the device: returns null when it is accepted (its outputs set), or the
     * UPnP error description when it is refused.
     */
    public synchronized String invoke(ActionInvocation invocation) {
        switch (invocation.getActionName()) {
            case "SetAVTransportURI":
                String uri = (String) invocation.getInput("CurrentURI");
                currentURI = uri;
                transportState = uri == null || uri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                return null;
            case "Play":
                if ("NO_MEDIA_PRESENT".equals(transportState)) {
                    return "Transition not available";
                }
                transportState = "PLAYING";
                return null;
            case "Pause":
                if (!"PLAYING".equals(transportState) && !"PAUSED_PLAYBACK".equals(transportState)) {
                    return "Transition not available";
                }
                transportState = "PAUSED_PLAYBACK";
                return null;
            case "Stop":
                if (!"NO_MEDIA_PRESENT".equals(transportState)) {
                    transportState = "STOPPED";
                }
                return null;
            default:
                return "Invalid Action";
        }
    }
}
