/*
 * Runs one capture session on the legacy android.hardware.Camera API. It either opens a camera for
 * the requested facing or takes over the camera of a previous compatible session. It then picks
 * preview and picture sizes, writes the parameters, and streams NV21 preview frames as VideoFrame
 * objects to the data listener. Preview frames travel through three callback buffers that are
 * handed back after each frame, plus an ObjectPool of FrameBuffer objects sized from the preview
 * dimensions. Still pictures come back as JPEG, are decoded into frames on the same listener, and
 * restart preview unless zero shutter lag is on. The methods here share mutable size, fps and
 * orientation state, and the class relies on every call arriving on the looper thread that built
 * the session.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.KSCameraSDKException$IllegalStateException;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.debugtools.SubPipelineCameraViewModel;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.utils.ObjectPool;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.FrameBufferPoolFactory;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.camerasdk.videoCapture.compatibility.Camera1ZslApiExtends;
import com.kwai.camerasdk.videoCapture.compatibility.blacklists.BlackListHelper;
import com.kwai.camerasdk.videoCapture.compatibility.blacklists.NeedUpdateDeviceOrientationEveryTimeBlackList;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract: a subclass must supply updateAdditionalCameraParameters, and may override
 * setCompatibleCameraParameters, to add its own parameters on top of the ones written here.
 */
@CameraThread
public abstract class Camera1Session implements CameraSession {


  public static final String TAG = "Camera1Session";
  /**
   * Number of preview byte arrays queued with addCallbackBuffer each time the buffers are
   * (re)allocated; the camera can only deliver a frame while one of them is queued.
   */
  public static final int NUMBER_OF_CAPTURE_BUFFERS = 3;
  @NonNull
  public final Camera1FlashController flashController;
  @NonNull
  public final Camera1ZoomController zoomController;
  @NonNull
  public final Camera1AFAEController afaeController;
  public final Handler cameraThreadHandler;
  public final CreateSessionCallback createSessionCallback;
  public final CameraDataListener dataListener;
  public final CameraSessionConfig cameraSessionConfig;
  public final Context context;
  /**
   * -1 means no camera has been chosen; getCameraId maps it to null.
   */
  public int cameraId = -1;
  public Camera camera = null;
  public Camera.CameraInfo cameraInfo = null;
  public CameraResolutionRequest resolutionRequest;
  public List<Integer> supportedPicutureFormats = null;
  /**
   * Static, so one value is shared by every session; startPreview sets it to JPEG when the device
   * lists JPEG, and updateCameraParameters passes it to setPictureFormat.
   */
  public static int pictureFormat;
  @SuppressWarnings("unused")
  public int maxNumMeteringAreas = 0;
  @SuppressWarnings("unused")
  public int maxNumFocusAreas = 0;
  public Size previewSize;
  public Size previewCropSize;
  public float previewScaleRatio = 1.0f;
  public Size pictureSize;
  public Size pictureCropSize;
  public float pictureScaleRatio = 1.0f;
  public Size previewBufferSize;
  /**
   * Byte length of one NV21 preview frame, width * height * 12 / 8; for 1280x720 that is 1,382,400
   * bytes. Preview callbacks drop any data longer than this.
   */
  public int frameSize = 0;
  public static final int imageFormat = ImageFormat.NV21;
  public Camera.ShutterCallback shutterCallback = null;
  public Camera.PictureCallback jpegPictureCallback = null;
  public CameraController.OnTakePictureCallback onTakePictureCallback;
  /**
   * Pool that hands out FrameBuffer objects sized to frameSize; it is rebuilt whenever the preview
   * buffer size changes, and a reused session takes over the pool of the old one.
   */
  public ObjectPool<FrameBuffer> frameBufferPool;
  /**
   * Ranges in thousandths of a frame per second, as the Camera API reports them, with the range
   * currently set on the camera appended last; the fps selection methods search this list.
   */
  public List<int[]> supportedPreviewFpsRanges = new ArrayList<>();
  public TimeStampCorrect timeStampCorrect;
  /**
   * Non-zero only between openCamera and the first preview frame; the first frame reports the
   * open-to-frame time and then resets it to 0.
   */
  public long prepareOpenCameraTime = 0;
  public float horizontalViewAngle = 0;
  public SurfaceTexture surfaceTexture = null;
  public DeviceOrientationMonitor mDeviceOrientationMonitor;
  /**
   * Set by updateCameraParameters only when ZSL was both requested and accepted by the device;
   * while true, taking a picture does not restart preview.
   */
  public boolean zeroShutterLagEnabled = false;
  /**
   * When true, each orientation query reads the device orientation again; when false, the first
   * value read is cached in deviceOrientation.
   */
  public boolean needUpdateDeviceOrientationEveryTime;
  /**
   * One-shot flag: the next resetSpecialParameters turns ZSL off in the parameters and clears the
   * flag, before updateCameraParameters decides again whether to turn it on.
   */
  public boolean needResetZeroShutterLagParameters = false;
  public DaenerysCaptureStabilizationType captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
  public long startTakePictureTime = 0L;
  public long systemTakePictureTime = 0L;
  /**
   * Non-null while a preview capture request is pending; the first preview frame at or after its
   * waitTimeStamp is marked as captured and the field is cleared.
   */
  public Camera1Session.CapturePreviewParams capturePreviewParams;
  /**
   * Running counter stamped on each preview frame by the startPreview callback; reopenCamera
   * resets it to 0.
   */
  public int frameNumberKey = 0;
  /**
   * Held weakly so this session does not keep a frame monitor alive; it starts out holding null,
   * and frames skip monitoring while it is empty.
   */
  public WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);
  public int cameraSessionId;
  /**
   * Cached device orientation in degrees; -1 forces the next getFrameOrientation to read it.
   */
  public int deviceOrientation = -1;
  /**
   * Mirrors the last shutter-sound state set on the camera, so takePicture only calls
   * enableShutterSound when the state has to change.
   */
  public boolean shutterSoundEnabled = true;
  /**
   * Last orientation pair passed to the device orientation monitor; -1 guarantees that the first
   * frame notifies it.
   */
  public int preDeviceOrientation = -1;
  public int preCameraOrientation = -1;

  /**
   * Constructor for a new Camera1Session. Callbacks and captured frames are reported on the thread
   * that created this session (Looper.myLooper()). All methods of this class must also be called
   * on that thread.
   *
   * @param oldCameraSession       上一个可复用的相机实例
   * @param context                用于获取设备方向和读取拍照数据的 Exif
   * @param createSessionCallback  用于创建成功或者失败的告知回调
   * @param cameraDataListener     相机数据通知
   * @param resolutionRequest      配置的分辨率
   * @param cameraSessionConfig    相机会话配置
   */


  public Camera1Session(Camera1Session oldCameraSession, Context context,
      CreateSessionCallback createSessionCallback,
      CameraDataListener cameraDataListener,
      CameraResolutionRequest resolutionRequest,
      CameraSessionConfig cameraSessionConfig) {
    // Each new session gets a fresh id, which is stamped on every preview frame; reopenCamera
    // replaces it.
    this.cameraSessionId = CameraUtils.generateCameraSessionId();
    this.context = context;
    this.createSessionCallback = createSessionCallback;
    this.dataListener = cameraDataListener;
    this.resolutionRequest = resolutionRequest;
    this.cameraSessionConfig = cameraSessionConfig;
    // A Handler built with no looper binds to the calling thread's looper; checkIsOnCameraThread
    // later compares the current thread against that looper's thread.
    cameraThreadHandler = new Handler();
    zoomController = new Camera1ZoomController(this);
    flashController = new Camera1FlashController(this);
    afaeController = new Camera1AFAEController(this);
    // A device on the blacklist reads its orientation once and caches it; every other device reads
    // it on every frame.
    needUpdateDeviceOrientationEveryTime =
        !BlackListHelper.isInBlackListByBrandAndModel(NeedUpdateDeviceOrientationEveryTimeBlackList.BRAND_MODEL_BLACK_LIST);
    Log.i("Camera1Session", "needUpdateDeviceOrientationEveryTime = " + this.needUpdateDeviceOrientationEveryTime);
    // A new camera is opened when there is no old session, when the facing differs, or when the
    // resolution request is a different object; otherwise the old camera is taken over as it is.
    if (needReopenCamera(oldCameraSession)) {
      if (oldCameraSession != null) {
        // The old session must release its camera before Camera.open can succeed on the same
        // device.
        oldCameraSession.stop();
      }
      try {
        // Any failure while choosing or opening the camera is reported through onFailure and the
        // constructor returns early, leaving the session without a running camera.
        chooseCamera(cameraSessionConfig.useFrontCamera);
        openCamera();
      } catch (Exception e) {
        e.printStackTrace();
        this.createSessionCallback.onFailure(FailureType.ERROR,
            ErrorCode.CAMERA_OPEN_FAILED, e);
        return;
      }
    } else {
      // Reuse path: the old session is not stopped, so this session takes ownership of its camera,
      // buffers, pool and texture rather than making new ones.
      cameraId = oldCameraSession.cameraId;
      camera = oldCameraSession.camera;
      try {
        // Sizes are worked out again from this session's resolution request; if the camera gives
        // no parameters, the camera is released and the failure is reported.
        initResolution();
      } catch (KSCameraSDKException$IllegalStateException e) {
        if (camera != null) {
          camera.release();
          camera = null;
        }
        this.createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
        return;
      }
      initAfterOpenCamera();
      // These are taken over only after initResolution, so previewBufferSize may differ from the
      // new previewSize until restartPreview reallocates the buffers.
      previewBufferSize = oldCameraSession.previewBufferSize;
      frameBufferPool = oldCameraSession.frameBufferPool;
      surfaceTexture = oldCameraSession.surfaceTexture;
    }

    //重新设置 cameraId 和 camera后更新相机信息
    cameraInfo = getCameraInfo(cameraId);

    try {
      // startPreview writes all parameters and installs the frame callback; a failure there is
      // reported as a preview failure and stops construction.
      startPreview();
    } catch (Exception e) {
      e.printStackTrace();
      this.createSessionCallback.onFailure(FailureType.ERROR,
          ErrorCode.CAMERA_START_PREVIEW_FAILED, e);
      return;
    }

    // Success is reported before the picture callbacks below are created.
    createSessionCallback.onDone(this);



    // Handles the JPEG bytes from camera.takePicture: it decodes them into a rotated, optionally
    // mirrored frame, reports stats and Exif, and hands the frame to the data listener.
    jpegPictureCallback = new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, Camera ignored) {
        if (PatchProxy.applyVoidTwoRefs(data, ignored, this, getClass(), "1")) {
          return;

        }
        // Time in milliseconds from the takePicture call to the JPEG arriving; it is reported in
        // the stats.
        systemTakePictureTime = SystemClock.uptimeMillis() - startTakePictureTime;
        long startTimeStamp = TimeUtils.getCpuTimeMs();
        JpegDecoder decoder = null;
        try {
          decoder = new JpegDecoder(data);
          // The decoder applies the current frame orientation and front-camera mirroring, so the
          // decoded pixels are already upright.
          VideoFrame videoFrame = decoder.decode(startTimeStamp,
              getFrameOrientation(),
              cameraSessionConfig.useFrontCamera && cameraSessionConfig.mirrorFrontCamera);
          // The crop size is fitted to the real decoded dimensions; if that changes the crop, the
          // preset scale no longer applies and the frame is left unscaled (1.0).
          Size adjustedCropSize = Utils.adjustPictureCropSize(decoder.getWidth(), decoder.getHeight(),
              pictureCropSize);
          float pictureScale = pictureScaleRatio;
          if (adjustedCropSize.getWidth() != pictureCropSize.getWidth()
              || adjustedCropSize.getHeight() != pictureCropSize.getHeight()) {
            pictureScale = 1.0f;
          }

          ExifInterface exifInterface = null;

          // Exif is read from the original JPEG only when the config asks for it; otherwise the
          // callback receives null.
          if (!cameraSessionConfig.takePictureWithoutExif) {
            exifInterface = CameraUtils.getExifInterface(context, data);
          }
          if (exifInterface != null) {
            // The orientation tag is set to normal and the size tags to the crop size, because the
            // rotation was already applied during decoding.
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(adjustedCropSize.getWidth()));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(adjustedCropSize.getHeight()));
          }
          TakePictureStats stats = TakePictureStats.newBuilder()
              .setUseYuvOutputForCamera2TakePicture(false)
              .setPictureWidth(pictureSize.getWidth())
              .setPictureHeight(pictureSize.getHeight())
              .setTakePictureWithoutExif(cameraSessionConfig.takePictureWithoutExif)
              .setZeroShutterLagEnabled(zeroShutterLagEnabled)
              .setSystemTakePictureTimeMs(systemTakePictureTime)
              .setDecodeJpegPictureTimeMs(TimeUtils.getCpuTimeMs() - startTimeStamp)
              .setSystemTakePictureSucceed(true)
              .build();
          // The callback is cleared after use, so each takePicture gets at most one stats/Exif
          // report or one error.
          if (onTakePictureCallback != null) {
            onTakePictureCallback.onTakePictureStats(stats);
            onTakePictureCallback.onReceiveExif(exifInterface);
            onTakePictureCallback = null;
          }
          // Applies the picture scale and crop to the frame transform, the same way preview frames
          // use previewScaleRatio and previewCropSize.
          Utils.updateFrameTransform(videoFrame,pictureScale,adjustedCropSize,0);
          // Still frames carry session id 0 and the take-picture source, which sets them apart
          // from preview frames.
          videoFrame.attributes.setFromFrontCamera(cameraSessionConfig.useFrontCamera)
              .setFov(getHorizontalViewAngle())
              .setIsCaptured(true)
              .setCameraSessionId(0L)
              .setFrameSource(VideoFrameSource.kFrameSourceTakePicture);
          dataListener.onVideoFrameCaptured(Camera1Session.this, videoFrame);
          Log.i(TAG,"Process Jpeg image buffer cost "+stats.getDecodeJpegPictureTimeMs());
        } catch (OutOfMemoryError outOfMemoryError) {
          if (onTakePictureCallback != null) {
            onTakePictureCallback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED);
            onTakePictureCallback = null;
          }
          Log.e(TAG, "take picture out of memroy");
        } catch (Exception e) {
          if (onTakePictureCallback != null) {
            onTakePictureCallback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
            onTakePictureCallback = null;
          }
          Log.e(TAG, "take picture out of exception : " + e);
        } finally {
          // The decoder is disposed on every path, success or failure.
          if (decoder != null) {
            decoder.dispose();
          }
        }
        // Without ZSL the Camera API stops preview after a still capture, so preview is started
        // again here; if that fails, the failure goes to the session callback.
        if (!zeroShutterLagEnabled) {
          try {
            startPreview();
            createSessionCallback.onRestartPreview();
          } catch (Exception e) {
            Log.e(TAG, "startPreview exception after take picture!");
            createSessionCallback.onFailure(FailureType.ERROR,
                ErrorCode.CAMERA_START_PREVIEW_FAILED, e);
          }
        }
      }
    };

    // Passed to takePicture only for non-silent captures; it only logs.
    shutterCallback = new Camera.ShutterCallback() {
      @Override
      public void onShutter() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;

        }
        Log.e(TAG, "onShutter.");
      }
    };
  }

  public static int getNumberOfCameras() {
    // PatchProxy gets the first chance to handle the call, here and in many methods below: when it
    // returns anything other than the PatchProxyResult class sentinel, that value is returned and
    // the body is skipped.
    Object result = PatchProxy.apply(null, null, Camera1Session.class, "41");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return Camera.getNumberOfCameras();
  }

  public final void checkIsOnCameraThread() {

    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "31")) {
      return;
    }
    // Throws when the call is not on the thread whose looper was current when the session was
    // built.
    if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
      throw new IllegalStateException("Wrong thread");
    }
  }

  public final void chooseCamera(boolean useFrontCamera) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidOneRefs(useFrontCamera, this, Camera1Session.class, "25")) {
        return;

      }
    }
    // Picks the first camera index whose facing matches the request.
    boolean find = false;
    for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
      if (useFrontCamera && isFrontFacing(i)) {
        find = true;
        cameraId = i;
        break;
      } else if (!useFrontCamera && isBackFacing(i)) {
        find = true;
        cameraId = i;
        break;
      }
    }
    // When no camera has the requested facing, index 0 is used as long as any camera exists; with
    // zero cameras it throws.
    if (!find) {
      if (Camera.getNumberOfCameras() > 0) {
        //保底保证相机有值
        cameraId = 0;
      } else {
        throw new IllegalArgumentException("Cannot find camera.");
      }
    }
  }

  @Override
  public void enableVideoStabilizationIfSupport(boolean videoStabilizationEnabledIfSupport) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidOneRefs(videoStabilizationEnabledIfSupport, this, Camera1Session.class, "34")) {
        return;

      }
    }
    // Storing the new flag triggers a preview restart only in EIS mode and when system
    // stabilization is reported as supported; a repeat of the current value does nothing.
    if (videoStabilizationEnabledIfSupport == cameraSessionConfig.videoStabilizationEnabledIfSupport) {
      return;
    }
    cameraSessionConfig.videoStabilizationEnabledIfSupport = videoStabilizationEnabledIfSupport;
    if ((cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS) && isSupportSystemVideoStabilization()) {
      restartPreview();
    }

  }

  public Camera getCamera() {
    return camera;
  }

  @Override
  public Size getCameraCaptureSize() {
    return previewSize;
  }

  @Override
  public String getCameraId() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "40");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Returns the numeric index as a string, for example "1", or null when no camera was chosen.
    return cameraId == -1 ? null : "" + cameraId;
  }

  public final Camera.CameraInfo getCameraInfo(int index) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, Camera1Session.class, "28");
      if (result != PatchProxyResult.class) {
        return (Camera.CameraInfo) result;
      }
    }
    // Returns null instead of throwing when the index is invalid or the service call fails.
    Camera.CameraInfo info = new Camera.CameraInfo();
    try {
      Camera.getCameraInfo(index, info);
      return info;
    } catch (Exception e) {
      Log.d(TAG, "getCamerainfo failed on index " + index, e);
      return null;
    }
  }

  @Override
  public int getCameraOrientation() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "38");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    Camera.CameraInfo info = getCameraInfo(cameraId);
    // Falls back to 0 degrees when the camera info can't be read.
    return info != null ? info.orientation : 0;
  }

  public Camera.Parameters getCameraParameters() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "46");
    if (result != PatchProxyResult.class) {
      return (Camera.Parameters) result;
    }
    // Returns null when there is no camera or when getParameters throws; callers treat null as not
    // ready.
    if (camera == null) {
      return null;
    }
    Camera.Parameters p;

    try {
      p = camera.getParameters();
    } catch (Exception e) {
      p = null;
      Log.e(TAG, "getParameters error : " + e.toString());
    }
    return p;
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {

    return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
  }

  @Override
  public float getFocalLength() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "42");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    // Returns 0 when there is no camera, and 4.6 when the parameters exist but reading the focal
    // length throws.
    float focalLength = 0;
    Camera.Parameters params = getCameraParameters();
    if (params == null) {
      Log.e(TAG, "getFocalLength: camera is null");
      return 0;
    }
    try {
      focalLength = params.getFocalLength();
    } catch (Exception e) {
      focalLength = 4.6f;
    }

    return focalLength;
  }

  public int getFrameOrientation() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "33");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Computes the rotation a frame needs to appear upright from the device orientation and the
    // sensor orientation, and tells the orientation monitor when either input changes.
    if (needUpdateDeviceOrientationEveryTime || deviceOrientation < 0) {
      deviceOrientation = Utils.getDeviceOrientation(context);
    }
    int orientation = deviceOrientation;
    if (!cameraSessionConfig.useFrontCamera) {
      // For the back camera the device angle is negated as 360 - angle; the modulo below folds 360
      // back to 0.
      orientation = 360 - orientation;
    }
    // Without camera info, the usual sensor mounting is assumed: 270 degrees for front and 90 for
    // back.
    int cameraOrientation = cameraInfo == null ? (cameraSessionConfig.useFrontCamera ? 270 : 90) : cameraInfo.orientation;
    // The monitor is called without a null check, so setDeviceOrientationMonitor must be called
    // before the first frame or picture.
    if (preDeviceOrientation != orientation || preCameraOrientation != cameraOrientation) {
      preDeviceOrientation = orientation;
      preCameraOrientation = cameraOrientation;
      mDeviceOrientationMonitor.DeviceOrientationChanged(orientation, cameraOrientation);
    }
    // Back camera with sensor at 90 and device at 90: 360 - 90 = 270, and (90 + 270) % 360 = 0.
    // Device at 0: (90 + 360) % 360 = 90. Front camera with sensor at 270 and device at 90: (270 +
    // 90) % 360 = 0.
    return (cameraOrientation + orientation) % 360;
  }

  @Override
  public float getHorizontalViewAngle() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "43");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    // The angle is cached once it is positive; 0 or less means read it again, and a failed read
    // stores 0.
    if (horizontalViewAngle <= 0) {
      Camera.Parameters params = getCameraParameters();
      if (params == null) {
        Log.e(TAG, "getHorizontalViewAngle: camera is null");
        horizontalViewAngle = 0;
      } else {
        try {
          horizontalViewAngle = params.getHorizontalViewAngle();
        } catch (Exception e) {
          horizontalViewAngle = 0;
        }
      }

    }
    // Any value above 100 degrees is replaced by 65 and cached, so the error is logged only once.
    if (horizontalViewAngle > 100) {
      Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
      horizontalViewAngle = 65.0f;
    }
    return horizontalViewAngle;
  }

  public Matrix getMatrixViewToArea(Size viewSize, DisplayLayout displayLayout) {
    Object result = PatchProxy.applyTwoRefs(viewSize, displayLayout, this, Camera1Session.class, "39");
    if (result != PatchProxyResult.class) {
      return (Matrix) result;
    }
    // Builds the view-to-camera-area mapping from a freshly read device orientation, not the
    // cached one, together with the current preview and crop sizes.
    return Camera1Utils.getMatrixForCameraArea(cameraSessionConfig.useFrontCamera,
        Utils.getDeviceOrientation(context),
        getCameraOrientation(),
        viewSize,
        previewSize,
        previewCropSize,
        displayLayout);
  }

  @Override
  public int getMaxPreviewFps() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "23");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Takes the largest bound in any range, current range included.
    if (supportedPreviewFpsRanges == null) {
      return 0;
    }
    int maxFps = 0;
    for (int[] fpsRange : supportedPreviewFpsRanges) {
      if (fpsRange == null) {
        continue;
      }
      for (int fps : fpsRange) {
        if (fps > maxFps) {
          maxFps = fps;
        }
      }
    }
    // Ranges are in thousandths of fps, so {15000, 30000} and {30000, 30000} give 30000 / 1000 =
    // 30.
    return maxFps / 1000;
  }

  @Override
  public Size getPictureCropSize() {
    return pictureCropSize;
  }

  @Override
  public Size[] getPictureSizes() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "21");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    Camera.Parameters parameters = getCameraParameters();
    if (parameters != null) {
      // Returns the device's supported sizes as an ordered Size array; without parameters it
      // returns an empty array.
      return Utils.CameraSizeToOrderedSizeArray1(parameters.getSupportedPictureSizes(), true);
    }
    Log.e(TAG, "getPictureSizes in wrong state");
    return new Size[0];
  }

  @Override
  public Size getPreviewCropSize() {
    return previewCropSize;
  }

  @Override
  public Size[] getPreviewSizes() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "20");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    Camera.Parameters parameters = getCameraParameters();
    if (parameters != null) {
      return Utils.CameraSizeToOrderedSizeArray1(parameters.getSupportedPreviewSizes(), true);
    }
    Log.e(TAG, "getPreviewSizes in wrong state");
    return new Size[0];
  }

  @Override
  public Size[] getRecordingSizes() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "24");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }

    Camera.Parameters parameters = getCameraParameters();
    if (parameters != null) {
      return Utils.CameraSizeToOrderedSizeArray1(parameters.getSupportedVideoSizes(), true);
    }
    Log.e(TAG, "getRecordingSizes in wrong state");
    return new Size[0];
  }

  public final List<int[]> getSupportedPreviewFpsRange(Camera.Parameters parameters) {
    Object result = PatchProxy.applyOneRefs(parameters, this, Camera1Session.class, "30");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    // Returns null when the device gives no list; otherwise it returns a new list with the current
    // preview fps range appended, so the current range can also be chosen.
    List<int[]> range = parameters.getSupportedPreviewFpsRange();
    if (range == null) {
      return null;
    }
    //将当前正在使用的fps区间合并到可用fps区间列表中
    List<int[]> supportRangeList = new ArrayList<>(range);
    int[] desireFpsRange = new int[2];
    parameters.getPreviewFpsRange(desireFpsRange);
    supportRangeList.add(desireFpsRange);
    return supportRangeList;
  }

  @Override
  public DaenerysCaptureStabilizationType getVideoStabilizationType() {
    return captureStabilizationType;
  }

  public final void initAfterOpenCamera() {

    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "48")) {
      return;

    }
    // Runs after initResolution on both the open path and the reuse path, so the fps selection
    // methods always see this camera's ranges.
    initSupportedPreviewFpsRange();
  }

  public final void initResolution() throws KSCameraSDKException$IllegalStateException {
    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "18")) {
      return;

    }
    Camera.Parameters parameters = getCameraParameters();
    if (parameters == null) {
      throw new KSCameraSDKException$IllegalStateException("error initResolution getCameraParameters");
    }

    // Whether width and height must be swapped is decided from the sensor orientation before the
    // selector compares requested and supported sizes.
    boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
    Size[] supportPreviewSize = Size.arrayFromCameraSize(parameters.getSupportedPreviewSizes());
    Size[] supportPictureSize = Size.arrayFromCameraSize(parameters.getSupportedPictureSizes());
    // Without any preview size nothing can be chosen, so this throws and the caller releases the
    // camera.
    if (supportPreviewSize == null || supportPreviewSize.length <= 0) {
      Log.e(TAG, "error initResolution supportPreviewSizes empty");
      throw new KSCameraSDKException$IllegalStateException("error initResolution supportPreviewSizes empty");
    }
    // The selector picks preview and picture sizes, crop sizes and scale ratios from the request
    // and the supported lists.
    ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest, needSwapResolution, supportPreviewSize, supportPictureSize);

    initResolution(resolutionSelector);
  }

  public final void initSupportedPreviewFpsRange() {
    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "49")) {
      return;
    }
    Camera.Parameters parameters = getCameraParameters();
    // The list is cleared before parameters are checked, so a missing camera leaves it empty and
    // the fps setters then find no match.
    supportedPreviewFpsRanges.clear();
    if (parameters == null) {
      return;
    }
    List<int[]> supportRangeList = parameters.getSupportedPreviewFpsRange();
    if (supportRangeList != null) {
      supportedPreviewFpsRanges.addAll(supportRangeList);
    }
    // The range currently set on the camera is appended, so it stays a valid choice even if the
    // device does not list it.
    int[] desireFpsRange = new int[2];
    parameters.getPreviewFpsRange(desireFpsRange);
    supportedPreviewFpsRanges.add(desireFpsRange);
  }


  public final boolean isBackFacing(int index) {

    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, Camera1Session.class, "27");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    Camera.CameraInfo info = getCameraInfo(index);
    // False both for other facings and when the camera info can't be read.
    return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
  }

  @Override
  public boolean isFrontCamera() {
    return cameraSessionConfig.useFrontCamera;
  }

  public final boolean isFrontFacing(int index) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, Camera1Session.class, "26");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    Camera.CameraInfo info = getCameraInfo(index);
    return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
  }

  //判断是否支持零延迟快门
  public final boolean isSupportZeroShutterLag() {

    Object result = PatchProxy.apply(null, this, Camera1Session.class, "37");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    // With the recording hint on, ZSL is never offered, whatever the device supports.
    if(cameraSessionConfig.recordingHintEnabled){
      return false;
    }
    Camera.Parameters parameters = getCameraParameters();
    if (parameters == null) {
      return false;
    }
    return Camera1ZslApiExtends.isSupportZSLMode(parameters);
  }


  @Override
  public void markNextFramesToCapture(long delay, int count) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidTwoRefs(delay, count, this, Camera1Session.class, "45")) {
        return;

      }
    }
    // Each call replaces any pending request, and only the first preview frame at or after now +
    // delay is marked as captured; count does not change this.
    capturePreviewParams = new CapturePreviewParams();
    capturePreviewParams.waitTimeStamp = TimeUtils.getCpuTimeMs() + delay;
  }

  public final boolean needReopenCamera(Camera1Session oldCameraSession) {
    // The resolution request is compared by reference, so an equal but separate request object
    // still forces a reopen.
    return oldCameraSession == null
        || (oldCameraSession.cameraSessionConfig.useFrontCamera != cameraSessionConfig.useFrontCamera)
        || (oldCameraSession.resolutionRequest != resolutionRequest);
  }

  public final void openCamera() throws IOException, RuntimeException {

    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "1")) {
      return;

    }
    // The timestamp is recorded before the open so the first preview frame can report the full
    // open-to-frame time.
    prepareOpenCameraTime = SystemClock.uptimeMillis();
    createSessionCallback.onPrepareOpen(prepareOpenCameraTime);
    try {
      // On failure the camera is released, if it was assigned, and the exception is passed on.
      camera = Camera.open(cameraId);
    } catch (RuntimeException e) {
      if (camera != null) {
        camera.release();
        camera = null;
      }
      throw e;
    }

    try {
      // An empty preview size list or missing parameters releases the newly opened camera before
      // rethrowing, so no camera is left open.
      initResolution();
    } catch (KSCameraSDKException$IllegalStateException e) {

      camera.release();
      camera = null;
      throw e;
    }

    initAfterOpenCamera();
    //使用离屏 SurfaceTexture 作为预览目标
    surfaceTexture = new SurfaceTexture(0);
    try {
      camera.setPreviewTexture(surfaceTexture);

    } catch (IOException e) {
      camera.release();
      camera = null;
      throw e;
    } catch (RuntimeException e) {
      e.printStackTrace();
      camera.release();
      camera = null;
      throw e;
    }

    // The buffer size tracks the preview size chosen above; three arrays of frameSize bytes are
    // queued so the camera can fill one while others are being processed.
    previewBufferSize = previewSize;
    frameSize = (previewBufferSize.getWidth() * previewBufferSize.getHeight()
        * ImageFormat.getBitsPerPixel(imageFormat)) / 8;
    // preCallbackBuffer to Camera1.
    for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; ++i) {
      ByteBuffer buffer = ByteBuffer.allocate(frameSize);
      camera.addCallbackBuffer(buffer.array());
    }
    // The pool's buffers match frameSize, so each NV21 frame fits in one pooled FrameBuffer.
    frameBufferPool = new ObjectPool<>(new FrameBufferPoolFactory(frameSize),
        cameraSessionConfig.enableFreeObjectPool, cameraSessionConfig.enableUseNativeBuffer);
    // Unknown, server-died and evicted errors stop the session and are reported as preview
    // failures; other error codes are only logged.
    camera.setErrorCallback(new Camera.ErrorCallback() {
      @Override
      public void onError(int error, Camera camera) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(error, camera, this, getClass(), "1")) {
          return;

        }
        Log.e(TAG, "Camera error :" + error);

        if (error == Camera.CAMERA_ERROR_UNKNOWN || error == Camera.CAMERA_ERROR_SERVER_DIED
            || error == Camera.CAMERA_ERROR_EVICTED) {
          stop();
          createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_START_PREVIEW_FAILED,
              new Exception("Camera Error " + error));
        }
      }
    });
  }

  public final void reopenCamera() {

    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "6")) {
      return;

    }
    // Releases the current camera and texture first, then opens the camera again with the current
    // cameraId and sizes.
    stop();
    try {
      openCamera();
      // The new session id is set before preview starts, so the first frames already carry it.
      cameraSessionId = CameraUtils.generateCameraSessionId();
      startPreview();
      createSessionCallback.onDone(Camera1Session.this);
      // Frame numbering restarts after a successful reopen; on failure it is left as it was.
      frameNumberKey = 0;
    } catch (Exception e) {

      e.printStackTrace();
      this.createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
    }
  }

  @Override
  public void resetRequestPreviewSize(int width, int height, int maxPreviewSize) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidThreeRefs(width, height, maxPreviewSize, this, Camera1Session.class, "51")) {
        return;

      }
    }

    // The request object is changed in place before anything is checked, so a later reopen or
    // reselection sees the new values even if this call returns early.
    resolutionRequest.requestPreviewSize = new Size(width, height);
    resolutionRequest.requestMaxPreviewSize = maxPreviewSize;
    Camera.Parameters parameters = getCameraParameters();
    if (parameters == null) {
      Log.e(TAG, "resetRequestPreviewSize error : cameraParameters == null");

      return;
    }

    boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
    Size[] supportPreviewSize = Size.arrayFromCameraSize(parameters.getSupportedPreviewSizes());
    Size[] supportPictureSize = Size.arrayFromCameraSize(parameters.getSupportedPictureSizes());
    ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest, needSwapResolution, supportPreviewSize, supportPictureSize);
    boolean reopenCamera = false;
    // A reopen is needed only when both sizes exist and the newly selected preview size differs;
    // the preview buffers, texture and pool depend on that size.
    if (previewSize != null && resolutionSelector.getPreviewSize() != null) {
      //分辨率发生了改变
      reopenCamera = !previewSize.equals(resolutionSelector.getPreviewSize());
    }

    try {
      initResolution(resolutionSelector);

    } catch (KSCameraSDKException$IllegalStateException e) {
      // If selection fails, the camera is released and the reopen below, if needed, opens it
      // again.
      if (camera != null) {
        camera.release();
        camera = null;
      }
    }
    // reopenCamera stops the session and opens it again with the new previewSize, reallocating
    // buffers and pool for it.
    if (reopenCamera) {
      reopenCamera();
    }

  }


  public final void resetSpecialParameters(Camera.Parameters parameters) {

    if (PatchProxy.applyVoidOneRefs(parameters, this, Camera1Session.class, "2")) {
      return;

    }
    // Optical stabilization reported as "on" or "still" is switched off before every preview
    // start.
    if ("on".equals(parameters.get("ois")) || "still".equals(parameters.get("ois"))) {
      parameters.set("ois", "off");
    }
    // Applied once after a ZSL setting change, so updateCameraParameters starts from ZSL off and
    // turns it on again only when requested and supported.
    if (needResetZeroShutterLagParameters) {
      Camera1ZslApiExtends.setZSLModeEnabledIfSupported(parameters, false);
      needResetZeroShutterLagParameters = false;
    }
  }

  public final void restartPreview() {

    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "5")) {
      return;

    }
    stopPreview();
    // Buffers and pool are rebuilt only when the current buffer size differs from previewSize, for
    // example after a reused session picked a new size; otherwise the existing queued buffers are
    // kept.
    if (previewBufferSize != null && !previewBufferSize.equals(previewSize)) {
      previewBufferSize = previewSize;
      frameSize = (previewBufferSize.getWidth() * previewBufferSize.getHeight()
          * ImageFormat.getBitsPerPixel(imageFormat)) / 8;
      // preCallbackBuffer to Camera1.
      for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; ++i) {
        ByteBuffer buffer = ByteBuffer.allocate(frameSize);
        camera.addCallbackBuffer(buffer.array());
      }
      frameBufferPool = new ObjectPool<>(new FrameBufferPoolFactory(frameSize),
          cameraSessionConfig.enableFreeObjectPool, cameraSessionConfig.enableUseNativeBuffer);
    }

    // Writes the parameters again and installs a new frame callback before telling the session
    // callback that preview restarted.
    startPreview();
    if (createSessionCallback != null) {
      createSessionCallback.onRestartPreview();
    }


  }

  @CameraThread
  @Override
  public boolean setAdaptedCameraFps(int minfps, int maxfps) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyTwoRefs(minfps, maxfps, this, Camera1Session.class, "10");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // The request is narrowed to the configured targets: asking for 10..60 with targets 15..30
    // gives min max(10,15)=15 and max min(60,30)=30.
    int curmaxfps = Math.min(maxfps, cameraSessionConfig.targetFps);
    int curminfps = Math.max(minfps, cameraSessionConfig.targetMinFps);
    Camera.Parameters parameters = getCameraParameters();
    // With no camera parameters available, this reports success without changing anything.
    if (parameters == null) {
      return true;
    }
    setRangeFps(curminfps, curmaxfps, parameters);
    return setCameraParameters(parameters);
  }

  public boolean setCameraParameters(Camera.Parameters param) {
    Object result = PatchProxy.applyOneRefs(param, this, Camera1Session.class, "47");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    // Returns false without a camera or parameters, or when the camera rejects them; the exception
    // is only logged.
    if (camera == null || param == null) {
      return false;
    }
    try {
      camera.setParameters(param);
    } catch (Exception e) {
      Log.e(TAG, "setParameters error : " + e.toString());
      return false;
    }
    return true;
  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType cameraStreamType, DaenerysCaptureStabilizationMode mode, boolean useFrontCamera) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidThreeRefs(cameraStreamType, mode, useFrontCamera, this, Camera1Session.class, "35")) {
        return;

      }
    }
    // The change applies only to a session of the matching facing, only for a new EIS or Off mode,
    // and only when system stabilization is reported as supported.
    if (useFrontCamera != isFrontCamera()) {
      return;
    }
    if (mode == cameraSessionConfig.stabilizationMode) {
      return;
    }
    if (!isSupportSystemVideoStabilization()) {
      return;
    }
    if (mode != DaenerysCaptureStabilizationMode.kStabilizationModeEIS && mode != DaenerysCaptureStabilizationMode.kStabilizationModeOff) {
      return;
    }
    cameraSessionConfig.stabilizationMode = mode;
    // The new mode is stored, but preview restarts only when videoStabilizationEnabledIfSupport is
    // false.
    if (cameraSessionConfig.videoStabilizationEnabledIfSupport) {
      return;
    }
    restartPreview();

  }

  @Override
  public void setDeviceOrientationMonitor(DeviceOrientationMonitor monitor) {
    mDeviceOrientationMonitor = monitor;
  }

  public final void setFps(int fps, Camera.Parameters parameters) {

    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidTwoRefs(fps, parameters, this, Camera1Session.class, "12")) {
        return;

      }
    }
    // Chooses between a custom range that ends at fps and a range taken as-is from the device
    // list, depending on the config flag.
    if (cameraSessionConfig.adaptedCameraFpsSupportCustomRange) {
      setFpsSupportCustomRange(fps, parameters);
    } else {
      setFpsUnsupportCustomRange(fps, parameters);
    }
  }

  public final boolean setFpsSupportCustomRange(int fps, Camera.Parameters parameters) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyTwoRefs(fps, parameters, this, Camera1Session.class, "15");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // Among ranges that contain fps * 1000, it keeps the one with the lowest lower bound, then
    // sets the range from that bound up to exactly fps * 1000. For fps 24 with {15000,30000},
    // {24000,24000} and {7000,30000}, it picks {7000,30000} and sets 7000..24000.
    int[] selectFpsRange = null;
    for (int[] fpsRange : supportedPreviewFpsRanges) {
      if (fpsRange == null || fpsRange.length != 2) {
        continue;
      }
      if (fpsRange[1] < fps * 1000) {
        continue;
      }
      if (fpsRange[0] <= fps * 1000) {
        if (selectFpsRange == null || fpsRange[0] < selectFpsRange[0]) {
          selectFpsRange = fpsRange;
        }
      }
    }

    if (selectFpsRange != null) {
      // Returns false when no listed range reaches fps, leaving the parameters unchanged.
      return setPreviewFpsRangeToParameters(selectFpsRange[0], fps * 1000, parameters);
    } else {
      return false;
    }
  }

  public final boolean setFpsUnsupportCustomRange(int fps, Camera.Parameters parameters) {

    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyTwoRefs(fps, parameters, this, Camera1Session.class, "16");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // Picks a listed range that contains fps * 1000 and uses its exact bounds, never a custom
    // value.
    int fpsMin = Integer.MAX_VALUE;
    int fpsMax = Integer.MIN_VALUE;
    for (int[] fpsRange : supportedPreviewFpsRanges) {
      if (fpsRange == null || fpsRange.length != 2) {
        continue;
      }
      if (fpsRange[1] < fps * 1000) {
        continue;
      }
      if (fpsRange[0] > fps * 1000) {
        continue;
      }
      // The lowest lower bound wins, and on a tie the smaller upper bound is kept. For fps 30 with
      // {15000,30000}, {15000,60000} and {30000,30000}, the result is 15000..30000.
      if (fpsRange[0] < fpsMin) {
        fpsMin = fpsRange[0];
        fpsMax = fpsRange[1];
      } else if (fpsRange[0] == fpsMin) {
        fpsMax = Math.min(fpsMax, fpsRange[1]);
      }
    }

    // The sentinels stay in place only when no range matched, and then the parameters are left
    // unchanged.
    if (fpsMin != Integer.MAX_VALUE && fpsMax != Integer.MIN_VALUE) {
      return setPreviewFpsRangeToParameters(fpsMin, fpsMax, parameters);
    }
    return false;
  }


  @Override
  public void setFrameMonitor(FrameMonitor frameMonitor) {
    if (PatchProxy.applyVoidOneRefs(frameMonitor, this, Camera1Session.class, "55")) {
      return;

    }
    // Replaces the reference; passing null turns frame monitoring off.
    frameMonitorWeakReference = new WeakReference<>(frameMonitor);
  }

  @Override
  public void setMirrorFrontCamera(boolean mirrorFrontCamera) {
    this.cameraSessionConfig.mirrorFrontCamera = mirrorFrontCamera;
  }

  @Override
  public void setNotNeedUpdateDeviceOrientationEveryTime(boolean notNeedUpdate) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidOneRefs(notNeedUpdate, this, Camera1Session.class, "32")) {
        return;

      }
    }
    // The flag is inverted here, so passing true makes the session cache the device orientation
    // after its first read.
    needUpdateDeviceOrientationEveryTime = !notNeedUpdate;
    Log.i("Camera1Session", "needUpdateDeviceOrientationEveryTime = " + needUpdateDeviceOrientationEveryTime);
  }

  public void setPreviewCallback() {
    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "53")) {
      return;

    }
    // Installs a preview callback without timestamp correction, frame size check, frame monitor or
    // frame numbering; startPreview installs its own callback, which replaces this one.
    camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
      @Override
      public void onPreviewFrame(final byte[] data, Camera callbackCamera) {
        if (PatchProxy.applyVoidTwoRefs(data, callbackCamera, this, getClass(), "1")) {
          return;

        }
        Log.e(TAG, "setPreviewCallbackWithBuffer");
        if (prepareOpenCameraTime != 0) {
          createSessionCallback.onReceivedFirstFrame(prepareOpenCameraTime, SystemClock.uptimeMillis());
          prepareOpenCameraTime = 0;
        }
        checkIsOnCameraThread();

        if (callbackCamera != camera) {
          Log.e(TAG, "callback from a different camera.");
          return;
        }
        if (null == data) {
          Log.e(TAG, "onPreviewFrame provide null bytes");
          return;
        }

        long timeStamp = TimeUtils.getCpuTimeMs();

        // Each frame takes a pooled FrameBuffer and puts the camera bytes into it before the array
        // is handed back to the camera.
        FrameBuffer buffer = frameBufferPool.newObject().put(data);
        VideoFrame videoFrame = VideoFrame.fromCpuFrame(buffer,
            previewSize.getWidth(), previewSize.getHeight(), 2, timeStamp);

        videoFrame = videoFrame.withTransform(Transform.newBuilder()
            .setRotation(getFrameOrientation())
            .setMirror(cameraSessionConfig.useFrontCamera && cameraSessionConfig.mirrorFrontCamera)
            .build());

        Utils.updateFrameTransform(videoFrame,previewScaleRatio,previewCropSize, 0);
        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange)
            .setFromFrontCamera(cameraSessionConfig.useFrontCamera)
            .setFov(getHorizontalViewAngle())
            .setFrameSource(VideoFrameSource.kFrameSourcePreview)
            .setDump(SubPipelineCameraViewModel.getDumpState())
            .setCameraSessionId(cameraSessionId);
        if (capturePreviewParams != null && TimeUtils.getCpuTimeMs() - capturePreviewParams.waitTimeStamp >= 0) {
          videoFrame.attributes.setIsCaptured(true);
          capturePreviewParams = null;
        }
        dataListener.onVideoFrameCaptured(Camera1Session.this, videoFrame);
        // Handing the array back keeps three buffers in rotation; a frame that returns early keeps
        // its array out of the queue.
        camera.addCallbackBuffer(data);

      }
    });

  }

  public final boolean setPreviewFpsRangeToParameters(int fpsMin, int fpsMax, Camera.Parameters parameters) {

    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyThreeRefs(fpsMin, fpsMax, parameters, this, Camera1Session.class, "17");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    Log.d(TAG, "setPreviewFpsRange : selectFpsRange : " + fpsMin + " ~ " + fpsMax);

    // The range is written only when it differs from the current one; the method returns true
    // either way.
    int[] tmpFps = new int[2];
    parameters.getPreviewFpsRange(tmpFps);
    Log.d(TAG, "setPreviewFpsRange : getPreviewFpsRange = " + tmpFps[0] + "~" + tmpFps[1]);
    if (tmpFps[0] != fpsMin || tmpFps[1] != fpsMax) {
      parameters.setPreviewFpsRange(fpsMin, fpsMax);
      Log.d(TAG, "setPreviewFpsRange : setPreviewFpsRange : " + fpsMin + " ~ " + fpsMax);
    }
    return true;
  }

  public final void setRangeFps(int minfps, int maxfps, Camera.Parameters parameters) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidThreeRefs(minfps, maxfps, parameters, this, Camera1Session.class, "11")) {
        return;

      }
    }
    if (cameraSessionConfig.adaptedCameraFpsSupportCustomRange) {
      setRangeFpsSupportCustomRange(minfps, maxfps, parameters);
    } else {
      setRangeFpsUnsupportCustomRange(minfps, maxfps, parameters);
    }
  }

  public final boolean setRangeFpsSupportCustomRange(int minfps, int maxfps, Camera.Parameters parameters) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyThreeRefs(minfps, maxfps, parameters, this, Camera1Session.class, "13");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // An inverted range is refused, and the parameters are left unchanged.
    if (minfps > maxfps) {
      Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minfps + " maxFps = " + maxfps);
      return false;
    }
    //minFps 小于等于0时只按最大帧率选择
    if (minfps <= 0) {
      // A non-positive minimum means only the maximum matters, so selection falls back to the
      // single-fps search.
      return setFpsSupportCustomRange(maxfps, parameters);
    }
    int[] fpsRange = null;
    // Looks for the first listed range that reaches maxfps * 1000 at the top and starts no higher
    // than minfps * 1000.
    for (int[] range : supportedPreviewFpsRanges) {
      if (range == null || range.length != 2) {
        continue;
      }
      //范围未包含大于fps
      if (range[1] < maxfps * 1000) {
        continue;
      }
      //范围包含minFps
      if (range[0] <= minfps * 1000) {
        // The requested bounds themselves are used, not the listed ones: min 15 and max 30 with
        // {7000,30000} listed gives 15000..30000.
        fpsRange = new int[]{minfps * 1000, maxfps * 1000};
        break;
      }
    }

    if (fpsRange != null) {
      return setPreviewFpsRangeToParameters(fpsRange[0], fpsRange[1], parameters);
    } else {
      // When no range covers the request, it tries the max-only search, which may still return
      // false.
      return setFpsSupportCustomRange(maxfps, parameters);
    }
  }

  public final boolean setRangeFpsUnsupportCustomRange(int minfps, int maxfps, Camera.Parameters parameters) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyThreeRefs(minfps, maxfps, parameters, this, Camera1Session.class, "14");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // A non-positive minimum means only the maximum matters, so selection falls back to the
    // single-fps search.
    if (minfps <= 0) {
      return setFpsUnsupportCustomRange(maxfps, parameters);
    }

    int fpsMin = Integer.MIN_VALUE;
    int fpsMax = Integer.MAX_VALUE;
    // Considers listed ranges that cover the whole request, lower bound at most minfps * 1000 and
    // upper bound at least maxfps * 1000.
    for (int[] fpsRange : supportedPreviewFpsRanges) {
      if (fpsRange == null || fpsRange.length != 2) {
        continue;
      }
      //范围未包含大于fps
      if (fpsRange[1] < maxfps * 1000) {
        continue;
      }
      //范围未包含小于minFps
      if (fpsRange[0] > minfps * 1000) {
        continue;
      }
      // The tightest top wins, and on a tie the higher lower bound is kept. For min 20 and max 30
      // with {15000,30000}, {20000,30000} and {7000,60000}, the result is 20000..30000.
      if (fpsRange[1] < fpsMax) {
        fpsMin = fpsRange[0];
        fpsMax = fpsRange[1];
      } else if (fpsRange[1] == fpsMax) {
        fpsMin = Math.max(fpsMin, fpsRange[0]);
      }
    }

    if (fpsMin != Integer.MIN_VALUE && fpsMax != Integer.MAX_VALUE) {
      return setPreviewFpsRangeToParameters(fpsMin, fpsMax, parameters);
    }
    // When no listed range covers both bounds, it falls back to the max-only search.
    return setFpsUnsupportCustomRange(maxfps, parameters);
  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(boolean enabled) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidOneRefs(enabled, this, Camera1Session.class, "36")) {
        return;

      }
    }
    // The new flag is always stored, but preview restarts only when the device supports ZSL, with
    // the reset flag set so the next start reapplies the setting from a clean state.
    if (enabled == cameraSessionConfig.captureImageUseZeroShutterLagEnabledIfSupport) {
      return;
    }
    cameraSessionConfig.captureImageUseZeroShutterLagEnabledIfSupport = enabled;
    if (!isSupportZeroShutterLag()) {
      return;
    }
    needResetZeroShutterLagParameters = true;
    restartPreview();
  }

  public void startPreview() throws RuntimeException {
    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "3")) {
      return;

    }
    Camera.Parameters parameters = getCameraParameters();
    if (parameters == null) {
      // Without parameters the camera can't be configured, so this throws, and the constructor and
      // reopenCamera turn that into onFailure.
      throw new KSCameraSDKException$IllegalStateException("error startPreview getCameraParameters");
    }
    // resetSpecialParameters runs before updateCameraParameters, so the ZSL and OIS resets are
    // overwritten only by settings made after them.
    resetSpecialParameters(parameters);
    this.supportedPicutureFormats = parameters.getSupportedPictureFormats();
    this.maxNumMeteringAreas = parameters.getMaxNumMeteringAreas();
    this.maxNumFocusAreas = parameters.getMaxNumFocusAreas();
    Log.d(TAG, "meter " + maxNumMeteringAreas
        + ", focus " + maxNumFocusAreas);
    int selectedFpsMax = 0;
    for (Integer fps : parameters.getSupportedPreviewFrameRates()) {
      Log.d(TAG, "supported frame rate: " + fps);
      if (selectedFpsMax < fps) {
        selectedFpsMax = fps;
      }
    }

    // pictureFormat becomes JPEG if any listed format is JPEG; otherwise it keeps its earlier
    // value.
    for (Integer f : supportedPicutureFormats) {
      Log.i(TAG, String.format("Picture format: %x", f));
      if (f == ImageFormat.JPEG) {
        pictureFormat = ImageFormat.JPEG;
      }
    }
    // All sizes, fps, focus, ZSL and stabilization parameters are written before the callback is
    // installed and preview starts.
    updateCameraParameters(camera, parameters);

    try {
      camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera callbackCamera) {
          if (PatchProxy.applyVoidTwoRefs(data, callbackCamera, this, getClass(), "1")) {
            return;
          }

          long timeStamp = TimeUtils.getCpuTimeMs();
          // When correction is on, the capture time is replaced by the corrected one; differences
          // above 60 ms are logged but still used.
          if (timeStampCorrect != null) {
            long correctTimestamp = timeStampCorrect.getCorrectTimeStamp(timeStamp);
            long diff = correctTimestamp - timeStamp;
            if (Math.abs(diff) > 60) {
              Log.e(TAG, "getCorrectTimeStamp diff = " + diff);
            }
            timeStamp = correctTimestamp;
          }
          // The first frame after an open is flagged in its attributes and reports the
          // open-to-first-frame timing once.
          boolean isFirstFrame = (prepareOpenCameraTime != 0);
          if (prepareOpenCameraTime != 0) {
            createSessionCallback.onReceivedFirstFrame(prepareOpenCameraTime, SystemClock.uptimeMillis());
            prepareOpenCameraTime = 0;
          }
          // Throws if the camera delivers frames on any thread other than the session's.
          checkIsOnCameraThread();

          // Frames from a camera other than the current one, for example after a reopen, are
          // dropped.
          if (callbackCamera != camera) {
            Log.e(TAG, "callback from a different camera.");
            return;
          }
          // A null array is treated as a size mismatch: tryRecoveryPreviewCallBack re-reads the
          // camera's preview size and queues new buffers if it changed.
          if (null == data) {
            Log.e(TAG, "onPreviewFrame provide null bytes");
            Log.i(TAG, "tryRecoveryPreviewCallBack return : " + tryRecoveryPreviewCallBack());
            return;
          }
          // Arrays larger than one expected frame are dropped, since a pooled FrameBuffer holds
          // only frameSize bytes.
          if (data.length > frameSize) {
            Log.i(TAG, "error : bytes.length = " + data.length + " > frameSize = " + frameSize);
            return;
          }
          // The monitor is told about the frame only if it has not been garbage collected.
          FrameMonitor frameMonitor = frameMonitorWeakReference.get();

          if (frameMonitor != null) {
            frameMonitor.processReceiveFrame(FrameProcessThread.kCameraFrameProcessThread, timeStamp);
          }

          // Width and height come from previewSize, so previewSize and frameSize must describe the
          // same frame.
          FrameBuffer buffer = frameBufferPool.newObject().put(data);
          VideoFrame videoFrame = VideoFrame.fromCpuFrame(buffer,
              previewSize.getWidth(), previewSize.getHeight(), 2, timeStamp);

          videoFrame = videoFrame.withTransform(Transform.newBuilder()
              .setRotation(getFrameOrientation())
              .setMirror(cameraSessionConfig.useFrontCamera && cameraSessionConfig.mirrorFrontCamera)
              .build());
          Utils.updateFrameTransform(videoFrame,previewScaleRatio,previewCropSize,0);
          videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange)
              .setFromFrontCamera(cameraSessionConfig.useFrontCamera)
              .setFov(getHorizontalViewAngle())
              .setIsFirstFrame(isFirstFrame)
              .setFrameSource(VideoFrameSource.kFrameSourcePreview)
              .setDump(SubPipelineCameraViewModel.getDumpState())
              .setCameraSessionId(cameraSessionId);
          // CPU time is read again here; once it reaches the requested time, this frame is marked
          // as captured and the request is cleared.
          if (capturePreviewParams != null && TimeUtils.getCpuTimeMs() - capturePreviewParams.waitTimeStamp >= 0) {
            videoFrame.attributes.setIsCaptured(true);
            capturePreviewParams = null;
          }
          // Post-increment: the first frame after a reset gets key 0.
          videoFrame.attributes.setFrameNumberKey(frameNumberKey++);
          dataListener.onVideoFrameCaptured(Camera1Session.this, videoFrame);
          // The array goes back into the camera's queue only after the listener has been called.
          camera.addCallbackBuffer(data);
        }
      });
      // Timestamp correction starts fresh with each preview start, and only when the config
      // enables it.
      camera.startPreview();
      if (cameraSessionConfig.enableTimeStampCorrect) {
        timeStampCorrect = new TimeStampCorrect();
      }
    } catch (Exception e) {
      Log.e(TAG, "start capture error.");
      // On any failure the whole session is stopped, releasing camera and texture, before the
      // exception goes on to the caller.
      stop();
      throw e;
    }
  }

  @Override
  @CameraThread
  public void stop() {
    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "8")) {
      return;

    }
    Log.d(TAG, "camera 1 stopping.");
    checkIsOnCameraThread();
    // stopPreview and release each have their own try, so a failed stop still releases the camera;
    // afterwards camera is null.
    if (camera != null) {
      try {
        camera.stopPreview();
      } catch (RuntimeException e) {

        e.printStackTrace();
      }
      try {
        camera.release();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      camera = null;
    }
    // The texture is released and cleared here, and openCamera makes a new one.
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
    // The pool object itself stays; only its native buffers are cleared.
    if (frameBufferPool != null) {
      frameBufferPool.clearNativeBuffers();
    }

    Log.d(TAG, "camera 1 stop done.");
  }

  public final void stopPreview() {
    if (PatchProxy.applyVoid(null, this, Camera1Session.class, "4")) {
      return;

    }
    checkIsOnCameraThread();
    // Unlike stop, the camera stays open so preview can start again with the same buffers.
    if (camera != null) {
      try {
        camera.stopPreview();
      } catch (RuntimeException e) {
        Log.e(TAG, "stopPreview error.");
      }
    }
  }

  @Override
  public boolean supportPictureHdr() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "22");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    Camera.Parameters cameraParameters = getCameraParameters();
    if (cameraParameters != null) {
      List<String> sceneModes = cameraParameters.getSupportedSceneModes();
      // HDR stills are reported as supported only when the device lists the HDR scene mode.
      if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_HDR)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean supportTakePicture() {
    Object result = PatchProxy.apply(null, this, Camera1Session.class, "54");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    // False when system capture is disabled or no positive picture size has been selected.
    if (!cameraSessionConfig.enableSystemTakePicture || pictureSize == null || pictureSize.getWidth() <= 0 || pictureSize.getHeight() <= 0) {
      return false;
    }

    return true;

  }

  @Override
  public void takePicture(CameraController.OnTakePictureCallback callback, boolean isSilent) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidTwoRefs(callback, isSilent, this, Camera1Session.class, "44")) {
        return;

      }
    }
    // With system capture disabled, the call is only logged and the callback is never called.
    if (!cameraSessionConfig.enableSystemTakePicture) {
      Log.e(TAG, "takePicture called when enableSystemTakePicture is false");
      return;
    }
    // This start time is what the JPEG callback subtracts to get systemTakePictureTime.
    startTakePictureTime = SystemClock.uptimeMillis();
    onTakePictureCallback = callback;
    try {

      if (Build.VERSION.SDK_INT >= 17) {
        // shutterSoundEnabled equal to isSilent means the current state is wrong: enabled and
        // silent, or disabled and audible. Only then, and only if the device allows it, is the
        // sound switched.
        if (cameraInfo.canDisableShutterSound && shutterSoundEnabled == isSilent) {
          camera.enableShutterSound(!isSilent);
          shutterSoundEnabled = !isSilent;
        }
      }

      // A silent capture passes no shutter callback.
      if (isSilent) {
        camera.takePicture(null, null, jpegPictureCallback);
      } else {
        camera.takePicture(shutterCallback, null, jpegPictureCallback);
      }
    } catch (RuntimeException e) {
      // A synchronous failure is reported once through the callback, which is then cleared so the
      // JPEG path can't report it again.
      Log.e(TAG, "Take picture failed!");
      if (onTakePictureCallback != null) {
        onTakePictureCallback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
        onTakePictureCallback = null;
      }
    }
  }

  public final boolean tryRecoveryPreviewCallBack() {

    Object result = PatchProxy.apply(null, this, Camera1Session.class, "7");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    Log.e(TAG, "tryRecoveryPreviewCallBack");
    Camera.Parameters parameters = getCameraParameters();
    if (parameters == null) {
      Log.e(TAG, "tryRecoveryPreviewCallBack parameters == null");
      return false;
    }
    // Recovery applies only when the camera's configured preview size differs from previewSize; an
    // equal size or missing parameters return false without changes.
    Camera.Size callbackSize = parameters.getPreviewSize();
    if (callbackSize == null) {
      Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == null");
      return false;
    }
    if (callbackSize.width == previewSize.getWidth() && callbackSize.height == previewSize.getHeight()) {
      Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == previewSize");
      return false;
    }
    // Both previewSize and the buffer size take the camera's real size, then frameSize, three new
    // queued arrays and a new pool are built for it.
    previewSize = previewBufferSize = new Size(callbackSize.width, callbackSize.height);
    frameSize = (previewBufferSize.getWidth() * previewBufferSize.getHeight()
        * ImageFormat.getBitsPerPixel(imageFormat)) / 8;
    // preCallbackBuffer to Camera1.
    for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; ++i) {
      ByteBuffer buffer = ByteBuffer.allocate(frameSize);
      camera.addCallbackBuffer(buffer.array());
    }
    frameBufferPool = new ObjectPool<>(new FrameBufferPoolFactory(frameSize),
        cameraSessionConfig.enableFreeObjectPool, cameraSessionConfig.enableUseNativeBuffer);
    Log.e(TAG, "tryRecoveryPreviewCallBack end");
    return true;
  }

  /**
   * Called in updateCameraParameters after the base settings and before the final setParameters,
   * so a subclass can add settings that are applied together with them.
   */
  public abstract void updateAdditionalCameraParameters(Camera camera, Camera.Parameters parameters);

  /**
   * Runs after the final setParameters; this base version does nothing.
   */
  public void setCompatibleCameraParameters(Camera camera) {

  }


  public final void updateCameraParameters(Camera camera, Camera.Parameters parameters) {

    if (PatchProxy.applyVoidTwoRefs(camera, parameters, this, Camera1Session.class, "29")) {
      return;

    }
    Log.i(TAG, "enableSystemTakePicture : " + cameraSessionConfig.enableSystemTakePicture);
    // previewSize must already be set by initResolution, because it is read without a null check.
    parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
    // Without system capture, the picture size is set to 1280x720 only when the device lists
    // exactly that size; otherwise the device default stays.
    if (!cameraSessionConfig.enableSystemTakePicture) {
      boolean bFound = false;
      Size[] supportedPictureSizes = getPictureSizes();
      for (Size picSize : supportedPictureSizes) {
        if ((picSize.getWidth() == 1280) && (picSize.getHeight() == 720)) {
          bFound = true;
          break;
        }
      }
      if (bFound) {
        Log.i(TAG, "Set pictureSize to 1280x720");
        parameters.setPictureSize(1280, 720);
      }
    } else {
      Log.i(TAG, "previewSize : " + previewSize.getWidth() + "x" + previewSize.getHeight());
      Log.i(TAG, "pictureSize : " + pictureSize.getWidth() + "x" + pictureSize.getHeight());
      parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

    }
    parameters.setJpegQuality(100);
    parameters.setPreviewFormat(imageFormat);
    // DO NOT change rotation. we handle it by ourself.
    parameters.setRotation(0);
    // The fps range is chosen from the configured targets using the custom or listed-range
    // strategy from the config.
    setRangeFps(cameraSessionConfig.targetMinFps, cameraSessionConfig.targetFps, parameters);
    String antiBanding = parameters.getAntibanding();
    if ((antiBanding != null) && (antiBanding != Camera.Parameters.ANTIBANDING_AUTO)) {
      Log.d(TAG, "getAntibanding = " + antiBanding);
      parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
    }
    if (null != camera) {
      try {
        // The parameters are applied once early; if the camera rejects them, the fps range is
        // chosen again with listed ranges only, and is applied by the final write below.
        camera.setParameters(parameters);
      } catch (Exception e) {
        Log.e(TAG, "setParameters error : " + e.toString());
        {
          Log.e(TAG, "try fallback fps");
          setRangeFpsUnsupportCustomRange(cameraSessionConfig.targetMinFps, cameraSessionConfig.targetFps, parameters);
        }
      }
    }
    List<String> supportedFocusModes = parameters.getSupportedFocusModes();
    // Continuous video focus is set only when the device lists it.
    if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }
    parameters.setPictureFormat(pictureFormat);
    // ZSL is recorded as on only when it was requested, the device supports it and the extension
    // reports that it took effect.
    zeroShutterLagEnabled = false;
    if (cameraSessionConfig.captureImageUseZeroShutterLagEnabledIfSupport && isSupportZeroShutterLag()) {
      boolean ZSLEnabled = Camera1ZslApiExtends.setZSLModeEnabledIfSupported(parameters, true);
      if (ZSLEnabled) {
        zeroShutterLagEnabled = true;
      }
    }
    Log.i(TAG, "request ZSL : " + cameraSessionConfig.captureImageUseZeroShutterLagEnabledIfSupport + " ZSLEnabled : " + zeroShutterLagEnabled);
    Log.i(TAG, "recordingHint : " + cameraSessionConfig.recordingHintEnabled);

    // The type is reset on every update, so it reflects only what these parameters request.
    captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    if (isSupportSystemVideoStabilization()) {
      parameters.setVideoStabilization(cameraSessionConfig.videoStabilizationEnabledIfSupport);
      captureStabilizationType = cameraSessionConfig.videoStabilizationEnabledIfSupport ? DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS : DaenerysCaptureStabilizationType.kStabilizationTypeNone;
      Log.e(TAG, "setVideoStabilization : " + cameraSessionConfig.videoStabilizationEnabledIfSupport);


    }

    updateAdditionalCameraParameters(camera, parameters);
    setCameraParameters(parameters);

    // The compatibility hook runs last, after all parameters have been applied.
    setCompatibleCameraParameters(camera);
  }

  public final boolean isSupportSystemVideoStabilization() {
    return false;
  }

  @Override
  public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {

  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(boolean useYuvOutputForCamera2TakePicture) {
  }

  @CameraThread
  @Override
  public boolean updateFps(int minFps, int maxFps) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      Object result = PatchProxy.applyTwoRefs(minFps, maxFps, this, Camera1Session.class, "9");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // The targets are stored first, so the clamp in setAdaptedCameraFps compares the request with
    // itself and passes it through unchanged.
    cameraSessionConfig.targetMinFps = minFps;
    cameraSessionConfig.targetFps = maxFps;
    return setAdaptedCameraFps(minFps, maxFps);
  }

  @Override
  public void updatePreviewResolution(Size changePreviewSize) {
    if (PatchProxy.applyVoidOneRefs(changePreviewSize, this, Camera1Session.class, "50")) {
      return;

    }
    // Only the sizes are selected again; nothing is written to the camera and preview is not
    // restarted, so they take effect at the next start.
    resolutionRequest.requestChangePreviewSize = changePreviewSize;
    try {
      initResolution();
    } catch (KSCameraSDKException$IllegalStateException e) {
      if (camera != null) {
        camera.release();
        camera = null;
      }
    }
  }

  @Override
  public void updateRequestPictureConfig(int requestPictureSize, int maxPictureSize, boolean pictureSizeCanCrop) {
    if (PatchProxy.isSupport(Camera1Session.class)) {
      if (PatchProxy.applyVoidThreeRefs(requestPictureSize, maxPictureSize, pictureSizeCanCrop, this, Camera1Session.class, "52")) {
        return;

      }
    }
    // The new request is built from the requested and maximum picture values and compared with the
    // stored one; an equal request changes nothing.
    Size requestSize = new Size(requestPictureSize, maxPictureSize);
    if (requestSize.equals(resolutionRequest.requestPictureSize)) {
      Log.e(TAG, "the same picture config");
      return;
    }
    resolutionRequest.requestPictureSize = requestSize;
    Camera.Parameters parameters = getCameraParameters();
    if (parameters == null) {
      Log.e(TAG, "resetRequestPreviewSize error : cameraParameters == null");

      return;
    }

    boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
    Size[] supportPreviewSize = Size.arrayFromCameraSize(parameters.getSupportedPreviewSizes());
    Size[] supportPictureSize = Size.arrayFromCameraSize(parameters.getSupportedPictureSizes());
    ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest, needSwapResolution, supportPreviewSize, supportPictureSize);
    boolean reopenCamera = false;
    // Parameters are updated only when the newly selected picture size differs from the current
    // one; preview is not restarted.
    if (pictureSize != null && resolutionSelector.getPictureSize() != null) {
      reopenCamera = !pictureSize.equals(resolutionSelector.getPictureSize());
    }

    if (reopenCamera) {
      try {
        initResolution(resolutionSelector);

        // After initResolution, pictureSize already holds the new selection, so that size is
        // written to the camera.
        parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        setCameraParameters(parameters);
      } catch (Exception e) {
        if (camera != null) {
          camera.release();
          camera = null;
        }
      }
    }

  }
  @Override
  public boolean checkSecurity() {
    return true;
  }

  @Override
  public void setEnableHdr(boolean enableHdr) {

  }

  @Override
  public boolean supportPreviewHdr() {
    return false;
  }

  /**
   * 按与目标尺寸的接近程度比较 Camera.Size
   */
  public class ClosestSizeComparator implements Comparator<Camera.Size> {
    /**
     * Target size that candidate sizes are measured against.
     */
    public int width;
    public int height;

    public ClosestSizeComparator(Size size) {
      this.width = size.getWidth();
      this.height = size.getHeight();

    }

    /**
     * 计算size与目标尺寸的差，差值越小尺寸越接近
     */
    public int diff(Camera.Size s) {
      Object result = PatchProxy.applyOneRefs(s, this, ClosestSizeComparator.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Distance is the sum of width and height gaps: with target 1280x720, 1920x1080 gives
      // 640+360=1000 and 1280x960 gives 0+240=240.
      return Math.abs(width - s.width) + Math.abs(height - s.height);
    }


    @Override
    // 将两个sizes进行比较
    public int compare(Camera.Size s1, Camera.Size s2) {
      Object result = PatchProxy.applyTwoRefs(s1, s2, this, ClosestSizeComparator.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // A negative result sorts s1 first, so sorting with this comparator puts the closest size
      // first.
      return diff(s1) - diff(s2);
    }
  }

  public class CapturePreviewParams {

    /**
     * CPU time in milliseconds from TimeUtils.getCpuTimeMs, after which the next preview frame
     * counts as captured.
     */
    public long waitTimeStamp = 0;

    private CapturePreviewParams() {
    }

  }



  @Override
  @NonNull
  public final Camera1FlashController getFlashController() {
    return flashController;
  }

  @Override
  @NonNull
  public final Camera1ZoomController getZoomController() {
    return zoomController;
  }


  @Override
  @NonNull
  public final Camera1AFAEController getAFAEController() {
    return afaeController;
  }

  public final void initResolution(ResolutionSelector resolutionSelector) {

    if (PatchProxy.applyVoidOneRefs(resolutionSelector, this, Camera1Session.class, "19")) {
      return;

    }

    // All six size fields are replaced together, so preview and picture sizes, crops and scales
    // always come from the same selection.
    previewSize = resolutionSelector.getPreviewSize();
    previewCropSize = resolutionSelector.getCropPreviewSize();
    previewScaleRatio = resolutionSelector.getPreviewScaleRatio();

    pictureSize = resolutionSelector.getPictureSize();
    pictureCropSize = resolutionSelector.getCropPictureSize();
    pictureScaleRatio = resolutionSelector.getPictureScaleRatio();

    // The logging reads every selected size, so the selector must give non-null preview, picture
    // and crop sizes.
    Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionRequest.requestPreviewSize.getWidth() + "x" + resolutionRequest.requestPreviewSize.getHeight()
        + " MaxPreviewSize = " + resolutionRequest.requestMaxPreviewSize + " CanCrop = " + resolutionRequest.requestPreviewSizeCanCrop);
    if (resolutionRequest.requestChangePreviewSize != null) {
      Log.i(TAG, "initResolution requestChangePreviewSize = " + resolutionRequest.requestChangePreviewSize.getWidth() + "x" + resolutionRequest.requestChangePreviewSize.getHeight());
    }
    Log.i(TAG,"initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
    Log.i(TAG,"initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
    Log.i(TAG,"initResolution previewScaleRatio = " + previewScaleRatio);

    Log.i(TAG,"initResolution pictureSize = " + pictureSize.getWidth() + "x" + pictureSize.getHeight());
    Log.i(TAG,"initResolution pictureCropSize = " + pictureCropSize.getWidth() + "x" + pictureCropSize.getHeight());
    Log.i(TAG,"initResolution pictureScaleRatio = " + pictureScaleRatio);
  }

}
