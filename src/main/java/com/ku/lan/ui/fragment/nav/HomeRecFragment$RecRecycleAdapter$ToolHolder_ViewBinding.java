/*
 * Binds a ToolHolder list item with five tool slots, each made of an image, a title and a
 * clickable container. The constructor resolves all fifteen views from source and attaches a
 * separate debouncing listener to each container. Every listener calls the same OnClick(View) on
 * the holder with the tapped view, so the View argument is all that distinguishes one slot from
 * another. unbind nulls the holder's fields, then detaches all five listeners, and throws if
 * called again.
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

public class HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already released.
   */
  private HomeRecFragment.RecRecycleAdapter.ToolHolder target;

  /**
   * clickView1 to clickView5 duplicate the holder's view1 to view5 because unbind clears those
   * holder fields before it removes the listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding(final HomeRecFragment.RecRecycleAdapter.ToolHolder target,
      View source) {
    this.target = target;

    View view;
    // Slot n always pairs tool_imgN with tool_textN and ll_clickN; a missing id or wrong widget
    // type for any of them makes the constructor throw.
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.tool_img1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.tool_img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.tool_img3, "field 'mImg3'", ImageView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.tool_img4, "field 'mImg4'", ImageView.class);
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.tool_img5, "field 'mImg5'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.tool_text1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.tool_text2, "field 'mTitle2'", TextView.class);
    target.mTitle3 = Utils.findRequiredViewAsType(source, R.id.tool_text3, "field 'mTitle3'", TextView.class);
    target.mTitle4 = Utils.findRequiredViewAsType(source, R.id.tool_text4, "field 'mTitle4'", TextView.class);
    target.mTitle5 = Utils.findRequiredViewAsType(source, R.id.tool_text5, "field 'mTitle5'", TextView.class);
    // Each container is stored in two places: on the holder as viewN for the holder's own use, and
    // on the binding as clickViewN for unbind.
    view = Utils.findRequiredView(source, R.id.ll_click1, "field 'view1' and method 'OnClick'");
    target.view1 = view;
    clickView1 = view;
    // Example: a tap on ll_click3 reaches ToolHolderClickListener3, which calls target.OnClick
    // with that container, the same object as target.view3.
    view.setOnClickListener(new ToolHolderClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.ll_click2, "field 'view2' and method 'OnClick'");
    target.view2 = view;
    clickView2 = view;
    view.setOnClickListener(new ToolHolderClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.ll_click3, "field 'view3' and method 'OnClick'");
    target.view3 = view;
    clickView3 = view;
    view.setOnClickListener(new ToolHolderClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.ll_click4, "field 'view4' and method 'OnClick'");
    target.view4 = view;
    clickView4 = view;
    view.setOnClickListener(new ToolHolderClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.ll_click5, "field 'view5' and method 'OnClick'");
    target.view5 = view;
    clickView5 = view;
    // The fifth container is the last lookup, so if any earlier view is missing, the exception
    // occurs before this listener is attached.
    view.setOnClickListener(new ToolHolderClickListener5(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.ToolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind call fails the null check instead of repeating
    // the teardown.
    this.target = null;

    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mTitle3 = null;
    target.mTitle4 = null;
    target.mTitle5 = null;
    // The viewN fields are cleared here, so the listener removal below has to go through the
    // binding's clickViewN copies.
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;

    // Each listener holds the holder, so detaching all five lets the containers stop referencing
    // it.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }

  /**
   * The five listener classes differ only in name; each forwards to the same OnClick(View) with
   * the view it was attached to.
   */
  static class ToolHolderClickListener1 extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.ToolHolder target;

    ToolHolderClickListener1(HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.ToolHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // p0 is the container for slot 1, the same object the holder has in view1 until unbind.
      target.OnClick(p0);
    }
  }

  static class ToolHolderClickListener2 extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.ToolHolder target;

    ToolHolderClickListener2(HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.ToolHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // p0 is the container for slot 2, the same object the holder has in view2.
      target.OnClick(p0);
    }
  }

  static class ToolHolderClickListener3 extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.ToolHolder target;

    ToolHolderClickListener3(HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.ToolHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // p0 is the container for slot 3, matching the holder's view3.
      target.OnClick(p0);
    }
  }

  static class ToolHolderClickListener4 extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.ToolHolder target;

    ToolHolderClickListener4(HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.ToolHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // p0 is the container for slot 4, matching the holder's view4.
      target.OnClick(p0);
    }
  }

  static class ToolHolderClickListener5 extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.ToolHolder target;

    ToolHolderClickListener5(HomeRecFragment$RecRecycleAdapter$ToolHolder_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.ToolHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // p0 is the container for slot 5, matching the holder's view5. As with the other slots,
      // debouncing drops a repeat tap that arrives before this call has been handled.
      target.OnClick(p0);
    }
  }
}
