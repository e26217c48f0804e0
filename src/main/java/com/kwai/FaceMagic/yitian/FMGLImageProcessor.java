/*
 * Java side of a native image processor, whose handle comes from the static nativeInitWithSize and
 * is passed back to nativeRelease. The instance methods take that handle to set an input texture,
 * an effect path and a stroke, to render, and to read the result texture and its size. Most of
 * them report success as a boolean. The constructor keeps a SharedContext but creates no native
 * object, so nativeHandle stays 0 until it is assigned.
 */
package com.kwai.FaceMagic.yitian;

import com.kwai.FaceMagic.nativePort.FMNativeLibraryLoader;

import org.wysaid.common.SharedContext;

/**
 * JNI wrapper around a native image processor that renders an effect onto an input texture.
 */

public class FMGLImageProcessor {

    static {
        FMNativeLibraryLoader.load();
    }

    public long nativeHandle = 0;

    public SharedContext sharedContext;

    public FMGLImageProcessor(SharedContext context) {
        this.sharedContext = context;
    }

    public static native long nativeInitWithSize(int width, int height);
    public static native void nativeRelease(long pNativeHandle);

    public native boolean nativeSetInputTexture(long pNativeHandle, int tex, int width, int height);
    public native boolean nativeSetEffectWithPath(long pNativeHandle, String effectPath);
    public native boolean nativeSetStroke(long pNativeHandle, int contourWidth, int r, int g, int b);
    public native boolean nativeRender(long pNativeHandle);

    public native int nativeGetResultTex(long pNativeHandle);
    public native int nativeGetResultWidth(long pNativeHandle);
    public native int nativeGetResultHeight(long pNativeHandle);

    public native boolean nativeRequireBodySegmentation(long pNativeHandle);
    public native boolean nativeSetBodySegmentation(long pNativeHandle, float[][] segmentation);
    public native FMGLImageProcessor.BodyClipConfig nativeGetBodyClipConfig(long pNativeHandle);

    /**
     * Defaults for a body clip configuration; nativeGetBodyClipConfig returns an object of this
     * type.
     */
    public static class BodyClipConfig {
        public float headRatio = 0.2f;
        public float shoulderRatio = 0.1f;
        public float margin = 0.01f;
        public float scale = 1.f;
    }
}
