/*
 * Abstract unchecked base of the camera SDK's exceptions. Subclasses build the message they pass
 * up.
 */
package com.kwai.camerasdk;

public abstract class KSCameraSDKException extends RuntimeException {
    private static final String TAG = "KSCameraSDKException";

    public KSCameraSDKException(String detailMessage) {
        super(detailMessage);
    }
}
