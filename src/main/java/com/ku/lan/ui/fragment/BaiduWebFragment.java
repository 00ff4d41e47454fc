/*
 * Hosts an X5 web page inside a BaseFragment, built either for an app id and channel or for a URL
 * with an optional title. initViews reads the arguments and starts a frame animation over the
 * page. It also wires pull-to-refresh to reload, records touch-down points, and exposes a JsBridge
 * to page scripts under the name "java_qy". The page loads only once the fragment is both resumed
 * and visible to the user. Whichever of onResume or setUserVisibleHint sees that state second does
 * the load, and hasLoaded makes it happen at most once. The loading overlay is hidden when the
 * page listener reports a finished page.
 */
package com.ku.lan.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import butterknife.BindView;

import com.ku.lan.R;
import com.ku.lan.ui.BaseActivity;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.web.JsBridge;
import com.ku.lan.web.QYWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BaiduWebFragment extends BaseFragment  {
    private static AppLogger logger = new AppLogger(BaiduWebFragment.class);
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.x5_webView)
    QYWebView mQyWebView;
    @BindView(R.id.ll_loading)
    LinearLayout mPreloadView;
    @BindView(R.id.iv_loading)
    ImageView mLoadView;
    @BindView(R.id.found_title)
    TextView mTitleView;

    private String appId;
    private String title;
    private int channel;
    private AnimationDrawable loadingAnimation;
    /**
     * Set on the first load attempt even when url is empty, so the attempt is never repeated.
     */
    private boolean hasLoaded = false;
    /**
     * Last touch-down point in the web view's coordinates, written by TouchListener.
     */
    int touchX = 0;
    int touchY = 0;
    /**
     * Tied to the main looper whatever thread creates the fragment.
     */
    Handler handler = new BaiduWebHandler(this);

    /**
     * Fragments built here have no "url" or "title" argument, so both read back as null.
     */
    public static BaiduWebFragment newInstanceForApp(String appId, int channel) {
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        args.putInt("channel", channel);
        BaiduWebFragment fragment = new BaiduWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BaiduWebFragment newInstanceForUrl(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        BaiduWebFragment fragment = new BaiduWebFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Null for fragments built by newInstanceForApp, so loadUrlIfNeeded loads nothing for them.
     */
    String url;  //此webView要显示的url

    @Override
    protected void initViews() {
        // Assumes the loading image's background is an AnimationDrawable; any other background
        // throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) mLoadView.getBackground();
        loadingAnimation.start();

        if (getArguments() != null) {
            appId = getArguments().getString("app_id");
            // getInt gives 0 when the key is absent, as for URL-built fragments.
            channel = getArguments().getInt("channel");
            url = getArguments().getString("url");   //此webView要显示的url
            title = getArguments().getString("title");   //此webView的标题
        }

        //设置下拉刷新样式
        mSwipeRefreshLayout.setColorSchemeColors(ColorUtil.getColor(appContext, R.color.colorAccent));
        // The web view needs the refresh layout so it can end the refresh itself.
        mQyWebView.setSwipeRefreshLayout(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this)); // set refresh listener
        mQyWebView.setOnTouchListener(new TouchListener(this));

        //java暴露给js"java_qy"接口(给指定对象添加JavaScript接口)
        JsBridge jsBridge = new JsBridge((BaseActivity) getActivity(), mQyWebView);
        // The bridge above casts the host to BaseActivity, so this fragment must live in one.
        mQyWebView.addJavascriptInterface(jsBridge, "java_qy");
        mQyWebView.setOnQYWebViewCustomListener(new WebClientCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_baidu_web_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * (注意)在 showed true 的时候,才加载(为了避免无效加载)
         * hasLoaded = false 才加载
         */
        if (getUserVisibleHint()) {
            // The visible hint defaults to true for a fragment outside a pager, so such a fragment
            // loads on its first resume.
            if (!hasLoaded)
                loadUrlIfNeeded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check covers a pager that sets the hint before the page resumes; onResume
        // then does the load instead.
        if (isVisibleToUser && !hasLoaded && isResumed()) {
            loadUrlIfNeeded();
        }
    }

    /**
     * 開啟百度网页(加载url)
     */
    private void loadUrlIfNeeded() {
        // Set before the URL check so an empty URL also counts as loaded.
        hasLoaded = true;
        if (!TextUtils.isEmpty(url)) {
            // open special url directly
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(title);
            }
            mQyWebView.loadUrl(url);
        }
    }

    public class WebClientCallback implements QYWebView.PageListener {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onProgressChanged(WebView view, int progressInPercent) {

        }

        @Override
        public void onScrollChanged(int x, int y, int oldX, int oldY) {

        }

        @Override
        public void onReceivedError(WebView view, String url, boolean mainFrame, String errorMsg) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including reloads; the visibility check makes the stop
            // and hide happen only once.
            if (mPreloadView.getVisibility() == View.VISIBLE) {
                loadingAnimation.stop();
                mPreloadView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            logger.log("onShowCustomView");
        }

        @Override
        public void onHideCustomView() {
            logger.log("onHideCustomView");

        }
    }

    /**
     * 下拉刷新重新加载页面；QYWebView 在页面加载完成时停止刷新
     */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final BaiduWebFragment fragment;

        RefreshListener(BaiduWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            // Reloads whatever page the view now shows, which may differ from url after in-page
            // navigation.
            fragment.mQyWebView.reload();
        }
    }

    /**
     * 记下按下的位置（touchX, touchY），不消费事件
     */
    static class TouchListener implements View.OnTouchListener {
        private final BaiduWebFragment fragment;

        TouchListener(BaiduWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                fragment.touchX = (int) event.getX();
                fragment.touchY = (int) event.getY();
            }
            // Returning false leaves scrolling and clicks to the web view.
            return false;
        }
    }

    /**
     * 主线程 Handler，只弱引用页面
     */
    static class BaiduWebHandler extends Handler {
        private final WeakReference<BaiduWebFragment> fragmentRef;

        BaiduWebHandler(BaiduWebFragment fragment) {
            // The weak reference lets the fragment be collected while messages are still queued.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }
    }
}
