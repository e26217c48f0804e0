/*
 * Builds one CameraApiCheckResult per camera reported by the Camera2 CameraManager by copying
 * static CameraCharacteristics into a result builder. checkCompatibility lists the camera ids and
 * calls checkCameraApiCompatibility for each one, keeping the results in id-list order. If listing
 * the ids or querying any camera throws CameraAccessException, the stack trace is printed and only
 * the cameras gathered so far are returned. Both methods first ask PatchProxy, and any value other
 * than the PatchProxyResult class replaces their normal result.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Range;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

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

/**
 * Camera2 classes exist only from API 21, so callers must check the SDK level before constructing
 * this, as CompatibilityTool does.
 */
@RequiresApi(api = 21/* Build.VERSION_CODES.LOLLIPOP */)
public class Camera2ApiChecker {
    /**
     * The returned list is empty when the device reports no cameras or the id list cannot be read.
     */
    public List<CameraApiCheckResult> checkCompatibility(@NonNull Context context) {
        Object patchResult = PatchProxy.applyOneRefs(context, this, Camera2ApiChecker.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (List<CameraApiCheckResult>) patchResult;
        }

        List<CameraApiCheckResult> cameras = new LinkedList<>();

        // The cast result is used without a null check, so the camera service must be available
        // from this context.
        CameraManager manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                cameras.add(checkCameraApiCompatibility(manager, cameraId));
            }
        } catch (CameraAccessException e) {
            // The exception is only printed; the loop stops and the partial list is still
            // returned.
            e.printStackTrace();
        }

        return cameras;
    }

    @NonNull
    @WorkerThread
    public final CameraApiCheckResult checkCameraApiCompatibility(
        @NonNull CameraManager manager, String cameraId) throws CameraAccessException {

        Object patchResult = PatchProxy.applyTwoRefs(manager, cameraId, this
            , Camera2ApiChecker.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (CameraApiCheckResult) patchResult;
        }

        CameraApiCheckResult.Builder cameraInfoBuilder = CameraApiCheckResult.newBuilder();
        // A CameraAccessException here is not caught in this method and reaches the caller.
        CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(cameraId);

        // Raw Camera2 integers go straight through forNumber, so facing and hardware level depend
        // on the enum numbers lining up with the Camera2 constants. The Rational step becomes a
        // float, so a step of 1/3 becomes about 0.333. Stabilization is true only when the ON mode
        // appears in the available modes array.
        cameraInfoBuilder
            .setApiVersion(CameraApiVersion.kAndroidCamera2)
            .setCameraId(cameraId)
            .setCameraFacing(CameraFacing.forNumber(cameraCharacteristics
                .get(CameraCharacteristics.LENS_FACING)))
            .setMaxNumFocusAreas(cameraCharacteristics
                .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF))
            .setMaxNumMeteringAreas(cameraCharacteristics
                .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE))
            .setExposureCompensationStep(cameraCharacteristics
                .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue())
            .setHardwareSupportLevel(HardwareSupportLevel.forNumber(cameraCharacteristics
                .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)))
            .setIsVideoStabilizationSupported(Utils.arrayContains(cameraCharacteristics
                .get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES),
                CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON));

        // Range is used raw here, so each bound is cast to Integer. For example, a target range of
        // [15, 30] becomes min 15, max 30.
        for (Range fpsRange : cameraCharacteristics
            .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)) {

            cameraInfoBuilder.addSupportedPreviewFpsRange(FpsRange.newBuilder()
                .setMin((Integer)fpsRange.getLower())
                .setMax((Integer)fpsRange.getUpper()));
        }

        // The YUV_420_888 output sizes feed both the preview list and the video list, so those two
        // lists always hold the same sizes.
        for (Size previewResolution : cameraCharacteristics
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(
                ImageFormat.YUV_420_888)) {
            cameraInfoBuilder.addSupportedPreviewResolution(Resolution.newBuilder()
                .setWidth(previewResolution.getWidth())
                .setHeight(previewResolution.getHeight()));
            cameraInfoBuilder.addSupportedVideoResolution(Resolution.newBuilder()
                .setWidth(previewResolution.getWidth())
                .setHeight(previewResolution.getHeight()));
        }

        // The JPEG output sizes are reported as still-picture resolutions.
        for (Size captureResolution : cameraCharacteristics
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(
                ImageFormat.JPEG)) {
            cameraInfoBuilder.addSupportedPictureResolution(Resolution.newBuilder()
                .setWidth(captureResolution.getWidth())
                .setHeight(captureResolution.getHeight()));
        }

        // The AE and AWB lock availability keys are only queried on API 23 and above; on older
        // levels both locks are reported as unsupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraInfoBuilder
                .setIsAutoExposureLockSupported(cameraCharacteristics
                    .get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE))
                .setIsAutoWhiteBalanceLockSupported(cameraCharacteristics
                    .get(CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE));
        } else {
            cameraInfoBuilder
                .setIsAutoExposureLockSupported(false)
                .setIsAutoWhiteBalanceLockSupported(false);
        }

        return cameraInfoBuilder.build();
    }
}
