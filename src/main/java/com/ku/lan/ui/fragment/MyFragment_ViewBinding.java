/*
 * Connects MyFragment's view fields to views found by id in a given root and wires the fragment's
 * handlers. One view is bound both as a field and as a click target, seven views get a click only,
 * and one gets a long press. Six of the click-only views share the fragment's onClick, which
 * receives the tapped view. The constructor stores every view that gets a listener, so unbind can
 * detach those listeners and then null each bound field.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.UserLoginView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each of these nine views is held only so that unbind can remove the listener set on it; the
   * fragment never sees these fields.
   */
  private View viewOfficialWebsite;

  private View viewRlBtn;

  private View viewOwnerCache;

  private View viewOwnerHistory;

  private View viewUserBack;

  private View viewAvoidNote;

  private View viewSetting;

  private View viewVideoMenu;

  private View viewBtnTest;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another type, throws at bind time with
    // the field's name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_videos, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.rec_item_ads_view, "field 'mIvAd'", ImageView.class);
    // mLlAd is taken as a plain View, so no type cast is checked for it.
    target.mLlAd = Utils.findRequiredView(source, R.id.ll_ad, "field 'mLlAd'");
    target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'mRlBanner'", RelativeLayout.class);
    target.mCacheList = Utils.findRequiredViewAsType(source, R.id.cache_list, "field 'mCacheList'", RecyclerView.class);
    target.mMenuList = Utils.findRequiredViewAsType(source, R.id.video_menu_list, "field 'mMenuList'", RecyclerView.class);
    target.mShareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'mShareText'", TextView.class);
    target.mUserLoginView = Utils.findRequiredViewAsType(source, R.id.ulv_userView, "field 'mUserLoginView'", UserLoginView.class);
    target.mLlTencentKingCard = Utils.findRequiredViewAsType(source, R.id.ll_tencent_king_card, "field 'mLlTencentKingCard'", LinearLayout.class);
    target.mIvTencentKingCardThumb = Utils.findRequiredViewAsType(source, R.id.iv_tencent_king_card_thumb, "field 'mIvTencentKingCardThumb'", ImageView.class);
    target.mLlNoFlowLook = Utils.findRequiredViewAsType(source, R.id.ll_no_flow_look, "field 'mLlNoFlowLook'", LinearLayout.class);
    // The same view feeds both mShareView and the goWebPage click, so one lookup serves both and
    // the description names both.
    view = Utils.findRequiredView(source, R.id.go_official_website, "field 'mShareView' and method 'goWebPage'");
    target.mShareView = Utils.castView(view, R.id.go_official_website, "field 'mShareView'", LinearLayout.class);
    viewOfficialWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWebPage(p0);
      }
    });
    target.mTvNoFlowLook = Utils.findRequiredViewAsType(source, R.id.tv_no_flow_look, "field 'mTvNoFlowLook'", TextView.class);
    // This view is bound for a click only: no field receives it, and clickAd is called without the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.rl_btn, "method 'clickAd'");
    viewRlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAd();
      }
    });
    // This view and the next five call the same onClick with the tapped view, which is its only
    // way to tell them apart. A view added to this group must be handled there by its id.
    view = Utils.findRequiredView(source, R.id.owner_cache, "method 'onClick'");
    viewOwnerCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_history, "method 'onClick'");
    viewOwnerHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_back_layout, "method 'onClick'");
    viewUserBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avoid_note_layout, "method 'onClick'");
    viewAvoidNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_menu, "method 'onClick'");
    viewVideoMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The test button reacts to a long press, not a tap. It returns goTestPage's result, which
    // tells the platform whether the press was consumed.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'goTestPage'");
    viewBtnTest = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.goTestPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // unbind may run once only; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvAd = null;
    target.mLlAd = null;
    target.mRlBanner = null;
    target.mCacheList = null;
    target.mMenuList = null;
    target.mShareText = null;
    target.mUserLoginView = null;
    target.mLlTencentKingCard = null;
    target.mIvTencentKingCardThumb = null;
    target.mLlNoFlowLook = null;
    target.mShareView = null;
    target.mTvNoFlowLook = null;

    // Listeners are removed after the fields are cleared, so these views no longer hold anonymous
    // listeners that reference the fragment.
    viewOfficialWebsite.setOnClickListener(null);
    viewOfficialWebsite = null;
    viewRlBtn.setOnClickListener(null);
    viewRlBtn = null;
    viewOwnerCache.setOnClickListener(null);
    viewOwnerCache = null;
    viewOwnerHistory.setOnClickListener(null);
    viewOwnerHistory = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewAvoidNote.setOnClickListener(null);
    viewAvoidNote = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewVideoMenu.setOnClickListener(null);
    viewVideoMenu = null;
    // The long-press listener is cleared with its own setter, matching how it was set.
    viewBtnTest.setOnLongClickListener(null);
    viewBtnTest = null;
  }
}
