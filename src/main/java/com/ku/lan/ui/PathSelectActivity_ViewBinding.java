/*
 * Wires the path-selection screen's views to PathSelectActivity for Butter Knife. The constructor
 * looks up each required view in source, stores two check boxes and a layout in the activity's
 * fields, and sends clicks on the two text views to onClick and on the toolbar arrow to onBack.
 * unbind later clears those fields and listeners, and works only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class PathSelectActivity_ViewBinding implements Unbinder {
  private PathSelectActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewSdText;

  private View viewHdText;

  private View viewToolBarArrow;

  @UiThread
  public PathSelectActivity_ViewBinding(final PathSelectActivity target, View source) {
    this.target = target;

    View view;
    // The sd_check_box id goes to mPhoneBox and hd_check_box goes to mSDBox. If an id is missing
    // from source or has another view type, Utils throws an IllegalStateException that quotes the
    // description string.
    target.mPhoneBox = Utils.findRequiredViewAsType(source, R.id.sd_check_box, "field 'mPhoneBox'", ImageView.class);
    target.mSDBox = Utils.findRequiredViewAsType(source, R.id.hd_check_box, "field 'mSDBox'", ImageView.class);
    target.rl_sd_layout = Utils.findRequiredViewAsType(source, R.id.rl_sd_layout, "field 'rl_sd_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sd_text, "method 'onClick'");
    viewSdText = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // earlier one, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_text, "method 'onClick'");
    viewHdText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar arrow goes to onBack, while the two text views share onClick.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    viewToolBarArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PathSelectActivity target = this.target;
    // Clearing target on the first call is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneBox = null;
    target.mSDBox = null;
    target.rl_sd_layout = null;

    viewSdText.setOnClickListener(null);
    viewSdText = null;
    viewHdText.setOnClickListener(null);
    viewHdText = null;
    viewToolBarArrow.setOnClickListener(null);
    viewToolBarArrow = null;
  }
}
