/*
 * Collects Camera1 capability reports. checkCompatibility goes through each camera index from 0 to
 * Camera.getNumberOfCameras() - 1, and checkCameraApiCompatibility copies one camera's CameraInfo
 * and Parameters into a CameraApiCheckResult. Each camera is opened, read and released before the
 * next one is opened, so the work is sequential and blocking. A camera that cannot be opened ends
 * the whole scan with the exception Camera.open throws.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

import android.annotation.TargetApi;
import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraApiCheckResult;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraFacing;
import com.kwai.camerasdk.models.FpsRange;
import com.kwai.camerasdk.models.HardwareSupportLevel;
import com.kwai.camerasdk.models.Resolution;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;

@TargetApi(15)
public final class Camera1ApiChecker {

  public static final String TAG = "Camera1ApiChecker";

  @SuppressWarnings({"deprecation", "unchecked"})
  @WorkerThread
  public List<CameraApiCheckResult> checkCompatibility() {
    // A PatchProxy result other than the PatchProxyResult.class sentinel is returned in place of
    // the scan.
    Object patchResult = PatchProxy.apply(null, this, Camera1ApiChecker.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (List<CameraApiCheckResult>) patchResult;
    }

    // Holds one entry per camera in camera-index order. It is empty when the device reports no
    // cameras.
    final List<CameraApiCheckResult> apiCheckResults = new LinkedList<>();
    final int cameraNum = Camera.getNumberOfCameras();
    for (int i = 0; i < cameraNum; i++) {
      apiCheckResults.add(checkCameraApiCompatibility(i));
    }
    return apiCheckResults;
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @WorkerThread
  public final CameraApiCheckResult checkCameraApiCompatibility(final int cameraId) {
    if (PatchProxy.isSupport(Camera1ApiChecker.class)) {
      Object patchResult = PatchProxy.applyOneRefs(cameraId, this, Camera1ApiChecker.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return (CameraApiCheckResult) patchResult;
      }
    }

    final CameraApiCheckResult.Builder builder = CameraApiCheckResult.newBuilder();
    // Opened before the try block, so a failed open never reaches the release in finally and
    // propagates to the caller.
    final Camera camera = Camera.open(cameraId);
    try {
    final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, cameraInfo);

    final Camera.Parameters cameraParameters = camera.getParameters();
    // Camera1 has no hardware level of its own, so every result is marked LEGACY. The facing is
    // mapped through the raw CameraInfo facing number.
    builder.setApiVersion(CameraApiVersion.kAndroidCamera1)
        .setCameraId(String.valueOf(cameraId))
        .setCameraFacing(CameraFacing.forNumber(cameraInfo.facing))
        .setIsVideoStabilizationSupported(cameraParameters.isVideoStabilizationSupported())
        .setIsAutoExposureLockSupported(cameraParameters.isAutoExposureLockSupported())
        .setIsAutoWhiteBalanceLockSupported(cameraParameters.isAutoWhiteBalanceLockSupported())
        .setMaxNumFocusAreas(cameraParameters.getMaxNumFocusAreas())
        .setMaxNumMeteringAreas(cameraParameters.getMaxNumMeteringAreas())
        .setExposureCompensationStep(cameraParameters.getExposureCompensationStep())
        .setHardwareSupportLevel(HardwareSupportLevel.LEGACY);

    final List<int[]> supportedPreviewFpsRanges = cameraParameters.getSupportedPreviewFpsRange();
    for (int[] frameRange : supportedPreviewFpsRanges) {
      // Entries that are null or not exactly a pair are skipped. Index 0 is the minimum and index
      // 1 the maximum, kept in the units Camera.Parameters uses (frames per second times 1000).
      if (frameRange == null || frameRange.length != 2) {
        continue;
      }
      builder.addSupportedPreviewFpsRange(
          FpsRange.newBuilder().setMin(frameRange[0]).setMax(frameRange[1]).build());
    }

    // Each size is copied as width and height, in the order Camera.Parameters lists them.
    final List<Camera.Size> supportPreviewSizes = cameraParameters.getSupportedPreviewSizes();
    for (Camera.Size supportedSize : supportPreviewSizes) {
      builder.addSupportedPreviewResolution(
          Resolution.newBuilder().setWidth(supportedSize.width).setHeight(supportedSize.height).build());
    }

    // getSupportedVideoSizes() may return null on some devices.
    if (cameraParameters.getSupportedVideoSizes() != null) {
      for (Camera.Size supportedSize : cameraParameters.getSupportedVideoSizes()) {
        builder.addSupportedVideoResolution(
            Resolution.newBuilder().setWidth(supportedSize.width).setHeight(supportedSize.height).build());
      }
    } else {
      // A missing video size list is only logged, and the result then has no video resolutions.
      Log.e(TAG, "Camera.Parameters.getSupportedVideoSizes returns null!");
    }

    final List<Camera.Size> supportPictureSizes = cameraParameters.getSupportedPictureSizes();
    for (Camera.Size supportedSize : supportPictureSizes) {
      builder.addSupportedPictureResolution(
          Resolution.newBuilder().setWidth(supportedSize.width).setHeight(supportedSize.height).build());
    }

    } finally {
    // Release comes after all reads. The camera is released even if anything above throws.
    camera.release();
    }

    // Built after the camera is released, from values already copied into the builder.
    return builder.build();
  }
}
