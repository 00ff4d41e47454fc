/*
 * Keeps the logged-in user in memory and as JSON in app settings under one key. login fetches the
 * user's profile from the chosen platform through Umeng, saves it and emits it. getUser restores
 * it from settings after a restart, and logout clears both copies.
 */
package com.ku.lan.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ku.lan.AppContext;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 描述: 当前登录用户（第三方授权登录），保存在应用配置中
 */
public class UserManager {

    private static final String SP_KEY_USER = "sp_key_login_user";
    private static final UserManager INSTANCE = new UserManager();

    /** 登录用户 */
    public static class User {
        public String uid;
        public String nickname;
        public String avatar;
        public String platform;
    }

    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLogin() {
        // This goes through getUser, so a user saved in an earlier run counts as logged in.
        return getUser() != null;
    }

    /** 当前用户，未登录时为 null */
    public synchronized User getUser() {
        // Settings are read only while the cache is null. After logout the stored value is "", so
        // the user stays null.
        if (user == null) {
            String json = AppContext.getString2(SP_KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                user = AppContext.getInstance().getGson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public User getUserInfo() {
        return getUser();
    }

    /** 向平台取授权用户资料，成功后保存为当前用户 */
    public Observable<User> login(final SHARE_MEDIA platform, final Activity activity) {
        // Nothing happens until subscription, and each subscription makes a fresh getPlatformInfo
        // request.
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(final ObservableEmitter<User> emitter) {
                UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                        User newUser = new User();
                        // The fields come from the platform's "uid", "name" and "iconurl" entries;
                        // platform holds the SHARE_MEDIA enum name.
                        newUser.uid = data.get("uid");
                        newUser.nickname = data.get("name");
                        newUser.avatar = data.get("iconurl");
                        newUser.platform = media.name();
                        // The user is saved before emitting, so subscribers already see isLogin as
                        // true.
                        save(newUser);
                        emitter.onNext(newUser);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int action, Throwable t) {
                        emitter.onError(t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int action) {
                        // Cancelling completes with no item, so a subscriber must treat an empty
                        // completion as a cancelled login.
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    public synchronized void logout() {
        user = null;
        // An empty string is stored rather than removing the key; getUser treats an empty value as
        // no user.
        AppContext.putString(SP_KEY_USER, "");
    }

    synchronized void save(User newUser) {
        user = newUser;
        AppContext.putString(SP_KEY_USER, AppContext.getInstance().getGson().toJson(newUser));
    }
}
