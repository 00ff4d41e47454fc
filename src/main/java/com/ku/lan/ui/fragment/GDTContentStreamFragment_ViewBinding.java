/*
 * Connects GDTContentStreamFragment's annotated view fields to views found by id in the inflated
 * layout and sends taps on the loading panel to the fragment's OnClick. The constructor fills
 * every field and installs the click listener; unbind nulls the fields, detaches the listener and
 * may run only once. Each required lookup throws when its id is missing, naming the field in the
 * message.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class GDTContentStreamFragment_ViewBinding implements Unbinder {
	private GDTContentStreamFragment target;

	private View loadingClickView;

	@UiThread
	public GDTContentStreamFragment_ViewBinding(final GDTContentStreamFragment target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_home_rec_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_rec_home_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		// The panel is both a field and a click target, so it is found once and then cast to
		// LinearLayout for the field.
		view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout' and method 'OnClick'");
		target.mLoadingLayout = Utils.castView(view, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
		// Kept so unbind can still detach the listener after the target's fields have been
		// cleared.
		loadingClickView = view;
		// A plain listener, so every tap reaches OnClick, including quick repeated taps.
		view.setOnClickListener(new BindingClickListener(this, target));
		target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
		target.mErrorText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mErrorText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GDTContentStreamFragment target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
		target.mLoadingLayout = null;
		target.mLoadingView = null;
		target.mErrorText = null;

		loadingClickView.setOnClickListener(null);
		loadingClickView = null;
	}

	/**
	 * The loading view's tap goes to the fragment's OnClick.
	 */
	static class BindingClickListener implements View.OnClickListener {
		final GDTContentStreamFragment_ViewBinding binding;
		final GDTContentStreamFragment target;

		BindingClickListener(GDTContentStreamFragment_ViewBinding binding, GDTContentStreamFragment target) {
			this.binding = binding;
			this.target = target;
		}

		@Override
		public void onClick(View v) {
			target.OnClick(v);
		}
	}
}
