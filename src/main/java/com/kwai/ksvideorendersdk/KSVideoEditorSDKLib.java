/*
 * Has EditorSDKSoLoader load the ffmpeg and render libraries once, when the class initializes, and
 * exposes the native init and watermark calls.
 */
package com.kwai.ksvideorendersdk;

public class KSVideoEditorSDKLib {
    public static boolean initialized;

    static {
        EditorSDKSoLoader.loadLibrary("ffmpeg");
        EditorSDKSoLoader.loadLibrary("ksvideorendersdkjni");
        initialized = false;
    }

    public static void KSVideoEditorSDKLib_Init(String sourceDir) {
        // initialized becomes true only here, before the native call. The constructor does not
        // change it.
        initialized = true;
        KSJNISDKInit(sourceDir);
    }

    public KSVideoEditorSDKLib() {
        KSJNISDKInit("");
    }

    static public native void KSJNISDKInit(String sourceDir);

    public native boolean addWatermark(Object param);
}
