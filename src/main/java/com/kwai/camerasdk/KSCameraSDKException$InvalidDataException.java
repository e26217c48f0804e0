/*
 * Unchecked camera-SDK exception whose message prefixes the given text with
 * "FileNotFoundException: ". Construction logs a warning naming InvalidDataException.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.log.Log;

public class KSCameraSDKException$InvalidDataException extends KSCameraSDKException {
    public KSCameraSDKException$InvalidDataException(String errMsg) {
        super("FileNotFoundException: " + errMsg);
        Log.w("KSCameraSDKException", "InvalidDataException: " + errMsg);
    }
}
