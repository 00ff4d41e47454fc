/*
 * Fills a OneInfoViewHolder's title, one image, source text and row layout from its row, and
 * clears them when unbound. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.ku.lan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class GDTContentStreamAdapter$OneInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind.
   */
  private GDTContentStreamAdapter.OneInfoViewHolder holder;

  @UiThread
  public GDTContentStreamAdapter$OneInfoViewHolder_ViewBinding(GDTContentStreamAdapter.OneInfoViewHolder holder,
      View view) {
    this.holder = holder;
    holder.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitle'", TextView.class);
    holder.mPic1 = Utils.findRequiredViewAsType(view, R.id.iv_pic1, "field 'mPic1'", ImageView.class);
    holder.mOridin = Utils.findRequiredViewAsType(view, R.id.tv_origin, "field 'mOridin'", TextView.class);
    // Here the row container is rl_stream_layout and must be a RelativeLayout, unlike the
    // multi-image row's LinearLayout.
    holder.mStreamLayout = Utils.findRequiredViewAsType(view, R.id.rl_stream_layout, "field 'mStreamLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.OneInfoViewHolder holder = this.holder;
    // Throws on a second unbind, since the first one nulled the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTitle = null;
    holder.mPic1 = null;
    holder.mOridin = null;
    holder.mStreamLayout = null;
  }
}
