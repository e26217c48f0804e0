package com.kwai.sun.hisense.ui.permission;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GrantPermissionHelper {

    private static final String[] cameraPermissions = new String[] {
            "",
    };

    private static final String[] microphonePermissions = new String[] {
            "",
    };

    private static final String[] albumPermissions = new String[] {
            "",
            "",
    };

    private static final String[] allPermissions = new String[] {
            "",
            "",
            "",
            "",
    };

    static void requestCamera(GrantPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, requestCodeCamera);
        }
    }

    static void requestMicrophone(GrantPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, microphonePermissions)) {
            target.onMicrophonePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, microphonePermissions, requestCodeMicrophone);
        }
    }

    static void requestAlbum(GrantPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, albumPermissions)) {
            target.onAlbumPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, albumPermissions, requestCodeAlbum);
        }
    }

    static void requestAllPermissions(GrantPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, allPermissions)) {
            target.onAllPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(target, allPermissions, requestCodeAllPermission);
        }
    }


    static final int requestCodeCamera = 1;
    static final int requestCodeAllPermission = 2;
    static final int requestCodeMicrophone = 3;
    static final int requestCodeAlbum = 4;

    static void handlePermissionResult(GrantPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case requestCodeCamera: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraPermissionGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                        target.onCameraPermissionDeniedForever();
                    } else {
                        target.onCameraPermissionDenied();
                    }
                }
                break;
            }
            case requestCodeMicrophone: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMicrophonePermissionGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, microphonePermissions)) {
                        target.onMicrophonePermissionDeniedForever();
                    } else {
                        target.onMicrophonePermissionDenied();
                    }
                }
                break;
            }
            case requestCodeAlbum: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAlbumPermissionGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, albumPermissions)) {
                        target.onAlbumPermissionDeniedForever();
                    } else {
                        target.onAlbumPermissionDenied();
                    }
                }
                break;
            }
            case requestCodeAllPermission: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAllPermissionsGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, allPermissions)) {
                        target.onAllPermissionsDeniedForever();
                    } else {
                        target.onAllPermissionsRetry();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

}
