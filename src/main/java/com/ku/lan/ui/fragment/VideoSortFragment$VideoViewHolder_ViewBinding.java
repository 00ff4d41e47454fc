/*
 * Wires a VideoViewHolder to its row: the constructor finds each required text and image view by
 * id and stores it in the holder, then sends debounced clicks on the rl_item container to
 * goWebPage. unbind reverses this once, clearing every field and the listener.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoSortFragment$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoSortFragment.VideoViewHolder target;

  /**
   * The clicked container is not a holder field, so it is kept here for unbind to detach its
   * listener.
   */
  private View itemClickView;

  @UiThread
  public VideoSortFragment$VideoViewHolder_ViewBinding(final VideoSortFragment.VideoViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id, naming the field in its message, so a
    // missing view fails when the holder is built rather than when it is bound.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivTrend = Utils.findRequiredViewAsType(source, R.id.iv_trend, "field 'ivTrend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'goWebPage'");
    itemClickView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has settled, so
    // a double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWebPage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment.VideoViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvClarity = null;
    target.tvGrade = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvYear = null;
    target.tvCountry = null;
    target.tvAuthor = null;
    target.tvViewNum = null;
    target.ivVideo = null;
    target.ivTrend = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
