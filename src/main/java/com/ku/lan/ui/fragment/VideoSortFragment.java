/*
 * Shows one card's ranked video list with optional filter tabs and ad rows, fetched one page at a
 * time. initViews reads the card and its position from the arguments, picks the card's ad slot,
 * sets up the filter row and loads page 0. loadPage records the page and filter in shared fields,
 * and DataObserver checks each response against them before replacing or appending VideoAdapter's
 * list. VideoAdapter ends with a footer row whose binding or tap asks for the next page, guarded
 * by the loading and noMoreData flags. Ad rows are placeholder VideoInfo entries inserted into
 * each page; AdsHolder fills them through AdsApi and AdsCallback.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.js.movie.ServiceFactory;
import com.js.movie.SortService;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.VideoInfo;
import com.ku.lan.bean.WebCardInfo;
import com.ku.lan.ui.VideoDesActivity;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoSortFragment extends BaseFragment {
    private static AppLogger LOG = new AppLogger(VideoSortFragment.class);

    /**
     * Stores the card and its position in the arguments so initViews can read them back, including
     * after the fragment is recreated.
     */
    public static VideoSortFragment newInstance(WebCardInfo cardInfo, int cardPosition) {
        Bundle args = new Bundle();
        args.putSerializable("CARD_INFO", cardInfo);
        args.putInt("CARD_POSITION", cardPosition);
        VideoSortFragment fragment = new VideoSortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private WebCardInfo cardInfo;

    VideoAdapter videoAdapter;
    @BindView(R.id.rv_subjects)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_filters)
    RecyclerView mRcvFilters;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading_name)
    TextView mIvLoadingName;
    @BindView(R.id.ll_loading)
    View mLLLoading;
    @BindView(R.id.ll_top)
    View mLLTop;
    private FilterAdapter filterAdapter;



    AnimationDrawable loadingAnimation;

    private SortService videoApi;

    /**
     * Stays -1 when no position is passed, which skips the ad slot lookup in initViews.
     */
    private int cardPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sort_video;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardInfo = (WebCardInfo) arguments.getSerializable("CARD_INFO");
            cardPosition = arguments.getInt("CARD_POSITION", -1);
        }

        // The spinner starts before the card check, so the loading area is shown even when only
        // the error text follows.
        loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        loadingAnimation.start();

        // Without a card no service is created and no load starts; clickRefresh checks the same
        // condition, so videoApi is not used while null.
        if (cardInfo == null) {
            mIvLoadingName.setText(getString(R.string.data_error_pop));
            return;
        }

        videoApi = ServiceFactory.create(SortService.class);

        mSwipeRefreshLayout.setColorSchemeColors(ColorUtil.getColor(appContext, R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Filter keys and ids are paired by index; the first id becomes the starting filter,
        // otherwise filterId stays 0.
        int[] filterIds = cardInfo.getFilterIds();
        if (filterIds != null && filterIds.length > 0) {
            mLLTop.setVisibility(View.VISIBLE);
            filterId = filterIds[0];
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRcvFilters.setHasFixedSize(true);
            mRcvFilters.setLayoutManager(linearLayoutManager);
            this.filterAdapter = new FilterAdapter(cardInfo.getFilterKeys(), cardInfo.getFilterIds());
            mRcvFilters.setAdapter(filterAdapter);
        } else {
            mLLTop.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        videoAdapter = new VideoAdapter();
        // Chooses the first ad slot of the sort page whose location equals this card's position;
        // with no match sortAds stays null and pages get no ad rows. This must happen before
        // loadPage, because insertAds reads sortAds.
        if (cardPosition >= 0) {
            ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
            if (controlInfo != null) {
                List<AdsInfo> groupPage = controlInfo.getSortPage();
                if (groupPage != null && groupPage.size() > 0) {
                    for (AdsInfo adsInfo : groupPage) {
                        if (adsInfo.getLocation() == cardPosition) {
                            sortAds = adsInfo;
                            break;
                        }
                    }
                }
            }
        }

        // The adapter is not attached here; the first successful page-0 response attaches it in
        // DataObserver.
        loadPage(0, filterId);
    }

    /**
     * Tapping the loading area retries the page last requested, with the current filter.
     */
    @OnClick(R.id.ll_loading)
    public void clickRefresh(View view) {
        if (cardInfo == null) {
            return;
        }
        loadPage(page, filterId);
    }


    /**
     * Page most recently requested; loadPage sets it, setData resets it to 0 and a failed later
     * page steps it back.
     */
    private int page = 0;
    int filterId = 0;
    /**
     * Footer position that last started an automatic load, so rebinding the same footer does not
     * request again; -1 means none.
     */
    private int lastLoadPosition = -1;
    /**
     * Set when a page returns fewer than 15 entries, counted before ad rows are inserted.
     */
    boolean noMoreData = false;
    boolean loadingMore = false;
    boolean loading = false;

    AdsApi adsApi;
    /**
     * Ad slot chosen for this card in initViews, or null when there is none.
     */
    private AdsInfo sortAds;

    /**
     * page and filterId are written before subscribing because the DataObserver constructor
     * captures them as the request's identity; loading stays true until a matching response or
     * error clears it.
     */
    private void loadPage(int page, final int filterId) {
        loading = true;
        this.filterId = filterId;
        this.page = page;
        mIvLoadingName.setText(getString(R.string.per_load_data));
        videoApi.getVideoList(cardInfo.getWcId(), page, filterId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new DataObserver(this));
    }

    /**
     * Rows are the items list followed by one footer row; getItem returns null for the footer, so
     * its view type is -1, which selects MoreViewHolder.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<VideoInfo> items = new ArrayList<>();

        public VideoAdapter() {
        }

        /**
         * Replaces the list for page 0 without notifying; DataObserver attaches the adapter or
         * calls notifyDataSetChanged afterwards. Resetting lastLoadPosition lets the footer start
         * a load again once the list is replaced.
         */
        public void setData(List<VideoInfo> data) {
            if (data != null) {
                if (data.size() < 15) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                lastLoadPosition = -1;
                VideoSortFragment.this.page = 0;
                insertAds(data);
                items = data;
            }
        }

        /**
         * Ads are inserted into the new page by its own indices before it is appended, so ad rows
         * sit at the same offsets within each appended page.
         */
        public void addData(List<VideoInfo> data) {
            if (data != null) {
                if (data.size() < 15) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                insertAds(data);
                items.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * One placeholder object is put at indices 3, 7, 11, 15 and 19, each only while the list
         * is at least that long, so every index is within add's valid range. For example 15 videos
         * grow to 16, 17, 18, 19 and 20 rows, the last ad landing at the end; 10 videos get ads at
         * 3, 7 and 11 only, giving 13 rows.
         */
        private void insertAds(List<VideoInfo> data) {
            if (sortAds != null) {
                VideoInfo videoInfo = new VideoInfo(); //占位对象，用于广告
                // The view type set here is what getItemViewType returns, so it selects the holder
                // built in onCreateViewHolder.
                if (sortAds.getFrom() == 0 || sortAds.getFrom() == 1) {
                    videoInfo.setViewType(1); //显示图片广告
                } else if (sortAds.getFrom() == 3){
                    videoInfo.setViewType(3); //显示baidu广告占位
                } else {
                    videoInfo.setViewType(2); //显示GDT广告
                }
                videoInfo.setpId(sortAds.getPid());
                videoInfo.setFrom(sortAds.getFrom());
                if (data.size() >= 3) {
                    data.add(3, videoInfo);
                    if (data.size() >= 7) {
                        data.add(7, videoInfo);
                        if (data.size() >= 11) {
                            data.add(11, videoInfo);
                            if (data.size() >= 15) {
                                data.add(15, videoInfo);
                                if (data.size() >= 19) {
                                    data.add(19, videoInfo);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Type 0 rows are videos, 1 image ads, 2 banner ads built in code, 3 an empty 64dp row,
         * and any other type, including the footer's -1, the load-more footer.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == 0) {
                View view = layoutInflater.inflate(R.layout.item_sort_video, parent, false);
                holder = new VideoViewHolder(view);
            } else if (viewType == 1) {
                View view = layoutInflater.inflate(R.layout.item_discover_banner, parent, false);
                holder = new AdsHolder(view);
            } else if (viewType ==2) {
                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                // The banner row is a fixed 64dp container whose banner is centered, with 8dp
                // start and end padding.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 64));
                relativeLayout.setLayoutParams(lp);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                String pid = "YOUR_GDT_POS_ID";
                if (sortAds != null && !StringUtils.isEmpty(sortAds.getGdtID())) {
                    pid = sortAds.getGdtID();
                }
                BannerView bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", pid);
                relativeLayout.setBackgroundColor(Color.WHITE);
                // The id must be gdt_banner, since GDTBanner's binding looks the banner up by that
                // id and throws if it is missing.
                bv.setId(R.id.gdt_banner);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中
                bv.setLayoutParams(rlp);
                int padding = DensityUtil.dp2px(getActivity(), 8);
                ViewCompat.setPaddingRelative(relativeLayout, padding, 0, padding, 0);
                relativeLayout.addView(bv);
                holder = new GDTBanner(relativeLayout);
            } else if (viewType ==3) {
                String pid = "";
                if (sortAds != null && !StringUtils.isEmpty(sortAds.getBaiduID())) {
                    pid = sortAds.getBaiduID();
                }

                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 64));
                relativeLayout.setLayoutParams(lp);
                holder = new PlaceholderViewHolder(relativeLayout);
            } else {
                View view = layoutInflater.inflate(R.layout.item_more_layout, parent, false);
                holder = new MoreViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding the footer is what drives paging while scrolling; lastLoadPosition keeps
            // each footer position from requesting more than once, and loadNextPage still refuses
            // while loading or after the last page.
            if (holder instanceof MoreViewHolder) {
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                if (lastLoadPosition != position) {
                    lastLoadPosition = position;
                    loadNextPage();
                }
                moreViewHolder.updateFooter();
            } else if (holder instanceof AdsHolder) {
                AdsHolder adsHolder = (AdsHolder) holder;
                adsHolder.bind(getItem(position));
            } else if (holder instanceof  VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Badges follow adapter position; the first ad sits at index 3, so positions 0 to
                // 2 are always videos.
                switch (position) {
                    case 0:
                        videoViewHolder.tvRank.setBackgroundResource(R.drawable.rank_icon_1);
                        break;
                    case 1:
                        videoViewHolder.tvRank.setBackgroundResource(R.drawable.rank_icon_2);
                        break;
                    case 2:
                        videoViewHolder.tvRank.setBackgroundResource(R.drawable.rank_icon_3);
                        break;
                    default:
                        videoViewHolder.tvRank.setBackgroundResource(R.drawable.rank_icon_more);
                        break;
                }
                videoViewHolder.bind(getItem(position));
                // Ad rows sit at every fourth position from 3, so (position + 1) / 4 counts the
                // ads above this row: position 4 gives 1 and shows rank 4, position 8 gives 2 and
                // shows rank 7.
                int adsPosition = sortAds != null ? (position + 1) / 4 : 0;
                videoViewHolder.tvRank.setText("" + (position + 1 - adsPosition));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position) != null ? getItem(position).getViewType() : -1;
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer, so an empty list still has one row.
            return items.size() + 1;
        }

        public VideoInfo getItem(int position) {
            // Returns null for the footer position or any index past the list.
            return items.size() > position ? items.get(position) : null;
        }

    }

    /**
     * Does nothing while a request is outstanding or after a short page, so footer binds and taps
     * cannot stack requests.
     */
    private void loadNextPage() {
        if (loading || noMoreData) {
            return;
        }
        loadingMore = true;
        page++;
        loadPage(page, filterId);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_clarity)
        TextView tvClarity;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.iv_trend)
        ImageView ivTrend;

        VideoInfo videoInfo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps the item so goWebPage can open it; a null item leaves the row showing its earlier
         * content.
         */
        public void bind(VideoInfo videoInfo) {
            if (videoInfo != null) {
                this.videoInfo = videoInfo;
                Glide.with(appContext).load(videoInfo.getPic()).asBitmap().centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder).into(ivVideo);
                int trend = videoInfo.getTrend(); //1:上升，2：下降，其他：横盘
                if (trend == 1) {
                    ivTrend.setImageResource(R.drawable.rank_icon_up);
                } else if (trend == 2) {
                    ivTrend.setImageResource(R.drawable.rank_icon_down);
                } else {
                    ivTrend.setImageResource(R.drawable.rank_icon_hor);
                }
                tvViewNum.setText(videoInfo.getViewNum() + "");
                tvCountry.setText(videoInfo.getCountry());
                tvYear.setText(videoInfo.getYear());
                tvType.setText(videoInfo.getType());
                tvAuthor.setText(videoInfo.getActor());
                tvTitle.setText(videoInfo.getTitle());
                tvGrade.setText(videoInfo.getGrade());
                tvClarity.setText(videoInfo.getClarity());
            }
        }

        /**
         * Passes the id and index as strings; nothing happens if the row was never bound.
         */
        @OnClick(R.id.rl_item)
        public void goWebPage(View view) {
            if (videoInfo != null) {
                Intent intent = new Intent(appContext, VideoDesActivity.class);
                intent.putExtra("id", "" + videoInfo.getId());
                intent.putExtra("index", "" + videoInfo.getIndex());
                startActivity(intent);
            }
        }
    }

    class GDTBanner extends RecyclerView.ViewHolder {
        @BindView(R.id.gdt_banner)
        BannerView bannerView;
        /**
         * Ad loading starts once per created holder, not on each bind, so a recycled banner row
         * keeps its loaded ad.
         */
        public GDTBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bannerView.setRefresh(10);
            bannerView.loadAD();
        }
    }

    /**
     * Holds the bare type-3 row; it has no content and nothing to bind.
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AdsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_item_ads_view)
        ImageView mAdsView;
        VideoInfo adsInfo;
        public AdsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets the image to the ad placeholder first, so a recycled row does not keep the
         * previous ad. Only sources 0 and 1 with a positive pId get content: a stored image URL is
         * shown directly, otherwise the ad is fetched and AdsCallback fills the item.
         */
        public void bind(VideoInfo info) {
            if (info != null) {
                adsInfo = info;
                Glide.with(getActivity()).load(R.drawable.image_ad_placeholder).centerCrop().into(mAdsView);
                if (info.getFrom() == 0 || info.getFrom() == 1) {
                    if (info.getpId() > 0) {
                        // One VideoInfo object fills every ad row of a page, so once a fetch
                        // stores the URL, the other rows of that page show the image without
                        // fetching.
                        if (!TextUtils.isEmpty(info.getAdsImgUrl())) {
                            Glide.with(getActivity()).load(info.getAdsImgUrl()).placeholder(R.drawable.image_ad_placeholder)
                                    .error(R.drawable.image_ad_placeholder)
                                    .centerCrop().into(mAdsView);
                        } else {
                            // Stored in the fragment field, which downloadAds later uses to report
                            // a click.
                            adsApi = ServiceFactory.create(AdsApi.class);
                            adsApi.loadAds(info.getpId() + "", info.getFrom())
                                    .subscribeOn(IoScheduler.io())
                                    .observeOn(MainThreadScheduler.mainThread())
                                    .subscribe(new AdsCallback(this, info));
                        }
                    }
                }
            }
        }

        /**
         * Acts only after AdsCallback has stored the ad's gp, image id and link; before that a
         * click does nothing.
         */
        @OnClick(R.id.rec_item_ads_view)
        public void OnClick(View view) { //广告点击
            if (adsInfo == null) {
                return;
            }
            String advged = adsInfo.getAdsGp();
            if (TextUtils.isEmpty(advged)) {
                return;
            }
            int imgId = adsInfo.getAdsImgId();
            String linkUrl = adsInfo.getAdsUrl();
            if (imgId > 0 && !TextUtils.isEmpty(linkUrl)) {
                String downloadUrl = adsInfo.getDownloadUrl();
                downloadAds(linkUrl, advged, downloadUrl, imgId, adsInfo.getFrom());
            }

        }
    }

    /**
     * Reports the click first, then starts the download with the link and download URLs.
     */
    private void downloadAds(String linkUrl, String advged, String downloadUrl, int imgId, int from) {

        adsApi.clickAd(advged, imgId, from);
        AppUtils.startDownload(linkUrl, downloadUrl);
    }

    /**
     * keys and values are parallel arrays; the item count follows keys, and a position beyond
     * either array is left unbound.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
        String[] keys;
        int[] values;

        public FilterAdapter(String[] keys, int[] values) {
            this.keys = keys;
            this.values = values;
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_filter, parent, false);
            return new FilterViewHolder(view);
        }


        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            if (keys != null && keys.length > position && values != null && values.length > position) {
                holder.bind(keys[position], values[position]);
            }
        }

        @Override
        public int getItemCount() {
            return keys.length;
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View background;
        TextView titleView;
        String filterKey;
        int filterValue;


        public FilterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            background = itemView.findViewById(R.id.rl_bg);
            titleView = (TextView) itemView.findViewById(R.id.tv_filter);
        }

        /**
         * Highlights the tab whose value equals the current filterId; an empty key leaves the
         * holder's stored key and value unchanged.
         */
        public void bind(String key, int value) {
            if (!StringUtils.isEmpty(key)) {
                filterKey = key;
                filterValue = value;
                titleView.setText(key);
                if (filterId == value) {
                    background.setVisibility(View.VISIBLE);
                    titleView.setTextColor(ColorUtil.getColor(appContext, R.color.colorAccent));
                } else {
                    background.setVisibility(View.GONE);
                    titleView.setTextColor(ColorUtil.getColor(appContext, R.color.color_66));
                }
            }
        }


        /**
         * Tapping the current filter does nothing. notifyDataSetChanged only schedules a rebind
         * and loadPage sets the new filterId in this same call, so the highlight has moved when
         * the tabs rebind; the list stays hidden behind the loading view until DataObserver shows
         * it.
         */
        @Override
        public void onClick(View v) {
            if (filterId != filterValue) {
                filterAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                mLLLoading.setVisibility(View.VISIBLE);
                loadingAnimation.start();
                loadPage(0, filterValue);
            }
        }
    }

        /**
         * Footer row that shows the paging state and loads the next page when tapped.
         */
        class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView statusText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.item_more_text);
            itemView.setOnClickListener(this);
        }

        /**
         * Text is hidden while the footer is at position 0, which means the list is empty, or has
         * no adapter position; otherwise the first true check among network, noMoreData and
         * loading picks the text.
         */
        public void updateFooter() {
            if (getAdapterPosition() > 0) {
                statusText.setVisibility(View.VISIBLE);
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    statusText.setText("网络不可用");
                } else if (noMoreData) {
                    statusText.setText(getString(R.string.no_more_data));
                } else if (loading) {
                    statusText.setText("加载中...");
                } else {
                    statusText.setText("点击加载更多");
                }
            } else {
                statusText.setVisibility(View.GONE);
            }

        }

        /**
         * Checks run in the order network, loading, noMoreData, so a tap loads only when all three
         * allow it.
         */
        @Override
        public void onClick(View view) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                ToastUtil.show(getActivity(), "网络错误");
                statusText.setText("网络不可用");
            } else if (loading) {
                statusText.setText("正在加载");
                ToastUtil.show(getActivity(), "正在加载");
            } else if (noMoreData) {
                ToastUtil.show(getActivity(), "数据已全部加载");
            } else {

                loadNextPage();
            }
        }
    }

    /**
     * Pulling down reloads the first page with the current filter.
     */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final VideoSortFragment fragment;

        RefreshListener(VideoSortFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            // Page 0 goes through setData, which resets paging state and replaces the list.
            fragment.loadPage(0, fragment.filterId);
        }
    }

    /**
     * Page 0 replaces the list (and attaches the adapter the first time), later pages are
     * appended. On error the first page leaves the retry text; a later page is asked for again
     * on the next footer tap.
     */
    static class DataObserver implements Observer<List<VideoInfo>> {
        private final VideoSortFragment fragment;
        private final int requestPage;
        private final int requestFilterId;

        DataObserver(VideoSortFragment fragment) {
            this.fragment = fragment;
            // The page and filter at construction are the ones loadPage just set, and they
            // identify this request.
            this.requestPage = fragment.page;
            this.requestFilterId = fragment.filterId;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<VideoInfo> videos) {
            VideoSortFragment f = fragment;
            // Skips the update once the fragment has no activity or its views are gone.
            if (f.getActivity() == null || f.mRecyclerView == null) {
                return;
            }
            // A response for a page or filter that is no longer current is dropped, for example
            // page 2 arriving after a filter tap has run loadPage(0, ...).
            if (f.page != requestPage || f.filterId != requestFilterId) {
                return;
            }
            boolean firstPage = requestPage == 0;
            f.loading = false;
            f.loadingMore = false;
            f.mSwipeRefreshLayout.setRefreshing(false);
            f.loadingAnimation.stop();
            f.mLLLoading.setVisibility(View.GONE);
            f.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // A copy is taken because insertAds adds entries to the list, so the emitted list
            // stays as it was.
            List<VideoInfo> data = videos != null ? new ArrayList<>(videos) : new ArrayList<VideoInfo>();
            if (firstPage) {
                f.videoAdapter.setData(data);
                // The adapter is attached on the first successful page-0 response; later page-0
                // responses only notify.
                if (f.mRecyclerView.getAdapter() != f.videoAdapter) {
                    f.mRecyclerView.setAdapter(f.videoAdapter);
                } else {
                    f.videoAdapter.notifyDataSetChanged();
                }
            } else {
                f.videoAdapter.addData(data);
            }
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            VideoSortFragment f = fragment;
            if (f.page != requestPage || f.filterId != requestFilterId) {
                return;
            }
            // The flags are cleared before the view check, so a late error still lets later loads
            // start.
            f.loading = false;
            f.loadingMore = false;
            if (f.getActivity() == null || f.mRecyclerView == null) {
                return;
            }
            f.mSwipeRefreshLayout.setRefreshing(false);
            if (f.page == 0) {
                // The loading view stays up with the error text; tapping it calls clickRefresh.
                f.mIvLoadingName.setText(f.getString(R.string.data_error_pop));
            } else {
                // Stepping back lets loadNextPage request the same page again. The footer is
                // redrawn to drop its loading text, and since lastLoadPosition still equals its
                // position, the rebind does not start a load by itself.
                f.page--;
                f.videoAdapter.notifyItemChanged(f.videoAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Copies the fetched ad into the row, so a click uses it, and shows its image.
     */
    static class AdsCallback implements Observer<PhAdResult> {
        private final AdsHolder holder;
        private final VideoInfo info;

        AdsCallback(AdsHolder holder, VideoInfo info) {
            this.holder = holder;
            this.info = info;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // Nothing is stored unless the result carries ad data with a resource.
            AdInfo ad = result != null ? result.getData() : null;
            if (ad == null || ad.getResource() == null) {
                return;
            }
            // The fields go into the shared VideoInfo, so later binds of any row holding it show
            // the image without fetching, and OnClick can use them.
            info.setAdsGp(ad.getGp());
            info.setAdsUrl(ad.getUrl());
            info.setDownloadUrl(ad.getDownloadUrl());
            info.setAdsImgId(ad.getResource().getId());
            info.setAdsImgUrl(ad.getResource().getThumb());
            Glide.with(holder.itemView.getContext()).load(ad.getResource().getThumb())
                    .placeholder(R.drawable.image_ad_placeholder)
                    .error(R.drawable.image_ad_placeholder)
                    .centerCrop().into(holder.mAdsView);
        }

        @Override
        public void onError(Throwable e) {
            // A failed fetch leaves the placeholder image and the item unchanged, so the next bind
            // of that row fetches again.
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
