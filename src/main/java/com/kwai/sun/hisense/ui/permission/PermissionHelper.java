/*
 * Runs runtime permission requests for GrantPermissionActivity and reports each outcome through
 * one of its callbacks. Each request method first runs an a_2.a check on its permission group and
 * calls the granted callback at once when that check passes. Otherwise it asks the system with a
 * request code from 0 to 3. onPermissionResult, fed the results by the activity, maps that code
 * back to the same group. A second a_2.a check on the activity then decides whether a denial is
 * reported as permanent or as retryable.
 */
package com.kwai.sun.hisense.ui.permission;

import a.a.a_2;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

final class PermissionHelper {

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * requestAll asks for the whole set at once, and the set gets a single granted or denied
     * outcome.
     */
    private static final String[] AV_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestCamera(GrantPermissionActivity activity) {
        if (!a_2.a((Context) activity, CAMERA_PERMISSIONS)) {
            // Request code 0 must match the CAMERA case in onPermissionResult.
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS,0);
        } else {
            activity.onCameraGranted();
        }
    }

    /**
     * requestCode must be one of the codes sent by the request methods in this class. Any other
     * code matches no case, so no callback runs. For example, requestMicrophone sends 2, which
     * lands in the AUDIO case.
     */
    static void onPermissionResult(GrantPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:// CAMERA
                if (a_2.a(grantResults)) {
                    activity.onCameraGranted();
                } else {
                    // When this check on the camera group fails, the denial is reported as
                    // permanent; otherwise the activity is told it may ask again.
                    if (!a_2.a(activity, CAMERA_PERMISSIONS)) {
                        activity.onCameraDeniedPermanently();
                    } else {
                        activity.onCameraDenied();
                    }
                }
                break;
            case 1:// ALL
                if (a_2.a(grantResults)) {
                    activity.onAllGranted();
                } else {
                    if (!a_2.a(activity, AV_PERMISSIONS)) {
                        activity.onAllDeniedPermanently();
                    } else {
                        activity.onAllDeniedRetry();
                    }
                }
                break;
            case 2:// AUDIO
                if (a_2.a(grantResults)) {
                    activity.onMicrophoneGranted();
                } else {
                    if (!a_2.a(activity, AUDIO_PERMISSIONS)) {
                        activity.onMicrophoneDeniedPermanently();
                    } else {
                        activity.onMicrophoneDenied();
                    }
                }
                break;
            case 3:// STORAGE
                if (a_2.a(grantResults)) {
                    activity.onAlbumGranted();
                } else {
                    if (!a_2.a(activity, STORAGE_PERMISSIONS)) {
                        activity.onAlbumDeniedPermanently();
                    } else {
                        activity.onAlbumDenied();
                    }
                }
                break;
        }
    }

    static void requestMicrophone(GrantPermissionActivity activity) {
        if (!a_2.a((Context) activity, AUDIO_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, AUDIO_PERMISSIONS, 2/*AUDIO*/);
        } else {
            activity.onMicrophoneGranted();
        }
    }

    static void requestAlbum(GrantPermissionActivity activity) {
        if (!a_2.a((Context) activity, STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 3/*STORAGE*/);
        } else {
            activity.onAlbumGranted();
        }
    }

    static void requestAll(GrantPermissionActivity activity) {
        if (!a_2.a((Context) activity, AV_PERMISSIONS)) {
            // Code 1 sends the combined result to the ALL case.
            ActivityCompat.requestPermissions(activity, AV_PERMISSIONS, 1/*ALL*/);
        } else {
            activity.onAllGranted();
        }
    }
}
