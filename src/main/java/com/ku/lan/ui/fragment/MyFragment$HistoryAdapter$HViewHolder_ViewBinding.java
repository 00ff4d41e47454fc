/*
 * Binds the history row's image, name and progress views to the HViewHolder's fields by id. It
 * also gives the play row a debounced click listener that forwards to the holder's goWebPage.
 * unbind reverses both steps: it clears the fields, then detaches the listener through the view
 * kept in goPlayView. The order matters because the holder's rootView is already null by the time
 * the listener is removed.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.OverlapImageView;

public class MyFragment$HistoryAdapter$HViewHolder_ViewBinding implements Unbinder {
  private MyFragment.HistoryAdapter.HViewHolder target;

  private View goPlayView;

  @UiThread
  public MyFragment$HistoryAdapter$HViewHolder_ViewBinding(
      final MyFragment.HistoryAdapter.HViewHolder target, View source) {
    this.target = target;

    View view;
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'videoImg'", OverlapImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'videoName'", TextView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.tv_view_progress, "field 'viewProgress'", TextView.class);
    // One view serves as both the holder's rootView field and the click source, so it is looked up
    // once and used for both.
    view = Utils.findRequiredView(source, R.id.ll_go_play, "field 'rootView' and method 'goWebPage'");
    target.rootView = view;
    // The row is kept in a field of its own so unbind can still reach it after target.rootView has
    // been cleared.
    goPlayView = view;
    view.setOnClickListener(new HistoryItemClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment.HistoryAdapter.HViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
    target.viewProgress = null;
    target.rootView = null;

    // Detaching the listener drops its reference to the holder, so the row no longer keeps the
    // holder alive.
    goPlayView.setOnClickListener(null);
    goPlayView = null;
  }

  /**
   * The binding argument is not stored; only the holder is kept for doClick.
   */
  static class HistoryItemClickListener extends DebouncingOnClickListener {
    private final MyFragment.HistoryAdapter.HViewHolder target;

    HistoryItemClickListener(MyFragment$HistoryAdapter$HViewHolder_ViewBinding binding, MyFragment.HistoryAdapter.HViewHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.goWebPage();
    }
  }
}
