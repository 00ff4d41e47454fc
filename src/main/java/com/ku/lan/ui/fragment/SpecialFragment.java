/*
 * Shows one column of a short-video feed in a RecyclerView, first from a per-column disk cache
 * when one exists and otherwise from the network, and pages in more results as the user nears the
 * end. HomeDataObserver turns each page response into adapter rows, an empty view or a short hint,
 * and writes results for columns other than the follow column back into the cache. Taps on parts
 * of a row start follow, like, dislike and profile actions; each request's observer updates the
 * matching rows and, for follows, the cached copy. With auto-play on and AppConfig.noWifi false,
 * the scroll listener picks a fully visible video while scrolling and plays it when scrolling
 * stops. page, playPosition and lastPlayPosition are shared fields that observers, listeners and
 * the handler read and change on the main thread.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;

import com.android.volley.Cache.Entry;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.mario.nested.refresh.NestedRefreshLayout;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi2;
import com.js.movie.ErrorLogger;
import com.js.movie.ServiceFactory;
import com.js.movie.SimpleItemClickListener;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.base.BaseFragment;
import com.ku.lan.bean.FollowBloggerResult;
import com.ku.lan.bean.SoybeanChannelResult;
import com.ku.lan.bean.SoybeanHomeResult;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.bean.event.CurrentOtherEvent;
import com.ku.lan.bean.event.MineAttentionEvent;
import com.ku.lan.bean.event.ShowSoyaAttentionHint;
import com.ku.lan.bean.event.SoybeanVideoAutoPlayEvent;
import com.ku.lan.bean.event.TimerRefreshEvent;
import com.ku.lan.manager.ActivityHelper;
import com.ku.lan.manager.AdJumpManager;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.media.QYJZVideoPlayer;
import com.ku.lan.ui.IssueMessageActivity;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.adapter.SoybeanVideoAdapter;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.LoginUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.util.ViewUtils;
import com.ku.lan.widget.CustomLinearLayoutManager;
import com.ku.lan.widget.SpaceItemDecoration;
import com.ku.lan.widget.SpecialFragmentRefresh;
import com.ku.lan.widget.pop.DislikePopup;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnClickListener for the retry and switch buttons inside the empty views, and
 * RequestLoadMoreListener so the adapter can ask for the next page.
 */
public class SpecialFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    static AppLogger logger = new AppLogger(SpecialFragment.class);

    @BindView(R.id.rv_special)
    RecyclerView mRvSpecial;
    @BindView(R.id.swipe_special)
    NestedRefreshLayout mSwipeSpecial;
    @BindView(R.id.tv_show_hint)
    TextView mTvShowHint;

    /**
     * Read from the arguments in initData. It picks the server column for getColumnVideos, forms
     * the cache key "special_data" + columnId, and picks which show event reportPageShow logs (0
     * to 4).
     */
    int columnId;
    private MovieApi2 videoService;
    private View emptyView;
    SoybeanVideoAdapter adapter;
    private CustomLinearLayoutManager layoutManager;
    private View notDataView;
    private Button refreshButton;
    private Button currentOtherButton;
    private Button errorRefreshButton;
    private String columnTitle;
    private View loadingView;
    /**
     * Created lazily by initCache. It keeps one entry per column under "special_data" + columnId,
     * holding the JSON of a whole SoybeanHomeResult.
     */
    DiskBasedCache cache;
    private AnimationDrawable likeAnimation;
    /**
     * 1-based page number. onLoadMoreRequested raises it before a request, and failures on later
     * pages lower it again, so it names the last page that was asked for.
     */
    public int page = 1;
    /**
     * Set after the first successful non-empty page. After that, an empty or failed first-page
     * refresh only flashes mTvShowHint instead of replacing the list with an empty view.
     */
    private boolean hasLoadedData;
    /**
     * Used only in the follow column. It holds the first item's video id after each load, and the
     * next page-1 load compares against it to detect a feed with nothing new.
     */
    private int firstVideoId;
    private View attentionEmptyView;
    boolean visibleToUser = false;
    /**
     * repeatReason and qualityReason are the two options of the dislike popup. notInterestedReason
     * is its title, and hideReason is sent to removeVideo with every dislike.
     */
    String repeatReason = "重复推荐";
    String qualityReason = "视频质量差";
    String hideReason = "不再看";
    private String notInterestedReason = "不感兴趣";
    /**
     * A column whose title equals this is treated as the follow column. It always loads from the
     * network, never writes to the cache and has its own empty view.
     */
    private String attentionTitle = "关注";
    /**
     * Set by refreshData and cleared by PullRefreshListener. reportPageShow starts a pull refresh
     * while it is true.
     */
    private boolean needRefresh = false;
    /**
     * True while the list is dragged or settling. onScrolled only searches for a playable item
     * while this is set.
     */
    private boolean isScrolling = false;
    /**
     * Despite the names, onScrolled stores the last visible adapter position here, the first
     * visible adapter position in the next field, and the count of attached child views in the one
     * after.
     */
    private int firstVisiblePosition = 0;
    private int firstCompletelyVisiblePosition = 0;
    private int lastVisiblePosition = 0;
    /**
     * Child index, among the attached children, of the first row whose content view is fully
     * visible. It keeps its old value when a search finds no such row.
     */
    private int playableIndex = 0;
    /**
     * Adapter position chosen for auto-play. lastPlayPosition is the one last played or tapped,
     * and comparing the two when scrolling stops avoids restarting the same video.
     */
    int playPosition = 0;
    private int lastPlayPosition = 0;
    /**
     * Copy of the feed in the same order as the adapter data. playVideoAt indexes it by adapter
     * position, so additions and removals are applied to both lists together.
     */
    List<SoybeanVideoInfo> videoList = new ArrayList<>();

    /**
     * The argument keys written here are the ones initData reads back.
     */
    public static SpecialFragment newInstance(String columnTitle, int columnId) {
        Bundle args = new Bundle();
        args.putString("mColumnTitle", columnTitle);
        args.putInt("mColumnId", columnId);
        SpecialFragment fragment = new SpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageFirstShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Order matters here. initAdapter creates the adapter and videoService before initRecyclerView
     * attaches them, and the cache must exist before it is read. The follow column always goes to
     * the network. Other columns show the cached page and only fall back to the network when there
     * is no entry or it doesn't parse.
     */
    @Override
    protected void initData() {
        columnTitle = getArguments().getString("mColumnTitle");
        columnId = getArguments().getInt("mColumnId");
        initAdapter();
        //给RecyclerView添加滑动监听
        if (!AppConfig.noWifi) {
            // The scroll listener is only added when AppConfig.noWifi is false, so auto-play
            // selection never runs otherwise.
            mRvSpecial.addOnScrollListener(new ScrollListener());
        }
        //初始化RecyclerView
        initRecyclerView();

        //初始化Cache
        if (cache == null) {
            initCache();
        }
        if (attentionTitle.equals(columnTitle)) {
            loadFromNetwork();
        } else {
            Entry serverData = null;
            String cacheKey = "special_data" + columnId;
            // DiskBasedCache.get returns null when the key has no entry, which sends the flow to
            // loadFromNetwork below.
            serverData = cache.get(cacheKey);
            SoybeanHomeResult channelResult = null;
            if (serverData != null && serverData.data != null) {
                // Decoded with the platform default charset, the same one used by the getBytes()
                // calls that write these entries.
                String content = new String(serverData.data);
                channelResult = AppContext.getInstance().getGson().fromJson(content, SoybeanHomeResult.class);
                if (channelResult != null) {
                    List<SoybeanVideoInfo> videoInfos = channelResult.getVideoInfos();
                    for (int i = 0; i < videoInfos.size(); i++) {
                        // Gives cached rows the same content flag that handleHomeResult sets on
                        // network rows.
                        videoInfos.get(i).setIsContent(1);
                    }
                    //设置Data到Adapter里面
                    adapter.setNewData(videoInfos);
                    // videoList is appended to here. This path runs once per view setup, so it
                    // starts out matching the adapter data set on the line above.
                    videoList.addAll(videoInfos);
                } else {
                    loadFromNetwork();
                }
            } else {
                loadFromNetwork();
            }
        }
        if (!AppConfig.noWifi) {
            //视频事件监听
            QYJZVideoPlayer.setJzUserAction(playerListener);
        }
    }

    /**
     * Fetches the current page of columnId on the IO scheduler and delivers the result on the main
     * thread to a new HomeDataObserver. That observer reads the page field when the result
     * arrives, not the value used for the request.
     */
    private void loadFromNetwork() {
        videoService
                .getColumnVideos(columnId, page)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new HomeDataObserver());
    }

    /**
     * Player callback set in initData. On event type 6, and only when auto-play is enabled, it
     * posts a SoybeanVideoAutoPlayEvent on the EventBus. All other event types are ignored.
     */
    private final JZUserAction playerListener = (eventType, url, screen, objects) -> {
        switch (eventType) {
            case 6:
                if (AppConfig.autoPlay) {//自动播放
                    EventBus.getDefault().post(new SoybeanVideoAutoPlayEvent());
                }
                break;
            default:
                break;
        }
    };

    /**
     * Drives auto-play in two phases: onScrolled chooses playPosition while the list moves, and
     * onScrollStateChanged plays it once the list comes to rest.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            switch (state) {
                case 0://静止
                    isScrolling = false;
                    // Plays only when the item chosen during the scroll differs from the last one
                    // played, so stopping on the same item leaves the current video alone.
                    if (lastPlayPosition != playPosition) {
                        if (AppConfig.autoPlay) {
                            checkAutoPlay();
                        }
                    }
                    break;
                case 1://滑动
                    isScrolling = true;
                    break;
                case 2://惯性滑动
                    isScrolling = true;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any exception from the layout manager or the child search is logged, and the scroll
            // goes on.
            try {
                RecyclerView.LayoutManager recyclerViewLayoutManager = recyclerView.getLayoutManager();
                if (recyclerViewLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewLayoutManager;
                    // These three values are passed to findPlayablePosition in that order: the
                    // last visible position, the first visible position and the number of attached
                    // children.
                    firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition = layoutManager.getChildCount();
                    // The search runs only during drag or settle. The idle state change that
                    // follows is what plays the chosen item.
                    if (isScrolling) {
                        if (AppConfig.autoPlay) {
                            findPlayablePosition(recyclerView, firstCompletelyVisiblePosition, firstVisiblePosition, lastVisiblePosition);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Queues message 200 on FragmentHandler, which scrolls to the item after lastPlayPosition. The
     * scroll listener then plays it when scrolling stops.
     */
    public void requestAutoPlayCheck() {
        handler.sendEmptyMessage(200);
    }

    /**
     * Posting to the main looper runs the play after the current callback returns.
     * lastPlayPosition is updated first, so a later idle with the same playPosition won't call
     * this again.
     */
    private void checkAutoPlay() {
        handler.post(() -> {
            lastPlayPosition = playPosition;
            playVideoAt(playPosition);
        });
    }

    /**
     * FragmentHandler holds the fragment through a WeakReference, so queued messages don't keep
     * the fragment reachable.
     */
    private final Handler handler = new FragmentHandler(this, Looper.getMainLooper());

    /**
     * Walks the attached children from index 0 and stops at the first whose content view is 100%
     * visible. It then converts that child index into an adapter position. For example, if the
     * first visible position is 7 and child 0 is cut off but child 1 is whole, playableIndex
     * becomes 1 and playPosition becomes 8.
     */
    private void findPlayablePosition(RecyclerView mRvSpecial, int firstCompletelyVisiblePosition, int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = 0; i < lastVisiblePosition; i++) {
            if (mRvSpecial != null) {
                // Each attached child is expected to contain a soybean_content view. Children
                // without one are skipped.
                View view = mRvSpecial.getChildAt(i).findViewById(R.id.soybean_content);
                if (view != null) {
                    int per = ViewUtils.getInstance().getVisiblePercent(view);
                    if (per == 100) {
                        playableIndex = i;
                        break;
                    }

                }
            }
        }
        playPosition = playableIndex + firstCompletelyVisiblePosition;
    }

    /**
     * Plays only when the row at index is attached (its view holder is non-null), holds a
     * jzvp_player view, and the matching videoList entry has a non-empty URI. Otherwise nothing
     * happens.
     */
    public void playVideoAt(int index) {
        BaseViewHolder viewHolder = (BaseViewHolder) mRvSpecial.findViewHolderForAdapterPosition(index);
        if (viewHolder != null) {
            QYJZVideoPlayer jzVideoPlayerStandard = (QYJZVideoPlayer) viewHolder.getView(R.id.jzvp_player);
            if (jzVideoPlayerStandard != null) {
                if (videoList != null && videoList.size() > 0 && videoList.get(index) != null && !TextUtils.isEmpty(videoList.get(index).getVideoUri())) {
                    //开始自动播放
                    jzVideoPlayerStandard.onEvent(101);
                    jzVideoPlayerStandard.startVideo();
                }
            }
        }
    }

    /**
     * 初始化缓存
     */
    public void initCache() {
        // Entries live in a "soybean_special" folder under the app's files dir. initialize() reads
        // the existing entries from disk on the calling thread before the first get.
        File cacheDirector = new File(activity.getFilesDir(), "soybean_special");
        cache = new DiskBasedCache(cacheDirector);
        cache.initialize();
    }

    /**
     * 初始化显示数据的RecyclerView
     */
    private void initRecyclerView() {
        // Inflates four state views. loadingView shows until the first result, emptyView shows on
        // a first-page network error with a retry button, notDataView shows when there are no rows
        // and has a refresh button, and attentionEmptyView is for an empty follow column. All
        // three buttons route to onClick.
        layoutManager = new CustomLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvSpecial.setLayoutManager(layoutManager);

        emptyView = LayoutInflater.from(activity).inflate(R.layout.item_base_quick_empty_view, mRvSpecial, false);
        loadingView = LayoutInflater.from(activity).inflate(R.layout.item_base_quick_loading_view, mRvSpecial, false);
        notDataView = LayoutInflater.from(activity).inflate(R.layout.item_base_quick_not_data_empoty_view, mRvSpecial, false);
        refreshButton = (Button) notDataView.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(SpecialFragment.this);

        attentionEmptyView = LayoutInflater.from(activity).inflate(R.layout.item_base_quick_attention_empoty_view, mRvSpecial, false);
        currentOtherButton = (Button) attentionEmptyView.findViewById(R.id.btn_current_other);
        currentOtherButton.setOnClickListener(SpecialFragment.this);

        errorRefreshButton = (Button) emptyView.findViewById(R.id.btn_error_refresh);
        errorRefreshButton.setOnClickListener(SpecialFragment.this);

        //数据为空，展示空布局
        mRvSpecial.setAdapter(adapter);
        // Starts with no rows and the loading view. initData may replace this right away with
        // cached rows.
        adapter.setNewData((List<SoybeanVideoInfo>) null);
        adapter.setEmptyView(loadingView);
        adapter.setLoadMoreView(new SpaceItemDecoration());
        // Makes the scale-in animation run every time a row appears, not only the first time.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        ((SimpleItemAnimator) mRvSpecial.getItemAnimator()).setSupportsChangeAnimations(false);

        // ChildClickListener handles taps on parts of a row, and RecyclerTouchListener hides the
        // update hint when a touch starts.
        mRvSpecial.addOnItemTouchListener(new ChildClickListener());
        mRvSpecial.addOnItemTouchListener(new RecyclerTouchListener(this));
    }

    @Override
    public void onDestroyView() {
        // backPress() leaves full screen first, then super.onDestroyView() is always called.
        JZVideoPlayer.backPress();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same AppConfig.noWifi check that decided in initData whether the player
        // listener was installed.
        if (!AppConfig.noWifi) {
            JZVideoPlayer.releaseAllVideos();
        }
        // 离开页面时把排队的曝光记录上传
        SoybeanStatisticsManager.getInstance().uploadCachedInfo();
    }

    /**
     * Only child clicks do anything. Item clicks and long clicks on whole rows are empty.
     */
    class ChildClickListener extends SimpleItemClickListener {

        private ChildClickListener() {
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter's live list; position indexes it directly for every action below.
            List<SoybeanVideoInfo> datas = adapter.getData();
            // The network check comes first, so no action runs while offline.
            if (!NetworkUtil.isConnected(activity)) {
                ToastUtil.show("无法访问网络，请检查网络链接");
                return;
            }
            switch (view.getId()) {
                case R.id.iv_no_interest:
                    // Each action below runs only when LoginUtil.intercept() returns false.
                    if (!LoginUtil.intercept()) {
                        //弹出菜单
                        showDislikeMenu(datas.get(position), position);
                    }
                    break;
                case R.id.iv_attention:
                    if (!LoginUtil.intercept()) {
                        // Sends 2 when the row is already followed and 1 otherwise. The click is
                        // reported only on the 1 path. The is_followed value in the reply decides
                        // which branch FollowObserver takes.
                        if (datas.get(position).isFollow()) {
                            changeFollow(datas.get(position), position, 2);
                        } else {
                            //关注按钮点击统计
                            SoybeanStatisticsManager.getInstance().reportAttentionClick(datas.get(position).getAuthorId() + "");
                            changeFollow(datas.get(position), position, 1);
                        }
                    }
                    break;
                case R.id.issue_avatar:
                    if (!LoginUtil.intercept()) {
                        Intent intent = new Intent();
                        intent.putExtra("mUpId", datas.get(position).getAuthorId());
                        intent.putExtra("activity", "SpecialFragment");
                        intent.setClass(activity, IssueMessageActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_tease:
                    if (!LoginUtil.intercept()) {
                        // Rows already liked are ignored. The like animation plays at once, before
                        // the server answers, and LikeObserver records the like only on success.
                        if (!datas.get(position).isLike()) {
                            //点赞统计
                            SoybeanStatisticsManager.getInstance().reportPraiseClick(datas.get(position).getVideoId() + "");
                            BaseViewHolder baseViewHolder = (BaseViewHolder) mRvSpecial.findViewHolderForAdapterPosition(position);
                            if (baseViewHolder != null) {
                                ImageView mIvTease = (ImageView) baseViewHolder.getView(R.id.iv_tease);
                                TextView tv_like_plus = (TextView) baseViewHolder.getView(R.id.tv_like_plus);
                                if (mIvTease != null) {
                                    // Swaps in the animated drawable and starts it. likeAnimation
                                    // keeps the latest such drawable.
                                    mIvTease.setImageResource(R.drawable.animation_soya_like_video);
                                    likeAnimation = (AnimationDrawable) mIvTease.getDrawable();
                                    likeAnimation.start();
                                }
                                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.animation_soya_like_num);
                                if (animation != null) {
                                    if (tv_like_plus != null) {
                                        tv_like_plus.startAnimation(animation);
                                    }
                                    animation.setAnimationListener(new LikeAnimationListener(this, tv_like_plus));
                                }
                            }
                            likeVideo(datas.get(position), position);
                        }
                    }
                    break;
                // When AppConfig.noWifi is true, a tap bumps a play counter in shared prefs and
                // opens the video through AdJumpManager. Otherwise the tap sets both play
                // positions to this row, so the next time the list stops on it, it isn't
                // restarted.
                case R.id.iv_video_cover:
                    if (AppConfig.noWifi) {
                        if (!LoginUtil.intercept()) {
                            // The stored counter defaults to 0, so the first tap stores 1.
                            int noWifiPlaySoybeanVideo = AppContext.getInt("sp_key_no_wife_play_soybean_video", 0) + 1;
                            AppContext.putInt("sp_key_no_wife_play_soybean_video", noWifiPlaySoybeanVideo);
                            AdJumpManager.open(activity, datas.get(position).getVideoId() + "", false);
                        }
                    } else {
                        playPosition = position;
                        lastPlayPosition = position;
                    }
                    break;
                case R.id.tv_refresh:
                    ToastUtil.show("点击刷新");
                    break;
            }
        }

        @Override
        public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }

    /**
     * Joins the keywords into one string with StringUtils.join and reports the like. LikeObserver
     * then updates the same SoybeanVideoInfo object the adapter shows.
     */
    private void likeVideo(SoybeanVideoInfo info, int position) {
        videoService
                .likeVideo(info.getVideoId() + "", info.getAuthorId(),
                        info.getAuthorName(), StringUtils.join(info.getKeywords()))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LikeObserver(this, position, info));
    }

    /**
     * isFollowed is the value chosen in the click handler (1 or 2). The reply goes to a
     * FollowObserver that keeps the row position and author id.
     */
    private void changeFollow(SoybeanVideoInfo info, int position, int isFollowed) {
        videoService
                .followBlogger(info.getAuthorId(), info.getAuthorName(), isFollowed)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new FollowObserver(position, info.getAuthorId()));
    }

    private class FollowObserver implements Observer {

        int position;
        int authorId;

        public FollowObserver(int position, int authorId) {
            this.position = position;
            this.authorId = authorId;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object result) {
            handleFollowResult((FollowBloggerResult) result);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }

        /**
         * Acts only on code 0 with data. It updates every row by the same author as the row at
         * position, posts MineAttentionEvent, and rewrites the follow flag in the cached page when
         * this is not the follow column. For example, three rows by author 42 all switch to
         * followed after one tap.
         */
        public void handleFollowResult(FollowBloggerResult result) {
            if (result != null && result.getCode() == 0) {
                if (result.getData() != null) {
                    if (result.getData().getIs_followed() == 1) {
                        ToastUtil.show("关注成功");
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            // Rows are matched against the author of the row at position when the
                            // result arrives.
                            if (adapter.getData().get(i).getAuthorId() == adapter.getData().get(position).getAuthorId()) {
                                adapter.getData().get(i).setFollow(true);
                            }
                        }
                        //更新我的关注列表
                        EventBus.getDefault().post(new MineAttentionEvent(adapter.getData().get(position).getAuthorId() + "", true, "SpecialFragment"));
                        if (cache == null) {
                            initCache();
                        }
                        Entry serverData = null;
                        SoybeanHomeResult channelResult = null;
                        String cacheKey = "special_data" + columnId;
                        serverData = cache.get(cacheKey);
                        if (serverData != null && serverData.data != null) {
                            channelResult = AppContext.getInstance().getGson().fromJson(new String(serverData.data), SoybeanHomeResult.class);
                            if (channelResult != null) {
                                List<SoybeanVideoInfo> mList = channelResult.getVideoInfos();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getAuthorId() == authorId) {
                                        mList.get(i).setFollow(true);
                                    }
                                }
                                channelResult.setVideoInfos(mList);
                                if (!attentionTitle.equals(columnTitle)) {
                                    // The result is serialized again and wrapped in a header-less
                                    // NetworkResponse so HttpHeaderParser can build a cache Entry.
                                    // Entries are read back here only through cache.get, which
                                    // returns them whatever their expiry fields say.
                                    Entry mEntry = HttpHeaderParser.parseCacheHeaders(new NetworkResponse(AppContext.getInstance().getGson().toJson(channelResult).getBytes()));
                                    cache.put("special_data" + columnId, mEntry);
                                }
                            }
                        }
                    } else if (result.getData().getIs_followed() == 0) {
                        ToastUtil.show("取消关注");
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).getAuthorId() == adapter.getData().get(position).getAuthorId()) {
                                adapter.getData().get(i).setFollow(false);
                            }
                        }
                        //更新我的关注列表
                        EventBus.getDefault().post(new MineAttentionEvent(adapter.getData().get(position).getAuthorId() + "", false, "SpecialFragment"));
                        if (cache == null) {
                            initCache();
                        }
                        Entry serverData = null;
                        SoybeanHomeResult channelResult = null;
                        String cacheKey = "special_data" + columnId;
                        serverData = cache.get(cacheKey);
                        if (serverData != null && serverData.data != null) {
                            channelResult = AppContext.getInstance().getGson().fromJson(new String(serverData.data), SoybeanHomeResult.class);
                            if (channelResult != null) {
                                List<SoybeanVideoInfo> mList = channelResult.getVideoInfos();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getAuthorId() == authorId) {
                                        mList.get(i).setFollow(false);
                                    }
                                }
                                channelResult.setVideoInfos(mList);
                                if (!attentionTitle.equals(columnTitle)) {
                                    Entry mEntry = HttpHeaderParser.parseCacheHeaders(new NetworkResponse(AppContext.getInstance().getGson().toJson(channelResult).getBytes()));
                                    cache.put("special_data" + columnId, mEntry);
                                }
                            }
                        }
                    }
                    // Runs for any is_followed value, so all rows rebind after each successful
                    // reply that has data.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //弹出负反馈菜单
    private void showDislikeMenu(SoybeanVideoInfo info, int position) {
        // Offers two reasons, each used as both key and label, and passes the chosen ones to
        // DislikeObserver. The popup is shown only while the activity is not finishing.
        DislikePopup.PopupBuilder builder = new DislikePopup.PopupBuilder(activity, false, true);
        builder.addOption(repeatReason, repeatReason)
                .addOption(qualityReason, qualityReason)
                .setTitle(notInterestedReason)
                .setListener(new DislikeObserver(this, position, info));
        DislikePopup popup = builder.build();
        if (!activity.isFinishing()) {
            popup.show();
        }
    }

    /**
     * 提交负反馈
     */
    final void submitDislike(Map<Integer, String> selections, SoybeanVideoInfo info, int position, DislikePopup popup, String hideReason) {
        // Builds a comma-joined list of the selected reason keys in the map's iteration order. For
        // example, keys iterated as 1 then 3 give "1,3,", and the substring below trims it to
        // "1,3".
        String selectedReasonId = "";
        String selectedReasonLabel = "";
        for (Integer integer : selections.keySet()) {
            selectedReasonId += integer + ",";
            String reason = selections.get(integer);
            if (integer == 3) {
                selectedReasonLabel += (info.getAuthorName() + ",");
            } else {
                selectedReasonLabel += (reason + ",");
            }
        }
        selectedReasonId = selectedReasonId.substring(0, selectedReasonId.length() - 1);
        selectedReasonLabel = selectedReasonLabel.substring(0, selectedReasonLabel.length() - 1);
        // Sends the reason ids, the video, hideReason and the author. RemoveVideoObserver gets the
        // row position and the popup so it can close the popup on success.
        videoService.removeVideo(selectedReasonId, info.getVideoId() + "", info.getVideoTitle(), hideReason,
                info.getAuthorId() + "", info.getAuthorName())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new RemoveVideoObserver(position, popup));
    }

    /**
     * On failure the popup stays open and a toast is shown. It is dismissed only after a code-0
     * reply while the activity is alive.
     */
    private class RemoveVideoObserver implements Observer {

        int position;
        DislikePopup popup;

        public RemoveVideoObserver(int position, DislikePopup popup) {
            this.position = position;
            this.popup = popup;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object result) {
            handleRemoveResult((SoybeanChannelResult) result);
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.show("移除失败");
        }

        @Override
        public void onComplete() {

        }

        public void handleRemoveResult(SoybeanChannelResult result) {
            if (result != null) {
                if (result != null && result.getCode() == 0) {
                    if (!activity.isFinishing()) {
                        popup.dismiss();
                    }
                    // Removes the same index from the adapter data and from videoList so
                    // playVideoAt's indexes stay aligned, then animates the removal.
                    adapter.getData().remove(position);
                    videoList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // When the last row is removed, the list switches to notDataView, whose
                    // refresh button reloads.
                    if (adapter != null && adapter.getData().size() == 0) {
                        adapter.setNewData((List<SoybeanVideoInfo>) null);
                        adapter.setEmptyView(notDataView);
                    }
                } else {
                    ToastUtil.show("移除失败");
                }
            }
        }
    }

    /**
     * Installs the pull-to-refresh header and PullRefreshListener with a duration of 0. It builds
     * the adapter from columnTitle, so it must run after initData reads the arguments.
     * videoService is created only once.
     */
    private void initAdapter() {
        mSwipeSpecial.setRefreshLoad(new SpecialFragmentRefresh(activity));
        PullRefreshListener listener = new PullRefreshListener();
        mSwipeSpecial.setStartListener(listener);
        mSwipeSpecial.setDuration(0);
        adapter = new SoybeanVideoAdapter(columnTitle);
        adapter.setOnLoadMoreListener(this, mRvSpecial);

        if (videoService == null) {
            videoService = ServiceFactory.create(MovieApi2.class);
        }
    }

    /**
     * Handles MineAttentionEvent from any sender, including this fragment's own posts. It matches
     * rows by comparing the event's fuid with each author id turned into a string.
     */
    @Subscribe
    public void refreshAttention(MineAttentionEvent event) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (event.getFuid().equals(adapter.getData().get(i).getAuthorId() + "")) {
                    adapter.getData().get(i).setFollow(event.isFollow());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only scrolls to the top and marks needRefresh. The reload itself starts when reportPageShow
     * next runs with the page visible. The checks skip the event when the view or parent fragment
     * isn't set up.
     */
    @Subscribe
    public void refreshData(TimerRefreshEvent event) {
        if (activity != null && getParentFragment() != null && !isDetached() && adapter != null && mRvSpecial != null
                && mSwipeSpecial != null && layoutManager != null) {
            mRvSpecial.scrollToPosition(0);
            needRefresh = true;
        }
    }

    private class HomeDataObserver implements Observer {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object result) {
            handleHomeResult((SoybeanHomeResult) result);
        }

        /**
         * A page-1 failure replaces the rows with the error view and its retry button. A later
         * page fails the load-more and rolls page back, so page 3 failing sets page to 2 and the
         * next load-more asks for 3 again.
         */
        @Override
        public void onError(Throwable e) {
            if (mSwipeSpecial != null) {
                mSwipeSpecial.finishRefresh();
            }
            if (page == 1) {
                adapter.setNewData((List<SoybeanVideoInfo>) null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreFail();
                page--;
            }
        }

        @Override
        public void onComplete() {

        }

        /**
         * Handles three outcomes: status 0 with rows, status 0 with no rows, and any other status.
         * Each outcome first ends the pull-refresh animation.
         */
        public void handleHomeResult(SoybeanHomeResult result) {
            if (mSwipeSpecial != null) {
                mSwipeSpecial.finishRefresh();
            }
            if (result != null && result.getStatus() == 0) {
                if (result.getVideoInfos() != null && result.getVideoInfos().size() > 0) {
                    List<SoybeanVideoInfo> videoInfos = result.getVideoInfos();
                    for (int i = 0; i < videoInfos.size(); i++) {
                        videoInfos.get(i).setIsContent(1);
                    }
                    if (page == 1) {
                        videoList.clear();
                    }
                    videoList.addAll(videoInfos);
                    // Page 1 replaces the adapter contents, and later pages append and finish the
                    // load-more. videoList is reset on page 1 and appended on later pages.
                    if (page == 1) {
                        // This local shadows the field. The field still holds the first id from
                        // the previous load, so matching ids flash the update hint for 2 seconds.
                        int firstVideoId = videoInfos.get(0).getVideoId();
                        adapter.setNewData(videoInfos);
                        if (attentionTitle.equals(columnTitle)) {
                            ((SoybeanListFragment) getParentFragment()).refreshAttention(new ShowSoyaAttentionHint(false));
                            if (hasLoadedData && adapter.getData() != null && adapter.getData().size() > 0) {
                                if (SpecialFragment.this.firstVideoId == firstVideoId) {
                                    mTvShowHint.setVisibility(View.VISIBLE);
                                    mTvShowHint.postDelayed(() -> mTvShowHint.setVisibility(View.GONE), 2000);
                                }
                            }
                        }
                    } else {
                        adapter.addData((Collection<? extends SoybeanVideoInfo>) videoInfos);
                        adapter.loadMoreComplete();
                    }
                    // Each successful page replaces the column's single cache entry, so the cache
                    // holds the most recently loaded page and initData shows that page next time.
                    Entry entry = HttpHeaderParser.parseCacheHeaders(new NetworkResponse(AppContext.getInstance().getGson().toJson(result).getBytes()));
                    if (cache == null) {
                        initCache();
                    }
                    if (!attentionTitle.equals(columnTitle)) {//关注页面不写入缓存
                        cache.put("special_data" + columnId, entry);
                    }
                    // Set only on this non-empty success path.
                    hasLoadedData = true;
                    if (attentionTitle.equals(columnTitle)) {
                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                            // Remembered for the follow column's next page-1 comparison.
                            SpecialFragment.this.firstVideoId = adapter.getData().get(0).getVideoId();
                        }
                    }
                } else if (result.getVideoInfos() == null || result.getVideoInfos().size() <= 0) {
                    // An empty first page shows attentionEmptyView in the follow column. In other
                    // columns it flashes the hint over the existing rows if data was loaded
                    // before, and shows notDataView otherwise. An empty later page ends paging and
                    // leaves the end footer visible.
                    if (page == 1) {
                        if (attentionTitle.equals(columnTitle)) {
                            adapter.setNewData((List<SoybeanVideoInfo>) null);
                            adapter.setEmptyView(attentionEmptyView);
                            ((SoybeanListFragment) getParentFragment()).refreshAttention(new ShowSoyaAttentionHint(false));
                        } else {
                            if (hasLoadedData) {
                                mTvShowHint.setVisibility(View.VISIBLE);
                                mTvShowHint.postDelayed(() -> mTvShowHint.setVisibility(View.GONE), 2000);
                            } else {
                                adapter.setNewData((List<SoybeanVideoInfo>) null);
                                adapter.setEmptyView(notDataView);
                            }
                        }
                    } else {
                        adapter.loadMoreEnd(false);
                    }
                }
            } else {
                // A non-zero status is handled like a network error for later pages. For page 1 it
                // keeps any existing rows and only flashes the hint.
                if (page == 1) {
                    if (hasLoadedData) {
                        mTvShowHint.setVisibility(View.VISIBLE);
                        mTvShowHint.postDelayed(() -> mTvShowHint.setVisibility(View.GONE), 2000);
                    } else {
                        adapter.setNewData((List<SoybeanVideoInfo>) null);
                        adapter.setEmptyView(notDataView);
                    }
                } else {
                    adapter.loadMoreFail();
                    page--;
                }
            }
        }
    }

    /**
     * The page is raised before the request. HomeDataObserver lowers it again if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        loadFromNetwork();
    }

    /**
     * Both refresh buttons step page back by one when it is above 1, then reload. On page 1 they
     * simply reload page 1. btn_current_other only posts CurrentOtherEvent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                if (page > 1) {
                    page--;
                }
                loadFromNetwork();
                break;
            case R.id.btn_current_other:
                EventBus.getDefault().post(new CurrentOtherEvent());
                break;
            case R.id.btn_error_refresh:
                if (page > 1) {
                    page--;
                }
                loadFromNetwork();
                break;
        }
    }

    /**
     * Resets to page 1 so handleHomeResult replaces the rows and clears videoList. It also clears
     * any timer-requested refresh and stops inline players before reloading.
     */
    private class PullRefreshListener implements NestedRefreshLayout.OnStartListener {

        @Override
        public void onRefresh() {
            page = 1;
            needRefresh = false;
            if (!AppConfig.noWifi) {
                //停止视频
                JZVideoPlayer.releaseAllVideos();
            }
            loadFromNetwork();
        }
    }

    /**
     * Only acts when the host is MainActivity and its current tab index is 1. Otherwise
     * visibleToUser is left unchanged and nothing is reported.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mActivity = (MainActivity) activity;
            int tabIndex = mActivity.getCurrentTabIndex();
            if (tabIndex == 1) {
                visibleToUser = isVisibleToUser;
                reportPageShow(visibleToUser);
            }
        }
    }

    /**
     * Returns early when the adapter is missing or the page is hidden. Otherwise it starts a
     * pending timer refresh after 400 ms, logs a show event for column ids 0 to 4 (other ids log
     * nothing), may auto-play, and records an exposure for each visible row.
     */
    public void reportPageShow(boolean isVisibleToUser) {
        if (adapter == null || !isVisibleToUser) {
            return;
        }
        visibleToUser = true;
        // After the guard this condition always holds, so the block always runs.
        if (visibleToUser) {
            if (needRefresh && mSwipeSpecial != null) {
                mSwipeSpecial.postDelayed(() -> {
                    mSwipeSpecial.startRefresh();
                    ActivityHelper.refresh(activity);
                }, 400);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("soybean_version", AppConfig.soybeanVersion);
            if (columnId == 0) {//关注
                MobclickAgent.onEvent(AppContext.getInstance(), "soybean_attention_show", map);
            } else if (columnId == 1) {//推荐
                MobclickAgent.onEvent(AppContext.getInstance(), "soybean_recommend_show", map);
            } else if (columnId == 2) {//大片
                MobclickAgent.onEvent(AppContext.getInstance(), "soybean_big_slice_show", map);
            } else if (columnId == 3) {//搞笑
                MobclickAgent.onEvent(AppContext.getInstance(), "soybean_funny_show", map);
            } else if (columnId == 4) {//开眼
                MobclickAgent.onEvent(AppContext.getInstance(), "soybean_open_one_eyes_show", map);
            }
            if (!AppConfig.noWifi) {
                if (AppConfig.autoPlay) {
                    checkAutoPlay();
                }
            }
        }
        // Walks from the first to the last visible adapter position. When no row is laid out, both
        // positions are -1, mData.get(-1) throws, and the exception is logged.
        List<SoybeanVideoInfo> mData = adapter.getData();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        try {
            for (int i = firstCompletelyVisiblePosition; i <= lastItem; i++) {
                SoybeanStatisticsManager.getInstance().addExposureInfo(mData.get(i));
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * 消息 200：上一个视频播完后自动播放下一个，列表滚到下一项，停下时由滑动监听播放
     */
    private static class FragmentHandler extends Handler {
        /**
         * Cleared once the fragment is collected, after which messages are dropped.
         */
        private final WeakReference<SpecialFragment> fragmentRef;

        FragmentHandler(SpecialFragment fragment, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SpecialFragment fragment = fragmentRef.get();
            // Ignores message codes other than 200, and ignores messages once the fragment or its
            // list is gone.
            if (fragment == null || msg.what != 200 || fragment.adapter == null || fragment.mRvSpecial == null) {
                return;
            }
            // Scrolls to the item after the last one played. For example, lastPlayPosition 4 with
            // 10 rows scrolls to 5, while at row 9 of 10 nothing happens.
            int next = fragment.lastPlayPosition + 1;
            if (next < fragment.adapter.getData().size()) {
                fragment.mRvSpecial.smoothScrollToPosition(next);
            }
        }
    }

    /**
     * 点赞的“+1”：动画开始时显示，结束后隐藏
     */
    private static class LikeAnimationListener implements Animation.AnimationListener {
        /**
         * The "+1" label of the tapped row. It may be null when the row has no such view.
         */
        private final TextView likePlusView;

        LikeAnimationListener(ChildClickListener listener, TextView likePlusView) {
            this.likePlusView = likePlusView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (likePlusView != null) {
                likePlusView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (likePlusView != null) {
                likePlusView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 点赞结果：成功后该条记为已赞、赞数加一并刷新这一行
     */
    private static class LikeObserver implements Observer<SoybeanChannelResult> {
        private final SpecialFragment fragment;
        private final int position;
        private final SoybeanVideoInfo info;

        LikeObserver(SpecialFragment fragment, int position, SoybeanVideoInfo info) {
            this.fragment = fragment;
            this.position = position;
            this.info = info;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SoybeanChannelResult result) {
            if (result != null && result.getCode() == 0) {
                // info is the same object held in the adapter's list, so these changes show once
                // the row rebinds.
                info.setLike(true);
                info.setFollownum(info.getFollownum() + 1);
                if (fragment.adapter != null) {
                    // Rebinds only this row so its like state and count update.
                    fragment.adapter.notifyItemChanged(position);
                }
            } else {
                ToastUtil.show("点赞失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network errors are logged and get the same toast as a non-zero code.
            logger.error(e);
            ToastUtil.show("点赞失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 负反馈弹窗提交后把选中的原因交给 submitDislike
     */
    private static class DislikeObserver implements DislikePopup.OnDislikeListener {
        private final SpecialFragment fragment;
        private final int position;
        private final SoybeanVideoInfo info;

        DislikeObserver(SpecialFragment fragment, int position, SoybeanVideoInfo info) {
            this.fragment = fragment;
            this.position = position;
            this.info = info;
        }

        @Override
        public void onSubmit(Map<Integer, String> selections, DislikePopup popup) {
            // Always passes the fragment's hideReason along with the reasons the user picked.
            fragment.submitDislike(selections, info, position, popup, fragment.hideReason);
        }
    }

    /**
     * 手指按到列表上时收起“暂无更新”的提示
     */
    private static class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private final SpecialFragment fragment;

        RecyclerTouchListener(SpecialFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN && fragment.mTvShowHint != null
                    && fragment.mTvShowHint.getVisibility() == View.VISIBLE) {
                fragment.mTvShowHint.setVisibility(View.GONE);
            }
            // Returns false, so the touch still reaches the list and its rows after the hint is
            // hidden.
            return false;
        }
    }
}
