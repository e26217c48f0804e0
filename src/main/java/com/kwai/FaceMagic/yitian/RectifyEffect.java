/*
 * Java side of a native rectify effect: nativeSetIntensity takes a float intensity and an int mode
 * from the four FMRectifyMode choices. nativeReset and nativeCheckAddress take only the handle,
 * which the constructor leaves at 0.
 */
package com.kwai.FaceMagic.yitian;

import com.kwai.FaceMagic.nativePort.FMNativeLibraryLoader;

public class RectifyEffect {

    static {
        FMNativeLibraryLoader.load();
    }

    public long nativeHandle = 0;

    public enum FMRectifyMode {
        VERTICAL,
        HORIZONTAL,
        STRETCH,
        BLOAT
    }

    public RectifyEffect() {
        nativeHandle = 0;
    }

    public native boolean nativeCheckAddress(long p_native_handle);
    public native void nativeSetIntensity(long p_native_handle, float intensity, int mode);
    public native void nativeReset(long p_native_handle);
}
