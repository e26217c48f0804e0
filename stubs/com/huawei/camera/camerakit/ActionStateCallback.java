/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): the state of a mode's preview, capture and parameter actions.
 */
package com.huawei.camera.camerakit;

import android.hardware.camera2.CaptureResult;

public abstract class ActionStateCallback {
    public interface PreviewResult {
    }

    public interface TakePictureResult {
    }

    public interface ParametersResult {
        <T> T getResultValue(CaptureResult.Key<T> key);
    }

    public void onPreview(Mode mode, int state, PreviewResult result) {}

    public void onTakePicture(Mode mode, int state, TakePictureResult result) {}

    public void onParameters(Mode mode, int state, ParametersResult result) {}
}
