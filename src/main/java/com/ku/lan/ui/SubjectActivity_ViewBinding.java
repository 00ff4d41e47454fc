/*
 * Binds SubjectActivity's views for ButterKnife. The constructor looks up each required view by id
 * and casts it into the activity's fields. It also wires the loading view, the back arrow and the
 * search icon to reLoad, goBack and goSearchPage through debouncing listeners. The three clickable
 * views are kept so unbind can detach their listeners and clear every field, and unbind may run
 * only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  private View viewLoading;

  private View viewToolBarArrow;

  private View viewFind;

  @UiThread
  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing from the
    // layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.subject_tab_layout, "field 'tabLayout'", YJTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.subject_view_pager, "field 'viewPager'", ViewPager.class);
    // The loading view is both a field and a click target, so it is found once, cast into the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'reLoad'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    viewLoading = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs a reset posted by
    // the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad(p0);
      }
    });
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    target.mLaodImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLaodImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'goBack'");
    viewToolBarArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "method 'goSearchPage'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearchPage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mLoadingView = null;
    target.mLoadText = null;
    target.mLaodImg = null;

    viewLoading.setOnClickListener(null);
    viewLoading = null;
    viewToolBarArrow.setOnClickListener(null);
    viewToolBarArrow = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
  }
}
