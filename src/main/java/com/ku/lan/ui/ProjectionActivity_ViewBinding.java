/*
 * Wires the casting screen's views and clicks to ProjectionActivity for Butter Knife. The
 * constructor finds each required view in source, casts and stores it in the activity's fields,
 * and attaches a debouncing listener. Clicks on the ad image go to clickAd, and the other six
 * clickable views go to onViewClicked, which switches on the view id. unbind clears the fields,
 * removes the listeners and drops target, so it can run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class ProjectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private ProjectionActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View viewTvDeviceName;

  private View viewIvVideoStart;

  private View viewAdsPauseImg;

  private View viewLlDeviceClose;

  private View viewIvReturn;

  private View viewIvVideoNext;

  private View viewIvCloseIcon;

  @UiThread
  public ProjectionActivity_ViewBinding(final ProjectionActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws an IllegalStateException quoting the description if the id is missing from
    // source or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click method, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName' and method 'onViewClicked'");
    target.mTvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    viewTvDeviceName = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // earlier one, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_start, "field 'mIvVideoStart' and method 'onViewClicked'");
    target.mIvVideoStart = Utils.castView(view, R.id.iv_video_start, "field 'mIvVideoStart'", ImageView.class);
    viewIvVideoStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ad image forwards to clickAd rather than to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ads_pause_img_view, "field 'mAdImg' and method 'clickAd'");
    target.mAdImg = Utils.castView(view, R.id.ads_pause_img_view, "field 'mAdImg'", ImageView.class);
    viewAdsPauseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAd(p0);
      }
    });
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mRlDeviceLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_layout, "field 'mRlDeviceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_device_close, "field 'mLlDeviceClose' and method 'onViewClicked'");
    target.mLlDeviceClose = Utils.castView(view, R.id.ll_device_close, "field 'mLlDeviceClose'", LinearLayout.class);
    viewLlDeviceClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return, next-episode and close views have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_next, "method 'onViewClicked'");
    viewIvVideoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_icon, "method 'onViewClicked'");
    viewIvCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectionActivity target = this.target;
    // Clearing target on the first call is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDeviceName = null;
    target.mIvVideoStart = null;
    target.mAdImg = null;
    target.mRvDeviceList = null;
    target.mRlDeviceLayout = null;
    target.mLlDeviceClose = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    viewTvDeviceName.setOnClickListener(null);
    viewTvDeviceName = null;
    viewIvVideoStart.setOnClickListener(null);
    viewIvVideoStart = null;
    viewAdsPauseImg.setOnClickListener(null);
    viewAdsPauseImg = null;
    viewLlDeviceClose.setOnClickListener(null);
    viewLlDeviceClose = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvVideoNext.setOnClickListener(null);
    viewIvVideoNext = null;
    viewIvCloseIcon.setOnClickListener(null);
    viewIvCloseIcon = null;
  }
}
