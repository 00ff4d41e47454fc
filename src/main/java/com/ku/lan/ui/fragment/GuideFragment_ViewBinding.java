/*
 * Connects GuideFragment's image and skip-button fields to views found by id in the given layout
 * and sends skip-button taps to GuideFragment.OnClick through a debounced listener. unbind clears
 * both fields and the listener and throws if called a second time.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class GuideFragment_ViewBinding implements Unbinder {
	private GuideFragment target;

	private View jumpClickView;

	@UiThread
	public GuideFragment_ViewBinding(final GuideFragment target, View source) {
		this.target = target;

		View view;
		target.mImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mImg'", ImageView.class);
		// The skip button is both a field and a click target, so it is found once and then cast to
		// ImageView.
		view = Utils.findRequiredView(source, R.id.iv_jump_btn, "field 'mJump' and method 'OnClick'");
		target.mJump = Utils.castView(view, R.id.iv_jump_btn, "field 'mJump'", ImageView.class);
		jumpClickView = view;
		// The debouncing listener drops taps that come in quick succession, so a fast double tap
		// runs OnClick only once.
		view.setOnClickListener(new GuideClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		GuideFragment target = this.target;
		// target is nulled on the first call, so a repeated unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImg = null;
		target.mJump = null;

		jumpClickView.setOnClickListener(null);
		jumpClickView = null;
	}

	/**
	 * Hands a skip-button tap to GuideFragment.OnClick.
	 */
	private static class GuideClickListener extends DebouncingOnClickListener {
		private final GuideFragment target;

		GuideClickListener(GuideFragment_ViewBinding binding, GuideFragment target) {
			this.target = target;
		}

		@Override
		public void doClick(View v) {
			target.OnClick(v);
		}
	}
}
