/*
 * WebView subclass that turns on scripts, DOM storage and autoplay at construction. It then
 * installs its own page and chrome clients, which forward each page event to one PageListener. A
 * SwipeRefreshLayout, when attached, reloads on pull, is enabled only while the page is scrolled
 * to the top, and stops spinning on page finish or error. The public fullScreen flag is written
 * both by onOrientationChanged and by the chrome client's custom-view callbacks, so it reflects
 * whichever of these happened last.
 */
package com.ku.lan.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.ku.lan.AppConfig2;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 描述: 应用内网页：开启脚本和存储，把页面事件转给 PageListener；
 * 可配合下拉刷新，横屏播放网页视频时全屏
 */
public class QYWebView extends WebView {

    /** 页面事件 */
    public interface PageListener {
        /**
         * These callbacks are required; implementers may leave out the default ones below.
         */
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onProgressChanged(WebView view, int newProgress);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        default void onPageFinished(WebView view, String url) {
        }

        default void onPageUrlChanged(WebView view, String url) {
        }

        default void onReceivedTitle(WebView view, String title, boolean isVideo, String url) {
        }

        default void onReceivedError(WebView view, String description, boolean isMainFrame, String failingUrl) {
        }
    }

    /** 正在全屏播放网页视频 */
    public boolean fullScreen;

    /**
     * Holds at most one listener: setting it again replaces the old one, and null silences all
     * forwarding.
     */
    private PageListener pageListener;
    /**
     * Null until setSwipeRefreshLayout is called; every use is null-checked.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public QYWebView(Context context) {
        this(context, null);
    }

    public QYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets page media start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Both clients are inner classes that read pageListener and swipeRefreshLayout when each
        // event fires, so the listener and refresh layout can be set after construction.
        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient());
    }

    public void setOnQYWebViewCustomListener(PageListener listener) {
        this.pageListener = listener;
    }

    /** 下拉刷新重新加载；只有页面在顶部时才能下拉 */
    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        this.swipeRefreshLayout = layout;
        // The refresh spinner started here is cleared in PageClient.onPageFinished or
        // onReceivedError once the reload ends.
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /** 横屏时隐藏状态栏进入全屏 */
    public void onOrientationChanged(Activity activity, int orientation) {
        // Any other orientation, including undefined, counts as not full screen.
        fullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 页面回到前台：恢复脚本计时 */
    public void onStartPage() {
        // Pairs with onStopPage: timers paused there stay paused until this runs.
        resumeTimers();
    }

    /** 页面离开前台：暂停脚本计时 */
    public void onStopPage() {
        pauseTimers();
    }

    public void onStart() {
        onStartPage();
    }

    public void onStop() {
        onStopPage();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeRefreshLayout != null) {
            // t is the vertical scroll offset. At 0, pulling down refreshes; at 120 the layout is
            // disabled, so the gesture scrolls the page instead.
            swipeRefreshLayout.setEnabled(t == 0);
        }
        if (pageListener != null) {
            pageListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links stay in this view; returning false lets the WebView load them itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // 其他协议交给能打开它的应用
            try {
                // Any other scheme, such as a tel: link, goes to whichever app handles it.
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (RuntimeException ignored) {
            }
            // Returns true in every case, even when no app was found and the exception was
            // swallowed, so the WebView never tries to load the scheme itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pageListener != null) {
                // Every page start is reported twice, first as a start and then as a URL change,
                // in that order.
                pageListener.onPageStarted(view, url, favicon);
                pageListener.onPageUrlChanged(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (swipeRefreshLayout != null) {
                // Ends a refresh spinner whether or not this load was triggered by a pull.
                swipeRefreshLayout.setRefreshing(false);
            }
            if (pageListener != null) {
                pageListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (pageListener != null) {
                // isMainFrame is always reported as true from this overload.
                pageListener.onReceivedError(view, description, true, failingUrl);
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pageListener != null) {
                pageListener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (pageListener != null) {
                // The URL is read from the view, so it may be null before anything has loaded.
                String url = view.getUrl();
                // 在线播放页
                boolean isVideo = url != null && AppConfig2.PLAY_URL != null && url.startsWith(AppConfig2.PLAY_URL);
                // isVideo is true only when both the URL and PLAY_URL are set and the URL begins
                // with PLAY_URL.
                pageListener.onReceivedTitle(view, title, isVideo, url);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // The flag is set before notifying, so the listener already sees fullScreen as true.
            fullScreen = true;
            if (pageListener != null) {
                pageListener.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            // The flag is cleared before notifying, mirroring onShowCustomView.
            fullScreen = false;
            if (pageListener != null) {
                pageListener.onHideCustomView();
            }
        }
    }
}
