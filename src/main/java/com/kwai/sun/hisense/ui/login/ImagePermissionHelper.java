/*
 * Checks for storage read, storage write and camera permissions for a BaseImageActivity and
 * reports the outcome through the activity's callbacks. requestPermissions calls
 * onPermissionsGranted at once when all are held, otherwise asks the system. The activity must
 * pass its permission result to onRequestPermissionsResult, which picks granted, denied or
 * never-ask-again.
 */
package com.kwai.sun.hisense.ui.login;

import android.Manifest;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImagePermissionHelper {

    private static final int REQUEST_WRITE_PERMISSION = 0;
    private static final String[] PERMISSIONS =
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

    static void requestPermissions(BaseImageActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_WRITE_PERMISSION);
        }
    }

    static void onRequestPermissionsResult(BaseImageActivity activity, int requestCode,
                                           int[] grantResults) {
        // Only request code 0 is handled; results for any other code fall through with no
        // callback.
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPermissionsGranted();
                } else {
                    // A refused request with no rationale to show is treated as the user having
                    // blocked further prompts.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                        activity.onPermissionsNeverAskAgain();
                    } else {
                        activity.onPermissionsDenied();
                    }
                }
        }
    }
}
