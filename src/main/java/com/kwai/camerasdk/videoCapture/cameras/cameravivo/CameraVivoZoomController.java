/*
 * Turns zoom requests into calls on the session's camera mode and records the applied ratio plus a
 * step index. Requests are clamped between 1.0 and the SCALER_AVAILABLE_MAX_DIGITAL_ZOOM value
 * from session.modeInfo's camera characteristics. The step setter converts a step to a ratio and
 * goes through the float setter, which sets zoomRatio and zoomIndex and then notifies the
 * listener. reset reads session.modeInfo without a null check, so it needs the mode info in place.
 * The setters instead return quietly when the mode info or its maximum is missing.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.vivo.vcamera.mode.manager.VModeInfo;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraVivoZoomController implements ZoomController {
    public static final String TAG = "CameraVivoZoomController";

    public static final int CAMERAVIVO_MAX_ZOOM_STEPS = 51;

    public final CameraVivoSession session;

    @Nullable
    public ZoomController.OnZoomListener listener;

    /**
     * Zero until reset runs. After that it holds the device maximum, or 1.0 when that value is
     * missing or not above 1.
     */
    public float maxZoom = 0;
    public boolean isZoomSupported = true;
    public float zoomRatio = 0;
    public int zoomIndex = 0;

    public CameraVivoZoomController(CameraVivoSession session) {
        this.session = session;
    }

    @Override
    public int getMaxZoomSteps() {
        return CAMERAVIVO_MAX_ZOOM_STEPS;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public float getZoom() {
        return zoomRatio;
    }

    @Override
    public boolean isZoomSupported() {
        return isZoomSupported;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, CameraVivoZoomController.class, "3")) return;

        Float maxDigitalZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Zoom counts as supported only for a maximum strictly above 1.0. A null value counts as
        // unsupported.
        isZoomSupported = maxDigitalZoom != null && maxDigitalZoom > 1.0f;

        maxDigitalZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom != null && !(maxDigitalZoom <= 1f)) {
            maxZoom = maxDigitalZoom;
        } else {
            maxZoom = 1.0f;
        }
        // reset leaves the index at 0, whereas setZoom at ratio 1.0 computes 1.
        zoomRatio = 1.0f;
        zoomIndex = 0;
    }

    @Override
    public void setOnZoomListener(@NonNull OnZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void setZoom(float zoom) {
        if (PatchProxy.isSupport(CameraVivoZoomController.class) && PatchProxy.applyVoidOneRefs(zoom, this, CameraVivoZoomController.class, "1")) return;

        VModeInfo modeInfo = session.modeInfo;
        if (modeInfo == null || modeInfo.getCameraCharacteristics() == null) {
            return;
        }
        Float maxDigitalZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A maximum of exactly 1.0 passes this check, so every request is then clamped to 1.0.
        if (maxDigitalZoom == null || maxDigitalZoom < 1.0f) {
            return;
        }

        // Example with a maximum of 4: a request of 6 becomes 4, 0.5 becomes 1.0, and 2.5 stays
        // 2.5.
        float realZoom = zoom > maxDigitalZoom ? maxDigitalZoom : (zoom < 1.0f ? 1.0f : zoom);
        zoomRatio = realZoom;
        session.cameraMode.setZoom(zoomRatio, true);

        // Maps the ratio onto steps of max/50 above 1, offset by one. With maximum 4 and ratio
        // 2.5: 1.5 * 50 / 4 = 18.75, which rounds to 19, plus 1 gives 20. The next line keeps the
        // result between 0 and 51.
        zoomIndex = Math.round((zoomRatio - 1f) * 50f / maxDigitalZoom) + 1;
        zoomIndex = Math.max(Math.min(CAMERAVIVO_MAX_ZOOM_STEPS, zoomIndex), 0);

        if (listener != null) {
            // The listener receives both the clamped ratio and the value originally requested.
            listener.onZoom(realZoom, zoom);
        }
    }

    /**
     * @param step zoom step, range: [1, zoom.getMaxZoomSteps()]
     */
    @Override
    public void setZoom(int step) {
        if (PatchProxy.isSupport(CameraVivoZoomController.class) && PatchProxy.applyVoidOneRefs(step, this, CameraVivoZoomController.class, "2")) return;

        VModeInfo modeInfo = session.modeInfo;
        if (modeInfo == null || modeInfo.getCameraCharacteristics() == null) {
            return;
        }
        Float maxDigitalZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null || maxDigitalZoom < 1.0f) {
            return;
        }

        // Inverse of the index formula. With maximum 4, step 26 gives 1 + 25 * 4 / 50 = 3.0, which
        // setZoom(float) maps back to index 26.
        setZoom(1 + ((step - 1) * maxDigitalZoom / 50f));
    }
}
