/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): what a camera mode supports.
 */
package com.huawei.camera.camerakit;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import java.util.List;
import java.util.Map;

public interface ModeCharacteristics {
    <T> T get(CameraCharacteristics.Key<T> key);

    List<CaptureRequest.Key<?>> getSupportedParameters();

    float[] getSupportedZoom();

    boolean isCaptureSupported();

    int[] getSupportedFlashMode();

    List<Size> getSupportedCaptureSizes(int imageFormat);

    <T> List<Size> getSupportedPreviewSizes(Class<T> target);

    <T> Map<Integer, List<Size>> getSupportedVideoSizes(Class<T> target);
}
