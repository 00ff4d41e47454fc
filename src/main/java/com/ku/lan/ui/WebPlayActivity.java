/*
 * Plays a video page. It shows an animated loading image, loads the play URL in a QYWebView, and
 * after each finished page calls the page function openVideoDesPage with the id and index taken
 * from the launch extras. Before loading it sets video options on the web view extension, tags the
 * web view with the id and index, and registers the JsBridge as java_qy. PlayWebEventListener runs
 * the fullscreen video dialog, and lifecycle callbacks are passed on to the web view.
 */
package com.ku.lan.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.movie.ErrorLogger;
import com.ku.lan.AppConfig2;
import com.ku.lan.R;
import com.ku.lan.ui.fragment.WebFragment;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.web.JsBridge;
import com.ku.lan.web.QYWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebPlayActivity extends BaseActivity {
    private static AppLogger logger = new AppLogger(WebFragment.class);

    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.qy_web)
    QYWebView mQyWebView;
    @BindView(R.id.ll_loading)
    View ll_loading;

    private PlayWebEventListener webEventListener;
    /**
     * id and index stay 0 when their extras are absent.
     */
    private int id;
    private int index;

    private String url = AppConfig2.PLAY_URL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_web;
    }

    @Override
    protected void initViews() {
        // The loading image animates only if its background is an AnimationDrawable; any other
        // background stays still.
        Drawable background = mLoadingView.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            animationDrawable.start();
        }

        if (webEventListener == null) {
            webEventListener = new PlayWebEventListener();
        }
        mQyWebView.setOnQYWebViewCustomListener(webEventListener);
        // The extras are strings parsed as integers; a non-numeric value throws, is logged, and
        // skips the rest of this block (video options, tags, JsBridge), but the URL below still
        // loads.
        try {
            if (getIntent().hasExtra("id")) {
                id = Integer.parseInt(getIntent().getStringExtra("id"));
            }
            if (getIntent().hasExtra("index")) {
                index = Integer.parseInt(getIntent().getStringExtra("index"));
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("supportLiteWnd", false);
            bundle.putInt("DefaultVideoScreen", 2);
            mQyWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
            // Stored as strings under fixed tag ids so code holding the web view can read which
            // video it shows.
            mQyWebView.setTag(R.id.web_des_id, id + "");
            mQyWebView.setTag(R.id.web_des_index, index + "");

            JsBridge jsBridge = new JsBridge(activity, mQyWebView);
            mQyWebView.addJavascriptInterface(jsBridge, "java_qy");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }


        mQyWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back finishes at once instead of stepping through web history.
        finish();
    }

    @OnClick({R.id.iv_close})
    public void finish(View v) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        logger.debug("onConfigurationChanged");

        if (newConfig != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Turning to landscape hides the loading overlay and passes the orientation to the
                // web view; other orientations clear the web view's fullScreen flag.
                ll_loading.setVisibility(View.GONE);
                mQyWebView.onOrientationChanged(this, newConfig.orientation);
            } else {
                mQyWebView.fullScreen = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mQyWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mQyWebView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mQyWebView.onStartPage();
    }


    @Override
    public void onStop() {
        super.onStop();
        mQyWebView.onStopPage();
        // Also stops any page load while the screen is hidden.
        mQyWebView.stopLoading();
    }

    @Override
    public void onDestroy() {
        if (mQyWebView != null) {
            mQyWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    public class PlayWebEventListener implements QYWebView.PageListener {
        private Dialog customViewDialog;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page; for example, id 42 and index 3 give
            // javascript:openVideoDesPage('42','3').
            mQyWebView.loadUrl("javascript:openVideoDesPage('" + id + "','" + index + "')");
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {

        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title, boolean isVideo, String url) {
            WebPlayActivity.this.url = url;
        }

        @Override
        public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
            logger.debug("onShowCustomView");

            // Forces landscape and shows the custom view in a fullscreen black dialog; the dismiss
            // listener clears the field and reports the view as hidden to the web view.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            customViewDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(ColorUtil.getColor(appContext, android.R.color.black));
            customViewDialog.setContentView(view);
            customViewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    customViewDialog = null;
                    customViewCallback.onCustomViewHidden();
                }
            });
            customViewDialog.show();

        }

        @Override
        public void onHideCustomView() {
            logger.debug("onHideCustomView");
            // Returns to portrait and dismisses the dialog if it is showing, which runs the
            // dismiss listener.
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (customViewDialog != null && customViewDialog.isShowing()) {
                customViewDialog.dismiss();
            }
        }
    }
}
