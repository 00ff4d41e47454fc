/*
 * Connects a SmallVideoPlayerView to the views of its layout and to its click handlers through
 * ButterKnife. The constructor fills the target's fields for the title, time texts, seek bar,
 * volume, brightness and seek-preview overlays, loading and error views and the TextureView. It
 * attaches debouncing listeners to five views, each calling a distinct no-argument handler on the
 * target. Views with listeners are also kept here, so that unbind, which may run once, can remove
 * the listeners after clearing the target's fields.
 */
package com.ku.lan.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SmallVideoPlayerView_ViewBinding implements Unbinder {
    /**
     * View whose fields are filled; unbind sets it to null, which makes any further unbind call
     * throw.
     */
    private SmallVideoPlayerView target;

    /**
     * This and the other private View fields each hold a view that got a click listener, kept
     * solely so unbind can detach it.
     */
    private View changeOrientationView;

    private View fullView;

    private View stateView;

    private View errorView;

    private View backView;

    @UiThread
    public SmallVideoPlayerView_ViewBinding(SmallVideoPlayerView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so a layout mismatch surfaces here, with the quoted field name, rather than
        // as a later null.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTitleTextView'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mControllerLayout = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'mControllerLayout'", LinearLayout.class);
        target.mCurrentTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTimeTextView'", TextView.class);
        target.mVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_video_progress, "field 'mVideoSeekBar'", SeekBar.class);
        target.mTotalTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTotalTimeTextView'", TextView.class);
        // This view serves both a field and a click handler, so it is looked up untyped first,
        // then cast for the field, while the uncast reference goes to changeOrientationView.
        view = Utils.findRequiredView(source, R.id.iv_change_orientation, "field 'mChangeOrientationButton' and method 'onChangeOrientationClick'");
        target.mChangeOrientationButton = Utils.castView(view, R.id.iv_change_orientation, "field 'mChangeOrientationButton'", AppCompatImageView.class);
        changeOrientationView = view;
        // Unlike the media controller binding, the handlers here take no View argument, so each
        // button calls its own target method; debouncing drops a repeated tap that arrives before
        // the listener resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeOrientationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_full, "field 'mFullButton' and method 'onFullClick'");
        target.mFullButton = Utils.castView(view, R.id.iv_full, "field 'mFullButton'", ImageView.class);
        fullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFullClick();
            }
        });
        target.mVideoVolumeView = Utils.findRequiredViewAsType(source, R.id.video_volume, "field 'mVideoVolumeView'", LinearLayout.class);
        target.mVideoVolumeProgress = Utils.findRequiredViewAsType(source, R.id.video_volume_progressbar, "field 'mVideoVolumeProgress'", ProgressBar.class);
        target.mVideoBrightnessView = Utils.findRequiredViewAsType(source, R.id.video_brightness, "field 'mVideoBrightnessView'", LinearLayout.class);
        target.mVideoBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.video_brightness_progressbar, "field 'mVideoBrightnessProgress'", ProgressBar.class);
        // Bound untyped, so any View with this id is accepted for the seek-preview container
        // without a cast check.
        target.mVideoChangeProgressView = Utils.findRequiredView(source, R.id.video_change_progress_view, "field 'mVideoChangeProgressView'");
        target.mVideoChangeProgressIcon = Utils.findRequiredViewAsType(source, R.id.video_change_progress_icon, "field 'mVideoChangeProgressIcon'", ImageView.class);
        target.mVideoChangeProgressCurrPro = Utils.findRequiredViewAsType(source, R.id.video_change_progress_current, "field 'mVideoChangeProgressCurrPro'", TextView.class);
        target.mVideoChangeProgressTotal = Utils.findRequiredViewAsType(source, R.id.video_change_progress_total, "field 'mVideoChangeProgressTotal'", TextView.class);
        target.mVideoChangeProgressBar = Utils.findRequiredViewAsType(source, R.id.video_change_progress_bar, "field 'mVideoChangeProgressBar'", ProgressBar.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_layout, "field 'mVideoLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_state, "field 'mStateButton' and method 'onStateClick'");
        target.mStateButton = Utils.castView(view, R.id.ib_state, "field 'mStateButton'", ImageView.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStateClick();
            }
        });
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_video_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
        // The error text doubles as a button: tapping it calls errorOnclick on the target.
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'mErrorTextView' and method 'errorOnclick'");
        target.mErrorTextView = Utils.castView(view, R.id.tv_error, "field 'mErrorTextView'", TextView.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.errorOnclick();
            }
        });
        // The TextureView field has no listener, so unbind only nulls it.
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.tv_video_texture, "field 'mTextureView'", TextureView.class);
        // The back view is found only for its onMediaBackClick listener; no target field receives
        // it, so backView is its only reference here.
        view = Utils.findRequiredView(source, R.id.media_controller_back, "method 'onMediaBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMediaBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoPlayerView target = this.target;
        // Checked before anything is cleared, so a repeated call fails without touching the
        // target's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-two view fields set by the constructor are cleared, whether or not their view
        // had a listener.
        target.mTitleTextView = null;
        target.mTitleLayout = null;
        target.mControllerLayout = null;
        target.mCurrentTimeTextView = null;
        target.mVideoSeekBar = null;
        target.mTotalTimeTextView = null;
        target.mChangeOrientationButton = null;
        target.mFullButton = null;
        target.mVideoVolumeView = null;
        target.mVideoVolumeProgress = null;
        target.mVideoBrightnessView = null;
        target.mVideoBrightnessProgress = null;
        target.mVideoChangeProgressView = null;
        target.mVideoChangeProgressIcon = null;
        target.mVideoChangeProgressCurrPro = null;
        target.mVideoChangeProgressTotal = null;
        target.mVideoChangeProgressBar = null;
        target.mVideoLayout = null;
        target.mStateButton = null;
        target.mLoadingProgressBar = null;
        target.mErrorTextView = null;
        target.mTextureView = null;

        // Removing each listener drops that view's reference to target through the anonymous
        // listener, so a view kept alive elsewhere no longer calls into the cleared target.
        changeOrientationView.setOnClickListener(null);
        changeOrientationView = null;
        fullView.setOnClickListener(null);
        fullView = null;
        stateView.setOnClickListener(null);
        stateView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
