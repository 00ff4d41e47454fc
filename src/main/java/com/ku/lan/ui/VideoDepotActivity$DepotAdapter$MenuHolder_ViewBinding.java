/*
 * Binds the three horizontal scroll views and the three item rows of the in-list filter menu into
 * the menu holder. The constructor finds all six views and unbind() nulls them all. The scroll
 * views are what populateMenus scrolls, and the linear layouts are where it adds filter items.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoDepotActivity$DepotAdapter$MenuHolder_ViewBinding implements Unbinder {
  private VideoDepotActivity.DepotAdapter.MenuHolder target;

  @UiThread
  public VideoDepotActivity$DepotAdapter$MenuHolder_ViewBinding(
      VideoDepotActivity.DepotAdapter.MenuHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the menu layout lacks that id or holds a view of a different
    // type. So the layout and these six ids must stay in step.
    target.mGenresScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_genres_scroll, "field 'mGenresScrollLayout'", HorizontalScrollView.class);
    target.mAreaScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_area_scroll, "field 'mAreaScrollLayout'", HorizontalScrollView.class);
    target.mTimeScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_time_scroll, "field 'mTimeScrollLayout'", HorizontalScrollView.class);
    target.mGenresLayout = Utils.findRequiredViewAsType(source, R.id.depot_genres_layout, "field 'mGenresLayout'", LinearLayout.class);
    target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.depot_area_layout, "field 'mAreaLayout'", LinearLayout.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.depot_time_layout, "field 'mTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDepotActivity.DepotAdapter.MenuHolder target = this.target;
    // A repeat unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to the row's views once the binding
    // ends.
    target.mGenresScrollLayout = null;
    target.mAreaScrollLayout = null;
    target.mTimeScrollLayout = null;
    target.mGenresLayout = null;
    target.mAreaLayout = null;
    target.mTimeLayout = null;
  }
}
