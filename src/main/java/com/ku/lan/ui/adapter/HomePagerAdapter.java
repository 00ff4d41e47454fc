/*
 * Binds the home page's list of BoxInfo rows, picking a layout by item type: an image carousel,
 * three-column and two-column video grids with paging and jump buttons, a five-column tool grid, a
 * row of depot shortcut labels, a single "more" button row and a large ad slot. Grid rows build
 * fresh inner adapters and click handlers on every bind, so state that must survive a rebind, such
 * as the page a grid shows, is kept on the BoxInfo itself. Ad pages in the carousel first show a
 * generic picture, which is then replaced asynchronously by an image from AdsApi or a com.qq.e
 * native ad; clicks and exposures are reported back to the ad source. Navigation leaves through
 * Intents to other activities, or through EventBus HomeDataCurrentEvent posts that select a home
 * tab. The owner's ViewCallback receives the carousel and the views of the ad loaded by id360.
 */
package com.ku.lan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ak.android.engine.nav.NativeAd;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.movie.AdsApi;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.ToolBean;
import com.ku.lan.bean.depot.DKey;
import com.ku.lan.bean.event.HomeDataCurrentEvent;
import com.ku.lan.db.bean.BoxInfo;
import com.ku.lan.db.bean.ButtonInfo;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.db.bean.VideoInfo;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.manager.AdManager;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.ManMovieActivity;
import com.ku.lan.ui.SortActivity;
import com.ku.lan.ui.SubjectActivity;
import com.ku.lan.ui.SubjectDetailActivity;
import com.ku.lan.ui.TVActivity;
import com.ku.lan.ui.VideoDepotActivity;
import com.ku.lan.ui.VideoDesActivity;
import com.ku.lan.ui.VipActivity;
import com.ku.lan.ui.WebActivity;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.StringUtils;
import com.ku.lan.widget.YJPercentRelativeLayout;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter over BoxInfo; the view type of each row comes from the BoxInfo and selects
 * both the layout registered in the constructor and the branch taken in convert.
 */
public class HomePagerAdapter extends BaseMultiItemQuickAdapter<BoxInfo, BaseViewHolder> {

    /**
     * Number of videos a grid row shows per page, min(show_num, videos.size()). It is one field
     * shared by all grid rows, so it is recomputed on every bind and again inside each refresh
     * click before being used for slicing.
     */
    private int visibleCount;

    /**
     * Scratch value for the next page index computed in a refresh click; the lasting page number
     * is stored with BoxInfo.setPager.
     */
    private int pageIndex;

    /**
     * Created once in the constructor and used to request carousel ads (requestAdInfo) and to
     * report clicks on them; both uses are skipped when it is null.
     */
    AdsApi adService;

    private String title;

    private String buttonText;

    /**
     * Selects where the "more" row (type 7) leads: "home_card" opens SubjectActivity,
     * "normal_card" opens VideoDepotActivity, and any other value or an empty string makes the
     * click do nothing.
     */
    private String cardType;

    /**
     * Card id of the whole page; sent as "cid" by the "more" row and by depot shortcut labels of
     * type "jump_depot", which ignore the label's own cid.
     */
    private int cid;

    /**
     * If it contains "vip", grid and ad rows swap their title badge for the VIP note drawable.
     */
    private String tag;

    /**
     * Hooks for the owning screen: onBannerReady gets each carousel as it is bound, and
     * onNativeAdReady followed by onViewReady get an ad loaded by id360 together with the picture
     * view it was drawn into.
     */
    public interface ViewCallback {
        void onViewReady(View view);

        void onNativeAdReady(NativeAd nativeAd);

        void onBannerReady(Banner banner);
    }

    /**
     * Read in convert for type 1 rows without a null check, so setCallback has to be called before
     * any carousel row is bound; BigAd360Listener does check it for null.
     */
    ViewCallback callback;

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts with no data (super(null)); rows arrive later through the base adapter's data
     * setters. The five strings and the id are kept for the navigation built in convert.
     */
    public HomePagerAdapter(String title, String buttonText, String cardType, int cid, String tag) {
        super(null);
        // Types 2 and 3 share one layout and differ only in the inner grid and adapter chosen in
        // convert. A view type without a registered layout, such as 5, is left to the base adapter
        // and falls to the empty default branch.
        addItemType(1, R.layout.fg_rec_item_banner);
        addItemType(2, R.layout.fg_homepage_item_vertical_video);
        addItemType(3, R.layout.fg_homepage_item_vertical_video);
        addItemType(4, R.layout.item_main_big_ad);
        addItemType(6, R.layout.fg_rec_item_tool_test);
        addItemType(7, R.layout.fg_rec_item_more_test);
        addItemType(8, R.layout.fg_rec_item_depot_tool);

        adService = ServiceFactory.create(AdsApi.class);
        this.title = title;
        this.buttonText = buttonText;
        this.cardType = cardType;
        this.cid = cid;
        this.tag = tag;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given entity.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final BoxInfo item) {

        // Read up front so the click lambdas below capture the values of this bind; botton_right
        // is only read for its title, and only when botton_left has one.
        final ButtonInfo botton_left = item.botton_left;
        final ButtonInfo botton_right = item.botton_right;
        final ButtonInfo botton_center = item.botton_center;
        final List<VideoInfo> videos = item.getVideos();
        // Each case rebinds a recycled holder from scratch, so every listener set here replaces
        // the one from the holder's previous row.
        switch (helper.getItemViewType()) {
            case 1:
                final Banner banner = (Banner) helper.getView(R.id.fg_rec_advert_item_banner);
                // Handed over before images and listeners are set, so the owner gets the carousel
                // even when the row has no videos.
                callback.onBannerReady(banner);
                final List<String> images = new ArrayList<>();
                final List<String> titles = new ArrayList<>();
                // images and titles stay index-aligned with videos: entry i of each comes from
                // videos.get(i), and the click and image-loading code relies on that.
                if (videos != null) {
                    for (VideoInfo videoInfo : videos) {
                        String pic = videoInfo.getPic();
                        images.add(pic);
                        String title = videoInfo.getTitle();
                        titles.add(title);
                    }
                }
                banner.setBannerStyle(5);
                banner.setImages(images);
                banner.setDefaultPicResId(R.drawable.pic_default_long);
                // An offscreen limit one above the page count keeps every page alive while the
                // carousel cycles, so ad pictures swapped in asynchronously are not lost by pages
                // being destroyed and rebuilt.
                banner.setOffscreenPageLimit(images.size() + 1);
                banner.setBannerTitles(titles);
                //设置图片点击事件
                banner.setOnBannerListener((view, position) -> {

                    // The position is used directly as an index into videos, which matches images
                    // because both lists were built in the same order.
                    final VideoInfo videoInfo = videos.get(position);
                    final String type = videoInfo.getType();
                    if (!TextUtils.isEmpty(type) && "ads".equals(type)) {
                        // Ads from sources 0 and 1 report the click to AdsApi and then open their
                        // URL, but only when a non-empty adsUrl is present; without one the tap
                        // does nothing.
                        if (videoInfo.getFrom() == 0 || videoInfo.getFrom() == 1) {
                            String adsUrl = videoInfo.getAdsUrl();
                            if (!StringUtils.isEmpty(adsUrl)) {
                                String adsGp = videoInfo.getAdsGp();
                                int adsImgId = videoInfo.getAdsImgId();

                                if (adService != null) {
                                    adService.reportAdClick(adsGp, adsImgId, videoInfo.getFrom());
                                }

                                AppUtils.openAdUrl(adsUrl, videoInfo.getDownloadUrl());
                            }
                        } else if (videoInfo.getFrom() == 3) {

                            // Source 3 ads open their adsImgUrl in the in-app WebActivity.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", videoInfo.getAdsImgUrl());
                            mContext.startActivity(intent);
                        } else {
                            // Any other source counts as a com.qq.e ad; the click only goes
                            // through once GdtNativeAdListener has stored the loaded ad on this
                            // VideoInfo, and before that the tap is ignored.
                            if (videoInfo.getNativeADDataRef() != null) {
                                videoInfo.getNativeADDataRef().onClicked(view);
                            }
                        }
                        return;
                    } else {
                        // Non-ad pages open the video detail screen with the id and episode index
                        // turned into strings.
                        VideoInfo video = videos.get(position);

                        if (video != null) {
                            openVideoDetail(mContext, "" + video.getId(), "" + video.getIndex());
                        }
                    }
                });

                //轮播切换
                banner.setOnPageChangeListener(new BannerPageChangeListener(this, videos, helper));

                // Called by the carousel for each page's picture; it finds the page's VideoInfo
                // from the picture path and, for ads, starts an async load that later overwrites
                // the same ImageView.
                banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // indexOf returns the first match, so if two videos share one picture URL,
                        // both pages resolve to the first of them. A path missing from images
                        // gives -1, and get(-1) throws.
                        int index = images.indexOf(path);
                        final VideoInfo videoInfo = videos.get(index);

                        final String type = videoInfo.getType();
                        // Ad pages first get the generic ad picture, so something is shown while
                        // the real ad image loads.
                        if (!TextUtils.isEmpty(type) && "ads".equals(type)) {
                            Glide.with(context).load(R.drawable.ic_ads_banner).into(imageView);
                            // For sources 0 and 1 a request is only made when pid is positive;
                            // with pid 0 or less the generic picture stays in place.
                            if ((videoInfo.getFrom() == 0 || videoInfo.getFrom() == 1)
                                    && videoInfo.getPid() > 0) {

                                requestAdInfo(String.valueOf(videoInfo.getPid()), videoInfo.getFrom(),
                                        new BannerAdObserver(this, index, context, imageView));
                            } else if (videoInfo.getFrom() == 3) {
                                showBaiduAd(videoInfo, imageView, index);
                            } else {
                                // Passes the titles list itself, so a loaded ad can overwrite the
                                // title of its page in the list the carousel was given.
                                loadGdtAd(mContext, videoInfo, imageView, index, titles);
                            }
                        } else {
                            // Non-ad pages load their picture URL directly, cropped to fill the
                            // view.
                            Glide.with(context).load(path).centerCrop().into(imageView);
                        }
                    }

                    @Override
                    public ImageView createImageView(final Context context) {

                        ImageView imageView = new ImageView(context);
                        return imageView;
                    }
                });
                // Started once the image loader is set, so the first bind already shows the pictures.
                banner.start();

                break;
            // Three-column grid of vertical cards showing one page of the row's videos, with
            // optional enter and refresh buttons in the header.
            case 2: {
                int info_visibility = 0;
                // The header with the row title is hidden when the title is empty; the visibility
                // is only written when it differs from the current one.
                info_visibility = TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE;
                final List<VideoInfo> list = new ArrayList<>();
                final VideoVerticalAdapter adapter = new VideoVerticalAdapter();
                if (!TextUtils.isEmpty(tag) && tag.contains("vip")) {
                    helper.setImageResource(R.id.title_note, R.drawable.ic_vip_note);
                }
                // With BaseViewHolder.setGone, false means View.GONE, so the info layout is always
                // hidden here.
                helper.setGone(R.id.fg_rec_tab_info_lyt, false);
                if (helper.getView(R.id.fg_item_tab_layout).getVisibility() != info_visibility) {
                    helper.getView(R.id.fg_item_tab_layout).setVisibility(info_visibility);
                }
                if (info_visibility != View.GONE) {
                    helper.setText(R.id.fg_rec_tab_title, item.getTitle());
                }
                // Enter and refresh both depend on botton_left having a title. If it does not, a
                // centre button with a title reuses the enter slot alone and is widened to the
                // full row.
                int visibility = botton_left == null || TextUtils.isEmpty(botton_left.getTitle()) ? View.GONE : View.VISIBLE;
                helper.getView(R.id.fg_item_refresh_lyt).setVisibility(visibility);
                helper.getView(R.id.fg_item_enter_lyt).setVisibility(visibility);
                if (visibility != View.GONE) {
                    helper.setText(R.id.fg_rec_enter_btn, botton_left.getTitle());
                    helper.setText(R.id.fg_rec_refresh_btn, botton_right.getTitle());
                } else if ((botton_center != null) && (!TextUtils.isEmpty(botton_center.getTitle()))) {
                    helper.getView(R.id.fg_item_enter_lyt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.fg_rec_enter_btn, botton_center.getTitle());
                    // widthPercent 1 makes the enter slot span the whole row when the parent is a
                    // YJPercentRelativeLayout; setLayoutParams is called again so the change is
                    // laid out.
                    ViewGroup.LayoutParams params = helper.getView(R.id.fg_item_enter_lyt).getLayoutParams();
                    if (params instanceof YJPercentRelativeLayout.LayoutParams) {
                        ((YJPercentRelativeLayout.LayoutParams) params).getPercentLayoutInfo().widthPercent = 1f;
                    }
                    helper.getView(R.id.fg_item_enter_lyt).setLayoutParams(params);
                }
                final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_video_data);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                // Page slice: page p shows videos[p*visibleCount ..
                // p*visibleCount+visibleCount-1], cut at the end of the list. Example: show_num 6,
                // 20 videos, pager 2 gives indices 12 to 17; show_num 6 with 4 videos gives
                // visibleCount 4 and indices 0 to 3.
                visibleCount = Math.min(item.getShow_num(), videos.size());
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                }
                for (int i = 0; i < visibleCount; i++) {
                    if ((item.getPager() * visibleCount + i) < videos.size()) {
                        list.add(videos.get(item.getPager() * visibleCount + i));
                    }
                }
                adapter.setNewData(list);
                // Reads the inner adapter's current data at click time, so after a refresh a tap
                // opens the video shown on the new page.
                adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
                    List<VideoInfo> data = baseQuickAdapter.getData();
                    if (data != null) {
                        openVideoDetail(mContext, "" + data.get(position).getId(), "" + data.get(position).getIndex());
                    }
                });
                // botton_left wins over botton_center whenever it is non-null, even if only the
                // centre button was shown. The chosen button's type is switched on directly, and
                // unknown types do nothing.
                helper.setOnClickListener(R.id.fg_item_enter_lyt, view1 -> {
                    MobclickAgent.onEvent(mContext, "item_enter");
                    if (botton_left != null) {
                        String search = botton_left.getType();
                        switch (search) {
                            case "jump_card":

                                // "jump_card" on the left button looks up the stored cards and
                                // posts the tab index of each card whose cid equals jump_cid; if
                                // no card matches, nothing is posted.
                                List<CardInfo> cards = CardHelp.HELP.loadAll();
                                if (cards.size() > 0) {
                                    for (CardInfo cardInfo : cards) {
                                        if ((cardInfo.getCid()) == (botton_left.getJump_cid())) {
                                            EventBus.getDefault()
                                                    .post(new HomeDataCurrentEvent(cardInfo.getTabindex()));

                                        }
                                    }
                                }
                                break;
                            case "jump_url":

                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", botton_left.getJump_url());
                                mContext.startActivity(intent);
                                break;
                        }
                    } else if (botton_center != null) {
                        // The centre button's "jump_card" posts jump_cid itself as the tab index,
                        // unlike the left button, which maps a cid to a tab index.
                        String type = botton_center.getType();
                        int jump_cid = botton_center.getJump_cid();

                        MobclickAgent.onEvent(mContext, "item_center");
                        switch (type) {
                            case "jump_card":

                                if (jump_cid >= 0) {
                                    EventBus.getDefault()
                                            .post(new HomeDataCurrentEvent(botton_center.getJump_cid()));
                                }
                                break;
                            case "jump_url":
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", botton_center.getJump_url());
                                mContext.startActivity(intent);
                                break;
                            // Opens the depot filtered by the button's dKey; without a dKey the
                            // genre, area and time extras are simply not set.
                            case "jump_depot":
                                Intent depotIntent = new Intent(mContext, VideoDepotActivity.class);
                                depotIntent.putExtra("cid", botton_center.getJump_cid());
                                depotIntent.putExtra("title", title);
                                DKey dKey = botton_center.getdKey();
                                if (dKey != null) {
                                    depotIntent.putExtra("genres_key", dKey.getGenres());
                                    depotIntent.putExtra("area_key", dKey.getArea());
                                    depotIntent.putExtra("time_key", dKey.getTime());
                                }
                                mContext.startActivity(depotIntent);
                                break;
                            case "jump_subject":
                                Intent subIntent = new Intent(mContext, SubjectDetailActivity.class);
                                if (jump_cid >= 0) {
                                    subIntent.putExtra("cid", String.valueOf(jump_cid));
                                    mContext.startActivity(subIntent);
                                }
                                break;
                        }
                    }
                });
                // Refresh moves to the next page, plays the rotate animation, and stores the page
                // on the BoxInfo so a later rebind shows the same page.
                helper.setOnClickListener(R.id.fg_item_refresh_lyt, view1 -> {
                    MobclickAgent.onEvent(mContext, "item_refresh");
                    helper.getView(R.id.fg_item_refresh_img).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_refresh));
                    // Rows with fewer videos than show_num have a single page, so refresh only
                    // animates. Example: show_num 6 and 20 videos cycle through pages 0, 1, 2 and
                    // then back to 0, because page 3 would need 24 videos.
                    if (videos.size() >= item.getShow_num()) {
                        pageIndex = item.getPager() + 1;
                        // wrap back to the first page once the next page would run past the end
                        if ((pageIndex + 1) * item.getShow_num() > videos.size()) {
                            pageIndex = 0;
                        }
                        item.setPager(pageIndex);
                        adapter.getData().clear();
                        // Recomputed here because visibleCount is shared and may have been
                        // overwritten by binding another row since this one was bound.
                        visibleCount = Math.min(item.getShow_num(), videos.size());
                        for (int i = 0; i < visibleCount; i++) {
                            if ((item.getPager() * visibleCount + i) < videos.size()) {
                                list.add(videos.get(item.getPager() * visibleCount + i));
                            }
                        }
                        adapter.setNewData(list);
                    }
                });
                break;
            }
            // Same header, buttons and paging as type 2, but with a two-column grid of horizontal
            // cards. The left button adds "jump_col", and its "jump_card" only looks up cards when
            // jump_cid is zero or more.
            case 3: {
                int info_visibility = 0;
                info_visibility = TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE;
                final List<VideoInfo> list = new ArrayList<>();
                if (!TextUtils.isEmpty(tag) && tag.contains("vip")) {
                    helper.setImageResource(R.id.title_note, R.drawable.ic_vip_note);
                }
                helper.setGone(R.id.fg_rec_tab_info_lyt, false);
                if (helper.getView(R.id.fg_item_tab_layout).getVisibility() != info_visibility) {
                    helper.getView(R.id.fg_item_tab_layout).setVisibility(info_visibility);
                }
                if (info_visibility != View.GONE) {
                    helper.setText(R.id.fg_rec_tab_title, item.getTitle());
                }
                int visibility = botton_left == null || TextUtils.isEmpty(botton_left.getTitle()) ? View.GONE : View.VISIBLE;
                helper.getView(R.id.fg_item_enter_lyt).setVisibility(visibility);
                helper.getView(R.id.fg_item_refresh_lyt).setVisibility(visibility);
                if (visibility != View.GONE) {
                    helper.setText(R.id.fg_rec_enter_btn, botton_left.getTitle());
                    helper.setText(R.id.fg_rec_refresh_btn, botton_right.getTitle());
                } else if ((botton_center != null) && (!TextUtils.isEmpty(botton_center.getTitle()))) {
                    helper.getView(R.id.fg_item_enter_lyt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.fg_rec_enter_btn, botton_center.getTitle());
                    ViewGroup.LayoutParams params = helper.getView(R.id.fg_item_enter_lyt).getLayoutParams();
                    if (params instanceof YJPercentRelativeLayout.LayoutParams) {
                        ((YJPercentRelativeLayout.LayoutParams) params).getPercentLayoutInfo().widthPercent = 1f;
                    }
                    helper.getView(R.id.fg_item_enter_lyt).setLayoutParams(params);
                }
                final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_video_data);
                final VideoHorizontalAdapter adapter = new VideoHorizontalAdapter();
                // Two columns here, against three for type 2.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                visibleCount = Math.min(item.getShow_num(), videos.size());
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                }
                for (int i = 0; i < visibleCount; i++) {
                    if ((item.getPager() * visibleCount + i) < videos.size()) {
                        list.add(videos.get(item.getPager() * visibleCount + i));
                    }
                }
                adapter.setNewData(list);
                adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
                    List<VideoInfo> data = baseQuickAdapter.getData();
                    if (data != null) {
                        openVideoDetail(mContext, "" + data.get(position).getId(), "" + data.get(position).getIndex());
                    }
                });
                // Same priority as type 2: botton_left first, and botton_center only when the left
                // button is null.
                helper.setOnClickListener(R.id.fg_item_enter_lyt, view1 -> {
                    MobclickAgent.onEvent(mContext, "item_enter");
                    if (botton_left != null) {
                        String search = botton_left.getType();
                        int jump_cid = botton_left.getJump_cid();
                        switch (search) {
                            case "jump_card":
                                if (jump_cid >= 0) {
                                    List<CardInfo> cards = CardHelp.HELP.loadAll();
                                    if (cards.size() > 0) {
                                        for (CardInfo cardInfo : cards) {
                                            if ((cardInfo.getCid()) == (botton_left.getJump_cid())) {
                                                EventBus.getDefault()
                                                        .post(new HomeDataCurrentEvent(cardInfo.getTabindex()));
                                            }
                                        }
                                    }
                                }
                                break;
                            case "jump_url":
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", botton_left.getJump_url());
                                mContext.startActivity(intent);
                                break;
                            // Opens ManMovieActivity for the button's column with its title; an
                            // empty column value makes the tap do nothing.
                            case "jump_col":
                                if (!TextUtils.isEmpty(botton_left.getJump_col())) {
                                    Intent colIntent = new Intent(mContext, ManMovieActivity.class);
                                    colIntent.putExtra("col", botton_left.getJump_col());
                                    colIntent.putExtra("title", botton_left.getTitle());
                                    mContext.startActivity(colIntent);
                                }
                                break;
                        }
                    } else if (botton_center != null) {
                        String type = botton_center.getType();
                        int jump_cid = botton_center.getJump_cid();

                        MobclickAgent.onEvent(mContext, "item_center");
                        switch (type) {
                            // Here the centre "jump_card" posts jump_cid with no check for
                            // negative values, unlike type 2.
                            case "jump_card":
                                EventBus.getDefault()
                                        .post(new HomeDataCurrentEvent(botton_center.getJump_cid()));
                                break;
                            case "jump_url":
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", botton_center.getJump_url());
                                mContext.startActivity(intent);
                                break;
                            case "jump_depot":
                                Intent depotIntent = new Intent(mContext, VideoDepotActivity.class);
                                depotIntent.putExtra("cid", botton_center.getJump_cid());
                                depotIntent.putExtra("title", title);
                                DKey dKey = botton_center.getdKey();
                                if (dKey != null) {
                                    depotIntent.putExtra("genres_key", dKey.getGenres());
                                    depotIntent.putExtra("area_key", dKey.getArea());
                                    depotIntent.putExtra("time_key", dKey.getTime());
                                }
                                mContext.startActivity(depotIntent);
                                break;
                            case "jump_subject":
                                Intent subIntent = new Intent(mContext, SubjectDetailActivity.class);
                                if (jump_cid >= 0) {
                                    subIntent.putExtra("cid", String.valueOf(jump_cid));
                                    mContext.startActivity(subIntent);
                                }
                                break;
                        }
                    }
                });
                // Same paging as the type 2 refresh, applied to the horizontal adapter.
                helper.setOnClickListener(R.id.fg_item_refresh_lyt, view1 -> {
                    MobclickAgent.onEvent(mContext, "item_refresh");
                    helper.getView(R.id.fg_item_refresh_img).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_refresh));
                    if (videos.size() >= item.getShow_num()) {
                        pageIndex = item.getPager() + 1;
                        // wrap back to the first page once the next page would run past the end
                        if ((pageIndex + 1) * item.getShow_num() > videos.size()) {
                            pageIndex = 0;
                        }
                        item.setPager(pageIndex);
                        adapter.getData().clear();
                        visibleCount = Math.min(item.getShow_num(), videos.size());
                        for (int i = 0; i < visibleCount; i++) {
                            if ((item.getPager() * visibleCount + i) < videos.size()) {
                                list.add(videos.get(item.getPager() * visibleCount + i));
                            }
                        }
                        adapter.setNewData(list);
                    }
                });
                break;
            }
            // Depot shortcut row: fills the TextViews already present in fg_depot_tool_layout with
            // tool names and jump actions.
            case 8:
                if (item != null && item.getTools() != null) {
                    List<ToolBean> toolBeans = item.getTools();
                    // Only min(tools, children) labels are filled; extra children keep their
                    // layout-defined state, and extra tools are not shown.
                    int childCount = ((LinearLayout) helper.getView(R.id.fg_depot_tool_layout)).getChildCount();
                    for (int i = 0; i < Math.min(toolBeans.size(), childCount); i++) {
                        final ToolBean bean = toolBeans.get(i);
                        final ToolBean tool = bean;
                        // Each child at index i is assumed to be a TextView and is made visible,
                        // since a recycled holder may come from a row that hid it.
                        TextView textView = (TextView) ((LinearLayout) helper.getView(R.id.fg_depot_tool_layout)).getChildAt(i);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(tool.getName());
                        textView.setOnClickListener(v -> {

                            // ClickUtils.isFastClick filters repeated taps on the same view, so a
                            // double tap opens only one screen.
                            if (!ClickUtils.isFastClick(v)) {
                                MobclickAgent.onEvent(mContext, "sub_tab");
                                DKey toolKey = tool.getdKey();
                                String gId = toolKey == null ? null : toolKey.getGenres();
                                String area = toolKey == null ? null : toolKey.getArea();
                                String time = toolKey == null ? null : toolKey.getTime();
                                String url = tool.getUrl();
                                String type = tool.getType();
                                String cid = tool.getCid();
                                if (type != null) {
                                    switch (type) {
                                        case "jump_depot":
                                            Intent intent = new Intent(mContext, VideoDepotActivity.class);
                                            // Uses the adapter's page cid, not tool.getCid(),
                                            // together with the tool's dKey filters; missing
                                            // filters are sent as null extras.
                                            intent.putExtra("cid", HomePagerAdapter.this.cid);
                                            intent.putExtra("title", title);
                                            if (gId == null) {
                                                gId = null;
                                            }
                                            intent.putExtra("genres_key", gId);
                                            if (area == null) {
                                                area = null;
                                            }
                                            intent.putExtra("area_key", area);
                                            if (time == null) {
                                                time = null;
                                            }
                                            intent.putExtra("time_key", time);
                                            mContext.startActivity(intent);
                                            break;
                                        case "jump_web":
                                            Intent wIntent = new Intent(mContext, WebActivity.class);
                                            wIntent.putExtra("url", url);
                                            mContext.startActivity(wIntent);
                                            break;
                                        case "jump_subject":
                                            Intent subIntent = new Intent(mContext, SubjectDetailActivity.class);

                                            if (cid != null) {
                                                subIntent.putExtra("cid", cid);
                                                mContext.startActivity(subIntent);
                                            }
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            // Five-column tool grid; each tool's type decides between switching a home tab, a
            // fixed navigation target, or a column screen.
            case 6:
                RecyclerView recyclerView1 = (RecyclerView) helper.getView(R.id.rv_tools);
                recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
                ToolsAdapter adapter6 = new ToolsAdapter();
                recyclerView1.setAdapter(adapter6);
                adapter6.setNewData(item.tools);
                adapter6.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
                    List<ToolBean> data = baseQuickAdapter.getData();

                    Intent intent = null;
                    String type = data.get(position).getType();
                    // Types other than the three below do nothing.
                    switch (type) {
                        case "jump_cid":
                            String cid = data.get(position).getCid();
                            // An empty cid falls back to 1, so "" posts tab 1 and "7" posts 7; a
                            // non-numeric cid makes parseInt throw.
                            int guide_cid = Integer.parseInt("".equals(cid) ? "1" : data.get(position).getCid());
                            EventBus.getDefault().post(new HomeDataCurrentEvent(guide_cid));
                            break;
                        case "jump_nav":
                            //导航按钮
                            String nav = data.get(position).getNav();
                            // Cases "2" and "4" cast the context to MainActivity, so this row may
                            // only be bound from that activity. They act on the activity directly
                            // and leave intent null, so nothing is started.
                            switch (nav) {
                                case "1":
                                    //专题
                                    intent = new Intent(mContext, SubjectActivity.class);
                                    break;
                                case "2":
                                    intent = null;
                                    ((MainActivity) mContext).selectTab(2);
                                    break;
                                case "3":
                                    //分类
                                    intent = new Intent(mContext, SortActivity.class);
                                    break;
                                // Resets the stored load count to 0 before asking MainActivity to
                                // load new suggestions.
                                case "4":
                                    //换一批
                                    AppContext.putInt("sp_key_guess_you_like_load_sum", 0);

                                    intent = null;
                                    ((MainActivity) mContext).loadGuessYouLike();
                                    break;
                                case "5":
                                    //VIP
                                    intent = new Intent(mContext, VipActivity.class);
                                    break;
                                case "6":
                                    intent = new Intent(mContext, TVActivity.class);
                                    break;
                            }
                            if (intent != null) {
                                mContext.startActivity(intent);
                            }
                            break;
                        case "jump_col":
                            intent = new Intent(mContext, ManMovieActivity.class);
                            intent.putExtra("col", data.get(position).getCol());
                            intent.putExtra("title", data.get(position).getTitle());
                            mContext.startActivity(intent);
                            break;
                    }
                });
                break;
            // "More" row: shows buttonText in the enter slot and hides the refresh slot; the
            // target depends only on the adapter-wide cardType.
            case 7:
                helper.setText(R.id.fg_rec_enter_btn, buttonText);
                helper.setGone(R.id.fg_item_refresh_lyt, false);
                helper.setOnClickListener(R.id.fg_item_enter_lyt, v -> {
                    if (!TextUtils.isEmpty(cardType)) {
                        Intent intent;
                        switch (cardType) {
                            case "home_card":
                                intent = new Intent(mContext, SubjectActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case "normal_card":
                                intent = new Intent(mContext, VideoDepotActivity.class);
                                intent.putExtra("cid", cid);
                                intent.putExtra("title", title);
                                // Opens the depot for the page cid with fixed filter values
                                // meaning every genre, area and time.
                                intent.putExtra("genres_key", "0");
                                intent.putExtra("area_key", "全部");
                                intent.putExtra("time_key", "全部");
                                mContext.startActivity(intent);
                                break;
                        }
                    }

                });
                break;
            // Large ad slot; the VIP badge is set first, and the ad itself is loaded by bindAdItem
            // according to item.getFrom().
            case 4:

                if (!TextUtils.isEmpty(tag) && tag.contains("vip")) {
                    helper.setImageResource(R.id.title_note, R.drawable.ic_vip_note);
                }
                bindAdItem(helper, item, mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Every video tap goes through here; id and index are sent as string extras "id" and "index".
     */
    private void openVideoDetail(Context context, String videoId, String videoIndex) {
        Intent intent = new Intent(context, VideoDesActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("index", videoIndex);
        context.startActivity(intent);
    }

    /**
     * Runs the network call on the IO scheduler and delivers the result on the main thread,
     * because the observer writes into an ImageView. Nothing is requested when adService is null.
     */
    private void requestAdInfo(final String pid, final int adsFrom, final Observer<PhAdResult> subscriber) {

        if (adService != null) {
            adService.requestAd(pid, adsFrom)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(subscriber);

        }
    }

    public void showBaiduAd(VideoInfo info,
                            ImageView bannerView, int position) {

        if (info != null) {
            if (!StringUtils.isEmpty(info.getBaiduId())) {

            }
        }
    }

    /**
     * Asks the com.qq.e NativeAD for one ad; a null videoInfo returns before any request.
     */
    public void loadGdtAd(Context context, VideoInfo videoInfo, ImageView imageView, int position, List<String> titles) {
        if (videoInfo == null) {
            return;
        }
        String gdtId = videoInfo.getGdtId();
        // An empty gdtId falls back to a fixed position id.
        String pid = StringUtils.isEmpty(gdtId) ? "YOUR_GDT_POS_ID" : gdtId;
        NativeAD nativeAD = new NativeAD(context, "YOUR_GDT_APP_ID", pid,
                new GdtNativeAdListener(this, videoInfo, context, imageView, titles, position));
        nativeAD.loadAD(1);
    }

    // from 5 and the default branch load by GDT id, from 6 loads by 360 id
    private void bindAdItem(final BaseViewHolder helper, final BoxInfo item, final Context context) {

        // A new AdManager is made on each bind; the listeners passed to it keep a reference to
        // this adapter.
        AdManager adManager = new AdManager();
        if (item.getFrom() == 5) {
            helper.setVisible(R.id.iv_ad_big, true);
            String adsImgUrl = item.getGdtId();
            String codeId = StringUtils.isEmpty(adsImgUrl) ? "YOUR_GDT_POS_ID" : adsImgUrl;
            // A recycled holder can still hold the previous row's ad view, so it is removed before
            // loading, otherwise ad views would pile up in the container.
            if (((RelativeLayout) helper.getView(R.id.native_outer_view)).getChildCount() > 0) {
                ((RelativeLayout) helper.getView(R.id.native_outer_view)).removeAllViews();
            }
            // Casts the context to Activity, so this row has to be bound with an Activity context.
            adManager.loadGdtNativeAd((Activity) context, 1, codeId, (RelativeLayout) helper.getView(R.id.native_outer_view),
                    new GdtBigAdListener(this));
        } else if (item.getFrom() == 6) {
            // The id360 path shows the 360 picture view and hides the big GDT image; when id360 is
            // empty it changes neither view and loads nothing.
            String adsImgUrl = item.getId360();
            if (!StringUtils.isEmpty(adsImgUrl)) {
                helper.setVisible(R.id.iv_ad_360_pic, true);
                helper.setVisible(R.id.iv_ad_big, false);
                adManager.load360Ad((Activity) context, adsImgUrl, (ImageView) helper.getView(R.id.iv_ad_360_pic),
                        (ViewGroup) helper.getView(R.id.native_outer_view), (TextView) helper.getView(R.id.tv_ad_title),
                        new BigAd360Listener(this, helper));
            }
        } else {
            helper.setVisible(R.id.iv_ad_big, true);
            String adsImgUrl = item.getGdtId();
            String codeId = StringUtils.isEmpty(adsImgUrl) ? "YOUR_GDT_POS_ID" : adsImgUrl;
            if (((RelativeLayout) helper.getView(R.id.native_outer_view)).getChildCount() > 0) {
                ((RelativeLayout) helper.getView(R.id.native_outer_view)).removeAllViews();
            }
            // Same clearing and default id as source 5, but it uses AdManager.loadNativeAd, which
            // needs no Activity.
            adManager.loadNativeAd(codeId, 1, (RelativeLayout) helper.getView(R.id.native_outer_view),
                    new NativeBigAdListener(this));
        }
    }

    /**
     * 轮播切换：广告页显示广告角标，第三方广告页上报曝光
     */
    static class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Holds the adapter, the row's video list and the carousel holder for the life of the
         * carousel.
         */
        private final HomePagerAdapter adapter;
        private final List<VideoInfo> videos;
        private final BaseViewHolder helper;

        BannerPageChangeListener(HomePagerAdapter adapter, List<VideoInfo> videos, BaseViewHolder helper) {
            this.adapter = adapter;
            this.videos = videos;
            this.helper = helper;
        }

        @Override
        public void onPageSelected(int position) {
            // Guards the index because the listener can outlive the list contents; positions out
            // of range are ignored.
            if (videos == null || position < 0 || position >= videos.size()) {
                return;
            }
            VideoInfo videoInfo = videos.get(position);
            boolean isAd = videoInfo != null && "ads".equals(videoInfo.getType());
            // The ad tag is shown only while an ad page is selected; setGone with false hides it
            // on every other page.
            helper.setGone(R.id.iv_ad_tag, isAd);
            // Exposure is reported each time an ad page is selected, but only after its com.qq.e
            // ad has loaded; sources 0, 1 and 3 never store one, so they report nothing here.
            if (isAd && videoInfo.getNativeADDataRef() != null) {
                videoInfo.getNativeADDataRef().onExposured(helper.itemView);
            }
        }
    }

    /**
     * 自家广告（from 0/1）请求的结果：有图就换掉轮播页上的通用广告图
     */
    static class BannerAdObserver implements Observer<PhAdResult> {
        /**
         * Index of the carousel page the request was made for, and the context and view its
         * picture is loaded into.
         */
        private final int index;
        private final Context context;
        private final ImageView imageView;

        BannerAdObserver(ImageLoaderInterface<ImageView> loader, int index, Context context, ImageView imageView) {
            this.index = index;
            this.context = context;
            this.imageView = imageView;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PhAdResult result) {
            // Any missing level of the response leaves the generic ad picture in place, and errors
            // are ignored the same way.
            if (result == null || result.getData() == null || result.getData().getResource() == null) {
                return;
            }
            String thumb = result.getData().getResource().getThumb();
            // An empty thumb keeps the generic picture; otherwise it replaces it in the page's
            // ImageView.
            if (!StringUtils.isEmpty(thumb)) {
                Glide.with(context).load(thumb).centerCrop().into(imageView);
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 轮播里的广点通广告：拿到广告后记到该页的视频上（点击时用），换上广告的图和标题并上报曝光
     */
    static class GdtNativeAdListener implements NativeAD.NativeAdListener {
        /**
         * The VideoInfo of the carousel page, which receives the loaded ad so later clicks and
         * page selections can use it.
         */
        private final HomePagerAdapter adapter;
        private final VideoInfo videoInfo;
        private final Context context;
        private final ImageView imageView;
        private final List<String> titles;
        private final int position;

        GdtNativeAdListener(HomePagerAdapter adapter, VideoInfo videoInfo, Context context, ImageView imageView,
                            List<String> titles, int position) {
            this.adapter = adapter;
            this.videoInfo = videoInfo;
            this.context = context;
            this.imageView = imageView;
            this.titles = titles;
            this.position = position;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // Only the first ad is used, matching loadAD(1); an empty result leaves the page as it
            // is.
            if (list == null || list.isEmpty()) {
                return;
            }
            NativeADDataRef ad = list.get(0);
            // Storing the ad on the VideoInfo is what enables the click and page-selection
            // handlers for this page.
            videoInfo.setNativeADDataRef(ad);
            // The title is replaced only when position is a valid index into the carousel's titles
            // list.
            if (titles != null && position >= 0 && position < titles.size()) {
                titles.set(position, ad.getTitle());
            }
            Glide.with(context).load(ad.getImgUrl()).centerCrop().into(imageView);
            // Reports one exposure when the ad picture is first set, apart from the ones sent when
            // its page is selected.
            ad.onExposured(imageView);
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

    /**
     * 大图广告位（广点通）：广告由 AdManager 放进 native_outer_view，没有广告时保持原样
     */
    static class GdtBigAdListener implements AdManager.AdListener {
        private final HomePagerAdapter adapter;

        GdtBigAdListener(HomePagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onNoAd(int errorCode) {
        }
    }

    /**
     * 大图广告位（模板广告）：同 GdtBigAdListener
     */
    static class NativeBigAdListener implements AdManager.AdListener {
        private final HomePagerAdapter adapter;

        NativeBigAdListener(HomePagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onNoAd(int errorCode) {
        }
    }

    /**
     * 360 大图广告：把广告和它的图交给页面，页面在图完全露出时上报展示
     */
    static class BigAd360Listener implements AdManager.AdListener {
        private final HomePagerAdapter adapter;
        private final BaseViewHolder helper;

        BigAd360Listener(HomePagerAdapter adapter, BaseViewHolder helper) {
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public void on360Ad(NativeAd ad) {
            // Without a callback the loaded ad is dropped; with one, the ad is handed over before
            // its view.
            if (adapter.callback != null) {
                adapter.callback.onNativeAdReady(ad);
                adapter.callback.onViewReady(helper.getView(R.id.iv_ad_360_pic));
            }
        }

        @Override
        public void onNoAd(int errorCode) {
            // With no ad, the 360 picture view is hidden; the big GDT image was already hidden in
            // bindAdItem.
            helper.setGone(R.id.iv_ad_360_pic, false);
        }
    }
}
