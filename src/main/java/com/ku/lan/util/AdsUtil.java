package com.ku.lan.util;

import android.widget.ImageView;

import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.AdsApi;
import com.ku.lan.bean.AdsInfo;
import com.qq.e.ads.nativ.NativeAD;

public enum AdsUtil {
    ADS;

        public void loadAd(AdsApi api,AdsInfo bean,int index,ImageView imageView,LoadListener listener) {
            // Sources 0 and 1 use api only with a positive pid; with pid 0 or less they fall
            // through to the native ad path. Source 3 loads nothing.
            if ((bean.getFrom() == 0 || bean.getFrom() == 1 ) && bean.getPid() > 0){
                api.load(String.valueOf(bean.getPid()),bean.getFrom())
                        .subscribeOn(IoScheduler.get())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new AdsObserver(this,index,imageView,api,bean,listener));
            }else if (bean.getFrom() != 3){
                String gdtId = bean.getGdtID();
                if (StringUtils.isEmpty(gdtId)){
                    // A null or empty placement id falls back to the default placement.
                    gdtId = "YOUR_GDT_PLACEMENT_ID";
                }
                NativeAD nativeAD = new NativeAD(imageView.getContext(),"YOUR_GDT_APP_ID",gdtId,new GdtAdListener(this,index,imageView,listener));
                // Requests a single native ad.
                nativeAD.loadAD(1);
            }
        }

        public interface LoadListener{
            void onLoaded(String url);
            void onFailed(int index);
        }
}
