/*
 * Stand-in for the update-app library (com.vector.update_app): the steps of one update check,
 * called on the main thread.
 */
package com.vector.update_app;

public abstract class UpdateCallback {

    /** 解析服务器返回的 json */
    protected abstract UpdateAppBean parseJson(String json);

    /** 有新版本 */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** 开始请求 */
    public abstract void onBefore();

    /** 请求结束 */
    public abstract void onAfter();

    /** 没有新版本（或请求失败） */
    public abstract void noNewApp();
}
