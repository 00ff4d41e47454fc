/*
 * Runs the detail page of one video: it reads the video id and episode index from the launching
 * Intent, requests the description and, once that arrives, fills the header, the episode strip,
 * the stored history, three recommendation grids, up to three ad slots and the recommended-app
 * row. Network answers come back through static Observer and listener classes that hold the
 * activity and write its fields, so page state lives in fields shared by those callbacks and the
 * click handlers. Playing and downloading show a loading popup that their callbacks or onResume
 * dismiss. Only the description requests join desDisposables, which onDestroy disposes.
 */
package com.ku.lan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.js.movie.AdsApi;
import com.js.movie.AdsApi2;
import com.js.movie.CollectApi;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.CollectInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.EpisodeInfo;
import com.ku.lan.bean.HotInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.RecommendAppsInfo;
import com.ku.lan.bean.SoybeanVideoListResult;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.bean.VideoDesResult;
import com.ku.lan.bean.VideoInfo;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.AdManager;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.manager.StatManager;
import com.ku.lan.manager.UserManager;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.ColorUtil;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ShareHelper;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.TintUtil;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.AdAppView;
import com.ku.lan.widget.QYScrollView;
import com.ku.lan.widget.RecImageView;
import com.ku.lan.widget.pop.SoybeanReCommendPop;
import com.ku.lan.widget.pop.TaoBaoTipsWindows;
import com.ak.android.engine.nav.NativeAd;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public class VideoDesActivity extends BaseActivity {
    @BindView(R.id.iv_middle_ad_big)
    ImageView iv_middle_ad_big;
    @BindView(R.id.iv_bottom_ad_big)
    ImageView iv_bottom_ad_big;
    @BindView(R.id.tv_middle_ad_title)
    TextView tv_middle_ad_title;
    @BindView(R.id.tv_bottom_ad_title)
    TextView tv_bottom_ad_title;
    @BindView(R.id.iv_ad_tag_bottom)
    ImageView iv_ad_tag_bottom;
    @BindView(R.id.iv_ad_tag_top)
    ImageView iv_ad_tag_top;
    @BindView(R.id.iv_ad_tag_middle)
    ImageView iv_ad_tag_middle;
    @BindView(R.id.rl_bottom_ad)
    View rl_bottom_ad;
    @BindView(R.id.iv_video_bg)
    ImageView iv_video_bg;
    @BindView(R.id.iv_share)
    RelativeLayout mShareLayout;
    @BindView(R.id.rl_big_play)
    RelativeLayout rl_big_play;
    @BindView(R.id.iv_big_play)
    ImageView iv_big_play;
    @BindView(R.id.tv_resume)
    TextView tv_resume;
    @BindView(R.id.tv_already)
    TextView tv_already;
    @BindView(R.id.ll_selected)
    View ll_selected;
    @BindView(R.id.rcv_pop_selected)
    RecyclerView rcv_pop_selected;
    @BindView(R.id.v_shadow_bg)
    View v_shadow_bg;
    @BindView(R.id.tv_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_clarity)
    TextView mTvVideoClarity;
    @BindView(R.id.tv_grade)
    TextView mTvVideoGrade;
    @BindView(R.id.tv_next_refresh_time)
    TextView mTvNextRefreshTime;
    @BindView(R.id.tv_country)
    TextView mTvVideoCountry;
    @BindView(R.id.tv_type)
    TextView mTvVideoType;
    @BindView(R.id.tv_author)
    TextView mTvVideoAuthor;
    @BindView(R.id.tv_video_des)
    TextView mTvVideoDes;
    @BindView(R.id.rl_introduce)
    View mRlIntroduce;
    @BindView(R.id.iv_brief_arrow)
    ImageView mIvBriefArrow;

    @BindView(R.id.fg_rec_content_img1)
    RecImageView mImg_1;
    @BindView(R.id.fg_rec_content_img2)
    RecImageView mImg_2;
    @BindView(R.id.fg_rec_content_img3)
    RecImageView mImg_3;
    @BindView(R.id.fg_rec_content_img22)
    RecImageView mImg_22;
    @BindView(R.id.fg_rec_content_img44)
    RecImageView mImg_44;
    @BindView(R.id.fg_rec_content_img4)
    RecImageView mImg_4;
    @BindView(R.id.fg_rec_content_title1)
    TextView mTitle_1;
    @BindView(R.id.fg_rec_content_title2)
    TextView mTitle_2;
    @BindView(R.id.fg_rec_content_title22)
    TextView mTitle_22;
    @BindView(R.id.fg_rec_content_title3)
    TextView mTitle_3;
    @BindView(R.id.fg_rec_content_title4)
    TextView mTitle_4;
    @BindView(R.id.fg_rec_content_title44)
    TextView mTitle_44;
    @BindView(R.id.fg_rec_content_dis1)
    TextView mDis_1;
    @BindView(R.id.fg_rec_content_dis22)
    TextView mDis_22;
    @BindView(R.id.fg_rec_content_dis2)
    TextView mDis_2;
    @BindView(R.id.fg_rec_content_dis3)
    TextView mDis_3;
    @BindView(R.id.fg_rec_content_dis4)
    TextView mDis_4;
    @BindView(R.id.fg_rec_content_dis44)
    TextView mDis_44;
    @BindView(R.id.iv_collection_guide)
    ImageView iv_collection_guide;
    @BindView(R.id.scrollView)
    QYScrollView scrollView;
    @BindView(R.id.ll_juji_content)
    View mLlJujiContent;
    @BindView(R.id.rv_juji)
    RecyclerView mRvEpisode;
    @BindView(R.id.fg_rec_content_bottom_img1)
    RecImageView mImg_bottom_1;
    @BindView(R.id.fg_rec_content_bottom_img2)
    RecImageView mImg_bottom_2;
    @BindView(R.id.fg_rec_content_bottom_img3)
    RecImageView mImg_bottom_3;
    @BindView(R.id.fg_rec_content_bottom_img4)
    RecImageView mImg_bottom_4;
    @BindView(R.id.fg_rec_content_bottom_img5)
    RecImageView mImg_bottom_5;
    @BindView(R.id.fg_rec_content_bottom_img6)
    RecImageView mImg_bottom_6;
    @BindView(R.id.fg_rec_content_bottom_title1)
    TextView mTitle_bottom_1;
    @BindView(R.id.fg_rec_content_bottom_title2)
    TextView mTitle_bottom_2;
    @BindView(R.id.fg_rec_content_bottom_title3)
    TextView mTitle_bottom_3;
    @BindView(R.id.fg_rec_content_bottom_title4)
    TextView mTitle_bottom_4;
    @BindView(R.id.fg_rec_content_bottom_title5)
    TextView mTitle_bottom_5;
    @BindView(R.id.fg_rec_content_bottom_title6)
    TextView mTitle_bottom_6;
    @BindView(R.id.fg_rec_content_bottom_dis1)
    TextView mDis_bottom_1;
    @BindView(R.id.fg_rec_content_bottom_dis2)
    TextView mDis_bottom_2;
    @BindView(R.id.fg_rec_content_bottom_dis3)
    TextView mDis_bottom_3;
    @BindView(R.id.fg_rec_content_bottom_dis4)
    TextView mDis_bottom_4;
    @BindView(R.id.fg_rec_content_bottom_dis5)
    TextView mDis_bottom_5;
    @BindView(R.id.fg_rec_content_bottom_dis6)
    TextView mDis_bottom_6;

    @BindView(R.id.fg_rec_content_top_img1)
    RecImageView mImg_top_1;
    @BindView(R.id.fg_rec_content_top_img2)
    RecImageView mImg_top_2;
    @BindView(R.id.fg_rec_content_top_img3)
    RecImageView mImg_top_3;
    @BindView(R.id.fg_rec_content_top_img4)
    RecImageView mImg_top_4;
    @BindView(R.id.fg_rec_content_top_img5)
    RecImageView mImg_top_5;
    @BindView(R.id.fg_rec_content_top_img6)
    RecImageView mImg_top_6;
    @BindView(R.id.fg_rec_content_top_title1)
    TextView mTitle_top_1;
    @BindView(R.id.fg_rec_content_top_title2)
    TextView mTitle_top_2;
    @BindView(R.id.fg_rec_content_top_title3)
    TextView mTitle_top_3;
    @BindView(R.id.fg_rec_content_top_title4)
    TextView mTitle_top_4;
    @BindView(R.id.fg_rec_content_top_title5)
    TextView mTitle_top_5;
    @BindView(R.id.fg_rec_content_top_title6)
    TextView mTitle_top_6;
    @BindView(R.id.fg_rec_content_top_dis1)
    TextView mDis_top_1;
    @BindView(R.id.fg_rec_content_top_dis2)
    TextView mDis_top_2;
    @BindView(R.id.fg_rec_content_top_dis3)
    TextView mDis_top_3;
    @BindView(R.id.fg_rec_content_top_dis4)
    TextView mDis_top_4;
    @BindView(R.id.fg_rec_content_top_dis5)
    TextView mDis_top_5;
    @BindView(R.id.fg_rec_content_top_dis6)
    TextView mDis_top_6;

    @BindView(R.id.tv_network_prompt)
    TextView mNetworkPrompt;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading_name)
    TextView mIvLoadingName;
    @BindView(R.id.ll_loading)
    View mLLLoading;

    /**
     * Ad service handle created by showAd for own-server ads. Each such call replaces it, and
     * onAdClick reports clicks through whichever instance was created last.
     */
    AdsApi adCall;

    @BindView(R.id.iv_top_ad_big)
    ImageView iv_top_ad_big;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_top_ad)
    RelativeLayout rl_top_ad;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.rl_middle_ad)
    RelativeLayout rl_middle_ad;
    @BindView(R.id.tv_top_ad_title)
    TextView tv_top_ad_title;
    @BindView(R.id.tv_ad_more_text_top)
    TextView tv_ad_more_text_top;

    @BindView(R.id.ll_57ad_layout)
    FrameLayout ll_57ad_layout;
    @BindView(R.id.iv_activity)
    ImageView mActivityPic;
    @BindView(R.id.ll_ad_app_layout)
    LinearLayout mAdAppLayout;
    @BindView(R.id.aav_ad_app1)
    AdAppView mAdAppView1;
    @BindView(R.id.aav_ad_app2)
    AdAppView mAdAppView2;

    /**
     * Episode index of the stored history record, set only in bindVideoDes when a history exists.
     * playMovieResult resumes from the stored position only while episodeIndex still equals it.
     */
    int playedIndex;

    /**
     * Volley disk cache under files/ads_control, read by showAd under the key
     * is_video_page_top_show_gdt. initAdCache creates it, and showAd creates it again if it is
     * still null.
     */
    DiskBasedCache adsCache;
    final static AppLogger LOG = new AppLogger(VideoDesActivity.class);
    /**
     * Episodes of the current result. The pop adapter keeps the list it was built with: a later
     * bindVideoDes assigns a new list here, but setupSelectedList then only calls
     * notifyDataSetChanged on the existing adapter.
     */
    private List<EpisodeInfo> episodeList;
    /**
     * Set by DetailSubscriber only when the list is non-empty. When non-null, onActivityResult
     * shows it in a SoybeanReCommendPop for every result except requestCode 12031 with results 440
     * or 171.
     */
    SoybeanVideoListResult soybeanVideoList;
    private EpisodeAdapter episodeAdapter;
    private PopEpisodeAdapter popAdapter;
    /**
     * Frame animation taken from the loading image's background in initViews. VideoDesSubscriber
     * stops it on both success and failure.
     */
    AnimationDrawable loadingAnimation;

    @BindView(R.id.iv_seelist)
    ImageView mVideoMenu;

    /**
     * History record of the current video, loaded from HVideoHelp in bindVideoDes; null when none
     * exists.
     */
    HVideoBean history;
    /**
     * Video id parsed from the "id" extra. It stays 0 until then or when parsing fails, and
     * ReloadVideoSubscriber overwrites it with the loaded video's id. It keys every request and
     * the local watch-list checks.
     */
    int videoId;
    /**
     * Episode to play. It comes from the "index" extra, is replaced by a numeric history index in
     * bindVideoDes, and changes on a tap in EpisodeViewHolder.onClick. EpisodeViewHolder.bind
     * highlights the item whose index equals it.
     */
    int episodeIndex;
    /**
     * When non-empty, onActivityPicClick prefers this link over the HotInfo URL and the configured
     * activity URL.
     */
    String taobaoUrl;
    /**
     * Position in episodeList whose index matched episodeIndex during the last bind. It is used to
     * scroll the strip when there is no history.
     */
    private int episodePosition;
    private VideoInfo currentVideo;
    /**
     * Movie service handle, created again before each description, play or episode request.
     */
    private MovieApi detailCall;
    /**
     * Holds only the subscriptions of VideoDesSubscriber and ReloadVideoSubscriber. onDestroy
     * disposes it so that those two answers are not delivered to a destroyed page.
     */
    final CompositeDisposable desDisposables = new CompositeDisposable();
    private AdsApi2 listCall;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    /**
     * Both arrow rotations are built on first use and reused afterwards.
     */
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;
    /**
     * Set in setupSelectedList when the current video's type equals the variety label. It must be
     * set before the pop adapter builds holders, because it picks their layout and decides whether
     * bind shows titles or numbers.
     */
    private boolean isVariety;

    /**
     * Set by showLockedState. While true, clickDownload and playVideo return without doing
     * anything.
     */
    private boolean downloadLocked;
    /**
     * The video the watch-list button adds. It is copied from currentVideo when a description is
     * bound.
     */
    VideoInfo collectVideo;

    @BindView(R.id.iv_download)
    ImageView iv_download;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The offline prompt shares mNetworkPrompt with the notice and takedown texts set later in
        // bindVideoDes, which may replace or hide it.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mNetworkPrompt.setVisibility(View.VISIBLE);
        }
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        loadingAnimation.start();
        // Scroll offset below which the top bar follows the scroll direction: half of 197dp minus
        // half of 48dp, which is 74.5dp. At density 2 that is 394/2 - 96/2 = 149px.
        float h = DensityUtil.dp2px(appContext, 197.0F) / 2.0F - DensityUtil.dp2px(appContext, 48.0F) / 2.0F;

        /**
         * 随机左右两侧显示ICON
         * */
        Random random = new Random();
        // Adding one rule to the existing params pins the activity icon to a randomly chosen side
        // each time the page opens.
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mActivityPic.getLayoutParams();
        if (random.nextBoolean()) {
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        mActivityPic.setLayoutParams(mLayoutParams);

        // The ad cache is prepared here, before loadVideoData can lead to showAd reading it.
        initAdCache();
        // At or past h the bar always shows. Above h, the bar shows while y grows and hides when y
        // stays the same or shrinks. Example with h = 149: moving from 40 to 60 shows it, 60 to 50
        // hides it, and any y of 149 or more shows it.
        scrollView.setScrollViewListener(new QYScrollView.OnScrollChangedListener() {
            // Last seen y. It starts at 0, so the first scroll event below h with y above 0 shows
            // the bar.
            int topScroll;

            @Override
            public void onScrollChanged2(QYScrollView view, int x, int y, int oldX, int oldY) {
                if (y < h) {
                    // topScroll tells whether the page scrolls up or down
                    if (topScroll - y < 0) {
                        rl_top_bar.setVisibility(View.VISIBLE);
                    } else {
                        rl_top_bar.setVisibility(View.GONE);
                    }
                } else {
                    rl_top_bar.setVisibility(View.VISIBLE);
                }
                topScroll = y;
            }
        });
        // Both loads start together and their answers can arrive in either order. The soybean list
        // from loadDetail only matters later, in onActivityResult.
        loadVideoData();
        loadDetail();
    }

    //Request  my back end details
    private void loadDetail() {
        // Uses the videoId that loadVideoData sets, so it must run after it. Its subscriber does
        // not join desDisposables.
        ServiceFactory
                .create(MovieApi2.class)
                .getDetail(String.valueOf(videoId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new DetailSubscriber(this));
    }

    /**
     * Called after each successful description bind. It loads the HotInfo icon only when the app
     * context has a HotInfo with a non-empty icon URL; otherwise the view is left as the layout
     * set it.
     */
    final void loadActivityPic() {
        HotInfo info = AppContext.getInstance().getHaoWanInfo();
        if (info != null) {
            String activityIcon = info.getFun_icon();
            int countDown = 0;
            if (info.getCount_down() > 0) {
                // count_down is in seconds, and GlideDrawablePreviewTarget hides the icon after
                // this many milliseconds, so 5 becomes 5000. Zero or a negative value keeps 0, and
                // the icon then stays.
                countDown = info.getCount_down() * 1000;
            }
            if (!TextUtils.isEmpty(activityIcon) && !StringUtils.isEmpty(activityIcon)) {
                // SOURCE disk caching keeps the downloaded original, so later page opens decode it
                // from disk instead of fetching it again.
                Glide
                        .with(this)
                        .load(activityIcon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawablePreviewTarget(this, mActivityPic, countDown));
            }
        }
    }

    /**
     * 从之前页面注入视频数据
     */
    private void loadVideoData() {
        // A non-numeric extra throws inside the try and is only logged. A bad id also skips the
        // index parsing, and both fields keep their earlier values (0 on the first open), which
        // the requests below still use.
        try {
            if (getIntent().hasExtra("id")) {
                String idArg = getIntent().getStringExtra("id");

                videoId = Integer.parseInt(idArg);

                // Whether the video is already in the watch list
                if (HVideoHelp.HELP.isExist("" + videoId)) {
                    mVideoMenu.setImageResource(R.drawable.icon_video_seelist);
                } else {
                    mVideoMenu.setImageResource(R.drawable.homepage_icon_seelist);
                }
            }

            if (getIntent().hasExtra("index")) {
                String episodeArg = getIntent().getStringExtra("index");
                episodeIndex = Integer.parseInt(episodeArg);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // A fresh service handle each time this method runs, which includes every refresh tap.
        detailCall = ServiceFactory.create(MovieApi.class);


        // Start time handed to VideoDesSubscriber so that a failure can log how long the request
        // took.
        long startIp = System.currentTimeMillis();

        detailCall
                .getVideoDes("" + videoId, "" + episodeIndex)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new VideoDesSubscriber(this, startIp));

        // The list answer is only logged when it fails; ListSubscriber ignores the data.
        listCall = ServiceFactory.create(AdsApi2.class);

        listCall
                .loadList()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ListSubscriber(this));
    }


    /**
     * Sends an analytics event for a failed description request. It carries the error text, a
     * stored int (5002 when unset), the hour of day from 0 to 23, the channel and the configured
     * domain.
     */
    final void reportAccessError(String error) {
        int ipt = AppContext.getSpInt("sp_key_ip_typepro", 5002);

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Map<String, String> map = new HashMap<>();
        map.put("error", error);
        map.put("operator", String.valueOf(ipt));
        map.put("time", String.valueOf(hour));
        map.put("from", DensityUtil.getChannel());
        map.put("domain", AppConfig2.DOMAIN);

        MobclickAgent.onEvent(AppContext.getInstance(), "video_des_access_error", map);
    }


    /**
     * Fills the whole page from one answer. Callers must pass a result whose current video is
     * non-null, since the first line reads its id. Steps follow page order: ads, recommended apps,
     * header, episodes, history, three grids, then the notice and lock state, and those last two
     * may overwrite prompt text set earlier.
     */
    private void bindVideoDes(VideoDesResult result) {
        history = HVideoHelp.HELP.loadOneId(String.valueOf(result.getCurrentVideo().getId()));
        loadControlAds();
        List<RecommendAppsInfo> apps = result.getRecommendApps();


        // A configured 57ad id takes the recommended-app row's place. Apps are bound only when no
        // such id is set and the list is non-empty.
        boolean ads57ad = (AppContext.getInstance().getControlInfo() != null && AppContext.getInstance().getControlInfo().getVideo_top_57ad() != null)
                && (!TextUtils.isEmpty(AppContext.getInstance().getControlInfo().getVideo_top_57ad().getAdomobID()));
        if (apps != null && apps.size() > 0 && !ads57ad) {
            bindRecommendApps(apps);
        }

        currentVideo = result.getCurrentVideo();
        if (currentVideo != null) {
            Glide.with(activity).load(currentVideo.getPic()).centerCrop().
                    error(R.drawable.video_bg).placeholder(R.drawable.video_bg).into(iv_video_bg);
            mTvVideoTitle.setText(currentVideo.getTitle());
            mTvVideoClarity.setText(currentVideo.getClarity());
            mTvVideoGrade.setText(currentVideo.getGrade());

            // An empty refresh time leaves the previous text in place, so a rebind does not clear
            // it.
            if (!TextUtils.isEmpty(currentVideo.getNextRefreshTime())) {
                mTvNextRefreshTime.setText(currentVideo.getNextRefreshTime());
            }
            mTvVideoCountry.setText(currentVideo.getCountry());
            mTvVideoType.setText(currentVideo.getType());
            mTvVideoAuthor.setText(currentVideo.getActor());
            mTvVideoDes.setText(currentVideo.getDescription());


            collectVideo = currentVideo;
        }

        episodeList = result.getEpisodeInfos();


        // The strip appears only when there is more than one episode. Showing it also hides the
        // top ad's title and more-text; a single-episode video leaves them as they were.
        if (episodeList != null && episodeList.size() > 1) {
            mLlJujiContent.setVisibility(View.VISIBLE);
            tv_top_ad_title.setVisibility(View.GONE);
            tv_ad_more_text_top.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            mRvEpisode.setHasFixedSize(true);
            mRvEpisode.setLayoutManager(layoutManager);
            episodeAdapter = new EpisodeAdapter(episodeList);

            // The loop has no break, so if several episodes share episodeIndex the last match
            // wins. With no match, episodePosition keeps its earlier value, which is 0 on the
            // first bind.
            for (int i = 0; i < episodeList.size(); i++) {
                EpisodeInfo episodeInfo = episodeList.get(i);
                if (episodeInfo != null && episodeInfo.getIndex() == episodeIndex) {
                    episodePosition = i;
                }
            }

            mRvEpisode.setAdapter(episodeAdapter);

        }

        //有历史记录
        if (history != null && !TextUtils.isEmpty(history.getIndex()) && !"0".equals(history.getIndex())) {
            // A history index that is empty or "0" counts as no history, and a non-numeric one
            // makes Integer.valueOf throw. The stored index replaces the one from the intent and
            // is recorded in playedIndex for resuming.
            episodeIndex = Integer.valueOf(history.getIndex());
            playedIndex = episodeIndex;
            //把Item移到正确位置
            if (episodeIndex > 3) {
                // Scrolls by episode index, not list position. Index 7 brings item 4 into view;
                // indexes 0 to 3 go to the start.
                mRvEpisode.scrollToPosition(episodeIndex - 3);
            } else {
                mRvEpisode.scrollToPosition(0);
            }

            //显示百分比
            if (Math.round(((float) history.getP_index() / (float) history.getTotal()) * 100) < 1) {
                // Progress is round(p_index / total * 100). For example, 10 of 3600 gives 0.28,
                // which rounds to 0 and shows only the small play icon, while 30 of 3600 gives
                // 0.83, which rounds to 1 and shows the resume block. A total of 0 yields NaN or
                // infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
                rl_big_play.setVisibility(View.GONE);
                iv_big_play.setVisibility(View.VISIBLE);
            } else {
                rl_big_play.setVisibility(View.VISIBLE);
                iv_big_play.setVisibility(View.GONE);
            }

            history.getIndex();


            if (episodeList != null && episodeList.size() > 1) {
                // With several episodes the resume text names the stored episode; a single-episode
                // video just says to continue. Both show the same percentage, for example 50% for
                // 1800 of 3600.
                tv_resume.setText(" 继续看第" + history.getIndex() + "集");
                tv_already.setText("已观看" + Math.round(((float) history.getP_index() / (float) history.getTotal()) * 100) + "%");
            } else {
                tv_resume.setText(" 继续观看");
                tv_already.setText("已观看" + Math.round(((float) history.getP_index() / (float) history.getTotal()) * 100) + "%");
            }


        } else {// 没有历史记录
            // Without history the strip scrolls to the list position matched above.
            mRvEpisode.scrollToPosition(episodePosition);
        }


        List<VideoInfo> recommendVideos = result.getRecommendVideos();
        List<VideoInfo> syncVideos = result.getSyncVideos();
        List<VideoInfo> publicVideos = result.getPublicVideos();

        // One listener serves every grid cell. It reads the VideoInfo tagged under R.id.video_info
        // on the tapped image.
        VideoItemClickListener itemClickListener = new VideoItemClickListener();

        // This grid fills only when there are at least six videos. Items past the sixth are
        // ignored, and a null item leaves its cell as it was.
        if (publicVideos != null && publicVideos.size() > 5) {
            for (int i = 0; i < publicVideos.size(); i++) {
                VideoInfo info = publicVideos.get(i);
                if (info != null) {
                    switch (i) {
                        case 0:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_bottom_1);
                            mImg_bottom_1.setTag(R.id.video_info, info);
                            mImg_bottom_1.setOnClickListener(itemClickListener);
                            mImg_bottom_1.setReadText(info.getClarity(), info.getGrade());
                            mTitle_bottom_1.setText(info.getTitle());
                            mDis_bottom_1.setText(info.getDes());

                            break;
                        case 1:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_bottom_2);
                            mImg_bottom_2.setTag(R.id.video_info, info);
                            mImg_bottom_2.setOnClickListener(itemClickListener);
                            mImg_bottom_2.setReadText(info.getClarity(), info.getGrade());

                            mTitle_bottom_2.setText(info.getTitle());
                            mDis_bottom_2.setText(info.getDes());

                            break;
                        case 2:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_bottom_3);
                            mImg_bottom_3.setTag(R.id.video_info, info);
                            mImg_bottom_3.setOnClickListener(itemClickListener);
                            mTitle_bottom_3.setText(info.getTitle());
                            mImg_bottom_3.setReadText(info.getClarity(), info.getGrade());

                            mDis_bottom_3.setText(info.getDes());

                            break;
                        case 3:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_bottom_4);
                            mImg_bottom_4.setTag(R.id.video_info, info);
                            mImg_bottom_4.setOnClickListener(itemClickListener);
                            mImg_bottom_4.setReadText(info.getClarity(), info.getGrade());

                            mTitle_bottom_4.setText(info.getTitle());
                            mDis_bottom_4.setText(info.getDes());

                            break;
                        case 4:

                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_bottom_5);
                            mImg_bottom_5.setTag(R.id.video_info, info);
                            mImg_bottom_5.setOnClickListener(itemClickListener);
                            mTitle_bottom_5.setText(info.getTitle());
                            mDis_bottom_5.setText(info.getDes());
                            mImg_bottom_5.setReadText(info.getClarity(), info.getGrade());


                            break;
                        case 5:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_bottom_6);
                            mImg_bottom_6.setTag(R.id.video_info, info);
                            mImg_bottom_6.setOnClickListener(itemClickListener);
                            mTitle_bottom_6.setText(info.getTitle());
                            mDis_bottom_6.setText(info.getDes());
                            mImg_bottom_6.setReadText(info.getClarity(), info.getGrade());

                            break;
                    }
                }
            }
        }


        // Every cell of the top grid starts hidden. Below, the odd cases reveal images and titles
        // in pairs, so a pair shows only when its second item exists and is non-null. Descriptions
        // are not made visible anywhere in this method.
        mImg_top_1.setVisibility(View.GONE);
        mImg_top_2.setVisibility(View.GONE);
        mImg_top_3.setVisibility(View.GONE);
        mImg_top_4.setVisibility(View.GONE);
        mImg_top_5.setVisibility(View.GONE);
        mImg_top_6.setVisibility(View.GONE);

        mTitle_top_1.setVisibility(View.GONE);
        mTitle_top_2.setVisibility(View.GONE);
        mTitle_top_3.setVisibility(View.GONE);
        mTitle_top_4.setVisibility(View.GONE);
        mTitle_top_5.setVisibility(View.GONE);
        mTitle_top_6.setVisibility(View.GONE);

        mDis_top_1.setVisibility(View.GONE);
        mDis_top_2.setVisibility(View.GONE);
        mDis_top_3.setVisibility(View.GONE);
        mDis_top_4.setVisibility(View.GONE);
        mDis_top_5.setVisibility(View.GONE);
        mDis_top_6.setVisibility(View.GONE);


        // Needs at least three videos. With exactly three, cases 0 to 2 bind and cells 1 and 2
        // show, while cell 3 is bound but stays hidden because case 3 never runs.
        if (recommendVideos != null && recommendVideos.size() > 2) {
            for (int i = 0; i < recommendVideos.size(); i++) {
                VideoInfo info = recommendVideos.get(i);
                if (info != null) {
                    switch (i) {
                        case 0:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_top_1);
                            mImg_top_1.setTag(R.id.video_info, info);
                            mImg_top_1.setOnClickListener(itemClickListener);

                            mImg_top_1.setReadText(info.getClarity(), info.getGrade());
                            mTitle_top_1.setText(info.getTitle());
                            mDis_top_1.setText(info.getDes());

                            break;
                        case 1:
                            // The pair is revealed on its second item, so a null item 1 leaves
                            // cell 1 bound but hidden.
                            mImg_top_1.setVisibility(View.VISIBLE);
                            mImg_top_2.setVisibility(View.VISIBLE);

                            mTitle_top_1.setVisibility(View.VISIBLE);
                            mTitle_top_2.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_top_2);
                            mImg_top_2.setTag(R.id.video_info, info);
                            mImg_top_2.setOnClickListener(itemClickListener);
                            mImg_top_2.setReadText(info.getClarity(), info.getGrade());

                            mTitle_top_2.setText(info.getTitle());
                            mDis_top_2.setText(info.getDes());

                            break;
                        case 2:
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_top_3);
                            mImg_top_3.setTag(R.id.video_info, info);
                            mImg_top_3.setOnClickListener(itemClickListener);
                            mTitle_top_3.setText(info.getTitle());
                            mImg_top_3.setReadText(info.getClarity(), info.getGrade());
                            mDis_top_3.setText(info.getDes());

                            break;
                        case 3:
                            mImg_top_3.setVisibility(View.VISIBLE);
                            mImg_top_4.setVisibility(View.VISIBLE);

                            mTitle_top_3.setVisibility(View.VISIBLE);
                            mTitle_top_4.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_top_4);
                            mImg_top_4.setTag(R.id.video_info, info);
                            mImg_top_4.setOnClickListener(itemClickListener);
                            mImg_top_4.setReadText(info.getClarity(), info.getGrade());

                            mTitle_top_4.setText(info.getTitle());
                            mDis_top_4.setText(info.getDes());

                            break;
                        case 4:

                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_top_5);
                            mImg_top_5.setTag(R.id.video_info, info);
                            mImg_top_5.setOnClickListener(itemClickListener);
                            mTitle_top_5.setText(info.getTitle());
                            mDis_top_5.setText(info.getDes());
                            mImg_top_5.setReadText(info.getClarity(), info.getGrade());


                            break;
                        case 5:
                            mImg_top_5.setVisibility(View.VISIBLE);
                            mImg_top_6.setVisibility(View.VISIBLE);

                            mTitle_top_5.setVisibility(View.VISIBLE);
                            mTitle_top_6.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(info.getPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_top_6);
                            mImg_top_6.setTag(R.id.video_info, info);
                            mImg_top_6.setOnClickListener(itemClickListener);
                            mTitle_top_6.setText(info.getTitle());
                            mDis_top_6.setText(info.getDes());
                            mImg_top_6.setReadText(info.getClarity(), info.getGrade());

                            break;
                    }
                }
            }
        }

        // This grid also needs at least six videos. Cells fill in the order 1, 22, 2, 3, 44, 4,
        // and this grid loads getvPic instead of getPic.
        if (syncVideos != null && syncVideos.size() > 5) {
            for (int i = 0; i < syncVideos.size(); i++) {
                VideoInfo info = syncVideos.get(i);
                if (info != null) {
                    switch (i) {
                        case 0:
                            Glide.with(activity).load(info.getvPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_1);
                            mImg_1.setTag(R.id.video_info, info);
                            mImg_1.setOnClickListener(itemClickListener);
                            mImg_1.setReadText(info.getClarity(), info.getGrade());

                            mTitle_1.setText(info.getTitle());
                            mDis_1.setText(info.getDes());

                            break;
                        case 1:

                            Glide.with(activity).load(info.getvPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_22);
                            mImg_22.setTag(R.id.video_info, info);
                            mImg_22.setOnClickListener(itemClickListener);

                            mImg_22.setReadText(info.getClarity(), info.getGrade());

                            mTitle_22.setText(info.getTitle());
                            mDis_22.setText(info.getDes());

                            break;
                        case 2:

                            Glide.with(activity).load(info.getvPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_2);
                            mImg_2.setTag(R.id.video_info, info);
                            mImg_2.setOnClickListener(itemClickListener);

                            mTitle_2.setText(info.getTitle());
                            mImg_2.setReadText(info.getClarity(), info.getGrade());
                            mDis_2.setText(info.getDes());

                            break;
                        case 3:
                            Glide.with(activity).load(info.getvPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_3);
                            mImg_3.setTag(R.id.video_info, info);
                            mImg_3.setOnClickListener(itemClickListener);

                            mImg_3.setReadText(info.getClarity(), info.getGrade());

                            mTitle_3.setText(info.getTitle());
                            mDis_3.setText(info.getDes());

                            break;
                        case 4:
                            Glide.with(activity).load(info.getvPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_44);
                            mImg_44.setTag(R.id.video_info, info);
                            mImg_44.setOnClickListener(itemClickListener);
                            mTitle_44.setText(info.getTitle());
                            mDis_44.setText(info.getDes());
                            mImg_44.setReadText(info.getClarity(), info.getGrade());

                            break;
                        case 5:

                            Glide.with(activity).load(info.getvPic()).centerCrop().
                                    placeholder(R.drawable.ic_video_default_horizontal)
                                    .into(mImg_4);
                            mImg_4.setTag(R.id.video_info, info);
                            mImg_4.setOnClickListener(itemClickListener);
                            mTitle_4.setText(info.getTitle());
                            mDis_4.setText(info.getDes());
                            mImg_4.setReadText(info.getClarity(), info.getGrade());

                            break;
                    }
                }
            }
        }

        // Run last so that the notice, and then the takedown text, take over the prompt from
        // whatever initViews set.
        showNoticeBanner();
        showLockedState();
    }

    private void showNoticeBanner() {
        // Acts only when the video's on_off flag is set; otherwise the prompt keeps its state.
        // With the flag set and an empty notice, the prompt is hidden, including an offline prompt
        // shown by initViews.
        if (currentVideo != null && currentVideo.isOn_off()) {
            mNetworkPrompt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentVideo.getNotice())) {
                mNetworkPrompt.setText(currentVideo.getNotice());
                // getLineCount returns 0 until the text has been laid out, so the check runs in a
                // posted task. Text on more than one line is centred vertically; a single line is
                // centred horizontally.
                mNetworkPrompt.post(new Runnable() {

                    @Override
                    public void run() {
                        int line = mNetworkPrompt.getLineCount();
                        if (line > 1) {
                            mNetworkPrompt.setGravity(Gravity.CENTER_VERTICAL);
                        } else {
                            mNetworkPrompt.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                    }
                });
            } else {
                mNetworkPrompt.setVisibility(View.GONE);
            }
        }
    }

    private void showLockedState() {
        // Only a locked video that is not already in the local watch list gets the takedown state;
        // one already in the list stays playable.
        if (currentVideo != null && currentVideo.isLock() && !HVideoHelp.HELP.isExist("" + videoId)) {
            //底部下载图片变色
            iv_download.setImageDrawable(TintUtil.tint(getResources().getDrawable(R.drawable.homepage_icon_record), Color.parseColor("#D2D2D2")));
            // The grey download icon and the two hidden play controls go together with
            // downloadLocked, which also makes clickDownload and playVideo return early.
            rl_big_play.setVisibility(View.GONE);
            iv_big_play.setVisibility(View.GONE);

            mNetworkPrompt.setVisibility(View.VISIBLE);
            mNetworkPrompt.setText("对不起，因官方版权投诉，本视频被迫下架");

            // The collection guide shows until onVideoMenu stores false under sp_key_one_share;
            // true is the default when the key is unset.
            if (AppContext.getSpBoolean("sp_key_one_share", true)) {
                iv_collection_guide.setVisibility(View.VISIBLE);
            }

            mLlJujiContent.setVisibility(View.GONE);
            downloadLocked = true;
        }
    }

    // Recommended apps
    private void bindRecommendApps(final List<RecommendAppsInfo> apps) {
        // A single app fills the first view with type 741 and hides the second. Three or more apps
        // fill both views with type 512 from items 1 and 2, so item 0 is not shown in that case.
        if (apps != null && apps.size() >= 1) {
            mAdAppLayout.setVisibility(View.VISIBLE);
            if (apps.size() < 2) {
                mAdAppView2.setVisibility(View.GONE);
                final RecommendAppsInfo info = apps.get(0);
                if (info != null) {
                    mAdAppView1
                            .setViewType(741)
                            .setIconUrl(info.getIconUrl())
                            .setAppName(info.getName())
                            .setDownloads(info.getDownloadNum())
                            .setTag(info.getType())
                            .setSubhead(info.getTitle())
                            .setOnClickListener(new SingleAppClickListener(this, apps));
                }
            } else if (apps.size() >= 3) {
                final RecommendAppsInfo info = apps.get(1);
                final RecommendAppsInfo info1 = apps.get(2);
                // Both views stay unset if either item 1 or item 2 is null.
                if (info != null && info1 != null) {
                    mAdAppView1
                            .setViewType(512)
                            .setIconUrl(info.getIconUrl())
                            .setAppName(info.getName())
                            .setDownloads(info.getDownloadNum())
                            .setTag(info.getType())
                            .setOnClickListener(new FirstAppClickListener(this, info));
                    mAdAppView2
                            .setViewType(512)
                            .setIconUrl(info1.getIconUrl())
                            .setAppName(info1.getName())
                            .setDownloads(info1.getDownloadNum())
                            .setTag(info1.getType())
                            .setOnClickListener(new SecondAppClickListener(this, info1));
                }

            }
        }

    }

    final void loadControlAds() {
        // Reads the three slot configs from the app's control info and requests each one that is
        // non-null. The middle and bottom containers are shown before their request and hidden by
        // the listener if no ad comes. This runs on every bind, so a reload asks for ads again.
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo != null) {
            //Page  top
            topAds = controlInfo.getVideoPageTop();
            if (topAds != null) {
                showAd(topAds, 1);
            }
            //page middle
            middleAds = controlInfo.getVideoPageMiddle();

            if (middleAds != null) {
                rl_middle_ad.setVisibility(View.VISIBLE);
                showAd(middleAds, 2);
            }
            //page bottom
            bottomAds = controlInfo.getVideoPageBottom();
            if (bottomAds != null) {
                rl_bottom_ad.setVisibility(View.VISIBLE);
                showAd(bottomAds, 3);
            }


        }
    }

    /**
     * Slot configs saved by loadControlAds. onAdClick reads their from value when it reports
     * own-server clicks.
     */
    AdsInfo topAds;
    AdsInfo middleAds;
    AdsInfo bottomAds;
    /**
     * Own-server ads, one per slot, set by AdInfoSubscriber.
     */
    AdInfo topAdInfo;
    AdInfo middleAdInfo;
    AdInfo bottomAdInfo;

    /**
     * Native SDK ads set by SlotAdListener.onNativeAd. onAdClick prefers these over the own-server
     * ad of the same slot.
     */
    private NativeADDataRef topNativeAd;
    private NativeADDataRef middleNativeAd;
    private NativeADDataRef bottomNativeAd;

    // type: 1 top, 2 middle, 3 bottom
    private void showAd(final AdsInfo ad, int type) {
        //使用本地广告
        if ((ad.getFrom() == 0 || ad.getFrom() == 1) && ad.getPid() > 0) {
            // from 0 or 1 with a positive pid loads an own-server ad for any slot, and
            // AdInfoSubscriber then fills or hides the slot. With from 0 or 1 and a pid of 0 or
            // less, the config falls through to the gdt branch at the fourth test.
            if (type == 1) {
                rl_top_ad.setVisibility(View.VISIBLE);
            }
            adCall = ServiceFactory.create(AdsApi.class);
            adCall.loadAd(String.valueOf(ad.getPid()), ad.getFrom())
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new AdInfoSubscriber(this, type));
        } else if (ad.getFrom() == 6) {
            // from 6 serves only the top slot, and only with a non-empty id360. Middle and bottom
            // configs with from 6 load nothing here.
            if (type == 1) {
                AdManager adManager = new AdManager();
                String id360 = ad.getId360();
                if (!TextUtils.isEmpty(id360)) {
                    adManager.load360Ad(this, id360, iv_top_ad_big, rl_top_ad, tv_top_ad_title, new Top360AdListener(this));
                }
            }
        } else if (ad.getFrom() == 4 && type == 1 && ad.getStyle() == 21) {
            // Top slot with from 4 and style 21: a gdt ad of kind 2 goes straight into rl_top_ad
            // after it is emptied. The container is not shown here; TopGdtAdListener shows it when
            // an ad arrives.
            String gdtID = ad.getGdtID();
            if (StringUtils.isEmpty(gdtID)) {
                gdtID = "YOUR_GDT_POSITION_ID";
            }
            AdManager adManager = new AdManager();
            if (rl_top_ad.getChildCount() > 0) {
                rl_top_ad.removeAllViews();
            }
            adManager.loadGdtAd(gdtID, 2, rl_top_ad, new TopGdtAdListener(this, type));
        } else if (ad.getFrom() != 5 && ad.getFrom() != 4 || type != 1 || ad.getStyle() != 22) {
            if (type == 1) {
                rl_top_ad.setVisibility(View.VISIBLE);
            }
            String gdtID = ad.getGdtID();
            if (StringUtils.isEmpty(gdtID)) {
                gdtID = "YOUR_GDT_POSITION_ID";
            }
            AdManager adManager = new AdManager();
            // adSlot(type) resolves to the same container each time. Emptying it first keeps an
            // earlier ad view from staying next to the new one.
            if (adSlot(type).getChildCount() > 0) {
                adSlot(type).removeAllViews();
            }
            adManager.loadGdtAd(gdtID, 1, adSlot(type), new MiddleGdtAdListener(this, type));
        } else {
            // Only a top slot with from 4 or 5 and style 22 reaches this branch.
            if (adsCache == null) {
                initAdCache();
            }
            // a cached ad config takes precedence over the one from the control info
            Cache.Entry entry = adsCache.get("is_video_page_top_show_gdt");
            // The cached bytes are decoded with the platform default charset and parsed by Gson. A
            // present entry that yields no config or an empty id loads nothing, and the
            // control-info config is then not tried either.
            if (entry != null && entry.data != null) {
                AdsInfo cachedAd = AppContext.getInstance().getGson().fromJson(new String(entry.data), AdsInfo.class);
                if (cachedAd != null) {
                    String gdtID = cachedAd.getGdtID();
                    if (!StringUtils.isEmpty(gdtID)) {
                        AdManager adManager = new AdManager();
                        if (rl_top_ad.getChildCount() > 0) {
                            rl_top_ad.removeAllViews();
                        }
                        // The cached config's own from value, not the control info's, chooses
                        // between the native loader (4) and the third-party loader.
                        if (cachedAd.getFrom() == 4) {
                            adManager.loadGdtNativeAd(gdtID, rl_top_ad, new CachedGdtNativeAdListener(this, type));
                        } else {
                            adManager.loadThirdPartyAd(this, 1, gdtID, rl_top_ad, new CachedThirdPartyAdListener(this, type));
                        }
                    }
                }
            } else {
                String gdtID = ad.getGdtID();
                if (!StringUtils.isEmpty(gdtID)) {
                    AdManager adManager = new AdManager();
                    if (rl_top_ad.getChildCount() > 0) {
                        rl_top_ad.removeAllViews();
                    }
                    // Without a cache entry, the control info's from chooses the loader in the
                    // same way: 4 uses the native loader, 5 the third-party call with kind 1.
                    if (ad.getFrom() == 4) {
                        adManager.loadGdtNativeAd(gdtID, rl_top_ad, new GdtNativeAdListener(this, type));
                    } else {
                        adManager.loadThirdPartyAd(this, 1, gdtID, rl_top_ad, new ThirdPartyAdListener(this, type));
                    }
                }
            }
        }

    }

    public void initAdCache() {
        // Volley's DiskBasedCache.initialize scans the cache directory synchronously on the
        // calling thread, which is the main thread here.
        File cacheFile = new File(getFilesDir(), "ads_control");
        adsCache = new DiskBasedCache(cacheFile);
        adsCache.initialize();
    }


    private void loadVideoById(String id, final String index) {
        // Loads another video by id through the list service and rebinds this page in place
        // through ReloadVideoSubscriber, which also adopts index as the episode when it contains
        // only digits.
        listCall = ServiceFactory.create(AdsApi2.class);
        listCall
                .loadById(id)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ReloadVideoSubscriber(this, index));
    }

    @OnClick(R.id.ll_juji_content)
    public void showJujiPop(View v) {
        showSelectedPop();
    }

    boolean taobaoShowing = false;

    @Override
    public void onBackPressed() {
        // While the tips window is up, back does nothing at all; the window's dismiss listener
        // clears taobaoShowing. Otherwise back first closes the episode pop, and only then
        // finishes the page.
        if (!taobaoShowing) {
            if (ll_selected.getVisibility() == View.VISIBLE) {
                hideSelectedPop();
            } else {
                super.finish();
            }
        }
    }

    private void setupSelectedList() {
        // Builds the pop list once; later opens only refresh it, so the highlight follows
        // episodeIndex.
        if (popAdapter == null) {
            popAdapter = new PopEpisodeAdapter(episodeList);

            rcv_pop_selected.addOnItemTouchListener(new PopSelectedListener(this));
            // Reads currentVideo, so the pop must open only after a description has been bound.
            // Variety videos get a vertical one-column list; other types get a five-column grid.
            if ("综艺".equals(currentVideo.getType())) {
                isVariety = true;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                rcv_pop_selected.setLayoutManager(linearLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
                rcv_pop_selected.setLayoutManager(gridLayoutManager);
            }
            rcv_pop_selected.setHasFixedSize(true);
            rcv_pop_selected.setItemAnimator(new DefaultItemAnimator());
            rcv_pop_selected.setAdapter(popAdapter);
        } else {
            popAdapter.notifyDataSetChanged();
        }
    }

    private void showSelectedPop() {
        setupSelectedList();
        // Slides the pop up from its dimen height to 0 over 320ms with deceleration while the
        // shadow fades in. The pop becomes visible when the slide starts.
        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_selected, "translationY", getResources().getDimension(R.dimen.selected_view_high), 0f);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (ll_selected.getVisibility() == View.GONE) {
                    ll_selected.setVisibility(View.VISIBLE);
                }
            }
        });
        oa.setInterpolator(new DecelerateInterpolator());
        oa.setDuration(320);
        fadeInShadow();
        oa.start();
    }

    private void animateHideSelectedPop(final boolean episodeSelected) {
        // Reverses the slide, with acceleration. HidePopAnimatorListener hides the pop after 320ms
        // and, when episodeSelected is true, starts playback, so playing waits for the slide to
        // finish.
        ObjectAnimator oa = ObjectAnimator.ofFloat(ll_selected, "translationY", 0f, getResources().getDimension(R.dimen.selected_view_high));
        oa.addListener(new HidePopAnimatorListener(this, episodeSelected));
        oa.setInterpolator(new AccelerateInterpolator());
        oa.setDuration(320);
        fadeOutShadow();
        oa.start();
    }

    private void hideSelectedPop() {
        animateHideSelectedPop(false);
    }

    private void fadeInShadow() {
        // Only the shadow's alpha changes, between 0.2 and 1; its visibility is left alone.
        ObjectAnimator.ofFloat(v_shadow_bg, "alpha", 0.2f, 1.0f).start();
    }

    private void fadeOutShadow() {
        ObjectAnimator.ofFloat(v_shadow_bg, "alpha", 1.0f, 0.2f).start();
    }

    @OnClick(R.id.rl_pop_back)
    public void hintPop(View view) {
        if (ll_selected.getVisibility() == View.VISIBLE) {
            hideSelectedPop();
        }
    }

    @OnClick(R.id.ll_selected)
    public void clickHintSelectedView(View view) {
        hideSelectedPop();
    }

    @OnClick(R.id.rl_top_ad)
    public void clickTopAd(View view) {
        onAdClick(view, 1);
    }

    @OnClick(R.id.rl_middle_ad)
    public void clickMiddleAd(View view) {
        onAdClick(view, 2);
    }

    @OnClick(R.id.rl_bottom_ad)
    public void clickBottomAd(View view) {
        onAdClick(view, 3);
    }

    @OnClick(R.id.iv_seelist)
    public void onVideoMenu(View v) {
        // A user who is not logged in is sent to the login page, and the toggle is skipped.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.show("登入后即可加入看单哦~");
            MobclickAgent.onEvent(this, "des_enter_login");
            this.startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        MobclickAgent.onEvent(this, "video_menu_btn");
        /**
         * 清除收藏引导图
         */
        if (iv_collection_guide.getVisibility() == View.VISIBLE) {
            // Using the button once retires the guide for good by storing false under
            // sp_key_one_share.
            AppContext.putSpBoolean("sp_key_one_share", false);
            iv_collection_guide.setVisibility(View.GONE);
        }

        /**
         * 已经收藏
         */
        if (HVideoHelp.HELP.isExist("" + videoId)) {
            // The local watch list decides which way the toggle goes. The icon flips before the
            // server answers, and the subscribers put it back on error.
            mVideoMenu.setImageResource(R.drawable.homepage_icon_seelist);
            List<Integer> list = new ArrayList<>();
            list.add(videoId);
            // Removal sends the logged-in user's uid; the local entry is deleted only after the
            // server answers.
            ServiceFactory.create(CollectApi.class).removeCollect(UserManager.getInstance().getUser().uid, list)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new RemoveCollectSubscriber(this));
        } else {
            mVideoMenu.setImageResource(R.drawable.icon_video_seelist);
            // collectVideo is null until a description has been bound; before that the icon still
            // flips but no request is sent.
            if (collectVideo != null) {
                String type = collectVideo.getType();
                SubVBean videoBean = new SubVBean();
                videoBean.setV_id("" + collectVideo.getId());
                videoBean.setV_img(collectVideo.getPic());
                // An empty type or 电影 maps to 1; every other type maps to 2.
                videoBean.setType((TextUtils.isEmpty(type) || "电影".equals(type)) ? 1 : 2);
                videoBean.setV_sbTitle(collectVideo.getClarity());
                videoBean.setV_title(collectVideo.getTitle());
                videoBean.setV_index("" + collectVideo.getIndex());
                videoBean.setTime(System.currentTimeMillis());

                // The collect statistic is reported before the server call, whatever the call's
                // outcome.
                StatManager.getInstance().reportCollect(collectVideo.getId(), collectVideo.getQkid(), collectVideo.getTitle(), StatManager.getTypeCode(collectVideo.getType()));

                CollectInfo info = new CollectInfo();
                info.setImg(collectVideo.getPic());
                info.setIndex(String.valueOf(collectVideo.getIndex()));
                info.setSub_title(collectVideo.getClarity());
                info.setVideo_id(String.valueOf(collectVideo.getId()));
                info.setTitle(collectVideo.getTitle());
                // The prepared SubVBean goes to the subscriber and is stored locally only on
                // success.
                ServiceFactory.create(CollectApi.class).addCollect(info)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new AddCollectSubscriber(this, videoBean));
            }
        }
    }

    @OnClick(R.id.iv_share)
    public void onVideoShare(View view) {
        MobclickAgent.onEvent(this, "video_share_btn");
        StatManager.getInstance().reportShare(3);
        // The share flow's results come back through onActivityResult, which forwards them to
        // UMShareAPI.
        ShareHelper.getInstance().share(this, view, 23);
    }

    // adSlot: 1 top, 2 middle, 3 bottom
    private void onAdClick(View view, int adSlot) {
        // A slot's native SDK ad takes the click first. Otherwise its own-server ad reports the
        // click through adCall and opens its URL; adCall is non-null there because
        // AdInfoSubscriber, the only code that sets these AdInfo fields, answers a request made
        // through it. A slot with neither ignores the tap.
        switch (adSlot) {
            case 1:
                if (topNativeAd != null) {
                    topNativeAd.onClicked(view);
                } else if (topAdInfo != null) {
                    adCall.reportClick(topAdInfo.getGp(), topAdInfo.getResource().getId(), topAds.getFrom());
                    AppUtils.openUrl(topAdInfo.getUrl(), topAdInfo.getDownloadUrl());
                }
                break;
            case 2:
                if (middleNativeAd != null) {
                    middleNativeAd.onClicked(view);
                } else if (middleAdInfo != null) {
                    adCall.reportClick(middleAdInfo.getGp(), middleAdInfo.getResource().getId(), middleAds.getFrom());
                    AppUtils.openUrl(middleAdInfo.getUrl(), middleAdInfo.getDownloadUrl());
                }
                break;
            case 3:
                if (bottomNativeAd != null) {
                    bottomNativeAd.onClicked(view);
                } else if (bottomAdInfo != null) {
                    adCall.reportClick(bottomAdInfo.getGp(), bottomAdInfo.getResource().getId(), bottomAds.getFrom());
                    AppUtils.openUrl(bottomAdInfo.getUrl(), bottomAdInfo.getDownloadUrl());
                }
                break;
            default:
        }

    }

    @OnClick(R.id.iv_close)
    public void goBack(View view) {
        // Finishes directly, bypassing onBackPressed and its pop and tips checks.
        super.finish();
    }

    @OnClick(R.id.iv_activity)
    public void onActivityPicClick() {
        MobclickAgent.onEvent(this, "video_detail_11_11");
        // isValid becomes true only when HotInfo has is_taobao_open equal to 1; otherwise the link
        // opens in WebActivity.
        boolean isValid = false;
        HotInfo info = AppContext.getInstance().getHaoWanInfo();
        if (info != null && info.getIs_taobao_open() == 1) {
            isValid = true;
        }

        Intent intent = new Intent(this, WebActivity.class);
        String uri;

        // Link order: taobaoUrl first, then the HotInfo URL, then AppConfig2.ACTIVITY_URL.
        if (!TextUtils.isEmpty(taobaoUrl)) {
            uri = taobaoUrl;
        } else if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            uri = info.getUrl();
        } else {
            uri = AppConfig2.ACTIVITY_URL;
        }

        /**
         * 拉活淘宝
         */
        LOG.log("淘宝uri = " + uri);
        // Short-circuit evaluation means openTaobaoUrl runs only when isValid is true. A false
        // result falls back to WebActivity with the same uri.
        boolean loadTaobao = isValid && openTaobaoUrl(uri);

        if (loadTaobao) {
            // This loading popup is dismissed 200ms later when the tips window is used; on the
            // direct launch it stays until onResume when the user comes back.
            showLoading("正在打开淘宝");
        } else {
            intent.putExtra("url", uri);
            intent.putExtra("IS_HAOWAN", true);

            startActivity(intent);
        }
    }

    private boolean openTaobaoUrl(String uri) {
        // Returns false, so the caller opens WebActivity, when the checked package is not
        // installed or uri is empty; otherwise it returns true on both paths below.
        if (!AppUtils.isAppInstalled(this, "com.taobao.taobao") || TextUtils.isEmpty(uri))
            return false;
        // The tips window shows at most once per process: this static flag is cleared after first
        // use, and later taps launch the link directly.
        if (AppConfig.showTaobaoTips) {
            handler.postDelayed(new TaobaoDelayRunnable(this), 200L);
            // Blocks onBackPressed until the window's dismiss listener clears it.
            taobaoShowing = true;
            final TaoBaoTipsWindows windows = new TaoBaoTipsWindows(this);
            windows.setFocusable(false);
            windows.setOutsideTouchable(false);
            windows.hide();
            windows.setPicClickListener(new TaobaoTipsClickListener(this, uri, windows));
            windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    taobaoShowing = false;
                }
            });
            // A popup is not shown on a finishing activity, but the flag below is cleared either
            // way.
            if (!isFinishing()) {
                windows.show3(mVideoMenu);
            }
            AppConfig.showTaobaoTips = false;
        } else {
            launchTaobaoUri(uri);
        }
        return true;
    }

    final void launchTaobaoUri(String uri) {
        // Rewrites the scheme by splitting on ':' and rejoining, so "scheme:rest" becomes
        // "taobao:rest" and "a:b:c" becomes "taobao:b:c". A uri without ':' splits into one part,
        // the loop never runs, realUri stays null and nothing launches.
        String realUri = null;
        // switch the scheme of the link to "taobao"
        String[] args = uri.split(":");
        if (args.length > 1) {
            args[0] = "taobao";
        }
        for (int i = 0; i < (args.length - 1); i++) {
            realUri = (realUri == null ? args[i] : realUri) + ":" + args[i + 1];
        }
        if (realUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(realUri));
            // If no app handles the rewritten uri, startActivity throws ActivityNotFoundException.
            // The link then opens in WebActivity using the HotInfo URL or a fixed fallback
            // address.
            try {
                startActivity(intent);
            } catch (Exception e) {
                ErrorLogger.log(e);
                HotInfo info = AppContext.getInstance().getHaoWanInfo();
                String uri1;
                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    uri1 = info.getUrl();
                } else {
                    uri1 = "http://fallback.example:82/";
                }
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", uri1);
                intent1.putExtra("IS_HAOWAN", true);
                startActivity(intent1);
            }
        }
    }

    @OnClick(R.id.ll_introduce)
    public void showIntroduce(View view) {
        // Toggles the introduction and turns the arrow to match. Expanding also brings the
        // introduction into view through ExpandArrowListener.
        if (mRlIntroduce.getVisibility() == View.GONE) {
            mRlIntroduce.setVisibility(View.VISIBLE);
            expandIntroduce();
        } else {
            mRlIntroduce.setVisibility(View.GONE);
            collapseIntroduce();
        }
    }

    public void expandIntroduce() {
        if (expandAnimation == null) {
            // Half a turn around the arrow's centre in 200ms. fillAfter keeps the arrow turned
            // after the animation ends, and the collapse rotation turns it back from 180 to 0.
            expandAnimation = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            expandAnimation.setDuration(200);
            expandAnimation.setFillAfter(true);
            expandAnimation.setAnimationListener(new ExpandArrowListener(this));

        }
        mIvBriefArrow.startAnimation(expandAnimation);
    }

    public void collapseIntroduce() {
        if (collapseAnimation == null) {
            collapseAnimation = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            collapseAnimation.setDuration(200);
            collapseAnimation.setFillAfter(true);
            collapseAnimation.setAnimationListener(new CollapseArrowListener(this));
        }
        mIvBriefArrow.startAnimation(collapseAnimation);
    }

    @OnClick(R.id.rl_top_tag)
    public void goSubject(View view) {
        Intent intent = new Intent(VideoDesActivity.this, SubjectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_refresh)
    public void clickRefresh(View view) {
        // Repeats the intent parsing and both requests. The loading view stays as
        // VideoDesSubscriber left it until the new answer arrives.
        loadVideoData();
    }

    @OnClick(R.id.rl_download)
    public void clickDownload(View view) {
        // Also called from onActivityResult with a null view.
        if (!downloadLocked) {
            MobclickAgent.onEvent(activity, "video_download");


            if (StringUtils.isEmpty(videoId + "")) {
                ToastUtil.show(activity, "视频id错误");
                return;
            }

            // A visible loading popup means a request is already running, so a second tap is
            // ignored; the popup is shown before subscribing for the same reason.
            if (isLoadingPopupShowing()) {
                return;
            }
            detailCall = ServiceFactory.create(MovieApi.class);

            showLoading("正在获取剧集信息");
            detailCall.getEpisodes("" + videoId)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new DownloadInfoSubscriber(this));
        }
    }


    @OnClick(R.id.ll_feedback)
    public void clickFeedback(View view) {
        MobclickAgent.onEvent(this, "video_user_feedback");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", AppConfig2.FEEDBACK_URL);
        this.startActivity(intent);
    }

    @OnClick({R.id.rl_big_play, R.id.iv_big_play})
    public void clickPlayVideo(View view) {
        playVideo();
    }

    private void openVideo(VideoInfo info) {
        if (info != null) {
            // A recommended video opens in a new instance of this page and the current one
            // finishes, so the back stack does not grow with each hop.
            Intent intent = new Intent(activity, VideoDesActivity.class);
            intent.putExtra("id", "" + info.getId());
            intent.putExtra("index", "" + info.getIndex());
            startActivity(intent);
            finish();
        }
    }

    /**
     * 原生播放
     */
    final void playVideo() {
        // Ignored while a loading popup is up or while the video is locked.
        if (isLoadingPopupShowing())
            return;

        if (downloadLocked) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // The event carries title and episode joined by a colon, for example "Title:3".
        map.put("video_info", mTvVideoTitle.getText().toString() + ":" + episodeIndex);
        MobclickAgent.onEvent(activity, "open_native_video", map);

        detailCall = ServiceFactory.create(MovieApi.class);
        // The loading popup stays up until PlaySubscriber answers, or until onResume after
        // returning from a player.
        showLoading(activity.getString(R.string.parsing));
        detailCall
                .getPlayInfo("" + videoId, "" + episodeIndex)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new PlaySubscriber(this));
    }


    final void openNativePlayer(String videoId, String index) {
        // Opens WebPlayActivity with the id and index as strings. PlaySubscriber uses it when no
        // playable URL came back.
        Intent intent = new Intent(activity, WebPlayActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("index", index);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 分享回调
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Every result first goes to UMShareAPI. Request code 12031 with result 440 restarts the
        // download flow, and with result 171 resets the app views after 600ms. Any other result,
        // including share results, shows the soybean pop if that list has loaded and the page is
        // not finishing.
        if (requestCode == 12031 && resultCode == 440) {
            clickDownload(null);
        } else if (requestCode == 12031 && resultCode == 171) {
            mAdAppLayout.postDelayed(new AdAppRefreshRunnable(this), 600);
        } else {
            if (!isFinishing() && soybeanVideoList != null) {
                new SoybeanReCommendPop(this, soybeanVideoList.getVideoList()).show(scrollView);
                SoybeanStatisticsManager.getInstance().reportKeyColumnShow(3);
            }
        }
    }

    public boolean playMovieResult(MovieResult result, boolean playThird) {
        // Tags the result with playThird before the player sees it.
        result.setIsIqying(playThird);
        MovieResult.MsgInfo info = result.getMsg();
        // Resumes from the stored position only when the episode about to play is the one recorded
        // in history.
        if (playedIndex == episodeIndex && info != null && history != null) {
            info.setLastDuration((int) history.getP_index());
        }

        // The empty branches only test the URLs: one non-empty URL among HD, SD or super HD is
        // enough to start VideoPlayerActivity. With none, or with a null msg, the method returns
        // false and the caller falls back to WebPlayActivity.
        if (info != null) {
            if (info.getHD() != null && !StringUtils.isEmpty(info.getHD().getUrl())) {
            } else if (info.getSD() != null && !StringUtils.isEmpty(info.getSD().getUrl())) {
            } else if (info.getSuperHD() != null && !StringUtils.isEmpty(info.getSuperHD().getUrl())) {
            } else {
                return false;
            }
            VideoPlayerActivity.start(activity, result);
            return true;
        }
        return false;
    }


    /**
     * Adapter of the inline horizontal strip. Its holders are built with showIndexOnly false, so
     * they show titles and play right away on tap.
     */
    public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeViewHolder> {
        List<EpisodeInfo> episodes;

        public EpisodeAdapter(List<EpisodeInfo> episodeList) {
            episodes = episodeList;
        }

        @Override
        public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public EpisodeViewHolder createHolder(ViewGroup parent, int viewType) {
            return new EpisodeViewHolder(inflater.inflate(R.layout.item_juji, parent, false), false);
        }

        @Override
        public void onBindViewHolder(EpisodeViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(EpisodeViewHolder holder, int position) {
            // Null entries are skipped, so a recycled holder keeps its previous text at that
            // position.
            EpisodeInfo episodeInfo = episodes.get(position);
            if (episodeInfo != null) {
                holder.bind(episodeInfo);
            }
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }
    }


    /**
     * Adapter of the pop list. Its holders close the pop first and then play.
     */
    public class PopEpisodeAdapter extends RecyclerView.Adapter<EpisodeViewHolder> {
        List<EpisodeInfo> episodes;

        public PopEpisodeAdapter(List<EpisodeInfo> episodeList) {
            episodes = episodeList;
        }

        @Override
        public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public EpisodeViewHolder createHolder(ViewGroup parent, int viewType) {

            // Variety videos use the item_juji_pop_zy layout with plain holders; other videos use
            // item_juji_pop with RemarkEpisodeViewHolder, which adds the remark tag.
            return (isVariety) ? new EpisodeViewHolder(inflater.inflate(R.layout.item_juji_pop_zy, parent, false), true) :
                    new RemarkEpisodeViewHolder(inflater.inflate(R.layout.item_juji_pop, parent, false), true);
        }

        @Override
        public void onBindViewHolder(EpisodeViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(EpisodeViewHolder holder, int position) {
            EpisodeInfo episodeInfo = episodes.get(position);
            if (episodeInfo != null) {
                holder.bind(episodeInfo);
            }
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }
    }

    /**
     * Shared by both adapters; showIndexOnly is true for pop holders and false for strip holders.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        EpisodeInfo episodeInfo;
        View chooseButton;
        TextView indexText;
        boolean showIndexOnly;

        public EpisodeViewHolder(View itemView, boolean showIndexOnly) {
            super(itemView);
            this.showIndexOnly = showIndexOnly;
            chooseButton = itemView.findViewById(R.id.rl_choose_btn);
            indexText = ((TextView) itemView.findViewById(R.id.tv_index));
            chooseButton.setOnClickListener(this);
        }

        public void bind(EpisodeInfo info) {
            if (info != null) {
                episodeInfo = info;
                // Pop holders of non-variety videos show the episode number, for example 12; strip
                // holders and variety holders show the title.
                if (showIndexOnly && !isVariety) {
                    indexText.setText(info.getIndex() + "");
                } else {
                    indexText.setText(info.getTitle());
                }
                // The highlight follows the activity's episodeIndex, so it updates only when an
                // adapter rebinds.
                if (episodeIndex == info.getIndex()) {
                    indexText.setTextColor(ColorUtil.getColor(appContext, R.color.text_choose));
                } else {
                    indexText.setTextColor(ColorUtil.getColor(appContext, R.color.color_33));
                }
            }

        }

        @Override
        public void onClick(View v) {
            if (episodeInfo != null) {
                // Only the strip adapter is refreshed here; the pop list picks up the new
                // highlight on its next setupSelectedList.
                episodeIndex = episodeInfo.getIndex();
                if (episodeAdapter != null) {
                    episodeAdapter.notifyDataSetChanged();
                }
            }
            // A pop tap waits for the hide slide before playing; a strip tap plays at once.
            if (showIndexOnly) {
                animateHideSelectedPop(true);
            } else {
                playVideo();
            }
        }

    }

    public class RemarkEpisodeViewHolder extends EpisodeViewHolder implements View.OnClickListener {

        View mRemarkTag;

        public RemarkEpisodeViewHolder(View itemView, boolean showIndexOnly) {
            super(itemView, showIndexOnly);
            mRemarkTag = itemView.findViewById(R.id.iv_yu_tag);
        }

        /**
         * 备注标签显示逻辑
         */
        @Override
        public void bind(EpisodeInfo info) {
            super.bind(info);
            if (info != null) {
                // The tag is set in both directions on each bind because holders are recycled.
                if (info.isRemark()) {
                    mRemarkTag.setVisibility(View.VISIBLE);
                } else {
                    mRemarkTag.setVisibility(View.GONE);
                }
            }
        }

    }


    class VideoItemClickListener implements View.OnClickListener {

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // instanceof also rejects a null tag, so cells that were never bound ignore taps.
            if (v != null && v.getTag(R.id.video_info) instanceof VideoInfo) {
                VideoInfo recQk = (VideoInfo) v.getTag(R.id.video_info);
                openVideo(recQk);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_des;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages with what 13 are dropped and the description subscriptions are
        // disposed, so those callbacks cannot reach destroyed views.
        handler.removeMessages(13);
        desDisposables.dispose();
    }

    /**
     * Main-thread handler whose callback dismisses the loading popup for any plain message.
     * Runnables posted with postDelayed, such as TaobaoDelayRunnable, run themselves instead,
     * because Handler dispatches a message's own callback before this one.
     */
    Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissLoading();
            // Returning false lets Handler.handleMessage run as well.
            return false;
        }
    });

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a player, the download page or another app clears any loading popup left
        // over from the request that led there.
        dismissLoading();
    }

    /**
     * The soybean recommendations for this video, shown in a pop when the user returns here.
     */
    static class DetailSubscriber implements Observer<SoybeanVideoListResult> {
        final VideoDesActivity activity;

        DetailSubscriber(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SoybeanVideoListResult result) {
            // A null or empty list leaves any earlier result in place, so the field is non-null
            // only when it holds at least one video.
            if (result != null && result.getVideoList() != null && !result.getVideoList().isEmpty()) {
                activity.soybeanVideoList = result;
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
     * Shows the activity icon once loaded; a positive countDown (ms) hides it again after that
     * time.
     */
    static class GlideDrawablePreviewTarget extends GlideDrawableImageViewTarget {
        final VideoDesActivity activity;
        final int countDown;

        GlideDrawablePreviewTarget(VideoDesActivity activity, ImageView view, int countDown) {
            super(view);
            this.activity = activity;
            this.countDown = countDown;
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            // super sets the drawable and starts it if it is animated; the view is made visible
            // only after that.
            super.onResourceReady(resource, animation);
            view.setVisibility(View.VISIBLE);
            if (countDown > 0) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                }, countDown);
            }
        }
    }

    /**
     * The detail answer: binds the page and hides the loading view; a failed or empty answer
     * leaves the loading view up as the refresh button.
     */
    static class VideoDesSubscriber implements Observer<VideoDesResult> {
        final VideoDesActivity activity;
        final long startTime;

        VideoDesSubscriber(VideoDesActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Added so that onDestroy can dispose it before the answer touches views.
            activity.desDisposables.add(d);
        }

        @Override
        public void onNext(VideoDesResult result) {
            // An answer without a current video is treated as a failure, because bindVideoDes
            // reads that video's id first.
            if (result == null || result.getCurrentVideo() == null) {
                showFailed();
                return;
            }
            // Order matters: the loading view goes away before binding, and loadActivityPic runs
            // only after a successful bind.
            activity.loadingAnimation.stop();
            activity.mLLLoading.setVisibility(View.GONE);
            activity.bindVideoDes(result);
            activity.loadActivityPic();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Time elapsed since loadVideoData started the request, for example "after 3200ms".
            LOG.log("video des failed after " + (System.currentTimeMillis() - startTime) + "ms");
            // A null message is reported as the text "null" by String.valueOf.
            activity.reportAccessError(String.valueOf(e.getMessage()));
            showFailed();
        }

        void showFailed() {
            activity.loadingAnimation.stop();
            activity.mLLLoading.setVisibility(View.VISIBLE);
            activity.mIvLoadingName.setText(R.string.des_load_failed);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The hot list requested with the details; only a failure is noted.
     */
    static class ListSubscriber implements Observer<List<VideoInfo>> {
        final VideoDesActivity activity;

        ListSubscriber(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<VideoInfo> list) {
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
     * A tap on a recommended app is counted with its name.
     */
    static class AppClickListener implements View.OnClickListener {
        final VideoDesActivity activity;
        final RecommendAppsInfo info;

        AppClickListener(VideoDesActivity activity, RecommendAppsInfo info) {
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            HashMap<String, String> map = new HashMap<>();
            // The app's name is the only event parameter.
            map.put("name", info.getName());
            MobclickAgent.onEvent(activity, "video_des_app_click", map);
        }
    }

    static class SingleAppClickListener extends AppClickListener {
        SingleAppClickListener(VideoDesActivity activity, List<RecommendAppsInfo> apps) {
            // Takes item 0, which bindRecommendApps uses only when the list holds exactly one app.
            super(activity, apps.get(0));
        }
    }

    static class FirstAppClickListener extends AppClickListener {
        FirstAppClickListener(VideoDesActivity activity, RecommendAppsInfo info) {
            super(activity, info);
        }
    }

    static class SecondAppClickListener extends AppClickListener {
        SecondAppClickListener(VideoDesActivity activity, RecommendAppsInfo info) {
            super(activity, info);
        }
    }

    final RelativeLayout adSlot(int type) {
        // Maps a slot type to its container: 1 is the top, 2 the middle, and any other value the
        // bottom. rl_bottom_ad is bound as a plain View and cast here.
        return type == 1 ? rl_top_ad : type == 2 ? rl_middle_ad : (RelativeLayout) rl_bottom_ad;
    }

    /**
     * An own-server ad for slot type (1 top, 2 middle, 3 bottom): its picture, title and tag; no
     * ad hides the slot.
     */
    static class AdInfoSubscriber implements Observer<PhAdResult> {
        final VideoDesActivity activity;
        final int type;

        AdInfoSubscriber(VideoDesActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // A null result, null data or data without a resource all hide the slot that
            // loadControlAds or showAd had made visible.
            AdInfo ad = result == null ? null : result.getData();
            if (ad == null || ad.getResource() == null) {
                activity.adSlot(type).setVisibility(View.GONE);
                return;
            }
            ImageView image;
            TextView title;
            ImageView tag;
            // Any type other than 1 or 2 fills the bottom slot, matching adSlot.
            if (type == 1) {
                // Storing the AdInfo is what lets onAdClick report and open this ad later.
                activity.topAdInfo = ad;
                image = activity.iv_top_ad_big;
                title = activity.tv_top_ad_title;
                tag = activity.iv_ad_tag_top;
            } else if (type == 2) {
                activity.middleAdInfo = ad;
                image = activity.iv_middle_ad_big;
                title = activity.tv_middle_ad_title;
                tag = activity.iv_ad_tag_middle;
            } else {
                activity.bottomAdInfo = ad;
                image = activity.iv_bottom_ad_big;
                title = activity.tv_bottom_ad_title;
                tag = activity.iv_ad_tag_bottom;
            }
            Glide.with(activity).load(ad.getResource().getThumb()).into(image);
            title.setText(ad.getTitle());
            tag.setVisibility(View.VISIBLE);
            activity.adSlot(type).setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            activity.adSlot(type).setVisibility(View.GONE);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * An SDK ad for a slot: a banner is already in the container, a native ad is kept for the
     * click and its picture shown; no ad hides the slot.
     */
    static class SlotAdListener implements AdManager.AdListener {
        final VideoDesActivity activity;
        final int type;

        SlotAdListener(VideoDesActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onAdView(View adView) {
            activity.adSlot(type).setVisibility(View.VISIBLE);
        }

        @Override
        public void onNativeAd(NativeADDataRef ad) {
            // Only the top slot draws the native ad's title and picture; the middle and bottom
            // slots keep the ad for clicks without filling their views here.
            if (type == 1) {
                activity.topNativeAd = ad;
                activity.tv_top_ad_title.setText(ad.getTitle());
                Glide.with(activity).load(ad.getImgUrl()).into(activity.iv_top_ad_big);
            } else if (type == 2) {
                activity.middleNativeAd = ad;
            } else {
                activity.bottomNativeAd = ad;
            }
            // Exposure is reported on the whole slot container before it is shown.
            ad.onExposured(activity.adSlot(type));
            activity.adSlot(type).setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoAd(int errorCode) {
            // errorCode is not used; any failure hides the slot.
            activity.adSlot(type).setVisibility(View.GONE);
        }
    }

    static class Top360AdListener extends SlotAdListener {
        Top360AdListener(VideoDesActivity activity) {
            super(activity, 1);
        }

        @Override
        public void on360Ad(NativeAd ad) {
            // load360Ad was given the image, container and title views to fill; this only makes
            // the top container visible.
            activity.rl_top_ad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This class and the subclasses after it, up to ThirdPartyAdListener, add nothing to
     * SlotAdListener; only Top360AdListener overrides a method.
     */
    static class TopGdtAdListener extends SlotAdListener {
        TopGdtAdListener(VideoDesActivity activity, int type) {
            super(activity, type);
        }
    }

    /**
     * Used for every slot in showAd's fourth branch, not only the middle one.
     */
    static class MiddleGdtAdListener extends SlotAdListener {
        MiddleGdtAdListener(VideoDesActivity activity, int type) {
            super(activity, type);
        }
    }

    static class CachedGdtNativeAdListener extends SlotAdListener {
        CachedGdtNativeAdListener(VideoDesActivity activity, int type) {
            super(activity, type);
        }
    }

    static class CachedThirdPartyAdListener extends SlotAdListener {
        CachedThirdPartyAdListener(VideoDesActivity activity, int type) {
            super(activity, type);
        }
    }

    static class GdtNativeAdListener extends SlotAdListener {
        GdtNativeAdListener(VideoDesActivity activity, int type) {
            super(activity, type);
        }
    }

    static class ThirdPartyAdListener extends SlotAdListener {
        ThirdPartyAdListener(VideoDesActivity activity, int type) {
            super(activity, type);
        }
    }

    /**
     * Another video's details (loadById): the episode index given is the one to show.
     */
    static class ReloadVideoSubscriber implements Observer<VideoDesResult> {
        final VideoDesActivity activity;
        final String index;

        ReloadVideoSubscriber(VideoDesActivity activity, String index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            activity.desDisposables.add(d);
        }

        @Override
        public void onNext(VideoDesResult result) {
            if (result != null && result.getCurrentVideo() != null) {
                activity.videoId = result.getCurrentVideo().getId();
                // isDigitsOnly returns true for an empty string, hence the emptiness check first.
                // An index with any non-digit keeps the current episodeIndex.
                if (!TextUtils.isEmpty(index) && TextUtils.isDigitsOnly(index)) {
                    activity.episodeIndex = Integer.parseInt(index);
                }
                // Unlike VideoDesSubscriber, this leaves the loading animation and the activity
                // icon alone, and a failure is only logged.
                activity.mLLLoading.setVisibility(View.GONE);
                activity.bindVideoDes(result);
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
     * Keeps the scroll view from taking the pop list's drags.
     */
    static class PopSelectedListener extends RecyclerView.SimpleOnItemTouchListener {
        final VideoDesActivity activity;

        PopSelectedListener(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, android.view.MotionEvent e) {
            // Called for each touch event the list sees. ViewGroup clears the disallow flag at the
            // start of each gesture, so asking on every event keeps the scroll view from
            // intercepting drags inside the pop. Returning false leaves the events to the list
            // itself.
            rv.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

    /**
     * After the pop slides out it is gone; when an episode was picked in it, that episode plays.
     */
    static class HidePopAnimatorListener extends AnimatorListenerAdapter {
        final VideoDesActivity activity;
        final boolean episodeSelected;

        HidePopAnimatorListener(VideoDesActivity activity, boolean episodeSelected) {
            this.activity = activity;
            this.episodeSelected = episodeSelected;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Hiding at the end rather than the start keeps the pop visible during its slide.
            activity.ll_selected.setVisibility(View.GONE);
            if (episodeSelected) {
                // playVideo reads episodeIndex, which the tapped holder set before the slide
                // began.
                activity.playVideo();
            }
        }
    }

    /**
     * The server dropped the video from the user's list: the local watch-list entry goes too.
     */
    static class RemoveCollectSubscriber implements Observer<ResponseBody> {
        final VideoDesActivity activity;

        RemoveCollectSubscriber(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            // Any response body counts as success; the body is not read.
            HVideoHelp.HELP.deleteSjVidoe("" + activity.videoId);
            ToastUtil.show(activity, "已移出看单");
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Puts back the in-list icon that onVideoMenu swapped away.
            activity.mVideoMenu.setImageResource(R.drawable.icon_video_seelist);
            ToastUtil.show(activity, "移出看单失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The server took the video into the user's list: it is stored in the local watch list too.
     */
    static class AddCollectSubscriber implements Observer<ResponseBody> {
        final VideoDesActivity activity;
        final SubVBean videoBean;

        AddCollectSubscriber(VideoDesActivity activity, SubVBean videoBean) {
            this.activity = activity;
            this.videoBean = videoBean;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            // Stores the SubVBean built in onVideoMenu, whose time is the moment the button was
            // tapped.
            HVideoHelp.HELP.addSjVidoe(videoBean);
            ToastUtil.show(activity, "已加入看单");
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Puts back the not-in-list icon.
            activity.mVideoMenu.setImageResource(R.drawable.homepage_icon_seelist);
            ToastUtil.show(activity, "加入看单失败");
        }

        @Override
        public void onComplete() {
        }
    }

    static class TaobaoDelayRunnable implements Runnable {
        final VideoDesActivity activity;

        TaobaoDelayRunnable(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Posted by openTaobaoUrl 200ms ahead; it clears the loading popup that
            // onActivityPicClick shows right after openTaobaoUrl returns.
            activity.dismissLoading();
        }
    }

    static class TaobaoTipsClickListener implements View.OnClickListener {
        final VideoDesActivity activity;
        final String uri;
        final TaoBaoTipsWindows windows;

        TaobaoTipsClickListener(VideoDesActivity activity, String uri, TaoBaoTipsWindows windows) {
            this.activity = activity;
            this.uri = uri;
            this.windows = windows;
        }

        @Override
        public void onClick(View v) {
            // Dismissing the window leads to its dismiss listener, which clears taobaoShowing so
            // that back works again.
            windows.dismiss();
            activity.launchTaobaoUri(uri);
        }
    }

    /**
     * The brief's arrow turns with the introduction; the open introduction is scrolled into view.
     */
    static class ExpandArrowListener implements Animation.AnimationListener {
        final VideoDesActivity activity;

        ExpandArrowListener(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Asks the scroll view to bring the opened introduction into view once the arrow has
            // turned.
            activity.scrollView.requestChildFocus(activity.mRlIntroduce, activity.mRlIntroduce);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    static class CollapseArrowListener implements Animation.AnimationListener {
        final VideoDesActivity activity;

        CollapseArrowListener(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The episodes with their URLs: they go to the download page to pick from.
     */
    static class DownloadInfoSubscriber implements Observer<VPlayResult> {
        final VideoDesActivity activity;

        DownloadInfoSubscriber(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(VPlayResult result) {
            // The loading popup from clickDownload is dismissed on both success and error.
            activity.dismissLoading();
            if (result == null || result.getMoves() == null || result.getMoves().isEmpty()) {
                ToastUtil.show(activity, "暂无可下载的剧集");
                return;
            }
            VideoInfo video = activity.currentVideo;
            // Type and title are passed as null when no description has been bound.
            VideoCacheActivity.start(activity, "" + activity.videoId, result,
                    video == null ? null : video.getType(), video == null ? null : video.getTitle());
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            activity.dismissLoading();
            ToastUtil.show(activity, "获取剧集信息失败");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The episode's play info: the native player when it has a URL, else the H5 player page.
     */
    static class PlaySubscriber implements Observer<MovieResult> {
        final VideoDesActivity activity;

        PlaySubscriber(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(MovieResult result) {
            activity.dismissLoading();
            // A null result, or one without a playable URL, opens WebPlayActivity for the same id
            // and episode; only a failed request ends with a toast.
            if (result == null || !activity.playMovieResult(result, false)) {
                activity.openNativePlayer("" + activity.videoId, "" + activity.episodeIndex);
            }
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            activity.dismissLoading();
            ToastUtil.show(activity, "解析失败，请稍后重试");
        }

        @Override
        public void onComplete() {
        }
    }

    static class AdAppRefreshRunnable implements Runnable {
        final VideoDesActivity activity;

        AdAppRefreshRunnable(VideoDesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs 600ms after onActivityResult receives requestCode 12031 with result 171, and
            // resets both app views.
            activity.mAdAppView1.reset();
            activity.mAdAppView2.reset();
        }
    }
}
