package com.meltavik.look.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavik.look.BrowserController;
import com.meltavik.look.utils.PreferenceUtil;

import contract.BackNavigable;
import contract.TitledPage;
import manager.HistoryManager;

/**
 * 网页：一个窗口里显示的网页，加载完成时记入浏览记录（无痕浏览时不记）
 */
public class WebFragment extends BaseFragment implements BackNavigable, TitledPage {

    private static final String ARG_URL = "web.argument.url";

    private WebView mWebView;
    private String pendingUrl;
    private String title;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getContext());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new TitleClient());
        String url = pendingUrl != null ? pendingUrl : getArguments().getString(ARG_URL);
        pendingUrl = null;
        loadUrl(url);
        return mWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.getSettings().setTextZoom((Integer) PreferenceUtil.get("TEXTSIZE", 100));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.destroy();
        mWebView = null;
    }

    public void loadUrl(String url) {
        if (mWebView == null) {
            pendingUrl = url;
            return;
        }
        title = null;
        mWebView.loadUrl(url);
        updateNavigation();
    }

    public void refresh() {
        mWebView.reload();
    }

    @Override
    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoForward();
    }

    @Override
    public boolean isShowingWeb() {
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void goBack() {
        if (canGoBack()) {
            mWebView.goForward();
            updateNavigation();
        }
    }

    @Override
    public void goBackOrHome() {
        mWebView.goBack();
        updateNavigation();
    }

    @Override
    public String getTitle() {
        if (title != null) {
            return title;
        }
        return mWebView != null && mWebView.getTitle() != null ? mWebView.getTitle() : getDefaultTitle();
    }

    @Override
    public String getDefaultTitle() {
        if (mWebView == null || mWebView.getUrl() == null) {
            return pendingUrl != null ? pendingUrl : getArguments().getString(ARG_URL);
        }
        return mWebView.getUrl();
    }

    /**
     * 网页里总能后退（退到头回到主页），能否前进看网页的历史
     */
    private void updateNavigation() {
        BrowserController.getInstance().updateNavigation(true, mWebView.canGoForward());
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!(Boolean) PreferenceUtil.get("TRACELESS", false)) {
                HistoryManager.getInstance().add(view.getTitle() != null ? view.getTitle() : url, url);
            }
            if (mWebView != null) {
                updateNavigation();
            }
        }
    }

    private class TitleClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {
            super.onReceivedTitle(view, receivedTitle);
            title = receivedTitle;
        }
    }
}
