/*
 * Drives a screen that casts a movie to a UPnP renderer and then controls it. initViews reads the
 * movie and the episode list from the intent. setupViews binds ClingUpnpService, whose registry
 * sends device changes through deviceCallbacks into the device list, and registers a receiver that
 * turns renderer state broadcasts into PlaybackHandler messages. Play, pause and stop go to
 * PlaybackController, and its callbacks switch to the UI thread to update isPlaying, the play icon
 * and the loading view. The next-episode path is stop, then a network fetch of the new movie, then
 * startPlayback, and episodeIndex is rolled back if the stop or the fetch fails.
 */
package com.ku.lan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.js.movie.DeviceCallbackRegistry;
import com.js.movie.DeviceListAdapter;
import com.js.movie.DeviceRegistry;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.PlaybackController;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.projection.entity.DeviceCache;
import com.ku.lan.projection.entity.DeviceInfo;
import com.ku.lan.projection.service.ClingUpnpService;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProjectionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.iv_video_start)
    ImageView mIvVideoStart;
    @BindView(R.id.ads_pause_img_view)
    ImageView mAdImg;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;
    @BindView(R.id.rl_device_layout)
    RelativeLayout mRlDeviceLayout;
    @BindView(R.id.ll_device_close)
    LinearLayout mLlDeviceClose;

    Handler handler;
    private MovieApi movieApi;
    /**
     * Backing list given to DeviceListAdapter in setupViews. It is assigned only there;
     * refreshDeviceList clears and refills this same object.
     */
    List<DeviceInfo> deviceList;
    /**
     * Maps a quality label to a movie source. filterMove rebuilds it on each startPlayback, and
     * pickBestQualityMovie reads it.
     */
    private HashMap<String, MovieResult.MovieInfo> movieInfoMap;
    /**
     * Episodes passed in by the caller. Entry i is episode number i + 1, because playNextEpisode
     * and PlayNextCallback read entry episodeIndex - 1. When it is null, the next-episode button
     * does nothing.
     */
    private ArrayList<VPlayResult.PlayInfo> episodeList;
    List<NativeADDataRef> adDataRefs;
    private String title;
    /**
     * startPlayback overwrites this with the chosen source's URL before it casts, so the value set
     * in playNextEpisode lasts only until the fetch returns.
     */
    private String playUrl;
    /**
     * 当前选中的清晰度
     */
    private String quality;
    private DeviceListAdapter deviceAdapter;
    private MovieResult.MsgInfo msgInfo;
    /**
     * The current movie. PlayUrlSubscriber replaces it when the next episode's play info arrives.
     */
    MovieResult movieResult;
    /**
     * Number of the episode being cast, counting from 1. It is parsed in initViews, or set to 0 if
     * parsing fails. playNextEpisode raises it before a switch, and a failed stop or fetch lowers
     * it again.
     */
    int episodeIndex;
    /**
     * Used modulo the size of the loaded batch in onADLoaded. With 3 ads and adIndex 4, the ad at
     * index 1 is shown.
     */
    int adIndex;
    private BroadcastReceiver playbackReceiver;
    /**
     * Set in PlayUrlSubscriber.onSubscribe and disposed in onDestroy, so a fetch still running
     * when the screen closes delivers no result.
     */
    private Disposable playUrlDisposable;

    private final int requestCode = 111;
    /**
     * Flipped by a tap on the device name, and set back to false only when the hide animation
     * ends.
     */
    private boolean deviceListVisible = false;
    /**
     * Chooses the icon in updatePlayIcon, and chooses whether the start button pauses or plays.
     */
    boolean isPlaying = false;
    /**
     * Becomes false once startPlayback finds a source, and true again on a stop or an episode
     * switch. While it is false, onBackPressed refuses to leave.
     */
    private boolean isIdle = true;
    AppLogger logger;

    {
        logger = new AppLogger(ProjectionActivity.class);
        handler = new ProjectionHandler(this);
    }

    /**
     * Built with the no-argument Handler constructor during field setup on the main thread, so its
     * messages run on the main thread. It turns the messages sent by PlaybackReceiver into
     * PlaybackController state and toasts.
     */
    private final class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 161: {
                    logger.log("Execute PLAY_ACTION");
                    // Only the first play event after the screen opens shows the long hint about
                    // the TV remote; later play events show a short toast.
                    if (isFirstPlay) {
                        Toast.makeText(ProjectionActivity.this, "投屏成功，请用电视遥控器控制播放", Toast.LENGTH_LONG).show();
                        isFirstPlay = false;
                    } else {
                        Toast.makeText(ProjectionActivity.this, "开始播放", Toast.LENGTH_SHORT).show();
                    }
                    playbackController.setState(1);
                    break;
                }

                case 162: {
                    logger.log("Execute PAUSE_ACTION");
                    playbackController.setState(2);
                    break;
                }

                case 163: {
                    logger.log("Execute STOP_ACTION");
                    // Recording the stop here makes the next startPlayback send the URL again
                    // instead of calling play().
                    playbackController.setState(3);
                    break;
                }

                case 164: {
                    logger.log("Execute TRANSITIONING_ACTION");
                    Toast.makeText(ProjectionActivity.this, "正在连接", Toast.LENGTH_SHORT).show();
                    break;
                }

                case 165: {
                    logger.log("Execute ERROR_ACTION");
                    Toast.makeText(ProjectionActivity.this, "投屏失败", Toast.LENGTH_SHORT).show();
                    break;
                }

                default:
                    break;
            }
        }
    }

    Handler playbackHandler = new PlaybackHandler();

    @OnClick(R.id.ads_pause_img_view)
    public void clickAd(View view) {
        // onADLoaded sets this tag. Before any ad has loaded it is null, and the click does
        // nothing.
        NativeADDataRef adItem = (NativeADDataRef) view.getTag(R.id.video_pause_gdt);
        if (adItem != null) {
            adItem.onClicked(view);
        }
    }

    /**
     * Reads the movie and the episode list from the intent extras VideoResult and EpisodeList,
     * sets up devices and the receiver, shows the title, and starts an ad load. The caller must
     * pass VideoResult, because it is read without a null check; EpisodeList may be absent.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {
        movieResult = (MovieResult) this.getIntent().getSerializableExtra("VideoResult");
        episodeList = this.getIntent().getParcelableArrayListExtra("EpisodeList");
        setupViews();

        String title = movieResult.getMsg().getTitle();
        if (!TextUtils.isEmpty(title))
            mTvTitle.setText(title);

        try {
            // A non-numeric or null index gives 0. An index of "3" gives 3, so the next episode is
            // episodeList entry 3.
            episodeIndex = Integer.valueOf(movieResult.getMsg().getIndex());
        } catch (Exception e) {
            episodeIndex = 0;
            ErrorLogger.log(e);
        }

        // Ads load only when AppContext has control info, and its projection entry supplies the ad
        // slot.
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null) {
            loadAd(controlInfo.getProjection());
        }
    }

    /**
     * Does nothing when adsInfo is null. An empty GDT position id falls back to the fixed id, and
     * the result arrives later in ProjectionAdListener.
     */
    public void loadAd(AdsInfo adsInfo){
        if(adsInfo != null){
            String gdtID = adsInfo.getGdtID() ;
            if (StringUtils.isEmpty(gdtID)) gdtID = "YOUR_GDT_POSITION_ID" ;

            NativeAD nativeAD = new NativeAD(ProjectionActivity.this, "YOUR_GDT_APP_ID", gdtID,
                new ProjectionAdListener(ProjectionActivity.this));
            nativeAD.loadAD(5);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projection;
    }

    /**
     * The adapter exists before any device callback can refresh it. The device callback joins
     * deviceCallbacks before the bind, which later hooks deviceCallbacks into the UPnP registry. A
     * first refresh is then posted 500 ms later.
     */
    private void setupViews() {
        deviceList = new ArrayList<>();
        // 初始化设备列表DeviceListAdapter
        deviceAdapter = new DeviceListAdapter(deviceList, this);
        // RecyclerView添加Adapter
        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mRvDeviceList.setAdapter(deviceAdapter);
        deviceCallbacks.addCallback(new DeviceCallback(this));
        bindUpnpService();

        registerPlaybackReceiver();

        // Because this is posted on playbackHandler, the removeCallbacksAndMessages call in
        // onDestroy drops it if the screen closes within 500 ms.
        playbackHandler.postDelayed(new RefreshRunnable(this), 500);
    }

    private void stopProjection() {
        // The screen counts as idle at once, before the renderer answers; StopCallback only resets
        // the icon.
        isIdle = true;
        playbackController.stop(new StopCallback(this));
    }

    private void pausePlayback() {
        // The icon switches to play before the renderer answers. PauseCallback adds nothing beyond
        // the shared logging and the toast.
        isPlaying = false;
        updatePlayIcon();
        playbackController.pause(new PauseCallback(this));
    }

    private PlaybackController playbackController = new PlaybackController();

    /**
     * Casts the best-quality source of the current movieResult. The controller state is read
     * first. After a stop (state 3, set by the stopped broadcast or by PlayNextCallback), the URL
     * is sent again with playUrl; otherwise play() resumes what the renderer already holds.
     * Returns early when there is no movie or no message.
     */
    final void startPlayback() {

        int playState = playbackController.getState();

        {
            if (movieResult == null) return;

            msgInfo = movieResult.getMsg();
            if (msgInfo == null) return;

            msgInfo = movieResult.getMsg();
            title = msgInfo.getTitle();

            // The map is rebuilt on each call, so a movieResult replaced by an episode switch is
            // picked up.
            movieInfoMap = msgInfo.filterMove();
            MovieResult.MovieInfo movieInfo = null;

            movieInfo = pickBestQualityMovie();
            if (movieInfo != null) {
                playUrl = movieInfo.getUrl();
                logger.log("play:X " + playUrl);

            }

            if (movieInfo != null) {
                // isIdle and the icon change before the renderer confirms. PlayCallback and
                // PlayUrlCallback reset isPlaying and the icon if the call fails.
                isIdle = false;
                isPlaying = true;
                updatePlayIcon();

                if (playState == 3) {
                    // 1) 已停止时重新投送当前地址
                    String currentUrl = (TextUtils.isEmpty(playUrl)) ? "" : playUrl;
                    String newUrl = currentUrl;
                    String title = msgInfo.getTitle();
                    playbackController.playUrl(newUrl, title, new PlayUrlCallback(this));
                } else {
                    // 2) 尝试开始播放
                    playbackController.play(new PlayCallback(ProjectionActivity.this));
                }
            } else {
                // When no source has a known quality, only the loading view from an episode switch
                // is cleared; isIdle and isPlaying keep their values.
                dismissLoading();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ButterKnife.bind creates ProjectionActivity_ViewBinding for this activity, which fills
        // the @BindView fields and wires the click methods.
        ButterKnife.bind(ProjectionActivity.this);
    }

    @OnClick({R.id.iv_video_next, R.id.iv_video_start, R.id.ll_device_close, R.id.tv_device_name,
            R.id.iv_return,R.id.iv_close_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_next:
                playNextEpisode();
                break;
            case R.id.iv_video_start:
                // Pauses when playing. Otherwise it calls startPlayback, which sends the URL again
                // if the renderer had stopped.
                if(isPlaying) {
                    pausePlayback();
                } else{
                    startPlayback();
                }
                break;
            case R.id.tv_device_name:
                // The flag flips first. The list is read again from DeviceRegistry both when the
                // panel opens and when it closes.
                deviceListVisible = !deviceListVisible;
                refreshDeviceList();
                if (deviceListVisible) {
                    showDeviceList();
                } else {
                    hideDeviceList(null);
                }
                break;
            case R.id.ll_device_close:
                // deviceListVisible is left to HideDeviceListListener, which clears it only when a
                // visible panel has finished sliding out.
                hideDeviceList(null);
                break;
            case R.id.iv_return:
                // Finishes without the isIdle check that onBackPressed applies.
                finish();
                break;
            case R.id.iv_close_icon:
                ToastUtil.show("正在关闭投屏，请稍等");
                // finish is scheduled 1000 ms ahead, before the stop is sent, so the screen closes
                // after a second whether or not the renderer has answered.
                mTvTitle.postDelayed(new CloseProjectionRunnable(this),1000);
                stopProjection();
                break;
            default:
                break;
        }
    }

    /**
     * Raises episodeIndex. If an episode is left, it shows loading and stops the current cast, and
     * PlayNextCallback carries on from there. It needs both movieResult and episodeList.
     */
    private void playNextEpisode() {
        if(movieResult == null || episodeList==null) {
            return;
        }else{
            episodeIndex = episodeIndex + 1 ;
            // With 3 episodes and episodeIndex 3, the index becomes 4 and 4 - 1 >= 3, so there is
            // no next episode. From 2 it becomes 3, and entry 2 is used.
            if(episodeIndex -1 >= episodeList.size()){
                ToastUtil.show("没有下一集了 ");
            }else {

                // The screen is marked idle for the switch, so back works while the next source
                // loads.
                isIdle = true;
                showLoading("切换中");
                playUrl = episodeList.get(episodeIndex-1).getUrl() ;
                playbackController.stop(new PlayNextCallback(this));
            }
        }
    }

    final void updatePlayIcon() {
        if (isPlaying) {
            mIvVideoStart.setImageResource(R.drawable.player_icon_stop);
        } else {
            mIvVideoStart.setImageResource(R.drawable.player_icon_play);
        }
    }

    /**
     * Reads the current renderers from DeviceRegistry, saves them to DeviceCache, and refills
     * deviceList. It is called on the UI thread by DeviceCallback, RefreshRunnable and the
     * device-name tap.
     */
    final void refreshDeviceList() {
        final Collection devices = DeviceRegistry.getInstance().getDevices();

        // The cache is written before the null check, so a null collection is passed to
        // saveDevices as well.
        DeviceCache.getInstance().saveDevices(devices);
        if (devices == null) {
            return;
        }

        logger.log("refreshDeviceList:" + devices.size());

        // 设备列表清理
        deviceList.clear();

        // The list object given to the adapter is refilled in place. Entries are copied in
        // registry order, duplicates included.
        deviceList.addAll(devices);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Where device events fan out. UpnpServiceConnection adds it as a listener on the service's
     * registry, and setupViews adds the DeviceCallback to it.
     */
    DeviceCallbackRegistry deviceCallbacks = new DeviceCallbackRegistry();

    /**
     * Kept in a field so that onDestroy unbinds the same connection object.
     */
    private ServiceConnection upnpConnection = new UpnpServiceConnection(this);

    private void bindUpnpService() {
        Intent upnpServiceIntent = new Intent(this, ClingUpnpService.class);
        // BIND_AUTO_CREATE creates ClingUpnpService if it is not running, and the binder arrives
        // in UpnpServiceConnection.onServiceConnected.
        bindService(upnpServiceIntent, upnpConnection, Context.BIND_AUTO_CREATE);
    }

    private void registerPlaybackReceiver() {
        playbackReceiver = new PlaybackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sample.androidupnpdemo.action.playing");
        intentFilter.addAction("com.sample.androidupnpdemo.action.paused_playback");
        intentFilter.addAction("com.sample.androidupnpdemo.action.stopped");
        intentFilter.addAction("com.sample.androidupnpdemo.action.transitioning");
        // Registered from setupViews and unregistered in onDestroy. The four actions match the
        // four branches in PlaybackReceiver.
        registerReceiver(playbackReceiver, intentFilter);
    }

    /**
     * Runs on the main thread and only forwards. Each of the four actions becomes one empty
     * message, from 161 to 164, for PlaybackHandler, and any other action is ignored.
     */
    private class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.log("Receive playback intent:" + action);
            if ("com.sample.androidupnpdemo.action.playing".equals(action)) {
                playbackHandler.sendEmptyMessage(161);
            } else if ("com.sample.androidupnpdemo.action.paused_playback".equals(action)) {
                playbackHandler.sendEmptyMessage(162);
            } else if ("com.sample.androidupnpdemo.action.stopped".equals(action)) {
                playbackHandler.sendEmptyMessage(163);
            } else if ("com.sample.androidupnpdemo.action.transitioning".equals(action)) {
                playbackHandler.sendEmptyMessage(164);
            }
        }
    }

    /**
     * 按清晰度的优先级选择片源
     */
    private MovieResult.MovieInfo pickBestQualityMovie() {

        // The fixed order is HD, SHD, BHD, SD, and the first key present wins and is stored in
        // quality. A map holding SD and SHD gives SHD. A map holding none of the four gives null
        // and leaves quality unchanged.
        MovieResult.MovieInfo movieInfo = null;
        if (movieInfoMap == null)
            return movieInfo;
        if (movieInfoMap.containsKey("HD")) {
            quality = "HD";
            movieInfo = movieInfoMap.get("HD");
        } else if (movieInfoMap.containsKey("SHD")) {
            quality = "SHD";
            movieInfo = movieInfoMap.get("SHD");
        } else if (movieInfoMap.containsKey("BHD")) {
            quality = "BHD";
            movieInfo = movieInfoMap.get("BHD");
        } else if (movieInfoMap.containsKey("SD")) {
            quality = "SD";
            movieInfo = movieInfoMap.get("SD");
        }

        return movieInfo;
    }

    /**
     * 是否首次开始播放
     */
    boolean isFirstPlay = true;

    /**
     * 显示设备列表，播放动画
     */
    private void showDeviceList() {
        // The close overlay appears at once. The panel slides in 300 ms from one measured width to
        // the right back to 0, and ShowDeviceListListener makes it visible as the slide starts.
        mLlDeviceClose.setVisibility(View.VISIBLE);
        ObjectAnimator deviceListAnimator = ObjectAnimator.ofFloat(mRlDeviceLayout, "translationX", mRlDeviceLayout.getMeasuredWidth(), 0);
        deviceListAnimator.setDuration(300);
        deviceListAnimator.setInterpolator(new FastOutSlowInInterpolator());
        deviceListAnimator.addListener(new ShowDeviceListListener(this));
        deviceListAnimator.start();
    }

    /**
     * 隐藏设备列表，播放动画
     */
    public void hideDeviceList(AnimatorListenerAdapter listener) {
        mLlDeviceClose.setVisibility(View.GONE);
        // When the panel is not visible nothing animates, so listener is not called and
        // deviceListVisible is not reset.
        if (mRlDeviceLayout.getVisibility() == View.VISIBLE) {
            // Given a single end value, the slide starts from the current translation and moves
            // the panel one measured width to the right over 500 ms.
            ObjectAnimator deviceListAnimator = ObjectAnimator.ofFloat(mRlDeviceLayout, "translationX", mRlDeviceLayout.getMeasuredWidth());
            deviceListAnimator.setDuration(500);
            deviceListAnimator.setInterpolator(new FastOutSlowInInterpolator());
            deviceListAnimator.addListener(new HideDeviceListListener(this, listener));
            deviceListAnimator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending first refresh and any queued state messages before the service and the
        // receiver are released.
        playbackHandler.removeCallbacksAndMessages(null);
        unbindService(upnpConnection);
        unregisterReceiver(playbackReceiver);
        if (playUrlDisposable != null) {
            playUrlDisposable.dispose();
        }
    }

    /**
     * front_code is the movie id and back_code the episode index, as PlayNextCallback passes them.
     * Without a network the switch is undone: episodeIndex goes back and the loading view is
     * cleared.
     */
    public void fetchPlayUrl(String front_code, String back_code) {
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            ToastUtil.show(getBaseContext(), "无法连接网络，检查网络设置");
            episodeIndex--;
            dismissLoading();
        } else {
            movieApi = ServiceFactory.createService(MovieApi.class);
            // The request runs on the IO scheduler, and PlayUrlSubscriber runs on the main thread,
            // where it touches views.
            movieApi.getPlayInfo(front_code, back_code)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new PlayUrlSubscriber(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (isIdle) {
            super.onBackPressed();
        } else {
            ToastUtil.show("请先结束投屏后再退出");
        }
    }

    /**
     * The screen's own handler. It holds the screen weakly, so a queued message cannot keep a
     * closed screen alive.
     */
    static class ProjectionHandler extends Handler {
        final WeakReference<ProjectionActivity> activity;

        ProjectionHandler(ProjectionActivity activity) {
            this.activity = new WeakReference<>(activity);
        }
    }

    /**
     * Shows the first native ad that loads in the pause-ad image, tagged under video_pause_gdt for
     * clickAd. With no ad the image stays hidden.
     */
    static class ProjectionAdListener implements NativeAD.NativeAdListener {
        final ProjectionActivity activity;

        ProjectionAdListener(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // A finishing screen or an empty batch is handled like no ad, which hides the image.
            if (activity.isFinishing() || list == null || list.isEmpty()) {
                onNoAD(NativeAD.NO_AD);
                return;
            }
            activity.adDataRefs = list;
            NativeADDataRef ad = list.get(activity.adIndex % list.size());
            Glide.with(activity).load(ad.getImgUrl()).into(activity.mAdImg);
            activity.mAdImg.setTag(R.id.video_pause_gdt, ad);
            activity.mAdImg.setVisibility(View.VISIBLE);
            // Reports the impression for the view that shows the ad.
            ad.onExposured(activity.mAdImg);
        }

        @Override
        public void onNoAD(int errorCode) {
            activity.logger.log("projection ad: no ad " + errorCode);
            activity.mAdImg.setVisibility(View.GONE);
        }

        @Override
        public void onADStatusChanged(NativeADDataRef ad) {
        }

        @Override
        public void onADError(NativeADDataRef ad, int errorCode) {
            // An error on a single ad hides the image in the same way as no ad.
            onNoAD(errorCode);
        }
    }

    /**
     * A renderer appeared or went away: the list is read again from the registry. Cling calls
     * from its own thread, so the refresh runs on the UI thread.
     */
    static class DeviceCallback implements DeviceCallbackRegistry.Callback, Runnable {
        final ProjectionActivity activity;

        DeviceCallback(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDeviceAdded(DeviceInfo device) {
            // Added and removed devices lead to the same full re-read; the device argument is not
            // used.
            activity.runOnUiThread(this);
        }

        @Override
        public void onDeviceRemoved(DeviceInfo device) {
            activity.runOnUiThread(this);
        }

        @Override
        public void run() {
            // The refresh is skipped once the screen is finishing.
            if (!activity.isFinishing()) {
                activity.refreshDeviceList();
            }
        }
    }

    /**
     * The bound ClingUpnpService goes to DeviceRegistry, its registry reports to deviceCallbacks,
     * and a search starts.
     */
    static class UpnpServiceConnection implements ServiceConnection {
        final ProjectionActivity activity;

        UpnpServiceConnection(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ClingUpnpService service = ((ClingUpnpService.ClingBinder) binder).getService();
            DeviceRegistry.getInstance().setUpnpService(service);
            service.upnpRegistry().addListener(activity.deviceCallbacks);
            DeviceRegistry.getInstance().searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DeviceRegistry.getInstance().setUpnpService(null);
        }
    }

    /**
     * The first read of the device list, after the service has had time to bind.
     */
    static class RefreshRunnable implements Runnable {
        final ProjectionActivity activity;

        RefreshRunnable(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshDeviceList();
        }
    }

    /**
     * Closes the screen once the stop has had its second.
     */
    static class CloseProjectionRunnable implements Runnable {
        final ProjectionActivity activity;

        CloseProjectionRunnable(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finish();
        }
    }

    /**
     * Base of the playback callbacks: the controller may answer from Cling's thread, so each
     * answer is handled on the UI thread. A failure shows the controller's message.
     */
    abstract static class UiPlaybackCallback implements PlaybackController.Callback {
        final ProjectionActivity activity;

        UiPlaybackCallback(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    succeeded();
                }
            });
        }

        @Override
        public void onFailure(final String message) {
            // The subclass hook runs before the toast. An empty message gives only the log line
            // and no toast.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.logger.log("playback failed: " + message);
                    failed();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.show(message);
                    }
                }
            });
        }

        /**
         * Both hooks run on the UI thread and do nothing by default.
         */
        void succeeded() {
        }

        void failed() {
        }
    }

    /**
     * play() on the device: a failure puts the play icon back.
     */
    static class PlayCallback extends UiPlaybackCallback {
        PlayCallback(ProjectionActivity activity) {
            super(activity);
        }

        @Override
        void failed() {
            activity.isPlaying = false;
            activity.updatePlayIcon();
        }
    }

    /**
     * The URL was sent (after a stop or an episode switch): the switch's loading view goes, and a
     * failure puts the play icon back.
     */
    static class PlayUrlCallback extends PlayCallback {
        PlayUrlCallback(ProjectionActivity activity) {
            super(activity);
        }

        @Override
        void succeeded() {
            activity.dismissLoading();
        }

        @Override
        void failed() {
            super.failed();
            activity.dismissLoading();
        }
    }

    /**
     * pause() on the device; the icon already shows play.
     */
    static class PauseCallback extends UiPlaybackCallback {
        PauseCallback(ProjectionActivity activity) {
            super(activity);
        }
    }

    /**
     * stop() on the device: the icon shows play again.
     */
    static class StopCallback extends UiPlaybackCallback {
        StopCallback(ProjectionActivity activity) {
            super(activity);
        }

        @Override
        void succeeded() {
            activity.isPlaying = false;
            activity.updatePlayIcon();
        }
    }

    /**
     * The current episode has stopped: the next one's play address is fetched, and
     * PlayUrlSubscriber casts it. If the stop fails the switch ends there.
     */
    static class PlayNextCallback extends StopCallback {
        PlayNextCallback(ProjectionActivity activity) {
            super(activity);
        }

        @Override
        void succeeded() {
            super.succeeded();
            // The device has stopped: startPlayback then sends the new URL, even if the answer
            // comes before the "stopped" broadcast.
            activity.playbackController.setState(3);
            // playNextEpisode already raised episodeIndex, so entry episodeIndex - 1 is the new
            // episode.
            VPlayResult.PlayInfo episode = activity.episodeList.get(activity.episodeIndex - 1);
            // The episode's own index is sent when it is present. Otherwise the number is sent, so
            // episodeIndex 4 sends "4".
            String index = TextUtils.isEmpty(episode.getIndex()) ? String.valueOf(activity.episodeIndex) : episode.getIndex();
            activity.fetchPlayUrl(activity.movieResult.getMsg().getId(), index);
        }

        @Override
        void failed() {
            // Undoes the raise from playNextEpisode. isIdle stays true, as playNextEpisode set it.
            activity.episodeIndex--;
            activity.dismissLoading();
        }
    }

    /**
     * The next episode's play address: it becomes the screen's movie and is cast at once.
     */
    static class PlayUrlSubscriber implements Observer<MovieResult> {
        final ProjectionActivity activity;

        PlayUrlSubscriber(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            activity.playUrlDisposable = d;
        }

        @Override
        public void onNext(MovieResult result) {
            // Status 0 is the only accepted value. A null result, another status or a missing
            // message goes through onError, so the index is rolled back in the same way.
            if (result == null || result.getStatus() != 0 || result.getMsg() == null) {
                onError(new IllegalStateException("no play info"));
                return;
            }
            activity.movieResult = result;
            if (!TextUtils.isEmpty(result.getMsg().getTitle())) {
                activity.mTvTitle.setText(result.getMsg().getTitle());
            }
            // After PlayNextCallback the controller state is 3, so startPlayback sends the new URL
            // with PlayUrlCallback, which clears the loading view.
            activity.startPlayback();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Undoes the raise from playNextEpisode.
            activity.episodeIndex--;
            activity.dismissLoading();
            ToastUtil.show("获取播放地址失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The panel shows as it starts to slide in.
     */
    static class ShowDeviceListListener extends AnimatorListenerAdapter {
        final ProjectionActivity activity;

        ShowDeviceListListener(ProjectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            activity.mRlDeviceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The panel is hidden once it has slid out, then listener (if any) hears the end.
     */
    static class HideDeviceListListener extends AnimatorListenerAdapter {
        final ProjectionActivity activity;
        final AnimatorListenerAdapter listener;

        HideDeviceListListener(ProjectionActivity activity, AnimatorListenerAdapter listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // INVISIBLE keeps the panel in layout with its measured width, and both slides use
            // that width as their offset.
            activity.mRlDeviceLayout.setVisibility(View.INVISIBLE);
            // Cleared here, so the next tap on the device name opens the panel again.
            activity.deviceListVisible = false;
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
        }
    }
}
