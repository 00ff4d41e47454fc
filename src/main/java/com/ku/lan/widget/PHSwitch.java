package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 控制是否可以切换选中状态的switch
 */
public class PHSwitch extends Switch {
	/**
	 * While false, every setChecked call is dropped. Taps reach setChecked through toggle, so they
	 * cannot change the state either.
	 */
	private boolean autoCheckEnabled = true;

	public PHSwitch(Context context) {
		super(context);
	}

	public PHSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PHSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setChecked(boolean checked) {
		if (autoCheckEnabled) {
			super.setChecked(checked);
		}
	}

	public void setAutoCheck(boolean autoCheck) {
		this.autoCheckEnabled = autoCheck;
	}
}
