/*
 * Unchecked camera-SDK exception with the fixed message "Invalid Activity". Creating one also logs
 * a warning.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.log.Log;

public class KSCameraSDKException$InvalidActivityException extends KSCameraSDKException {
    public KSCameraSDKException$InvalidActivityException() {
        super("Invalid Activity");
        Log.w("KSCameraSDKException", "InvalidActivityException");
    }
}
