/*
 * Unchecked camera-SDK exception whose message prefixes the given text with "SetCaptureRequest
 * failed: ". Constructing one also logs a warning.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.log.Log;

public class KSCameraSDKException$SetCaptureRequestFailedException extends KSCameraSDKException {
    public KSCameraSDKException$SetCaptureRequestFailedException(String errMsg) {
        super("SetCaptureRequest failed: " + errMsg);
        Log.w("KSCameraSDKException", "SetCaptureRequestFailedException: " + errMsg);
    }
}
