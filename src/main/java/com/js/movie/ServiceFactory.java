/*
 * Static entry points that all return ServerManager's cached service for the given class; create,
 * createService and $ behave identically.
 */
package com.js.movie;

import com.js.movie.manager.ServerManager;

/**
 * 描述: 取得接口服务（create / createService / $ 是同一个方法）
 */
public class ServiceFactory {

    public static <T> T create(Class<T> cls) {
        return ServerManager.getInstance().getService(cls);
    }

    public static <T> T createService(Class<T> cls) {
        return create(cls);
    }

    public static <T> T $(Class<T> cls) {
        return create(cls);
    }
}
