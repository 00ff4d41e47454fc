/*
 * Header that shows either the signed-in user or a sign-in prompt. It reads UserManager once at
 * construction and again on each updateUserInfo call. A click opens the user center or the login
 * screen, depending on the login state at the moment of the click.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ku.lan.R;
import com.ku.lan.manager.UserManager;

/**
 * 描述: “我的”页顶部的用户栏：已登录显示头像和昵称，点击进入用户中心；
 * 未登录显示登录提示，点击进入登录页
 */
public class UserLoginView extends LinearLayout implements View.OnClickListener {

    /**
     * These views are looked up in view_user_login, which must contain all three ids.
     */
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView hintView;

    public UserLoginView(Context context) {
        this(context, null);
    }

    public UserLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_user_login, this, true);
        avatarView = (ImageView) findViewById(R.id.iv_user_login_avatar);
        nameView = (TextView) findViewById(R.id.tv_user_login_name);
        hintView = (TextView) findViewById(R.id.tv_user_login_hint);
        setOnClickListener(this);
        // Fills the views right away; a later login or logout is not shown until updateUserInfo is
        // called again.
        updateUserInfo();
    }

    /** 按当前登录状态刷新 */
    public void updateUserInfo() {
        UserManager.User user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            // Shows the nickname when present, otherwise the uid.
            nameView.setText(TextUtils.isEmpty(user.nickname) ? user.uid : user.nickname);
            hintView.setText(R.string.user_login_center);
            // With no avatar URL, the default head is set directly instead of asking Glide to load
            // an empty address.
            if (TextUtils.isEmpty(user.avatar)) {
                avatarView.setImageResource(R.drawable.icon_default_head);
            } else {
                // The default head shows while the image loads.
                Glide.with(getContext()).load(user.avatar).placeholder(R.drawable.icon_default_head).into(avatarView);
            }
        } else {
            nameView.setText(R.string.user_login_prompt);
            hintView.setText(R.string.user_login_hint);
            avatarView.setImageResource(R.drawable.icon_default_head);
        }
    }

    @Override
    public void onClick(View v) {
        String screen = UserManager.getInstance().isLogin()
                ? "com.ku.lan.ui.UserCenterActivity" : "com.ku.lan.ui.LoginActivity";
        getContext().startActivity(new Intent().setClassName(getContext(), screen));
    }
}
