/*
 * Connects SortHomeFragment's annotated fields and click methods to views in its inflated layout
 * and undoes both on unbind. Each required view must exist with the expected type, or the lookup
 * throws an error that names the field or method. The three clickable views are kept so unbind can
 * remove their listeners after it nulls the fragment's fields.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

public class SortHomeFragment_ViewBinding implements Unbinder {
  private SortHomeFragment target;

  private View viewLoading;

  private View viewFind;

  private View viewToolBarArrow;

  @UiThread
  public SortHomeFragment_ViewBinding(final SortHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", YJTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_view_pager, "field 'mViewPager'", ViewPager.class);
    // The loading view fills a field and also takes clicks, which go to clickRefresh to retry.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading' and method 'clickRefresh'");
    target.mLLLoading = view;
    viewLoading = view;
    // DebouncingOnClickListener drops a second tap that comes before the first has been handled,
    // so a quick double tap starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh(v);
      }
    });
    target.mIvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mIvLoadingName'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_find, "method 'goSearchPage'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearchPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'goBack'");
    viewToolBarArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortHomeFragment target = this.target;
    // Unbinding twice throws; the first call nulls target so this check can work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLLLoading = null;
    target.mIvLoadingName = null;
    target.mIvLoading = null;

    // Listeners are removed so the detached views hold no reference back to the fragment.
    viewLoading.setOnClickListener(null);
    viewLoading = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewToolBarArrow.setOnClickListener(null);
    viewToolBarArrow = null;
  }
}
