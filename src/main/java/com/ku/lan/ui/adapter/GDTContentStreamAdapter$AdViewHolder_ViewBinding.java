/*
 * Fills an AdViewHolder's view fields from its row layout and clears them again. ButterKnife.bind
 * in the holder's constructor creates this binding, and unbind may run only once.
 */
package com.ku.lan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.qq.e.ads.nativ.MediaView;

public class GDTContentStreamAdapter$AdViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private GDTContentStreamAdapter.AdViewHolder holder;

  /**
   * Each lookup needs the id to exist under view with the named type. Otherwise ButterKnife
   * throws, and the quoted field name appears in its message.
   */
  @UiThread
  public GDTContentStreamAdapter$AdViewHolder_ViewBinding(GDTContentStreamAdapter.AdViewHolder holder,
      View view) {
    this.holder = holder;
    holder.mMediaView = Utils.findRequiredViewAsType(view, R.id.gdt_media_view, "field 'mMediaView'", MediaView.class);
    holder.mPosterImg = Utils.findRequiredViewAsType(view, R.id.img_poster, "field 'mPosterImg'", ImageView.class);
    holder.mTitleText = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'mTitleText'", TextView.class);
    holder.mDescText = Utils.findRequiredViewAsType(view, R.id.text_desc, "field 'mDescText'", TextView.class);
    holder.mPlayBtn = Utils.findRequiredViewAsType(view, R.id.btn_play, "field 'mPlayBtn'", Button.class);
    holder.mAdLatout = Utils.findRequiredViewAsType(view, R.id.ad_info, "field 'mAdLatout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.AdViewHolder holder = this.holder;
    // A second unbind throws instead of quietly doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mMediaView = null;
    holder.mPosterImg = null;
    holder.mTitleText = null;
    holder.mDescText = null;
    holder.mPlayBtn = null;
    holder.mAdLatout = null;
  }
}
