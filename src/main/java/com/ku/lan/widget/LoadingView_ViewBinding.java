/*
 * Connects LoadingView's fields and click handler to the views of its inflated layout, and undoes
 * that in unbind. The image and the label each get a forwarding listener to onViewClicked;
 * rl_loading is bound as a field only.
 */
package com.ku.lan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class LoadingView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private LoadingView target;

    private View ivLoadingView;
    private View tvLoadingNameView;

    @UiThread
    public LoadingView_ViewBinding(LoadingView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method; castView
        // checks the type.
        view = Utils.findRequiredView(source, R.id.iv_loading, "field 'mIvLoading' and method 'onViewClicked'");
        target.mIvLoading = Utils.castView(view, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        ivLoadingView = view;
        view.setOnClickListener(new LoadingImageClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_loading_name, "field 'mTvLoadingName' and method 'onViewClicked'");
        target.mTvLoadingName = Utils.castView(view, R.id.tv_loading_name, "field 'mTvLoadingName'", TextView.class);
        tvLoadingNameView = view;
        view.setOnClickListener(new LoadingNameClickListener(this, target));
        // No listener is attached here, so rl_loading needs no entry in unbind.
        target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingView target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLoading = null;
        target.mTvLoadingName = null;
        target.mRlLoading = null;

        // Removing each listener drops its reference to the target view.
        ivLoadingView.setOnClickListener(null);
        ivLoadingView = null;
        tvLoadingNameView.setOnClickListener(null);
        tvLoadingNameView = null;
    }

  /**
   * The debouncing base class drops repeat taps before its re-enable runs; the view is passed on
   * so onViewClicked can switch on its id.
   */
  static class LoadingImageClickListener extends DebouncingOnClickListener {
    private final LoadingView target;

    LoadingImageClickListener(LoadingView_ViewBinding binding, LoadingView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  static class LoadingNameClickListener extends DebouncingOnClickListener {
    private final LoadingView target;

    LoadingNameClickListener(LoadingView_ViewBinding binding, LoadingView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }
}
