/*
 * Holds a status code and message.
 */
package org.fourthline.cling.model.message;

/**
 * Stand-in for Cling's response status (org.fourthline.cling.model.message.UpnpResponse).
 */
public class UpnpResponse {

    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
