/*
 * Controls autofocus, exposure metering, face detection and exposure compensation for a
 * Camera1Session through the Camera.Parameters API. Switching between Auto and Tap changes the
 * focus mode and face detection. Tap metering maps a view rectangle into camera area coordinates
 * and starts a focus run. Each change reads parameters with session.getCameraParameters, edits
 * them and writes them back with session.setCameraParameters. Fields cache the exposure range and
 * step after the first nonzero read and remember the last compensation, face detection state and
 * mode, so a repeated request returns early.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.List;

public class Camera1AFAEController implements AFAEController {
    public static final String TAG = "Camera1AFAEController";
    public final Camera1Session session;
    /**
     * Last face detection state recorded by setFaceDetectionEnabled, which compares against it to
     * skip repeated start or stop calls.
     */
    public boolean enableFaceDetection = false;
    public float aeCompensation = 0f;
    /**
     * Cached exposure range. A value of 0 means not yet read, so a device whose real bound is 0 is
     * queried again on every call.
     */
    public int maxAeCompensation = 0;
    public int minAeCompensation = 0;
    public float exposureValueStep = 0f;
    /**
     * Last compensation index chosen by setAECompensation. Integer.MIN_VALUE marks that none was
     * chosen, so the first call with a valid range is not taken as a duplicate.
     */
    public int exposureCompensation = Integer.MIN_VALUE;
    public AFAEMode mode = AFAEMode.Auto;
    /**
     * Changed only by reset and by a successful setAutoExposureLock.
     */
    public boolean aeLocked = false;

    public Camera1AFAEController(@NonNull Camera1Session session) {
        this.session = session;
    }

    /**
     * Most overridden entry points return early when this is false. clearMeteringRegions,
     * setFocusMode and setFaceDetectionEnabled do not check it themselves.
     */
    public final boolean checkContextValid() {
        return session != null && session.camera != null;
    }

    @Override
    public void reset() {
        aeCompensation = 0f;
        mode = AFAEMode.Auto;
        aeLocked = false;
    }

    @Override
    public void setAFAEAutoMode(boolean enableAutoFace) {
        if (PatchProxy.isSupport(Camera1AFAEController.class) && PatchProxy.applyVoidOneRefs(enableAutoFace, this, Camera1AFAEController.class, "1")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        Log.d(TAG, "setAFAEAutoMode enableAutoFace = " + enableAutoFace);
        // If the mode is already Auto, only face detection is toggled. When coming from Tap, the
        // tap metering and focus areas are cleared and the continuous focus mode is restored
        // before face detection is set.
        if (mode == AFAEMode.Auto) {
            setFaceDetectionEnabled(enableAutoFace);
            return;
        }
        mode = AFAEMode.Auto;

        clearMeteringRegions();
        setFocusMode(mode);
        setFaceDetectionEnabled(enableAutoFace);
    }

    @Override
    public void setAFAETapMode() {
        if (PatchProxy.applyVoid(null, this, Camera1AFAEController.class, "2")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        // Repeated calls do nothing. Switching turns face detection off and moves focus to
        // FOCUS_MODE_AUTO.
        if (mode == AFAEMode.Tap) {
            return;
        }
        mode = AFAEMode.Tap;
        setFaceDetectionEnabled(false);
        setFocusMode(mode);
    }

    @Override
    public void setAFAEMeteringRegions(Rect[] rects, int[] weights, int previewWidth, int previewHeight, DisplayLayout displayLayout) {
        if (PatchProxy.isSupport(Camera1AFAEController.class) && PatchProxy.applyVoid(new Object[]{rects, weights, previewWidth, previewHeight, displayLayout}, this, Camera1AFAEController.class, "3")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        try {
            // Any focus run in progress is cancelled before new areas are set. A failure is logged
            // and the method carries on.
            session.camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            Log.e(TAG, "cancelAutoFocus failed");
        }

        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return;
        }

        // Matrix from view coordinates, built from the preview size and display layout, to the
        // camera's area space. The mapped RectF is then converted back to an integer Rect.
        Matrix viewTransformMatrix = session.getMatrixViewToArea(new Size(previewWidth, previewHeight), displayLayout);

        RectF fRect = new RectF();
        viewTransformMatrix.mapRect(fRect, CameraUtils.rectToRectF(rects[0]));
        Rect areaRect = CameraUtils.rectFToRect(fRect);

        // When clampValidCameraArea returns false, the region is dropped and no parameters are
        // written.
        if (!Camera1Utils.clampValidCameraArea(areaRect)) {
            return;
        }

        Log.d(TAG, "max metering regions: " + params.getMaxNumMeteringAreas());
        // Each kind of area is set only when the device reports room for at least one. The same
        // rectangle and weight serve for both metering and focus.
        if ((params.getMaxNumMeteringAreas() > 0)) {
            List<Camera.Area> armMeteringAreas = Arrays.asList(
                    new Camera.Area(areaRect, weights[0])
            );
            params.setMeteringAreas(armMeteringAreas);
        }
        if (params.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = Arrays.asList(
                    new Camera.Area(areaRect, weights[0])
            );
            params.setFocusAreas(focusAreas);
        }
        // With this flag, focus is forced to FOCUS_MODE_AUTO for one focus run. The callback then
        // cancels the run and calls setFocusMode(Auto), which switches back to a continuous mode
        // if it is supported.
        if (session.cameraSessionConfig.changeFocusModeToContinuousVideoWhenManuallyFocusDone) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        session.setCameraParameters(params);

        try {
            Log.d(TAG, "change focus mode to auto: " + session.cameraSessionConfig.changeFocusModeToContinuousVideoWhenManuallyFocusDone);
            if (session.cameraSessionConfig.changeFocusModeToContinuousVideoWhenManuallyFocusDone) {
                session.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(success, camera, this, getClass(), "1")) {
                            return;
                        }
                        session.camera.cancelAutoFocus();
                        setFocusMode(AFAEMode.Auto);
                    }
                });
            } else {
                // Without the flag, a focus run starts with no callback and the focus mode stays
                // as it was.
                session.camera.autoFocus(null);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "autoFocus failed");
        }
    }

    /**
     * Passing null lets the camera choose its own metering and focus areas. Area kinds the device
     * does not support are skipped.
     */
    public final void clearMeteringRegions() {
        if (PatchProxy.applyVoid(null, this, Camera1AFAEController.class, "9")) {
            return;
        }
        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return;
        }

        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(null);
        }
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(null);
        }

        session.setCameraParameters(params);
    }

    public final void setFocusMode(AFAEMode mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, Camera1AFAEController.class, "10")) {
            return;
        }
        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return;
        }

        String currentMode = params.getFocusMode();
        String targetFocusMode = currentMode;
        // Auto maps to FOCUS_MODE_CONTINUOUS_VIDEO for a Camera1VideoMode session and to
        // FOCUS_MODE_CONTINUOUS_PICTURE otherwise. Tap maps to FOCUS_MODE_AUTO, and any other mode
        // keeps the current one.
        switch (mode) {
            case Auto:
                targetFocusMode = (session instanceof Camera1VideoMode) ?
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO :
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                break;
            case Tap:
                targetFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                break;
            default:
                break;
        }


        final List<String> supportedFocusModes = params.getSupportedFocusModes();

        // Parameters are written only when the target is supported and differs from the current
        // mode, so an unsupported mode leaves focus unchanged without an error.
        if (supportedFocusModes != null &&
                supportedFocusModes.contains(targetFocusMode) &&
                !targetFocusMode.equals(currentMode)) {
            params.setFocusMode(targetFocusMode);
            session.setCameraParameters(params);
        }
    }

    @Override
    public AFAEMode getAFAEMode() {
        return mode;
    }

    /**
     * Returns early when the state already matches, when parameters are missing, or when the
     * device detects no faces. In those cases enableFaceDetection is left as it was. An exception
     * from start or stop is ignored and the new state is still recorded.
     */
    public final void setFaceDetectionEnabled(boolean enable) {
        if (PatchProxy.isSupport(Camera1AFAEController.class) && PatchProxy.applyVoidOneRefs(enable, this, Camera1AFAEController.class, "11")) {
            return;
        }
        if (enableFaceDetection == enable) {
            return;
        }
        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return;
        }
        final int maxFace = params.getMaxNumDetectedFaces();
        if (maxFace <= 0) {
            return;
        }
        try {
            if (enable) {
                session.camera.startFaceDetection();
            } else {
                session.camera.stopFaceDetection();
            }
        } catch (Exception e) {
        }
        enableFaceDetection = enable;
    }

    @Override
    public void setAECompensation(float value) {
        if (PatchProxy.isSupport(Camera1AFAEController.class) && PatchProxy.applyVoidOneRefs(value, this, Camera1AFAEController.class, "4")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        // value is a fraction of half the range. With min -12 and max 12, maxNum is 12, so 0.5
        // gives index 6 and 1.5 gives 18, which is clamped to 12. The cast truncates toward zero,
        // so -0.55 gives -6.
        final int max = getMaxAECompensation();
        final int min = getMinAECompensation();
        int maxNum = (max - min) / 2;
        // An empty or inverted range means the device offers no compensation, so nothing is
        // written.
        if (max <= min) {
            return;
        }
        int exposureCompensationTarget = Math.max(min, (int) (value * maxNum));
        exposureCompensationTarget = Math.min(max, exposureCompensationTarget);
        if (exposureCompensation == exposureCompensationTarget) {
            return;
        }
        // The target is recorded before parameters are read. If they turn out to be null, a repeat
        // call with the same value returns early without writing.
        exposureCompensation = exposureCompensationTarget;

        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return;
        }

        params.setExposureCompensation(exposureCompensation);
        session.setCameraParameters(params);
    }

    @Override
    public float getAECompensation() {
        Object proxyResult = PatchProxy.apply(null, this, Camera1AFAEController.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).floatValue();
        }
        if (!checkContextValid()) {
            return 0f;
        }
        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return 0f;
        }
        // Reverses the scaling in setAECompensation. It reads the camera's current index, not the
        // cached one, and divides by half the range: index 6 with range -12..12 gives 6/24*2 =
        // 0.5. A zero range returns 0.
        int total = getMaxAECompensation() - getMinAECompensation();
        if (total == 0) {
            return 0f;
        }
        return params.getExposureCompensation() * 1.0f / total * 2;
    }


    @Override
    public int getMaxAECompensation() {
        Object proxyResult = PatchProxy.apply(null, this, Camera1AFAEController.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (!checkContextValid()) {
            return 0;
        }
        // Returned from the cache once a nonzero value has been read. getMinAECompensation and
        // getExposureValueStep cache in the same way.
        if (maxAeCompensation != 0) {
            return maxAeCompensation;
        }

        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return 0;
        }
        maxAeCompensation = params.getMaxExposureCompensation();
        return maxAeCompensation;
    }

    @Override
    public int getMinAECompensation() {
        Object proxyResult = PatchProxy.apply(null, this, Camera1AFAEController.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (!checkContextValid()) {
            return 0;
        }
        if (minAeCompensation != 0) {
            return minAeCompensation;
        }

        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return 0;
        }
        minAeCompensation = params.getMinExposureCompensation();
        return minAeCompensation;
    }

    @Override
    public float getExposureValueStep() {
        Object proxyResult = PatchProxy.apply(null, this, Camera1AFAEController.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).floatValue();
        }
        if (!checkContextValid()) {
            return 0f;
        }
        if (exposureValueStep != 0f) {
            return exposureValueStep;
        }
        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return 0f;
        }
        exposureValueStep = params.getExposureCompensationStep();
        return exposureValueStep;
    }

    @Override
    public boolean setAutoExposureLock(boolean enable) {
        if (PatchProxy.isSupport(Camera1AFAEController.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(enable, this, Camera1AFAEController.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }
        if (!checkContextValid()) {
            return false;
        }
        Camera.Parameters params = session.getCameraParameters();
        if (params == null) {
            return false;
        }
        if (!params.isAutoExposureLockSupported()) {
            return false;
        }
        // aeLocked follows the request only when setCameraParameters returns true. The method
        // returns false when the lock is unsupported or parameters are missing.
        params.setAutoExposureLock(enable);
        boolean result = session.setCameraParameters(params);
        if (result) {
            aeLocked = enable;
        }
        return result;
    }
}
