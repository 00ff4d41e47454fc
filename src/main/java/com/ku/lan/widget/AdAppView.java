/*
 * Compound view for an app ad card with icon, name, subtitle, tag, install count, download
 * progress and download button, all inflated from one layout. Callers chain the setters, and
 * setViewType must come before setDownloads, which places its text by type and throws otherwise.
 * Text setters ignore null or empty input and keep the previous text. The icon loads through Glide
 * as a bitmap into a target that writes straight to the rounded icon view.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.AppContext;
import com.ku.lan.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdAppView extends LinearLayout {
    //图标
    SelectableRoundedImageView iconView;
    //应用名称
    TextView appNameView;
    //副标题
    TextView subheadView;
    //应用标签
    TextView tagView;
    //下载进度
    TextView progressView;
    //下载量
    TextView downloadsView;
    //图标标签
    TextView iconTagView;
    //图标阴影
    View iconShadowView;
    //下载按钮
    TextView downButtonView;

    //视图类型
    @ViewTpye private int viewType;

    //视图类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewTpye {}

    public AdAppView(Context context) {
        this(context, null);
    }

    public AdAppView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdAppView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the layout's children directly under this LinearLayout, so the
        // findViewById calls below find them here.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_ad_app, this,	true);

        iconView = (SelectableRoundedImageView) findViewById(R.id.iv_app_icon);
        iconTagView = (TextView) findViewById(R.id.tv_icon_tag);
        iconShadowView = (View) findViewById(R.id.v_icon_shadow);

        progressView = (TextView) findViewById(R.id.tv_progress);

        appNameView = (TextView) findViewById(R.id.tv_app_name);
        subheadView = (TextView) findViewById(R.id.tv_app_subhead);
        tagView = (TextView) findViewById(R.id.tv_app_tag);
        downloadsView = (TextView) findViewById(R.id.tv_app_downloads);
        downButtonView = (TextView) findViewById(R.id.tv_down_btn);
    }

    public AdAppView setViewType(@ViewTpye int viewType){
        this.viewType = viewType;

        // Type 741 shows the install count and button; type 512 hides them and caps the name at 6
        // ems. Any other value is only stored, changes no visibility, and makes a later
        // setDownloads throw.
        if (viewType == 741){
            downButtonView.setVisibility(View.VISIBLE);
            downloadsView.setVisibility(View.VISIBLE);
            iconTagView.setVisibility(View.GONE);
        }else if (viewType == 512){
            appNameView.setMaxEms(6);
            downButtonView.setVisibility(View.GONE);
            downloadsView.setVisibility(View.GONE);
            iconTagView.setVisibility(View.GONE);
        }
        return this;
    }

    public AdAppView setAppName(String appName){
        if (TextUtils.isEmpty(appName)){
            return this;
        }
        appNameView.setText(appName);
        return this;
    }

    public AdAppView setSubhead(String subhead){
        if (TextUtils.isEmpty(subhead)){
            return this;
        }
        subheadView.setText(subhead);
        return this;
    }

    public AdAppView setTag(String tag){
        if (TextUtils.isEmpty(tag)){
            return this;
        }
        tagView.setText(tag);
        return this;
    }

    public AdAppView setDownloads(String downloads){
        if (TextUtils.isEmpty(downloads)){
            return this;
        }

        // downloads must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException.
        int load = Integer.valueOf(downloads);
        String msg;
        // Below 10000 the raw string is shown; otherwise the count is in units of ten thousand
        // with one decimal, e.g. "123456" gives 123456/10000 = 12.3456, formatted as "12.3" before
        // the suffix.
        if (load < 10000){
            msg = downloads +"次安装";
        }else {
            msg = String.format("%.1f",load/10000f)+"万次安装";
        }

        if (viewType == 741){
            downloadsView.setText(msg);
        }else if (viewType == 512){
            subheadView.setText(msg);
        }else {
            throw  new IllegalStateException("未设置view的类型（ setViewType ）！！！！！！");
        }
        return this;
    }

    public AdAppView setIconUrl(String iconUrl){
        if (TextUtils.isEmpty(iconUrl)){
            return this;
        }

        // Loads through the application context, so the request follows the app's lifecycle rather
        // than the hosting screen's.
        Glide.with(AppContext.getInstance()).load(iconUrl).asBitmap().into(new AppIconTarget(this,iconView));
        return this;
    }

    public void setProgress(String progress){
        if (TextUtils.isEmpty(progress)){
            return;
        }else {
            // Appends a percent sign, e.g. "45" shows as "45%"; empty input keeps the old value.
            progressView.setText(progress+"%");
        }
    }

    public void reset(){

    }

    /**
     * 图标加载完成后显示在 AdAppView 的圆角图标上
     */
    static class AppIconTarget extends BitmapImageViewTarget {
        private final AdAppView appView;

        AppIconTarget(AdAppView appView, ImageView view) {
            super(view);
            this.appView = appView;
        }

        @Override
        protected void setResource(Bitmap resource) {
            // Writes the bitmap to iconView directly, the same view passed to the super
            // constructor.
            appView.iconView.setImageBitmap(resource);
        }
    }
}
