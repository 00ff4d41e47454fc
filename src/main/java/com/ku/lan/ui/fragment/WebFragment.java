/*
 * Hosts a web page in a QYWebView and hides an animated loading row once the page starts loading.
 * The URL comes from the "url" argument, or from AppConfig2.DEFAULT_URL when there are no
 * arguments. initViews exposes a JsBridge to page scripts as "java_qy" and attaches a page
 * listener and a refresh listener. The fragment's start, resume, pause, stop and destroy callbacks
 * are forwarded to the web view.
 */
package com.ku.lan.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import butterknife.BindView;

import com.ku.lan.AppConfig2;
import com.ku.lan.R;
import com.ku.lan.ui.BaseActivity;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.web.JsBridge;
import com.ku.lan.web.QYWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebFragment extends BaseFragment {

    private static AppLogger LOG = new AppLogger(WebFragment.class);

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading_name)
    TextView mTvLoadingName;
    @BindView(R.id.qy_web)
    QYWebView mQyWebView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_loading)
    View mLLLoading;

    /**
     * Taken from mIvLoading's background, which must be an AnimationDrawable or the cast in
     * initViews throws. It is stopped when a page first starts loading.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * Kept only when the fragment has no arguments at all; with arguments, it is overwritten by
     * the "url" value even if that is null.
     */
    String url = AppConfig2.DEFAULT_URL;
    private String appId;
    private int channel;
    private BaseActivity activity;
    /**
     * The bundle carries only "url", so initViews reads null for app_id and 0 for channel.
     */
    public static WebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        activity = ((BaseActivity) getActivity());
        loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        // Started at once, so the spinner runs until onPageStarted hides the loading row.
        loadingAnimation.start();
        Bundle bundle = getArguments();
        // The refresh layout starts disabled, so the listener set below fires only once something
        // enables it.
        mSwipeRefreshLayout.setEnabled(false);
        if (null != bundle) {
            // For absent keys getString yields null and getInt yields 0, and these replace the
            // field defaults.
            url = bundle.getString("url");
            appId = bundle.getString("app_id");
            channel = bundle.getInt("channel");
        }
        // The host activity is cast to BaseActivity, so any other host throws ClassCastException
        // here.
        JsBridge jsBridge = new JsBridge((BaseActivity) getActivity(), mQyWebView);
        mSwipeRefreshLayout.setColorSchemeColors(ColorUtil.getColor(appContext, R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(new WebRefreshListener(this));
        mQyWebView.addJavascriptInterface(jsBridge, "java_qy");
        mQyWebView.setOnQYWebViewCustomListener(new WebViewListener(activity));

        // Only a non-empty url is loaded. Otherwise no page starts, so onPageStarted never hides
        // the loading row.
        if (!TextUtils.isEmpty(url)) {
            mQyWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(appId)) {
        }
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_web;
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
        mQyWebView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mQyWebView.onStop();
        // Halts any page still loading while the fragment is stopped.
        mQyWebView.stopLoading();
    }

    @Override
    public void onDestroy() {
        // Checked for null because the view field may never have been bound.
        if (mQyWebView != null) {
            mQyWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page is reloaded each time the fragment is marked not visible. The null check covers
        // hints that arrive before the views are bound.
        if (!isVisibleToUser) {
            if (mQyWebView != null){
                mQyWebView.reload();
            }
        }
    }

    /**
     * Has no null check, so it must be called only while the views are bound.
     */
    public void reloadPage() {
        mQyWebView.reload();
    }

    public class WebViewListener implements QYWebView.PageListener {

        MainActivity mainActivity;

        /**
         * The check reads the fragment's activity field while the cast uses the parameter;
         * initViews passes that same field, so both name one object. For any other host,
         * mainActivity stays null.
         */
        public WebViewListener(BaseActivity activity) {
            if (WebFragment.this.activity instanceof MainActivity) {
                mainActivity = ((MainActivity) activity);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int percent) {

        }

        @Override
        public void onPageUrlChanged(WebView webView, String url) {

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Acts only on the first page start. Later starts, such as reloads, find the row
            // already gone and skip this.
            if (mLLLoading.getVisibility() == View.VISIBLE) {
                loadingAnimation.stop();
                mLLLoading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, String description, boolean isMainFrame, String failingUrl) {
        }

        @Override
        public void onScrollChanged(int xDistance, int yDistance, int xVelocity, int yVelocity) {

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            LOG.debug("onShowCustomView");
        }

        @Override
        public void onHideCustomView() {
            LOG.debug("onHideCustomView");
        }
    }

    /**
     * Runs on the main looper and holds the fragment only through a weak reference, so queued
     * messages do not keep the fragment alive.
     */
    Handler handler = new WebFragmentHandler(this);

    /**
     * 下拉刷新：重新加载页面，页面加载完成时停止刷新
     */
    static class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final WebFragment fragment;

        WebRefreshListener(WebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            // The spinner is cleared right after the reload is requested, not when the page
            // finishes loading.
            fragment.reloadPage();
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 主线程 Handler，只弱引用页面
     */
    static class WebFragmentHandler extends Handler {
        private final WeakReference<WebFragment> fragmentRef;

        WebFragmentHandler(WebFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }
    }
}
