/*
 * Runs the launch screen. It decides whether to show at all, asks for runtime permissions, then
 * leaves for MainActivity in one of four ways: after an ad countdown, on a timeout, one second
 * after finding no network, or when a skip button is clicked. The permission callbacks post
 * messages to SplashHandler, whose 3002 message starts three ad config requests. Each
 * AdsRequestCallback stores its config in the disk cache, and the splash one cancels the 3003
 * timeout and starts showAd. goToMain is the exit to MainActivity, and the shared isFinished flag
 * makes later messages and results skip their screen work once it has run.
 */
package com.ku.lan.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.js.movie.AdsApi;
import com.js.movie.AdsApi2;
import com.js.movie.AdsEventSource;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.manager.AdManager;
import com.ku.lan.manager.StatManager;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SplashActivity extends Activity implements View.OnClickListener {

    private static AppLogger LOG = new AppLogger(SplashActivity.class);

    /**
     * Set by the permission callbacks when the five checked permissions are held; goToMain defers
     * leaving while it is false.
     */
    private boolean permissionGranted = false;
    /**
     * True when the launch intent carried IS_RESTART; goToMain then finishes without starting
     * MainActivity, unless the launch came from a browser link.
     */
    boolean isRestart = false;
    /**
     * Marks a goToMain call made before permissions were granted; onPause clears it.
     */
    boolean isPendingGoMain = false;

    AlertDialog adDialog;
    ImageView adImage;
    ImageView adTagImage;
    private TextView adMoreButton;
    RelativeLayout adLayout;

    // 屏幕顶部跳过倒计时按钮
    TextView countDownTop;

    // 屏幕顶部跳过倒计时按钮（大版本）
    TextView countDownTopBig;

    // 小号跳过倒计时按钮
    TextView countDownSmall;

    // 屏幕底部跳过倒计时按钮
    TextView countDownBottom;


    AdManager manager;

    /**
     * Seconds left on the skip countdown. Each 3001 message lowers it by one and leaves at 0, so
     * starting from 5 the screen leaves on the fifth tick, about five seconds after showAd starts
     * the countdown.
     */
    int countDownSeconds = 5;
    AdsApi adService;
    DiskBasedCache adsCache;

    private AdsApi2 adsApi;

    /**
     * Holds only the splash ad subscription, which is disposed in onDestroy so its result is not
     * delivered to a destroyed screen.
     */
    private final CompositeDisposable adsDisposables = new CompositeDisposable();

    /**
     * Set once goToMain has run. The handler, the splash ad callback and goToMain itself all check
     * it, so the screen leaves at most once.
     */
    private boolean isFinished = false;

    /**
     * Set in onCreate for a VIEW intent that has a par query parameter; browserPar keeps that
     * value to pass on to MainActivity.
     */
    private boolean isBrowserStart;
    private String browserPar;

    /**
     * Opens the on-disk ad cache in the app files directory under ads_control. initialize reads
     * the existing entries, and it runs in onCreate before any request can put into the cache.
     */
    public void initAdsCache() {
        File fileDir = new File(getFilesDir(), "ads_control");
        adsCache = new DiskBasedCache(fileDir);
        adsCache.initialize();
    }

    /**
     * Created when the instance is, so messages can be sent at any point after that; SplashHandler
     * documents the message codes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);

    /**
     * Fetches one ad placement on the io scheduler and delivers it on the main thread to a
     * callback keyed by adsId. Each call replaces the adsApi field with a newly created service.
     */
    private void loadAds(final String showLocation, final String adsId) {
        adsApi = ServiceFactory.create(AdsApi2.class);
        adsApi.getAdConfig(showLocation)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new AdsRequestCallback(SplashActivity.this, adsId));
    }


    /**
     * Picks the skip button by ad style. Styles 1, 3, 4 and 6, and any unknown style, start the
     * 3001 countdown one second later. Styles 2, 5 and 7 show a button with no countdown, so those
     * screens stay until a skip button is clicked. Every button appears after half a second.
     */
    private void showAd(AdsInfo adsInfo) {
        switch (adsInfo.getStyle()) {
            case 1:
                handler.sendEmptyMessageDelayed(3001, 1000);
                handler.postDelayed(() -> countDownSmall.setVisibility(View.VISIBLE), 500);
                break;
            case 2:
                handler.postDelayed(() -> countDownTop.setVisibility(View.VISIBLE), 500);
                break;
            case 3:
                handler.sendEmptyMessageDelayed(3001, 1000);
                handler.postDelayed(() -> countDownTop.setVisibility(View.VISIBLE), 500);
                break;
            case 4:
                handler.sendEmptyMessageDelayed(3001, 1000);
                handler.postDelayed(() -> countDownTopBig.setVisibility(View.VISIBLE), 500);
                break;
            case 5:
                handler.postDelayed(() -> countDownTopBig.setVisibility(View.VISIBLE), 500);
                break;
            case 6:
                handler.sendEmptyMessageDelayed(3001, 1000);
                handler.postDelayed(() -> countDownBottom.setVisibility(View.VISIBLE), 500);
                break;
            case 7:
                handler.postDelayed(() -> countDownBottom.setVisibility(View.VISIBLE), 500);
                break;
            default:
                handler.sendEmptyMessageDelayed(3001, 1000);
                handler.postDelayed(() -> countDownTop.setVisibility(View.VISIBLE), 500);
        }
    }

    final void goToMain() {
        // Repeated calls stop here once the screen has left.
        if (isFinished) {
            return;
        }
        // 无权限时取消跳转后续页面
        if ((isFinished || !isPendingGoMain) && !permissionGranted) {
            isPendingGoMain = true;
            return;
        }
        isFinished = true;
        // Drops the offline timer and the countdown. A 3003 message still queued is ignored by
        // SplashHandler because isFinished is now true.
        handler.removeMessages(3000);
        handler.removeMessages(3001);

        // A browser launch always opens MainActivity with the par value as browser_par, even when
        // the intent also carried IS_RESTART.
        if (isBrowserStart) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("browser_par", browserPar);
            startActivityNoAnim(intent);
        } else {
            //判断是否是重启程序来的，是的话，跳过处理直接finish，避免重新走应用
            if (!isRestart) {
                startActivityNoAnim(new Intent(this, MainActivity.class));
            }
        }
        finishNoAnim();
    }

    /**
     * overridePendingTransition must follow finish or startActivity to suppress that transition,
     * so each of these helpers pairs the two calls.
     */
    public void finishNoAnim() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void startActivityNoAnim(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.getInstance().enabled = false;
        super.onCreate(savedInstanceState);
        // Runs the splash only as task root, on a restart intent, or on a browser link; any other
        // launch finishes at once. Because || stops at the first true operand, checkRestartExtra,
        // and so isRestart, is evaluated only when the activity is not the task root.
        if (isTaskRoot() || checkRestartExtra() || isBrowserLaunch()) {
            if (isBrowserLaunch()) {
                LOG.debug("onCreate->browser start");
                isBrowserStart = true;
                browserPar = getIntent().getData().getQueryParameter("par");
            }
            if (adsApi == null) {
                adsApi = ServiceFactory.create(AdsApi2.class);
            }
            // Config and cache setup happen before setContentView and the view lookups below.
            initVersionSettings();

            AppConfig2.apply(AppConfig2.config);
            AppContext.getInstance().loadConfigFromCache();

            setContentView(R.layout.activity_loading);
            hideSystemUi();

            initAdsCache();

            ServiceFactory.create(AdsEventSource.class).register(this);

            // Warms up storage on a background thread while the views are set up.
            startLoadThread();
            isFinished = false;
            adImage = (ImageView) findViewById(R.id.iv_ad);
            adTagImage = (ImageView) findViewById(R.id.iv_ad_tag);
            adMoreButton = (TextView) findViewById(R.id.tv_ad_more_btn);
            adLayout = (RelativeLayout) findViewById(R.id.rl_ad);
            countDownTop = (TextView) findViewById(R.id.tv_count_down_top);
            countDownTopBig = (TextView) findViewById(R.id.tv_count_down_top_big);
            countDownSmall = (TextView) findViewById(R.id.tv_count_down_small);
            countDownBottom = (TextView) findViewById(R.id.tv_count_down_bottom);

            // Clicks on these three buttons go to onClick and so to goToMain.
            countDownTop.setOnClickListener(this);
            countDownTopBig.setOnClickListener(this);
            countDownBottom.setOnClickListener(this);
            // 动态请求权限
            requestPermissions();
            AppContext.putBoolean("sp_key_main_ad_is_start", true);
        } else {
            LOG.debug("onCreate->return");
            finish();
        }

    }

    /**
     * The thread is not kept or joined, so the screen never waits for the warm-up to finish.
     */
    private void startLoadThread() {
        Thread thread = new Thread(new StartLoadRunnable(this));
        thread.start();
    }

    /**
     * True only for an ACTION_VIEW intent whose data URI carries a par query parameter.
     */
    private boolean isBrowserLaunch() {
        return (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData().getQueryParameter("par") != null);
    }

    /**
     * Reads the IS_RESTART extra, defaulting to false, and stores it in isRestart as a side
     * effect.
     */
    private boolean checkRestartExtra() {
        boolean is_restart = false;
        Intent intent = getIntent();
        if (getIntent() != null) {
            is_restart = intent.getBooleanExtra("IS_RESTART", false);
            isRestart = is_restart;
        }
        return is_restart;
    }

    /**
     * On the first run, when the stored value is empty, or whenever the stored version string
     * differs from 2.2.2, this stores 2.2.2 and sets each listed counter key to 1. When the
     * version matches, nothing changes.
     */
    private void initVersionSettings() {
        String latest_versionStr = AppContext.getString2("sp_key_last_vs", "");
        if ("".equals(latest_versionStr) || !latest_versionStr.equals("2.2.2")) {
            AppContext.putString("sp_key_last_vs", "2.2.2");

            AppContext.putInt("sp_key_like_show_used", 1);
            AppContext.putInt("sp_key_like_click_used", 1);
            AppContext.putInt("sp_key_search_show_used", 1);
            AppContext.putInt("sp_key_search_click_used", 1);

            AppContext.putInt("sp_key_video_play_start_used", 1);
            AppContext.putInt("sp_key_video_play_ok_used", 1);
            AppContext.putInt("sp_key_video_play_error_used", 1);

            AppContext.putInt("sp_key_video_down_start", 1);
            AppContext.putInt("sp_key_video_down_ok", 1);
            AppContext.putInt("sp_key_video_down_error", 1);
            AppContext.putInt("sp_key_home_load_data_user", 1);
            AppContext.putInt("sp_key_video_details_load_data_user", 1);

            AppContext.putInt("sp_key_ad_end_play_user", 1);
            AppContext.putInt("sp_key_search_load_data_user", 1);
        }
    }

    /**
     * Asks for six permissions under request code 500; callback(this) routes the result to the two
     * annotated methods below.
     */
    private void requestPermissions() {
        AndPermission.with(this)
                .requestCode(500)
                .permission(Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .callback(this)
                .start();
    }

    //授权成功
    @PermissionYes(500)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Checks five of the six requested permissions and leaves out coarse location, so a denied
        // location request still counts as granted.
        if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            // With the permissions held, starts stats and either requests ads now with a 5 second
            // timeout (3003) or, with no network, leaves after 1 second (3000).
            permissionGranted = true;
            StatManager.getInstance().init(this);
            StatManager.getInstance().start();
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                handler.sendEmptyMessage(3002);
                handler.sendEmptyMessageDelayed(3003, 5000);
            } else {
                handler.sendEmptyMessageDelayed(3000, 1000);
            }
        } else {
            permissionGranted = false;
            // Without them, the blocking dialog offers to close the app or open settings.
            showPermissionDialog();
        }
    }

    //授权失败
    @PermissionNo(500)
    private void getPermissionNo(List<String> deniedPermissions) {
        // Runs the same check as getPermissionYes, because a partial denial can still leave the
        // five required permissions held.
        if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            permissionGranted = true;
            StatManager.getInstance().init(this);
            StatManager.getInstance().start();
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                handler.sendEmptyMessage(3002);
                handler.sendEmptyMessageDelayed(3003, 5000);
            } else {
                handler.sendEmptyMessageDelayed(3000, 1000);
            }
        } else {
            permissionGranted = false;
            showPermissionDialog();
        }
    }



    /**
     * Detects an on-screen navigation bar. From API 17 it compares the real display height with
     * the usable height, which a bar reduces; for example, 1920 real against 1794 usable means a
     * bar. Below API 17 it assumes a bar when the device has neither a menu key nor a back key.
     */
    @TargetApi(17)
    public boolean hasNavigationBar() {
        boolean hasNavigationBar = true;
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = this.getWindowManager().getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);

            int realHeight = realDisplaySize.y;
            int displayHeight = displaySize.y;

            if (realHeight == displayHeight) {
                hasNavigationBar = false;
            }
        } else {
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);// 判断手机是否有返回按键
            hasNavigationBar = !(menu || back);
        }
        return hasNavigationBar;
    }

    protected void hideSystemUi() {
        // API 12 to 18 hides the navigation and status bars. API 19 and up adds IMMERSIVE_STICKY,
        // so the bars hide again after a swipe reveals them. API 11 and below change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isForeground = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatManager.getInstance().stop(this);
        MobclickAgent.onPause(this);
        // With the pending flag cleared, the next goToMain call made without permissions is
        // deferred again rather than going on.
        isPendingGoMain = false;
    }

    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }


    /**
     * 用户返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 30 is the settings screen opened from the dialog. On return the permissions
        // are requested again, which runs the callbacks again.
        if (requestCode == 30) {
            requestPermissions();
        }
    }

    /**
     * 弹窗提示开启权限
     */
    private void showPermissionDialog() {
        // Shows at most one dialog at a time. The dialog cannot be cancelled, so the user must
        // either close the app or open settings.
        if (adDialog == null || !adDialog.isShowing()) {
            adDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                    .setTitle(" 请允许打开您的权限")
                    .setMessage(" 为保证您能看到精彩内容，请允许打开全部权限，我们会保证" +
                            "您的数据安全")
                    .setCancelable(false)
                    .setNegativeButton("关闭APP", (di, i) -> finish())
                    .setPositiveButton("打开全部权限", (di, i) -> openAppSettings())
                    .show();

        }
    }

    /**
     * Opens this app's details page in system settings with request code 30; when no activity
     * handles that intent, only a toast is shown.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));

        if (canResolveIntent(this, intent)) {
            startActivityForResult(intent, 30);
        } else {
            ToastUtil.show("请去设置开启权限");
        }
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        // True when at least one activity matches the intent with MATCH_DEFAULT_ONLY; a null
        // intent gives false.
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every pending message and posted runnable, including the delayed button
            // reveals, so none of them touch views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        adsDisposables.dispose();
    }

    @Override
    public void onClick(View v) {
        goToMain();
    }

    /**
     * 3000 and 3003 leave for the main screen (offline, and the wait for the ad config timing
     * out). 3001 counts the skip buttons down once a second and leaves at 0. 3002 requests the ad
     * configs: the splash one, and the exit and insert ones that MainActivity reads from the same
     * "ads_control" cache.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        SplashHandler(SplashActivity activity) {
            // Bound to the main looper so every message runs on the UI thread. It holds the
            // activity weakly, so queued delayed messages do not keep it alive.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            // Messages for a collected or already finished screen are dropped.
            if (activity == null || activity.isFinished) {
                return;
            }
            switch (msg.what) {
                case 3000:
                case 3003:
                    activity.goToMain();
                    break;
                case 3001:
                    // Trace from 5: the ticks at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1 and
                    // reschedule; the fifth tick reaches 0 and leaves.
                    activity.countDownSeconds--;
                    if (activity.countDownSeconds <= 0) {
                        activity.goToMain();
                    } else {
                        // All four buttons get the same text, whichever one is visible.
                        String text = activity.getString(R.string.splash_skip, activity.countDownSeconds);
                        activity.countDownTop.setText(text);
                        activity.countDownTopBig.setText(text);
                        activity.countDownSmall.setText(text);
                        activity.countDownBottom.setText(text);
                        sendEmptyMessageDelayed(3001, 1000);
                    }
                    break;
                case 3002:
                    // The three requests go out at once. For each, adsId is the cache key, and for
                    // the splash request it also decides that the callback acts on this screen.
                    activity.loadAds("splash", "is_splash_show_gdt");
                    activity.loadAds("exit", "is_exit_show_gdt");
                    activity.loadAds("main_insert", "is_main_insert_show_gdt");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps each config in the ads cache under adsId. The splash config stops the 3003 timeout and
     * starts the countdown of its style; a failed splash request leaves at once.
     */
    private static class AdsRequestCallback implements Observer<AdsInfo> {
        private final SplashActivity activity;
        private final String adsId;

        AdsRequestCallback(SplashActivity activity, String adsId) {
            this.activity = activity;
            this.adsId = adsId;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the splash config acts on this screen; the exit and insert configs still fill
            // the cache that MainActivity reads after this screen is gone.
            if ("is_splash_show_gdt".equals(adsId)) {
                activity.adsDisposables.add(d);
            }
        }

        @Override
        public void onNext(AdsInfo adsInfo) {
            // Serialises the config to JSON bytes with the app's Gson and stores them under adsId,
            // replacing any entry with the same key.
            Cache.Entry entry = new Cache.Entry();
            entry.data = AppContext.getInstance().getGson().toJson(adsInfo).getBytes();
            activity.adsCache.put(adsId, entry);
            // Only a splash result that arrives before the screen leaves shows the ad; a late
            // result is still cached.
            if ("is_splash_show_gdt".equals(adsId) && !activity.isFinished) {
                activity.handler.removeMessages(3003);
                activity.adLayout.setVisibility(View.VISIBLE);
                activity.showAd(adsInfo);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Failures of the exit and insert configs are only logged.
            LOG.debug("loadAds->" + adsId + " failed: " + e);
            if ("is_splash_show_gdt".equals(adsId)) {
                activity.goToMain();
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Warms up the database and the disk cache off the main thread while the splash shows.
     */
    private static class StartLoadRunnable implements Runnable {

        /**
         * The activity argument is not kept.
         */
        StartLoadRunnable(SplashActivity activity) {
        }

        @Override
        public void run() {
            AppContext.getInstance().getDaoSession();
            AppContext.getInstance().getDiskCache();
        }
    }
}
