/*
 * Hosts a QYWebView in its own screen, loads a URL taken from the launch extras (or a default),
 * and exposes a JsBridge to page scripts as java_qy. The extras pick one of three title setups:
 * the normal title bar with pull-to-refresh, an alternate bar with refresh turned off (IS_HAOWAN),
 * or no title bar (IS_FULL). The inner WebEventListener gets page events from the web view and
 * uses them to drive a simulated progress bar, the titles and a fullscreen video dialog. Back and
 * close step through web history first, and in the two special modes an exit dialog asks before
 * leaving.
 */
package com.ku.lan.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ku.lan.AppConfig2;
import com.ku.lan.R;
import com.ku.lan.ui.fragment.WebFragment;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.web.JsBridge;
import com.ku.lan.web.QYWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebActivity extends BaseActivity {
    private static AppLogger logger = new AppLogger(WebFragment.class);


    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.qy_web)
    QYWebView mQyWebView;

    @BindView(R.id.tv_web_title)
    TextView mTvTitle;
    @BindView(R.id.tv_web_title1)
    TextView tv_web_title1;
    @BindView(R.id.fg_home_web_search)
    RelativeLayout mTitleLayout;
    @BindView(R.id.main_top_bar)
    RelativeLayout main_top_bar;
    @BindView(R.id.fg_home_web_search1)
    RelativeLayout fg_home_web_search1;
    @BindView(R.id.iv_back1)
    ImageView iv_back1;
    /**
     * Set from IS_FULL; makes the system back key show the exit dialog instead of walking history.
     */
    boolean fullScreen;
    /**
     * Set from IS_HAOWAN; makes the close buttons show the exit dialog.
     */
    boolean haowanMode;
    private WebEventListener webEventListener;
    /**
     * Replaced by the url extra before loading, and later by the url reported with each page
     * title.
     */
    String url = AppConfig2.DEFAULT_URL;

    /**
     * IS_FULL is always put, so its value, not its presence, decides full-screen mode; NEW_TASK
     * lets a non-activity context start this screen.
     */
    public static void start(Context context, String url, boolean oringientation) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("IS_FULL", oringientation);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls read its extras instead of the launch
        // intent's.
        setIntent(intent);
    }

    @Override
    protected void initViews() {
        JsBridge jsBridge = new JsBridge(activity, mQyWebView);
        mQyWebView.addJavascriptInterface(jsBridge, "java_qy");
        // Must run before the check below because it sets haowanMode and fullScreen from the
        // extras; pull-to-refresh is wired only when both stay false.
        loadInitialUrl();

        if (!haowanMode && !fullScreen) {
            // 添加下拉刷新监听
            mQyWebView.setSwipeRefreshLayout(mSwipeRefreshLayout);
            mSwipeRefreshLayout.setColorSchemeColors(ColorUtil.getColor(appContext, R.color.colorAccent));
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mQyWebView.reload();     //刷新页面
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    private void loadInitialUrl() {
        if (webEventListener == null) {
            webEventListener = new WebEventListener();
        }
        mQyWebView.setOnQYWebViewCustomListener(webEventListener);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        // The mere presence of IS_HAOWAN swaps the title bars and disables refresh, even when its
        // value is false.
        if (getIntent().hasExtra("IS_HAOWAN")) {
            haowanMode = getIntent().getBooleanExtra("IS_HAOWAN", false);
            mSwipeRefreshLayout.setEnabled(false);
            fg_home_web_search1.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("IS_FULL")) {
            // Unlike IS_HAOWAN, this extra must be true; a false IS_FULL leaves the normal bar and
            // refresh in place.
            if (getIntent().getBooleanExtra("IS_FULL", false)) {
                fullScreen = getIntent().getBooleanExtra("IS_FULL", false);
                mTitleLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        mQyWebView.loadUrl(url);
    }

    @OnClick({R.id.iv_back, R.id.iv_back1})
    public void back(View v) {
        // Steps back while the web history has an entry; only on the first page does the button
        // close the activity.
        if (canGoBack()) {
            goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_close1})
    public void finish(View v) {
        if (haowanMode) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Full-screen mode has no title bar, so the back key asks before exiting instead of
        // navigating history.
        if (fullScreen) {
            showExitDialog();
        } else {
            if (canGoBack()) {
                goBack();
            } else {
                finish();
            }
        }
    }

    private void showExitDialog() {
        // Not cancelable, so outside taps and the back key leave it open; only its two buttons
        // close it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setCancelable(false).create();
        final View showView = LayoutInflater.from(this).inflate(R.layout.main_exit_dialog_layout, null);
        final TextView comFirm = (TextView) showView.findViewById(R.id.wifi_text);
        final TextView princel = (TextView) showView.findViewById(R.id.set_text);
        final TextView contxt = (TextView) showView.findViewById(R.id.net_toast_text);
        comFirm.setText("退出");
        princel.setText("再看看");

        contxt.setText("是否退出栏目");

        comFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        princel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // show() comes first because an AlertDialog installs its own layout when first shown;
        // setting the content view afterwards replaces that layout with the custom one.
        dialog.show();
        dialog.getWindow().setContentView(showView);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A transparent window lets the custom layout's own background show; the width is fixed at
        // 300 dp converted to pixels and the height wraps the content.
        window.setBackgroundDrawableResource(R.drawable.transparent);
        params.gravity = Gravity.CENTER;
        params.width = DensityUtil.dp2px(getBaseContext(), 300);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    // Advances the progress bar step by step while the page is loading
    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            incrementProgress();
            return false;
        }
    });

    /**
     * Adds one point per message until 98: at or below 80 the next step comes after 10 ms, above
     * 80 after 50 ms. From 0 that is 81 quick steps (about 0.8 s) and then 17 slow ones (about
     * 0.85 s), so the bar slows near the end and waits for the real load.
     */
    final void incrementProgress() {
        int progress = mProgressBar.getProgress();
        if (progress < 98) {
            if (progress > 80) {
                mProgressBar.setProgress(++progress);
                progressHandler.sendEmptyMessageDelayed(100, 50);
            } else {
                mProgressBar.setProgress(++progress);
                progressHandler.sendEmptyMessageDelayed(100, 10);
            }
        }
    }

    /**
     * Reports of 98 or less are ignored so the simulated climb keeps running; 100 hides the bar,
     * and 99 cancels pending steps and shows 99.
     */
    public void updateProgress(int progress) {
        if (mProgressBar == null) return;
        if (progress > 98) {
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                // 小于 100，显示进度条
                progressHandler.removeMessages(100);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        }
    }

    public boolean canGoBack() {
        return mQyWebView.canGoBack();
    }

    public void goBack() {
        mQyWebView.goBack();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 12031; the callback_js string is handed to loadUrl, and a
        // missing or empty value is skipped.
        if (requestCode == 12031 && data != null) {
            String cbJs = data.getStringExtra("callback_js");
            if (!StringUtils.isEmpty(cbJs)) {
                mQyWebView.loadUrl(cbJs);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        logger.debug("onConfigurationChanged");

        // Landscape passes the orientation to the web view; any other orientation clears the web
        // view's fullScreen flag.
        if (newConfig != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
        mQyWebView.stopLoading();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy(); the null check covers a field that
        // unbind has already set to null.
        if (mQyWebView != null) {
            mQyWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    /**
     * Turns page events from the web view into changes to this activity's views; a single instance
     * is kept in webEventListener.
     */
    public class WebEventListener implements QYWebView.PageListener {
        private Dialog customViewDialog;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page resets the bar to 0 and starts the timed climb in incrementProgress.
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            incrementProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            updateProgress(newProgress);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title, boolean isVideo, String url) {
            // Both title views get the text because which bar is visible depends on the mode.
            mTvTitle.setText(title);
            tv_web_title1.setText(title);
            WebActivity.this.url = url;
        }

        @Override
        public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
            logger.debug("onShowCustomView");

            // Forces landscape and shows the page's custom view inside a fullscreen black dialog.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            customViewDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(ColorUtil.getColor(appContext, android.R.color.black));
            customViewDialog.setContentView(view);
            // However the dialog closes, this clears the field and tells the web view the custom
            // view is hidden.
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
            // dismiss listener above.
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (customViewDialog != null && customViewDialog.isShowing()) {
                customViewDialog.dismiss();
            }
        }
    }
}
