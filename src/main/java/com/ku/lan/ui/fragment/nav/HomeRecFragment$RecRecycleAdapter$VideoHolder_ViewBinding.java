/*
 * Connects a video-row view holder to the views of its inflated layout. The constructor looks up
 * each view by resource id in source, stores it in the holder's fields and attaches click
 * listeners, and unbind undoes all of it. The six content images send clicks to the holder's
 * OnClick, while the refresh and enter layouts send them to its separate onClick. The binding
 * keeps the target and the eight clicked views in its own fields so that unbind can reach them
 * later. The constructor runs first, and unbind may succeed only once per binding.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.RecImageView;

public class HomeRecFragment$RecRecycleAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and set back to null by unbind, which treats
   * that null as its already-unbound marker.
   */
  private HomeRecFragment.RecRecycleAdapter.VideoHolder target;

  /**
   * Each View field keeps a view that received a click listener, so unbind can detach that
   * listener later; views bound without a listener are not kept here.
   */
  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  private View viewImg4;

  private View viewImg5;

  private View viewImg6;

  private View viewRefresh;

  private View viewEnter;

  /**
   * Runs on the UI thread, with source as the holder's root view. Each required lookup throws
   * IllegalStateException if the id is missing from source or the view is not of the requested
   * class. Fields assigned before the failing lookup stay set.
   */
  @UiThread
  public HomeRecFragment$RecRecycleAdapter$VideoHolder_ViewBinding(final HomeRecFragment.RecRecycleAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener: it is found
    // once, then cast, stored and given its listener.
    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_item_tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_tab_title, "field 'mTabTitle'", TextView.class);
    target.mTabLyt = Utils.findRequiredViewAsType(source, R.id.fg_rec_tab_info_lyt, "field 'mTabLyt'", LinearLayout.class);
    target.recImageView = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_banner_img, "field 'recImageView'", RecImageView.class);
    // The description string is used only in the error message, which names the field and the
    // method if the lookup fails.
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img1, "field 'mImg_1' and method 'OnClick'");
    target.mImg_1 = Utils.castView(view, R.id.fg_rec_content_img1, "field 'mImg_1'", RecImageView.class);
    viewImg1 = view;
    // The debouncing listener drops a further click that arrives before the library re-enables
    // clicks on the main thread, so a quick double tap reaches OnClick once. The anonymous class
    // captures the final target parameter, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img2, "field 'mImg_2' and method 'OnClick'");
    target.mImg_2 = Utils.castView(view, R.id.fg_rec_content_img2, "field 'mImg_2'", RecImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img3, "field 'mImg_3' and method 'OnClick'");
    target.mImg_3 = Utils.castView(view, R.id.fg_rec_content_img3, "field 'mImg_3'", RecImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img4, "field 'mImg_4' and method 'OnClick'");
    target.mImg_4 = Utils.castView(view, R.id.fg_rec_content_img4, "field 'mImg_4'", RecImageView.class);
    viewImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img5, "field 'mImg_5' and method 'OnClick'");
    target.mImg_5 = Utils.castView(view, R.id.fg_rec_content_img5, "field 'mImg_5'", RecImageView.class);
    viewImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img6, "field 'mImg_6' and method 'OnClick'");
    target.mImg_6 = Utils.castView(view, R.id.fg_rec_content_img6, "field 'mImg_6'", RecImageView.class);
    viewImg6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Titles and dis text views come in sets of six that match the six content images. They are
    // only stored and get no listener.
    target.mTitle_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle_1'", TextView.class);
    target.mTitle_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title2, "field 'mTitle_2'", TextView.class);
    target.mTitle_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title3, "field 'mTitle_3'", TextView.class);
    target.mTitle_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title4, "field 'mTitle_4'", TextView.class);
    target.mTitle_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title5, "field 'mTitle_5'", TextView.class);
    target.mTitle_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title6, "field 'mTitle_6'", TextView.class);
    target.mDis_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis1, "field 'mDis_1'", TextView.class);
    target.mDis_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis2, "field 'mDis_2'", TextView.class);
    target.mDis_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis3, "field 'mDis_3'", TextView.class);
    target.mDis_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis4, "field 'mDis_4'", TextView.class);
    target.mDis_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis5, "field 'mDis_5'", TextView.class);
    target.mDis_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis6, "field 'mDis_6'", TextView.class);
    // Refresh and enter go to the lowercase onClick, a different handler from the images' OnClick,
    // so the holder has to provide both methods.
    view = Utils.findRequiredView(source, R.id.fg_item_refresh_lyt, "field 'mRefreshLayout' and method 'onClick'");
    target.mRefreshLayout = Utils.castView(view, R.id.fg_item_refresh_lyt, "field 'mRefreshLayout'", RelativeLayout.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_item_enter_lyt, "field 'mEnterLayout' and method 'onClick'");
    target.mEnterLayout = Utils.castView(view, R.id.fg_item_enter_lyt, "field 'mEnterLayout'", RelativeLayout.class);
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are stored without listeners.
    target.mEnterBtn = Utils.findRequiredViewAsType(source, R.id.fg_rec_enter_btn, "field 'mEnterBtn'", TextView.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.fg_rec_refresh_btn, "field 'mRefreshBtn'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.fg_item_refresh_img, "field 'mRefreshView'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'mNote'", ImageView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version. Copying target to a
   * local and nulling the field before any other work means a second call hits the
   * IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping the old view tree reachable after
    // unbind.
    target.mTabLayout = null;
    target.mTabTitle = null;
    target.mTabLyt = null;
    target.recImageView = null;
    target.mImg_1 = null;
    target.mImg_2 = null;
    target.mImg_3 = null;
    target.mImg_4 = null;
    target.mImg_5 = null;
    target.mImg_6 = null;
    target.mTitle_1 = null;
    target.mTitle_2 = null;
    target.mTitle_3 = null;
    target.mTitle_4 = null;
    target.mTitle_5 = null;
    target.mTitle_6 = null;
    target.mDis_1 = null;
    target.mDis_2 = null;
    target.mDis_3 = null;
    target.mDis_4 = null;
    target.mDis_5 = null;
    target.mDis_6 = null;
    target.mRefreshLayout = null;
    target.mEnterLayout = null;
    target.mEnterBtn = null;
    target.mRefreshBtn = null;
    target.mRefreshView = null;
    target.mNote = null;

    // Removing each listener drops the anonymous listener's captured reference to the holder; the
    // stored view is then released as well.
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewImg4.setOnClickListener(null);
    viewImg4 = null;
    viewImg5.setOnClickListener(null);
    viewImg5 = null;
    viewImg6.setOnClickListener(null);
    viewImg6 = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
