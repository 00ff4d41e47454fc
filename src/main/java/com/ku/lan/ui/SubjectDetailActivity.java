/*
 * Shows a topic's detail screen: a header row, the topic's videos, related topics and ad rows in
 * one vertical list, with back, share and a loading overlay that doubles as a retry button.
 * onCreate reads the topic id from the "cid" extra or from a passed SjVideo and sets up the share
 * panel. initViews then builds the adapter and starts the detail request. DetailObserver turns the
 * response into a flat list of SjVideo rows whose type field picks each row's holder in
 * SubDetailAdapter. Ad rows without an image fetch their ad through loadAdsInfo and AdsObserver,
 * which writes the ad back into the row's SjVideo for later clicks and rebinds.
 */
package com.ku.lan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.Toast;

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
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.subject.SjDetail;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubjectDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView mBack;

    @BindView(R.id.iv_share)
    ImageView mShare;

    @BindView(R.id.subject_detail_layout)
    XRecycleView xRecycleView;

    /**
     * Created in initViews; DetailObserver replaces its rows through setVideos.
     */
    SubDetailAdapter adapter;

    @BindView(R.id.iv_loading)
    ImageView mLaodImg;

    @BindView(R.id.tv_loading_name)
    TextView mLoadText;

    @BindView(R.id.ll_loading)
    LinearLayout mLoadingView;
    private SubjectApi subjectApi;
    private LayoutInflater inflater;

    @BindView(R.id.tv_web_title)
    TextView mTitle;

    /**
     * Set from the "video" extra, and null when the screen was opened with only "cid". Its title
     * is shown at once, and its id is used for the request and for retry.
     */
    SjVideo video;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail_layout);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "subject_detail");
        PushAgent.getInstance(this).onAppStart();
        // Both extras are read before initViews, which decides from them which id to request.
        if (getIntent().hasExtra("cid")) {
            subjectId = getIntent().getStringExtra("cid");
        }
        // Ad rows hand this to Glide and BannerView, so it must be set before the adapter creates
        // any holder.
        activity = this;
        if (getIntent().hasExtra("video")) {
            video = (SjVideo) getIntent().getSerializableExtra("video");
        }
        inflater = LayoutInflater.from(this);
        // The listener must exist before the ShareAction below, which takes it as its callback.
        shareListener = new ShareCallback(this);
        subjectApi = ServiceFactory.create(SubjectApi.class);
        UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        UMWeb umWeb = new UMWeb(AppConfig2.shareUrl);
        umWeb.setTitle(getString(R.string.app_main_name));
        umWeb.setDescription("手机在线看全网最新电影电视剧");
        umWeb.setThumb(image);
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText("分享面板").withMedia(umWeb).setCallback(shareListener);
        // initViews starts the request, so every field it uses is set above.
        initViews();
        // Shows the overlay right away; if initViews made no request (no network or no id), it
        // stays up as the retry button.
        showLoading("数据加载中");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share panel whenever the configuration changes, for example on rotation.
        shareAction.close();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_loading})
    void reLoad(View view) {
        switch (view.getId()) {
            // Tapping the overlay retries only with video's id; when the screen was opened by
            // "cid" alone, video is null and the tap does nothing.
            case R.id.ll_loading:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (video != null)
                        loadSubjectDetail(video.getId());
                } else {
                    ToastUtil.show(this, "网络连接不可用");
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                if (shareAction != null) {
                    shareAction.open();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The spinner starts only if the loading image's background is an AnimationDrawable; any other
     * background is shown still.
     */
    private void showLoading(String text) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            Drawable drawable = mLaodImg.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            mLoadText.setText(text);
        }
    }

    /**
     * INVISIBLE, not GONE, so the overlay keeps its layout space while hidden.
     */
    final void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to the share SDK, which needs them to finish shares that went through
        // another app.
        super.onActivityResult(requestCode, resultCode, data);UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending detail request, which DetailObserver registered in onSubscribe, so
        // no result reaches the views after destroy.
        detailDisposables.clear();
        super.onDestroy();
    }

    private Drawable backIcon;

    Drawable shareIcon;

    private void initViews() {
        if (video != null)
            mTitle.setText(video.getTitle());
        backIcon = mBack.getDrawable();
        shareIcon = mShare.getDrawable();
        adapter = new SubDetailAdapter();
        xRecycleView.setItemAnimator(new DefaultItemAnimator());
        xRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecycleView.setAdapter(adapter);
        xRecycleView.setOnScrollListener(new ScrollListener(this));

        // Runs synchronously before the request, so adsInfo is already set when banner rows read
        // it.
        loadControlInfo();
        // A "cid" extra wins over the video's id. Example: cid "42" requests topic 42 even if a
        // video was passed; a non-numeric cid makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(subjectId)) {
            if (video != null)
                loadSubjectDetail(video.getId());
        } else {
            loadSubjectDetail(Integer.parseInt(subjectId));
        }
    }

    private void loadControlInfo() {
        // adsInfo stays null when the app has no control info or no subject-page entry; banner
        // rows then fall back to their default ids.
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null && controlInfo.getSubjectPage() != null) {
            adsInfo = controlInfo.getSubjectPage();
        }
    }

    private void loadSubjectDetail(final int id) {
        // Without a network it only shows a toast and starts no request, leaving the overlay as it
        // was.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.network_error_pop));
        } else {
            if (video != null)
                mTitle.setText(video.getTitle());
            if (subjectApi != null) {
                // doOnSubscribe sits above subscribeOn, so DetailStartAction runs on the thread
                // subscribeOn picks rather than the main thread.
                subjectApi.getSubjectDetail(this, id).doOnSubscribe(new DetailStartAction(this))
                        .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new DetailObserver(this));
            }
        }
    }

    /**
     * Every row is an SjVideo. getItemViewType maps each row to one of the holders below, and
     * onBindViewHolder reads the row at the same position.
     */
    class SubDetailAdapter extends RecyclerView.Adapter {
        List<SjVideo> videos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Types: 0 video, 1 header, 2 related topic, 3 section title, 5 more row, 107 image
            // ad, 108 GDT banner, 109 empty row.
            switch (viewType) {
                case 0:
                    View view = inflater.inflate(R.layout.subject_detail_video, parent, false);
                    viewHolder = new VerticalHolder(view);
                    break;
                case 107:
                    // Inflated without a parent, so the layout root's own layout parameters are
                    // dropped and RecyclerView supplies default ones.
                    View ad_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_ads, null);
                    viewHolder = new AdsHolder(ad_view);
                    break;
                case 108:
                    RelativeLayout wrapper = new RelativeLayout(getBaseContext());
                    // The wrapper is full width and a fixed 64dp high, whatever height the banner
                    // takes.
                    RecyclerView.LayoutParams wrapperParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getBaseContext(), 64.0F));
                    wrapper.setLayoutParams(wrapperParams);
                    RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    wrapper.setBackgroundColor(Color.WHITE);
                    // Default id, replaced when the control info carries a GDT id.
                    String adId = "GDT_BANNER_POS_ID";
                    if (adsInfo != null && !StringUtils.isEmpty(adsInfo.getGdtID())) {
                        adId = adsInfo.getGdtID();
                    }
                    BannerView banner = new BannerView(activity, ADSize.BANNER, "GDT_APP_ID", adId);
                    // Giving the banner this id lets GDTBanner's binding find it inside the
                    // wrapper.
                    banner.setId(R.id.gdt_banner);
                    bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    banner.setLayoutParams(bannerParams);
                    int padding = DensityUtil.dp2px(activity, 8.0F);
                    // 8dp start and end padding; the banner is centred inside the wrapper by the
                    // rule above.
                    ViewCompat.setPaddingRelative(wrapper, padding, 0, padding, 0);
                    wrapper.addView(banner);
                    viewHolder = new GDTBanner(wrapper);
                    break;
                case 109:
                    RelativeLayout container = new RelativeLayout(getBaseContext());
                    // A 64dp-high container to which no view is added, so the row only takes up
                    // space.
                    RecyclerView.LayoutParams viewParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getBaseContext(), 64.0F));
                    container.setLayoutParams(viewParams);
                    String baiduId = "";
                    if (adsInfo != null && !StringUtils.isEmpty(adsInfo.getBaiduID())) {
                        baiduId = adsInfo.getBaiduID();
                    }
                    viewHolder = new BaiduBannerHolder(container);
                    break;
                case 1:
                    // Header and related-topic rows share one layout; case 2 adds 8dp padding on
                    // all sides.
                    View topView = inflater.inflate(R.layout.subject_detail_topic, parent, false);
                    viewHolder = new TopHolder(topView);
                    break;
                case 2:
                    View view2 = inflater.inflate(R.layout.subject_detail_topic, parent, false);
                    int padding2 = DensityUtil.dp2px(parent.getContext(), 8.0F);
                    ViewCompat.setPaddingRelative(view2, padding2, padding2, padding2, padding2);
                    viewHolder = new TopicHolder(view2);
                    break;
                case 5:
                    View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_detial_more, parent, false);
                    viewHolder = new MoreHolder(moreView);
                    break;
                case 3:
                    View view1 = inflater.inflate(R.layout.subject_detail_title, parent, false);
                    viewHolder = new TitleHolder(view1);
                    break;
            }
            return viewHolder;
        }

        /**
         * TopHolder and TopicHolder show their list item. Title, more and banner rows take no data.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are tested by class, and each bindVideo here accepts a null row without
            // touching its views.
            if (holder instanceof VerticalHolder) {
                ((VerticalHolder) holder).bindVideo(videos.get(position));
            } else if (holder instanceof TopicHolder) {
                ((TopicHolder) holder).bindVideo(videos.get(position));
            } else if (holder instanceof TopHolder) {
                ((TopHolder) holder).bindVideo(videos.get(position));
            } else if (holder instanceof AdsHolder) {
                ((AdsHolder) holder).bindVideo(videos.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null row keeps the base type, 0, and so is shown as a video row with nothing
            // bound.
            int type = super.getItemViewType(position);
            SjVideo vt = videos.get(position);
            if (vt != null) {
                // Ad items are mapped to a view type by their ad source
                if (vt.getType() == 107) {
                    // Trace: adsFrom 1 with pid 12 gives 107, an AdsHolder; adsFrom 0 with pid 0
                    // gives 109; adsFrom 3 gives 109; any other source, e.g. 2, gives 108, the GDT
                    // banner.
                    switch (vt.getAdsFrom()) {
                        case 0:
                        case 1:
                            if (vt.getPid() > 0) {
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
                    // Non-ad rows use the type they carry, such as the 1, 2, 3 and 5 that
                    // DetailObserver sets.
                    type = vt.getType();
                }
            }
            return type;
        }

        public void setVideos(List<SjVideo> tag) {
            // Replaces all rows and redraws the whole list; tag must not be null, or addAll
            // throws.
            videos.clear();
            videos.addAll(tag);
            notifyDataSetChanged();
        }

        class VerticalHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fg_rec_content_title1)
            TextView mTitle;
            @BindView(R.id.subject_detail_score)
            TextView mScore;
            @BindView(R.id.subject_detail_sub_tittle)
            TextView mSubtitle;
            @BindView(R.id.subject_detail_director)
            TextView mDirector;
            @BindView(R.id.subject_detail_actor)
            TextView mActor;
            @BindView(R.id.subject_detail_genres)
            TextView mGenres;
            @BindView(R.id.fg_rec_content_img1)
            RecImageView imageView;

            /**
             * The row last bound, read by VerticalClickListener; null until bound or after a null
             * row.
             */
            SjVideo video;

            public VerticalHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The listener holds the holder, so a tap uses whatever row is bound at that
                // moment.
                itemView.setOnClickListener(new VerticalClickListener(this, SubDetailAdapter.this));
            }

            public void bindVideo(SjVideo vt) {
                // video is set before the null check, so a recycled holder that gets a null row
                // stops opening the old video, though its views keep their old content.
                video = vt;
                if (vt != null) {
                    mTitle.setText(vt.getTitle());
                    mScore.setText(vt.getScore());
                    mSubtitle.setText(vt.getSub_title());
                    mDirector.setText("导演：" + vt.getDirector());
                    mActor.setText("演员：" + vt.getActor());
                    mGenres.setText("类型：" + vt.getGenres());
                    imageView.setReadText(vt.getQuality(), "");
                    // Loads the vertical poster URL; topic rows load getImg_url instead.
                    Glide.with(getBaseContext()).load(vt.getV_img_url()).crossFade().into(imageView);
                }
            }
        }

        class TopicHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.subject_detail_topic_img)
            ImageView mImg;
            @BindView(R.id.subject_detail_topic_title)
            TextView mTitle;

            SjVideo video;

            public TopicHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new TopicClickListener(this, SubDetailAdapter.this));
            }

            public void bindVideo(SjVideo vt) {
                video = vt;
                if (vt != null) {
                    mTitle.setText(vt.getTitle());
                    Glide.with(getBaseContext()).load(vt.getImg_url()).crossFade().into(mImg);
                }
            }
        }

        /**
         * Same layout and fields as TopicHolder but with no click listener, so the header row is
         * not tappable.
         */
        class TopHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.subject_detail_topic_img)
            ImageView mImg;
            @BindView(R.id.subject_detail_topic_title)
            TextView mTitle;

            SjVideo video;

            public TopHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindVideo(SjVideo vt) {
                video = vt;
                if (vt != null) {
                    mTitle.setText(vt.getTitle());
                    Glide.with(getBaseContext()).load(vt.getImg_url()).crossFade().into(mImg);
                }
            }
        }

        class TitleHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.subject_detail_title)
            TextView mTitle;

            public TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class MoreHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.fg_rec_enter_btn)
            TextView mTitle;

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The text is set once here because this row has no data to bind.
                mTitle.setText("更多专题");
                itemView.setOnClickListener(new MoreClickListener(this, SubDetailAdapter.this));
            }

        }

        class AdsHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rec_item_ads_view)
            ImageView mAdsView;
            @BindView(R.id.rec_ads_layout)
            YJPercentRelativeLayout percentRelativeLayout;
            /**
             * Set only for non-null rows, so a null bind keeps the previous row's video for
             * clicks.
             */
            private SjVideo video;

            public AdsHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindVideo(SjVideo vt) {
                if (vt != null) {
                    video = vt;
                    // The placeholder goes in first, so a recycled holder does not show the
                    // previous row's ad while this one loads.
                    if (activity != null) {
                        Glide.with(activity)
                                .load(R.drawable.image_ad_placeholder)
                                .centerCrop()
                                .into(mAdsView);
                    }
                    // Only sources 0 and 1 with a positive pid have an image to load; these are
                    // the rows getItemViewType sends to this holder.
                    if (vt.getAdsFrom() == 0 || vt.getAdsFrom() == 1) {
                        if (vt.getPid() > 0) {
                            // A row that already holds an image URL, for example from an earlier
                            // AdsObserver, shows it without a new request.
                            if (!TextUtils.isEmpty(vt.getAdsImgUrl())) {
                                if (activity != null)
                                    Glide.with(activity)
                                            .load(vt.getAdsImgUrl())
                                            .placeholder(R.drawable.image_ad_placeholder)
                                            .error(R.drawable.image_ad_placeholder)
                                            .centerCrop()
                                            .into(mAdsView);
                            } else {
                                // Otherwise the ad is requested by pid; the observer stores it in
                                // vt and draws it only if this holder still shows vt.
                                loadAdsInfo(String.valueOf(vt.getPid()), vt.getAdsFrom(), new AdsObserver(this, vt));
                            }
                        }
                    }
                }
            }

            @OnClick(R.id.rec_item_ads_view)
            void OnClick(View view) {
                // The tap acts only once the row holds a group, a positive image id and an action
                // URL, all set by AdsObserver.onNext; before that it does nothing.
                if (video != null) {
                    String adsGp = video.getAdsGp();
                    if (!TextUtils.isEmpty(adsGp)) {
                        int id = video.getAdsImgId();
                        String action = video.getAdsUrl();
                        if (id > 0 && !TextUtils.isEmpty(action)) {
                            // adsApi is created by loadAdsInfo; while it is null the action still
                            // runs but no click is reported.
                            if (adsApi != null)
                                adsApi.reportClick(adsGp, id, video.getAdsFrom());
                            AppUtils.handleAdsAction(action, video.getAdDownloadUrl());
                        }
                    }
                }
            }

        }

        class GDTBanner extends RecyclerView.ViewHolder {
            @BindView(R.id.gdt_banner)
            BannerView bannerView;

            public GDTBanner(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // The banner starts loading as soon as the holder is built, with refresh set to
                // 10, and is not touched again on bind.
                bannerView.setRefresh(10);
                bannerView.loadAD();
            }
        }

        /**
         * Holder for type 109 rows; it binds nothing.
         */
        class BaiduBannerHolder extends RecyclerView.ViewHolder {

            public BaiduBannerHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * activity is this screen, set in onCreate; adsInfo holds the subject-page ad settings from
     * loadControlInfo; adsApi is the last client made by loadAdsInfo.
     */
    Activity activity;
    AdsInfo adsInfo;
    AdsApi adsApi;

    private void loadAdsInfo(String group, int from, Observer<PhAdResult> observer) {
        // A new client is built on each call and replaces the previous one in adsApi.
        adsApi = ServiceFactory.create(AdsApi.class);
        adsApi.getAdsInfo(group, from)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
    }

    private ShareAction shareAction;

    private String subjectId;

    private ShareCallback shareListener;

    /**
     * Holds the detail request's disposable; cleared in onDestroy.
     */
    private final CompositeDisposable detailDisposables = new CompositeDisposable();

    private static class ShareCallback implements UMShareListener {
        /**
         * Weak, so an outstanding share callback does not keep a finished activity in memory.
         */
        private WeakReference<SubjectDetailActivity> activityRef;

        private ShareCallback(SubjectDetailActivity activity) {
            activityRef = new WeakReference<SubjectDetailActivity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saving to WeChat favourites gets its own message, matched by enum name.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                Toast.makeText(activityRef.get(), " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // The listed platforms get no success toast; any other shows the platform name
                // with the message.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL &&
                        platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE &&
                        platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET &&
                        platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM &&
                        platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE &&
                        platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(activityRef.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("throw", "throw:" + t.getMessage());
            // The same platforms as in onResult are left without a failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activityRef.get(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Every cancel shows a toast, whatever the platform.
            Toast.makeText(activityRef.get(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The title fades in while the header row scrolls away.
     */
    static class ScrollListener extends RecyclerView.OnScrollListener {
        private final SubjectDetailActivity activity;
        private int scrolled;

        ScrollListener(SubjectDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // scrolled is the running sum of dy, never below 0.
            scrolled = Math.max(0, scrolled + dy);
            int range = DensityUtil.dp2px(activity, 120);
            // Alpha is 0.3 + 0.7 × scrolled / range, capped at 1. Example: with range 240 px,
            // scrolled 120 gives 0.65, 240 or more gives 1, and at the top it is 0.3.
            activity.mTitle.setAlpha(Math.min(1f, 0.3f + 0.7f * scrolled / range));
        }
    }

    /**
     * Shows the loading overlay while the detail request runs.
     */
    static class DetailStartAction implements Consumer<Disposable> {
        private final SubjectDetailActivity activity;

        DetailStartAction(SubjectDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Disposable disposable) {
            // Views may only be touched on the UI thread, so the overlay call is posted there.
            activity.runOnUiThread(() -> activity.showLoading("数据加载中"));
        }
    }

    /**
     * Rows: the header, the topic's videos, then the related topics under their title, and the
     * "more topics" row.
     */
    static class DetailObserver implements Observer<SjDetail> {
        private final SubjectDetailActivity activity;

        DetailObserver(SubjectDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Registers the request so onDestroy can dispose it.
            activity.detailDisposables.add(d);
        }

        @Override
        public void onNext(SjDetail detail) {
            // A missing body or a non-zero status counts as failure: the overlay stays up with a
            // retry message and the list is left as it was.
            if (detail == null || detail.getStatus() != 0) {
                activity.showLoading("数据加载失败,点击重试");
                return;
            }
            List<SjVideo> rows = new ArrayList<>();
            SjVideo topic = detail.getTopic();
            if (topic != null) {
                // Only when no SjVideo was passed, i.e. the screen came from a "cid"; otherwise
                // the passed title stays.
                if (activity.video == null) {
                    activity.mTitle.setText(topic.getTitle());
                }
                // The types 1, 2, 3 and 5 set in this method are what route rows to TopHolder,
                // TopicHolder, TitleHolder and MoreHolder.
                topic.setType(1);
                rows.add(topic);
            }
            if (detail.getList() != null) {
                rows.addAll(detail.getList());
            }
            // Example: a topic, 4 list videos and 2 related topics give 9 rows: header, 4 videos,
            // title, 2 topics, more. With no related topics the title row is left out, giving 6.
            if (detail.getSubject() != null && !detail.getSubject().isEmpty()) {
                rows.add(new SjVideo(3));
                for (SjVideo subject : detail.getSubject()) {
                    // Null entries are skipped so they never become topic rows.
                    if (subject != null) {
                        subject.setType(2);
                        rows.add(subject);
                    }
                }
            }
            // The more row is always appended, even when nothing else arrived.
            rows.add(new SjVideo(5));
            activity.adapter.setVideos(rows);
            activity.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Any request error shows the retry message, and tapping the overlay calls
            // loadSubjectDetail again.
            activity.showLoading("数据加载失败,点击重试");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Opens the video of the tapped row.
     */
    static class VerticalClickListener implements View.OnClickListener {
        private final SubDetailAdapter.VerticalHolder holder;

        VerticalClickListener(SubDetailAdapter.VerticalHolder holder, SubDetailAdapter adapter) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (holder.video != null) {
                Intent intent = new Intent(v.getContext(), VideoDesActivity.class);
                // Both extras are passed as strings, and an index below 1 is raised to 1: index 0
                // sends "1", index 3 sends "3".
                intent.putExtra("id", "" + holder.video.getId());
                intent.putExtra("index", "" + Math.max(1, holder.video.getIndex()));
                v.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Opens the tapped related topic in a new detail screen.
     */
    static class TopicClickListener implements View.OnClickListener {
        private final SubDetailAdapter.TopicHolder holder;

        TopicClickListener(SubDetailAdapter.TopicHolder holder, SubDetailAdapter adapter) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (holder.video != null) {
                Intent intent = new Intent(v.getContext(), SubjectDetailActivity.class);
                // The new screen gets no "cid", so it requests the topic by this SjVideo's id and
                // shows its title.
                intent.putExtra("video", holder.video);
                v.getContext().startActivity(intent);
            }
        }
    }

    /**
     * "更多专题" opens the topics screen.
     */
    static class MoreClickListener implements View.OnClickListener {
        MoreClickListener(SubDetailAdapter.MoreHolder holder, SubDetailAdapter adapter) {
        }

        @Override
        public void onClick(View v) {
            // Opens the topics screen with no extras.
            v.getContext().startActivity(new Intent(v.getContext(), SubjectActivity.class));
        }
    }

    /**
     * Copies the fetched ad into the row, so a click uses it, and shows its image.
     */
    public static class AdsObserver implements Observer<PhAdResult> {
        private final ImageView adsView;
        private final SjVideo video;
        /**
         * Null when built through the protected constructor; the image is then drawn without the
         * recycle check.
         */
        private SubDetailAdapter.AdsHolder holder;

        AdsObserver(SubDetailAdapter.AdsHolder holder, SjVideo video) {
            // Draws into the holder's image view, and keeps the holder to check later whether it
            // still shows this row.
            this(holder.mAdsView, video);
            this.holder = holder;
        }

        // the topic list, the film library and this page show an ad row the same way
        protected AdsObserver(ImageView adsView, SjVideo video) {
            this.adsView = adsView;
            this.video = video;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // Nothing is stored or shown when the result, its data or its resource is missing.
            AdInfo ad = result != null ? result.getData() : null;
            if (ad == null || ad.getResource() == null) {
                return;
            }
            // Writing the ad into the row first lets a later bind show it straight from
            // getAdsImgUrl, and gives OnClick the fields it checks.
            video.setAdsGp(ad.getGp());
            video.setAdsUrl(ad.getUrl());
            video.setAdDownloadUrl(ad.getDownloadUrl());
            video.setAdsImgId(ad.getResource().getId());
            video.setAdsImgUrl(ad.getResource().getThumb());
            // If the holder was recycled to another row while the request ran, the image is not
            // drawn into it; the row keeps its data for its next bind.
            if (holder != null && holder.video != video) {
                return;
            }
            Glide.with(adsView.getContext())
                    .load(ad.getResource().getThumb())
                    .placeholder(R.drawable.image_ad_placeholder)
                    .error(R.drawable.image_ad_placeholder)
                    .centerCrop()
                    .into(adsView);
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the row keeps showing the placeholder.
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
