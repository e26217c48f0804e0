/*
 * Tracks zoom state for a CameraKit session and sends clamped zoom ratios to its mode object.
 * reset reads the supported zoom list from the session characteristics, taking its last entry as
 * the maximum and its first as the minimum. It must run before the getters report real limits.
 * Zoom can be set by ratio or by an integer step from 0 to 51. The step form converts to a ratio
 * and calls the ratio form, which clamps, applies, updates the stored step and notifies the
 * listener.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.camera.camerakit.ModeCharacteristics;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@TargetApi(android.os.Build.VERSION_CODES.P)
public class CameraKitZoomController implements ZoomController {
    public static final String TAG = "CameraKitZoomController";
    public final CameraKitSession cameraSession;
    public boolean isZoomSupported = true;
    public float maxZoom = 0;
    public float minZoom = 1.0f;
    /**
     * Zero until reset sets it to 1.0; setZoom(float) then keeps it within the clamped range.
     */
    public float zoomRatio = 0;
    public int zoomIndex = 0;

    public static final int CAMERA_KIT_MAX_ZOOM_STEPS = 51;

    @Nullable
    public OnZoomListener listener;

    public CameraKitZoomController(CameraKitSession session) {
        cameraSession = session;
    }

    /**
     * Returns the last entry of the supported zoom array, or null when the session, its
     * characteristics or the array is missing or empty; this is the maximum only when the array is
     * in ascending order.
     */
    public final Float getSupportedMaxZoom() {
        Object applyObj = PatchProxy.apply(null, this, CameraKitZoomController.class, "4");
        if (applyObj != PatchProxyResult.class) {
            return (Float) applyObj;
        }

        if (cameraSession != null) {
            ModeCharacteristics characteristics = cameraSession.characteristics;
            if (characteristics != null) {
                float[] zoom = characteristics.getSupportedZoom();
                if (zoom != null && zoom.length > 0) {
                    return zoom[zoom.length - 1];
                }
            }
        }

        return null;
    }

    /**
     * Same lookup as getSupportedMaxZoom, but it returns the first entry.
     */
    public final Float getSupportedMinZoom() {
        Object applyObj = PatchProxy.apply(null, this, CameraKitZoomController.class, "5");
        if (applyObj != PatchProxyResult.class) {
            return (Float) applyObj;
        }

        if (cameraSession != null) {
            ModeCharacteristics characteristics = cameraSession.characteristics;
            if (characteristics != null) {
                float[] zoom = characteristics.getSupportedZoom();
                if (zoom != null && zoom.length > 0) {
                    return zoom[0];
                }
            }
        }
        return null;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, CameraKitZoomController.class, "3")) {
            return;
        }

        Float formattedValue = getSupportedMaxZoom();
        // Zoom counts as supported only when a maximum above 1.0 exists: [1.0] gives false and
        // [1.0, 10.0] gives true.
        isZoomSupported = (formattedValue != null) && (formattedValue > 1.f);

        formattedValue = getSupportedMaxZoom();
        // A missing maximum, or one at or below 1.0, is stored as 1.0, so maxZoom is never below
        // 1.0 after reset.
        if (formattedValue == null || formattedValue <= 1.f) {
            maxZoom = 1.0f;
        } else {
            maxZoom = formattedValue;
        }

        formattedValue = getSupportedMinZoom();
        // A missing or non-positive minimum falls back to 1.0, while a positive value below 1.0,
        // such as 0.6, is kept.
        if (formattedValue == null || formattedValue <= 0.0f) {
            minZoom = 1.0f;
        } else {
            minZoom = formattedValue;
        }

        // Assumes the camera is at ratio 1.0 and step 0; nothing is sent to the camera here.
        zoomRatio = 1.0f;
        zoomIndex = 0;
    }

    @Override
    public boolean isZoomSupported() {
        return isZoomSupported;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public float getMinZoom() {
        return minZoom;
    }

    @Override
    public float getZoom() {
        return zoomRatio;
    }

    @Override
    public void setZoom(float zoomRatio) {
        if (PatchProxy.isSupport(CameraKitZoomController.class) &&
                PatchProxy.applyVoidOneRefs(zoomRatio, this, CameraKitZoomController.class, "1")) {
            return;
        }
        if (cameraSession.characteristics == null || cameraSession.mode == null) {
            return;
        }
        // The maximum is read fresh from the characteristics, but the minimum comes from the
        // stored minZoom field, so reset must have run for the lower clamp to be right.
        Float maxZoom = getSupportedMaxZoom();
        if (maxZoom == null || maxZoom < 1.0f) {
            return;
        }
        float newZoom;
        // With max 10 and min 1, a request of 12 becomes 10, 0.5 becomes 1, and 3.2 is kept.
        if (zoomRatio > maxZoom) {
            newZoom = maxZoom.floatValue();
        } else if (zoomRatio < minZoom) {
            newZoom = minZoom;
        } else {
            newZoom = zoomRatio;
        }

        this.zoomRatio = newZoom;
        cameraSession.mode.setZoom(newZoom);
        // Maps the ratio onto 0..51. For example, with max 10 and ratio 5.5: 4.5 * 51 / 9 = 25.5,
        // rounded to 26. With a maximum of exactly 1.0 the division gives NaN, and the rounding
        // yields 0.
        zoomIndex = Math.round((this.zoomRatio - 1.0f) * CAMERA_KIT_MAX_ZOOM_STEPS / (maxZoom - 1.0f));
        // A ratio below 1.0, such as 0.6 with max 10, gives round(-0.4 * 51 / 9) = -2, which the
        // max call below lifts to 0.
        zoomIndex = Math.min(CAMERA_KIT_MAX_ZOOM_STEPS, zoomIndex);
        zoomIndex = Math.max(0, zoomIndex);

        // The listener is read once into a local; onZoom receives the clamped ratio first and the
        // requested ratio second.
        OnZoomListener listener = this.listener;
        if (listener != null) {
            listener.onZoom(newZoom, zoomRatio);
        }
    }

    @Override
    public void setZoom(int zoomIndex) {
        if (PatchProxy.isSupport(CameraKitZoomController.class) &&
                PatchProxy.applyVoidOneRefs(zoomIndex, this, CameraKitZoomController.class, "2")) {
            return;
        }
        // Only the characteristics are checked here; the mode-object check happens in
        // setZoom(float).
        if (cameraSession.characteristics == null) {
            return;
        }
        Float maxZoom = getSupportedMaxZoom();
        if (maxZoom == null || maxZoom < 1.0f) {
            return;
        }
        // Converts an index to a ratio. For example, with max 10 and index 26: 26 * 9 / 51 + 1 =
        // about 5.59. Out-of-range results are clamped by setZoom(float), which also recomputes
        // zoomIndex.
        setZoom(zoomIndex * (maxZoom - 1.0f) / CAMERA_KIT_MAX_ZOOM_STEPS + 1.0f);
    }

    /**
     * Fixed at 51, so valid step indices run from 0 to 51.
     */
    @Override
    public int getMaxZoomSteps() {
        return CAMERA_KIT_MAX_ZOOM_STEPS;
    }

    @Override
    public void setOnZoomListener(@NonNull OnZoomListener zoomListener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = zoomListener;
    }
}
