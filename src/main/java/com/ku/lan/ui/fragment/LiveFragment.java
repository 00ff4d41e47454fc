/*
 * Shows a two-column grid of live channels grouped under section titles, with at most one ad row.
 * initViews sets up the grid, divider and adapter, picks the ad row's view type from the app's
 * control config, and starts the channel list request. LiveSubscriber flattens the response into
 * rows, and LiveAdapter draws each row with the holder for its view type: 0 for a channel, 1 for a
 * title, 2 to 4 for an ad. Tapping a channel requests its play address, and PlayUrlSubscriber
 * opens the player. The loading panel also serves as the error and retry control, while the fields
 * adsInfo, adInfo and liveType link the config, the ad holders and the row builder.
 */
package com.ku.lan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.js.movie.LiveApi;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.live.LiveResult;
import com.ku.lan.bean.live.LiveBean;
import com.ku.lan.manager.AdManager;
import com.ku.lan.ui.VideoPlayerActivity;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.XRecycleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static so the static subscriber classes below can log errors without holding the fragment.
     */
    private static AppLogger log = new AppLogger(LiveFragment.class);
    @BindView(R.id.subject_detail_layout)
    XRecycleView xRecycleView;
    LiveAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_web_title)
    TextView mTitle;
    @BindView(R.id.iv_share)
    ImageView mShare;
    @BindView(R.id.iv_loading)
    ImageView mLaodImg;
    @BindView(R.id.tv_loading_name)
    TextView mLoadText;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingView;
    /**
     * Static, and rebuilt just before each use in loadLiveData and LiveHolder.onClick, so it is
     * set whenever its call runs.
     */
    private static LiveApi liveApi;

    /**
     * Created in initViews; the self-served ad holder uses it both to fetch its ad and to report
     * clicks.
     */
    AdsApi adService;
    /**
     * Captured in onAttach and used as the Glide context when AdsHolder loads its image.
     */
    Activity activity;

    /**
     * Ad slot settings for this screen from the control config; while they are null, liveType
     * stays at its last value, which starts at 0.
     */
    AdsInfo adsInfo;
    /**
     * The ad for view type 2; it stays null until AdsInfoSubscriber stores one, after which
     * AdsHolder.bind draws it instead of fetching again.
     */
    AdInfo adInfo;


    /**
     * View type of the single ad row. The value 0 means "no ad row", and LiveSubscriber checks for
     * exactly that before adding one.
     */
    int liveType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected void initViews() {
        adService = ServiceFactory.create(AdsApi.class);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        xRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Two spans. When the adapter is attached it installs LiveSpanSizeLookup, which gives
        // channels one span and every other row both.
        xRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // LiveItemDecoration passes the orientation through to DividerItemDecoration but only
        // applies the divider offsets to channel cells.
        DividerItemDecoration itemDecoration = new LiveItemDecoration(this, getActivity(), 1);
        itemDecoration.setDrawable(ColorUtil.getDrawable(getContext(), R.drawable.ic_divider_horizontial_line_1dp));
        xRecycleView.addItemDecoration(itemDecoration);
        adapter = new LiveAdapter();
        xRecycleView.setAdapter(adapter);
        // The panel stays up until LiveSubscriber fills the list, or it switches to the failure
        // text if the request fails.
        showLoading("数据加载中");

        // Must run before loadLiveData so that liveType is set by the time the response is turned
        // into rows.
        updateLiveType();

        loadLiveData();
    }

    /**
     * Maps the live ad slot to a view type. For example, from 1 with pid 5 gives 2, an ad fetched
     * by pid; from 3 gives 4; from 0 with pid 0, or any other from, gives 3.
     */
    private void updateLiveType() {
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null) {
            adsInfo = controlInfo.getLive();
            if (adsInfo != null) {
                // view type of the ad row: 2 own ad, 3 GDT banner, 4 Baidu banner
                if ((adsInfo.getFrom() == 0 || adsInfo.getFrom() == 1) && adsInfo.getPid() > 0) {
                    liveType = 2;
                } else if (adsInfo.getFrom() == 3) {
                    liveType = 4;
                } else {
                    liveType = 3;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_live_layout;
    }

    /**
     * The loading panel works as the retry button. A tap reloads when the network is up; otherwise
     * it only shows a toast and leaves the panel as it is.
     */
    @OnClick(R.id.ll_loading)
    void reLoad(View v) {
        switch (v.getId()) {
            case R.id.ll_loading:
                if (NetworkUtil.isConnected(getActivity())) {
                    loadLiveData();
                } else {
                    ToastUtil.showToast(getActivity(), "网络连接不可用");
                }
                break;
        }
    }

    /**
     * With no connection this only changes the panel text and never calls the server. With one,
     * the request runs on the IO scheduler, and LiveSubscriber receives the result on the main
     * thread.
     */
    private void loadLiveData() {
        if (!NetworkUtil.isConnected(getActivity())) {
            showLoading("网络未连接，点击重试");
        } else {
            LiveFragment.liveApi = ServiceFactory.create(LiveApi.class);
            liveApi.getLiveList(getActivity()).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new LiveSubscriber(this));
        }
    }

    /**
     * Does nothing while the panel field is null. It starts the icon's frame animation only when
     * the background is an AnimationDrawable.
     */
    final void showLoading(String s) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            Drawable drawable = mLaodImg.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            mLoadText.setText(s);
        }
    }

    final void hideLoading() {
        if (mLoadingView != null) {
            // INVISIBLE keeps the panel's layout space; the animation started in showLoading is
            // not stopped here.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接");
        } else {
            loadLiveData();
        }
    }

    @OnClick(R.id.iv_back)
    void onBack(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Holds a flat list of rows. Each row's LiveBean type is its view type, and createHolder maps
     * each type to one holder class.
     */
    class LiveAdapter extends RecyclerView.Adapter {


        private List<LiveBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder that createHolder builds extends LiveItemHolder.
            bindHolder((LiveItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Needs the GridLayoutManager set in initViews; any other layout manager fails this
            // cast.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new LiveSpanSizeLookup(this, layoutManager));
        }

        /**
         * Types 2 and 4 inflate the same ad layout, while type 3 has its own layout with an outer
         * container for banner views.
         */
        public LiveItemHolder createHolder(ViewGroup parent, int type) {
            LiveItemHolder itemHolder = null;
            switch (type) {
                case 0:
                    View iptManager = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_live_video_layout, parent, false);
                    itemHolder = new LiveHolder(iptManager);
                    break;
                case 1:
                    View title = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_live_title_layout, parent, false);
                    itemHolder = new TitleHolder(title);
                    break;
                case 2:

                    View adsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_big_ad, parent, false);
                    itemHolder = new AdsHolder(adsView);
                    break;

                case 3:
                    View adsGdtView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_big_ad, parent, false);
                    itemHolder = new GDTBanner(adsGdtView);
                    break;
                case 4:
                    View baiduView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_big_ad, parent, false);
                    itemHolder = new BaiduBanner(baiduView);
                    break;
            }
            return itemHolder;
        }

        public void bindHolder(LiveItemHolder holder, int position) {
            // Ad rows from LiveSubscriber are bare LiveBeans that carry only a type; their holders
            // draw from fragment fields rather than from the bean.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the rows into the adapter's own list, so later changes to the passed list do not
         * show. The full notify redraws every row after a refresh.
         */
        public void setData(List<LiveBean> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            LiveBean bean = items.get(position);
            // A null entry is drawn as a channel cell, type 0.
            return bean != null ? bean.getType() : 0;
        }

        class LiveHolder extends LiveItemHolder implements View.OnClickListener {
            @BindView(R.id.live_title)
            TextView mTitle;
            @BindView(R.id.live_icon)
            ImageView mIcon;
            /**
             * Set on each bind, so a recycled cell asks for the address of the channel it
             * currently shows.
             */
            LiveBean currentBean;

            public LiveHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            void bind(LiveBean bean) {
                if (bean != null) {
                    currentBean = bean;
                    mTitle.setText(bean.getTitle());
                    Glide.with(itemView.getContext())
                            .load(bean.getImg_url())
                            .placeholder(R.drawable.image_ad_placeholder)
                            .error(R.drawable.image_ad_placeholder)
                            .centerCrop()
                            .into(mIcon);
                }
            }

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "live_item");
                // Taps are ignored while isLoadingPopupShowing returns true, which keeps a second
                // tap from starting another play request during the first.
                if (!isLoadingPopupShowing()) {
                    if (!NetworkUtil.isConnected(itemView.getContext())) {
                        ToastUtil.showToast(itemView.getContext(), "网络未连接");
                    } else {
                        showMessage(getString(R.string.parsing));
                        LiveFragment.liveApi = ServiceFactory.create(LiveApi.class);
                        // The result goes to PlayUrlSubscriber on the main thread, and it either
                        // opens the player or shows a toast.
                        liveApi.getPlayUrl(itemView.getContext(), currentBean.getId()).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new PlayUrlSubscriber(this));
                    }
                }
            }


        }

        /**
         * Row for view type 2, a self-served ad whose content comes from the fragment's adInfo
         * rather than the row bean.
         */
        class AdsHolder extends LiveItemHolder {

            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;
            public AdsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The tag icon does not depend on the bound data, so it is set once at creation.
                iv_ad_tag.setImageResource(R.drawable.jk_ad_logo);
            }


            @OnClick(R.id.native_outer_view)
            public void OnClick(View view){
                // Each check must pass before anything happens: an ad is loaded, gp is not empty,
                // and the resource id is above 0. If any check fails, the tap does nothing.
                // getResource is non-null here because AdsInfoSubscriber only stores ads that have
                // one.
                if (adInfo != null){
                    String gp = adInfo.getGp();
                    if (!TextUtils.isEmpty(gp)){
                       int adID = adInfo.getResource().getId();
                        if (adID > 0){
                            if (adService != null){
                                // Reporting is skipped if adService is null, but the ad is still
                                // opened.
                                adService.reportClick(gp, adID, adsInfo.getFrom());
                            }
                            AppUtils.openAd(adInfo.getUrl(), adInfo.getDownloadUrl());
                        }
                    }
                }
            }

            /**
             * Ignores bean and draws only when from is 0 or 1 and pid is above 0. The first bind
             * starts a fetch, and AdsInfoSubscriber stores the ad and calls bind(null), which then
             * takes the drawing branch. If the fetch brings nothing, each later bind fetches
             * again.
             */
            @Override
            void bind(LiveBean bean) {
                if ((adsInfo.getFrom() == 0 || adsInfo.getFrom() == 1)) {
                    if (adsInfo.getPid() > 0) {
                        if (adInfo != null && adInfo.getResource() != null) {
                            // Uses the activity captured in onAttach as the Glide context.
                            Glide.with((Activity) activity).load(adInfo.getResource().getThumb()).
                                    placeholder(R.drawable.image_ad_placeholder).
                                    error(R.drawable.image_ad_placeholder).
                                    centerCrop().
                                    into(iv_ad_big);
                            tv_ad_title.setText(adInfo.getTitle());
                        } else {
                            adService.getAdsInfo(String.valueOf(adsInfo.getPid()), adsInfo.getFrom()).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new AdsInfoSubscriber(this));
                        }
                    }
                }
            }
        }

        /**
         * Row for view type 3. AdManager loads a banner into the holder's outer container.
         */
        class GDTBanner extends LiveItemHolder {

            @BindView(R.id.native_outer_view)
            RelativeLayout native_outer_view;


            public GDTBanner(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            void bind(LiveBean bean) {
                String adID = adsInfo.getGdtID();
                // An empty configured id falls back to the fixed string below.
                if (StringUtils.isEmpty(adID)) {
                    adID = "YOUR_GDT_POSITION_ID";
                }
                AdManager adManager = new AdManager();
                // Removes any banner left by an earlier bind of this recycled holder, so banners
                // do not pile up in the container.
                if (native_outer_view.getChildCount() > 0) {
                    native_outer_view.removeAllViews();
                }
                // A new AdManager is made on each bind. GdtAdListener shows or hides the container
                // depending on whether an ad arrives.
                adManager.loadAd(adID, 3, native_outer_view, new GdtAdListener(this));
            }
        }

        /**
         * Row for view type 4. It inflates the same layout as type 2 and sets the tag icon when
         * created.
         */
        class BaiduBanner extends LiveItemHolder {

            @BindView(R.id.tv_ad_title)
            TextView tv_ad_title;
            @BindView(R.id.iv_ad_big)
            ImageView iv_ad_big;
            @BindView(R.id.iv_ad_tag)
            ImageView iv_ad_tag;
            private View rootView;

            public BaiduBanner(View view) {
                super(view);
                rootView = view;
                ButterKnife.bind(this, view);
                iv_ad_tag.setImageResource(R.drawable.jk_ad_logo);
            }


            @Override
            void bind(LiveBean bean) {

            }

            @OnClick(R.id.native_outer_view)
            public void clickItem(View view) {
            }
        }

        /**
         * Full-width section header for view type 1, carrying the section's title.
         */
        class TitleHolder extends LiveItemHolder {

            @BindView(R.id.fg_rec_tab_title)
            TextView mTitle;
            LiveBean currentBean;

            public TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            void bind(LiveBean bean) {
                if (bean != null) {
                    currentBean = bean;
                    mTitle.setText(bean.getTitle());
                }
            }

        }

        /**
         * Common base so the adapter can bind any row the same way. bind may get null when
         * AdsInfoSubscriber redraws an ad row.
         */
        abstract class LiveItemHolder extends RecyclerView.ViewHolder {

            public LiveItemHolder(View itemView) {
                super(itemView);
            }

            abstract void bind(LiveBean bean);
        }
    }

    /**
     * Only live channel cells get the divider; titles and ad rows sit flush.
     */
    static class LiveItemDecoration extends DividerItemDecoration {
        LiveItemDecoration(LiveFragment fragment, Context context, int orientation) {
            super(context, orientation);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // Only type 0, a channel cell, gets the divider offsets.
            if (holder != null && holder.getItemViewType() == 0) {
                super.getItemOffsets(outRect, view, parent, state);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * Each section becomes a title row followed by its channels; the ad row (when the config
     * gives one) follows the first section.
     */
    static class LiveSubscriber implements Observer<LiveResult> {
        private final LiveFragment fragment;

        LiveSubscriber(LiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(LiveResult result) {
            // The refresh spinner stops whatever the outcome, including an empty result.
            if (fragment.swipeRefreshLayout != null) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            // A missing or empty list counts as a failure: the panel shows the retry text again,
            // and the rows already shown stay.
            if (result == null || result.getData() == null || result.getData().isEmpty()) {
                fragment.showLoading("数据加载失败，点击重试");
                return;
            }
            // For example, sections A with 2 channels and B with 1, with liveType 2, give: title
            // A, a1, a2, ad of type 2, title B, b1. With liveType 0 the ad row is left out.
            List<LiveBean> rows = new ArrayList<>();
            boolean adAdded = false;
            for (LiveResult.LiveItem section : result.getData()) {
                // A null section adds no title, so the ad follows the first section that is not
                // null.
                if (section == null) {
                    continue;
                }
                LiveBean title = new LiveBean();
                title.setType(1);
                title.setTitle(section.getTitle());
                rows.add(title);
                if (section.getData() != null) {
                    // Channel beans are added as received, so their own type values decide how
                    // they render.
                    rows.addAll(section.getData());
                }
                // liveType 0 means no ad, and adAdded limits the list to a single ad row.
                if (!adAdded && fragment.liveType != 0) {
                    LiveBean ad = new LiveBean();
                    ad.setType(fragment.liveType);
                    rows.add(ad);
                    adAdded = true;
                }
            }
            if (fragment.adapter != null) {
                fragment.adapter.setData(rows);
            }
            // Hidden only after the rows are set, so the panel covers the list until it is filled.
            fragment.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            log.error(e);
            if (fragment.swipeRefreshLayout != null) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            // The previous rows stay in the adapter; only the panel comes back with its retry
            // text.
            fragment.showLoading("数据加载失败，点击重试");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Channel cells fill one of the two columns; titles and ad rows take the full width.
     */
    static class LiveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final LiveAdapter adapter;
        private final GridLayoutManager manager;

        LiveSpanSizeLookup(LiveAdapter adapter, GridLayoutManager manager) {
            this.adapter = adapter;
            this.manager = manager;
        }

        @Override
        public int getSpanSize(int position) {
            // With 2 spans, a channel takes 1 span and a title or ad takes 2, so channels pair up
            // in two columns under each full-width title.
            return adapter.getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
        }
    }

    /**
     * Plays the resolved stream in the player; a channel without a playable address shows a
     * message instead.
     */
    static class PlayUrlSubscriber implements Observer<MovieResult> {
        /**
         * Supplies the cell's context for both the toast and the player launch.
         */
        private final LiveAdapter.LiveHolder holder;

        PlayUrlSubscriber(LiveAdapter.LiveHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(MovieResult result) {
            Context context = holder.itemView.getContext();
            // Needs status 0 and a non-null msg, and msg.filterMove() must also be non-empty.
            // Otherwise the toast shows and no player starts.
            MovieResult.MsgInfo msg = result != null && result.getStatus() == 0 ? result.getMsg() : null;
            if (msg == null || msg.filterMove().isEmpty()) {
                ToastUtil.showToast(context, "节目暂时无法播放");
                return;
            }
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            // The whole result goes under the "video" key. That requires MovieResult to fit a
            // putExtra overload, that is, to be Serializable or Parcelable.
            intent.putExtra("video", result);
            context.startActivity(intent);
        }

        @Override
        public void onError(Throwable e) {
            log.error(e);
            // A failed request shows the same toast as a response with nothing to play.
            ToastUtil.showToast(holder.itemView.getContext(), "节目暂时无法播放");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Keeps the fetched ad for the fragment and draws the row again with it.
     */
    class AdsInfoSubscriber implements Observer<PhAdResult> {
        /**
         * Non-static, so it writes the fragment's adInfo directly; the holder is the row to
         * redraw.
         */
        private final LiveAdapter.AdsHolder holder;

        AdsInfoSubscriber(LiveAdapter.AdsHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // A response with no data or no resource is ignored and adInfo stays null, so the next
            // bind of the row fetches again.
            AdInfo ad = result != null ? result.getData() : null;
            if (ad != null && ad.getResource() != null) {
                // Stored on the fragment, so any AdsHolder bound later draws this ad without a new
                // request.
                adInfo = ad;
                // Passing null is fine because AdsHolder.bind reads only fragment fields.
                holder.bind(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only logged; the row stays undrawn until a later bind fetches again.
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The banner shows in the row; with no ad the row's content is hidden.
     */
    static class GdtAdListener implements AdManager.AdListener {
        /**
         * The row whose container is shown or hidden.
         */
        private final LiveAdapter.GDTBanner holder;

        GdtAdListener(LiveAdapter.GDTBanner holder) {
            this.holder = holder;
        }

        @Override
        public void onAdView(View adView) {
            // Made visible again because an earlier onNoAd on this recycled holder may have hidden
            // it; adView itself is not used here.
            holder.native_outer_view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoAd(int errorCode) {
            // GONE removes the row's space from the grid; errorCode is not read.
            holder.native_outer_view.setVisibility(View.GONE);
        }
    }
}
