/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): an opened camera mode (which this build never opens).
 */
package com.huawei.camera.camerakit;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;

public interface Mode {
    ModeCharacteristics getModeCharacteristics();

    ModeConfig.Builder getModeConfigBuilder();

    void configure();

    void startPreview();

    void stopPreview();

    void takePicture();

    void release();

    void setFocus(int focusMode, Rect region);

    void setZoom(float zoom);

    void setFlashMode(int flashMode);

    <T> void setParameter(CaptureRequest.Key<T> key, T value);
}
