/*
 * Unchecked camera-SDK exception that prefixes an optional message with "IllegalStateException: ".
 * The no-argument form uses that label alone.
 */
package com.kwai.camerasdk;

public class KSCameraSDKException$IllegalStateException extends KSCameraSDKException {
    public KSCameraSDKException$IllegalStateException(String errMsg) {
        super("IllegalStateException: " + errMsg);
    }

    public KSCameraSDKException$IllegalStateException() {
        super("IllegalStateException");
    }
}
