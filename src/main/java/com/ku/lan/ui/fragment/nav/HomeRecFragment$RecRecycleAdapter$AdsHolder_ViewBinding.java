/*
 * Binds the views of an AdsHolder list item to the holder's fields and sends taps on the outer ad
 * container to the holder's OnClick(View). The constructor looks up each required view in the
 * given source view and stores it on the holder, then attaches a debouncing listener that forwards
 * to the holder. unbind undoes both steps and may run only once per binding.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class HomeRecFragment$RecRecycleAdapter$AdsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call and throws.
   */
  private HomeRecFragment.RecRecycleAdapter.AdsHolder target;

  /**
   * Held by the binding so unbind can still detach the click listener after the holder's own
   * fields are cleared.
   */
  private View nativeOuterView;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$AdsHolder_ViewBinding(final HomeRecFragment.RecRecycleAdapter.AdsHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the stated type;
    // the quoted text names the field in that error.
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'mNote'", ImageView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'OnClick'");
    nativeOuterView = view;
    view.setOnClickListener(new AdsClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.mNote = null;
    target.iv_ad_tag = null;

    // Removing the listener ends the view's reference to the holder through the listener.
    nativeOuterView.setOnClickListener(null);
    nativeOuterView = null;
  }

  /**
   * The library's debouncing base drops further taps that arrive before the current one has been
   * handled, then calls doClick for the accepted tap.
   */
  static class AdsClickListener extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.AdsHolder target;

    AdsClickListener(HomeRecFragment$RecRecycleAdapter$AdsHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.AdsHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnClick(p0);
    }
  }
}
