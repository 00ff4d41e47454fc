/*
 * Binds GDTContentChannelFragmenet's tab layout and pager: the constructor looks both up by id and
 * stores them in the fragment, failing if either is absent or has the wrong type, and unbind sets
 * them back to null. The target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

public class GDTContentChannelFragmenet_ViewBinding implements Unbinder {
  private GDTContentChannelFragmenet target;

  @UiThread
  public GDTContentChannelFragmenet_ViewBinding(GDTContentChannelFragmenet target, View source) {
    this.target = target;

    target.mYJTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_gdt_channel_tab_layout, "field 'mYJTabLayout'", YJTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gdt_channel, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentChannelFragmenet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYJTabLayout = null;
    target.mViewPager = null;
  }
}
