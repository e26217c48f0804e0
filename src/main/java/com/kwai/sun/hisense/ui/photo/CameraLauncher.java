/*
 * Starts a camera app that saves its photo into a caller-supplied file, with the result coming
 * back to the activity's onActivityResult under requestCode. The file is passed as a FileProvider
 * content Uri. Each matching camera package gets read and write access to it. When no camera app
 * resolves the intent, a failure toast is shown instead.
 */
package com.kwai.sun.hisense.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.kwai.sun.hisense.util.ToastUtils;

import java.io.File;
import java.util.List;

public class CameraLauncher {
    public static void startCamera(Activity activity, File outputFile, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture; then no Uri is
        // built and the toast branch runs.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            Uri data = FileProvider.getUriForFile(activity,
                    "com.kwai.hisense.fileprovider", outputFile);
            List<ResolveInfo> resolveInfoList = activity.getPackageManager()
                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // A content Uri can only be read or written by a receiver that holds a grant, so every
            // app that could take the intent gets one before launch.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, data);
            activity.startActivityForResult(takePictureIntent, requestCode);
        } else {
            ToastUtils.showToast((CharSequence) "打开相机失败");
        }
    }
}
