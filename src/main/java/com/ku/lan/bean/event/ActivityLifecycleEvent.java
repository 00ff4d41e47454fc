/*
 * An event object carrying one flag, isBackstage, set through the constructor or the setter; the
 * no-argument constructor leaves it false.
 */
package com.ku.lan.bean.event;

public class ActivityLifecycleEvent {

    private boolean isBackstage;

    public boolean isBackstage() {
        return isBackstage;
    }

    public void setBackstage(boolean backstage) {
        isBackstage = backstage;
    }

    public ActivityLifecycleEvent(boolean isBackstage) {
        this.isBackstage = isBackstage;
    }

    public ActivityLifecycleEvent() {

    }
}
