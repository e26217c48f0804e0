/*
 * Builds the system view intent that opens a local APK file for installation, and starts it when
 * one can be built; installApk calls createInstallIntent and launches the result only when it is
 * non-null. Each method first lets PatchProxy handle the call, and any result other than the
 * PatchProxyResult.class sentinel replaces the normal body.
 */
package app.process2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class ApkInstaller {

    public static Intent createInstallIntent(Context context, String apkFilePath) {
        Object result = PatchProxy.applyTwoRefs(context, apkFilePath, null, ApkInstaller.class, "3");
        if (result != PatchProxyResult.class) {
            return (Intent) result;
        }
        File apkFile = new File(apkFilePath);
        // A missing file yields null rather than an intent, so callers must check the result
        // before starting it.
        if (!apkFile.exists()) {
            return null;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because installApk may start the activity from a non-Activity
        // context.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(apkFile);
        }
        install.setDataAndType(contentUri, "application/vnd.android.package-archive");

        return install;
    }

    public static void installApk(Context context, String apkFilePath) {
        if (PatchProxy.applyVoidTwoRefs(context, apkFilePath, null, ApkInstaller.class, "2")) {
            return;
        }
        Intent intent = createInstallIntent(context, apkFilePath);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
