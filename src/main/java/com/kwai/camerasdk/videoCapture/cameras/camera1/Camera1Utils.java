/*
 * Static helpers that convert between screen coordinates and the camera's metering and focus area
 * space, a square from -1000 to 1000 on both axes. convertScreenRectToAreaRect rotates a landscape
 * screen rectangle into that portrait space and clamps it with ensureRange. The clamp and matrix
 * helpers pass the same fixed bounds to CameraUtils. saveExifData stamps a fixed maker string into
 * a saved image's EXIF data.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public class Camera1Utils {
    /**
     * Screen y maps to area x, and mirrored screen x maps to area y. Example: on a 1920x1080
     * screen, rect (960,540,1060,640) gives left 540/1080*2000-1000=0, top
     * (1-1060/1920)*2000-1000≈-104, right 185 and bottom 0. Casts truncate toward zero.
     */
    public static Rect convertScreenRectToAreaRect(Rect screenRect, int screenWidth, int screenHeight) {
        if (PatchProxy.isSupport(Camera1Utils.class)) {
            Object result = PatchProxy.applyThreeRefs(
                    screenRect, screenWidth, screenHeight,
                    null, Camera1Utils.class, "2");
            if (result != PatchProxyResult.class) {
                return (Rect) result;
            }
        }

        //screen rect is landscape, we need portrait
        Rect portraitRect = new Rect(
                (int) (screenRect.top * 1.f / screenHeight * 2000 - 1000),
                (int) ((1 - screenRect.right * 1.f / screenWidth) * 2000 - 1000),
                (int) (screenRect.bottom * 1.f / screenHeight * 2000 - 1000),
                (int) ((1 - screenRect.left * 1.f / screenWidth) * 2000 - 1000)
        );
        //max valid rect [-1000,1000]
        return ensureRange(portraitRect, -1000, 1000);
    }

    /**
     * The parameters named left and right act as a minimum and maximum applied to all four edges,
     * not as horizontal limits. The result is always a new Rect, and the input is left unmodified.
     */
    public static Rect ensureRange(Rect rect, int left, int right) {
        if (PatchProxy.isSupport(Camera1Utils.class)) {
            Object result = PatchProxy.applyThreeRefs(
                    rect, left, right,
                    null, Camera1Utils.class, "1");
            if (result != PatchProxyResult.class) {
                return (Rect) result;
            }
        }

        int valid_min = left;
        int valid_max = right;
        // Each edge is clamped on its own, so a rect lying wholly outside the range collapses onto
        // the boundary, for example left 1200 and right 1500 both become 1000.
        return new Rect(Math.max(Math.min(rect.left, valid_max), valid_min),
                Math.max(Math.min(rect.top, valid_max), valid_min),
                Math.max(Math.min(rect.right, valid_max), valid_min),
                Math.max(Math.min(rect.bottom, valid_max), valid_min));
    }

    public static boolean clampValidCameraArea(Rect rect) {
        Object result = PatchProxy.applyOneRefs(
                rect,
                null, Camera1Utils.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // Delegates with the camera-area bounds; the boolean and any change to rect come from
        // CameraUtils.
        return CameraUtils.clampValidCameraArea(rect, new Rect(-1000, -1000, 1000, 1000));
    }

    public static Matrix getMatrixForCameraArea(boolean isFrontCamera, int cameraOrientation, int cameraDisplayRotation,
                                                Size cameraSize, Size previewSize,
                                                Size viewSize, DisplayLayout displayLayout) {
        if (PatchProxy.isSupport(Camera1Utils.class)) {
            Object result = PatchProxy.apply(
                    new Object[]{
                            isFrontCamera, cameraOrientation, cameraDisplayRotation,
                            cameraSize, previewSize,
                            viewSize, displayLayout
                    },
                    null, Camera1Utils.class, "3");
            if (result != PatchProxyResult.class) {
                return (Matrix) result;
            }
        }

        // Same bounds as clampValidCameraArea, so matrices and clamping share one coordinate
        // space.
        return CameraUtils.getMatrixForCameraArea(isFrontCamera, cameraOrientation, cameraDisplayRotation,
                cameraSize, previewSize,
                viewSize, displayLayout, new Rect(-1000, -1000, 1000, 1000));
    }

    /**
     * Failures to open or save the file are printed and swallowed, so callers get no signal.
     */
    public static void saveExifData(String file) {
        if (PatchProxy.applyVoidOneRefs(
                file,
                null, Camera1Utils.class, "5")) {
            return;
        }

        try {
            ExifInterface exif = new ExifInterface(file);
            exif.setAttribute(ExifInterface.TAG_MAKE, "Kwai CameraSDK");
            // setAttribute only changes the in-memory EXIF data; saveAttributes writes it back to
            // the file.
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
