/*
 * Wires views from an inflated VideoDepotActivity layout into the activity's fields and routes
 * clicks on three of those views to the activity's onClick; unbind later reverses both. The
 * constructor does all lookups at once and fails fast if any required view is absent. The three
 * clickable views are also kept here, so unbind can detach their listeners even where the activity
 * has no field for them. unbind may run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.XRecycleView;

public class VideoDepotActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private VideoDepotActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity itself has no field
   * for it.
   */
  private View toolBarArrowView;

  private View menuInfoLayoutView;

  private View findIconView;

  @UiThread
  public VideoDepotActivity_ViewBinding(final VideoDepotActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the found view is not the requested
    // class; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.depot_recycle_view, "field 'recyclerView'", XRecycleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_menu, "field 'mMenuLayout'", LinearLayout.class);
    target.mGenresMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_genres_scroll, "field 'mGenresMenuRecycle'", HorizontalScrollView.class);
    target.mAreaMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_area_scroll, "field 'mAreaMenuRecycle'", HorizontalScrollView.class);
    target.mTimeMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_time_scroll, "field 'mTimeMenuRecycle'", HorizontalScrollView.class);
    target.mGenresMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_genres_layout, "field 'mGenresMenuLayout'", LinearLayout.class);
    target.mAreaMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_area_layout, "field 'mAreaMenuLayout'", LinearLayout.class);
    target.mTimeMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_time_layout, "field 'mTimeMenuLayout'", LinearLayout.class);
    target.mMenuInfo = Utils.findRequiredViewAsType(source, R.id.menu_info_text, "field 'mMenuInfo'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitleView'", TextView.class);
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    target.mLaodImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLaodImg'", ImageView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.menu_info_layout, "field 'mMenuInfoLayout' and method 'onClick'");
    target.mMenuInfoLayout = Utils.castView(view, R.id.menu_info_layout, "field 'mMenuInfoLayout'", RelativeLayout.class);
    menuInfoLayoutView = view;
    // All three listeners call the same target.onClick, which must tell the views apart by v's id;
    // the debouncing listener ignores a quick repeated tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No target field is set for iv_find, only its click listener.
    view = Utils.findRequiredView(source, R.id.iv_find, "method 'onClick'");
    findIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onClick'");
    toolBarArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and then clearing this.target makes a repeated unbind fail with the
    // exception instead of nulling fields twice.
    VideoDepotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from the released layout.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mMenuLayout = null;
    target.mGenresMenuRecycle = null;
    target.mAreaMenuRecycle = null;
    target.mTimeMenuRecycle = null;
    target.mGenresMenuLayout = null;
    target.mAreaMenuLayout = null;
    target.mTimeMenuLayout = null;
    target.mMenuInfo = null;
    target.mTitleView = null;
    target.mLoadText = null;
    target.mLoadingView = null;
    target.mLaodImg = null;
    target.mMenuInfoLayout = null;

    // Clearing listeners breaks the path from each view through its anonymous listener back to the
    // captured target.
    menuInfoLayoutView.setOnClickListener(null);
    menuInfoLayoutView = null;
    findIconView.setOnClickListener(null);
    findIconView = null;
    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
  }
}
