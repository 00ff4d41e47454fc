package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves.
 * There is no push channel: app-start reports are dropped and no message ever arrives.
 */
public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
