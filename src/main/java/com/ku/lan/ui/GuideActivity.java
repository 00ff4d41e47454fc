/*
 * First-run guide screen: a three-page pager of GuideFragment instances plus a runtime-permission
 * flow that keeps asking until storage and phone-state access are granted. Permission results
 * arrive through three paths (the AndPermission callbacks keyed by request code 400, the platform
 * onRequestPermissionsResult, and checkPermissions), and each falls back to one shared
 * non-cancelable dialog that can send the user to the app's system settings page. The dialog field
 * is reused so overlapping results do not stack several dialogs.
 */
package com.ku.lan.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ku.lan.R;
import com.ku.lan.ui.fragment.GuideFragment;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    /**
     * Filled by GuidePagerAdapter's constructor, which appends to this same list, so it must be
     * created before the adapter.
     */
    List<Fragment> fragments;
    AlertDialog permissionDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        initViewPager();
    }

    private void initViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new GuideActivity.GlobalLayoutListener());

        fragments = new ArrayList<>();
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));
    }

    /**
     * 请求权限
     */
    final void requestPermissions() {
        // Request code 400 must match the @PermissionYes and @PermissionNo methods, and
        // callback(this) is how AndPermission finds them on this activity.
        AndPermission.with(this)
                .requestCode(400)
                .permission(Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    /**
     * 权限结果回调
     */
    @PermissionYes(400)
    private void getPermissionYes(List<String> grantResult) {
        // Re-checks four of the five requested permissions; coarse location is left out, so its
        // refusal alone never opens the dialog here.
        if (AndPermission.hasPermission(this,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            }
        } else {
            showPermissionDialog();
        }
    }

    /**
     * 权限结果回调
     */
    @PermissionNo(400)
    private void getPermissionNo(List<String> grantPermission) {
        // A refusal only opens the dialog when one of the four checked permissions is still
        // missing, so refusing just location passes silently.
        if (!AndPermission.hasPermission(this,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionDialog();
        }
    }

    /**
     * Builds the guide pages into fragments; only the last page shows the skip button.
     */
    private static class GuidePagerAdapter extends FragmentPagerAdapter {
        private static final int PAGE_COUNT = 3;
        private final List<Fragment> pages;

        GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
            super(fm);
            pages = activity.fragments;
            for (int i = 0; i < PAGE_COUNT; i++) {
                GuideFragment fragment = new GuideFragment();
                Bundle args = new Bundle();
                // Only the final index gets true: with PAGE_COUNT 3, i = 0 and 1 put false and i =
                // 2 puts true.
                args.putBoolean("isJump", i == PAGE_COUNT - 1);
                fragment.setArguments(args);
                pages.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
        }
    }

    /**
     * Left empty without calling super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng can measure time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void showPermissionDialog() {
        // A new dialog is built only when none exists or the old one is closed, so several failing
        // results in a row still show one dialog.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            // Not cancelable, so the dialog stays until the user presses one of its two buttons.
            permissionDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                    .setTitle("权限申请")
                    .setMessage("请在设置—应用—" + getString(R.string.app_main_name) + "—权限中开启 存储，读取手机状态权限")
                    .setCancelable(false)
                    .setNegativeButton("取消", new NegativeClickListener())
                    .setPositiveButton("去设置", new PositiveClickListener())
                    .show();
        }
    }

    private class NegativeClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            permissionDialog.dismiss();
        }
    }

    private class PositiveClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Dismissed before leaving so the dialog is not left open behind the settings page.
            permissionDialog.dismiss();
            goToAppSettings();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays; only storage and phone state are acted
        // on, and the continue skips the phone-state test once a storage entry matched.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
                continue;
            }
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * 检查权限（sdk >= 23）
     * 存储或读取手机状态权限未开启时弹出提示框
     */
    public boolean checkPermissions() {
        // Below API 23 permissions are granted at install, so the method returns true without
        // checking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * 去开启权限设置
     */
    final void goToAppSettings() {
        int code = 30;
        // Opens this app's details page in system settings, identified by a package: URI built
        // from the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Falls back to a toast when no activity on the device can handle the settings intent.
        if (isIntentAvailable(this, intent)) {
            startActivityForResult(intent, code);
        } else {
            ToastUtil.showToast("请去设置开启权限");
        }
    }

    /**
     * 判断是否有可以处理该intent的Activity
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        // A null intent yields false; otherwise true when at least one default-category activity
        // resolves it.
        return intent != null && context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0;
    }
}
