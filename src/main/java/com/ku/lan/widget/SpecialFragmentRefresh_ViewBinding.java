/*
 * Links the header's progress image to its view and clears that link on unbind, which may happen
 * only once.
 */
package com.ku.lan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SpecialFragmentRefresh_ViewBinding implements Unbinder {
	private SpecialFragmentRefresh target;

	@UiThread
	public SpecialFragmentRefresh_ViewBinding(SpecialFragmentRefresh target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
		target.mProgressView = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'mProgressView'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SpecialFragmentRefresh target = this.target;
		// A second unbind throws, since target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mProgressView = null;
	}
}
