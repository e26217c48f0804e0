/*
 * Receives frame-rate and resolution changes invoked from native code, kept so shrinking leaves
 * its methods intact.
 */
package com.kwai.camerasdk;

import android.support.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

@Keep
public interface FrameRateAdapterCallback {
    @CalledFromNative
    void onFrameRateChange(int i);

    @CalledFromNative
    void onResolutionChange(int i, int i2);
}
