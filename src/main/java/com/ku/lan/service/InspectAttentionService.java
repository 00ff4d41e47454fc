/*
 * Polls a server for an attention status and posts a ShowSoyaAttentionHint event when the status
 * calls for it. onCreate queues message 500 for five seconds later. The handler turns that message
 * into checkAttention, which fetches on the IO scheduler and delivers on the main thread. Each
 * finished or failed fetch queues the next message 30 seconds later, so polling goes on until
 * onDestroy removes pending messages and disposes the live request.
 */
package com.ku.lan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.bean.InspectAttentionResult;
import com.ku.lan.bean.event.ShowSoyaAttentionHint;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class InspectAttentionService extends Service {
    private MovieApi2 apiService;
    /**
     * Built at field initialisation on the main looper, so its messages run on the main thread.
     * This is the same thread the observer uses, so the poll state is touched from one thread.
     */
    private Handler pollHandler = new AttentionHandler(this);
    private Disposable attentionDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        apiService = ServiceFactory.create(MovieApi2.class);
        // The first check waits 5000 ms. The what value 500 is the only code AttentionHandler acts
        // on.
        pollHandler.sendEmptyMessageDelayed(500, 5000);
    }

    @Override
    public void onDestroy() {
        // Both steps are needed: a pending message would start another check, and a live request
        // that completed would queue one more.
        pollHandler.removeCallbacksAndMessages(null);
        if (attentionDisposable != null) {
            attentionDisposable.dispose();
            attentionDisposable = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void checkAttention() {
        // Recreates the API if it is missing, so a check never runs on a null client.
        if(apiService == null)
            apiService = ServiceFactory.create(MovieApi2.class);
        apiService.inspectAttention().subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new AttentionObserver());
    }

    private class AttentionObserver implements Observer {

        @Override
        public void onSubscribe(Disposable d) {
            // Each new request overwrites the stored disposable, so onDestroy cancels only the
            // latest one.
            attentionDisposable = d;
        }

        @Override
        public void onNext(Object value) {
            // The raw Observer gets Object, and the cast assumes the API emits
            // InspectAttentionResult.
            handleResult((InspectAttentionResult) value);
        }

        public void handleResult(InspectAttentionResult data) {
            // The event is posted only for a non-null result with status 0 and the attention flag
            // set. Polling continues after it, because onComplete still queues the next check.
            if (data != null && data.getStatus() == 0 && data.isAttention_status()) {
                EventBus.getDefault().post(new ShowSoyaAttentionHint(true));
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failure retries after the same 30 s delay as a success, so errors never stop the
            // polling.
            pollHandler.sendEmptyMessageDelayed(500, 30000);
        }

        @Override
        public void onComplete() {
            // Completion schedules the next check, 30 s later. onError does the same.
            pollHandler.sendEmptyMessageDelayed(500, 30000);
        }
    }

    /**
     * Message 500 runs one attention check; the service's end stops the polling.
     */
    private static class AttentionHandler extends Handler {
        private final WeakReference<InspectAttentionService> serviceRef;

        AttentionHandler(InspectAttentionService service) {
            super(Looper.getMainLooper());
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the service has been collected, the weak reference yields null and the message
            // is ignored.
            InspectAttentionService service = serviceRef.get();
            if (service != null && msg.what == 500) {
                service.checkAttention();
            }
        }
    }
}
