package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), which no
 * registry serves. There is no QQ/WeChat/Weibo client to hand on to, so a sign-in completes at
 * once with a profile built from the platform asked for and this install: uid and name are
 * "<platform>_<install id>", iconurl is empty. Results from other apps are not expected.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Reports the signed-in profile of platform to listener on the calling thread. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String id = platform.name().toLowerCase(Locale.US) + "_" + installId();
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("name", id);
        profile.put("iconurl", "");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    private String installId() {
        SharedPreferences sp = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        String id = sp.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
