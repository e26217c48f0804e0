/*
 * Implements ZoomController on top of a CameraUnitSession, using the session's preview range for
 * the zoom ratio. reset derives whether zoom is supported and sets maxZoom and minZoom from that
 * range. The float setZoom clamps a ratio, writes it to the camera device, restarts the preview,
 * recomputes the step index and notifies the listener. The int setZoom turns a step into a ratio
 * and calls it. Each query of the range also resets maxZoomSteps to the range length, so the step
 * count follows the latest query.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraParameter;

import java.util.List;

@TargetApi(28)
public class CameraUnitZoomController implements ZoomController {

    public static final String TAG = "CameraUnitZoomController";
    public CameraUnitSession session;
    /**
     * Starts true, before any range has been read; only reset can make it false.
     */
    public boolean isZoomSupported = true;
    /**
     * Stays 0 until reset runs, after which it is at least 1.0.
     */
    public float maxZoom = 0;
    public float zoomRatio = 0;
    public int zoomIndex = 0;
    public float minZoom = 1.0f;
    /**
     * Overwritten with the range list's size each time getSupportedMaxZoom finds a non-empty
     * range.
     */
    public int maxZoomSteps = 1;
    @Nullable
    public OnZoomListener listener;

    public CameraUnitZoomController(CameraUnitSession session) {
        this.session = session;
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
    public void setZoom(float zoom) {
        if (PatchProxy.isSupport(CameraUnitZoomController.class)
                && PatchProxy.applyVoidOneRefs(zoom, this, CameraUnitZoomController.class, "3")) {
            return;
        }
        Log.i(TAG, "Set zoom: " + zoom);
        // Without a valid session, device and device info the call is ignored, and zoomRatio and
        // the listener are left untouched.
        if (!checkContextValid()) {
            return;
        }
        Float maxZoomSupported = getSupportedMaxZoom();
        // A ratio of exactly 1.0 passes this check, but a missing range does not.
        if (null == maxZoomSupported || maxZoomSupported < 1.0f) {
            return;
        }
        // Clamps into [minZoom, max]: with a max of 10 and minZoom 1, a request of 12 gives 10 and
        // 0.5 gives 1.
        zoomRatio = zoom > maxZoomSupported ? maxZoomSupported : zoom < minZoom ? minZoom : zoom;

        // Validity is checked again just before the device is used; if it fails, the ratio and
        // index are still updated and the listener is still called.
        if (checkContextValid()) {
            session.cameraDevice.setParameter(CameraParameter.ZOOM_RATIO, zoomRatio);
            session.startPreview();
        }

        // Maps the ratio back to a step. With a max of 10, 9 steps and ratio 6, (6 − 1) × 9 / 9 =
        // 5; the next line keeps the result within 0 to maxZoomSteps.
        zoomIndex = (int) ((this.zoomRatio - 1.0f) * this.maxZoomSteps / (maxZoomSupported - 1.0f));
        zoomIndex = Math.max(Math.min(maxZoomSteps, zoomIndex), 0);
        if (listener != null) {
            Log.i(TAG, "ration: " + zoomRatio);
            // The listener gets both the clamped ratio and the value that was requested.
            listener.onZoom(zoomRatio, zoom);
        }
    }

    @Override
    public void setZoom(int zoom) {
        if (PatchProxy.isSupport(CameraUnitZoomController.class)
                && PatchProxy.applyVoidOneRefs(zoom, this, CameraUnitZoomController.class, "4")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        Float maxZoomSupported = getSupportedMaxZoom();
        if (null == maxZoomSupported || maxZoomSupported < 1.0f) {
            return;
        }
        // Converts a step to a ratio. With max 10 and 9 steps, step 5 gives 1 + 5 × 9 / 9 =
        // 6.0, and step 0 always gives 1.0.
        setZoom(1.0f + zoom * (maxZoomSupported - 1.0f) / maxZoomSteps);
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, CameraUnitZoomController.class, "1")) {
            return;
        }

        Float maxZoomSupported = getSupportedMaxZoom();
        // Zoom counts as supported only when the range's top value is above 1.0; otherwise maxZoom
        // falls back to 1.0.
        isZoomSupported = (null != maxZoomSupported && maxZoomSupported > 1.0f);

        if (null == maxZoomSupported || maxZoomSupported <= 1.0f) {
            maxZoom = 1.0f;
        } else {
            maxZoom = maxZoomSupported;
        }

        // Only the local fields are reset here; no ratio is sent to the camera device.
        zoomRatio = 1.0f;
        zoomIndex = 0;
        minZoom = getSupportedMinZoom();
    }

    @Override
    public void setOnZoomListener(@NonNull OnZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMaxZoomSteps() {
        return maxZoomSteps;
    }

    @Override
    public float getMinZoom() {
        return minZoom;
    }

    @Override
    public float getZoom() {
        Object result = PatchProxy.apply(null, this, CameraUnitZoomController.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        Log.i(TAG, "getZoom: " + zoomRatio);
        return zoomRatio;
    }

    /**
     * All five conditions must hold before any method here reads the preview range or writes to
     * the device.
     */
    public final boolean checkContextValid() {
        Object result = PatchProxy.apply(null, this, CameraUnitZoomController.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (session == null
                || !session.isValid() || session.getManager() == null
                || session.getManager().cameraDeviceInfo == null || session.cameraDevice == null) {
            return false;
        }
        return true;
    }

    public final float getSupportedMinZoom() {
        Object result = PatchProxy.apply(null, this, CameraUnitZoomController.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        float minZoom = 1.0f;
        if (!checkContextValid()) {
            return minZoom;
        }
        // The first entry is taken as the minimum, and getSupportedMaxZoom takes the last as the
        // maximum, so the range is treated as being in ascending order.
        List<Float> zoomRatios = session.getPreviewParameterRange(CameraParameter.ZOOM_RATIO);
        if (zoomRatios != null && zoomRatios.size() > 0) {
            minZoom = zoomRatios.get(0);
        }
        return minZoom;

    }

    /**
     * Returns null when the context is invalid or the range is missing or empty; callers treat
     * null as "no zoom". As a side effect, maxZoomSteps is set to the list length.
     */
    public final Float getSupportedMaxZoom() {
        Object result = PatchProxy.apply(null, this, CameraUnitZoomController.class, "5");
        if (result != PatchProxyResult.class) {
            return (Float) result;
        }
        if (!checkContextValid()) {
            return null;
        }
        List<Float> zoomRatios = session.getPreviewParameterRange(CameraParameter.ZOOM_RATIO);
        if (zoomRatios != null && zoomRatios.size() > 0) {
            maxZoomSteps = zoomRatios.size();
            return zoomRatios.get(zoomRatios.size() - 1);
        }
        return null;
    }

}
