/*
 * Unchecked camera-SDK exception with the fixed message "No Permission". Creating one also logs a
 * warning.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.log.Log;

public class KSCameraSDKException$NoPermissionException extends KSCameraSDKException {
    public KSCameraSDKException$NoPermissionException() {
        super("No Permission");
        Log.w("KSCameraSDKException", "NoPermissionException");
    }
}
