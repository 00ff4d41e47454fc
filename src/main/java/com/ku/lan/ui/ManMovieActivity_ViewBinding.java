/*
 * Binds the title text view into ManMovieActivity and sends back-arrow clicks to onBack. unbind
 * nulls the field and removes the listener, throwing if it was already called.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class ManMovieActivity_ViewBinding implements Unbinder {
  private ManMovieActivity target;

  private View viewToolBarArrow;

  @UiThread
  public ManMovieActivity_ViewBinding(final ManMovieActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the view is missing or is not a TextView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    viewToolBarArrow = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks triggers a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's mTitleView is null and must not be used.
    target.mTitleView = null;

    viewToolBarArrow.setOnClickListener(null);
    viewToolBarArrow = null;
  }
}
