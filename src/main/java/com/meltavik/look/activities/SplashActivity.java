/*
 * Splash screen that, on API 23 and later, requests storage, location, phone-state and camera
 * permissions before moving on, and on older versions just waits. Entry to MainActivity is
 * scheduled through EnterHandler, where a delayed message starts MainActivity and finishes the
 * splash. If any requested permission is refused, the user is sent to the app's system details
 * page and the splash closes instead. Back and Home key events are consumed while it is showing.
 */
package com.meltavik.look.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private class EnterHandler extends Handler {
        private EnterHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this.getActivityContext(), MainActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        }
    }

    @BindView(R.id.activity_splash_ad_container_layout)
    public ViewGroup mAdContainerLayout;
    @BindView(R.id.activity_splash_ad_skip_view)
    public TextView mAdSkipView;
    @BindView(R.id.activity_splash_logo)
    public ImageView mLogoView;
    private boolean isReadyToJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        checkPermissions();
    }

    @TargetApi(23)
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23, permissions are granted at install time, so the screen just waits 1200
            // ms.
            new EnterHandler().sendEmptyMessageDelayed(1, 1200);
            return;
        }
        List<String> permissions = new ArrayList();
        // 0 is PackageManager.PERMISSION_GRANTED; only permissions not yet granted are requested.
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
            permissions.add("android.permission.READ_PHONE_STATE");
        }
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (checkSelfPermission("android.permission.CAMERA") != 0) {
            permissions.add("android.permission.CAMERA");
        }
        // With nothing to request, entry is scheduled directly; otherwise the result arrives in
        // onRequestPermissionsResult with request code 1024.
        if (permissions.size() == 0) {
            scheduleEnter();
            return;
        }
        String[] requestPermissions = new String[permissions.size()];
        permissions.toArray(requestPermissions);
        requestPermissions(requestPermissions, 1024);
    }

    private void scheduleEnter() {
        if (Build.VERSION.SDK_INT >= 23) {
            new EnterHandler().sendEmptyMessageDelayed(1, 1600);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 schedules entry after 1200 ms whether or not system-settings write
        // access was granted.
        if (requestCode == 200 && Build.VERSION.SDK_INT >= 23) {
            if (Settings.System.canWrite(this)) {
                new EnterHandler().sendEmptyMessageDelayed(1, 1200);
            } else {
                new EnterHandler().sendEmptyMessageDelayed(1, 1200);
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied entry in grantResults, sends the user to this
        // app's settings page and closes the splash, so the app must be reopened after granting.
        if (requestCode != 1024 || !allPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
            finish();
        } else {
            new EnterHandler().sendEmptyMessageDelayed(1, 1600);
        }
    }

    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            // -1 is PERMISSION_DENIED; an empty results array counts as all granted.
            if (result == -1) {
                return false;
            }
        }
        return true;
    }

    private void jumpToMain() {
        // Starts MainActivity only on the second call; the first call just arms the flag, and
        // onPause disarms it, so a call made after returning to the screen arms it again instead
        // of jumping.
        if (this.isReadyToJump) {
            Intent intent = new Intent();
            intent.setClass(getActivityContext(), MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        this.isReadyToJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isReadyToJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes 4 and 3 are Back and Home; returning true marks them as handled, so Back does
        // not close the splash.
        if (keyCode == 4 || keyCode == 3) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
