/*
 * Runs the app's main screen: a five-page ViewPager driven by a custom tab bar, with the popups
 * that take turns over it (guess-you-like, the update prompts, a timed insert ad and the exit
 * dialog with its ad). onCreate starts the playback and m3u8 servers, network tracking and a
 * one-minute refresh timer, and initViews builds the pager and the tab listeners. The first layout
 * pass then runs the update check or asks for storage permission, and shows any guess-you-like
 * result already fetched. TabPagerAdapter builds each page once and keeps it in fragmentCache,
 * which the long-press refresh and getFragmentAt read. The static nested callbacks write back into
 * activity fields such as updatePopup, insertAdPopup, adContainer and nativeAdRef, so the window
 * owning those views must exist before its callback fires.
 */
package com.ku.lan.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.bumptech.glide.Glide;
import com.hls.service.HLSHttpServer;
import com.js.movie.AdsApi2;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.LikeApi;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.SdkInitializer;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.HotInfo;
import com.ku.lan.bean.LikeResult;
import com.ku.lan.bean.VersionInfo;
import com.ku.lan.bean.event.HomeIconEvent;
import com.ku.lan.bean.event.SelectedSoybeanEvent;
import com.ku.lan.bean.event.TimerRefreshEvent;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.broadcast.NetworkChangeReceiver;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.DownloadManager;
import com.ku.lan.download.DownloadManager2;
import com.ku.lan.download.m3u8downloader.server.M3u8Server;
import com.ku.lan.manager.ActivityHelper;
import com.ku.lan.manager.AdManager;
import com.ku.lan.manager.HomeDataLoader;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.manager.StatManager;
import com.ku.lan.media.MediaInitializer;
import com.ku.lan.ui.fragment.BaiduWebFragment;
import com.ku.lan.ui.fragment.ChannerMenuFragment;
import com.ku.lan.ui.fragment.FLFragment;
import com.ku.lan.ui.fragment.GDTContentChannelFragmenet;
import com.ku.lan.ui.fragment.LiveFragment;
import com.ku.lan.ui.fragment.MyFragment;
import com.ku.lan.ui.fragment.SoybeanListFragment;
import com.ku.lan.ui.fragment.WebFragment;
import com.ku.lan.ui.fragment.YouLiaoFragment;
import com.ku.lan.ui.fragment.nav.HomeDataFragment;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.CryptoUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.QYTabLayout;
import com.ku.lan.widget.ScreenLayout;
import com.ku.lan.widget.pop.AdPopupWindow;
import com.ku.lan.widget.pop.QYUpdateWindow;
import com.ku.lan.widget.pop.TaoBaoTipsWindows;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qy.encrypt.CipherHelper;
import com.qy.encrypt.RandomGetter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own tab click and long-click listener; most other callbacks are static
 * nested classes that hold a MainActivity reference and reach its fields directly.
 */
public class MainActivity extends BaseActivity implements QYTabLayout.OnTabClickListener, QYTabLayout.OnTabLongClickListener {

    /**
     * Static logger used by the nested download callbacks for progress and failure messages.
     */
    static AppLogger sLogger = new AppLogger(MainActivity.class);

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public QYTabLayout mQYTabLayout;

    @BindView(R.id.rl_guess)
    View mRlGus;

    @BindView(R.id.iv_home_btn)
    ImageView mHomeBtn;

    /**
     * Shows the selected home image while page 0 is current and the selector image otherwise;
     * onTabClick, selectTab and MainPageChangeListener each set it.
     */
    @BindView(R.id.home_tab)
    ImageView mHomeTab;
    //首页tab2
    @BindView(R.id.iv_home_two)
    ImageView mIvHomeTwo;
    //首页帧动画
    AnimationDrawable logoAnimation;
    /**
     * Filled from DensityUtil in onCreate; being static, it can be read without an activity
     * instance.
     */
    public static float screenScale;
    /**
     * fragment cache to prevent reloading
     */
    ConcurrentHashMap<Integer, Fragment> fragmentCache = new ConcurrentHashMap<>();
    /**
     * Cleared whenever a tab other than home is picked or selectTab is called.
     */
    private boolean tabSwitchedFlag = true;

    /**
     * The download-with-progress popup built by showUpdatePopup; UpdateDownloadCallback drives its
     * progress bar and downloadUpdate needs it to exist.
     */
    QYUpdateWindow updatePopup;
    /**
     * The install or download prompt built by showUpdateWindow; showGuessYouLikePopup checks it so
     * the two popups do not overlap, and GuessPopupDismissListener reruns the update check only
     * while it is still null.
     */
    QYUpdateWindow updateWindow;

    @BindView(R.id.screen_layout)
    ScreenLayout screenLayout;

    private IntentFilter connectivityFilter;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Ad from the app's own ad API shown in the exit dialog, set by ExitAdSubscriber and opened by
     * onExitAdClicked when no native ad is present.
     */
    AdInfo exitAd;
    /**
     * The exit ad config from ControlInfo; its getFrom value is sent along with a click report.
     */
    private AdsInfo exitAdInfo;
    /**
     * Read once in onCreate from "sp_key_open" (default true); it picks the animated second-tab
     * icon and which fragment TabPagerAdapter builds for page 1.
     */
    boolean specialModeOpen;

    /**
     * True while the first-time tip window from handleTaobaoLink is up; onBackPressed ignores back
     * until TaobaoTipDismissListener clears it.
     */
    boolean taobaoTipShowing = false;
    /**
     * Set by the first global layout pass; GuessYouLikeSubscriber shows its popup at once only
     * when this is true, otherwise the layout pass shows the stored result.
     */
    boolean layoutReady = false;

    MovieApi apiService;
    AdsApi2 adService;

    /**
     * Full-screen insert ad popup created by showMainInsertAd and opened only by an
     * InsertBannerCallback; the back key dismisses and nulls it.
     */
    PopupWindow insertAdPopup;
    /**
     * Last native ad handed over by an ad callback; onExitAdClicked sends the click to it in
     * preference to exitAd.
     */
    NativeADDataRef nativeAdRef;

    /**
     * Views of the exit dialog, rebound each time showExitDialog inflates a new one; the exit ad
     * callbacks write into whichever dialog is current.
     */
    ImageView mainAdsImage;
    RelativeLayout adsContentLayout;
    View adContainer;

    /**
     * Set when TabPagerAdapter builds page 4.
     */
    MyFragment myFragment;

    /**
     * Volley disk cache under files/ads_control; its entries "is_exit_show_gdt" and
     * "is_main_insert_show_gdt" hold AdsInfo JSON that, when present, replaces the server config
     * for those ads. Created in initViews, or lazily by the ad loaders if still null.
     */
    DiskBasedCache adsControlCache;

    private AppLogger logger = new AppLogger(MainActivity.class);

    private TabPagerAdapter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBeforeLayout() {
        super.initBeforeLayout();
    }

    /**
     * Kept by GuessYouLikeSubscriber only when it has videos, so the first layout pass and the
     * collapsed button can show it later.
     */
    LikeResult guessLikeResult;

    /**
     * Bound to the main looper and holding the activity weakly; message 836 opens the insert ad,
     * while plain posts carry timer ticks, the delayed home load and download starts.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new MainActivityHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in the static screenScale before any view work that may read it.
        screenScale = DensityUtil.getScreenScale();
        MediaInitializer.init(this);
        // 启动视频在线播放服务
        Intent playerIntent = new Intent(MainActivity.this, HLSHttpServer.class);
        startService(playerIntent);

        // Analytics event counted on each creation of this activity.
        MobclickAgent.onEvent(appContext, "actual_start");
        // Built once per instance and used for the receiver registration below, which listens for
        // connectivity changes.
        if (connectivityFilter == null) {
            connectivityFilter = new IntentFilter();
            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        //判断网络状态
        if (NetworkUtil.isNetworkAvailable(this)) {
            AppConfig.isNetworkConnected = true;
            NetworkChangeReceiver.networkState = 821;
        } else {
            AppConfig.isNetworkConnected = false;
            NetworkChangeReceiver.networkState = 769;
        }
        // noWifi is derived separately, so a connected mobile network still gives true here.
        AppConfig.noWifi = !NetworkUtil.isWifiConnected(this);
        // Registered at most once per instance; onDestroy unregisters it.
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            registerReceiver(networkReceiver, connectivityFilter);
        }

        // A launch carrying "browser_par" holds an encrypted query; parseBrowserParams turns it
        // into id and index, and the video detail screen opens on top of this activity.
        String push_play = getIntent().getStringExtra("browser_par");
        if (null != push_play) {
            Map<String, String> pushMap = parseBrowserParams(push_play);
            Intent intent = new Intent(this, VideoDesActivity.class);
            intent.putExtra("id", pushMap.get("id"));
            intent.putExtra("index", pushMap.get("index"));
            startActivity(intent);
        }
        // Home data loads 3 s after creation, run on the main looper through uiHandler.
        uiHandler.postDelayed(() -> new HomeDataLoader().loadHomeData(), 3000);

        // Reset first and then initialized with the application context; onDestroy resets it
        // again.
        M3u8Server.reset();
        M3u8Server.init(AppContext.getInstance());

        // The SDK is configured with the app id from AppConfig and debug output off.
        SdkInitializer.with(AppContext.getInstance())
                .setAppId(AppConfig.appId)
                .setDebug(false);
        // Emits 0 after 1 s and then 1, 2, 3 every 60 s; interval emits on an RxJava background
        // scheduler, which is why IntervalTickObserver posts its work to uiHandler.
        countdownTimer = Observable.interval(1, 60, TimeUnit.SECONDS);
        tickObserver = new IntervalTickObserver(this);
        countdownTimer.subscribe(tickObserver);
        // The special mode starts the frame animation on the second home tab; without it the tab
        // gets the plain rank selector image.
        specialModeOpen = AppContext.getBoolean2("sp_key_open", true);
        //home tab2
        if (specialModeOpen) {
            mIvHomeTwo.setImageResource(R.drawable.animation_soya_special);
            logoAnimation = (AnimationDrawable) mIvHomeTwo.getDrawable();
            logoAnimation.start();
        } else {
            mIvHomeTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_rank_selector));
        }

        // Tracks the last version seen. On the first run the "def" default is replaced by the
        // running version, so no upgrade is reported; later, a stored "1.2" with "1.3" running
        // reports "1.2" as the old version and stores "1.3".
        String version = AppContext.getString2("sp_ket_last_app_version", "def");
        if ("def".equals(version)) {
            AppContext.putString("sp_ket_last_app_version", AppUtils.getVersionName(this));
            version = AppUtils.getVersionName(this);
        }
        if (!version.equals(AppUtils.getVersionName(this))) {
            StatManager.getInstance().reportVersionUpgrade(version);
            AppContext.putString("sp_ket_last_app_version", AppUtils.getVersionName(this));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onCreate.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // Releases the m3u8 server state set up in onCreate.
        M3u8Server.reset();
        // Stops the refresh timer; IntervalTickObserver also disposes itself on a later tick if
        // the activity is gone or finishing.
        if (tickObserver != null && tickObserver.disposable != null) {
            tickObserver.disposable.dispose();
        }
        // ActivityHelper gets both its destroy callback and the release of this activity.
        ActivityHelper.onActivityDestroy(this);
        ActivityHelper.releaseActivity(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on EventBus registration so the @Subscribe methods below receive events.
        return true;
    }

    /**
     * Reloads the home button image from the stored URL on each HomeIconEvent; an empty URL keeps
     * the current image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeIconEvent messageEvent) {
        String imageUrl = AppContext.getString2("sp_key_home_btn_image", "");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(mHomeBtn);
        }
    }

    @Override
    protected void initViews() {
        // Started before the pager exists so the result may arrive before or after the first
        // layout pass; either order ends in showGuessYouLikePopup.
        loadGuessYouLike();

        mHomeTab.setImageResource(R.drawable.icon_homepage_sel);
        // Runs once: it removes itself on the first layout pass. With version info already known
        // it runs checkUpdate; without it, it asks for storage permission if missing and hands
        // this activity to AppContext. A stored guess-you-like result is shown last.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                VersionInfo info = AppContext.getInstance().getVersionInfo();
                if (info != null) {
                    checkUpdate(info);
                } else {
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                    }
                    AppContext.getInstance().setMainActivity(MainActivity.this);
                }
                if (guessLikeResult != null) {
                    showGuessYouLikePopup(guessLikeResult);
                }
            }
        });
        // Keeps up to 5 pages on each side of the current one, so with 5 pages in all none is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(5);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // MainPageChangeListener starts the insert ad timer when page 0 is selected and stops it
        // on other pages.
        mViewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        mQYTabLayout.bindViewPager(mViewPager);

        // The activity itself handles both long clicks and clicks on the tabs.
        mQYTabLayout.setTabLongClickListener(this);
        mQYTabLayout.setTabClickListener(this);
        // Opens the ad control cache now so the exit and insert ads can read their overrides.
        initAdsCache();
        apiService = ServiceFactory.create(MovieApi.class);
        // Same image load as onRefreshEvent, done once at startup.
        String imageUrl = AppContext.getString2("sp_key_home_btn_image", "");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(mHomeBtn);
        }
        AppContext.putBoolean("video_first_running", true);

        DownLoadHelp.HELP.pauseToWait();
    }

    /**
     * Hides the collapsed guess-you-like button without opening the window.
     */
    @OnClick(R.id.iv_pop_gus_close)
    public void closePopRl(View view) {
        MobclickAgent.onEvent(activity, "gus_pop_close_btn_click_num");
        mRlGus.setVisibility(View.GONE);
    }

    /**
     * Opens the window anchored at the button; GuessButtonDismissListener shows the button again
     * when the window closes.
     */
    @OnClick(R.id.iv_pop_gus)
    public void popGusWindow(View view) {
        mRlGus.setVisibility(View.GONE);
        MobclickAgent.onEvent(activity, "gus_pop_show_btn_click_num");
        showGuessYouLike(guessLikeResult, view).setOnDismissListener(new GuessButtonDismissListener(this));
    }

    /**
     * Fetches only on the first two calls. The stored count goes 0→1 and 1→2 with a fetch each
     * time; 2, 3 and 4 are only incremented; at 5 and above nothing changes. scheduleInsertAd
     * needs a count above 2, so the insert ad starts from the third call on.
     */
    public void loadGuessYouLike() {
        int guessNum = AppContext.getInt2("sp_key_guess_you_like_load_sum", 0);
        if (guessNum > 1 && guessNum < 5) {
            AppContext.putInt("sp_key_guess_you_like_load_sum", guessNum + 1);
        } else if (guessNum <= 1) {
            AppContext.putInt("sp_key_guess_you_like_load_sum", guessNum + 1);
            ServiceFactory.create(LikeApi.class).fetchGuessYouLike(true)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.main())
                    .subscribe(new GuessYouLikeSubscriber(this));
        }
    }

    /**
     * If the update window is up only the collapsed button shows, so the two popups never overlap;
     * otherwise the window opens over the pager and the first-open preference is set to false.
     */
    public void showGuessYouLikePopup(LikeResult entity) {
        if (!isFinishing()) {
            if (updateWindow != null && updateWindow.isShowing()) {
                mRlGus.setVisibility(View.VISIBLE);
            } else {
                AppContext.putBoolean("sp_key_guess_you_like_pop_first_open", false);
                showGuessYouLike(entity, mViewPager).setOnDismissListener(new GuessPopupDismissListener(this));
            }
        }
    }

    /**
     * Gate order: a finishing activity or null info stops at once; an open guess-you-like window
     * defers the check to GuessPopupDismissListener; missing storage permission requests it, and
     * onRequestPermissionsResult calls back in; a version not newer than the installed one ends
     * it.
     */
    public void checkUpdate(final VersionInfo result) {
        if (isFinishing()) {
            return;
        }
        if (result != null) {
            if (isGuessYouLikeShowing()) {
                return;
            }
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
            } else if (result.getVersionCode() <= AppUtils.getVersionCode(this)) {
                return;
            } else {
                // A downloaded apk is reused only if its MD5 matches the server's; otherwise a
                // silent download starts, or, when offline, the window opens offering the
                // download.
                final File file = new File(AppConfig.downloadDir, "video-install.apk");
                if (file.exists() && CryptoUtils.fileMd5(file).equals(result.getAppMd5())) {
                    showUpdateWindow(result, true);
                } else {
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        downloadUpdateInBackground(result, false);
                    } else {
                        showUpdateWindow(result, false);
                    }
                }
            }
        }
    }

    /**
     * The window is built at once but shown 1 s later; focus and outside touches are off so it can
     * only be closed through its own buttons.
     */
    private void showUpdateWindow(final VersionInfo result, boolean installable) {
        if (isFinishing()) {
            return;
        }
        updateWindow = new QYUpdateWindow(this);
        updateWindow.setFocusable(false);
        updateWindow.setOutsideTouchable(false);
        // Any nonzero update type forces the update; the four button texts cover forced or
        // optional against install or download.
        if (result.getUpdateType() != 0) {
            updateWindow.enableForceUpdate();
            if (installable) {
                updateWindow.setCommitText(getString(R.string.click_install_forced));
            } else {
                updateWindow.setCommitText(getString(R.string.btn_update_forced));
            }
        } else {
            if (installable) {
                updateWindow.setCommitText(getString(R.string.click_install));
            } else {
                updateWindow.setCommitText(getString(R.string.btn_update));
            }
        }
        updateWindow.setAppSize(result.getAppSize());
        updateWindow.setAppVersion("v" + result.getVersionName());
        updateWindow.setUpdateContent(result.getMessages());
        updateWindow.setCloseListener(new UpdateWindowCloseListener(this));
        updateWindow.setInstallListener(new UpdateWindowInstallListener(this, result, installable));
        // When the delay ends the guess-you-like window is closed first, so the update window is
        // the only popup on screen.
        uiHandler.postDelayed(() -> {
            if (!isFinishing()) {
                if (isGuessYouLikeShowing()) {
                    guessYouLikeWindow.dismiss();
                }
                updateWindow.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
            }
        }, 1000);
    }

    /**
     * Used after a failed silent download: its commit button runs downloadUpdate with visible
     * progress and its close button dismisses it.
     */
    final void showUpdatePopup(final VersionInfo result, boolean installable) {

        updatePopup = new QYUpdateWindow(this);

        if (result.getUpdateType() != 0) {
            updatePopup.enableForceUpdate();
            if (installable) {
                updatePopup.setCommitText(getString(R.string.click_install_forced));
            } else {
                updatePopup.setCommitText(getString(R.string.btn_update_forced));
            }
        } else {
            if (installable) {
                updatePopup.setCommitText(getString(R.string.click_install));
            } else {
                updatePopup.setCommitText(getString(R.string.btn_update));
            }
        }
        updatePopup.setUpdateContent(result.getMessages());
        updatePopup.setAppSize(result.getAppSize());
        updatePopup.setAppVersion("v" + result.getVersionName());
        updatePopup.setCloseListener(new UpdatePopupCloseListener(this));
        updatePopup.setCommitListener(new UpdatePopupCommitListener(this));
        updatePopup.setInstallListener(new UpdatePopupInstallListener(this, installable, result));
        if (!isFinishing()) {
            updatePopup.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Needs updatePopup built first, since showProgress and UpdateDownloadCallback use it. The
     * file goes to video-install.apk in the download directory, checked against the server MD5.
     */
    final void downloadUpdate(final VersionInfo info, boolean installable) {
        if (info != null) {
            updatePopup.showProgress();
            // Two decimals for the progress log, so 25 percent is written as "25.00".
            final DecimalFormat df = new DecimalFormat("######0.00");
            DownloadManager.getInstance().download(this, info.getDownloadUrl(),
                    AppConfig.downloadDir, "video-install.apk", true, info.getAppMd5(), getString(R.string.app_main_name),
                    new UpdateDownloadCallback(this, df, installable, info));
        }
    }

    /**
     * Same target file and MD5 check as downloadUpdate but with no visible progress;
     * BackgroundDownloadCallback picks which window to show afterwards.
     */
    final void downloadUpdateInBackground(final VersionInfo info, boolean installable) {
        if (info != null) {
            DownloadManager.getInstance().download(activity, info.getDownloadUrl(),
                    AppConfig.downloadDir, "video-install.apk", true, info.getAppMd5(), getString(R.string.app_main_name),
                    new BackgroundDownloadCallback(this, installable, info));
        }
    }

    /**
     * Long-pressing the tab of the page already shown refreshes it (home page) or scrolls it to
     * top and refreshes; other tabs, pages not built yet and other fragment types do nothing.
     */
    @Override
    public void onTabLongClick(int position) {
        if (pagerAdapter != null && position == mViewPager.getCurrentItem()) {
            Fragment prevFragment = pagerAdapter.getCachedFragment(position);
            if (prevFragment != null) {
                if (prevFragment instanceof HomeDataFragment) {
                    ((HomeDataFragment) prevFragment).refreshCurrentPage();
                } else if (prevFragment instanceof FLFragment) {
                    ((FLFragment) prevFragment).scrollToTopAndRefresh();
                }
            }
        }
    }

    @Override
    public void onTabClick(View tabView, int position) {
        // Leaving the home tab reloads every WebFragment cached inside the home page's own pager.
        // getItem(0) goes through fragmentCache, building the home fragment if it does not exist
        // yet.
        if (position != 0) {
            if (null != pagerAdapter && null != pagerAdapter.getItem(0) && pagerAdapter.getItem(0) instanceof HomeDataFragment) {
                HomeDataFragment fragment = (HomeDataFragment) pagerAdapter.getItem(0);
                if (null != fragment && null != fragment.pagerAdapter && null != fragment.pagerAdapter.fragmentCache) {
                    for (Map.Entry<Integer, Fragment> entry : fragment.pagerAdapter.fragmentCache.entrySet()) {
                        Fragment f = entry.getValue();
                        if (f instanceof WebFragment) {
                            ((WebFragment) f).reloadPage();
                        }
                    }
                }
            }
        }
        if (position == 0) {
            mHomeTab.setImageResource(R.drawable.icon_homepage_sel);
        } else if (position == 2) {
            MobclickAgent.onEvent(this, "home_center");
            removeChannelMenuFragment();
            mHomeTab.setImageResource(R.drawable.ic_tab_home_selector);
            tabSwitchedFlag = false;
            HotInfo hotInfo = AppContext.getInstance().getHaoWanInfo();

            Intent intent = new Intent(this, WebActivity.class);
            String url = "";
            if (hotInfo != null && !TextUtils.isEmpty(hotInfo.getUrl())) {
                if (hotInfo.getIs_taobao_open() == 1 && handleTaobaoLink(hotInfo.getUrl())) {
                    showLoading("正在打开淘宝");
                    return;
                } else {
                    url = hotInfo.getUrl();
                }
            } else {
                url = AppConfig2.defaultUrl;
            }
            intent.putExtra("url", url);
            intent.putExtra("IS_HAOWAN", true);
            startActivity(intent);
            // Click report sent only when the web screen was opened.
            StatManager.getInstance().reportHomeCenterClick(17);
        } else if (position == 1) {
            // Tab 1 reports the key column show in special mode and asks the current page, if it
            // is the list fragment, to report its channel.
            removeChannelMenuFragment();
            mHomeTab.setImageResource(R.drawable.ic_tab_home_selector);
            tabSwitchedFlag = false;
            if (specialModeOpen) {
                SoybeanStatisticsManager.getInstance().reportKeyColumnShow(2);
            }
            if (pagerAdapter != null && mViewPager != null) {
                // instantiateItem returns the fragment already added for the current page, or
                // builds it through getItem; here it serves as a lookup.
                Object object = pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                if (object instanceof SoybeanListFragment) {
                    ((SoybeanListFragment) object).reportCurrentChannel();
                }
            }
        } else {
            // Tabs 3 and 4 only close the channel menu and reset the home icon.
            removeChannelMenuFragment();
            mHomeTab.setImageResource(R.drawable.ic_tab_home_selector);
            tabSwitchedFlag = false;
        }
    }

    /**
     * Same channel report as a tab 1 click, triggered by SelectedSoybeanEvent; with no thread mode
     * given it runs on the thread that posted the event.
     */
    @Subscribe
    public void exposureEvent(SelectedSoybeanEvent event) {
        if (pagerAdapter != null && mViewPager != null) {
            Object object = pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (object instanceof SoybeanListFragment) {
                ((SoybeanListFragment) object).reportCurrentChannel();
            }
        }
    }


    /**
     * Removes the channel menu overlay if one is added under its class-name tag; when none is
     * found nothing is committed.
     */
    public void removeChannelMenuFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment menuFragment = manager.findFragmentByTag(ChannerMenuFragment.class.getName());
        if (menuFragment != null) {
            transaction.remove(menuFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.commit();
        }
    }


    /**
     * The input is decrypted with the key from RandomGetter, then split on "&" and "="; a
     * decrypted "id=12&index=3" gives {id=12, index=3}, and a repeated key keeps its last value.
     */
    public Map<String, String> parseBrowserParams(String result) {
        Map<String, String> resultMap = new HashMap<>();
        RandomGetter nativeE = new RandomGetter();
        String keyStr1 = new String(nativeE.get64Bytes1());
        char[] key = keyStr1.toCharArray();
        CipherHelper helper = new CipherHelper(key);
        String decresult = helper.decrypt(result);
        String[] dec = decresult.split("&");
        for (int i = 0; i < dec.length; i++) {
            String[] j = dec[i].split("=");
            resultMap.put(j[0], j[1]);
        }
        return resultMap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10001 is the storage request made by checkUpdate and the layout pass; once granted, the
        // update check runs again. A denial or empty result does nothing more.
        if (requestCode == 10001) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                VersionInfo info = AppContext.getInstance().getVersionInfo();
                if (info != null) {
                    checkUpdate(info);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Picks the ad source by getFrom. 0 or 1 with a positive pid uses the app's own ad API; 4 or 5
     * loads a banner through AdManager; any other value, including 0 with pid 0, requests one
     * native ad.
     */
    private void loadAdInto(AdsInfo adsInfo, int type, final ImageView image) {
        if ((adsInfo.getFrom() == 0 || adsInfo.getFrom() == 1) && adsInfo.getPid() > 0) {
            image.setImageResource(R.drawable.jk_ad_logo);
            adService = ServiceFactory.create(AdsApi2.class);
            adService
                    .fetchAd(String.valueOf(adsInfo.getPid()), adsInfo.getFrom())
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.main())
                    .subscribe(new ExitAdSubscriber(this, type, adsInfo));
        } else if (adsInfo.getFrom() == 4 || adsInfo.getFrom() == 5) {
            // Style 20 shows the ad container before any ad arrives.
            if (adsInfo.getStyle() == 20) {
                adContainer.setVisibility(View.VISIBLE);
                adsContentLayout.setVisibility(View.VISIBLE);
            }

            AdManager adManager = new AdManager();
            if (adsControlCache == null) {
                initAdsCache();
            }
            // A cached "is_exit_show_gdt" config replaces the server one; if its JSON parses to
            // null nothing loads, and if its id is empty nothing loads either.
            Cache.Entry entry = adsControlCache.get("is_exit_show_gdt");
            if (entry != null && entry.data != null) {
                AdsInfo adInfo = AppContext.getInstance().getGson().fromJson(new String(entry.data), AdsInfo.class);
                if (adInfo == null) {
                    return;
                }
                String adgdtId = adInfo.getGdtID();
                if (!StringUtils.isEmpty(adgdtId)) {
                    // From 4 uses loadBannerAd and any other value uses the activity variant; the
                    // same split applies to the uncached config below.
                    if (adInfo.getFrom() == 4) {
                        adManager.loadBannerAd(adgdtId, 168, 300, adsContentLayout, new ExitCachedBannerCallback(this, image));
                    } else {
                        adManager.loadBannerAdInActivity(this, adgdtId, 168, 300, adsContentLayout, new ExitCachedActivityBannerCallback(this, image));
                    }
                }
            } else {
                if (adsInfo.getFrom() == 4) {
                    adManager.loadBannerAd(adsInfo.getGdtID(), 168, 300, adsContentLayout, new ExitBannerCallback(this, image));
                } else {
                    adManager.loadBannerAdInActivity(this, adsInfo.getGdtID(), 168, 300, adsContentLayout, new ExitActivityBannerCallback(this, image));
                }
            }

        } else {
            if (adsInfo.getStyle() == 20) {
                adContainer.setVisibility(View.VISIBLE);
            }
            String id = adsInfo.getGdtID();
            // An empty id falls back to the fixed position id string.
            if (StringUtils.isEmpty(id)) {
                id = "GDT_POSITION_ID";
            }
            // One native ad is requested; ExitNativeAdListener places it in the dialog.
            NativeAD nativeAD = new NativeAD(activity, "GDT_APP_ID", id, new ExitNativeAdListener(this, type));
            nativeAD.loadAD(1);
        }
    }

    /**
     * DiskBasedCache.initialize scans the directory so get can find entries written by earlier
     * runs.
     */
    public void initAdsCache() {
        File catalogPathEb = new File(getFilesDir(), "ads_control");
        adsControlCache = new DiskBasedCache(catalogPathEb);
        adsControlCache.initialize();
    }

    /**
     * Two-step click: the config gives the pid and source, then AdConfigSubscriber fetches the ad,
     * reports the click under gp and opens its link.
     */
    private void fetchAdConfigAndOpen(String id, final String gp) {
        adService = ServiceFactory.create(AdsApi2.class);
        adService
                .fetchAdConfig(id)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.main())
                .subscribe(new AdConfigSubscriber(this, gp));
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back while the insert ad is up only closes it; nulling the field lets showMainInsertAd
        // build a fresh popup next time.
        if (keyCode == KeyEvent.KEYCODE_BACK && insertAdPopup != null && insertAdPopup.isShowing()) {
            insertAdPopup.dismiss();
            insertAdPopup = null;
            return false;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the first-time tip window is up.
        if (taobaoTipShowing) {
            return;
        }
        // Back first closes an open guess-you-like window or insert ad; only with none open does
        // the exit dialog appear.
        if (hasOpenPopup()) {
            dismissOpenPopup();

        } else {
            showExitDialog();

        }
    }

    private void showExitDialog() {
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so only its two buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCancelable(false).create();
        View view = LayoutInflater.from(this).inflate(R.layout.main_exit_dialog_layout, null);
        TextView wifi_text = (TextView) view.findViewById(R.id.wifi_text);
        TextView set_text = (TextView) view.findViewById(R.id.set_text);
        ImageView ad_tag = (ImageView) view.findViewById(R.id.iv_ad_tag);
        mainAdsImage = (ImageView) view.findViewById(R.id.main_ads_content);
        adsContentLayout = (RelativeLayout) view.findViewById(R.id.rl_ads_content);
        adContainer = (View) view.findViewById(R.id.rl_ad_container);
        // The ad container opens the current ad; the first text view closes the dialog and
        // finishes the activity, the second only closes the dialog.
        adContainer.setOnClickListener(new ExitAdContainerClickListener(this));
        wifi_text.setOnClickListener(new ExitConfirmClickListener(this, dialog));
        set_text.setOnClickListener(new ExitSettingsClickListener(this, dialog));

        // Shown before setContentView, since an AlertDialog builds its own content on show and
        // would replace a view set earlier.
        if (!isFinishing()) {
            dialog.show();
        }
        dialog.getWindow().setContentView(view);
        /* 控制此对话框的位置,类似于PopupWindow */
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setBackgroundDrawableResource(R.drawable.transparent);
        wl.gravity = Gravity.CENTER;
        // Fixed 300 dp wide and centered, with height following the content.
        wl.width = DensityUtil.dp2px(getBaseContext(), 300);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);
        // The ad loads last because its callbacks write into mainAdsImage, adsContentLayout and
        // adContainer, which were bound just above.
        loadExitAd(ad_tag);


    }

    /**
     * Without ControlInfo or an exit entry no ad is loaded and the container keeps its layout
     * visibility.
     */
    private void loadExitAd(ImageView image) {
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null) {
            exitAdInfo = controlInfo.getExit();
            if (exitAdInfo != null) {
                loadAdInto(exitAdInfo, 1, image);
            }
        }
    }

    private void onExitAdClicked(View v) {
        // A native ad takes the click itself; otherwise the own-API ad reports the click with its
        // gp, resource id and source and opens its link or download.
        if (nativeAdRef != null) {
            nativeAdRef.onClicked(v);
        } else if (exitAd != null) {
            adService.reportAdClick(exitAd.getGp(), exitAd.getResource().getId(), exitAdInfo.getFrom());
            AppUtils.openLink(exitAd.getUrl(), exitAd.getDownloadUrl());
        }
    }

    /**
     * Reads the adapter's cache only, so a page not built yet gives null.
     */
    public Fragment getFragmentAt(int index) {
        if (fragmentCache.containsKey(index)) {
            return fragmentCache.get(index);
        }
        return null;
    }

    /**
     * Builds pages lazily and caches them in fragmentCache; getCount fixes the pager at 5 pages.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // A cached fragment is returned as is, so the choices below are made once per page for
            // the life of the activity.
            if (fragmentCache.containsKey(position)) {
                fragment = fragmentCache.get(position);
            } else {

                switch (position) {
                    case 0:
                        fragment = new HomeDataFragment();
                        break;
                    case 1:
                        // Page 1 choice order: the list fragment in special mode; else the content
                        // channel fragment when a hot channel id exists; else a web page for the
                        // hot info URL; else YouLiaoFragment.
                        if (specialModeOpen) {
                            fragment = SoybeanListFragment.newInstance();
                        } else {
                            if (AppContext.getInstance().getHotChannelInfo() != null && !TextUtils.isEmpty(AppContext.getInstance().getHotChannelInfo().getChannelId())) {
                                fragment = new GDTContentChannelFragmenet();
                            } else {
                                HotInfo hotInfo = AppContext.getInstance().getHotInfo();
                                if (null != hotInfo && !TextUtils.isEmpty(hotInfo.getUrl())) {
                                    fragment = BaiduWebFragment.newInstanceForUrl(hotInfo.getUrl(), "");
                                } else {
                                    fragment = new YouLiaoFragment();
                                }
                            }
                        }
                        break;
                    case 2:
                        // Page 2 is a web page for the stored info URL, or AppConfig2.defaultUrl
                        // without one.
                        HotInfo info = AppContext.getInstance().getHaoWanInfo();
                        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                            fragment = BaiduWebFragment.newInstanceForUrl(info.getUrl(), "好玩");
                        } else {
                            fragment = BaiduWebFragment.newInstanceForUrl(AppConfig2.defaultUrl, "好玩");
                        }
                        break;
                    case 3:
                        fragment = new LiveFragment();
                        break;
                    case 4:
                        fragment = new MyFragment();
                        // Kept in myFragment for direct access to the profile page.
                        myFragment = (MyFragment) fragment;
                        break;
                    // Any position outside 0 to 4 gets a web page for the default URL.
                    default:
                        fragment = WebFragment.newInstance(AppConfig2.defaultUrl);
                        break;
                }
                fragmentCache.put(position, fragment);
            }
            return fragment;

        }

        /**
         * Same lookup as getFragmentAt; it never builds a page.
         */
        public Fragment getCachedFragment(int position) {
            if (fragmentCache.containsKey(position)) {
                return fragmentCache.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 5;
        }

    }


    /**
     * Jumps to the page without animation, then sets the home tab image to its selector and clears
     * tabSwitchedFlag.
     */
    public void selectTab(int pos) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos, false);
        }
        mHomeTab.setImageResource(R.drawable.ic_tab_home_selector);
        tabSwitchedFlag = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share API gets every result so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result 171 re-syncs the tab highlight with the current page after 600 ms.
        if (resultCode == 171) {
            mQYTabLayout.postDelayed(new TabLayoutRefreshRunnable(this), 600);

        }
        // Result 440 with a non-empty "down_id" starts that video's downloads.
        if (resultCode == 440) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("down_id"))) {
                startDownload(data.getStringExtra("down_id"));
            }
        }
    }

    /**
     * Counts the event, then starts the downloads on the main looper.
     */
    public void startDownload(String id) {
        MobclickAgent.onEvent(activity, "video_download");
        uiHandler.post(new StartDownloadRunnable(this, id));
    }

    /**
     * Returns true only when the app with that package is installed and the URL is not empty;
     * false lets onTabClick open the web screen instead. The loading text is cleared 200 ms later
     * either way.
     */
    private boolean handleTaobaoLink(String url) {
        boolean isInstall = AppUtils.isAppInstalled(this, "com.taobao.taobao");
        if (isInstall && !TextUtils.isEmpty(url)) {
            // The first time, the tip window shows and the link opens only from its picture;
            // AppConfig.showTaobaoTip is then cleared, so later clicks open the deep link
            // directly.
            if (AppConfig.showTaobaoTip) {
                uiHandler.postDelayed(new TaobaoTipRunnable(this), 200);
                taobaoTipShowing = true;
                final TaoBaoTipsWindows taoBaoTipsWindows = new TaoBaoTipsWindows(this);
                taoBaoTipsWindows.setFocusable(false);
                taoBaoTipsWindows.setOutsideTouchable(false);
                taoBaoTipsWindows.hide();
                taoBaoTipsWindows.setPicClickListener(new TaobaoTipClickListener(this, url, taoBaoTipsWindows));
                taoBaoTipsWindows.setOnDismissListener(new TaobaoTipDismissListener(this));
                if (!isFinishing()) {
                    taoBaoTipsWindows.show3(mQYTabLayout);
                }
                AppConfig.showTaobaoTip = false;
                return true;
            } else {
                uiHandler.postDelayed(new TaobaoTipRunnable(this), 200);
                openDeepLink(url);
                return true;
            }
        }
        return false;
    }

    final void openDeepLink(String url) {
        String[] envs = url.split(":");
        if (envs.length > 1) {
            envs[0] = "taobao";
        }
        String deepLink = null;
        for (int i = 0; i < envs.length - 1; i++) {
            deepLink = (deepLink == null ? envs[i] : deepLink) + ":" + envs[i + 1];
        }
        if (deepLink != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(deepLink);
            intent.setData(content_url);
            // If no app takes the link, WebActivity opens the stored info URL or the fixed
            // fallback page, marked IS_HAOWAN.
            try {
                startActivity(intent);
            } catch (Exception e) {
                ErrorLogger.logError(e);
                HotInfo info = AppContext.getInstance().getHaoWanInfo();
                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    url = info.getUrl();
                } else {
                    url = "http://haowan.example:82/";
                }
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("IS_HAOWAN", true);
                startActivity(intent1);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The insert ad timer runs only while page 0 is current; coming back to this screen also
        // closes any open guess-you-like or insert ad popup.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            scheduleInsertAd();
        }
        dismissOpenPopup();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending insert ad so it cannot open while the screen is hidden.
        cancelInsertAdTimer();

    }

    public void cancelInsertAdTimer() {
        uiHandler.removeMessages(836);
    }

    /**
     * Needs the insert ad switched on, a positive interval in seconds and a guess-you-like count
     * above 2. With an interval of 30 the message fires after 30000 ms.
     */
    public void scheduleInsertAd() {
        int interval = AppContext.getInt2("sp_key_insert_ad_time", 0);
        boolean insertis283 = AppContext.getBoolean2("sp_key_main_ad_is_start", false);
        int guessNum = AppContext.getInt2("sp_key_guess_you_like_load_sum", 0);
        if (insertis283 && interval > 0 && guessNum > 2) {
            // No new timer while the insert ad is on screen; removing message 836 first keeps at
            // most one pending.
            if (insertAdPopup == null || !insertAdPopup.isShowing()) {
                uiHandler.removeMessages(836);
                uiHandler.sendEmptyMessageDelayed(836, interval * 1000);
            }
        }
    }

    /**
     * Needs a main insert config with a non-empty id and a window token, since a popup cannot show
     * on a window not yet attached.
     */
    final void showMainInsertAd() {
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null && controlInfo.getMainInsert() != null && !TextUtils.isEmpty(controlInfo.getMainInsert().getGdtID())) {
            AdsInfo adInfo = controlInfo.getMainInsert();
            if (!isFinishing() && getWindow() != null && getWindow().getDecorView().getWindowToken() != null) {
                insertAdPopup = new PopupWindow();
                View convertView = View.inflate(getBaseContext(), R.layout.pop_layout_inster_ads_layout, null);
                RelativeLayout adsImageViewLayout = (RelativeLayout) convertView.findViewById(R.id.rl_ads_pause_img_view);
                adsImageViewLayout.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.ads_pause_close).setOnClickListener(view -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (insertAdPopup.isShowing()) {
                        insertAdPopup.dismiss();
                    }
                });
                insertAdPopup.setContentView(convertView);
                insertAdPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                insertAdPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                insertAdPopup.setTouchable(true);
                // Source 2 uses AdPopupWindow and turns off "sp_key_main_ad_is_start", so
                // scheduleInsertAd no longer sets timers; other sources load a banner into the
                // popup, which opens only when an ad arrives.
                if (adInfo != null && adInfo.getFrom() == 2) {
                    new AdPopupWindow(this, adInfo.getGdtID());
                    AppContext.putBoolean("sp_key_main_ad_is_start", false);
                } else {
                    loadMainInsertAd(adInfo, adsImageViewLayout, convertView.findViewById(R.id.ads_pause_close));
                }
            }
        }
    }

    private AdManager gdtAdManager;

    /**
     * The popup opens from the callback, not here; with no ad the callback leaves it closed.
     */
    private void loadMainInsertAd(AdsInfo adInfo, RelativeLayout adsImageViewLayout, final View closeButton) {
        final AdsInfo localAdsInfo = adInfo;
        final RelativeLayout adsContentLayout = adsImageViewLayout;
        if (localAdsInfo != null && adsContentLayout != null) {
            if (gdtAdManager == null) {
                gdtAdManager = new AdManager();
            }
            // Screen width less 20; a 1080-wide screen gives 1060.
            int adWidth = DensityUtil.getScreenWidth(AppContext.getInstance()) - 20;
            if (adsControlCache == null) {
                initAdsCache();
            }
            // A cached "is_main_insert_show_gdt" config replaces the passed one; a null parse or
            // empty id loads nothing, and from 4 picks loadBannerAd over the activity variant.
            Cache.Entry entry = adsControlCache.get("is_main_insert_show_gdt");
            if (entry != null && entry.data != null) {
                AdsInfo cacheInsertAdInfo = AppContext.getInstance().getGson().fromJson(new String(entry.data), AdsInfo.class);
                if (cacheInsertAdInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(cacheInsertAdInfo.getGdtID())) {
                    if (cacheInsertAdInfo.getFrom() == 4) {
                        gdtAdManager.loadBannerAd(cacheInsertAdInfo.getGdtID(), ViewGroup.LayoutParams.WRAP_CONTENT, adWidth, adsContentLayout, new InsertCachedBannerCallback(this, closeButton));
                    } else {
                        gdtAdManager.loadBannerAdInActivity(MainActivity.this, cacheInsertAdInfo.getGdtID(), ViewGroup.LayoutParams.WRAP_CONTENT, adWidth, adsContentLayout, new InsertCachedActivityBannerCallback(this, closeButton));
                    }
                }
            } else if (localAdsInfo != null && !TextUtils.isEmpty(localAdsInfo.getGdtID())) {
                if (localAdsInfo.getFrom() == 4) {
                    gdtAdManager.loadBannerAd(localAdsInfo.getGdtID(), ViewGroup.LayoutParams.WRAP_CONTENT, adWidth, adsContentLayout, new InsertBannerCallback(this, closeButton));
                } else {
                    gdtAdManager.loadBannerAdInActivity(MainActivity.this, localAdsInfo.getGdtID(), ViewGroup.LayoutParams.WRAP_CONTENT, adWidth, adsContentLayout, new InsertActivityBannerCallback(this, closeButton));
                }
            }
        }

    }


    private Observable<Long> countdownTimer;
    private IntervalTickObserver tickObserver;

    /**
     * -1 when the pager is not bound yet.
     */
    public int getCurrentTabIndex(){
      return   mViewPager==null?-1:mViewPager.getCurrentItem();
    }

    /**
     * The guess-you-like window and the insert ad are the popups that back and a return to this
     * screen close.
     */
    boolean hasOpenPopup() {
        return isGuessYouLikeShowing() || (insertAdPopup != null && insertAdPopup.isShowing());
    }

    /**
     * Closes both popups that hasOpenPopup checks; onBackPressed and onResume call it.
     */
    void dismissOpenPopup() {
        if (isGuessYouLikeShowing()) {
            guessYouLikeWindow.dismiss();
        }
        if (insertAdPopup != null && insertAdPopup.isShowing()) {
            insertAdPopup.dismiss();
        }
    }

    /**
     * Message 836 shows the insert ad.
     */
    private static class MainActivityHandler extends Handler {
        /**
         * Weak so queued messages do not keep a destroyed activity alive.
         */
        private final WeakReference<MainActivity> activityRef;

        MainActivityHandler(MainActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            // Messages other than 836, and any arriving after the activity is gone or finishing,
            // are dropped.
            if (activity != null && !activity.isFinishing() && msg.what == 836) {
                activity.showMainInsertAd();
            }
        }
    }

    /**
     * The first tick starts the refresh clock; a later tick, once a full period has passed since
     * the last refresh, posts the timed refresh of the short-video feed on the main thread. The
     * timer stops with the activity.
     */
    private static class IntervalTickObserver implements Observer<Long> {
        /**
         * 60000 ms, equal to the timer period, so at most one refresh happens per period.
         */
        private static final long REFRESH_INTERVAL = 60 * 1000;
        private final WeakReference<MainActivity> activityRef;
        private Disposable disposable;

        IntervalTickObserver(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Long tick) {
            MainActivity activity = activityRef.get();
            // Disposing here stops the interval once the activity is gone, even if onDestroy did
            // not run.
            if (activity == null || activity.isFinishing()) {
                disposable.dispose();
                return;
            }
            activity.uiHandler.post(() -> {
                // Tick 0, about 1 s after creation, refreshes without the due check and posts no
                // event.
                if (tick == 0) {
                    ActivityHelper.refresh(activity);
                } else if (ActivityHelper.isRefreshDue(activity, REFRESH_INTERVAL)) {
                    ActivityHelper.refresh(activity);
                    EventBus.getDefault().post(new TimerRefreshEvent());
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Swiping to a page updates the home tab icon; the insert-ad timer runs only on tab 0.
     */
    private static class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final MainActivity activity;

        MainPageChangeListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting page 0 restarts the insert ad timer; any other page cancels it.
            if (position == 0) {
                activity.mHomeTab.setImageResource(R.drawable.icon_homepage_sel);
                activity.scheduleInsertAd();
            } else {
                activity.mHomeTab.setImageResource(R.drawable.ic_tab_home_selector);
                activity.cancelInsertAdTimer();
            }
        }
    }

    /**
     * When the window opened from the collapsed button closes, the button comes back.
     */
    private static class GuessButtonDismissListener implements PopupWindow.OnDismissListener {
        private final MainActivity activity;

        GuessButtonDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // The activity may be finishing when the popup closes, so the button is only restored
            // on a live activity.
            if (!activity.isFinishing() && activity.mRlGus != null) {
                activity.mRlGus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The first guess-you-like window closed: the collapsed button stays to reopen it, and an
     * update check it held back (no update window yet) runs now.
     */
    private static class GuessPopupDismissListener implements PopupWindow.OnDismissListener {
        private final MainActivity activity;

        GuessPopupDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            if (activity.isFinishing()) {
                return;
            }
            if (activity.mRlGus != null) {
                activity.mRlGus.setVisibility(View.VISIBLE);
            }
            VersionInfo info = AppContext.getInstance().getVersionInfo();
            // Runs the check only while no update window has been built, so a window already
            // opened is not duplicated.
            if (info != null && activity.updateWindow == null) {
                activity.checkUpdate(info);
            }
        }
    }

    /**
     * A result with videos is kept; it pops up at once when the layout is ready, otherwise the
     * first layout pass shows it.
     */
    private static class GuessYouLikeSubscriber implements Observer<LikeResult> {
        private final MainActivity activity;

        GuessYouLikeSubscriber(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(LikeResult result) {
            // Empty or missing video lists are ignored, so no popup and no stored result.
            if (result == null || result.getVideos() == null || result.getVideos().isEmpty()) {
                return;
            }
            activity.guessLikeResult = result;
            // Before the first layout pass the result waits in guessLikeResult and the layout
            // listener shows it.
            if (activity.layoutReady) {
                activity.showGuessYouLikePopup(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }

    private static class UpdateWindowCloseListener implements QYUpdateWindow.CloseListener {
        private final MainActivity activity;

        UpdateWindowCloseListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClose() {
            // Only dismisses; the window object stays in updateWindow.
            activity.updateWindow.dismiss();
        }
    }

    /**
     * Installs the downloaded apk; also used by the foreground download's popup and callback.
     */
    private static class UpdateWindowInstallListener implements QYUpdateWindow.InstallListener {
        private final MainActivity activity;

        /**
         * Only the activity is kept; the result and flag are not used by install.
         */
        UpdateWindowInstallListener(MainActivity activity, VersionInfo result, boolean installable) {
            this.activity = activity;
        }

        @Override
        public void onInstall() {
            install(activity);
        }

        /**
         * Always installs the fixed video-install.apk in the download directory.
         */
        static void install(MainActivity activity) {
            AppUtils.installApk(activity, new File(AppConfig.downloadDir, "video-install.apk"));
        }
    }

    private static class UpdatePopupCloseListener implements QYUpdateWindow.CloseListener {
        private final MainActivity activity;

        UpdatePopupCloseListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClose() {
            // Dismisses the popup; any download already started keeps running.
            activity.updatePopup.dismiss();
        }
    }

    /**
     * Starts the foreground download of the version the check found.
     */
    private static class UpdatePopupCommitListener implements QYUpdateWindow.CommitListener {
        private final MainActivity activity;

        UpdatePopupCommitListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCommit() {
            // Downloads the version info stored in AppContext, not the one the popup was built
            // with.
            activity.downloadUpdate(AppContext.getInstance().getVersionInfo(), false);
        }
    }

    private static class UpdatePopupInstallListener implements QYUpdateWindow.InstallListener {
        private final MainActivity activity;

        UpdatePopupInstallListener(MainActivity activity, boolean installable, VersionInfo result) {
            this.activity = activity;
        }

        @Override
        public void onInstall() {
            // Installs through the same static method as the update window.
            UpdateWindowInstallListener.install(activity);
        }
    }

    /**
     * Foreground download: the popup's bar shows the progress, and a finished download installs.
     */
    private static class UpdateDownloadCallback implements DownloadManager.Callback {
        private final MainActivity activity;
        private final DecimalFormat df;

        UpdateDownloadCallback(MainActivity activity, DecimalFormat df, boolean installable, VersionInfo info) {
            this.activity = activity;
            this.df = df;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total) {
            // A total of zero or less is skipped, since dividing by it would give an infinite or
            // NaN percent.
            if (total > 0 && activity.updatePopup != null) {
                // 512 of 2048 bytes gives 25.0, logged as "25.00%".
                float percent = current * 100f / total;
                sLogger.debug("update download " + df.format(percent) + "%");
                activity.updatePopup.mUpdateProgress.setProgress(percent);
            }
        }

        @Override
        public void onSuccess(File file) {
            if (activity.updatePopup != null) {
                activity.updatePopup.mUpdateProgress.setProgress(100);
            }
            // Installs right after a successful download, with the bar at 100.
            UpdateWindowInstallListener.install(activity);
        }

        @Override
        public void onFailure(String error) {
            sLogger.debug("update download failed: " + error);
            // Only a toast; the popup stays open so the user can try again.
            ToastUtil.show(activity, "下载失败，请稍后重试");
        }
    }

    /**
     * Silent download: when it is done the window offers the install; when it fails the popup
     * offers the download with progress.
     */
    private static class BackgroundDownloadCallback implements DownloadManager.Callback {
        private final MainActivity activity;
        private final boolean installable;
        private final VersionInfo info;

        BackgroundDownloadCallback(MainActivity activity, boolean installable, VersionInfo info) {
            this.activity = activity;
            this.installable = installable;
            this.info = info;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total) {
        }

        @Override
        public void onSuccess(File file) {
            // The file is now on disk, so the window offers the install.
            activity.showUpdateWindow(info, true);
        }

        @Override
        public void onFailure(String error) {
            // Falls back to the visible download popup, unless the activity is finishing.
            if (!activity.isFinishing()) {
                activity.showUpdatePopup(info, installable);
            }
        }
    }

    /**
     * The exit dialog's own ad: a picture with a link, shown in the ad container when it fills.
     */
    private static class ExitAdSubscriber implements Observer<PhAdResult> {
        private final MainActivity activity;

        ExitAdSubscriber(MainActivity activity, int type, AdsInfo adsInfo) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // Only code 0 with data counts; an ad without a thumbnail hides the container.
            AdInfo ad = result == null || result.getCode() != 0 ? null : result.getData();
            if (ad == null || ad.getResource() == null || StringUtils.isEmpty(ad.getResource().getThumb())) {
                activity.adContainer.setVisibility(View.GONE);
                return;
            }
            // Stored so a click on the container reports and opens this ad.
            activity.exitAd = ad;
            Glide.with(activity).load(ad.getResource().getThumb()).into(activity.mainAdsImage);
            activity.adContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Errors hide the container so the dialog shows no empty ad area.
            activity.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * An exit-dialog ad from the ad SDKs: a banner shows in its layout, a native ad's picture in
     * the ad image; either way the ad tag shows. No ad hides the container.
     */
    private static class ExitBannerCallback implements AdManager.AdListener {
        /**
         * The ad views are read from the activity when the callback fires, so they belong to the
         * exit dialog current at that moment.
         */
        final MainActivity activity;
        final ImageView adTag;

        ExitBannerCallback(MainActivity activity, ImageView adTag) {
            this.activity = activity;
            this.adTag = adTag;
        }

        @Override
        public void onAdView(View adView) {
            // A banner was placed in adsContentLayout by the ad manager; the container and tag
            // become visible.
            activity.adContainer.setVisibility(View.VISIBLE);
            activity.adsContentLayout.setVisibility(View.VISIBLE);
            adTag.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNativeAd(NativeADDataRef ad) {
            // Stored for onExitAdClicked to send clicks to.
            activity.nativeAdRef = ad;
            Glide.with(activity).load(ad.getImgUrl()).into(activity.mainAdsImage);
            activity.adContainer.setVisibility(View.VISIBLE);
            adTag.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoAd(int errorCode) {
            activity.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing to ExitBannerCallback and behaves the same.
     */
    private static class ExitCachedBannerCallback extends ExitBannerCallback {
        ExitCachedBannerCallback(MainActivity activity, ImageView adTag) {
            super(activity, adTag);
        }
    }

    /**
     * Adds nothing to ExitBannerCallback and behaves the same.
     */
    private static class ExitActivityBannerCallback extends ExitBannerCallback {
        ExitActivityBannerCallback(MainActivity activity, ImageView adTag) {
            super(activity, adTag);
        }
    }

    /**
     * Adds nothing to ExitBannerCallback and behaves the same.
     */
    private static class ExitCachedActivityBannerCallback extends ExitBannerCallback {
        ExitCachedActivityBannerCallback(MainActivity activity, ImageView adTag) {
            super(activity, adTag);
        }
    }

    /**
     * Places the first native ad in the exit dialog's image and reports its exposure on the
     * container.
     */
    private static class ExitNativeAdListener implements NativeAD.NativeAdListener {
        private final MainActivity activity;

        ExitNativeAdListener(MainActivity activity, int type) {
            this.activity = activity;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // An empty list is handled like no ad: the container hides.
            if (list == null || list.isEmpty()) {
                onNoAD(AdManager.NO_AD);
                return;
            }
            NativeADDataRef ad = list.get(0);
            activity.nativeAdRef = ad;
            Glide.with(activity).load(ad.getImgUrl()).into(activity.mainAdsImage);
            activity.adContainer.setVisibility(View.VISIBLE);
            // The exposure is reported on the container the user sees.
            ad.onExposured(activity.adContainer);
        }

        @Override
        public void onNoAD(int errorCode) {
            activity.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void onADStatusChanged(NativeADDataRef ad) {
        }

        @Override
        public void onADError(NativeADDataRef ad, int errorCode) {
            onNoAD(errorCode);
        }
    }

    /**
     * Fetches the ad the config names and opens its link, reporting the click under gp.
     */
    private static class AdConfigSubscriber implements Observer<AdsInfo> {
        private final MainActivity activity;
        private final String gp;

        AdConfigSubscriber(MainActivity activity, String gp) {
            this.activity = activity;
            this.gp = gp;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(AdsInfo config) {
            // A missing config or a pid of zero or less stops here with no fetch.
            if (config == null || config.getPid() <= 0) {
                return;
            }
            activity.adService.fetchAd(String.valueOf(config.getPid()), config.getFrom())
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.main())
                    .subscribe(result -> {
                        // A non-zero code or no data opens nothing and reports nothing.
                        AdInfo ad = result.getCode() == 0 ? result.getData() : null;
                        if (ad != null) {
                            // An ad without a resource reports id 0.
                            int resourceId = ad.getResource() == null ? 0 : ad.getResource().getId();
                            activity.adService.reportAdClick(gp, resourceId, config.getFrom());
                            AppUtils.openLink(ad.getUrl(), ad.getDownloadUrl());
                        }
                    }, ErrorLogger::log);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }

    private static class ExitAdContainerClickListener implements View.OnClickListener {
        private final MainActivity activity;

        ExitAdContainerClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onExitAdClicked(v);
        }
    }

    private static class ExitConfirmClickListener implements View.OnClickListener {
        private final MainActivity activity;
        private final AlertDialog dialog;

        ExitConfirmClickListener(MainActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Dismisses before finishing so the dialog's window is closed first.
            dialog.dismiss();
            activity.finish();
        }
    }

    /**
     * The dialog's second button keeps the user in the app.
     */
    private static class ExitSettingsClickListener implements View.OnClickListener {
        private final AlertDialog dialog;

        ExitSettingsClickListener(MainActivity activity, AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    private static class TabLayoutRefreshRunnable implements Runnable {
        private final MainActivity activity;

        TabLayoutRefreshRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Re-syncs the tab highlight with the current page; does nothing if either view is
            // gone.
            if (activity.mQYTabLayout != null && activity.mViewPager != null) {
                activity.mQYTabLayout.updateTabSelection(activity.mViewPager.getCurrentItem());
            }
        }
    }

    /**
     * Starts the unfinished downloads of the video with this id.
     */
    private static class StartDownloadRunnable implements Runnable {
        private final String videoId;

        StartDownloadRunnable(MainActivity activity, String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void run() {
            // Each unfinished download whose video id matches is started, so a video with several
            // entries starts them all.
            for (DownloadVideoInfo info : DownLoadHelp.HELP.loadLoadingAll()) {
                if (videoId.equals(info.getVideo_id())) {
                    DownloadManager2.getInstance().startTask(info);
                }
            }
        }
    }

    /**
     * Clears the "opening Taobao" loading text once the tip is up or the link is opened.
     */
    private static class TaobaoTipRunnable implements Runnable {
        private final MainActivity activity;

        TaobaoTipRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.dismissLoading();
        }
    }

    private static class TaobaoTipClickListener implements View.OnClickListener {
        private final MainActivity activity;
        private final String url;
        private final TaoBaoTipsWindows window;

        TaobaoTipClickListener(MainActivity activity, String url, TaoBaoTipsWindows window) {
            this.activity = activity;
            this.url = url;
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            // The tip closes before the link opens; its dismiss listener then lets back work
            // again.
            window.dismiss();
            activity.openDeepLink(url);
        }
    }

    private static class TaobaoTipDismissListener implements PopupWindow.OnDismissListener {
        private final MainActivity activity;

        TaobaoTipDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // Lets onBackPressed act again.
            activity.taobaoTipShowing = false;
        }
    }

    /**
     * The insert ad arrived: the popup opens over the screen with its close button.
     */
    private static class InsertBannerCallback implements AdManager.AdListener {
        final MainActivity activity;
        final View closeButton;

        InsertBannerCallback(MainActivity activity, View closeButton) {
            this.activity = activity;
            this.closeButton = closeButton;
        }

        @Override
        public void onAdView(View adView) {
            // Banner and native ads both open the same popup; the native ad is also stored for
            // clicks.
            show();
        }

        @Override
        public void onNativeAd(NativeADDataRef ad) {
            activity.nativeAdRef = ad;
            show();
        }

        /**
         * No ad leaves the popup closed; the timer is not rescheduled here.
         */
        @Override
        public void onNoAd(int errorCode) {
        }

        private void show() {
            // Skipped if the activity is finishing, the popup was nulled by the back key, or it is
            // already showing.
            if (activity.isFinishing() || activity.insertAdPopup == null || activity.insertAdPopup.isShowing()) {
                return;
            }
            // The close button becomes visible only with an ad in place.
            closeButton.setVisibility(View.VISIBLE);
            activity.insertAdPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Adds nothing to InsertBannerCallback and behaves the same.
     */
    private static class InsertCachedBannerCallback extends InsertBannerCallback {
        InsertCachedBannerCallback(MainActivity activity, View closeButton) {
            super(activity, closeButton);
        }
    }

    /**
     * Adds nothing to InsertBannerCallback and behaves the same.
     */
    private static class InsertActivityBannerCallback extends InsertBannerCallback {
        InsertActivityBannerCallback(MainActivity activity, View closeButton) {
            super(activity, closeButton);
        }
    }

    /**
     * Adds nothing to InsertBannerCallback and behaves the same.
     */
    private static class InsertCachedActivityBannerCallback extends InsertBannerCallback {
        InsertCachedActivityBannerCallback(MainActivity activity, View closeButton) {
            super(activity, closeButton);
        }
    }
}
