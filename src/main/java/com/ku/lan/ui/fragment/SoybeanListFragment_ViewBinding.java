/*
 * Binds SoybeanListFragment's tab layout, pager and default view, and routes taps on the refresh
 * button to onRefreshData, which repeats the column request. unbind nulls those fields and removes
 * the button's listener; a second call throws.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

public class SoybeanListFragment_ViewBinding implements Unbinder {
  private SoybeanListFragment target;

  private View viewSource;

  @UiThread
  public SoybeanListFragment_ViewBinding(final SoybeanListFragment target, View source) {
    this.target = target;

    View view;
    target.mYJTab = Utils.findRequiredViewAsType(source, R.id.tb_soybean_pager, "field 'mYJTab'", YJTabLayout.class);
    target.mHomeControlVp = Utils.findRequiredViewAsType(source, R.id.vp_soybean_list, "field 'mHomeControlVp'", ViewPager.class);
    target.mRLDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'mRLDefault'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onRefreshData'");
    viewSource = view;
    // Debounced, so a second tap that comes before the first has been handled does not run
    // onRefreshData again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoybeanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYJTab = null;
    target.mHomeControlVp = null;
    target.mRLDefault = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
