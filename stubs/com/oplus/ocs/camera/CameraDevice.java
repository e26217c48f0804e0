/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): an opened
 * camera (which this build never opens).
 */
package com.oplus.ocs.camera;

import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.Map;

public interface CameraDevice {
    CameraDeviceInfo getCameraDeviceInfo(String cameraMode, String cameraType);

    CameraDeviceConfig.Builder createCameraDeviceConfig();

    void configure(CameraDeviceConfig config);

    void startPreview(Map surfaces, CameraPreviewCallback callback, Handler handler);

    void takePicture(CameraPictureCallback callback, Handler handler);

    <T> void setParameter(CameraParameter.PreviewKey<T> key, T value);

    <T> void setParameter(String streamId, CameraParameter.PreviewKey<T> key, T value);

    <T> void setParameter(CaptureRequest.Key<T> key, T value);

    <T> void setParameter(String streamId, CaptureRequest.Key<T> key, T value);

    void close(boolean force);
}
