/*
 * Reads package facts (version, channel meta-data, a device id) and launches intents for ad clicks
 * and apk installs. Lookups that can fail fall back to defaults instead of throwing. The many
 * open, handle and jump methods all forward to openAd, which chooses between an in-app web page
 * and a system view of the download link.
 */
package com.ku.lan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ku.lan.AppContext;

import java.io.File;
import java.util.UUID;

/**
 * 描述: 应用信息（版本、渠道、设备号）与广告点击跳转
 */
public class AppUtils {

    private static final String SP_KEY_DEVICE_ID = "sp_key_device_id";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package or a null versionName gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package gives 0.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null when the package manager cannot find the package, which the version getters
     * turn into their defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 清单 meta-data UMENG_CHANNEL 中的渠道名，没有时为开发渠道 */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The value is fetched untyped and converted with String.valueOf, so non-string
            // meta-data values still yield text. When it is absent, the fixed development-channel
            // label is returned.
            if (ai.metaData != null && ai.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(ai.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "开发渠道";
    }

    /** ANDROID_ID，取不到时用首次生成并保存的随机号 */
    public static String getDeviceId(Context context) {
        // When ANDROID_ID is empty, the stored id is used. If none is stored yet, a UUID with its
        // dashes removed (32 hex characters) is generated and saved, so later calls return the
        // same id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = AppContext.getString2(SP_KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                AppContext.putString(SP_KEY_DEVICE_ID, id);
            }
        }
        return id;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 广告点击：有落地页时在应用内网页打开，否则交给系统下载安装包
     */
    public static void openAd(String url, String downloadUrl) {
        Context context = AppContext.getInstance();
        Intent intent;
        // A landing-page url takes precedence over downloadUrl. If both are empty, nothing is
        // started.
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent().setClassName(context, "com.ku.lan.ui.WebActivity");
            intent.putExtra("url", url);
        } else if (!TextUtils.isEmpty(downloadUrl)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        } else {
            return;
        }
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAdUrl(String url, String downloadUrl) {
        // This and the other forwarding methods below add no behaviour of their own beyond openAd.
        openAd(url, downloadUrl);
    }

    public static void openAdLink(String url, String downloadUrl) {
        openAd(url, downloadUrl);
    }

    public static void openUrl(String url, String downloadUrl) {
        openAd(url, downloadUrl);
    }

    public static void openLink(String url, String downloadUrl) {
        openAd(url, downloadUrl);
    }

    public static void handleAdClick(String url, String downloadUrl) {
        openAd(url, downloadUrl);
    }

    public static void handleAdsAction(String action, String downloadUrl) {
        openAd(action, downloadUrl);
    }

    public static void jumpOrDownload(String url, String downloadUrl) {
        openAd(url, downloadUrl);
    }

    public static void startDownload(String linkUrl, String downloadUrl) {
        openAd(linkUrl, downloadUrl);
    }

    /** 打开系统安装界面安装下载好的 apk（7.0 起经 FileProvider 交出文件） */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
