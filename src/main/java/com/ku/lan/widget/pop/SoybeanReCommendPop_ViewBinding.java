/*
 * Connects a SoybeanReCommendPop to its inflated layout. The constructor looks up each required
 * view by id in source, casts it to the field's type and stores it directly into the target's
 * package-private fields. The five covers and the close icon also get a debouncing click listener
 * that forwards to gotoSoybeanVideo or closeThis. unbind reverses all of this: it nulls the
 * target's fields and detaches the listeners. It may be called only once per instance.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;

public class SoybeanReCommendPop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SoybeanReCommendPop target;

  /**
   * This and the other View fields below exist only so unbind can remove the click listeners; each
   * one holds one clickable view.
   */
  private View viewBigVideoBg;

  private View viewTopLeftCover;

  private View viewTopRightCover;

  private View viewBottomLeftCover;

  private View viewBottomRightCover;

  private View viewClose;

  /**
   * A view missing from source, or one of the wrong type, makes the Utils lookups throw, and the
   * message includes the description string naming the field or method.
   */
  @UiThread
  public SoybeanReCommendPop_ViewBinding(final SoybeanReCommendPop target, View source) {
    this.target = target;

    View view;
    // The cover is looked up once and then cast, so one view serves both the field and the click
    // handler, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.sri_big_video_bg, "field 'mSriBigVideoBg' and method 'gotoSoybeanVideo'");
    target.mSriBigVideoBg = Utils.castView(view, R.id.sri_big_video_bg, "field 'mSriBigVideoBg'", SelectableRoundedImageView.class);
    viewBigVideoBg = view;
    // The listener captures the final target, so the view keeps the popup reachable until unbind
    // removes it; debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSoybeanVideo(p0);
      }
    });
    // Title and duration views are plain fields with no handlers, so they need no saved View
    // reference.
    target.mTvBigVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_video_title, "field 'mTvBigVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_left_cover, "field 'mIvTopLeftCover' and method 'gotoSoybeanVideo'");
    target.mIvTopLeftCover = Utils.castView(view, R.id.iv_top_left_cover, "field 'mIvTopLeftCover'", ImageView.class);
    viewTopLeftCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSoybeanVideo(p0);
      }
    });
    target.mTvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_left, "field 'mTvTopLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_right_cover, "field 'mIvTopRightCover' and method 'gotoSoybeanVideo'");
    target.mIvTopRightCover = Utils.castView(view, R.id.iv_top_right_cover, "field 'mIvTopRightCover'", ImageView.class);
    viewTopRightCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSoybeanVideo(p0);
      }
    });
    target.mIvTopRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'mIvTopRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_left_cover, "field 'mIvBottomLeftCover' and method 'gotoSoybeanVideo'");
    target.mIvBottomLeftCover = Utils.castView(view, R.id.iv_bottom_left_cover, "field 'mIvBottomLeftCover'", ImageView.class);
    viewBottomLeftCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSoybeanVideo(p0);
      }
    });
    target.mTvBottomLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_title, "field 'mTvBottomLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_right_cover, "field 'mIvBottomRightCover' and method 'gotoSoybeanVideo'");
    target.mIvBottomRightCover = Utils.castView(view, R.id.iv_bottom_right_cover, "field 'mIvBottomRightCover'", ImageView.class);
    viewBottomRightCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSoybeanVideo(p0);
      }
    });
    target.mTvBottomRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_title, "field 'mTvBottomRightTitle'", TextView.class);
    target.mTvBigVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_big_video_time, "field 'mTvBigVideoTime'", TextView.class);
    target.mTvTopLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_top_left_time, "field 'mTvTopLeftTime'", TextView.class);
    target.mTvTopRightTime = Utils.findRequiredViewAsType(source, R.id.tv_top_right_time, "field 'mTvTopRightTime'", TextView.class);
    target.mTvBottomLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_time, "field 'mTvBottomLeftTime'", TextView.class);
    target.mTvBottomRightTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_time, "field 'mTvBottomRightTime'", TextView.class);
    // The close icon has no field in the popup, only a handler, so just the View is kept.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeThis'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoybeanReCommendPop target = this.target;
    // A second call throws instead of failing later on the listener fields, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means any later call hits the check above.
    this.target = null;

    // Nulling the fields releases the popup's references to the views.
    target.mSriBigVideoBg = null;
    target.mTvBigVideoTitle = null;
    target.mIvTopLeftCover = null;
    target.mTvTopLeft = null;
    target.mIvTopRightCover = null;
    target.mIvTopRightTitle = null;
    target.mIvBottomLeftCover = null;
    target.mTvBottomLeftTitle = null;
    target.mIvBottomRightCover = null;
    target.mTvBottomRightTitle = null;
    target.mTvBigVideoTime = null;
    target.mTvTopLeftTime = null;
    target.mTvTopRightTime = null;
    target.mTvBottomLeftTime = null;
    target.mTvBottomRightTime = null;

    // Removing each listener breaks the path from the view back to the popup that the anonymous
    // listener holds.
    viewBigVideoBg.setOnClickListener(null);
    viewBigVideoBg = null;
    viewTopLeftCover.setOnClickListener(null);
    viewTopLeftCover = null;
    viewTopRightCover.setOnClickListener(null);
    viewTopRightCover = null;
    viewBottomLeftCover.setOnClickListener(null);
    viewBottomLeftCover = null;
    viewBottomRightCover.setOnClickListener(null);
    viewBottomRightCover = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
