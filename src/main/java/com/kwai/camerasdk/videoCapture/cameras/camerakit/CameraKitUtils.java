/*
 * Holds one static helper that builds the Matrix used to map between a view and the camera area
 * for CameraKit sessions. The mode characteristics are accepted but not used. Every other argument
 * is passed, in the same order, to CameraUtils.getMatrixForCameraArea, so the result is whatever
 * that shared helper computes.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;

import com.huawei.camera.camerakit.ModeCharacteristics;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CameraKitUtils {
    @TargetApi(Build.VERSION_CODES.P)
    public static Matrix getMatrixForCameraArea(ModeCharacteristics characteristics,
                                                boolean isFrontCamera,
                                                int viewWidth,
                                                int viewHeight,
                                                Size previewSize,
                                                Size pictureSize,
                                                Size previewCropSize,
                                                DisplayLayout displayLayout,
                                                Rect cameraSensorFov) {
        // When PatchProxy is active and returns anything other than PatchProxyResult.class, that
        // object is returned as the Matrix instead.
        if (PatchProxy.isSupport(CameraKitUtils.class)) {
            Object applyObj = PatchProxy.apply(new Object[]{characteristics, isFrontCamera, viewWidth, viewHeight, previewSize, pictureSize,
                            previewCropSize, displayLayout, cameraSensorFov}, null, CameraKitUtils.class, "1");
            if (applyObj != PatchProxyResult.class) {
                return (Matrix) applyObj;
            }
        }
        // characteristics is dropped here, so passing different characteristics does not change
        // the matrix.
        return CameraUtils.getMatrixForCameraArea(isFrontCamera, viewWidth, viewHeight, previewSize, pictureSize,
                previewCropSize, displayLayout, cameraSensorFov);
    }

}
