/*
 * Plays the MovieResult passed in the "video" extra and drives the whole player screen around it.
 * initViews wires the player callbacks, then setMovie fills the per-episode state (qualities,
 * title, lines, collect icon) and play starts the chosen quality at the saved position, while
 * loadEpisodes fetches the episode list in the background and builds paged tabs from it. Switching
 * episodes goes through switchEpisode, which fetches the next episode's play info and runs
 * setMovie and play again from zero. Progress is written by saveHistory on completion, episode
 * switch and pause, and by a repeating HistoryTask on the main-thread handler. The quality,
 * episode, line and device panels share the rl_exit backdrop, so at most one of them shows at a
 * time.
 */
package com.ku.lan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.js.movie.CollectApi;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.CollectInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.UserManager;
import com.ku.lan.media.MediaAudioService;
import com.ku.lan.media.MediaController;
import com.ku.lan.media.VideoPlayerView;
import com.ku.lan.ui.fragment.EpisodeFragment;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.ShareHelper;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.FullShareView;
import com.ku.lan.widget.SplitLineView;
import com.ku.lan.widget.VideoBaseFrameLayout;
import com.ku.lan.widget.VideoPlayerBreakpointADView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放页：按清晰度播放 extra "video" 里的地址，控制条、选集、清晰度、线路、分享、下载、投屏，
 * 播放进度定时和退出时记入观看历史。
 */
public class VideoPlayerActivity extends BaseActivity implements MediaController.MediaControllerListener,
        ShareHelper.VideoShareCallBack {

    static AppLogger logger = new AppLogger(VideoPlayerActivity.class);

    /** 每集选集页放多少集 */
    private static final int EPISODES_PER_PAGE = 50;
    /** 播放中每隔多久记一次历史 */
    private static final long HISTORY_INTERVAL = 10000;

    @BindView(R.id.playerFrame)
    VideoBaseFrameLayout baseFrameLayout;
    @BindView(R.id.media_share_stub)
    ViewStub mShareStub;
    @BindView(R.id.playerView)
    VideoPlayerView mPlayerView;
    @BindView(R.id.buffering_indicator)
    View mBufferingIndicator;
    @BindView(R.id.video_start)
    RelativeLayout mVideoPrepareLayout;
    @BindView(R.id.bili_anim)
    ImageView mAnimImageView;
    @BindView(R.id.pre_load_anim)
    View mPreLoadAnim;
    @BindView(R.id.media_controller_hd_check)
    LinearLayout mHdMenu;
    @BindView(R.id.media_episode_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.media_bili_episode_layout)
    RelativeLayout mEpisodeLyt;
    @BindView(R.id.media_gesture_layout)
    RelativeLayout mVolumeLayout;
    @BindView(R.id.media_volume_seek_bar)
    ProgressBar mVolumeSeekBar;
    @BindView(R.id.media_volume_text)
    TextView mVolumeText;
    @BindView(R.id.media_forword_layout)
    RelativeLayout mForwardLayout;
    @BindView(R.id.media_forword_duration_text)
    TextView mForWordText;
    @BindView(R.id.media_forword_second_text)
    TextView mSecondText;
    @BindView(R.id.media_forword_img)
    ImageView mForWordImg;
    @BindView(R.id.media_episode_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.video_frame_load_view)
    ImageView mLoadView;
    @BindView(R.id.video_guide_view)
    ImageView mGuideView;
    @BindView(R.id.iv_ad_tag)
    ImageView mIvAdTag;
    @BindView(R.id.video_retry_btn)
    TextView mErrorTry;
    @BindView(R.id.video_error_text)
    TextView mErrorText;
    @BindView(R.id.ads_lyt)
    RelativeLayout mAdsPer;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlStartLoading;
    @BindView(R.id.video_ads_image_view)
    ImageView mAdsPerView;
    @BindView(R.id.video_ads_jump)
    TextView video_ads_jump;
    @BindView(R.id.video_ads_image_view_02)
    ImageView mAdsPerView02;
    @BindView(R.id.ads_timer_lyt)
    View mAdCountdown;
    @BindView(R.id.video_ads_time)
    TextView mAdsTime;
    @BindView(R.id.close_ads)
    TextView mCloseAds;
    @BindView(R.id.ll_search_device)
    LinearLayout mSearchDecviceLayout;
    @BindView(R.id.custom_id_pop_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_jump_ad)
    TextView tv_jump_ad;
    @BindView(R.id.tv_ad_more_btn)
    TextView tv_ad_more_btn;
    @BindView(R.id.rl_ad_native)
    RelativeLayout rl_ad_native;
    @BindView(R.id.rl_ads_timer_lyt)
    RelativeLayout rl_ads_timer_lyt;
    @BindView(R.id.v_start_div)
    View v_start_div;
    @BindView(R.id.ll_channel_list)
    LinearLayout mChannelListLayout;
    @BindView(R.id.rv_channel_list)
    RecyclerView mChannelList;
    @BindView(R.id.video_loading_text)
    TextView video_loading_text;
    @BindView(R.id.split_line)
    SplitLineView lineView;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.fsv_playing_share)
    FullShareView mFullShareView;
    @BindView(R.id.ll_media_controller_channel)
    LinearLayout ll_media_controller_channel;
    @BindView(R.id.tv_media_controller_channel_text)
    TextView tv_media_controller_channel_text;
    @BindView(R.id.vpbad_breakpoint_ads)
    VideoPlayerBreakpointADView mVideoPlayerBreakpointADView;
    @BindView(R.id.ll_device_list)
    LinearLayout mDeviceListLayout;
    @BindView(R.id.rv_device_list)
    RecyclerView mDeviceList;

    /**
     * Created in initViews only after the intent data checks out, so it stays null when the screen
     * finishes early; onResume, onPause and onDestroy test it for that case.
     */
    MediaController mController;
    private MovieResult movieResult;
    private MovieResult.MsgInfo msgInfo;
    /** 有地址的清晰度：HD、SHD、SD */
    private HashMap<String, MovieResult.MovieInfo> qualities = new HashMap<>();
    /**
     * Key of the quality now playing; it is null until the first successful play, and a failed
     * play leaves the previous value in place.
     */
    private String qualityKey;
    /**
     * Set only when the episode request returns a non-empty list; until then onEpisode does
     * nothing, onDownload shows a toast and onNext returns at once.
     */
    private VPlayResult episodes;
    /**
     * One-based line number that ChannelAdapter highlights; it starts at 1 and is changed only by
     * selectChannel.
     */
    private int channel = 1;
    /**
     * Makes sure MediaAudioService is started at most once per screen and stopped in onDestroy
     * only if it was actually started.
     */
    private boolean audioServiceStarted;
    /**
     * Set first thing in onDestroy so that a late episode response in switchEpisode returns
     * without touching released views.
     */
    private boolean destroyed;
    /**
     * Bound to the main looper, so HistoryTask runs on the UI thread, where it can read the player
     * view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable historyTask = new HistoryTask();

    /**
     * 播放 result：msg 里至少要有一个清晰度的地址，lastDuration 是开始位置（毫秒）
     */
    public static void start(Context context, MovieResult result) {
        // The extra key "video" must match the key initViews reads back; the MovieResult travels
        // as a Serializable.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video", result);
        // 从页面打开时等它返回：详情页回来后弹出推荐
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 144);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {
        movieResult = (MovieResult) getIntent().getSerializableExtra("video");
        // Without a result or its msg there is nothing to play, so the screen shows a toast and
        // finishes before any other setup, leaving mController null.
        if (movieResult == null || movieResult.getMsg() == null) {
            ToastUtil.show(getString(R.string.video_error_normal));
            finish();
            return;
        }
        // Keeps the display awake and hides the status bar for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mController = new MediaController(this);
        mController.setOnMediaControllerListener(this);
        mController.setMediaPlayer(mPlayerView);
        mPlayerView.setOnPreparedListener(mp -> onPlayerPrepared());
        // Shows the buffering spinner while the player reports a stall and hides it when buffering
        // ends; other info codes are ignored.
        mPlayerView.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mBufferingIndicator.setVisibility(View.VISIBLE);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mBufferingIndicator.setVisibility(View.GONE);
            }
            return false;
        });
        // On any playback error the loading and buffering views are hidden and the error text with
        // its retry button is shown; by the MediaPlayer convention, returning true marks the error
        // as handled.
        mPlayerView.setOnErrorListener((mp, what, extra) -> {
            logger.debug("play error what=" + what + ",extra=" + extra);
            mVideoPrepareLayout.setVisibility(View.GONE);
            mBufferingIndicator.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            mErrorTry.setVisibility(View.VISIBLE);
            return true;
        });
        // When an episode plays to the end, its final progress is saved first, then onNext moves
        // on to the following episode if there is one.
        mPlayerView.setOnCompletionListener(mp -> {
            saveHistory();
            onNext();
        });
        // Tapping the video area toggles the control bar between shown and hidden.
        baseFrameLayout.setOnClickListener(v -> {
            if (mController.isShowing()) {
                mController.hide(true, true);
            } else {
                mController.showDefault();
            }
        });

        mFullShareView.setActivity(this);
        mFullShareView.setVideoShareCallBack(this);
        mFullShareView.hide();
        mAdsPer.setVisibility(View.GONE);
        mVideoPlayerBreakpointADView.setVisibility(View.GONE);
        // The guide overlay shows until the user taps it once; onVideoClick then stores the flag
        // so it never shows again.
        if (!AppContext.getBoolean2("sp_key_player_guide", false)) {
            mGuideView.setVisibility(View.VISIBLE);
        }
        mChannelList.setLayoutManager(new LinearLayoutManager(this));
        mChannelList.setAdapter(new ChannelAdapter());

        // 控制条绑定布局时就要读线路数，所以先给影片再依附
        mController.setMovieInfo(movieResult);
        mController.setAnchorView(baseFrameLayout);
        // The first play starts at lastDuration from the incoming message, so resumed videos
        // continue where they stopped; the episode list loads after that without blocking
        // playback.
        setMovie(movieResult);
        play(pickQuality(), msgInfo.getLastDuration());
        loadEpisodes();
    }

    /**
     * 换成 result 这一集：标题、来源、清晰度、线路都跟着换
     */
    private void setMovie(MovieResult result) {
        // Every per-episode field is replaced here, including the whole quality map, so a quality
        // missing from the new episode can no longer be picked.
        movieResult = result;
        msgInfo = result.getMsg();
        qualities = msgInfo.filterMove();
        mController.setMovieInfo(result);
        mController.setTitle(getVideoTitle(), msgInfo.getFrom());
        // Download and collect both rely on a server id, so videos without one get download turned
        // off and the empty collect icon.
        mController.setEnableDown(!StringUtils.isEmpty(msgInfo.getId()));
        boolean collected = !StringUtils.isEmpty(msgInfo.getId()) && HVideoHelp.HELP.isExist(msgInfo.getId());
        mController.setCollectImage(collected ? R.drawable.player_icon_collected : R.drawable.player_icon_collect);
        mController.updateLines();
        // The split line view gets its line count from the same cypher value that sizes
        // ChannelAdapter.
        lineView.setLines(msgInfo.getCypher());
        video_loading_text.setText(getVideoTitle());
    }

    private String getVideoTitle() {
        // The episode suffix is added only when the index is set, is not "0", and the loaded list
        // holds more than one episode. Example: title "X", index "3", twelve episodes gives "X
        // 第3集". Before the list arrives, episodes is null and the bare title is used, which is why
        // loadEpisodes sets the title again.
        String title = StringUtils.isEmpty(msgInfo.getTitle()) ? "" : msgInfo.getTitle();
        String index = msgInfo.getIndex();
        if (!StringUtils.isEmpty(index) && !"0".equals(index) && episodes != null
                && episodes.getMoves() != null && episodes.getMoves().size() > 1) {
            title = title + " 第" + index + "集";
        }
        return title;
    }

    /**
     * 先高清，再标清，然后超清，最后蓝光
     */
    private String pickQuality() {
        // Returns null when the message has none of the four keys; play then shows the error view
        // instead of starting.
        for (String key : new String[]{"HD", "SD", "SHD", "BHD"}) {
            if (qualities.containsKey(key)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Any key other than SHD, BHD and SD, including HD and null, is labelled 高清.
     */
    private static String qualityName(String key) {
        if ("SHD".equals(key)) {
            return "超清";
        }
        if ("BHD".equals(key)) {
            return "蓝光";
        }
        return "SD".equals(key) ? "标清" : "高清";
    }

    final void play(String key, int position) {
        // A null key or a quality absent from the current map shows the error view and returns,
        // keeping the old qualityKey and leaving the player as it was.
        MovieResult.MovieInfo info = key == null ? null : qualities.get(key);
        if (info == null) {
            mErrorText.setVisibility(View.VISIBLE);
            mErrorTry.setVisibility(View.VISIBLE);
            return;
        }
        qualityKey = key;
        mController.setQualityText(qualityName(key));
        mErrorText.setVisibility(View.GONE);
        mErrorTry.setVisibility(View.GONE);
        mVideoPrepareLayout.setVisibility(View.VISIBLE);
        logger.debug("play " + info.getUrl() + " at " + position);
        // Setting a new path restarts the stream, so the seek to position, in milliseconds, is
        // issued before start; zero or negative positions play from the beginning.
        mPlayerView.setVideoPath(info.getUrl());
        if (position > 0) {
            mPlayerView.seekTo(position);
        }
        mPlayerView.start();
    }

    /**
     * Runs each time a new path finishes preparing, which covers first play, retries, quality and
     * line changes and episode switches.
     */
    final void onPlayerPrepared() {
        mVideoPrepareLayout.setVisibility(View.GONE);
        mBufferingIndicator.setVisibility(View.GONE);
        // 开始出声时请求音频焦点，让别的播放器暂停
        if (!audioServiceStarted) {
            audioServiceStarted = true;
            startService(new Intent(this, MediaAudioService.class));
        }
        // Removing before posting keeps a single history chain alive even though prepare fires
        // again on every new path.
        handler.removeCallbacks(historyTask);
        handler.postDelayed(historyTask, HISTORY_INTERVAL);
        mController.showDefault();
    }

    /**
     * 观看历史：按 "id&集数" 记一条，已有的只更新进度
     */
    final void saveHistory() {
        // History rows need a server id, and a duration of zero or less means the player is not
        // prepared yet, so both cases save nothing.
        if (msgInfo == null || StringUtils.isEmpty(msgInfo.getId())) {
            return;
        }
        int duration = mPlayerView.getDuration();
        if (duration <= 0) {
            return;
        }
        HVideoBean bean = new HVideoBean();
        // The url "id&index" gives every episode of a video its own row. Example: id "100" and
        // episode "3" give "100&3".
        bean.setUrl(msgInfo.getId() + "&" + getPlayIndex());
        bean.setVideo_id(msgInfo.getId());
        bean.setTittle(msgInfo.getTitle());
        bean.setPic(msgInfo.getPic());
        bean.setType(msgInfo.getType());
        bean.setIndex(getPlayIndex());
        bean.setP_index(mPlayerView.getCurrentPosition());
        bean.setTotal(duration);
        bean.setTime(System.currentTimeMillis());
        HVideoHelp.HELP.add(bean);
        // 首页下次打开时提示"继续观看"：历史的 "id&集数"，再接上进度
        AppContext.putString("ts_video_url", bean.getUrl() + "&" + bean.getP_index());
        AppContext.putBoolean("ts_video_show", true);
    }

    private void loadEpisodes() {
        // Videos without an id, or whose source is 本地, have no episode list to fetch, so the
        // episode button is hidden and nothing is requested.
        if (StringUtils.isEmpty(msgInfo.getId()) || "本地".equals(msgInfo.getFrom())) {
            mController.setEpisodeVisibility(false);
            return;
        }
        ServiceFactory.create(MovieApi.class).getEpisodes(msgInfo.getId())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(result -> {
                    List<VPlayResult.PlayInfo> moves = result == null ? null : result.getMoves();
                    // The episode button shows only for two or more episodes, but a single-episode
                    // list is still kept so that download and onNext have data.
                    boolean many = moves != null && moves.size() > 1;
                    mController.setEpisodeVisibility(many);
                    if (moves != null && !moves.isEmpty()) {
                        episodes = result;
                        mController.setTitle(getVideoTitle(), msgInfo.getFrom());
                        setupEpisodePages(moves);
                    }
                }, ErrorLogger::log);
    }

    private void setupEpisodePages(final List<VPlayResult.PlayInfo> moves) {
        // Rounds up to whole pages. Example: 120 episodes give (120 + 49) / 50 = 3 pages, titled
        // 1-50, 51-100 and 101-120.
        final int pages = (moves.size() + EPISODES_PER_PAGE - 1) / EPISODES_PER_PAGE;
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                int end = Math.min(moves.size(), (position + 1) * EPISODES_PER_PAGE);
                // subList is a view backed by moves, so it is copied into a new list for the
                // fragment instead of being passed on directly.
                return EpisodeFragment.newInstance(new ArrayList<>(moves.subList(position * EPISODES_PER_PAGE, end)));
            }

            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int end = Math.min(moves.size(), (position + 1) * EPISODES_PER_PAGE);
                return (position * EPISODES_PER_PAGE + 1) + "-" + end;
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // With 50 or fewer episodes there is a single page, so the tab strip is hidden.
        mTabLayout.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 当前集数，和选集格子的标题比较
     */
    public String getPlayIndex() {
        // Defaults to "1" when there is no message or no index, so history keys and collect
        // entries always carry an episode number.
        return msgInfo == null || StringUtils.isEmpty(msgInfo.getIndex()) ? "1" : msgInfo.getIndex();
    }

    public MovieResult.MsgInfo getMsgInfo() {
        return msgInfo;
    }

    /**
     * 选集页点了一集：收起选集，再执行它的切换
     */
    public void runSelectTask(Runnable task) {
        // Panels are closed before the task runs; hidePanels also unlocks the control bar.
        hidePanels();
        task.run();
    }

    /**
     * 换到第 index 集：记下这一集的进度，取新一集的地址从头播
     */
    public void switchEpisode(final String index) {
        // Episode play info is requested by id, so without an id the switch is ignored and the
        // current episode keeps playing.
        if (msgInfo == null || StringUtils.isEmpty(msgInfo.getId())) {
            return;
        }
        // The outgoing episode's progress is stored before the player is paused and replaced.
        saveHistory();
        mPlayerView.pause();
        mVideoPrepareLayout.setVisibility(View.VISIBLE);
        // The id is captured now to fill in a response that lacks one.
        final String id = msgInfo.getId();
        ServiceFactory.create(MovieApi.class).getPlayInfo(id, index)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(result -> {
                    if (destroyed) {
                        return;
                    }
                    // Only status 0 with a non-null msg counts as success; anything else shows a
                    // toast, drops the loading view and keeps the old episode loaded but paused.
                    if (result == null || result.getStatus() != 0 || result.getMsg() == null) {
                        ToastUtil.show(getString(R.string.video_error_normal));
                        mVideoPrepareLayout.setVisibility(View.GONE);
                        return;
                    }
                    MovieResult.MsgInfo next = result.getMsg();
                    // Missing id, index and title are filled from the request and the previous
                    // episode so that history keys and the title stay correct.
                    if (StringUtils.isEmpty(next.getId())) {
                        next.setId(id);
                    }
                    if (StringUtils.isEmpty(next.getIndex())) {
                        next.setIndex(index);
                    }
                    if (StringUtils.isEmpty(next.getTitle())) {
                        next.setTitle(msgInfo.getTitle());
                    }
                    setMovie(result);
                    // A switched-to episode always starts at zero rather than at any saved
                    // position.
                    play(pickQuality(), 0);
                }, e -> {
                    ErrorLogger.log(e);
                    mVideoPrepareLayout.setVisibility(View.GONE);
                    ToastUtil.show(getString(R.string.video_error_normal));
                });
    }

    /**
     * Closes all four panels and the rl_exit backdrop together, and releases the control bar lock
     * in the same step.
     */
    private void hidePanels() {
        mEpisodeLyt.setVisibility(View.GONE);
        mHdMenu.setVisibility(View.GONE);
        mChannelListLayout.setVisibility(View.GONE);
        mDeviceListLayout.setVisibility(View.GONE);
        findViewById(R.id.rl_exit).setVisibility(View.GONE);
        mController.setLocked(false);
    }

    /**
     * The backdrop is shown along with the panel; onBackPressed checks the backdrop's visibility
     * to decide whether a panel is open.
     */
    private void showPanel(View panel) {
        hidePanels();
        findViewById(R.id.rl_exit).setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
    }

    void onVideoClick(View v) {
        switch (v.getId()) {
            case R.id.video_guide_view:
                AppContext.putBoolean("sp_key_player_guide", true);
                mGuideView.setVisibility(View.GONE);
                break;
            case R.id.video_retry_btn:
                // Retry replays the current quality, or the first available one if nothing has
                // played yet, from the current position.
                play(qualityKey != null ? qualityKey : pickQuality(), mPlayerView.getCurrentPosition());
                break;
            default:
                break;
        }
    }

    /**
     * The four quality ids map one to one onto the keys used in the quality map.
     */
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.close_ads:
            case R.id.tv_jump_ad:
                mAdsPer.setVisibility(View.GONE);
                break;
            case R.id.ll_media_controller_channel:
                onChannel();
                break;
            case R.id.media_quality_bhd:
                switchQuality("BHD");
                break;
            case R.id.media_quality_shd:
                switchQuality("SHD");
                break;
            case R.id.media_quality_hd:
                switchQuality("HD");
                break;
            case R.id.media_quality_sd:
                switchQuality("SD");
                break;
            case R.id.rl_exit:
                hidePanels();
                break;
            default:
                // 广告图片：广告不填充，没有可打开的内容
                break;
        }
    }

    /**
     * The panel always closes, but choosing the quality already playing, or one this episode
     * lacks, does not restart playback. Example: while HD plays, tapping SD calls play("SD",
     * currentPosition).
     */
    private void switchQuality(String key) {
        hidePanels();
        if (!key.equals(qualityKey) && qualities.containsKey(key)) {
            play(key, mPlayerView.getCurrentPosition());
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onNext() {
        // Finds the current index in the list and moves to the entry after it; the loop stops one
        // short of the end, so no next index is ever read past the list. Example: indexes
        // "1","2","3" and current "2" switch to "3"; current "3", or an index not in the list,
        // shows the last-episode toast.
        List<VPlayResult.PlayInfo> moves = episodes == null ? null : episodes.getMoves();
        if (moves == null) {
            return;
        }
        String current = getPlayIndex();
        for (int i = 0; i < moves.size() - 1; i++) {
            if (current.equals(moves.get(i).getIndex())) {
                switchEpisode(moves.get(i + 1).getIndex());
                return;
            }
        }
        ToastUtil.show("已经是最后一集了");
    }

    @Override
    public void onProjection() {
        // Playback is paused before ProjectionActivity opens; it receives the current MovieResult
        // and, once loaded, a copy of the episode list.
        mPlayerView.pause();
        Intent intent = new Intent(this, ProjectionActivity.class);
        intent.putExtra("VideoResult", movieResult);
        if (episodes != null && episodes.getMoves() != null) {
            intent.putParcelableArrayListExtra("EpisodeList", new ArrayList<>(episodes.getMoves()));
        }
        startActivity(intent);
    }

    @Override
    public void onQuality() {
        // Only qualities present for this episode get a visible row; the rest are hidden before
        // the panel opens.
        mHdMenu.findViewById(R.id.media_quality_bhd).setVisibility(qualities.containsKey("BHD") ? View.VISIBLE : View.GONE);
        mHdMenu.findViewById(R.id.media_quality_shd).setVisibility(qualities.containsKey("SHD") ? View.VISIBLE : View.GONE);
        mHdMenu.findViewById(R.id.media_quality_hd).setVisibility(qualities.containsKey("HD") ? View.VISIBLE : View.GONE);
        mHdMenu.findViewById(R.id.media_quality_sd).setVisibility(qualities.containsKey("SD") ? View.VISIBLE : View.GONE);
        showPanel(mHdMenu);
    }

    @Override
    public void onEpisode() {
        // Until the episode list has loaded, the episode button does nothing.
        if (episodes != null) {
            showPanel(mEpisodeLyt);
        }
    }

    @Override
    public void onExtra() {
    }

    @Override
    public void onChannel() {
        // The channel button toggles the panel; rebinding before showing picks up the current
        // highlight and the line count from cypher, which can change after setMovie.
        if (mChannelListLayout.getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            mChannelList.getAdapter().notifyDataSetChanged();
            showPanel(mChannelListLayout);
        }
    }

    /**
     * 换线路：同一清晰度从当前位置重新拉流
     */
    final void selectChannel(int line) {
        // line is one-based, matching ChannelAdapter; the same quality restarts from the current
        // position and the line label becomes visible on the control bar.
        hidePanels();
        channel = line;
        tv_media_controller_channel_text.setText("线路" + line);
        ll_media_controller_channel.setVisibility(View.VISIBLE);
        mController.setChannelVisibility(View.VISIBLE, true);
        play(qualityKey, mPlayerView.getCurrentPosition());
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onDownload() {
        // Download needs the loaded episode list, so before it arrives a toast asks the user to
        // wait.
        if (episodes == null) {
            ToastUtil.show(getString(R.string.per_load_data));
            return;
        }
        mPlayerView.pause();
        VideoCacheActivity.start(this, msgInfo.getId(), episodes, msgInfo.getType(), msgInfo.getTitle());
    }

    @Override
    public void onShareCollect() {
        // The video pauses while the share view is open; it resumes after a successful share or
        // when back closes the view.
        mPlayerView.pause();
        mFullShareView.show(msgInfo);
    }

    @Override
    public void onCollect() {
        // Collecting needs a server id; without one the tap is ignored.
        String id = msgInfo.getId();
        if (StringUtils.isEmpty(id)) {
            return;
        }
        // 和详情页一样：先登录，服务器的看单加上或移除后，再改本地的
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.show("登入后即可加入看单哦~");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A local entry decides the direction: if present the server copy is removed, otherwise
        // added. The local list and icon change only in the success callbacks, so a failed request
        // leaves both unchanged.
        if (HVideoHelp.HELP.isExist(id)) {
            List<Integer> ids = new ArrayList<>();
            // The remove request sends the id as an integer, so it must parse as one.
            ids.add(Integer.parseInt(id));
            ServiceFactory.create(CollectApi.class).removeCollect(UserManager.getInstance().getUser().uid, ids)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(body -> {
                        HVideoHelp.HELP.deleteSjVidoe(id);
                        mController.setCollectImage(R.drawable.player_icon_collect);
                        ToastUtil.show("已取消收藏");
                    }, e -> {
                        ErrorLogger.log(e);
                        ToastUtil.show("移出看单失败");
                    });
        } else {
            SubVBean bean = new SubVBean();
            bean.setV_id(id);
            bean.setV_title(msgInfo.getTitle());
            bean.setV_img(msgInfo.getPic());
            bean.setV_index(getPlayIndex());
            // Type 1 is used when the type is empty or 电影; every other type is 2.
            bean.setType(StringUtils.isEmpty(msgInfo.getType()) || "电影".equals(msgInfo.getType()) ? 1 : 2);
            bean.setTime(System.currentTimeMillis());
            CollectInfo info = new CollectInfo();
            info.setVideo_id(id);
            info.setTitle(msgInfo.getTitle());
            info.setImg(msgInfo.getPic());
            info.setIndex(getPlayIndex());
            ServiceFactory.create(CollectApi.class).addCollect(info)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(body -> {
                        HVideoHelp.HELP.addSjVidoe(bean);
                        mController.setCollectImage(R.drawable.player_icon_collected);
                        ToastUtil.show("已收藏");
                    }, e -> {
                        ErrorLogger.log(e);
                        ToastUtil.show("加入看单失败");
                    });
        }
    }

    @Override
    public void onShareSuccess(SHARE_MEDIA platform) {
        // After a successful share the overlay closes and playback resumes; a failed share only
        // shows a toast and leaves the overlay open.
        mFullShareView.hide();
        mPlayerView.start();
    }

    @Override
    public void onShareFailed(SHARE_MEDIA platform) {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onBackPressed() {
        // Back closes the share view first, then any open panel, and leaves the screen only when
        // neither is showing.
        if (mFullShareView.getVisibility() == View.VISIBLE) {
            mFullShareView.hide();
            mPlayerView.start();
        } else if (findViewById(R.id.rl_exit).getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mController is null only when initViews finished early, and then nothing is restarted.
        // Otherwise the history timer is rescheduled as a single chain.
        if (mController != null) {
            handler.removeCallbacks(historyTask);
            handler.postDelayed(historyTask, HISTORY_INTERVAL);
        }
        // Playback resumes unless the user paused it through the control bar or the share view is
        // still open.
        if (mController != null && !mController.isClickPause() && mFullShareView.getVisibility() != View.VISIBLE) {
            mPlayerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops first; progress is then saved while the player still reports its
        // position, and only then is it paused.
        handler.removeCallbacks(historyTask);
        if (mController != null) {
            saveHistory();
            mPlayerView.pause();
            mController.hide(false, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before anything is released, so pending callbacks see it; removing
        // callbacks with a null token clears every queued HistoryTask run.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (mController != null) {
            mController.release();
        }
        mPlayerView.release();
        if (audioServiceStarted) {
            stopService(new Intent(this, MediaAudioService.class));
        }
        super.onDestroy();
    }

    /**
     * 播放中定时记一次历史
     */
    class HistoryTask implements Runnable {
        @Override
        public void run() {
            if (mPlayerView.isPlaying()) {
                saveHistory();
            }
            handler.postDelayed(this, HISTORY_INTERVAL);
        }
    }

    /**
     * 线路列表：1..cypher
     */
    class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated from a layout; the vertical padding is
            // given in raw pixels.
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 24, 0, 24);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int line = position + 1;
            TextView text = (TextView) holder.itemView;
            text.setText("线路" + line);
            text.setTextColor(line == channel ? getResources().getColor(R.color.colorAccent)
                    : getResources().getColor(R.color.white));
            // The listener is set again on every bind, so a recycled row always selects the line
            // it currently shows.
            text.setOnClickListener(v -> selectChannel(line));
        }

        @Override
        public int getItemCount() {
            return msgInfo == null ? 0 : Math.max(1, msgInfo.getCypher());
        }
    }
}
