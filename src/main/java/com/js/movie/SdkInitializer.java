/*
 * Process-wide holder of the app id and debug flag shared by SDKs. It is created once from the
 * application context and configured through chained setters that return the same instance.
 */
package com.js.movie;

import android.content.Context;

/**
 * 描述: 各 SDK 共用的设置（应用 id、调试开关），应用启动后在 MainActivity 里设置一次
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    private final Context context;
    private String appId;
    private boolean debug;

    private SdkInitializer(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton doesn't
        // hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two first calls can't build two instances. Once the instance exists, the
     * context passed to later calls is ignored.
     */
    public static synchronized SdkInitializer with(Context context) {
        if (instance == null) {
            instance = new SdkInitializer(context);
        }
        return instance;
    }

    public SdkInitializer setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SdkInitializer setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
