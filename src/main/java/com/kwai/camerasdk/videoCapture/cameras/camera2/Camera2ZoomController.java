/*
 * Provides digital zoom for a Camera2 session by writing a centered crop rectangle into the
 * session's preview request and restarting the preview. Zoom can be requested either as a ratio or
 * as a step from 1 to 51. Steps are turned into a ratio and follow the same path: clamp the ratio,
 * derive the crop, skip an unchanged crop, update state and notify the listener. reset must run
 * once characteristics are available, since it sets the supported flag, the maximum and the
 * starting crop that the getters report.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2ZoomController implements ZoomController {

    public final Camera2Session cameraSession;
    public boolean isZoomSupported = true;
    /**
     * Stays 0 until reset copies the device's maximum digital zoom into it, or 1 when the device
     * reports nothing above 1.
     */
    public float maxZoom = 0;
    /**
     * Last ratio actually applied after clamping; reset sets it to 1.
     */
    public float zoomRatio = 0;
    public int zoomIndex = 0;
    /**
     * Crop last sent to the preview request, used to skip setZoom calls that would produce the
     * same rectangle.
     */
    public Rect zoomCropRect;
    static public final int CAMERA2_MAX_ZOOM_STEPS = 51;

    @Nullable
    public OnZoomListener listener;

    public Camera2ZoomController(@NonNull Camera2Session cameraSession) {
        this.cameraSession = cameraSession;
    }

    @Override
    public void setZoom(@IntRange(from = 1) int zoomIndex) {
        if (PatchProxy.isSupport(Camera2ZoomController.class)
                && PatchProxy.applyVoidOneRefs(zoomIndex, this, Camera2ZoomController.class, "3")) {
            return;
        }
        CameraCharacteristics characteristics = cameraSession.characteristics;
        if (cameraSession.previewBuilder == null || characteristics == null) {
            return;
        }
        Float maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null || maxDigitalZoom < 1) {
            return;
        }
        //根据参数列表1到51为50个数值
        float targetZoomRatio = (zoomIndex - 1) * maxDigitalZoom / 50 + 1.0f;
        setZoom(targetZoomRatio);
    }

    @Override
    public void setZoom(float zoom) {
        if (PatchProxy.isSupport(Camera2ZoomController.class)
                && PatchProxy.applyVoidOneRefs(zoom, this, Camera2ZoomController.class, "1")) {
            return;
        }
        CameraCharacteristics characteristics = cameraSession.characteristics;
        if (cameraSession.previewBuilder == null || characteristics == null) {
            return;
        }
        Float maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null || maxDigitalZoom < 1) {
            return;
        }

        // The requested ratio is kept apart from the clamped one because the listener receives
        // both values.
        float clampedZoom = zoom;
        if (zoom > maxDigitalZoom) {
            clampedZoom = maxDigitalZoom;
        } else if (zoom < 1.0f){
            clampedZoom = 1.0f;
        }

        Rect zoomRect = getCropRectInternal(clampedZoom);
        if (zoomRect == null) {
            return;
        }

        // An equal crop means the preview already shows this zoom, so no request is resent and the
        // listener is not called.
        if (zoomCropRect != null && zoomCropRect.equals(zoomRect)) {
            return;
        }

        zoomCropRect = zoomRect;
        zoomRatio = clampedZoom;

        // The crop reaches the camera only when startPreview resubmits the modified builder.
        cameraSession.previewBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
        cameraSession.startPreview();

        // Converts the ratio back to a step, the inverse of the integer overload: with
        // maxDigitalZoom 4 and ratio 3, round(2 * 50 / 4) + 1 gives 26.
        zoomIndex = Math.round((zoomRatio - 1.0f) * (CAMERA2_MAX_ZOOM_STEPS - 1) / maxDigitalZoom) + 1;
        zoomIndex = Math.max(Math.min(CAMERA2_MAX_ZOOM_STEPS, zoomIndex), 0);

        if (listener != null) {
            listener.onZoom(clampedZoom, zoom);
        }
    }


    @Override
    public void setOnZoomListener(@NonNull OnZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMaxZoomSteps() {
        return CAMERA2_MAX_ZOOM_STEPS;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    public Rect getCropRect() {
        return zoomCropRect;
    }

    @Override
    public float getZoom() {
        return zoomRatio;
    }

    @Override
    public final boolean isZoomSupported() {
        return isZoomSupported;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, Camera2ZoomController.class, "4")) {
            return;
        }
        // characteristics must be non-null here, unlike in setZoom, which returns early when it is
        // missing.
        Float maxDigitalZoom = cameraSession.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Zoom counts as supported only when the device reports a maximum strictly above 1.
        isZoomSupported = !(maxDigitalZoom == null || maxDigitalZoom <= 1.0);

        maxDigitalZoom = cameraSession.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null || maxDigitalZoom <= 1.0f) {
            maxZoom = 1.0f;
        } else {
            maxZoom = maxDigitalZoom;
        }
        zoomRatio = 1.0f;
        zoomIndex = 0;
        Rect fullRect = cameraSession.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The starting crop is the full active array size placed at the origin.
        zoomCropRect = new Rect(0, 0, fullRect.width(), fullRect.height());
    }

    public Rect getCropRectInternal(float zoom) {
        if (PatchProxy.isSupport(Camera2ZoomController.class)) {
            Object patchResult = PatchProxy.applyOneRefs(zoom, this, Camera2ZoomController.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (Rect) patchResult;
            }
        }
        Rect fullRect = cameraSession.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (fullRect == null) {
            return null;
        }
        // With a 4000x3000 active array and zoom 2, the crop is 2000x1500 and the result is (1000,
        // 750, 3000, 2250). It is centered on the array's width and height, and the offsets do not
        // include the array's own left and top.
        float cropWidth = fullRect.width() / zoom;
        float cropHeight = fullRect.height() / zoom;
        return new Rect(Math.round((fullRect.width() - cropWidth) / 2),
                Math.round((fullRect.height() - cropHeight) / 2),
                (int)((fullRect.width() + cropWidth) / 2),
                (int)((fullRect.height() + cropHeight) / 2));
    }
}
