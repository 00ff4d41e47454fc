/*
 * Connects FullShareView's fields and click handlers to the views of its inflated layout, and
 * undoes that in unbind. Each bound view gets its own small listener that forwards to
 * onShareBgCkicked, onShareClicked or onNextClicked on the target. Every listener view is kept in
 * a field so unbind can remove its listener.
 */
package com.ku.lan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class FullShareView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private FullShareView target;

    /**
     * These references exist only so unbind can detach each listener later.
     */
    private View shareControlView;
    private View guideLayoutView;
    private View wxCircleView;
    private View wechatView;
    private View qqView;
    private View qzoneView;
    private View weiboView;
    private View nextGuideView;

    @UiThread
    public FullShareView_ViewBinding(FullShareView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_share_control, "field 'mRlShareControl' and method 'onShareBgCkicked'");
        target.mRlShareControl = Utils.castView(view, R.id.rl_share_control, "field 'mRlShareControl'", RelativeLayout.class);
        shareControlView = view;
        view.setOnClickListener(new ShareControlClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_guide_layout, "field 'mRlGuideLayout' and method 'onShareBgCkicked'");
        target.mRlGuideLayout = Utils.castView(view, R.id.rl_guide_layout, "field 'mRlGuideLayout'", RelativeLayout.class);
        guideLayoutView = view;
        view.setOnClickListener(new GuideLayoutClickListener(this, target));
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsText'", TextView.class);

        // All five share icons forward to the same onShareClicked, which chooses the platform from
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_share_wxcircle, "method 'onShareClicked'");
        wxCircleView = view;
        view.setOnClickListener(new ShareWxCircleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onShareClicked'");
        wechatView = view;
        view.setOnClickListener(new ShareWechatClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onShareClicked'");
        qqView = view;
        view.setOnClickListener(new ShareQqClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_share_qzone, "method 'onShareClicked'");
        qzoneView = view;
        view.setOnClickListener(new ShareQzoneClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_share_weibo, "method 'onShareClicked'");
        weiboView = view;
        view.setOnClickListener(new ShareWeiboClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_next_guide, "method 'onNextClicked'");
        nextGuideView = view;
        view.setOnClickListener(new NextGuideClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FullShareView target = this.target;
        // A second unbind fails here instead of running on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlShareControl = null;
        target.mRlGuideLayout = null;
        target.mTipsText = null;

        // Removing each listener drops the listener's reference to the target, so the views no
        // longer keep the FullShareView alive through it.
        shareControlView.setOnClickListener(null);
        shareControlView = null;
        guideLayoutView.setOnClickListener(null);
        guideLayoutView = null;
        wxCircleView.setOnClickListener(null);
        wxCircleView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        nextGuideView.setOnClickListener(null);
        nextGuideView = null;
    }

  /**
   * DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs, so
   * a quick double tap reaches the handler once.
   */
  static class ShareControlClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    ShareControlClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareBgCkicked(p0);
    }
  }

  static class GuideLayoutClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    GuideLayoutClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareBgCkicked(p0);
    }
  }

  /**
   * The view is passed through because onShareClicked switches on its id.
   */
  static class ShareWxCircleClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    ShareWxCircleClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareClicked(p0);
    }
  }

  static class ShareWechatClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    ShareWechatClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareClicked(p0);
    }
  }

  static class ShareQqClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    ShareQqClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareClicked(p0);
    }
  }

  static class ShareQzoneClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    ShareQzoneClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareClicked(p0);
    }
  }

  static class ShareWeiboClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    ShareWeiboClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onShareClicked(p0);
    }
  }

  /**
   * onNextClicked takes no view, so the clicked view is not passed.
   */
  static class NextGuideClickListener extends DebouncingOnClickListener {
    private final FullShareView target;

    NextGuideClickListener(FullShareView_ViewBinding binding, FullShareView target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onNextClicked();
    }
  }
}
