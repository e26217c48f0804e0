/*
 * Runs one Camera2 capture pipeline on a camera thread. It picks a camera device by facing and
 * lens type, reads the device's characteristics, chooses preview and picture sizes, opens the
 * device, and builds a capture session. That session covers the SurfaceHelper surfaces plus
 * optional picture and depth surfaces, and drives a repeating preview request from the shared
 * previewBuilder. Each frame that SurfaceHelper delivers is re-timed, rotated, tagged with
 * metadata from the latest capture result and capture marks, then handed to the data listener.
 * Changes to fps, stabilization, stream type, resolution or picture format either edit
 * previewBuilder or restart the capture session; a restart is held back while beginConfiguration
 * is active or before the session is configured. Nearly every method first asks PatchProxy and
 * returns its value whenever that value is not PatchProxyResult.class.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.KSCameraSDKException$CreateCaptureRequestFailedException;
import com.kwai.camerasdk.KSCameraSDKException$IllegalStateException;
import com.kwai.camerasdk.KSCameraSDKException$SetCaptureRequestFailedException;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.debugtools.SubPipelineCameraViewModel;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.BracketImageContext;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.MetaData;
import com.kwai.camerasdk.models.MetaData$Builder;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.CameraSessionExtend;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.SurfaceHelper;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.VenderCamera2ExtendManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Callers are expected to stay on one thread. cameraThreadHandler is bound to the looper of the
 * thread that runs the constructor, and checkIsOnCameraThread throws IllegalStateException on any
 * other thread.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@CameraThread
public abstract class Camera2Session implements CameraSession, CameraSessionExtend {
    public static final String TAG = "Camera2Session";
    public static final int MAX_SENSOR_TIME_STAMP_DIFF_MS = 1000;
    public final Context context;
    public final CameraSession.CreateSessionCallback createSessionCallback;
    public final CameraSessionConfig cameraSessionConfig;
    public final CameraManager cameraManager;
    /**
     * Starts empty. Each new CameraStateCallback points it at createSessionCallback, and the
     * device disconnect and error handlers check it before reporting a failure.
     */
    public WeakReference<CreateSessionCallback> createSessionCallbackWeakReference = new WeakReference<>(null);
    public final CameraSession.CameraDataListener dataListener;
    /**
     * Every camera device, capture session, capture result and SurfaceHelper callback in this
     * class is delivered through this handler, so those callbacks all run on the constructing
     * thread.
     */
    public final Handler cameraThreadHandler;

    /**
     * This object is shared with the caller and changed in place by resetRequestPreviewSize,
     * updatePreviewResolution and updateRequestPictureConfig. needReopenCamera compares it by
     * reference.
     */
    public CameraResolutionRequest resolutionRequest;
    /**
     * Set only by initResolution(ResolutionSelector). startCaptureSession asks SurfaceHelper for
     * surfaces of this size, and the vendor stabilization queries are keyed by it.
     */
    public Size previewSize;
    public Size previewCropSize;
    /**
     * Set together with previewCropSize by initResolution. Both are passed to
     * Utils.updateFrameTransform for every outgoing frame.
     */
    public float previewScaleRatio = 1.0f;

    public CameraCharacteristics characteristics;
    public CameraDevice cameraDevice;
    public String cameraId;
    public SurfaceHelper surfaceHelper;

    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewBuilder;

    /**
     * Latest result from either onCaptureProgressed or onCaptureCompleted, so it can be a partial
     * result. getFocalLength reads it.
     */
    public CaptureResult captureResult;

    public Camera2PictureController pictureController;
    public Camera2DepthController depthController = null;
    /**
     * Starts true and is reset by updateConfigByCameraCharacteristics to whether the timestamp
     * source is REALTIME. It is cleared for good when the first frame's timestamp is more than
     * 1000 ms away from elapsed realtime.
     */
    public boolean useCameraSensorTimeStamp = true;

    /**
     * Written as-is to CONTROL_AWB_MODE on every startCaptureSession. Changing it takes effect
     * only at the next session start.
     */
    public int AWBMode = 1;

    /**
     * Filled on each completed capture by updatePreviewMetaData. updateFrameAttributes builds a
     * snapshot of it for every frame, so a frame carries the metadata of the most recent completed
     * result.
     */
    public MetaData$Builder metadataBuilder = MetaData.newBuilder();

    /**
     * maxBracketCount, currentBracketIndex and capturePreviewParams are armed together by
     * markNextFramesToCapture and consumed frame by frame in updateFrameCaptureImageInfo.
     * capturePreviewParams being null means no capture is pending.
     */
    public int maxBracketCount;
    public int currentBracketIndex;
    public CapturePreviewParams capturePreviewParams;
    /**
     * Rebuilt by initSupportedPreviewFpsRange each time the preview builder is created. It holds
     * the device's AE target ranges plus the builder's default range, so one range can appear
     * twice.
     */
    public ArrayList<Range<Integer>> supportedPreviewFpsRanges = new ArrayList<>();

    /**
     * A nonzero value means the next frame is the first since openCamera. updateFrameAttributes
     * uses it to calibrate timestamps and report first-frame latency, then zeroes it.
     */
    public long prepareOpenCameraTime = 0;
    public float lastFocalLength = 0;
    /**
     * Cached field of view in degrees. It is computed only while the value is zero or negative, so
     * it does not follow later focal-length changes.
     */
    public float horizontalViewAngle = 0;
    public DeviceOrientationMonitor mDeviceOrientationMonitor;
    /**
     * Offset from the elapsedRealtime clock to the System.nanoTime clock, measured at the first
     * frame. It is added to sensor timestamps so that pts values share the nanoTime base.
     */
    public long jvmTimeToBootTimeDiff = 0;
    /**
     * Pts of the last accepted frame in nanoseconds. A primary frame whose pts is not strictly
     * greater than this value is dropped.
     */
    public long lastPtsNs = 0;
    /**
     * Per-frame sequence number stamped on frame attributes. It is reset to 0 on each capture
     * session restart and each device type change.
     */
    public int frameNumberKey = 0;
    /**
     * Largest focal length of the back camera chosen as wide angle. The ultra-wide selection in
     * chooseCamera accepts only a device whose last focal length is below this value.
     */
    public float wideAngleCameraFocalLength = 0;

    public DaenerysCaptureStabilizationType captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;

    public WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);

    public CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    /**
     * Stamped on every frame. It gets a new value on each restartCaptureSession and
     * setCaptureDeviceType, so frames from different sessions can be told apart.
     */
    public int cameraSessionId = CameraUtils.generateCameraSessionId();

    /**
     * While inConfiguration is true, or while the camera is not opened, restartCaptureSession only
     * sets shouldRestartCaptureSession. commitConfiguration or onConfigured later performs the
     * deferred restart.
     */
    public boolean inConfiguration = false;
    public boolean shouldRestartCaptureSession = false;

    public final Camera2ZoomController zoomController;
    public final Camera2FlashController flashController;
    public final Camera2AFAEController afaeController;
    /**
     * True only between a successful onConfigured and the next stopCaptureSession. startPreview
     * does not send a request while it is false.
     */
    public boolean cameraOpened = false;

    public VenderCamera2ExtendManager venderCamera2ExtendManager;

    /**
     * Controllers are created before any camera is chosen, so they hold this session rather than
     * device data. When needReopenCamera is false, the old session's open device and SurfaceHelper
     * are reused and the session is started at once. Otherwise the old session is stopped and a
     * device is chosen and opened asynchronously. Each failure is reported through
     * createSessionCallback, and the constructor then returns with no camera opened.
     */
    public Camera2Session(Camera2Session oldCameraSession, Context context,
                          CreateSessionCallback createSessionCallback, CameraDataListener dataListener,
                          CameraResolutionRequest resolutionRequest, CameraSessionConfig cameraSessionConfig) {
        this.context = context;
        this.createSessionCallback = createSessionCallback;
        this.dataListener = dataListener;
        this.resolutionRequest = resolutionRequest;
        this.cameraSessionConfig = cameraSessionConfig;
        // The no-argument Handler binds to the calling thread's Looper. The constructor must
        // therefore run on a thread with a prepared Looper, and that thread becomes the camera
        // thread.
        this.cameraThreadHandler = new Handler();

        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        venderCamera2ExtendManager = new VenderCamera2ExtendManager(context);

        zoomController = new Camera2ZoomController(this);
        flashController = new Camera2FlashController(this);
        afaeController = new Camera2AFAEController(this);

        // pictureController stays null unless system take-picture is enabled. Every
        // picture-related method below checks for that.
        if (cameraSessionConfig.enableSystemTakePicture) {
            pictureController = new Camera2PictureController(this, zoomController,
                    this.useYuvOutputForCamera2TakePicture(),
                    cameraSessionConfig.takePictureWithoutExif);
        }

        if (cameraSessionConfig.enableDumpDepth) {
            depthController = new Camera2DepthController(this);
        }

        // Reopening happens for the first session, a facing change, or a different
        // resolutionRequest instance.
        if (needReopenCamera(oldCameraSession)) {
            if (oldCameraSession != null) {
                // The old session is stopped before this device is opened, which closes its
                // capture session, its device and its SurfaceHelper.
                oldCameraSession.stop();
            }

            try {
                chooseCamera(cameraSessionConfig.useFrontCamera);
                characteristics = cameraManager.getCameraCharacteristics(cameraId);
                if (null == characteristics) {
                    throw new IllegalArgumentException("characteristics == null");
                }
                // This must run before the first frame arrives, because it decides whether frame
                // pts comes from sensor timestamps or from arrival time.
                updateConfigByCameraCharacteristics(characteristics);
                printCharacteristics(characteristics);

            } catch (CameraAccessException e) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            } catch (IllegalArgumentException e) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }

            // initResolution throws when the device lists no YUV preview sizes. That is reported
            // with the same characteristics error code and the camera is left unopened.
            try {
                initResolution();
            } catch (KSCameraSDKException$IllegalStateException e) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }

            Log.d(TAG, "front: " + cameraSessionConfig.useFrontCamera + "max ae region nums: " + characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));
            // Opening is asynchronous. CameraStateCallback.onOpened stores the device and calls
            // startCaptureSession on the camera thread.
            openCamera();
        } else {
            // Reuse path: the device id, characteristics, open device and SurfaceHelper are taken
            // over from the old session, which is not stopped here.
            cameraId = oldCameraSession.cameraId;
            characteristics = oldCameraSession.characteristics;
            cameraDevice = oldCameraSession.cameraDevice;

            surfaceHelper = oldCameraSession.surfaceHelper;
            // Redirecting the helper's callback makes frames and read errors from the shared
            // SurfaceHelper reach this session's listener instead of the old one's.
            surfaceHelper.setCallback(surfaceHelperCallback);

            printCharacteristics(characteristics);
            updateConfigByCameraCharacteristics(characteristics);

            try {
                initResolution();
            } catch (KSCameraSDKException$IllegalStateException e) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }

            // The device is already open, so the capture session is built right away without
            // waiting for onOpened.
            startCaptureSession();
        }
    }

    /**
     * Any failure to list cameras becomes KSCameraSDKException$IllegalStateException.
     */
    public static int getNumberOfCameras(Context context) {
        // Static count of camera ids. Any failure from the camera service, including a null
        // CameraManager dereference, is rethrown as the SDK's IllegalStateException carrying the
        // original message.
        Object proxyResult = PatchProxy.applyOneRefs(context, null, Camera2Session.class, "47");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        final CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return cameraManager.getCameraIdList().length;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new KSCameraSDKException$IllegalStateException(e.getMessage());
        }
    }

    @Override
    public void beginConfiguration() {
        // Only sets the flag. Restarts requested until commitConfiguration are collapsed into one.
        inConfiguration = true;
    }

    public final void checkIsOnCameraThread() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "34")) {
            return;
        }
        // The camera thread is the looper thread of cameraThreadHandler, which is the thread that
        // constructed this session.
        if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Checks that every surface last obtained from SurfaceHelper is a target of the current
     * preview request, comparing by identity. It returns true whenever the check cannot be made:
     * no session, the reflection call fails, or no input surface list exists. It returns false
     * only when an input surface is missing from the targets.
     */
    @Override
    public boolean checkSecurity() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "63");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (captureSession == null) {
            return true;
        }
        Collection<Surface> list = null;
        try {
            // A request is built from the current previewBuilder only to read its target set. The
            // repeating request in use is not changed.
            CaptureRequest captureRequest = previewBuilder.build();
            // getTargets is hidden, so it is looked up by reflection
            Method method = CaptureRequest.class.getDeclaredMethod("getTargets");
            list = (Collection<Surface>) method.invoke(captureRequest);
        } catch (Throwable th) {
            Log.e(TAG, "checkSecurity failed: " + th);
        }
        if (list == null) {
            return true;
        }
        if (inputSurfaceList == null) {
            return true;
        }
        // Example: the input list holds surfaces A and B and the targets are A, B and a depth
        // surface, so the result is true. If the targets hold only A, B is not found and the
        // result is false.
        for (Surface surface : inputSurfaceList) {
            boolean found = false;
            for (Surface s : list) {
                if (s == surface) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the camera ids in the order the CameraManager lists them. For the front camera, the
     * first front-facing id wins. For the back camera, the choice depends on captureDeviceType,
     * and a back device whose characteristics or focal lengths are unavailable is taken at once.
     * cameraId is not cleared first, so when nothing matches, a value from an earlier call is
     * kept. The first listed id is used only while cameraId is still null.
     */
    public final void chooseCamera(boolean isFrontFacing) throws IllegalArgumentException {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidOneRefs(isFrontFacing, this, Camera2Session.class, "26")) {
            return;
        }
        String[] deviceNames = getDeviceNames();

        for (String deviceName : deviceNames) {
            if (isFrontFacing && isFrontFacing(deviceName)) {
                cameraId = deviceName;
                break;
            } else if (!isFrontFacing && isBackFacing(deviceName)) {
                // Characteristics are read again per device here, on top of the read inside
                // isBackFacing.
                CameraCharacteristics characteristics = getCameraCharacteristics(deviceName);
                if (characteristics == null) {
                    cameraId = deviceName;
                    break;
                }
                float[] availableFocalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (availableFocalLengths == null || availableFocalLengths.length < 1) {
                    cameraId = deviceName;
                    break;
                }

                // For the wide-angle type, the first back device with focal lengths is taken and
                // its last focal length is recorded for later ultra-wide selection.
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    cameraId = deviceName;
                    //取焦距最大的
                    wideAngleCameraFocalLength = availableFocalLengths[availableFocalLengths.length - 1];
                    break;
                } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                    //取比广角焦距小的
                    float focalLength = availableFocalLengths[availableFocalLengths.length - 1];
                    // Example: a wide angle recorded at 4.7 accepts a back device listing [2.2],
                    // but skips one listing [4.7] or [6.0]. Other device types never select a back
                    // device that has focal lengths in this loop.
                    if (focalLength < wideAngleCameraFocalLength) {
                        cameraId = deviceName;
                        break;
                    }
                }
            }
        }

        // Last resort: with any id listed, the first one is used. With none listed, for example
        // when getDeviceNames swallowed an access exception, IllegalArgumentException is thrown
        // and the callers report it as a characteristics failure.
        if (cameraId == null) {
            if (deviceNames.length > 0) {
                cameraId = deviceNames[0];
            } else {
                throw new IllegalArgumentException("Cannot find camera.");
            }
        }
    }

    @Override
    public void commitConfiguration() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "62")) {
            return;
        }

        // A commit without a matching begin is ignored.
        if (!inConfiguration) {
            return;
        }

        inConfiguration = false;

        // If the session is not opened yet, shouldRestartCaptureSession stays set, and
        // onConfigured performs the restart once the session comes up.
        if (!cameraOpened) {
            return;
        }

        if (shouldRestartCaptureSession) {
            shouldRestartCaptureSession = false;
            restartCaptureSession();
        }
    }

    /**
     * Access, argument and state failures from the device are all rethrown as
     * CreateCaptureRequestFailedException with the original message. The state callback runs on
     * the given handler.
     */
    public void createCaptureSession(@NonNull List<Surface> surfaceList, @NonNull CameraCaptureSession.StateCallback callback, Handler handler) throws KSCameraSDKException$CreateCaptureRequestFailedException {
        if (PatchProxy.applyVoidThreeRefs(surfaceList, callback, handler, this, Camera2Session.class, "15")) {
            return;
        }
        try {
            cameraDevice.createCaptureSession(surfaceList, callback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    /**
     * Writes OIS on into previewBuilder when the device lists it, so the builder must already
     * exist. It is called from startCaptureSession and the vendor feature step, both after
     * setupPreviewBuilder.
     */
    public final boolean enableSystemLensStabilizationIfSupport() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (isSupportLensStabilization()) {
            previewBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            return true;
        }
        return false;
    }

    /**
     * Writes video stabilization on into previewBuilder only when
     * isSupportSystemVideoStabilization passes. That check also depends on the stream type and the
     * preview aspect ratio.
     */
    public final boolean enableSystemVideoStabilizationIfSupport() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "44");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (isSupportSystemVideoStabilization()) {
            previewBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            return true;
        }
        Log.w(TAG, "SystemVideoStabilization is not supported for camera " + cameraId);
        return false;
    }

    /**
     * Asks the vendor manager which features it offers for the current camera id and preview size,
     * and enables at most one stabilization feature. Auto mode prefers EIS over OIS. Each vendor
     * choice also turns on system OIS in the builder when the lens supports it, and records the
     * vendor type in captureStabilizationType. startCaptureSession calls this before its system
     * stabilization checks, which run only while the type is still None.
     */
    public final void enableVenderFeaturesBeforeCreateCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "12")) {
            return;
        }
        ArrayList<Integer> venderFeatures =
                venderCamera2ExtendManager.getSupportFeaturesBeforeCreateCaptureSession(cameraId, previewSize);
        if (venderFeatures == null) {
            return;
        }

        ArrayList<Integer> enabledFeatures = new ArrayList<>();

        // vendor feature 2 is EIS, 1 is OIS
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            // Off mode, or any other mode, falls to default and enables nothing, leaving
            // captureStabilizationType as startCaptureSession reset it.
            switch (cameraSessionConfig.stabilizationMode) {
                case kStabilizationModeAuto:
                    if (venderFeatures.contains(2)) {
                        enableSystemLensStabilizationIfSupport();
                        enabledFeatures.add(2);
                        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    } else if (venderFeatures.contains(1)) {
                        enableSystemLensStabilizationIfSupport();
                        enabledFeatures.add(1);
                        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                case kStabilizationModeEIS:
                    if (venderFeatures.contains(2)) {
                        enableSystemLensStabilizationIfSupport();
                        enabledFeatures.add(2);
                        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    }
                    break;
                case kStabilizationModeOIS:
                    if (venderFeatures.contains(1)) {
                        enableSystemLensStabilizationIfSupport();
                        enabledFeatures.add(1);
                        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                default:
                    break;
            }
        }

        // The vendor manager is called only when a feature was picked. Nothing is sent to turn
        // features off.
        if (!enabledFeatures.isEmpty()) {
            venderCamera2ExtendManager.setFeatureEnabledBeforeCreateCaptureSession(enabledFeatures, true);
        }
    }

    @Override
    public void enableVideoStabilizationIfSupport(boolean enable) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidOneRefs(enable, this, Camera2Session.class, "38")) {
            return;
        }
        if (enable == cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        cameraSessionConfig.videoStabilizationEnabledIfSupport = enable;
        switch (cameraSessionConfig.stabilizationMode) {
            case kStabilizationModeAuto:
                if (!isSupportSystemVideoStabilization() &&
                        !isSupportVenderEIS() &&
                        !isSupportVenderOIS()) {
                    return;
                }
                break;
            case kStabilizationModeEIS:
                if (!isSupportSystemVideoStabilization() &&
                        !isSupportVenderEIS()) {
                    return;
                }
                break;
            case kStabilizationModeOIS:
                if (!isSupportLensStabilization() &&
                        !isSupportVenderOIS()) {
                    return;
                }
                break;
            default:
                return;
        }

        // The effective picture format from useYuvOutputForCamera2TakePicture depends on the
        // stabilization flag. Sizes are therefore chosen again before the restart, and that call
        // can throw when no preview sizes exist.
        if (cameraSessionConfig.useYuvOutputForCamera2TakePicture) {
            initResolution();
        }
        restartCaptureSession();
    }


    @Override
    public Size getCameraCaptureSize() {
        return previewSize;
    }

    /**
     * Any exception from the camera service, including an unknown id, gives null. Callers treat
     * null as information that is not available.
     */
    public final CameraCharacteristics getCameraCharacteristics(String deviceName) {
        Object proxyResult = PatchProxy.applyOneRefs(deviceName, this, Camera2Session.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (CameraCharacteristics) proxyResult;
        }
        try {
            return cameraManager.getCameraCharacteristics(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String getCameraId() {
        return cameraId;
    }

    /**
     * Falls back to 0 when characteristics or the sensor orientation are missing. initResolution
     * uses this value to decide whether width and height are swapped.
     */
    @Override
    public int getCameraOrientation() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "36");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return characteristics != null && characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) != null ?
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) : 0;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    /**
     * An access failure is logged and turned into an empty array, which makes chooseCamera throw
     * "Cannot find camera."
     */
    public final String[] getDeviceNames() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (String[]) proxyResult;
        }
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.d(TAG, "camera access exception: " + e);
            return new String[]{};
        }
    }

    @Override
    public float getFocalLength() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "48");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).floatValue();
        }
        if (captureResult != null) {
            Float focalLength = captureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
            float value = focalLength == null ? 0.0f : focalLength;
            if (value > 0) {
                lastFocalLength = value;
            }
            return lastFocalLength;
        }
        Log.e(TAG, "getFocalLength: captureResult is null");
        return lastFocalLength;
    }

    /**
     * Rotation applied to each frame. For the back camera, the device orientation is mirrored as
     * 360 minus its value before being added to the sensor orientation. Example: back camera with
     * sensor 90 and device 90 gives (90 + 270) % 360 = 0; device 0 gives (90 + 360) % 360 = 90. A
     * front camera with sensor 270 and device 90 gives 0. Without characteristics, the sensor
     * orientation is assumed to be 270 for front and 90 for back.
     */
    public int getFrameOrientation() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int deviceOrientation = Utils.getDeviceOrientation(context);
        if (!cameraSessionConfig.useFrontCamera) {
            deviceOrientation = 360 - deviceOrientation;
        }

        int cameraOrientation;
        if (characteristics == null) {
            cameraOrientation = cameraSessionConfig.useFrontCamera ? 270 : 90;
        } else {
            cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        }
        // Both cached values start at -1, so the first call always notifies the monitor. Later
        // calls notify only when either input changes.
        if (preDeviceOrientation != deviceOrientation || preCameraOrientation != cameraOrientation) {
            preDeviceOrientation = deviceOrientation;
            preCameraOrientation = cameraOrientation;
            if (mDeviceOrientationMonitor != null) {
                mDeviceOrientationMonitor.DeviceOrientationChanged(deviceOrientation, cameraOrientation);
            }
        }
        return (cameraOrientation + deviceOrientation) % 360;
    }

    @Override
    public float getHorizontalViewAngle() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "49");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).floatValue();
        }
        if (horizontalViewAngle <= 0) {
            if (characteristics != null) {
                SizeF sensorSizeInMm = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float focalLength = getFocalLength();
                if (sensorSizeInMm != null && focalLength > 0) {
                    double horizontalAngle = Math.atan(sensorSizeInMm.getWidth() / (focalLength * 2)) * 2;
                    this.horizontalViewAngle = (float) Math.toDegrees((float) horizontalAngle);
                }
            } else {
                Log.e(TAG, "getHorizontalViewAngle: characteristics is null ");
                horizontalViewAngle = 0.0f;
            }
        }

        // Any value above 100 degrees is replaced by 65, and the cache then keeps 65. Example: a
        // computed 120 is logged and 65 is returned from then on.
        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65.0f;
        }

        return horizontalViewAngle;
    }

    /**
     * Builds a diagnostic string mapping each camera id to its listed focal lengths. Ids whose
     * characteristics cannot be read are left out, and HashMap order does not follow id order.
     */
    public String getLensFocalLengths() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Map<String, String> cameraInfos = new HashMap<>();
        String[] cameraDeviceNames = getDeviceNames();
        for (String deviceName : cameraDeviceNames) {
            CameraCharacteristics characteristics = getCameraCharacteristics(deviceName);
            if (characteristics != null) {
                cameraInfos.put(deviceName, Arrays.toString(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
            }
        }
        return cameraInfos.toString();
    }

    /**
     * Uses the raw device orientation from Utils, not the front/back-adjusted value of
     * getFrameOrientation, together with the zoom crop rect and the current preview and crop
     * sizes.
     */
    public Matrix getMatrixViewToArea(Size targetSize, DisplayLayout displayLayout) {
        Object proxyResult = PatchProxy.applyTwoRefs(targetSize, displayLayout, this, Camera2Session.class, "35");
        if (proxyResult != PatchProxyResult.class) {
            return (Matrix) proxyResult;
        }
        int frameOriention = Utils.getDeviceOrientation(context);
        int cameraOrientation = getCameraOrientation();
        Rect cropRect = this.getZoomController().getCropRect();
        return Camera2Utils.getMatrixForCameraArea(characteristics, cameraSessionConfig.useFrontCamera,
                frameOriention, cameraOrientation, targetSize, previewSize, previewCropSize, displayLayout, cropRect);
    }

    /**
     * Largest upper bound over the supported fps ranges, including the builder's default range.
     * Example: ranges [15,30] and [30,60] give 60. It is 0 before the list has been filled.
     */
    @Override
    public int getMaxPreviewFps() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (this.supportedPreviewFpsRanges == null) {
            return 0;
        }
        int maxFps = 0;
        for (Range<Integer> range : supportedPreviewFpsRanges) {
            if (range.getUpper() > maxFps) {
                maxFps = range.getUpper();
            }
        }
        return maxFps;
    }

    /**
     * Gives a 0x0 size when system take-picture is disabled.
     */
    @Override
    public Size getPictureCropSize() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "37");
        if (proxyResult != PatchProxyResult.class) {
            return (Size) proxyResult;
        }
        if (pictureController != null) {
            return pictureController.getPictureCropSize();
        }
        return new Size(0, 0);
    }

    /**
     * Sizes come from the format that picture capture will use, YUV_420_888 or JPEG, as decided by
     * useYuvOutputForCamera2TakePicture. An empty array is returned without characteristics or a
     * stream map.
     */
    @Override
    public Size[] getPictureSizes() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (Size[]) proxyResult;
        }
        if (characteristics != null) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return new Size[]{};
            }
            int pictureFormat = useYuvOutputForCamera2TakePicture() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
            return Size.arrayFromAndroidSize(map.getOutputSizes(pictureFormat));
        }

        Log.e(TAG, "getPictureSizes in wrong state");
        return new Size[]{};
    }


    @Override
    public Size getPreviewCropSize() {
        return previewCropSize;
    }

    /**
     * Preview sizes are the YUV_420_888 output sizes. An empty array here makes initResolution
     * throw.
     */
    @Override
    public Size[] getPreviewSizes() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (Size[]) proxyResult;
        }
        if (characteristics != null) {
            StreamConfigurationMap map = null;
            try {
                map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException e) {
                Log.e(TAG, "getPreviewSizes failed", e);
            }
            if (map == null) {
                return new Size[]{};
            }
            return Size.arrayFromAndroidSize(map.getOutputSizes(ImageFormat.YUV_420_888));
        }

        Log.e(TAG, "getPreviewSizes in wrong state");
        return new Size[]{};
    }

    /**
     * Returns the same YUV_420_888 list as getPreviewSizes.
     */
    @Override
    public Size[] getRecordingSizes() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Size[]) proxyResult;
        }
        if (characteristics != null) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            return Size.arrayFromAndroidSize(map.getOutputSizes(ImageFormat.YUV_420_888));
        }

        Log.e(TAG, "getRecordingSizes in wrong state");
        return new Size[]{};
    }

    /**
     * Creates the SurfaceHelper on first use, with the configured output type, the EGL context and
     * the camera handler, and attaches this session's callback. After stop() has disposed it, the
     * next call creates a fresh helper.
     */
    public SurfaceHelper getSurfaceHelper() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (SurfaceHelper) proxyResult;
        }
        if (surfaceHelper == null) {
            Log.i(TAG, "Create surface helper with camera output type: " + cameraSessionConfig.cameraOutputDataType);
            surfaceHelper = new SurfaceHelper(cameraSessionConfig.eglContext, cameraSessionConfig.cameraOutputDataType, cameraThreadHandler,
                    cameraSessionConfig.enableFreeObjectPool, cameraSessionConfig.enableUseNativeBuffer);
            surfaceHelper.setCallback(surfaceHelperCallback);
        }
        return surfaceHelper;
    }

    @Override
    public DaenerysCaptureStabilizationType getVideoStabilizationType() {
        return captureStabilizationType;
    }

    /**
     * Must run only after previewBuilder is assigned, because the fps list also takes the
     * builder's default target range.
     */
    public final void initAfterSetupPreviewBuilder() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "52")) {
            return;
        }
        initSupportedPreviewFpsRange();
    }

    /**
     * Whether sizes are swapped follows the sensor orientation. Only an empty preview size list is
     * fatal; an empty picture size list is passed on to the selector as it is.
     */
    public final void initResolution() throws KSCameraSDKException$IllegalStateException {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "5")) {
            return;
        }
        boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
        Size[] supportPreviewSizes = getPreviewSizes();
        Size[] supportPictureSizes = getPictureSizes();
        if (supportPreviewSizes == null || supportPreviewSizes.length <= 0) {
            Log.e(TAG, "error initResolution supportPreviewSizes empty");
            throw new KSCameraSDKException$IllegalStateException("error initResolution supportPreviewSizes empty");
        }

        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest, needSwapResolution,
                supportPreviewSizes, supportPictureSizes);
        initResolution(resolutionSelector);
    }

    /**
     * The list is cleared first. Without characteristics or a builder it stays empty, and
     * setRangeFps and setFps then find no range and leave the builder unchanged.
     */
    public final void initSupportedPreviewFpsRange() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "53")) {
            return;
        }
        supportedPreviewFpsRanges.clear();

        if (characteristics == null || previewBuilder == null) {
            return;
        }

        Range<Integer> fpsRanges[] = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsRanges != null) {
            for (Range<Integer> range : fpsRanges) {
                supportedPreviewFpsRanges.add(range);
            }
        }

        Range<Integer> range = previewBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
        if (range != null) {
            supportedPreviewFpsRanges.add(range);
        }
    }

    /**
     * False when characteristics or the facing are unavailable, so such ids are never chosen as
     * back cameras inside the loop.
     */
    public final boolean isBackFacing(String deviceName) {
        Object proxyResult = PatchProxy.applyOneRefs(deviceName, this, Camera2Session.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        CameraCharacteristics characteristics = getCameraCharacteristics(deviceName);
        return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING) != null
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_BACK;
    }

    @Override
    public boolean isFrontCamera() {
        return cameraSessionConfig.useFrontCamera;
    }

    /**
     * False when characteristics or the facing are unavailable, so such ids are never chosen as
     * front cameras inside the loop.
     */
    public final boolean isFrontFacing(String deviceName) {
        Object proxyResult = PatchProxy.applyOneRefs(deviceName, this, Camera2Session.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        CameraCharacteristics characteristics = getCameraCharacteristics(deviceName);
        return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING) != null
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT;
    }

    /**
     * True only when the device's optical stabilization modes include ON. Example: a list of [OFF]
     * gives false.
     */
    public final boolean isSupportLensStabilization() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "46");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (characteristics != null && characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) != null) {
            int[] stabilizationModes = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            for (int mode : stabilizationModes) {
                if (mode == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * System video stabilization is offered only for the record stream type, with a known preview
     * size, an aspect ratio within 0.02 of 16:9 or 2:1, and ON among the device modes. The ratio
     * is the longer side over the shorter, so orientation does not matter. Example: 1920x1080
     * gives 1.778 and passes, 2160x1080 gives 2.0 and passes, 1440x1080 gives 1.333 and fails.
     */
    public final boolean isSupportSystemVideoStabilization() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "45");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (cameraSessionConfig.cameraStreamType != CameraStreamType.kCameraRecordStream) {
            return false;
        }
        if (previewSize == null) {
            return false;
        }

        float ratio = previewSize.getWidth() > previewSize.getHeight() ?
                (float) previewSize.getWidth() / previewSize.getHeight()
                : (float) previewSize.getHeight() / previewSize.getWidth();
        if (!(Math.abs(ratio - (16 / (double) 9)) < 0.02) &&
                !(Math.abs(ratio - 2.0) < 0.02)) {
            return false;
        }

        if (characteristics != null && characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES) != null) {
            int[] stabilizationModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
            for (int mode : stabilizationModes) {
                if (mode == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The vendor query depends on cameraId and previewSize, so the answer can change after a
     * resolution change.
     */
    public final boolean isSupportVenderEIS() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        ArrayList<Integer> venderFeatures =
                venderCamera2ExtendManager.getSupportFeaturesBeforeCreateCaptureSession(cameraId, previewSize);
        if (venderFeatures == null) {
            return false;
        }
        return venderFeatures.contains(2);
    }

    public final boolean isSupportVenderOIS() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        ArrayList<Integer> venderFeatures =
                venderCamera2ExtendManager.getSupportFeaturesBeforeCreateCaptureSession(cameraId, previewSize);
        if (venderFeatures == null) {
            return false;
        }
        return venderFeatures.contains(1);
    }

    @Override
    public void markNextFramesToCapture(long waitTimeMs, int bracketCount) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidTwoRefs(waitTimeMs, bracketCount, this, Camera2Session.class, "51")) {
            return;
        }
        Log.i(TAG, "mark next frame to capture with bracket count " + bracketCount);
        capturePreviewParams = new CapturePreviewParams();
        capturePreviewParams.waitTimeStamp = TimeUtils.getCpuTimeMs() + waitTimeMs;
        this.maxBracketCount = bracketCount;
        this.currentBracketIndex = 0;
    }

    /**
     * resolutionRequest is compared by reference, so an equal but separate request object still
     * reopens the camera.
     */
    public boolean needReopenCamera(Camera2Session oldCameraSession) {
        return oldCameraSession == null ||
                oldCameraSession.cameraSessionConfig.useFrontCamera != cameraSessionConfig.useFrontCamera ||
                oldCameraSession.resolutionRequest != resolutionRequest;
    }

    /**
     * Records the open time that updateFrameAttributes later uses for first-frame latency. Open
     * failures are reported synchronously; success arrives as onOpened on the camera thread.
     */
    public final void openCamera() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "4")) {
            return;
        }
        this.checkIsOnCameraThread();
        Log.d(TAG, "Opening camera");
        prepareOpenCameraTime = SystemClock.uptimeMillis();
        createSessionCallback.onPrepareOpen(prepareOpenCameraTime);
        try {
            cameraManager.openCamera(cameraId, new CameraStateCallback(), cameraThreadHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_OPEN_FAILED, e);
        } catch (SecurityException e) {
            e.printStackTrace();
            createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_OPEN_FAILED, e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_OPEN_FAILED, e);
        }
    }

    /**
     * Logging only; nothing is stored.
     */
    public final void printCharacteristics(CameraCharacteristics characteristics) {
        if (PatchProxy.applyVoidOneRefs(characteristics, this, Camera2Session.class, "32")) {
            return;
        }
        Log.d(TAG, "INFO_SUPPORTED_HARDWARE_LEVEL : " + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        Log.d(TAG, "SENSOR_INFO_EXPOSURE_TIME_RANGE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE));
        Log.d(TAG, "SENSOR_INFO_SENSITIVITY_RANGE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE));
        Log.d(TAG, "SENSOR_MAX_ANALOG_SENSITIVITY : " + characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_STEP : " + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_RANGE : " + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE));
        Log.d(TAG, "SENSOR_INFO_TIMESTAMP_SOURCE : " + characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE));
    }

    @Override
    public void resetRequestPreviewSize(int requestPreviewWidth, int requestPreviewHeight, int requestMaxPreviewSize) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidThreeRefs(requestPreviewWidth, requestPreviewHeight, requestMaxPreviewSize, this, Camera2Session.class, "55")) {
            return;
        }
        resolutionRequest.requestPreviewSize = new Size(requestPreviewWidth, requestPreviewHeight);
        resolutionRequest.requestMaxPreviewSize = requestMaxPreviewSize;
        boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest,
                needSwapResolution, getPreviewSizes(), getPictureSizes());
        boolean needRestart = false;
        if (previewSize != null && resolutionSelector.getPreviewSize() != null &&
                !previewSize.equals(resolutionSelector.getPreviewSize())) {
            needRestart = true;
        }

        initResolution(resolutionSelector);
        if (needRestart) {
            restartCaptureSession();
        }
    }

    /**
     * Deferred while configuring or before the camera is opened, by setting only the flag.
     * Otherwise the session is torn down and rebuilt with a new session id. Because
     * startCaptureSession completes asynchronously in onConfigured, the listener is told about the
     * restart before the new session is configured.
     */
    public final void restartCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "10")) {
            return;
        }
        if (inConfiguration || !cameraOpened) {
            shouldRestartCaptureSession = true;
            return;
        }
        stopCaptureSession();
        cameraSessionId = CameraUtils.generateCameraSessionId();
        startCaptureSession();
        // Frame numbering restarts at 0 for the new session id.
        frameNumberKey = 0;

        if (createSessionCallback != null) {
            createSessionCallback.onRestartPreview();
        }
    }

    @Override
    @CameraThread
    public boolean setAdaptedCameraFps(int minFps, int maxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(minFps, maxFps, this, Camera2Session.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }
        maxFps = Math.min(maxFps, cameraSessionConfig.targetFps);
        minFps = Math.max(minFps, cameraSessionConfig.targetMinFps);
        setRangeFps(minFps, maxFps);
        return startPreview();
    }

    @Override
    public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType streamType,
                                                             DaenerysCaptureStabilizationMode stabilizationMode,
                                                             boolean useFrontCamera) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidThreeRefs(streamType, stabilizationMode, useFrontCamera, this, Camera2Session.class, "39")) {
            return;
        }
        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode cameraStreamType = " + streamType
                + " stabilizationMode = " + stabilizationMode
                + " isFront = " + useFrontCamera);

        // A request for the other facing is ignored, because this session serves one facing.
        if (useFrontCamera != isFrontCamera()) {
            return;
        }
        if (streamType == cameraSessionConfig.cameraStreamType &&
                stabilizationMode == cameraSessionConfig.stabilizationMode) {
            return;
        }

        boolean needReConfigure = false;
        boolean needRestartPreview = false;

        // A stream type change always restarts, since it affects whether system video
        // stabilization is available.
        if (streamType != cameraSessionConfig.cameraStreamType) {
            needRestartPreview = true;
            cameraSessionConfig.cameraStreamType = streamType;
        }

        if (stabilizationMode != cameraSessionConfig.stabilizationMode) {
            // A new mode is stored whenever it is one of the four listed modes, even when
            // unsupported. Only a supported mode, or turning Off while some stabilization type is
            // active, asks for reconfiguration. Any other value returns without storing.
            switch (stabilizationMode) {
                case kStabilizationModeAuto:
                    if (!isSupportSystemVideoStabilization() &&
                            !isSupportVenderEIS() &&
                            !isSupportVenderOIS()) {
                        break;
                    }
                    needReConfigure = true;
                    break;
                case kStabilizationModeEIS:
                    if (!isSupportSystemVideoStabilization() &&
                            !isSupportVenderEIS()) {
                        break;
                    }
                    needReConfigure = true;
                    break;
                case kStabilizationModeOIS:
                    if (!isSupportLensStabilization() &&
                            !isSupportVenderOIS()) {
                        break;
                    }
                    needReConfigure = true;
                    break;
                case kStabilizationModeOff:
                    if (captureStabilizationType != DaenerysCaptureStabilizationType.kStabilizationTypeNone) {
                        needReConfigure = true;
                    }
                    break;
                default:
                    return;
            }

            cameraSessionConfig.stabilizationMode = stabilizationMode;
        }

        // Without a stream type change, a mode change restarts only if stabilization is enabled at
        // all.
        if (!needRestartPreview) {
            if (!needReConfigure) {
                return;
            }

            if (!cameraSessionConfig.videoStabilizationEnabledIfSupport) {
                return;
            }
        }

        // The effective picture format depends on the stabilization mode, so sizes are chosen
        // again first.
        if (cameraSessionConfig.useYuvOutputForCamera2TakePicture) {
            initResolution();
        }

        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode restartCaptureSession");
        restartCaptureSession();
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType type) {
        if (PatchProxy.applyVoidOneRefs(type, this, Camera2Session.class, "20")) {
            return;
        }
        if (captureDeviceType == type) {
            return;
        }
        captureDeviceType = type;

        stop();

        try {
            chooseCamera(cameraSessionConfig.useFrontCamera);
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            updateConfigByCameraCharacteristics(characteristics);
            printCharacteristics(characteristics);
        } catch (CameraAccessException e) {
            createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
            return;
        } catch (IllegalArgumentException e) {
            createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
            return;
        }

        initResolution();

        Log.d(TAG, "front: " + cameraSessionConfig.useFrontCamera + "max ae region nums: " + characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));

        cameraSessionId = CameraUtils.generateCameraSessionId();
        frameNumberKey = 0;
        openCamera();
    }

    /**
     * Sends previewBuilder to the session, as a repeating request or a single capture. Builder
     * changes reach the camera only through this call. A missing session or device is logged and
     * returns without throwing. Every camera failure is rethrown as
     * SetCaptureRequestFailedException.
     */
    public void setCaptureRequest(boolean repeating) throws KSCameraSDKException$SetCaptureRequestFailedException {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidOneRefs(repeating, this, Camera2Session.class, "24")) {
            return;
        }

        // The metadata built from earlier results is cleared, so frames arriving before the next
        // completed result carry empty metadata.
        metadataBuilder.clear();

        CameraCaptureSession.CaptureCallback sessionCaptureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            @CameraThread
            public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                if (PatchProxy.applyVoidThreeRefs(session, request, result, this, getClass(), "2")) {
                    return;
                }
                boolean isRecycled = false;
                // The previous full result is recycled through Camera2Utils before being replaced,
                // unless the CompatibleHelper vendor check matches. Results stored by
                // onCaptureProgressed are not TotalCaptureResult instances and are never recycled.
                if (captureResult != null && captureResult instanceof TotalCaptureResult
                        && !CompatibleHelper.isHuawei()) {
                    isRecycled = Camera2Utils.recycle((TotalCaptureResult) captureResult);
                    captureResult = null;
                }

                captureResult = result;
                updatePreviewMetaData(result);

                if (!isRecycled && !CompatibleHelper.isHuawei()) {
                    // The counter cycles 0 to 9. Every tenth completed result that was not
                    // preceded by a recycle calls getKeys, and any exception from it is logged.
                    captureCompletedCount = (captureCompletedCount + 1) % 10;
                    if (captureCompletedCount == 0) {
                        try {
                            result.getKeys();
                        } catch (Exception e) {
                            Log.e(TAG, "CaptureResult getKeys failed: " + e);
                        }
                    }
                }
            }

            @Override
            @CameraThread
            public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult result) {
                if (PatchProxy.applyVoidThreeRefs(session, request, result, this, getClass(), "1")) {
                    return;
                }
                // Partial results also replace captureResult, so getFocalLength may see a result
                // without the focal-length key and then keeps its last value.
                captureResult = result;
            }
        };

        if (captureSession == null) {
            Log.e(TAG, "setCaptureRequest captureSession == null");
            return;
        }
        if (cameraDevice == null) {
            Log.e(TAG, "setCaptureRequest cameraDevice == null");
            return;
        }

        try {
            if (repeating) {
                // Both calls build a new request from the current builder, and results go to the
                // callback above on the camera thread.
                captureSession.setRepeatingRequest(previewBuilder.build(), sessionCaptureCallback, cameraThreadHandler);
            } else {
                captureSession.capture(previewBuilder.build(), sessionCaptureCallback, cameraThreadHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$SetCaptureRequestFailedException(e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$SetCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$SetCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$SetCaptureRequestFailedException(e.getMessage());
        }
    }

    @Override
    public void setDeviceOrientationMonitor(DeviceOrientationMonitor deviceOrientationMonitor) {
        this.mDeviceOrientationMonitor = deviceOrientationMonitor;
    }

    /**
     * Chooses, among ranges containing maxFps, the one with the lowest lower bound, and sets [that
     * lower bound, maxFps]. Example: ranges [15,30], [30,30] and [7,30] with maxFps 30 give
     * [7,30]; maxFps 24 gives [7,24]. It returns false and leaves the builder unchanged when no
     * range contains maxFps.
     */
    public final boolean setFps(int maxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(maxFps, this, Camera2Session.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }
        Range<Integer> bestRange = null;
        for (Range<Integer> range : supportedPreviewFpsRanges) {
            if (range.getUpper().intValue() >= maxFps && maxFps >= range.getLower().intValue()) {
                if (bestRange == null || range.getLower().intValue() < bestRange.getLower().intValue()) {
                    bestRange = range;
                }
            }
        }

        if (bestRange != null) {
            Range<Integer> newRange = new Range<>(bestRange.getLower(), maxFps);
            Log.d(TAG, "setPreviewFpsRange : " + newRange.getLower() + " ~ " + newRange.getUpper());
            previewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, newRange);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        if (PatchProxy.applyVoidOneRefs(frameMonitor, this, Camera2Session.class, "60")) {
            return;
        }
        this.frameMonitorWeakReference = new WeakReference<>(frameMonitor);
    }

    @Override
    public void setMirrorFrontCamera(boolean mirrorFrontCamera) {
        this.cameraSessionConfig.mirrorFrontCamera = mirrorFrontCamera;
    }

    /**
     * An inverted pair fails, and a minimum of 0 or less falls back to setFps with the maximum.
     * Otherwise the first listed range covering both bounds is used, or the exact requested pair
     * when custom ranges are allowed. Example: ranges [15,30] and [30,60] with a request of 20..30
     * give [15,30], or [20,30] with custom ranges. A request of 20..60 matches no range and falls
     * back to setFps(60), giving [30,60].
     */
    public final boolean setRangeFps(int minFps, int maxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(minFps, maxFps, this, Camera2Session.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }
        if (minFps <= maxFps) {
            if (minFps <= 0) {
                return setFps(maxFps);
            }

            Range<Integer> bestRange = null;
            for (Range<Integer> range : supportedPreviewFpsRanges) {
                if (range.getUpper().intValue() >= maxFps && minFps >= range.getLower().intValue()) {
                    if (cameraSessionConfig.adaptedCameraFpsSupportCustomRange) {
                        bestRange = new Range<>(minFps, maxFps);
                    } else {
                        bestRange = range;
                    }
                    break;
                }
            }

            if (bestRange != null) {
                Log.d(TAG, "setPreviewFpsRange : " + bestRange.getLower() + " ~ " + bestRange.getUpper());
                previewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, bestRange);
            } else {
                return setFps(maxFps);
            }
            return true;

        }
        Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
        return false;
    }

    /**
     * Maps the configured edge mode to its Camera2 value and writes it only if the device lists
     * it, the builder template already has an edge mode, and that value differs. An unknown
     * configured mode leaves the builder as it is.
     */
    public final void setSystemEdgeModeIfSupport() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "61")) {
            return;
        }
        int currentEdgeMode;
        switch (cameraSessionConfig.edgeMode) {
            case kEdgeModeOff:
                currentEdgeMode = CaptureRequest.EDGE_MODE_OFF;
                break;
            case kEdgeModeFast:
                currentEdgeMode = CaptureRequest.EDGE_MODE_FAST;
                break;
            case kEdgeModeHighQuality:
                currentEdgeMode = CaptureRequest.EDGE_MODE_HIGH_QUALITY;
                break;
            case kEdgeModeZeroShutterLag:
                currentEdgeMode = CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG;
                break;
            default:
                return;
        }

        int[] modes = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
        if (!CameraUtils.isContains(modes, currentEdgeMode)) {
            return;
        }

        if (previewBuilder.get(CaptureRequest.EDGE_MODE) == null) {
            return;
        }

        int edgeMode = previewBuilder.get(CaptureRequest.EDGE_MODE);
        if (edgeMode == currentEdgeMode) {
            return;
        }

        Log.i(TAG, "set edge mode : " + currentEdgeMode);
        previewBuilder.set(CaptureRequest.EDGE_MODE, currentEdgeMode);
    }

    /**
     * Acts only when a picture size was requested before. It reuses that size, so only a change in
     * the effective picture format can cause a restart.
     */
    @Override
    public void setUseYuvOutputForCamera2TakePicture(boolean useYuvOutputForCamera2TakePicture) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidOneRefs(useYuvOutputForCamera2TakePicture, this, Camera2Session.class, "57")) {
            return;
        }
        Log.i(TAG, "setUseYuvOutputForCamera2TakePicture = " + useYuvOutputForCamera2TakePicture);
        if (resolutionRequest != null && resolutionRequest.requestPictureSize != null) {
            updateRequestPictureConfig(resolutionRequest.requestPictureSize.getWidth(),
                    resolutionRequest.requestPictureSize.getHeight(),
                    useYuvOutputForCamera2TakePicture);
        }
    }

    /**
     * Logs only; no setting changes.
     */
    @Override
    public void setZeroShutterLagIfSupportEnabled(boolean enable) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidOneRefs(enable, this, Camera2Session.class, "58")) {
            return;
        }
        Log.i(TAG, "Camera2 do not support ZSL currently.");
    }

    /**
     * Surfaces from SurfaceHelper used by the latest startCaptureSession. checkSecurity compares
     * them with the request targets.
     */
    public List<Surface> inputSurfaceList = null;
    public boolean enableFreePoolObject = false;

    /**
     * Builds the session in a fixed order: surfaces, builder, targets, fps list, 3A and noise
     * settings, stabilization, edge mode, and finally createCaptureSession. The picture surface
     * joins the session but is not a target of the preview request; depth and SurfaceHelper
     * surfaces are both. previewSize must be set, because it is dereferenced at once.
     */
    public final void startCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "7")) {
            return;
        }
        Log.i(TAG, "Start capture session");

        Log.i(TAG, "previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        List<Surface> surfaces = new ArrayList<>();
        List<Surface> inputsurfaces = this.getSurfaceHelper().getSurfaces(previewSize);
        inputSurfaceList = inputsurfaces;
        for (Surface surface : inputsurfaces) {
            surfaces.add(surface);
        }

        if (pictureController != null && pictureController.isValid()) {
            surfaces.add(pictureController.getSurface());
        }
        if (depthController != null) {
            surfaces.add(depthController.getSurface());
        }
        try {
            // The subclass gets every session surface. A builder failure is reported and the
            // session is not created.
            previewBuilder = setupPreviewBuilder(cameraDevice, surfaces);
        } catch (KSCameraSDKException$CreateCaptureRequestFailedException e) {
            if (createSessionCallback != null) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED, e);
            }
            return;
        }
        for (Surface surface : inputsurfaces) {
            previewBuilder.addTarget(surface);
        }
        if (depthController != null) {
            previewBuilder.addTarget(depthController.getSurface());
        }

        // Placed after setupPreviewBuilder because the fps list includes the builder's default
        // range, and before setRangeFps, which searches that list.
        initAfterSetupPreviewBuilder();

        Log.i(TAG, "start preview, seting denoise mode");
        // Fast noise reduction, auto exposure, continuous-video autofocus and auto antibanding are
        // applied only when the device lists them. AE mode and AWBMode are set without a check.
        if (CameraUtils.isContains(characteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES),
                CameraMetadata.NOISE_REDUCTION_MODE_FAST)) {
            previewBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE,
                    CameraMetadata.NOISE_REDUCTION_MODE_FAST);
        }
        previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);

        if (CameraUtils.isContains(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES), CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }

        previewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, AWBMode);

        if (CameraUtils.isContains(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES), CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO)) {
            previewBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        }

        // Clears template defaults: OIS and video stabilization are switched off when the template
        // turned them on and the device allows off. Stabilization then comes only from the
        // selection that follows.
        if (previewBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) != null &&
                previewBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON &&
                CameraUtils.isContains(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION), CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
            previewBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        }

        if (previewBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) != null &&
                previewBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON &&
                CameraUtils.isContains(characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES), CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF)) {
            previewBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        }

        setRangeFps(cameraSessionConfig.targetMinFps, cameraSessionConfig.targetFps);
        // The type is reset before selection, so a type from the previous session cannot block the
        // checks below.
        captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        enableVenderFeaturesBeforeCreateCaptureSession();
        // Priority is vendor first, then system EIS for Auto or EIS mode, then system OIS for Auto
        // or OIS mode. Example: Auto mode with no vendor feature and system video stabilization
        // available gives SystemEIS, and the OIS step is skipped because the type is no longer
        // None.
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport &&
                captureStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone &&
                (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto ||
                        cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS) &&
                enableSystemVideoStabilizationIfSupport()) {
            captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS;
        }
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport &&
                captureStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone &&
                (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto ||
                        cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS) &&
                enableSystemLensStabilizationIfSupport()) {
            captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS;
        }

        Log.i(TAG, "videoStabilizationEnabledIfSupport = " + cameraSessionConfig.videoStabilizationEnabledIfSupport
                + " mode = " + cameraSessionConfig.stabilizationMode
                + " type = " + captureStabilizationType);

        setSystemEdgeModeIfSupport();

        try {
            createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    if (PatchProxy.applyVoidOneRefs(cameraCaptureSession, this, getClass(), "2")) {
                        return;
                    }
                    cameraCaptureSession.close();
                    if (createSessionCallback != null) {
                        createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED, new KSCameraSDKException$CreateCaptureRequestFailedException("onConfigureFailed"));
                    }
                }

                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    if (PatchProxy.applyVoidOneRefs(cameraCaptureSession, this, getClass(), "1")) {
                        return;
                    }
                    checkIsOnCameraThread();
                    Log.i(TAG, "capture session is configured.");
                    if (cameraDevice == null) {
                        Log.e(TAG, "onConfigured: cameraDevice == null");
                        return;
                    }
                    captureSession = cameraCaptureSession;

                    getSurfaceHelper().start();
                    cameraOpened = true;
                    if (startPreview()) {
                        Log.d(TAG, "Capture device started successfully.");
                        createSessionCallback.onDone(Camera2Session.this);
                        // A restart requested while the session was being built runs only after
                        // onDone has reported the session.
                        if (shouldRestartCaptureSession) {
                            shouldRestartCaptureSession = false;
                            restartCaptureSession();
                        }
                    } else {
                        // If the first request fails, startPreview has already reported it, and
                        // the whole session including the device is torn down.
                        stop();
                    }
                }
            }, cameraThreadHandler);
        } catch (KSCameraSDKException$CreateCaptureRequestFailedException e) {
            if (createSessionCallback != null) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_2_CREATE_CAPTURE_SESSION_FAILED, e);
            }
        }
    }

    /**
     * Re-sends the current builder as the repeating request. Returns true without sending when the
     * camera is not opened yet; returns false after reporting when the request fails.
     */
    public boolean startPreview() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        Log.i(TAG, "Start preview: " + cameraOpened);

        if (cameraOpened) {
            try {
                setCaptureRequest(true);
            } catch (KSCameraSDKException$SetCaptureRequestFailedException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_2_SET_CAPTURE_REQUEST_FAILED, e);
                return false;
            }
        }

        return true;
    }

    @Override
    @CameraThread
    public void stop() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "16")) {
            return;
        }
        this.checkIsOnCameraThread();
        Log.d(TAG, "Camera2Session stopping...");

        stopCaptureSession();

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (surfaceHelper != null) {
            surfaceHelper.dispose();
            surfaceHelper = null;
        }

        if (pictureController != null) {
            pictureController.stop();
        }

        Log.d(TAG, "Camera2Session stop done");
    }

    /**
     * Stops frame delivery, marks the session not opened, and closes the session, ignoring any
     * close failure. getSurfaceHelper creates a helper if none exists, so calling this after
     * stop() leaves a new, undisposed helper.
     */
    public final void stopCaptureSession() {
        if (PatchProxy.applyVoid(null, this, Camera2Session.class, "8")) {
            return;
        }
        Log.i(TAG, "Stop capture session");

        getSurfaceHelper().stop();

        cameraOpened = false;

        if (captureSession != null) {
            try {
                captureSession.close();
            } catch (Throwable th) {
            }
            captureSession = null;
        }

        if (afaeController != null) {
            afaeController.reset();
        }
    }

    @Override
    public boolean supportPictureHdr() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // True only when the device lists the HDR scene mode.
        return characteristics != null && CameraUtils.isContains(characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES), CameraCharacteristics.CONTROL_SCENE_MODE_HDR);
    }

    @Override
    public boolean supportTakePicture() {
        Object proxyResult = PatchProxy.apply(null, this, Camera2Session.class, "59");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        return pictureController != null && pictureController.isValid();
    }

    @Override
    public void takePicture(CameraController.OnTakePictureCallback callback, boolean isFrontFacing) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidTwoRefs(callback, isFrontFacing, this, Camera2Session.class, "50")) {
            return;
        }
        if (pictureController == null) {
            Log.e(TAG, "takePictureCalled when enableSystemTakePicture is false");
            return;
        }
        if (pictureController.isValid()) {
            pictureController.takePicture(callback);
        }
    }

    /**
     * A REALTIME timestamp source means frame timestamps share the elapsedRealtime clock, which
     * lets updateFrameAttributes convert them to the nanoTime base.
     */
    public final void updateConfigByCameraCharacteristics(CameraCharacteristics cameraCharacteristics) {
        if (PatchProxy.applyVoidOneRefs(cameraCharacteristics, this, Camera2Session.class, "3")) {
            return;
        }

        Integer timestampSource = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
        this.useCameraSensorTimeStamp = timestampSource != null &&
                timestampSource == CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;

        Log.i(TAG, "updateConfigByCameraCharacteristics useCameraSensorTimeStamp = " + this.useCameraSensorTimeStamp +
                " timestampSource = " + timestampSource);
    }


    @Override
    @CameraThread
    public boolean updateFps(int minFps, int maxFps) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(minFps, maxFps, this, Camera2Session.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }
        cameraSessionConfig.targetMinFps = minFps;
        cameraSessionConfig.targetFps = maxFps;
        return setAdaptedCameraFps(minFps, maxFps);
    }


    /**
     * Bridge from SurfaceHelper to this session, running on the camera thread.
     */
    public SurfaceHelper.Callback surfaceHelperCallback = new SurfaceHelper.Callback() {
        @Override
        public void onError(Exception e) {
            if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "1")) {
                return;
            }
            // A read error stops the whole session before the failure is reported.
            checkIsOnCameraThread();
            Log.e(TAG, "Camera read error = " + e.getMessage());
            stop();
            createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED,
                    new Exception("" + com.kwai.camerasdk.models.ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED));
        }

        @Override
        public void onVideoFrameAvailable(VideoFrame frame) {
            if (PatchProxy.applyVoidOneRefs(frame, this, getClass(), "2")) {
                return;
            }
            // The primary frame is processed first and dropped if its pts is out of order. The
            // original frame, if any, is processed without the order check, and that call also
            // advances frameNumberKey and lastPtsNs. Capture marks are added last, and only
            // surviving frames reach the listener.
            VideoFrame newFrame = null;
            if (frame != null) {
                VideoFrame attributeUpdatedFrame = updateFrameAttributes(frame, false);
                if (attributeUpdatedFrame == null) {
                    return;
                }
                if (frame.originalFrame != null) {
                    attributeUpdatedFrame.originalFrame = updateFrameAttributes(frame.originalFrame, true);
                }
                newFrame = updateFrameCaptureImageInfo(attributeUpdatedFrame);
            }
            if (newFrame != null) {
                dataListener.onVideoFrameCaptured(Camera2Session.this, newFrame);
            }
        }
    };

    /**
     * Counts completed results modulo 10 for the periodic getKeys call.
     */
    public int captureCompletedCount = 0;

    @Override
    @NonNull
    public final Camera2ZoomController getZoomController() {
        return this.zoomController;
    }

    @Override
    @NonNull
    public final Camera2FlashController getFlashController() {
        return this.flashController;
    }

    @Override
    public Camera2AFAEController getAFAEController() {
        return this.afaeController;
    }


    /**
     * Device state callback passed to openCamera, so its methods run on cameraThreadHandler.
     */
    public class CameraStateCallback extends CameraDevice.StateCallback {
        public CameraStateCallback() {
            createSessionCallbackWeakReference = new WeakReference<>(createSessionCallback);
        }

        @Override
        @CameraThread
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            if (PatchProxy.applyVoidOneRefs(cameraDevice, this, CameraStateCallback.class, "2")) {
                return;
            }
            checkIsOnCameraThread();
            Log.e(TAG, "Camera onDisconnected");
            stop();
            if (createSessionCallbackWeakReference.get() != null) {
                createSessionCallbackWeakReference.get().onFailure(FailureType.DISCONNECTED, com.kwai.camerasdk.models.ErrorCode.CAMERA_DISCONNECTED, new Exception("Camera2 OnDisconnected"));
            }
        }

        @Override
        @CameraThread
        public void onError(@NonNull CameraDevice cameraDevice, int errorCode) {
            if (PatchProxy.isSupport(CameraStateCallback.class) && PatchProxy.applyVoidTwoRefs(cameraDevice, errorCode, this, CameraStateCallback.class, "3")) {
                return;
            }
            checkIsOnCameraThread();
            Log.e(TAG, "Camera onError errorCode = " + errorCode);
            stop();
            if (createSessionCallbackWeakReference.get() != null) {
                createSessionCallback.onFailure(FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMREA_2_ONERROR, new Exception("" + errorCode));
            }
        }

        @Override
        @CameraThread
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            if (PatchProxy.applyVoidOneRefs(cameraDevice, this, CameraStateCallback.class, "1")) {
                return;
            }
            checkIsOnCameraThread();
            Log.d(TAG, "Camera Opened");
            Camera2Session.this.cameraDevice = cameraDevice;
            startCaptureSession();
        }

        @Override
        @CameraThread
        public void onClosed(@NonNull CameraDevice cameraDevice) {
            if (PatchProxy.applyVoidOneRefs(cameraDevice, this, CameraStateCallback.class, "4")) {
                return;
            }
            Log.d(TAG, "Camera device is closed");
        }
    }


    /*
     * 设备角度监听
     */
    public int preDeviceOrientation = -1;
    /**
     * Last sensor orientation seen by getFrameOrientation. Starting at -1 forces the first change
     * notification.
     */
    public int preCameraOrientation = -1;

    /**
     * Fills the shared metadata from a completed result. Exposure is converted from nanoseconds to
     * seconds; for example 33,333,333 ns gives about 0.0333 s. ISO gain is sensitivity divided by
     * the minimum ISO, so ISO 400 with a range of 100..3200 gives 4.0. The analog gain ratio is
     * the maximum analog sensitivity over the minimum ISO, for example 800/100 = 8.0. Nothing is
     * filled when no data listener exists.
     */
    public final void updatePreviewMetaData(CaptureResult result) {
        if (PatchProxy.applyVoidOneRefs(result, this, Camera2Session.class, "25")) {
            return;
        }
        if (dataListener != null) {
            metadataBuilder.clear();
            metadataBuilder.setTimeStampMs(TimeUtils.getCpuTimeMs());

            if (result.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {
                long exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
                metadataBuilder.setExposureTime(exposureTime / 1000.0f / 1000.0f / 1000.0f);
            }
            if (result.get(CaptureResult.SENSOR_SENSITIVITY) != null &&
                    characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
                int minIso = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
                int maxIso = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
                metadataBuilder.setMaxIso(maxIso);
                metadataBuilder.setMinIso(minIso / 1.0f);

                int isoSensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
                metadataBuilder.setIsoGain(isoSensitivity / 1.0f / minIso);

                //厂商提供的模拟增益
                if (characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) != null) {
                    int maxAnalogGain = characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
                    metadataBuilder.setAnalogIsoGain(maxAnalogGain / 1.0f / minIso);
                }
            }
        }
    }

    /**
     * Records the requested change and chooses sizes again without restarting. The new preview
     * size reaches the camera at the next startCaptureSession. Throws when no preview sizes exist.
     */
    @Override
    public void updatePreviewResolution(Size size) {
        if (PatchProxy.applyVoidOneRefs(size, this, Camera2Session.class, "54")) {
            return;
        }
        resolutionRequest.requestChangePreviewSize = size;
        initResolution();
    }

    /**
     * Compares the effective picture format before and after storing the flag, since stabilization
     * settings can force JPEG. The call is skipped when the size and the effective format are both
     * unchanged. Otherwise sizes are chosen again, and a restart follows if the format changed or
     * the selected picture size differs from the controller's current one.
     */
    @Override
    public void updateRequestPictureConfig(int width, int height, boolean useYuvOutputForCamera2TakePicture) {
        if (PatchProxy.isSupport(Camera2Session.class) && PatchProxy.applyVoidThreeRefs(width, height, useYuvOutputForCamera2TakePicture, this, Camera2Session.class, "56")) {
            return;
        }

        boolean useYuvOutputForCamera2TakePictureOld = useYuvOutputForCamera2TakePicture();
        cameraSessionConfig.useYuvOutputForCamera2TakePicture = useYuvOutputForCamera2TakePicture;
        boolean useYuvOutputForCamera2TakePictureNew = useYuvOutputForCamera2TakePicture();
        boolean pictureFormatChanged = false;
        if (useYuvOutputForCamera2TakePictureOld != useYuvOutputForCamera2TakePictureNew) {
            pictureFormatChanged = true;
        }

        Size requestPictureSize = new Size(width, height);
        if (requestPictureSize.equals(resolutionRequest.requestPictureSize) && !pictureFormatChanged) {
            Log.e(TAG, "the same picture config");
            return;
        }
        resolutionRequest.requestPictureSize = requestPictureSize;

        boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest,
                needSwapResolution, getPreviewSizes(), getPictureSizes());

        boolean needRestart = pictureFormatChanged;
        if (pictureController != null && pictureController.getPictureSize() != null &&
                resolutionSelector.getPictureSize() != null &&
                !pictureController.getPictureSize().equals(resolutionSelector.getPictureSize())) {
            needRestart = true;
        }

        initResolution(resolutionSelector);
        if (needRestart) {
            restartCaptureSession();
        }
    }

    /**
     * YUV picture output is used only when requested and stabilization is disabled or in Off or
     * OIS mode. Example: requested with stabilization enabled in EIS or Auto mode gives false, so
     * JPEG is used; the same request in OIS mode gives true.
     */
    public final boolean useYuvOutputForCamera2TakePicture() {
        return cameraSessionConfig.useYuvOutputForCamera2TakePicture && (
                !cameraSessionConfig.videoStabilizationEnabledIfSupport ||
                        cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOff ||
                        cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS);
    }

    /**
     * Subclasses create the request builder for the open device. The list holds every session
     * surface, and startCaptureSession adds targets to the builder afterwards. A failure must be
     * thrown as CreateCaptureRequestFailedException so it is reported as a request-creation error.
     */
    public abstract CaptureRequest.Builder setupPreviewBuilder(CameraDevice cameraDevice, List<android.view.Surface> surfaces) throws KSCameraSDKException$CreateCaptureRequestFailedException;

    public final void initResolution(ResolutionSelector resolutionSelector) {
        if (PatchProxy.applyVoidOneRefs(resolutionSelector, this, Camera2Session.class, "6")) {
            return;
        }
        // The selector must yield non-null preview and crop sizes, because the log lines below
        // dereference both.
        previewSize = resolutionSelector.getPreviewSize();
        previewCropSize = resolutionSelector.getCropPreviewSize();
        previewScaleRatio = resolutionSelector.getPreviewScaleRatio();
        // The picture controller gets its sizes together with the effective output format, so its
        // surface matches the format getPictureSizes used.
        if (pictureController != null) {
            pictureController.initResolution(resolutionSelector.getPictureSize(),
                    resolutionSelector.getCropPictureSize(),
                    resolutionSelector.getPictureScaleRatio(),
                    useYuvOutputForCamera2TakePicture());
        }
        Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionRequest.requestPreviewSize.getWidth() + "x" + resolutionRequest.requestPreviewSize.getHeight() + " MaxPreviewSize = " + resolutionRequest.requestMaxPreviewSize + " CanCrop = " + resolutionRequest.requestPreviewSizeCanCrop);
        if (resolutionRequest.requestChangePreviewSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = " + resolutionRequest.requestChangePreviewSize.getWidth() + "x" + resolutionRequest.requestChangePreviewSize.getHeight());
        }
        Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        if (pictureController != null) {
            Log.i(TAG, "initResolution pictureSize = " + pictureController.getPictureSize().getWidth() + "x" + pictureController.getPictureSize().getHeight());
            Log.i(TAG, "initResolution pictureCropSize = " + pictureController.getPictureCropSize().getWidth() + "x" + pictureController.getPictureCropSize().getHeight());
            Log.i(TAG, "initResolution pictureScaleRatio = " + pictureController.getPictureScaleRatio());
        } else {
            Log.i(TAG, "initResolution systemTakePicture not enabled.");
        }
        Log.i(TAG, "initResolution useYuvOutputForCamera2TakePicture = " + useYuvOutputForCamera2TakePicture());
    }

    /**
     * Camera switching, preview HDR, low-light boost and sub cameras are all reported as
     * unavailable, and the matching setters below do nothing.
     */
    @Override
    public boolean canSwitchCamera() {
        return false;
    }

    @Override
    public boolean supportPreviewHdr() {
        return false;
    }

    @Override
    public boolean supportLowLightBoost() {
        return false;
    }

    @Override
    public boolean getLowLightBoostEnabled() {
        return false;
    }

    @Override
    public void setEnableLowLightBoost(boolean enable) {
    }

    @Override
    public void setEnableHdr(boolean enable) {
    }

    @Override
    public void switchCamera(boolean isFrontCamera) {
    }

    @Override
    public void setNotNeedUpdateDeviceOrientationEveryTime(boolean forbidden) {
    }

    @Override
    public boolean getSubCameraOpened() {
        return false;
    }

    @Override
    public void openSubCamera() {
    }

    @Override
    public void closeSubCamera() {
    }

    /**
     * Holds the CPU time in milliseconds after which marking starts. It is replaced on each
     * markNextFramesToCapture call.
     */
    public class CapturePreviewParams {
        public long waitTimeStamp;

        private CapturePreviewParams() {
            this.waitTimeStamp = 0;
        }
    }

    /**
     * Computes each frame's pts and attributes. On the first frame after open, a sensor timestamp
     * more than 1000 ms from elapsed realtime turns sensor timestamps off and reports it;
     * otherwise the clock offset is measured. Example: nanoTime 5.0e9 and elapsedRealtimeNanos
     * 8.0e9 give an offset of -3.0e9, and a frame timestamp of 7,990 ms maps to pts 4.99e9 ns.
     * Without sensor timestamps, pts is the arrival time from System.nanoTime.
     */
    public final VideoFrame updateFrameAttributes(VideoFrame frame, boolean createNewFrameInfo) {
        if (PatchProxy.isSupport(Camera2Session.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(frame, createNewFrameInfo, this, Camera2Session.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (VideoFrame) proxyResult;
            }
        }
        long ptsNs = System.nanoTime();
        boolean isFirstFrame = prepareOpenCameraTime != 0;
        if (prepareOpenCameraTime != 0) {
            if (useCameraSensorTimeStamp) {
                long sensorTimeStamp = SystemClock.elapsedRealtimeNanos();
                if (Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos()) - frame.timestamp) > 1000) {
                    useCameraSensorTimeStamp = false;
                    dataListener.onReportCameraFunctionFailed(com.kwai.camerasdk.models.ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR, (int) (TimeUnit.NANOSECONDS.toMillis(sensorTimeStamp) - frame.timestamp));
                    Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + (TimeUnit.NANOSECONDS.toMillis(sensorTimeStamp) - frame.timestamp));
                } else {
                    jvmTimeToBootTimeDiff = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                }
            }
            createSessionCallback.onReceivedFirstFrame(prepareOpenCameraTime, SystemClock.uptimeMillis());
            prepareOpenCameraTime = 0;
        }
        if (useCameraSensorTimeStamp) {
            ptsNs = jvmTimeToBootTimeDiff + TimeUnit.MILLISECONDS.toNanos(frame.timestamp);
        }
        // A primary frame whose pts does not increase is reported with the gap and dropped by
        // returning null. Original frames skip this check.
        if (lastPtsNs >= ptsNs && !createNewFrameInfo) {
            Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + ptsNs + ")");
            dataListener.onReportCameraFunctionFailed(com.kwai.camerasdk.models.ErrorCode.CAMERA_2_PTS_ERROR, (int) (lastPtsNs - ptsNs));
            return null;
        }
        lastPtsNs = ptsNs;

        FrameMonitor frameMonitor = this.frameMonitorWeakReference.get();
        if (frameMonitor != null) {
            long processPts = TimeUnit.NANOSECONDS.toMillis(ptsNs);
            frameMonitor.processReceiveFrame(FrameProcessThread.kCameraFrameProcessThread, processPts);
        }

        // Rotation comes from getFrameOrientation. Mirroring applies only to the front camera with
        // mirroring enabled.
        VideoFrame result = frame.withTransform(Transform.newBuilder().setRotation(getFrameOrientation()).setMirror(cameraSessionConfig.useFrontCamera && cameraSessionConfig.mirrorFrontCamera).build());
        // The frame timestamp is replaced by the computed pts in milliseconds, so the listener
        // sees the same clock whichever source was used.
        result.timestamp = TimeUnit.NANOSECONDS.toMillis(ptsNs);
        result.attributes.setMatadata(metadataBuilder.build());
        result.attributes.setFov(getHorizontalViewAngle());
        result.attributes.setCameraSessionId(cameraSessionId);
        // The width difference between the delivered frame and previewSize is passed on with the
        // crop size and scale ratio, so padded frames can be corrected.
        Utils.updateFrameTransform(result, previewScaleRatio, previewCropSize, frame.width - previewSize.getWidth());
        result.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        result.attributes.setFromFrontCamera(cameraSessionConfig.useFrontCamera);
        result.attributes.setIsFirstFrame(isFirstFrame);
        result.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        result.attributes.setDump(SubPipelineCameraViewModel.getDumpState());
        // Post-increment: the first frame after a restart carries key 0.
        result.attributes.setFrameNumberKey(frameNumberKey++);
        return result;
    }

    /**
     * Marks frames once the armed wait time has passed. With a bracket count of 0, one frame is
     * marked and the request cleared. Otherwise consecutive frames receive indices 0 to n-1, and
     * the next frame only clears the request without being marked. Example: a count of 3 marks
     * frames with indices 0, 1 and 2, and the fourth frame disarms. The original frame receives
     * the same marks.
     */
    public final VideoFrame updateFrameCaptureImageInfo(VideoFrame frame) {
        Object proxyResult = PatchProxy.applyOneRefs(frame, this, Camera2Session.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (VideoFrame) proxyResult;
        }
        CapturePreviewParams previewParams = this.capturePreviewParams;
        if (previewParams != null && TimeUtils.getCpuTimeMs() - previewParams.waitTimeStamp >= 0) {
            int bracketCount = this.maxBracketCount;
            if (bracketCount == 0) {
                frame.attributes.setIsCaptured(true);
                if (frame.originalFrame != null) {
                    frame.originalFrame.attributes.setIsCaptured(true);
                }
                this.capturePreviewParams = null;
            } else if (this.currentBracketIndex < bracketCount) {
                BracketImageContext.Builder builder = BracketImageContext.newBuilder();
                int bracketIndex = this.currentBracketIndex;
                this.currentBracketIndex = bracketIndex + 1;
                builder.setBracketIndex(bracketIndex);
                builder.setBracketCount(this.maxBracketCount);
                frame.attributes.setBracketImageContext(builder.build());
                frame.attributes.setIsCaptured(true);
                if (frame.originalFrame != null) {
                    frame.originalFrame.attributes.setBracketImageContext(builder.build());
                    frame.originalFrame.attributes.setIsCaptured(true);
                }
            } else {
                this.capturePreviewParams = null;
            }
        }
        return frame;
    }
}
