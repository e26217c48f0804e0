/*
 * Maps the SDK's auto-focus and auto-exposure requests (tap regions, focus mode, exposure
 * compensation, AE lock) onto a CameraUnitSession. Most methods first offer the call to PatchProxy
 * and return its result unless it is the PatchProxyResult.class sentinel. They then run
 * checkContextValid before touching the session. Each change is written with setParameter and
 * followed by startPreview so that it takes effect. The controller tracks the current AFAEMode and
 * lazily caches the device's compensation range and step, treating zero as not yet read.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Range;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraParameter;

import java.util.List;

@TargetApi(Build.VERSION_CODES.P)
public class CameraUnitAFAEController implements AFAEController {
    public static final String TAG = "CameraUnitAFAEController";

    /**
     * Starts as Auto; only setAFAEAutoMode, setAFAETapMode and reset change it.
     */
    public AFAEMode mode;
    public CameraUnitSession cameraUnitSession;
    /**
     * Cached upper bound of CONTROL_AE_COMPENSATION_RANGE; 0 means not yet read, so a device whose
     * real bound is 0 is queried on every call.
     */
    public int maxAeCompensation;
    public int minAeCompensation;
    public float exposureValueStep;
    /**
     * Last compensation sent to the session, in device steps rather than the rate passed to
     * setAECompensation; used to skip repeated writes.
     */
    public int exposureCompensation;

    public CameraUnitAFAEController(CameraUnitSession cameraUnitSession) {
        this.mode = AFAEMode.Auto;
        this.cameraUnitSession = cameraUnitSession;
        this.maxAeCompensation = 0;
        this.minAeCompensation = 0;
        this.exposureValueStep = 0.0f;
        this.exposureCompensation = 0;
    }

    @Override
    public AFAEMode getAFAEMode() {
        return mode;
    }

    /**
     * The unit rectangle is the normalized area that metering rectangles are clamped into before
     * being sent as AF/AE regions.
     */
    public static RectF getAFAERect() {
        Object apply = PatchProxy.apply(null, null, CameraUnitAFAEController.class, "5");
        if (apply != PatchProxyResult.class) {
            return (RectF) apply;
        }
        return new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public final float clamp(float x, float min, float max) {
        if (PatchProxy.isSupport(CameraUnitAFAEController.class)) {
            Object apply = PatchProxy.applyThreeRefs(Float.valueOf(x), Float.valueOf(min), Float.valueOf(max), this, CameraUnitAFAEController.class, "4");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).floatValue();
            }
        }
        return Math.min(Math.max(x, min), max);
    }

    /**
     * Short-circuit order matters: the session is null-checked before isValid, and the manager
     * before its cameraDeviceInfo.
     */
    public final boolean checkContextValid() {
        Object apply = PatchProxy.apply(null, this, CameraUnitAFAEController.class, "13");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (this.cameraUnitSession == null || !this.cameraUnitSession.isValid() || this.cameraUnitSession.getManager() == null
                || this.cameraUnitSession.cameraDevice == null || this.cameraUnitSession.getManager().cameraDeviceInfo == null) {
            return false;
        }
        return true;
    }

    @Override
    public void setAFAEMeteringRegions(Rect[] meteringRegions, int[] meteringWeights, int viewWidth, int viewHeight, DisplayLayout displayLayout) {
        if (PatchProxy.isSupport(CameraUnitAFAEController.class) && PatchProxy.applyVoid(new Object[]{meteringRegions, meteringWeights, viewWidth, viewHeight, displayLayout}, this, CameraUnitAFAEController.class, "3")) {
            return;
        }
        // Requires meteringWeights to have at least as many entries as meteringRegions. An empty
        // region array leaves matrixRect null and nothing is sent.
        if (checkContextValid()) {
            RectF matrixRect = null;
            int weight = -1;
            for (int i = 0; i < meteringRegions.length; i++) {
                Matrix matrix = this.cameraUnitSession.getMatrixViewToArea(new Size(viewWidth, viewHeight), displayLayout);
                RectF mappedRect = new RectF();
                matrix.mapRect(mappedRect, CameraUtils.rectToRectF(meteringRegions[i]));
                // Keeps the region with the highest weight; the first region always wins on an
                // equal weight because the comparison is strict.
                if (weight < 0 || meteringWeights[i] > weight) {
                    matrixRect = mappedRect;
                    weight = meteringWeights[i];
                }
            }
            if (matrixRect != null) {
                RectF afaeArea = getAFAERect();
                // Clamps each edge into the AF/AE area, e.g. a mapped rect of (-0.1, 0.2, 1.2,
                // 0.6) becomes (0, 0.2, 1, 0.6).
                RectF dstRect = new RectF(clamp(matrixRect.left, afaeArea.left, afaeArea.right),
                        clamp(matrixRect.top, afaeArea.top, afaeArea.bottom),
                        clamp(matrixRect.right, afaeArea.left, afaeArea.right),
                        clamp(matrixRect.bottom, afaeArea.top, afaeArea.bottom));
                // Uses focus mode 3, the same value setFocusMode uses for Tap. The regions are
                // written only when the session lists that mode, and in that case mode is not
                // updated here.
                if (supportAFMode(3)) {
                    this.cameraUnitSession.setParameter(CameraParameter.FOCUS_MODE, Integer.valueOf(3));
                    this.cameraUnitSession.setParameter(CameraParameter.AF_REGIONS, dstRect);
                    this.cameraUnitSession.setParameter(CameraParameter.AE_REGIONS, dstRect);
                    Log.e(TAG, "Set focus rect to: {left: " + dstRect.left
                            + ", top: " + dstRect.top
                            + ", right: " + dstRect.right
                            + ", bottom: " + dstRect.bottom + "}");
                    this.cameraUnitSession.startPreview();
                }
            }
        }
    }

    @Override
    public void setAFAEAutoMode(boolean z) {
        if (PatchProxy.isSupport(CameraUnitAFAEController.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, CameraUnitAFAEController.class, "1")) {
            return;
        }
        if (checkContextValid()) {
            // The flag is only logged; it does not affect the mode chosen.
            Log.d(TAG, "setAFAEAutoMode enableAutoFace = " + z);
            // Only a change of mode pushes a new focus mode, so calling this while already in Auto
            // sends nothing.
            if (this.mode != AFAEMode.Auto) {
                this.mode = AFAEMode.Auto;
                setFocusMode(this.mode);
            }
        }
    }

    @Override
    public void setAFAETapMode() {
        if (PatchProxy.applyVoid(null, this, CameraUnitAFAEController.class, "2")) {
            return;
        }
        if (checkContextValid() && this.mode != AFAEMode.Tap) {
            this.mode = AFAEMode.Tap;
            setFocusMode(this.mode);
        }
    }

    @Override
    public void setAECompensation(float compensationRate) {
        if (PatchProxy.isSupport(CameraUnitAFAEController.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(compensationRate), this, CameraUnitAFAEController.class, "6")) {
            return;
        }
        if (checkContextValid()) {
            int maxAECompensation = getMaxAECompensation();
            int minAECompensation = getMinAECompensation();
            // A device reporting no range (max not above min) leaves compensation untouched.
            if (maxAECompensation > minAECompensation) {
                // 按补偿范围的一半缩放，并限制在 [min, max] 内
                int diff = Math.min(Math.max(minAECompensation, (int) (((float) ((maxAECompensation - minAECompensation) / 2)) * compensationRate)), maxAECompensation);
                if (this.exposureCompensation != diff) {
                    this.exposureCompensation = diff;
                    this.cameraUnitSession.setParameter(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, Integer.valueOf(diff));
                    this.cameraUnitSession.startPreview();
                }
            }
        }
    }

    @Override
    public void reset() {
        // Only the stored mode is reset; no parameter is sent. A later setAFAEAutoMode then sees
        // Auto already set and pushes nothing.
        this.mode = AFAEMode.Auto;
    }

    @Override
    public float getAECompensation() {
        Object apply = PatchProxy.apply(null, this, CameraUnitAFAEController.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (checkContextValid()) {
            int maxVal = getMaxAECompensation();
            int minVal = getMinAECompensation();
            if (maxVal <= minVal) {
                return 0.0f;
            }
            // Inverse of setAECompensation: with max 12, min -12 and 6 stored steps, 6 / 24 * 2 =
            // 0.5.
            return (((float) this.exposureCompensation) / ((float) (maxVal - minVal))) * 2.0f;
        }
        return 0.0f;
    }

    @Override
    public int getMaxAECompensation() {
        Object apply = PatchProxy.apply(null, this, CameraUnitAFAEController.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        Range<Integer> range;
        if (!checkContextValid()) {
            return 0;
        }
        // The range is read from the session only while the cached value is 0; a null range keeps
        // returning 0.
        if (this.maxAeCompensation == 0 && (range = (Range) this.cameraUnitSession.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)) != null) {
            this.maxAeCompensation = ((Integer) range.getUpper()).intValue();
        }
        return this.maxAeCompensation;
    }

    @Override
    public int getMinAECompensation() {
        Object apply = PatchProxy.apply(null, this, CameraUnitAFAEController.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        Range<Integer> range;
        if (!checkContextValid()) {
            return 0;
        }
        if (this.minAeCompensation == 0 && (range = (Range) this.cameraUnitSession.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)) != null) {
            this.minAeCompensation = ((Integer) range.getLower()).intValue();
        }
        return this.minAeCompensation;
    }

    @Override
    public float getExposureValueStep() {
        Object apply = PatchProxy.apply(null, this, CameraUnitAFAEController.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (!checkContextValid()) {
            return 0.0f;
        }
        // Read once from CONTROL_AE_COMPENSATION_STEP and cached; 0 marks it unread.
        if (this.exposureValueStep == 0.0f) {
            this.exposureValueStep = this.cameraUnitSession.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
        }
        return this.exposureValueStep;
    }

    public final void setFocusMode(AFAEMode afaeMode) {
        if (PatchProxy.applyVoidOneRefs(afaeMode, this, CameraUnitAFAEController.class, "11")) {
            return;
        }
        // A mode other than Auto or Tap leaves 0, which is then only applied if the session lists
        // it as supported.
        int focusMode = 0;
        switch (afaeMode) {
            case Auto:
                focusMode = 2;
                break;
            case Tap:
                focusMode = 3;
                break;
        }
        // Unsupported modes are silently ignored, leaving the session's previous focus mode.
        if (supportAFMode(focusMode)) {
            this.cameraUnitSession.setParameter(CameraParameter.FOCUS_MODE, Integer.valueOf(focusMode));
            this.cameraUnitSession.startPreview();
        }
    }

    public final boolean supportAFMode(int focusMode) {
        if (PatchProxy.isSupport(CameraUnitAFAEController.class)) {
            Object apply = PatchProxy.applyOneRefs(Integer.valueOf(focusMode), this, CameraUnitAFAEController.class, "12");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }
        if (!checkContextValid()) {
            return false;
        }
        // Support is judged solely by membership in the session's preview parameter range for
        // FOCUS_MODE; a null list counts as unsupported.
        List<Integer> ranges = this.cameraUnitSession.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
        if (ranges == null || !ranges.contains(Integer.valueOf(focusMode))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setAutoExposureLock(boolean lock) {
        if (PatchProxy.isSupport(CameraUnitAFAEController.class)) {
            Object apply = PatchProxy.applyOneRefs(Boolean.valueOf(lock), this, CameraUnitAFAEController.class, "14");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }
        if (!checkContextValid()) {
            return false;
        }
        // On SDK levels below M the availability key is not consulted and the lock is sent
        // unconditionally. Otherwise it is sent only when the device reports
        // CONTROL_AE_LOCK_AVAILABLE. The return value tells the caller whether the lock was
        // applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ((Boolean) this.cameraUnitSession.cameraDeviceInfo.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE)).booleanValue()) {
            this.cameraUnitSession.cameraDevice.setParameter(CaptureRequest.CONTROL_AE_LOCK, Boolean.valueOf(lock));
            this.cameraUnitSession.startPreview();
            return true;
        }
        return false;
    }
}
