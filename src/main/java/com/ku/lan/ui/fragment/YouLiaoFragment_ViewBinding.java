/*
 * Binds a YouLiaoFragment's pager, tab layout and loading row from a root view, and sends taps on
 * the loading row to onReload, which starts a new card request. unbind nulls the three fields and
 * removes the listener, and it throws if called again after the binding is cleared.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

public class YouLiaoFragment_ViewBinding implements Unbinder {
  private YouLiaoFragment target;

  private View loadingView;

  @UiThread
  public YouLiaoFragment_ViewBinding(final YouLiaoFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fg_video_view_pager, "field 'viewPager'", ViewPager.class);
    target.yjTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_layout, "field 'yjTabLayout'", YJTabLayout.class);
    // The loading row doubles as the retry button, so one lookup serves both the mErrorLoadLayout
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mErrorLoadLayout' and method 'onReload'");
    target.mErrorLoadLayout = Utils.castView(view, R.id.ll_loading, "field 'mErrorLoadLayout'", LinearLayout.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouLiaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.yjTabLayout = null;
    target.mErrorLoadLayout = null;

    // Removed last through the saved view, because the fragment's own reference was nulled above.
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
