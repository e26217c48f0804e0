/*
 * Checks and requests storage read and write permissions for PhotoPickerActivity. If both
 * permissions are already held, onPermissionGranted runs at once; otherwise the system is asked
 * with request code 6. The activity must pass the result back to onPermissionResult, which matches
 * the same code.
 */
package com.kwai.sun.hisense.ui.photo;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhotoPermissions {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestPhotoPermissions(PhotoPickerActivity context) {
        if (PermissionUtils.hasSelfPermissions(context, PERMISSIONS)) {
            context.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(context, PERMISSIONS, 6);
        }
    }

    static void onPermissionResult(PhotoPickerActivity context, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 6:
                // Counts as success only if every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    context.onPermissionGranted();
                } else {
                    // On denial, the rationale check decides which of the two activity handlers
                    // runs.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(context, PERMISSIONS)) {
                        // The picker's two denial handlers: each shows the permission tip.
                        context.openCamera();
                    } else {
                        context.openAlbum();
                    }
                }
        }
    }
}
