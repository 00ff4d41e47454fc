/*
 * An event with one flag, isWifi, which NetworkChangeReceiver sets before posting it.
 */
package com.ku.lan.bean.event;

public class NetworkEvent {
    private boolean isWifi;

    public boolean isWifi() {
        return isWifi;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }
}
