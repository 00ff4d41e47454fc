/*
 * Shows one recommendation page as a vertical list of boxes: banner carousel, tool rows, vertical
 * and horizontal video grids, a "more" entry and ad slots. Arguments read in onCreate pick the
 * category or subject; initViews builds the list and may show disk-cached cards at once.
 * refreshData is triggered by becoming visible, resuming, pull-to-refresh or a retry tap. It
 * requests cards, and a map step on the io thread inserts a tool box and the ads configured in
 * ControlInfo. CardObserver then hands the boxes to RecRecycleAdapter on the main thread. The
 * adapter maps each box type to a holder, and 360 ad exposure state is written by Ad360Listener
 * and read on scroll by checkAdExposure.
 */
package com.ku.lan.ui.fragment.nav;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ak.android.engine.nav.NativeAd;
import com.android.volley.Cache;
import com.bumptech.glide.Glide;
import com.js.movie.AdapterWrapper;
import com.js.movie.AdsApi;
import com.js.movie.AdsApi2;
import com.js.movie.AdsEventSource;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.CardBean;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.MAdsInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.ToolBean;
import com.ku.lan.bean.depot.DKey;
import com.ku.lan.db.bean.BoxInfo;
import com.ku.lan.db.bean.ButtonInfo;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.db.bean.VideoInfo;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.manager.AdManager;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.ManMovieActivity;
import com.ku.lan.ui.SortActivity;
import com.ku.lan.ui.SubjectActivity;
import com.ku.lan.ui.SubjectDetailActivity;
import com.ku.lan.ui.TVActivity;
import com.ku.lan.ui.VideoDepotActivity;
import com.ku.lan.ui.VideoDesActivity;
import com.ku.lan.ui.VipActivity;
import com.ku.lan.ui.WebActivity;
import com.ku.lan.ui.fragment.BaseFragment;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.util.ViewUtils;
import com.ku.lan.widget.RecImageView;
import com.ku.lan.widget.YJPercentRelativeLayout;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * desc:首页-推荐页
 */
public class HomeRecFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by the fragment and its static nested observers and listeners to log exposure checks,
     * request timing and failures at debug level.
     */
    static AppLogger LOG = new AppLogger(HomeRecFragment.class);
    /**
     * The list holding every box; initViews gives it a vertical LinearLayoutManager, a divider
     * decoration, the wrapped adapter and the exposure scroll listener.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.fg_home_rec_recycle_view)
    RecyclerView mRecyclerView;
    /**
     * This fragment is its refresh listener; its spinner is stopped by refreshData when offline
     * and by CardObserver on both success and failure.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.fg_rec_home_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Made visible in initViews and hidden once cached or fetched boxes reach the adapter; tapping
     * it retries through OnClick, and CardObserver only writes its error text while it is still
     * visible.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    /**
     * Text inside the loading layout; starts as the loading message and is switched to the network
     * error message by refreshData when offline or by CardObserver.showError.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.tv_loading_name)
    TextView mErrorText;
    /**
     * Its background is started as a frame animation in initViews, but only when that background
     * really is an AnimationDrawable.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;

    /**
     * The inner adapter, kept apart from the AdapterWrapper set on the list so that
     * loadCachedCards and CardObserver can push boxes into it; both check it for null.
     */
    RecRecycleAdapter adapter;
    /**
     * The "cid" argument; 0 marks the main recommend page, the only one that reads the disk cache,
     * and it decides whether the inserted tool box is "tool" (0) or "dp_tool" (non-zero).
     */
    int categoryId;
    /**
     * The "sj_type" argument; when non-empty, cards come from getSubjectCards, the cache is
     * skipped, no tool box is inserted, ads come from ControlInfo by this key, and a value
     * containing "vip" switches note icons and logs an analytics event.
     */
    String subjectType;

    /**
     * 区块标题，更多区块下使用
     */
    String sectionTitle;
    /**
     * pageTitle comes from the "title" argument and is passed on as the "title" extra whenever a
     * VideoDepotActivity is opened from this page.
     */
    private String pageTitle, pageUrl;
    //页面类型，更多按钮跳转用
    private String cardType;
    /**
     * Saved in onAttach so that Glide loads, network checks and analytics events made from holders
     * and click handlers have a Context.
     */
    Context context;
    /**
     * 上一次请求的时间戳
     */
    long lastTs;
    /**
     * The "position" argument; it indexes controlInfo.getMainPage(), so this page gets main-page
     * ads only when position is less than that list's size.
     */
    private int position;
    /**
     * 广告请求
     */
    AdsApi adService;
    /**
     * Recreated on every requestCards call; it serves both the category request and the subject
     * request.
     */
    private AdsEventSource cardService;
    /**
     * Set true by refreshData and by setUserVisibleHint and never reset here, so isDataLoaded
     * reports that a request was started, not that it succeeded, and onResume does not repeat it.
     */
    private boolean hasRequested = false;
    /**
     * True until the first refreshData call; setUserVisibleHint only starts a load while this and
     * the negated hasRequested both allow it.
     */
    private boolean firstLoad = true;
    /**
     * The carousel last created by a BannerHolder constructor; setUserVisibleHint starts its
     * autoplay when the page is shown and stopBanner stops it when hidden.
     */
    private Banner bannerView;
    /**
     * Created in initViews only while still null, so a second initViews call keeps the existing
     * instance.
     */
    private AdsApi2 configService;
    /**
     * Ensures onAdShowed is sent once per full exposure of the 360 ad image; it is cleared when
     * that image falls to 10% visible or less and when Ad360Listener receives a new ad.
     */
    boolean adShown = false;

    /**
     * Stores the context before onCreate and initViews run, because list setup and holders read
     * this field instead of calling getContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Requires an argument bundle, since getArguments() is used without a null check; missing keys
     * give 0 for the ints and null for the strings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("cid");
        sectionTitle = getArguments().getString("b_title");
        pageTitle = getArguments().getString("title");
        pageUrl = getArguments().getString("url");
        cardType = getArguments().getString("type");
        subjectType = getArguments().getString("sj_type");
        position = getArguments().getInt("position");
    }

    /**
     * Order matters here: adService must exist before holders call requestAd, and the adapter must
     * be set before loadCachedCards, because that method only pushes boxes into a non-null
     * adapter.
     */
    @Override
    protected void initViews() {
        // Both requestAd and the ad click handlers check this for null before use, so ad loading
        // and click reporting depend on initViews having run.
        adService = ServiceFactory.create(AdsApi.class);//请求广告相关接口
        mErrorText.setText(getString(R.string.per_load_data));
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Colors the pull-to-refresh spinner; a pull calls onRefresh, which goes through
        // refreshData just like the retry tap.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //加载中动画
        Drawable drawable = mLoadingView.getBackground();
        // The loading image may have a static background, so the animation is started only after
        // the instanceof check.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        if (configService == null) {
            configService = ServiceFactory.create(AdsApi2.class);
        }

        //设置RecycleView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a vertical spacing divider between boxes using the given drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.ic_divider_translate_vectical_8dp));
        mRecyclerView.addItemDecoration(decoration);

        //构造adapter
        adapter = new RecRecycleAdapter();//数据适配器
        // The RecyclerView sees AdapterWrapper, which wraps RecRecycleAdapter; data changes are
        // still made on the inner adapter through setBoxes.
        AdapterWrapper headerAdapter = new AdapterWrapper(adapter);
        mRecyclerView.setAdapter(headerAdapter);//设置适配器
        // Every scroll calls checkAdExposure, which reports the 360 ad once it is fully visible.
        mRecyclerView.addOnScrollListener(new RecScrollListener(this));//设置滚动监听，检测广告曝光
        // Cached boxes, when available, appear before any network request, and a later successful
        // fetch replaces them through setBoxes.
        loadCachedCards();
    }

    /**
     * Walks the attached item views and looks for the 360 ad image in each; its visible percent
     * decides whether to report: 100 reports once and sets adShown, 10 or less clears adShown, and
     * anything between leaves the flag alone. For example, 100 reports, 60 then 100 reports
     * nothing more, and 5 then 100 reports again. It does nothing until Ad360Listener has stored
     * both nativeAd and adView.
     */
    private void checkAdExposure(RecyclerView recyclerView) {
        //如果没有广告，不检测
        if (null == recyclerView || null == nativeAd || adView == null) {
            return;
        }
        // Other layout managers are ignored, so a different manager would silently stop exposure
        // reports.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //仅处理LinearLayoutManager
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // getChildCount counts attached child views, and getChildAt(i) on the RecyclerView
            // walks the same children in layout order.
            int visibleCount = linearLayoutManager.getChildCount();
            for (int i = 0; i < visibleCount; i++) {//遍历可视条目
                View itemView = recyclerView.getChildAt(i);
                // Only holders whose layout has this id return a view, and that id is in the big
                // ad layout shared by the ad holders, so other boxes are skipped.
                View img360Pic = itemView.findViewById(R.id.iv_ad_360_pic);//360广告图片
                if (img360Pic != null) {
                    int visibility = ViewUtils.getInstance().getVisiblePercent(img360Pic);//计算可见性
                    // The gap between 10 and 100 keeps small scrolls around full visibility from
                    // sending repeated show reports.
                    if (visibility == 100 && !adShown) {//如果当前可见，调用一次展示
                        nativeAd.onAdShowed(adView);
                        adShown = true;
                        LOG.debug("show 360 展示");
                    } else if (visibility <= 10) {//如果当前不可见，让他可以第二次调用展示
                        adShown = false;
                        LOG.debug("show 360==0");
                    } else {
                        LOG.debug("show 360==0" + visibility);
                    }
                }
            }
        }
    }

    /**
     * 尝试读取缓存的卡片数据
     */
    private void loadCachedCards() {
        // Only the main recommend page (cid 0, no subject) reads the cache, and only when the
        // app's disk cache exists; subject and category pages always wait for the network.
        if (categoryId != 0 || AppContext.getInstance().getDiskCache() == null || !StringUtils.isEmpty(subjectType)) {
            return;
        }
        // Reads the Volley cache entry stored under this key; its data bytes hold the JSON of a
        // CardBean.
        Cache.Entry entry = AppContext.getInstance().getDiskCache().get("recommend_card_info");
        if (entry != null && entry.data != null) {
            // new String(byte[]) decodes with the platform default charset before Gson parses the
            // CardBean.
            CardBean cardBean = AppContext.getInstance().getGson().fromJson(new String(entry.data), CardBean.class);
            if (cardBean != null) {
                // The cached timestamp becomes the one refreshData sends; it is only assigned
                // here, so without a cache hit it stays 0.
                lastTs = cardBean.getLast_ts();
                List<BoxInfo> boxes = cardBean.getBoxes();
                // A missing or empty box list leaves the loading layout visible, so the page keeps
                // waiting for the network result.
                if (boxes != null && boxes.size() > 0) {
                    // With a section title, a "more" box is appended last, which getItemViewType
                    // maps to 7 and so to MoreHolder; boxes from requestCards are passed on
                    // without this addition.
                    if (!TextUtils.isEmpty(sectionTitle)) {
                        BoxInfo box = new BoxInfo();
                        box.setType("more");
                        boxes.add(box);
                    }
                    // Guards against the views not being bound yet; the cached boxes still reach
                    // the adapter below.
                    if (mLoadingLayout != null) {
                        mLoadingLayout.setVisibility(View.GONE);
                    }
                    if (adapter != null) {
                        adapter.setBoxes(boxes);
                    }
                }
            }
        }
    }

    /**
     * Layout inflated for this fragment; it holds the list, the swipe refresh layout and the
     * loading views bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_rec_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isDataLoaded()) { //MainActivity切换Tab中当前Fragment已显示，数据还没有请求或请求失败
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * 跳转到视频详情
     *
     * @param videoInfo video
     */
    private void openVideo(VideoInfo videoInfo) {
        // A null video is ignored; otherwise the detail page gets both id and index as strings,
        // built by concatenation with an empty string.
        if (videoInfo != null) {
            Intent intent = new Intent(getActivity(), VideoDesActivity.class);
            intent.putExtra("id", "" + videoInfo.getId());
            intent.putExtra("index", "" + videoInfo.getIndex());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // ViewPager中当前可视化Tab,数据还没有加载，刷新
            if (!hasRequested && isResumed() && firstLoad) {
                hasRequested = true;
                refreshData();
            }
            //播放焦点图
            if (bannerView != null) {
                bannerView.startAutoPlay();
            }
            // The analytics event name is "rec_" plus the subject, for example "rec_qqvip", and is
            // only sent for subjects containing "vip".
            if (isResumed() && !TextUtils.isEmpty(subjectType)) {
                //统计点击量
                if (subjectType.contains("vip")) {
                    MobclickAgent.onEvent(getContext(), "rec_" + subjectType);
                }
            }
        } else {
            // Stops the carousel so it does not keep auto-scrolling while the page is off screen.
            stopBanner();
        }
    }

    @OnClick({R.id.ll_loading})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_loading:
                if (!NetworkUtil.isConnected(context)) {
                    ToastUtil.show(getContext(), "请检查网络链接");
                    return;
                }
                refreshData();
                break;
        }
    }

    /**
     * The 360 ad object stored by Ad360Listener; together with adView it enables checkAdExposure,
     * and a newer ad replaces it.
     */
    NativeAd nativeAd;
    /**
     * The 360 image view of the GDTBanner holder that loaded the ad; its visible percent decides
     * when nativeAd.onAdShowed is called.
     */
    View adView;

    /**
     * 刷新数据
     * <p>
     * 如果没网停止刷新并显示没网信息
     */
    @SuppressWarnings("WeakerAccess")
    public void refreshData() {
        // Both flags are set before the network check, so even an offline attempt counts as
        // requested; after that only a pull or the retry tap starts another request.
        firstLoad = false;
        hasRequested = true;
        if (NetworkUtil.isConnected(getContext())) {
            // Category pages send lastTs, while subject pages ignore it in requestCards.
            requestCards(lastTs);
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The check is on the loading layout but the error message is written into mErrorText
            // inside it; both views are bound from the same layout.
            if (mLoadingLayout != null) {
                mErrorText.setText(getString(R.string.network_error_pop));
            }
            ToastUtil.show(getContext(), "无法访问网络，请检查网络链接");
        }
    }

    /**
     * Null-safe because bannerView is only set once a BannerHolder has been created.
     */
    private void stopBanner() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    /**
     * 检查数据是否加载
     */
    public boolean isDataLoaded() {
        // True as soon as refreshData or setUserVisibleHint has started a request, whether or not
        // it succeeded.
        return hasRequested;
    }

    /**
     * 请求卡片内容
     *
     * @param timeStamp 上次请求时间戳
     */
    @SuppressWarnings("WeakerAccess")
    private void requestCards(final long timeStamp) {
        // A fresh service instance per request; nothing here keeps or cancels the previous one.
        cardService = ServiceFactory.create(AdsEventSource.class);
        Observable<CardBean> cardBeanObservable;
        // Stays 0 on the subject path, and CardObserver only logs elapsed time when this is
        // positive, so only category requests are timed.
        long startTime = 0;//请求开始时间

        // An empty subject means the category card request with cid and timestamp; otherwise the
        // subject card request, which takes only the subject key.
        if (TextUtils.isEmpty(subjectType)) {
            startTime = System.currentTimeMillis();
            cardBeanObservable = cardService.getCards(getContext(), categoryId, timeStamp);
        } else {
            cardBeanObservable = cardService.getSubjectCards(getContext(), subjectType);
        }
        // subscribeOn puts the request and this map step on the io scheduler; observeOn moves only
        // the result delivery to CardObserver onto the main thread.
        cardBeanObservable
                .map(card -> {
                    // A null card or null box list passes through unchanged, and CardObserver then
                    // shows the error text.
                    if (card != null && card.getBoxes() != null) {
                        List<BoxInfo> boxes = card.getBoxes();
                        // The subject list becomes a tool box at index 1, right after the first
                        // box; boxes.add(1, …) needs at least one box already present.
                        if (card.getSubject() != null && card.getSubject().size() > 0) {
                            BoxInfo boxInfo = new BoxInfo();
                            // Subject pages never get the tool box; cid 0 gives the five-slot
                            // ToolHolder ("tool") and any other cid the DepotToolHolder row
                            // ("dp_tool").
                            if (TextUtils.isEmpty(subjectType)) {
                                if (categoryId != 0) {
                                    boxInfo.setType("dp_tool");
                                } else {
                                    boxInfo.setType("tool");
                                }
                                boxInfo.tools = card.getSubject();
                                boxes.add(1, boxInfo);
                            }
                        }
                        //推荐页下不同子页的广告插入
                        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
                        if (controlInfo != null) {
                            if (!TextUtils.isEmpty(subjectType)) {
                                MAdsInfo adsInfo = null;
                                // Each known subject key selects its own ad set; an unknown key
                                // leaves adsInfo null, so that page gets no ads.
                                switch (subjectType) {

                                    case "man":
                                        adsInfo = controlInfo.getMan();
                                        break;
                                    case "wuye":
                                        adsInfo = controlInfo.getWuye();
                                        break;
                                    case "oumei":
                                        adsInfo = controlInfo.getOumei();
                                        break;
                                    case "wangju":
                                        adsInfo = controlInfo.getWangju();
                                        break;
                                    case "qqvip":
                                        adsInfo = controlInfo.getTxVip();
                                        break;
                                    case "ykvip":
                                        adsInfo = controlInfo.getYoukuVip();
                                        break;
                                    case "iqyvip":
                                        adsInfo = controlInfo.getIqyiVip();
                                        break;
                                    case "mgvip":
                                        adsInfo = controlInfo.getMguoVip();
                                        break;
                                }
                                if (adsInfo != null) {
                                    // c_ads become slides inside the first banner box, while i_ads
                                    // become separate ad boxes between the list's other boxes.
                                    List<AdsInfo> c_ads = adsInfo.getC_ads();//banner 广告
                                    List<AdsInfo> i_ads = adsInfo.getI_ads();//列表流广告
                                    if (c_ads != null) {
                                        insertBannerAds(boxes, c_ads);//插入banner广告
                                    }
                                    if (i_ads != null) {//插入列表流广告
                                        insertListAds(boxes, i_ads);
                                    }
                                }
                            } else {//首页推荐广告
                                // The main-page ad list holds one entry per recommend page, and
                                // the page's position argument chooses its entry.
                                List<MAdsInfo> ads = controlInfo.getMainPage();
                                if (ads != null && position < ads.size()) {
                                    // position picks this page's entry.
                                    MAdsInfo adsInfo = ads.get(position);
                                    if (adsInfo != null) {
                                        List<AdsInfo> c_ads = adsInfo.getC_ads();//banner 广告
                                        List<AdsInfo> i_ads = adsInfo.getI_ads();
                                        if (c_ads != null) {
                                            insertBannerAds(boxes, c_ads);//插入banner广告
                                        }
                                        if (i_ads != null) {
                                            insertListAds(boxes, i_ads); //插入列表流广告
                                        }
                                        // Runs after insertBannerAds, so index 2 counts the banner
                                        // ads already placed. With fewer than two videos in the
                                        // first box nothing is inserted. The entry uses source 3,
                                        // which BannerHolder opens in WebActivity on click.
                                        insertBannerAd(boxes, "http://www.baidu.com",
                                                "http://pic6.nipic.com/20100319/2572038_133115059677_2.jpg");
                                    }
                                }
                            }
                        }
                    }
                    // The same card object is returned after its box lists have been changed in
                    // place.
                    return card;
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new CardObserver(this, startTime));

    }

    /**
     * 广告请求公用方法
     */
    private void requestAd(String pid, int from, Observer<PhAdResult> subscriber) {
        // With no service the request is dropped and the observer is never called, so the ad keeps
        // its placeholder image.
        if (null == adService) {
            return;
        }
        // The ad is fetched on the io scheduler and the observer runs on the main thread, where it
        // may touch views.
        adService.getAd(pid, from).subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same network check and request as the retry tap.
        refreshData();
    }

    /**
     * 插入banner广告
     */
    private void insertBannerAds(List<BoxInfo> boxes, List<AdsInfo> ads) {
        // Sorting by ascending location is required, because realLocation below builds on the
        // previous insertion index; the list is sorted in place.
        Collections.sort(ads, new BannerAdComparator(this));//列表排序
        // Needs at least one box; ads are only placed when the first box is the banner.
        BoxInfo boxInfo = boxes.get(0);//获取首个区块
        if ("banner".equals(boxInfo.getType())) {//必须是banner
            List<VideoInfo> videos = boxInfo.getVideos();

            int lastLocation = 0;
            int countOffset = 0;
            //确定插入banner位置
            for (int i = 0; i < ads.size(); i++) {
                AdsInfo adsInfo = ads.get(i);
                int localtion = adsInfo.getLocation();
                int offset = i == 0 ? 0 : 1;
                // Each later ad lands at the previous insertion index plus the gap in locations
                // plus 1 for the slide already inserted, so locations count original videos. With
                // 5 videos and ads at 1 and 3, the first goes to index 1 and the second to
                // 1+(3-1)+1=4, which puts it just before the original video 3.
                int realLocation = countOffset + (localtion - lastLocation) + offset;
                // The strict less-than never appends an ad after the last slide, and a skipped ad
                // leaves lastLocation and countOffset unchanged for the next one.
                if (realLocation < videos.size()) {
                    //构建广告VideoInfo
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setType("ads");
                    // The location string serves as this slide's image path, and displayImage
                    // finds a slide by indexOf on these paths, so ads with different locations
                    // stay distinguishable.
                    videoInfo.setPic(String.valueOf(localtion));
                    //广告信息
                    videoInfo.setPid(adsInfo.getPid());
                    videoInfo.setBaiduId(adsInfo.getBaiduID());
                    videoInfo.setGdtId(adsInfo.getGdtID());
                    videoInfo.setAdsType(adsInfo.getType());
                    videoInfo.setShow_time(adsInfo.getShowTime());
                    videoInfo.setFrom(adsInfo.getFrom());
                    // The slide is inserted inside the banner box's own video list, shifting the
                    // later videos one place right.
                    videos.add(realLocation, videoInfo);
                    lastLocation = localtion;
                    countOffset = realLocation;
                }
            }
        }
    }

    /**
     * 自定义banner位置
     *
     * @param adsImgUrl 点击跳转链接
     * @param pic       图片地址
     */
    private void insertBannerAd(List<BoxInfo> boxes, String adsImgUrl, String pic) {
        // Needs at least one box and only changes a banner first box.
        BoxInfo boxInfo = boxes.get(0);//获取首个区块
        if ("banner".equals(boxInfo.getType())) {
            List<VideoInfo> videos = boxInfo.getVideos();
            // With fewer than two slides the fixed slide is skipped; with two or more, index 2 is
            // always a valid insert point.
            if (videos.size() < 2) {
                return;
            }
            VideoInfo first = new VideoInfo();
            first.setType("ads");
            first.setTitle("");
            first.setPic(pic);
            first.setAdsImgUrl(adsImgUrl);
            first.setFrom(3);
            videos.add(2, first);
        }
    }

    /**
     * 插入列表流广告
     */
    private void insertListAds(List<BoxInfo> boxInfos, List<AdsInfo> ads) {
        // Same ascending sort and position arithmetic as insertBannerAds, but applied to the list
        // of boxes instead of banner slides.
        Collections.sort(ads, new ListAdComparator(this));
        int lastLocation = 0;
        int countOffset = 0;
        //确定插入位置
        for (int i = 0; i < ads.size(); i++) {
            AdsInfo adsInfo = ads.get(i);
            int localtion = adsInfo.getLocation();
            int offset = i == 0 ? 0 : 1;
            // Boxes at locations 2 and 2 end up at 2 and then 2+(2-2)+1=3, so equal locations give
            // back-to-back ad boxes.
            int realLocation = countOffset + (localtion - lastLocation) + offset;
            // Unlike banner slides, an ad box may be appended at the very end, because
            // less-than-or-equal allows index == size.
            if (realLocation <= boxInfos.size()) {
                //构建广告BoxInfo
                BoxInfo boxInfo = new BoxInfo();
                boxInfo.setType("ads");
                boxInfo.setGdtId(adsInfo.getGdtID());
                boxInfo.setId360(adsInfo.getId360());
                boxInfo.setBaiduId(adsInfo.getBaiduID());
                boxInfo.setPid(adsInfo.getPid());
                boxInfo.setAdsType(adsInfo.getType());
                boxInfo.setFrom(adsInfo.getFrom());
                boxInfo.setShowTime(adsInfo.getShowTime());
                // Each ad box copies its source, ids and show time so that getItemViewType and
                // GDTBanner.bindData can choose how to load it.
                boxInfos.add(realLocation, boxInfo);
                lastLocation = localtion;
                countOffset = realLocation;
            }
        }
    }

    /**
     * 推荐 recycle adapter
     */
    class RecRecycleAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list; setBoxes replaces its contents, so the caller's list object is
         * not kept.
         */
        private List<BoxInfo> boxes = new ArrayList<>();

        /**
         * view holder
         *
         * @param parent   view
         * @param viewType view type
         * @return view holder
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Maps the types from getItemViewType to holders; 107, 108 and 109 all inflate the big
            // ad layout but are loaded by different holders.
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                // 107 is the self-served ad with a pid, filled through requestAd and
                // ListAdObserver.
                case 107:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_big_ad, parent, false);
                    holder = new AdsHolder(view);
                    break;
                // 108 covers the other ad sources; GDTBanner.bindData then branches again on
                // source 5, 6 or other.
                case 108:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_big_ad, parent, false);
                    holder = new GDTBanner(view);
                    break;
                // 109 is for sources 0 or 1 without a pid, and for source 3.
                case 109:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_big_ad, parent, false);
                    holder = new BaiduBanner(view);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_banner, parent, false);
                    holder = new BannerHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_vertical_video, parent, false);
                    holder = new VideoVerticalHolder(view);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_content, parent, false);
                    holder = new VideoHolder(view);
                    break;
                case 6:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_tool, parent, false);
                    holder = new ToolHolder(view);
                    break;
                case 8:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_depot_tool, parent, false);
                    holder = new DepotToolHolder(view);
                    break;
                case 7:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_more, parent, false);
                    holder = new MoreHolder(view);
                    break;
                // Every other type, including 5 from "vertical_btn" and the default 0, gets a bare
                // BoxHolder on an empty View and so shows nothing.
                default:
                    holder = new BoxHolder(new View(parent.getContext()));
                    break;
            }
            return holder;
        }

        /**
         * bind data
         *
         * @param holder   holder
         * @param position pos
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // BoxHolder subclasses bind through setData; GDTBanner and BaiduBanner are plain
            // ViewHolders with their own bindData.
            if (holder instanceof BoxHolder) {
                BoxHolder boxHolder = (BoxHolder) holder;
                boxHolder.setData(getBox(position));
            } else if (holder instanceof GDTBanner) {
                GDTBanner boxHolder = (GDTBanner) holder;
                boxHolder.bindData(getBox(position));
            } else if (holder instanceof BaiduBanner) {
                BaiduBanner boxHolder = (BaiduBanner) holder;
                boxHolder.bindData(getBox(position));
            }
        }

        /**
         * data 刷新
         *
         * @param holder   view holder
         * @param position pos
         * @param payloads payloads
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // An empty payload means a full bind; any payload only calls onRefresh, which lets the
            // video holders redraw their current page without touching the rest.
            if (payloads.size() == 0) {
                onBindViewHolder(holder, position);
            } else {
                if (holder instanceof BoxHolder) {
                    BoxHolder boxHolder = (BoxHolder) holder;
                    boxHolder.onRefresh();
                }
            }
        }

        /**
         * item count
         *
         * @return count
         */
        @Override
        public int getItemCount() {
            // One list item per box, ad boxes and the appended "more" box included.
            return boxes.size();
        }

        /**
         * 设置数据
         *
         * @param boxes data
         */
        public void setBoxes(List<BoxInfo> boxes) {
            // Clears, copies and then notifies, so every visible holder is rebound with the new
            // boxes.
            this.boxes.clear();
            this.boxes.addAll(boxes);
            notifyDataSetChanged();
        }

        /**
         * @param position position
         * @return item view type
         */
        @Override
        public int getItemViewType(int position) {
            // Box type chooses the view type; for "ads", a source of 0 or 1 gives 107 when pid is
            // positive and otherwise 109, source 3 gives 109, and any other source gives 108.
            BoxInfo boxInfo = getBox(position);
            String type = getBox(position).getType();
            // A box without a type takes the superclass default, which goes to the bare BoxHolder.
            if (TextUtils.isEmpty(type)) {
                return super.getItemViewType(position);
            }
            int result = 0;
            switch (type) {
                case "banner":
                    result = 1;
                    break;
                case "horizontal":
                    result = 3;
                    break;
                case "ads":
                    switch (boxInfo.getFrom()) {
                        case 0:
                        case 1:
                            if (boxInfo.getPid() > 0) {
                                result = 107;
                            } else {
                                result = 109;
                            }
                            break;
                        case 3:
                            result = 109;
                            break;
                        default:
                            result = 108;
                            break;
                    }
                    break;
                case "vertical":
                    result = 2;
                    break;
                case "vertical_btn":
                    result = 5;
                    break;
                case "tool":
                    result = 6;
                    break;
                case "more":
                    result = 7;
                    break;
                case "dp_tool":
                    result = 8;
                    break;
                default:
                    result = super.getItemViewType(position);
                    break;
            }
            return result;
        }

        /**
         * 获取指定位置的区块
         *
         * @param position pos
         */
        private BoxInfo getBox(int position) {
            // Plain list access; a position outside the box list throws.
            return boxes.get(position);
        }

        /**
         * 广告条目
         */
        class AdsHolder extends BoxHolder {
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.title_note)
            ImageView mNote;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;

            /**
             * The ad logo is set once here, since every bind of this holder uses the same ad tag.
             */
            public AdsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                iv_ad_tag.setImageResource(R.drawable.jk_ad_logo);
            }

            @Override
            public void setData(BoxInfo boxInfo) {
                super.setData(boxInfo);
                if (null != boxInfo) {
                    // Subject pages whose key contains "vip" swap the note icon of this box.
                    if (!TextUtils.isEmpty(subjectType) && subjectType.contains("vip")) {
                        mNote.setImageResource(R.drawable.ic_vip_note);
                    }
                    if (boxInfo.getFrom() == 0 || boxInfo.getFrom() == 1) {
                        if (boxInfo.getPid() > 0) {
                            if (!TextUtils.isEmpty(boxInfo.getPic())) {//广告自带的图片信息
                                Glide.with(context)
                                        .load(boxInfo.getPic())
                                        .placeholder(R.drawable.image_ad_placeholder)
                                        .error(R.drawable.image_ad_placeholder)
                                        .centerCrop()
                                        .into(iv_ad_big);
                                tv_ad_title.setText(boxInfo.getAdTitle());
                            } else {
                                //没有图片时请求广告
                                requestAd(String.valueOf(boxInfo.getPid()), boxInfo.getFrom(),
                                        new ListAdObserver(this, boxInfo));
                            }
                        }
                    }
                }
            }

            @OnClick({R.id.native_outer_view})
            public void OnClick(View view) {
                if (result != null) {
                    String gp = result.getAdsGp();
                    if (!TextUtils.isEmpty(gp)) {
                        int imgId = result.getAdsImgId();
                        String adsUrl = result.getAdsUrl();
                        if (imgId > 0 && !TextUtils.isEmpty(adsUrl)) {
                            if (null != adService) {
                                adService.reportClick(gp, imgId, result.getFrom());
                            }
                            AppUtils.openAd(adsUrl, result.getAdDownloadUrl());
                        }
                    }
                }
            }
        }

        /**
         * 轮播图
         */
        class BannerHolder extends BoxHolder implements OnBannerListener, ImageLoaderInterface<ImageView> {
            /**
             * The carousel widget; its image loader, slide paths, titles and listeners are all
             * supplied by this holder.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_advert_item_banner)
            Banner itemBanner;
            /**
             * Ad badge shown by BannerPageChangeListener only while the current slide is an ad.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;
            /**
             * Parallel to videos: entry i is video i's picture, which lets displayImage map a path
             * back to its video.
             */
            List<String> imgs = new ArrayList<>();
            /**
             * Parallel slide titles; BannerGdtAdListener may overwrite an entry with the loaded
             * ad's title.
             */
            List<String> titles = new ArrayList<>();

            /**
             * Registers its carousel as the fragment's bannerView so page visibility controls
             * autoplay; a later BannerHolder replaces it.
             */
            public BannerHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                bannerView = itemBanner;
                itemBanner.setOnBannerListener(this);
            }

            /**
             * 自动定义轮播图
             */
            @Override
            public void setData(BoxInfo boxInfo) {
                // The holder itself is the image loader, so each slide is drawn by displayImage
                // below.
                super.setData(boxInfo);
                itemBanner.setImageLoader(BannerHolder.this);
                //需要清空 否则数据会重复
                imgs.clear();
                titles.clear();
                if (videos != null) {
                    for (VideoInfo video : videos) {
                        imgs.add(video.getPic());
                        titles.add(video.getTitle());
                    }
                }
                itemBanner.setBannerStyle(5);//式样
                //设置图片集合
                itemBanner.setImages(imgs);
                itemBanner.setDefaultPicResId(R.drawable.pic_default_long);
                // The offscreen limit is one more than the slide count, keeping every slide page
                // alive.
                itemBanner.setOffscreenPageLimit(imgs.size() + 1);
                //设置图片标题
                itemBanner.setBannerTitles(titles);
                //开始播放
                itemBanner.start();
                // Set after start(), so the first badge and exposure update happens on the first
                // page change.
                itemBanner.setOnPageChangeListener(new BannerPageChangeListener(this));
            }

            @Override
            public void displayImage(final Context context, Object path, ImageView imageView) {
                if (null == path || null == imgs || !(path instanceof String)) {
                    return;
                }
                int position = imgs.indexOf((String) path);
                final VideoInfo videoInfo = videos.get(position);
                final String type = videoInfo.getType();
                if (!TextUtils.isEmpty(type) && "ads".equals(type)) {
                    Glide.with(context).load(R.drawable.ic_ads_banner).into(imageView);
                    // The pid check matches getItemViewType, so self-served slides without a pid
                    // fall through to the GDT branch.
                    if ((videoInfo.getFrom() == 0 || videoInfo.getFrom() == 1) && videoInfo.getPid() > 0) {
                        requestAd(String.valueOf(videoInfo.getPid()), videoInfo.getFrom(),
                                new BannerAdObserver(this, position, context, imageView));
                    } else if (videoInfo.getFrom() == 3) {
                        //百度广告
                        initBaiduNativeAd(videoInfo, imageView, position);
                    } else {
                        //广点通广告
                        initGdtNativeAd(videoInfo, imageView, position);
                    }
                } else {
                    // Ordinary video slides load their picture with center crop.
                    Glide.with(context)
                            .load(path)
                            .centerCrop()
                            .into(imageView);
                }
            }

            public void initBaiduNativeAd(final VideoInfo videoInfo, ImageView imageView, final int position) {
                if (null == videoInfo || !StringUtils.isEmpty(videoInfo.getBaiduId())) {
                    // 百度广告请求暂未实现
                }
            }

            public void initGdtNativeAd(final VideoInfo videoInfo, ImageView imageView, final int position) {
                // An empty gdtId falls back to the fixed default position id; loadAD(1) asks for
                // one ad, and the listener writes it into this slide's video and image view.
                if (null != videoInfo) {
                    String gdtId = videoInfo.getGdtId();
                    if (StringUtils.isEmpty(gdtId)) {
                        gdtId = "YOUR_GDT_POS_ID";
                    }
                    NativeAD nativeAD = new NativeAD(getActivity(), "YOUR_GDT_APP_ID", gdtId,
                            new BannerGdtAdListener(this, videoInfo, imageView, position));
                    nativeAD.loadAD(1);
                }
            }

            @Override
            public ImageView createImageView(Context context) {
                ImageView imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void OnBannerClick(View view, int position) {
                final VideoInfo videoInfo = videos.get(position);
                final String type = videoInfo.getType();
                if (!TextUtils.isEmpty(type) && "ads".equals(type)) {
                    if (videoInfo.getFrom() == 0 || videoInfo.getFrom() == 1) {
                        String adsUrl = videoInfo.getAdsUrl();
                        if (!StringUtils.isEmpty(adsUrl)) {
                            String gp = videoInfo.getAdsGp();
                            int imgId = videoInfo.getAdsImgId();
                            if (null != adService) {
                                adService.reportClick(gp, imgId, videoInfo.getFrom());
                            }
                            AppUtils.openAd(adsUrl, videoInfo.getDownloadUrl());
                        }
                    } else if (videoInfo.getFrom() == 3) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", videoInfo.getAdsImgUrl());
                        startActivity(intent);
                    } else {
                        if (videoInfo.getNativeADDataRef() != null) {
                            videoInfo.getNativeADDataRef().onClicked(view);
                        }
                    }
                } else {
                    VideoInfo videoInfo2 = videos.get(position);
                    openVideo(videoInfo2);
                }
            }
        }

        /**
         * 工具栏
         */
        class ToolHolder extends BoxHolder {

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tool_img1)
            ImageView mImg1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tool_img2)
            ImageView mImg2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tool_img3)
            ImageView mImg3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tool_img4)
            ImageView mImg4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tool_img5)
            ImageView mImg5;

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tool_text1)
            TextView mTitle1;
            @BindView(R.id.tool_text2)
            TextView mTitle2;
            @BindView(R.id.tool_text3)
            TextView mTitle3;
            @BindView(R.id.tool_text4)
            TextView mTitle4;
            @BindView(R.id.tool_text5)
            TextView mTitle5;
            /**
             * Each click area carries its ToolBean as the R.id.video_info tag, which OnClick reads
             * back.
             */
            @BindView(R.id.ll_click1)
            View view1;
            @BindView(R.id.ll_click2)
            View view2;
            @BindView(R.id.ll_click3)
            View view3;
            @BindView(R.id.ll_click4)
            View view4;
            @BindView(R.id.ll_click5)
            View view5;

            public ToolHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick({R.id.ll_click1, R.id.ll_click2, R.id.ll_click3, R.id.ll_click4, R.id.ll_click5})
            void OnClick(View view) {
                Object tag = view.getTag(R.id.video_info);
                if (tag != null && tag instanceof ToolBean) {
                    String type = ((ToolBean) tag).getType();
                    Intent intent = null;
                    switch (type) {
                        case "jump_cid":
                            String cid = ((ToolBean) tag).getCid();
                            // Integer.parseInt throws on a non-numeric cid, and the cast requires
                            // the parent fragment to be a HomeDataFragment.
                            int i = Integer.parseInt(cid);
                            ((HomeDataFragment) getParentFragment()).setCurrentPage(i);
                            break;
                        case "jump_col":
                            intent = new Intent(getActivity(), ManMovieActivity.class);
                            intent.putExtra("col", ((ToolBean) tag).getCol());
                            intent.putExtra("title", ((ToolBean) tag).getTitle());
                            break;
                        case "jump_nav":
                            String nav = ((ToolBean) tag).getNav();
                            switch (nav) {
                                case "1":
                                    intent = new Intent(getActivity(), SubjectActivity.class);
                                    break;
                                case "2":
                                    ((MainActivity) getActivity()).selectTab(2);
                                    break;
                                case "3":
                                    intent = new Intent(getActivity(), SortActivity.class);
                                    break;
                                case "4":
                                    // Code "4" resets the stored load counter to 0 before asking
                                    // MainActivity to load the guess-you-like list again.
                                    AppContext.putInt("sp_key_guess_you_like_load_sum", 0);
                                    ((MainActivity) getActivity()).loadGuessYouLike();
                                    break;
                                case "5":
                                    intent = new Intent(getActivity(), VipActivity.class);
                                    break;
                                case "6":
                                    intent = new Intent(getActivity(), TVActivity.class);
                                    break;
                            }
                            break;
                    }
                    // Only the activity-opening branches build an intent; tab and page switches
                    // have already happened above.
                    if (intent != null) {
                        getActivity().startActivity(intent);
                    }
                }
            }

            @Override
            public void setData(BoxInfo boxInfo) {
                // When the app channel matches the fixed channel name, any of the first five tools
                // whose title equals the fixed title string has its slot hidden; later tools have
                // no slot.
                if (boxInfo != null && boxInfo.tools != null && AppUtils.getChannel(AppContext.getInstance()).equals("OPPO")) {
                    for (int i = 0; i < boxInfo.tools.size(); i++) {
                        if ("午夜看".equals(boxInfo.tools.get(i).getTitle())) {
                            switch (i) {
                                case 0:
                                    view1.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    view2.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    view3.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    view4.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    view5.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }

                }
                // Runs after the hiding pass, so beanList below is the box's tools list.
                super.setData(boxInfo);
                // Tools 0 to 4 fill slots 1 to 5; extra tools are ignored, and missing ones leave
                // their slots as they are.
                ToolBean bean1 = null, bean2 = null, bean3 = null, bean4 = null, bean5 = null;
                if (beanList != null) {
                    for (int i = 0; i < beanList.size(); i++) {
                        switch (i) {
                            case 0:
                                bean1 = beanList.get(0);
                                break;
                            case 1:
                                bean2 = beanList.get(1);
                                break;
                            case 2:
                                bean3 = beanList.get(2);
                                break;
                            case 3:
                                bean4 = beanList.get(3);
                                break;
                            case 4:
                                bean5 = beanList.get(4);
                                break;
                        }
                    }
                    if (bean1 != null) {
                        mTitle1.setText(bean1.getTitle());
                        // The tool url is stored as the slot's content description, and the tag
                        // carries the ToolBean for OnClick.
                        view1.setContentDescription(bean1.getUrl());
                        view1.setTag(R.id.video_info, bean1);
                        // Glide cross-fades the tool icon in over the previous image.
                        Glide.with(context).load(bean1.getImg()).crossFade().into(mImg1);
                    }
                    if (bean2 != null) {
                        mTitle2.setText(bean2.getTitle());
                        view2.setContentDescription(bean2.getUrl());
                        view2.setTag(R.id.video_info, bean2);
                        Glide.with(context).load(bean2.getImg()).crossFade().into(mImg2);
                    }
                    if (bean3 != null) {
                        mTitle3.setText(bean3.getTitle());
                        view3.setContentDescription(bean3.getUrl());
                        view3.setTag(R.id.video_info, bean3);
                        Glide.with(context).load(bean3.getImg()).crossFade().into(mImg3);
                    }
                    if (bean4 != null) {
                        mTitle4.setText(bean4.getTitle());
                        view4.setContentDescription(bean4.getUrl());
                        view4.setTag(R.id.video_info, bean4);
                        Glide.with(context).load(bean4.getImg()).crossFade().into(mImg4);
                    }
                    if (bean5 != null) {
                        mTitle5.setText(bean5.getTitle());
                        view5.setContentDescription(bean5.getUrl());
                        view5.setTag(R.id.video_info, bean5);
                        Glide.with(context).load(bean5.getImg()).crossFade().into(mImg5);
                    }
                }
            }
        }


        /**
         * more
         */
        class MoreHolder extends BoxHolder {
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_enter_btn)
            TextView mEnter;//更多
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_item_refresh_lyt)
            RelativeLayout mRefresh;

            /**
             * Binds the "more" entry's button and refresh views from the item layout.
             */
            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setData(BoxInfo boxInfo) {
                // The entry shows the section title, and the refresh part of the row is always
                // hidden.
                super.setData(boxInfo);
                mEnter.setText(sectionTitle);
                mRefresh.setVisibility(View.GONE);
            }

            @OnClick({R.id.fg_item_enter_lyt})
            void OnClick() {
                if (!TextUtils.isEmpty(cardType)) {
                    switch (cardType) {
                        case "home_card":
                            getActivity().startActivity(new Intent(getActivity(), SubjectActivity.class));
                            break;
                        case "normal_card":
                            Intent intent = new Intent(getActivity(), VideoDepotActivity.class);
                            intent.putExtra("cid", categoryId);
                            intent.putExtra("title", pageTitle);
                            intent.putExtra("genres_key", "0");
                            intent.putExtra("area_key", "全部");
                            intent.putExtra("time_key", "全部");
                            startActivity(intent);
                            break;
                    }
                }
            }
        }

        /**
         * 竖版视频列表
         */
        class VideoVerticalHolder extends BoxHolder {

            /**
             * Vip subjects swap this note icon in setData.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.title_note)
            ImageView mNote;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img1)
            RecImageView mImg_1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img2)
            RecImageView mImg_2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img22)
            RecImageView mImg_22;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img3)
            RecImageView mImg_3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img4)
            RecImageView mImg_4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img44)
            RecImageView mImg_44;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img5)
            RecImageView mImg_5;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img6)
            RecImageView mImg_6;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img66)
            RecImageView mImg_66;

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title1)
            TextView mTitle_1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title2)
            TextView mTitle_2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title22)
            TextView mTitle_22;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title3)
            TextView mTitle_3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title4)
            TextView mTitle_4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title44)
            TextView mTitle_44;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title5)
            TextView mTitle_5;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title6)
            TextView mTitle_6;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title66)
            TextView mTitle_66;

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis1)
            TextView mDis_1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis2)
            TextView mDis_2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis22)
            TextView mDis_22;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis3)
            TextView mDis_3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis4)
            TextView mDis_4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis44)
            TextView mDis_44;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis5)
            TextView mDis_5;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis6)
            TextView mDis_6;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis66)
            TextView mDis_66;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_banner_img)
            RecImageView recImageView;
            //布局
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_item_tab_layout)
            RelativeLayout mTabLayout;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_tab_title)
            TextView mTabTitle;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_tab_info_lyt)
            LinearLayout mTabLyt;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_enter_btn)
            TextView mEnterBtn;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_item_enter_lyt)
            RelativeLayout mEnterLayout;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_item_refresh_lyt)
            RelativeLayout mRefreshLayout;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_refresh_btn)
            TextView mRefreshBtn;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_item_refresh_img)
            ImageView mRefreshView;

            /**
             * Slot lists in fill order 1, 22, 2, 3, 44, 4, 5, 66, 6, so the i-th video on a page
             * goes to the i-th view in this order, not by numeric id.
             */
            private List<RecImageView> imageViews = new ArrayList<>();
            private List<TextView> titleViews = new ArrayList<>();
            private List<TextView> descViews = new ArrayList<>();

            /**
             * The views must be bound before initViewLists, since the lists are filled with the
             * bound fields.
             */
            public VideoVerticalHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                initViewLists();
            }

            @Override
            public void setData(BoxInfo boxInfo) {
                super.setData(boxInfo);
                if (null != boxInfo) {
                    setTabVisibility(TextUtils.isEmpty(boxInfo.getTitle()) ? View.GONE : View.VISIBLE);
                    setEnterVisibility(null != bt_left && !TextUtils.isEmpty(bt_left.getTitle()) ? View.VISIBLE : View.GONE);
                    setRecVisibility(View.GONE);
                    if (!TextUtils.isEmpty(subjectType) && subjectType.contains("vip")) {
                        mNote.setImageResource(R.drawable.ic_vip_note);
                    }
                    bindVideos();
                }
            }

            @Override
            public void onRefresh() {
                bindVideos();
            }

            /**
             * Cleared first so the lists never hold duplicates; the order fixes where each video
             * appears.
             */
            private void initViewLists() {
                imageViews.clear();
                imageViews.add(mImg_1);
                imageViews.add(mImg_22);
                imageViews.add(mImg_2);
                imageViews.add(mImg_3);
                imageViews.add(mImg_44);
                imageViews.add(mImg_4);
                imageViews.add(mImg_5);
                imageViews.add(mImg_66);
                imageViews.add(mImg_6);
                titleViews.clear();
                titleViews.add(mTitle_1);
                titleViews.add(mTitle_22);
                titleViews.add(mTitle_2);
                titleViews.add(mTitle_3);
                titleViews.add(mTitle_44);
                titleViews.add(mTitle_4);
                titleViews.add(mTitle_5);
                titleViews.add(mTitle_66);
                titleViews.add(mTitle_6);
                descViews.clear();
                descViews.add(mDis_1);
                descViews.add(mDis_22);
                descViews.add(mDis_2);
                descViews.add(mDis_3);
                descViews.add(mDis_44);
                descViews.add(mDis_4);
                descViews.add(mDis_5);
                descViews.add(mDis_66);
                descViews.add(mDis_6);
            }

            @OnClick({R.id.fg_rec_content_img1,
                    R.id.fg_rec_content_img2,
                    R.id.fg_rec_content_img22,
                    R.id.fg_rec_content_img3,
                    R.id.fg_rec_content_img4,
                    R.id.fg_rec_content_img44,
                    R.id.fg_rec_content_img5, R.id.fg_rec_content_img6, R.id.fg_rec_content_img66
            })
            void OnClick(View view) {
                Object tag = view.getTag(R.id.video_info);
                if (tag != null && tag instanceof VideoInfo) {
                    openVideo(((VideoInfo) tag));
                }
            }

            /**
             * 绑定条目数据
             */
            private void bindVideos() {
                // Shows count = min(show_num, videos) slots starting at pager*count; for 20
                // videos, show_num 9 and pager 1, slots show videos 9 to 17.
                if (videos != null) {
                    int count = result.getShow_num();
                    count = Math.min(count, videos.size());
                    // Runs before the loop so that hidden extra slots are reset first and the
                    // first count slots are made visible again.
                    hideUnusedItems();
                    for (int i = 0; i < Math.min(count, videos.size()); i++) {
                        RecImageView imageView = imageViews.get(i);
                        TextView mTitle = titleViews.get(i);
                        TextView mDis = descViews.get(i);
                        imageView.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.VISIBLE);
                        mDis.setVisibility(View.VISIBLE);
                        int offset = result.getPager() * count;
                        // Slots with no video at offset+i are made visible but not filled.
                        if (offset + i < videos.size()) {
                            VideoInfo videoInfo = videos.get(offset + i);
                            // RecImageView gets the update text and grade for the video before the
                            // image loads.
                            imageView.setReadText(videoInfo.getNews(), videoInfo.getGrade());
                            mTitle.setText(videoInfo.getTitle());
                            mDis.setText(videoInfo.getDescription());
                            imageView.setTag(R.id.video_info, videoInfo);
                            Glide.with(itemView.getContext())
                                    .load(videoInfo.getPic())
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_video_default_vertical)
                                    .into(imageView);
                        }
                    }
                }
            }

            @OnClick({R.id.fg_item_enter_lyt, R.id.fg_item_refresh_lyt})
            void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.fg_item_enter_lyt:
                        MobclickAgent.onEvent(context, "item_enter");
                        if (null != bt_left) {//点击按钮1
                            String leftType = bt_left.getType();
                            int type = -1;
                            switch (leftType) {
                                case "jump_url":
                                    type = 1;
                                    break;
                                case "jump_card":
                                    type = 0;
                                    break;
                            }
                            switch (type) {
                                case 0://标签
                                    // Every stored card whose cid matches causes a page switch to
                                    // its tab index, so the last match wins.
                                    List<CardInfo> cardInfos = CardHelp.HELP.loadAll();
                                    if (cardInfos.size() > 0) {
                                        for (CardInfo cardInfo : cardInfos) {
                                            if (cardInfo.getCid() == bt_left.getJump_cid()) {
                                                ((HomeDataFragment) getParentFragment())
                                                        .setCurrentPage(cardInfo.getTabindex());
                                            }
                                        }
                                    }
                                    break;
                                case 1://链接
                                    Intent it = new Intent(getActivity(), WebActivity.class);
                                    it.putExtra("url", bt_left.getJump_url());
                                    getActivity().startActivity(it);
                                    break;
                            }
                        } else if (null != bt_center) {//点击按钮2
                            String type = bt_center.getType();
                            int jumpType = -1;
                            int cardCid = bt_center.getJump_cid();
                            MobclickAgent.onEvent(getContext(), "item_center");
                            switch (type) {
                                case "jump_url":
                                    jumpType = 1;
                                    break;
                                case "jump_depot":
                                    jumpType = 2;
                                    break;
                                case "jump_card":
                                    jumpType = 0;
                                    break;
                                case "jump_subject":
                                    jumpType = 3;
                                    break;
                            }
                            switch (jumpType) {
                                case 0://标签
                                    // Here the center button's jump cid is itself used as the page
                                    // index, and only when it is not negative.
                                    if (cardCid >= 0) {
                                        ((HomeDataFragment) getParentFragment())
                                                .setCurrentPage(bt_center.getJump_cid());
                                    }
                                    break;
                                case 1://链接
                                    Intent it = new Intent(getActivity(), WebActivity.class);
                                    it.putExtra("url", bt_center.getJump_url());
                                    getActivity().startActivity(it);
                                    break;
                                case 2:
                                    // The depot opens with the center button's cid, this page's
                                    // title and, when present, its filter keys.
                                    Intent intent = new Intent(getActivity(), VideoDepotActivity.class);
                                    intent.putExtra("cid", bt_center.getJump_cid());
                                    intent.putExtra("title", pageTitle);
                                    DKey dKey = bt_center.getdKey();
                                    if (dKey != null) {
                                        intent.putExtra("genres_key", dKey.getGenres());
                                        intent.putExtra("area_key", dKey.getArea());
                                        intent.putExtra("time_key", dKey.getTime());
                                    }
                                    startActivity(intent);
                                    break;
                                case 3:
                                    // The subject page only opens when the cid is not negative,
                                    // and the cid is passed as a string.
                                    Intent intent2 = new Intent(getActivity(), SubjectDetailActivity.class);
                                    if (cardCid >= 0) {
                                        intent2.putExtra("cid", String.valueOf(cardCid));
                                        startActivity(intent2);
                                    }
                                    break;
                            }
                        }
                        break;
                    case R.id.fg_item_refresh_lyt:
                        MobclickAgent.onEvent(context, "item_refresh");
                        onRefreshClick();
                        break;
                }
            }

            /**
             * 刷新数据
             */
            private void onRefreshClick() {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_refresh);
                mRefreshView.startAnimation(anim);
                // Moves to the next page unless that page would run past the videos, then wraps to
                // 0; with 20 videos and show_num 9, 0 goes to 1 (2*9=18 ≤ 20), then 1 wraps to 0
                // (3*9=27 > 20).
                int nextPage = result.getPager() + 1;
                //超出条目数时回到第一页
                if ((nextPage + 1) * result.getShow_num() > videos.size()) {
                    nextPage = 0;
                }
                result.setPager(nextPage);

                // Redraws from the updated pager stored on the box, so the page survives a rebind
                // of the same box.
                onRefresh();
            }

            private void setRecVisibility(int visibility) {
                // Changes visibility only when it differs, avoiding needless layout passes.
                if (recImageView.getVisibility() != visibility) {
                    recImageView.setVisibility(visibility);
                }
            }

            private void setTabVisibility(int visibility) {
                // The info layout is always hidden, and the tab title comes from the bound box.
                mTabLyt.setVisibility(View.GONE);
                if (mTabLayout.getVisibility() != visibility) {
                    mTabLayout.setVisibility(visibility);
                }
                if (visibility != View.GONE) {
                    mTabTitle.setText(result.getTitle());
                }
            }

            //条数不足9条隐藏多余的 view
            private void hideUnusedItems() {
                // Hides the slots from show_num up to the ninth; show_num 6 hides list entries 6,
                // 7 and 8 (img5, img66, img6), and more than 9 hides nothing.
                int count = result.getShow_num();
                if (count <= 9) {
                    int offset = 9 - count;
                    for (int i = 0; i < offset; i++) {
                        imageViews.get(count + i).setVisibility(View.GONE);
                        titleViews.get(count + i).setVisibility(View.GONE);
                        descViews.get(count + i).setVisibility(View.GONE);
                    }
                }
            }

            private void setEnterVisibility(int visibility) {
                //注意 需要根据 bt_left 是否存在
                mRefreshLayout.setVisibility(visibility);
                // When visible, enter is labelled by bt_left and refresh by bt_right.
                mEnterLayout.setVisibility(visibility);
                if (visibility != View.GONE) {
                    mEnterBtn.setText(bt_left.getTitle());
                    mRefreshBtn.setText(bt_right.getTitle());
                } else {//没有按钮的时候或显示顶部按钮
                    // With no left button but a titled center button, the enter layout is shown
                    // alone and set to full width through the percent layout params.
                    if (bt_center != null && !TextUtils.isEmpty(bt_center.getTitle())) {
                        mEnterLayout.setVisibility(View.VISIBLE);
                        mEnterBtn.setText(bt_center.getTitle());
                        ViewGroup.LayoutParams layoutParams = mEnterLayout.getLayoutParams();
                        if (layoutParams instanceof YJPercentRelativeLayout.LayoutParams) {
                            YJPercentRelativeLayout.LayoutParams params = (YJPercentRelativeLayout.LayoutParams) layoutParams;
                            params.getPercentLayoutInfo().widthPercent = 1.0f;
                        }
                        mEnterLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        /**
         * 横版视频列表
         */
        class VideoHolder extends BoxHolder {
            /**
             * Vip subjects swap this note icon in setData.
             */
            @BindView(R.id.title_note)
            ImageView mNote;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img1)
            RecImageView mImg_1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img2)
            RecImageView mImg_2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img3)
            RecImageView mImg_3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img4)
            RecImageView mImg_4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img5)
            RecImageView mImg_5;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_img6)
            RecImageView mImg_6;

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title1)
            TextView mTitle_1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title2)
            TextView mTitle_2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title3)
            TextView mTitle_3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title4)
            TextView mTitle_4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title5)
            TextView mTitle_5;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_title6)
            TextView mTitle_6;

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis1)
            TextView mDis_1;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis2)
            TextView mDis_2;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis3)
            TextView mDis_3;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis4)
            TextView mDis_4;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis5)
            TextView mDis_5;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_dis6)
            TextView mDis_6;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_rec_content_banner_img)
            RecImageView recImageView;
            //布局
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_item_tab_layout)
            RelativeLayout mTabLayout;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_tab_title)
            TextView mTabTitle;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_tab_info_lyt)
            LinearLayout mTabLyt;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_enter_btn)
            TextView mEnterBtn;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_item_enter_lyt)
            RelativeLayout mEnterLayout;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_item_refresh_lyt)
            RelativeLayout mRefreshLayout;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_rec_refresh_btn)
            TextView mRefreshBtn;
            @SuppressWarnings({"WeakerAccess", "unused"})
            @BindView(R.id.fg_item_refresh_img)
            ImageView mRefreshView;

            /**
             * Six slots in their natural numeric order; the i-th video on a page goes to slot i+1.
             */
            private List<RecImageView> imageViews = new ArrayList<>();
            private List<TextView> titleViews = new ArrayList<>();
            private List<TextView> descViews = new ArrayList<>();

            /**
             * The views must be bound before initViewLists fills the slot lists.
             */
            public VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                initViewLists();
            }

            /**
             * Cleared first so rebuilding the lists cannot duplicate entries.
             */
            private void initViewLists() {
                imageViews.clear();
                imageViews.add(mImg_1);
                imageViews.add(mImg_2);
                imageViews.add(mImg_3);
                imageViews.add(mImg_4);
                imageViews.add(mImg_5);
                imageViews.add(mImg_6);
                titleViews.clear();
                titleViews.add(mTitle_1);
                titleViews.add(mTitle_2);
                titleViews.add(mTitle_3);
                titleViews.add(mTitle_4);
                titleViews.add(mTitle_5);
                titleViews.add(mTitle_6);
                descViews.clear();
                descViews.add(mDis_1);
                descViews.add(mDis_2);
                descViews.add(mDis_3);
                descViews.add(mDis_4);
                descViews.add(mDis_5);
                descViews.add(mDis_6);
            }

            @OnClick({R.id.fg_rec_content_img1,
                    R.id.fg_rec_content_img2,
                    R.id.fg_rec_content_img3,
                    R.id.fg_rec_content_img4,
                    R.id.fg_rec_content_img5, R.id.fg_rec_content_img6})
            void OnClick(View view) {
                Object tag = view.getTag(R.id.video_info);
                if (tag != null && tag instanceof VideoInfo) {
                    openVideo(((VideoInfo) tag));
                }
            }

            @Override
            public void setData(BoxInfo boxInfo) {
                super.setData(boxInfo);
                setTabVisibility(TextUtils.isEmpty(boxInfo.getTitle()) ? View.GONE : View.VISIBLE);
                setEnterVisibility(null != bt_left && !TextUtils.isEmpty(bt_left.getTitle()) ? View.VISIBLE : View.GONE);
                setRecVisibility(View.GONE);
                if (!TextUtils.isEmpty(subjectType) && subjectType.contains("vip")) {
                    mNote.setImageResource(R.drawable.ic_vip_note);
                }
                bindVideos();
            }

            @Override
            public void onRefresh() {
                bindVideos();
            }

            /**
             * 绑定条目数据
             */
            private void bindVideos() {
                // Same paging as the vertical grid with six slots; for 14 videos, show_num 6 and
                // pager 1, slots show videos 6 to 11.
                if (videos != null) {
                    int count = result.getShow_num();
                    count = Math.min(count, videos.size());
                    hideUnusedItems();
                    for (int i = 0; i < count; i++) {
                        RecImageView imageView = imageViews.get(i);
                        TextView mTitle = titleViews.get(i);
                        TextView mDis = descViews.get(i);
                        imageView.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.VISIBLE);
                        mDis.setVisibility(View.VISIBLE);
                        int offset = result.getPager() * count;
                        if (offset + i < videos.size()) {
                            VideoInfo videoInfo = videos.get(offset + i);
                            imageView.setReadText(videoInfo.getNews(), videoInfo.getGrade());
                            mTitle.setText(videoInfo.getTitle());
                            mDis.setText(videoInfo.getDescription());
                            imageView.setTag(R.id.video_info, videoInfo);
                            Glide.with(itemView.getContext()).load(videoInfo.getPic())
                                    .placeholder(R.drawable.ic_video_default_horizontal)
                                    .centerCrop()
                                    .into(imageView);
                        }
                    }
                }
            }

            @OnClick({R.id.fg_item_enter_lyt, R.id.fg_item_refresh_lyt})
            void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.fg_item_enter_lyt:
                        MobclickAgent.onEvent(context, "item_enter");
                        if (null != bt_left) {//点击按钮1
                            String leftType = bt_left.getType();
                            int type = -1;
                            switch (leftType) {
                                case "jump_col":
                                    type = 2;
                                    break;
                                case "jump_url":
                                    type = 1;
                                    break;
                                case "jump_card":
                                    type = 0;
                                    break;
                            }
                            switch (type) {
                                case 0://标签
                                    int cardCid = bt_left.getJump_cid();
                                    if (cardCid >= 0) {
                                        // A matching stored card switches the parent to that
                                        // card's tab index; with several matches the last one
                                        // wins.
                                        List<CardInfo> cardInfos = CardHelp.HELP.loadAll();
                                        if (cardInfos.size() > 0) {
                                            for (CardInfo cardInfo : cardInfos) {
                                                if (cardInfo.getCid() == bt_left.getJump_cid()) {
                                                    ((HomeDataFragment) getParentFragment())
                                                            .setCurrentPage(cardInfo.getTabindex());
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 1://链接
                                    Intent it = new Intent(getActivity(), WebActivity.class);
                                    it.putExtra("url", bt_left.getJump_url());
                                    getActivity().startActivity(it);
                                    break;
                                case 2:
                                    if (!TextUtils.isEmpty(bt_left.getJump_col())) {
                                        Intent intent = new Intent(getActivity(),
                                                ManMovieActivity.class);
                                        intent.putExtra("col",
                                                bt_left.getJump_col());
                                        intent.putExtra("title",
                                                bt_left.getTitle());
                                        getActivity().startActivity(intent);
                                    }
                                    break;
                            }
                        } else if (null != bt_center) {//点击按钮2
                            String type = bt_center.getType();
                            int jumpType = -1;
                            int cardCid = bt_center.getJump_cid();
                            MobclickAgent.onEvent(getContext(), "item_center");
                            switch (type) {
                                case "jump_url":
                                    jumpType = 1;
                                    break;
                                case "jump_depot":
                                    jumpType = 2;
                                    break;
                                case "jump_card":
                                    jumpType = 0;
                                    break;
                                case "jump_subject":
                                    jumpType = 3;
                                    break;
                            }
                            switch (jumpType) {
                                case 0://标签
                                    ((HomeDataFragment) getParentFragment())
                                            .setCurrentPage(bt_center.getJump_cid());
                                    break;
                                case 1://链接
                                    Intent it = new Intent(getActivity(), WebActivity.class);
                                    it.putExtra("url", bt_center.getJump_url());
                                    getActivity().startActivity(it);
                                    break;
                                case 2:
                                    Intent intent = new Intent(getActivity(), VideoDepotActivity.class);
                                    intent.putExtra("cid", bt_center.getJump_cid());
                                    intent.putExtra("title", pageTitle);
                                    DKey dKey = bt_center.getdKey();
                                    if (dKey != null) {
                                        intent.putExtra("genres_key", dKey.getGenres());
                                        intent.putExtra("area_key", dKey.getArea());
                                        intent.putExtra("time_key", dKey.getTime());
                                    }
                                    startActivity(intent);
                                    break;
                                case 3:
                                    Intent intent2 = new Intent(getActivity(), SubjectDetailActivity.class);
                                    if (cardCid >= 0) {
                                        intent2.putExtra("cid", String.valueOf(cardCid));
                                        startActivity(intent2);
                                    }
                                    break;
                            }
                        }
                        break;
                    case R.id.fg_item_refresh_lyt:
                        MobclickAgent.onEvent(context, "item_refresh");
                        onRefreshClick();
                        break;
                }
            }

            /**
             * 刷新数据
             */
            private void onRefreshClick() {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_refresh);
                mRefreshView.startAnimation(anim);
                // With 14 videos and show_num 6, page 0 goes to 1 (2*6=12 ≤ 14), then 1 wraps to 0
                // (3*6=18 > 14).
                int nextPage = result.getPager() + 1;
                //超出条目数时回到第一页
                if ((nextPage + 1) * result.getShow_num() > videos.size()) {
                    nextPage = 0;
                }
                result.setPager(nextPage);

                // Redraws from the pager just stored on the bound box.
                onRefresh();
            }

            private void setRecVisibility(int visibility) {
                // Changes visibility only when it differs.
                if (recImageView.getVisibility() != visibility) {
                    recImageView.setVisibility(visibility);
                }
            }

            private void setTabVisibility(int visibility) {
                // The info layout is always hidden; the title shown is the bound box's title.
                mTabLyt.setVisibility(View.GONE);
                if (mTabLayout.getVisibility() != visibility) {
                    mTabLayout.setVisibility(visibility);
                }
                if (visibility != View.GONE) {
                    mTabTitle.setText(result.getTitle());
                }
            }

            //条数不足6条隐藏多余的 view
            private void hideUnusedItems() {
                // show_num 4 hides list entries 4 and 5; a value above 6 hides nothing.
                int count = result.getShow_num();
                if (count <= 6) {
                    int offset = 6 - count;
                    for (int i = 0; i < offset; i++) {
                        imageViews.get(count + i).setVisibility(View.GONE);
                        titleViews.get(count + i).setVisibility(View.GONE);
                        descViews.get(count + i).setVisibility(View.GONE);
                    }
                }
            }

            private void setEnterVisibility(int visibility) {
                //注意 需要根据 bt_left 是否存在
                mEnterLayout.setVisibility(visibility);
                // Both enter and refresh follow the same visibility; the else branch may show
                // enter alone.
                mRefreshLayout.setVisibility(visibility);
                if (visibility != View.GONE) {
                    mEnterBtn.setText(bt_left.getTitle());
                    mRefreshBtn.setText(bt_right.getTitle());
                } else {//没有按钮的时候或显示顶部按钮
                    // A titled center button alone gets a full-width enter layout through the
                    // percent layout params.
                    if (bt_center != null && !TextUtils.isEmpty(bt_center.getTitle())) {
                        mEnterLayout.setVisibility(View.VISIBLE);
                        mEnterBtn.setText(bt_center.getTitle());
                        ViewGroup.LayoutParams layoutParams = mEnterLayout.getLayoutParams();
                        if (layoutParams instanceof YJPercentRelativeLayout.LayoutParams) {
                            YJPercentRelativeLayout.LayoutParams params = (YJPercentRelativeLayout.LayoutParams) layoutParams;
                            params.getPercentLayoutInfo().widthPercent = 1.0f;
                        }
                        mEnterLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        /**
         * depot tool
         */
        class DepotToolHolder extends BoxHolder implements View.OnClickListener {
            /**
             * Its children are cast to TextView, so each child of this row must be a TextView.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.fg_depot_tool_layout)
            LinearLayout layout;

            /**
             * The row children are filled in setData, not here.
             */
            public DepotToolHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setData(BoxInfo boxInfo) {
                super.setData(boxInfo);
                if (null != boxInfo && null != boxInfo.getTools()) {
                    List<ToolBean> beans = boxInfo.getTools();
                    int count = Math.min(beans.size(), layout.getChildCount());
                    for (int i = 0; i < count; i++) {
                        ToolBean bean = beans.get(i);
                        TextView textView = (TextView) layout.getChildAt(i);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(bean.getName());
                        DKey dKey = bean.getdKey();
                        // A tool without filter keys stores null tags, which become null extras
                        // when clicked.
                        textView.setTag(R.id.genres_key, dKey == null ? null : dKey.getGenres());
                        textView.setTag(R.id.area_key, dKey == null ? null : dKey.getArea());
                        textView.setTag(R.id.time_key, dKey == null ? null : dKey.getTime());
                        textView.setTag(R.id.web_url, bean.getUrl());
                        textView.setTag(R.id.jump_type, bean.getType());
                        textView.setTag(R.id.depot_cid, bean.getCid());
                        textView.setOnClickListener(this);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(v)) {
                    MobclickAgent.onEvent(HomeRecFragment.this.getContext(), "sub_tab");
                    Object genres_key = v.getTag(R.id.genres_key);
                    Object area_key = v.getTag(R.id.area_key);
                    Object time_key = v.getTag(R.id.time_key);
                    Object url = v.getTag(R.id.web_url);
                    Object jumpType = v.getTag(R.id.jump_type);
                    Object jumpCid = v.getTag(R.id.depot_cid);
                    if (null != jumpType) {
                        Intent intent = null;
                        switch (jumpType.toString()) {
                            case "jump_depot":
                                intent = new Intent(getActivity(), VideoDepotActivity.class);
                                intent.putExtra("cid", categoryId);
                                intent.putExtra("title", pageTitle);
                                intent.putExtra("genres_key", null != genres_key ? genres_key.toString() : null);
                                intent.putExtra("area_key", null != area_key ? area_key.toString() : null);
                                intent.putExtra("time_key", null != time_key ? time_key.toString() : null);
                                startActivity(intent);
                                break;
                            case "jump_web":
                                intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("url", url.toString());
                                startActivity(intent);
                                break;
                            case "jump_subject":
                                intent = new Intent(getActivity(), SubjectDetailActivity.class);
                                if (jumpCid != null) {
                                    intent.putExtra("cid", jumpCid.toString());
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                }
            }
        }

        /**
         * gdt nativead
         */
        class GDTBanner extends RecyclerView.ViewHolder {

            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.title_note)
            ImageView mNote;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;
            /**
             * checkAdExposure finds 360 ads through this view id, so only the 360 branch makes it
             * visible.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.iv_ad_360_pic)
            ImageView iv_ad_360_pic;//360广告图片
            /**
             * Container the ad loaders fill, and the click target forwarded to the GDT data.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.native_outer_view)
            RelativeLayout native_outer_view;

            private View rootView;
            /**
             * Set from the box or by NativeTemplateAdListener.showNativeAd; clickItem forwards
             * taps to it.
             */
            private NativeADDataRef nativeAdData;

            /**
             * The GDT logo is set once for this holder.
             */
            public GDTBanner(View itemView) {
                super(itemView);
                rootView = itemView;
                ButterKnife.bind(this, itemView);
                iv_ad_tag.setImageResource(R.drawable.gdt_ad_logo);
            }

            public void bindData(BoxInfo boxInfo) {
                // The 360 image is hidden first so only the source-6 path shows it; a box that
                // already carries GDT data is drawn directly, otherwise source 5 uses
                // loadNativeAd, 6 uses load360Ad and anything else uses loadGdtAd, each with a new
                // AdManager.
                if (null != boxInfo) {
                    iv_ad_360_pic.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(subjectType) && subjectType.contains("vip")) {
                        mNote.setImageResource(R.drawable.ic_vip_note);
                    }
                    // showNativeAd stores data on the holder only, not on the box, so the next
                    // bind of this box starts a new load.
                    nativeAdData = boxInfo.getNativeADDataRef();

                    if (null == nativeAdData) {
                        AdManager adManager = new AdManager();
                        if (boxInfo.getFrom() == 5) {
                            iv_ad_big.setVisibility(View.VISIBLE);
                            String gdtId = boxInfo.getGdtId();
                            LOG.debug("gdtID=" + gdtId);
                            if (StringUtils.isEmpty(gdtId)) {
                                gdtId = "YOUR_GDT_POS_ID";
                            }
                            // Clears views left in the container by an earlier bind before loading
                            // into it again.
                            if(native_outer_view.getChildCount()>0){
                                native_outer_view.removeAllViews();
                            }
                            adManager.loadNativeAd(getActivity(), 1, gdtId, native_outer_view,
                                    new NativeTemplateAdListener(this));
                        }else if (boxInfo.getFrom() == 6) {//360广告
                            String id360 = boxInfo.getId360();
                            if (!StringUtils.isEmpty(id360)) {
                                // A 360 ad with an id swaps the big image for the 360 image;
                                // without an id nothing is loaded.
                                iv_ad_360_pic.setVisibility(View.VISIBLE);
                                iv_ad_big.setVisibility(View.GONE);
                                adManager.load360Ad(getActivity(), id360, iv_ad_360_pic,native_outer_view, tv_ad_title,
                                        new Ad360Listener(this));
                            }
                        } else {
                            iv_ad_big.setVisibility(View.VISIBLE);
                            String gdtId = boxInfo.getGdtId();
                            LOG.debug("gdtID=" + gdtId);
                            if (StringUtils.isEmpty(gdtId)) {
                                gdtId = "YOUR_GDT_POS_ID";
                            }
                            if(native_outer_view.getChildCount()>0){
                                native_outer_view.removeAllViews();
                            }
                            adManager.loadGdtAd(gdtId, 1, native_outer_view, new GdtTemplateAdListener(this));
                        }
                    } else {
                        // Existing GDT data is drawn with the placeholder used for both loading
                        // and error.
                        Glide.with(getActivity())
                                .load(nativeAdData.getImgUrl())
                                .placeholder(R.drawable.image_ad_placeholder)
                                .error(R.drawable.image_ad_placeholder)
                                .centerCrop()
                                .into(iv_ad_big);
                        tv_ad_title.setText(nativeAdData.getTitle());
                    }
                }
            }

            @OnClick({R.id.native_outer_view})
            public void clickItem(View view) {
                if (null != nativeAdData) {
                    nativeAdData.onClicked(view);
                }
            }
        }

        /**
         * baidu ad
         */
        class BaiduBanner extends RecyclerView.ViewHolder {

            /**
             * Vip subjects swap this note icon in bindData.
             */
            @SuppressWarnings("WeakerAccess")
            @BindView(R.id.title_note)
            ImageView mNote;
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;

            private View rootView;

            /**
             * The same ad logo as AdsHolder is set once here.
             */
            public BaiduBanner(View itemView) {
                super(itemView);
                rootView = itemView;
                ButterKnife.bind(this, itemView);
                iv_ad_tag.setImageResource(R.drawable.jk_ad_logo);
            }

            public void bindData(BoxInfo boxInfo) {
                // Binding only applies the vip note icon; the rest of the item layout is left as
                // inflated.
                if (null != boxInfo) {
                    if (!TextUtils.isEmpty(subjectType) && subjectType.contains("vip")) {
                        mNote.setImageResource(R.drawable.ic_vip_note);
                    }
                }
            }

            @OnClick({R.id.native_outer_view})
            public void clickItem(View view) {

            }
        }

        /**
         * box
         */
        class BoxHolder extends RecyclerView.ViewHolder {

            /**
             * Copied from the bound BoxInfo by setData and read by every subclass.
             */
            public List<ToolBean> beanList;
            public List<VideoInfo> videos;
            public ButtonInfo bt_right;
            public ButtonInfo bt_left;
            public ButtonInfo bt_center;
            /**
             * The bound box itself; ListAdObserver checks it by identity, and the video grids keep
             * their page number on it.
             */
            public BoxInfo result;

            public BoxHolder(View itemView) {
                super(itemView);
            }

            /**
             * A null box leaves the previous values in place.
             */
            public void setData(BoxInfo boxInfo) {
                if (boxInfo != null) {
                    result = boxInfo;
                    bt_left = boxInfo.botton_left;
                    bt_right = boxInfo.botton_right;
                    bt_center = boxInfo.botton_center;
                    videos = boxInfo.videos;
                    beanList = boxInfo.tools;
                }
            }

            /**
             * Default for payload rebinds; the video grids override it to redraw their page.
             */
            public void onRefresh() {
            }
        }
    }

    /**
     * 滚动时检测360广告的曝光
     */
    static class RecScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Holds the fragment to call back on every scroll event.
         */
        private final HomeRecFragment fragment;

        RecScrollListener(HomeRecFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            fragment.checkAdExposure(recyclerView);
        }
    }

    /**
     * 卡片到了：收起刷新和加载界面，区块交给列表；失败时加载界面改为重试
     */
    static class CardObserver implements Observer<CardBean> {
        /**
         * Fragment whose views and adapter this observer updates on the main thread.
         */
        private final HomeRecFragment fragment;
        /**
         * 0 disables the timing log; only category requests set it.
         */
        private final long startTime;

        CardObserver(HomeRecFragment fragment, long startTime) {
            this.fragment = fragment;
            this.startTime = startTime;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(CardBean card) {
            if (startTime > 0) {
                LOG.debug("cards in " + (System.currentTimeMillis() - startTime) + "ms");
            }
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            if (card == null || card.getBoxes() == null || card.getBoxes().isEmpty()) {
                showError();
                return;
            }
            if (fragment.mLoadingLayout != null) {
                fragment.mLoadingLayout.setVisibility(View.GONE);
            }
            if (fragment.adapter != null) {
                fragment.adapter.setBoxes(card.getBoxes());
            }
        }

        @Override
        public void onError(Throwable e) {
            LOG.debug("cards failed: " + e);
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            showError();
        }

        @Override
        public void onComplete() {
        }

        private void showError() {
            // The error text is only written while nothing has been shown yet and the fragment is
            // attached, because getString needs an attached fragment; with cached boxes on screen
            // a failure is silent.
            if (fragment.mLoadingLayout != null && fragment.mLoadingLayout.getVisibility() == View.VISIBLE
                    && fragment.isAdded()) {
                fragment.mErrorText.setText(fragment.getString(R.string.network_error_pop));
            }
        }
    }

    /**
     * 广告按位置从小到大插入
     */
    static class BannerAdComparator implements Comparator<AdsInfo> {
        /**
         * The fragment argument is not stored; ordering depends only on the ads.
         */
        BannerAdComparator(HomeRecFragment fragment) {
        }

        @Override
        public int compare(AdsInfo a, AdsInfo b) {
            return Integer.compare(a.getLocation(), b.getLocation());
        }
    }

    /**
     * Same ascending location order, used by insertListAds.
     */
    static class ListAdComparator implements Comparator<AdsInfo> {
        ListAdComparator(HomeRecFragment fragment) {
        }

        @Override
        public int compare(AdsInfo a, AdsInfo b) {
            return Integer.compare(a.getLocation(), b.getLocation());
        }
    }

    /**
     * 列表里的自家广告：把广告的图、标题和点击信息记到区块上（下次绑定直接用），并显示出来
     */
    static class ListAdObserver implements Observer<PhAdResult> {
        /**
         * Holder that requested the ad; it may be rebound to another box before the result
         * arrives.
         */
        private final RecRecycleAdapter.AdsHolder holder;
        /**
         * Box that receives the ad fields, so later binds of it reuse the picture without another
         * request.
         */
        private final BoxInfo boxInfo;

        ListAdObserver(RecRecycleAdapter.AdsHolder holder, BoxInfo boxInfo) {
            this.holder = holder;
            this.boxInfo = boxInfo;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            AdInfo ad = result == null ? null : result.getData();
            // A result without data or resource changes nothing, and the next bind of the box
            // requests again.
            if (ad == null || ad.getResource() == null) {
                return;
            }
            boxInfo.setPic(ad.getResource().getThumb());
            boxInfo.setAdTitle(ad.getTitle());
            boxInfo.setAdsGp(ad.getGp());
            boxInfo.setAdsImgId(ad.getResource().getId());
            boxInfo.setAdsUrl(ad.getUrl());
            boxInfo.setAdDownloadUrl(ad.getDownloadUrl());
            if (holder.result == boxInfo) {
                Glide.with(holder.itemView.getContext())
                        .load(boxInfo.getPic())
                        .placeholder(R.drawable.image_ad_placeholder)
                        .centerCrop()
                        .into(holder.iv_ad_big);
                holder.tv_ad_title.setText(boxInfo.getAdTitle());
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 轮播切换：广告页显示广告角标，第三方广告页上报曝光
     */
    static class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Holder whose videos list and ad badge follow the selected page.
         */
        private final RecRecycleAdapter.BannerHolder holder;

        BannerPageChangeListener(RecRecycleAdapter.BannerHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPageSelected(int position) {
            if (holder.videos == null || position < 0 || position >= holder.videos.size()) {
                return;
            }
            VideoInfo videoInfo = holder.videos.get(position);
            boolean isAd = videoInfo != null && "ads".equals(videoInfo.getType());
            holder.iv_ad_tag.setVisibility(isAd ? View.VISIBLE : View.GONE);
            if (isAd && videoInfo.getNativeADDataRef() != null) {
                videoInfo.getNativeADDataRef().onExposured(holder.itemView);
            }
        }
    }

    /**
     * 轮播里的自家广告：把点击信息记到该页的视频上，换上广告图
     */
    static class BannerAdObserver implements Observer<PhAdResult> {
        /**
         * Holder whose videos receive the ad's click fields.
         */
        private final RecRecycleAdapter.BannerHolder holder;
        /**
         * Index of the slide this ad belongs to, checked against the current list size before use.
         */
        private final int position;
        private final Context context;
        private final ImageView imageView;

        BannerAdObserver(RecRecycleAdapter.BannerHolder holder, int position, Context context, ImageView imageView) {
            this.holder = holder;
            this.position = position;
            this.context = context;
            this.imageView = imageView;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            AdInfo ad = result == null ? null : result.getData();
            if (ad == null || ad.getResource() == null || holder.videos == null || position >= holder.videos.size()) {
                return;
            }
            VideoInfo videoInfo = holder.videos.get(position);
            videoInfo.setAdsGp(ad.getGp());
            videoInfo.setAdsImgId(ad.getResource().getId());
            videoInfo.setAdsUrl(ad.getUrl());
            videoInfo.setDownloadUrl(ad.getDownloadUrl());
            Glide.with(context).load(ad.getResource().getThumb()).centerCrop().into(imageView);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 轮播里的广点通广告：拿到后记到该页的视频上（点击时用），换上广告的图和标题并上报曝光
     */
    static class BannerGdtAdListener implements NativeAD.NativeAdListener {
        /**
         * Holder whose titles list is updated with the ad title.
         */
        private final RecRecycleAdapter.BannerHolder holder;
        /**
         * Slide that receives the GDT data used by OnBannerClick and BannerPageChangeListener.
         */
        private final VideoInfo videoInfo;
        private final ImageView imageView;
        private final int position;

        BannerGdtAdListener(RecRecycleAdapter.BannerHolder holder, VideoInfo videoInfo, ImageView imageView, int position) {
            this.holder = holder;
            this.videoInfo = videoInfo;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            NativeADDataRef ad = list.get(0);
            videoInfo.setNativeADDataRef(ad);
            if (position >= 0 && position < holder.titles.size()) {
                holder.titles.set(position, ad.getTitle());
            }
            Glide.with(imageView.getContext()).load(ad.getImgUrl()).centerCrop().into(imageView);
            ad.onExposured(imageView);
        }

        @Override
        public void onNoAD(int errorCode) {
        }

        @Override
        public void onADStatusChanged(NativeADDataRef ad) {
        }

        @Override
        public void onADError(NativeADDataRef ad, int errorCode) {
        }
    }

    /**
     * 列表里的广点通广告：原生数据记到条目上（点击时用）并显示；横幅由 AdManager 放进容器
     */
    static class NativeTemplateAdListener implements AdManager.AdListener {
        /**
         * Holder that receives the native ad data and images.
         */
        private final RecRecycleAdapter.GDTBanner holder;

        NativeTemplateAdListener(RecRecycleAdapter.GDTBanner holder) {
            this.holder = holder;
        }

        @Override
        public void onNativeAd(NativeADDataRef ad) {
            showNativeAd(holder, ad);
        }

        @Override
        public void onNoAd(int errorCode) {
        }

        static void showNativeAd(RecRecycleAdapter.GDTBanner holder, NativeADDataRef ad) {
            // Stores the data on the holder for clickItem, draws image and title, and reports
            // exposure using the item view.
            holder.nativeAdData = ad;
            Glide.with(holder.itemView.getContext())
                    .load(ad.getImgUrl())
                    .placeholder(R.drawable.image_ad_placeholder)
                    .centerCrop()
                    .into(holder.iv_ad_big);
            holder.tv_ad_title.setText(ad.getTitle());
            ad.onExposured(holder.itemView);
        }
    }

    /**
     * Used by the default GDT path in bindData and displays results exactly like
     * NativeTemplateAdListener.
     */
    static class GdtTemplateAdListener implements AdManager.AdListener {
        private final RecRecycleAdapter.GDTBanner holder;

        GdtTemplateAdListener(RecRecycleAdapter.GDTBanner holder) {
            this.holder = holder;
        }

        @Override
        public void onNativeAd(NativeADDataRef ad) {
            // Reuses the same routine so both GDT paths set click data and exposure the same way.
            NativeTemplateAdListener.showNativeAd(holder, ad);
        }

        @Override
        public void onNoAd(int errorCode) {
        }
    }

    /**
     * 360 广告：记下广告和它的图，滚动时按露出比例上报展示（checkAdExposure）
     */
    class Ad360Listener implements AdManager.AdListener {
        /**
         * Holder whose 360 image view becomes the fragment's exposure target.
         */
        private final RecRecycleAdapter.GDTBanner holder;

        Ad360Listener(RecRecycleAdapter.GDTBanner holder) {
            this.holder = holder;
        }

        @Override
        public void on360Ad(NativeAd ad) {
            nativeAd = ad;
            adView = holder.iv_ad_360_pic;
            adShown = false;
        }

        @Override
        public void onNoAd(int errorCode) {
            holder.iv_ad_360_pic.setVisibility(View.GONE);
        }
    }
}
