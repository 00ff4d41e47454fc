package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the Tencent MTA statistics SDK (com.tencent.stat), which no registry serves.
 * Page visits are dropped.
 */
public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
