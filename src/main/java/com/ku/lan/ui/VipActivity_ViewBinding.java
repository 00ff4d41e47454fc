/*
 * Binds the tab strip and pager of the channel screen by id and sends clicks on the back view to
 * the activity's onBack. unbind, allowed once, clears those fields, the stored activity and the
 * back listener.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View backView;

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'tabLayout'", YJTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.vip_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // After this the back view has no listener, which is what stops clicks reaching onBack.
    backView.setOnClickListener(null);
    backView = null;
  }

  static class BackClickListener extends DebouncingOnClickListener {
    private final VipActivity target;

    BackClickListener(VipActivity_ViewBinding binding, VipActivity target) {
      this.target = target;
    }

    /**
     * Forwards each debounced click straight to onBack; the binding passed to the constructor is
     * not kept, so no bound check happens here.
     */
    @Override
    public void doClick(View p0) {
      target.onBack();
    }
  }
}
