/*
 * Settings screen that lets the user adjust screen brightness, pick a text size, check for an app
 * update and clear cached data. onCreate binds views through ButterKnife and sizes the status-bar
 * spacer. It then fills the version and cache labels, wires the brightness slider and restores the
 * text-size label from preferences. Clicks on the four bound rows all arrive at OnClick, which
 * starts the dialog or update flow for that row. Brightness changes are written both to this
 * window and to the system settings. Text-size choices are stored under the TEXTSIZE preference
 * key as percentages, which initTextSizeLabel maps back to labels.
 */
package com.meltavik.look.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import bo.CollectManager;
import bo.HistoryManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ku.lan.R;
import com.meltavik.look.bean.UpdateAppData;
import com.meltavik.look.utils.AppUtil;
import com.meltavik.look.utils.CacheUtil;
import com.meltavik.look.utils.OkGoUpdateHttpUtil;
import com.meltavik.look.utils.PreferenceUtil;
import com.meltavik.look.utils.ScreenUtil;
import com.meltavik.look.utils.UpdateUtil;
import com.meltavik.look.widget.CustomBrightControlLayout;
import com.meltavik.look.widget.bottomdialog.BottomDialog;
import com.meltavik.look.widget.bottomdialog.BottomDialogItemListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

public class SettingActivity extends BaseActivity {
    /**
     * Clear-cache dialog and its controls are reassigned on each showClearCacheDialog call, so
     * they refer only to the most recently shown dialog.
     */
    private AlertDialog cacheDialog;
    private Button cancelButton;
    private Button confirmButton;
    private CheckBox collectionCheckBox;
    /**
     * Bound fields are not private because the generated SettingActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.bright_seekbar)
    CustomBrightControlLayout mBrightSeekBar;
    @BindView(R.id.custom_id_status_bar_holder)
    public View mStatusBarHolder;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_setTextSize)
    TextView tv_setTextSize;
    @BindView(R.id.tv_version)
    TextView tv_version;
    private BottomDialog bottomDialog;

    /**
     * Runs the brightness setup once the slider has been laid out, then unregisters itself so
     * later layout passes do not reset the slider.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private GlobalLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            SettingActivity.this.initBrightnessControl();
            SettingActivity.this.mBrightSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean translucent = isTranslucentStatusBar();
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The translucency check is made before setContentView; when the status bar is
        // translucent, the holder view is given the status bar height so content starts below it.
        if (translucent) {
            mStatusBarHolder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(getActivityContext());
        }

        // initInfo registers the layout listener and initViews then sets up the slider straight
        // away, so initBrightnessControl runs twice: now, and again after the first layout.
        initInfo();
        initViews();
        initTextSizeLabel();
    }

    private void initViews() {
        initBrightnessControl();
    }

    private void initInfo() {
        mBrightSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
        tv_version.setText(AppUtil.getVersionName(getActivityContext()));
        try {
            // Any failure computing the cache size is only logged, leaving the label with its
            // layout text.
            tv_cache.setText(CacheUtil.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_setTextSize, R.id.rl_app_code, R.id.rl_activity_setting_back ,R.id.rl_app_cancel})
    public void OnClick(View view) {
        // The switch picks the action by the clicked view's id; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_activity_setting_back:
                SettingActivity.this.finish();
                return;
            case R.id.tv_setTextSize:
                showTextSizeDialog();
                return;
            case R.id.rl_app_code:
                checkUpdate();
                return;
            case R.id.rl_app_cancel:
                showClearCacheDialog();
                return;
            default:
                return;
        }
    }

    private String updateUrl = "http://update.example:82/api/config/getUpdateInfo";

    public void checkUpdate() {
        // Fetches update info with a GET request through OkGoUpdateHttpUtil, keeps the dialog
        // visible while downloading, and hands the response to the callback below; onBefore and
        // onAfter show and hide a progress dialog around the request.
        new UpdateAppManager.Builder().setActivity(this).setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(updateUrl).setPost(false).hideDialogOnDownloading(false).setTopPic(R.mipmap.top_8)
                .setThemeColor(-21411).build()
                .checkNewApp(new UpdateCallback() {
                    // 解析更新接口返回的json
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Gson gson = new Gson();
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        UpdateAppData updateAppData = gson.fromJson(json, UpdateAppData.class);
                        // A code of 1 means the payload carries update details, which are copied
                        // field by field into the library's bean; any other code yields an empty
                        // bean.
                        if (updateAppData.getCode() == 1) {
                            updateAppBean.setUpdate(updateAppData.getData().getUpdate())
                                    .setNewVersion(updateAppData.getData().getNewVersion())
                                    .setApkFileUrl(updateAppData.getData().getApkFileUrl())
                                    .setUpdateLog(updateAppData.getData().getUpdateLog())
                                    .setConstraint(updateAppData.getData().isConstraint());
                        } else {
                            updateAppBean = new UpdateAppBean();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {
                        UpdateUtil.showDownloadDialog(SettingActivity.this);
                    }

                    @Override
                    public void onAfter() {
                        UpdateUtil.dismissDownloadDialog(SettingActivity.this);
                    }

                    @Override
                    public void noNewApp() {
                        // Tells the user that no new version was found.
                        Toast.makeText(SettingActivity.this, "没有发现新版本", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void initBrightnessControl() {
        // Seeds the slider from the system brightness, scaled from 0–255 to 0–1: a stored 128
        // becomes about 0.502, and the fallback 255 becomes 1.0.
        mBrightSeekBar.setPercent(((float) getScreenBrightness()) / 255.0f);
        mBrightSeekBar.setOnPercentChangeListener(new CustomBrightControlLayout.OnPercentChangeListener() {
            @Override
            public void onPercentChange(float percent, boolean fromUser) {
                // Example: percent 0.5 gives round(127.5) = 128. The window value applies to this
                // screen even if the system write fails; the system value is then stored and the
                // mode set to 0, manual, so automatic brightness does not replace it.
                int brightness = Math.round(255.0f * percent);
                SettingActivity.this.setWindowBrightness(brightness);
                SettingActivity.this.setSystemBrightness(brightness);
                SettingActivity.this.setBrightnessMode(0);
            }
        });
    }

    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts back to the 0–1 scale that WindowManager.LayoutParams.screenBrightness expects;
        // this affects only this activity's window.
        lp.screenBrightness = ((float) brightness) / 255.0f;
        window.setAttributes(lp);
    }

    private int getScreenBrightness() {
        try {
            // Returns the system brightness in the range 0–255; if the setting cannot be read,
            // full brightness 255 is assumed.
            return Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Exception e) {
            return 255;
        }
    }

    private void setSystemBrightness(int brightness) {
        try {
            // Writing system settings can throw, for example without the WRITE_SETTINGS
            // permission; the failure is only logged.
            Settings.System.putInt(getContentResolver(), "screen_brightness", brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBrightnessMode(int mode) {
        try {
            // Mode 0 is the manual brightness mode.
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh confirmation dialog from dialog_cache on each call; cancel just closes it,
     * and confirm clears the data.
     */
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cache, null);
        builder.setView(view);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        collectionCheckBox = (CheckBox) view.findViewById(R.id.check_collection);
        cacheDialog = builder.create();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.cacheDialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.cacheDialog.dismiss();
                // Clears the general cache and history every time, and favourites only when the
                // checkbox is ticked, then refreshes the size label. An exception at any step
                // skips the remaining steps and is only logged; the toast below is shown in either
                // case.
                try {
                    CacheUtil.clearCache(SettingActivity.this);
                    HistoryManager.getInstance().clearAll();
                    if (collectionCheckBox.isChecked()) {
                        CollectManager.getInstance(getActivityContext()).clearAll();
                    }
                    SettingActivity.this.tv_cache.setText(CacheUtil.getCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(SettingActivity.this, "缓存清理成功", 0).show();
            }
        });
        cacheDialog.show();
    }

    /**
     * 显示字体大小选择对话框
     */
    public void showTextSizeDialog() {
        // Item positions 0 to 4 map to stored text sizes 50, 75, 100, 150 and 200, with 100 as the
        // default; the labels written to tv_setTextSize are the same strings as the items.
        final String[] items = new String[]{"小号", "中号", "默认", "大号", "特大号"};
        bottomDialog = new BottomDialog(this, items, null);
        bottomDialog.setWidthRatio(1f)
                .setItemAnimation((LayoutAnimationController) null)
                .setDimAmount(0.5f)
                .setMarginBottom(0f)
                .setCancelable(true)
                .setRadius(10f)
                .setTitle("字体大小设置")
                .setTitleColor(Color.parseColor("#333333"))
                .setItemTextColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#cfcfcf"))
                .show();
        bottomDialog.setOnItemClickListener(new BottomDialogItemListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int illustrator, long l) {
                // Each case closes the dialog if it is still visible, stores the size percentage
                // under TEXTSIZE and updates the row label; a position outside 0–4 changes
                // nothing.
                switch (illustrator) {
                    case 0:
                        if (bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }
                        PreferenceUtil.put("TEXTSIZE", Integer.valueOf(50));
                        tv_setTextSize.setText("小号");
                        break;
                    case 1:
                        if (bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }
                        PreferenceUtil.put("TEXTSIZE", Integer.valueOf(75));
                        tv_setTextSize.setText("中号");
                        break;
                    case 2:
                        if (bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }
                        PreferenceUtil.put("TEXTSIZE", Integer.valueOf(100));
                        tv_setTextSize.setText("默认");
                        break;
                    case 3:
                        if (bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }
                        PreferenceUtil.put("TEXTSIZE", Integer.valueOf(150));
                        tv_setTextSize.setText("大号");
                        break;
                    case 4:
                        if (bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }
                        PreferenceUtil.put("TEXTSIZE", Integer.valueOf(200));
                        tv_setTextSize.setText("特大号");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initTextSizeLabel() {
        // Reads the stored size, defaulting to 100, and sets the matching label; a stored value
        // other than the five choices leaves the label as laid out. Example: a stored 150 sets the
        // large label.
        if (((Integer) PreferenceUtil.get("TEXTSIZE", Integer.valueOf(100))).intValue() == 50) {
            tv_setTextSize.setText("小号");
        } else if (((Integer) PreferenceUtil.get("TEXTSIZE", Integer.valueOf(100))).intValue() == 75) {
            tv_setTextSize.setText("中号");
        } else if (((Integer) PreferenceUtil.get("TEXTSIZE", Integer.valueOf(100))).intValue() == 100) {
            tv_setTextSize.setText("默认");
        } else if (((Integer) PreferenceUtil.get("TEXTSIZE", Integer.valueOf(100))).intValue() == 150) {
            tv_setTextSize.setText("大号");
        } else if (((Integer) PreferenceUtil.get("TEXTSIZE", Integer.valueOf(100))).intValue() == 200) {
            tv_setTextSize.setText("特大号");
        }
    }
}
