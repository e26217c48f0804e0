/*
 * Handles storage read and write permission for ImportVideoActivity. requestStoragePermission goes
 * on at once when both permissions are held, otherwise asks with request code 5;
 * handlePermissionResult, fed the system's result, continues on grant and otherwise sends the user
 * to app settings or app permissions depending on the rationale flag.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class VideoPermissionHelper {
    private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(ImportVideoActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.dismissProgressInternal();
        } else {
            // Request code 5 must match the case below, or the result is never handled.
            ActivityCompat.requestPermissions(activity, storagePermissions, 5);
        }

    }

    static void handlePermissionResult(ImportVideoActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.dismissProgressInternal();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    activity.openAppSettings();
                } else {
                    activity.openAppPermissions();
                }
            // Other request codes are ignored; the case above falls into this empty default.
            default:
        }
    }
}
