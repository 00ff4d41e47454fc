/*
 * Shows search results for a keyword as a list. The request runs on an I/O scheduler and its
 * results return on the main thread through SearchCallback. The adapter lays them out with an ad
 * row first and a more-results row last, and when nothing is found a tappable hint replaces the
 * list. The ad row is filled from the app's card-ad entries named for the search page, or, when
 * none match, from the control info's search ad loaded through AdManager, whose results arrive in
 * AdLoadListener.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.SearchService;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.AdsTencentKingCardInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.search.SVideo;
import com.ku.lan.manager.AdManager;
import com.ku.lan.manager.GuessYouLikeManager;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.VideoDesActivity;
import com.ku.lan.ui.WebActivity;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.StringUtils;
import com.ku.lan.widget.RecImageView;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchFragment extends Fragment {
    private RecyclerView recyclerView;
    VideoAdapter adapter;
    TextView emptyView;
    /**
     * Set from the "key" argument in onCreate or by setKeyword; it is also saved with each result
     * the user taps.
     */
    private String keyword;
    private SearchService searchService;
    /**
     * Time of the last search call, updated even for calls the throttle in search skips.
     */
    long lastSearchTime;
    private AdsInfo searchAds;
    /**
     * Kept across bindAds calls and rewritten only when the card-ad list is non-empty, so a null
     * or empty list keeps the previous call's value.
     */
    private boolean hasSearchAds;
    /**
     * Latest search subscription; SearchCallback.onSubscribe sets it and onDestroyView disposes
     * it.
     */
    private Disposable searchDisposable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, keyword stays null and onViewCreated starts no search.
        if (getArguments() != null) {
            keyword = getArguments().getString("key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are built in code rather than inflated, and they take the container's context,
        // so this expects a non-null container.
        FrameLayout rootView = new FrameLayout(container.getContext());
        recyclerView = new RecyclerView(container.getContext());
        emptyView = new TextView(container.getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(16);
        emptyView.setTextColor(getResources().getColor(R.color.colorAccent));
        emptyView.setText("没有搜索到影片？快去求片");
        // The hint starts invisible and is added after the list, so when shown it sits over the
        // list and catches taps.
        emptyView.setVisibility(View.INVISIBLE);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        rootView.addView(recyclerView);
        rootView.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The adapter is created before the first search because SearchCallback drops results
        // while adapter is null.
        adapter = new VideoAdapter();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // A null or empty keyword leaves the list empty until setKeyword and reload supply one.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the latest subscription stops its callback from touching the views released
        // here; a null value means no search has subscribed yet.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    private void search(String key) {
        searchService = ServiceFactory.create(SearchService.class);
        // Requests closer than 500 ms to the previous one are skipped
        if (System.currentTimeMillis() - lastSearchTime < 500) {
            // The time is refreshed even when a call is skipped, so a steady stream of calls keeps
            // being skipped. With calls at 0, 400 and 800 ms only the first runs, because 800 -
            // 400 is still under 500.
            lastSearchTime = System.currentTimeMillis();
            return;
        }
        lastSearchTime = System.currentTimeMillis();
        final long time = System.currentTimeMillis();
        // The work runs on the I/O scheduler and the results are observed on the main thread, so
        // SearchCallback can update views directly.
        searchService.search(getContext(), key)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SearchCallback(this, time));
    }

    /**
     * Only stores the keyword; nothing is searched until reload or a new onViewCreated.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void reload() {
        // Searches with the current keyword and is held to the same 500 ms throttle as the first
        // search.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    /**
     * Holds one SVideo per row, including the two marker entries with no video data that setVideos
     * adds for the ad row and the more row.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private List<SVideo> videos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view types match getItemViewType: 1 is the ad row, 3 is the more row, and any
            // other value, normally 2, is a video row.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_result_model_ads, parent, false);
                return new AdsHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_result_more, parent, false);
                return new MoreHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_result_video, parent, false);
                return new VideoHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only video rows and ad rows need binding; the more row's view never changes.
            if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.bind(videos.get(position));
            }
            if (holder instanceof AdsHolder) {
                AdsHolder videoHolder = (AdsHolder) holder;
                // The ad row is refilled on every bind, so scrolling it back into view loads its
                // ads again.
                videoHolder.refreshAds();
            }

        }

        @Override
        public int getItemCount() {
            return videos != null ? videos.size() : 0;
        }

        public void setVideos(List<SVideo> videos) {
            // The old list is cleared first, so null results leave zero rows, while any non-null
            // list gives at least the ad row and the more row. For example, three videos become
            // five rows: the ad at 0, the videos at 1 to 3, and more at 4.
            this.videos.clear();
            if (videos != null) {
                this.videos.addAll(videos);
                //首条数据为广告数据
                SVideo s = new SVideo();
                s.setType("ads");
                this.videos.add(0, s);
                //末条数据为更多入口
                SVideo s2 = new SVideo();
                s2.setType("more");
                this.videos.add(s2);
            }
            // A full refresh is used because inserting the ad row at the top shifts every
            // position.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            SVideo s = videos.get(position);
            // A null entry falls back to the default type, 0, which onCreateViewHolder turns into
            // a video row whose bind ignores the null.
            if (s != null)
                return "ads".equals(s.getType()) ? 1 : "more".equals(
                        s.getType()) ? 3 : 2;
            else
                return super.getItemViewType(position);
        }

        class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Set by bind and read by onClick; a holder reused for another row gets that row's
             * video when it is bound again.
             */
            SVideo video;
            @BindView(R.id.fg_rec_content_title1)
            TextView mTitle;
            @BindView(R.id.subject_detail_actor)
            TextView mActor;
            @BindView(R.id.subject_detail_genres)
            TextView mGenres;
            @BindView(R.id.fg_rec_content_img1)
            RecImageView imageView;

            public VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            public void bind(SVideo s) {
                if (s != null) {
                    this.video = s;
                    // The entry's type string is the first part of the subtitle, followed by time
                    // and area.
                    mActor.setText(s.getType() + " · " + s.getTime() + " · " + s.getArea());
                    mGenres.setText("演员: " + s.getActor());
                    mTitle.setText(s.getTitle());
                    imageView.setReadText(s.getUpdate(), s.getScore());
                    // Glide loads the poster asynchronously and ties the request to the view, so a
                    // recycled row's earlier load is replaced by the new one.
                    Glide.with(itemView.getContext()).load(s.getImg()).centerCrop().into(imageView);
                }
            }

            @Override
            public void onClick(View v) {
                // Taps made after the fragment is detached are ignored. Before the details open,
                // the keyword and video are saved as a search record.
                if (getActivity() != null) {
                    GuessYouLikeManager.getInstance().saveSearchRecord(keyword, video.getId(),
                            video.getTitle(), video.getQkid());
                    Intent intent = new Intent(getActivity(), VideoDesActivity.class);
                    intent.putExtra("id", "" + video.getId());
                    intent.putExtra("index", "1");
                    startActivity(intent);
                }
            }
        }

        class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", AppConfig2.SEARCH_MORE_URL);
                startActivity(intent);
            }

        }

        class AdsHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_search_result_ads)
            RelativeLayout mSearchResultAds;

            public AdsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void refreshAds() {
                // Delegates to the fragment, where the ad state and context live.
                bindAds(this);
            }
        }
    }

    /**
     * 搜索结果页广告
     *
     * @param mHolder
     */
    private void bindAds(VideoAdapter.AdsHolder mHolder) {
        // Control info is read first but used only when no card-ad entry is for the search page.
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        List<AdsTencentKingCardInfo> adsTencentKingCardInfos = AppContext.getInstance().getAdsTencentKingCardInfos();
        // The scan decides the flag. With entries [other, search_result_page], the first entry
        // sets it false and the second sets it true and stops the scan. Null entries are skipped.
        if (adsTencentKingCardInfos != null && adsTencentKingCardInfos.size() > 0) {
            for (int i = 0; i < adsTencentKingCardInfos.size(); i++) {
                AdsTencentKingCardInfo adsTencentKingCardInfo = adsTencentKingCardInfos.get(i);
                if (adsTencentKingCardInfo != null) {
                    if ("search_result_page".equals(adsTencentKingCardInfo.getName())) {
                        hasSearchAds = true;
                        break;
                    } else {
                        hasSearchAds = false;
                    }
                }
            }
        }
        if (hasSearchAds) {
            // Every entry named "search_result_page" appends its own image. The container's
            // earlier children are cleared first.
            mHolder.mSearchResultAds.removeAllViews();
            // The list is fetched again rather than reusing the one scanned above.
            List<AdsTencentKingCardInfo> adsTencentKingCardInfos1 = AppContext.getInstance().getAdsTencentKingCardInfos();
            if (adsTencentKingCardInfos1 != null) {
                for (int i = 0; i < adsTencentKingCardInfos1.size(); i++) {
                    AdsTencentKingCardInfo adsTencentKingCardInfo = adsTencentKingCardInfos1.get(i);
                    if (adsTencentKingCardInfo != null) {
                        if ("search_result_page".equals(adsTencentKingCardInfo.getName())) {
                            mHolder.mSearchResultAds.setVisibility(View.VISIBLE);

                            ImageView mKingCardAds = new ImageView(getContext());
                            // Each image takes its width from MainActivity.screenScale, truncated
                            // to an int, and has a fixed height of 80 dp.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) MainActivity.screenScale, DensityUtil.dp2px(getContext(), 80));
                            mKingCardAds.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            mKingCardAds.setLayoutParams(layoutParams);
                            Glide.with(getContext())
                                    .load(adsTencentKingCardInfo.getImage())
                                    .into(mKingCardAds);
                            // Images are added to a RelativeLayout without position rules, so
                            // several matching entries stack at its top-left over each other.
                            mHolder.mSearchResultAds.addView(mKingCardAds);
                            // The click listener sits on the container and each match replaces it,
                            // so the last matching entry's URL is the one opened.
                            mHolder.mSearchResultAds.setOnClickListener(view -> {
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("url", adsTencentKingCardInfo.getUrl());
                                startActivity(intent);
                            });
                        }
                    }
                }
            }
        } else {
            // Without control info, or without a search ad in it, the row is left as it was,
            // neither filled nor hidden.
            if (controlInfo != null) {
                searchAds = controlInfo.getSearch_ads();
                if (searchAds != null) {
                    loadGdtAds(searchAds, mHolder);
                }
            }
        }
    }

    //读取广点通广告
    final void loadGdtAds(AdsInfo adsInfo,
                          VideoAdapter.AdsHolder mHolder) {
        // An empty id from the control info is replaced by a fixed placement id, so a load is
        // still requested.
        String adsID = adsInfo.getGdtID();
        if (StringUtils.isEmpty(adsID))
            adsID = "YOUR_GDT_PLACEMENT_ID";

        // Earlier children, such as a native image from a previous bind, are removed so that ads
        // do not pile up when the row is bound again.
        if (mHolder.mSearchResultAds.getChildCount() > 0)
            mHolder.mSearchResultAds.removeAllViews();

        // A new AdManager is made on each bind. Results arrive in AdLoadListener, which keeps the
        // holder so it can show or hide the row.
        AdManager adManager = new AdManager();
        adManager.loadAd(adsID, 4, mHolder.mSearchResultAds, new AdLoadListener(this, adsInfo, mHolder));
    }

    /**
     * With nothing found the user may ask for the film: the tap opens the same page as the
     * "more" row.
     */
    static class EmptyViewClickListener implements View.OnClickListener {
        private final SearchFragment fragment;

        EmptyViewClickListener(SearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Taps made after the fragment is detached do nothing.
            if (fragment.getActivity() != null) {
                Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra("url", AppConfig2.SEARCH_MORE_URL);
                fragment.startActivity(intent);
            }
        }
    }

    /**
     * Shows the results of the search started at time; no result shows the empty hint.
     */
    static class SearchCallback implements Observer<List<SVideo>> {
        private final SearchFragment fragment;
        private final long time;

        SearchCallback(SearchFragment fragment, long time) {
            this.fragment = fragment;
            this.time = time;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Storing the handle lets onDestroyView cancel the request; each new search replaces
            // it.
            fragment.searchDisposable = d;
        }

        @Override
        public void onNext(List<SVideo> videos) {
            // Results that arrive after the fragment is detached, or before the adapter exists,
            // are dropped.
            if (fragment.adapter == null || fragment.getActivity() == null) {
                return;
            }
            fragment.adapter.setVideos(videos);
            // An empty list still gives the adapter its ad row and more row, but the list is
            // hidden and the hint is shown instead.
            boolean empty = videos == null || videos.isEmpty();
            fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
            fragment.recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // On failure the list drops to zero rows and the hint appears; the list's own
            // visibility is not changed.
            if (fragment.adapter != null && fragment.getActivity() != null) {
                fragment.adapter.setVideos(null);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * A banner fills the ad row by itself and a native ad is shown as its image; with no ad the
     * row is hidden.
     */
    static class AdLoadListener implements AdManager.AdListener {
        private final SearchFragment fragment;
        private final AdsInfo adsInfo;
        private final VideoAdapter.AdsHolder holder;

        AdLoadListener(SearchFragment fragment, AdsInfo adsInfo, VideoAdapter.AdsHolder holder) {
            this.fragment = fragment;
            this.adsInfo = adsInfo;
            this.holder = holder;
        }

        @Override
        public void onAdView(View adView) {
            // Only the container's visibility changes here; this method does not add the given
            // view.
            holder.mSearchResultAds.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNativeAd(NativeADDataRef ad) {
            // A callback that arrives after the fragment is detached has no context and is
            // ignored.
            if (fragment.getContext() == null) {
                return;
            }
            ImageView image = new ImageView(fragment.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(fragment.getContext(), 80)));
            // Taps are passed to the ad's onClicked together with the tapped view.
            image.setOnClickListener(ad::onClicked);
            Glide.with(fragment.getContext()).load(ad.getImgUrl()).into(image);
            holder.mSearchResultAds.addView(image);
            holder.mSearchResultAds.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoAd(int errorCode) {
            // GONE rather than INVISIBLE, so the ad row takes up no space when no ad is available;
            // the error code is not used.
            holder.mSearchResultAds.setVisibility(View.GONE);
        }
    }
}
