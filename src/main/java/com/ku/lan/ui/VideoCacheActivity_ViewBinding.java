/*
 * Wires the cache screen's views to VideoCacheActivity. The constructor looks up the grid, the
 * download button and the two setting labels by id and stores them on the activity, then attaches
 * debouncing click listeners to the download button, back arrow, quality row and storage row, each
 * forwarding the view to the activity's click method, which tells them apart by id. unbind clears
 * the fields and detaches the listeners, and a second call throws.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoCacheActivity_ViewBinding implements Unbinder {
  private VideoCacheActivity target;

  /**
   * Views that received listeners are kept so unbind can remove those listeners again.
   */
  private View downBtnView;

  private View backView;

  private View phoneView;

  private View sdView;

  @UiThread
  public VideoCacheActivity_ViewBinding(final VideoCacheActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_cache_recycle, "field 'recyclerView'", RecyclerView.class);
    // The download button is both a field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.video_cache_down_btn, "field 'mDownBtn' and method 'click'");
    target.mDownBtn = Utils.castView(view, R.id.video_cache_down_btn, "field 'mDownBtn'", TextView.class);
    downBtnView = view;
    view.setOnClickListener(new VideoCacheDownBtnClickListener(this, target));
    target.mSdText = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'mSdText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new VideoCacheBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
    phoneView = view;
    view.setOnClickListener(new VideoCachePhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_sd, "method 'click'");
    sdView = view;
    view.setOnClickListener(new VideoCacheSdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mDownBtn = null;
    target.mSdText = null;
    target.mPhoneText = null;

    // Detaching the listeners drops the views' references to the activity held inside them.
    downBtnView.setOnClickListener(null);
    downBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    sdView.setOnClickListener(null);
    sdView = null;
  }

  /**
   * Each listener extends the debouncing listener, which ignores further clicks until the current
   * one has been handled and the main thread re-enables them, and forwards the tapped view to
   * click.
   */
  static class VideoCacheDownBtnClickListener extends DebouncingOnClickListener {
    private final VideoCacheActivity target;

    VideoCacheDownBtnClickListener(VideoCacheActivity_ViewBinding binding, VideoCacheActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.click(p0);
    }
  }

  static class VideoCacheBackClickListener extends DebouncingOnClickListener {
    private final VideoCacheActivity target;

    VideoCacheBackClickListener(VideoCacheActivity_ViewBinding binding, VideoCacheActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.click(p0);
    }
  }

  static class VideoCachePhoneClickListener extends DebouncingOnClickListener {
    private final VideoCacheActivity target;

    VideoCachePhoneClickListener(VideoCacheActivity_ViewBinding binding, VideoCacheActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.click(p0);
    }
  }

  static class VideoCacheSdClickListener extends DebouncingOnClickListener {
    private final VideoCacheActivity target;

    VideoCacheSdClickListener(VideoCacheActivity_ViewBinding binding, VideoCacheActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.click(p0);
    }
  }
}
