/*
 * Defines the contract that every capture backend implements. A session exposes its camera's
 * sizes, orientation, focal data and the controllers for focus and exposure, flash and zoom. It
 * accepts preview, picture, fps, HDR and stabilization settings, and it can take a picture and
 * stop. Sessions report their lifecycle through CreateSessionCallback and deliver frames through
 * CameraDataListener, whose methods are all marked @CameraThread. CameraSessionFactory builds the
 * concrete sessions and calls stop() on a previous session it cannot reuse.
 */
package com.kwai.camerasdk.videoCapture;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

public interface CameraSession {

    interface DeviceOrientationMonitor {
        void DeviceOrientationChanged(int currentOrientation, int lastOrientation);
    }

    /**
     * Splits open failures into two kinds. CameraStateHolder.onOpenCameraFailed returns to
     * IdleState for both, but it forwards only ERROR to its state callback, so a DISCONNECTED
     * failure is not reported there as an open failure.
     */
    enum FailureType {
        ERROR,
        DISCONNECTED
    }

    interface CreateSessionCallback {
        @CameraThread
        void onPrepareOpen(long startTime);

        @CameraThread
        void onReceivedFirstFrame(long gotFrameTime, long frameTimestamp);

        @CameraThread
        void onDone(@NonNull CameraSession session);

        @CameraThread
        void onFailure(@NonNull FailureType failureType, ErrorCode errorCode, Exception exception);

        @CameraThread
        void onRestartPreview();
    }

    /**
     * Per-frame output: every captured VideoFrame arrives together with the session that produced
     * it, and both are non-null.
     */
    interface CameraDataListener {
        @CameraThread
        void onVideoFrameCaptured(@NonNull CameraSession session, @NonNull VideoFrame videoFrame);

        @CameraThread
        void onReportCameraFunctionFailed(ErrorCode errorCode, int fromClientType);
    }

    @NonNull
    AFAEController getAFAEController();

    Size[] getPictureSizes();

    @NonNull
    FlashController getFlashController();

    @NonNull
    ZoomController getZoomController();

    Size[] getPreviewSizes();

    void setCaptureDeviceType(CaptureDeviceType deviceType);

    CaptureDeviceType getCaptureDeviceType();

    Size[] getRecordingSizes();

    void resetRequestPreviewSize(int width, int height, int maxPreviewFps);

    void updateRequestPictureConfig(int width, int height, boolean enableZeroShutterLag);

    Size getCameraCaptureSize();

    void setEnableHdr(boolean enable);

    boolean supportPreviewHdr();

    boolean supportPictureHdr();

    int getCameraOrientation();

    void setDeviceOrientationMonitor(DeviceOrientationMonitor deviceOrientationMonitor);

    void setNotNeedUpdateDeviceOrientationEveryTime(boolean isNeedUpdate);

    String getCameraId();

    boolean isFrontCamera();

    Size getPreviewCropSize();

    Size getPictureCropSize();

    float getFocalLength();

    float getHorizontalViewAngle();

    boolean supportTakePicture();

    void takePicture(CameraController.OnTakePictureCallback callback, boolean enableShutterSound);

    void setZeroShutterLagIfSupportEnabled(boolean enabled);

    void setFrameMonitor(FrameMonitor frameMonitor);

    void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType streamType,
        DaenerysCaptureStabilizationMode stabilizationMode, boolean needStop);

    void enableVideoStabilizationIfSupport(boolean enableVideoStabilizationIfSupport);

    void markNextFramesToCapture(long seconds, int frameNumber);

    int getMaxPreviewFps();

    boolean updateFps(int minFrameRate, int maxFrameRate);

    void updatePreviewResolution(Size requestPreviewSize);

    /**
     * CameraSessionFactory calls this on a previous session whose type does not match the
     * requested API, before it builds the new session.
     */
    @CameraThread
    void stop();

    void setMirrorFrontCamera(boolean mirrorFrontCamera);

    DaenerysCaptureStabilizationType getVideoStabilizationType();

    void setUseYuvOutputForCamera2TakePicture(boolean useYuvOutputForCamera2TakePicture);

    boolean setAdaptedCameraFps(int minCameraFps, int maxCameraFps);

    boolean checkSecurity();
}
