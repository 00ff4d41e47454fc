/*
 * Connects the vertical video-row holder to its layout in the same way as the plain video holder,
 * but with nine clickable content images instead of six. The 22, 44 and 66 slots sit after slots
 * 2, 4 and 6, and each has its own title and dis text view. All nine images forward clicks to the
 * holder's OnClick, and the refresh and enter layouts forward to its onClick. The constructor
 * fills the holder's fields and listeners. unbind, allowed once, clears those fields and detaches
 * the eleven listeners kept in this object's view fields.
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

public class HomeRecFragment$RecRecycleAdapter$VideoVerticalHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  private HomeRecFragment.RecRecycleAdapter.VideoVerticalHolder target;

  /**
   * Eleven listener-bearing views are tracked here: nine images plus refresh and enter. A new
   * clickable view needs a field here, a listener in the constructor and a matching detach in
   * unbind, or its listener will outlive the binding.
   */
  private View viewImg1;

  private View viewImg2;

  private View viewImg22;

  private View viewImg3;

  private View viewImg4;

  private View viewImg44;

  private View viewImg5;

  private View viewImg6;

  private View viewImg66;

  private View viewRefresh;

  private View viewEnter;

  /**
   * source must contain every id looked up below, including the 22, 44 and 66 ids. A layout that
   * lacks any one of them makes the constructor throw IllegalStateException partway through.
   */
  @UiThread
  public HomeRecFragment$RecRecycleAdapter$VideoVerticalHolder_ViewBinding(
      final HomeRecFragment.RecRecycleAdapter.VideoVerticalHolder target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_item_tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_tab_title, "field 'mTabTitle'", TextView.class);
    target.mTabLyt = Utils.findRequiredViewAsType(source, R.id.fg_rec_tab_info_lyt, "field 'mTabLyt'", LinearLayout.class);
    target.recImageView = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_banner_img, "field 'recImageView'", RecImageView.class);
    // Each image is found once and cast to RecImageView, which throws if the view is of another
    // class. It is then recorded for unbind and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img1, "field 'mImg_1' and method 'OnClick'");
    target.mImg_1 = Utils.castView(view, R.id.fg_rec_content_img1, "field 'mImg_1'", RecImageView.class);
    viewImg1 = view;
    // Rapid repeat taps on one image collapse into a single OnClick call. The tapped view is
    // passed through unchanged, so the handler receives the specific image rather than a
    // container.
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
    // The double-digit slots follow their single-digit siblings in lookup order. That order
    // matters only for which fields are already set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img22, "field 'mImg_22' and method 'OnClick'");
    target.mImg_22 = Utils.castView(view, R.id.fg_rec_content_img22, "field 'mImg_22'", RecImageView.class);
    viewImg22 = view;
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
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img44, "field 'mImg_44' and method 'OnClick'");
    target.mImg_44 = Utils.castView(view, R.id.fg_rec_content_img44, "field 'mImg_44'", RecImageView.class);
    viewImg44 = view;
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
    view = Utils.findRequiredView(source, R.id.fg_rec_content_img66, "field 'mImg_66' and method 'OnClick'");
    target.mImg_66 = Utils.castView(view, R.id.fg_rec_content_img66, "field 'mImg_66'", RecImageView.class);
    viewImg66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Titles and dis views are plain lookups in the same slot order as the images, nine of each,
    // with no listeners.
    target.mTitle_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle_1'", TextView.class);
    target.mTitle_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title2, "field 'mTitle_2'", TextView.class);
    target.mTitle_22 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title22, "field 'mTitle_22'", TextView.class);
    target.mTitle_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title3, "field 'mTitle_3'", TextView.class);
    target.mTitle_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title4, "field 'mTitle_4'", TextView.class);
    target.mTitle_44 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title44, "field 'mTitle_44'", TextView.class);
    target.mTitle_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title5, "field 'mTitle_5'", TextView.class);
    target.mTitle_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title6, "field 'mTitle_6'", TextView.class);
    target.mTitle_66 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title66, "field 'mTitle_66'", TextView.class);
    target.mDis_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis1, "field 'mDis_1'", TextView.class);
    target.mDis_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis2, "field 'mDis_2'", TextView.class);
    target.mDis_22 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis22, "field 'mDis_22'", TextView.class);
    target.mDis_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis3, "field 'mDis_3'", TextView.class);
    target.mDis_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis4, "field 'mDis_4'", TextView.class);
    target.mDis_44 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis44, "field 'mDis_44'", TextView.class);
    target.mDis_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis5, "field 'mDis_5'", TextView.class);
    target.mDis_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis6, "field 'mDis_6'", TextView.class);
    target.mDis_66 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis66, "field 'mDis_66'", TextView.class);
    // Refresh and enter use the holder's lowercase onClick, which is separate from the images'
    // OnClick.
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
    // These four views are stored only; no listener is attached to them.
    target.mEnterBtn = Utils.findRequiredViewAsType(source, R.id.fg_rec_enter_btn, "field 'mEnterBtn'", TextView.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.fg_rec_refresh_btn, "field 'mRefreshBtn'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.fg_item_refresh_img, "field 'mRefreshView'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'mNote'", ImageView.class);
  }

  /**
   * A second call throws, because the first call nulled target before doing any other work.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.VideoVerticalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every holder field set in the constructor, 37 in all, including the 22, 44 and 66
    // slots, so the holder no longer references the old views.
    target.mTabLayout = null;
    target.mTabTitle = null;
    target.mTabLyt = null;
    target.recImageView = null;
    target.mImg_1 = null;
    target.mImg_2 = null;
    target.mImg_22 = null;
    target.mImg_3 = null;
    target.mImg_4 = null;
    target.mImg_44 = null;
    target.mImg_5 = null;
    target.mImg_6 = null;
    target.mImg_66 = null;
    target.mTitle_1 = null;
    target.mTitle_2 = null;
    target.mTitle_22 = null;
    target.mTitle_3 = null;
    target.mTitle_4 = null;
    target.mTitle_44 = null;
    target.mTitle_5 = null;
    target.mTitle_6 = null;
    target.mTitle_66 = null;
    target.mDis_1 = null;
    target.mDis_2 = null;
    target.mDis_22 = null;
    target.mDis_3 = null;
    target.mDis_4 = null;
    target.mDis_44 = null;
    target.mDis_5 = null;
    target.mDis_6 = null;
    target.mDis_66 = null;
    target.mRefreshLayout = null;
    target.mEnterLayout = null;
    target.mEnterBtn = null;
    target.mRefreshBtn = null;
    target.mRefreshView = null;
    target.mNote = null;

    // Each listener is detached before its field is dropped. The views then stop holding the
    // anonymous listeners and, through them, the holder.
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg22.setOnClickListener(null);
    viewImg22 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewImg4.setOnClickListener(null);
    viewImg4 = null;
    viewImg44.setOnClickListener(null);
    viewImg44 = null;
    viewImg5.setOnClickListener(null);
    viewImg5 = null;
    viewImg6.setOnClickListener(null);
    viewImg6 = null;
    viewImg66.setOnClickListener(null);
    viewImg66 = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
