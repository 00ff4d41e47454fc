/*
 * Shows one channel's video library as a three-column grid filtered by genre, area and time, with
 * paging, pull-to-refresh and ad rows. onCreate reads the filters from the intent, picks the
 * channel's ad settings, loads the filter cards from the local store and requests page 1. The
 * filters are drawn twice: as the list's first row and as a top bar that opens from the info bar.
 * FilterClickListener keeps both copies in step before reloading. Each request bumps
 * depotRequestSeq so that only the newest reply is applied.
 */
package com.ku.lan.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.js.movie.AdsApi;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.depot.Card;
import com.ku.lan.bean.depot.DpCard;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.bean.subject.SjList;
import com.ku.lan.bean.subject.SjVideo;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.RecImageView;
import com.ku.lan.widget.XRecycleView;
import com.ku.lan.widget.YJPercentRelativeLayout;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.umeng.message.PushAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VideoDepotActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, XRecycleView.LoadMoreListener {
    @BindView(R.id.tv_web_title)
    TextView mTitleView;
    @BindView(R.id.depot_recycle_view)
    XRecycleView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.depot_tab_menu)
    LinearLayout mMenuLayout;
    @BindView(R.id.menu_info_layout)
    RelativeLayout mMenuInfoLayout;
    @BindView(R.id.menu_info_text)
    TextView mMenuInfo;
    @BindView(R.id.depot_tab_genres_scroll)
    HorizontalScrollView mGenresMenuRecycle;
    @BindView(R.id.depot_tab_area_scroll)
    HorizontalScrollView mAreaMenuRecycle;
    @BindView(R.id.depot_tab_time_scroll)
    HorizontalScrollView mTimeMenuRecycle;
    @BindView(R.id.depot_time_layout)
    LinearLayout mTimeMenuLayout;
    @BindView(R.id.depot_area_layout)
    LinearLayout mAreaMenuLayout;
    @BindView(R.id.depot_genres_layout)
    LinearLayout mGenresMenuLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingView;
    @BindView(R.id.iv_loading)
    ImageView mLaodImg;
    @BindView(R.id.tv_loading_name)
    TextView mLoadText;

    /**
     * Holds the rows shown in the grid: the menu row first, then videos and ads, then the footer.
     */
    DepotAdapter depotAdapter;
    //片库类型/genresId
    String genresId;
    /**
     * Title of the genre card whose id equals genresId. It is filled when a menu is built or a
     * genre is tapped, and menuInfo shows "全部" while it is null.
     */
    String selectedGenresTitle;
    /**
     * Compared with card titles. It defaults to "全部" when the intent value is empty.
     */
    String selectedArea;
    /**
     * Compared with card titles. It defaults to "全部" when the intent value is empty.
     */
    String selectedTime;
    //影视类型
    int categoryId;
    /**
     * Lets populateMenus skip one scroll pass after a refresh. onRefresh clears it.
     */
    private boolean isMenuScrolled;
    private MovieApi depotApi;
    /**
     * Last page reply that was accepted. While it is null, onLoadMore sends no request and onError
     * shows the retry state.
     */
    SjList pageList;
    /**
     * Filled by DepotResultConsumer and read by both buildMenus and populateMenus.
     */
    List<Card> genresCards = new ArrayList<>();
    List<Card> areaCards = new ArrayList<>();
    List<Card> timeCards = new ArrayList<>();
    //是否加载更多
    boolean isLoadingMore = false;
    //是否是第一页
    boolean isFirstPage = true;
    //是否已没有更多数据可以加载
    boolean noMoreData = false;

    boolean isLoaded = true;
    //当前请求序号, 只处理最新请求的结果
    int depotRequestSeq = 0;
    private String depotTitle;
    /**
     * Ads entry for this channel from the control info. It overrides the channel's default ad ids
     * when rows are created.
     */
    AdsInfo depotAdsInfo;

    /**
     * The *TabViews maps hold items of the in-list menu row, and the *MenuViews maps hold items of
     * the top bar. Genres are keyed by card id, area and time by title. FilterClickListener walks
     * both maps of a group so that one tap reselects in both places.
     */
    ConcurrentHashMap<String, TextView> timeTabViews = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, TextView> areaTabViews = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, TextView> genresTabViews = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, TextView> timeMenuViews = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, TextView> areaMenuViews = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, TextView> genresMenuViews = new ConcurrentHashMap<>();
    private Activity activity;
    private String gdtAdId;
    private String baiduAdId;
    ObjectAnimator menuAnimator;
    /**
     * Created by loadAdInfo when an ad row binds. Until then ad clicks open the target without
     * reporting.
     */
    AdsApi adsApi;

    /**
     * The order matters: the filters must be read before initViews starts the card load and before
     * loadDepotPage uses them. The ad ids must also be set before any ad row can be created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_video_depot_layout);
        ButterKnife.bind(this);
        activity = this;
        PushAgent.getInstance(this).onAppStart();
        depotApi = ServiceFactory.create(MovieApi.class);
        // The four filter extras are read only when "genres_key" is present. Otherwise the filters
        // stay null and categoryId stays 0.
        if (getIntent().hasExtra("genres_key")) {
            genresId = getIntent().getStringExtra("genres_key");
            genresId = TextUtils.isEmpty(genresId) ? "0" : genresId;
            selectedArea = getIntent().getStringExtra("area_key");
            selectedArea = TextUtils.isEmpty(selectedArea) ? "全部" : selectedArea;
            selectedTime = getIntent().getStringExtra("time_key");
            selectedTime = TextUtils.isEmpty(selectedTime) ? "全部" : selectedTime;
            categoryId = getIntent().getIntExtra("cid", -1);
            depotTitle = getIntent().getStringExtra("title");
        }
        // State 0 shows the loading animation until DepotDataObserver hides it or switches to the
        // failure state.
        showLoadingState(0);
        initViews();
        initAdsByCategory();
        loadDepotPage(1);
    }

    /**
     * Each of categories 1 to 4 picks its own ads entry plus GDT and Baidu ids. Any other
     * category, or missing control info, leaves all three unset, and onCreateViewHolder then falls
     * back to its defaults.
     */
    private void initAdsByCategory() {
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null) {
            switch (categoryId) {
                case 1:
                    depotAdsInfo = controlInfo.getDepot();
                    gdtAdId = "GDT_MOVIE_POS_ID";
                    baiduAdId = "BAIDU_MOVIE_AD_ID";
                    break;
                case 2:
                    depotAdsInfo = controlInfo.getTvDepot();
                    gdtAdId = "GDT_TV_POS_ID";
                    baiduAdId = "BAIDU_TV_AD_ID";
                    break;
                case 3:
                    depotAdsInfo = controlInfo.getVarietyDepot();
                    gdtAdId = "GDT_VARIETY_POS_ID";
                    baiduAdId = "BAIDU_VARIETY_AD_ID";
                    break;
                case 4:
                    depotAdsInfo = controlInfo.getComicDepot();
                    gdtAdId = "GDT_COMIC_POS_ID";
                    baiduAdId = "BAIDU_COMIC_AD_ID";
                    break;
            }
        }
    }

    @OnClick({R.id.iv_find, R.id.tool_bar_arrow, R.id.menu_info_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_info_layout:
                if (mMenuLayout.getVisibility() == View.INVISIBLE) {
                    mMenuLayout.setVisibility(View.VISIBLE);
                    view.setVisibility(View.INVISIBLE);
                    ObjectAnimator animator = ObjectAnimator
                            .ofFloat(mMenuLayout, "translationY",
                                    -mMenuLayout.getMeasuredHeight(), 0f);
                    animator.setDuration(300).setInterpolator(new FastOutSlowInInterpolator());
                    animator.start();
                }
                break;
            case R.id.tool_bar_arrow:
                this.finish();
                break;
            case R.id.iv_find:
                Intent find = new Intent(this, SearchActivity.class);
                startActivity(find);
                break;
        }
    }

    /**
     * State 0 shows loading, 1 shows no network and 2 shows load failed. The view stays visible in
     * every state until hideLoadingView runs.
     */
    private void showLoadingState(int viewState) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            switch (viewState) {
                case 0:
                    // The frame animation starts only when the image's background is an
                    // AnimationDrawable. States 1 and 2 replace that background with a static 48
                    // dp icon.
                    Drawable drawable = mLaodImg.getBackground();
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable mAnimationDrawable = (AnimationDrawable) drawable;
                        mAnimationDrawable.start();
                    }
                    mLoadText.setText("数据加载中...");
                    break;
                case 1:
                    mLaodImg.setBackgroundResource(R.drawable.img_empty_no_network);
                    mLaodImg.getLayoutParams().width = DensityUtil.dp2px(this, 48);
                    mLaodImg.getLayoutParams().height = DensityUtil.dp2px(this, 48);
                    mLaodImg.requestLayout();
                    mLoadText.setText("网络链接不可用...");
                    break;
                case 2:
                    mLaodImg.setBackgroundResource(R.drawable.img_empty_no_video);
                    mLaodImg.getLayoutParams().width = DensityUtil.dp2px(this, 48);
                    mLaodImg.getLayoutParams().height = DensityUtil.dp2px(this, 48);
                    mLaodImg.requestLayout();
                    mLoadText.setText("数据加载失败,点击重试...");
                    break;

            }
        }
    }

    /**
     * INVISIBLE keeps the loading view's layout space, so the layout around it does not shift.
     */
    final void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The counter is bumped before the observer is constructed, so the observer records this
     * request's number. The request runs on the IO scheduler and the reply is delivered on the
     * main thread.
     */
    private void loadDepotPage(int page) {
        if (depotApi != null) {
            depotRequestSeq++;
            depotApi.fetchDepot(this, genresId, selectedArea, selectedTime, categoryId, page)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new DepotDataObserver(this));
        }

    }


    /**
     * Builds the top bar's three rows from the card lists, appending to whatever the rows already
     * hold. Genre items are tagged with the card id, area and time items with the title.
     * FilterClickListener reads back exactly these tags.
     */
    final void buildMenus() {
        int menuPadding = DensityUtil.dp2px(getBaseContext(), 13);
        int menuMarginVertical = DensityUtil.dp2px(getBaseContext(), 8);
        for (Card card : genresCards) {
            TextView genresItem = new TextView(getBaseContext());
            genresItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            genresItem.setTextColor(Color.BLACK);
            genresItem.setTextSize(14);
            genresItem.setBackground(getResources().getDrawable(R.drawable.ic_depot_menu_selector));
            genresItem.setGravity(Gravity.CENTER);
            ViewCompat.setPaddingRelative(genresItem, menuPadding, menuMarginVertical, menuPadding, menuMarginVertical);
            genresItem.setTag(R.id.genres_key, card.getId());
            genresItem.setText(card.getTitle());
            genresItem.setOnClickListener(new GenresTabClickListener(this));
            // The item that matches the current filter starts selected. After its first layout it
            // is scrolled to the left edge of its bar, because getLeft is only meaningful once the
            // item has been laid out.
            if (card.getId().equals(genresId)) {
                genresItem.setSelected(true);
                selectedGenresTitle = card.getTitle();
                genresItem.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new GenresTabScrollListener(this, genresItem));
            }
            // Registered so that a tap in either menu can reselect the item here.
            genresMenuViews.put(card.getId(), genresItem);
            mGenresMenuLayout.addView(genresItem);
        }

        for (Card card : areaCards) {
            TextView areaItem = new TextView(getBaseContext());
            areaItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            areaItem.setTextColor(Color.BLACK);
            areaItem.setTextSize(14);
            areaItem.setBackground(getResources().getDrawable(R.drawable.ic_depot_menu_selector));
            areaItem.setGravity(Gravity.CENTER);
            ViewCompat.setPaddingRelative(areaItem, menuPadding, menuMarginVertical,
                    menuPadding, menuMarginVertical);
            areaItem.setTag(R.id.area_key, card.getTitle());
            areaItem.setText(card.getTitle());
            areaItem.setOnClickListener(new AreaTabClickListener(this));
            if (card.getTitle().equals(selectedArea)) {
                areaItem.setSelected(true);
                areaItem.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new AreaTabScrollListener(this, areaItem));
            }
            areaMenuViews.put(card.getTitle(), areaItem);
            mAreaMenuLayout.addView(areaItem);
        }


        for (Card card : timeCards) {
            TextView timeItem = new TextView(getBaseContext());
            timeItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            timeItem.setTextColor(Color.BLACK);
            timeItem.setTextSize(14);
            timeItem.setBackground(getResources().getDrawable(R.drawable.ic_depot_menu_selector));
            timeItem.setGravity(Gravity.CENTER);
            ViewCompat.setPaddingRelative(timeItem, menuPadding, menuMarginVertical,
                    menuPadding, menuMarginVertical);
            timeItem.setTag(R.id.time_key, card.getTitle());
            timeItem.setText(card.getTitle());
            timeItem.setOnClickListener(new TimeTabClickListener(this));
            if (card.getTitle().equals(selectedTime)) {
                timeItem.setSelected(true);
                timeItem.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new TimeTabScrollListener(this, timeItem));
            }
            timeMenuViews.put(card.getTitle(), timeItem);
            mTimeMenuLayout.addView(timeItem);
        }
    }


    private void initViews() {
        if (!TextUtils.isEmpty(depotTitle)) {
            // The title gets "片库" appended only when the intent supplied a title.
            mTitleView.setText(depotTitle + "片库");
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        depotAdapter = new DepotAdapter();
        recyclerView.setLoadMoreListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid has three columns. GridSpanSizeLookup widens the non-video rows to the full
        // width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        // The adapter is set after the layout manager because onAttachedToRecyclerView casts the
        // layout manager to GridLayoutManager.
        recyclerView.setAdapter(depotAdapter);

        //开始获取datas的emiter
        Flowable.create(new DepotFlowableSource(this), BackpressureStrategy.ERROR)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new DepotResultConsumer(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            ToastUtil.show(getBaseContext(), "网络未连接");
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        isMenuScrolled = false;
        noMoreData = false;
        isFirstPage = true;
        recyclerView.setLoadMore(false);
        loadDepotPage(1);

    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            ToastUtil.show(getBaseContext(), "网络未连接");
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        if (isLoadingMore || noMoreData || recyclerView == null) {
            return;
        }
        isLoadingMore = true;
        recyclerView.setLoadMore(true);
        if (pageList != null) {
            loadDepotPage(pageList.getCurrent_page() + 1);
        }
    }

    /**
     * Position 0 is always the menu row (type 1) and the last position is the footer (type 2).
     * Videos (type 0) and ads fill the range between them.
     */
    class DepotAdapter extends RecyclerView.Adapter {
        private List<SjVideo> videos = new ArrayList<>();

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The cast requires the RecyclerView to use a GridLayoutManager before the adapter is
            // attached.
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridSpanSizeLookup(this, manager));
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    holder = new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item_depot_video,
                            parent, false));
                    break;
                case 1:
                    holder = new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video_depot_menu,
                            parent, false));
                    break;
                case 2:
                    holder = new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.acivity_video_depot_more,
                            parent, false));
                    break;
                case 107:
                    // Inflating without a parent means the layout root's own layout_ attributes
                    // are not applied.
                    View adsLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_ads,
                            null);
                    holder = new AdsHolder(adsLayout);
                    break;
                case 108:
                    // The banner row has a fixed 64 dp height and a white background. The banner
                    // itself is centred inside it.
                    RelativeLayout frameLayout = new RelativeLayout(getBaseContext());
                    frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(getBaseContext(), 64)));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    frameLayout.setBackgroundColor(Color.WHITE);
                    // The GDT id comes from the ads entry whenever one exists, even if it is
                    // empty, and falls back to the default id when empty. So the per-channel id
                    // from initAdsByCategory survives only when depotAdsInfo is null.
                    if (depotAdsInfo != null) {
                        gdtAdId = depotAdsInfo.getGdtID();
                    }
                    if (StringUtils.isEmpty(gdtAdId)) {
                        gdtAdId = "GDT_DEFAULT_POS_ID";
                    }
                    BannerView bannerView = new BannerView(activity, ADSize.BANNER,
                            "GDT_APP_ID",
                            gdtAdId);
                    bannerView.setId(R.id.gdt_banner);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    bannerView.setLayoutParams(layoutParams);
                    // A 2 dp padding gives 2 dp on the sides and 8 dp above and below the banner.
                    int padding = DensityUtil.dp2px(activity, 2);
                    ViewCompat.setPaddingRelative(frameLayout, padding, padding * 4, padding, padding * 4);
                    frameLayout.addView(bannerView);
                    holder = new GDTBanner(frameLayout);
                    break;
                case 109:
                    // The Baidu row is an empty 64 dp container. Its id comes from the ads entry
                    // when that id is non-empty, otherwise from the default.
                    RelativeLayout relativeLayout = new RelativeLayout(getBaseContext());
                    relativeLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(getBaseContext(), 64)));
                    if (depotAdsInfo != null && !StringUtils.isEmpty(depotAdsInfo.getBaiduID())) {
                        baiduAdId = depotAdsInfo.getBaiduID();
                    } else {
                        baiduAdId = "BAIDU_DEFAULT_AD_ID";
                    }
                    holder = new BaiduBannerHolder(relativeLayout);
                    break;

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MenuHolder) {
                ((MenuHolder) holder).populateMenus();
            } else if (holder instanceof VideoHolder) {
                ((VideoHolder) holder).bindVideo(videos.get(position));
            } else if (holder instanceof AdsHolder) {
                ((AdsHolder) holder).bind(videos.get(position));
            }
        }


        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public int getItemViewType(int position) {
            int itemType;
            SjVideo sjVideo = videos.get(position);
            if (sjVideo != null) {
                switch (sjVideo.getType()) {
                    case 107:
                        // 广告按来源区分: 107 自有广告, 108 广点通横幅, 109 百度横幅
                        switch (sjVideo.getAdsFrom()) {
                            case 0:
                            case 1:
                                itemType = sjVideo.getPid() > 0 ? 107 : 109;
                                break;
                            case 3:
                                itemType = 109;
                                break;
                            default:
                                itemType = 108;
                                break;
                        }
                        break;
                    default:
                        itemType = sjVideo.getType();
                        break;

                }
            } else {
                itemType = super.getItemViewType(position);
            }


            return itemType;
        }

        public void updateVideos(List<SjVideo> datas) {
            // A null list changes nothing. On the first page, for example, 20 videos give 22 rows.
            if (datas != null) {
                if (isFirstPage) {
                    // 首项为菜单, 末项为加载更多
                    videos.clear();
                    videos.add(new SjVideo(1));
                    videos.addAll(datas);
                    videos.add(new SjVideo(2));
                    notifyDataSetChanged();
                } else {
                    // A later page is added only while a load-more is outstanding, and it is
                    // inserted just before the footer. With 22 rows, start is 21: the new videos
                    // take positions 21 onward and the footer moves to the end.
                    if (isLoadingMore) {
                        int start = videos.size() - 1;
                        videos.addAll(start, datas);
                        notifyItemRangeInserted(start, datas.size());
                    }
                }
            }
        }

        /**
         * The in-list copy of the filter menu. It stores its items in the *TabViews maps and
         * scrolls its own scroll views.
         */
        class MenuHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.depot_tab_genres_scroll)
            HorizontalScrollView mGenresScrollLayout;
            @BindView(R.id.depot_tab_area_scroll)
            HorizontalScrollView mAreaScrollLayout;
            @BindView(R.id.depot_tab_time_scroll)
            HorizontalScrollView mTimeScrollLayout;
            @BindView(R.id.depot_genres_layout)
            LinearLayout mGenresLayout;
            @BindView(R.id.depot_area_layout)
            LinearLayout mAreaLayout;
            @BindView(R.id.depot_time_layout)
            LinearLayout mTimeLayout;
            /**
             * Tracked per holder, so a newly created menu holder builds its items again.
             */
            boolean menuPopulated = false;

            public MenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The first bind builds the items. The first rebind after isMenuScrolled is cleared
             * only sets the flag again. Later rebinds scroll each row so that the selected item is
             * at the left edge.
             */
            private void populateMenus() {
                int menuPadding = DensityUtil.dp2px(getBaseContext(), 13);
                int menuMarginVertical = DensityUtil.dp2px(getBaseContext(), 8);
                if (!menuPopulated) {
                    menuPopulated = true;
                } else {
                    if (isMenuScrolled) {
                        if (genresTabViews.containsKey(genresId)) {
                            // The item is already laid out at this point, so getLeft gives its
                            // real offset in the row.
                            mGenresScrollLayout.scrollTo(genresTabViews.get(genresId).getLeft(), 0);
                        }
                        if (areaTabViews.containsKey(selectedArea)) {
                            mAreaScrollLayout.scrollTo(areaTabViews.get(selectedArea).getLeft(), 0);
                        }
                        if (timeTabViews.containsKey(selectedTime)) {
                            mTimeScrollLayout.scrollTo(timeTabViews.get(selectedTime).getLeft(), 0);
                        }
                    } else {
                        isMenuScrolled = true;
                        return;
                    }

                    return;
                }

                // Same construction as buildMenus, but tapping goes through the Menu listeners.
                // Selection scrolls this holder's scroll views.
                for (Card card : genresCards) {
                    TextView genresItem = new TextView(getBaseContext());
                    genresItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    genresItem.setTextColor(Color.BLACK);
                    genresItem.setTextSize(14);
                    genresItem.setBackground(getResources().getDrawable(R.drawable.ic_depot_menu_selector));
                    genresItem.setGravity(Gravity.CENTER);
                    ViewCompat.setPaddingRelative(genresItem, menuPadding, menuMarginVertical, menuPadding, menuMarginVertical);
                    genresItem.setTag(R.id.genres_key, card.getId());
                    genresItem.setText(card.getTitle());
                    genresItem.setOnClickListener(new GenresMenuClickListener(this));
                    if (card.getId().equals(genresId)) {
                        genresItem.setSelected(true);
                        selectedGenresTitle = card.getTitle();
                        genresItem.getViewTreeObserver().addOnGlobalLayoutListener(new GenresMenuScrollListener(this, genresItem));
                    }
                    // Genre items are keyed by id, so FilterClickListener can find them with the
                    // same key it stores in genresId.
                    genresTabViews.put(card.getId(), genresItem);
                    mGenresLayout.addView(genresItem);
                }

                for (Card card : areaCards) {
                    TextView areaItem = new TextView(getBaseContext());
                    areaItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    areaItem.setTextColor(Color.BLACK);
                    areaItem.setTextSize(14);
                    areaItem.setBackground(getResources().getDrawable(R.drawable.ic_depot_menu_selector));
                    areaItem.setGravity(Gravity.CENTER);
                    ViewCompat.setPaddingRelative(areaItem, menuPadding, menuMarginVertical, menuPadding, menuMarginVertical);
                    areaItem.setTag(R.id.area_key, card.getTitle());
                    areaItem.setText(card.getTitle());
                    areaItem.setOnClickListener(new AreaMenuClickListener(this));
                    if (card.getTitle().equals(selectedArea)) {
                        areaItem.setSelected(true);
                        areaItem.getViewTreeObserver().addOnGlobalLayoutListener(new AreaMenuScrollListener(this, areaItem));
                    }
                    areaTabViews.put(card.getTitle(), areaItem);
                    mAreaLayout.addView(areaItem);
                }


                for (Card card : timeCards) {
                    TextView timeItem = new TextView(getBaseContext());
                    timeItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    timeItem.setTextColor(Color.BLACK);
                    timeItem.setTextSize(14);
                    timeItem.setBackground(getResources().getDrawable(R.drawable.ic_depot_menu_selector));
                    timeItem.setGravity(Gravity.CENTER);
                    ViewCompat.setPaddingRelative(timeItem, menuPadding, menuMarginVertical, menuPadding, menuMarginVertical);
                    timeItem.setTag(R.id.time_key, card.getTitle());
                    timeItem.setText(card.getTitle());
                    timeItem.setOnClickListener(new TimeMenuClickListener(this));
                    if (card.getTitle().equals(selectedTime)) {
                        timeItem.setSelected(true);
                        timeItem.getViewTreeObserver().addOnGlobalLayoutListener(new TimeMenuScrollListener(this, timeItem));
                    }
                    timeTabViews.put(card.getTitle(), timeItem);
                    mTimeLayout.addView(timeItem);
                }
            }

        }

        class VideoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fg_rec_content_title1)
            TextView mTitle;
            @BindView(R.id.subject_detail_sub_tittle)
            TextView mSubTitle;
            @BindView(R.id.fg_rec_content_img1)
            RecImageView mImg;
            SjVideo video;

            public VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The listener reads holder.video at tap time, so a recycled holder opens whatever
                // video it was last bound to.
                itemView.setOnClickListener(new VideoItemClickListener(this, DepotAdapter.this));
            }

            private void bindVideo(SjVideo video) {
                // Stored even when null, so a tap on a holder bound to null opens nothing.
                this.video = video;
                if (video != null) {
                    mTitle.setText(video.getTitle());
                    mSubTitle.setText(video.getSub_title());
                    mImg.setReadText(video.getQuality(), video.getScore());
                    // Glide loads the poster with a cross-fade into the custom image view.
                    Glide.with(getBaseContext()).load(video.getImg_url()).crossFade().into(mImg);
                }
            }
        }

        /**
         * The footer row at the end of the list. It only displays its layout and needs no binding.
         */
        class LoadMoreHolder extends RecyclerView.ViewHolder {
            public LoadMoreHolder(View itemView) {
                super(itemView);
            }
        }

        class AdsHolder extends RecyclerView.ViewHolder {
            /**
             * Set by bind and read by OnClick. Until the first bind, taps do nothing.
             */
            private SjVideo adsVideo;
            @BindView(R.id.rec_item_ads_view)
            ImageView mAdsView;
            @BindView(R.id.rec_ads_layout)
            YJPercentRelativeLayout percentRelativeLayout;

            public AdsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.rec_item_ads_view)
            void OnClick(View view) {
                if (adsVideo != null) {
                    String adsGp = adsVideo.getAdsGp();
                    if (TextUtils.isEmpty(adsGp)) {
                        return;
                    }
                    int imgId = adsVideo.getAdsImgId();
                    String adsUrl = adsVideo.getAdsUrl();
                    if (imgId > 0 && !TextUtils.isEmpty(adsUrl)) {
                        if (adsApi != null) {
                            adsApi.reportClick(adsGp, imgId, adsVideo.getAdsFrom());
                        }
                        AppUtils.handleAdClick(adsUrl, adsVideo.getAdDownloadUrl());
                    }
                }

            }

            public void bind(SjVideo adsVideo) {
                // Each bind fetches the ad again for the row's pid, sent as a string, and source.
                // A null entry keeps the previous ad.
                if (adsVideo != null) {
                    this.adsVideo = adsVideo;
                    loadAdInfo(String.valueOf(adsVideo.getPid()), adsVideo.getAdsFrom(), new AdsResultCallback(this, adsVideo));
                }

            }
        }

        /**
         * Empty container for a Baidu row. Nothing is attached to it when it is created or bound.
         */
        class BaiduBannerHolder extends RecyclerView.ViewHolder {

            public BaiduBannerHolder(View itemView) {
                super(itemView);
            }
        }

        class GDTBanner extends RecyclerView.ViewHolder {
            @BindView(R.id.gdt_banner)
            BannerView bannerView;

            /**
             * The banner is requested once, when the holder is created. Rebinding a recycled
             * holder keeps the banner it already loaded.
             */
            public GDTBanner(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                bannerView.setRefresh(10);
                bannerView.loadAD();
            }
        }
    }


    /**
     * Creates a fresh AdsApi on every call and keeps it in the field for AdsHolder click
     * reporting. The fetch runs on the IO scheduler and the observer receives the result on the
     * main thread.
     */
    private void loadAdInfo(String pid, int adsFrom, Observer<PhAdResult> observer) {
        adsApi = ServiceFactory.create(AdsApi.class);
        adsApi.fetchAdInfo(pid, adsFrom)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
    }

    /**
     * A page of the depot: the first page rebuilds the list, later ones are appended. The last
     * page ends load-more. An error before any page shows the retry state.
     */
    static class DepotDataObserver implements Observer<SjList> {
        private final VideoDepotActivity activity;
        private final int seq;

        DepotDataObserver(VideoDepotActivity activity) {
            this.activity = activity;
            // Read right after loadDepotPage has incremented the counter, so this is the number of
            // the request being observed.
            this.seq = activity.depotRequestSeq;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SjList list) {
            // A reply from an older request is dropped, so it cannot overwrite the list for newer
            // filters or pages.
            if (seq != activity.depotRequestSeq) {
                return;
            }
            if (activity.swipeRefreshLayout != null) {
                activity.swipeRefreshLayout.setRefreshing(false);
            }
            if (list == null) {
                // A null reply takes the error path, so it also stops the refresh spinner and the
                // load-more state.
                onError(new IllegalStateException("empty depot page"));
                return;
            }
            activity.pageList = list;
            // For example, current_page 5 with last_page 5 marks the end, and no further load-more
            // request is sent.
            activity.noMoreData = list.getCurrent_page() >= list.getLast_page();
            // A missing list becomes empty, so the first page still gets its menu row and footer.
            activity.depotAdapter.updateVideos(list.getList() != null ? list.getList() : new ArrayList<SjVideo>());
            // Cleared only after updateVideos, so the first reply replaces the list and every
            // later one appends.
            activity.isFirstPage = false;
            activity.isLoadingMore = false;
            if (activity.recyclerView != null) {
                activity.recyclerView.setLoadMore(false);
            }
            activity.hideLoadingView();
        }

        @Override
        public void onError(Throwable e) {
            // Every error is logged, including errors from requests that have been superseded.
            ErrorLogger.log(e);
            if (seq != activity.depotRequestSeq) {
                return;
            }
            if (activity.swipeRefreshLayout != null) {
                activity.swipeRefreshLayout.setRefreshing(false);
            }
            activity.isLoadingMore = false;
            if (activity.recyclerView != null) {
                activity.recyclerView.setLoadMore(false);
            }
            // The retry state appears only when no page has ever arrived. Later failures leave the
            // existing list on screen.
            if (activity.pageList == null) {
                activity.showLoadingState(2);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * A tap on a filter item: a new choice selects it in both menus and reloads from page 1. type
     * 0 is genres (keyed by card id), 1 area and 2 time (keyed by title).
     */
    static class FilterClickListener implements View.OnClickListener {
        private final VideoDepotActivity activity;
        private final int type;

        FilterClickListener(VideoDepotActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            VideoDepotActivity a = activity;
            // Picks the tag key that matches how buildMenus and populateMenus tagged this group.
            Object tag = v.getTag(type == 0 ? R.id.genres_key : type == 1 ? R.id.area_key : R.id.time_key);
            if (tag == null) {
                return;
            }
            String key = tag.toString();
            if (type == 0) {
                // Tapping the filter that is already chosen neither reselects nor reloads.
                if (key.equals(a.genresId)) {
                    return;
                }
                a.genresId = key;
                // The genre title is taken from the tapped item's text, because the tag holds only
                // the id.
                a.selectedGenresTitle = ((TextView) v).getText().toString();
                // Updating both maps keeps the top bar and the list row showing the same choice.
                select(a.genresMenuViews, key);
                select(a.genresTabViews, key);
            } else if (type == 1) {
                if (key.equals(a.selectedArea)) {
                    return;
                }
                a.selectedArea = key;
                select(a.areaMenuViews, key);
                select(a.areaTabViews, key);
            } else {
                if (key.equals(a.selectedTime)) {
                    return;
                }
                a.selectedTime = key;
                select(a.timeMenuViews, key);
                select(a.timeTabViews, key);
            }
            a.mMenuInfo.setText(menuInfo(a));
            // The reset makes page 1 replace the list. Bumping the request number drops any
            // load-more reply still pending.
            a.isFirstPage = true;
            a.noMoreData = false;
            a.isLoadingMore = false;
            a.recyclerView.setLoadMore(false);
            a.loadDepotPage(1);
        }

        /**
         * Exactly the item under key is selected and all others are cleared. If the key is absent,
         * nothing is left selected.
         */
        private static void select(ConcurrentHashMap<String, TextView> views, String key) {
            for (java.util.Map.Entry<String, TextView> entry : views.entrySet()) {
                entry.getValue().setSelected(entry.getKey().equals(key));
            }
        }
    }

    /**
     * A null value shows as "全部". For example, no genre title with area "全部" and time "全部" gives
     * "全部 · 全部 · 全部".
     */
    static String menuInfo(VideoDepotActivity a) {
        return (a.selectedGenresTitle != null ? a.selectedGenresTitle : "全部") + " · "
                + (a.selectedArea != null ? a.selectedArea : "全部") + " · "
                + (a.selectedTime != null ? a.selectedTime : "全部");
    }

    /**
     * Tap handlers for top-bar items; the number passed picks the filter group.
     */
    static class GenresTabClickListener extends FilterClickListener {
        GenresTabClickListener(VideoDepotActivity activity) {
            super(activity, 0);
        }
    }

    static class AreaTabClickListener extends FilterClickListener {
        AreaTabClickListener(VideoDepotActivity activity) {
            super(activity, 1);
        }
    }

    static class TimeTabClickListener extends FilterClickListener {
        TimeTabClickListener(VideoDepotActivity activity) {
            super(activity, 2);
        }
    }

    /**
     * Once the selected item has been laid out, its scroll view scrolls it to the left edge;
     * this runs once.
     */
    static class SelectedItemScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final HorizontalScrollView scrollView;
        private final View item;

        SelectedItemScrollListener(HorizontalScrollView scrollView, View item) {
            this.scrollView = scrollView;
            this.item = item;
        }

        @Override
        public void onGlobalLayout() {
            // Removing itself first makes the scroll run on the first layout pass only. Without
            // this, later layouts would keep snapping the row back.
            item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (scrollView != null) {
                scrollView.scrollTo(item.getLeft(), 0);
            }
        }
    }

    /**
     * Scrolls the top bar's rows, not those of the in-list menu.
     */
    static class GenresTabScrollListener extends SelectedItemScrollListener {
        GenresTabScrollListener(VideoDepotActivity activity, View item) {
            super(activity.mGenresMenuRecycle, item);
        }
    }

    static class AreaTabScrollListener extends SelectedItemScrollListener {
        AreaTabScrollListener(VideoDepotActivity activity, View item) {
            super(activity.mAreaMenuRecycle, item);
        }
    }

    static class TimeTabScrollListener extends SelectedItemScrollListener {
        TimeTabScrollListener(VideoDepotActivity activity, View item) {
            super(activity.mTimeMenuRecycle, item);
        }
    }

    /**
     * Tap handlers for the in-list menu row. They act on the outer activity, the same way the
     * top-bar handlers do.
     */
    class GenresMenuClickListener extends FilterClickListener {
        GenresMenuClickListener(DepotAdapter.MenuHolder holder) {
            super(VideoDepotActivity.this, 0);
        }
    }

    class AreaMenuClickListener extends FilterClickListener {
        AreaMenuClickListener(DepotAdapter.MenuHolder holder) {
            super(VideoDepotActivity.this, 1);
        }
    }

    class TimeMenuClickListener extends FilterClickListener {
        TimeMenuClickListener(DepotAdapter.MenuHolder holder) {
            super(VideoDepotActivity.this, 2);
        }
    }

    /**
     * Scrolls the menu holder's own scroll views once the selected item is laid out.
     */
    static class GenresMenuScrollListener extends SelectedItemScrollListener {
        GenresMenuScrollListener(DepotAdapter.MenuHolder holder, View item) {
            super(holder.mGenresScrollLayout, item);
        }
    }

    static class AreaMenuScrollListener extends SelectedItemScrollListener {
        AreaMenuScrollListener(DepotAdapter.MenuHolder holder, View item) {
            super(holder.mAreaScrollLayout, item);
        }
    }

    static class TimeMenuScrollListener extends SelectedItemScrollListener {
        TimeMenuScrollListener(DepotAdapter.MenuHolder holder, View item) {
            super(holder.mTimeScrollLayout, item);
        }
    }

    /**
     * While the menu row is on screen neither the top menu nor the info bar shows. Once it has
     * scrolled away the info bar names the chosen filters; scrolling hides an opened top menu
     * again.
     */
    static class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        private final VideoDepotActivity activity;

        RecyclerScrollListener(VideoDepotActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Position 0 is the menu row; -1 means no row is shown. In both cases the list's own
            // menu is usable, so both bars stay hidden.
            if (manager.findFirstVisibleItemPosition() <= 0) {
                activity.mMenuLayout.setVisibility(View.INVISIBLE);
                activity.mMenuInfoLayout.setVisibility(View.INVISIBLE);
            } else if (activity.mMenuLayout.getVisibility() != View.VISIBLE || dy != 0) {
                activity.mMenuLayout.setVisibility(View.INVISIBLE);
                activity.mMenuInfo.setText(menuInfo(activity));
                activity.mMenuInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads this channel's three groups of filter cards from the local store.
     */
    static class DepotFlowableSource implements FlowableOnSubscribe<DpCard> {
        /**
         * Runs on the IO scheduler. It emits a single DpCard and then completes.
         */
        private final VideoDepotActivity activity;

        DepotFlowableSource(VideoDepotActivity activity) {
            this.activity = activity;
        }

        @Override
        public void subscribe(FlowableEmitter<DpCard> emitter) {
            DpCard dpCard = new DpCard();
            // Group 0 holds genres, 1 holds areas and 2 holds times, all loaded for this
            // activity's categoryId.
            dpCard.setGenres(CardHelp.HELP.loadCards(activity.categoryId, 0));
            dpCard.setArea(CardHelp.HELP.loadCards(activity.categoryId, 1));
            dpCard.setTime(CardHelp.HELP.loadCards(activity.categoryId, 2));
            emitter.onNext(dpCard);
            emitter.onComplete();
        }
    }

    /**
     * Fills the filter lists, builds the top menu and rebinds the menu row.
     */
    static class DepotResultConsumer implements Consumer<DpCard> {
        /**
         * Runs on the main thread once the card load finishes.
         */
        private final VideoDepotActivity activity;

        DepotResultConsumer(VideoDepotActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(DpCard dpCard) {
            // The lists are cleared before refilling, so each group ends up holding only this
            // load's cards.
            activity.genresCards.clear();
            activity.genresCards.addAll(dpCard.getGenres());
            activity.areaCards.clear();
            activity.areaCards.addAll(dpCard.getArea());
            activity.timeCards.clear();
            activity.timeCards.addAll(dpCard.getTime());
            activity.buildMenus();
            activity.mMenuInfo.setText(menuInfo(activity));
            // A menu row already bound while the card lists were empty is bound again so it can
            // use the new cards.
            if (activity.depotAdapter.getItemCount() > 0) {
                activity.depotAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * The menu row, the footer and the ad rows take the full width; videos one of three spans.
     */
    static class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final DepotAdapter adapter;
        private final GridLayoutManager manager;

        GridSpanSizeLookup(DepotAdapter adapter, GridLayoutManager manager) {
            this.adapter = adapter;
            this.manager = manager;
        }

        @Override
        public int getSpanSize(int position) {
            // Only type 0 takes one span; every other type takes all of the GridLayoutManager's
            // spans. With 3 spans, a video is one third of the width and a menu, footer or ad row
            // fills the width.
            return adapter.getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
        }
    }

    /**
     * Opens the tapped video.
     */
    static class VideoItemClickListener implements View.OnClickListener {
        private final DepotAdapter.VideoHolder holder;

        VideoItemClickListener(DepotAdapter.VideoHolder holder, DepotAdapter adapter) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The video id and episode index are sent as strings. The index is at least 1, so an
            // index of 0 is sent as "1".
            if (holder.video != null) {
                Intent intent = new Intent(v.getContext(), VideoDesActivity.class);
                intent.putExtra("id", "" + holder.video.getId());
                intent.putExtra("index", "" + Math.max(1, holder.video.getIndex()));
                v.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Copies the fetched ad into the row, so a click uses it, and shows its image.
     */
    static class AdsResultCallback extends SubjectDetailActivity.AdsObserver {
        /**
         * Binds the result into the holder's ad image view, together with the row's entry.
         */
        AdsResultCallback(DepotAdapter.AdsHolder holder, SjVideo adsVideo) {
            super(holder.mAdsView, adsVideo);
        }
    }
}
