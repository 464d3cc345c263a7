package com.garmeria.pianyiwan.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;

import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.util.List;

/**
 * Installed packages, apk install, clipboard, QQ group join, storage sizes and the app version.
 */
public class Utils {

    /** Authority of the app's FileProvider (manifest). */
    private static final String FILE_PROVIDER = "com.pianyiwan.fileprovider";

    /** Whether the package is installed on the device. */
    public static boolean isInstall(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the package is among the recorded installed games. */
    public static boolean isApplicationAvilible(List<InstallPackageName> installed, String packageName) {
        if (installed == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (InstallPackageName name : installed) {
            if (packageName.equals(name.getAndroid_package_name())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system installer for the apk at path. */
    public static void installApk(Context context, String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            DialogUIUtils.showToast("安装包不存在，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Opens QQ's page for joining the group with this key. False (and a hint) when QQ cannot
     * open it.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.TOQQURL + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DialogUIUtils.showToast("请检查是否安装QQ");
            return false;
        }
    }

    public static boolean isSupportWeiXin(IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    /** Free space of the internal storage, e.g. "1.2 GB". */
    public static String getAvailableInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }

    /** Used space of the internal storage, e.g. "20 GB". */
    public static String getDisabledInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getTotalBytes() - stat.getAvailableBytes());
    }

    /** The app's versionName, e.g. "1.2.3". */
    public static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
