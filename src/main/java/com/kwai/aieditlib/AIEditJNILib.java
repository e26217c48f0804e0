/*
 * Declares the native calls for creating, updating, rendering and releasing models, and loads
 * their native libraries once during class initialization. The outcome of that loading is recorded
 * in libLoaded for callers to check before using any native method.
 */
package com.kwai.aieditlib;

import android.util.Log;

public class AIEditJNILib {
    public native int createModel(Object curModuleHandle);
    public native int createModelPost(Object curModuleHandle);
    public native int updateModelOut(Object Obj);
    public native int renderModel(Object inBuf,byte[] outTex);
    public native int renderModelPost(Object inBuf);
    public native int releaseModel(Object curModuleHandle);
    public native int releaseModelPost(Object curModuleHandle);
    public native int releaseObj(Object curModuleHandle);
    public native int setmParamBuffer(Object curModuleHandle);
    public native int devFun(Object curModuleHandle,int nextOpCode);

    public static boolean libLoaded = true;
    public static String logTag = "aiedit";

    static {
        try {
            Log.e(logTag, "AIEditJNILib load ykit library");


            System.loadLibrary("c++_shared");
            System.loadLibrary("opencv_world");
            System.loadLibrary("yuv");
            System.loadLibrary("ykit");
            System.loadLibrary("protobuf-lite");
            System.loadLibrary("tensorflow-lite");
            System.loadLibrary("ykit_module");


            Log.e(logTag, "AIEditJNILib load aiedit finish");
            libLoaded = true;
        } catch (Throwable e) {
            libLoaded = false;
            Log.e(logTag, "System.loadLibrary(aiedit) error: " + e.getMessage());
        }
    }
}
