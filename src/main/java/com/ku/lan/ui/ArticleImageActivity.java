/*
 * Shows an image set in a pager, one fragment per picture, with a page index, a source label, a
 * title, a save button and a banner frame. The presenter from createPresenter calls setImgSetInfo
 * when the set arrives. That builds the adapter, resets the index and starts the overlay fade.
 * loadImgSet picks the banner source from the app's control info. Ad state inherited from the base
 * class (adRequest, adInfo, nativeAdData, imgSetIndex) links the banner click, the photo tap and
 * the page-change exposure reports. Taps elsewhere slide the top and bottom bars away and back,
 * and saving writes the pager's primary photo to a PNG.
 */
package com.ku.lan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.js.movie.AdsApi;
import com.js.movie.ArticleView;
import com.js.movie.AtlasPageTransformer;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.PhotoSource;
import com.js.movie.ServiceFactory;
import com.js.movie.SimpleArticleView;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdInfo;
import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.ImgSetInfo;
import com.ku.lan.bean.ItemInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.ui.fragment.ArticleImageFragment;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.ArticleAtlasViewPager;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ArticleImageActivity extends BaseArticleActivity {

    @BindView(R.id.article_view_pager)
    ArticleAtlasViewPager mViewPager;
    @BindView(R.id.article_image_index)
    TextView mArticleIndex;
    @BindView(R.id.article_image_share)
    ImageView mArticleShare;
    @BindView(R.id.article_image_from)
    TextView mArticleSave;
    @BindView(R.id.tv_web_title)
    TextView mTitle;
    @BindView(R.id.find_top_bar)
    RelativeLayout mTopLayout;
    @BindView(R.id.fls_bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.article_atlas_empty_layout)
    View mEmptyView;
    @BindView(R.id.rl_btn)
    FrameLayout mAdsLayout;
    /**
     * Bit FLAGS_LOAD_AD holds the direction of the next overlay fade. It starts clear, so the
     * first fade goes from transparent to opaque.
     */
    private int overlayFlags = 0x0000_0000;

    private ArticlePagerAdapter pagerAdapter;
    private Disposable adDisposable;
    private ItemInfo itemInfo2;
    /**
     * Updated on each page selection and compared with imgSetIndex to tell whether a tap lands on
     * the ad page.
     */
    private int currentPage;

    private static final int FLAGS_LOAD_AD = 0x0000_0001;

    int lastPage = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_images;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImgSet();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending banner request so its callback cannot add views to a destroyed
        // activity. Only the own-server request is stored here.
        if (adDisposable != null) {
            adDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.article_image_share, R.id.tool_bar_arrow, R.id.article_view_pager})
    void OnClick(View view) {
        switch (view.getId()) {
            // Without an adapter the image set has not loaded, so there is nothing to save and a
            // failure toast is shown.
            case R.id.article_image_share:
                if (pagerAdapter == null) {
                    ToastUtil.show("图片保存失败");
                } else {
                    saveImage(pagerAdapter.getPrimaryItem());
                }
                break;
            // Pager clicks also reach this method but match no case, so they do nothing.
            case R.id.tool_bar_arrow:
                finish();
                break;
        }
    }

    /**
     * Chooses the banner source. Source 0 or 1 with a positive pid asks the ad server, source 3
     * shows nothing, and anything else goes to BannerView. For example, from=1 with pid=0 fails
     * the pid test and also falls through to BannerView. Missing control info or banner config
     * returns early and leaves the frame as laid out.
     */
    private void loadImgSet() {
        ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
        if (controlInfo == null) {
            return;
        }

        AdsInfo adsInfo = controlInfo.getFlBanner();
        if (adsInfo == null) {
            return;
        }

        if ((adsInfo.getFrom() == 0 || adsInfo.getFrom() == 1) && adsInfo.getPid() > 0) {
            // Stored in the inherited field so that later click and exposure reports can use the
            // same API.
            adRequest = ServiceFactory.create(AdsApi.class);
            adRequest.getAdInfo(String.valueOf(adsInfo.getPid()), adsInfo.getFrom()).subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new AdInfoLoadCallback(this));
        } else if (adsInfo.getFrom() == 3) {
            // this source shows no banner
        } else {
            showBannerAd(mAdsLayout, adsInfo.getGdtID());
        }
    }

    private void showBannerAd(final FrameLayout parent, String ad_id) {
        // The frame is shown before the ad loads. An empty id is replaced by the default position
        // id.
        parent.setVisibility(View.VISIBLE);
        String articleAdID = ad_id;
        if (StringUtils.isEmpty(articleAdID)) {
            articleAdID = "YOUR_GDT_BANNER_POS_ID";
        }

        BannerView bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", articleAdID);
        bv.setRefresh(10);
        bv.loadAD();
        parent.addView(bv);
        ImageView close = new ImageView(getContext());
        // The close button is 24 dp square, pinned to the right of the frame on top of the banner.
        // Tapping it empties and hides the frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(getContext(), 24.0F), DensityUtil.dp2px(getContext(), 24.0F));
        lp.gravity = Gravity.RIGHT;
        parent.addView(close, lp);
        close.setOnClickListener(new AdCloseClickListener(this, parent));
    }

    /**
     * Checks in order: no primary photo, photo still loading, then no bitmap. Each case shows its
     * own toast and saves nothing.
     */
    public void saveImage(PhotoSource photoSource) {
        if (photoSource == null) {
            ToastUtil.show(getString(R.string.str_toast_failed_save_image));
            return;
        }

        // 若图片没成功加载
        if (!photoSource.isLoaded()) {
            ToastUtil.show(getString(R.string.str_toast_image_is_loading));
            return;
        }
        Bitmap bm = photoSource.getBitmap();

        if (bm == null) {
            ToastUtil.show(getString(R.string.str_toast_failed_save_image));
        } else {
            try {
                // The millisecond time is only the name prefix; createTempFile adds its own unique
                // part, so two saves in the same millisecond still get different files.
                String fileName = String.valueOf(System.currentTimeMillis());
                File path = new File(AppConfig.IMAGE_SAVE_PATH);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File file = File.createTempFile(fileName, ".png", path);
                FileOutputStream fos = new FileOutputStream(file);
                // The stream is closed even if compress throws. PNG is lossless, so the quality of
                // 100 has no effect.
                try {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    fos.close();
                }
                // The bitmap is recycled after writing, then the media scanner broadcast makes the
                // new file visible to other apps. Any exception is logged without a toast.
                bm.recycle();
                ToastUtil.show(getString(R.string.str_toast_succeed_save_image));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void initListeners() {
        mViewPager.addOnPageChangeListener(new ArticlePageChangeListener());
        mViewPager.setPageTransformer(true, new AtlasPageTransformer());
        itemInfo2 = getItemInfo();
        if (itemInfo2 != null) {
            // Shows "1/N" from the item's picture count until the adapter exists. updateIndexText
            // then uses the adapter's count instead.
            final int itemCount = itemInfo2.getPictureNumber();
            mArticleIndex.setText("1/" + itemCount);
            mTitle.setText(itemInfo2.getTitle());
        }
    }


    @Override
    public ArticleView createPresenter() {
        return new ImageSetLoadCallback();
    }

    /**
     * On the ad page, an own-server ad is reported and opened only when adRequest is set;
     * otherwise the native ad gets the click. Elsewhere the bars toggle: at rest (translationY 0),
     * the top slides up and the bottom down by their measured heights over 300 ms; otherwise both
     * return to 0.
     */
    @Override
    public void onPhotoTapListener(View view) {
        if (currentPage == imgSetIndex) {
            if (adInfo != null) {
                if (adRequest != null) {
                    adRequest.reportAdClick(adInfo.getGp(), resourceInfo.getId(), adFrom);
                    AppUtils.handleAdClick(adInfo.getUrl(), adInfo.getDownloadUrl());
                }
            } else {
                if (nativeAdData != null) {
                    nativeAdData.onClicked(view);
                }
            }
        } else if (mTopLayout.getTranslationY() == 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTopLayout, "translationY", 0, -mTopLayout.getMeasuredHeight());
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", 0, mBottomLayout.getMeasuredHeight());
            animatorSet.playTogether(topAnimator, bottomAnimator);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            animatorSet.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTopLayout, "translationY", 0);
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", 0);
            animatorSet.playTogether(topAnimator, bottomAnimator);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            animatorSet.start();
        }
    }


    private class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The title and source label are reset on every page, and the ad page then overrides
            // them. The exposure is reported each time that page is selected, not just once.
            updateIndexText(position);
            currentPage = position;
            mTitle.setText(itemInfo2.getTitle());
            if (getImgSetInfo() != null) {
                mArticleSave.setText(getImgSetInfo().getFrom());
                if (imgSetIndex == position) {
                    mTitle.setText(title);
                    mArticleSave.setText("广告");
                    if (adInfo != null) {
                        if (adRequest != null) {
                            adRequest.reportAdExposure(resourceInfo.getId(), adInfo.getPlanid(), adInfo.getZoneid(), adFrom);
                        }
                    } else {
                        if (nativeAdData != null) {
                            // FragmentPagerAdapter.instantiateItem returns the fragment already
                            // added for this position, so the exposure is tied to the photo view
                            // on screen.
                            Fragment target = (Fragment) pagerAdapter.instantiateItem(mViewPager, position);
                            if (target != null && target instanceof ArticleImageFragment) {
                                ArticleImageFragment fragment1 = (ArticleImageFragment) target;
                                nativeAdData.onExposured(fragment1.mPhotoView);
                            }

                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Formats "position+1 /count" and enlarges the current number. For position 2 of 10, the text
     * is "3 /10", indexOf('/') is 2, and the span covers index 0 to 1, the "3". For "12 /20" it
     * covers "12". With no adapter, the count shows 0.
     */
    private void updateIndexText(int position) {
        final String str = String.format("%s /%s", position + 1, pagerAdapter == null ? 0 : pagerAdapter.getCount());
        SpannableString spanStr = new SpannableString(str);
        int current_content_length = str.indexOf('/') - 1;
        spanStr.setSpan(new RelativeSizeSpan(1.3f), 0, current_content_length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mArticleIndex.setText(spanStr);

    }

    private class ImageSetLoadCallback extends SimpleArticleView {
        @Override
        public void setImgSetInfo(ImgSetInfo info) {
            super.setImgSetInfo(info);
            if (info != null && info.getImgSetUrls() != null) {
                // The list size is passed as fixedCount, so the count equals the number of URLs. A
                // null info or URL list shows the empty view and builds no adapter.
                pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), info.getImgSetUrls(), info.getImgSetUrls().size());
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.setCurrentItem(0);
                updateIndexText(0);
                loadIntentData();
                mArticleSave.setText(info.getFrom());
                mTitle.setText(info.getTitle());
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * With the flag clear, the index, share and source views fade from alpha 0 to 1; with it set,
     * they fade from 1 to 0. The listener flips the flag at the end, so calls alternate. The flag
     * does not change while the values are read, so all six loadAd calls agree. The two
     * play(index).with calls run all three animators together for 320 ms.
     */
    public void loadIntentData() {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator index = ObjectAnimator.ofFloat(mArticleIndex, "alpha", loadAd() ? 1 : 0, loadAd() ? 0 : 1);
        ObjectAnimator share = ObjectAnimator.ofFloat(mArticleShare, "alpha", loadAd() ? 1 : 0, loadAd() ? 0 : 1);
        ObjectAnimator save = ObjectAnimator.ofFloat(mArticleSave, "alpha", loadAd() ? 1 : 0, loadAd() ? 0 : 1);
        animatorSet.play(index).with(share);
        animatorSet.play(index).with(save);
        animatorSet.addListener(new OverlayAnimatorListener(this));
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    final boolean loadAd() {
        return (overlayFlags & FLAGS_LOAD_AD) == FLAGS_LOAD_AD;
    }

    /**
     * Sets or clears only the FLAGS_LOAD_AD bit and leaves the other bits of overlayFlags as they
     * are.
     */
    private void setOverlayVisible(boolean visible) {
        if (visible) {
            overlayFlags |= FLAGS_LOAD_AD;
        } else {
            overlayFlags &= ~FLAGS_LOAD_AD;
        }
    }

    /**
     * Serves one ArticleImageFragment per position and remembers the current one for saving.
     * getCount is the larger of fixedCount and the list size. For example, fixedCount 5 with 3
     * URLs gives 5 pages, and positions 3 and 4 get a null URL.
     */
    private class ArticlePagerAdapter extends FragmentPagerAdapter {

        private int fixedCount;
        private List<ImgSetInfo.ImgDes> imageUrls;
        private PhotoSource primaryItem;

        public ArticlePagerAdapter(FragmentManager fm, List<ImgSetInfo.ImgDes> imageUrls, int fixedCount) {
            super(fm);
            this.fixedCount = fixedCount;
            this.imageUrls = imageUrls;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // A primary fragment that is not a PhotoSource clears the field, so saving then shows
            // the failure toast.
            if (object != null && object instanceof PhotoSource) {
                primaryItem = (PhotoSource) object;
            } else {
                primaryItem = null;
            }
        }

        public PhotoSource getPrimaryItem() {
            return primaryItem;
        }

        @Override
        public Fragment getItem(int position) {
            return ArticleImageFragment.newInstance(imageUrls.size() > position ? imageUrls.get(position).getUrl() : null);
        }

        @Override
        public int getCount() {
            return Math.max(fixedCount, imageUrls == null ? 0 : imageUrls.size());
        }


    }

    /**
     * The own-server banner: its picture in the ad frame with a close button; a tap reports the
     * click and opens the ad. No ad leaves the frame hidden.
     */
    static class AdInfoLoadCallback implements Observer<PhAdResult> {
        final ArticleImageActivity activity;

        AdInfoLoadCallback(ArticleImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept on the activity so onDestroy can cancel the request.
            activity.adDisposable = d;
        }

        @Override
        public void onNext(PhAdResult result) {
            // A missing result, data, resource or thumb returns before the frame is touched.
            final AdInfo ad = result == null ? null : result.getData();
            if (ad == null || ad.getResource() == null || StringUtils.isEmpty(ad.getResource().getThumb())) {
                return;
            }
            final FrameLayout parent = activity.mAdsLayout;
            parent.setVisibility(View.VISIBLE);
            ImageView banner = new ImageView(activity);
            banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            parent.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(activity).load(ad.getResource().getThumb()).into(banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adRequest was set by loadImgSet before this subscription, so it is present
                    // when the banner is tapped.
                    activity.adRequest.reportAdClick(ad.getGp(), ad.getResource().getId(), activity.adFrom);
                    AppUtils.handleAdClick(ad.getUrl(), ad.getDownloadUrl());
                }
            });
            ImageView close = new ImageView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(activity, 24.0F), DensityUtil.dp2px(activity, 24.0F));
            lp.gravity = Gravity.RIGHT;
            parent.addView(close, lp);
            close.setOnClickListener(new AdCloseClickListener(activity, parent));
        }

        @Override
        public void onError(Throwable e) {
            // A failed request is only logged; the frame is never shown.
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The close button takes the banner away.
     */
    static class AdCloseClickListener implements View.OnClickListener {
        final ArticleImageActivity activity;
        final FrameLayout parent;

        AdCloseClickListener(ArticleImageActivity activity, FrameLayout parent) {
            this.activity = activity;
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            // Removes the banner and the close button together. GONE also gives back the frame's
            // space in the layout.
            parent.removeAllViews();
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * When the overlay fade ends the flag flips, so the next fade goes the other way.
     */
    static class OverlayAnimatorListener extends AnimatorListenerAdapter {
        final ArticleImageActivity activity;

        OverlayAnimatorListener(ArticleImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.setOverlayVisible(!activity.loadAd());
        }
    }
}
