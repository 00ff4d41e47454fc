/*
 * Shows a developer test screen whose panel of build details appears only when rootEnabled is set.
 * That happens either from a non-release build on the literal development channel, or from typing
 * "root" and long-pressing the play view. A click on the play view plays the typed URL through
 * VideoPlayerActivity. A long press with a keyword toggles stored flags instead. Other buttons
 * open the typed URL, restart at SplashActivity, or finish. The switch state is persisted under
 * "is_root" and read back by refreshInfo.
 */
package com.ku.lan.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.manager.AdJumpManager;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;

public class TestActivity extends BaseActivity {
    private static AppLogger logger = new AppLogger(TestActivity.class);
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.switch_root)
    Switch mRootSwitch;
    @BindView(R.id.ll_mm)
    LinearLayout mLlMm;
    @BindView(R.id.et_url)
    EditText mEditText;
    @BindView(R.id.close_app)
    Button close_app;

    // Shows the developer info panel when set
    boolean rootEnabled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        // getChannel's result is dereferenced here, so it must not return null; the result also
        // depends on AppConfig.release.
        rootEnabled = AppUtils.getChannel(this).equals("开发渠道") && !AppConfig.release;
        // Runs after rootEnabled is set so the panel's visibility matches it.
        refreshInfo();
        logChannelInfo();
    }

    private void logChannelInfo() {
        AppUtils.getChannel(AppContext.getInstance());
        String.valueOf(AppUtils.getVersionName(AppContext.getInstance()));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick(R.id.tv_paly)
    public void testWxPay(View view) {
        // Empty text returns early with nothing started. Any other text is wrapped as the HD
        // MovieInfo url of a MovieResult whose source label is a fixed test string.
        String url = mEditText.getText().toString();
        if (StringUtils.isEmpty(url)) {
            return;
        }
        MovieResult movieResult1 = new MovieResult();
        MovieResult.MsgInfo msgInfo1 = new MovieResult.MsgInfo();
        msgInfo1.setFrom("测试");
        MovieResult.MovieInfo movieInfo = new MovieResult.MovieInfo();
        movieInfo.setUrl(url);
        msgInfo1.setHD(movieInfo);
        movieResult1.setMsg(msgInfo1);
        VideoPlayerActivity.start(activity, movieResult1);
    }

    @OnLongClick(R.id.tv_paly)
    public boolean testOnOff() {
        // Matches are exact and case-sensitive with no trimming, so text such as " root" triggers
        // none of the three branches.
        if ("noad".equals(mEditText.getText().toString())) {
            AppContext.putBoolean("is_no_ad", true);
            ToastUtil.show("开启免广告了~~~");
        }
        if ("ad".equals(mEditText.getText().toString())) {
            AppContext.putBoolean("is_no_ad", false);
            ToastUtil.show("关闭免广告");
        }
        if ("root".equals(mEditText.getText().toString())) {
            rootEnabled = true;
            ToastUtil.show("获得root权限");
            refreshInfo();
        }

        // A keyword long press is consumed so no click follows. Any other text leaves it
        // unconsumed, so the framework can still deliver a click, and testWxPay then runs too.
        String text = mEditText.getText().toString();
        return "noad".equals(text) || "ad".equals(text) || "root".equals(text);
    }

    @OnClick(R.id.btn_soybean)
    public void goSoybean() {
        // Unlike the play handler, the text is trimmed here before use.
        AdJumpManager.openUrl(this, mEditText.getText().toString().trim(), true);
    }

    @OnClick(R.id.iv_close)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.close_app)
    public void closeApp(View view) {
        // Starts a fresh task at the splash screen with the restart flag; this activity itself is
        // not finished here.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("IS_RESTART", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.btn_decode)
    public void testdecode(View view) {
    }

    @OnCheckedChanged(R.id.switch_root)
    void onRootSwitch(boolean isChecked) {
        // refreshInfo's setChecked also fires this when the state changes, writing back the value
        // it just read.
        AppContext.putBoolean("is_root", isChecked);
    }

    /**
     * Fills the panel with version name, code, channel, package, a fixed debug line and the OS
     * release. It then syncs the switch to the stored "is_root" value, which defaults to false.
     * With rootEnabled unset, it only hides the panel.
     */
    public void refreshInfo() {
        if (rootEnabled) {
            mLlMm.setVisibility(View.VISIBLE);
            mTvContent.setText("版本名：" + AppUtils.getVersionName(this) + "\n" +
                    "版本号：" + AppUtils.getVersionCode(this) + "\n" +
                    "渠道号：" + AppUtils.getChannel(this) + "\n" +
                    "包名：" + AppUtils.getPackageName(this) + "\n" +
                    "是否是debug包：false\n" +
                    "系统版本：" + Build.VERSION.RELEASE + "  ");
            if (AppContext.getBoolean("is_root", false)) {
                mRootSwitch.setChecked(true);

            } else {
                mRootSwitch.setChecked(false);
            }
        } else {
            mLlMm.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
