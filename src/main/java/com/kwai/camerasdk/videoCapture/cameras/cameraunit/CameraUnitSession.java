/*
 * Runs a camera preview session on top of the camera unit client, from opening the device to
 * delivering retimed frames to the data listener. The constructor stops any old session, chooses a
 * mode and a logical camera type, and opens the device. CameraStateCallback then drives the rest
 * on the camera thread: startCaptureSession builds the device config with one manager per physical
 * stream, and onSessionConfigured applies the frame rate, starts preview and reports onDone. Each
 * manager's frame callback passes frames through shouldDropFrame and updateFrameAttributes before
 * handing them to dataListener. Setting changes update fields and call reopenCamera, which waits
 * while beginConfiguration/commitConfiguration brackets are open.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.BracketImageContext;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.MetaData;
import com.kwai.camerasdk.models.MetaData$Builder;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.CameraSessionExtend;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.SurfaceHelper;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.oplus.ocs.camera.CameraPreviewCallback;
import com.oplus.ocs.camera.CameraUnitClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements both session interfaces for the camera unit path. The Handler created in the
 * constructor ties every instance to the thread that built it.
 */
@TargetApi(Build.VERSION_CODES.P)
@Keep
public class CameraUnitSession implements CameraSession, CameraSessionExtend {
    public static final String TAG = "CameraUnitSession";
    /**
     * Threshold in milliseconds: on the first frame after an open, a sensor timestamp further than
     * this from the boot clock switches the session to System.nanoTime for the rest of its life.
     */
    public static final int MAX_SENSOR_TIME_STAMP_DIFF_MS = 1000; // 超过1秒偏差，直接变更为jvm时间
    /**
     * Only logged, as the rate chosen when the builder-based setFps receives more than 30 fps.
     */
    public static final int HIGH_FRAME_RATE = 60; // 自定义60fps

    /**
     * Receives device and session lifecycle events for one open. openCamera creates a fresh
     * instance each time and has the client deliver its events on cameraThreadHandler, so the
     * thread checks below hold.
     */
    public class CameraStateCallback extends com.oplus.ocs.camera.CameraStateCallback {

        @Override
        @CameraThread
        public void onCameraOpened(CameraDevice cameraDevice) {
            // When the PatchProxy apply call reports the call as handled, the method returns at
            // once. The same guard heads most methods in this class. Where a method returns a
            // value, a result other than PatchProxyResult.class is returned in place of the normal
            // result.
            if (PatchProxy.applyVoidOneRefs(cameraDevice, this, CameraStateCallback.class, "1")) {
                return;
            }
            checkIsOnCameraThread();
            Log.i(TAG, "Camera Opened!");

            // The device is stored before the validity check so that stop() can close it. If the
            // session was stopped while the open was in flight, the newly opened device is
            // released here and not leaked.
            CameraUnitSession.this.cameraDevice = cameraDevice;
            if (!valid) {
                stop();
                return;
            }

            // Continues the open chain; the session outcome comes back later through
            // onSessionConfigured or onSessionConfigureFail.
            startCaptureSession();
        }

        @Override
        @CameraThread
        public void onCameraClosed() {
            if (PatchProxy.applyVoid(null, this, CameraStateCallback.class, "2")) {
                return;
            }
            Log.i(TAG, "Camera device is closed");
        }

        @Override
        @CameraThread
        public void onCameraDisconnected() {
            if (PatchProxy.applyVoid(null, this, CameraStateCallback.class, "3")) {
                return;
            }
            checkIsOnCameraThread();
            Log.e(TAG, "Camera onDisconnected");
            // stop() runs before the failure is reported, so valid is already false and the
            // managers are disposed when the caller reacts, for example by building a new session.
            stop();
            createSessionCallback.onFailure(FailureType.DISCONNECTED, ErrorCode.CAMERA_DISCONNECTED,
                    new Exception("CameraUnit OnDisconnected"));
        }

        @Override
        @CameraThread
        public void onCameraError(CameraErrorResult result) {
            if (PatchProxy.applyVoidOneRefs(result, this, CameraStateCallback.class, "4")) {
                return;
            }
            checkIsOnCameraThread();
            Log.e(TAG, "Camera onError errorCode = " + result.getErrorCode());
            stop();
            createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR,
                    new Exception("errorCode: " + result.getErrorCode() + ", errorInfo: " + result.getErrorInfo()));
            // For these two error codes the cached authentication status is also cleared, after
            // the failure has already been reported.
            if (result.getErrorCode() == 4 || result.getErrorCode() == 5) {
                CameraUnitVideoMode.clearAuthenticationStatus();  // 清除认证状态
            }
        }

        @Override
        @CameraThread
        public void onSessionConfigured() {
            if (PatchProxy.applyVoid(null, this, CameraStateCallback.class, "5")) {
                return;
            }
            checkIsOnCameraThread();

            if (!valid) {
                stop();
                return;
            }
            // Clearing the flag here re-enables reopenCamera, which ignores calls while an open is
            // in progress.
            isOpengingCamera = false;
            // Catches dual-camera requests that arrived during the open. Example: openSubCamera()
            // is called while opening, so the flag becomes true but cameraMode is still
            // "photo_mode". The mismatch forces a reopen in "multi_camera_mode" and no onDone is
            // sent for the stale configuration.
            if (openSubCamera != cameraMode.equals("multi_camera_mode")) {
                reopenCamera();
                return;
            }

            Log.i(TAG, "Camera session is configured!");
            // Runs after configure, because useHightFrameRate is only known once setupSessionFps
            // has run during startCaptureSession.
            setRangeFps(cameraSessionConfig.targetMinFps, cameraSessionConfig.targetFps);
            startPreview();

            // Success is reported only after preview start has been requested. With a start delay,
            // the actual start may still be pending on the handler.
            createSessionCallback.onDone(CameraUnitSession.this);
            Log.i(TAG, "Create session done");
        }

        @Override
        @CameraThread
        public void onSessionConfigureFail(CameraErrorResult result) {
            if (PatchProxy.applyVoidOneRefs(result, this, CameraStateCallback.class, "6")) {
                return;
            }
            checkIsOnCameraThread();
            stop();
            // The callback can deliver a null result, so the message falls back to a fixed text.
            String errorDetails = "result null";
            if (result != null) {
                errorDetails = "errorCode: " + result.getErrorCode() + ", errorInfo: " + result.getErrorInfo();
            }
            Log.e(TAG, "Camera onError error Details = " + errorDetails);
            createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, new Exception(errorDetails));
        }

        @Override
        @CameraThread
        public void onSessionClosed() {
            if (PatchProxy.applyVoid(null, this, CameraStateCallback.class, "7")) {
                return;
            }
            Log.i(TAG, "Camera session is closed");
        }
    }

    public final Context context;
    public final CameraSession.CreateSessionCallback createSessionCallback;
    public final CameraSession.CameraDataListener dataListener;
    public final CameraSessionConfig cameraSessionConfig;
    public final Handler cameraThreadHandler;
    /**
     * Resolution request shared with the managers. updateRequestPictureConfig,
     * resetRequestPreviewSize and updatePreviewResolution change it, and startCaptureSession hands
     * it to each manager on every session.
     */
    public CameraResolutionRequest resolutionRequest;
    public CameraUnitClient cameraUnitClient;
    /**
     * One of "multi_camera_mode", "video_mode" or "photo_mode". chooseCameraMode sets it,
     * chooseCameraType may flip video/photo, and startCaptureSession passes it to setMode.
     */
    public String cameraMode;
    /**
     * Logical camera passed to openCamera, such as "rear_main" or "rear_main_front_main". Physical
     * stream types come from cameraDeviceInfo and not from this field.
     */
    public String cameraType;
    /**
     * Created lazily by getMainManager/getSubManager and disposed and nulled by stopInternal. In
     * dual mode, which of the two is the primary stream depends on
     * cameraSessionConfig.useFrontCamera (see getManager).
     */
    public CameraUnitCameraManager mainManager;
    public CameraUnitCameraManager subManager;
    /**
     * Info for the logical mode and type, refreshed at the start of each capture session. The
     * setup methods and getCameraManagers read it, so they rely on startCaptureSession having set
     * it first.
     */
    public CameraDeviceInfo cameraDeviceInfo;
    public MetaData$Builder metadataBuilder = MetaData.newBuilder();
    /**
     * Uptime in ms recorded by openCamera. A non-zero value means the first frame of this open has
     * not arrived yet. updateFrameAttributes zeroes it, and startPreview uses it to compute the
     * preview start delay.
     */
    public long prepareOpenCameraTime = 0;
    /**
     * Starts true for every session; updateFrameAttributes can only turn it off, on the first
     * frame after an open.
     */
    public boolean useCameraSensorTimeStamp = true; //  根据 时间戳的偏差值计算  true 表示使用 sensor
    /**
     * Offset from elapsedRealtimeNanos to System.nanoTime, measured on the first frame. It maps
     * sensor timestamps onto the nanoTime base.
     */
    public long jvmTimeToBootTimeDiff = 0; // 纳秒
    /**
     * Last accepted presentation time in ns, used to reject frames whose time does not increase.
     */
    public long lastPtsNs = 0;
    /**
     * Non-null while a capture request from markNextFramesToCapture is pending.
     * updateFrameAttributes clears it once the request is satisfied.
     */
    public CapturePreviewParams capturePreviewParams;
    /**
     * Number of frames to mark in a burst. 0 means a single capture; currentBracketIndex counts
     * frames already marked.
     */
    public int maxBracketCount = 0; // 连拍总张数限制，0表示未设置
    public int currentBracketIndex = 0;
    public CameraDevice cameraDevice;
    /**
     * Per-open frame counter stamped on each frame; openCamera resets it to 0.
     */
    public int frameNumberKey = 0;
    /**
     * Held weakly so the session does not keep the monitor alive; get() may return null at any
     * time.
     */
    public WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);
    /**
     * Requested lens type. It feeds chooseCameraMode and chooseCameraType; it is null until
     * setCaptureDeviceType or a stabilization change sets it.
     */
    public CaptureDeviceType captureDeviceType; // 记录用户设置的captureDeviceType
    /**
     * Only stop() sets this to false, and nothing sets it back. reopenCamera uses stopInternal
     * instead, so a stopped session stays dead while a reopened one stays valid.
     */
    public boolean valid = true;
    /**
     * Parameters applied in the current session, keyed by parameter name. startCaptureSession
     * replaces the map and gives the same instance to every manager.
     */
    public Map<String, String> configFeatures = new HashMap<>();
    /**
     * Dual-stream request flag. The actual state also depends on cameraMode (see
     * getSubCameraOpened).
     */
    public boolean openSubCamera = false;

    /**
     * True from openCamera until the session is configured or an open path fails. While it is set,
     * reopenCamera does nothing.
     */
    public boolean isOpengingCamera = false;
    /**
     * Stabilization actually applied by setupSessionStabilization. setupSessionFps reads it to
     * decide on 60 fps.
     */
    public DaenerysCaptureStabilizationType captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    public boolean enableLowLightBoost = false; // 夜景模式
    /**
     * Set by beginConfiguration and cleared by commitConfiguration. reopenCamera only records
     * shouldReopenCamera while it is true.
     */
    public boolean inConfiguring = false; // 配置期间推迟reopenCamera，规避重入。

    public boolean shouldReopenCamera = false;

    /**
     * Stamped on every frame; openCamera regenerates it so frames from different opens carry
     * different ids.
     */
    public int cameraSessionId = CameraUtils.generateCameraSessionId();

    /**
     * Set once each stream has delivered a frame and cleared in stopInternal. shouldDropFrame uses
     * them to hold back the primary stream in dual mode.
     */
    public boolean mainCameraFrameArrived = false;
    public boolean subCameraFrameArrived = false;

    /**
     * True only when super EIS is active and a 60 fps option survives the conflict filter.
     * setRangeFps then pins the range to 60–60.
     */
    public boolean useHightFrameRate = false;

    public boolean forceUseFrontVideoMode = false;

    /**
     * Minimum time in ms between openCamera and preview start; 0 disables the delay in
     * startPreview.
     */
    public int startPreviewWaitTimeMs = 0;
    /**
     * Each controller gets this session at construction, before any device is open.
     */
    public final CameraUnitZoomController zoomController;
    public final CameraUnitFlashController flashController;
    public final CameraUnitAFAEController afaeController;
    public final CameraUnitPictureController pictureController;

    public CameraUnitSession(
            CameraUnitSession oldSession,
            Context context,
            CameraSession.CreateSessionCallback createSessionCallback,
            CameraSession.CameraDataListener dataListener,
            CameraResolutionRequest resolutionRequest, CameraSessionConfig cameraSessionConfig)
    {
        this.context = context;
        this.createSessionCallback = createSessionCallback;
        this.dataListener = dataListener;
        this.resolutionRequest = resolutionRequest;
        this.cameraSessionConfig = cameraSessionConfig;
        // Handler() binds to the looper of the constructing thread. The session must therefore be
        // built on the camera thread, and checkIsOnCameraThread compares against this looper's
        // thread.
        this.cameraThreadHandler = new Handler();

        this.enableLowLightBoost = cameraSessionConfig.enableLowlightBoost;
        this.forceUseFrontVideoMode = cameraSessionConfig.enableOppoFrontVideoMode;
        this.startPreviewWaitTimeMs = cameraSessionConfig.oppoStartPreviewWaitTimeMs;
        this.cameraUnitClient = CameraUnitVideoMode.getCameraUnitClient();
        this.zoomController = new CameraUnitZoomController(this);
        this.flashController = new CameraUnitFlashController(this);
        this.afaeController = new CameraUnitAFAEController(this);
        this.pictureController = new CameraUnitPictureController(this);

        openSubCamera = cameraSessionConfig.openSubCamera;

        // The old session is stopped before the new open so both do not hold the device at once.
        if (oldSession != null) {
            oldSession.stop(); // 切换模式手动调用stop
        }
        // On an unsupported device the failure is reported and no camera is opened. The object
        // stays valid but has no device, and getManager() returns null.
        if (!CameraUnitVideoMode.supportCameraUnit(context, false)) {
            ErrorCode errorCode = ErrorCode.CAMERA_UNIT_ERROR;
            if(CameraUnitVideoMode.isAuthenticationFailed()){
                errorCode = ErrorCode.CAMERA_UNIT_AUTHENTICATION_FAILED;
            }
            createSessionCallback.onFailure(FailureType.ERROR, errorCode, new Exception("Do not support camera unit."));
            return;
        }
        // Mode must be chosen before the type: chooseCameraType reads cameraMode and may flip it.
        chooseCamera(cameraSessionConfig.useFrontCamera);
        openCamera();
    }

    @Override
    public boolean checkSecurity() {
        return true;
    }

    @Override
    public boolean supportTakePicture() {
        return false;
    }

    @Override
    public void takePicture(CameraController.OnTakePictureCallback callback, boolean isTakePictureAndKeepCaptureSession) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidTwoRefs(callback, isTakePictureAndKeepCaptureSession, this, CameraUnitSession.class, "44")) {
            return;
        }
        // The picture controller is tried when system capture is enabled or the controller is
        // valid. If it declines, the fallback below marks a preview frame.
        if (cameraSessionConfig.enableSystemTakePicture || pictureController.isValid()) {
            if (pictureController.takePicture(callback)) {
                return;
            }
        }
        // Delay 0 and bracket count 0 mean the next eligible preview frame is flagged as a single
        // capture.
        markNextFramesToCapture(0, 0);
    }

    @Override
    public boolean supportPreviewHdr() {
        return false;
    }

    @Override
    public boolean supportPictureHdr() {
        return false;
    }

    @Override
    public void setDeviceOrientationMonitor(DeviceOrientationMonitor deviceOrientationMonitor) {
        // 非SystemCamera2不使用
    }

    @Override
    public void setUseYuvOutputForCamera2TakePicture(boolean useYuvOutputForCamera2TakePicture) {
        // 非SystemCamera2不使用
    }

    @Override
    public void setZeroShutterLagIfSupportEnabled(boolean enabled) {
        // 非SystemCamera2不使用
    }

    @Override
    public void setEnableHdr(boolean enableHdr) {
        // 非SystemCamera2不使用
    }

    @Override
    public void setNotNeedUpdateDeviceOrientationEveryTime(boolean notNeedUpdateDeviceOrientationEveryTime) {
        // 非SystemCamera2不使用
    }

    @Override
    public void beginConfiguration() {
        // Until commitConfiguration, reopen requests are only recorded so several setting changes
        // cause one reopen.
        inConfiguring = true;
    }

    @Override
    public boolean canSwitchCamera() {
        // switchCamera only changes which already-running stream is primary, so switching requires
        // the dual-stream flag.
        return openSubCamera;
    }

    @Override
    public DaenerysCaptureStabilizationType getVideoStabilizationType() {
        return captureStabilizationType;
    }

    /**
     * Maps any requested rate onto the two preset options. Examples: 24 or 30 select
     * "video_30fps"; 31 or 60 select "video_60fps". It always returns true.
     */
    public final boolean setFps(CameraDeviceConfig.Builder builder, int fps) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyTwoRefs(builder, fps, this, CameraUnitSession.class, "20");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        if (fps > 30) {
            Log.i(TAG, "Set Fps: " + HIGH_FRAME_RATE);
            builder.setParameter(CameraParameter.VIDEO_FPS, "video_60fps");
        } else {
            Log.i(TAG, "Set Fps: 30");
            builder.setParameter(CameraParameter.VIDEO_FPS, "video_30fps");
        }

        return true;
    }

    public final boolean setRangeFps(CameraDeviceConfig.Builder builder, int minFps, int maxFps) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyThreeRefs(builder, minFps, maxFps, this, CameraUnitSession.class, "19");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        Log.i(TAG, "Set range fps: minFps: " + minFps + ", maxFps: " + maxFps);

        // Uses the larger bound, so (15, 30) sets the 30 fps option and (60, 30) sets 60.
        return setFps(builder, Math.max(minFps, maxFps));
    }

    public final boolean isDeviceDisablePhotoMode() {
        Object result =  PatchProxy.apply(null, this, CameraUnitSession.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean)result;
        }
        // True only for the two device models that CompatibleHelper checks.
        return CompatibleHelper.isOppoFindX5() || CompatibleHelper.isOppoFindX5Pro();
    }

    /**
     * Sets cameraMode and then cameraType, which the next openCamera uses. reopenCamera calls this
     * again so changed flags take effect.
     */
    public final void chooseCamera(boolean useFrontCamera) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidOneRefs(useFrontCamera, this, CameraUnitSession.class, "5")) {
            return;
        }
        chooseCameraMode(useFrontCamera);
        Log.i(TAG, "CameraMode: " + cameraMode);
        chooseCameraType(useFrontCamera);
        Log.i(TAG, "CameraType: " + cameraType);
    }
    public final void chooseCameraMode(boolean useFrontCamera) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidOneRefs(useFrontCamera, this, CameraUnitSession.class, "1")) {
            return;
        }
        Log.i(TAG, String.format("chooseCameraMode openSubCamera:%b,enableLowLightBoost:%b,useFrontCamera:%b,enableForceUseFrontVideoMode:%b，captureDeviceType:%s,videoStabilizationEnabledIfSupport:%b,stabilizationMode:%s",
                openSubCamera, enableLowLightBoost, useFrontCamera, forceUseFrontVideoMode, captureDeviceType, cameraSessionConfig.videoStabilizationEnabledIfSupport, cameraSessionConfig.stabilizationMode));
        // Branches are tried in priority order, and the first match wins. Example: with night mode
        // on and an ultra-wide request, the night branch gives "video_mode" before the ultra-wide
        // check runs. The ultra-wide branch picks "photo_mode" unless stabilization is enabled
        // with ProSuperEIS.
        if (openSubCamera) { // 开启双摄，使用多摄模式
            cameraMode = "multi_camera_mode";
        } else if (enableLowLightBoost) { // 开启夜景模式，切换到录像模式
            cameraMode = "video_mode";
        } else if (useFrontCamera && forceUseFrontVideoMode) { // 前置强制使用录像模式
            cameraMode = "video_mode";
        } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera &&
                !(cameraSessionConfig.videoStabilizationEnabledIfSupport && cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS)) {
            // 超广角且未开启超广超防，使用照相模式
            cameraMode = "photo_mode";
        } else if (cameraSessionConfig.videoStabilizationEnabledIfSupport &&
                cameraSessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff) {
            // 开启防抖，使用录像模式
            cameraMode = "video_mode";
        } else {
            cameraMode = "photo_mode";
        }
    }

    /**
     * Picks the logical camera: dual, then front, then SAT, then night on the rear main camera.
     * Otherwise the lens is chosen from the stabilization mode and captureDeviceType. It may
     * rewrite cameraMode, so it must follow chooseCameraMode.
     */
    public final void chooseCameraType(boolean useFrontCamera) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidOneRefs(useFrontCamera, this, CameraUnitSession.class, "3")) {
            return;
        }
        if (openSubCamera) {
            cameraType = "rear_main_front_main";
        } else if (useFrontCamera) {
            cameraType = "front_main";
        }  else if (useCameraSAT()) {
            cameraType = "rear_sat";
        }  else if (enableLowLightBoost) { // 夜景模式使用后置主摄
            cameraType = "rear_main";
        } else {
            // Maps each camera type to the modes it supports; a missing map or entry leaves the
            // list empty.
            Map<String, List<String>> allSupportCameraMode = cameraUnitClient.getAllSupportCameraMode();
            List<String> supportWideCameraMode = new ArrayList<>();

            if (allSupportCameraMode != null && allSupportCameraMode.containsKey("rear_wide")) {
                supportWideCameraMode = allSupportCameraMode.get("rear_wide");
            }

            Log.i(TAG, "cameraSessionConfig.videoStabilizationEnabledIfSupport: " + cameraSessionConfig.videoStabilizationEnabledIfSupport);
            Log.i(TAG, "cameraSessionConfig.stabilizationMode: " + cameraSessionConfig.stabilizationMode);
            Log.i(TAG, "supportWideCameraMode: " + (supportWideCameraMode != null ? supportWideCameraMode : ""));
            Log.i(TAG, "supportWideCameraMode.contains(cameraMode): " + ((supportWideCameraMode != null && supportWideCameraMode.contains(cameraMode)) ? "true" : "false"));
            // ProSuperEIS forces the ultra-wide camera even when captureDeviceType asks for
            // something else.
            if ((cameraSessionConfig.videoStabilizationEnabledIfSupport && cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS)
                    || captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                // 超广不支持当前的照相或录像模式，就使用相反的模式
                cameraType = "rear_wide";
                // Switches to the other mode when the ultra-wide camera lacks the current one.
                // Example: cameraMode "photo_mode" with a "rear_wide" list of only ["video_mode"]
                // gives "video_mode". With an empty list, the mode flips without the new mode
                // being checked.
                if (supportWideCameraMode == null || !supportWideCameraMode.contains(cameraMode)) {
                    if (cameraMode.equals("video_mode")) {
                        cameraMode = "photo_mode";
                    } else {
                        cameraMode = "video_mode";
                    }
                }
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInTelephotoCamera) {
                cameraType = "rear_tele";
            } else {
                cameraType = "rear_main";
            }
        }
    }

    /**
     * 选择camera特殊参数设置
     */
    public final void setupBuilder(CameraDeviceConfig.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, CameraUnitSession.class, "16")) {
            return;
        }
        // Night mode is configured before stabilization. startCaptureSession calls this only for
        // single-stream sessions, after cameraDeviceInfo is set.
        setupLowLightBoost(builder);
        setupSessionStabilization(builder);
    }

    public final void setupSessionStabilization(CameraDeviceConfig.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, CameraUnitSession.class, "17")) {
            return;
        }
        // Reset first so a session without stabilization does not report the previous session's
        // type.
        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            // Nothing is set unless the config enables stabilization, a mode other than Off is
            // chosen, and the device lists the stabilization parameter. Night mode with SuperEIS
            // or ProSuperEIS returns early and leaves the type at None.
            if (cameraDeviceInfo != null
                    && cameraSessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff
                    && cameraDeviceInfo.isSupportConfigureParameter(CameraParameter.VIDEO_STABILIZATION_MODE)) {
                // 夜景模式下不设置超级防抖
                if (enableLowLightBoost && (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS
                        || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS)) {
                    return;
                }
                List<String> supportedStabilizationModes = cameraDeviceInfo.getConfigureParameterRange(CameraParameter.VIDEO_STABILIZATION_MODE);
                Log.d(TAG, "supportedStabilizationModes: " + supportedStabilizationModes);
                // EIS and Auto both map to the vendor "video_stabilization" option, and SuperEIS
                // and ProSuperEIS to "super_stabilization". Each is applied only if the device's
                // range lists that option.
                if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                        || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto) {
                    if (supportedStabilizationModes.contains("video_stabilization")) {
                        builder.setParameter(
                                CameraParameter.VIDEO_STABILIZATION_MODE,
                                "video_stabilization");
                        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                        // The applied option is recorded under the parameter's key name so the
                        // managers sharing configFeatures can see it.
                        configFeatures.put(CameraParameter.VIDEO_STABILIZATION_MODE.getKeyName(), "video_stabilization");
                    }
                }  else if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS
                        || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
                    if (supportedStabilizationModes.contains("super_stabilization")) {
                        builder.setParameter(CameraParameter.VIDEO_STABILIZATION_MODE, "super_stabilization");
                        configFeatures.put(CameraParameter.VIDEO_STABILIZATION_MODE.getKeyName(), "super_stabilization");
                        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorSuperEIS;
                    }
                }
                Log.i(TAG, "Set up session stabilization: " + captureStabilizationType);
            }
        }
    }

    public final void setupLowLightBoost(CameraDeviceConfig.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, CameraUnitSession.class, "18")) {
            return;
        }
        if (enableLowLightBoost) {
            // Reads cameraDeviceInfo, which startCaptureSession sets before calling setupBuilder.
            List<Integer> supportedAINightVideoModes = cameraDeviceInfo.getConfigureParameterRange(CameraParameter.AI_NIGHT_VIDEO_MODE);
            if (supportedAINightVideoModes != null && supportedAINightVideoModes.size() > 0) {
                // The parameter is set only when 1 is among the listed values; otherwise the
                // session opens without it while enableLowLightBoost stays true.
                if (supportedAINightVideoModes.contains(1)) {
                    builder.setParameter(CameraParameter.AI_NIGHT_VIDEO_MODE, 1);
                    configFeatures.put(CameraParameter.AI_NIGHT_VIDEO_MODE.getKeyName(), String.valueOf(1));
                    Log.i(TAG, "set CameraParameter.AI_NIGHT_VIDEO_MODE: 1");
                }
            }
        }
    }

    /**
     * 设置session fps
     */
    public final void setupSessionFps(CameraDeviceConfig.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, CameraUnitSession.class, "13")) {
            return;
        }
        // Reset per session so setRangeFps only pins 60 fps when this configuration chose it.
        useHightFrameRate = false;
        if (captureStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeVendorSuperEIS
                && cameraDeviceInfo != null) {
            // 60 fps is only considered with vendor super EIS; every other case sets the 30 fps
            // option.
            List<String> supportedFps = cameraDeviceInfo.getConfigureParameterRange(CameraParameter.VIDEO_FPS);
            int fps = 30;

            // Lists parameter values that cannot be combined with super stabilization. Any fps
            // values in it are removed from the candidates.
            Map<String ,List<String>> conflictSuperStabilizationMap =
                    cameraDeviceInfo.getConflictParameter(
                            CameraParameter.VIDEO_STABILIZATION_MODE.getKeyName(),
                            "super_stabilization");

            if(conflictSuperStabilizationMap != null) {
                List<String> conflictList = conflictSuperStabilizationMap.get(CameraParameter.VIDEO_FPS.getKeyName());
                if (conflictList != null && supportedFps != null) {
                    for (String f : conflictList) {
                        supportedFps.remove(f);
                    }
                }
            }

            // Example: supported ["video_30fps", "video_60fps"] with "video_60fps" listed as a
            // conflict leaves only 30 fps. Without the conflict, 60 is chosen and
            // useHightFrameRate becomes true.
            if (supportedFps != null && supportedFps.contains("video_60fps")) {
                fps = 60;
                useHightFrameRate = true;
            }
            Log.i(TAG, "CameraParameter.VIDEO_FPS: video_" + fps + "fps");
            builder.setParameter(CameraParameter.VIDEO_FPS, "video_" + fps + "fps");
        } else {
            Log.i(TAG, "CameraParameter.VIDEO_FPS: video_30fps");
            builder.setParameter(CameraParameter.VIDEO_FPS, "video_30fps");
        }
    }


    /**
     * Configures the opened device. It fetches the logical info, prepares one manager per physical
     * stream (at most two), and collects preview and, in photo mode, picture configs. It then
     * applies session options and fps and calls configure, whose result arrives in
     * CameraStateCallback.
     */
    public final void startCaptureSession() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "12")) {
            return;
        }
        // A session stopped between the open callback and this call does not configure.
        if (!valid) {
            return;
        }

        if (cameraDevice == null) {
            Log.e(TAG, "Camera device is null when start capture session");
            createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR,
                    new Exception("Camera device is null when start capture session"));
            return;
        }
        Log.i(TAG, "Start capture session");

        Log.i(TAG, "Camera device get camera device info: mode: " + cameraMode + ", camera type: " + cameraType);
        cameraDeviceInfo = cameraDevice.getCameraDeviceInfo(cameraMode, cameraType);
        List<String> physicalCameraTypeList = cameraDeviceInfo.getPhysicalCameraTypeList();
        // A logical camera with no physical streams cannot be configured, so the session stops and
        // fails.
        if (physicalCameraTypeList == null || physicalCameraTypeList.size() == 0) {
            isOpengingCamera = false;
            stop();
            createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, new Exception("PhysicalCameraTypeList is null"));
            return;
        }

        // Must follow the cameraDeviceInfo assignment, because getCameraManagers sizes its list
        // from that info's physical types.
        List<CameraUnitCameraManager> managerList = getCameraManagers();
        // A new map per session; setupBuilder fills it and the managers receive the same instance,
        // so they all see every entry.
        configFeatures = new HashMap<>();
        CameraDeviceConfig.Builder cameraDeviceConfigBuilder = cameraDevice.createCameraDeviceConfig();
        // In dual mode no night or stabilization options are applied.
        if (!openSubCamera) {
            setupBuilder(cameraDeviceConfigBuilder);
        }
        cameraDeviceConfigBuilder.setMode(cameraMode);
        List previewCaptureParamsList = new ArrayList<>();
        List imageCaptureParamsList = new ArrayList<>();
        // managerList has two entries only when there are at least two physical types, so the
        // index stays in range.
        for (int i = 0; i < Math.min(2, physicalCameraTypeList.size()); i++) {
            CameraUnitCameraManager manager = managerList.get(i);
            String physicalCameraType = physicalCameraTypeList.get(i);

            manager.resolutionRequest = resolutionRequest;
            manager.cameraType = physicalCameraType;
            manager.cameraDeviceInfo = cameraDevice.getCameraDeviceInfo(cameraMode, physicalCameraType);
            manager.configFeatures = configFeatures;
            manager.openSubCamera = openSubCamera;
            manager.enableLowLightBoost = enableLowLightBoost;
            // 双摄时第二个物理相机为前置
            manager.useFrontCamera = openSubCamera ? i == 1 : cameraSessionConfig.useFrontCamera;
            // In dual mode index 1 is the front stream; otherwise the config decides. Front
            // streams never get stabilization, whatever the config says.
            manager.enableStabilization = !manager.useFrontCamera && cameraSessionConfig.videoStabilizationEnabledIfSupport && cameraSessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff;
            // Resolution must be chosen before the fps ranges and the preview config are read from
            // the manager.
            manager.initResolution();
            manager.initSupportedPreviewFpsRange();
            previewCaptureParamsList.add(manager.getPreviewConfig());
            // Picture outputs are only requested in photo mode; other modes send an empty picture
            // list.
            if (cameraMode.equals("photo_mode")) {
                imageCaptureParamsList.add(manager.getPictureConfig());
            }
            manager.start();
        }
        // The picture controller is sized from the primary stream's manager.
        if (getManager() != null) {
            pictureController.initResolution(getManager().pictureSize, getManager().cropPictureSize, getManager().pictureScaleRatio);
        }
        cameraDeviceConfigBuilder.setPreviewConfig(previewCaptureParamsList);
        cameraDeviceConfigBuilder.setPictureConfig(imageCaptureParamsList);
        // Runs after setupBuilder so captureStabilizationType reflects this session.
        setupSessionFps(cameraDeviceConfigBuilder);
        Log.i(TAG, "Camera device configure build: " + cameraDeviceConfigBuilder.build());
        try {
            // Configure is asynchronous; a thrown exception ends the open here, and the failure is
            // reported once.
            cameraDevice.configure(cameraDeviceConfigBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, "Camera device configure failed: " + e);
            isOpengingCamera = false;
            stop();
            createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, e);
        }
    }

    /**
     * Delays preview start so at least startPreviewWaitTimeMs passes after openCamera. Example:
     * wait 500 ms, open at uptime 1000, now 1300, so the core start is posted 200 ms later. Once
     * the first frame has cleared prepareOpenCameraTime, later calls from fps updates start at
     * once.
     */
    public void startPreview() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "14")) {
            return;
        }
        Log.i(TAG, "Start preview");
        if (startPreviewWaitTimeMs > 0 && prepareOpenCameraTime != 0) {
            long realTimeInterval = SystemClock.uptimeMillis() - prepareOpenCameraTime;
            if (realTimeInterval > 0 && realTimeInterval < startPreviewWaitTimeMs) {
                // Posted on the camera thread; startPreviewCore re-checks validity because stop()
                // may run during the delay.
                cameraThreadHandler.postDelayed(this::startPreviewCore, startPreviewWaitTimeMs - realTimeInterval);
                return;
            }
        }
        startPreviewCore();
    }

    /**
     * Starts preview on every manager surface, keyed by each manager's physical camera type. It is
     * also called again by setAdaptedCameraFps and switchCamera to restart preview with the new
     * settings.
     */
    public void startPreviewCore() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "15")) {
            return;
        }
        Log.i(TAG, "Start preview core，"
                + " realTimeInterval："
                + (SystemClock.uptimeMillis() - prepareOpenCameraTime));
        if (!isValid()) {
            return;
        }

        if (cameraDevice == null) {
            Log.e(TAG, "Camera device is null when start preview");
            createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR,
                    new Exception("Camera device is null when start preview"));
            return;
        }

        // Managers come from the current cameraDeviceInfo, so a dual session maps both physical
        // types to their surfaces.
        Map surfacePreviewSurfaceMap = new HashMap<>();
        List<CameraUnitCameraManager> managerList = getCameraManagers();
        for (CameraUnitCameraManager manager : managerList) {
            surfacePreviewSurfaceMap.put(manager.cameraType, manager.getSurface());
        }

        // Frames do not arrive through this callback, which only forwards metadata to the base
        // class; frames come through the manager surfaces.
        cameraDevice.startPreview(surfacePreviewSurfaceMap, new CameraPreviewCallback() {
            @Override
            public void onPreviewMetaReceived(CameraPreviewResult result) {
                if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                    return;
                }
                super.onPreviewMetaReceived(result);
            }
        }, cameraThreadHandler);
    }

    @Override
    public void stop() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "21")) {
            return;
        }
        checkIsOnCameraThread();
        valid = false;
        Log.i(TAG, "Stop");
        stopInternal();
    }

    /**
     * Releases the device and both managers without touching valid; reopenCamera uses it to start
     * over in the same session. Managers are created again lazily on the next capture session.
     */
    public final void stopInternal() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "22")) {
            return;
        }
        checkIsOnCameraThread();
        Log.i(TAG, "Stop internal");
        Log.i(TAG, "CameraUnitSession stopping...");
        // The device is closed before the managers are disposed.
        stopCaptureSession();
        if (mainManager != null) {
            mainManager.dispose();
            mainManager = null;
        }
        if (subManager != null) {
            subManager.dispose();
            subManager = null;
        }
        mainCameraFrameArrived = false;
        subCameraFrameArrived = false;
        Log.i(TAG, "CameraUnitSession stop done.");
    }

    public final void stopCaptureSession() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "26")) {
            return;
        }
        Log.i(TAG, "Stop capture session");
        // The finally block nulls the device even if close throws, so later null checks treat the
        // session as closed.
        if (cameraDevice != null) {
            try {
                Log.i(TAG, "Camera device close");
                cameraDevice.close(true);
                Log.i(TAG, "Camera device close finish.");
            } catch (Throwable e) {
                Log.e(TAG, "Stop capture session error occured: " + e);
            } finally {
                cameraDevice = null;
            }
        }
        // Focus and exposure state is reset so it does not carry over to the next device.
        if (afaeController != null) {
            afaeController.reset();
        }
    }

    /**
     * Main manager always comes first; a sub manager is added when the logical camera has more
     * than one physical type. Managers are created on first use, so this call can allocate them.
     */
    public final List<CameraUnitCameraManager> getCameraManagers() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "11");
        if (result != PatchProxyResult.class) {
            return (List<CameraUnitCameraManager>) result;
        }
        List<String> typeList = cameraDeviceInfo.getPhysicalCameraTypeList();
        List<CameraUnitCameraManager> managerList = new ArrayList<>();
        managerList.add(getMainManager());
        if (typeList.size() > 1) {
            managerList.add(getSubManager());
        }
        return managerList;
    }

    /**
     * Creates the secondary stream's manager on first use. Its callbacks stop the session on read
     * errors and forward processed frames to dataListener.
     */
    public final CameraUnitCameraManager getSubManager() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "9");
        if (result != PatchProxyResult.class) {
            return (CameraUnitCameraManager) result;
        }
        if (subManager == null) {
            subManager = new CameraUnitCameraManager(cameraThreadHandler, context, new SurfaceHelper.Callback() {
                @Override
                public void onError(Exception ex) {
                    if (PatchProxy.applyVoidOneRefs(ex, this, getClass(), "1")) {
                        return;
                    }
                    // A read error ends the whole session, not only this stream.
                    Log.e(TAG, "Camera read error = " + ex.getMessage());
                    stop();
                    createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, ex);
                }

                @Override
                public void onVideoFrameAvailable(VideoFrame videoFrame) {
                    if (PatchProxy.applyVoidOneRefs(videoFrame, this, getClass(), "2")) {
                        return;
                    }
                    // In dual mode the primary stream waits until this stream has delivered a
                    // frame.
                    if (shouldDropFrame(false)) {
                        return;
                    }
                    VideoFrame updatedFrame = null;
                    if (videoFrame != null) {
                        // For the sub stream the source counts as the front source only in dual
                        // mode with the front camera primary. Only such frames can be marked
                        // captured in updateFrameAttributes.
                        updatedFrame = updateFrameAttributes(videoFrame, false, openSubCamera && cameraSessionConfig.useFrontCamera);
                        if (updatedFrame != null && videoFrame.originalFrame != null) {
                            // The attached original frame is processed with isOriginFrame true. It
                            // skips the timestamp order check but still consumes a frame number.
                            updatedFrame.originalFrame = updateFrameAttributes(videoFrame.originalFrame, true, false);
                        }
                    }
                    if (updatedFrame != null) {
                        if (openSubCamera) {
                            // In dual mode the primary stream is tagged source 0 and the other
                            // stream source 1.
                            updatedFrame.attributes.setSourceId(!cameraSessionConfig.useFrontCamera ? 1 : 0);
                        }
                        dataListener.onVideoFrameCaptured(CameraUnitSession.this, updatedFrame);
                        // Set after delivery; the other stream's drop check reads it.
                        subCameraFrameArrived = true;
                    }
                }
            });
            subManager.mirrorFrontCamera = cameraSessionConfig.mirrorFrontCamera;
            subManager.enableFreePoolObject = cameraSessionConfig.enableFreeObjectPool;
            subManager.enableUseNativeBuffer = cameraSessionConfig.enableUseNativeBuffer;
        }
        return subManager;
    }

    /**
     * Creates the primary-by-default manager on first use. Its callbacks mirror those of
     * getSubManager, with the front-source flag and source id inverted.
     */
    public final CameraUnitCameraManager getMainManager() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "8");
        if (result != PatchProxyResult.class) {
            return (CameraUnitCameraManager) result;
        }
        if (mainManager == null) {
            mainManager = new CameraUnitCameraManager(cameraThreadHandler, context,
                    new SurfaceHelper.Callback() {
                @Override
                public void onError(Exception ex) {
                    if (PatchProxy.applyVoidOneRefs(ex, this, getClass(), "1")) {
                        return;
                    }
                    Log.e(TAG, "Camera read error = " + ex.getMessage());
                    stop();
                    createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, ex);
                }

                @Override
                public void onVideoFrameAvailable(VideoFrame videoFrame) {
                    if (PatchProxy.applyVoidOneRefs(videoFrame, this, getClass(), "2")) {
                        return;
                    }
                    // In dual mode with the front camera primary, frames pass here without
                    // waiting.
                    if (shouldDropFrame(true)) {
                        return;
                    }
                    VideoFrame updateFrame = null;
                    if (videoFrame != null) {
                        // Main frames count as the front source in single mode, or in dual mode
                        // when the rear camera is primary.
                        updateFrame = updateFrameAttributes(videoFrame, false, !openSubCamera || !cameraSessionConfig.useFrontCamera);
                        if (updateFrame != null && videoFrame.originalFrame != null){
                            updateFrame.originalFrame = updateFrameAttributes(videoFrame.originalFrame, true, false);
                        }
                    }
                    if (updateFrame != null) {
                        if (openSubCamera) {
                            // Main frames get source 0 when the rear camera is primary and 1 when
                            // the front camera is.
                            updateFrame.attributes.setSourceId(cameraSessionConfig.useFrontCamera ? 1 : 0);
                        }
                        dataListener.onVideoFrameCaptured(CameraUnitSession.this, updateFrame);
                        // Unblocks the sub stream's drop check.
                        mainCameraFrameArrived = true;
                    }
                }
            });
            mainManager.mirrorFrontCamera = cameraSessionConfig.mirrorFrontCamera;
            mainManager.enableFreePoolObject = cameraSessionConfig.enableFreeObjectPool;
            mainManager.enableUseNativeBuffer = cameraSessionConfig.enableUseNativeBuffer;
        }
        return mainManager;
    }

    /**
     * Returns the primary stream's manager: main in single mode, or the one chosen by
     * useFrontCamera in dual mode. It is null before the first capture session and after stop.
     */
    public CameraUnitCameraManager getManager() {
        if (!openSubCamera) {
            return mainManager;
        }
        // In dual mode the front camera runs on the second physical stream, hence subManager.
        return cameraSessionConfig.useFrontCamera ? subManager : mainManager;  // 前置 subManager
    }

    /**
     * Builds the view-to-camera-area matrix for focus and exposure from the primary manager's
     * sizes and the shared AF/AE rect. An empty Matrix is returned when there is no manager.
     */
    public Matrix getMatrixViewToArea(Size size, DisplayLayout layout) {
        Object result = PatchProxy.applyTwoRefs(size, layout, this, CameraUnitSession.class, "57");
        if (result != PatchProxyResult.class) {
            return (Matrix) result;
        }
        if (getManager() == null) {
            return new Matrix();
        }
        // Orientation 90 or 270 swaps both sizes, for example 1920x1080 becomes 1080x1920, so they
        // match the upright view.
        int cameraOrientation = getCameraOrientation();
        Size previewSize = getManager().previewSize;
        Size previewCropSize = getManager().previewCropSize;
        // 相机方向为90或270时交换宽高
        if (cameraOrientation % 180 != 0) {
            previewSize = new Size(previewSize.getHeight(), previewSize.getWidth());
            previewCropSize = new Size(previewCropSize.getHeight(), previewCropSize.getWidth());
        }
        return CameraUnitUtils.getMatrixForCameraArea(getManager().cameraDeviceInfo, cameraSessionConfig.useFrontCamera,
                Utils.getDeviceOrientation(context), 0, size, previewSize, previewCropSize, layout,
                CameraUtils.rectFToRect(CameraUnitAFAEController.getAFAERect()));
    }

    @Override
    public String getCameraId() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "39");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The physical type of the primary stream, or "" when no manager exists.
        return getManager() == null ? "" : getManager().cameraType;
    }

    @Override
    public boolean isFrontCamera() {
        return cameraSessionConfig.useFrontCamera;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void setMirrorFrontCamera(boolean mirrorFrontCamera) {
        // Writing the config as well makes managers created later start with the same setting.
        cameraSessionConfig.mirrorFrontCamera = mirrorFrontCamera;
        if (mainManager != null) {
            mainManager.mirrorFrontCamera = mirrorFrontCamera;
        }
        if (subManager != null) {
            subManager.mirrorFrontCamera = mirrorFrontCamera;
        }
    }

    @Override
    public void switchCamera(boolean useFrontCamera) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidOneRefs(useFrontCamera, this, CameraUnitSession.class, "25")) {
            return;
        }
        // Does not reopen the device: it turns off flash, restarts preview and flips
        // useFrontCamera. That changes getManager, source ids, drop logic and capture marking. The
        // finally block applies the flag and resets flash and zoom even when the steps above
        // throw.
        try {
            // Flash is turned off on the rear main stream before the primary stream changes.
            cameraDevice.setParameter("rear_main", CameraParameter.FLASH_MODE, "off");
            startPreview();

            // The flag is set after startPreview, so the restart still runs with the previous
            // primary stream.
            cameraSessionConfig.useFrontCamera = useFrontCamera;
        } catch (Exception e) {
            Log.e(TAG, "switchCamera failed! " + e);
        } finally {
            cameraSessionConfig.useFrontCamera = useFrontCamera;
            getFlashController().reset();
            getZoomController().reset();
        }
    }

    @Override
    public void openSubCamera() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "53")) {
            return;
        }
        // Nothing to do when dual mode is already active; getSubCameraOpened also needs the mode
        // to be "multi_camera_mode".
        if (getSubCameraOpened()) {
            return;
        }
        // Night mode is turned off because dual mode does not support it.
        openSubCamera = true;
        enableLowLightBoost = false;
        // With no device, the new flag is picked up later: the open in progress reopens from
        // onSessionConfigured, and a fresh open reads it in chooseCamera.
        if (cameraDevice == null) {
            return;
        }
        reopenCamera();
    }

    @Override
    public void closeSubCamera() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "54")) {
            return;
        }
        // Proceeds if either the flag or the mode still says dual, so a half-applied state is also
        // undone.
        if (!openSubCamera && (cameraMode == null || !cameraMode.equals("multi_camera_mode"))) {
            return;
        }
        openSubCamera = false;
        if (cameraDevice == null) {
            return;
        }
        reopenCamera();
    }

    /**
     * Closes the device and managers, chooses mode and type again from the current fields, and
     * opens again. The session stays valid, and frame timing state is reset in openCamera.
     */
    public final void reopenCamera() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "51")) {
            return;
        }
        Log.i(TAG, "Re open camera");
        // Requests during a configuration bracket are recorded for commitConfiguration.
        if (inConfiguring) {
            shouldReopenCamera = true;
            return;
        }
        // Ignored while an open is running; onSessionConfigured only checks the dual-stream flag,
        // so other changes made during the open take effect on the next reopen.
        if (isOpengingCamera) {
            return;
        }
        stopInternal();
        chooseCamera(cameraSessionConfig.useFrontCamera);
        openCamera();
    }

    @Override
    public void commitConfiguration() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "23")) {
            return;
        }
        // The bracket closes before the deferred reopen so reopenCamera does not defer it again.
        inConfiguring = false;
        if (shouldReopenCamera) {
            reopenCamera();
        }
    }

    @Override
    public void updateRequestPictureConfig(int width, int height, boolean forceUpdate) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidThreeRefs(width, height, forceUpdate, this, CameraUnitSession.class, "50")) {
            return;
        }
        // Not offered in dual mode.
        if (openSubCamera) {
            return;
        }

        CameraUnitCameraManager manager = getManager();
        if (manager == null) {
            return;
        }

        Size pictureSize = new Size(width, height);
        // Identical request sizes return without recomputing or reopening.
        if (pictureSize.equals(resolutionRequest.requestPictureSize)) {
            Log.e(TAG,"the same picture config");
            return;
        }

        resolutionRequest.requestPictureSize = pictureSize;
        // The selector is built from the primary manager's size lists and the sensor orientation.
        boolean swapResolution = Utils.needSwapResolution(getCameraOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest,
                swapResolution, getPreviewSizes(), getPictureSizes());

        boolean restart = false;

        // Reopen only when both sizes exist and differ. Example: the current picture size is
        // 4000x3000 and the selector picks 3264x2448, so the session restarts. A null on either
        // side only updates the manager.
        if (pictureController.getPictureSize() != null && resolutionSelector.getPictureSize() != null
                && !pictureController.getPictureSize().equals(resolutionSelector.getPictureSize())) {
            restart = true;
        }
        // The manager's resolution is updated even when no restart follows.
        manager.initResolution(resolutionSelector);

        if (restart) {
            Log.i(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
            reopenCamera();
        }
    }

    @Override
    public void resetRequestPreviewSize(int width, int height, int maxSize) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidThreeRefs(width, height, maxSize, this, CameraUnitSession.class, "49")) {
            return;
        }

        // 双镜头模式下，不提供此功能
        if (openSubCamera) {
            return;
        }

        // The request is stored before the manager check, so a later capture session uses it even
        // when nothing can be applied now.
        resolutionRequest.requestPreviewSize = new Size(width, height);
        resolutionRequest.requestMaxPreviewSize = maxSize;

        boolean swapResolution = Utils.needSwapResolution(getCameraOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest,
                swapResolution, getPreviewSizes(), getPictureSizes());
        boolean restart = false;

        // Without a manager, preview sizes cannot be listed and the request only waits for the
        // next session.
        if (getManager() == null) {
            return;
        }

        // Reopen only when the selected preview size differs from the one in use.
        if (getManager().previewSize != null
                && resolutionSelector.getPreviewSize() != null
                && !getManager().previewSize.equals(resolutionSelector.getPreviewSize())) {
            restart = true;
        }
        getManager().initResolution(resolutionSelector);

        if (restart) {
            Log.i(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + width + ", height: " + height + ", maxSize: " + maxSize);
            reopenCamera();
        }
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        if (PatchProxy.applyVoidOneRefs(frameMonitor, this, CameraUnitSession.class, "58")) {
            return;
        }
        // A new weak reference replaces the old one; a null monitor disables frame reporting in
        // updateFrameAttributes.
        frameMonitorWeakReference = new WeakReference<>(frameMonitor);
    }

    @Override
    public boolean getLowLightBoostEnabled() {
        return enableLowLightBoost;
    }

    @Override
    public float getFocalLength() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "37");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // Fixed fallback values are returned when no manager exists.
        return getManager() == null ? 4.6F : getManager().getFocalLength();
    }

    @Override
    public float getHorizontalViewAngle() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "38");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return getManager() == null ? 65.0F : getManager().getHorizontalViewAngle();
    }

    @Override
    @NonNull
    public ZoomController getZoomController() {
        return zoomController;
    }

    @Override
    @NonNull
    public FlashController getFlashController() {
        return flashController;
    }

    @Override
    @NonNull
    public AFAEController getAFAEController() {
        return afaeController;
    }

    /**
     * Logical camera type used to route parameters. The dual type, or a missing type, resolves to
     * "front_main" or "rear_main" from useFrontCamera.
     */
    public String getCameraType() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "29");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (cameraType == null || cameraType.equals("rear_main_front_main")) {
            return cameraSessionConfig.useFrontCamera ? "front_main" : "rear_main";
        }
        return cameraType;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "47");
        if (result != PatchProxyResult.class) {
            return (CaptureDeviceType) result;
        }
        CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        // Derived from the opened camera, not from the requested captureDeviceType. SAT counts as
        // ultra-wide only below 1x zoom; for example zoom 0.6 reports ultra-wide and 1.0 reports
        // wide angle.
        if (cameraType.equals("rear_wide")) {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        } else if(cameraType.equals("rear_sat") && getZoomController().getZoom() < 1) {// sat camera 根据缩放决定
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        }
        return captureDeviceType;
    }

    @Override
    public Size getPreviewCropSize() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "35");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        if (getManager() == null) {
            return Size.SIZE_ZERO;
        }
        // Returns Size.SIZE_ZERO, never null, when no manager or crop size exists.
        return getManager().previewCropSize == null ? Size.SIZE_ZERO : getManager().previewCropSize;
    }

    @Override
    public Size getPictureCropSize() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "36");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        return pictureController.getPictureCropSize();
    }

    @Override
    public boolean getSubCameraOpened() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "24");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Needs both the flag and the configured mode, so it is false between openSubCamera() and
        // the reopen.
        return openSubCamera && cameraMode != null && cameraMode.equals("multi_camera_mode");
    }

    @Override
    public int getMaxPreviewFps() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "52");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (getManager() == null) {
            return 0;
        }

        return getManager().getMaxPreviewFps();
    }

    @Override
    public boolean updateFps(int minFps, int fps) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyTwoRefs(minFps, fps, this, CameraUnitSession.class, "40");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        // Stores the targets first; setAdaptedCameraFps clamps to these, so the call below applies
        // exactly (minFps, fps).
        cameraSessionConfig.targetMinFps = minFps;
        cameraSessionConfig.targetFps = fps;
        return setAdaptedCameraFps(minFps, fps);
    }

    @Override
    public boolean setAdaptedCameraFps(int minFps, int fps) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyTwoRefs(minFps, fps, this, CameraUnitSession.class, "41");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        // Clamps into the stored targets. Example: targets (15, 30) and a request of (10, 60) give
        // (15, 30).
        int expectedFps = cameraSessionConfig.targetFps;
        minFps = Math.max(minFps, cameraSessionConfig.targetMinFps);
        fps = Math.min(fps, expectedFps);

        // Preview is restarted after the range change.
        setRangeFps(minFps, fps);
        startPreview();

        return true;
    }

    /**
     * Applies an fps range to the running device. A pinned 60 fps session ignores the request, and
     * an inverted range is rejected. A zero or negative minimum uses the lowest-floor range for
     * maxFps. Otherwise it sets the exact request when a supported range covers it, or falls back
     * to setFps(maxFps). It returns false when there is no manager.
     */
    public final boolean setRangeFps(int minFps, int maxFps) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyTwoRefs(minFps, maxFps, this, CameraUnitSession.class, "42");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        if (getManager() == null) {
            return false;
        }
        // High frame rate sessions are always pinned to 60–60, whatever was requested.
        if (useHightFrameRate) {
            Log.i(TAG, "CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE: {60, 60}");
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(60, 60));
            return true;
        }

        if (minFps > maxFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
            return false;
        }

        // Example: (0, 30) goes to setFps(30).
        if (minFps <= 0 ) {
            return setFps(maxFps);
        }

        Range<Integer> fpsRange = null;
        // Takes the first range that covers both bounds and sets exactly (minFps, maxFps), not the
        // matched range. Example: supported [15,30] and a request of (20, 30) set 20–30.
        for(Range<Integer> range : getManager().supportedPreviewFpsRanges) {
            if (range.getUpper() >= maxFps && minFps >= range.getLower()) {
                fpsRange = new Range<>(minFps, maxFps);
                break;
            }
        }

        if (fpsRange != null) {
            Log.i(TAG, "setPreviewFpsRange : " + fpsRange.getLower() + " ~ " + fpsRange.getUpper());
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
            return true;
        }

        return setFps(maxFps);
    }

    /**
     * Chooses, among supported ranges containing fps, the one with the smallest lower bound, and
     * sets (that lower bound, fps). Example: ranges [15,30], [7,30], [30,30] and fps 30 give 7–30.
     * No match, for example fps 60, returns false and changes nothing.
     */
    public final boolean setFps(int fps) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyOneRefs(fps, this, CameraUnitSession.class, "43");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        if (getManager() == null) {
            return false;
        }
        Range<Integer> targetFpsRange = null;
        for(Range<Integer> range : getManager().supportedPreviewFpsRanges) {
            if (range.getUpper() >= fps && fps >= range.getLower()) {
                if (targetFpsRange == null || range.getLower() < targetFpsRange.getLower()) {
                    targetFpsRange = range;
                }
            }
        }
        if (targetFpsRange != null) {
            // 取下限最小的支持区间，上限设为目标帧率
            Range<Integer> range = new Range<>(targetFpsRange.getLower(), fps);
            Log.i(TAG, "setPreviewFpsRange : " + range.getLower() + " ~ " + range.getUpper());
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
            return true;
        }
        return false;
    }

    @Override
    public void setEnableLowLightBoost(boolean enable) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidOneRefs(enable, this, CameraUnitSession.class, "55")) {
            return;
        }
        Log.i(TAG, "setEnableLowLightBoost: " + enable);
        // Ignored when the main camera in video mode lacks the night parameter, or in dual mode.
        if (!supportLowLightBoost()) {
            return;
        }
        if (enableLowLightBoost == enable) {
            return;
        }

        // The reopen reruns chooseCameraMode and chooseCameraType, where night mode selects
        // "video_mode" and "rear_main".
        enableLowLightBoost = enable;
        reopenCamera();
    }

    @Override
    public Size[] getPreviewSizes() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "28");
        if (result != PatchProxyResult.class) {
            return (Size[]) result;
        }
        if (getManager() == null) {
            // Returns null, not an empty array, when no manager exists.
            return null;
        }

        return getManager().getPreviewSizes();
    }

    @Override
    public Size getCameraCaptureSize() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "34");
        if (result != PatchProxyResult.class) {
            return (Size) result;
        }
        if (getManager() == null) {
            return Size.SIZE_ZERO;
        }
        return getManager().previewSize == null ? Size.SIZE_ZERO : getManager().previewSize;
    }

    @Override
    public Size[] getPictureSizes() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "30");
        if (result != PatchProxyResult.class) {
            return (Size[]) result;
        }
        if (getManager() == null) {
            return null;
        }
        return getManager().getPictureSizes();
    }

    @Override
    public Size[] getRecordingSizes() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "31");
        if (result != PatchProxyResult.class) {
            return (Size[]) result;
        }
        if (getManager() == null) {
            return null;
        }
        return getManager().getRecordingSizes();
    }

    @Override
    public void enableVideoStabilizationIfSupport(boolean enable) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidOneRefs(enable, this, CameraUnitSession.class, "32")) {
            return;
        }
        Log.i(TAG, "enableVideoStabilizationIfSupport: " + enable);

        // 双镜头模式下，不提供此功能
        if (openSubCamera) {
            return;
        }
        // Repeating the current value does nothing.
        if (enable == cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        cameraSessionConfig.videoStabilizationEnabledIfSupport = enable;
        // Reopens only for modes that set stabilization; any such change also turns night mode
        // off. With mode Off, only the stored flag changes.
        if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto
                || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS
                || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
            enableLowLightBoost = false;
            reopenCamera();
        }
    }

    @Override
    public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType streamType,
                                      DaenerysCaptureStabilizationMode stabilizationMode, boolean isFront) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidThreeRefs(streamType, stabilizationMode, isFront, this, CameraUnitSession.class, "33")) {
            return;
        }
        Log.i(TAG, "setVideoStabilizationMode: " + stabilizationMode + ", isFront: " + isFront);
        Log.i(TAG, "cameraSessionConfig.videoStabilizationEnabledIfSupport: " + cameraSessionConfig.videoStabilizationEnabledIfSupport);

        // 双镜头模式下，不提供此功能
        if (openSubCamera) {
            return;
        }

        // Ignored when the call targets the other facing or repeats the current mode.
        if (isFront != cameraSessionConfig.useFrontCamera
                || stabilizationMode == cameraSessionConfig.stabilizationMode) {
            return;
        }
        // The mode is stored even when stabilization is disabled; it takes effect once
        // stabilization is enabled.
        cameraSessionConfig.stabilizationMode = stabilizationMode;
        if (!cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        // ProSuperEIS requests the ultra-wide lens and every other mode the wide lens, before the
        // reopen picks mode and type.
        if (stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        } else {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }

        enableLowLightBoost = false;
        reopenCamera();
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        if (PatchProxy.applyVoidOneRefs(captureDeviceType, this, CameraUnitSession.class, "46")) {
            return;
        }
        if (openSubCamera) { // 双镜头模式下，不提供此功能
            return;
        }
        Log.i(TAG, "current captureDeviceType: " + this.captureDeviceType + ", new captureDeviceType: " + captureDeviceType);
        // Compares with the type derived from the open camera and zoom, so a SAT camera at 0.6x
        // already counts as ultra-wide.
        if (getCaptureDeviceType() == captureDeviceType) {
            return;
        }
        this.captureDeviceType = captureDeviceType;
        // With stabilization on, switching lenses moves between SuperEIS and ProSuperEIS: wide
        // downgrades ProSuperEIS, and ultra-wide upgrades SuperEIS.
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
                    cameraSessionConfig.stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS;
                }
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                // 超广角时从SuperEIS升级到超广超防
                if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS) {
                    cameraSessionConfig.stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS;
                }
            }
        }

        // The SAT camera covers both lenses, so the change is a zoom without a reopen: 1 for wide,
        // the minimum zoom otherwise.
        if (cameraType.equals("rear_sat")) {
            getZoomController().setZoom(captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera ? 1 : getZoomController().getMinZoom());
            return;
        }
        enableLowLightBoost = false;
        reopenCamera();
    }

    @Override
    public int getCameraOrientation() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "27");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Sensor orientation of the primary stream, or 0 when there is no manager or no info.
        if (getManager() == null || getManager().cameraDeviceInfo == null) {
            return 0;
        }
        return (Integer) getManager().cameraDeviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    @Override
    public boolean supportLowLightBoost() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "56");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Checks the main camera of the current facing in video mode through the client,
        // independent of the open session. Support means the night parameter lists the value 1.
        if (openSubCamera) {// 双镜头模式下，不提供此功能
            return false;
        }

        if (cameraUnitClient == null) {
            return false;
        }
        CameraDeviceInfo cameraDeviceInfo = cameraUnitClient.getCameraDeviceInfo(
                cameraSessionConfig.useFrontCamera ? "front_main" : "rear_main",
                "video_mode");
        if (cameraDeviceInfo == null) {
            return false;
        }
        List<Integer> supportedAINightVideoModes = cameraDeviceInfo.getConfigureParameterRange(
                CameraParameter.AI_NIGHT_VIDEO_MODE);
        if (supportedAINightVideoModes == null || supportedAINightVideoModes.size() <= 0) {
            return false;
        }
        return supportedAINightVideoModes.contains(1);
    }

    public <T> void setParameter(@NonNull CameraParameter.PreviewKey<T> key, T value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, CameraUnitSession.class, "59")) {
            return;
        }
        // Routes to the logical type from getCameraType, so dual sessions address the primary
        // stream.
        setParameter(getCameraType(), key, value);
    }

    public <T> List<T> getPreviewParameterRange(CameraParameter.PreviewKey<T> key) {
        Object result = PatchProxy.applyOneRefs(key, this, CameraUnitSession.class, "64");
        if (result != PatchProxyResult.class) {
            return (List<T>) result;
        }
        if (getManager() == null) {
            return null;
        }
        return getManager().cameraDeviceInfo.getPreviewParameterRange(key);
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        Object result = PatchProxy.applyOneRefs(key, this, CameraUnitSession.class, "63");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        if (getManager() == null) {
            return null;
        }
        return (T) getManager().cameraDeviceInfo.get(key);
    }

    @Override
    public void markNextFramesToCapture(long delayTime, int maxBracketCount) {
        if (PatchProxy.isSupport(CameraUnitSession.class) && PatchProxy.applyVoidTwoRefs(delayTime, maxBracketCount, this, CameraUnitSession.class, "45")) {
            return;
        }
        Log.i(TAG, "markNextFramesToCapture");
        // A new request replaces any pending one and restarts the burst count.
        capturePreviewParams = new CapturePreviewParams();
        // Frames become eligible once the CPU clock reaches this time. Example: now 10000 ms with
        // delay 200 means frames from 10200 ms on.
        capturePreviewParams.waitTimeStamp = TimeUtils.getCpuTimeMs() + delayTime;
        this.maxBracketCount = maxBracketCount;
        this.currentBracketIndex = 0;
    }

    public <T> void setParameter(@NonNull String steamId, @NonNull CameraParameter.PreviewKey<T> key, T value) {
        if (PatchProxy.applyVoidThreeRefs(steamId, key, value, this, CameraUnitSession.class, "60")) {
            return;
        }
        cameraDevice.setParameter(steamId, key, value);
    }

    public <T> void setParameter(@NonNull CaptureRequest.Key<T> key, T value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, CameraUnitSession.class, "61")) {
            return;
        }
        setParameter(getCameraType(), key, value);
    }

    public <T> void setParameter(@NonNull String steamId, @NonNull CaptureRequest.Key<T> key, T value) {
        if (PatchProxy.applyVoidThreeRefs(steamId, key, value, this, CameraUnitSession.class, "62")) {
            return;
        }
        cameraDevice.setParameter(steamId, key, value);
    }

    /**
     * Starts an asynchronous open. Callback order: onCameraOpened, then startCaptureSession, then
     * onSessionConfigured. Must run on the camera thread.
     */
    public final void openCamera() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "6")) {
            return;
        }
        checkIsOnCameraThread();

        // Set before the open so reopen requests during it are ignored.
        isOpengingCamera = true;

        Log.i(TAG, "Opening camera");

        // Drives first-frame detection, the first-frame report and the preview start delay.
        prepareOpenCameraTime = SystemClock.uptimeMillis();
        createSessionCallback.onPrepareOpen(prepareOpenCameraTime);

        // open前重新生成session id
        cameraSessionId = CameraUtils.generateCameraSessionId();
        // Frame numbering restarts with each open.
        frameNumberKey = 0;
        // A fresh callback per open; events are delivered on cameraThreadHandler.
        cameraUnitClient.openCamera(cameraType, new CameraStateCallback(), cameraThreadHandler);
    }

    /**
     * Only dual mode drops frames. The secondary stream always passes, and the primary stream is
     * dropped until the secondary has delivered a frame. Example: rear primary means main frames
     * are dropped while subCameraFrameArrived is false.
     */
    public final boolean shouldDropFrame(boolean isMainCamera) {
        if (!openSubCamera) {
            return false;
        }
        if (cameraSessionConfig.useFrontCamera == isMainCamera) {
            return false;
        } else {
            return cameraSessionConfig.useFrontCamera
                    ? !mainCameraFrameArrived
                    : !subCameraFrameArrived;
        }
    }

    public final void checkIsOnCameraThread() {
        if (PatchProxy.applyVoid(null, this, CameraUnitSession.class, "7")) {
            return;
        }
        // Throws IllegalStateException off the camera thread, so lifecycle calls from other
        // threads fail fast.
        if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Retimes a frame and stamps its attributes. Sensor timestamps (ms on the boot clock) are
     * mapped onto the System.nanoTime base. Frames whose time does not increase return null, and
     * callers then drop them. Pending capture requests are applied only to front-source frames.
     */
    public final VideoFrame updateFrameAttributes(VideoFrame videoFrame, boolean isOriginFrame, boolean isFrontSource) {
        if (PatchProxy.isSupport(CameraUnitSession.class)) {
            Object result =  PatchProxy.applyThreeRefs(videoFrame, isOriginFrame, isFrontSource, this, CameraUnitSession.class, "10");
            if (result != PatchProxyResult.class) {
                return (VideoFrame)result;
            }
        }
        // Default time when sensor timestamps are off.
        long ptsNs = System.nanoTime();
        // True only for the frame that consumes the non-zero prepareOpenCameraTime, the first one
        // after an open.
        boolean firstFrame = prepareOpenCameraTime != 0;
        if (prepareOpenCameraTime != 0) {
            if (useCameraSensorTimeStamp){
                long nowElapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // Compares the boot clock in ms with the frame timestamp. A gap over 1000 ms
                // switches to nanoTime for good and reports the gap in ms.
                if (Math.abs(TimeUnit.NANOSECONDS.toMillis(
                        SystemClock.elapsedRealtimeNanos()) - videoFrame.timestamp) > MAX_SENSOR_TIME_STAMP_DIFF_MS) {
                    useCameraSensorTimeStamp = false;
                    dataListener.onReportCameraFunctionFailed(ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR,
                            (int)(TimeUnit.NANOSECONDS.toMillis(nowElapsedRealtimeNanos) - videoFrame.timestamp));
                    Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = "
                            + (TimeUnit.NANOSECONDS.toMillis(nowElapsedRealtimeNanos) - videoFrame.timestamp));
                } else {
                    // Offset measured once per open when the sensor time is plausible.
                    jvmTimeToBootTimeDiff = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                }
            }
            Log.i(TAG, "onReceivedFirstFrame");
            createSessionCallback.onReceivedFirstFrame(prepareOpenCameraTime, SystemClock.uptimeMillis());
            // Zeroing it makes later frames skip this block and report firstFrame false.
            prepareOpenCameraTime = 0;
        }
        if (useCameraSensorTimeStamp){
            // Example: timestamp 5000 ms with an offset of 2,000,000,000 ns gives 7,000,000,000
            // ns, stored back as 7000 ms.
            ptsNs = TimeUnit.MILLISECONDS.toNanos(videoFrame.timestamp) + jvmTimeToBootTimeDiff;
        }

        // Equal or earlier times drop the frame and report the gap. Original frames and dual mode
        // skip the check but still move lastPtsNs forward.
        if (lastPtsNs >= ptsNs && !isOriginFrame && !openSubCamera) { // 双摄时不检查
            Log.e(TAG, "error lastPtsNs(" + lastPtsNs +  ") >= ptsNs(" + ptsNs +  ")");
            dataListener.onReportCameraFunctionFailed(ErrorCode.CAMERA_2_PTS_ERROR, (int)(lastPtsNs - ptsNs));
            return null;
        } else {
            lastPtsNs = ptsNs;
        }

        // The monitor gets the final time in ms; it may already have been collected.
        FrameMonitor frameMonitor = frameMonitorWeakReference.get();
        if (frameMonitor != null) {
            frameMonitor.processReceiveFrame(
                    FrameProcessThread.kCameraFrameProcessThread, TimeUnit.NANOSECONDS.toMillis(ptsNs));
        }

        // The frame timestamp is replaced with the retimed ms value.
        videoFrame.timestamp = TimeUnit.NANOSECONDS.toMillis(ptsNs);
        videoFrame.attributes.setMatadata(metadataBuilder.build());

        // 拍照等待时间到达后开始标记
        if (capturePreviewParams != null &&
                TimeUtils.getCpuTimeMs() - capturePreviewParams.waitTimeStamp >= 0 && isFrontSource) {
            // Count 0 marks one frame and clears the request.
            if (maxBracketCount == 0) { // 拍照
                videoFrame.attributes.setIsCaptured(true);
                capturePreviewParams = null;
            } else if (currentBracketIndex < maxBracketCount) { // 限制连拍张数
                // Example: count 3 marks frames with index 0, 1 and 2; the fourth eligible frame
                // clears the request without a mark.
                BracketImageContext.Builder bracketImageContext = BracketImageContext.newBuilder();
                bracketImageContext.setBracketIndex(currentBracketIndex++);
                bracketImageContext.setBracketCount(maxBracketCount);
                videoFrame.attributes.setBracketImageContext(bracketImageContext.build());
                videoFrame.attributes.setIsCaptured(true);
            } else { // 超出连拍张数
                capturePreviewParams = null;
            }
        }

        // Counter increments for every frame stamped, including original frames.
        videoFrame.attributes.setFrameNumberKey(frameNumberKey++);
        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        // Carries the first-frame flag computed before prepareOpenCameraTime was cleared.
        videoFrame.attributes.setIsFirstFrame(firstFrame);
        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        videoFrame.attributes.setCameraSessionId(cameraSessionId);
        return videoFrame;
    }

    @Override
    public void updatePreviewResolution(Size newResolution) {
        if (PatchProxy.applyVoidOneRefs(newResolution, this, CameraUnitSession.class, "48")) {
            return;
        }
        Log.i(TAG, "update preview resolution: " + newResolution);
        // The request is stored first so a later session picks it up.
        resolutionRequest.requestChangePreviewSize = newResolution;
        // Before the first capture session there is no manager; the stored request is applied
        // when the next capture session starts.
        if (getManager() == null) {
            return;
        }
        // The manager recomputes from the shared request; no reopen happens here.
        getManager().initResolution();
    }


    /**
     * Pending capture request; only markNextFramesToCapture can create it, because the constructor
     * is private.
     */
    public class CapturePreviewParams {
        /**
         * CPU time in ms from which frames may be marked captured.
         */
        public  long waitTimeStamp = 0L;

        private CapturePreviewParams() {
        }
    }

    /**
     * 是否使用SAT相机
     */
    public final boolean useCameraSAT() {
        Object result = PatchProxy.apply(null, this, CameraUnitSession.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Super stabilization of either kind rules out SAT.
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS
                    || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS) {
                return false;
            }
        }

        // 夜景模式不使用SAT
        if (enableLowLightBoost) {
            // Night mode rules out SAT.
            return false;
        }
        // SAT must be enabled in the config.
        if (!cameraSessionConfig.enableSatCamera) {
            return false;
        }
        // Only video mode qualifies, so chooseCameraMode must have set cameraMode first.
        if (!cameraMode.equals("video_mode")) {
            return false;
        }
        // SAT is used only when the client lists "rear_sat" with the current mode.
        Map<String, List<String>> allSupportCameraMode = cameraUnitClient.getAllSupportCameraMode();
        return allSupportCameraMode != null &&
                allSupportCameraMode.get("rear_sat") != null &&
                allSupportCameraMode.get("rear_sat").contains(cameraMode);
    }

}
