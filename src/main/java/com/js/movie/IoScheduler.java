/*
 * All seven methods return the same RxJava io scheduler, whose thread pool grows with demand,
 * which makes it the place for blocking network and disk work.
 */
package com.js.movie;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述: 网络、磁盘等后台任务用的调度器（各处调用的名字不同，都是同一个 io 调度器）
 */
public class IoScheduler {

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }

    public static Scheduler getInstance() {
        return io();
    }

    public static Scheduler getScheduler() {
        return io();
    }

    public static Scheduler instance() {
        return io();
    }

    /**
     * Despite its name, this creates nothing and returns the shared io scheduler.
     */
    public static Scheduler create() {
        return io();
    }

    public static Scheduler getBackgroundScheduler() {
        return io();
    }
}
