package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;

/**
 * Stand-in for Cling's Android service (org.fourthline.cling.android.AndroidUpnpServiceImpl),
 * which no registry serves. It runs the stand-in UPnP stack while it lives and hands bound
 * clients its Binder.
 */
public class AndroidUpnpServiceImpl extends Service {

    protected UpnpService upnpService;
    protected Binder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl();
        binder = new Binder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    /** Handed to bound clients; subclasses extend it with what their clients need. */
    public class Binder extends android.os.Binder {
    }
}
