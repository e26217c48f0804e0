/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): an opened
 * camera's life cycle.
 */
package com.oplus.ocs.camera;

public abstract class CameraStateCallback {
    public interface CameraErrorResult {
        int getErrorCode();

        String getErrorInfo();
    }

    public void onCameraOpened(CameraDevice cameraDevice) {}

    public void onCameraClosed() {}

    public void onCameraDisconnected() {}

    public void onCameraError(CameraErrorResult result) {}

    public void onSessionConfigured() {}

    public void onSessionConfigureFail(CameraErrorResult result) {}

    public void onSessionClosed() {}
}
