/*
 * Fills a SmallVideoViewHolder's title, thumbnail, source text and row layout from its row, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates this binding.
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

public class GDTContentStreamAdapter$SmallVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Live holder until unbind sets it to null.
   */
  private GDTContentStreamAdapter.SmallVideoViewHolder holder;

  @UiThread
  public GDTContentStreamAdapter$SmallVideoViewHolder_ViewBinding(GDTContentStreamAdapter.SmallVideoViewHolder holder,
      View view) {
    this.holder = holder;
    // The row layout must carry tv_title, iv_pic1, tv_origin and rl_stream_layout as the types
    // given, or the lookup throws and names the field.
    holder.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitle'", TextView.class);
    holder.mPic1 = Utils.findRequiredViewAsType(view, R.id.iv_pic1, "field 'mPic1'", ImageView.class);
    holder.mOridin = Utils.findRequiredViewAsType(view, R.id.tv_origin, "field 'mOridin'", TextView.class);
    holder.mStreamLayout = Utils.findRequiredViewAsType(view, R.id.rl_stream_layout, "field 'mStreamLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.SmallVideoViewHolder holder = this.holder;
    // A repeated unbind throws because the first call nulled the holder.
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
