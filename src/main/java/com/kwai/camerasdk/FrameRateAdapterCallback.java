package com.kwai.camerasdk;

import android.support.annotation.a_2;

import com.kwai.camerasdk.annotations.CalledFromNative;

/**
 * Invoked from native code when the adapter changes the frame rate or the resolution.
 */
@a_2
public interface FrameRateAdapterCallback {
    @CalledFromNative
    void onFrameRateChange(int i);

    @CalledFromNative
    void onResolutionChange(int i, int i2);
}
