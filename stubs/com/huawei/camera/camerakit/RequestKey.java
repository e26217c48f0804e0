/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): the vendor's own request keys.
 */
package com.huawei.camera.camerakit;

import android.hardware.camera2.CaptureRequest;

public final class RequestKey {
    public static final CaptureRequest.Key<Boolean> HW_SENSOR_HDR = new CaptureRequest.Key<>("hw.sensor.hdr", Boolean.class);
    public static final CaptureRequest.Key<Boolean> HW_VIDEO_STABILIZATION =
            new CaptureRequest.Key<>("hw.video.stabilization", Boolean.class);
}
