/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): the vendor camera service. This build carries no Camera Kit service, so getInstance answers null (the
 * device does not support it) and the members below, which the camerakit session calls on an instance, are never reached.
 */
package com.huawei.camera.camerakit;

import android.content.Context;
import android.os.Handler;

public abstract class CameraKit {
    public static CameraKit getInstance(Context context) {
        return null;
    }

    public abstract String[] getCameraIdList();

    public abstract int[] getSupportedModes(String cameraId);

    public abstract CameraInfo getCameraInfo(String cameraId);

    public abstract ModeCharacteristics getModeCharacteristics(String cameraId, int modeType);

    public abstract void registerCameraDeviceCallback(CameraDeviceCallback callback, Handler handler);

    public abstract void unregisterCameraDeviceCallback(CameraDeviceCallback callback);

    public abstract void createMode(String cameraId, int modeType, ModeStateCallback callback, Handler handler);
}
