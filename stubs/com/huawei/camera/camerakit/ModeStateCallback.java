/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): a mode's life cycle.
 */
package com.huawei.camera.camerakit;

public abstract class ModeStateCallback {
    public void onCreated(Mode mode) {}

    public void onCreateFailed(String cameraId, int modeType, int errorCode) {}

    public void onConfigured(Mode mode) {}

    public void onConfigureFailed(Mode mode, int errorCode) {}

    public void onFatalError(Mode mode, int errorCode) {}

    public void onReleased(Mode mode) {}
}
