/*
 * Fills an InformationViewHolder's title, three image views, source text and row layout from the
 * inflated row, and clears them when unbound. ButterKnife.bind in the holder's constructor creates
 * this binding.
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

public class GDTContentStreamAdapter$InformationViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards.
   */
  private GDTContentStreamAdapter.InformationViewHolder holder;

  /**
   * The row must hold tv_title, iv_pic1 to iv_pic3, tv_origin and ll_stream_layout, the last as a
   * LinearLayout. If any is missing or of another type, the lookup throws and names the field.
   */
  @UiThread
  public GDTContentStreamAdapter$InformationViewHolder_ViewBinding(GDTContentStreamAdapter.InformationViewHolder holder,
      View view) {
    this.holder = holder;
    holder.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitle'", TextView.class);
    holder.mPic1 = Utils.findRequiredViewAsType(view, R.id.iv_pic1, "field 'mPic1'", ImageView.class);
    holder.mPic2 = Utils.findRequiredViewAsType(view, R.id.iv_pic2, "field 'mPic2'", ImageView.class);
    holder.mPic3 = Utils.findRequiredViewAsType(view, R.id.iv_pic3, "field 'mPic3'", ImageView.class);
    holder.mOridin = Utils.findRequiredViewAsType(view, R.id.tv_origin, "field 'mOridin'", TextView.class);
    holder.mStreamLayout = Utils.findRequiredViewAsType(view, R.id.ll_stream_layout, "field 'mStreamLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.InformationViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call fails at the null check.
    this.holder = null;

    holder.mTitle = null;
    holder.mPic1 = null;
    holder.mPic2 = null;
    holder.mPic3 = null;
    holder.mOridin = null;
    holder.mStreamLayout = null;
  }
}
