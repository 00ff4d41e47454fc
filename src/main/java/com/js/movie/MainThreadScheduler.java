/*
 * Lets observers be switched to the Android main thread from any call site, whichever accessor
 * name that site uses.
 */
package com.js.movie;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 描述: 主线程调度器（各处调用的名字不同，都是 AndroidSchedulers.mainThread）
 */
public class MainThreadScheduler {

    /**
     * The only accessor that calls RxAndroid directly; the other five delegate here, so changing
     * this line changes all of them.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() {
        return mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }

    public static Scheduler getInstance() {
        return mainThread();
    }

    public static Scheduler getScheduler() {
        return mainThread();
    }

    public static Scheduler instance() {
        return mainThread();
    }
}
