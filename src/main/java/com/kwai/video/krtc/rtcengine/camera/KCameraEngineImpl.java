/*
 * Drives a device camera through the camera library's CameraController and passes its frames,
 * after VideoProcessing with the beauty settings set here, to one registered
 * VideoCapturerCallback. The constructor may set up a SurfaceTextureHelper and a wrapped shared
 * EGL context, creates VideoProcessing with a frame listener that calls deliverFrame, then runs
 * initCamera, which builds the controller and attaches the MediaSink from createMediaSink. Each
 * camera frame enters that sink, where it is sized, throttled by KCameraFrameFilter, given a
 * rotation from orientationMode and the display rotation, and handed to VideoProcessing. Processed
 * frames return through deliverFrame as a TextureBuffer or a byte array. captureLock guards the
 * capture callback and the filter, and errorLock guards the error callback.
 */
package com.kwai.video.krtc.rtcengine.camera;

import android.content.Context;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.kwai.litecamerasdk.CameraControllerFactory;
import com.kwai.litecamerasdk.DaenerysConfigBuilder;
import com.kwai.litecamerasdk.media.MediaData;
import com.kwai.litecamerasdk.media.MediaSink;
import com.kwai.litecamerasdk.models.CameraApiVersion;
import com.kwai.litecamerasdk.models.CameraOutputDataType;
import com.kwai.litecamerasdk.models.ErrorCode;
import com.kwai.litecamerasdk.models.Transform;
import com.kwai.litecamerasdk.render.OpengGL.EglBase;
import com.kwai.litecamerasdk.video.VideoFrame;
import com.kwai.litecamerasdk.videoCapture.CameraController;
import com.kwai.litecamerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.EglContextHolder;
import com.kwai.video.krtc.GL.EglBase10;
import com.kwai.video.krtc.GL.EglBase14;
import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.GL.TextureBuffer;
import com.kwai.video.krtc.rtcengine.RtcEngine;
import com.kwai.video.krtc.utils.Log;
import com.kwai.video.krtc.utils.RenderUtils;
import com.kwai.video.krtc.videocapture.VideoCapturerCallback;
import com.kwai.video.krtc.videoprocessing.VideoProcessFrame;
import com.kwai.video.krtc.videoprocessing.VideoProcessing;

import java.util.concurrent.ConcurrentHashMap;

public class KCameraEngineImpl extends KCameraEngine {
    public final String TAG = "KCamera";
    public final int Default_value = -1;

    /**
     * Kept for the engine's lifetime; initCamera reads camera direction, size and fps from it, and
     * the media sink reads orientationMode on every frame.
     */
    public KCameraEngineConfig config;
    public Context context;
    /**
     * Non-null only when texture capture was configured, or after deliverFrame creates it lazily
     * for a texture frame; doDestroy disposes it.
     */
    public SurfaceTextureHelper textureHelper;

    /**
     * Camera-library wrapper around the native shared EGL context, passed to the controller in
     * initCamera; it stays null when texture capture is off.
     */
    public EglBase.Context eglContext;
    public CameraController cameraController;
    public MediaSink mediaSink;
    public VideoProcessing videoProcessing;
    /**
     * Built from the configured capture fps and consulted only inside captureLock, so sink threads
     * never run the throttling state concurrently.
     */
    public KCameraFrameFilter frameRateFilter;

    /**
     * Single slot: each add replaces the previous callback, and a null value makes the sink drop
     * every frame and deliverFrame return early.
     */
    public VideoCapturerCallback captureCallback;
    public Object captureLock = new Object();

    public KCameraErrorCallback cameraErrorCallback;
    public Object errorLock = new Object();

    /**
     * The only use in this class is being emptied in clearPendingFrames during doDestroy.
     */
    public ConcurrentHashMap<Object, Integer> pendingFrameMap = new ConcurrentHashMap<>();

    /**
     * The order is fixed: the EGL context is wrapped and VideoProcessing is created before
     * initCamera, because initCamera passes eglContext to the controller and the sink forwards
     * frames to videoProcessing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public KCameraEngineImpl(KCameraEngineConfig config) {
        Log.i(TAG, "[KCamera] init kcamera engine " + config);
        this.config = config;
        this.frameRateFilter = new KCameraFrameFilter(config.mCaptureFps);
        this.context = config.mContext;

        // Texture capture needs a helper bound to the shared EGL context so camera textures can be
        // cloned into buffers later in deliverFrame.
        if (config.mCaptureTexture) {
            textureHelper = SurfaceTextureHelper.create("AryaCameraTex",
                    EglContextHolder.sharedContext());

            // The shared context is either EGL14 or EGL10; its native handle is rewrapped in the
            // matching camera-library context type, so the camera renders into a context shared
            // with the rest of the engine.
            if (EglContextHolder.isEgl14Context()) {
                EglBase14.Context eglContext14 = (EglBase14.Context) EglContextHolder.sharedContext();

                eglContext = new com.kwai.litecamerasdk.render.OpengGL.EglBase14.Context(
                        (android.opengl.EGLContext) eglContext14.nativeEglContext()
                );
            } else {
                EglBase10.Context eglContext10 = (EglBase10.Context) EglContextHolder.sharedContext();

                eglContext = new com.kwai.litecamerasdk.render.OpengGL.EglBase10.Context(
                        (javax.microedition.khronos.egl.EGLContext) eglContext10.nativeEglContext()
                );
            }
        }
        // Without a Context no VideoProcessing is created, and the sink then forwards no frame to
        // the callback.
        if (context != null && videoProcessing == null) {
            videoProcessing = new VideoProcessing(
                    EglContextHolder.sharedContext(),
                    context
            );
            videoProcessing.init();

            // Processed frames come back here and are routed to deliverFrame, which does the final
            // hand-off to the capture callback.
            videoProcessing.setFrameListener(new VideoProcessing.FrameListener() {
                        @Override
                        public void onFrame(VideoProcessFrame frame) {
                            if (PatchProxy.applyVoidOneRefs(frame, this, getClass(), "1")) {
                                return;
                            }
                            deliverFrame(frame);
                        }
                    }
            );
        }
        initCamera(config.mCaptureTexture);
    }

    @Override
    public float setCameraZoomFactor(float factor) {
        // When PatchProxy supports this class and returns anything other than the
        // PatchProxyResult.class sentinel, that value is returned in place of the body below; many
        // methods here open with a guard of this form.
        if (PatchProxy.isSupport(KCameraEngineImpl.class)) {
            Object apply = PatchProxy.applyOneRefs(factor, this, KCameraEngineImpl.class, "14");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).floatValue();
            }
        }

        Log.i(TAG, "[KCamera] setCameraZoomFactor factor=" + factor);
        // Returns -1 when no controller exists; otherwise the requested factor is echoed back as
        // given, with no clamping in this method.
        if (cameraController == null) {
            return -1;
        }

        cameraController.setZoom(factor);
        return factor;
    }

    @Override
    public float getCameraMaxZoomFactor() {
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "15");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }

        // Reports 0 as the maximum when the camera has not been created or has been destroyed.
        if (cameraController == null) {
            return 0;
        }

        return cameraController.getMaxZoom();
    }

    @Override
    public int setCameraTorchOn(boolean isOn) {
        if (PatchProxy.isSupport(KCameraEngineImpl.class)) {
            Object apply = PatchProxy.applyOneRefs(isOn, this, KCameraEngineImpl.class, "16");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
        }

        Log.i(TAG, "[KCamera] setCameraTorchOn isOn=" + isOn);
        // A true result from isCameraTorchSupported also guarantees cameraController is non-null,
        // because that check returns false for a null controller.
        if (isCameraTorchSupported()) {
            cameraController.setFlashMode(
                    isOn? FlashController.FlashMode.FLASH_MODE_TORCH : FlashController.FlashMode.FLASH_MODE_OFF);
            return 0;
        }
        return -1;
    }

    @Override
    public boolean isCameraTorchSupported() {
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "13");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }

        // Torch support means FLASH_MODE_TORCH appears among the controller's supported flash
        // modes.
        if (cameraController != null) {
            for (FlashController.FlashMode mode : cameraController.getSupportedFlashModes()) {
                if (FlashController.FlashMode.FLASH_MODE_TORCH == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isCameraZoomSupported() {
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }

        if (cameraController != null) {
            return cameraController.isZoomSupported();
        }
        return false;
    }

    @Override
    public int setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        if (PatchProxy.isSupport(KCameraEngineImpl.class)) {
            Object apply = PatchProxy.applyOneRefs(enabled, this, KCameraEngineImpl.class, "17");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
        }
        Log.i(TAG, "[KCamera] setCameraAutoFocusFaceModeEnabled enable=" + enabled);
        // Reports success (0) even when there is no controller and nothing was changed.
        if (cameraController != null) {
            cameraController.setAFAEAutoMode(enabled);
        }
        return 0;
    }

    @Override
    public void setBeautyEffectOptions(boolean enabled, RtcEngine.FaceBeautyOptions options) {
        if (PatchProxy.isSupport(KCameraEngineImpl.class)
                && PatchProxy.applyVoidTwoRefs(enabled, options, this, KCameraEngineImpl.class, "18")) {
            return;
        }
        // Null options leave every setting unchanged, including the enabled flag, so beauty cannot
        // be switched off by passing null.
        if (options == null) {
            return;
        }
        if (videoProcessing != null) {
            videoProcessing.setBeautyEnabled(enabled);
            videoProcessing.setLighteningLevel(options.getLighteningLevel());
            videoProcessing.setSmoothnessLevel(options.getSmoothnessLevel());
        }
    }

    /**
     * change CameraDirection, width and height
     */
    @Override
    public int setCameraCapturerConfiguration(CameraCaptureConfig cameraCapturerConfiguration) {
        Object apply = PatchProxy.applyOneRefs(cameraCapturerConfiguration, this,
                KCameraEngineImpl.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Rebuilds the controller's current config with only the direction and capture size
        // replaced. Any direction other than CAMERA_FRONT, including null, selects the back
        // camera. Returns -1 when the controller or the argument is null.
        if (cameraController != null && cameraCapturerConfiguration != null) {
            boolean isCameraFront = KCameraCapturerConfiguration.CameraDirection.CAMERA_FRONT
                    .equals(cameraCapturerConfiguration.cameraDirection);

            Log.i(TAG, "[KCamera] setCameraCapturerConfiguration isCameraFront=" + isCameraFront);

            cameraController.updateDaenerysCaptureConfig(
                    cameraController
                            .getConfig()
                            .toBuilder()
                            .setUseFrontCamera(isCameraFront)
                            .setResolutionCaptureWidth(cameraCapturerConfiguration.captureWidth)
                            .setResolutionCaptureHeight(cameraCapturerConfiguration.captureHeight)
                            .build()
            );
            return 0;
        }
        return -1;
    }

    @Override
    public void changeCapturerFormat(int width, int height, int fps) {
        if (PatchProxy.isSupport(KCameraEngineImpl.class)
                && PatchProxy.applyVoidThreeRefs(width, height, fps, this, KCameraEngineImpl.class, "5")) {
            return;
        }
        // Only logs; width, height and fps are not applied.
        Log.i(TAG, "[KCamera] changeCapturerFormat not fulfill");
    }

    /**
     * Guarded by captureLock so the swap never interleaves with frame handling in the sink or
     * deliverFrame.
     */
    @Override
    public void addCaptureCallback(VideoCapturerCallback capturerCallback) {
        synchronized (captureLock) {
            this.captureCallback = capturerCallback;
        }
    }

    /**
     * remove capturer's listener
     */
    @Override
    public void removeCaptureCallback() {
        // Because deliverFrame delivers while holding captureLock, this waits for any in-progress
        // delivery before the callback is cleared.
        synchronized (captureLock) {
            this.captureCallback = null;
        }
    }

    /**
     * @brief 添加 camera 错误处理回调
     */
    @Override
    public void addCameraErrorCallback(KCameraErrorCallback cameraErrCallback) {
        // Guarded by errorLock, the same lock the open-failure handler holds while it calls the
        // callback.
        synchronized (errorLock) {
            this.cameraErrorCallback = cameraErrCallback;
        }
    }

    @Override
    public void removeCameraErrorCallback() {
        synchronized (errorLock) {
            this.cameraErrorCallback = null;
        }
    }

    /**
     * start camera's preview
     */
    @Override
    public int startPreview() {
        // resumePreview is used to start; returns -1 if the camera is absent.
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        Log.i(TAG, "[KCamera] start preview");
        if (cameraController != null) {
            cameraController.resumePreview();
            return 0;
        }
        return -1;
    }

    /**
     * stop camera's preview
     */
    @Override
    public int stopPreview() {
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();

        }
        Log.i(TAG, "[KCamera] stop preview");
        if (cameraController != null) {
            cameraController.stopPreview();
            return 0;
        }
        return -1;
    }

    /**
     * switch camera
     */
    @Override
    public int switchCamera() {
        // Toggles based on the controller's current facing rather than on the configured
        // direction.
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        Log.i(TAG, "[KCamera] switch camera");
        if (cameraController != null) {
            cameraController.switchCamera(!cameraController.isFrontCamera());
            return 0;
        }
        return -1;
    }

    /**
     * clear the resources
     */
    @Override
    public void doDestroy() {
        // The sink is removed before dispose so no new frames reach this object while the
        // controller shuts down; processing and the texture helper are released after the camera
        // stops. Once this runs cameraController is null, so later calls return -1, 0 or false.
        if (PatchProxy.applyVoid(null, this, KCameraEngineImpl.class, "7")) {
            return;
        }
        Log.i(TAG, "[KCamera] destroy camera engine");

        if (cameraController != null && mediaSink != null) {
            cameraController.removeSink(mediaSink);
        }
        if (cameraController != null) {
            cameraController.dispose();
            cameraController = null;
        }
        if (mediaSink != null) {
            mediaSink = null;
        }
        if (videoProcessing != null) {
            videoProcessing.release();
            videoProcessing = null;
        }
        if (textureHelper != null) {
            textureHelper.dispose();
            textureHelper = null;
        }

        // Callbacks and pending frames are cleared last, after frame producers have been torn
        // down.
        removeCaptureCallback();
        clearPendingFrames();
        removeCameraErrorCallback();
    }

    public final void clearPendingFrames() {
        if (PatchProxy.applyVoid(null, this, KCameraEngineImpl.class, "6")) {
            return;
        }
        pendingFrameMap.clear();
    }

    /**
     * Builds the controller from config: for example 1280x720 gives a max preview size of 1280,
     * the larger side. Output is textures when captureTexture is true, otherwise YUV buffers.
     * eglContext must already be set for the texture case.
     */
    public final void initCamera(boolean captureTexture) {
        if (PatchProxy.isSupport(KCameraEngineImpl.class)
                && PatchProxy.applyVoidOneRefs(captureTexture, this, KCameraEngineImpl.class, "1")) {
            return;
        }

        boolean isFrontCamera = config.mUseFrontCamera;
        int width = config.mCaptureWidth;
        int height = config.mCaptureHeight;
        int fps = config.mCaptureFps;
        Context context = config.mContext;

        Log.i(TAG,
                "[KCamera] init Daenerys front:" + isFrontCamera +
                        ", width:" + width +
                        ", height:" + height
        );

        cameraController = CameraControllerFactory.create(
                context,
                DaenerysConfigBuilder.defaultCaptureConfigBuilder()
                        .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
                        .setUseFrontCamera(isFrontCamera)
                        .setResolutionWidth(width)
                        .setResolutionHeight(height)
                        .setResolutionMaxPreviewSize(Math.max(width, height))
                        .setTargetFps(fps)
                        .setEnableFaceDetectAutoExposure(true)
                        .setCameraOutputDataType(
                                captureTexture
                                        ? CameraOutputDataType.kCameraOutputDataTypeTexture
                                        : CameraOutputDataType.kCameraOutputDataTypeYuv
                        )
                        .build(),
                new CameraController.StateCallback() {
                    @Override
                    public void onStateChange(CameraController controller,
                            CameraController.CameraState oldState,
                            CameraController.CameraState newState) {}

                    @Override
                    public void onOpenCameraFailed(ErrorCode error, Exception exception) {
                        // Converts the library error to CameraErrorCode by its number and reports
                        // it under errorLock; the failure is logged whether or not a callback is
                        // registered.
                        if (PatchProxy.applyVoidTwoRefs(error, exception, this, getClass(), "1")) {
                            return;
                        }
                        synchronized (errorLock) {
                            if (cameraErrorCallback != null) {
                                CameraErrorCode errCode = CameraErrorCode.fromNumber(error.getNumber());
                                cameraErrorCallback.onOpenCameraFailed(errCode, exception);
                            }
                        }
                        Log.e(TAG, "onOpenCameraFailed with error:" + error.name() +
                                ", exception:" + exception.toString());
                    }
                },
                eglContext
        );

        // The sink has to exist before addSink, since the controller only stores the reference it
        // is given.
        createMediaSink();
        cameraController.addSink(mediaSink);
    }

    /**
     * Maps the default display's rotation to a type code: ROTATION_0 gives 1, ROTATION_90 gives 3,
     * ROTATION_180 gives 2, ROTATION_270 gives 4, and any other value gives 0. Requires a non-null
     * context.
     */
    public final int getDisplayRotationType() {
        Object apply = PatchProxy.apply(null, this, KCameraEngineImpl.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int displayRotation;
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                displayRotation = 1;
                break;
            case Surface.ROTATION_90:
                displayRotation = 3;
                break;
            case Surface.ROTATION_180:
                displayRotation = 2;
                break;
            case Surface.ROTATION_270:
                displayRotation = 4;
                break;
            default:
                displayRotation = 0;
                break;
        }
        return displayRotation;
    }

    /**
     * The sink receives every camera frame and must release it through textureNotUsedRunnable on
     * each early exit or once processing completes.
     */
    public final void createMediaSink() {
        if (PatchProxy.applyVoid(null, this, KCameraEngineImpl.class, "4")) {
            return;
        }

        mediaSink = new MediaSink() {
            @Override
            public void onMediaFrame(MediaData mediaData) {
                if (PatchProxy.applyVoidOneRefs(mediaData, this, getClass(), "1")) {
                    return;
                }
                VideoFrame frame = (VideoFrame) mediaData;
                boolean isTexture = frame.isTexture();
                boolean isFrontCamera = frame.attributes.getFromFrontCamera();

                Transform transform = frame.attributes.getTransform();
                // The base size is the transform's scaled width when positive, else the frame
                // width.
                int width = transform.getScaledWidth() > 0 ? transform.getScaledWidth() : frame.width;

                // A positive crop fraction scales the size, then the result is rounded up to an
                // even number. For example, width 1280 with fraction 0.75 gives 960, and 719
                // becomes 720.
                if (transform.getCropWidthFrac() > 0) {
                    width = (int) (width * transform.getCropWidthFrac());
                }

                // align crop width
                width = (width + 1) & ~1;

                // Height follows the same steps: scaled height or frame height, optional crop
                // fraction, then rounding up to even.
                int height = transform.getScaledHeight() > 0 ? transform.getScaledHeight() : frame.height;
                if (transform.getCropHeightFrac() > 0) {
                    height = (int) (height * transform.getCropHeightFrac());
                }

                // align crop height
                height = (height + 1) & ~1;

                // The filter is called for every frame, even when no callback is set, so its
                // timing state keeps advancing. A dropped frame is released right away.
                synchronized (captureLock) {
                    if (frameRateFilter.shouldDropFrame(frame.timestamp) || captureCallback == null) {
                        if (frame.textureNotUsedRunnable != null) {
                            frame.textureNotUsedRunnable.run();
                        }
                        return;
                    }
                }

                if (isTexture) {
                    // A texture frame cannot be forwarded without a helper; it is released and
                    // skipped.
                    if (textureHelper == null) {
                        Log.i(TAG, "[KCamera] surfaceTextureHelper is null");
                        if (frame.textureNotUsedRunnable != null) {
                            frame.textureNotUsedRunnable.run();
                        }
                        return;
                    }

                    // Cloned so that mirroring for the front camera never changes the matrix the
                    // frame still owns.
                    float[] transformMatrix = frame.transformMatrix.clone();

                    int displayRotationType = getDisplayRotationType();
                    int rotate;

                    // orientationMode 0 uses the display type: 4 gives 270 for front and 90 for
                    // back, 3 gives 90 for front and 270 for back, 2 gives 180, and anything else
                    // gives 0. Mode 1 uses the same values for types 4 and 3 and 90 for every
                    // other type. Any other mode gives 0.
                    switch (config.orientationMode) {
                        case 0:
                            switch (displayRotationType) {
                                case 4:
                                    rotate = isFrontCamera ? 270 : 90;
                                    break;
                                case 3:
                                    rotate = isFrontCamera ? 90 : 270;
                                    break;
                                case 2:
                                    rotate = 180;
                                    break;
                                case 1:
                                    rotate = 0;
                                    break;
                                default:
                                    rotate = 0;
                            }
                            break;
                        case 1:
                            if (displayRotationType == 4) {
                                rotate = isFrontCamera ? 270 : 90;
                            } else if (displayRotationType == 3) {
                                rotate = isFrontCamera ? 90 : 270;
                            } else {
                                rotate = 90;
                            }
                            break;
                        default:
                            rotate = 0;
                    }

                    if (videoProcessing != null) {
                        // Width and height are swapped for the processing frame: a 1280x720 camera
                        // frame becomes 720 wide and 1280 tall, and the aligned crop sizes are
                        // swapped the same way.
                        int rgb_frame_height = frame.width;
                        int rgb_frame_width = frame.height;

                        int rgb_frame_crop_width = height;
                        int rgb_frame_crop_height = width;

                        float[] rgb_frame_matrix = null;
                        // Front-camera textures get a mirrored matrix before processing.
                        if (isFrontCamera) {
                            rgb_frame_matrix = RenderUtils.mirrorTextureMatrix(transformMatrix);
                        } else {
                            rgb_frame_matrix = transformMatrix;
                        }

                        VideoProcessFrame videoProcessFrame = new VideoProcessFrame();
                        // Format 7 tags the frame as a texture; deliverFrame checks for this value
                        // to pick the TextureBuffer path.
                        videoProcessFrame.format = 7;
                        videoProcessFrame.textureId = frame.textureId;
                        videoProcessFrame.isOesTexture = true;
                        videoProcessFrame.width = rgb_frame_width;
                        videoProcessFrame.height = rgb_frame_height;
                        videoProcessFrame.cropWidth = rgb_frame_crop_width;
                        videoProcessFrame.cropHeight = rgb_frame_crop_height;
                        videoProcessFrame.matrix = rgb_frame_matrix;
                        videoProcessFrame.rotation = rotate;
                        videoProcessFrame.isFrontCamera = isFrontCamera;
                        videoProcessFrame.ptsMs = frame.timestamp;
                        // The runnable releases the camera frame once processing no longer needs
                        // it.
                        videoProcessing.processFrame(videoProcessFrame, new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                    return;
                                }
                                if (frame.textureNotUsedRunnable != null) {
                                    frame.textureNotUsedRunnable.run();
                                }
                            }
                        });
                    }
                } else {
                    // Color spaces are mapped to codes: BT.601 full range gives 1, BT.709 video
                    // range gives 2, BT.709 full range gives 3, and any other value gives 0.
                    int colorspace = 0;
                    switch (frame.attributes.getColorSpace()) {
                        case kBt601FullRange:
                            colorspace = 1;
                            break;
                        case kBt709VideoRange:
                            colorspace = 2;
                            break;
                        case kBt709FullRange:
                            colorspace = 3;
                            break;
                        default:
                            colorspace = 0;
                            break;
                    }
                    int rotation = 0;
                    // For YUV frames, orientationMode 0 uses the display type: 4 gives 180, 3
                    // gives 0, 2 gives 90 for front and 270 for back, 1 gives 270 for front and 90
                    // for back, and other types keep 0. Mode 1 gives 0, mode 2 gives 270 for front
                    // and 90 for back, and any other mode gives 0.
                    switch (config.orientationMode) {
                        case 0:
                            int displayRotation = getDisplayRotationType();
                            switch (displayRotation) {
                                case 4:
                                    rotation = 180;
                                    break;
                                case 3:
                                    rotation = 0;
                                    break;
                                case 2:
                                    rotation = isFrontCamera ? 90 : 270;
                                    break;
                                case 1:
                                    rotation = isFrontCamera ? 270 : 90;
                                    break;
                            }
                            break;
                        case 1:
                            rotation = 0;
                            break;
                        case 2:
                            rotation = isFrontCamera  ? 270 : 90;
                    }

                    if (videoProcessing != null) {
                        VideoProcessFrame videoProcessFrame = new VideoProcessFrame();
                        videoProcessFrame.format = frame.yuv_format;
                        videoProcessFrame.colorSpace = colorspace;

                        // The frame's byte buffer is passed as is, with the full frame size and
                        // the aligned crop size, without swapping.
                        videoProcessFrame.data = frame.data.byteBuffer;
                        videoProcessFrame.width = frame.width;
                        videoProcessFrame.height = frame.height;
                        videoProcessFrame.cropWidth = width;
                        videoProcessFrame.cropHeight = height;
                        videoProcessFrame.rotation = rotation;
                        videoProcessFrame.isFrontCamera = isFrontCamera;
                        videoProcessFrame.ptsMs = frame.timestamp;
                        videoProcessing.processFrame(videoProcessFrame, new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                    return;
                                }
                                if (frame.textureNotUsedRunnable != null) {
                                    frame.textureNotUsedRunnable.run();
                                }
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * Receives frames from VideoProcessing's listener and delivers them while holding captureLock,
     * so the callback cannot be removed partway through a delivery.
     */
    public final void deliverFrame(VideoProcessFrame frame) {
        if (PatchProxy.applyVoidOneRefs(frame, this, KCameraEngineImpl.class, "3")) {
            return;
        }
        // OES frames and RGB frames need different texture buffer types; a missing matrix falls
        // back to identity.
        TextureBuffer.Type bufferType =
            frame.isOesTexture ? TextureBuffer.Type.OES : TextureBuffer.Type.RGB;

        float[] transformMatrix = frame.matrix;
        float[] mat4x4 = transformMatrix == null ? RenderUtils.identityMatrix() : transformMatrix;
        int realYuvFormat = frame.format;

        synchronized (captureLock) {
            if (captureCallback == null) {
              return;
            }

            if (realYuvFormat == 7) {
                // The helper is created lazily here, so processed texture output can be delivered
                // even if texture capture was never configured.
                if (textureHelper == null) {
                    textureHelper = SurfaceTextureHelper.create("AryaCameraTex",
                            EglContextHolder.sharedContext());
                }

                TextureBuffer textureBuffer =
                        textureHelper.cloneTextureBuffer(
                                bufferType,
                                frame.textureId,
                                frame.width,
                                frame.height,
                                frame.rotation,
                                frame.ptsMs,
                                mat4x4
                        );
                // A null clone is skipped, so that frame is not delivered.
                if (textureBuffer != null) {
                    captureCallback.onRawVideo(textureBuffer, "", frame.isFrontCamera);
                }
            } else {
                // Non-texture output goes out as a byte array, carrying the processed frame's
                // format, size, timestamp, rotation and color space.
                captureCallback.onRawVideo(
                        realYuvFormat, frame.getDataByteArray(), frame.width, frame.height,
                        frame.ptsMs, frame.rotation, frame.colorSpace, "", frame.isFrontCamera);
            }

        }
    }
}
