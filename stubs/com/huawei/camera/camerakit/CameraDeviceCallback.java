/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): camera availability changes.
 */
package com.huawei.camera.camerakit;

public abstract class CameraDeviceCallback {
    public void onCameraAccessPrioritiesChanged(String cameraId) {}

    public void onCameraAvailable(String cameraId) {}

    public void onCameraUnavailable(String cameraId) {}

    public void onTorchModeChanged(String cameraId, boolean enabled) {}

    public void onTorchModeUnavailable(String cameraId) {}
}
