/*
 * Base for screens that show one image set. The item passed in the launch intent starts a load
 * after onCreate, and the image set and one ad are then fetched in parallel. The two are joined by
 * a counter in onAllDataLoaded, which waits for two completions. If an ad with a picture arrived,
 * it is added to the image list as an extra page, and its position is kept in imgSetIndex. The
 * result, or the set already held when loading fails, is passed to the subclass's ArticleView
 * through notifyPresenter. Rx subscriptions are collected and disposed in onDestroy.
 */
package com.ku.lan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.js.movie.AdsApi;
import com.js.movie.ErrorLogger;
import com.js.movie.ArticleView;
import com.js.movie.ImgSetApi;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.ImagesInfo;
import com.ku.lan.bean.ImgSetInfo;
import com.ku.lan.bean.ImgSetResult;
import com.ku.lan.bean.ItemInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.ResourceInfo;
import com.ku.lan.util.StringUtils;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseArticleActivity extends BaseActivity {
    /**
     * Created by createPresenter in initBeforeLayout, so it exists before loadIntentData runs; it
     * may be null, and each use checks for that.
     */
    private ArticleView presenter;
    private List<ItemInfo> itemList;
    //图集内容
    private ImgSetInfo imgSetInfo;
    //缩略图
    private ImagesInfo imagesInfo;
    //列表项数据
    private ItemInfo itemInfo;
    /**
     * Written by ImgSetCallback and read once the join completes; it stays null when the request
     * failed.
     */
    ImgSetResult imgSetResult;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initBeforeLayout() {
        presenter = createPresenter();
    }

    @Override
    protected void initViews() {
        // Intent data is read before listeners are set, while the network load itself is deferred
        // through LoadHandler.
        loadIntentData();
        initListeners();
    }

    private void setImgSetInfo(ImgSetInfo imgSetInfo) {
        this.imgSetInfo = imgSetInfo;
    }

    protected ImgSetInfo getImgSetInfo() {
        return imgSetInfo;
    }

    private void setItemList(List<ItemInfo> itemInfos) {
        this.itemList = itemInfos;
    }

    /**
     * Reads the key.bundle extra: item_info is shown at once and starts the load, and
     * item_images_info is shown as thumbnails. Without item_info no request is made, and
     * showImgSet is not called from here.
     */
    private void loadIntentData() {
        final Intent intent = getIntent();
        if (intent != null && intent.hasExtra("key.bundle")) {
            Bundle bundle = intent.getBundleExtra("key.bundle");
            if (bundle != null && bundle.containsKey("item_info")) {
                itemInfo = (ItemInfo) bundle.getSerializable("item_info");
                if (null != presenter) {
                    presenter.showItemInfo(itemInfo);
                }
                // A zero-delay message runs loadImgSet on a later pass of the main looper, after
                // onCreate has returned and initListeners has run.
                new LoadHandler().sendEmptyMessageDelayed(0, 0);
            }
            if (bundle != null && bundle.containsKey("item_images_info")) {
                imagesInfo = (ImagesInfo) bundle.getSerializable("item_images_info");
                if (null != presenter) {
                    presenter.showImagesInfo(imagesInfo);
                }
            }
        }
    }

    /**
     * Each early exit shows the current image set, which is still null. The ad load starts only
     * after the image set request is subscribed, so the two-count join in onAllDataLoaded is
     * reached only on that path.
     */
    private void loadImgSet() {
        if (itemInfo == null) {
            notifyPresenter();
            return;
        }
        ImgSetApi api = ServiceFactory.create(ImgSetApi.class);
        if (api == null) {
            notifyPresenter();
            return;
        }
        io.reactivex.Observable<ImgSetResult> call = api.fetchImgSet(itemInfo.getCatId(), itemInfo.getId())
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
        if (call == null) {
            notifyPresenter();
            return;
        }
        call.subscribe(new ImgSetCallback(this));
        loadAd();
    }

    //获取广告数据
    public AdInfo adInfo;
    /**
     * adInfo and resourceInfo are set together by AdRequestCallback, and nativeAdData is set by
     * NativeAdListener; onAllDataLoaded prefers adInfo when both exist.
     */
    public ResourceInfo resourceInfo;
    public NativeADDataRef nativeAdData;
    public int adFrom;
    //广告请求
    public AdsApi adRequest;
    //加载落地页广告图片所在位置
    public int imgSetIndex = -1;  // 没有广告时不指向任何一页
    /**
     * Each path that starts no request counts the ad step as done at once with loadCount++, so the
     * join then waits only for the image set.
     */
    private void loadAd() {
        ControlInfo control = AppContext.getInstance().getControlInfo();
        if (control == null) {
            loadCount++;
            return;
        }

        AdsInfo tmpInfo = control.getImgSet();
        if (tmpInfo == null) {
            loadCount++;
            return;
        }
        // Sources 0 and 1 with a positive pid go through AdsApi. Any other source except 3 loads
        // one native ad through NativeAD. Source 3 shows no ad, so its ad step is done at once.
        if (((tmpInfo.getFrom() == 0 || tmpInfo.getFrom() == 1)
                && tmpInfo.getPid() > 0)) {
            // Records which of the two server sources served the ad.
            adFrom = tmpInfo.getFrom();
            adRequest = ServiceFactory.create(AdsApi.class);
            adRequest.requestAds(String.valueOf(tmpInfo.getPid()), tmpInfo.getFrom())
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new AdRequestCallback(this));
        } else if (tmpInfo.getFrom() != 3) { //广点通
            loadNativeAd(tmpInfo.getGdtID());
        } else {
            loadCount++;
        }
    }

    private void loadNativeAd(String posID) {
        if (StringUtils.isEmpty(posID)) {
            posID = "YOUR_GDT_POS_ID";
        }
        NativeAD nativeAD = new NativeAD(appContext, "YOUR_GDT_APP_ID", posID,
                new NativeAdListener(this));
        // Requests a single ad; NativeAdListener keeps only the first item.
        nativeAD.loadAD(1);
    }

    /**
     * Counts finished steps: one from the image set callback and one from the ad path, whether
     * that step found an ad or not.
     */
    private int loadCount = 0;

    // Runs once both the image set and the ad request have finished
    final void onAllDataLoaded() {
        // Example: the ad answers first, so the count is 1 and the method returns; the image set
        // answers next, the count is 2, and it goes on. Any later call also goes on, since the
        // test is < 2.
        loadCount++;
        if (loadCount < 2) {
            return;
        }
        if (imgSetResult == null) {
            notifyPresenter();
            return;
        }
        // A known error code is toasted by handleErrorCode and the set is not replaced, so the
        // presenter gets the set held before, which is null on the first load.
        if (handleErrorCode(imgSetResult.getCode())) {
            notifyPresenter();
            return;
        }
        ImgSetInfo localData = imgSetResult.getData();
        List<ImgSetInfo.ImgDes> arrImg = localData.getImgSetUrls();

        if (arrImg != null && arrImg.size() > 0) {
            String thumb = null;
            // title is taken from whichever ad is used, even when that ad has no picture.
            if (adInfo != null) {
                thumb = resourceInfo.getThumb();
                title = adInfo.getTitle();
            } else if (nativeAdData != null) {
                thumb = nativeAdData.getImgUrl();
                title = nativeAdData.getTitle();
            }

            if (!StringUtils.isEmpty(thumb)) { //如果没有广告内容，忽略此步骤
                // generate an ad object
                ImgSetInfo imgSetInfo = new ImgSetInfo();
                // Only the URL of the new page is set; the outer ImgSetInfo exists just to create
                // the inner-class instance.
                ImgSetInfo.ImgDes imgAd = imgSetInfo.new ImgDes();
                imgAd.setUrl(thumb);
                // Example: 14 images put the ad at index 7, in the middle; 6 images append it at
                // index 6 as the last page.
                if (arrImg.size() > 10) {
                    imgSetIndex = arrImg.size() / 2;
                    arrImg.add(imgSetIndex, imgAd);
                } else {
                    imgSetIndex = arrImg.size();
                    arrImg.add(imgAd);
                }
                imgSetResult.setData(localData);
            }
        }
        // Related items and the set, now possibly extended, are stored before the presenter is
        // told.
        setItemList(imgSetResult.getRelation());
        setImgSetInfo(imgSetResult.getData());
        notifyPresenter();
    }

    final void notifyPresenter() {
        if (null == presenter) {
            return;
        }
        presenter.showImgSet(getImgSetInfo());
    }

    /**
     * Created in onCreate on the main thread, so it is bound to the main looper.
     */
    private class LoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadImgSet();
        }
    }

    public Context getContext() {
        return this;
    }

    public String title = null;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending image set and ad requests, so their observers are not called
        // after destroy.
        disposables.dispose();
        super.onDestroy();
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public abstract void onPhotoTapListener(View view);

    public abstract void initListeners();

    public abstract ArticleView createPresenter();

    /**
     * The image set answer; a failure still passes the gate so the presenter shows the empty state.
     */
    static class ImgSetCallback implements Observer<ImgSetResult> {
        final BaseArticleActivity activity;

        ImgSetCallback(BaseArticleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so onDestroy can cancel the request.
            activity.disposables.add(d);
        }

        @Override
        public void onNext(ImgSetResult result) {
            activity.imgSetResult = result;
            activity.onAllDataLoaded();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // The failure still counts as a finished step while imgSetResult stays null.
            activity.onAllDataLoaded();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The own-server ad for the set: kept when it has a picture; either way the ad step is done.
     */
    static class AdRequestCallback implements Observer<PhAdResult> {
        final BaseArticleActivity activity;

        AdRequestCallback(BaseArticleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            activity.disposables.add(d);
        }

        @Override
        public void onNext(PhAdResult result) {
            // A null result or null data leaves adInfo untouched; the resource is required because
            // onAllDataLoaded reads its thumb.
            AdInfo ad = result == null ? null : result.getData();
            if (ad != null && ad.getResource() != null) {
                activity.adInfo = ad;
                activity.resourceInfo = ad.getResource();
            }
            activity.onAllDataLoaded();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // Counts the ad step as done with no ad.
            activity.onAllDataLoaded();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * One GDT native ad for the set; either way the ad step is done.
     */
    static class NativeAdListener implements NativeAD.NativeAdListener {
        final BaseArticleActivity activity;

        NativeAdListener(BaseArticleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            if (list != null && !list.isEmpty()) {
                // Only the first ad is kept.
                activity.nativeAdData = list.get(0);
            }
            activity.onAllDataLoaded();
        }

        @Override
        public void onNoAD(int errorCode) {
            // A missing ad still completes the ad step.
            activity.onAllDataLoaded();
        }

        @Override
        public void onADStatusChanged(NativeADDataRef ad) {
        }

        @Override
        public void onADError(NativeADDataRef ad, int errorCode) {
        }
    }
}
