/*
 * Declares the Java side of a native blur effect driven by masks and depth. The static block loads
 * the native library, so the native methods are callable once the class is initialized. Each
 * method takes the native handle explicitly, and callers pass nativeHandle, which the constructor
 * leaves at 0. The settings cover bokeh and depth masks, focal lengths, radius, spot shape, blur
 * type, quality and touch position, and nativeRequestBokehMask returns a texture result.
 */
package com.kwai.FaceMagic.yitian;

import com.kwai.FaceMagic.nativePort.FMNativeLibraryLoader;

import java.nio.ByteBuffer;

import org.wysaid.nativePort.CGENativeLibrary;

public class BokehDepthEffect {

    static {
        FMNativeLibraryLoader.load();
    }

    /**
     * 0 means no native object is attached; it is never passed implicitly, so each native call
     * must receive it.
     */
    public long nativeHandle = 0;


    /**
     * value() returns the number fixed on each constant, independent of declaration order, in the
     * int form that nativeSetBokehType takes.
     */
    public enum BokehType {
        General(0), // 普通虚化
        Motion(1),  // 移动虚化
        Rotate(2),  // 旋转虚化
        Radial(3);  // 发散虚化

        public final int value;

        BokehType(int value) {
            this.value = value;
        }

        public int value() { return this.value; }
    }

    public BokehDepthEffect() {
        nativeHandle = 0;
    }

    public native boolean nativeCheckAddress(long pNativeHandle);
    public final native void nativeSetBokehConfig(long pNativeHandle, boolean enableBokeh);
    public final native void nativeSetEnableRender(long pNativeHandle, boolean enableRender);
    public final native void nativeSetQuality(long pNativeHandle, int quality);
    public final native void nativeSetTouchPosition(long pNativeHandle, float x, float y);
    public final native void nativeSetBokehMask(long pNativeHandle, ByteBuffer data, int width, int height);
    public final native void nativeSetDepthSegmentationMask(long pNativeHandle, ByteBuffer data, int width, int height);
    public final native void nativeSetAvgFocalLength(long pNativeHandle, float avgFocalLength);
    public final native CGENativeLibrary.TextureResult nativeRequestBokehMask(long pNativeHandle);
    public final native void nativeSetBokehFocalLength(long pNativeHandle, float bokehFocalLength);
    public final native void nativeSetBokehSpotShape(long pNativeHandle, String spotShape);
    public final native void nativeSetBokehRadius(long pNativeHandle, float bokehRadius);
    public final native void nativeSetBokehType(long pNativeHandle, int bokehType);
    /**
     * Unlike the touch position setter, this call also carries a pointer id along with the point.
     */
    public final native void nativeTouchesBegan(long pNativeHandle, float x, float y, int pointerID);
}
