/*
 * Author home page: shows one author's header (avatar, nickname, follow button) above a paged list
 * of that author's videos, fetched by an author id taken from an intent extra. Pages load through
 * loadData, which reads the shared pageIndex; refresh and retry reset it to 1, load-more
 * increments it, and LoadDataSubscriber applies or rolls back the result on the main thread. The
 * first page's first video supplies the author fields that the follow button sends back to the
 * server, and follow changes are broadcast over EventBus. Three scroll listeners pause image
 * loading during flings, toggle the top-bar avatar and name, and report exposure.
 */
package com.ku.lan.ui;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coder.mario.nested.refresh.NestedRefreshLayout;
import com.joooonho.SelectableRoundedImageView;
import com.js.movie.MainThreadScheduler;
import com.js.movie.IoScheduler;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.base.SwipeBackActivity;
import com.ku.lan.bean.FollowBloggerResult;
import com.ku.lan.bean.SoybeanHomeResult;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.bean.event.MineAttentionEvent;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.ui.adapter.IssueMessageAdapter;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.LoginUtil;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.SpaceItemDecoration;
import com.ku.lan.widget.SpecialFragmentRefresh;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IssueMessageActivity extends SwipeBackActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_issue_video_list)
    RecyclerView mRvIssue;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.iv_content_avatar)
    SelectableRoundedImageView mIvContentAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvIssueNickName;
    @BindView(R.id.nested_refresh)
    NestedRefreshLayout mNestedRefresh;
    @BindView(R.id.tv_show_hint)
    TextView mTvShowHint;
    boolean isLoading;
    int authorId;
    String authorName;
    /**
     * Set from the first page and from each follow response; decides whether a tap follows or
     * unfollows.
     */
    boolean isFollowed;
    private View loadingView;
    private int upId;
    IssueMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View headerView;
    View emptyView;
    private MovieApi2 apiService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Button errorRefreshBtn;
    SelectableRoundedImageView avatarView;
    TextView nickNameView;
    TextView describeView;
    TextView soybeanNumView;
    TextView fansView;
    TextView videoNumView;
    ImageView followBtn;
    /**
     * Passed through in MineAttentionEvent; replaced by the intent extra, which is null when the
     * extra is absent.
     */
    String sourceActivity = "";
    /**
     * 1-based page number shared by loadData and both subscriber callbacks; it must hold the page
     * in flight when the response arrives.
     */
    int pageIndex = 1;
    static AppLogger logger = new AppLogger(IssueMessageActivity.class);

    @Override
    protected void initData() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // Swipe-back edge size is half the screen width, so a swipe starting anywhere in that band
        // can close the page.
        getSwipeBackLayout().setEdgeSize(DensityUtil.getScreenWidth() / 2);
        sourceActivity = getIntent().getStringExtra("activity");
        // A missing extra falls back to id 0, which is still sent to the server.
        upId = getIntent().getIntExtra("mUpId", 0);
        initRefresh();
        initRecyclerView();
        // The API must exist before loadData, so this order matters.
        initApi();
        loadData();
        addScrollListener();
        addScrollTracker();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("soybean_version", AppConfig.soybeanVersion);
        MobclickAgent.onEvent(AppContext.getInstance(), "soybean_soya_author_homepage_show", hashMap);
    }

    private void initRefresh() {
        mNestedRefresh.setRefreshLoad(new SpecialFragmentRefresh(activity));
        mNestedRefresh.setStartListener(new RefreshListener());
        mNestedRefresh.setDuration(0L);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new IssueMessageAdapter();
        mRvIssue.setLayoutManager(layoutManager);
        headerView = LayoutInflater.from(activity).inflate(R.layout.activity_issue_message_head, mRvIssue, false);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.item_base_quick_empty_view, mRvIssue, false);
        loadingView = LayoutInflater.from(activity).inflate(R.layout.item_base_quick_loading_view, mRvIssue, false);
        errorRefreshBtn = (Button) emptyView.findViewById(R.id.btn_error_refresh);
        errorRefreshBtn.setOnClickListener(this);

        avatarView = (SelectableRoundedImageView) headerView.findViewById(R.id.sriv_issues_avatar);
        nickNameView = (TextView) headerView.findViewById(R.id.tv_issues_nick_name);
        describeView = (TextView) headerView.findViewById(R.id.tv_issue_describe);
        soybeanNumView = (TextView) headerView.findViewById(R.id.tv_issues_soybean_num);
        fansView = (TextView) headerView.findViewById(R.id.tv_issues_fans);
        videoNumView = (TextView) headerView.findViewById(R.id.tv_issues_video_num);
        followBtn = (ImageView) headerView.findViewById(R.id.iv_recommend_issues);
        followBtn.setOnClickListener(this);
        //自定义数字字体
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "font/dinalternate_bold_type_face.ttf");
        nickNameView.setTypeface(mTypeFace);
        fansView.setTypeface(mTypeFace);
        videoNumView.setTypeface(mTypeFace);

        mRvIssue.setAdapter(adapter);
        ((SimpleItemAnimator) mRvIssue.getItemAnimator()).setSupportsChangeAnimations(false);
        // Until the first page arrives the list is empty and shows the loading view as its empty
        // view; LoadDataSubscriber swaps in the error view if page 1 fails or is empty.
        adapter.setNewData((List) null);
        adapter.setEmptyView(loadingView);
        adapter.setOnLoadMoreListener(this, mRvIssue);
        adapter.openLoadAnimation(2);
        // The header counts as an adapter position, so position-to-data mapping elsewhere must
        // subtract getHeaderLayoutCount.
        adapter.addHeaderView(headerView);
        adapter.setLoadMoreView(new SpaceItemDecoration());
        adapter.isFirstOnly(false);

        mRvIssue.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * 监听滑动距离
     */
    private void addScrollListener() {
        // Threshold is half of 150 dp minus half of 48 dp, i.e. 51 dp; at a density of 3 that is
        // 225 - 72 = 153 px.
        float from = DensityUtil.dp2px(appContext, 150.0F) / 2.0F - DensityUtil.dp2px(appContext, 48.0F) / 2.0F;
        mRvIssue.addOnScrollListener(new ScrollOffsetListener(this, from));
    }

    private void addScrollTracker() {
        mRvIssue.addOnScrollListener(new ScrollTracker(this));
    }

    /**
     * Estimates scroll offset as first visible position times that row's height minus its top, so
     * it assumes every row has the first row's height. Example: position 0 with top -60 gives 60;
     * position 2, height 300, top -40 gives 640. Needs at least one visible child, or
     * findViewByPosition has no view to measure.
     */
    public int computeScrollDistance() {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvIssue.getLayoutManager();
        final int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();//获取第一个可见项的位置
        final View view = linearLayoutManager.findViewByPosition(firstVisiblePosition);//根据position获取view
        int itemHeight = view.getHeight();
        int first = view.getTop();

        int position = firstVisiblePosition * itemHeight;
        return position - first;
    }

    /**
     * 初始化网络
     */
    private void initApi() {
        if (apiService == null) {
            apiService = ServiceFactory.create(MovieApi2.class);
        }
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread, so the subscriber may touch
     * views directly.
     */
    private void loadData() {
        apiService.getAuthorVideos(upId, pageIndex)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(new LoadDataSubscriber(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_message;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_error_refresh:
                // Retry from the error view always restarts at page 1.
                pageIndex = 1;
                loadData();
                break;
            case R.id.iv_recommend_issues:
                // When intercept returns true the tap is consumed without a request.
                if (LoginUtil.intercept()) {
                    return;
                }
                if (isFollowed) {
                    followAuthor(authorId, authorName, 2);
                } else {
                    // Only follow clicks are reported to the statistics manager, not unfollows.
                    SoybeanStatisticsManager.getInstance().reportAttentionClick(authorId +"");
                    followAuthor(authorId, authorName, 1);//1是关注，2是取消关注
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tool_bar_arrow)
    public void onBack(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_arrow:
                finish();
            default:
                break;
        }
    }

    private class RefreshListener implements NestedRefreshLayout.OnStartListener {
        @Override
        public void onRefresh() {
            // Pull-to-refresh discards loaded pages by restarting at page 1; the response replaces
            // the list.
            pageIndex = 1;
            loadData();
        }
    }

    private void followAuthor(int id, String name, int followType) {
        apiService.followAuthor(id, name, followType)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(new FollowSubscriber(this, id));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing pending page loads before super keeps their callbacks from running against a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Subscribe
    public void refreshAttention(MineAttentionEvent event) {
        // Only events tagged SpecialFragment change the icon; other sources are ignored here.
        if (event.getmActivity().equals("SpecialFragment")) {
            if (followBtn != null) {
                if (event.isFollow()) {
                    followBtn.setImageResource(R.drawable.icon_user_follow_already);
                } else {
                    followBtn.setImageResource(R.drawable.icon_user_follow);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; on failure LoadDataSubscriber steps it back, so a failed
        // page 3 returns pageIndex to 2 and the next load-more asks for 3 again.
        pageIndex++;
        loadData();
    }

    /**
     * 作者视频分页：第一页替换列表并填好头部（头像、昵称、关注状态），后面的页追加；
     * 第一页失败显示可重试的错误页，后面的页失败则回退页码
     */
    private static class LoadDataSubscriber implements Observer<SoybeanHomeResult> {
        private final IssueMessageActivity activity;

        LoadDataSubscriber(IssueMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Added to the container so onDestroy can cancel the request.
            activity.disposables.add(d);
        }

        @Override
        public void onNext(SoybeanHomeResult result) {
            // Stopped first so the refresh spinner ends on every branch, including errors.
            activity.mNestedRefresh.finishRefresh();
            if (result == null || result.getStatus() != 0) {
                // A non-zero or missing status is handled exactly like a network error, including
                // page rollback.
                onError(new IllegalStateException("status " + (result == null ? "null" : result.getStatus())));
                return;
            }
            List<SoybeanVideoInfo> videos = result.getVideoInfos();
            if (videos == null || videos.isEmpty()) {
                if (activity.pageIndex == 1) {
                    activity.adapter.setNewData(null);
                    activity.adapter.setEmptyView(activity.emptyView);
                } else {
                    // An empty later page marks the end of the list instead of failing.
                    activity.adapter.loadMoreEnd(false);
                }
                return;
            }
            if (activity.pageIndex == 1) {
                // The first video carries the author fields, so only page 1 refreshes the header.
                activity.showAuthor(videos.get(0));
                activity.adapter.setNewData(videos);
            } else {
                activity.adapter.addData(videos);
                activity.adapter.loadMoreComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            logger.error(e);
            activity.mNestedRefresh.finishRefresh();
            if (activity.pageIndex == 1) {
                // On page 1 the list is cleared and the empty view with its retry button is shown.
                activity.adapter.setNewData(null);
                activity.adapter.setEmptyView(activity.emptyView);
            } else {
                activity.adapter.loadMoreFail();
                activity.pageIndex--;
            }
        }

        @Override
        public void onComplete() {
        }
    }

    final void showAuthor(SoybeanVideoInfo info) {
        authorId = info.getAuthorId();
        authorName = info.getAuthorName();
        isFollowed = info.isFollow();
        Glide.with(appContext).load(info.getAuthorIcon()).into(avatarView);
        Glide.with(appContext).load(info.getAuthorIcon()).into(mIvContentAvatar);
        nickNameView.setText(authorName);
        mTvIssueNickName.setText(authorName);
        // The icon follows the server-reported state, so it matches isFollowed used by the next
        // tap.
        followBtn.setImageResource(isFollowed ? R.drawable.icon_user_follow_already : R.drawable.icon_user_follow);
    }

    /**
     * 关注结果：更新按钮并通知打开本页的页面
     */
    private static class FollowSubscriber implements Observer<FollowBloggerResult> {
        private final IssueMessageActivity activity;
        private final int id;

        FollowSubscriber(IssueMessageActivity activity, int id) {
            this.activity = activity;
            this.id = id;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(FollowBloggerResult result) {
            // Any non-zero code or missing data counts as failure and leaves isFollowed unchanged.
            if (result == null || result.getCode() != 0 || result.getData() == null) {
                ToastUtil.show("操作失败");
                return;
            }
            // The new state comes from the server's is_followed value of 1, not from flipping the
            // local flag.
            activity.isFollowed = result.getData().getIs_followed() == 1;
            ToastUtil.show(activity.isFollowed ? "关注成功" : "取消关注");
            activity.followBtn.setImageResource(activity.isFollowed ? R.drawable.icon_user_follow_already : R.drawable.icon_user_follow);
            // The event carries the author id as a string together with sourceActivity, the intent
            // extra naming the opening page.
            EventBus.getDefault().post(new MineAttentionEvent(id + "", activity.isFollowed, activity.sourceActivity));
        }

        @Override
        public void onError(Throwable e) {
            logger.error(e);
            ToastUtil.show("操作失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 快速滑动时暂停图片加载，停下或拖动时恢复
     */
    private static class ScrollListener extends RecyclerView.OnScrollListener {
        private final IssueMessageActivity activity;

        ScrollListener(IssueMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // SETTLING is a fling; any other state, idle or dragging, resumes loading.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                Glide.with(activity.appContext).pauseRequests();
            } else {
                Glide.with(activity.appContext).resumeRequests();
            }
        }
    }

    /**
     * 头部滑过 from 之后，顶栏显示作者头像和昵称，之前隐藏
     */
    private static class ScrollOffsetListener extends RecyclerView.OnScrollListener {
        private final IssueMessageActivity activity;
        private final float from;

        ScrollOffsetListener(IssueMessageActivity activity, float from) {
            this.activity = activity;
            this.from = from;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Without a child computeScrollDistance has no view to measure, so the update is
            // skipped.
            if (recyclerView.getChildCount() == 0) {
                return;
            }
            // At or past the threshold the top-bar avatar and name appear; below it they are
            // INVISIBLE, which keeps their layout space.
            int visibility = activity.computeScrollDistance() >= from ? View.VISIBLE : View.INVISIBLE;
            activity.mIvContentAvatar.setVisibility(visibility);
            activity.mTvIssueNickName.setVisibility(visibility);
        }
    }

    /**
     * 列表停下时把完整露出的视频记为曝光
     */
    private static class ScrollTracker extends RecyclerView.OnScrollListener {
        private final IssueMessageActivity activity;

        ScrollTracker(IssueMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            LinearLayoutManager manager = activity.layoutManager;
            int headers = activity.adapter.getHeaderLayoutCount();
            List<SoybeanVideoInfo> data = activity.adapter.getData();
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, and
            // the i >= 0 test then ends the loop at once.
            for (int i = manager.findFirstCompletelyVisibleItemPosition(); i >= 0
                    && i <= manager.findLastCompletelyVisibleItemPosition(); i++) {
                // Adapter positions include the header, so with one header positions 1 to 3 map to
                // data 0 to 2, while position 0 maps to -1 and is skipped, as are footer positions
                // past the data.
                int index = i - headers;
                if (index >= 0 && index < data.size()) {
                    SoybeanStatisticsManager.getInstance().addExposureInfo(data.get(index));
                }
            }
        }
    }
}
