/*
 * Lets the user choose where the video cache is stored. initViews checks
 * FileUtils.getStoragePath(this, true) and, when it yields nothing usable, stores the 'phone'
 * choice and hides the SD row. Tapping an option saves 'SD' or 'phone' under sp_key_storage and
 * points AppConfig.cachePath at a video_cache folder on that storage. updateStorageSelection then
 * reads the saved value back to mark one box as selected.
 */
package com.ku.lan.ui;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.FileUtils;

import java.io.File;

public class PathSelectActivity extends BaseActivity {
    @BindView(R.id.hd_check_box)
    ImageView mSDBox;
    @BindView(R.id.sd_check_box)
    ImageView mPhoneBox;
    @BindView(R.id.rl_sd_layout)
    RelativeLayout rl_sd_layout;
    private boolean sdAvailable = false;

    @Override
    protected void initViews() {
        // An empty result or the literal text 'null' both count as no such path.
        if (TextUtils.isEmpty(FileUtils.getStoragePath(this, true))
                || "null".equals(FileUtils.getStoragePath(this, true))) {
            AppContext.putString("sp_key_storage", "phone");
            sdAvailable = false;
            rl_sd_layout.setVisibility(View.GONE);
        } else {
            sdAvailable = true;
        }
        updateStorageSelection();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_path_select;
    }

    @OnClick({R.id.hd_text, R.id.sd_text})
    void onClick(View view) {
        // Without that path both taps are ignored, so the stored choice stays 'phone'.
        if (!sdAvailable) return;
        switch (view.getId()) {
            case R.id.hd_text:
                AppContext.putString("sp_key_storage", "SD");
                // Example: a storage path '/storage/ext' gives
                // /storage/ext/Android/data/<package>/video_cache/.
                AppConfig.cachePath = FileUtils.getStoragePath(this, true)
                        + File.separator + "Android/data/" + AppUtils.getPackageName(appContext) + File.separator + "video_cache" + File.separator;

                break;
            case R.id.sd_text:
                AppContext.putString("sp_key_storage", "phone");
                // The phone choice uses a video_cache folder directly under the external storage
                // directory.
                AppConfig.cachePath = Environment.getExternalStorageDirectory() + File.separator + "video_cache" + File.separator;
                break;
        }
        updateStorageSelection();
    }

    private void updateStorageSelection() {
        // The value is written back unchanged. The default is 'phone', and any other value leaves
        // both boxes as they are.
        String path = AppContext.getString2("sp_key_storage", "phone");
        switch (path) {
            case "phone":
                AppContext.putString("sp_key_storage", "phone");
                mPhoneBox.setSelected(true);
                mSDBox.setSelected(false);
                break;
            case "SD":
                AppContext.putString("sp_key_storage", "SD");
                mPhoneBox.setSelected(false);
                mSDBox.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View view) {
        onBackPressed();
    }

}
