package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import com.kwai.camerasdk.utils.Size;

import java.util.ArrayList;

public interface VenderCamera2Extend {

    /**
     * Feature ids are the values used in the feature lists passed through this interface.
     */
    int FEATURE_EIS = 1;

    /**
     * @return 返回的结果为VenderCamera2Extend中定义的常量
     */
    ArrayList<Integer> getSupportFeaturesBeforeCreateCaptureSession(String cameraId, Size previewSize);

    /**
     *
     * @param features  enable的feature列表，必须为getSupportFeaturesBeforeCreateCaptureSession返回的子集；
     * @param enable  true to turn the features on, false to turn them off
     * @return 表示是否成功
     */
    boolean setFeatureEnabledBeforeCreateCaptureSession(ArrayList<Integer> features, boolean enable);
}
