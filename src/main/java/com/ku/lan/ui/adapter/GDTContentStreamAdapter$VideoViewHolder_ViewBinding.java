/*
 * Fills a VideoViewHolder's title, cover image, source text and row layout from its row, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.ku.lan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class GDTContentStreamAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind nulls it.
   */
  private GDTContentStreamAdapter.VideoViewHolder holder;

  @UiThread
  public GDTContentStreamAdapter$VideoViewHolder_ViewBinding(GDTContentStreamAdapter.VideoViewHolder holder,
      View view) {
    this.holder = holder;
    holder.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitle'", TextView.class);
    holder.mPic1 = Utils.findRequiredViewAsType(view, R.id.iv_pic1, "field 'mPic1'", ImageView.class);
    holder.mOridin = Utils.findRequiredViewAsType(view, R.id.tv_origin, "field 'mOridin'", TextView.class);
    // The container here is ll_stream_layout as a LinearLayout, the same id and type the
    // multi-image row uses.
    holder.mStreamLayout = Utils.findRequiredViewAsType(view, R.id.ll_stream_layout, "field 'mStreamLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.VideoViewHolder holder = this.holder;
    // Null means an earlier unbind already cleared the fields, so this call throws.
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
