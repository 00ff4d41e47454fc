/*
 * Binds the ad row holder's container field to the view with the search-result ad id in the row's
 * root. unbind nulls that field once and throws if it is called again.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SearchFragment$VideoAdapter$AdsHolder_ViewBinding implements Unbinder {
  private SearchFragment.VideoAdapter.AdsHolder target;

  @UiThread
  public SearchFragment$VideoAdapter$AdsHolder_ViewBinding(SearchFragment.VideoAdapter.AdsHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks this id or the view is not a RelativeLayout.
    target.mSearchResultAds = Utils.findRequiredViewAsType(source, R.id.rl_search_result_ads, "field 'mSearchResultAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment.VideoAdapter.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchResultAds = null;
  }
}
