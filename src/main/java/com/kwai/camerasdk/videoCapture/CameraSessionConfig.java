/*
 * Carries every option a capture session is created with, as plain public fields that the
 * constructor fills once. CameraSessionFactory passes the same instance to whichever session type
 * it builds, so the fields are shared by reference and a later write to one is seen by every
 * holder of that instance. Nothing is validated or defaulted here: nulls, negative rates or a
 * minimum fps above the target are stored as given.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.DaenerysCaptureEdgeMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.render.OpengGL.EglBase;

public class CameraSessionConfig {
    public boolean useFrontCamera;
    public boolean mirrorFrontCamera;
    /**
     * No check ties targetFps to targetMinFps. For example, 30 and 15 are stored exactly as
     * passed, and so would 15 and 30 be.
     */
    public int targetFps;
    public int targetMinFps;
    public boolean videoStabilizationEnabledIfSupport;
    public boolean recordingHintEnabled;
    public boolean captureImageUseZeroShutterLagEnabledIfSupport;
    public CameraStreamType cameraStreamType;
    public DaenerysCaptureStabilizationMode stabilizationMode;
    public boolean adaptedCameraFpsSupportCustomRange;
    public boolean enableHdr;
    public boolean enableTimeStampCorrect;
    public boolean useYuvOutputForCamera2TakePicture;
    public boolean takePictureWithoutExif;
    public DaenerysCaptureEdgeMode edgeMode;
    public boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone;
    public boolean enableDumpDepth;
    /**
     * May be null, since it is stored without a check; the field holds the caller's reference, not
     * a copy.
     */
    public EglBase.Context eglContext;
    public boolean enableSystemTakePicture;
    public CameraOutputDataType cameraOutputDataType;
    public boolean openSubCamera;
    public boolean enableSatCamera;
    public boolean enableLowlightBoost;
    public boolean enableFreeObjectPool;
    public boolean enableUseNativeBuffer;
    public boolean enableOppoFrontVideoMode;
    /**
     * Stored as a plain int with no range check, so zero or negative values pass through
     * unchanged.
     */
    public int oppoStartPreviewWaitTimeMs;
    /**
     * Takes 27 arguments in field order, 19 of them boolean, so swapping two adjacent flags still
     * compiles without complaint; keep call sites in the same order as the fields.
     */
    public CameraSessionConfig(boolean useFrontCamera, boolean mirrorFrontCamera, int targetFps, int targetMinFps,
        boolean videoStabilizationEnabledIfSupport, boolean recordingHintEnabled,
        boolean captureImageUseZeroShutterLagEnabledIfSupport, CameraStreamType cameraStreamType,
        DaenerysCaptureStabilizationMode stabilizationMode, boolean adaptedCameraFpsSupportCustomRange,
        boolean enableHdr, boolean enableTimeStampCorrect,
        boolean useYuvOutputForCamera2TakePicture, boolean takePictureWithoutExif,
        DaenerysCaptureEdgeMode edgeMode, boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone,
        boolean enableDumpDepth, EglBase.Context eglContext,
        boolean enableSystemTakePicture, CameraOutputDataType cameraOutputDataType,
        boolean openSubCamera, boolean enableSatCamera, boolean enableLowlightBoost, boolean enableFreeObjectPool,
        boolean enableUseNativeBuffer, boolean enableOppoFrontVideoMode, int oppoStartPreviewWaitTimeMs) {
        // Each assignment copies one argument straight into the field of the same name, and enum
        // and object arguments keep the caller's reference.
        this.useFrontCamera = useFrontCamera;
        this.mirrorFrontCamera = mirrorFrontCamera;
        this.targetFps = targetFps;
        this.targetMinFps = targetMinFps;
        this.videoStabilizationEnabledIfSupport = videoStabilizationEnabledIfSupport;
        this.recordingHintEnabled = recordingHintEnabled;
        this.captureImageUseZeroShutterLagEnabledIfSupport = captureImageUseZeroShutterLagEnabledIfSupport;
        this.cameraStreamType = cameraStreamType;
        this.stabilizationMode = stabilizationMode;
        this.adaptedCameraFpsSupportCustomRange = adaptedCameraFpsSupportCustomRange;
        this.enableHdr = enableHdr;
        this.enableTimeStampCorrect = enableTimeStampCorrect;
        this.useYuvOutputForCamera2TakePicture = useYuvOutputForCamera2TakePicture;
        this.takePictureWithoutExif = takePictureWithoutExif;
        this.edgeMode = edgeMode;
        this.changeFocusModeToContinuousVideoWhenManuallyFocusDone = changeFocusModeToContinuousVideoWhenManuallyFocusDone;
        this.enableDumpDepth = enableDumpDepth;
        this.eglContext = eglContext;
        this.enableSystemTakePicture = enableSystemTakePicture;
        this.cameraOutputDataType = cameraOutputDataType;
        this.openSubCamera = openSubCamera;
        this.enableSatCamera = enableSatCamera;
        this.enableLowlightBoost = enableLowlightBoost;
        this.enableFreeObjectPool = enableFreeObjectPool;
        this.enableUseNativeBuffer = enableUseNativeBuffer;
        this.enableOppoFrontVideoMode = enableOppoFrontVideoMode;
        this.oppoStartPreviewWaitTimeMs = oppoStartPreviewWaitTimeMs;
    }

}
