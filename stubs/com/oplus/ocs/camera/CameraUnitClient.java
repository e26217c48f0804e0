/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): a connected
 * client of the vendor camera service (this build hands none out).
 */
package com.oplus.ocs.camera;

import android.os.Handler;

import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;

import java.util.List;
import java.util.Map;

public interface CameraUnitClient {
    CameraUnitClient addOnConnectionSucceedListener(OnConnectionSucceedListener listener);

    CameraUnitClient addOnConnectionFailedListener(OnConnectionFailedListener listener);

    Map<String, List<String>> getAllSupportCameraMode();

    CameraDeviceInfo getCameraDeviceInfo(String cameraType, String cameraMode);

    void openCamera(String cameraType, CameraStateCallback callback, Handler handler);
}
