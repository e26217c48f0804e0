/*
 * Runs one camera preview session through the CameraKit mode API and turns each YUV preview image
 * into a VideoFrame for the data listener. The constructor picks a camera, works out preview and
 * picture sizes, and asks CameraKit to create a mode. That request is asynchronous:
 * modeStateCallback adds the preview ImageReader surface, a JPEG capture size and, when
 * stabilization needs it, a MediaRecorder input surface, then configures the mode and starts
 * preview. All callbacks are posted to the handler made on the constructing thread, and most entry
 * points check that thread. Most setting changes that alter the stream are applied by
 * reopenCamera, which tears the session down with stopInternal and creates a fresh mode with
 * openCamera.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.camera.camerakit.ActionDataCallback;
import com.huawei.camera.camerakit.ActionStateCallback;
import com.huawei.camera.camerakit.CameraDeviceCallback;
import com.huawei.camera.camerakit.CameraKit;
import com.huawei.camera.camerakit.Mode;
import com.huawei.camera.camerakit.ModeCharacteristics;
import com.huawei.camera.camerakit.ModeConfig;
import com.huawei.camera.camerakit.ModeStateCallback;
import com.huawei.camera.camerakit.RequestKey;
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
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.YUVFrameBufferReader;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import camera3.ArrayUtils2;

/**
 * Most public methods first offer the call to PatchProxy. When PatchProxy reports it handled
 * (true, or a result other than PatchProxyResult.class), the method returns that result and skips
 * its own body.
 */
@TargetApi(28)
@CameraThread
@Keep
public abstract class CameraKitSession implements CameraSession {

    public static final String TAG = "CameraKitSession";
    /**
     * Largest gap, in milliseconds, allowed between the boot clock read on arrival of the first
     * frame and that image's timestamp before sensor timestamps are dropped.
     */
    public static final int MAX_SENSOR_TIME_STAMP_DIFF_MS = 1000;

    /**
     * Uptime in milliseconds taken when the mode is requested. A non-zero value means the first
     * frame has not arrived yet; the preview listener resets it to 0 after reporting that frame.
     */
    public long prepareOpenCameraTime = 0;
    /**
     * The only assignment to false is in the first-frame check, and nothing here sets it back to
     * true, so one large gap turns sensor timestamps off for the rest of the session.
     */
    public boolean useCameraSensorTimeStamp = true; // 是否使用sensor的时间戳，false表示用系统时间戳
    /**
     * Filled only when the first frame passes the gap check, and then added to every later image
     * timestamp. It stays 0 if the check fails.
     */
    public long jvmTimeToBootTimeDiff = 0; // jvm时间戳和系统启动时间的之差，单位ns
    public int rowStride = 0;

    public final Context context;
    @NonNull
    public final CameraKitAFAEController afaeController;
    @NonNull
    public final CameraKitFlashController flashController;
    @NonNull
    public final CameraKitZoomController zoomController;

    public ImageReader videoImageReader;
    public MediaRecorder mediaRecorder;
    public Surface mediaRecorderSurface;

    /**
     * Size of the images the preview ImageReader delivers. previewCropSize and previewScaleRatio
     * come from the same ResolutionSelector and are applied to each frame's transform.
     */
    public Size previewSize;
    public Size previewCropSize;
    public float previewScaleRatio = 1.0f;
    /**
     * Filled by onParameters from the latest capture result and copied into every outgoing frame
     * with build(), so a frame carries whatever metadata arrived most recently.
     */
    public MetaData$Builder metadataBuilder = MetaData.newBuilder();

    public CameraResolutionRequest resolutionRequest;

    public final CameraSession.CreateSessionCallback createSessionCallback;
    public final CameraSession.CameraDataListener dataListener;

    public final CameraSessionConfig cameraSessionConfig;
    /**
     * Converts each preview Image into a FrameBuffer. Its getFormat and getTargetWidth are read
     * right after read() to describe that buffer.
     */
    public YUVFrameBufferReader yuvFrameBufferReader = new YUVFrameBufferReader();
    public final CameraKitPictureController pictureController;

    /**
     * Copied into the next frame's isCaptured attribute and then reset, so each true value marks
     * at most one frame.
     */
    public boolean frameIsCaptured = false;
    public boolean enableHdr = false;
    public DaenerysCaptureStabilizationType captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    /**
     * Per-frame counter stamped on each frame. startCaptureSession resets it to 0, so numbering
     * restarts with every started preview.
     */
    public int frameNumberKey = 0;
    /**
     * Set by stop(). It tells a mode that is still being created or configured to be released as
     * soon as its callback arrives.
     */
    public boolean forceToReleaseMode = false;

    /**
     * Holds the CPU-time deadline after which preview frames start being marked as captured. It is
     * created only by markNextFramesToCapture.
     */
    public class CapturePreviewParams {
        public long waitTimeStamp = 0;

        private CapturePreviewParams() {
        }
    }

    /**
     * Non-null while a capture request is pending. The preview listener clears it once the single
     * frame or the whole bracket has been marked.
     */
    public CapturePreviewParams capturePreviewParams;
    /**
     * Zero means mark a single frame. N > 0 means mark N consecutive frames with bracket indices 0
     * to N-1, using currentBracketIndex as the running index.
     */
    public int maxBracketCount;
    public int currentBracketIndex;
    /**
     * Held weakly so this session never keeps a monitor alive. The preview listener skips
     * reporting when the referent has been cleared.
     */
    public WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);
    /**
     * Stamped on every frame, and regenerated in startCaptureSession so frames from different
     * preview starts can be told apart.
     */
    public int cameraSessionId = CameraUtils.generateCameraSessionId();

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the session. That thread becomes the camera thread that checkIsOnCameraThread
     * compares against.
     */
    public final Handler cameraThreadHandler;
    public String cameraId;
    public CameraKit cameraKit;
    public Mode mode;
    public ModeCharacteristics characteristics;
    /**
     * Changes to INITIALIZING in openCamera, INITIALIZED in onConfigured, RELEASED in onReleased
     * and ERROROCCURED on create or fatal errors. Only INITIALIZING is read, in reopenCamera.
     */
    public ModeStatus modeStatus = ModeStatus.IDLE;
    /**
     * Mode type passed to getModeCharacteristics and createMode. chooseCamera accepts only cameras
     * whose supported modes contain this value.
     */
    public int currentModeType = 5;

    /**
     * Lifecycle of the CameraKit mode as tracked through setModeStatus. IDLE is the initial value
     * and RELEASING is not assigned in this class.
     */
    public enum ModeStatus {
        IDLE,
        INITIALIZING,
        INITIALIZED,
        RELEASING,
        RELEASED,
        ERROROCCURED
    }

    /**
     * The previous session is stopped before anything else, then the camera is chosen, its
     * characteristics are read, sizes are resolved and the mode is requested. A failure in any of
     * these steps is reported through onFailure rather than thrown, so the caller still gets a
     * constructed object.
     */
    public CameraKitSession(CameraKitSession previousSession, Context context,
                      final CameraSession.CreateSessionCallback createSessionCallback,
                      CameraSession.CameraDataListener cameraDataListener,
                      CameraResolutionRequest resolutionRequest,
                      CameraSessionConfig cameraSessionConfig) {
        this.context = context;
        this.createSessionCallback = createSessionCallback;
        this.dataListener = cameraDataListener;
        this.resolutionRequest = resolutionRequest;
        this.cameraSessionConfig = cameraSessionConfig;
        // Must run on a thread with a Looper. Every later CameraKit callback is posted here.
        this.cameraThreadHandler = new Handler();
        this.afaeController = new CameraKitAFAEController(this);
        this.flashController = new CameraKitFlashController(this);
        this.pictureController = new CameraKitPictureController(this, cameraSessionConfig.takePictureWithoutExif);
        this.zoomController = new CameraKitZoomController(this);
        this.enableHdr = cameraSessionConfig.enableHdr;
        this.yuvFrameBufferReader.setEnableFreePoolObject(cameraSessionConfig.enableFreeObjectPool);
        this.yuvFrameBufferReader.setEnableUseNativeBuffer(cameraSessionConfig.enableUseNativeBuffer);
        Log.i(TAG, "Create CameraKitSession");
        // Stopping first releases the old mode, reader and recorder before this session opens the
        // camera.
        if (previousSession != null) {
            previousSession.stop();
        }

        try {
            Log.i(TAG, "start to open camera");
            // Order matters: chooseCamera sets cameraKit and cameraId, both of which
            // getModeCharacteristics needs. initResolution needs characteristics for the supported
            // sizes and sensor orientation, and openCamera needs the chosen sizes.
            chooseCamera(cameraSessionConfig.useFrontCamera);
            this.characteristics = cameraKit.getModeCharacteristics(cameraId, currentModeType);
            initResolution();
            Log.i(TAG, "Create sessionging....");
            openCamera();
        } catch (Exception e) {
            Log.e(TAG, "Create camera failed: " + e);
            this.createSessionCallback.onFailure(
                    CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_KIT_ERROR,
                    e);
        }
    }

    /**
     * Compares the current thread with the Looper thread of cameraThreadHandler. A call from any
     * other thread throws IllegalStateException.
     */
    public final void checkIsOnCameraThread() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "16")) {
            return;
        }
        if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Gets the CameraKit instance, registers the device callback on the camera thread, then takes
     * the first camera that supports currentModeType and faces the requested way. If none matches,
     * it falls back to the first id in the list.
     */
    public final void chooseCamera(boolean useFrontCamera) throws IllegalArgumentException {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(useFrontCamera), this, CameraKitSession.class, "15")) {
            return;
        }
        Log.i(TAG, "choose camera");
        cameraKit = CameraKit.getInstance(context);
        if (cameraKit == null) {
            throw new IllegalArgumentException("This device does't not support camerakit");
        }
        // Registered before the camera list is read, so device events arrive on the camera thread.
        // stopInternal unregisters it.
        cameraKit.registerCameraDeviceCallback(this.cameraDeviceCallback, this.cameraThreadHandler);
        String[] cameraIds = cameraKit.getCameraIdList();
        if (cameraIds == null || cameraIds.length == 0) {
            throw new IllegalArgumentException("This device does't have avaiable camera!");
        }
        Log.i(TAG, "Current mode: " + currentModeType);
        // The loop stops at the first match. For example, with ids {"0" back, "1" front} and
        // useFrontCamera true, "1" is chosen, provided it supports the mode.
        for (String id : cameraIds) {
            int[] supportedModes = cameraKit.getSupportedModes(id);
            Log.i(TAG, "cameraId: " + cameraKit.getCameraInfo(id).getFacingType() + ", supportedModes: ");
            if (ArrayUtils2.contains(supportedModes, currentModeType)) {
                if ((cameraKit.getCameraInfo(id).getFacingType() == CameraCharacteristics.LENS_FACING_FRONT
                        && useFrontCamera) || (cameraKit.getCameraInfo(id).getFacingType() == CameraCharacteristics.LENS_FACING_BACK
                        && !useFrontCamera)) {
                    this.cameraId = id;
                    break;
                }
            }
        }
        // Covers the case where no camera supports the mode with the right facing. The first id
        // may then face the other way or lack the mode.
        if (this.cameraId == null) {
            this.cameraId = cameraIds[0];
        }
    }

    /**
     * Stores the new flag, then reopens the camera only if the current stabilization mode has
     * support. With the fixed support flags below (vendor EIS true, others false), only Auto and
     * EIS lead to a reopen, while OIS, Off and any other mode return without one.
     */
    public void enableVideoStabilizationIfSupport(boolean enable) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, CameraKitSession.class, "21")) {
            return;
        }
        if (enable == cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        // Stored before the support checks, so even when no reopen happens the next openCamera
        // reads the new value in setupSessionStabilization.
        this.cameraSessionConfig.videoStabilizationEnabledIfSupport = enable;
        switch (cameraSessionConfig.stabilizationMode) {
            case kStabilizationModeAuto: {
                if (!isSupportSystemVideoStabilization() && !isSupportVenderEIS() && !isSupportVenderOIS()) {
                    return;
                }
                break;
            }
            case kStabilizationModeEIS: {
                if (!isSupportSystemVideoStabilization() && !isSupportVenderEIS()) {
                    return;
                }
                break;
            }
            case kStabilizationModeOIS: {
                if (!isSupportLensStabilization() && !isSupportVenderOIS()) {
                    return;
                }
                break;
            }
            default:
                return;
        }
        Log.i(TAG, "Restart capture session due to stabilization changed: " + enable);
        reopenCamera();
    }

    /**
     * Reports the preview size as the capture size; the ImageReader delivers images at this size.
     */
    public Size getCameraCaptureSize() {
        return this.previewSize;
    }

    public String getCameraId() {
        return this.cameraId;
    }

    public int getCameraOrientation() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // Reads SENSOR_ORIENTATION through the mode characteristics and auto-unboxes it, so it
        // needs characteristics to be set.
        return this.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    /**
     * A zoom of 1 or more reports the wide-angle camera and anything below reports ultra-wide. For
     * example, zoom 0.6 gives kCaptureDeviceTypeBuiltInUltraWideCamera.
     */
    public CaptureDeviceType getCaptureDeviceType() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (CaptureDeviceType) proxyResult;
        }

        if (this.zoomController == null) {
            return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        } else {
            return this.zoomController.getZoom() >= 1 ? CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera : CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        }
    }

    /**
     * Combines device rotation with sensor orientation. Back camera, device 90, sensor 90 gives
     * 360 - 90 = 270, then (270 + 90) % 360 = 0. Front camera, device 90, sensor 270 gives (90 +
     * 270) % 360 = 0.
     */
    public int getFrameOrientation() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        int deviceOrientation = Utils.getDeviceOrientation(this.context);
        //前后摄像头图像翻转修改
        if (!this.cameraSessionConfig.useFrontCamera) {
            // For the back camera the device rotation is reversed. A device rotation of 0 becomes
            // 360, which the final modulo brings back into range.
            deviceOrientation = 360 - deviceOrientation;
        }

        // Without characteristics it assumes 270 degrees for the front sensor and 90 degrees for
        // the back.
        int cameraOrientation = this.characteristics == null ? (this.cameraSessionConfig.useFrontCamera ? 270 : 90) : this.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return (deviceOrientation + cameraOrientation) % 360;
    }

    /**
     * Two device checks from CompatibleHelper return fixed angles per facing. Every other device
     * gets 65 degrees, and the value is attached to each frame as its field of view.
     */
    public float getHorizontalViewAngle() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).floatValue();
        }

        if (CompatibleHelper.isMate30()) {
            if (this.cameraSessionConfig.useFrontCamera) {
                return 79.93243F;
            } else {
                return 66.37915F;
            }
        } else if (CompatibleHelper.isMate30Pro()) {
            if (this.cameraSessionConfig.useFrontCamera) {
                return 75.29524F;
            } else {
                return 66.56778F;
            }
        }

        return 65;
    }

    /**
     * Fixed support answers. Vendor EIS is the only one reported as supported, which decides the
     * switch results in both stabilization setters.
     */
    public final boolean isSupportVenderEIS() {
        return true;
    }

    public final boolean isSupportVenderOIS() {
        return false;
    }

    public final boolean isSupportSystemVideoStabilization() {
        return false;
    }

    public final boolean isSupportLensStabilization() {
        return false;
    }

    /**
     * Delegates to CameraKitUtils with the current orientations, preview and crop sizes and the
     * layout. The target area spans -1000 to 1000 on both axes.
     */
    public Matrix getMatrixViewToArea(Size size, DisplayLayout layout) {
        Object proxyResult = PatchProxy.applyTwoRefs(size, layout, this, CameraKitSession.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (Matrix) proxyResult;
        }

        return CameraKitUtils.getMatrixForCameraArea(this.characteristics, this.cameraSessionConfig.useFrontCamera, Utils.getDeviceOrientation(context), getCameraOrientation(), size, this.previewSize, this.previewCropSize, layout,  new Rect(-1000, -1000, 1000, 1000));
    }

    public Size getPictureCropSize() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Size) proxyResult;
        }

        return this.pictureController.getPictureCropSize();
    }

    /**
     * Converts the JPEG capture sizes from the characteristics into the SDK Size type, keeping
     * their order.
     */
    public Size[] getPictureSizes() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (Size[]) proxyResult;
        }

        List<android.util.Size> pictureSizeList = this.characteristics.getSupportedCaptureSizes(ImageFormat.JPEG);
        Size[] pictureSize = new Size[pictureSizeList.size()];
        for (int i = 0; i < pictureSizeList.size(); i++) {
            pictureSize[i] = new Size(pictureSizeList.get(i).getWidth(), pictureSizeList.get(i).getHeight());
        }

        return pictureSize;
    }

    public Size getPreviewCropSize() {
        return this.previewCropSize;
    }

    /**
     * Lists SurfaceTexture preview sizes. Without characteristics it logs and returns an empty
     * array, so resolution selection then has no candidates.
     */
    public Size[] getPreviewSizes() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (Size[]) proxyResult;
        }

        if (this.characteristics != null) {
            List<android.util.Size> previewSizeList = this.characteristics.getSupportedPreviewSizes(SurfaceTexture.class);
            Size[] previewSize = new Size[previewSizeList.size()];
            for (int i = 0; i < previewSizeList.size(); i++) {
                previewSize[i] = new Size(previewSizeList.get(i).getWidth(), previewSizeList.get(i).getHeight());
            }
            return previewSize;
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new Size[0];
        }
    }

    /**
     * Only the size list stored under key 30 in the MediaRecorder video-size map is used. A
     * missing map, missing key or empty list gives a zero-length array.
     */
    public Size[] getRecordingSizes() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (Size[]) proxyResult;
        }

        Size[] size = new Size[0];
        if (this.characteristics != null) {
            Map<Integer, List<android.util.Size>> map = characteristics.getSupportedVideoSizes(MediaRecorder.class);
            if (map != null && map.containsKey(30)) {
                List<android.util.Size> list = map.get(30);
                if (list != null && list.size() > 0) {
                    size = new Size[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        size[i] = new Size(list.get(i).getWidth(), list.get(i).getHeight());
                    }
                }
            }
        }

        return size;
    }

    /**
     * Created lazily at the current previewSize, in YUV_420_888 with at most 2 images held, and
     * delivers to the listener on the camera thread. stopInternal closes it and sets it to null,
     * so a reopen builds it again at the size current then.
     */
    public ImageReader getVideoImageReader() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ImageReader) proxyResult;
        }
        if (this.videoImageReader == null) {
            this.videoImageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            this.videoImageReader.setOnImageAvailableListener(onPreviewDataAvailableListener, cameraThreadHandler);
        }

        return this.videoImageReader;
    }

    public DaenerysCaptureStabilizationType getVideoStabilizationType() {
        return this.captureStabilizationType;
    }

    /**
     * Builds a ResolutionSelector from the request, the swap flag and the supported preview and
     * picture sizes, then applies it through initResolution(ResolutionSelector).
     */
    public final void initResolution() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "5")) {
            return;
        }
        Log.i(TAG, "initResolution");

        // The swap flag depends on the sensor orientation, so this needs characteristics already
        // loaded.
        boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
        Size[] previewSizes = getPreviewSizes();
        Size[] pictureSizes = getPictureSizes();
        ResolutionSelector resolutionSelector = new ResolutionSelector(
                resolutionRequest,
                needSwapResolution,
                previewSizes,
                pictureSizes);
        this.initResolution(resolutionSelector);
    }

    public boolean isFrontCamera() {
        return this.cameraSessionConfig.useFrontCamera;
    }

    /**
     * Marks preview frames as captured after delayMs of CPU time. A maxBracketCount of 0 marks one
     * frame, and N marks N frames as a bracket. Calling it again replaces any pending request and
     * restarts the bracket index.
     */
    public void markNextFramesToCapture(long delayMs, int maxBracketCount) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(delayMs), Integer.valueOf(maxBracketCount), this, CameraKitSession.class, "25")) {
            return;
        }

        this.capturePreviewParams = new CapturePreviewParams();
        this.capturePreviewParams.waitTimeStamp = TimeUtils.getCpuTimeMs() + delayMs;
        this.maxBracketCount = maxBracketCount;
        this.currentBracketIndex = 0;
    }

    /**
     * Starts opening asynchronously. It must run on the camera thread after chooseCamera and
     * initResolution. The mode arrives later in modeStateCallback.onCreated, or the error in
     * onCreateFailed.
     */
    public final void openCamera() {
        // 打开相机时调用回调
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "4")) {
            return;
        }

        checkIsOnCameraThread();
        Log.i(TAG, "Opening camera");
        setModeStatus(ModeStatus.INITIALIZING);

        // The same timestamp goes to onPrepareOpen and is later passed to onReceivedFirstFrame, so
        // the listener can measure open-to-first-frame time.
        prepareOpenCameraTime = SystemClock.uptimeMillis();
        createSessionCallback.onPrepareOpen(prepareOpenCameraTime);
        cameraKit.createMode(cameraId, currentModeType, this.modeStateCallback, cameraThreadHandler);
        Log.i(TAG, "Create mode cameraid: " + cameraId + " modetype:" + currentModeType + " statecallback: " + this.modeStateCallback + " threadhandler: " + cameraThreadHandler);
    }

    // 重新打开相机
    public final void reopenCamera() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "10")) {
            return;
        }

        Log.i(TAG, "ReopenCamera");
        // A reopen requested while a mode is still initializing is dropped, not queued. Settings
        // already written to the config take effect at the next open.
        if (modeStatus != ModeStatus.INITIALIZING) {
            Log.i(TAG, "StopInternal");
            stopInternal();
            Log.i(TAG, "OpenCamra");
            openCamera();
        }
    }

    /**
     * Updates the preview request, re-selects sizes and applies them. The camera is reopened only
     * when a preview size was already set and the new choice differs. For example, going from
     * 1280x720 to 1920x1080 reopens, while an unchanged size only refreshes the fields.
     */
    public void resetRequestPreviewSize(int width, int height, int maxSize) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(maxSize), this, CameraKitSession.class, "30")) {
            return;
        }

        resolutionRequest.requestPreviewSize = new Size(width, height);
        resolutionRequest.requestMaxPreviewSize = maxSize;

        boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(
                resolutionRequest,
                needSwapResolution,
                getPreviewSizes(),
                getPictureSizes());
        // Computed before initResolution overwrites previewSize, because afterwards the old size
        // would no longer be available for the comparison.
        boolean needRestartCaptureSession = previewSize != null && resolutionSelector.getPreviewSize() != null && !previewSize.equals(resolutionSelector.getPreviewSize());
        // Applied before the reopen so the new ImageReader and capture size use the new selection.
        this.initResolution(resolutionSelector);
        if (needRestartCaptureSession) {
            Log.i(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + width + ", height: " + height + ", maxSize: " + maxSize);
            reopenCamera();
        }
    }

    /**
     * Ignored when it targets the other camera facing or repeats the current mode. Otherwise the
     * mode is stored if supported, and the camera reopens only when stabilization is enabled. With
     * the fixed support flags, Off, Auto and EIS are stored while OIS is rejected. streamType is
     * not used.
     */
    public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType streamType,
                                                             DaenerysCaptureStabilizationMode mode, boolean isFrontCamera) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidThreeRefs(streamType, mode, Boolean.valueOf(isFrontCamera), this, CameraKitSession.class, "22")) {
            return;
        }
        if (isFrontCamera != isFrontCamera()) {
            return;
        }
        if (mode == cameraSessionConfig.stabilizationMode) {
            return;
        }
        switch (mode) {
            case kStabilizationModeAuto: {
                if (!isSupportSystemVideoStabilization() && !isSupportVenderEIS() && !isSupportVenderOIS()) {
                    return;
                }
                break;
            }
            case kStabilizationModeEIS: {
                if (!isSupportSystemVideoStabilization() && !isSupportVenderEIS()) {
                    return;
                }
                break;
            }
            case kStabilizationModeOIS: {
                if (!isSupportLensStabilization() && !isSupportVenderOIS()) {
                    return;
                }
                break;
            }
            case kStabilizationModeOff: {
                break;
            }
            default:
                return;
        }
        cameraSessionConfig.stabilizationMode = mode;
        // While stabilization is disabled the new mode is only stored and takes effect at the next
        // open.
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport) {
            reopenCamera();
        }
    }

    /**
     * The lens is chosen through zoom: wide angle sets zoom 1.0 and ultra-wide sets the
     * controller's minimum zoom. Other types change nothing.
     */
    public void setCaptureDeviceType(CaptureDeviceType type) {
        if (PatchProxy.applyVoidOneRefs(type, this, CameraKitSession.class, "27")) {
            return;
        }

        if (type == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
            if (zoomController != null) {
                zoomController.setZoom(1.0f);
            }
        } else if (type == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
            if (zoomController != null) {
                zoomController.setZoom(zoomController.getMinZoom());
            }
        }
    }

    public void setDeviceOrientationMonitor(CameraSession.DeviceOrientationMonitor listener) {
    }

    /**
     * The flag is stored even when HDR is unsupported or no mode exists yet. startCaptureSession
     * calls this again with the stored value, so a setting made before the mode is ready still
     * applies at preview start.
     */
    public void setEnableHdr(boolean enable) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, CameraKitSession.class, "26")) {
            return;
        }

        this.enableHdr = enable;

        List parameterList = characteristics.getSupportedParameters();
        if (parameterList != null && parameterList.contains(RequestKey.HW_SENSOR_HDR)) {
            if (mode != null) {
                mode.setParameter(RequestKey.HW_SENSOR_HDR, enable);
            }
            Log.e(TAG, "Set enable hdr: " + enable);
        } else {
            Log.e(TAG, "Do not support hdr.");
        }
    }

    /**
     * Replaces the weak reference. Passing null stops frame reporting.
     */
    public void setFrameMonitor(FrameMonitor monitor) {
        if (PatchProxy.applyVoidOneRefs(monitor, this, CameraKitSession.class, "35")) {
            return;
        }
        this.frameMonitorWeakReference = new WeakReference<>(monitor);
    }

    public void setMirrorFrontCamera(boolean mirror) {
        this.cameraSessionConfig.mirrorFrontCamera = mirror;
    }

    public void setNotNeedUpdateDeviceOrientationEveryTime(boolean notNeed) {
    }

    /**
     * Single place where modeStatus changes, logging each transition.
     */
    public final void setModeStatus(ModeStatus status) {
        if (PatchProxy.applyVoidOneRefs(status, this, CameraKitSession.class, "1")) {
            return;
        }
        Log.d(TAG, "set mode status: " + status);
        this.modeStatus = status;
    }

    public void setUseYuvOutputForCamera2TakePicture(boolean use) {
    }

    public void setZeroShutterLagIfSupportEnabled(boolean isZeroShutterLagIfSupportEnabled) {
    }

    /**
     * Runs from onCreated after mode is assigned, because it sets mode parameters. Vendor EIS is
     * chosen when stabilization is enabled in Auto or EIS mode. The HW_VIDEO_STABILIZATION
     * parameter is set only if supported, and a MediaRecorder with a persistent input surface is
     * prepared once when either condition holds.
     */
    public final void setupSessionStabilization() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "11")) {
            return;
        }
        Log.i(TAG, "cameraSessionConfig.videoStabilizationEnabledIfSupport: " + cameraSessionConfig.videoStabilizationEnabledIfSupport);
        Log.i(TAG, "cameraSessionConfig.stabilizationMode: " + cameraSessionConfig.stabilizationMode);
        // Reset on every open, so turning stabilization off returns the type to None.
        this.captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        if (cameraSessionConfig.videoStabilizationEnabledIfSupport && (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto || cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS)) {
            this.captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
        }
        Log.i(TAG, "captureStabilizationType: " + captureStabilizationType);
        List supportedParams = characteristics.getSupportedParameters();
        Log.i(TAG, "supportedParameters: " + (supportedParams != null ? supportedParams : "null"));
        // A null supported-parameter list counts as no support.
        boolean supportedStabilization = supportedParams != null && supportedParams.contains(RequestKey.HW_VIDEO_STABILIZATION);
        Log.i(TAG, "supportedStabilization: " + supportedStabilization);
        if (supportedStabilization) {
            mode.setParameter(RequestKey.HW_VIDEO_STABILIZATION, captureStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS);
        }
        // The recorder surface is what onCreated adds as the mode's video surface. Without it, the
        // mode gets only the preview and capture outputs.
        boolean addMediaRecorder = supportedStabilization || captureStabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
        Log.i(TAG, "addMediaRecorder: " + addMediaRecorder);
        // An existing recorder is reused. stopInternal releases it and sets it to null, so each
        // reopen after a stop prepares a new one.
        if (addMediaRecorder && this.mediaRecorder == null) {
            String videoFilePath = context.getExternalCacheDir().getAbsolutePath();
            File videoFile = new File(videoFilePath);
            if (videoFile.exists() || videoFile.mkdirs()) {
                Log.i(TAG, "Configure media recorder");
                // The persistent surface is made first and handed to setInputSurface before
                // prepare, so the recorder reads from a surface the mode can write into.
                this.mediaRecorderSurface = MediaCodec.createPersistentInputSurface();
                this.mediaRecorder = new MediaRecorder();
                this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                this.mediaRecorder.setOutputFormat(2);
                // Fixed output file name placed in the external cache directory.
                String sb = "ZGFlbmVyeXMtY2FtZXJha2l0.mp4";
                String fileName = videoFilePath + File.separator + sb;
                this.mediaRecorder.setOutputFile(fileName);
                // Encodes at 10,000,000 bits per second and 30 frames per second.
                this.mediaRecorder.setVideoEncodingBitRate(10000000);
                this.mediaRecorder.setVideoFrameRate(30);
                boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
                Size[] videoSizes = getRecordingSizes();
                Size[] pictureSizes = getPictureSizes();
                // Picks the video size with the same preview request, but from the recording-size
                // list. An empty recording list leaves the selector no candidates.
                Size videoSize = new ResolutionSelector(
                        resolutionRequest,
                        needSwapResolution,
                        videoSizes,
                        pictureSizes).getPreviewSize();
                Log.e(TAG, "Video size is width: " + videoSize.getWidth() + ", height: " + videoSize.getHeight());
                this.mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
                // Uses the current frame orientation, so the recorded video matches the rotation
                // given to preview frames at setup time.
                this.mediaRecorder.setOrientationHint(getFrameOrientation());
                this.mediaRecorder.setVideoEncoder(2);
                this.mediaRecorder.setInputSurface(this.mediaRecorderSurface);
                try {
                    this.mediaRecorder.prepare();
                    Log.i(TAG, "mediarecorder prepared");
                } catch (Exception e) {
                    Log.e(TAG, "media recorder prepare failed: " + e);
                    this.mediaRecorderSurface.release();
                    this.mediaRecorderSurface = null;
                    this.mediaRecorder.release();
                    this.mediaRecorder = null;
                }
            }
        }
    }

    /**
     * Reapplies the stored HDR flag, starts a new session id and frame numbering from 0, then
     * starts preview. It needs a non-null mode.
     */
    public final void startCaptureSession() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "8")) {
            return;
        }

        Log.i(TAG, "startCaptureSession");
        this.setEnableHdr(this.enableHdr);

        cameraSessionId = CameraUtils.generateCameraSessionId();
        frameNumberKey = 0;
        mode.startPreview();
    }

    /**
     * Sets forceToReleaseMode so a mode still being created or configured is released when its
     * callback arrives, then tears down what is held now.
     */
    public void stop() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "2")) {
            return;
        }
        this.forceToReleaseMode = true;
        this.stopInternal();
    }

    /**
     * Stops preview only if a mode exists; other resources are left to stopInternal.
     */
    public final void stopCaptureSession() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "9")) {
            return;
        }
        Log.i(TAG, "stopCaptureSession");
        if (this.mode != null) {
            this.mode.stopPreview();
        }
    }

    /**
     * Teardown order: stop preview, unregister device callbacks, close the reader, release the
     * mode, release the recorder and then its surface, stop the picture controller, and dispose
     * the frame reader. The reader, mode and recorder steps are skipped when those fields are
     * already null.
     */
    public final void stopInternal() {
        if (PatchProxy.applyVoid((Object[]) null, this, CameraKitSession.class, "3")) {
            return;
        }
        checkIsOnCameraThread();

        Log.i(TAG, "CameraKitSession stopping...");
        stopCaptureSession();
        // Unregisters the callback chooseCamera registered. openCamera does not register it again.
        cameraKit.unregisterCameraDeviceCallback(this.cameraDeviceCallback);
        if (this.videoImageReader != null) {
            this.videoImageReader.close();
            this.videoImageReader = null;
        }
        if (this.mode != null) {
            Log.i(TAG, "mode.release(): " + this.mode);
            this.mode.release();
            this.mode = null;
        }
        // The recorder is released before its input surface, and both fields are cleared so
        // setupSessionStabilization builds new ones on the next open.
        if (this.mediaRecorder != null) {
            this.mediaRecorder.release();
            this.mediaRecorder = null;
            if (this.mediaRecorderSurface != null) {
                this.mediaRecorderSurface.release();
            }
            this.mediaRecorderSurface = null;
        }
        this.pictureController.stop();
        if (this.yuvFrameBufferReader != null) {
            this.yuvFrameBufferReader.dispose();
        }
        Log.i(TAG, "CameraKitSession stop done");
    }

    /**
     * True only when characteristics and their parameter list exist and the list contains
     * HW_SENSOR_HDR. Preview HDR support gives the same answer.
     */
    public boolean supportPictureHdr() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (this.characteristics != null && this.characteristics.getSupportedParameters() != null) {
            return this.characteristics.getSupportedParameters().contains(RequestKey.HW_SENSOR_HDR);
        }
        return false;
    }

    public boolean supportPreviewHdr() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, CameraKitSession.class, "34");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        return this.supportPictureHdr();
    }

    /**
     * Uses the picture controller unless system picture taking is enabled or the controller is not
     * valid, in which cases nothing happens. If the controller refuses the request, the next
     * preview frame is marked as captured instead (no delay, single frame).
     */
    public void takePicture(CameraController.OnTakePictureCallback callback, boolean option) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidTwoRefs(callback, Boolean.valueOf(option), this, CameraKitSession.class, "24")) {
            return;
        }

        if (!cameraSessionConfig.enableSystemTakePicture && this.pictureController.isValid() && !this.pictureController.takePicture(callback)) {
            this.markNextFramesToCapture(0, 0);
        }
    }

    public boolean supportTakePicture() {
        return false;
    }

    public boolean checkSecurity() {
        return true;
    }

    public float getFocalLength() {
        return 4.6F;
    }

    public int getMaxPreviewFps() {
        return 30;
    }

    /**
     * Always reports success without changing any camera setting.
     */
    public boolean setAdaptedCameraFps(int targetMinFps, int targetFps) {
        return true;
    }

    /**
     * Records the requested rates in the config and returns what setAdaptedCameraFps returns,
     * which is always true here.
     */
    @CameraThread
    public boolean updateFps(int targetMinFps, int targetFps) {
        if (PatchProxy.isSupport(CameraKitSession.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(targetMinFps, targetFps, this, CameraKitSession.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }
        this.cameraSessionConfig.targetMinFps = targetMinFps;
        this.cameraSessionConfig.targetFps = targetFps;
        return this.setAdaptedCameraFps(targetMinFps, targetFps);
    }

    /**
     * Stores the change request and re-selects sizes. Unlike resetRequestPreviewSize, it never
     * reopens the camera, so the running reader keeps its old size until the next open.
     */
    public void updatePreviewResolution(Size requestChangePreviewSize) {
        if (PatchProxy.applyVoidOneRefs(requestChangePreviewSize, this, CameraKitSession.class, "29")) {
            return;
        }
        Log.i(TAG, "update preview resolution: " + requestChangePreviewSize);
        this.resolutionRequest.requestChangePreviewSize = requestChangePreviewSize;
        initResolution();
    }

    public void updateRequestPictureConfig(int width, int height, boolean option) {
        if (PatchProxy.isSupport(CameraKitSession.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(width), Integer.valueOf(height), Boolean.valueOf(option), this, CameraKitSession.class, "31")) {
            return;
        }
        Size requestSize = new Size(width, height);
        // An identical request returns early with no re-selection and no reopen.
        if (requestSize.equals(resolutionRequest.requestPictureSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }

        this.resolutionRequest.requestPictureSize = requestSize;
        boolean needSwapResolution = Utils.needSwapResolution(this.getCameraOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(
                resolutionRequest,
                needSwapResolution,
                getPreviewSizes(),
                getPictureSizes());
        // Reopens only when both the old and new picture sizes exist and differ. The old size is
        // read from the controller before initResolution replaces it.
        boolean needRestartCaptureSession = pictureController.getPictureSize() != null && resolutionSelector.getPictureSize() != null &&  !pictureController.getPictureSize().equals(resolutionSelector.getPictureSize());
        initResolution(resolutionSelector);
        if (needRestartCaptureSession) {
            Log.i(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
            reopenCamera();
        }
    }

    @NonNull
    public CameraKitAFAEController getAFAEController() {
        return this.afaeController;
    }

    @NonNull
    public CameraKitFlashController getFlashController() {
        return this.flashController;
    }

    @NonNull
    public CameraKitZoomController getZoomController() {
        return this.zoomController;
    }

    /**
     * Copies the selector's preview size, crop and scale into this session and hands the picture
     * size, crop and scale to the picture controller. The rest of the method only logs.
     */
    public final void initResolution(ResolutionSelector resolutionSelector) {
        if (PatchProxy.applyVoidOneRefs(resolutionSelector, this, CameraKitSession.class, "6")) {
            return;
        }
        Log.i(TAG, "initResolution ResolutionSelector");
        previewSize = resolutionSelector.getPreviewSize();
        previewCropSize = resolutionSelector.getCropPreviewSize();
        previewScaleRatio = resolutionSelector.getPreviewScaleRatio();

        pictureController.initResolution(resolutionSelector.getPictureSize(),
                resolutionSelector.getCropPictureSize(),
                resolutionSelector.getPictureScaleRatio());

        Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionRequest.requestPreviewSize.getWidth() + "x" + resolutionRequest.requestPreviewSize.getHeight()
                + " MaxPreviewSize = "+  resolutionRequest.requestMaxPreviewSize + " CanCrop = " + resolutionRequest.requestPreviewSizeCanCrop);
        if (resolutionRequest.requestChangePreviewSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = " + resolutionRequest.requestChangePreviewSize.getWidth() + "x" + resolutionRequest.requestChangePreviewSize.getHeight());
        }
        Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);

        // Reads the picture sizes back from the controller, which assumes it kept non-null sizes
        // from the call above.
        Log.i(TAG, "initResolution pictureSize = " + pictureController.getPictureSize().getWidth() + "x" + pictureController.getPictureSize().getHeight());
        Log.i(TAG, "initResolution pictureCropSize = " + pictureController.getPictureCropSize().getWidth() + "x" + pictureController.getPictureCropSize().getHeight());
        Log.i(TAG, "initResolution pictureScaleRatio = " + pictureController.getPictureScaleRatio());
    }

    /**
     * Runs on the camera thread for each preview image. On the first frame it checks the clocks
     * and reports the first-frame time. It then picks the timestamp, converts the image into a
     * frame buffer, builds a VideoFrame with rotation, mirror, metadata and capture marks, and
     * hands it to the data listener.
     */
    public final ImageReader.OnImageAvailableListener onPreviewDataAvailableListener = new ImageReader.OnImageAvailableListener() {
        public void onImageAvailable(final ImageReader reader) {
            if (PatchProxy.applyVoidOneRefs(reader, this, getClass(), "1")) {
                return;
            }

            long timeStampNs, sensorTimeStampNs;
            timeStampNs = System.nanoTime();
            // The boot clock is read right on arrival so it can be compared with the image's
            // timestamp on the first frame.
            sensorTimeStampNs = useCameraSensorTimeStamp ? SystemClock.elapsedRealtimeNanos() : 0;

            // Without a listener the image is never acquired, so it stays in the reader's queue.
            if (dataListener != null) {
                Image image = reader.acquireNextImage();
                if (image == null) {
                    return;
                }
                // Runs only for the first frame after openCamera, because prepareOpenCameraTime is
                // reset to 0 below.
                if (prepareOpenCameraTime != 0) {
                    if (useCameraSensorTimeStamp) {
                        // Example: a boot-clock read at 5,000 ms and an image stamped 3,500 ms
                        // differ by 1,500 ms, which is over the 1,000 ms limit. Sensor timestamps
                        // are then turned off and 1500 is reported to the listener.
                        if (Math.abs(TimeUnit.NANOSECONDS.toMillis(sensorTimeStampNs - image.getTimestamp())) > MAX_SENSOR_TIME_STAMP_DIFF_MS) {
                            useCameraSensorTimeStamp = false;
                            dataListener.onReportCameraFunctionFailed(ErrorCode.CAMERA_KIT_ERROR, (int) TimeUnit.NANOSECONDS.toMillis(sensorTimeStampNs - image.getTimestamp()));
                            Log.e(TAG, "CAMERA_KIT_ERROR : time stamp diff = " +
                                    TimeUnit.NANOSECONDS.toMillis(sensorTimeStampNs - image.getTimestamp()));
                        } else {
                            // Offset from the elapsedRealtimeNanos clock to the System.nanoTime
                            // clock. Adding it to an image timestamp moves that timestamp onto the
                            // nanoTime base.
                            jvmTimeToBootTimeDiff = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                        }
                    }

                    // Reported once per open, with the start time and the current uptime.
                    createSessionCallback.onReceivedFirstFrame(prepareOpenCameraTime, SystemClock.uptimeMillis());
                    prepareOpenCameraTime = 0;
                }

                // Example: an image timestamp of 5,000,000,000 ns with an offset of -2,000,000,000
                // ns gives 3,000,000,000 ns, or 3,000 ms. Otherwise the System.nanoTime read on
                // arrival is kept.
                if (useCameraSensorTimeStamp) {
                    timeStampNs = image.getTimestamp() + jvmTimeToBootTimeDiff;
                }

                FrameMonitor frameMonitor = frameMonitorWeakReference.get();
                if (frameMonitor != null) {
                    frameMonitor.processReceiveFrame(
                            FrameProcessThread.kCameraFrameProcessThread, TimeUnit.NANOSECONDS.toMillis(timeStampNs));
                }

                FrameBuffer buffer;
                try {
                    // A read failure stops the whole session and reports
                    // CAMERA_2_PREVIEW_EXCEPTION_FAILED, and this frame is dropped.
                    buffer = yuvFrameBufferReader.read(image, previewSize);
                } catch (Exception e) {
                    checkIsOnCameraThread();
                    Log.e(TAG, "Camera read error = " + e.getMessage());
                    stop();
                    createSessionCallback.onFailure(
                            CameraSession.FailureType.ERROR,
                            ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED, new Exception(""+ ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED));
                    return;
                }
                int format = yuvFrameBufferReader.getFormat();
                // The reader's target width may exceed the preview width. The difference is passed
                // to updateFrameTransform below as padding, for example 8 for 1088 against 1080.
                int alignedWidth = yuvFrameBufferReader.getTargetWidth();

                int rotation = getFrameOrientation();
                final long finalTimeStampNs = timeStampNs;
                // The frame uses the aligned width but the preview height. The transform mirrors
                // only when the front camera is used and mirroring is enabled.
                VideoFrame frame = VideoFrame.fromCpuFrame(
                        buffer, alignedWidth, previewSize.getHeight(), format, TimeUnit.NANOSECONDS.toMillis(finalTimeStampNs))
                        .withTransform(Transform.newBuilder()
                                .setRotation(rotation)
                                .setMirror(cameraSessionConfig.useFrontCamera &&
                                        cameraSessionConfig.mirrorFrontCamera)
                                .build());

                frame.attributes.setMatadata(metadataBuilder.build());
                frame.attributes.setFov(getHorizontalViewAngle());
                frame.attributes.setIsCaptured(frameIsCaptured);
                frame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
                frame.attributes.setCameraSessionId(cameraSessionId);
                // Consumed here so only this frame carries the flag. Pending capture requests
                // below can still set isCaptured to true.
                frameIsCaptured = false;
                // Checked only after the deadline passes. With maxBracketCount 3, the next three
                // frames get indices 0, 1 and 2 and are marked. The fourth frame clears the
                // request and is not marked. With 0, one frame is marked and the request is
                // cleared.
                if (capturePreviewParams != null) {
                    if (TimeUtils.getCpuTimeMs() - capturePreviewParams.waitTimeStamp >= 0) {
                        if (maxBracketCount == 0) {
                            frame.attributes.setIsCaptured(true);
                            capturePreviewParams = null;
                        } else if (currentBracketIndex < maxBracketCount) {
                            BracketImageContext.Builder bracketImageContextBuilder = BracketImageContext.newBuilder();
                            bracketImageContextBuilder.setBracketIndex(currentBracketIndex++);
                            bracketImageContextBuilder.setBracketCount(maxBracketCount);

                            frame.attributes.setBracketImageContext(bracketImageContextBuilder.build());
                            frame.attributes.setIsCaptured(true);
                        } else {
                            capturePreviewParams = null;
                        }
                    }
                }
                // Applies the scale and crop chosen by the ResolutionSelector, along with the
                // alignment padding.
                Utils.updateFrameTransform(frame, previewScaleRatio, previewCropSize, alignedWidth - previewSize.getWidth());
                frame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
                frame.attributes.setFromFrontCamera(cameraSessionConfig.useFrontCamera);
                // Post-increment, so the first frame after startCaptureSession carries 0.
                frame.attributes.setFrameNumberKey(frameNumberKey++);
                dataListener.onVideoFrameCaptured(CameraKitSession.this, frame);
            }
        }
    };

    /**
     * Only logs device events and checks they arrive on the camera thread. Registration with
     * cameraThreadHandler in chooseCamera is what puts them there.
     */
    public final CameraDeviceCallback cameraDeviceCallback =  new CameraDeviceCallback() {

        public void onCameraAccessPrioritiesChanged(@NonNull String cameraId) {
            if (PatchProxy.applyVoidOneRefs(cameraId, this, getClass(), "3")) {
                return;
            }
            Log.d(TAG, "CameraDeviceCallback onCameraAccessPrioritiesChanged: " + cameraId);
            checkIsOnCameraThread();
        }

        public void onCameraAvailable(@NonNull String cameraId) {
            if (PatchProxy.applyVoidOneRefs(cameraId, this, getClass(), "1")) {
                return;
            }
            Log.d(TAG, "CameraDeviceCallback onCameraAvailable: " + cameraId);
            checkIsOnCameraThread();
        }

        public void onCameraUnavailable(@NonNull String cameraId) {
            if (PatchProxy.applyVoidOneRefs(cameraId, this, getClass(), "2")) {
                return;
            }
            Log.d(TAG, "CameraDeviceCallback onCameraUnavailable: " + cameraId);
            checkIsOnCameraThread();
        }

        public void onTorchModeChanged(String cameraId, boolean enabled) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(cameraId, Boolean.valueOf(enabled), this, getClass(), "4")) {
                return;
            }
            Log.d(TAG, "CameraDeviceCallback onTorchModeChanged: " + cameraId + ", isEnabled: " + enabled);
            checkIsOnCameraThread();
        }

        public void onTorchModeUnavailable(String cameraId) {
            if (PatchProxy.applyVoidOneRefs(cameraId, this, getClass(), "5")) {
                return;
            }
            Log.d(TAG, "CameraDeviceCallback onTorchModeUnavailable: " + cameraId);
            checkIsOnCameraThread();
        }
    };

    /**
     * Handles action results from the mode. Preview errors go to the listener, picture states are
     * logged, and parameter results refill metadataBuilder.
     */
    public final ActionStateCallback actionStateCallback = new ActionStateCallback() {
        @Override
        public void onPreview(Mode mode, int state, @Nullable ActionStateCallback.PreviewResult result) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(mode, state, result, this, getClass(), "1")) {
                return;
            }
            // -1 reports a preview error
            if (state == -1) {
                checkIsOnCameraThread();
                dataListener.onReportCameraFunctionFailed(ErrorCode.CAMERA_KIT_ACTION_STATE_ERROR, state);
            }
        }

        @Override
        public void onTakePicture(Mode mode, int state, @Nullable ActionStateCallback.TakePictureResult result) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(mode, state, result, this, getClass(), "2")) {
                return;
            }
            // Only states 1 and 5 are logged; any other state is ignored.
            switch (state) {
                case 1: {
                    Log.d(TAG, "onState: STATE_CAPTURE_STARTED");
                    break;
                }
                case 5: {
                    Log.d(TAG, "onState: STATE_CAPTURE_COMPLETED");
                    break;
                }
            }
        }

        @Override
        public void onParameters(Mode mode, int state, @Nullable ActionStateCallback.ParametersResult result) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(mode, state, result, this, getClass(), "3")) {
                return;
            }
            // Cleared and stamped with the current CPU time before the null check, so a null
            // result still leaves a builder with just a timestamp.
            metadataBuilder.clear();

            metadataBuilder.setTimeStampMs(TimeUtils.getCpuTimeMs());

            // Each later early return leaves the remaining metadata fields unset for this update.
            if (result == null) {
                return;
            }

            try {
                if(result.getResultValue(CaptureResult.SENSOR_EXPOSURE_TIME) != null){
                    // Exposure time arrives in nanoseconds and is divided down to seconds. For
                    // example, 33,333,333 ns gives about 0.0333 s.
                    metadataBuilder.setExposureTime((float) result.getResultValue(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000 / 1000 / 1000);
                }
                else{
                    Log.d(TAG,"CaptureResult.SENSOR_EXPOSURE_TIME is null");
                }

                // Without a sensitivity value, no ISO fields are filled. The same happens when the
                // characteristics lack a sensitivity range.
                if(result.getResultValue(CaptureResult.SENSOR_SENSITIVITY) == null) {
                    Log.d(TAG, "CaptureResult.SENSOR_SENSITIVITY is null");
                    return;
                }
                if (characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) == null){
                    Log.d(TAG, "CaptureResult.SENSOR_INFO_SENSITIVITY_RANGE is null");
                    return;
                }

                // The sensitivity range bounds become min and max ISO. Gain is measured against
                // the lower bound.
                int minIso = (int) characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
                int maxIso = (int) characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
                metadataBuilder.setMaxIso(maxIso);
                metadataBuilder.setMinIso(minIso);
                int isoResult = (int)result.getResultValue(CaptureResult.SENSOR_SENSITIVITY);
                // Gain relative to minimum ISO. For example, ISO 400 with a minimum of 100 gives
                // 4.0.
                metadataBuilder.setIsoGain((float)isoResult/(float)minIso);

                if (characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) == null){
                    Log.d(TAG, "CaptureResult.SENSOR_MAX_ANALOG_SENSITIVITY is null");
                    return;
                }
                int maxAnalogIso = (int) characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
                // For example, a maximum analog sensitivity of 800 with a minimum ISO of 100 gives
                // an analog gain of 8.0.
                metadataBuilder.setAnalogIsoGain((float)maxAnalogIso/(float)minIso);

            } catch (Exception e){
                // Any exception while reading results is logged, and whatever was set before it is
                // kept.
                Log.d(TAG, "" + e);
            }
            Log.d(TAG, "CaptureResult" + " onParameters getIsoGain" + metadataBuilder.getIsoGain());
        }
    };

    /**
     * Receives still-capture data from the mode on the camera thread. Thumbnails are only logged.
     */
    public final ActionDataCallback actionDataCallback = new ActionDataCallback() {
        @Override
        public void onThumbnailAvailable(Mode mode, int type, android.util.Size size, byte[] data) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(mode, Integer.valueOf(type), size, data, this, getClass(), "1")) {
                return;
            }
            Log.d(TAG, "ActionDataCallback onThumbnailAvailable mode " + mode.toString() +" data " + data.length);
            checkIsOnCameraThread();
        }

        @Override
        public void onImageAvailable(Mode mode, int type, Image image) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(mode, Integer.valueOf(type), image, this, getClass(), "2")) {
                return;
            }
            Log.d(TAG, "ActionDataCallback onImageAvailable mode" + mode.toString() + " image " + image.toString());
            checkIsOnCameraThread();
            // Only images of type 1 are handed to the picture controller; other types are only
            // logged.
            if(type == 1){
                pictureController.processImage(image);
            }
        }
    };

    /**
     * Drives the asynchronous open. onCreated wires callbacks and outputs and then configures the
     * mode, and onConfigured reports done and starts preview. Release and failures update
     * modeStatus, and forceToReleaseMode makes either step release the mode instead of continuing.
     */
    public final ModeStateCallback modeStateCallback = new ModeStateCallback() {
        @Override
        public void onCreated(Mode newMode) {
            if (PatchProxy.applyVoidOneRefs(newMode, this, getClass(), "1")) {
                return;
            }
            Log.i(TAG, "ModeStateCallback onCreated mode " + newMode.toString());
            checkIsOnCameraThread();
            // When stop() ran while creation was pending, the new mode is released without being
            // stored, onDone is still reported, and the flag is cleared for the next open.
            if(forceToReleaseMode) {
                createSessionCallback.onDone(CameraKitSession.this);
                Log.i(TAG, "mode.release(): " + newMode);
                newMode.release();
                forceToReleaseMode = false;
                return;
            }
            // Stored before setupSessionStabilization, which sets parameters on mode.
            mode = newMode;
            ModeConfig.Builder builder = newMode.getModeConfigBuilder();
            builder.setStateCallback(actionStateCallback, cameraThreadHandler);
            builder.setDataCallback(actionDataCallback, cameraThreadHandler);
            // Creates the ImageReader lazily at the current preview size, so initResolution must
            // have run before this callback.
            builder.addPreviewSurface(getVideoImageReader().getSurface());
            // Requests JPEG capture at the picture controller's chosen size.
            builder.addCaptureImage(new android.util.Size(pictureController.getPictureSize().getWidth(), pictureController.getPictureSize().getHeight()), ImageFormat.JPEG);
            // Must run before the surface check below, because it is what creates
            // mediaRecorderSurface.
            setupSessionStabilization();
            if (CameraKitSession.this.mediaRecorderSurface != null) {
                builder.addVideoSurface(mediaRecorderSurface);
            }

            // Configuration finishes asynchronously in onConfigured.
            newMode.configure();
        }

        @Override
        public void onConfigured(Mode configuredMode) {
            if (PatchProxy.applyVoidOneRefs(configuredMode, this, getClass(), "2")) {
                return;
            }
            Log.i(TAG, "ModeStateCallback onConfigured mode " + configuredMode.toString());
            checkIsOnCameraThread();
            // onDone is reported before the release check, so the creator hears back even when
            // this mode is about to be released.
            createSessionCallback.onDone(CameraKitSession.this);
            if(forceToReleaseMode) {
                Log.i(TAG, "mode.release(): " + configuredMode);
                configuredMode.release();
                forceToReleaseMode = false;
                return;
            }
            // Preview starts only if onCreated stored a mode and no stop has cleared it since.
            if (mode != null) {
                startCaptureSession();
            }
            // Only from this point does reopenCamera stop dropping requests.
            setModeStatus(ModeStatus.INITIALIZED);
        }

        @Override
        public void onReleased(Mode releasedMode) {
            if (PatchProxy.applyVoidOneRefs(releasedMode, this, getClass(), "3")) {
                return;
            }
            Log.i(TAG, "ModeStateCallback onReleased mode " + releasedMode.toString());
            checkIsOnCameraThread();
            // Updates status only; resources were already released by stopInternal.
            setModeStatus(ModeStatus.RELEASED);
        }

        @Override
        public void onCreateFailed(String cameraId, int modeType, int errorCode) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(cameraId, modeType, errorCode, this, getClass(), "4")) {
                return;
            }
            Log.e(TAG, "ModeStateCallback onError mode " + (mode != null ? mode.toString() : "") + " error " + errorCode);
            checkIsOnCameraThread();
            // Creation failures and fatal errors are both reported as ERROR with CAMERA_KIT_ERROR,
            // with the code carried in the exception message. ERROROCCURED does not block a later
            // reopenCamera.
            createSessionCallback.onFailure(CameraSession.FailureType.ERROR, ErrorCode.CAMERA_KIT_ERROR, new Exception("" + errorCode));
            setModeStatus(ModeStatus.ERROROCCURED);
        }

        @Override
        public void onFatalError(Mode mode, int reason) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(mode, reason, this, getClass(), "5")) {
                return;
            }
            Log.e(TAG, "ModeStateCallback onFatalError mode " + (mode != null ? mode.toString() : "") + " error " + reason);
            checkIsOnCameraThread();
            // The fatal error code is carried as the exception message.
            createSessionCallback.onFailure(CameraSession.FailureType.ERROR, ErrorCode.CAMERA_KIT_ERROR, new Exception("" + reason));
            setModeStatus(ModeStatus.ERROROCCURED);
        }

    };
}
