/*
 * Shows a native ad in a centred popup once the ad has loaded. The constructor inflates and binds
 * the layout, then at once requests an ad for the given position. The request runs on an IO
 * scheduler, and AdLoadListener receives the result on the main thread. The listener stores the
 * ad, fills the views and shows the popup over the activity's decor view only when the ad has data
 * and the host activity is not finishing, so creating the window does not by itself display
 * anything. A click on the ad body is reported to the loaded ad object, and the close button
 * dismisses the popup.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ErrorLogger;
import com.ku.lan.R;
import com.ku.lan.bean.NativeADInfo;
import com.ku.lan.manager.AdManager;
import com.ku.lan.ui.BaseActivity;
import com.qq.e.ads.nativ.NativeADDataRef;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdPopupWindow extends BasePopupWindow {


    @BindView(R.id.iv_ad_icon)
    SelectableRoundedImageView mIvAdIcon;
    @BindView(R.id.tv_ad_title)
    TextView mTvAdTitle;
    @BindView(R.id.tv_ad_des)
    TextView mTvAdDes;
    @BindView(R.id.iv_ad_pic)
    ImageView mIvAdPic;
    @BindView(R.id.ads_root_layout)
    RelativeLayout mLayoutAdsRoot;
    /**
     * Set by AdLoadListener before bindData runs, and null until an ad with data arrives.
     */
    NativeADDataRef mNativeAd;
    BaseActivity mActivity;
    String mPosition;

    public AdPopupWindow(Context context, String position) {
        super(context);
        // The context must be a BaseActivity or this cast throws. The activity is used later to
        // check isFinishing and to find the decor view to show on.
        mActivity = (BaseActivity) context;
        mPosition = position;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_layout_inster_nanativ_ads_layout, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setOutsideTouchable(true);
        // The load starts only after ButterKnife.bind, so the listener finds every view field
        // filled.
        loadAd();
    }

    private void loadAd() {
        new AdManager().loadAd(mPosition)
                .subscribeOn(IoScheduler.create())
                .observeOn(MainThreadScheduler.instance())
                .subscribe(new AdLoadListener(this));
    }

    private void bindData(NativeADInfo<NativeADDataRef> nativeAdInfo) {
        mTvAdTitle.setText(nativeAdInfo.getTitle());
        mTvAdDes.setText(nativeAdInfo.getDes());
        Glide.with(getContext())
                .load(nativeAdInfo.getImgUrl())
                .placeholder(R.color.color_black_alpha50)
                .into(mIvAdPic);

        // With no icon URL the icon view is removed from the layout rather than left as an empty
        // slot.
        if (TextUtils.isEmpty(nativeAdInfo.getIconUrl())) {
            mIvAdIcon.setVisibility(View.GONE);
        } else {
            Glide.with(getContext())
                    .load(nativeAdInfo.getIconUrl())
                    .into(mIvAdIcon);
        }

        // Reports the impression on the root layout, so mNativeAd must already be set.
        mNativeAd.onExposured(mLayoutAdsRoot);
    }

    public void show(View contentView) {
        super.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.ads_root_layout, R.id.ads_pause_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ads_root_layout:
                // A click that comes before any ad has loaded is ignored.
                if (mNativeAd != null) {
                    mNativeAd.onClicked(view);
                }
                break;
            case R.id.ads_pause_close:
                dismiss();
                break;

        }
    }

    @OnClick(R.id.ads_root_layout)
    public void onViewClicked() {
    }

    /**
     * 广告到达后填入弹窗并显示在页面中央；没有广告时不显示
     */
    static class AdLoadListener implements Observer<NativeADInfo<NativeADDataRef>> {
        private final AdPopupWindow popup;

        AdLoadListener(AdPopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(NativeADInfo<NativeADDataRef> info) {
            // Showing over a finishing activity is skipped, and an info with no data has nothing
            // to report clicks or impressions to, so in both cases the popup stays hidden.
            if (popup.mActivity.isFinishing() || info.getData() == null) {
                return;
            }
            popup.mNativeAd = info.getData();
            popup.bindData(info);
            popup.show(popup.mActivity.getWindow().getDecorView());
        }

        @Override
        public void onError(Throwable e) {
            // A load failure is only logged, and the popup is never shown.
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
