/*
 * Gate for actions that need a signed-in user, checked through UserManager. When no user is logged
 * in, it opens the login screen from the application context.
 */
package com.ku.lan.util;

import android.content.Intent;

import com.ku.lan.AppContext;
import com.ku.lan.manager.UserManager;

/**
 * 描述: 需要登录的操作先经过这里：未登录时打开登录页并拦下操作
 */
public class LoginUtil {

    /** 未登录时打开登录页并返回 true（调用方就此返回），已登录返回 false */
    public static boolean intercept() {
        if (UserManager.getInstance().isLogin()) {
            return false;
        }
        AppContext context = AppContext.getInstance();
        Intent intent = new Intent().setClassName(context, "com.ku.lan.ui.LoginActivity");
        // Required when starting an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
