/*
 * Shows one topic card's videos as a paged, pull-to-refresh list with ad rows mixed in. The first
 * load starts once, when the fragment is both resumed and visible to the user. Each page comes
 * back on the main thread through SubjectListObserver, which updates the adapter and clears the
 * shared flags refreshing, loadingMore and requesting. The adapter keeps one list of SjVideo items
 * whose last entry is the trailing "more" row, and getItemViewType maps each item to a video,
 * "more" or ad holder. A loading overlay covers the list until the first page arrives and turns
 * into a tap-to-retry message when the network is down or loading fails.
 */
package com.ku.lan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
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
import com.js.movie.AdsApi;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.js.movie.SubjectApi;
import com.ku.lan.R;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.subject.SjList;
import com.ku.lan.bean.subject.SjVideo;
import com.ku.lan.ui.SubjectDetailActivity;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.XRecycleView;
import com.ku.lan.widget.YJPercentRelativeLayout;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubjectFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, XRecycleView.LoadMoreListener {
    @BindView(R.id.fg_subject_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fg_subject_recycle_view)
    XRecycleView recyclerView;

    @BindView(R.id.iv_loading)
    ImageView mLaodImg;
    @BindView(R.id.tv_loading_name)
    TextView mLoadText;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingView;

    private SubjectApi subjectApi;
    /**
     * Card whose topics are listed; -1 when the arguments lack "card_id", which makes requestPage
     * do nothing, and 0 when the fragment has no arguments at all.
     */
    private int cardId;
    /**
     * Set in onAttach; AdsHolder uses it for image loads and skips them while it is null.
     */
    Context context;
    AdsApi adApi;

    SubjectAdapter subjectAdapter;
    /**
     * Last page received, and null until a first page with a list arrives; the observer uses this
     * to tell a failed first load (retry overlay) from a failed later page.
     */
    SjList subjectList;

    /**
     * Codes for showState; 0 is the loading animation.
     */
    private final int noNetworkState = 1;
    private final int loadFailedState = 2;
    /**
     * refreshing and loadingMore block repeated pull and load-more triggers, noMoreData stops
     * paging once the last page is in, and requesting lets only one request run at a time;
     * SubjectListObserver.done clears all of them except noMoreData.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    boolean noMoreData = false;
    boolean requesting = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjectApi = ServiceFactory.create(SubjectApi.class);
        adApi = ServiceFactory.create(AdsApi.class);
        if (getArguments() != null) {
            cardId = getArguments().getInt("card_id", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_subject_layout, container, false);
        // Binds the @BindView fields and the reLoad click; they are null before this, which is why
        // showState and the observer check them for null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadMoreListener(this);
        subjectAdapter = new SubjectAdapter();
        recyclerView.setAdapter(subjectAdapter);

        // The overlay starts in the loading state and stays until a page with a list arrives.
        showState(0);
    }

    /**
     * State 0 starts the loading animation if the image's background is an AnimationDrawable; 1
     * (no network) and 2 (load failed) swap in a static 48dp image and a message. Any other value
     * only makes the overlay visible.
     */
    final void showState(int state) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            switch (state) {
                case 0:
                    Drawable drawable = mLaodImg.getBackground();
                    if (drawable != null && drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                    mLoadText.setText("数据加载中...");
                    break;
                case noNetworkState:
                    mLaodImg.setBackgroundResource(R.drawable.img_empty_no_network);
                    mLaodImg.getLayoutParams().width = DensityUtil.dp2px(getActivity(), 48.0F);
                    mLaodImg.getLayoutParams().height = DensityUtil.dp2px(getActivity(), 48.0F);
                    mLaodImg.requestLayout();
                    mLoadText.setText("网络链接不可用...");
                    break;
                case loadFailedState:
                    mLaodImg.setBackgroundResource(R.drawable.img_empty_no_video);
                    mLaodImg.getLayoutParams().width = DensityUtil.dp2px(getActivity(), 48.0F);
                    mLaodImg.getLayoutParams().height = DensityUtil.dp2px(getActivity(), 48.0F);
                    mLaodImg.requestLayout();
                    mLoadText.setText("数据加载失败,点击重试...");
                    break;
            }
        }
    }

    final void hideLoading() {
        if (mLoadingView != null) {
            // INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set on the first automatic load attempt, even one that finds no network, so onResume and
     * setUserVisibleHint together start it only once; later attempts come from reLoad, a swipe or
     * load-more.
     */
    private boolean dataRequested = false;

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so a fragment whose hint is never changed loads
        // here on its first resume.
        if (getUserVisibleHint() && !dataRequested) {
            dataRequested = true;
            checkNetworkAndLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible after it was already resumed.
        if (isVisibleToUser && isResumed() && !dataRequested) {
            dataRequested = true;
            checkNetworkAndLoad();
        }
    }

    private void checkNetworkAndLoad() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The first request asks for page 0; the adapter replaces its list only when a
            // response reports current page 1.
            requestPage(0);
        } else {
            ToastUtil.show(getActivity(), "网络连接不可用");
            showState(1);
        }
    }

    @OnClick({R.id.ll_loading})
    void reLoad() {
        checkNetworkAndLoad();
    }

    private void requestPage(int page) {
        if (subjectApi != null) {
            // Drops the call for a missing card or while a request is in flight; callers set
            // refreshing or loadingMore before this check, and the running request's done() clears
            // them.
            if (cardId < 0 || requesting) {
                return;
            }
            requesting = true;
            // Asks for 8 items per page on the IO scheduler and delivers the result to
            // SubjectListObserver on the main thread, where the views may be touched.
            subjectApi.getSubjectVideos(getActivity(), page, cardId, 8).subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new SubjectListObserver(this));
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (!refreshing) {
                // A refresh restarts paging, so the end-of-list flag is cleared before page 0 is
                // requested.
                noMoreData = false;
                refreshing = true;
                requestPage(0);
            }
        } else {
            ToastUtil.show(getActivity(), "网络连接不可用");
            showState(1);
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (!loadingMore && !noMoreData) {
                loadingMore = true;
                // Turns on the list's own load-more indicator; done() turns it off when the
                // request ends.
                recyclerView.setLoadMore(true);
                if (subjectAdapter != null) {
                    // Payload refreshes only the trailing "more" row
                    subjectAdapter.notifyItemChanged(subjectAdapter.getItemCount() - 1, Integer.valueOf(1));
                }
                // Asks for the page after the last one received, e.g. current page 2 leads to a
                // request for page 3.
                requestPage(subjectList.getCurrent_page() + 1);
            }
        } else {
            ToastUtil.show(getActivity(), "网络连接不可用");
        }
    }

    private void loadAd(String id, int from, Observer<PhAdResult> observer) {
        // adApi is also assigned in onCreate, so AdsHolder reports clicks whether or not an ad was
        // fetched this way.
        adApi = ServiceFactory.create(AdsApi.class);
        adApi.getAd(id, from).subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(observer);
    }

    class SubjectAdapter extends RecyclerView.Adapter {
        /**
         * Items in display order; after the first page the last item is the "more" entry, so
         * getItemCount includes it.
         */
        private List<SjVideo> videos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            switch (viewType) {
                case 107:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_ads, null);
                    viewHolder = new AdsHolder(view);
                    break;
                // Banner row built in code: full width, 64dp high, white, with 8dp start and end
                // padding; GdtAdHolder fills it on bind.
                case 108:
                    RelativeLayout gdtLayout = new RelativeLayout(getActivity());
                    gdtLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(getContext(), 64.0F)));
                    gdtLayout.setBackgroundColor(Color.WHITE);
                    int padding = DensityUtil.dp2px(getActivity(), 8.0F);
                    ViewCompat.setPaddingRelative(gdtLayout, padding, 0, padding, 0);
                    viewHolder = new GdtAdHolder(gdtLayout);
                    break;
                // Same 64dp white container without padding, filled by BaiduAdHolder.
                case 109:
                    RelativeLayout baiduLayout = new RelativeLayout(getActivity());
                    baiduLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(getContext(), 64.0F)));
                    baiduLayout.setBackgroundColor(Color.WHITE);
                    viewHolder = new BaiduAdHolder(baiduLayout);
                    break;
                // Type 1 is the trailing "more" row and type 0 a topic video.
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
                    viewHolder = new MoreHolder(view);
                    break;
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_item_subject_layout, parent, false);
                    viewHolder = new VideoHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // VideoHolder is checked apart from the chain below; every other holder, ad holders
            // included, binds from the list entry at this position, except MoreHolder, which reads
            // only the fragment's flags.
            if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.bind(videos.get(position));
            }

            if (holder instanceof MoreHolder) {
                MoreHolder moreHolder = (MoreHolder) holder;
                moreHolder.bind();
            } else if (holder instanceof AdsHolder) {
                AdsHolder hlHolder = (AdsHolder) holder;
                hlHolder.bind(videos.get(position));
            } else if (holder instanceof GdtAdHolder) {
                GdtAdHolder gdtAdHolder = (GdtAdHolder) holder;
                gdtAdHolder.bind(videos.get(position));
            } else if (holder instanceof BaiduAdHolder) {
                BaiduAdHolder baiduAdHolder = (BaiduAdHolder) holder;
                baiduAdHolder.bind(videos.get(position));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // A non-empty payload, as sent by onLoadMore and SubjectListObserver, only refreshes
            // the "more" row's text, and other holders keep their current content; without a
            // payload the full bind runs.
            if (payloads != null && payloads.size() != 0) {
                if (holder instanceof MoreHolder) {
                    MoreHolder moreHolder = (MoreHolder) holder;
                    moreHolder.bind();
                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the end of the list and null items fall back to the default type 0.
            if (videos.size() > position) {
                SjVideo video = videos.get(position);
                if (video != null) {
                    // Ad rows: 107 image ad, 108 GDT banner, 109 Baidu slot
                    if (video.getType() == 107) {
                        // Type-107 ad items are routed as follows: adsFrom 0 or 1 with pid above 0
                        // stays 107 (image ad); 0 or 1 with pid 0, and adsFrom 3, fall through to
                        // 109; any other adsFrom, e.g. 2, becomes 108.
                        int from = video.getAdsFrom();
                        switch (from) {
                            case 0:
                            case 1:
                                if (video.getPid() > 0) {
                                    return 107;
                                }
                                break;
                            case 3:
                                break;
                            default:
                                return 108;
                        }
                        return 109;
                    }
                    // Non-ad items keep their own type, so the "more" entry added by updateVideos
                    // has to report type 1 to get a MoreHolder.
                    return video.getType();
                }
            }
            return super.getItemViewType(position);
        }

        public void updateVideos(List<SjVideo> videoList, int current_page) {
            // With 8 videos plus the "more" entry (9 items), a next page of 8 is inserted at index
            // 8, giving 17 items with the "more" entry still last.
            if (current_page == 1) {
                videos.clear();
                videos.addAll(videoList);
                videos.add(new SjVideo(1));
            } else {
                int position = videos.size() - 1;
                videos.addAll(position, videoList);
            }
            // The whole list is redrawn, so the inserted rows are not animated one by one.
            notifyDataSetChanged();
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fg_subject_item_view)
            ImageView imageView;
            @BindView(R.id.fg_subject_item_text)
            TextView textView;
            /**
             * Last item bound; VideoItemClickListener reads it at tap time, so a tap always opens
             * the item currently shown in this recycled row.
             */
            SjVideo video;

            public VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new VideoItemClickListener(this, SubjectAdapter.this));
            }

            public void bind(SjVideo video) {
                this.video = video;
                if (video != null) {
                    Glide.with(getActivity()).load(video.getImg_url()).crossFade().into(imageView);
                    textView.setText(video.getTitle());
                }
            }
        }

        class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.fg_home_item_more_text)
            TextView mMore;

            public MoreHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            public void bind() {
                // Text priority: no more data, then loading, then the tap prompt; a missing
                // network overrides all three.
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
                    // Hidden when the "more" row sits at position 0, i.e. when the list holds no
                    // other items, and also at position -1 before the row is laid out.
                    if (getAdapterPosition() > 0) {
                        mMore.setVisibility(View.VISIBLE);
                    } else {
                        mMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // The guards run in order, so a tap calls onLoadMore only when online, idle and
                // not at the end; each rejected tap is explained with a toast.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(getActivity(), "网络错误");
                    mMore.setText("网络不可用");
                    return;
                }
                if (loadingMore) {
                    ToastUtil.show(getActivity(), "正在加载");
                    return;
                }
                if (noMoreData) {
                    ToastUtil.show(getActivity(), "数据已全部加载");
                    return;
                }
                onLoadMore();
            }
        }
    }

    class AdsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_item_ads_view)
        ImageView mAdsView;
        @BindView(R.id.rec_ads_layout)
        YJPercentRelativeLayout percentRelativeLayout;

        /**
         * Item behind this row; OnClick reads its ad fields, which AdResultObserver may fill in
         * after a fetch.
         */
        private SjVideo currentVideo;

        public AdsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final SjVideo video) {
            if (video != null) {
                currentVideo = video;
                if (context != null) {
                    // The placeholder is set first so a recycled row never shows the previous
                    // item's ad while the new one loads.
                    Glide.with(context).load(Integer.valueOf(R.drawable.image_ad_placeholder)).centerCrop().into(mAdsView);
                }
                // Only sources 0 and 1 with a positive pid show an image here: a ready image URL
                // is loaded directly, otherwise the ad is fetched by pid and source.
                if (video.getAdsFrom() == 0 || video.getAdsFrom() == 1) {
                    if (video.getPid() > 0) {
                        if (!TextUtils.isEmpty(video.getAdsImgUrl())) {
                            if (context != null) {
                                Glide.with(context)
                                        .load(video.getAdsImgUrl())
                                        .placeholder(R.drawable.image_ad_placeholder)
                                        .error(R.drawable.image_ad_placeholder)
                                        .centerCrop().into(mAdsView);
                            }
                        } else {
                            loadAd(String.valueOf(video.getPid()), video.getAdsFrom(), new AdResultObserver(this, video));
                        }
                    }
                }
            }
        }

        @OnClick({R.id.rec_item_ads_view})
        void OnClick(View view) {
            if (currentVideo != null) {
                String adsGp = currentVideo.getAdsGp();
                if (!TextUtils.isEmpty(adsGp)) {
                    int adsImgId = currentVideo.getAdsImgId();
                    String url = currentVideo.getAdsUrl();
                    if (adsImgId > 0 && !TextUtils.isEmpty(url)) {
                        if (adApi != null) {
                            adApi.reportAdClick(adsGp, adsImgId, currentVideo.getAdsFrom());
                        }
                        AppUtils.openAdUrl(url, currentVideo.getAdDownloadUrl());
                    }
                }
            }
        }
    }

    class GdtAdHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private BannerView bannerView;

        public GdtAdHolder(RelativeLayout itemView) {
            super(itemView);
            container = itemView;
        }

        public void bind(SjVideo video) {
            // A recycled row may still hold the previous banner, so it is destroyed before the
            // container is emptied, leaving one banner per row.
            if (bannerView != null) {
                bannerView.destroy();
            }
            container.removeAllViews();
            String id = "YOUR_GDT_POS_ID";
            if (video != null) {
                // The item's own position id, when non-empty, replaces the default one.
                if (!StringUtils.isEmpty(video.getGdtId())) {
                    id = video.getGdtId();
                }
            }
            BannerView bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", id);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner is centered at full width, wrapping its height inside the 64dp row.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bv.setLayoutParams(layoutParams);
            container.addView(bv);
            bv.setRefresh(10);
            bv.loadAD();
            bannerView = bv;
        }
    }

    class BaiduAdHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;

        public BaiduAdHolder(RelativeLayout itemView) {
            super(itemView);
            container = itemView;
        }

        public void bind(SjVideo video) {
            // The row is emptied on every bind, so a recycled container never keeps earlier views.
            container.removeAllViews();
            if (video != null) {
                if (!StringUtils.isEmpty(video.getBaiduId())) {
                    video.getBaiduId();
                }
            }
        }
    }

    /**
     * A page arrived: page 1 replaces the list, later pages go before the "more" row. Loading
     * ends when the last page is reached. Without any page loaded, an error shows the retry state.
     */
    static class SubjectListObserver implements Observer<SjList> {
        private final SubjectFragment fragment;

        SubjectListObserver(SubjectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SjList list) {
            // Flags are cleared first, so a null result still leaves paging unlocked.
            done();
            if (list == null || list.getList() == null) {
                // A null list counts as a failure: before any page the overlay turns into the
                // retry message, otherwise the "more" row is redrawn so it drops its loading text.
                if (fragment.subjectList == null) {
                    fragment.showState(fragment.loadFailedState);
                } else if (fragment.subjectAdapter != null) {
                    fragment.subjectAdapter.notifyItemChanged(fragment.subjectAdapter.getItemCount() - 1, Integer.valueOf(1));
                }
                return;
            }
            fragment.subjectList = list;
            // For example, current page 3 with last page 3 sets it true and stops further
            // load-more calls until a refresh clears it.
            fragment.noMoreData = list.getCurrent_page() >= list.getLast_page();
            if (fragment.subjectAdapter != null) {
                fragment.subjectAdapter.updateVideos(list.getList(), list.getCurrent_page());
            }
            // Only a page that has a list hides the overlay.
            fragment.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            done();
            if (fragment.subjectList == null) {
                fragment.showState(fragment.loadFailedState);
            } else if (fragment.subjectAdapter != null) {
                fragment.subjectAdapter.notifyItemChanged(fragment.subjectAdapter.getItemCount() - 1, Integer.valueOf(1));
            }
        }

        @Override
        public void onComplete() {
        }

        private void done() {
            // noMoreData is left alone because it comes from the page data, not from the end of
            // the request.
            fragment.requesting = false;
            fragment.refreshing = false;
            fragment.loadingMore = false;
            // Both indicators stop here whatever the outcome of the request.
            if (fragment.swipeRefreshLayout != null) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            if (fragment.recyclerView != null) {
                fragment.recyclerView.setLoadMore(false);
            }
        }
    }

    /**
     * Opens the topic of the tapped row.
     */
    static class VideoItemClickListener implements View.OnClickListener {
        private final SubjectAdapter.VideoHolder holder;

        VideoItemClickListener(SubjectAdapter.VideoHolder holder, SubjectAdapter adapter) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (holder.video != null) {
                // The whole SjVideo is passed as the "video" extra, which needs it to be
                // Parcelable or Serializable.
                Intent intent = new Intent(v.getContext(), SubjectDetailActivity.class);
                intent.putExtra("video", holder.video);
                v.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Copies the fetched ad into the row, so a later bind and a click use it, and shows its image.
     */
    static class AdResultObserver extends SubjectDetailActivity.AdsObserver {
        AdResultObserver(AdsHolder holder, SjVideo video) {
            // Hands the row's image view and its item to the shared observer from
            // SubjectDetailActivity.
            super(holder.mAdsView, video);
        }
    }
}
