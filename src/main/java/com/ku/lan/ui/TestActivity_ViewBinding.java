/*
 * Binds five fields of TestActivity and attaches listeners to eight views. One checked-change
 * listener goes on the root switch. Click listeners go on the close-app, back, play, decode,
 * soybean and close views. The play view also gets a long-click listener. Each listener-bearing
 * view is kept in its own field so unbind can detach it. The constructor must run on the UI
 * thread, after the layout is inflated under source. unbind may be called only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View rootSwitchView;

  private View closeAppView;

  private View backView;

  private View playView;

  private View decodeView;

  private View soybeanView;

  private View closeView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEditText'", EditText.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The switch needs a checked-change listener, which is set through CompoundButton below.
    view = Utils.findRequiredView(source, R.id.switch_root, "field 'mRootSwitch' and method 'onRootSwitch'");
    target.mRootSwitch = Utils.castView(view, R.id.switch_root, "field 'mRootSwitch'", Switch.class);
    rootSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new com.ku.lan.ui.TestRootCheckListener(this, target));
    target.mLlMm = Utils.findRequiredViewAsType(source, R.id.ll_mm, "field 'mLlMm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_app, "field 'close_app' and method 'closeApp'");
    target.close_app = Utils.castView(view, R.id.close_app, "field 'close_app'", Button.class);
    closeAppView = view;
    view.setOnClickListener(new com.ku.lan.ui.TestCloseAppClickListener(this, target));
    // These views have no field in the activity; they are looked up only to receive listeners, yet
    // the lookup still fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new com.ku.lan.ui.TestBackClickListener(this, target));
    // The play view takes both a click and a long-click listener. Whether a long press is followed
    // by a click depends on testOnOff's return value.
    view = Utils.findRequiredView(source, R.id.tv_paly, "method 'testWxPay' and method 'testOnOff'");
    playView = view;
    view.setOnClickListener(new com.ku.lan.ui.TestPlayClickListener(this, target));
    view.setOnLongClickListener(new com.ku.lan.ui.TestPlayLongClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_decode, "method 'testdecode'");
    decodeView = view;
    view.setOnClickListener(new com.ku.lan.ui.TestDecodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_soybean, "method 'goSoybean'");
    soybeanView = view;
    view.setOnClickListener(new com.ku.lan.ui.TestSoybeanClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'finish'");
    closeView = view;
    view.setOnClickListener(new com.ku.lan.ui.TestCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A null target means unbind already ran; throwing blocks a second detach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvContent = null;
    target.mRootSwitch = null;
    target.mLlMm = null;
    target.close_app = null;

    ((CompoundButton) rootSwitchView).setOnCheckedChangeListener(null);
    rootSwitchView = null;
    closeAppView.setOnClickListener(null);
    closeAppView = null;
    backView.setOnClickListener(null);
    backView = null;
    // Both listeners on the play view are removed before its reference is dropped.
    playView.setOnClickListener(null);
    playView.setOnLongClickListener(null);
    playView = null;
    decodeView.setOnClickListener(null);
    decodeView = null;
    soybeanView.setOnClickListener(null);
    soybeanView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
