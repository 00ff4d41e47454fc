/*
 * Settings screen that loads stored preferences (video quality, storage location, mobile-network
 * download, push and auto-jump switches) into its views on every resume, and writes switch changes
 * back through AppContext at once. Clearing the cache and measuring its size run on background
 * threads, and their results are posted through the shared handler to the main thread. The update
 * check runs an RxJava request on an IO scheduler and observes it on the main thread. It then
 * checks the storage permission, compares version codes and verifies the MD5 of any package
 * already downloaded before showing the update window. The window either installs that package or
 * starts a download whose callback drives the window's progress bar and installs the file on
 * success.
 */
package com.ku.lan.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.js.movie.AdsApi2;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.VersionInfo;
import com.ku.lan.download.DownloadManager;
import com.ku.lan.util.AppUtils;
import com.ku.lan.util.CryptoUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.widget.PHSwitch;
import com.ku.lan.widget.pop.QYUpdateWindow;
import com.ku.lan.widget.pop.RequestWindow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.net.Uri;

import com.ku.lan.util.FileUtils;
import com.ku.lan.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_4G)
    PHSwitch mSwitch;
    @BindView(R.id.switch_video_push)
    PHSwitch phSwitch;
    @BindView(R.id.switch_video_jump)
    PHSwitch switch_video_jump;
    @BindView(R.id.quality_text)
    TextView mQText;
    @BindView(R.id.app_cache_size)
    TextView mCacheSize;
    @BindView(R.id.app_version)
    TextView mAppVersion;
    @BindView(R.id.ll_path_bar)
    LinearLayout mPathBar;
    @BindView(R.id.tv_path)
    TextView mPathText;
    WeakReference<SettingActivity> selfRef;
    /**
     * Created anew on each update check; nothing else reads it.
     */
    private AdsApi2 versionService;
    /**
     * Set only once showUpdateWindow runs, so the listeners and the download callback check it for
     * null before use.
     */
    QYUpdateWindow updateWindow;
    /**
     * Set to this in onCreate and passed to DownloadManager as the download's context.
     */
    Context context;
    /**
     * Built on the thread that constructs the activity, the main thread, so tasks posted by the
     * cache threads run where they may touch views.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        selfRef = new WeakReference<>(this);
    }

    @Override
    protected void initViews() {
        String appVersion = AppUtils.getVersionName(this);
        mAppVersion.setText(appVersion);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes choices made in PathSelectActivity or QltActivity show
        // up when the user comes back.
        refreshSettings();
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.clear_cache_btn, R.id.ll_path_bar, R.id.select_qty, R.id.switch_4G, R.id.update_app_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_btn:
                showClearCacheDialog();
                break;
            case R.id.ll_path_bar:
                Intent PathSelIntent = new Intent(this, PathSelectActivity.class);
                startActivity(PathSelIntent);
                break;
            case R.id.select_qty:
                Intent i = new Intent(this, QltActivity.class);
                startActivity(i);
                break;
            case R.id.switch_4G:
                // Turning the mobile-network option on needs confirmation: nothing is stored here,
                // and OpenNetClickListener saves true only if the user accepts. Turning it off
                // takes effect at once with no dialog.
                if (!AppContext.getBoolean2("NO_WIFI_DOWN", false)) {
                    show4GDialog();
                } else {
                    mSwitch.setAutoCheck(false);
                    AppContext.putBoolean("NO_WIFI_DOWN", false);
                }
                break;
            case R.id.update_app_btn:
                checkAppVersion();
                break;
        }
    }

    public void showClearCacheDialog() {
        RequestWindow.Builder requestBuilder = new RequestWindow.Builder(this);
        // Only the right button gets a listener, ClearCacheDialogListener, which deletes the cache
        // contents.
        RequestWindow requestDialog = requestBuilder.setRightText(getResources().getString(R.string.pop_btn_right_clear_cache))
                .setLeftText(getResources().getString(R.string.pop_btn_left_clear_cache))
                .setRightListener(new ClearCacheDialogListener(this))
                .setMessage(getResources().getString(R.string.pop_message_clear_cache))
                .setTitle(getResources().getString(R.string.pop_title_clear_cache))
                .create();
        requestDialog.showAtLocation(mCacheSize, Gravity.FILL, 0, 0);
    }

    private void refreshSettings() {
        // Besides making sure the cache directory exists, this starts a size count, so the cache
        // label is recomputed on each resume.
        prepareCacheDir();
        String quality = AppContext.getString2("quality", null);
        // With no stored quality, the HD label is shown and "HD" is stored so later reads find a
        // value. A stored code other than SD, HD or SHD matches no case and leaves the label
        // unchanged.
        if (TextUtils.isEmpty(quality)) {
                mQText.setText("高清");
                AppContext.putString("quality", "HD");
        } else {
            switch (quality) {
                case "SD":
                    mQText.setText("标清");
                    break;
                case "HD":
                    mQText.setText("高清");
                    break;
                case "SHD":
                    mQText.setText("超清");
                    break;
            }
        }

        // Any stored value other than "phone" shows the SD card label.
        String path = AppContext.getString2("sp_key_storage", "phone");
        if ("phone".equals(path)) {
            mPathText.setText("手机存储");
        } else {
            mPathText.setText("SD卡存储");
        }

        // The switch mirrors the stored flag, which defaults to off. Push and auto-jump default to
        // on.
        if (AppContext.getBoolean2("NO_WIFI_DOWN", false)) {
            mSwitch.setAutoCheck(true);
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
            mSwitch.setAutoCheck(false);
        }
        phSwitch.setChecked(AppContext.getBoolean2("enable_push", true));

        boolean isJump = AppContext.getBoolean2("sp_key_jump_start_video", true);
        switch_video_jump.setChecked(isJump);
    }


    @OnCheckedChanged(R.id.switch_4G)
    void onChanged(boolean isChecked) {
        // Keeps auto-check in step with the checked state, both for user toggles and for the
        // setChecked calls in refreshSettings and OpenNetClickListener.
        mSwitch.setAutoCheck(isChecked);
    }

    @OnCheckedChanged(R.id.switch_video_push)
    void onPushSwitch(boolean isChecked) {
        // Toggles are saved as they happen; the screen has no separate save step.
        AppContext.putBoolean("enable_push", isChecked);
    }

    @OnCheckedChanged(R.id.switch_video_jump)
    void onJumpSwitch(boolean isChecked) {
        AppContext.putBoolean("sp_key_jump_start_video", isChecked);
    }

    final void prepareCacheDir() {
        // The result of mkdirs is ignored, so the size count below runs even if the directory
        // could not be created.
        File dir = new File(AppConfig.cacheDir);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // Each call starts its own thread, and each thread posts its own result to the label.
        Thread thread = new Thread(new ClearCacheTask(this));
        thread.start();
    }


    @OnClick(R.id.tool_bar_arrow)
    void onBack(View v) {
        onBackPressed();
    }

    private void show4GDialog() {
        // A finishing activity cannot host a new dialog window, so no dialog is built.
        if (!isFinishing()) {
            // Not cancelable, so only the cancel and confirm buttons in the custom layout close
            // it.
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setCancelable(false).create();
            View view = LayoutInflater.from(this).inflate(R.layout.net_toast_layout, null);
            TextView view1 = (TextView) view.findViewById(R.id.net_toast_text);
            view1.setText(R.string.net_4G_toast);
            TextView view2 = (TextView) view.findViewById(R.id.wifi_text);
            view2.setText("取消");
            view2.setOnClickListener(new CancelClickListener(this, dialog));
            TextView view3 = (TextView) view.findViewById(R.id.set_text);
            view3.setText("开启");
            view3.setOnClickListener(new OpenNetClickListener(this, dialog));
            // The custom layout, transparent background and size are applied after show(), so they
            // replace the dialog's default content. The width is 300dp in pixels, for example
            // 900px at density 3.
            dialog.show();
            dialog.getWindow().setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawableResource(R.drawable.transparent);
            params.gravity = Gravity.CENTER;
            params.width = DensityUtil.dp2px(getBaseContext(), 300.0F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    private void checkAppVersion() {
        // Each terminal path in CheckVersionCallback dismisses this loading indicator.
        showLoading("正在查询版本信息");
        versionService = ServiceFactory.createService(AdsApi2.class);
        versionService.checkVersion(0)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainThreadScheduler.getScheduler())
                .subscribe(new CheckVersionCallback(this));
    }

    private void handleVersionInfo(final VersionInfo versionInfo) {
        // Storage permission comes first. If it is missing, the request is made and this call
        // ends. onRequestPermissionsResult resumes with the VersionInfo held by AppContext, not
        // with this argument.
        if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
            return;
        }

        // null comes from CheckVersionCallback.onComplete when the request finished without a
        // value, and it shows the already-up-to-date notice.
        if (versionInfo == null) {
            new RequestWindow.Builder(this)
                    .setTitle(getString(R.string.title_pop_update))
                    .setMessage(getString(R.string.message_pop_update_already_new))
                    .setLeftText(getResources().getString(R.string.btn_cancel))
                    .setRightText(getString(R.string.btn_confirm))
                    .create()
                    .showAtLocation(mCacheSize, Gravity.CENTER, 0, 0);
        } else {
            // Only a strictly newer version code leads to the update window. An equal or older
            // code shows nothing.
            if (versionInfo.getVersionCode() > AppUtils.getVersionCode(this)) {
                // The package always uses this fixed name in downloadDir, and startDownload writes
                // to the same path. An existing file is reused only when its MD5 equals the
                // server's value, so a partial or stale file is downloaded again.
                File file = new File(AppConfig.downloadDir, "video-install.apk");
                if (file.exists()) {
                    String fileMd5 = CryptoUtils.getFileMd5(file);
                    String appMd5 = versionInfo.getAppMd5();
                    if (fileMd5.equals(appMd5)) {
                        showUpdateWindow(versionInfo, true);
                    } else {
                        if (NetworkUtil.isWifiConnected(SettingActivity.this)) {
                            showUpdateWindow(versionInfo, false);
                        } else {
                            showUpdateWindow(versionInfo, false);
                        }
                    }
                } else {
                    if (NetworkUtil.isWifiConnected(SettingActivity.this)) {
                        showUpdateWindow(versionInfo, false);
                    } else {
                        showUpdateWindow(versionInfo, false);
                    }
                }
            }
        }
    }

    private void showUpdateWindow(VersionInfo versionInfo, boolean isfileExists) {
        updateWindow = new QYUpdateWindow(this);
        // A nonzero update type makes the window forced. The commit label is one of four strings,
        // chosen by forced or optional and by file ready or download needed.
        if (versionInfo.getUpdateType() != 0) {
            updateWindow.enableForceUpdate();
            if (isfileExists) {
                updateWindow.setCommitText(getString(R.string.click_install_forced));
            } else {
                updateWindow.setCommitText(getString(R.string.btn_update_forced));
            }
        } else {
            if (isfileExists) {
                updateWindow.setCommitText(getString(R.string.click_install));
            } else {
                updateWindow.setCommitText(getString(R.string.btn_update));
            }
        }
        updateWindow.setUpdateContent(versionInfo.getMessages());
        updateWindow.setAppSize(versionInfo.getAppSize());
        updateWindow.setAppVersion("v" + versionInfo.getVersionName());
        updateWindow.setCloseListener(new UpdateCloseListener(this));
        updateWindow.setInstallListener(new UpdateInstallListener(this));
        updateWindow.setCommitListener(new UpdateCommitListener(this, isfileExists, versionInfo));
        // The window is shown only while the anchor view is attached to a window and the activity
        // is not finishing; otherwise it is built but never shown.
        if (mCacheSize.getWindowToken() != null && !isFinishing()) {
            updateWindow.showAtLocation(mCacheSize, Gravity.CENTER, 0, 0);
        }
    }

    final void startDownload(final VersionInfo versionInfo, final boolean isFile) {
        if (versionInfo != null) {
            updateWindow.showProgress();
            // Locale.US fixes the decimal point to '.', which Float.parseFloat in DownloadCallback
            // needs. A comma-decimal locale would make that parse fail.
            final DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            // The expected MD5 goes with the request. The target name matches the file that
            // handleVersionInfo checks on the next update check.
            DownloadManager.getInstance().download(context, versionInfo.getDownloadUrl(),
                    AppConfig.downloadDir, "video-install.apk", true,
                    versionInfo.getAppMd5(),
                    getString(R.string.app_main_name),
                    new DownloadCallback(this, df, isFile, versionInfo));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10001) {
            // An empty result array, as when the request is interrupted, does nothing. After a
            // grant the check resumes only if AppContext holds a VersionInfo.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                VersionInfo versionInfo = AppContext.getInstance().getVersionInfo();
                if (versionInfo != null) handleVersionInfo(versionInfo);

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 清除缓存：在后台删除缓存目录下的文件，完成后重新统计大小
     */
    static class ClearCacheDialogListener implements View.OnClickListener {
        private final SettingActivity activity;

        ClearCacheDialogListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Deletion runs off the main thread. listFiles returns null when the directory is
            // missing or unreadable, and then nothing is deleted. Only the directory's entries are
            // deleted, not the directory itself.
            new Thread(() -> {
                File[] children = new File(AppConfig.cacheDir).listFiles();
                if (children != null) {
                    for (File child : children) {
                        FileUtils.delete(child);
                    }
                }
                // The toast and the recount run on the main thread. prepareCacheDir recreates the
                // directory if needed and starts a fresh count, so the label shows the new size.
                activity.handler.post(() -> {
                    ToastUtil.show("缓存已清除");
                    activity.prepareCacheDir();
                });
            }).start();
        }
    }

    /**
     * 统计缓存目录大小，在主线程显示到 mCacheSize
     */
    static class ClearCacheTask implements Runnable {
        private final SettingActivity activity;

        ClearCacheTask(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            final long size = FileUtils.sizeOf(new File(AppConfig.cacheDir));
            // Bytes are converted to megabytes with two decimals, for example 5,242,880 bytes
            // gives 5.00M.
            final String text = new DecimalFormat("######0.00").format(size / 1024.0 / 1024.0) + "M";
            activity.handler.post(() -> {
                // unbind nulls mCacheSize, so a count that finishes after the views are released
                // does nothing.
                if (activity.mCacheSize != null) {
                    activity.mCacheSize.setText(text);
                }
            });
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        private final SettingActivity activity;
        private final AlertDialog dialog;

        CancelClickListener(SettingActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Nothing is stored, so the mobile-network flag stays false.
            dialog.dismiss();
        }
    }

    /**
     * 确认使用移动网络下载：保存设置并打开开关
     */
    static class OpenNetClickListener implements View.OnClickListener {
        private final SettingActivity activity;
        private final AlertDialog dialog;

        OpenNetClickListener(SettingActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The flag is stored before the switch is updated, so a refresh run at this point
            // reads the new value.
            AppContext.putBoolean("NO_WIFI_DOWN", true);
            activity.mSwitch.setAutoCheck(true);
            activity.mSwitch.setChecked(true);
            dialog.dismiss();
        }
    }

    /**
     * 版本检查结果：关闭加载框，交给 handleVersionInfo；没有结果时提示已是最新
     */
    static class CheckVersionCallback implements Observer<VersionInfo> {
        private final SettingActivity activity;
        /**
         * Tells onComplete whether onNext already ran. Completion without any value means there is
         * no newer version, and the notice is shown only in that case.
         */
        private boolean received;

        CheckVersionCallback(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(VersionInfo versionInfo) {
            received = true;
            activity.dismissLoading();
            activity.handleVersionInfo(versionInfo);
        }

        @Override
        public void onError(Throwable e) {
            // On failure the user sees a toast and no update window.
            activity.dismissLoading();
            ToastUtil.show("版本信息获取失败");
        }

        @Override
        public void onComplete() {
            if (!received) {
                activity.dismissLoading();
                activity.handleVersionInfo(null);
            }
        }
    }

    static class UpdateCloseListener implements QYUpdateWindow.CloseListener {
        private final SettingActivity activity;

        UpdateCloseListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClose() {
            // Closes the window from the most recent showUpdateWindow call.
            activity.updateWindow.dismiss();
        }
    }

    static class UpdateInstallListener implements QYUpdateWindow.InstallListener {
        private final SettingActivity activity;

        UpdateInstallListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInstall() {
            // Installs the fixed-name package from downloadDir.
            install(activity, new File(AppConfig.downloadDir, "video-install.apk"));
        }
    }

    /**
     * 已下载好的安装包直接安装，否则开始下载
     */
    static class UpdateCommitListener implements QYUpdateWindow.CommitListener {
        private final SettingActivity activity;
        private final boolean isFileExists;
        private final VersionInfo versionInfo;

        UpdateCommitListener(SettingActivity activity, boolean isFileExists, VersionInfo versionInfo) {
            this.activity = activity;
            this.isFileExists = isFileExists;
            this.versionInfo = versionInfo;
        }

        @Override
        public void onCommit() {
            // isFileExists is true only when the stored file's MD5 matched, so a package that is
            // already verified is installed without a download.
            if (isFileExists) {
                install(activity, new File(AppConfig.downloadDir, "video-install.apk"));
            } else {
                activity.startDownload(versionInfo, isFileExists);
            }
        }
    }

    /**
     * 安装包下载进度显示在更新窗口的进度条上，完成后安装
     */
    static class DownloadCallback implements DownloadManager.Callback {
        private final SettingActivity activity;
        private final DecimalFormat df;
        private final boolean isFile;
        private final VersionInfo versionInfo;

        DownloadCallback(SettingActivity activity, DecimalFormat df, boolean isFile, VersionInfo versionInfo) {
            this.activity = activity;
            this.df = df;
            this.isFile = isFile;
            this.versionInfo = versionInfo;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total) {
            // A non-positive total, as when the size is unknown, would divide by zero, so no
            // progress is shown then. For example 512 of 2048 bytes gives 25.00, set as 25.0.
            if (total > 0 && activity.updateWindow != null) {
                activity.updateWindow.mUpdateProgress.setProgress(Float.parseFloat(df.format(current * 100.0 / total)));
            }
        }

        @Override
        public void onSuccess(File file) {
            if (activity.updateWindow != null) {
                // Set to 100 in case the last progress report fell short of it.
                activity.updateWindow.mUpdateProgress.setProgress(100);
            }
            install(activity, file);
        }

        @Override
        public void onFailure(String error) {
            ToastUtil.show("下载失败");
            // A forced update window stays open after a failure; an optional one is closed.
            if (activity.updateWindow != null && !activity.updateWindow.forceUpdate) {
                activity.updateWindow.dismiss();
            }
        }
    }

    static void install(Context context, File apk) {
        // Opens the package with the APK MIME type so the system installer handles it.
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
