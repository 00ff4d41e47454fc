/*
 * Exposes the version name, toasts and back navigation to page scripts. Each call lands on the
 * Activity and QYWebView given at construction.
 */
package com.ku.lan.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ku.lan.util.AppUtils;
import com.ku.lan.util.ToastUtil;

/**
 * 描述: 网页脚本通过 “java_qy” 调用的应用接口
 */
public class JsBridge {

    private final Activity activity;
    private final QYWebView webView;

    public JsBridge(Activity activity, QYWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** 应用版本名 */
    @JavascriptInterface
    public String getVersionName() {
        return AppUtils.getVersionName(activity);
    }

    /**
     * Bridge calls arrive off the main thread, so any UI work is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void toast(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, message);
            }
        });
    }

    /** 网页能后退时后退，否则关闭页面 */
    @JavascriptInterface
    public void back() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // canGoBack and goBack run on the UI thread, where WebView calls belong. With no
                // history left, the whole Activity closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }
}
