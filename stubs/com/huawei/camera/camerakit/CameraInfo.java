/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): one camera's facing (a CameraCharacteristics LENS_FACING value).
 */
package com.huawei.camera.camerakit;

public interface CameraInfo {
    int getFacingType();
}
