/*
 * Unchecked camera-SDK exception whose message prefixes the given text with "CreateCaptureRequest
 * failed: ". Constructing one also logs a warning.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.log.Log;

public class KSCameraSDKException$CreateCaptureRequestFailedException extends KSCameraSDKException {
    public KSCameraSDKException$CreateCaptureRequestFailedException(String errMsg) {
        super("CreateCaptureRequest failed: " + errMsg);
        Log.w("KSCameraSDKException", "CreateCaptureRequestFailedException: " + errMsg);
    }
}
