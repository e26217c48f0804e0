/*
 * Handles storage read and write permission for ImportMusicActivity using the
 * PermissionsDispatcher utilities. requestStoragePermission goes on at once when both permissions
 * are already held, and otherwise asks the system with request code 4. handlePermissionResult must
 * be given the system's result, and routes it to grant, denied or never-ask-again handling.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MusicPermissionHelper {
    private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(ImportMusicActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            // Called both when permissions are already held and when they are newly granted, so
            // both paths continue the same way.
            activity.dismissProgressDialog();
        } else {
            // Request code 4 must match the case in handlePermissionResult, or the result is
            // ignored.
            ActivityCompat.requestPermissions(activity, storagePermissions, 4);
        }

    }

    static void handlePermissionResult(ImportMusicActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.dismissProgressDialog();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
            // Other request codes are ignored; the case above ends by falling into this empty
            // default.
            default:
        }
    }
}
