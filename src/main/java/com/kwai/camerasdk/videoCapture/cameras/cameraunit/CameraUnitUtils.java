/*
 * Forwards a request for the matrix of a camera area to CameraUtils.getMatrixForCameraArea, unless
 * PatchProxy supplies a Matrix first; a result other than the PatchProxyResult.class marker is
 * returned as-is.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraDeviceInfo;

/**
 * @USAGE 调用CameraUtils中默认实现
 */
public class CameraUnitUtils {
    @TargetApi(28)
    public static Matrix getMatrixForCameraArea(CameraDeviceInfo info, boolean mirror, int orientation, int viewOrientation, Size previewSize, Size viewSize, Size screenSize, DisplayLayout displayLayout, Rect area) {
        if (PatchProxy.isSupport(CameraUnitUtils.class)) {
            Object result = PatchProxy.apply(new Object[]{info, mirror, orientation, viewOrientation, previewSize, viewSize, screenSize, displayLayout, area}, null,
                    CameraUnitUtils.class, "1");
            if (result != PatchProxyResult.class) {
                return (Matrix) result;
            }
        }
        // The CameraDeviceInfo argument is not passed on, so the matrix depends only on mirroring,
        // both orientations, the three sizes, the layout and the area.
        return CameraUtils.getMatrixForCameraArea(mirror, orientation, viewOrientation, previewSize, viewSize, screenSize, displayLayout, area);
    }

}
