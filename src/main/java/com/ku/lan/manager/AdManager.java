/*
 * Loads third-party ads and reports the result through an RxJava Observable or an AdListener. The
 * Observable variant wraps one GDT native request and emits a NativeADInfo built from the first
 * ad. The listener variants route by source code or by method. Most of them end in requestNative,
 * loadBannerAdInActivity places a GDT banner into the caller's container, and load360Ad uses the
 * 360 loader.
 */
package com.ku.lan.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ak.android.engine.nav.NativeAd;
import com.ak.android.engine.nav.NativeAdLoader;
import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ku.lan.AppContext;
import com.ku.lan.bean.NativeADInfo;
import com.ku.lan.util.DensityUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 描述: 第三方广告（广点通原生/横幅、360）的加载。每次加载的结果交给调用方的 AdListener：
 * 横幅放进容器后 onAdView，原生广告数据 onNativeAd，360 广告 on360Ad，没有广告 onNoAd。
 */
public class AdManager {

    /**
     * Passed as the app id to every GDT request in this class.
     */
    static final String GDT_APP_ID = "GDT_APP_ID";

    /** 没有该来源的广告可用时的错误码 */
    public static final int NO_AD = 5004;

    /**
     * Only onNoAd must be implemented; the three success callbacks default to doing nothing, so a
     * caller that overrides only onNoAd silently drops delivered ads.
     */
    public interface AdListener {
        /** 横幅广告已放进容器 */
        default void onAdView(View adView) {
        }

        /** 广点通原生广告，由调用方展示 */
        default void onNativeAd(NativeADDataRef ad) {
        }

        /** 360 广告 */
        default void on360Ad(NativeAd ad) {
        }

        void onNoAd(int errorCode);
    }

    /**
     * 广点通原生广告（插屏弹窗用），取第一条转成 NativeADInfo；没有广告时以错误结束
     */
    public Observable<NativeADInfo<NativeADDataRef>> loadAd(String position) {
        // Nothing is requested until subscription, and each subscription starts a new NativeAD
        // load of one ad; the stream emits one item and completes, or errors with the code in its
        // message.
        return Observable.create(emitter -> new NativeAD(AppContext.getInstance(), GDT_APP_ID, position, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list == null || list.isEmpty()) {
                    // An empty result goes through onNoAD, so the stream errors with code NO_AD.
                    onNoAD(NO_AD);
                    return;
                }
                NativeADDataRef ad = list.get(0);
                NativeADInfo<NativeADDataRef> info = new NativeADInfo<>();
                info.setTitle(ad.getTitle());
                info.setDes(ad.getDesc());
                info.setImgUrl(ad.getImgUrl());
                info.setIconUrl(ad.getIconUrl());
                info.setData(ad);
                emitter.onNext(info);
                emitter.onComplete();
            }

            @Override
            public void onNoAD(int errorCode) {
                // tryOnError does nothing if the subscriber has already disposed, so a late
                // failure does not reach the global RxJava error handler.
                emitter.tryOnError(new Exception("no ad: " + errorCode));
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ad) {
            }

            @Override
            public void onADError(NativeADDataRef ad, int errorCode) {
                // Ad errors end the stream the same way as having no ad.
                onNoAD(errorCode);
            }
        }).loadAD(1));
    }

    /**
     * 按来源加载：4 横幅，5 页面内横幅，3（百度）没有可用的 SDK，其他为广点通原生
     */
    public void loadAd(String id, int from, ViewGroup container, AdListener listener) {
        // Source 3 reports NO_AD. Source 4 goes through loadBannerAd, which makes a native
        // request. Source 5 needs the container's context to be an Activity. Any other value
        // requests one GDT native ad.
        switch (from) {
            case 3:
                // noAd posts to the main looper, so onNoAd arrives after this method has returned,
                // never inside it.
                noAd(listener, NO_AD);
                break;
            case 4:
                loadBannerAd(id, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, container, listener);
                break;
            case 5:
                // BannerView is built with an Activity; a container created from the application
                // context or a wrapped context falls through to NO_AD.
                if (container.getContext() instanceof Activity) {
                    loadBannerAdInActivity((Activity) container.getContext(), id, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, container, listener);
                } else {
                    noAd(listener, NO_AD);
                }
                break;
            default:
                loadGdtAd(id, 1, container, listener);
        }
    }

    /** 不在页面里（容器不属于 Activity）时横幅用不了，改取原生广告交给调用方，尺寸由调用方的布局决定 */
    public void loadBannerAd(String id, int height, int width, ViewGroup container, AdListener listener) {
        // height and width are not used here; the request is the same as loadGdtNativeAd.
        requestNative(container.getContext(), id, 1, container, listener);
    }

    /** height、width 大于 0 时按 dp 计，否则是 LayoutParams 的 WRAP_CONTENT / MATCH_PARENT */
    public void loadBannerAdInActivity(Activity activity, String id, int height, int width, ViewGroup container, AdListener listener) {
        BannerView banner = new BannerView(activity, ADSize.BANNER, GDT_APP_ID, id);
        banner.setRefresh(30);
        banner.setADListener(new BannerADListener() {
            @Override
            public void onNoAD(int errorCode) {
                // The banner is removed before the caller hears of the failure, so an empty banner
                // view is not left in the container.
                container.removeView(banner);
                listener.onNoAd(errorCode);
            }

            @Override
            public void onADReceiv() {
                // The banner passed on is already inside the container; adding it to another
                // parent again would throw IllegalStateException.
                listener.onAdView(banner);
            }
        });
        // The banner is added before loadAD so it is already in the layout when the ad arrives.
        // LayoutParams takes width first; through size, 50 becomes dp2px(50), while MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) pass unchanged.
        container.addView(banner, new ViewGroup.LayoutParams(size(activity, width), size(activity, height)));
        banner.loadAD();
    }

    public void loadThirdPartyAd(Activity activity, int count, String id, ViewGroup container, AdListener listener) {
        loadBannerAdInActivity(activity, id, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, container, listener);
    }

    public void loadGdtAd(String id, int count, ViewGroup container, AdListener listener) {
        requestNative(container.getContext(), id, count, container, listener);
    }

    public void loadGdtNativeAd(String id, ViewGroup container, AdListener listener) {
        requestNative(container.getContext(), id, 1, container, listener);
    }

    public void loadGdtNativeAd(Activity activity, int count, String id, ViewGroup container, AdListener listener) {
        requestNative(activity, id, count, container, listener);
    }

    public void loadNativeAd(Activity activity, int count, String id, ViewGroup container, AdListener listener) {
        requestNative(activity, id, count, container, listener);
    }

    public void loadNativeAd(String id, int count, ViewGroup container, AdListener listener) {
        requestNative(container.getContext(), id, count, container, listener);
    }

    /**
     * 360 广告：加载到后标记容器已展示，交给调用方填图片和标题
     */
    public void load360Ad(Activity activity, String id, ImageView image, ViewGroup container, TextView title, AdListener listener) {
        // loadAds runs immediately, and only the first ad of a successful load is used.
        new NativeAdLoader(activity, id, new NativeAdLoaderListener() {
            @Override
            public void onAdLoadSuccess(ArrayList<NativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onNoAd(NO_AD);
                    return;
                }
                NativeAd ad = ads.get(0);
                // The showing is reported against the container as soon as the ad loads, before
                // the caller has filled in the image or title.
                ad.onAdShowed(container);
                listener.on360Ad(ad);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                // The failure message is dropped; only the code reaches the caller.
                listener.onNoAd(errorCode);
            }
        }).loadAds();
    }

    /** 广点通原生广告：取到后按容器上报曝光，交给调用方 */
    private void requestNative(Context context, String id, int count, ViewGroup container, AdListener listener) {
        // count sets how many ads are requested, but only the first is handed on.
        new NativeAD(context, GDT_APP_ID, id, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list == null || list.isEmpty()) {
                    listener.onNoAd(NO_AD);
                    return;
                }
                NativeADDataRef ad = list.get(0);
                // Exposure is reported against the container on load, before the caller renders
                // the ad.
                ad.onExposured(container);
                listener.onNativeAd(ad);
            }

            @Override
            public void onNoAD(int errorCode) {
                listener.onNoAd(errorCode);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ad) {
            }

            @Override
            public void onADError(NativeADDataRef ad, int errorCode) {
                // An ad error is reported the same way as having no ad.
                listener.onNoAd(errorCode);
            }
        }).loadAD(count);
    }

    private static void noAd(AdListener listener, int errorCode) {
        // The callback always runs on the main thread, even when loadAd is called from a
        // background thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(errorCode));
    }

    private static int size(Context context, int value) {
        // Positive values are dp and are converted to pixels; zero and negative values are
        // LayoutParams constants and pass through.
        return value > 0 ? DensityUtil.dp2px(context, value) : value;
    }
}
