/*
 * Drives the "my" page. Each resume reloads three horizontal lists from local stores: watch
 * history from HVideoHelp, offline downloads from DownLoadHelp, and the menu list from
 * HVideoHelp.loadAllSjVidoe. View setup loads one page ad, picked by the server's control info,
 * and shows the promo rows. Tapping a history row either plays a matching local download or has
 * MovieApi parse the source and then opens the player, in both cases carrying the last position.
 * Network events reload the download list after a delay, and the ad callback writes adInfo and
 * resourceInfo, which clickAd then reads.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.js.movie.AdsApi;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.AdsTencentKingCardInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.ResourceInfo;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.bean.event.NetworkEvent;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.AdJumpManager;
import com.ku.lan.manager.StatManager;
import com.ku.lan.manager.UserManager;
import com.ku.lan.ui.BaseActivity;
import com.ku.lan.ui.DownloadedVideoActivity;
import com.ku.lan.ui.DownloadingVideoActivity;
import com.ku.lan.ui.LoginActivity;
import com.ku.lan.ui.OfflineCacheActivity;
import com.ku.lan.ui.SettingActivity;
import com.ku.lan.ui.TestActivity;
import com.ku.lan.ui.VideoDesActivity;
import com.ku.lan.ui.VideoHistoryActivity;
import com.ku.lan.ui.VideoMenuActivity;
import com.ku.lan.ui.VideoPlayerActivity;
import com.ku.lan.ui.WebActivity;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ShareHelper;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.OverlapImageView;
import com.ku.lan.widget.UserLoginView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    private static AppLogger logger = new AppLogger(MyFragment.class);
    @BindView(R.id.rcv_videos)
    RecyclerView mRecyclerView;
    @BindView(R.id.cache_list)
    RecyclerView mCacheList;
    @BindView(R.id.video_menu_list)
    RecyclerView mMenuList;
    @BindView(R.id.ll_tencent_king_card)
    LinearLayout mLlTencentKingCard;
    @BindView(R.id.iv_tencent_king_card_thumb)
    ImageView mIvTencentKingCardThumb;
    @BindView(R.id.ll_no_flow_look)
    LinearLayout mLlNoFlowLook;
    @BindView(R.id.tv_no_flow_look)
    TextView mTvNoFlowLook;
    @BindView(R.id.go_official_website)
    LinearLayout mShareView;
    @BindView(R.id.share_text)
    TextView mShareText;
    @BindView(R.id.rl_banner)
    RelativeLayout mRlBanner;
    @BindView(R.id.rec_item_ads_view)
    ImageView mIvAd;
    @BindView(R.id.ll_ad)
    View mLlAd;
    @BindView(R.id.ulv_userView)
    UserLoginView mUserLoginView;
    /**
     * Each adapter is created on the first non-null load and reused after that, so later loads
     * only swap its list.
     */
    private HistoryAdapter historyAdapter;
    private CacheAdapter cacheAdapter;
    private MenuAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onNetEvent subscribed for the
        // fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // clickAd calls apiService, so it must exist before any ad click; loadMyPageAd may replace
        // it with a fresh instance.
        apiService = ServiceFactory.create(AdsApi.class);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCacheList.setItemAnimator(new DefaultItemAnimator());
        mCacheList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mMenuList.setItemAnimator(new DefaultItemAnimator());
        mMenuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The ad and promo rows load once per view setup, while the three lists reload in
        // onResume.
        loadMyPageAd();
        showKingCardAds();
    }

    /**
     * Scans the promo list held by AppContext. An entry named "mine_column" fills the text row,
     * and "mine_login_banner" fills the image row. Null entries and other names are skipped, and a
     * null list leaves both rows as the layout sets them. If two entries share a name, the later
     * one overwrites the earlier one's text, image and listener.
     */
    private void showKingCardAds() {
        List<AdsTencentKingCardInfo> kingCardInfos = AppContext.getInstance().getAdsTencentKingCardInfos();
        if (kingCardInfos != null) {
            for (int i = 0; i < kingCardInfos.size(); i++) {
                // A final local per iteration means each lambda captures its own entry's url, not
                // the last one in the loop.
                final AdsTencentKingCardInfo cardInfo = kingCardInfos.get(i);
                if (cardInfo != null) {
                    if ("mine_column".equals(cardInfo.getName())) {
                        mLlNoFlowLook.setVisibility(View.VISIBLE);
                        mTvNoFlowLook.setText(cardInfo.getContent());
                        mLlNoFlowLook.setOnClickListener(view -> AdJumpManager.jump(getActivity(), cardInfo.getUrl()));
                    }
                    if ("mine_login_banner".equals(cardInfo.getName())) {
                        mLlTencentKingCard.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(cardInfo.getImage()).into(mIvTencentKingCardThumb);
                        mLlTencentKingCard.setOnClickListener(view -> AdJumpManager.jump(getActivity(), cardInfo.getUrl()));
                    }
                }
            }
        }
    }

    AdsApi apiService;
    /**
     * adInfo and resourceInfo are set together by Callback.onNext and stay null until an ad
     * arrives.
     */
    AdInfo adInfo;
    ResourceInfo resourceInfo;

    /**
     * Makes the banner container visible and appends a newly built banner view. gdtId replaces the
     * default position id only when it is non-empty.
     */
    private void loadBanner(String gdtId) {
        mRlBanner.setVisibility(View.VISIBLE);
        String posID = "YOUR_GDT_BANNER_POS_ID"; // 默认值
        if (!StringUtils.isEmpty(gdtId)) {
            posID = gdtId;
        }
        BannerView bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", posID);
        bv.setRefresh(10);
        bv.loadAD();
        mRlBanner.addView(bv);
    }

    /**
     * The long press opens the test screen. Returning false leaves the press unconsumed.
     */
    @OnLongClick(2131296366)
    public boolean goTestPage() {
        startActivity(new Intent(getContext(), TestActivity.class));
        return false;
    }

    @OnClick(R.id.go_official_website)
    public void goWebPage(View view) {
        // Logs an analytics event and a stat record first, then shares, with the tapped view
        // passed to the share helper.
        MobclickAgent.onEvent(getContext(), "set_share");
        StatManager.getInstance().record(1);
        ShareHelper.getInstance().share((BaseActivity) getActivity(), view, 582);
    }

    int lastIndex = -1;

    @OnClick(2131296950)
    public void clickAd() {
        // adInfo is non-null only after onNext, which also set resourceInfo from a resource it
        // checked for null, so getId here has a value.
        if (adInfo != null) {
            // The click is reported first, then the ad's url opens or its download starts.
            apiService.reportAdClick(adInfo.getGp(), resourceInfo.getId(), 0);
            AppUtils.jumpOrDownload(adInfo.getUrl(), adInfo.getDownloadUrl());
        }
    }

    /**
     * 加载广告
     */
    private void loadMyPageAd() {
        // Routing rule: a "from" of 0 or 1 with a pid above 0 asks the ad API, a "from" of 3 shows
        // nothing, and every other case loads the banner. For example, from=1 with pid=0 skips the
        // API and goes to loadBanner. A missing control info or page entry loads nothing.
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null) {
            AdsInfo adsInfo = controlInfo.getMyPage();
            if (adsInfo != null) {
                if ((adsInfo.getFrom() == 0 || adsInfo.getFrom() == 1) && adsInfo.getPid() > 0) {
                    apiService = ServiceFactory.create(AdsApi.class);
                    // The request runs on the IO scheduler, and Callback gets its result on the
                    // main thread, where it can touch views.
                    apiService.loadAds(String.valueOf(adsInfo.getPid()), adsInfo.getFrom()).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new Callback(this));
                } else if (adsInfo.getFrom() != 3) {
                    loadBanner(adsInfo.getGdtID());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_video_manager;
    }

    @Override
    public void onResume() {
        // All three lists and the login view refresh on every resume, so changes made on other
        // screens appear when the user comes back.
        super.onResume();
        loadHistory();
        loadCache();
        loadMenu();
        refreshUserLogin();
    }

    private void refreshUserLogin() {
        mUserLoginView.updateUserInfo();
    }

    private void loadHistory() {
        List<HVideoBean> videoBeans = HVideoHelp.HELP.loadAll();
        // A null or empty history hides the list entirely; loadCache and loadMenu never hide
        // theirs.
        if (videoBeans != null && videoBeans.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (historyAdapter == null) {
                historyAdapter = new HistoryAdapter(videoBeans);
                mRecyclerView.setAdapter(historyAdapter);
            } else {
                historyAdapter.setItems(videoBeans);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * This is true only for the first loadCache call. After that it is false whether or not the
     * load returned a list.
     */
    private boolean firstLoad = true;
    /**
     * Package-visible and final so NetEventRunnable can call it after a network change.
     */
    final void loadCache() {
        List<DownloadVideoInfo> cacheList = DownLoadHelp.HELP.loadCache(firstLoad);
        // A null result leaves the adapter and its current rows unchanged; an empty list is still
        // passed on and shows no rows.
        if (cacheList != null) {
            if (cacheAdapter == null) {
                cacheAdapter = new CacheAdapter(cacheList);
                mCacheList.setAdapter(cacheAdapter);
            } else {
                cacheAdapter.setItems(cacheList);
            }
        }
        firstLoad = false;
    }

    private void loadMenu() {
        List<SubVBean> sjList = HVideoHelp.HELP.loadAllSjVidoe();
        // Same rule as loadCache: null keeps the current rows, and any non-null list, even an
        // empty one, replaces them.
        if (sjList != null) {
            if (menuAdapter == null) {
                menuAdapter = new MenuAdapter(sjList);
                mMenuList.setAdapter(menuAdapter);
            } else {
                menuAdapter.setItems(sjList);
            }
        }
    }

    @OnClick({R.id.video_menu, R.id.owner_history, R.id.owner_cache, R.id.setting_layout, R.id.user_back_layout, R.id.avoid_note_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_menu:
                // The menu screen needs a login. Users who are not logged in are counted by an
                // analytics event and sent to the login screen.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), VideoMenuActivity.class));
                } else {
                    MobclickAgent.onEvent(getActivity(), "my_collect_login");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.owner_history:
                startActivity(new Intent(getActivity(), VideoHistoryActivity.class));
                break;
            case R.id.owner_cache:
                startActivity(new Intent(getActivity(), OfflineCacheActivity.class));
                break;
            case R.id.setting_layout:
                MobclickAgent.onEvent(getActivity(), "user_setting");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.user_back_layout:
                MobclickAgent.onEvent(getActivity(), "user_feedback");
                Intent feedback = new Intent(getActivity(), WebActivity.class);
                // Feedback and disclaimer both open WebActivity, passing the page under the "url"
                // extra.
                feedback.putExtra("url", AppConfig2.feedbackUrl);
                startActivity(feedback);
                break;
            case R.id.avoid_note_layout:
                MobclickAgent.onEvent(getActivity(), "user_disclaimer");
                Intent avoidNote = new Intent(getActivity(), WebActivity.class);
                avoidNote.putExtra("url", AppConfig2.disclaimerUrl);
                startActivity(avoidNote);
                break;
        }

    }

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HViewHolder> {

        /**
         * The constructor replaces this initial list with the caller's, and loadHistory only
         * passes non-empty lists.
         */
        private List<HVideoBean> items = new ArrayList<>();

        public HistoryAdapter(List<HVideoBean> items) {
            this.items = items;
        }

        @Override
        public HViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_layout, parent, false);
            return new HViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HViewHolder holder, int pos) {
            HVideoBean item = items.get(pos);
            // Padding in dp by position: the first row gets 16 on the left, the last gets 4 left
            // and 16 right, and the rest get 4 left. With three rows that is 16/0, 4/0 and 4/16. A
            // single row takes only the first branch, so it has no right padding.
            if (pos == 0) {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 16), 0, 0, 0);
            } else if (pos == items.size() - 1) {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 4), 0, DensityUtil.dp2px(getContext(), 16), 0);
            } else {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 4), 0, 0, 0);
            }
            holder.bindItem(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The adapter keeps the caller's list object itself and redraws every row, with no
         * per-item change events.
         */
        public void setItems(List<HVideoBean> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        class HViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_video_img)
            OverlapImageView videoImg;
            @BindView(R.id.tv_video_name)
            TextView videoName;
            @BindView(R.id.tv_view_progress)
            TextView viewProgress;
            @BindView(R.id.ll_go_play)
            View rootView;
            /**
             * Holds the last bound history entry so a click plays the row's current item, even
             * after recycling.
             */
            HVideoBean item;

            public HViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindItem(HVideoBean item) {
                // A null item changes nothing, so the holder keeps whatever it showed before.
                if (item != null) {
                    this.item = item;
                    videoImg.setRepaint(false, false);
                    // Glide loads with appContext, not the fragment, and a failed or pending load
                    // shows the placeholder.
                    Glide.with(appContext).load(this.item.getPic()).crossFade().centerCrop().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(videoImg);
                    if (!TextUtils.isEmpty(this.item.getType())) {
                        // A type of "电影" shows the bare title. Any other type, or no type, adds
                        // the episode, so title "X" with index 3 becomes "X 第3集".
                        if ("电影".equals(this.item.getType())) {
                            videoName.setText(this.item.getTittle());
                        } else {
                            videoName.setText(this.item.getTittle() + " " + "第" + this.item.getIndex() + "集");
                        }
                    } else {
                        videoName.setText(this.item.getTittle() + " " + "第" + this.item.getIndex() + "集");
                    }
                    // Float division scaled to percent and rounded: p_index 30 of total 120 gives
                    // 0.25 × 100 = 25, shown as "25%".
                    long viewP = Math.round((float) item.getP_index() / (float) item.getTotal() * 100);
                    viewProgress.setText(viewP + "%");
                }
            }

            /**
             * Triggered through the binding's debounced listener on the play row, and plays the
             * stored item rather than opening a page.
             */
            @OnClick(R.id.ll_go_play)
            public void goWebPage() {
                MobclickAgent.onEvent(getActivity(), "my_history_item");
                playHistoryItem(item);
            }
        }
    }

    private void playHistoryItem(HVideoBean historyBean) {
        if (historyBean == null) {
            return;
        }
        String video_id = null;
        String episode = null;
        String t_url = historyBean.getUrl();
        // Returns early while isLoadingPopupShowing is true or the stored url is empty.
        if (isLoadingPopupShowing() || StringUtils.isEmpty(t_url)) {
            return;
        }
        // The stored position is cast to int and given to the player as its last duration, on both
        // the local and the online path.
        int lastIndex = (int) historyBean.getP_index();
        // The url holds an id and an optional episode joined by "&". For example, "123&5" gives id
        // 123, episode 5, while "123" or "123&" gives episode "1". A url made only of "&" splits
        // to an empty array, so both values stay null.
        String[] mString = t_url.split("&");
        if (mString.length > 0) {
            video_id = mString[0];
            if (mString.length > 1 && !StringUtils.isEmpty(mString[1])) {
                episode = mString[1];
            } else {
                episode = "1";
            }
        }
        DownloadVideoInfo cacheInfo = DownLoadHelp.HELP.unique(video_id, episode);
        // Only a stored download whose state equals 3 plays from disk; any other record, or none,
        // goes to the online parse.
        if (cacheInfo != null && cacheInfo.getDownloadState() == 3) {
            // Builds a player result by hand: the local file path goes in as the HD url, and the
            // source label is set to "本地".
            MovieResult result = new MovieResult();
            MovieResult.MsgInfo msgInfo = new MovieResult.MsgInfo();
            msgInfo.setTitle(cacheInfo.getTitle());
            msgInfo.setPic(cacheInfo.getPicUrl());
            msgInfo.setIndex(cacheInfo.getEpisode());
            msgInfo.setId(cacheInfo.getVideoId());
            msgInfo.setFrom("本地");
            msgInfo.setType(cacheInfo.getType());
            msgInfo.setLastDuration((int) historyBean.getP_index());
            MovieResult.MovieInfo info = new MovieResult.MovieInfo();
            info.setUrl(cacheInfo.getFilePath());
            msgInfo.setHD(info);
            result.setMsg(msgInfo);
            VideoPlayerActivity.start(getActivity(), result);
        } else {
            // With no network the tap stops here. A non-WiFi connection only shows a warning and
            // goes on.
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ToastUtil.show("网络未连接，请检查网络");
                return;
            }
            if (!NetworkUtil.isWifi(getActivity())) {
                ToastUtil.show("当前是非WIFI状态连接，播放将耗数据流量");
            }
            MovieApi apiService = ServiceFactory.create(MovieApi.class);
            // The loading message appears before the request. ParseResultCallback dismisses it on
            // success and on error.
            showMessage(getString(R.string.parsing));
            apiService.parseMovie(video_id, episode).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new ParseResultCallback(this, lastIndex));
        }
    }

    /**
     * Despite its name, this opens the player as soon as it finds a usable url. It needs status 0
     * and a message, then checks the HD, SD and SuperHD urls in that order, and the first
     * non-empty one starts the player with the whole result. It returns false, without opening
     * anything, when all three are missing or empty.
     */
    private boolean hasPlayableSource(final MovieResult result) {
        if (result == null || result.getStatus() != 0) {
            return false;
        }
        final MovieResult.MsgInfo msgInfo = result.getMsg();
        if (msgInfo == null) {
            return false;
        }
        if (msgInfo.getHD() != null && !StringUtils.isEmpty(msgInfo.getHD().getUrl())) {
            startPlayer(result);
            return true;
        }

        if (msgInfo.getSD() != null && !StringUtils.isEmpty(msgInfo.getSD().getUrl())) {
            startPlayer(result);
            return true;
        }

        if (msgInfo.getSuperHD() != null && !StringUtils.isEmpty(msgInfo.getSuperHD().getUrl())) {
            startPlayer(result);
            return true;
        }

        return false;
    }

    private void startPlayer(MovieResult result) {
        if (result == null) {
            return;
        }
        Intent playIntent = new Intent(getContext(), VideoPlayerActivity.class);
        // The player reads the result under the "video" extra.
        playIntent.putExtra("video", result);
        startActivityForResult(playIntent, 144);
    }

    class CacheAdapter extends RecyclerView.Adapter<CacheAdapter.CacheHolder> {

        /**
         * Replaced by the constructor's list; loadCache passes only non-null lists.
         */
        private List<DownloadVideoInfo> items = new ArrayList<>();

        @Override
        public CacheHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cache_item_video_layout, parent, false);
            return new CacheHolder(view);
        }

        @Override
        public void onBindViewHolder(CacheHolder holder, int pos) {
            DownloadVideoInfo item = items.get(pos);
            // Same position padding as the history list: 16dp on the left for the first row, 16dp
            // on the right for the last, 4dp on the left otherwise.
            if (pos == 0) {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 16), 0, 0, 0);
            } else if (pos == items.size() - 1){
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 4), 0, DensityUtil.dp2px(getContext(), 16), 0);
            } else {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 4), 0, 0, 0);
            }
            holder.bindInfo(item);
        }

        public CacheAdapter(List<DownloadVideoInfo> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the caller's list and redraws all rows.
         */
        public void setItems(List<DownloadVideoInfo> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        class CacheHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_video_img)
            OverlapImageView videoImg;
            @BindView(R.id.tv_video_name)
            TextView videoName;
            @BindView(R.id.tv_view_progress)
            TextView viewProgress;
            @BindView(R.id.ll_go_play)
            View rootView;
            @BindView(R.id.video_count)
            TextView mCount;
            DownloadVideoInfo info;


            public CacheHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The listener is attached once per holder and reads holder.info at click time, so
                // a recycled holder opens the entry it currently shows.
                itemView.setOnClickListener(new CacheItemClickListener(this, CacheAdapter.this));
            }

            public void bindInfo(DownloadVideoInfo item) {
                if (item != null) {
                    this.info = item;
                    // An item with an empty title updates nothing, so the holder keeps the image
                    // and text of its previous row.
                    if (!TextUtils.isEmpty(info.getTitle())) {
                        // A video_id of "暂停" marks the summary row: it shows the count and a fixed
                        // folder icon instead of a poster.
                        if ("暂停".equals(info.getVideo_id())) {
                            mCount.setText(String.valueOf(info.getCount()));
                            videoImg.setRepaint(false, false);
                            videoImg.setImageDrawable(getResources().getDrawable(R.drawable.cache_icon_file));
                        } else {
                            // Ordinary rows clear the count text, which a recycled summary row may
                            // have left behind, before loading the poster.
                            videoImg.setRepaint(true, true);
                            mCount.setText("");
                            Glide.with(appContext).load(info.getPic_url()).crossFade().centerCrop()
                                    .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(videoImg);
                        }
                        videoName.setText(this.info.getTitle());
                    }
                }
            }
        }
    }

    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

        private List<SubVBean> items = new ArrayList<>();

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the cached-row layout, which has the count view that MenuHolder binds.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cache_item_video_layout, parent, false);
            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(MenuHolder holder, int pos) {
            // Same padding rule as the other two lists, decided by position alone.
            SubVBean item = items.get(pos);
            if (pos == 0) {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 16), 0, 0, 0);
            } else if (pos == items.size() - 1){
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 4), 0, DensityUtil.dp2px(getContext(), 16), 0);
            } else {
                holder.rootView.setPadding(DensityUtil.dp2px(getContext(), 4), 0, 0, 0);
            }
            holder.bindItem(item);
        }

        public MenuAdapter(List<SubVBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<SubVBean> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        class MenuHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_video_img)
            OverlapImageView videoImg;
            @BindView(R.id.tv_video_name)
            TextView videoName;
            @BindView(R.id.tv_view_progress)
            TextView viewProgress;
            @BindView(R.id.ll_go_play)
            View rootView;
            @BindView(R.id.video_count)
            TextView mCount;
            SubVBean item;


            public MenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Set once per holder; the click reads holder.item when it fires, so recycled
                // holders stay correct.
                itemView.setOnClickListener(new MenuItemClickListener(this, MenuAdapter.this));
            }

            public void bindItem(SubVBean item) {
                if (item != null) {
                    this.item = item;
                    videoImg.setRepaint(true, false);
                    // The count is always cleared, because this layout's count view is not used
                    // for menu rows.
                    mCount.setText("");
                    videoName.setText(item.getV_title());
                    Glide.with(appContext).load(this.item.getV_img()).crossFade().centerCrop()
                            .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(videoImg);
                    videoName.setText(this.item.getV_title());
                }
            }
        }
    }

    /**
     * Bound to the main looper, so delayed reloads run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetworkEvent networkEvent) {
        // Each event posts its own runnable after 1500 ms, so three quick events cause three
        // reloads.
        handler.postDelayed(new NetEventRunnable(this, networkEvent), 1500);
    }

    /**
     * “我的”页广告：有广告时显示图片，点击由 clickAd 处理
     */
    static class Callback implements Observer<PhAdResult> {
        private final MyFragment fragment;

        Callback(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // A null result, missing data, missing resource or unbound ad view ends here, and
            // nothing is shown.
            AdInfo info = result == null ? null : result.getData();
            if (info == null || info.getResource() == null || fragment.mLlAd == null) {
                return;
            }
            // Both fields are set before the view becomes visible, so a click on the ad always
            // finds them filled.
            fragment.adInfo = info;
            fragment.resourceInfo = info.getResource();
            fragment.mLlAd.setVisibility(View.VISIBLE);
            Glide.with(fragment.appContext).load(fragment.resourceInfo.getThumb()).into(fragment.mIvAd);
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the ad view is not made visible.
            logger.error(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 播放记录解析结果：从上次的位置继续播放，没有可播放的地址时提示
     */
    static class ParseResultCallback implements Observer<MovieResult> {
        private final MyFragment fragment;
        private final int lastIndex;

        ParseResultCallback(MyFragment fragment, int lastIndex) {
            this.fragment = fragment;
            this.lastIndex = lastIndex;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(MovieResult result) {
            // Dismissed first, so the loading message closes whatever the result.
            fragment.dismissLoadingOnUiThread();
            if (result != null && result.getMsg() != null) {
                // The resume position is set before the check, so the player launched inside
                // hasPlayableSource receives it.
                result.getMsg().setLastDuration(lastIndex);
            }
            // Reached for a null result, a non-zero status or no usable url.
            if (!fragment.hasPlayableSource(result)) {
                ToastUtil.show("解析失败，请稍后再试");
            }
        }

        @Override
        public void onError(Throwable e) {
            fragment.dismissLoadingOnUiThread();
            // A failed request shows the same message as a parse with no playable url.
            ToastUtil.show("解析失败，请稍后再试");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 离线缓存条目：“暂停”汇总行打开正在缓存列表，其余打开该影片已缓存的剧集
     */
    static class CacheItemClickListener implements View.OnClickListener {
        private final CacheAdapter.CacheHolder holder;
        private final CacheAdapter adapter;

        CacheItemClickListener(CacheAdapter.CacheHolder holder, CacheAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // Read at click time, so the holder's current binding decides the target; an unbound
            // holder ignores the click.
            DownloadVideoInfo info = holder.info;
            if (info == null) {
                return;
            }
            // The summary row opens the in-progress list. Other rows open the downloaded episodes
            // for that video id and title.
            if ("暂停".equals(info.getVideo_id())) {
                v.getContext().startActivity(new Intent(v.getContext(), DownloadingVideoActivity.class));
            } else {
                Intent intent = new Intent(v.getContext(), DownloadedVideoActivity.class);
                intent.putExtra("video_id", info.getVideo_id());
                intent.putExtra("title", info.getTitle());
                v.getContext().startActivity(intent);
            }
        }
    }

    /**
     * 看单条目：打开影片详情
     */
    static class MenuItemClickListener implements View.OnClickListener {
        private final MenuAdapter.MenuHolder holder;
        private final MenuAdapter adapter;

        MenuItemClickListener(MenuAdapter.MenuHolder holder, MenuAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            SubVBean bean = holder.item;
            if (bean == null) {
                return;
            }
            Intent intent = new Intent(v.getContext(), VideoDesActivity.class);
            // The id is turned into a string by concatenation, and the index is passed as it is.
            intent.putExtra("id", bean.getV_id() + "");
            intent.putExtra("index", bean.getV_index());
            v.getContext().startActivity(intent);
        }
    }

    /**
     * 网络变化后缓存任务的状态会变，重新加载离线缓存
     */
    static class NetEventRunnable implements Runnable {
        private final MyFragment fragment;
        private final NetworkEvent networkEvent;

        NetEventRunnable(MyFragment fragment, NetworkEvent networkEvent) {
            this.fragment = fragment;
            this.networkEvent = networkEvent;
        }

        @Override
        public void run() {
            // The fragment may be detached, or its view unbound, during the 1.5 s delay, so the
            // reload runs only while both are present.
            if (fragment.isAdded() && fragment.mCacheList != null) {
                fragment.loadCache();
            }
        }
    }
}
