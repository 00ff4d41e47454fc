/*
 * Shows one home tab's list of content boxes. The arguments set by newInstance pick either a feed
 * by channel id or a feed by type, and for typed feeds a disk-cached card list is shown first.
 * loadData then fetches fresh cards once the tab is visible, resumed and online. In loadCards, a
 * map step on the IO scheduler splices a tool box, video ads, box ads and banner ads into the
 * boxes, and LoadCardsCallback hands the result to HomePagerAdapter on the main thread. The
 * adapter reports a native ad, its view and a banner back through ViewCallback, and a scroll
 * listener uses the ad and its view to report ad exposure.
 */
package com.ku.lan.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ak.android.engine.nav.NativeAd;
import com.android.volley.Cache;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.js.movie.AdsEventSource;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MapFunction;
import com.js.movie.ServiceFactory;
import com.js.movie.WrapperAdapter;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.AdsTencentKingCardInfo;
import com.ku.lan.bean.CardBean;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.MAdsInfo;
import com.ku.lan.db.bean.BoxInfo;
import com.ku.lan.db.bean.VideoInfo;
import com.ku.lan.ui.adapter.HomePagerAdapter;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,HomePagerAdapter.ViewCallback {
    private static AppLogger logger = new AppLogger(HomePagerFragment.class);
    @BindView(R.id.fg_home_rec_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fg_rec_home_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.tv_loading_name)
    TextView mErrorText;

    /**
     * Saved in onAttach and used for the layout manager and the connectivity checks.
     */
    private Context context;
    private String title;
    private String url;
    private String type;
    /**
     * Reads back as 0 when the fragment was built with the sj_type factory, because getInt returns
     * 0 for a missing key; loadCache and the tool box type depend on that.
     */
    int cid;
    String bTitle;
    String sjType;

    /**
     * loaded is set by loadData before any request finishes, so it means a load was started, not
     * that it succeeded; needRefresh gates only the setUserVisibleHint path, is cleared by every
     * loadData, and is turned back on only through setNeedRefresh.
     */
    private boolean loaded = false;
    private boolean needRefresh = true;

    HomePagerAdapter adapter;

    /**
     * Sent as start to getCards; seeded from the cached card's last_ts and replaced by
     * LoadCardsCallback only after a reply with boxes.
     */
    long lastTs;
    private int position;
    private AdsEventSource service;

    //360 ad
    NativeAd nativeAd;
    /**
     * Keeps the exposure report to once per full view; trackAdExposure clears it when the ad drops
     * to 10 percent or less.
     */
    boolean adShown = false;
    View adView;

    static boolean enabled;

    private Banner banner;

    /**
     * Channel-id variant: no sj_type is stored, so sjType stays null and loadCards uses getCards
     * with cid and lastTs.
     */
    public static HomePagerFragment newInstance(int position, String bTitle, String url, String type, int cid, String title) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        args.putString("b_title", bTitle);
        args.putString("title", title);
        args.putString("url", url);
        args.putString("type", type);
        args.putInt("cid", cid);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Typed variant: cid is not stored and reads back as 0, so loadCache may show cached cards and
     * loadCards uses getCardsByType.
     */
    public static HomePagerFragment newInstance(int position, String bTitle, String url, String type, String sjType, String title) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        args.putString("b_title", bTitle);
        args.putString("title", title);
        args.putString("url", url);
        args.putString("type", type);
        args.putString("sj_type", sjType);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is not null-checked, so the fragment must be created through one of the
        // newInstance factories.
        cid = getArguments().getInt("cid");
        bTitle = getArguments().getString("b_title");
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        type = getArguments().getString("type");
        sjType = getArguments().getString("sj_type");
        position = getArguments().getInt("position");

    }

    @Override
    protected void initViews() {
        mErrorText.setText(getString(R.string.per_load_data));
        mLoadingLayout.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        Drawable drawable = mLoadingView.getBackground();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.ic_divider_translate_vectical_8dp);
        dividerItemDecoration.setDrawable(dividerDrawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The callback is set on the inner adapter, which is the one that hands back the native
        // ad, its view and the banner, while the list itself gets the WrapperAdapter around it.
        adapter = new HomePagerAdapter(title,bTitle,type,cid,sjType);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        adapter.setCallback(this);
        mRecyclerView.addOnScrollListener(new TrackingScrollListener(this));

        // Runs after the adapter exists so cached boxes can appear at once; the network load comes
        // later from onResume or setUserVisibleHint.
        loadCache();

    }

    /**
     * Runs on every scroll and does nothing until the adapter has supplied both a native ad and
     * its view. At 100 percent visible the ad is reported once; at 10 percent or less the report
     * is re-armed, so the next full view counts again; values in between change nothing.
     */
    private void trackAdExposure(RecyclerView recyclerView) {
        if (recyclerView == null || nativeAd == null || adView == null) {
            return;
        }

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;

            layoutManager.findFirstVisibleItemPosition();
            layoutManager.findLastVisibleItemPosition();

            // Walks the attached child views, not adapter positions, so only rows currently laid
            // out are checked for the ad picture.
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                View renderedAdView = view.findViewById(R.id.iv_ad_360_pic);
                if (renderedAdView != null) {
                    int percent = ViewUtils.getInstance().getVisiblePercent(renderedAdView);
                    if (percent == 100 && !adShown) {//显示比例达到100%的 可以显示ad
                        nativeAd.onAdShowed(adView);
                        adShown = true;
                        logger.log("show 360 展示");
                    } else if (percent <= 10) {
                        adShown = false;
                        logger.log("show 360==0");
                    } else {
                        logger.log("show 360==0" + percent);
                    }
                }
            }
        }
    }

    /**
     * Only a fragment with cid 0 and a non-empty sjType reads the cache, and it always uses the
     * key recommend_card_info. A missing entry, unparseable JSON or an empty box list returns
     * early and leaves the loading layout up.
     */
    private void loadCache() {
        if (cid != 0 ||
                AppContext.getInstance().getDiskCache() == null ||
                !StringUtils.isNotEmpty(sjType)) {
            return;
        }
        Cache cache = AppContext.getInstance().getDiskCache();
        Cache.Entry entry = cache.get("recommend_card_info");

        if (entry == null || entry.data == null) {
            return;
        }

        Gson gson = AppContext.getInstance().getGson();
            String json = new String(entry.data);
        CardBean cardBean;
        try {
            cardBean = gson.fromJson(json,CardBean.class);
        } catch (JsonParseException e) {
            return;
        }
        if (cardBean == null) {
            return;
        }


        // Seeds lastTs from the cached card, so a later getCards request starts from that
        // timestamp.
        lastTs = cardBean.getLast_ts();
        List<BoxInfo> boxes = cardBean.getBoxes();

         if (boxes != null && boxes.size() > 0) {
                    // Same trailing more box that LoadCardsCallback adds, so cached and fresh
                    // lists end alike.
                    if (!TextUtils.isEmpty(bTitle)) {
                        BoxInfo box = new BoxInfo();
                        box.setType("more");
                        boxes.add(box);
                    }

                    if (mLoadingLayout != null) {
                        mLoadingLayout.setVisibility(View.GONE);
                    }

                 if (adapter != null) {
                     adapter.setNewData(boxes);
                 }

                }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_rec_layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers a tab that was already visible before it resumed, which setUserVisibleHint skips
        // because isResumed is still false then; unlike that path, this one ignores needRefresh.
        if (getUserVisibleHint() && !isLoaded()) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Loads at most once unless setNeedRefresh re-enables it.
            if (!loaded && isResumed() && needRefresh) {
                loaded = true;
                loadData();
            }

            if (banner != null) {
                banner.startAutoPlay();
            }

            // Sends an analytics event only for resumed typed tabs whose sjType contains vip; for
            // example qqvip sends rec_qqvip.
            if (isResumed() && !TextUtils.isEmpty(sjType) && sjType.contains("vip")) {
                MobclickAgent.onEvent(getContext(),"rec_" + sjType);
            }
        } else {
            // Hidden tabs stop banner auto-play, and the startAutoPlay call above resumes it.
            stopBanner();
        }
    }

    @OnClick({R.id.ll_loading})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_loading:
                // Tapping the loading layout retries only when online; otherwise a toast asks the
                // user to check the connection.
                if (!NetworkUtil.isConnected(context)) {
                    ToastUtil.show(getContext(), "请检查网络链接");
                } else {
                    loadData();
                }
                break;

        }
    }

    /**
     * Both flags are set before the connectivity check, so an offline attempt still counts as
     * loaded and later visibility changes do not retry; the user must pull to refresh or tap the
     * loading layout. Offline, the spinner stops and the loading text becomes the network error
     * message.
     */
    public void loadData() {
        this.needRefresh = false;
        this.loaded = true;
        if (NetworkUtil.isConnected(getContext())) {
            loadCards(lastTs);
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mLoadingLayout != null) {
                mErrorText.setText(getString(R.string.network_error_pop));
            }
            ToastUtil.show(getContext(), "无法访问网络，请检查网络链接");
        }
    }


    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    private void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    public boolean isLoaded() {
        return loaded;
    }


    /**
     * An empty sjType selects getCards with cid and start, stamped with the current time; any
     * other sjType selects getCardsByType, stamped 0, so a successful typed load resets lastTs to
     * 0. The stamp is passed to LoadCardsCallback rather than written here, so a failed request
     * leaves lastTs unchanged.
     */
    private void loadCards(final long start) {
        service = ServiceFactory.create(AdsEventSource.class);

        final long requestTs;
        Observable<CardBean> observable;

        if (TextUtils.isEmpty(sjType)) {
            observable = service.getCards(this.getContext(),cid,start);
            requestTs = System.currentTimeMillis();
        } else {
            observable = service.getCardsByType(this.getContext(), sjType);
            requestTs = 0;
        }

        observable
                .map(new MapFunction<CardBean, CardBean>() {
                    @Override
                    public CardBean apply(CardBean cardBean) {
                        // Null or box-less replies pass through untouched, and LoadCardsCallback
                        // turns them into the error state.
                        if (cardBean == null || cardBean.getBoxes() == null) {
                            return cardBean;
                        }

                        List<BoxInfo> boxes = cardBean.getBoxes();

                        // A non-empty subject list becomes a tool box at index 1, but only on the
                        // getCards path; dp_tool marks a channel tab and tool marks the cid 0 tab.
                        // At least one box must already be present, and because this runs before
                        // ad insertion, the box ad locations below count the tool box.
                        if (cardBean.getSubject() != null && cardBean.getSubject().size() > 0) { // 工具盒子来了
                            BoxInfo box = new BoxInfo();
                            if (TextUtils.isEmpty(sjType)) {
                                if (cid != 0) {
                                    box.setType("dp_tool");
                                } else {
                                    box.setType("tool");
                                }
                                box.tools = cardBean.getSubject();
                                boxes.add(1,box);
                            }
                        }


                        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
                        if (controlInfo != null) {
                            if (!TextUtils.isEmpty(sjType)) {
                                MAdsInfo manAds = null;
                                // Each sjType listed here picks its own ad set from the control
                                // info; any other type leaves manAds null, so no ads are added.
                                switch (sjType) {
                                    case "man":
                                        manAds = controlInfo.getMan();
                                        break;
                                    case "wuye":
                                        manAds = controlInfo.getWuye();
                                        break;
                                    case "oumei":
                                        manAds = controlInfo.getOumei();
                                        break;
                                    case "wangju":
                                        manAds = controlInfo.getWangju();
                                        break;
                                    case "qqvip":
                                        manAds = controlInfo.getTxVip();
                                        break;
                                    case "ykvip":
                                        manAds = controlInfo.getYoukuVip();
                                        break;
                                    case "iqyvip":
                                        manAds = controlInfo.getIqyiVip();
                                        break;
                                    case "mgvip":
                                        manAds = controlInfo.getMguoVip();
                                        break;
                                    default:
                                        break;
                                }
                                if (manAds != null) {
                                    List<AdsInfo> cads = manAds.getC_ads();
                                    List<AdsInfo> iads = manAds.getI_ads();
                                    if (cads != null) {
                                        insertVideoAds(boxes, cads);
                                    }

                                    if (iads != null) {
                                        insertBoxAds(boxes, iads);
                                    }
                                }
                            } else {
                                // Untyped tabs take their ad set by tab position from the main
                                // page list; a position past the end adds no ads.
                                List<MAdsInfo> ad360sPage = controlInfo.getMainPage();
                                if (ad360sPage != null && position < ad360sPage.size()) {
                                    MAdsInfo ads = ad360sPage.get(position);
                                    if (ads != null) {
                                        List<AdsInfo> cads = ads.getC_ads();
                                        List<AdsInfo> iads = ads.getI_ads();
                                        if (cads != null) {
                                            insertVideoAds(boxes, cads);
                                        }

                                        if (iads != null) {
                                            insertBoxAds(boxes, iads);
                                        }
                                    }
                                }
                                // Each entry named index_banner is placed into the first box's
                                // videos at its location. Because this runs after the video ads,
                                // that location counts the ads already inserted.
                                if (AppContext.getInstance().getAdsTencentKingCardInfos() != null) {
                                    for (int i = 0;i < AppContext.getInstance().getAdsTencentKingCardInfos().size(); i++) {
                                        AdsTencentKingCardInfo info = AppContext.getInstance().getAdsTencentKingCardInfos().get(i);
                                        if (info != null && "index_banner".equals(info.getName())) {
                                            insertBannerAd(cardBean.getBoxes(), info.getUrl(), info.getImage(), Integer.valueOf(info.getLocation()));
                                        }
                                    }
                                }
                            }
                        }

                        return cardBean;
                    }
                })
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new LoadCardsCallback(this, requestTs));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Inserts ad items into the videos of the first box, only when that box is a banner, so boxes
     * must not be empty. The sort reorders the passed control-info list in place. Each ad then
     * lands at its location in the original list plus the ads placed before it: with locations 2
     * and 5 in six videos, the first goes to 0+2+0=2 and the second to 2+(5-2)+1=6. An ad whose
     * index is not below the current size is skipped without moving index or lastLocation.
     */
    private void insertVideoAds(List<BoxInfo> boxes,List<AdsInfo> ads) {
        Collections.sort(ads, new AdsOrderComparator(this));

        BoxInfo firstBox = boxes.get(0);
        if ("banner".equals(firstBox.getType())) {
            List<VideoInfo> videoInfos = firstBox.getVideos();
            int index = 0;
            int lastLocation = 0;
            for (int i = 0; i < ads.size(); i++) {
                AdsInfo adsInfo = ads.get(i);
                int location = adsInfo.getLocation();
                int baseAdd = i == 0 ? 0 : 1;
                // 在上一个插入位置基础上, 加上 location 差值和已插入广告所占的一位
                int nextIndex = index + (location - lastLocation) + baseAdd;
                if (nextIndex < videoInfos.size()) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setType("ads");
                    // For these ad items the pic field holds the location as text rather than an
                    // image.
                    videoInfo.setPic(String.valueOf(location));

                    videoInfo.setPid(adsInfo.getPid());
                    videoInfo.setBaiduId(adsInfo.getBaiduID());
                    videoInfo.setGdtId(adsInfo.getGdtID());
                    videoInfo.setAdsType(adsInfo.getType());
                    videoInfo.setShow_time(adsInfo.getShowTime());
                    videoInfo.setFrom(adsInfo.getFrom());
                    videoInfos.add(nextIndex, videoInfo);

                    index = nextIndex;
                    lastLocation = location;
                }
            }
        }
    }


    /**
     * Uses the same stepping as insertVideoAds but over the box list itself, and nextIndex may
     * equal the size, so an ad can be appended. With 3 boxes and locations 1 and 3, the ads go to
     * index 1 and then to 1+(3-1)+1=4, the new last slot. Equal locations keep their sorted order
     * and land next to each other.
     */
    private void insertBoxAds(List<BoxInfo> boxes,List<AdsInfo> ads) {
        Collections.sort(ads, new AdsIndexComparator(this));

        int index = 0;
        int lastLocation = 0;
        for (int i = 0; i < ads.size(); i++) {
            AdsInfo adsInfo = ads.get(i);
            int location = adsInfo.getLocation();
            int baseAddIndex = i == 0 ? 0 : 1;
            // 在上一个插入位置基础上, 加上 location 差值和已插入广告所占的一位
            int nextIndex = index + (location - lastLocation) + baseAddIndex;
            if (nextIndex <= boxes.size()) {
                BoxInfo box361 = new BoxInfo();
                box361.setType("ads");
                box361.setGdtId(adsInfo.getGdtID());
                box361.setId360(adsInfo.getId360());
                box361.setBaiduId(adsInfo.getBaiduID());
                box361.setPid(adsInfo.getPid());
                box361.setAdsType(adsInfo.getType());
                box361.setFrom(adsInfo.getFrom());
                box361.setShowTime(adsInfo.getShowTime());

                boxes.add(nextIndex,box361);

                index = nextIndex;
                lastLocation = location;
            }
        }
    }


    /**
     * Adds one image item, linked to url, to the first box's videos when that box is a banner.
     * Unlike insertVideoAds, the position may equal the size, which appends the item; a larger
     * position drops it.
     */
    private void insertBannerAd(List<BoxInfo> boxInfos, String url, String pic, int position) {

        BoxInfo firstBox = boxInfos.get(0);
        if ("banner".equals(firstBox.getType())) {
            List<VideoInfo> videoInfos = firstBox.getVideos();
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setType("ads");
            videoInfo.setTitle("");
            videoInfo.setPic(pic);
            videoInfo.setAdsImgUrl(url);
            videoInfo.setFrom(3);
            if (position <= videoInfos.size()) {
                videoInfos.add(position,videoInfo);
            }
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onNativeAdReady(NativeAd nativeAd) {
        // Stored for trackAdExposure, which needs both the ad and its view before it reports
        // anything.
        this.nativeAd = nativeAd;
    }

    @Override
    public void onViewReady(View view) {
        this.adView = view;
    }

    @Override
    public void onBannerReady(Banner banner) {
        // Kept so that visibility changes can start and stop auto-play.
        this.banner = banner;
    }

    /**
     * 滚动时检查360广告图的露出比例
     */
    static class TrackingScrollListener extends RecyclerView.OnScrollListener {
        private final HomePagerFragment fragment;

        TrackingScrollListener(HomePagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            fragment.trackAdExposure(recyclerView);
        }
    }

    /**
     * 广告按位置从小到大插入
     */
    static class AdsOrderComparator implements Comparator<AdsInfo> {
        /**
         * The fragment argument is unused. Sorting is by location, ascending, and Collections.sort
         * keeps equal locations in their original order.
         */
        AdsOrderComparator(HomePagerFragment fragment) {
        }

        @Override
        public int compare(AdsInfo a, AdsInfo b) {
            return Integer.compare(a.getLocation(), b.getLocation());
        }
    }

    /**
     * Orders exactly like AdsOrderComparator; insertBoxAds relies on the ascending locations for
     * its stepping.
     */
    static class AdsIndexComparator implements Comparator<AdsInfo> {
        AdsIndexComparator(HomePagerFragment fragment) {
        }

        @Override
        public int compare(AdsInfo a, AdsInfo b) {
            return Integer.compare(a.getLocation(), b.getLocation());
        }
    }

    /**
     * 卡片到了：收起加载界面和下拉刷新，有频道按钮文字时末尾加一个“更多”，交给列表
     */
    static class LoadCardsCallback implements Observer<CardBean> {
        private final HomePagerFragment fragment;
        private final long requestTs;

        LoadCardsCallback(HomePagerFragment fragment, long requestTs) {
            this.fragment = fragment;
            this.requestTs = requestTs;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(CardBean cardBean) {
            // The refresh spinner stops for every reply, including an empty one.
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            if (cardBean == null || cardBean.getBoxes() == null || cardBean.getBoxes().isEmpty()) {
                showError();
                return;
            }
            // lastTs advances only here, after a reply with at least one box.
            fragment.lastTs = requestTs;
            List<BoxInfo> boxes = cardBean.getBoxes();
            if (!TextUtils.isEmpty(fragment.bTitle)) {
                BoxInfo box = new BoxInfo();
                box.setType("more");
                boxes.add(box);
            }
            if (fragment.mLoadingLayout != null) {
                fragment.mLoadingLayout.setVisibility(View.GONE);
            }
            if (fragment.adapter != null) {
                fragment.adapter.setNewData(boxes);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request leaves lastTs and any boxes already shown unchanged.
            logger.log("load cards failed: " + e);
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            showError();
        }

        @Override
        public void onComplete() {
        }

        /**
         * 还没有内容时加载界面改为“点击重试”
         */
        private void showError() {
            // isAdded guards getString, which needs an attached fragment; once cards are on screen
            // the loading layout is gone and the text is left as it is.
            if (fragment.mLoadingLayout != null && fragment.mLoadingLayout.getVisibility() == View.VISIBLE
                    && fragment.isAdded()) {
                fragment.mErrorText.setText(fragment.getString(R.string.network_error_pop));
            }
        }
    }
}
