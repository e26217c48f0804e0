/*
 * Holds the package names of the share destinations and two helpers. isAppInstalled gates the
 * install checks of the targets and ShareLauncher. getFileUri turns a local path into a Uri
 * suitable for EXTRA_STREAM, choosing a FileProvider content Uri or a plain file Uri depending on
 * the OS release.
 */
package app.share2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class ShareUtils {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String GIFMAKER_PACKAGE = "com.smile.gifmaker";
    public static final String NEBULA_PACKAGE = "com.kuaishou.nebula";
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";


    public static boolean isAppInstalled(Context context, String packageName) {
        // A result other than the PatchProxyResult.class sentinel is returned as the answer
        // without querying the package manager.
        Object patchResult = PatchProxy.applyTwoRefs(context, packageName, null, ShareUtils.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // A null or empty name returns false before the package manager is asked.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 requests only basic package info. A missing package throws
            // NameNotFoundException, which is logged, and the method falls through to false.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Uri getFileUri(Context context, String path) {
        Object patchResult = PatchProxy.applyTwoRefs(context, path, null, ShareUtils.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Uri) patchResult;
        }

        File file = new File(path);
        Uri imageUri = null;
        try {
            // From API 24 (N), file Uris exposed to other apps are rejected. A content Uri is
            // therefore built under the authority formed by the package name plus ".fileprovider",
            // which must match a provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUri;
    }

}
