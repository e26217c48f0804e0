/*
 * Static Android helpers for package and process lookups, APK inspection and install intents. Each
 * call takes a Context. Most failures are swallowed and reported as an empty string, false or null
 * rather than thrown. Installing goes through getInstallIntent, and the activity is started only
 * when that returns an intent.
 */
package com.kwai.module.component.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AndroidUtils {

    /**
     * Returns the first APK entry under META-INF/ whose name starts with the prefix, with
     * "META-INF/" removed. For example, prefix "abc" matching "META-INF/abc_1.txt" gives
     * "abc_1.txt". An empty prefix, no match or an IO error gives "".
     */
    public static String getFileNameFromApkMetaInf(Context context, String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            prefix = "META-INF/" + prefix;
            ZipFile apkZipFile = null;
            try {
                apkZipFile = new ZipFile(context.getApplicationInfo().sourceDir);
                for (Enumeration<? extends ZipEntry> entries = apkZipFile.entries();
                     entries.hasMoreElements();) {
                    String entryName = entries.nextElement().getName();
                    if (entryName.startsWith(prefix)) {
                        // replace removes every occurrence of "META-INF/" in the name, not only
                        // the leading one.
                        return entryName.replace("META-INF/", "");
                    }
                }
                return "";
            } catch (IOException ignored) {

            } finally {
                // The zip file is closed in finally, so it is released on the early return after a
                // match as well.
                try {
                    if (apkZipFile != null) {
                        apkZipFile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 检查包是否安装
     */
    public static boolean isAppInstalled(String uri, Context context) {
        // The string is looked up as a package name; NameNotFoundException means the package is
        // not installed.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        if (packageInfo != null) {
            installed = true;
        } else {
            installed = false;
        }
        return installed;
    }

    /**
     * Builds an ACTION_MAIN intent aimed at the package's launcher activity. If no launcher
     * activity resolves, the returned intent carries only the action, with no component, category
     * or flags.
     */
    public static Intent newLaunchIntent(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Intent whatsappLaunchIntent = new Intent(Intent.ACTION_MAIN, null);
        whatsappLaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Falls back to the given name when the package lookup failed.
        whatsappLaunchIntent.setPackage(pi != null ? pi.packageName : packageName);
        // Only this package's launcher activities are queried, and the first one returned becomes
        // the component.
        List<ResolveInfo> activities = pm.queryIntentActivities(whatsappLaunchIntent, 0);
        // Only this package's launcher activities are queried, and the first one returned becomes
        // the component.
        ResolveInfo activity = activities.isEmpty() ? null : activities.iterator().next();
        if (activity != null) {
            String className = activity.activityInfo.name;
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(packageName, className));
        }
        return intent;
    }

    /**
     * Scans the running processes for the pid and returns that process's name. It returns "" when
     * the service or the list is unavailable, when the pid is not found, or when anything throws.
     */
    public static String getProcessName(Context cxt, int pid) {
        try {
            ActivityManager am = ((ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private AndroidUtils() {

    }

    /**
     * Nothing happens when the file does not exist, because getInstallIntent then returns null.
     */
    public static void installApk(Context context, String localPath) {
        Intent intent = getInstallIntent(context, localPath);
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Returns null when the file is missing. From Android N the file is exposed through a
     * FileProvider with authority "<package>.fileprovider", and read access is granted to the
     * receiving installer. Earlier versions use a plain file URI.
     */
    public static Intent getInstallIntent(Context context, String localPath) {
        File file = new File(localPath);
        if (!file.exists()) {
            return null;
        }

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
