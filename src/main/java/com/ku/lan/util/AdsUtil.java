/*
 * Loads one ad image into an ImageView from one of two sources and reports the result through
 * LoadListener. loadAd picks the source from the ad bean: AdsApi ads are fetched on the IO
 * scheduler and delivered on the main thread to AdsObserver, and the others go through a native ad
 * request handled by GdtAdListener. Both handlers show the image with Glide and call onLoaded with
 * its URL, or call onFailed with the caller's index.
 */
package com.ku.lan.util;

import android.widget.ImageView;

import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.AdsApi;
import com.ku.lan.bean.AdsInfo;
import com.bumptech.glide.Glide;
import com.js.movie.ErrorLogger;
import com.ku.lan.bean.PhAdResult;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A single-constant enum, so ADS is the one shared instance; it keeps no state between loadAd
 * calls.
 */
public enum AdsUtil {
    ADS;

        public void loadAd(AdsApi api,AdsInfo bean,int index,ImageView imageView,LoadListener listener) {
            // Sources 0 and 1 also need a positive pid: from=1 with pid=0 skips this branch and,
            // since 1 is not 3, falls through to the native request. Source 3 matches neither
            // branch, so nothing loads and no listener callback fires.
            if ((bean.getFrom() == 0 || bean.getFrom() == 1 ) && bean.getPid() > 0){
                api.load(String.valueOf(bean.getPid()),bean.getFrom())
                        .subscribeOn(IoScheduler.get())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new AdsObserver(this,index,imageView,api,bean,listener));
            }else if (bean.getFrom() != 3){
                String gdtId = bean.getGdtID();
                // An empty placement id falls back to the fixed default, so the request is still
                // made.
                if (StringUtils.isEmpty(gdtId)){
                    gdtId = "YOUR_GDT_PLACEMENT_ID";
                }
                NativeAD nativeAD = new NativeAD(imageView.getContext(),"YOUR_GDT_APP_ID",gdtId,new GdtAdListener(this,index,imageView,listener));
                // Asks for one ad; GdtAdListener only reads the first entry of the list.
                nativeAD.loadAD(1);
            }
        }

        /**
         * index is passed back unchanged, so one listener can serve several image slots.
         */
        public interface LoadListener{
            void onLoaded(String url);
            void onFailed(int index);
        }

        /** 自有广告：取到图片就显示并回调地址，否则回调失败的位置 */
        static class AdsObserver implements Observer<PhAdResult> {
            private final int index;
            private final ImageView imageView;
            private final LoadListener listener;

            AdsObserver(AdsUtil util, int index, ImageView imageView, AdsApi api, AdsInfo bean, LoadListener listener) {
                this.index = index;
                this.imageView = imageView;
                this.listener = listener;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PhAdResult result) {
                // The thumbnail is taken only when code is 0 and data and resource are non-null;
                // any missing link gives null and so a failure.
                String url = result != null && result.getCode() == 0 && result.getData() != null
                        && result.getData().getResource() != null ? result.getData().getResource().getThumb() : null;
                if (StringUtils.isEmpty(url)) {
                    listener.onFailed(index);
                } else {
                    Glide.with(imageView.getContext()).load(url).into(imageView);
                    listener.onLoaded(url);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are logged and reported as a failure for this index.
                ErrorLogger.log(e);
                listener.onFailed(index);
            }

            @Override
            public void onComplete() {
            }
        }

        /** 广点通原生广告：显示第一条的大图 */
        static class GdtAdListener implements NativeAD.NativeAdListener {
            private final int index;
            private final ImageView imageView;
            private final LoadListener listener;

            GdtAdListener(AdsUtil util, int index, ImageView imageView, LoadListener listener) {
                this.index = index;
                this.imageView = imageView;
                this.listener = listener;
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                // A null or empty list, or a first ad without an image URL, fails; later entries
                // are never tried.
                if (list == null || list.isEmpty() || StringUtils.isEmpty(list.get(0).getImgUrl())) {
                    listener.onFailed(index);
                    return;
                }
                String url = list.get(0).getImgUrl();
                Glide.with(imageView.getContext()).load(url).into(imageView);
                listener.onLoaded(url);
            }

            @Override
            public void onNoAD(int errorCode) {
                // The error code is dropped; the caller only learns which index failed.
                listener.onFailed(index);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ad) {
            }

            @Override
            public void onADError(NativeADDataRef ad, int errorCode) {
                listener.onFailed(index);
            }
        }
}
