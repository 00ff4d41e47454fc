package com.meltavik.look.activities;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the camera scan (a device): there is no camera here, so the scan screen closes at
 * once without a result, and the caller's onActivityResult gets RESULT_CANCELED.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "无法使用相机扫描", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
