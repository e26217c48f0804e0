/*
 * Starts an external camera app that writes its picture to a given file. The file is exposed
 * through a FileProvider content URI, each activity that matches the capture intent is granted
 * read and write access to that URI, and the capture intent is started for a result with the URI
 * as output. When no activity resolves the intent, a failure toast is shown instead.
 */
package camera2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.util6.AppContextHolder;

import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.privacykit.proxy.generate.AppListProxy;
import com.kwai.robust.PatchProxy;

import java.io.File;
import java.util.List;

/**
 * 外部相机调用启动
 **/
public class CameraIntentLauncher {

    /**
     * The caller receives the outcome in onActivityResult under requestCode. The file must lie
     * under a path that the FileProvider exposes, otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    public static void launchCamera(Activity activity, File file, int requestCode) {
        if (PatchProxy.isSupport(CameraIntentLauncher.class) && (PatchProxy.applyVoidThreeRefs(activity, file, requestCode, null, CameraIntentLauncher.class, "1"))) {
            return;
        }
        //打开外部相机的Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // The authority is AppContextHolder.token followed by ".fileprovider", and it must
            // match the provider declared for the app.
            Uri uri = FileProvider.getUriForFile(activity, AppContextHolder.token + ".fileprovider", file);
            List<ResolveInfo> resolveInfoList = AppListProxy.queryIntentActivities(activity.getPackageManager(), intent, 65536, "dqn0iktgouf0dqnrppfpu0bncwn0vvjnt0JpugovVvjn");
            // The grant goes to every matching package because any of them may handle the intent,
            // and another app cannot open a content URI without such a grant.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // With EXTRA_OUTPUT set, the camera writes the full image into the file instead of
            // returning only a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, requestCode);
        } else {
            UiStringUtils.postToastText("打开相机失败");
        }
    }

}
