/*
 * Looks up the views of a GuessYouLikeWindow layout by id, stores them in the window's fields, and
 * sends taps on three of them to the window's handler methods. The constructor runs on the UI
 * thread with the inflated layout as source. unbind reverses every assignment and may run only
 * once, since a second call throws. Each clickable view is also kept in a field here, so that
 * unbind can later detach its listener.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class GuessYouLikeWindow_ViewBinding implements Unbinder {
  private GuessYouLikeWindow target;

  private View viewClose;

  private View viewRefresh;

  private View viewBigVideo;

  @UiThread
  public GuessYouLikeWindow_ViewBinding(GuessYouLikeWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has another type.
    // A layout that lacks any of these views therefore fails at bind time rather than on first
    // use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_like_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBugVideoName = Utils.findRequiredViewAsType(source, R.id.tv_big_video_name, "field 'mTvBugVideoName'", TextView.class);
    target.mTvBugVideoScore = Utils.findRequiredViewAsType(source, R.id.tv_big_video_score, "field 'mTvBugVideoScore'", TextView.class);
    target.mTvBugVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_big_video_des, "field 'mTvBugVideoDes'", TextView.class);
    target.mTvBugVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvBugVideoQuality'", TextView.class);
    target.mIvBugVideo = Utils.findRequiredViewAsType(source, R.id.iv_big_video_bg, "field 'mIvBugVideo'", ImageView.class);
    // The refresh icon is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'clickRefreshData'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefreshData();
      }
    });
    // The close and big-video views get no field on the window. Only this binding keeps them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closePop'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_big_video, "method 'openBigVideoDes'");
    viewBigVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBigVideoDes(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessYouLikeWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBugVideoName = null;
    target.mTvBugVideoScore = null;
    target.mTvBugVideoDes = null;
    target.mTvBugVideoQuality = null;
    target.mIvBugVideo = null;
    target.mIvRefresh = null;

    // The anonymous listeners capture the window directly, so clearing this.target alone would
    // still leave it reachable. Removing the listeners drops that reference.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBigVideo.setOnClickListener(null);
    viewBigVideo = null;
  }
}
