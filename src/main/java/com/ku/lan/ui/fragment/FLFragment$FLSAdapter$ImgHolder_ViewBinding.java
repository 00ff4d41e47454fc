/*
 * Butter Knife binder for FLFragment.FLSAdapter.ImgHolder. The constructor finds the title,
 * source, read icon, read count, picture count, cover and play views, plus the video layout and
 * the image-grid layout, and stores them in the holder. Clicks on either layout go to the same
 * playVideo method, which tells them apart by view id. unbind nulls every field and removes both
 * listeners, and it throws if called again.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.YJPercentRelativeLayout;

public class FLFragment$FLSAdapter$ImgHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which makes a second unbind throw.
   */
  private FLFragment.FLSAdapter.ImgHolder target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View videoLayoutView;

  private View imgsLayoutView;

  @UiThread
  public FLFragment$FLSAdapter$ImgHolder_ViewBinding(FLFragment.FLSAdapter.ImgHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_fls_imgs_title, "field 'mTitle'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.fg_fls_imgs_from, "field 'mFrom'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.fg_fls_imgs_read_icon, "field 'mIcon'", ImageView.class);
    target.mReadNum = Utils.findRequiredViewAsType(source, R.id.fg_fls_imgs_read_num, "field 'mReadNum'", TextView.class);
    target.mImgNum = Utils.findRequiredViewAsType(source, R.id.fg_fls_imgs_img_num, "field 'mImgNum'", TextView.class);
    target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.fg_home_item_img, "field 'mVideoImg'", ImageView.class);
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.fg_home_item_play, "field 'mVideoPlay'", ImageView.class);
    // One lookup serves both the field and the click. castView then checks that the view is a
    // RelativeLayout and throws with the given description if it is not.
    View view = Utils.findRequiredView(source, R.id.fg_home_item_lmg_lyt, "field 'mVideoLayout' and method 'playVideo'");
    target.mVideoLayout = Utils.castView(view, R.id.fg_home_item_lmg_lyt, "field 'mVideoLayout'", RelativeLayout.class);
    videoLayoutView = view;
    // The listener captures the constructor's target parameter, so it keeps calling the holder
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo(p0);
      }
    });
    // The view variable is reused for the second clickable layout, which must be a
    // YJPercentRelativeLayout.
    view = Utils.findRequiredView(source, R.id.fg_fls_imgs_item_layout, "field 'mImgsLayout' and method 'playVideo'");
    target.mImgsLayout = Utils.castView(view, R.id.fg_fls_imgs_item_layout, "field 'mImgsLayout'", YJPercentRelativeLayout.class);
    imgsLayoutView = view;
    // This listener calls the same playVideo method; the holder tells the two layouts apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FLFragment.FLSAdapter.ImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFrom = null;
    target.mIcon = null;
    target.mReadNum = null;
    target.mImgNum = null;
    target.mVideoImg = null;
    target.mVideoPlay = null;
    target.mVideoLayout = null;
    target.mImgsLayout = null;

    // Both listeners are detached so that the views stop calling into the holder.
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    imgsLayoutView.setOnClickListener(null);
    imgsLayoutView = null;
  }
}
