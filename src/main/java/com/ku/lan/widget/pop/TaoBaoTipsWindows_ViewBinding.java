/*
 * Connects a TaoBaoTipsWindows to its inflated layout. The constructor looks up the image and the
 * exit label by id in source and stores them into the target's fields. It adds no listeners, so
 * unbind only nulls those two fields. A second call to unbind throws IllegalStateException.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class TaoBaoTipsWindows_ViewBinding implements Unbinder {
  private TaoBaoTipsWindows target;

  @UiThread
  public TaoBaoTipsWindows_ViewBinding(TaoBaoTipsWindows target, View source) {
    this.target = target;

    // If either id is missing from source, or the view has another type, the lookup throws with a
    // message naming the field.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mExitBtn = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mExitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoTipsWindows target = this.target;
    // Guards against a repeated unbind; the field is cleared next so a later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mExitBtn = null;
  }
}
