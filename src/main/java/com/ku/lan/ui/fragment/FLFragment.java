/*
 * Shows a pull-to-refresh, load-more feed of inline videos, image sets and ad rows, fetched page
 * by page from ImgSetApi. loadList sends a request whose LoadCallback merges the page into
 * FLSAdapter through updateItems, which keeps a footer row at the end. The fragment fields
 * noMoreData, loading, firstVisible, lastVisible, playingLayout and playingPosition are shared by
 * the holders, the scroll listener and the callbacks. Ad rows get their content from the item
 * itself, from AdsApi.getAdInfo through applyAd, or from a GDT NativeAD load, and the results are
 * written back onto the ItemInfo so later binds reuse them. Feed requests are held in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.ku.lan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.js.movie.ErrorLogger;
import com.js.movie.AdsApi;
import com.js.movie.ImgSetApi;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.ItemInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.media.MediaInitializer;
import com.ku.lan.ui.ArticleImageActivity;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.XRecycleView;
import com.ku.lan.widget.YJPercentRelativeLayout;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FLFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, XRecycleView.LoadMoreListener {
    /**
     * Used only by ChildImgListener, which logs the URL of each picture that fails to load.
     */
    static AppLogger logger = new AppLogger(FLFragment.class);

    @BindView(R.id.fg_fls_app_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fg_fls_recycle_view)
    XRecycleView recyclerView;
    @BindView(R.id.fg_fls_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_loading_name)
    TextView mErrorText;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;

    private ImgSetApi newsApi;
    /**
     * Null until onViewCreated. LoadCallback and the refresh and load-more paths check it, because
     * the first request starts before the adapter exists.
     */
    FLSAdapter adapter;
    /**
     * Set when a load-more page comes back empty, and cleared only when an init load returns
     * items. While it is set, onLoadMore returns at once and the footer shows its end text.
     */
    boolean noMoreData;
    /**
     * True from onLoadMore until LoadCallback.finish handles the response; the footer's text and
     * click handler both read it.
     */
    boolean loading;
    Rect hitRect;
    /**
     * Layout the inline player was last started in, set together with playingPosition by
     * ImgHolder.playVideo. A position of -1 means no video is tracked, and ScrollListener resets
     * both once the row leaves the screen.
     */
    RelativeLayout playingLayout;
    int playingPosition = -1;
    /**
     * Replaced on each loadAdInfo call and each banner ad click; AdsHolder.OnClick reports a click
     * only once one of these has created it.
     */
    AdsApi adApi;
    /**
     * Visible range from the last onScrolled call, 0 and 0 before any scroll; payload rebinds only
     * touch positions inside it.
     */
    int firstVisible;
    int lastVisible;
    Context context;
    /**
     * Last item of the most recent init or load-more page; its id is the cursor for the next
     * load-more request.
     */
    ItemInfo lastItem;
    /**
     * When this list is non-empty, row 0 of the adapter is treated as the banner: updateItems
     * inserts refreshed items at index 1, and getFirstItemId reads index 1.
     */
    List<ItemInfo> bannerList = new ArrayList<>();
    /**
     * Collects the feed requests subscribed through LoadCallback so that onDestroyView can dispose
     * them.
     */
    final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_main_fls_layout, container, false);
        ButterKnife.bind(this, view);
        // The first request starts before onViewCreated creates the adapter. If the page arrives
        // while the adapter is still null, LoadCallback still hides the loading views but drops
        // the page.
        loadList(REQ_MODE_INIT, 0, 0);
        // The loading overlay stays up until LoadCallback.finish hides it. The spinner animates
        // only when the image's background is an AnimationDrawable.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
        if (mLoadingView != null) {
            Drawable drawable = mLoadingView.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh calls onRefresh, and XRecycleView calls onLoadMore through the listener
        // set below.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF6EB4"));
        hitRect = new Rect();
        recyclerView.getHitRect(hitRect);
        recyclerView.setLoadMoreListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Keeps firstVisible and lastVisible current and stops the inline video once its row
        // scrolls away.
        recyclerView.addOnScrollListener(new ScrollListener(this));
        adapter = new FLSAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_loading})
    void OnClick() {
        loadList(REQ_MODE_INIT, 0, 0);
    }

    @OnClick({R.id.rec_item_back_btn})
    void onBack() {
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            MobclickAgent.onEvent(context, "fls_visible");
            loadList(REQ_MODE_NEW, adapter.getFirstItemId(), 0);
        }
    }

    /**
     * One entry point for all three modes. pageCount carries a cursor id: 0 for init, the first
     * item's id for refresh, and the last loaded item's id for load-more. Every caller here passes
     * 0 as lastId.
     */
    public void loadList(final int mode, int pageCount, final int lastId) {
        // When offline, no request is sent, so LoadCallback will not run; the refresh spinner is
        // stopped and the error text is set here instead.
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.show(getContext(), "无法访问网络，请检查网络链接");
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (mErrorText != null) {
                mErrorText.setText(getString(R.string.network_error_pop));
            }
            return;
        }
        String userId = AppUtils.getDeviceId(getActivity());
        String screenInfo = DensityUtil.getScreenInfo(getActivity());
        newsApi = ServiceFactory.create(ImgSetApi.class);
        // The count argument is 5 for a refresh and 8 for init and load-more. The request runs on
        // the IO scheduler, and LoadCallback receives the page on the main thread.
        newsApi.getList(28, screenInfo, userId, mode == REQ_MODE_NEW ? 5 : 8, mode, pageCount, lastId)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(new LoadCallback(this, mode));
    }

    /**
     * The mode is sent to the server and is also what updateItems uses to decide how a page is
     * merged.
     */
    private static final int REQ_MODE_NEW = 1;
    private static final int REQ_MODE_MORE = 2;
    private static final int REQ_MODE_INIT = 3;

    @Override
    public void onLoadMore() {
        // Nothing happens after the end is reached or while offline, so loading is only set when a
        // request follows that will clear it.
        if (noMoreData || !NetworkUtil.isConnected(getActivity())) {
            return;
        }
        if (adapter != null && recyclerView != null) {
            loading = true;
            // Setting the flag and posting a footer redraw make the footer show its loading text.
            // Posting runs the notify after the current call returns, outside any RecyclerView
            // pass in progress.
            recyclerView.setLoadMore(true);
            recyclerView.post(new LoadMoreRunnable(this));
            // Before any page has loaded, lastItem is null and the cursor falls back to 0.
            loadList(REQ_MODE_MORE, lastItem != null ? lastItem.getId() : 0, 0);
        }
    }

    /**
     * Each call makes a new AdsApi and stores it in adApi; the given observer receives the answer
     * on the main thread.
     */
    private void loadAdInfo(String adsId, int adsFrom, io.reactivex.Observer<PhAdResult> callback) {
        adApi = ServiceFactory.create(AdsApi.class);
        adApi.getAdInfo(adsId, adsFrom)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(callback);
    }

    public void scrollToTopAndRefresh() {
        // Does nothing before the view exists. Otherwise it jumps to the top, opens the app bar
        // and starts a refresh.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(true);
            }
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only if a video was started here. playingLayout stays set, so bindVideo can
        // reattach the player later.
        if (playingLayout != null) {
            MediaInitializer.getInstance().pause();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes every in-flight feed request so that LoadCallback cannot touch views that
        // are going away, and it leaves the container usable if the view is created again. loading
        // is reset because no finish call will arrive.
        requests.clear();
        loading = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, an analytics event is sent and the app bar opens
        // without animation.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(context, "fls_visible");
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(true, false);
            }
        }
    }

    /**
     * Adapter over a flat list of ItemInfo; after any updateItems call the list ends in a footer
     * item of type 6. getItemViewType turns each item into the view type that selects a holder
     * class.
     */
    class FLSAdapter extends RecyclerView.Adapter {
        private List<ItemInfo> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 4:
                case 5:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_fls_item_imgs, parent, false);
                    holder = new ImgHolder(view);
                    break;
                case 106:
                    View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_video_item_ads, parent, false);
                    holder = new BannerHolder(adView);
                    break;
                case 6:
                    View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
                    holder = new MoreHolder(moreView);
                    break;
                case 107:
                    View adBig = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flf_big_ad, parent, false);
                    holder = new AdsHolder(adBig);
                    break;
                case 108:
                    View gdtBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flf_big_ad, parent, false);
                    holder = new GDTBanner(gdtBanner);
                    break;
                case 109:
                    View baiduBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flf_big_ad, parent, false);
                    holder = new BaiduBanner(baiduBanner);
                    break;
                default:
                    View noneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
                    holder = new MoreHolder(noneView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImgHolder) {
                ((ImgHolder) holder).bindItem(getItem(position));
            } else if (holder instanceof BannerHolder) {
                ((BannerHolder) holder).setData(bannerList);
            } else if (holder instanceof AdsHolder) {
                ((AdsHolder) holder).bindAd(getItem(position));
            } else if (holder instanceof MoreHolder) {
                ((MoreHolder) holder).updateFooter();
            } else if (holder instanceof GDTBanner) {
                ((GDTBanner) holder).bindAd(getItem(position));
            } else if (holder instanceof BaiduBanner) {
                ((BaiduBanner) holder).bindAd(getItem(position));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            if (payloads == null || payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                if (holder instanceof VideoFragment.MoreHolder) {
                    ((VideoFragment.MoreHolder) holder).updateState();
                } else if (holder instanceof ImgHolder) {
                    if (position <= lastVisible && position >= firstVisible) {
                        ((ImgHolder) holder).bindItem(getItem(position));
                    }
                }
            }
        }

        public ItemInfo getItem(int position) {
            // Positions at or past the end return null, which getItemViewType turns into -1.
            return position < items.size() ? items.get(position) : null;
        }

        // Ad items (type 107) are split into holder types by the source of the ad
        @Override
        public int getItemViewType(int position) {
            int type;
            ItemInfo itemInfo = getItem(position);
            if (itemInfo != null) {
                if (itemInfo.getType() == 107) {
                    // For type 107: adsFrom 0 or 1 with pid 12 gives 107 (AdsHolder), and with pid
                    // 0 gives 109. adsFrom 3 gives 109 (BaiduBanner), and any other source, such
                    // as 2, gives 108 (GDTBanner). Items of other types keep their own type.
                    switch (itemInfo.getAdsFrom()) {
                        case 0:
                        case 1:
                            if (itemInfo.getPid() > 0) {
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
                    type = itemInfo.getType();
                }
            } else {
                type = -1;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Merges one non-empty page. For load-more, [a, b, footer] plus [c, d] becomes [a, b, c,
         * d, footer]. For a refresh with a banner, [banner, a, footer] plus [n] becomes [banner,
         * n, a, footer]. For init the old rows are dropped, so [x, footer] plus [a] becomes [a,
         * footer].
         */
        public void updateItems(int mode, List<ItemInfo> newItems) {
            ItemInfo moreViewItem = null;
            // The last item is held so it can be appended again, and a footer is taken out first
            // so the new page lands before it.
            if (items.size() > 0) {
                ItemInfo item = items.get(items.size() - 1);
                moreViewItem = item;
                if (item.getType() == 6) {
                    items.remove(item);
                }
            }
            switch (mode) {
                case REQ_MODE_NEW:
                    // Inserting at 1 keeps the banner row on top. The newest item's id is stored
                    // under fls_new_id; LoadCallback never passes an empty list, so get(0) has an
                    // element.
                    items.addAll(bannerList.size() > 0 ? 1 : 0, newItems);
                    AppContext.putInt("fls_new_id", newItems.get(0).getId());
                    break;
                case REQ_MODE_MORE:
                    items.addAll(newItems);
                    break;
                case REQ_MODE_INIT:
                    items.clear();
                    items.addAll(newItems);
                    break;
            }
            // On the first merge there is no earlier footer, so a new ItemInfo of type 6 is
            // created.
            if (moreViewItem == null) {
                moreViewItem = new ItemInfo();
                moreViewItem.setType(6);
            }
            items.add(moreViewItem);
            // Rows can be inserted at the top or the whole list replaced, so every row is
            // refreshed.
            notifyDataSetChanged();
        }

        public int getFirstItemId() {
            // Returns 0 for an empty list. When a banner is present, the first feed item sits at
            // index 1.
            return items.size() > 0 ? bannerList.size() > 0 ? items.get(1).getId() : items.get(0).getId() : 0;
        }

        /**
         * Row for item types 4 (inline video) and 5 (image set). Both use one layout, and bindItem
         * shows either the video part or the picture grid depending on the type.
         */
        class ImgHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fg_fls_imgs_title)
            TextView mTitle;
            @BindView(R.id.fg_fls_imgs_from)
            TextView mFrom;
            @BindView(R.id.fg_fls_imgs_read_icon)
            ImageView mIcon;
            @BindView(R.id.fg_fls_imgs_read_num)
            TextView mReadNum;
            @BindView(R.id.fg_fls_imgs_img_num)
            TextView mImgNum;
            @BindView(R.id.fg_home_item_img)
            ImageView mVideoImg;
            @BindView(R.id.fg_home_item_play)
            ImageView mVideoPlay;
            @BindView(R.id.fg_home_item_lmg_lyt)
            RelativeLayout mVideoLayout;
            @BindView(R.id.fg_fls_imgs_item_layout)
            YJPercentRelativeLayout mImgsLayout;

            /**
             * The bound item, which playVideo reads when the row is tapped.
             */
            private ItemInfo item;

            public ImgHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindItem(ItemInfo itemInfo) {
                item = itemInfo;
                // Visibility is set in both branches so that a recycled row never keeps the shown
                // or hidden state of its previous item.
                if (TextUtils.isEmpty(item.getTitle())) {
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setText(itemInfo.getTitle());
                }

                if (TextUtils.isEmpty(itemInfo.getFrom())) {
                    mFrom.setVisibility(View.GONE);
                } else {
                    mFrom.setVisibility(View.VISIBLE);
                    mFrom.setText(itemInfo.getFrom());
                }
                mReadNum.setText(itemInfo.getViewsNumberFormat());

                // onCreateViewHolder creates this holder only for types 4 and 5, the two cases
                // handled here.
                switch (itemInfo.getType()) {
                    case 4:
                        bindVideo();
                        break;
                    case 5:
                        bindImages();
                        break;
                }
            }

            /**
             * The cover comes from the first image URL, and ImgLoadListener shows the play icon
             * once it has loaded.
             */
            private void bindVideo() {
                mImgNum.setVisibility(View.INVISIBLE);
                mImgsLayout.setVisibility(View.GONE);
                mVideoLayout.setVisibility(View.VISIBLE);
                String[] urls = item.getImgUrls();
                if (urls != null && urls.length > 0) {
                    if (context != null) {
                        Glide.with(context).load(urls[0])
                                .centerCrop().placeholder(R.drawable.ic_pre_load_img)
                                .error(R.drawable.ic_pre_load_img)
                                .listener(new ImgLoadListener(this))
                                .into(mVideoImg);
                    }
                }
                // While a video is tracked, the row at playingPosition gets the player attached to
                // its current layout, which may belong to a different holder after recycling. A
                // holder whose layout was the playing one but now shows another position releases
                // the player.
                if (playingLayout != null) {
                    if (playingPosition == getAdapterPosition()) {
                        playingLayout = mVideoLayout;
                        MediaInitializer.getInstance().attachView(mVideoLayout);
                    } else {
                        if (playingLayout == mVideoLayout) {
                            MediaInitializer.getInstance().release();
                        }
                    }
                }
            }

            private void bindImages() {
                mImgNum.setText(String.valueOf(item.getPictureNumber()) + "图");
                mImgNum.setVisibility(View.VISIBLE);
                mVideoLayout.setVisibility(View.GONE);
                mImgsLayout.setVisibility(View.VISIBLE);
                String[] urls = item.getImgUrls();
                if (urls != null && urls.length > 0) {
                    // Child i shows urls[i], and children past the URL count are cleared so a
                    // recycled row drops older pictures: with 3 children and 2 URLs, child 2 is
                    // cleared. Every child must be an ImageView, or the cast fails.
                    for (int i = 0; i < mImgsLayout.getChildCount(); i++) {
                        ImageView imgChild = (ImageView) mImgsLayout.getChildAt(i);
                        if (i < urls.length) {
                            if (context != null) {
                                Glide.with(context).load(urls[i])
                                        .listener(new ChildImgListener(this))
                                        .placeholder(R.drawable.ic_pre2_load_img)
                                        .error(R.drawable.ic_pre2_load_img)
                                        .into(imgChild);
                            }
                        } else {
                            Glide.clear(imgChild);
                            imgChild.setImageDrawable(null);
                        }
                    }
                }
            }

            @OnClick({R.id.fg_home_item_lmg_lyt, R.id.fg_fls_imgs_item_layout})
            public void playVideo(View v) {
                switch (v.getId()) {
                    case R.id.fg_fls_imgs_item_layout:
                        MobclickAgent.onEvent(getContext(), "open_imgs_page");
                        Intent intent = new Intent(getContext(), ArticleImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item_info", item);
                        intent.putExtra("key.bundle", bundle);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                        break;
                    case R.id.fg_home_item_lmg_lyt:
                        MobclickAgent.onEvent(getContext(), "play_min_video");
                        playingLayout = mVideoLayout;
                        playingPosition = getAdapterPosition();
                        MediaInitializer.getInstance().play(mVideoLayout, item.getVideoUrl(), item.getTitle());
                        break;
                }
            }
        }

        /**
         * Carousel row that acts as its own image loader and click listener. imgs and titles are
         * rebuilt from the item list on each bind, and videos keeps that list for lookups by
         * index.
         */
        class BannerHolder extends RecyclerView.ViewHolder implements OnBannerListener, ImageLoaderInterface<ImageView> {
            @BindView(R.id.fg_rec_advert_item_banner)
            Banner mBanner;

            List<String> imgs;
            List<String> titles;
            List<ItemInfo> videos;

            public BannerHolder(View itemView) {
                super(itemView);
                imgs = new ArrayList<>();
                titles = new ArrayList<>();
                ButterKnife.bind(this, itemView);
                mBanner.setOnBannerListener(this);
            }

            public void setData(List<ItemInfo> items) {
                if (items != null) {
                    videos = items;
                    mBanner.setImageLoader(this);
                    imgs.clear();
                    titles.clear();
                    for (ItemInfo item : items) {
                        if (item.getImgUrls() != null) {
                            // An item with a null URL array adds a title but no image entry; an
                            // empty array adds an empty string.
                            imgs.add(item.getImgUrls().length > 0 ? item.getImgUrls()[0] : "");
                        }
                        titles.add(item.getTitle());
                    }
                    mBanner.setBannerStyle(5);
                    mBanner.setImages(imgs);
                    // Every page is kept off-screen, so no page view is torn down while the
                    // carousel pages.
                    mBanner.setOffscreenPageLimit(imgs.size());
                    mBanner.setBannerTitles(titles);
                    mBanner.start();
                }
            }

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path != null) {
                    int index = imgs.indexOf(path);
                    ItemInfo item = videos.get(index);
                    if (item.isAds()) {
                        String adImg = item.getAdsImgUrl();
                        if (!TextUtils.isEmpty(adImg)) {
                            if (FLFragment.this.context != null) {
                                Glide.with(FLFragment.this.context).load(adImg)
                                        .placeholder(R.drawable.image_ad_placeholder)
                                        .error(R.drawable.image_ad_placeholder).centerCrop()
                                        .into(imageView);
                            }
                        } else {
                            loadAdInfo(String.valueOf(item.getPid()), item.getAdsFrom(), new ImageCallback(this, index, imageView));
                        }
                    } else {
                        String url = path.toString();
                        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                            if (FLFragment.this.context != null) {
                                Glide.with(FLFragment.this.context).load(url)
                                        .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(R.drawable.image_ad_placeholder)
                                        .error(R.drawable.image_ad_placeholder).into(imageView);
                            }
                        } else {
                            if (FLFragment.this.context != null) {
                                Glide.with(FLFragment.this.context).load(url)
                                        .centerCrop().placeholder(R.drawable.image_ad_placeholder)
                                        .error(R.drawable.image_ad_placeholder)
                                        .into(imageView);
                            }
                        }
                    }
                }
            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }

            @Override
            public void OnBannerClick(View view, int position) {
                ItemInfo item = videos.get(position);
                if (item.isAds()) {
                    String url = item.getAdsUrl();
                    if (!StringUtils.isEmpty(url)) {
                        String title = item.getAdsGp();
                        int id = item.getAdsImgId();
                        adApi = ServiceFactory.create(AdsApi.class);
                        adApi.reportClick(title, id, item.getAdsFrom());
                        AppUtils.openAdLink(url, item.getAdDownloadUrl());
                    }
                } else {
                    Intent intent = new Intent(getContext(), ArticleImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item_info", videos.get(position));
                    intent.putExtra("key.bundle", bundle);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        }

        /**
         * Ad row for sources 0 and 1 with a positive pid. Its content comes from the item when it
         * has already been fetched, and otherwise from getAdInfo.
         */
        class AdsHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;
            @BindView(R.id.tv_ad_des)
            TextView tv_ad_des;
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;

            /**
             * Item currently bound. AdsLoadCallback compares it by identity to skip drawing into a
             * row that has since been recycled.
             */
            ItemInfo adItem;

            public AdsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                iv_ad_tag.setImageResource(R.drawable.jk_ad_logo);
            }

            public void bindAd(ItemInfo item) {
                if (item != null) {
                    adItem = item;
                    // Ad content already on the item, for example from an earlier fetch through
                    // applyAd, is shown at once. Otherwise it is fetched, and AdsLoadCallback
                    // fills the row if the row still shows this item.
                    if (item.getAdsFrom() == 0 || item.getAdsFrom() == 1) {
                        if (item.getPid() > 0) {
                            if (!TextUtils.isEmpty(item.getAdsImgUrl())) {
                                Glide.with(context).load(item.getAdsImgUrl())
                                        .placeholder(R.drawable.image_ad_placeholder)
                                        .error(R.drawable.image_ad_placeholder).centerCrop()
                                        .into(iv_ad_big);
                                tv_ad_title.setText(item.getAdsTitle());
                                tv_ad_des.setText(item.getAdsDes());
                            } else {
                                loadAdInfo(String.valueOf(item.getPid()), item.getAdsFrom(), new AdsLoadCallback(this, item));
                            }
                        }
                    }
                }
            }

            @OnClick({R.id.native_outer_view})
            public void OnClick(View view) {
                if (adItem != null) {
                    String title = adItem.getAdsGp();
                    if (!TextUtils.isEmpty(title)) {
                        int id = adItem.getAdsImgId();
                        String url = adItem.getAdsUrl();
                        if (id > 0 && !TextUtils.isEmpty(url)) {
                            if (adApi != null) {
                                adApi.reportClick(title, id, adItem.getAdsFrom());
                            }
                            AppUtils.openAdLink(url, adItem.getAdDownloadUrl());
                        }
                    }
                }
            }
        }

        class BaiduBanner extends RecyclerView.ViewHolder {
            private View itemView;

            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @BindView(R.id.tv_ad_des)
            TextView tv_ad_des;
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;

            public BaiduBanner(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
                iv_ad_tag.setImageResource(R.drawable.jk_ad_logo);
            }

            public void bindAd(ItemInfo item) {

            }

            @OnClick(R.id.native_outer_view)
            public void clickItem(View view) {

            }
        }

        /**
         * Ad row whose content is a GDT native ad stored on the item. The first bind requests one,
         * and NativeAdListener binds again when it arrives.
         */
        class GDTBanner extends RecyclerView.ViewHolder {
            View itemView;
            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @BindView(R.id.tv_ad_des)
            TextView tv_ad_des;
            NativeADDataRef nativeAd;
            ItemInfo adItem;

            public GDTBanner(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }

            public void bindAd(ItemInfo item) {
                if (item != null) {
                    adItem = item;
                    nativeAd = item.getNativeADDataRef();
                    // With no ad stored yet, one ad is requested, using a fixed placement id when
                    // the item has none. The listener stores the ad on the item, so later binds
                    // draw it without another request.
                    if (nativeAd == null) {
                        String pId = item.getGdtId();
                        if (StringUtils.isEmpty(pId)) {
                            pId = "YOUR_GDT_PLACEMENT_ID";
                        }
                        NativeAD adManager = new NativeAD(getActivity(), "YOUR_GDT_APP_ID", pId, new NativeAdListener(this, item));
                        adManager.loadAD(1);
                    } else {
                        Glide.with(getActivity()).load(nativeAd.getImgUrl()).placeholder(R.drawable.image_ad_placeholder)
                                .error(R.drawable.image_ad_placeholder).centerCrop()
                                .into(iv_ad_big);
                        tv_ad_des.setText(nativeAd.getDesc());
                        tv_ad_title.setText(nativeAd.getTitle());
                    }
                }
            }

            @OnClick(R.id.native_outer_view)
            public void clickItem(View view) {
                // The click goes to the stored native ad; before one has loaded, clicks are
                // ignored.
                if (nativeAd != null) {
                    nativeAd.onClicked(view);
                }
            }
        }

        /**
         * Footer row: its text follows the load state, and tapping it starts a load-more.
         */
        class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.fg_home_item_more_text)
            TextView mMore;

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            public void updateFooter() {
                // Priority is end of data, then loading, then the tap prompt; being offline
                // overrides all three.
                if (noMoreData) {
                    mMore.setText("没有更多数据");
                } else if (loading) {
                    mMore.setText("加载中...");
                } else {
                    mMore.setText("点击加载更多");
                }
                if (mMore != null) {
                    if (!NetworkUtil.isConnected(getActivity())) {
                        mMore.setText("网络不可用");
                    }
                    // Hidden at position 0, which for the footer means the list has no other rows,
                    // and also when the holder has no adapter position (-1).
                    if (getAdapterPosition() > 0) {
                        mMore.setVisibility(View.VISIBLE);
                    } else {
                        mMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络错误");
                    mMore.setText("网络不可用");
                } else {
                    if (loading) {
                        ToastUtil.show(getActivity(), "正在加载");
                    } else if (noMoreData) {
                        ToastUtil.show(getActivity(), "数据已全部加载");
                    } else onLoadMore();
                }
            }
        }
    }

    /**
     * Keeps the visible range for payload rebinds; a playing video scrolled out of sight stops.
     */
    static class ScrollListener extends RecyclerView.OnScrollListener {
        final FLFragment fragment;

        ScrollListener(FLFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast relies on the LinearLayoutManager set in onViewCreated. If the video at
            // position 3 is playing and the range becomes 5 to 10, the player is released and both
            // tracking fields are reset.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            fragment.firstVisible = manager.findFirstVisibleItemPosition();
            fragment.lastVisible = manager.findLastVisibleItemPosition();
            if (fragment.playingLayout != null && (fragment.playingPosition < fragment.firstVisible
                    || fragment.playingPosition > fragment.lastVisible)) {
                MediaInitializer.getInstance().release();
                fragment.playingLayout = null;
                fragment.playingPosition = -1;
            }
        }
    }

    /**
     * A page of the feed for the given mode. An empty load-more page means the end; the footer and
     * the loading views are updated either way.
     */
    static class LoadCallback implements Observer<List<ItemInfo>> {
        final FLFragment fragment;
        final int mode;

        LoadCallback(FLFragment fragment, int mode) {
            this.fragment = fragment;
            this.mode = mode;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Registered so that onDestroyView can dispose the request.
            fragment.requests.add(d);
        }

        @Override
        public void onNext(List<ItemInfo> items) {
            // The loading views are reset before the adapter check, so they clear even when the
            // page is dropped.
            finish();
            if (fragment.adapter == null) {
                return;
            }
            if (items == null || items.isEmpty()) {
                // An empty page ends paging only for load-more; for refresh or init the list is
                // left as it was. notifyDataSetChanged redraws the footer with its new text.
                if (mode == REQ_MODE_MORE) {
                    fragment.noMoreData = true;
                }
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            // A refresh adds items at the top, so the bottom cursor stays where it was.
            if (mode != REQ_MODE_NEW) {
                fragment.lastItem = items.get(items.size() - 1);
            }
            if (mode == REQ_MODE_INIT) {
                fragment.noMoreData = false;
            }
            fragment.adapter.updateItems(mode, items);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            finish();
            // The failure text appears only when the adapter has no rows at all, that is, before
            // any page has been merged; otherwise the list stays as it was.
            if (fragment.mLoadingLayout != null && fragment.adapter != null && fragment.adapter.getItemCount() == 0) {
                fragment.mLoadingLayout.setVisibility(View.VISIBLE);
                fragment.mErrorText.setText(R.string.des_load_failed);
            }
        }

        void finish() {
            // Shared by success and failure: it clears the load flag and stops the refresh
            // spinner, the load-more indicator and the loading overlay.
            fragment.loading = false;
            if (fragment.swipeRefreshLayout != null) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            if (fragment.recyclerView != null) {
                fragment.recyclerView.setLoadMore(false);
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
     * Redraws the footer so it shows the loading text.
     */
    static class LoadMoreRunnable implements Runnable {
        final FLFragment fragment;

        LoadMoreRunnable(FLFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The footer is the last row, so only that row is redrawn, and updateFooter picks the
            // loading text.
            if (fragment.adapter != null && fragment.adapter.getItemCount() > 0) {
                fragment.adapter.notifyItemChanged(fragment.adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * The video cover: the play button shows once the cover is in.
     */
    static class ImgLoadListener implements RequestListener<String, GlideDrawable> {
        final FLSAdapter.ImgHolder holder;

        ImgLoadListener(FLSAdapter.ImgHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            holder.mVideoPlay.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * One picture of an image-set row; a failed one keeps its error drawable and is logged.
     */
    static class ChildImgListener implements RequestListener<String, GlideDrawable> {
        final FLSAdapter.ImgHolder holder;

        ChildImgListener(FLSAdapter.ImgHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Returning false keeps Glide's own handling, so the error drawable still appears.
            logger.log("image failed: " + model);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Copies an ad answer into the item, so its picture, texts and click target are kept.
     */
    static AdInfo applyAd(PhAdResult result, ItemInfo item) {
        // Returns null and leaves the item unchanged when the answer, its data or its resource is
        // missing. A non-null result tells callers that the item now holds the ad's image, ids,
        // texts and links.
        AdInfo ad = result == null ? null : result.getData();
        if (ad == null || ad.getResource() == null) {
            return null;
        }
        item.setAdsImgUrl(ad.getResource().getThumb());
        item.setAdsImgId(ad.getResource().getId());
        item.setAdsGp(ad.getGp());
        item.setAdsTitle(ad.getTitle());
        item.setAdsUrl(ad.getUrl());
        item.setAdDownloadUrl(ad.getDownloadUrl());
        return ad;
    }

    /**
     * An ad banner page whose picture had to be fetched.
     */
    static class ImageCallback implements Observer<PhAdResult> {
        final FLSAdapter.BannerHolder holder;
        final int index;
        final ImageView imageView;

        ImageCallback(FLSAdapter.BannerHolder holder, int index, ImageView imageView) {
            this.holder = holder;
            this.index = index;
            this.imageView = imageView;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // The item is read from the holder's list at the index captured at request time, and
            // the picture goes into the image view captured then.
            ItemInfo item = holder.videos.get(index);
            if (applyAd(result, item) != null) {
                Glide.with(imageView.getContext()).load(item.getAdsImgUrl())
                        .placeholder(R.drawable.image_ad_placeholder).centerCrop().into(imageView);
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

    /**
     * An ad row whose content had to be fetched.
     */
    static class AdsLoadCallback implements Observer<PhAdResult> {
        final FLSAdapter.AdsHolder holder;
        final ItemInfo item;

        AdsLoadCallback(FLSAdapter.AdsHolder holder, ItemInfo item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // The item is updated even if the holder has moved on to another item, so the next
            // bind of this item shows it from the cache. The row is drawn only if it still shows
            // the same object.
            if (applyAd(result, item) != null && holder.adItem == item) {
                Glide.with(holder.iv_ad_big.getContext()).load(item.getAdsImgUrl())
                        .placeholder(R.drawable.image_ad_placeholder).centerCrop().into(holder.iv_ad_big);
                holder.tv_ad_title.setText(item.getAdsTitle());
                holder.tv_ad_des.setText(item.getAdsDes());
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

    /**
     * A GDT native ad for a row: kept on the item and the row drawn from it.
     */
    static class NativeAdListener implements NativeAD.NativeAdListener {
        final FLSAdapter.GDTBanner holder;
        final ItemInfo item;

        NativeAdListener(FLSAdapter.GDTBanner holder, ItemInfo item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            if (list != null && !list.isEmpty()) {
                // Only the first ad in the list is used.
                item.setNativeADDataRef(list.get(0));
                // The rebind now finds the stored ad and draws it instead of requesting another.
                if (holder.adItem == item) {
                    holder.bindAd(item);
                }
            }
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
}
