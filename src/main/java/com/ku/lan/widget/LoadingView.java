/*
 * Wraps an inflated loading panel with a frame animation and a label. show makes the panel visible
 * and starts the animation; showError only changes the label; tapping the image or the label calls
 * one error listener.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ku.lan.R;

public class LoadingView extends RelativeLayout {
    /**
     * Filled in by show from the ImageView's background, so that background must be an
     * AnimationDrawable or the cast throws.
     */
    private AnimationDrawable loadingAnimation;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading_name)
    TextView mTvLoadingName;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    private OnClickListener errorClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Both targets call the same listener with a null view, so the listener cannot tell which one
     * was tapped.
     */
    @OnClick({R.id.iv_loading, R.id.tv_loading_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_loading:
                if (errorClickListener != null) {
                    errorClickListener.onClick(null);
                }
                break;
            case R.id.tv_loading_name:
                if (errorClickListener != null) {
                    errorClickListener.onClick(null);
                }
                break;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        mRlLoading.setVisibility(VISIBLE);
        loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        loadingAnimation.start();
    }

    /**
     * Only the label text changes; the animation and visibility stay as they are, and show does
     * not reset the text.
     */
    public void showError() {
        mTvLoadingName.setText("数据载入错误，点击重试");
    }

    public void setOnErrorClickListener(OnClickListener listener) {
        errorClickListener = listener;
    }

    public void hide() {
        // Hides the inner rl_loading, not this view. show makes rl_loading visible again.
        mRlLoading.setVisibility(GONE);
    }

}
