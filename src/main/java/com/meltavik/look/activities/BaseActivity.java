/*
 * Base for the browser screens. It prepares PreferenceUtil on creation, reveals the browser part
 * of the shared main layout, and offers window-setup helpers that subclasses call themselves.
 */
package com.meltavik.look.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.ku.lan.R;
import com.meltavik.look.utils.PreferenceUtil;

/**
 * 浏览器界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs during the subclass's super.onCreate call, so PreferenceUtil.get and put work
        // in the rest of every screen built on this class.
        PreferenceUtil.init(getApplicationContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // activity_main 也是视频首页的布局：浏览器的部分默认隐藏，在这里显示
        if (layoutResID == R.layout.activity_main) {
            findViewById(R.id.test_activity_content).setVisibility(View.VISIBLE);
        }
    }

    public Activity getActivityContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * 网页需要硬件加速，输入框弹出时界面上移
     */
    protected void initWindow() {
        // The flag goes in both the value and the mask, so only hardware acceleration is switched
        // on and the other window flags keep their values.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 设置透明状态栏，返回是否设置成功（成功时内容延伸到状态栏下）
     */
    protected boolean isTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        }
        return false;
    }
}
