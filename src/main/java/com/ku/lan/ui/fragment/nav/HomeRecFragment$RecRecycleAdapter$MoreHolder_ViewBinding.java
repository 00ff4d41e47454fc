/*
 * Binds a MoreHolder list item's enter text and refresh layout to the holder, and wires taps on
 * the enter layout to the holder's no-argument OnClick(). The constructor resolves the views and
 * attaches a debouncing listener. unbind clears the holder fields, then removes the listener, and
 * may run only once.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class HomeRecFragment$RecRecycleAdapter$MoreHolder_ViewBinding implements Unbinder {
  private HomeRecFragment.RecRecycleAdapter.MoreHolder target;

  /**
   * The tapped enter layout is not stored on the holder, so this binding keeps the only reference
   * needed to detach its listener.
   */
  private View enterLayoutView;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$MoreHolder_ViewBinding(final HomeRecFragment.RecRecycleAdapter.MoreHolder target,
      View source) {
    this.target = target;

    View view;
    target.mEnter = Utils.findRequiredViewAsType(source, R.id.fg_rec_enter_btn, "field 'mEnter'", TextView.class);
    // The refresh layout is bound as a field only; nothing in this binding listens for taps on it.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fg_item_refresh_lyt, "field 'mRefresh'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fg_item_enter_lyt, "method 'OnClick'");
    enterLayoutView = view;
    view.setOnClickListener(new MoreHolderClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.MoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnter = null;
    target.mRefresh = null;

    enterLayoutView.setOnClickListener(null);
    // Nulling the reference after detaching lets the binding drop the view; the earlier target
    // check stops a second pass from reaching this null.
    enterLayoutView = null;
  }

  static class MoreHolderClickListener extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.MoreHolder target;

    MoreHolderClickListener(HomeRecFragment$RecRecycleAdapter$MoreHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.MoreHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // The tapped view is dropped because the holder's OnClick takes no argument; only taps on
      // the enter layout can arrive here.
      target.OnClick();
    }
  }
}
