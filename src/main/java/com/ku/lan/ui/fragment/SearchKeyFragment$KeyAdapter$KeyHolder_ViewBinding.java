/*
 * Binds the title TextView of a SearchKeyFragment list row into its holder and clears it on
 * unbind. The constructor must run before the holder touches mTitle, and unbind may run only once.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SearchKeyFragment$KeyAdapter$KeyHolder_ViewBinding implements Unbinder {
  private SearchKeyFragment.KeyAdapter.KeyHolder target;

  @UiThread
  public SearchKeyFragment$KeyAdapter$KeyHolder_ViewBinding(SearchKeyFragment.KeyAdapter.KeyHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyFragment.KeyAdapter.KeyHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
