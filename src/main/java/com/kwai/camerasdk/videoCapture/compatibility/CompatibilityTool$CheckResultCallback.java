/*
 * Single-method callback interface that receives a CameraCompatibilityResult when a compatibility
 * check produces one.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

import com.kwai.camerasdk.models.CameraCompatibilityResult;

/**
 *  define callback interface
 */
public interface CompatibilityTool$CheckResultCallback {
    void onResult(CameraCompatibilityResult result);
}
