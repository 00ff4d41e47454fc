/*
 * Runs the Cling UPnP service on Android and hands bound clients a ClingBinder whose getService
 * returns the service itself. Through it, callers reach the UPnP registry and control point that
 * the parent class holds. onCreate must run first: the parent sets itself up, then the binder that
 * onBind returns is replaced.
 */
package com.ku.lan.projection.service;

import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.registry.Registry;

public class ClingUpnpService extends AndroidUpnpServiceImpl {

    private LocalDevice localDevice = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned after super.onCreate, so the ClingBinder replaces whatever binder the parent
        // set, and onBind hands out this one.
        binder = new ClingBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Both accessors read the parent's upnpService field, so they depend on the parent having set
     * it up in onCreate.
     */
    public Registry upnpRegistry() {
        return super.upnpService.getRegistry();
    }

    public ControlPoint upnpControlPoint() {
        return super.upnpService.getControlPoint();
    }


    public class ClingBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }


    }
}
