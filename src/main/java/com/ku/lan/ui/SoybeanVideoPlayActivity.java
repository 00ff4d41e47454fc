/*
 * Shows a vertical list of recommended videos for the id passed in the intent and plays whichever
 * row is fully visible once scrolling stops. loadVideoList fetches the current page through
 * MovieApi2, and VideoListObserver either replaces or appends rows; onLoadFailed rolls the page
 * back. onScrolled tracks the fully visible row in currentPosition, and the idle scroll state
 * posts playVideoAt for it. Player state 6 becomes handler message 489, which smooth-scrolls to
 * the next row, so the idle state starts the next video. Like and follow requests come from row
 * child clicks, and follow results return through EventBus to refreshAttention.
 */
package com.ku.lan.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ErrorLogger;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.base.SwipeBackActivity;
import com.ku.lan.bean.FollowBloggerResult;
import com.ku.lan.bean.SoybeanChannelResult;
import com.ku.lan.bean.SoybeanHomeResult;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.bean.event.MineAttentionEvent;
import com.ku.lan.manager.ScrollSpeedLinearLayoutManger;
import com.ku.lan.media.QYJZVideoPlayer;
import com.ku.lan.ui.adapter.SoybeanVideoLikeAdapter;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.util.ViewUtils;
import com.ku.lan.widget.SpaceItemDecoration;
import com.js.movie.SimpleItemClickListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SoybeanVideoPlayActivity extends SwipeBackActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The four bound views are assigned by SoybeanVideoPlayActivity_ViewBinding before initData
     * runs.
     */
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.toolbar_title)
    Toolbar mToolbar;
    @BindView(R.id.iv_tease_once)
    ImageView mIvTeaseOnce;
    @BindView(R.id.rl_root_like)
    RelativeLayout mRLRootLike;

    private ScrollSpeedLinearLayoutManger layoutManager;
    SoybeanVideoLikeAdapter likeAdapter;
    private View errorView;
    View emptyView;
    private Button errorRefreshButton;
    private Button emptyRefreshButton;
    MovieApi2 apiService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Mirrors the adapter rows in the same order, so playVideoAt can index it with an adapter
     * position.
     */
    List<SoybeanVideoInfo> videoList = new ArrayList<>();
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * request fails.
     */
    int page = 1;
    private String videoId;
    private boolean testMode;
    private boolean isScrolling = false;
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;
    private int visibleItemCount = 0;
    /**
     * Child index within the visible rows, not an adapter position. It keeps its old value when no
     * row is fully visible.
     */
    private int centeredIndex = 0;
    /**
     * Adapter position of the fully visible row; lastPosition is the row that was last started, so
     * the idle scroll state plays only when the two differ.
     */
    int currentPosition = 0;
    int lastPosition = 0;
    /**
     * Set once in initData and cleared after the first non-scrolling onScrolled call starts
     * playback.
     */
    private boolean firstLoad;
    private boolean noWifiPlay = false;
    /**
     * Set once the tease image has been placed, so onScrolled positions it only once.
     */
    private boolean teaseShown = false;

    private ObjectAnimator enlargeScaleX;
    private ObjectAnimator enlargeScaleY;
    private ObjectAnimator shrinkScaleX;
    private ObjectAnimator shrinkScaleY;
    AnimationDrawable animationDrawable;

/* **************************************************************************
 * 成员变量
 * **************************************************************************
 */
    public final AppLogger logger = new AppLogger(SoybeanVideoPlayActivity.class);
    /**
     * Built in a field initializer, so it posts to the main thread; the player listener uses it to
     * move work off the player's callback thread.
     */
    private final Handler handler = new Handler(new PlayMessageCallback(this));

    private Handler teaseHandler = new TeaseHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soybean_play;
    }

    @Override
    protected void initData() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // Swipe-back starts within a tenth of the screen width from the edge, for example 108 px
        // on a 1080 px wide screen.
        getSwipeBackLayout().setEdgeSize(DensityUtil.getScreenWidth() / 10);
        // A stored value above 1 turns this flag on (default 0 leaves it off). When it is on, the
        // tease animation is skipped and onScrolled never shows the tease image.
        noWifiPlay = AppContext.getInt2("sp_key_no_wife_play_soybean_video", 0) > 1;
        firstLoad = true;
        videoId = getIntent().getStringExtra("id");
        testMode = getIntent().getBooleanExtra("isTest", false);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Registered on the player class and cleared again in onDestroy.
        QYJZVideoPlayer.setJzUserAction(playEventListener);
        // The adapter must exist before loadVideoList, because its observer writes into
        // likeAdapter.
        initRecyclerView();
        loadVideoList();
        if (!noWifiPlay) {
            createAnimators();
            playTeaseAnimation();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("soybean_version", AppConfig.version);
        MobclickAgent.onEvent(AppContext.getInstance(),"soybean_you_like_show", map);
    }

    /**
     * Builds the four scale animators once; playTeaseAnimation and reverseTeaseAnimation restart
     * the same instances on every cycle.
     */
    private void createAnimators() {
        if (context == null || mIvTeaseOnce == null) {
            return;
        }
        enlargeScaleX = ObjectAnimator.ofFloat(mIvTeaseOnce, "scaleX", 1f, 1.1f);
        enlargeScaleY = ObjectAnimator.ofFloat(mIvTeaseOnce, "scaleY", 1f, 1.1f);
        shrinkScaleX = ObjectAnimator.ofFloat(mIvTeaseOnce, "scaleX", 1.1f, 1f);
        shrinkScaleY = ObjectAnimator.ofFloat(mIvTeaseOnce, "scaleY", 1.1f, 1f);
    }

    /**
     * Grows the tease image to 110% over 500 ms. It then queues message 2000 for when that growth
     * ends, and TeaseHandler answers by shrinking it.
     */
    public void playTeaseAnimation() {
        if (context == null || mIvTeaseOnce == null) {
            return;
        }
        if (enlargeScaleX != null) {
            enlargeScaleX.setDuration(500);
            enlargeScaleX.start();
        }
        if (enlargeScaleY != null) {
            enlargeScaleY.setDuration(500);
            enlargeScaleY.start();
        }

        teaseHandler.sendEmptyMessageDelayed(2000, 500);
    }

    public void reverseTeaseAnimation() {
        if (context == null || this == null || mIvTeaseOnce == null) {
            return;
        }
        if (shrinkScaleX != null) {
            shrinkScaleX.setDuration(500);
            shrinkScaleX.start();
        }
        if (shrinkScaleY != null) {
            shrinkScaleY.setDuration(500);
            shrinkScaleY.start();
        }

        // Message 2001 makes TeaseHandler grow the image again. The loop continues until a drag or
        // fling removes all teaseHandler messages or the activity is finishing.
        teaseHandler.sendEmptyMessageDelayed(2001, 500);
    }

    /**
     * 与播放器状态相关的
     */
    private final JZUserAction playEventListener = (state, url, extra, args) -> {
        switch (state) {
            case 6:
                handler.sendEmptyMessage(489);
                break;
            default:
                break;
        }
    };

    private void initRecyclerView() {
        layoutManager = new ScrollSpeedLinearLayoutManger(this);
        likeAdapter = new SoybeanVideoLikeAdapter(testMode);
        likeAdapter.setLoadMoreView(new SpaceItemDecoration());
        // Load-more stays off until the first page arrives; VideoListObserver enables it.
        likeAdapter.setEnableLoadMore(false);
        likeAdapter.setOnLoadMoreListener(this, mRvVideo);
        // The adapter asks for the next page when the list comes within two rows of its end.
        likeAdapter.setPreLoadNumber(2);
        mRvVideo.setLayoutManager(layoutManager);
        mRvVideo.setAdapter(likeAdapter);

        // Both views are inflated against the RecyclerView without being attached, so they get its
        // layout params.
        errorView = LayoutInflater.from(context)
                .inflate(R.layout.item_base_quick_empty_view, mRvVideo, false);
        emptyView = LayoutInflater.from(context)
                .inflate(R.layout.item_base_quick_not_data_empoty_view, mRvVideo, false);

        // Both buttons lead to onClick, which resets page to 1 and reloads.
        errorRefreshButton = errorView.findViewById(R.id.btn_error_refresh);
        errorRefreshButton.setOnClickListener(this);
        emptyRefreshButton = emptyView.findViewById(R.id.btn_refresh);
        emptyRefreshButton.setOnClickListener(this);

        ((SimpleItemAnimator) mRvVideo.getItemAnimator()).setSupportsChangeAnimations(false);

        mRvVideo.addOnScrollListener(new ScrollListener());
        mRvVideo.addOnChildAttachStateChangeListener(new AttachStateListener(this));
        mRvVideo.addOnItemTouchListener(new TouchListener(this));
    }

    /**
     * The result goes to LikeObserver together with the position tapped. apiService is already set
     * here because initData always calls loadVideoList first.
     */
    private void requestLike(SoybeanVideoInfo info, final int position) {
        apiService.likeVideo("" + info.getVideoId(), info.getAuthorId(), info.getAuthorName(), StringUtils.format(info.getKeywords()))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new LikeObserver(this, position));
    }

    final void requestFollow(SoybeanVideoInfo info, int position, int type) {
        apiService.followAuthor(info.getAuthorId(), info.getAuthorName(), type)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new FollowObserver(this, position));
    }


/* **************************************************************************
 * 其他方法
 * **************************************************************************
 */

    private void loadVideoList() {
        // The service is created lazily on the first load and reused for every later list, like
        // and follow request.
        if (apiService == null) {
            apiService = ServiceFactory.create(MovieApi2.class);
        }
        // Reads page at call time, so callers set page before calling.
        apiService.loadVideos(videoId, page)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new VideoListObserver(this));
    }

    /**
     * A first-page failure clears the rows and shows emptyView. A later failure marks load-more as
     * failed and steps page back. For example, if page 3 fails, page becomes 2, and the next
     * load-more asks for page 3 again.
     */
    final void onLoadFailed() {
        if (page == 1) {
            likeAdapter.setNewData(null);
            likeAdapter.setEmptyView(emptyView);
        } else {
            likeAdapter.loadMoreFail();
            page--;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadVideoList();
    }

    /**
     * Handles only events tagged with this activity's name. Every row by the same author is
     * updated, so all of that author's follow buttons agree.
     */
    @Subscribe
    public void refreshAttention(MineAttentionEvent event) {
        if (event.getmActivity().equals("SoybeanVideoPlayActivity") && likeAdapter != null) {
            for (int i = 0; i < likeAdapter.getData().size(); i++) {
                // The event carries the author id as a string, so the int id is turned into a
                // string before comparing.
                if (event.getFuid().equals("" + likeAdapter.getData().get(i).getAuthorId())) {
                    likeAdapter.getData().get(i).setFollow(event.isFollow());
                    likeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both refresh buttons reload from the first page, which replaces the whole list.
        switch (v.getId()) {
            case R.id.btn_error_refresh:
                page = 1;
                // 重新加载视频列表
                loadVideoList();
                break;
            case R.id.btn_refresh:
                page = 1;
                // 重新加载视频列表
                loadVideoList();
                break;
        }
    }

    /**
     * Posting lets playback start after the current scroll callback returns. Recording
     * lastPosition first stops the next idle state from restarting the same row.
     */
    private void postPlayCurrent() {
        handler.post(() -> {
            lastPosition = currentPosition;
            playVideoAt(currentPosition);
        });
    }

    /**
     * Walks the attached children in layout order and takes the first one whose content view is
     * 100% visible. Its child index plus the first visible adapter position gives currentPosition.
     * For example, first visible 4 and child 1 fully visible give position 5.
     */
    private void findCenteredItem(RecyclerView recyclerView, int lastVisiblePosition, int firstVisiblePosition, int visibleItemCount) {
        View content;
        for (int i = 0; i < visibleItemCount; i++) {
            if (recyclerView != null) {
                content = recyclerView.getChildAt(i).findViewById(R.id.soybean_content);
                if (content != null) {
                    int percent = ViewUtils.getInstance().getVisiblePercent(content);
                    if (percent == 100) {
                        centeredIndex = i;
                        break;
                    }
                }
            }
        }
        currentPosition = centeredIndex + firstVisiblePosition;
    }

    /**
     * Plays only if the row's view holder is laid out and its video has a non-empty URI. The same
     * index is used for the adapter and for videoList.
     */
    public void playVideoAt(int index) {
        QYJZVideoPlayer vp = null;
        BaseViewHolder holder;
        holder = (BaseViewHolder) mRvVideo.findViewHolderForAdapterPosition(index);
        if (holder != null) {
            vp = holder.getView(R.id.jzvp_player);
            if (vp != null && videoList != null && videoList.size() > 0 &&
                    videoList.get(index) != null && !android.text.TextUtils.isEmpty(videoList.get(index).getVideoUri())) {
                vp.onEvent(101);
                vp.startVideo();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // An exception while pausing the player is logged so it cannot break onPause.
            JZVideoPlayer.goOnPlayOnPause();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and clears the static listener so it stops pointing at this
        // activity. Clearing disposables cancels any video-list request still running.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.setJzUserAction(null);
        disposables.clear();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player does not handle the back press itself.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

/* **************************************************************************
 * 内部类
 * **************************************************************************
 */

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // When scrolling stops, the row found during the scroll starts only if it differs
                // from the one already started.
                case RecyclerView.SCROLL_STATE_IDLE:
                    isScrolling = false;
                    if (lastPosition != currentPosition) {
                        postPlayCurrent();
                    }
                    break;
                // The first drag or fling hides the tease image for good and cancels its pending
                // pulse messages.
                case RecyclerView.SCROLL_STATE_DRAGGING:// 手指按下拖动
                    isScrolling = true;
                    if (mIvTeaseOnce.getVisibility() == View.VISIBLE) {
                        mIvTeaseOnce.setVisibility(View.GONE);
                        teaseHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:// 手指滑动后飞畅
                    isScrolling = true;
                    if (mIvTeaseOnce.getVisibility() == View.VISIBLE) {
                        mIvTeaseOnce.setVisibility(View.GONE);
                        teaseHandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // While scrolling, the fully visible row is re-found on each scroll step. Outside
            // scrolling, the first onScrolled call, such as the one after the first layout, starts
            // row 0.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                visibleItemCount = linearManager.getChildCount();
                if (isScrolling) {
                    findCenteredItem(recyclerView, lastVisiblePosition, firstVisiblePosition, visibleItemCount);
                } else {
                    if (firstLoad) {
                        postPlayCurrent();
                        firstLoad = false;
                    }
                }
            }

            // The tease image is placed at most once, and only after row 0 is laid out and its
            // text view exists; until then each scroll step tries again.
            if (noWifiPlay) {
                return;
            }
            if (teaseShown) {
                return;
            }
            if (mRvVideo == null || likeAdapter == null) {
                return;
            }
            BaseViewHolder holder = (BaseViewHolder) mRvVideo.findViewHolderForAdapterPosition(0);
            if (holder == null) {
                return;
            }
            TextView cont = holder.getView(R.id.tv_tease);
            if (cont == null) {
                return;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvTeaseOnce.getLayoutParams();
            // The right margin puts the image just beside row 0's tease text. The top margin is
            // the height of a 16:9 box as wide as the screen, plus the toolbar, minus 40. For
            // example, width 1080 and toolbar 144 give 607 + 144 - 40 = 711.
            params.rightMargin = cont.getWidth() + 19;
            params.topMargin = DensityUtil.getScreenWidth() * 9 / 16 + mToolbar.getHeight() - 40;
            mIvTeaseOnce.setLayoutParams(params);
            mIvTeaseOnce.setVisibility(View.VISIBLE);
            teaseShown = true;

        }
    }

    /**
     * 消息 489：当前视频播完，列表滚到下一条，停下时由滑动监听播放
     */
    private static class PlayMessageCallback implements Handler.Callback {
        private final WeakReference<SoybeanVideoPlayActivity> activityRef;

        PlayMessageCallback(SoybeanVideoPlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean handleMessage(Message msg) {
            SoybeanVideoPlayActivity activity = activityRef.get();
            // Other message codes return false so they are not consumed here. A weak reference
            // lets the activity be freed while messages are still pending.
            if (activity == null || msg.what != 489 || activity.likeAdapter == null || activity.mRvVideo == null) {
                return false;
            }
            // Counts from the row that was last started, not the one currently in view. On the
            // last row nothing scrolls, so playback stops there.
            int next = activity.lastPosition + 1;
            if (next < activity.likeAdapter.getData().size()) {
                activity.mRvVideo.smoothScrollToPosition(next);
            }
            return true;
        }
    }

    /**
     * 点赞提示图一放一缩地循环：2000 缩回，2001 再放大；拖动列表时停止
     */
    private static class TeaseHandler extends Handler {
        private final WeakReference<SoybeanVideoPlayActivity> activityRef;

        TeaseHandler(SoybeanVideoPlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SoybeanVideoPlayActivity activity = activityRef.get();
            // Ends the pulse loop once the activity is gone or finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == 2000) {
                activity.reverseTeaseAnimation();
            } else if (msg.what == 2001) {
                activity.playTeaseAnimation();
            }
        }
    }

    /**
     * 行移出屏幕时释放其中正在播放的视频
     */
    private static class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

        AttachStateListener(SoybeanVideoPlayActivity activity) {
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Passes the row and the player's view id to the player library's attach hook.
            JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.jzvp_player);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            JZVideoPlayer.onChildViewDetachedFromWindow(view);
        }
    }

    /**
     * 行内点击：封面记下播放位置，头像打开作者页，关注/取消关注，点赞
     */
    private static class TouchListener extends SimpleItemClickListener {
        private final SoybeanVideoPlayActivity activity;

        TouchListener(SoybeanVideoPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Position is the adapter position of the tapped row, so info is that row's data for
            // every branch below.
            SoybeanVideoInfo info = activity.likeAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_video_cover:
                    // Setting both positions to the tapped row means the next idle scroll state
                    // sees no change and does not start it again.
                    activity.currentPosition = position;
                    activity.lastPosition = position;
                    break;
                case R.id.issue_avatar:
                    Intent intent = new Intent(activity, IssueMessageActivity.class);
                    intent.putExtra("mUpId", info.getAuthorId());
                    intent.putExtra("activity", "SoybeanVideoPlayActivity");
                    activity.startActivity(intent);
                    break;
                case R.id.iv_attention:
                    // 1 是关注，2 是取消关注
                    activity.requestFollow(info, position, info.isFollow() ? 2 : 1);
                    break;
                case R.id.ll_tease:
                    // Only a video not yet liked sends a request; the like state is set only in
                    // LikeObserver.
                    if (!info.isLike()) {
                        activity.requestLike(info, position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点赞结果：成功后记为已赞、赞数加一并刷新这一行
     */
    private static class LikeObserver implements Observer<SoybeanChannelResult> {
        private final SoybeanVideoPlayActivity activity;
        private final int position;

        LikeObserver(SoybeanVideoPlayActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SoybeanChannelResult result) {
            // Code 0 counts as success. The position is checked against the current rows before
            // the like flag is set and the count is raised locally by one.
            if (result != null && result.getCode() == 0 && position < activity.likeAdapter.getData().size()) {
                SoybeanVideoInfo info = activity.likeAdapter.getData().get(position);
                info.setLike(true);
                info.setFollownum(info.getFollownum() + 1);
                activity.likeAdapter.notifyItemChanged(position);
            } else {
                ToastUtil.show("点赞失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            activity.logger.error(e);
            ToastUtil.show("点赞失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 关注结果：按服务器返回的状态通知各页面（本页的 refreshAttention 更新同一作者的所有行）
     */
    private static class FollowObserver implements Observer<FollowBloggerResult> {
        private final SoybeanVideoPlayActivity activity;
        private final int position;

        FollowObserver(SoybeanVideoPlayActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        /**
         * Failure covers a null result, a non-zero code, missing data or a position past the
         * current rows.
         */
        @Override
        public void onNext(FollowBloggerResult result) {
            if (result == null || result.getCode() != 0 || result.getData() == null
                    || position >= activity.likeAdapter.getData().size()) {
                ToastUtil.show("操作失败");
                return;
            }
            // The follow state comes from the server's is_followed value (1 means followed), not
            // from the type that was sent. The rows change only when refreshAttention receives the
            // posted event.
            boolean followed = result.getData().getIs_followed() == 1;
            ToastUtil.show(followed ? "关注成功" : "取消关注");
            int authorId = activity.likeAdapter.getData().get(position).getAuthorId();
            EventBus.getDefault().post(new MineAttentionEvent(authorId + "", followed, "SoybeanVideoPlayActivity"));
        }

        @Override
        public void onError(Throwable e) {
            activity.logger.error(e);
            ToastUtil.show("操作失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 推荐列表：第一页替换并打开加载更多，后面的页追加；没有更多时结束加载，失败交给 onLoadFailed
     */
    private static class VideoListObserver implements Observer<SoybeanHomeResult> {
        private final SoybeanVideoPlayActivity activity;

        VideoListObserver(SoybeanVideoPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only list requests are added to disposables, which onDestroy clears.
            activity.disposables.add(d);
        }

        @Override
        public void onNext(SoybeanHomeResult result) {
            // A non-zero status is handled like a network error.
            if (result == null || result.getStatus() != 0) {
                activity.onLoadFailed();
                return;
            }
            List<SoybeanVideoInfo> videos = result.getVideoInfos();
            // An empty first page shows emptyView. An empty later page ends paging, and passing
            // false keeps the end-of-list view shown.
            if (videos == null || videos.isEmpty()) {
                if (activity.page == 1) {
                    activity.likeAdapter.setNewData(null);
                    activity.likeAdapter.setEmptyView(activity.emptyView);
                } else {
                    activity.likeAdapter.loadMoreEnd(false);
                }
                return;
            }
            // The first page replaces videoList and the adapter rows and then turns load-more on.
            // Later pages are appended to both, so indexes stay aligned for playVideoAt.
            if (activity.page == 1) {
                activity.videoList.clear();
                activity.videoList.addAll(videos);
                activity.likeAdapter.setNewData(videos);
                activity.likeAdapter.setEnableLoadMore(true);
            } else {
                activity.videoList.addAll(videos);
                activity.likeAdapter.addData(videos);
                activity.likeAdapter.loadMoreComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            activity.logger.error(e);
            activity.onLoadFailed();
        }

        @Override
        public void onComplete() {
        }
    }
}
