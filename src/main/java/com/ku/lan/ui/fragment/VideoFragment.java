/*
 * Shows a scrolling feed of short videos with interleaved ad rows, pull-to-refresh and a load-more
 * footer. Every video load goes through loadVideos with a direction code: 1 for newer items on
 * refresh, 2 for more items after an anchor, and 3 to replace the list on the first load or a
 * retry. VideoResponseCallback receives each page on the main thread and hands it to
 * VideoAdapter.addItems, which appends a footer entry after merging. Playback state is shared
 * through currentVideoLayout and playingPosition: a video-area tap sets them, rebinds reattach or
 * release the player, and RecyclerScrollListener releases it once the row leaves the visible
 * range. noMoreData and loadingMore, set by the load paths, drive the footer's text and click
 * handling.
 */
package com.ku.lan.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.js.movie.AdsApi;
import com.js.movie.ImgSetApi;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ErrorLogger;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.ItemInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.media.MediaInitializer;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.XRecycleView;
import com.ku.lan.widget.YJPercentRelativeLayout;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class VideoFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        XRecycleView.LoadMoreListener {

    @BindView(R.id.fg_video_recycle_view)
    XRecycleView mRecyclerView;
    @BindView(R.id.fg_video_swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.tv_loading_name)
    TextView mErrorText;
    @BindView(R.id.video_double_click)
    ImageView mDoubleClick;

    VideoAdapter videoAdapter;
    /**
     * The row layout the shared player was last started in, or null when nothing plays; onPause,
     * rebinds and the scroll listener all test it.
     */
    RelativeLayout currentVideoLayout;
    /**
     * Adapter position of the playing row, or -1; it is compared against the visible range to
     * decide when to release the player.
     */
    int playingPosition = -1;
    /**
     * Visible range kept by the scroll listener; payload rebinds skip video rows outside it.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    /**
     * Set when a load-more page comes back empty, and cleared only when a direction-3 page with
     * items arrives.
     */
    boolean noMoreData;
    /**
     * True from onLoadMore until the response's finish(); the footer reads it to show a loading
     * text and to refuse repeated clicks.
     */
    private boolean loadingMore;
    private boolean isFirstLoad = true;
    Context context;
    private Rect hitRect;

    private ImgSetApi videoApi;
    /**
     * Holds the video request subscriptions so onDestroyView can cancel them; ad requests are not
     * added here.
     */
    private final CompositeDisposable videoRequests = new CompositeDisposable();

    AdsApi adApi;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_video_layout, container, false);
        ButterKnife.bind(this, root);
        // Starts the first load (direction 3, replace) before onViewCreated has created the
        // adapter; the response arrives asynchronously, and VideoResponseCallback checks for a
        // missing adapter.
        loadVideos(3, 0, 0);
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
        if (mLoadingView != null) {
            // The loading indicator animates only if its background is an AnimationDrawable.
            Drawable drawable = mLoadingView.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
        return root;
    }

    @OnClick(R.id.ll_loading)
    void OnClick() {
        // Tapping the loading or error panel retries the initial load from scratch.
        loadVideos(3, 0, 0);
    }

    public void loadVideos(final int direction, final int anchor, final int page) {
        // Without a network no request is sent: the refresh spinner stops and the error text is
        // set, but the loading panel's visibility is left as it is.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getContext(), "无法访问网络，请检查网络链接");
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mErrorText != null) {
                mErrorText.setText(getString(R.string.network_error_pop));
            }
            return;
        }
        String deviceId = DensityUtil.getDeviceId(getActivity());
        videoApi = ServiceFactory.$(ImgSetApi.class);
        // Only direction, anchor and page vary between calls; 25 and 8 are sent unchanged. The
        // request runs on the IO scheduler and the callback on the main thread, since the callback
        // touches views.
        videoApi.getVideoList(25,
                deviceId, AppUtils.getVersionName(getActivity()), 8,
                direction, anchor, page)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new VideoResponseCallback(this, direction));

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is stopped only when a video row has been started and not released since.
        if (currentVideoLayout != null) {
            MediaInitializer.getInstance().stop();
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending video requests so that no response touches views after they
        // are gone, and it keeps the container usable if the view is created again.
        videoRequests.clear();
        loadingMore = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        hitRect = new Rect();
        mRecyclerView.getHitRect(hitRect);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // This listener keeps the visible range current for payload rebinds and for releasing the
        // player.
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        videoAdapter = new VideoAdapter();
        mRecyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void onRefresh() {
        if (videoAdapter != null) {
            MobclickAgent.onEvent(context, "small_video_visible");
            // Asks for items newer than the current first item's id; with an empty list the anchor
            // is 0.
            loadVideos(1, videoAdapter.getFirstItemId(), 0);
        }
    }

    @Override
    public void onLoadMore() {
        if (!noMoreData) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                return;
            }
            if (videoAdapter != null && mRecyclerView != null) {
                loadingMore = true;
                mRecyclerView.setLoadMore(true);
                // A scroll offset of 0 or less, including the -1 returned when the reflective read
                // fails, rebinds the footer row at once so it shows its loading text.
                if (getScrollOffset() <= 0) {
                    videoAdapter.notifyItemChanged(videoAdapter.getItemCount() - 1);
                }
                // Direction 2 appends items after the anchor; for the list [a, b, c, footer] the
                // anchor is b's id.
                loadVideos(2, videoAdapter.getAnchorItemId(), 0);
            }
        }
    }

    /**
     * One video row: bind stores the item and fills the views, and updateViews also reconciles the
     * shared player with this row on every rebind.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fg_home_item_lmg_lyt)
        RelativeLayout rlVideo;
        @BindView(R.id.fg_home_item_title)
        TextView tvTitle;
        @BindView(R.id.fg_home_item_num)
        TextView tvNum;
        @BindView(R.id.fg_home_item_from)
        TextView tvFrom;
        @BindView(R.id.fg_home_item_img)
        ImageView iVImg;
        @BindView(R.id.channel_item_commit_view)
        ImageView mBook;
        @BindView(R.id.refresh_toast)
        TextView mRefreshToast;

        @BindView(R.id.refresh_toast_layout)
        LinearLayout mToastlayout;

        ItemInfo itemInfo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ItemInfo item) {
            this.itemInfo = item;
            // Every bound video item is tagged with category 25, the same number loadVideos sends
            // as its first argument.
            itemInfo.setCateType(25);
            updateViews(item);
        }

        public void updateViews(ItemInfo item) {
            if (TextUtils.isEmpty(item.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(item.getTitle());
            }
            if (TextUtils.isEmpty(item.getFrom())) {
                tvFrom.setVisibility(View.GONE);
            } else {
                tvFrom.setVisibility(View.VISIBLE);
                tvFrom.setText(item.getFrom());
            }

            // getItem clears the refresh flag for positions above 14 before binding, so a flagged
            // item bound at position 15 or later shows no banner.
            if (item.isRefresh()) {
                mToastlayout.setVisibility(View.VISIBLE);
                mRefreshToast.setText("刚刚观看到这里，点击加载更多视频");
            } else {
                mToastlayout.setVisibility(View.GONE);
            }

            tvNum.setText(item.getViewsNumberFormat());
            String[] urls = item.getImgUrls();
            // Only the first image URL is used; with none, iVImg keeps whatever image it last
            // showed.
            if (urls != null && urls.length > 0) {
                if (context != null) {
                    Glide.with(context)
                            .load(urls[0])
                            .placeholder(R.drawable.ic_pre_load_img)
                            .error(R.drawable.ic_pre_load_img)
                            .centerCrop()
                            .listener(new GlideImageListener(VideoViewHolder.this))
                            .into(iVImg);
                }
            }
            // While a video is active, a rebind at playingPosition moves the player into this
            // row's layout, and a row that holds the player but now shows another position
            // releases it.
            if (currentVideoLayout != null) {
                if (playingPosition == getAdapterPosition()) {
                    currentVideoLayout = rlVideo;
                    MediaInitializer.getInstance().attachTo(rlVideo);
                } else {
                    if (currentVideoLayout == rlVideo) {
                        MediaInitializer.getInstance().release();
                    }
                }
            }
        }


        /**
         * Both the refresh banner and the video area land here; the view id chooses between
         * scrolling to the top with a refresh and starting playback in this row.
         */
        @OnClick({R.id.refresh_toast, R.id.fg_home_item_lmg_lyt})
        void playVideo(View view) {
            switch (view.getId()) {
                case R.id.refresh_toast:
                    scrollToTopAndRefresh();
                    break;
                case R.id.fg_home_item_lmg_lyt:
                    MobclickAgent.onEvent(getContext(), "play_min_video");
                    currentVideoLayout = rlVideo;
                    // Recorded so that later rebinds and the scroll listener can find this row.
                    playingPosition = getAdapterPosition();
                    MediaInitializer.getInstance().play(rlVideo, itemInfo.getVideoUrl(),
                            itemInfo.getTitle());
                    break;
            }
        }
    }

    /**
     * Footer row: the whole item view is clickable, and its text reflects noMoreData, loadingMore
     * and the network state.
     */
    class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.fg_home_item_more_text)
        TextView mMore;

        public MoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Text priority runs from lowest to highest as the click prompt, the loading text, the
         * end-of-data text and the no-network text, because the network check runs last and
         * overwrites the others.
         */
        public void updateState() {
            if (noMoreData) {
                mMore.setText("没有更多数据");
            } else if (loadingMore) {
                mMore.setText("加载中...");
            } else {
                mMore.setText("点击加载更多");
            }
            if (mMore != null) {
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    mMore.setText("网络不可用");
                }
                // The footer is shown only when at least one row sits above it; a position of 0 or
                // -1 hides it.
                if (getAdapterPosition() > 0) {
                    mMore.setVisibility(View.VISIBLE);
                } else {
                    mMore.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络错误");
                mMore.setText("网络不可用");
            } else if (loadingMore == true) {
                ToastUtil.showToast(getActivity(), "正在加载");
            } else if (noMoreData == true) {
                ToastUtil.showToast(getActivity(), "数据已全部加载");
            } else {
                onLoadMore();
            }
        }
    }

    /**
     * Row for a served ad: it shows a placeholder, then either a known picture URL or one fetched
     * through loadAdInfo; a tap reports the ad and opens it.
     */
    class AdsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_item_ads_view)
        ImageView mAdsView;
        @BindView(R.id.rec_ads_layout)
        YJPercentRelativeLayout percentRelativeLayout;
        private ItemInfo adInfo;

        public AdsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ItemInfo info) {
            if (info == null) {
                return;
            }
            this.adInfo = info;
            // Replaces whatever picture the recycled row showed before any of the ad data is
            // checked.
            if (context != null) {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.image_ad_placeholder))
                        .centerCrop()
                        .into(mAdsView);
            }
            // Only sources 0 and 1 with a positive pid load a picture, and other values keep the
            // placeholder; getItemViewType sends sources 0 and 1 without a positive pid to type
            // 109 instead.
            if (info.getAdsFrom() == 0 || info.getAdsFrom() == 1) {
                if (info.getPid() <= 0) {
                    return;
                }
                if (!TextUtils.isEmpty(info.getAdsImgUrl())) {
                    if (context != null) {
                        Glide.with(context)
                                .load(info.getAdsImgUrl())
                                .placeholder(R.drawable.image_ad_placeholder)
                                .error(R.drawable.image_ad_placeholder)
                                .centerCrop()
                                .into(mAdsView);
                    }
                } else {
                    // The result arrives asynchronously; AdLoadCallback checks that the holder is
                    // still bound to this item before drawing.
                    loadAdInfo(String.valueOf(info.getPid()), info.getAdsFrom(), new AdLoadCallback(this, info));
                }
            }
        }

        @OnClick(R.id.rec_item_ads_view)
        void OnClick(View view) {
            // adInfo stays null until bind has received a non-null item.
            if (adInfo == null) {
                return;
            }
            String gp = adInfo.getAdsGp();
            if (!TextUtils.isEmpty(gp)) {
                int adId = adInfo.getAdsImgId();
                String adurl = adInfo.getAdsUrl();
                // A click counts only with a non-empty gp, a positive image id and a non-empty
                // URL; the report is skipped when adApi was never created, that is, before any
                // loadAdInfo call.
                if (adId > 0 && !TextUtils.isEmpty(adurl)) {
                    if (adApi != null) {
                        adApi.reportAdClick(gp, adId, adInfo.getAdsFrom());
                    }
                    AppUtils.handleAdClick(adurl, adInfo.getAdDownloadUrl());
                }
            }
        }
    }


    /**
     * Holds the feed as one list of ItemInfo whose type field chooses the row kind; positions in
     * the list are adapter positions.
     */
    class VideoAdapter extends RecyclerView.Adapter {

        private List<ItemInfo> items = new ArrayList<>();

        // View types: 4 video, 6 load-more footer, 107 own ad, 108 GDT banner, 109 Baidu slot
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            if (viewType == 4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video, parent, false);
                holder = new VideoViewHolder(view);
            } else if (viewType == 6) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
                holder = new MoreHolder(view);
            } else if (viewType == 107) {
                // Inflated with a null parent, so the layout params on the layout's root are not
                // applied.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_ads, null);
                holder = new AdsHolder(view);
            }else if (viewType == 108) {
                // Banner rows are built in code as a white container 64dp high; the holder fills
                // it when the row is bound.
                RelativeLayout container = new RelativeLayout(getActivity());
                container.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 64f)));
                container.setBackgroundColor(Color.WHITE);
                int padding = DensityUtil.dip2px(getActivity(), 8f);
                // Adds 8dp of start and end padding, mirrored in right-to-left layouts.
                ViewCompat.setPaddingRelative(container, padding, 0, padding, 0);
                holder = new GdtAdHolder(container);
            } else if (viewType == 109) {
                RelativeLayout container = new RelativeLayout(getActivity());
                container.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 64f)));
                container.setBackgroundColor(Color.WHITE);
                holder = new BaiduAdHolder(container);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
                holder = new MoreHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoViewHolder) {
                ItemInfo item = getItem(position);
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                viewHolder.bind(item);
            } else if (holder instanceof MoreHolder) {
                MoreHolder moreHolder = (MoreHolder) holder;
                moreHolder.updateState();
            } else if (holder instanceof AdsHolder) {
                ItemInfo data = getItem(position);
                AdsHolder viewHolder = (AdsHolder) holder;
                viewHolder.bind(data);
            } else if (holder instanceof GdtAdHolder) {
                ItemInfo data = getItem(position);
                GdtAdHolder viewHolder = (GdtAdHolder) holder;
                viewHolder.bind(data);
            } else if (holder instanceof BaiduAdHolder) {
                ItemInfo data = getItem(position);
                BaiduAdHolder viewHolder = (BaiduAdHolder) holder;
                viewHolder.bind(data);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // Without payloads this is a full bind through the two-argument method;
            // notifyItemChanged in onLoadMore passes no payload, so it lands here.
            if (payloads == null || payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            if (holder instanceof MoreHolder) {
                MoreHolder moreHolder = (MoreHolder) holder;
                moreHolder.updateState();
            } else if (holder instanceof VideoViewHolder) {
                // Video rows outside the last known visible range are not refreshed by a payload
                // bind.
                if (position <= lastVisiblePosition && position >= firstVisiblePosition) {
                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    ItemInfo item = getItem(position);
                    viewHolder.updateViews(item);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void addItems(int direction, List<ItemInfo> itemInfos) {
            ItemInfo itemInfo = null;
            // A trailing footer (type 6) is taken out before the merge and appended again
            // afterwards; for direction 3 the held reference survives the clear.
            if (items.size() > 0) {
                itemInfo = items.get(items.size() - 1);
                if (itemInfo.getType() == 6) {
                    items.remove(itemInfo);
                }
            }
            switch (direction) {
                case 1:
                    items.addAll(0, itemInfos);
                    // Saves the newest id after a refresh; itemInfos is non-empty here because the
                    // callback returns early on an empty page.
                    AppContext.putString("video_new_id", String.valueOf(itemInfos.get(0).getId()));
                    break;
                case 2:
                    items.addAll(itemInfos);
                    break;
                case 3:
                    items.clear();
                    items.addAll(itemInfos);
                    break;
            }
            // Only a list that was empty gets a newly created footer item.
            if (itemInfo == null) {
                itemInfo = new ItemInfo();
                itemInfo.setType(6);
            }
            items.add(itemInfo);
            // A full refresh rebinds every row, including the one holding the player, whose
            // updateViews then reattaches or releases it.
            notifyDataSetChanged();
        }

        /**
         * Returns null for positions past the end. Reading has a side effect: a refresh-flagged
         * item read at position 15 or later loses its flag, for example once enough new items have
         * been prepended above it.
         */
        public ItemInfo getItem(int position) {
            ItemInfo item = null;
            if (position < items.size()) {
                item = items.get(position);
            }
            if (item != null && item.isRefresh() && position > 14) {
                item.setRefresh(false);
            }
            return item;
        }

        @Override
        public int getItemViewType(int position) {
            // Ad items (type 107) are routed by source: 0 or 1 with a pid above 0 go to the own-ad
            // row 107, 0 or 1 without one and source 3 go to 109, and any other source goes to
            // 108, so source 2 becomes 108.
            int type = 107;
            ItemInfo item = getItem(position);
            if (item != null) {
                if (item.getType() == 107) {
                    switch (item.getAdsFrom()) {
                        case 0:
                        case 1:
                            if (item.getPid() > 0) {
                                type = 107;
                            } else {
                                type = 109;
                            }
                            break;
                        case 3:
                            type = 109;
                            break;
                        default:
                            type = 108;
                            break;
                    }
                } else {
                    // Non-ad items use their stored type; values other than 4 and 6 become footer
                    // rows in onCreateViewHolder.
                    type = item.getType();
                }
            } else {
                item = getItem(position);
                type = item.getType();
            }

            return type;
        }

        public int getFirstItemId() {
            // 0 doubles as the refresh anchor when the list is empty.
            return items.size() > 0 ? items.get(0).getId() : 0;
        }

        /**
         * Reads the item three from the end, since the last entry is the footer. Returns 0 when
         * the list has at most two entries.
         */
        public int getAnchorItemId() {
            return items.size() > 2 ? items.get(items.size() - 3).getId() : 0;
        }

    }

    // Reads a private RecyclerView field by reflection; -1 when it cannot be read.
    public int getScrollOffset() {
        try {
            // A missing field or refused access is logged and falls through to -1, which
            // onLoadMore treats like a zero offset.
            Field field = RecyclerView.class.getDeclaredField("\u02bb\u02be");
            field.setAccessible(true);
            return field.getInt(mRecyclerView);
        } catch (NoSuchFieldException e) {
            ErrorLogger.logError(e);
        } catch (IllegalAccessException e) {
            ErrorLogger.logError(e);
        }
        return -1;
    }


    /**
     * Jumps to the first row and starts a load of newer items, then fades out the double-click
     * hint if it is fully opaque, over 300 ms after a 1 s delay.
     */
    public void scrollToTopAndRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            onRefresh();
            // After one run the alpha stays at 0, so later calls skip the fade.
            if (mDoubleClick != null && mDoubleClick.getAlpha() == 1) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mDoubleClick, "alpha", 1f, 0f);
                animator.setDuration(300);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.setStartDelay(1000);
                animator.start();
            }
        }
    }

    /**
     * Creates the ad service on each call and stores it in adApi, which the ad click handler needs
     * for reporting; the observer runs on the main thread.
     */
    private void loadAdInfo(String pid, int adsFrom, io.reactivex.Observer<PhAdResult> observer) {
        adApi = ServiceFactory.$(AdsApi.class);
        adApi.getAdInfo(pid, adsFrom).subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a visibility event each time the fragment becomes visible to the user; context was
        // set in onAttach.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(context, "small_video_visible");
        }
    }

    /**
     * Row for type 109, built around the container made in onCreateViewHolder; bind removes any
     * views left from an earlier bind.
     */
    class BaiduAdHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;

        public BaiduAdHolder(RelativeLayout _container) {
            super(_container);
            this.container = _container;
        }

        public void bind(ItemInfo data) {
            container.removeAllViews();
            if (data != null && !StringUtils.isEmpty(data.getBaiduId())) {
                data.getBaiduId();
            }
        }
    }

    /**
     * Row for type 108: each bind drops the previous banner, then creates, adds and loads a new
     * BannerView, using the item's id when it is set and a fixed default position id otherwise.
     */
    class GdtAdHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;

        public GdtAdHolder(RelativeLayout _container) {
            super(_container);
            this.container = _container;
        }

        public void bind(ItemInfo data) {
            container.removeAllViews();
            BannerView banner = null;
            String posID= "YOUR_GDT_POS_ID";
            if(data != null && !StringUtils.isEmpty(data.getGdtId())){
                 posID = data.getGdtId();

            }

            banner = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", posID);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            banner.setLayoutParams(layoutParams);
            container.addView(banner);
            banner.setRefresh(10);
            banner.loadAD();
        }
    }

    /**
     * A page of short videos for the given direction (1 newer, 2 more, 3 replace). An empty
     * load-more page means the end; the footer and loading views are updated either way.
     */
    static class VideoResponseCallback implements Observer<List<ItemInfo>> {
        final VideoFragment fragment;
        final int direction;

        VideoResponseCallback(VideoFragment fragment, int direction) {
            this.fragment = fragment;
            this.direction = direction;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Registered so that onDestroyView can dispose the request.
            fragment.videoRequests.add(d);
        }

        @Override
        public void onNext(List<ItemInfo> items) {
            // finish runs first, so the spinner, the footer state and the loading panel reset
            // whatever the page holds.
            finish();
            if (fragment.videoAdapter == null) {
                return;
            }
            if (items == null || items.isEmpty()) {
                // Only an empty load-more page ends the list, and an empty refresh or initial page
                // leaves noMoreData untouched; the full notify redraws the footer with its new
                // text.
                if (direction == 2) {
                    fragment.noMoreData = true;
                }
                fragment.videoAdapter.notifyDataSetChanged();
                return;
            }
            if (direction == 3) {
                fragment.noMoreData = false;
            }
            fragment.isFirstLoad = false;
            fragment.videoAdapter.addItems(direction, items);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            finish();
            // The failure text replaces the list only when nothing has been shown yet; with items
            // present the error is only logged.
            if (fragment.mLoadingLayout != null && fragment.videoAdapter != null && fragment.videoAdapter.getItemCount() == 0) {
                fragment.mLoadingLayout.setVisibility(View.VISIBLE);
                fragment.mErrorText.setText(R.string.des_load_failed);
            }
        }

        void finish() {
            // loadingMore is reset here, before any adapter notify, so the footer no longer reads
            // as loading.
            fragment.loadingMore = false;
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            if (fragment.mRecyclerView != null) {
                fragment.mRecyclerView.setLoadMore(false);
            }
            if (fragment.mLoadingLayout != null) {
                fragment.mLoadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Keeps the visible range for payload rebinds; a playing video scrolled out of sight stops.
     */
    static class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        final VideoFragment fragment;

        RecyclerScrollListener(VideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast relies on onViewCreated having installed a LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            fragment.firstVisiblePosition = manager.findFirstVisibleItemPosition();
            fragment.lastVisiblePosition = manager.findLastVisibleItemPosition();
            // For example, a video playing at position 3 with the visible range moving to 5–9
            // releases the player and resets playingPosition to -1.
            if (fragment.currentVideoLayout != null && (fragment.playingPosition < fragment.firstVisiblePosition
                    || fragment.playingPosition > fragment.lastVisiblePosition)) {
                MediaInitializer.getInstance().release();
                fragment.currentVideoLayout = null;
                fragment.playingPosition = -1;
            }
        }
    }

    /**
     * A video cover that failed is logged; the row keeps its error drawable.
     */
    static class GlideImageListener implements RequestListener<String, GlideDrawable> {
        final VideoViewHolder holder;

        GlideImageListener(VideoViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // A null exception is replaced by one that names the URL, so each failure logs
            // something.
            ErrorLogger.log(e == null ? new IllegalStateException("cover failed: " + model) : e);
            // Returning false lets Glide go on and set the error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * An ad row whose picture had to be fetched: kept on the item and shown.
     */
    static class AdLoadCallback implements Observer<PhAdResult> {
        final AdsHolder holder;
        final ItemInfo item;

        AdLoadCallback(AdsHolder holder, ItemInfo item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // Draws only if FLFragment.applyAd returns non-null and the holder still shows this
            // item; a recycled holder bound to another ad is left alone.
            if (FLFragment.applyAd(result, item) != null && holder.adInfo == item) {
                Glide.with(holder.mAdsView.getContext()).load(item.getAdsImgUrl())
                        .placeholder(R.drawable.image_ad_placeholder).centerCrop().into(holder.mAdsView);
            }
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
