/*
 * A bound service whose binder exposes no methods. Binding only keeps it alive. When destroyed, it
 * runs its worker once more and then ends it.
 */
package com.ku.lan.projection.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.js.movie.ServiceWorker;

public class SystemService extends Service {
    private static final String TAG = SystemService.class.getSimpleName();

    private ServiceWorker worker;

    private Binder binder = new SystemBinder();

    public class SystemBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // With a worker, run comes before end; with none, destruction only reaches the parent.
        if (worker != null) {
            worker.run();
            worker.end();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }



}
