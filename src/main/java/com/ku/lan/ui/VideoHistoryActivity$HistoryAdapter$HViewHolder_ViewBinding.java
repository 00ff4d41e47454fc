/*
 * Binds the seven views of a history row holder by id and nulls them again on unbind. The
 * constructor writes straight into the holder's fields. unbind may run at most once, because a
 * second call throws.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoHistoryActivity$HistoryAdapter$HViewHolder_ViewBinding implements Unbinder {
  private VideoHistoryActivity.HistoryAdapter.HViewHolder target;

  @UiThread
  public VideoHistoryActivity$HistoryAdapter$HViewHolder_ViewBinding(VideoHistoryActivity.HistoryAdapter.HViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view is of
    // another type, so a layout mismatch fails at bind time.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.history_item_check, "field 'mCheck'", RelativeLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.history_item_name, "field 'mText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.history_item_content, "field 'mContent'", RelativeLayout.class);
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.history_item_letter, "field 'mLetter'", TextView.class);
    target.mLaodText = Utils.findRequiredViewAsType(source, R.id.history_item_load, "field 'mLaodText'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.history_item_check_box, "field 'box'", CheckBox.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.history_item_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryActivity.HistoryAdapter.HViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding stops holding
    // the holder.
    this.target = null;

    target.mCheck = null;
    target.mText = null;
    target.mContent = null;
    target.mLetter = null;
    target.mLaodText = null;
    target.box = null;
    target.mIcon = null;
  }
}
