/*
 * Drives a camera through the VCameraManager mode API and turns its YUV preview stream into
 * VideoFrame objects for the SDK. The constructor picks a mode and camera type, then asks the
 * manager to create the mode. Lifecycle callbacks arrive on a private callback thread and are
 * re-posted to the camera thread. There, onCreated configures preview and capture sizes plus an
 * ImageReader surface, and onConfigured applies the frame-rate range, submits the repeating
 * request and reports success. Each preview image is timestamped, given rotation, mirroring, the
 * latest completed capture metadata, field of view and capture marks, then handed to the data
 * listener. Reopening after resolution or device-type changes runs stopInternal, then
 * chooseCamera, then openCameara; stop additionally invalidates the session and quits the callback
 * thread.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;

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
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.vivo.vcamera.core.buffer.ImageProxy;
import com.vivo.vcamera.mode.manager.ModeConfigure;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VCameraMode;
import com.vivo.vcamera.mode.manager.VModeInfo;
import com.vivo.vcamera.mode.manager.VRepeatingParameter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Implements CameraSession over one VCameraMode. An instance owns its mode, callback thread and
 * preview ImageReader, and a replaced session is stopped by the constructor of its successor.
 */
@TargetApi(28)
@Keep
@CameraThread
public class CameraVivoSession implements CameraSession {
  public static final String TAG = "CameraVivoSession";
  /**
   * Largest allowed gap, in milliseconds, between the first frame's sensor timestamp and
   * SystemClock.elapsedRealtimeNanos. A larger gap switches every later frame to arrival-time
   * timestamps.
   */
  public static final int MAX_SENSOR_TIME_STAMP_DIFF_MS = 1000;

  /**
   * The session writes FPS targets, mirroring and stabilization choices back into this config, so
   * later reads see the latest values.
   */
  public final CameraSessionConfig cameraSessionConfig;
  public CameraResolutionRequest resolutionRequest;

  // helper
  public YUVFrameBufferReader yuvFrameBufferReader = new YUVFrameBufferReader();
  public final Context context;

  // camera
  public final Handler cameraThreadHandler;
  /**
   * Handler on the "VivoCallback" thread that receives mode state callbacks. stop quits its
   * looper, so a stopped session cannot create a mode with it again.
   */
  public Handler callbackHandler;
  /**
   * Set from onCreated on the camera thread and null until then; stopCaptureSession checks for
   * null before closing.
   */
  public VCameraMode cameraMode;
  /**
   * Chosen by chooseCamera and null when the facing lists no modes, in which case openCameara
   * fails the session. Its characteristics feed orientation, sizes, FPS ranges, field of view and
   * ISO metadata.
   */
  public VModeInfo modeInfo;
  /**
   * Preview sink created lazily by getVideoImageReader and closed and cleared by stopInternal.
   */
  public ImageReader videoImageReader;

  // control (don't reset)
  public final CameraVivoZoomController zoomController;
  public final CameraVivoFlashController flashController;
  public final CameraVivoAFAEController afaeController;
  public final CameraVivoPictureController pictureController;

  // camera session callback
  public final CameraSession.CreateSessionCallback createSessionCallback;
  /**
   * Receives every delivered frame and timestamp error reports. When it is null, the preview
   * listener never acquires images.
   */
  public final CameraSession.CameraDataListener dataListener;

  // state
  public boolean valid = true;

  // preview
  public Size previewSize; // actual preview size
  /**
   * Crop of previewSize chosen by ResolutionSelector. Together with previewScaleRatio it sets each
   * frame's transform and is used to map view coordinates to the AF/AE area.
   */
  public Size previewCropSize;
  public float previewScaleRatio = 1.0f;
  /**
   * Next bracket index to stamp on a captured frame; the frame listener advances it while it is
   * below maxBracketCount.
   */
  public int currentBracketIndex;
  /**
   * Filled from CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES while a capture session is configured.
   * setFps and setRangeFps choose only from this list, so neither finds a range while it is empty.
   */
  public ArrayList<Range<Integer>> supportedPreviewFpsRanges = new ArrayList<>();
  /**
   * Non-null while a preview-frame capture is pending; the frame listener clears it once the
   * request has been served.
   */
  public CapturePreviewParams capturePreviewParams;

  // metadata
  public long prepareOpenCameraTime = 0;
  /**
   * Cached field of view in degrees and cached focal length. A value of 0 means not yet computed,
   * and stopInternal resets both so the getters re-read the current modeInfo.
   */
  public float horizontalViewAngle = 0;
  public float focalLength = 0;

  /**
   * Chooses whether frame timestamps come from the sensor, shifted by jvmTimeToBootTimeDiff, or
   * from System.nanoTime at arrival.
   */
  public boolean useCameraSensorTimeStamp = true;
  /**
   * System.nanoTime minus elapsedRealtimeNanos, measured on the first frame; adding it to a sensor
   * timestamp moves that timestamp onto the nanoTime base.
   */
  public long jvmTimeToBootTimeDiff = 0;
  /**
   * Timestamp of the last delivered frame; a frame whose timestamp is not strictly greater is
   * dropped.
   */
  public long lastPtsNs = 0;

  public boolean enableHdr = false;

  /**
   * Sequence number stamped on each delivered frame; reset to 0 whenever a capture session is
   * configured.
   */
  public int frameNumberKey = 0;
  /**
   * 0 means a pending capture marks a single frame. A positive value marks that many consecutive
   * frames with bracket context.
   */
  public int maxBracketCount = 0;
  public DaenerysCaptureStabilizationType captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
  /**
   * Selects the camera type in chooseCamera: built-in wide angle maps to "Master" and anything
   * else to "Wide". Changing it through setCaptureDeviceType reopens the camera.
   */
  public CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
  /**
   * Held weakly so the session does not keep the monitor from being collected; it is read once per
   * frame.
   */
  public WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);

  /**
   * Rebuilt by onMetadataCompleted and snapshotted into each frame by the preview listener. Both
   * are registered with cameraThreadHandler, so a frame carries the most recent completed result.
   */
  public MetaData$Builder metadataBuilder = MetaData.newBuilder();

  /**
   * Created by stopCaptureSession and counted down by ModeStateCallback.onClosed, so closing can
   * wait for the mode to finish.
   */
  public CountDownLatch latch;
  /**
   * Set by the error callbacks before they stop. When true, stopCaptureSession closes the mode
   * without waiting for onClosed.
   */
  public boolean errorOcurred = false;

  /**
   * Builds the session and starts opening it asynchronously; success or failure is reported later
   * through createSessionCallback, apart from the immediate failures below.
   */
  public CameraVivoSession(final CameraVivoSession oldSession,
                           final Context context, final CreateSessionCallback createSessionCallback,
                           final CameraDataListener dataListener,
                           CameraResolutionRequest resolutionRequest,
                           CameraSessionConfig cameraSessionConfig) {
    this.context = context;
    this.createSessionCallback = createSessionCallback;
    this.dataListener = dataListener;
    this.resolutionRequest = resolutionRequest;
    this.cameraSessionConfig = cameraSessionConfig;

    // A Handler built without a looper binds to the current thread's looper. The constructing
    // thread therefore becomes the camera thread that checkIsOnCameraThread checks and that all
    // re-posted callbacks run on, and it must have a looper.
    cameraThreadHandler = new Handler();
    this.enableHdr = cameraSessionConfig.enableHdr;
    yuvFrameBufferReader.setEnableFreePoolObject(cameraSessionConfig.enableFreeObjectPool);
    yuvFrameBufferReader.setEnableUseNativeBuffer(cameraSessionConfig.enableUseNativeBuffer);

    // The controllers are created before any early return, so their getters do not return null
    // even when opening fails.
    zoomController = new CameraVivoZoomController(this);
    flashController = new CameraVivoFlashController(this);
    afaeController = new CameraVivoAFAEController(this);
    pictureController = new CameraVivoPictureController(this);

    // The previous session is stopped first, on this same thread, so its mode is closed before a
    // new one is requested.
    if (oldSession != null) {
      oldSession.stop();
    }

    // When init fails, the method returns before the callback thread is created.
    try {
      VCameraManager.init(context);
    } catch (Exception e) {
      Log.e(TAG, "VCameraManager init failed: " + e);
      this.createSessionCallback.onFailure(CameraSession.FailureType.ERROR,
          ErrorCode.CAMERA_VIVO_ERROR, e);
      return;
    }

    // Mode state callbacks are delivered on this thread and then posted to the camera thread; stop
    // quits this looper.
    final HandlerThread callbackHandlerThread = new HandlerThread("VivoCallback");
    callbackHandlerThread.start();
    callbackHandler = new Handler(callbackHandlerThread.getLooper());

    // chooseCamera only selects modeInfo, and openCameara reports a null selection through
    // onFailure itself. This catch covers exceptions thrown by the library calls.
    try {
      chooseCamera(cameraSessionConfig.useFrontCamera);
      openCameara();
    } catch (Exception e) {
      Log.e(TAG, "CameraVivoSession open camera failed: " + e);
      this.createSessionCallback.onFailure(CameraSession.FailureType.ERROR,
              ErrorCode.CAMERA_VIVO_ERROR, e);
    }
  }

  /**
   * Throws IllegalStateException unless called on the thread that owns cameraThreadHandler.
   */
  public final void checkIsOnCameraThread() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "39")) {
      return;
    }
    if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
      throw new IllegalStateException("Wrong Thread");
    }
  }

  /**
   * Resolves modeInfo for the requested facing. It prefers a mode named "Video", otherwise takes
   * the first listed mode, and picks the camera type from captureDeviceType. For example, modes
   * {"Photo","Video"} with the default device type give ("Video","Master"). modeInfo is cleared
   * first, so an empty mode list leaves it null.
   */
  public final void chooseCamera(boolean front_facing) {
    if (PatchProxy.isSupport(CameraVivoSession.class)
            && PatchProxy.applyVoidOneRefs(front_facing, this, CameraVivoSession.class, "1")) {
      return;
    }
    String modeName;
    String cameraType;

    modeInfo = null;

    VCameraManager.CameraFacing facing = front_facing ?
            VCameraManager.CameraFacing.FACING_FRONT : VCameraManager.CameraFacing.FACING_BACK;
    String[] supportedModes = VCameraManager.getSupportedModes(facing);

    if (supportedModes == null || supportedModes.length == 0) {
      Log.e(TAG, "Support Modes empty!");
      return;
    }

    List<String> modeNameList = Arrays.asList(supportedModes);
    if (modeNameList.contains("Video")) {
      modeName = "Video";
    } else {
      modeName = modeNameList.get(0);
    }

    if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
      cameraType = "Master";
    } else {
      cameraType = "Wide";
    }

    modeInfo = VCameraManager.getModeInfo(facing, modeName, cameraType);

    Log.i(TAG, "ModeInfo: " + modeInfo + ", facing:" + facing + " modeName: " + modeName + " cameraType: " + cameraType);
  }

  /**
   * Receives mode lifecycle events. Events that touch session state are posted to the camera
   * thread, so they run in order with stop and the preview listener.
   */
  public class ModeStateCallback implements VCameraManager.ModeStateCallback {
    private ModeStateCallback() {}

    @Override
    public void onActive() {
      if (PatchProxy.applyVoid(null, this, ModeStateCallback.class, "3")) {
        return;
      }
      Log.i(TAG, "Mode active!");
    }

    @Override
    public void onReady() {
      if (PatchProxy.applyVoid(null, this, ModeStateCallback.class, "2")) {
        return;
      }
      Log.i(TAG, "Mode ready!");
    }

    @Override
    public void onError(final VCameraMode mode, final int errorCode) {
      if (PatchProxy.isSupport(ModeStateCallback.class)
              && PatchProxy.applyVoidTwoRefs(mode, errorCode, this, ModeStateCallback.class, "7")) {
        return;
      }
      cameraThreadHandler.post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          Log.e(TAG, "Mode onError: " + errorCode);
          // Marking the error before stop makes stopCaptureSession skip waiting for onClosed after
          // closing the mode.
          errorOcurred = true;
          stop();

          createSessionCallback.onFailure(CameraSession.FailureType.ERROR,
                  ErrorCode.CAMERA_VIVO_ERROR, new Exception("Mode onError: " + errorCode));
        }
      });
    }

    @Override
    public void onCreated(final VCameraMode vCameraMode) {
      if (PatchProxy.applyVoidOneRefs(vCameraMode, this, ModeStateCallback.class, "1")) {
        return;
      }
      cameraThreadHandler.post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          Log.i(TAG, "Mode created!");
          cameraMode = vCameraMode;

          if (!valid) {
            stop();
            return;
          }

          startCaptureSession();
        }
      });
    }

    @Override
    public void onConfigureFailure() {
      if (PatchProxy.applyVoid(null, this, ModeStateCallback.class, "5")) {
        return;
      }

      cameraThreadHandler.post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          Log.e(TAG, "Mode ConfigureFailure: " + cameraMode);
          errorOcurred = true;
          stop();

          createSessionCallback.onFailure(CameraSession.FailureType.ERROR,
              ErrorCode.CAMERA_VIVO_CONFIGURE_FAILED, new Exception("Mode ConfigureFailure"));
        }
      });
    }

    @Override
    public void onConfigured(final VCameraMode mode) {
      if (PatchProxy.applyVoidOneRefs(mode, this, ModeStateCallback.class, "4")) {
        return;
      }

      cameraThreadHandler.post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          Log.i(TAG, "Mode configured!");

          if (valid == false) {
            stop();
            return;
          }

          CameraModeHelper.cameraOpened(modeInfo);
          updateFps(cameraSessionConfig.targetMinFps, cameraSessionConfig.targetFps);
          startPreview();

          createSessionCallback.onDone(CameraVivoSession.this);
        }
      });
    }

    @Override
    public void onCameraUseError(final int errorCode, final String errorMessage) {
      if (PatchProxy.isSupport(ModeStateCallback.class)
              && PatchProxy.applyVoidTwoRefs(errorCode, errorMessage, this, ModeStateCallback.class, "6")) {
        return;
      }
      cameraThreadHandler.post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          Log.e(TAG, "Mode onCameraUseError errorCode: " + errorCode + " " + errorMessage);
          errorOcurred = true;
          stop();

          createSessionCallback.onFailure(CameraSession.FailureType.ERROR,
                  ErrorCode.CAMERA_VIVO_CAMERA_USE_ERROR, new Exception(errorMessage));
        }
      });
    }

    @Override
    public void onClosed(VCameraMode mode) {
      if (PatchProxy.applyVoidOneRefs(mode, this, ModeStateCallback.class, "8")) {
        return;
      }
      Log.i(TAG, "Mode closed!");
      if (latch != null && latch.getCount() > 0) {
        latch.countDown();
      }
    }
  }

  /**
   * Registered with the mode in startCaptureSession; it only logs the post data it receives.
   */
  public class PostDataCallback implements VCameraMode.VPostCallback {
    private PostDataCallback() {}

    @Override
    public void onPostDataCallback(ImageProxy imageProxy) {
      if (PatchProxy.applyVoidOneRefs(imageProxy, this, PostDataCallback.class, "1")) {
        return;
      }
      Log.d(TAG, "onPostDataCallback: " + imageProxy);
    }
  }

  public class PostMetadataCallback implements VCameraMode.VMetadataCallback {
    private PostMetadataCallback() {}

    @Override
    public void onMetadataPartial(CaptureResult captureResult) {
      if (PatchProxy.applyVoidOneRefs(captureResult, this, PostMetadataCallback.class, "1")) {
        return;
      }
      Log.d(TAG, "onMetadataPartial: " + captureResult);
    }

    @Override
    public void onMetadataCompleted(CaptureResult captureResult) {
      if (PatchProxy.applyVoidOneRefs(captureResult, this, PostMetadataCallback.class, "2")) {
        return;
      }

      // Cleared first so that fields missing from this result are not carried over from the
      // previous one.
      metadataBuilder.clear();
      metadataBuilder.setTimeStampMs(TimeUtils.getCpuTimeMs());

      if (captureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {
        metadataBuilder.setExposureTime(captureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000.0f / 1000.0f / 1000.0f);
      }

      if (modeInfo != null && modeInfo.getCameraCharacteristics() != null) {
        CameraCharacteristics characteristics = modeInfo.getCameraCharacteristics();
        if (captureResult.get(CaptureResult.SENSOR_SENSITIVITY) != null
                && characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
          int sensorSensitivityRangLower = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
          int sensorSensitivityRangUpper = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
          metadataBuilder.setMaxIso(sensorSensitivityRangUpper);
          metadataBuilder.setMinIso(sensorSensitivityRangLower);
          metadataBuilder.setIsoGain((float)captureResult.get(CaptureResult.SENSOR_SENSITIVITY) / sensorSensitivityRangLower);
          if (characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) != null) {
            metadataBuilder.setAnalogIsoGain((float)modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY)/ sensorSensitivityRangLower);
          }
        }
      }
    }
  }

  /**
   * Registered in startCaptureSession; each focus event is only logged.
   */
  public class FocusStateListener implements VCameraMode.VFocusStateListener {
    @Override
    public void onFocusStarted() {
      if (PatchProxy.applyVoid(null, this, FocusStateListener.class, "1")) {
        return;
      }
      Log.i(TAG, "onFocusStarted");
    }

    @Override
    public void onFocusScanning() {
      if (PatchProxy.applyVoid(null, this, FocusStateListener.class, "2")) {
        return;
      }
      Log.i(TAG, "onFocusScanning");
    }

    @Override
    public void onFocusCompleted() {
      if (PatchProxy.applyVoid(null, this, FocusStateListener.class, "4")) {
        return;
      }
      Log.i(TAG, "onFocusCompleted");
    }

    @Override
    public void onFocusCanceled() {
      if (PatchProxy.applyVoid(null, this, FocusStateListener.class, "3")) {
        return;
      }
      Log.i(TAG, "onFocusCanceled");
    }
  }

  /**
   * Replaces supportedPreviewFpsRanges with the ranges from the current characteristics. The list
   * stays empty if the characteristics or the key are missing.
   */
  public final void initSupportedPreviewFpsRange() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "5")) {
      return;
    }
    supportedPreviewFpsRanges.clear();
    if (modeInfo.getCameraCharacteristics() == null) {
      return;
    }
    Range<Integer>[] ranges = modeInfo.getCameraCharacteristics().get(
            CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    if (ranges == null) {
      return;
    }

    for (Range<Integer> r : ranges) {
      supportedPreviewFpsRanges.add(r);
    }
  }

  /**
   * Submits the mode's repeating parameter, which carries any FPS range set on it earlier; does
   * nothing after stop has cleared valid.
   */
  public void startPreview() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "6")) {
      return;
    }
    Log.i(TAG, "Start preview");

    if (valid == false) {
      return;
    }
    VRepeatingParameter repeatingParameter = cameraMode.getRepeatingParameter();
    repeatingParameter.submit();
  }

  // current get function is range, may not support set a fixed fps
  public final boolean setFps(int maxFps) {
    if (PatchProxy.isSupport(CameraVivoSession.class)) {
      Object result = PatchProxy.applyOneRefs(maxFps, this, CameraVivoSession.class, "11");
      if (result != PatchProxyResult.class) {
      return (Boolean) result;
      }
    }
    // among the ranges containing maxFps, choose the one with the lowest lower bound
    Range<Integer> selectedFpsRange = null;
    for (Range<Integer> r : supportedPreviewFpsRanges) {
      if (r.getUpper() >= maxFps && maxFps >= r.getLower()) {
        if (selectedFpsRange == null) {
          selectedFpsRange = r;
          continue;
        }
        int lowLowerFps = r.getLower().intValue();
        int selectLowerFps = selectedFpsRange.getLower().intValue();
        if (lowLowerFps < selectLowerFps) {
          selectedFpsRange = r;
        }
      }
    }

    if (selectedFpsRange != null) {
      Range<Integer> renewRange = new Range<>(
              selectedFpsRange.getLower(), maxFps);
      Log.d(TAG, "setPreviewFpsRange : " + renewRange.getLower() + " ~ "
              + renewRange.getUpper());
      VRepeatingParameter repeatingParameter = cameraMode.getRepeatingParameter();
      repeatingParameter.setRepeatingParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, renewRange);
      repeatingParameter.submit();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Submits exactly [minFps, maxFps] when the first supported range in list order covers both
   * ends, and otherwise falls back to setFps(maxFps). For example, ranges [30,30] and [15,30] with
   * 20..30 skip the first (20 < 30) and submit [20,30]. A minFps above maxFps fails, and a minFps
   * of 0 or less goes straight to setFps.
   */
  public final boolean setRangeFps(int minFps, int maxFps) {
    if (PatchProxy.isSupport(CameraVivoSession.class)) {
      Object result = PatchProxy.applyTwoRefs(minFps, maxFps, this, CameraVivoSession.class, "10");
      if (result != PatchProxyResult.class) {
      return (Boolean) result;
      }
    }
    if (minFps > maxFps) {
      Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
      return false;
    }

    if (minFps <= 0) {
      return setFps(maxFps);
    }

    Range<Integer> selectedFpsRange = null;

    // find if has min range
    for (Range<Integer> r : supportedPreviewFpsRanges) {
      if (r.getUpper() >= maxFps && minFps >= r.getLower()) {
        selectedFpsRange = new Range<>(
                minFps, maxFps);
        break;
      }
    }

    if (selectedFpsRange != null) {
      Log.d(TAG, "setPreviewFpsRange : " + selectedFpsRange.getLower() + " ~ "
              + selectedFpsRange.getUpper());
      VRepeatingParameter repeatingParameter = cameraMode.getRepeatingParameter();
      repeatingParameter.setRepeatingParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, selectedFpsRange);
      repeatingParameter.submit();
      return true;
    } else {
      return setFps(maxFps);
    }

  }

  /**
   * Resets captureStabilizationType to none each time; both stabilization setters end here.
   */
  public final void setupSessionStabilization() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "7")) {
      return;
    }
    captureStabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;

    Log.i(TAG,"Set up session stabilization: " + captureStabilizationType);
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
   * Marks the session invalid so pending mode callbacks and startPreview back out, tears down the
   * mode and the readers, then quits the callback thread. The quit is posted, so callbacks already
   * queued on that thread run first.
   */
  @Override
  public void stop() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "14")) {
      return;
    }
    checkIsOnCameraThread();

    Log.i(TAG, "Stop");

    valid = false;
    stopInternal();
    callbackHandler.post(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        callbackHandler.getLooper().quit();
      }
    });
  }

  /**
   * Shared by stop and reopenCamera. It closes the mode and waits for the close, releases the
   * ImageReader and the frame-buffer reader, and clears cached optics values. It leaves valid
   * untouched, so a reopen can proceed.
   */
  public final void stopInternal() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "15")) {
      return;
    }
    checkIsOnCameraThread();

    Log.i(TAG, "Stop internal");

    stopCaptureSession();

    if (videoImageReader != null) {
      videoImageReader.close();
      videoImageReader = null;
    }

    horizontalViewAngle = 0;
    focalLength = 0;

    if (yuvFrameBufferReader != null) {
      yuvFrameBufferReader.dispose();
    }
  }

  /**
   * Delegates to pictureController; when that returns false, the next preview frame is marked as
   * captured instead.
   */
  @Override
  public void takePicture(CameraController.OnTakePictureCallback takePictureCallback, boolean enableHdr) {
    if (PatchProxy.isSupport(CameraVivoSession.class) && PatchProxy.applyVoidTwoRefs(takePictureCallback, Boolean.valueOf(enableHdr), this, CameraVivoSession.class, "31")) {
      return;
    }
    boolean result = pictureController.takePicture(takePictureCallback);
    if (!result) {
      markNextFramesToCapture(0, 0);
    }
  }

  @Override
  public void markNextFramesToCapture(long waitMs, int useless) {
    if (PatchProxy.isSupport(CameraVivoSession.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(waitMs), Integer.valueOf(useless), this, CameraVivoSession.class, "32")) {
      return;
    }
    this.capturePreviewParams = new CapturePreviewParams();
    this.capturePreviewParams.waitTimeStamp = TimeUtils.getCpuTimeMs() + waitMs;
  }

  /**
   * Starts asynchronous mode creation for modeInfo, with the result coming back through
   * ModeStateCallback. It fails the session immediately when no mode was chosen or when
   * CameraModeHelper reports the mode cannot be created.
   */
  public final void openCameara() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "2")) {
      return;
    }
    checkIsOnCameraThread();

    Log.i(TAG, "Opening camera");

    if (modeInfo == null) {
      createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_VIVO_ERROR, new Exception("ModeInfo is null"));
      return;
    }

    // A non-zero value makes the next preview frame count as the first one.
    prepareOpenCameraTime = SystemClock.uptimeMillis();
    createSessionCallback.onPrepareOpen(prepareOpenCameraTime);

    if (!CameraModeHelper.canCreateMode(modeInfo)) {
      createSessionCallback.onFailure(FailureType.ERROR,
          ErrorCode.CAMERA_VIVO_CAMERA_USE_ERROR, new Exception("Camera is using"));
      Log.e(TAG, "Camera is using");
      return;
    }

    VCameraManager.getInstance().createMode(modeInfo, new ModeStateCallback(), callbackHandler);
  }

  /**
   * Runs on the camera thread from onCreated. Order matters here: initResolution sets previewSize
   * before the config and the ImageReader read it, and the FPS ranges are loaded before configure
   * so that onConfigured can apply a range.
   */
  public final void startCaptureSession() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "3")) {
      return;
    }

    if (valid == false) {
      return;
    }

    Log.i(TAG, "Start capture session");

    // add callback
    PostMetadataCallback metadataCallback = new PostMetadataCallback();
    //listener
    FocusStateListener focusStateListener = new FocusStateListener();

    // Metadata callbacks use cameraThreadHandler, the same thread as the preview listener, so both
    // touch metadataBuilder on one thread.
    cameraMode.setPostCallback(new PostDataCallback(), cameraThreadHandler);
    cameraMode.setMetadataCallback(metadataCallback, cameraThreadHandler);
    cameraMode.setFocusStateListener(focusStateListener);

    ModeConfigure config = cameraMode.createModeConfig();
    initResolution();

    //configure preview size
    android.util.Size previewSize = new android.util.Size(this.previewSize.getWidth(), this.previewSize.getHeight());
    config.setPreviewSize(previewSize);

    // configure capture size
    android.util.Size captureSize = new android.util.Size(pictureController.getPictureSize().getWidth(), pictureController.getPictureSize().getHeight());
    config.setCaptureSize(captureSize);

    config.addPreviewSurface(getVideoImageReader().getSurface());

    initSupportedPreviewFpsRange();
    cameraMode.configure(config);

    // Frame numbering restarts for each configured capture session.
    frameNumberKey = 0;
  }

  /**
   * Closes the current mode and waits up to 3 seconds for onClosed, unless an error already
   * occurred. Exceptions during close or wait are logged, not rethrown, so the helper bookkeeping
   * and the AF/AE reset below always run.
   */
  public final void stopCaptureSession() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "16")) {
      return;
    }

    Log.i(TAG, "stop capture session");
    try {

      if (modeInfo != null) {
        Log.i(TAG, "ModeInfo: " + modeInfo);
      }

      // Each close gets a fresh latch, so a count left from an earlier close cannot release this
      // wait.
      latch = new CountDownLatch(1);
      if (cameraMode != null) {
        cameraMode.close();
      }
      if (!errorOcurred) {
        try {
          long start_time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());

          latch.await(3, TimeUnit.SECONDS);

          latch = null;

          long stop_time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());

          Log.d(TAG, "Camera mode close cost: " + (stop_time - start_time) + "ms");
        } catch (Exception e) {
          Log.e(TAG, "Wait close error: " + e);
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "close camera mode error: " + e);
    }

    Log.i(TAG, "stop capture session done");
    CameraModeHelper.closeMode(modeInfo);

    if (afaeController != null) {
      afaeController.reset();
    }
  }

  /**
   * Computes the rotation applied to each frame: sensor orientation plus device rotation, with the
   * device rotation taken as 360 minus it for the back camera. For example, the back camera with
   * sensor 90 and device 90 gives (90 + 270) % 360 = 0, and the front camera with sensor 270 and
   * device 90 gives 0. Without characteristics it assumes 270 for front and 90 for back.
   */
  public int getFrameOrientation() {
    Object patchResult = PatchProxy.apply(null, this, CameraVivoSession.class, "24");
    if (patchResult != PatchProxyResult.class) {
      return ((Number) patchResult).intValue();
    }
    int rotation = Utils.getDeviceOrientation(context);
    if (!cameraSessionConfig.useFrontCamera) {
      rotation = 360 - rotation;
    }
    // Combine the device orientation with the sensor orientation to get the
    // rotation relative to the ambient environment.
    int orientation = (modeInfo != null && modeInfo.getCameraCharacteristics() != null) ?
            modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_ORIENTATION) :
            (cameraSessionConfig.useFrontCamera ? 270 : 90);

    int result = (orientation + rotation) % 360;
    return result;
  }

  /**
   * Turns each preview image into a VideoFrame on the camera thread. The steps run in order:
   * first-frame timestamp calibration, timestamp selection and the monotonic check, buffer read,
   * transform and metadata, capture marking, then delivery.
   */
  public final ImageReader.OnImageAvailableListener onPreviewDataAvailableListener = new ImageReader.OnImageAvailableListener() {
    @Override
    public void onImageAvailable(ImageReader imageReader) {
      if (PatchProxy.applyVoidOneRefs(imageReader, this, getClass(), "1")) {
        return;
      }
      long startQueueFrameTime = System.nanoTime();

      if (dataListener != null) {
        Image image = imageReader.acquireNextImage();
        if (image == null) {
          return;
        }

        // Taken before prepareOpenCameraTime is reset below, so only the first frame of an open is
        // flagged.
        boolean isFirst = (prepareOpenCameraTime != 0);
        if (prepareOpenCameraTime != 0) {
          // Calibration runs only on the first frame. If the sensor clock is more than
          // MAX_SENSOR_TIME_STAMP_DIFF_MS away from boot time, sensor timestamps are dropped for
          // this session; otherwise the nanoTime offset is measured once and reused.
          if (useCameraSensorTimeStamp) {
            long elapsedRealTime = SystemClock.elapsedRealtimeNanos();
            if (Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos() - image.getTimestamp())) > MAX_SENSOR_TIME_STAMP_DIFF_MS) {
              useCameraSensorTimeStamp = false;
              dataListener.onReportCameraFunctionFailed(ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR,
                  (int) TimeUnit.NANOSECONDS.toMillis(elapsedRealTime
                      - image.getTimestamp()));
              Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + TimeUnit.NANOSECONDS.toMillis(elapsedRealTime - image.getTimestamp()));
            } else {
              jvmTimeToBootTimeDiff = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
            }
          }

          createSessionCallback.onReceivedFirstFrame(prepareOpenCameraTime,
              SystemClock.uptimeMillis());
          prepareOpenCameraTime = 0;
        }

        // For example, a sensor timestamp of 5,000,000,000 ns with an offset of -1,200,000,000
        // gives a pts of 3,800,000,000 ns on the nanoTime base.
        long ptsNs = 0;
        if (useCameraSensorTimeStamp) {
          ptsNs = image.getTimestamp() + jvmTimeToBootTimeDiff;
        } else {
          ptsNs = startQueueFrameTime;
        }

        // A repeated or out-of-order timestamp drops the frame. The image is closed so the
        // two-image reader can keep delivering, and the reported value is the difference in
        // nanoseconds cast to int.
        if (lastPtsNs >= ptsNs) {
          Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + ptsNs + ")");
          dataListener.onReportCameraFunctionFailed(ErrorCode.CAMERA_2_PTS_ERROR,
              (int) (lastPtsNs - ptsNs));
          image.close();
          return;
        } else {
          lastPtsNs = ptsNs;
        }

        FrameMonitor frameMonitor = frameMonitorWeakReference.get();
        if (frameMonitor != null) {
          frameMonitor.processReceiveFrame(FrameProcessThread.kCameraFrameProcessThread,
              TimeUnit.NANOSECONDS.toMillis(ptsNs));
        }

        final FrameBuffer frameBuffer;
        try {
          // A read failure stops the whole session and reports a preview failure through
          // createSessionCallback.
          frameBuffer = yuvFrameBufferReader.read(image, previewSize);
        } catch (Exception e) {
          checkIsOnCameraThread();
          Log.e(TAG, "Camera read error = " + e.getMessage());
          stop();
          createSessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED,
                  new Exception("" + ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED));
          return;
        }

        // The reader's target width can exceed the previewSize width. The frame is built with that
        // width, and the surplus is passed to updateFrameTransform below.
        final int dataImageFormat = yuvFrameBufferReader.getFormat();
        final int frameWidth = yuvFrameBufferReader.getTargetWidth();

        VideoFrame videoFrame = VideoFrame.fromCpuFrame(
                frameBuffer, frameWidth, previewSize.getHeight(),
                dataImageFormat, TimeUnit.NANOSECONDS.toMillis(ptsNs));

        videoFrame = videoFrame.withTransform(Transform.newBuilder()
                .setRotation(getFrameOrientation())
                .setMirror(cameraSessionConfig.useFrontCamera && cameraSessionConfig.mirrorFrontCamera)
                .build());

        videoFrame.attributes.setMatadata(metadataBuilder.build());
        videoFrame.attributes.setFov(getHorizontalViewAngle());

        // Once now reaches waitTimeStamp, one frame is marked when maxBracketCount is 0. Otherwise
        // frames get bracket indices until maxBracketCount is reached, and the next frame clears
        // the request without being marked. For example, a count of 3 from index 0 marks frames 0,
        // 1 and 2, and the fourth frame clears it.
        if (capturePreviewParams != null) {
          long timeGapMs = TimeUtils.getCpuTimeMs() - capturePreviewParams.waitTimeStamp;
          if (timeGapMs >= 0) {
            if (maxBracketCount == 0) {
              videoFrame.attributes.setIsCaptured(true);
              capturePreviewParams = null;
            }
            else {
              if (currentBracketIndex < maxBracketCount) {
                BracketImageContext.Builder builder = BracketImageContext.newBuilder();
                builder.setBracketIndex(currentBracketIndex++);
                builder.setBracketCount(maxBracketCount);
                BracketImageContext bic = builder.build();
                videoFrame.attributes.setBracketImageContext(bic);
                videoFrame.attributes.setIsCaptured(true);
              } else {
                capturePreviewParams = null;
              }
            }
          }
        }

        Utils.updateFrameTransform(videoFrame, previewScaleRatio, previewCropSize, frameWidth - previewSize.getWidth());

        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        videoFrame.attributes.setFromFrontCamera(cameraSessionConfig.useFrontCamera);
        videoFrame.attributes.setIsFirstFrame(isFirst);
        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        // Increases by one per delivered frame; dropped frames do not consume a number.
        videoFrame.attributes.setFrameNumberKey(frameNumberKey++);
        dataListener.onVideoFrameCaptured(CameraVivoSession.this, videoFrame);
      }
    }
  };

  @Override
  public float getHorizontalViewAngle() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "29");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }

    if (horizontalViewAngle <= 0) {
      if (modeInfo != null) {
        SizeF physicalsize = modeInfo.getCameraCharacteristics().get(
                CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        float focalLength = getFocalLength();
        if (physicalsize != null && focalLength > 0) {
          float angle = (float) (2 * Math.atan(physicalsize.getWidth() / (2 * focalLength)));
          horizontalViewAngle = (float) Math.toDegrees(angle);
        }
      } else {
        Log.i(TAG, "getHorizontalViewAngle: characteristics is null ");
        horizontalViewAngle = 0;
      }
      Log.i(TAG,"horizontalViewAngle: " + horizontalViewAngle);
    }

    if (horizontalViewAngle > 100) {
      Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
      horizontalViewAngle = 65F;
    }
    return horizontalViewAngle;
  }

  @Override
  public float getFocalLength() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "27");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    if (focalLength <= 0) {
      float[] focalLengths = modeInfo.getCameraCharacteristics().get(
              CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
      if (focalLengths != null && focalLengths.length > 0) {
        focalLength = focalLengths[0];
      }
    }
    if (focalLength <= 0) {
      focalLength = 4.6f;
    }

    Log.i(TAG,"Focal length: " + focalLength);

    return focalLength;
  }

  /**
   * Builds the matrix from preview-view coordinates to the AF/AE area. Sizes are swapped when the
   * sensor orientation is 90 or 270, so 1280x720 becomes 720x1280 before CameraUtils maps them.
   */
  public Matrix getMatrixViewToArea(Size previewViewSize, DisplayLayout layout) {
    Object result = PatchProxy.applyTwoRefs(previewViewSize, layout, this, CameraVivoSession.class, "21");
    if (result != PatchProxyResult.class) {
      return (Matrix) result;
    }
    int cameraOrientation = getCameraOrientation();
    Size calibratedPreviewSize = previewSize;
    Size calibratedPreviewCropSize = previewCropSize;
    if (cameraOrientation % 180 != 0) {
      calibratedPreviewSize = new Size(calibratedPreviewSize.getHeight(), calibratedPreviewSize.getWidth());
      calibratedPreviewCropSize = new Size(calibratedPreviewCropSize.getHeight(), calibratedPreviewCropSize.getWidth());
    }
    return CameraUtils.getMatrixForCameraArea(false, Utils.getDeviceOrientation(context), 0, previewViewSize, calibratedPreviewSize, calibratedPreviewCropSize, layout,
        CameraUtils.rectFToRect(CameraVivoAFAEController.getAFAERect()));
  }

  @Override
  public int getCameraOrientation() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "17");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (modeInfo == null || modeInfo.getCameraCharacteristics() == null) {
      return 0;
    }

    CameraCharacteristics cameraCharacteristics = modeInfo.getCameraCharacteristics();
    return cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
  }

  @Override
  public Size[] getPreviewSizes() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "18");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    if (modeInfo == null) {
      Log.e(TAG, "getPreviewSizes in wrong state");
      return new Size[0];
    }

    StreamConfigurationMap configs = modeInfo.getCameraCharacteristics().get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

    if (configs == null) {
      return new Size[0];
    }

    Size[] outputSizes = Size.arrayFromAndroidSize(
            configs.getOutputSizes(ImageFormat.YUV_420_888));
    return outputSizes;
  }

  @Override
  public Size[] getPictureSizes() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "19");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    if (modeInfo == null) {
      Log.e(TAG, "getPictureSizes in wrong state");
      return new Size[0];
    }

    StreamConfigurationMap configs = modeInfo.getCameraCharacteristics().get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

    if (configs == null) {
      return new Size[0];
    }

    Size[] outputSizes = Size.arrayFromAndroidSize(
            configs.getOutputSizes(ImageFormat.JPEG));
    return outputSizes;
  }

  @Override
  public Size[] getRecordingSizes() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "20");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    if (modeInfo == null) {
      Log.e(TAG, "getRecordingSizes in wrong state");
      return new Size[0];
    }
    StreamConfigurationMap configs = modeInfo.getCameraCharacteristics().get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

    return Size.arrayFromAndroidSize(configs.getOutputSizes(ImageFormat.YUV_420_888));
  }

  @Override
  public Size getPreviewCropSize() {
    return previewCropSize;
  }

  @Override
  public Size getPictureCropSize() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "26");
    if (result != PatchProxyResult.class) {
      return (Size) result;
    }

    return pictureController.getPictureCropSize();
  }

  @Override
  public Size getCameraCaptureSize() {
    return previewSize;
  }

  /**
   * previewSize with width and height swapped for 90 or 270 degree sensors, so it matches an
   * upright display.
   */
  public Size getCalibratedPreviewSize() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "22");
    if (result != PatchProxyResult.class) {
      return (Size) result;
    }
    Size calibratedPreviewSize = previewSize;
    int cameraOrientation = getCameraOrientation();
    if (cameraOrientation % 180 != 0) {
      calibratedPreviewSize = new Size(calibratedPreviewSize.getHeight(), calibratedPreviewSize.getWidth());
    }
    return calibratedPreviewSize;
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    return captureDeviceType;
  }

  @Override
  public String getCameraId() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "30");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return modeInfo.getCameraId();
  }

  /**
   * Returns a YUV_420_888 reader sized to previewSize, recreating it when the size has changed
   * since the last call. It holds only two images, so every acquired image has to be closed
   * promptly or further images cannot be acquired.
   */
  public ImageReader getVideoImageReader() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "4");
    if (result != PatchProxyResult.class) {
      return (ImageReader) result;
    }
    if (videoImageReader == null) {
      videoImageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
      videoImageReader.setOnImageAvailableListener(onPreviewDataAvailableListener, cameraThreadHandler);
    } else if (videoImageReader.getWidth() != previewSize.getWidth() ||
            videoImageReader.getHeight() != previewSize.getHeight()) {
      videoImageReader.close();
      videoImageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
      videoImageReader.setOnImageAvailableListener(onPreviewDataAvailableListener, cameraThreadHandler);
    }
    return videoImageReader;
  }

  @Override
  @CameraThread
  public boolean setAdaptedCameraFps(int targetMinFps, int targetMaxFps) {
    if (PatchProxy.isSupport(CameraVivoSession.class)) {
      Object result = PatchProxy.applyTwoRefs(targetMinFps, targetMaxFps, this, CameraVivoSession.class, "9");
      if (result != PatchProxyResult.class) {
      return (Boolean) result;
      }
    }
    int adjustedTargetFps = Math.min(targetMaxFps, cameraSessionConfig.targetFps);
    int adjustedTargetMinFps = Math.max(targetMinFps, cameraSessionConfig.targetMinFps);
    setRangeFps(adjustedTargetMinFps, adjustedTargetFps);
    return true;
  }

  @Override
  @CameraThread
  public boolean updateFps(int targetMinFps, int targetFps) {
    if (PatchProxy.isSupport(CameraVivoSession.class)) {
      Object result = PatchProxy.applyTwoRefs(targetMinFps, targetFps, this, CameraVivoSession.class, "8");
      if (result != PatchProxyResult.class) {
      return (Boolean) result;
      }
    }
    cameraSessionConfig.targetMinFps = targetMinFps;
    cameraSessionConfig.targetFps = targetFps;
    return setAdaptedCameraFps(targetMinFps, targetFps);
  }

  @Override
  public boolean checkSecurity() {
    return true;
  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(boolean useYuvOutputForCamera2TakePicture) {

  }

  @Override
  public void setDeviceOrientationMonitor(DeviceOrientationMonitor deviceOrientationMonitor) {

  }

  @Override
  public void setNotNeedUpdateDeviceOrientationEveryTime(boolean notNeedUpdateDeviceOrientationEveryTime) {

  }

  @Override
  public void setEnableHdr(boolean isEnabled) {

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
  public void resetRequestPreviewSize(int width, int height, int previewMaxSize) {
    if (PatchProxy.isSupport(CameraVivoSession.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(previewMaxSize), this, CameraVivoSession.class, "34")) {
      return;
    }
    resolutionRequest.requestPreviewSize = new Size(width, height);
    resolutionRequest.requestMaxPreviewSize = previewMaxSize;
    ResolutionSelector tmpResolutionSelector = new ResolutionSelector(resolutionRequest, Utils.needSwapResolution(getCameraOrientation()), getPreviewSizes(), getPictureSizes());
    boolean needRestart = (previewSize != null &&
            tmpResolutionSelector.getPreviewSize() != null &&
            !previewSize.equals(tmpResolutionSelector.getPreviewSize()));
    initResolution(tmpResolutionSelector);
    if (needRestart) {
      Log.d(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + width + ", height: " + height + ", maxSize: " + previewMaxSize);
      reopenCamera();
    }
  }

  /**
   * Builds a ResolutionSelector from the request and the current camera's YUV and JPEG sizes,
   * swapping dimensions for 90 or 270 degree sensors.
   */
  public final void initResolution() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "12")) {
      return;
    }
    boolean swapResolution = Utils.needSwapResolution(getCameraOrientation());
    Size[] previewSizes = getPreviewSizes();
    Size[] pictureSizes = getPictureSizes();
    ResolutionSelector resolutionSelector =
            new ResolutionSelector(resolutionRequest, swapResolution, previewSizes, pictureSizes);
    initResolution(resolutionSelector);
  }

  /**
   * Copies preview size, crop and scale into the session and hands the picture values to
   * pictureController. previewSize must be set here before getVideoImageReader or the preview
   * listener uses it.
   */
  public final void initResolution(ResolutionSelector resolutionSelector) {
    if (PatchProxy.applyVoidOneRefs(resolutionSelector, this, CameraVivoSession.class, "13")) {
      return;
    }
    previewSize = resolutionSelector.getPreviewSize();
    previewCropSize = resolutionSelector.getCropPreviewSize();
    previewScaleRatio = resolutionSelector.getPreviewScaleRatio();

    pictureController.initResolution(resolutionSelector.getPictureSize(), resolutionSelector.getCropPictureSize(), resolutionSelector.getPictureScaleRatio());

    Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionRequest.requestPreviewSize.getWidth() + "x" + resolutionRequest.requestPreviewSize.getHeight() +
            " MaxPreviewSize = " + resolutionRequest.requestMaxPreviewSize + " CanCrop = " + resolutionRequest.requestPreviewSizeCanCrop);
    if (resolutionRequest.requestChangePreviewSize != null) {
      Log.i(TAG, "initResolution requestChangePreviewSize = "
              + resolutionRequest.requestChangePreviewSize.getWidth() + "x"
              + resolutionRequest.requestChangePreviewSize.getHeight());
    }

    Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
    Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
    Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
    Log.i(TAG, "initResolution pictureSize = " + pictureController.getPictureSize().getWidth() + "x" + pictureController.getPictureSize().getHeight());
    Log.i(TAG, "initResolution pictureCropSize = " + pictureController.getPictureCropSize().getWidth() + "x" + pictureController.getPictureCropSize().getHeight());
    Log.i(TAG, "initResolution pictureScaleRatio = " + pictureController.getPictureScaleRatio());
  }

  @Override
  public void updatePreviewResolution(Size previewSize) {
    if (PatchProxy.applyVoidOneRefs(previewSize, this, CameraVivoSession.class, "33")) {
      return;
    }
    Log.d(TAG, "update preview resolution: " + previewSize);
    resolutionRequest.requestChangePreviewSize = previewSize;
    initResolution();
  }

  @Override
  public void updateRequestPictureConfig(int width, int height, boolean previewMaxSize) {
    if (PatchProxy.isSupport(CameraVivoSession.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(width), Integer.valueOf(height), Boolean.valueOf(previewMaxSize), this, CameraVivoSession.class, "35")) {
      return;
    }
    Size pictureSize = new Size(width, height);
    if (pictureSize.equals(resolutionRequest.requestPictureSize)) {
      Log.e(TAG, "the same picture config");
      return;
    }

    resolutionRequest.requestPictureSize = pictureSize;

    boolean swapResolution = Utils.needSwapResolution(getCameraOrientation());
    Size[] previewSizes = getPreviewSizes();
    Size[] pictureSizes = getPictureSizes();
    ResolutionSelector tmpResolutionSelector =
            new ResolutionSelector(resolutionRequest, swapResolution, previewSizes, pictureSizes);
    boolean needRestart = (pictureController.getPictureSize() != null &&
            tmpResolutionSelector.getPictureSize() != null &&
            !pictureController.getPictureSize().equals(tmpResolutionSelector.getPictureSize()));
    initResolution(tmpResolutionSelector);
    if (needRestart) {
      Log.d(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
      reopenCamera();
    }
  }

  /**
   * Closes the current mode, resolves modeInfo again (captureDeviceType may have changed) and
   * starts a new asynchronous open. Unlike stop, it keeps valid true and the callback thread
   * running.
   */
  public final void reopenCamera() {
    if (PatchProxy.applyVoid(null, this, CameraVivoSession.class, "28")) {
      return;
    }
    stopInternal();
    chooseCamera(cameraSessionConfig.useFrontCamera);
    openCameara();
  }

  @Override
  public void setMirrorFrontCamera(boolean mirror) {
    cameraSessionConfig.mirrorFrontCamera = mirror;
  }

  @Override
  public int getMaxPreviewFps() {
    Object result = PatchProxy.apply(null, this, CameraVivoSession.class, "36");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (supportedPreviewFpsRanges == null) {
      return 0;
    }
    int maxFps = 0;
    for (Range<Integer> range : supportedPreviewFpsRanges) {
      if (range.getUpper().intValue() > maxFps) {
        maxFps = range.getUpper().intValue();
      }
    }
    return maxFps;
  }

  @Override
  public void setFrameMonitor(FrameMonitor frameMonitor) {
    if (PatchProxy.applyVoidOneRefs(frameMonitor, this, CameraVivoSession.class, "37")) {
      return;
    }
    frameMonitorWeakReference = new WeakReference<FrameMonitor>(frameMonitor);
  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(boolean enabled) {

  }

  @Override
  public void enableVideoStabilizationIfSupport(boolean enable) {
    if (PatchProxy.isSupport(CameraVivoSession.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, CameraVivoSession.class, "23")) {
      return;
    }
    Log.d(TAG, "enableVideoStabilizationIfSupport: " + enable);
    if (enable == cameraSessionConfig.videoStabilizationEnabledIfSupport) {
      return;
    }

    cameraSessionConfig.videoStabilizationEnabledIfSupport = enable;
    if (cameraSessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS) {
      setupSessionStabilization();
    }
  }

  @Override
  public DaenerysCaptureStabilizationType getVideoStabilizationType() {
    return DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode(
          CameraStreamType type, final DaenerysCaptureStabilizationMode mode, boolean isFrontCamera) {
    if (PatchProxy.isSupport(CameraVivoSession.class) && PatchProxy.applyVoidThreeRefs(type, mode, Boolean.valueOf(isFrontCamera), this, CameraVivoSession.class, "25")) {
      return;
    }
    Log.i(TAG, "setVideoStabilizationMode: " + mode + ", isFront: " + isFrontCamera);
    if (isFrontCamera != cameraSessionConfig.useFrontCamera) {
      return;
    }

    if (mode == cameraSessionConfig.stabilizationMode) {
      return;
    }

    cameraSessionConfig.stabilizationMode = mode;
    if (!cameraSessionConfig.videoStabilizationEnabledIfSupport) {
      return;
    }
    setupSessionStabilization();
  }

  @Override
  public void setCaptureDeviceType(CaptureDeviceType type) {
    if (PatchProxy.applyVoidOneRefs(type, this, CameraVivoSession.class, "38")) {
      return;
    }

    Log.i(TAG, "current captureDeviceType: " + captureDeviceType + ", new captureDeviceType: " + type);
    if (type == captureDeviceType) {
      return;
    }

    captureDeviceType = type;
    reopenCamera();
  }

  @Override
  public boolean supportTakePicture() {
    return false;
  }

  @Override
  public boolean isFrontCamera() {
    return cameraSessionConfig.useFrontCamera;
  }

  /**
   * Pending preview-capture request; waitTimeStamp is in the same units as TimeUtils.getCpuTimeMs.
   */
  public class CapturePreviewParams {

    public long waitTimeStamp = 0;

    private CapturePreviewParams() {}
  }


}
