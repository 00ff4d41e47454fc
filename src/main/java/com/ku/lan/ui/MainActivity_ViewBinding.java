/*
 * Injects seven views of a MainActivity layout into its fields and sends clicks on two icons to
 * closePopRl and popGusWindow. The constructor resolves every id as a required view, casting where
 * the field has a concrete type. unbind nulls the injected fields and removes both listeners,
 * throwing if bindings were already cleared. The activity must not use these fields after unbind.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.QYTabLayout;
import com.ku.lan.widget.ScreenLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewPopGusClose;

  private View viewPopGus;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or is not of the given class, naming the
    // field in the message.
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'screenLayout'", ScreenLayout.class);
    target.mQYTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mQYTabLayout'", QYTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // mRlGus is a plain View, so no type check or cast is needed.
    target.mRlGus = Utils.findRequiredView(source, R.id.rl_guess, "field 'mRlGus'");
    target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mHomeTab'", ImageView.class);
    target.mHomeBtn = Utils.findRequiredViewAsType(source, R.id.iv_home_btn, "field 'mHomeBtn'", ImageView.class);
    target.mIvHomeTwo = Utils.findRequiredViewAsType(source, R.id.iv_home_two, "field 'mIvHomeTwo'", ImageView.class);
    // The local view variable is reused for each clickable icon; the fields keep the references
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.iv_pop_gus_close, "method 'closePopRl'");
    viewPopGusClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePopRl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_gus, "method 'popGusWindow'");
    viewPopGus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popGusWindow(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the injected fields are still
    // cleared through the local.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields lets the views be collected even if the activity object lives
    // on.
    target.screenLayout = null;
    target.mQYTabLayout = null;
    target.mViewPager = null;
    target.mRlGus = null;
    target.mHomeTab = null;
    target.mHomeBtn = null;
    target.mIvHomeTwo = null;

    viewPopGusClose.setOnClickListener(null);
    viewPopGusClose = null;
    viewPopGus.setOnClickListener(null);
    viewPopGus = null;
  }
}
