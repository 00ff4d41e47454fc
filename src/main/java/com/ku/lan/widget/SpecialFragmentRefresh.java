/*
 * A RefreshHeader that inflates its own layout, reports its full and trigger heights from dp
 * values, and starts or stops the progress image's frame animation as the refresh state changes.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ku.lan.R;

public class SpecialFragmentRefresh extends RefreshHeader {

	/**
	 * Filled in by SpecialFragmentRefresh_ViewBinding.
	 */
	@BindView(R.id.image_progress)
	protected ImageView mProgressView;

	public SpecialFragmentRefresh(Context context) {
		super(context);
	}

	@Override
	public int getRefreshHeight() {
		return dip2px(172.0F);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.qy_head_main_fragment_02;
	}

	@Override
	public int getTriggerHeight() {
		return dip2px(64.0F);
	}

	@Override
	public void onPositionChanged(int pos) {

	}

	@Override
	public void onStateChanged(int state) {
		// State 2 starts the animation and state 3 stops it, while other states leave it
		// unchanged; the cast needs an AnimationDrawable in the image.
		if (3 == state) {
			((AnimationDrawable) mProgressView.getDrawable()).stop();
		} else if (2 == state) {
			((AnimationDrawable) mProgressView.getDrawable()).start();
		}
	}
}
