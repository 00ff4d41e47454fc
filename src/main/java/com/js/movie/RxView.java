/*
 * Turns a view's clicks into an Observable that emits the clicked view for each click while the
 * subscription is active.
 */
package com.js.movie;

import android.view.View;

import io.reactivex.Observable;

/**
 * 描述: 把 View 的点击变成 Observable，取消订阅时移除监听
 */
public class RxView {

    public static Observable<Object> clicks(final View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            // Disposing the subscription clears the click listener, so the view no longer refers
            // to the emitter.
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
