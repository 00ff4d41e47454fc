package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 控制是否可以切换选中状态的switch
 */
public class PHSwitch extends Switch {
	/**
	 * While true, every setChecked call is dropped. Taps reach setChecked through toggle, so they
	 * cannot change the state either. It has no initialiser, so the checked state that the super
	 * constructor sets is kept.
	 */
	private boolean autoCheckDisabled;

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
		if (!autoCheckDisabled) {
			super.setChecked(checked);
		}
	}

	public void setAutoCheck(boolean autoCheck) {
		this.autoCheckDisabled = !autoCheck;
	}
}
