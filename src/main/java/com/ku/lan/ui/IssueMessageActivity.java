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
import com.ku.lan.bean.event.MineAttentionEvent;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.ui.adapter.IssueMessageAdapter;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.LoginUtil;
import com.ku.lan.widget.SpaceItemDecoration;
import com.ku.lan.widget.SpecialFragmentRefresh;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Author homepage: a profile header, a paged video list, pull-to-refresh and load-more.
 */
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
    boolean isFollowed;
    private View loadingView;
    private int upId;
    IssueMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View headerView;
    View emptyView;
    private MovieApi2 apiService;
    private Button errorRefreshBtn;
    SelectableRoundedImageView avatarView;
    TextView nickNameView;
    TextView describeView;
    TextView soybeanNumView;
    TextView fansView;
    TextView videoNumView;
    ImageView followBtn;
    String sourceActivity = "";
    /**
     * Pages are 1-based. Refresh and error retry reset the page to 1, and load-more increments it.
     */
    int pageIndex = 1;
    static AppLogger logger = new AppLogger(IssueMessageActivity.class);

    @Override
    protected void initData() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // The swipe-back edge is half the screen width, for example 540 px on a 1080 px screen.
        getSwipeBackLayout().setEdgeSize(DensityUtil.getScreenWidth() / 2);
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        sourceActivity = getIntent().getStringExtra("activity");
        // Defaults to 0 when the extra is missing, and that 0 is sent as-is to getAuthorVideos.
        upId = getIntent().getIntExtra("mUpId", 0);
        initRefresh();
        initRecyclerView();
        // initApi must run before loadData, which dereferences apiService.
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
        // Inflated against mRvIssue for layout params but not attached, because the adapter places
        // these views.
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
        adapter.ʻ((List) null);
        adapter.ʽ(loadingView);
        adapter.setOnLoadMoreListener(this, mRvIssue);
        adapter.ˊ(2);
        adapter.ʼ(headerView);
        adapter.ʻ(new SpaceItemDecoration());
        adapter.ʼ(false);

        mRvIssue.ʻ(new ScrollListener(this));
    }

    /**
     * 监听滑动距离
     */
    private void addScrollListener() {
        // Half of 150 dp minus half of 48 dp. If dp2px returns 300 and 96, from is 150 - 48 = 102.
        float from = DensityUtil.dp2px(appContext, 150.0F) / 2.0F - DensityUtil.dp2px(appContext, 48.0F) / 2.0F;
        mRvIssue.ʻ(new ScrollOffsetListener(this, from));
    }

    private void addScrollTracker() {
        mRvIssue.ʻ(new ScrollTracker(this));
    }

    public int computeScrollDistance() {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvIssue.getLayoutManager();
        final int firstVisiblePosition = linearLayoutManager.י();//获取第一个可见项的位置
        final View view = linearLayoutManager.ʽ(firstVisiblePosition);//根据position获取view
        int itemHeight = view.getHeight();
        int first = view.getTop();

        // Assumes every item is as tall as the first visible one. Position 3, height 200 and top
        // -50 give 600 + 50 = 650.
        int position = firstVisiblePosition * itemHeight;
        return position - first;
    }

    /**
     * 初始化网络
     */
    private void initApi() {
        // Created once; later calls reuse the same service.
        if (apiService == null) {
            apiService = ServiceFactory.create(MovieApi2.class);
        }
    }

    private void loadData() {
        apiService.getAuthorVideos(upId, pageIndex)
                .ʼ(IoScheduler.getInstance())
                .ʻ(MainThreadScheduler.getInstance())
                .ʼ(new LoadDataSubscriber(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_message;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_error_refresh:
                // Retry restarts from the first page.
                pageIndex = 1;
                loadData();
                break;
            case R.id.iv_recommend_issues:
                if (LoginUtil.isLoggedIn()) {
                    return;
                }
                // isFollowed picks the request type, 2 to unfollow and 1 to follow. Only a follow
                // is reported to statistics.
                if (isFollowed) {
                    followAuthor(authorId, authorName, 2);
                } else {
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
            pageIndex = 1;
            loadData();
        }
    }

    private void followAuthor(int id, String name, int followType) {
        apiService.followAuthor(id, name, followType)
                .ʼ(IoScheduler.getInstance())
                .ʻ(MainThreadScheduler.getInstance())
                .ʼ(new FollowSubscriber(this, id));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void refreshAttention(MineAttentionEvent event) {
        // Only events from "SpecialFragment" change the button. The null check covers events that
        // arrive before initRecyclerView has found followBtn.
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
        // The index advances before the request, so the next load asks for the following page.
        pageIndex++;
        loadData();
    }
}
