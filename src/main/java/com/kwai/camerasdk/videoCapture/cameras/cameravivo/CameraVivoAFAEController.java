/*
 * Drives autofocus, auto exposure and face detection for a CameraVivoSession by turning
 * AFAEController calls into session.cameraMode operations and repeating-request parameters. Tap
 * mode turns face detection off and sets single-shot auto AF; auto mode sets continuous-video AF
 * and applies the requested face-detection state. Metering regions go through the session's
 * view-to-area matrix, are reduced to the heaviest one, clamped to the unit square and sent as one
 * focus and exposure point in preview pixels. Exposure compensation is exposed as a value scaled
 * by half the device range, and the range and step are read lazily from the camera characteristics
 * and cached in fields.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.vivo.vcamera.mode.manager.VModeInfo;
import com.vivo.vcamera.mode.manager.VRepeatingParameter;

/**
 * 详细接口文档可以查看 {@link AFAEController}
 */
@TargetApi(28)
public class CameraVivoAFAEController implements AFAEController {
  public static final String TAG = "CameraVivoAFAEController";

  public final CameraVivoSession session;
  /**
   * Zero means not read yet; the getters fill these on first use, and a real bound of 0 is simply
   * read again on each call.
   */
  public int maxAeCompensation = 0;
  public int minAeCompensation = 0;
  public float exposureValueStep = 0f;
  /**
   * Last value sent to setAEExposure, in device compensation steps rather than the scaled ev.
   */
  public int exposureCompensation = 0;


  /**
   * Current AF mode; reset sets it back to Auto without sending anything to the camera.
   */
  public AFAEMode mode = AFAEMode.Auto;
  /**
   * Face-detection state last submitted, so a repeated request for the same state is skipped.
   */
  public boolean enableFaceDetection = false;

  public boolean aeLocked = false;

  public CameraVivoAFAEController(CameraVivoSession session) {
    this.session = session;
  }

  /**
   * Returns a new rect on each call, so callers may change it without affecting others.
   */
  public static RectF getAFAERect() {
    Object result = PatchProxy.apply(null, null, CameraVivoAFAEController.class, "6");
    if (result != PatchProxyResult.class) {
      return (RectF) result;
    }
    // 归一化坐标下允许的自动对焦测光范围
    return new RectF(0.0f, 0.0f, 1.0f, 1.0f);
  }

  /**
   * Applies the lower bound first, then the upper: clamp(1.3, 0, 1) gives 1 and clamp(-0.2, 0, 1)
   * gives 0.
   */
  public final float clamp(float num, float min, float max) {
    if (PatchProxy.isSupport(CameraVivoAFAEController.class)) {
      Object result = PatchProxy.applyThreeRefs(num, min, max, this, CameraVivoAFAEController.class, "5");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
    }
    return Math.min(Math.max(num, min), max);
  }

  @Override
  public void setAFAETapMode() {
    if (PatchProxy.applyVoid(null, this, CameraVivoAFAEController.class, "2")) {
      return;
    }
    if (mode == AFAEMode.Tap) {
      return;
    }
    mode = AFAEMode.Tap;
    // Face detection is switched off before AF moves to single-shot auto; setFaceDetectionEnabled
    // does nothing if it is already off.
    setFaceDetectionEnabled(false);
    setFocusMode(mode);
  }

  @Override
  public void setAFAEAutoMode(boolean enableFaceDetection) {
    if (PatchProxy.isSupport(CameraVivoAFAEController.class)
        && PatchProxy.applyVoidOneRefs(enableFaceDetection, this, CameraVivoAFAEController.class, "1")) {
      return;
    }
    // Already in auto mode: only face detection may change, so no AF request is sent.
    if (mode == AFAEMode.Auto) {
      setFaceDetectionEnabled(enableFaceDetection);
    } else {
      mode = AFAEMode.Auto;
      setFocusMode(mode);
      setFaceDetectionEnabled(enableFaceDetection);
    }
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] roi, int[] weight, int sourceWidth, int sourceHeight,
      DisplayLayout displayLayout) {
    if (PatchProxy.isSupport(CameraVivoAFAEController.class)
        && PatchProxy.applyVoid(new Object[]{roi, weight, sourceWidth, sourceHeight, displayLayout}, this,
            CameraVivoAFAEController.class, "4")) {
      return;
    }
    Rect sourceRect;
    Integer sourceWeight = null;
    RectF rectF = null;
    // 只是自动对焦测光，只取权重最大的区域
    for (int i = 0; i < roi.length; i++) {
      // 测光框
      sourceRect = roi[i];
      Matrix matrix = session.getMatrixViewToArea(new Size(sourceWidth, sourceHeight), displayLayout);
      final RectF mFaceRect = new RectF();
      matrix.mapRect(mFaceRect, CameraUtils.rectToRectF(sourceRect));

      // Ties do not replace the current pick, so the first region of the top weight wins: for
      // weights {1, 3, 3} the second region is used.
      if (sourceWeight == null || weight[i] > sourceWeight) {
        sourceWeight = weight[i];
        rectF = mFaceRect;
      }
    }

    // 自动对焦测光坐标转换, 得到自动对焦测光区域
    if (rectF != null) {
      RectF afaeRect = getAFAERect();
      // Each edge is clamped into the allowed rect, so a region partly outside the frame is cut to
      // its inside part.
      rectF = new RectF(clamp(rectF.left, afaeRect.left, afaeRect.right),
          clamp(rectF.top, afaeRect.top, afaeRect.bottom),
          clamp(rectF.right, afaeRect.left, afaeRect.right),
          clamp(rectF.bottom, afaeRect.top, afaeRect.bottom));

      // AF is switched to continuous video before the point request; the mode field keeps its
      // previous value.
      setFocusMode(AFAEMode.Auto);

      Size size = session.getCalibratedPreviewSize();
      // Centre of the normalized rect scaled to preview pixels: a rect from 0.2 to 0.4
      // horizontally on a 1280-wide preview gives x = (0.2 + 0.4) * 1280 / 2 = 384.
      float x = (rectF.left + rectF.right) * size.getWidth() / 2;
      float y = (rectF.top + rectF.bottom) * size.getHeight() / 2;
      Log.d(TAG, "Auto focus: x: "
          + x + ", y: "
          + y + ", rect: { x: 0, y: 0, width: "
          + size.getWidth() + ", height: " + size
          .getHeight() + " }");
      // Focus and exposure both target the same point, with the full preview size as the reference
      // rect.
      session.cameraMode.autoFocus(x, y, new Rect(0, 0, size.getWidth(), size.getHeight()));
      session.cameraMode.aeFocus(x, y, new Rect(0, 0, size.getWidth(), size.getHeight()));

    }
  }

  @Override
  public AFAEMode getAFAEMode() {
    return mode;
  }

  @Override
  public int getMaxAECompensation() {
    Object result = PatchProxy.apply(null, this, CameraVivoAFAEController.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (maxAeCompensation == 0) {
      Range<Integer> compensationRange = session.modeInfo.getCameraCharacteristics()
          .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      // Without the range key 0 is returned and the field stays 0, so the next call queries the
      // characteristics again.
      if (compensationRange == null) {
        return 0;
      }
      maxAeCompensation = compensationRange.getUpper();
    }
    return maxAeCompensation;
  }

  @Override
  public int getMinAECompensation() {
    Object result = PatchProxy.apply(null, this, CameraVivoAFAEController.class, "10");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (minAeCompensation == 0) {
      Range<Integer> compensationRange = session.modeInfo.getCameraCharacteristics().get(
          CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (compensationRange == null) {
        return 0;
      }
      minAeCompensation = compensationRange.getLower();
    }
    return minAeCompensation;
  }

  @Override
  public float getExposureValueStep() {
    Object result = PatchProxy.apply(null, this, CameraVivoAFAEController.class, "11");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    // The step is read once and cached while it is non-zero.
    if (this.exposureValueStep == 0f) {
      this.exposureValueStep = this.session.modeInfo.getCameraCharacteristics().get(
          CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
    }
    return this.exposureValueStep;
  }

  @Override
  public float getAECompensation() {
    Object result = PatchProxy.apply(null, this, CameraVivoAFAEController.class, "8");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    // Inverse of setAECompensation: with a range of -12..12, a stored 6 gives 6 / 24 * 2 = 0.5.
    int range = getMaxAECompensation() - getMinAECompensation();
    if (range <= 0) {
      return 0;
    } else {
      return exposureCompensation / (float) range * 2;
    }
  }

  @Override
  public void setAECompensation(float ev) {
    if (PatchProxy.isSupport(CameraVivoAFAEController.class)
        && PatchProxy.applyVoidOneRefs(ev, this, CameraVivoAFAEController.class, "7")) {
      return;
    }
    int maxAeCompensation = getMaxAECompensation();
    int minAeCompensation = getMinAECompensation();
    // No usable range means exposure cannot be changed, so the request is dropped.
    if (maxAeCompensation <= minAeCompensation) {
      return;
    }

    int range = maxAeCompensation - minAeCompensation;
    // Integer division: an odd range such as 5 gives a half range of 2.
    int halfRange = range / 2;

    // ev is taken as a fraction of the half range, truncated toward zero, then clamped into the
    // device bounds; with -12..12, ev 0.5 gives 6 and ev 1.5 gives 18, clamped to 12.
    int exposureCompensation = (int) (ev * halfRange);
    exposureCompensation = Math.max(minAeCompensation, exposureCompensation);
    exposureCompensation = Math.min(maxAeCompensation, exposureCompensation);
    // The camera call is skipped when the step value has not changed.
    if (this.exposureCompensation == exposureCompensation) {
      return;
    }

    this.exposureCompensation = exposureCompensation;
    session.cameraMode.setAEExposure(exposureCompensation);
  }

  @Override
  public void reset() {
    // Only local state is reset; no request reaches the camera and the cached compensation values
    // are kept.
    mode = AFAEMode.Auto;
    enableFaceDetection = false;
  }

  @Override
  public boolean setAutoExposureLock(boolean enable) {
    if (PatchProxy.isSupport(CameraVivoAFAEController.class)) {
      Object result = PatchProxy.applyOneRefs(enable, this, CameraVivoAFAEController.class, "13");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    if (enable) {
      this.session.cameraMode.lockAE();
    } else {
      this.session.cameraMode.unLockAE();
    }
    // Reports true whenever the body runs, for both locking and unlocking.
    return true;
  }

  public final void setFaceDetectionEnabled(boolean enabled) {
    if (PatchProxy.isSupport(CameraVivoAFAEController.class)
        && PatchProxy.applyVoidOneRefs(enabled, this, CameraVivoAFAEController.class, "3")) {
      return;
    }
    if (enableFaceDetection == enabled) {
      return;
    }

    CameraVivoSession session = this.session;
    // With no session or characteristics nothing is submitted and the flag stays unchanged, so a
    // later call tries again.
    if (session == null || session.modeInfo == null
        || session.modeInfo.getCameraCharacteristics() == null) {
      return;
    }

    int[] modes = session.modeInfo.getCameraCharacteristics()
        .get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
    Integer count = session.modeInfo.getCameraCharacteristics()
        .get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
    VRepeatingParameter param = session.cameraMode.getRepeatingParameter();

    if (enabled) {
      // Enabling needs simple face detection support and a max face count that is absent or
      // positive; otherwise the method returns with the flag still false.
      if (CameraUtils.isContains(modes, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE)) {
        if (count == null || count > 0) {
          param.setRepeatingParameter(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
              CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
          int[] availableSceneModes = session.modeInfo.getCameraCharacteristics()
              .get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
          // Face-priority scene mode is requested only when the device lists it.
          if (CameraUtils.isContains(availableSceneModes,
              CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY)) {
            param.setRepeatingParameter(CaptureRequest.CONTROL_SCENE_MODE,
                CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY);
          }
        } else {
          return;
        }
      } else {
        return;
      }
    } else {
      param.setRepeatingParameter(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
          CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
      // Disabling also clears the scene mode by setting it to null.
      param.setRepeatingParameter(CaptureRequest.CONTROL_SCENE_MODE, null);
    }

    // submit applies the staged repeating parameters; the flag is updated only after this.
    param.submit();

    enableFaceDetection = enabled;
  }

  public final void setFocusMode(AFAEMode mode) {
    int focusMode = -1;
    if (PatchProxy.applyVoidOneRefs(mode, this, CameraVivoAFAEController.class, "12")) {
      return;
    }
    // Tap maps to single-shot AUTO and Auto to CONTINUOUS_VIDEO; a mode the device does not list
    // leaves AF unchanged.
    switch (mode) {
      case Tap:
        focusMode = CameraMetadata.CONTROL_AF_MODE_AUTO;
        break;
      case Auto:
        focusMode = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
        break;
    }

    int[] modes = session.modeInfo.getCameraCharacteristics()
        .get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
    if (!CameraUtils.isContains(modes, focusMode)) {
      return;
    }

    // Any running focus is cancelled before the AF mode changes.
    session.cameraMode.cancelAutoFocus();

    VRepeatingParameter param = session.cameraMode.getRepeatingParameter();
    param.setRepeatingParameter(CaptureRequest.CONTROL_AF_MODE, focusMode);
    param.submit();
  }
}
