/*
 * Drives autofocus, exposure metering, exposure compensation, AE lock and face detection for a
 * Camera2 session. It writes keys into the session's shared preview request builder, then restarts
 * the repeating preview through the session. Most entry points first check that the session is
 * open and has a builder, and they read limits from the session's camera characteristics before
 * writing anything. A mode field tracks Auto versus Tap. Switching to Auto clears metering regions
 * and picks continuous AF, while Tap turns face detection off and picks one-shot AF before callers
 * send tap regions. Cached range values and the face-detection flag let repeated calls with
 * unchanged input return without touching the request.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Range;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.KSCameraSDKException$SetCaptureRequestFailedException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@TargetApi(21)
public class Camera2AFAEController implements AFAEController {
    public static final String TAG = "Camera2AFAEController";

    /**
     * Source of the preview request builder, characteristics and preview restart that every method
     * here writes through; the controller holds no builder of its own.
     */
    public final Camera2Session session;

    /**
     * Mirrors the face-detect state last applied to the builder so setFaceDetectionEnabled can
     * skip repeat calls; reset re-derives it from the builder.
     */
    public boolean enableFaceDetection = false;
    /**
     * Lazy caches of the compensation range bounds and step; 0 means not yet read, so a bound or
     * step that really is 0 is read again on each call.
     */
    public int maxAeCompensation = 0;
    public int minAeCompensation = 0;
    public float exposureValueStep = 0.f;
    /**
     * Last compensation index written to the request; Integer.MIN_VALUE marks that none has been
     * written yet.
     */
    public int exposureCompensation = Integer.MIN_VALUE;
    public AFAEMode mode = AFAEMode.Auto;
    /**
     * Set only after a successful preview restart in setAutoExposureLock, and cleared by reset.
     */
    public boolean aeLocked = false;

    public Camera2AFAEController(@NonNull Camera2Session session) {
        this.session = session;
    }

    /**
     * setAFAEAutoMode, setAFAETapMode, setAFAEMeteringRegions, setAECompensation,
     * setAutoExposureLock and the compensation getters use this guard and do nothing or return 0
     * when it fails; the three final helpers below do not call it.
     */
    public final boolean checkContextValid() {
        if (session == null || session.previewBuilder == null || !session.cameraOpened) {
            return false;
        }
        return true;
    }

    public final void clearMeteringRegions() {
        // Each method first offers the call to PatchProxy and returns at once when it reports
        // having handled it; otherwise the body below runs.
        if (PatchProxy.applyVoid(null, this, Camera2AFAEController.class, "11")) {
            return;
        }
        // A single zero-size region at minimum weight replaces any tap regions for both AF and AE,
        // and the restart puts the cleared regions into the repeating request.
        MeteringRectangle[] meteringRectangle = {new MeteringRectangle(0,0,0,0,MeteringRectangle.METERING_WEIGHT_MIN)};
        session.previewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,meteringRectangle);
        session.previewBuilder.set(CaptureRequest.CONTROL_AE_REGIONS,meteringRectangle);

        session.startPreview();
    }

    @Override
    public void setAFAEAutoMode(boolean enableFaceDetect) {
        if (PatchProxy.isSupport(Camera2AFAEController.class)
                && PatchProxy.applyVoidOneRefs(enableFaceDetect, this, Camera2AFAEController.class, "1")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        Log.d(TAG, "setAFAEAutoMode enableAutoFace = " + enableFaceDetect);
        // Already in Auto: only the face flag may change, and the regions and AF mode stay as they
        // are.
        if (this.mode == AFAEMode.Auto) {
            setFaceDetectionEnabled(enableFaceDetect);
            return;
        }
        // Each of the next three steps may restart the preview: it clears the regions, selects
        // continuous AF, and then applies face detection, which may also set the face-priority
        // scene.
        this.mode = AFAEMode.Auto;
        clearMeteringRegions();
        setFocusMode(this.mode);
        setFaceDetectionEnabled(enableFaceDetect);
    }

    @Override
    public void setAFAETapMode() {
        if (PatchProxy.applyVoid(null, this, Camera2AFAEController.class, "2")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        // Entering Tap turns face detection off first, which also clears the scene mode, and then
        // selects one-shot AF; tap regions arrive later through setAFAEMeteringRegions.
        if (this.mode == AFAEMode.Tap) {
            return;
        }
        this.mode = AFAEMode.Tap;
        setFaceDetectionEnabled(false);
        setFocusMode(this.mode);

    }

    @Override
    public void setAFAEMeteringRegions(Rect[] focusRegions, int[] weights, int viewWidth, int viewHeight, DisplayLayout displayLayout) {
        if (PatchProxy.isSupport(Camera2AFAEController.class)
                && PatchProxy.applyVoid(new Object[]{focusRegions, weights, viewWidth, viewHeight, displayLayout}, this, Camera2AFAEController.class, "3")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        // The arrays are parallel: weights[i] goes with focusRegions[i], so weights needs at least
        // as many entries as focusRegions.
        MeteringRectangle[] meteringRectangle = new MeteringRectangle[focusRegions.length];

        for (int i = 0; i < focusRegions.length; i++) {
            // Each view-space rect is mapped by the session's view-to-camera matrix, rounded to an
            // integer Rect and clamped to the camera area; if clamping reports failure, the whole
            // call returns before anything is written.
            Matrix matrix = this.session.getMatrixViewToArea(new Size(viewWidth, viewHeight), displayLayout);
            RectF rectF = new RectF();
            matrix.mapRect(rectF, CameraUtils.rectToRectF(focusRegions[i]));
            Rect newRect = CameraUtils.rectFToRect(rectF);
            if (!Camera2Utils.clampValidCameraArea(session.characteristics, newRect)) {
                return;
            }
            Log.d(TAG, "setFocusRegions rect = " + focusRegions[0].left + " x " + focusRegions[0].top + " : " + focusRegions[0].right + " x " + focusRegions[0].bottom + " viewWidth = " + viewWidth + " viewHeight = " + viewHeight);
            meteringRectangle[i] = new MeteringRectangle(newRect, weights[i]);
        }

        Log.d(TAG, "metering rect: " + meteringRectangle[0].getRect());
        Log.d(TAG, "max ae regions: " + this.session.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));

        // Each key's maximum region count decides whether that key is written; when both counts
        // are 0 the request is left unchanged.
        boolean isMeteringAreaAESupported = this.session.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0;
        boolean isMeteringAreaAFSupported = this.session.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0;

        if (!isMeteringAreaAESupported && !isMeteringAreaAFSupported) {
            return;
        }

        if (isMeteringAreaAESupported) {
            CompatibleHelper.enableMeteringRegion(this.session.previewBuilder);
            this.session.previewBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringRectangle);
        }

        if (isMeteringAreaAFSupported) {
            CompatibleHelper.enableMeteringRegion(this.session.previewBuilder);
            this.session.previewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, meteringRectangle);
            // A tap forces one-shot AF mode plus a START trigger so the lens scans the new region.
            this.session.previewBuilder.set(CaptureRequest.CONTROL_AF_MODE,CaptureRequest.CONTROL_AF_MODE_AUTO);
            this.session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,CaptureRequest.CONTROL_AF_TRIGGER_START);
        }

        try {
            // The START trigger goes out as a single capture; a failure is only logged, and the
            // flow still resets the trigger and restarts preview.
            this.session.setCaptureRequest(false);
        } catch (KSCameraSDKException$SetCaptureRequestFailedException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        // The trigger returns to IDLE before the repeating preview restarts, so START is not
        // repeated on every frame.
        this.session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        this.session.startPreview();
    }

    @Override
    public void setAECompensation(float step) {
        if (PatchProxy.isSupport(Camera2AFAEController.class)
                && PatchProxy.applyVoidOneRefs(step, this, Camera2AFAEController.class, "4")) {
            return;
        }
        if (!checkContextValid()) {
            return;
        }
        // The input is scaled by half the range width and clamped. Example: a range of -12..12
        // with step 0.5 gives (24 / 2) * 0.5 = 6; step 2.0 gives 24, which clamps to 12. The
        // half-width uses integer division, so a range of -3..2 uses 2.
        int max = getMaxAECompensation();
        int min = getMinAECompensation();
        // A range with no width, including 0..0 from an invalid context or missing range, writes
        // nothing.
        if (max <= min) {
            return;
        }
        int current_step = (int) (step * ((max - min) / 2));
        int newEv = Math.max(min, current_step);
        newEv = Math.min(newEv, max);
        // An unchanged index skips both the write and the preview restart.
        if (exposureCompensation == newEv) {
            return;
        }
        exposureCompensation = newEv;
        this.session.previewBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION , exposureCompensation);
        this.session.startPreview();
    }

    @Override
    public float getAECompensation() {
        Object result = PatchProxy.apply(null, this, Camera2AFAEController.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (!checkContextValid()) {
            return 0.f;
        }
        int max = getMaxAECompensation();
        int min = getMinAECompensation();
        int diff = max - min;
        if (diff == 0) {
            return 0.f;
        }
        // Reverses the mapping using the full width: index 6 in -12..12 gives 6 / 24 * 2 = 0.5.
        return session.previewBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION).intValue() * 1.0f / diff * 2;
    }

    @Override
    public int getMaxAECompensation() {
        Object result = PatchProxy.apply(null, this, Camera2AFAEController.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (!checkContextValid()) {
            return 0;
        }
        if (maxAeCompensation != 0) {
            return maxAeCompensation;
        }
        // The range is read only when the cache is 0; a missing range returns 0 without caching.
        Range<Integer> range = session.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        if (range == null) {
            return 0;
        }
        maxAeCompensation = range.getUpper();
        return maxAeCompensation;
    }

    @Override
    public int getMinAECompensation() {
        Object result = PatchProxy.apply(null, this, Camera2AFAEController.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (!checkContextValid()) {
            return 0;
        }
        if (minAeCompensation != 0) {
            return minAeCompensation;
        }
        Range<Integer> range = session.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        if (range == null) {
            return 0;
        }
        minAeCompensation = range.getLower();
        return minAeCompensation;
    }

    @Override
    public float getExposureValueStep() {
        Object result = PatchProxy.apply(null, this, Camera2AFAEController.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (!checkContextValid()) {
            return 0.f;
        }
        if (exposureValueStep == 0.f) {
            // The step is a Rational reported by the camera, for example 1/3 EV, which becomes
            // about 0.333.
            exposureValueStep = session.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
        }
        return exposureValueStep;
    }

    /**
     * Only local state is reset, and the face flag follows the request builder. The request builder
     * keeps its current AF, AE and face settings.
     */
    @Override
    public void reset() {
        this.mode = AFAEMode.Auto;
        // A null builder gives false.
        this.enableFaceDetection = session.previewBuilder != null
                && Integer.valueOf(CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE).equals(session.previewBuilder.get(CaptureRequest.STATISTICS_FACE_DETECT_MODE));
        this.aeLocked = false;
    }

    @Override
    public AFAEMode getAFAEMode() {
        return this.mode;
    }

    public final void setFaceDetectionEnabled(boolean enable) {
        if (PatchProxy.isSupport(Camera2AFAEController.class)
                && PatchProxy.applyVoidOneRefs(enable, this, Camera2AFAEController.class, "9")) {
            return;
        }
        // A request for the current state returns early with no restart.
        if (this.enableFaceDetection == enable) {
            return;
        }
        int[] modes = this.session.characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        Integer count = this.session.characteristics.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        if (enable) {
            // Enabling requires SIMPLE detect mode to be listed; a reported maximum face count of
            // 0 or less also refuses, while a missing count does not. On refusal the flag stays as
            // it was.
            if (!CameraUtils.isContains(modes, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE) || (count != null && count <= 0)) {
                return;
            }

            this.session.previewBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
            int[] scenes = this.session.characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
            // Face-priority scene mode is set only when the camera lists it; disabling clears the
            // scene mode to null.
            if (CameraUtils.isContains(scenes, CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY)) {
                this.session.previewBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY);
            }
        } else {
            this.session.previewBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
            this.session.previewBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, null);
        }
        this.session.startPreview();
        // The flag is updated after the restart whatever startPreview returns.
        this.enableFaceDetection = enable;
    }

    public final void setFocusMode(AFAEMode mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, Camera2AFAEController.class, "10")) {
            return;
        }
        // -1 stays for any mode other than Auto or Tap; it is not a listed AF mode, so the check
        // below returns early.
        int afMode = -1;
        Integer oldAfMode = this.session.previewBuilder.get(CaptureRequest.CONTROL_AF_MODE);
        switch (mode) {
            case Auto:
                // Video sessions get continuous-video AF and other sessions continuous-picture AF.
                afMode = this.session instanceof Camera2VideoMode ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
                break;
            case Tap:
                afMode = CaptureRequest.CONTROL_AF_MODE_AUTO;
                break;
            default:
                break;
        }
        int[] afAvailableModes = this.session.characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (!CameraUtils.isContains(afAvailableModes, afMode)) {
            return;
        }

        // If the builder already holds this AF mode, the method returns without a restart.
        if (oldAfMode != null && oldAfMode == afMode) {
            return;
        }

        this.session.previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        // The trigger is reset to IDLE along with the new mode, so no earlier START is carried
        // into the repeating request.
        this.session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        this.session.startPreview();
    }

    @Override
    public boolean setAutoExposureLock(boolean lock) {
        if (PatchProxy.isSupport(Camera2AFAEController.class)) {
            Object result = PatchProxy.applyOneRefs(lock, this, Camera2AFAEController.class, "12");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Log.i(TAG, "setAutoExposureLock: " + lock);
        if (!checkContextValid()) {
            return false;
        }
        // Below Android M the lock key is written without a capability check; from M on,
        // CONTROL_AE_LOCK_AVAILABLE is queried first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || session.characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE)) {
            session.previewBuilder.set(CaptureRequest.CONTROL_AE_LOCK,lock);
            boolean success = session.startPreview();
            // aeLocked changes only when the restart succeeds, so a failed restart leaves the
            // recorded state unchanged.
            if (success) {
                aeLocked = lock;
            }
            return success;
        }
        return false;
    }
}
