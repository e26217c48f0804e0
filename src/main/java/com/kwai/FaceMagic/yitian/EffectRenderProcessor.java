/*
 * Declares the Java side of a native render processor. nativeInitWithSize returns a handle, and
 * the instance methods take it to resize, render a given texture, set an effect by key or a
 * builtin data path, and return result or output texture ids. The constructor leaves nativeHandle
 * at 0.
 */
package com.kwai.FaceMagic.yitian;

import com.kwai.FaceMagic.nativePort.FMNativeLibraryLoader;

/**
 * JNI wrapper around a native effect render processor.
 */

public class EffectRenderProcessor {

    static {
        FMNativeLibraryLoader.load();
    }

    public long nativeHandle = 0;

    public EffectRenderProcessor() {
        nativeHandle = 0;
    }

    public static native long nativeInitWithSize(int width, int height);

    public native void nativeResize(long pNativeHandle, int width, int height);

    public native void nativeRender(long pNativeHandle, int texId, int texWidth, int texHeight);

    public native int nativeGetResultTexture(long pNativeHandle);

    public native void nativeRenderOutputTexture(long pNativeHandle, int texId, int texWidth, int texHeight);

    public native int nativeGetOutputTexture(long pNativeHandle);

    public native long nativeSetEffectWithKey(long pNativeHandle, String key);

    public native void nativeSetBuiltinDataPath(long pNativeHandle, String builtinDataPath);
}
