package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * Stand-in for the Tencent X5 browser engine's chrome client (com.tencent.smtt.sdk.WebChromeClient),
 * which no registry serves. com.tencent.smtt.sdk.WebView hands it the progress, title and
 * full-screen events of the Android WebView that loads the pages.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
