/*
 * Drives one device camera for the SDK: it opens, closes and reconfigures a CameraSession built by
 * CameraSessionFactory on the camera1 or camera2 API, passes the session's frames on, and tracks
 * lifecycle state in a CameraStateHolder. Most public calls post their work to a private camera
 * HandlerThread, where session calls are made only while currentSession is set and the state
 * holder reports it available. A preview request goes through RetryStartPreviewHelper to
 * startPreviewImpl and openCameraSession; CameraControllerImpl$SessionCreateListener then installs
 * the session, and closeCameraSession tears it down or defers the close while opening. Settings
 * kept in fields reach a new session through createSessionConfig and an open one through
 * postToAvailableSession.
 */
package com.kwai.camerasdk.videoCapture;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.Keep;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.KSCameraSDKException$IllegalStateException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.RetryStartPreviewHelper;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.camerasdk.videoCapture.cameras.camera1.Camera1Session;
import com.kwai.camerasdk.videoCapture.cameras.camera2.Camera2Session;

import java.lang.ref.WeakReference;

@Keep
public class CameraControllerImpl extends CameraController implements RecordingStatesListener {
  private static final String TAG = "CameraControllerImpl";

  /** Lower bound applied to the frame rate adapted from native code. */
  private static final int FPS_MIN_THRESHOLD = 20;

  /**
   * Set only by the create-session listener and cleared on close or failed open; written on the
   * camera thread, but the getters read it on whatever thread calls them. openCameraSession hands
   * the current value to the factory, so a lens switch passes the session being replaced.
   */
  CameraSession currentSession = null;
  /**
   * Which lens to open; initWithDaenerysCaptureConfig forces false when Daenerys reports fewer
   * than two cameras, whatever the config asks.
   */
  boolean useFrontCamera;
  private float focalLength = 0.0f;
  /**
   * Result of the last enableEISIfSupport on an open session: true only when the session then
   * reports a stabilization type other than none.
   */
  boolean EISEnabled = false;

  private CameraResolutionRequest resolutionRequest;
  private Size previewCropSize, pictureCropSize;
  private Size cameraCaptureSize;
  private Size[] previewSizes, recordingSizes, pictureSizes;

  boolean enableFaceDetectAutoExposure = false;

  /**
   * Handle returned by nativeCreateCameraController; dispose destroys it and sets it to 0.
   */
  long nativeCameraController;
  final Handler cameraThreadHandler; // execute all camera tasks in this Handler.
  private final Context context;

  /**
   * Starts as a reference to null, so stats.get() returns null until setStats is called; each user
   * checks for null.
   */
  WeakReference<StatsHolder> stats;

  /**
   * Lifecycle state queried through isIdle, isOpening, isAvailable, isPreview, isRecording and
   * isClosing; the camera-thread tasks check it before touching the session.
   */
  CameraStateHolder stateHolder;
  RetryStartPreviewHelper mRetryStartPreviewHelper;

  private CameraApiVersion cameraApiVersion;
  private DaenerysCaptureConfig config;

  /**
   * Receives frames from the sessions this controller creates; a frame from a session other than
   * currentSession is dropped, so a session that was replaced or closed cannot publish. When
   * frameListener is set it takes the frame instead of publishMediaFrame, never both.
   */
  private CameraSession.CameraDataListener dataListener =
      new CameraSession.CameraDataListener() {
        @Override
        @CameraThread
        public void onVideoFrameCaptured(CameraSession session, VideoFrame videoFrame) {
          if (session != currentSession) {
            Log.d(TAG, "on byte buffer frame from another session.");
            return;
          }
          if (frameListener != null) {
            frameListener.onVideoFrameCaptured(CameraControllerImpl.this, videoFrame);
            return;
          }
          publishMediaFrame(videoFrame);
        }

        @Override
        @CameraThread
        public void onReportCameraFunctionFailed(ErrorCode errorCode, int fromClientType) {
          Log.e(TAG, "camera function failed: " + errorCode + " from client type " + fromClientType);
        }
      };

  /**
   * Set by closeCameraSession when a close arrives while the state is opening; cleared by the
   * listener's onDone, which then closes, or by startPreviewImpl when a new start arrives before
   * the open finishes, which cancels the close.
   */
  volatile boolean waitForCloseSession;

  private native long nativeCreateCameraController();

  /**
   * Runs the task at once when already on the camera thread, otherwise queues it there; dispose
   * and updatePreviewResolution use this so they also work when called from a camera-thread task.
   */
  private void executeOnCameraThread(final Runnable codeToRun) {
    if (Thread.currentThread() == cameraThreadHandler.getLooper().getThread()) {
      codeToRun.run();
    } else {
      cameraThreadHandler.post(codeToRun);
    }
  }

  /** The count from the given API's session class; auto counts as the default choice. */
  public static int getNumberOfCameras(Context context, CameraApiVersion apiVersion) {
    if (apiVersion == CameraApiVersion.kAndroidCamera1) {
      return Camera1Session.getNumberOfCameras();
    }
    return getNumberOfCameras(context);
  }

  /**
   * On API 22 and later the count comes from Camera2Session, falling back to the camera1 count
   * when that throws KSCameraSDKException$IllegalStateException; older devices use camera1
   * directly.
   */
  public static int getNumberOfCameras(Context context) {
    int numberOfCameras;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      try {
        numberOfCameras = Camera2Session.getNumberOfCameras(context);
      } catch (KSCameraSDKException$IllegalStateException e) {
        e.printStackTrace();
        numberOfCameras = Camera1Session.getNumberOfCameras();
      }
    } else {
      numberOfCameras = Camera1Session.getNumberOfCameras();
    }
    return numberOfCameras;
  }

  private static final String[] VIDEO_PERMISSIONS = {
    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
  };

  /**
   * Returns false at the first permission not granted to context; true when all are granted or the
   * array is empty.
   */
  private boolean hasPermissionsGranted(String[] permissions) {
    for (String permission : permissions) {
      if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Takes the API from the config and resolves the auto choice to a concrete version through
   * CameraUtils.
   */
  private CameraApiVersion initCameraApiVersion() {
    CameraApiVersion apiVersion = config.getCameraApiVersion();
    if (apiVersion == CameraApiVersion.kAndroidCameraAuto) {
      apiVersion = CameraUtils.getCameraApiVersionByAuto(context);
    }
    Log.i(TAG, "initCameraApiVersion apiVersion = " + apiVersion);
    return apiVersion;
  }

  private static final boolean SYNC_OPEN_CLOSE_CAMERA = false;

  /**
   * Runs on the camera thread, from stopPreview, dispose and the create-session listener. Four
   * cases: already closing does nothing; opening only records the request in waitForCloseSession,
   * since there is no session yet to stop; an available session is stopped and dropped; anything
   * else just tells the state holder the camera is closed.
   */
  final void closeCameraSession() {
    Log.i(TAG, "closeCameraSession start");

    if (stateHolder.isClosing()) {
      Log.i(TAG, "closeCameraSession end isClosing");
      return;
    } else if (stateHolder.isOpening()) {
      waitForCloseSession = true;
      Log.i(TAG, "waitForCloseSession = true");
    } else if (currentSession != null && stateHolder.isAvailable()) {
      // The state holder hears of the close before stop, and currentSession is nulled right after
      // stop, so frames the stopping session still delivers fail the session check in
      // dataListener.
      stateHolder.onRequestCloseCamera();
      currentSession.stop();
      currentSession = null;
      mRetryStartPreviewHelper.onCameraClose();
      stateHolder.onCloseCamera();
      Log.i(TAG, "stop preview done.");
    } else {
      Log.i(TAG, "no session open.");
      stateHolder.onCloseCamera();
    }
    Log.i(TAG, "closeCameraSession end");
  }

  CameraController.OnCameraInitTimeCallback onCameraInitTimeCallback;

  /**
   * Re-applies the stored face-detect auto-exposure choice to a newly opened session;
   * setAFAEAutoMode posts, so the session call happens after onDone returns.
   */
  final void initCameraParametersAfterCameraOpened() {
    setAFAEAutoMode(enableFaceDetectAutoExposure);
  }

  /**
   * Must run on the camera thread; startPreviewImpl and switchCamera call it from posted tasks.
   * The state holder is told of the request before the factory call. The adapted rate is reset to
   * the target, so a rate adapted from native code for the previous session does not carry over:
   * target 30 with adapted 24 opens the new session at 30.
   */
  final void openCameraSession() {
    Log.i(TAG, "openCameraSession start");
    stateHolder.onRequestOpenCamera();

    adaptedFrameRate = framerate;
    Log.i(TAG, "createCameraSession");
    CameraSession.CreateSessionCallback createSessionCallback =
        new CameraControllerImpl$SessionCreateListener(this);
    CameraSessionFactory.createCameraSession(
        cameraApiVersion,
        currentSession,
        context.getApplicationContext(),
        createSessionCallback,
        dataListener,
        resolutionRequest,
        createSessionConfig());
    Log.i(TAG, "openCameraSession end");
  }

  /**
   * May be called on any thread; the work is posted to the camera thread. The rate is raised to at
   * least FPS_MIN_THRESHOLD: 15 becomes 20 and 24 stays 24. The session is updated only when the
   * clamped value changes and a session is available. A stored value is replaced by the target at
   * the next openCameraSession. Nothing changes when the capture config disables adapting the fps.
   */
  @CalledFromNative
  public void setAdaptedCameraFps(int fps) {
    if (config.getDisableSetAdaptedCameraFps()) {
      return;
    }
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            // The clamped value is compared, so calls with 15 and then 18 both map to 20 and only
            // the first one reaches the session.
            if (adaptedFrameRate != Math.max(fps, FPS_MIN_THRESHOLD)) {
              adaptedFrameRate = Math.max(fps, FPS_MIN_THRESHOLD);
              if (currentSession != null && stateHolder.isAvailable()) {
                currentSession.setAdaptedCameraFps(FPS_MIN_THRESHOLD, adaptedFrameRate);
              }
            }
          }
        });
  }

  /**
   * Rate a new session is opened with through createSessionConfig; native adaptation may change
   * it, and openCameraSession resets it to framerate.
   */
  int adaptedFrameRate = 30;
  /**
   * Target rate from the config, or the maximum passed to updateFps.
   */
  private int framerate = 30;

  public CameraControllerImpl(
      Context context, DaenerysCaptureConfig cameraConfig, CameraController.StateCallback stateCallback) {
    this.context = context;

    // The camera thread is started before anything posts to it.
    HandlerThread cameraThread = new HandlerThread("CameraThread");
    cameraThread.start();

    this.cameraThreadHandler = new Handler(cameraThread.getLooper());
    this.cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        Process.setThreadPriority(1);
      }
    });

    // resumePreview starts the camera through this helper, which calls back execStartPreview; open
    // failures reach the caller's stateCallback only through its execOpenCameraFailed.
    mRetryStartPreviewHelper =
        new RetryStartPreviewHelper(
            new RetryStartPreviewHelper.RetryStartPreviewHelperListener() {
              @Override
              public void execOpenCameraFailed(ErrorCode errorCode, Exception exception) {
                if (stateCallback != null) {
                  stateCallback.onOpenCameraFailed(errorCode, exception);
                }
              }

              @Override
              public void execStartPreview() {
                startPreviewImpl();
              }
            },
            cameraThreadHandler);
    this.stats = new WeakReference<>(null);

    // Created before initWithDaenerysCaptureConfig, which sends the target fps to this handle.
    nativeCameraController = nativeCreateCameraController();

    // State changes go to the caller's callback with this controller as the source, but open
    // failures are routed to mRetryStartPreviewHelper rather than reported directly.
    stateHolder =
        new CameraStateHolder(
            new CameraController.StateCallback() {
              @Override
              public void onOpenCameraFailed(ErrorCode errorCode, Exception e) {
                mRetryStartPreviewHelper.onCameraOpenFailed(errorCode, e);
              }

              @Override
              public void onStateChange(CameraController controller,
                  CameraController.CameraState oldState, CameraController.CameraState newState) {
                if (stateCallback != null) {
                  stateCallback.onStateChange(CameraControllerImpl.this, oldState, newState);
                }
              }
            });

    initWithDaenerysCaptureConfig(cameraConfig);
  }

  /** Set by the owning controller (MultiCameraControllerImpl), which publishes the frames itself. */
  private CameraController.DataListener frameListener;

  /**
   * The factory's and MultiCameraControllerImpl's form: frames go to dataListener when one is given.
   * This controller has no use for the GL context, the position-change or the security callback.
   */
  public CameraControllerImpl(Context context, DaenerysCaptureConfig cameraConfig,
      CameraController.StateCallback stateCallback, CameraController.DataListener dataListener,
      EglBase.Context glContext, boolean unused, CameraController.CameraPositionChangeCallback positionChangeCallback,
      CameraController.SecurityCallback securityCallback) {
    this(context, cameraConfig, stateCallback);
    frameListener = dataListener;
  }

  /** As above; the controller runs on the second config given, the capture config. */
  public CameraControllerImpl(Context context, DaenerysCaptureConfig previewConfig, DaenerysCaptureConfig cameraConfig,
      CameraController.StateCallback stateCallback, CameraController.DataListener dataListener,
      EglBase.Context glContext, boolean unused, CameraController.CameraPositionChangeCallback positionChangeCallback,
      CameraController.SecurityCallback securityCallback) {
    this(context, cameraConfig, stateCallback, dataListener, glContext, unused, positionChangeCallback, securityCallback);
  }

  /**
   * Called from the constructor on the caller's thread and later from updateDaenerysCaptureConfig
   * on the camera thread while idle. useFrontCamera is set before initSessionSettings, which picks
   * the front or back variant of each setting from it; a device with a single camera gets the back
   * stream type even when the config asks for the front one.
   */
  public void initWithDaenerysCaptureConfig(DaenerysCaptureConfig cameraConfig) {
    this.config = cameraConfig;
    useFrontCamera =
        Daenerys.getNumberOfCameras(context) < 2
            ? false
            : config.getUseFrontCamera();
    resolutionRequest = new CameraResolutionRequest();
    resolutionRequest.requestPreviewSize =
        new Size(config.getResolutionWidth(), config.getResolutionHeight());
    resolutionRequest.requestCaptureSize =
        new Size(config.getResolutionCaptureWidth(), config.getResolutionCaptureHeight());
    resolutionRequest.requestMaxPreviewSize = config.getResolutionMaxPreviewSize();
    resolutionRequest.requestMinPreviewSize = config.getResolutionMinPreviewSize();
    // The preview request may be cropped to fit.
    resolutionRequest.requestPreviewSizeCanCrop = true;
    resolutionRequest.requestPictureSize =
        new Size(config.getCapturePictureWidth(), config.getCapturePictureHeight());
    // The native side learns the new target rate at once, whether or not a session is open.
    nativeUpdateTargetFps(nativeCameraController, this.config.getTargetFps());

    cameraApiVersion = initCameraApiVersion();
    framerate = config.getTargetFps();
    adaptedFrameRate = framerate;
    enableFaceDetectAutoExposure = config.getEnableFaceDetectAutoExposure();
    initSessionSettings(cameraConfig);
  }

  private native void nativeUpdateTargetFps(long nativeCameraController, int fps);

  @Override
  public CameraController.CameraState getState() {
    return stateHolder.getState();
  }

  public long getNativeCameraController() {
    return nativeCameraController;
  }

  /**
   * True once the state has been preview for longer than the given seconds: with seconds 2, a
   * state updated 2500 ms ago gives true and one updated exactly 2000 ms ago gives false.
   */
  public boolean isPreview(long seconds) {
    return stateHolder.isPreview()
        && System.currentTimeMillis() - stateHolder.getStateUpdateTime() > seconds * 1000L;
  }

  public void setStats(StatsHolder stats) {
    this.stats = new WeakReference<>(stats);
  }

  // interface methods.

  @Override
  @CameraThread
  public void setFlashMode(final FlashController.FlashMode flashMode) {
    // Like the other setters below, posted to the camera thread and dropped when no session is
    // open or the state is not available; after a change the state holder is told a setting was
    // updated. The call returns before the change is made.
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.getFlashController().setFlashMode(flashMode);
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public int getCameraOrientation() {
    return cameraOrientation;
  }

  @Override
  public FlashController.FlashMode[] getSupportedFlashModes() {
    // With no session, an empty array.
    FlashController.FlashMode[] modes = new FlashController.FlashMode[0];
    if (currentSession != null) {
      modes = currentSession.getFlashController().getSupportedFlashModes();
    }
    return modes;
  }

  @Override
  public FlashController.FlashMode getFlashMode() {
    FlashController.FlashMode mode = FlashController.FlashMode.FLASH_MODE_OFF;
    if (currentSession != null) {
      mode = currentSession.getFlashController().getFlashMode();
    }
    return mode;
  }

  // zoom

  @Override
  public float getZoom() {
    // The zoom getters read the session on the caller's thread; without a session they return 1
    // for zoom and max zoom and 0 steps.
    return currentSession != null ? currentSession.getZoomController().getZoom() : 1f;
  }

  @Override
  @CameraThread
  public void setZoom(final float zoom) {
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.getZoomController().setZoom(zoom);
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public void setZoom(final int index) {
    // Step-index form of setZoom; the index goes to the session's zoom controller as given, under
    // the same guards.
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.getZoomController().setZoom(index);
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public float getMaxZoom() {
    return currentSession != null ? currentSession.getZoomController().getMaxZoom() : 1.0f;
  }

  @Override
  public int getMaxZoomSteps() {
    return currentSession != null ? currentSession.getZoomController().getMaxZoomSteps() : 0;
  }

  @Override
  public void setOnZoomListener(ZoomController.OnZoomListener listener) {
    if (currentSession != null) {
      currentSession.getZoomController().setOnZoomListener(listener);
    }
  }

  @Override
  public boolean isZoomSupported() {
    return currentSession != null && currentSession.getZoomController().isZoomSupported();
  }

  @Override
  public DaenerysCaptureConfig getConfig() {
    // A copy of the stored config carrying the lens in use now, which switchCamera and
    // resumePreview may have changed since the config was set.
    return config.toBuilder().setUseFrontCamera(useFrontCamera).build();
  }
  
  @Override
  public void updateDaenerysCaptureConfig(DaenerysCaptureConfig cameraConfig) {
    Log.i(TAG, "updateDaenerysCaptureConfig");
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            // Refused unless the camera is idle; the refusal is only logged, so a new config takes
            // effect only after the preview has been stopped.
            if (!stateHolder.isIdle()) {
              Log.e(TAG, "updateDaenerysCaptureConfig stateHolder is not Idle");
              return;
            }
            initWithDaenerysCaptureConfig(cameraConfig);
          }
        });
  }

  // AF/AE
  @Override
  public void setAFAEAutoMode(final boolean enableFaceDetectAutoExposure) {
    // The field is written at once on the caller's thread and the posted task reads the field, not
    // the argument, so when several calls queue each task applies the latest value. Face-detect
    // auto exposure is asked for only on the front lens: true with the back camera sends false.
    this.enableFaceDetectAutoExposure = enableFaceDetectAutoExposure;
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession
                  .getAFAEController()
                  .setAFAEAutoMode(
                      CameraControllerImpl.this.enableFaceDetectAutoExposure && isFrontCamera());
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public void setAFAETapMode() {
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.getAFAEController().setAFAETapMode();
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public AFAEController.AFAEMode getAFAEMode() {
    return currentSession != null
        ? currentSession.getAFAEController().getAFAEMode()
        : AFAEController.AFAEMode.Auto;
  }

  @Override
  public float getAECompensation() {
    return currentSession != null
        ? currentSession.getAFAEController().getAECompensation()
        : 0.0f;
  }

  @Override
  public void setAECompensation(final float compensation) {
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.getAFAEController().setAECompensation(compensation);
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public void setAFAEMeteringRegions(
      final Rect[] rects,
      final int[] weights,
      final int viewWidth,
      final int viewHeight,
      final DisplayLayout displayLayout) {
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession
                  .getAFAEController()
                  .setAFAEMeteringRegions(rects, weights, viewWidth, viewHeight, displayLayout);
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public void setAWBMode(CameraController.WhiteBalanceMode mode) {
    Log.w(TAG, "setAWBMode API is not implemented yet");
  }

  // EIS

  public void enableEISIfSupport(final boolean enabled) {
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.enableVideoStabilizationIfSupport(enabled);
              stateHolder.onCameraSettingUpdated();
              // Derived from what the session reports after the request, not from enabled: a null
              // or none type leaves it false even when enabled is true.
              EISEnabled = currentSession.getVideoStabilizationType() != null
                  && currentSession.getVideoStabilizationType() != DaenerysCaptureStabilizationType.kStabilizationTypeNone;
            }
          }
        });
  }

  public boolean getEISEnabled() {
    return EISEnabled;
  }

  // camera mode change

  @Override
  public boolean isFrontCamera() {
    return useFrontCamera;
  }

  private float horizontalViewAngle = 0f;

  @Override
  public float getHorizontalViewAngle() {
    return horizontalViewAngle;
  }

  @Override
  public float getFocalLength() {
    return focalLength;
  }

  private int cameraOrientation = 0;

  @Override
  public Size getPreviewSize() {
    return previewCropSize;
  }

  @Override
  public Size getCameraCaptureSize() {
    return cameraCaptureSize;
  }

  @Override
  public void stopPreview() {
    Log.i(TAG, "stopPreview");
    // The helper is told at once on the caller's thread; the close itself is posted and skipped
    // when the state is already idle.
    this.mRetryStartPreviewHelper.onStopPreview();
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            Log.i(TAG, "stop preview. in cameraThreadHandler");
            if (!stateHolder.isIdle()) {
              StatsHolder statsHolder = stats.get();
              if (statsHolder != null) {
                statsHolder.stopPreview();
              }
              closeCameraSession();
            }
          }
        });
  }

  @Override
  public Size[] getPreviewSizes() {
    return previewSizes;
  }

  @Override
  public Size[] getRecordingSizes() {
    return recordingSizes;
  }

  @Override
  public Size[] getPictureSizes() {
    return pictureSizes;
  }

  @Override
  public Size getPictureSize() {
    return pictureCropSize;
  }

  @Override
  public void takePicture(final CameraController.OnTakePictureCallback callback) {
    // Defaults the session flag to false.
    takePicture(callback, false);
  }

  /** The second argument is handed to the session as it is (camera1 reads it as "silent"). */
  @Override
  public void takePicture(final CameraController.OnTakePictureCallback callback, final boolean sessionFlag) {
    Log.i(TAG, "takePicture");
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (currentSession != null) {
              if (!stateHolder.isAvailable()) {
                return;
              }
              currentSession.takePicture(callback, sessionFlag);
              stateHolder.onCapture();
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  @Override
  public void switchCamera(final boolean useFrontCamera) {
    Log.i(TAG, "switchCamera start");
    // The count is checked on the caller's thread with the static helper above; a device with one
    // camera returns at once.
    if (getNumberOfCameras(this.context) <= 1) {
      Log.w(TAG, "This device only has one camera!");
      return;
    }
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            // Idle, closing and opening states are rejected with a warning, so only a camera that
            // has finished opening can switch.
            if (stateHolder.isIdle() || stateHolder.isClosing() || stateHolder.isOpening()) {
              Log.w(TAG, "Invalid state to call switch camera. state: " + stateHolder.getState());
              return;
            }
            // Asking for the lens already in use does nothing. Otherwise a new session is opened
            // without closing the current one first; openCameraSession passes currentSession to
            // the factory.
            if (CameraControllerImpl.this.useFrontCamera != useFrontCamera) {
              CameraControllerImpl.this.useFrontCamera = useFrontCamera;
              StatsHolder statsHolder = stats.get();
              if (statsHolder != null) {
                statsHolder.switchCamera(useFrontCamera);
              }
              openCameraSession();
              Log.i(TAG, "switchCamera end");
            }
          }
        });
  }

  @Override
  public void reset() {
    // Precondition: currentSession is non-null; the create-session listener calls this right after
    // assigning it. The session's controllers are reset and its angle, focal length, orientation
    // and sizes are cached in fields, so those getters keep returning the last opened session's
    // values even after a close.
    currentSession.getAFAEController().reset();
    currentSession.getZoomController().reset();
    currentSession.getFlashController().reset();
    horizontalViewAngle = currentSession.getHorizontalViewAngle();
    focalLength = currentSession.getFocalLength();
    cameraOrientation = currentSession.getCameraOrientation();
    previewCropSize = currentSession.getPreviewCropSize();
    cameraCaptureSize = currentSession.getCameraCaptureSize();
    pictureCropSize = currentSession.getPictureCropSize();
    previewSizes = currentSession.getPreviewSizes();
    recordingSizes = currentSession.getRecordingSizes();
    pictureSizes = currentSession.getPictureSizes();
  }

  @Override  
  public void updatePreviewResolution(Size resolution) {
    this.executeOnCameraThread(
            new Runnable() {
              @Override
              public void run() {
                  // Applied only in the preview state; runs inline when already on the camera
                  // thread.
                  if (stateHolder.isPreview()) {
                    currentSession.updatePreviewResolution(resolution);
                  }
              }
            });
  }

  @Override
  public void resumePreview(boolean useFrontCamera) {
    Log.i(TAG, "resumePreview useFrontCamera = " + useFrontCamera);
    // The lens is set in a task posted before any startPreviewImpl task that follows, and the
    // handler runs tasks in order, so the session opened for this request uses the new lens.
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            CameraControllerImpl.this.useFrontCamera = useFrontCamera;
          }
        });
    mRetryStartPreviewHelper.requestStartPreview();
  }

  @Override
  public void resumePreview() {
    Log.i(TAG, "resumePreview");
    mRetryStartPreviewHelper.requestStartPreview();
  }

  public void startPreviewImpl() {
    Log.i(TAG, "startPreviewImpl");

    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            Log.i(TAG, "startPreviewImpl in cameraThreadHandler");
            // Idle: report the lens and the start to stats, then open. Opening: clearing
            // waitForCloseSession cancels a close requested during this open, so the camera stays
            // open. Any other state is only logged.
            if (stateHolder.isIdle()) {
              StatsHolder statsHolder = stats.get();
              if (statsHolder != null) {
                statsHolder.switchCamera(useFrontCamera);
                statsHolder.startPreview();
              }
              openCameraSession();
            } else if (stateHolder.isOpening()) {
              waitForCloseSession = false;
              Log.d(TAG, "waitForCloseSession = false");
            } else {
              Log.w(TAG, "Invalid camera state change.");
            }
          }
        });
  }

  @Override
  public boolean onStartCapturePreview() {
    // Capture preview may start only while previewing or recording.
    if (!stateHolder.isPreview() && !stateHolder.isRecording()) {
      return false;
    }
    return true;
  }

  @Override
  public void onStopCapturePreview() {}

  @Override
  public boolean onStartRecordingVideo() {
    // Recording may start only from preview; the state holder is then told recording started.
    if (stateHolder.isNotPreview()) {
      Log.w(TAG, "Invalid state change.");
      return false;
    }
    stateHolder.onStartRecording();
    return true;
  }

  @Override
  public void onStopRecordingVideo() {
    // Stopping is accepted only while recording; otherwise it is logged and ignored.
    if (!stateHolder.isRecording()) {
      Log.w(TAG, "Invalid state change.");
      return;
    }
    stateHolder.onStopRecording();
  }

  @Override
  public void setOnCameraInitTimeCallback(
      CameraController.OnCameraInitTimeCallback onCameraInitTimeCallback) {
    this.onCameraInitTimeCallback = onCameraInitTimeCallback;
  }

  @Override
  public void dispose() {
    Log.i(TAG, "dispose");
    // Both tasks go through executeOnCameraThread: from another thread they are posted in order,
    // so the native controller is destroyed before the looper quits, and quit discards any work
    // queued after them. From the camera thread both run inline at once.
    this.executeOnCameraThread(
        new Runnable() {
          @Override
          public void run() {
            if (!stateHolder.isIdle()) {
              // Closed first unless already idle.
              closeCameraSession();
            }
            nativeDestroyCameraController(nativeCameraController);
            // Zeroed after destruction; getNativeCameraController then returns 0.
            nativeCameraController = 0;
          }
        });

    this.executeOnCameraThread(
        new Runnable() {
          @Override
          public void run() {
            cameraThreadHandler.getLooper().quit();
          }
        });
  }


  // Settings the newer controller API adds. Each is kept on the controller, so a newly opened
  // session gets it through createSessionConfig, and is passed on to an open session on the camera
  // thread like the setters above.

  private boolean mirrorFrontCamera;
  private boolean disableStabilization;
  private boolean zeroShutterLagIfSupportEnabled;
  private boolean useYuvOutputForCamera2TakePicture;
  private boolean enableHdr;
  private boolean enableLowLightBoost;
  private boolean notNeedUpdateDeviceOrientationEveryTime;
  /**
   * Read only when a session is created, so openSubCamera and closeSubCamera take effect at the
   * next open.
   */
  private boolean openSubCamera;
  private CameraStreamType cameraStreamType = CameraStreamType.kCameraPreviewStream;
  private DaenerysCaptureStabilizationMode stabilizationMode =
      DaenerysCaptureStabilizationMode.kStabilizationModeOff;
  private CaptureDeviceType captureDeviceType;
  private FrameMonitor frameMonitor;
  /**
   * Nesting count of beginConfiguration calls; it does not delay any setting.
   */
  private int configurationDepth;

  /** Reads the newer settings from the capture config; called with initWithDaenerysCaptureConfig. */
  private void initSessionSettings(DaenerysCaptureConfig cameraConfig) {
    mirrorFrontCamera = cameraConfig.getMirrorFrontCamera();
    disableStabilization = cameraConfig.getDisableStabilization();
    zeroShutterLagIfSupportEnabled = cameraConfig.getEnableCaptureImageUseZeroShutterLagIfSupport();
    useYuvOutputForCamera2TakePicture = cameraConfig.getUseYuvOutputForCamera2TakePicture();
    enableHdr = cameraConfig.getEnableHdr();
    openSubCamera = cameraConfig.getOpenSubCamera();
    // The front or back variant is chosen by the lens at the time of the call.
    cameraStreamType = useFrontCamera ? cameraConfig.getCameraStreamTypeForFrontCamera()
        : cameraConfig.getCameraStreamTypeForBackCamera();
    stabilizationMode = useFrontCamera ? cameraConfig.getCaptureStabilizationModeForFrontCamera()
        : cameraConfig.getCaptureStabilizationModeForBackCamera();
    captureDeviceType = useFrontCamera ? cameraConfig.getFrontCaptureDeviceType()
        : cameraConfig.getBackCaptureDeviceType();
  }

  /** What a newly opened session is set up with: the capture config and the settings kept here. */
  private CameraSessionConfig createSessionConfig() {
    // Stabilization is requested unless disabled, the recording hint follows the lens, and the
    // session opens at adaptedFrameRate with the config's minimum fps.
    return new CameraSessionConfig(useFrontCamera, mirrorFrontCamera, adaptedFrameRate,
        config.getTargetMinFps(), !disableStabilization,
        useFrontCamera ? config.getEnableRecordingHintForFrontCamera()
            : config.getEnableRecordingHintForBackCamera(),
        zeroShutterLagIfSupportEnabled, cameraStreamType, stabilizationMode,
        false, enableHdr, config.getEnableTimeStampCorrect(),
        useYuvOutputForCamera2TakePicture, config.getTakePictureWithoutExif(), config.getEdgeMode(),
        config.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone(), false, null,
        config.getEnableSystemTakePicture(), config.getCameraOutputDataType(), openSubCamera,
        config.getEnableSatCamera(), enableLowLightBoost, config.getEnableFreePoolobject(),
        config.getEnableUseNativebuffer(), config.getEnableOppoFrontVideoMode(),
        config.getOppoStartPreviewWaitTimeMs());
  }

  /** Runs task on the camera thread when a session is open and available. */
  private void postToAvailableSession(final Runnable task) {
    cameraThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            // Same guard as the setters above: nothing runs without an open, available session,
            // and the stored field then reaches only the next session.
            if (currentSession != null && stateHolder.isAvailable()) {
              task.run();
              stateHolder.onCameraSettingUpdated();
            }
          }
        });
  }

  /** The recorder's figures for a preview picture it captured; they are logged. */
  @Override
  public void updateCaptureImageStats(CaptureImageStats captureImageStats) {
    Log.i(TAG, "updateCaptureImageStats " + captureImageStats);
  }

  @Override
  public DaenerysCaptureConfig getDaenerysCaptureConfig() {
    // The stored config itself, without the lens override getConfig applies.
    return config;
  }

  /** Frames reach publishMediaFrame through the session's data listener, set when it opens. */
  @Override
  public void setPreviewCallback() {
    Log.i(TAG, "setPreviewCallback: frames come through the session data listener");
  }

  @Override
  public void openSubCamera() {
    openSubCamera = true;
  }

  @Override
  public void closeSubCamera() {
    openSubCamera = false;
  }

  @Override
  public void updateResolutionCaptureConfig(final int captureWidth, final int captureHeight,
      final int enableMultistreamCapture) {
    // The current zero-shutter-lag choice is sent along with the new picture size.
    postToAvailableSession(() -> currentSession.updateRequestPictureConfig(captureWidth,
        captureHeight, zeroShutterLagIfSupportEnabled));
  }

  /** The preview is scaled by the renderer; the camera's request stays as it is. */
  @Override
  public void updatePreviewScale(Size previewScale) {
    Log.i(TAG, "updatePreviewScale " + previewScale);
  }

  @Override
  public void updateFps(final int minFrameRate, final int maxFrameRate) {
    // Stored at once so the next openCameraSession uses it as the adapted rate: updateFps(15, 24)
    // opens the next session at 24.
    framerate = maxFrameRate;
    postToAvailableSession(() -> currentSession.updateFps(minFrameRate, maxFrameRate));
  }

  @Override
  public void setCaptureDeviceType(final CaptureDeviceType type) {
    captureDeviceType = type;
    postToAvailableSession(() -> currentSession.setCaptureDeviceType(type));
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    // The open session's type takes precedence over the stored one.
    return currentSession != null ? currentSession.getCaptureDeviceType() : captureDeviceType;
  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(final boolean enable) {
    useYuvOutputForCamera2TakePicture = enable;
    postToAvailableSession(() -> currentSession.setUseYuvOutputForCamera2TakePicture(enable));
  }

  @Override
  public CameraApiVersion getCameraApiVersion() {
    return cameraApiVersion;
  }

  @Override
  public void setDisableStabilization(final boolean disabled) {
    disableStabilization = disabled;
    // The session receives the inverse: disabling sends enable false.
    postToAvailableSession(() -> currentSession.enableVideoStabilizationIfSupport(!disabled));
  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode(final CameraStreamType streamType,
      final DaenerysCaptureStabilizationMode mode, final boolean normal) {
    cameraStreamType = streamType;
    stabilizationMode = mode;
    postToAvailableSession(
        () -> currentSession.setCameraStreamTypeAndVideoStabilizationMode(streamType, mode, normal));
  }

  @Override
  public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean normal) {
    // Keeps the current stream type and changes only the mode.
    setCameraStreamTypeAndVideoStabilizationMode(cameraStreamType, mode, normal);
  }

  @Override
  public DaenerysCaptureStabilizationMode getVideoStabilizationMode() {
    return stabilizationMode;
  }

  @Override
  public void setMirrorFrontCamera(final boolean mirror) {
    mirrorFrontCamera = mirror;
    postToAvailableSession(() -> currentSession.setMirrorFrontCamera(mirror));
  }

  @Override
  public boolean mirrorFrontCamera() {
    return mirrorFrontCamera;
  }

  /** No low-light strategy runs on these camera APIs. */
  @Override
  public boolean setLowLightStrategyEnabled(android.app.Activity activity, boolean enabled) {
    return false;
  }

  @Override
  public boolean supportLowLightBoost() {
    return false;
  }

  /**
   * supportLowLightBoost returns false, so this is false whatever was set.
   */
  @Override
  public boolean getLowLightBoostEnabled() {
    return enableLowLightBoost && supportLowLightBoost();
  }

  @Override
  public void setEnableLowLightBoost(boolean enabled) {
    // Stored only; it reaches a session through createSessionConfig.
    enableLowLightBoost = enabled;
  }

  @Override
  public void setEnableHdr(final boolean enabled) {
    enableHdr = enabled;
    postToAvailableSession(() -> currentSession.setEnableHdr(enabled));
  }

  @Override
  public boolean getEnableHdr() {
    return enableHdr;
  }

  @Override
  public boolean supportTakePicture() {
    return currentSession != null && currentSession.supportTakePicture();
  }

  /** Settings made between begin and commit are applied as they come; the pair only nests. */
  @Override
  public void beginConfiguration() {
    configurationDepth++;
  }

  @Override
  public void commitConfiguration() {
    // A commit without a matching begin leaves the count at zero rather than negative.
    if (configurationDepth > 0) {
      configurationDepth--;
    }
  }

  @Override
  public void setFrameMonitor(final FrameMonitor monitor) {
    frameMonitor = monitor;
    postToAvailableSession(() -> currentSession.setFrameMonitor(monitor));
  }

  @Override
  public android.hardware.Camera getCamera() {
    // Null unless the open session is a camera1 session.
    return currentSession instanceof Camera1Session ? ((Camera1Session) currentSession).getCamera() : null;
  }

  @Override
  public void setNotNeedUpdateDeviceOrientationEveryTime(final boolean notNeedUpdate) {
    notNeedUpdateDeviceOrientationEveryTime = notNeedUpdate;
    postToAvailableSession(() -> currentSession.setNotNeedUpdateDeviceOrientationEveryTime(notNeedUpdate));
  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(final boolean enabled) {
    zeroShutterLagIfSupportEnabled = enabled;
    postToAvailableSession(() -> currentSession.setZeroShutterLagIfSupportEnabled(enabled));
  }

  /** A picture that failed is taken the next time without zero shutter lag. */
  @Override
  public void fallbackPictureCaptureConfig(TakePictureStats takePictureStats) {
    Log.i(TAG, "fallbackPictureCaptureConfig " + takePictureStats);
    // Turns zero shutter lag off in the field and, when a session is available, on the session
    // too.
    setZeroShutterLagIfSupportEnabled(false);
  }

  @Override
  public void markNextFramesToCapture(final long timestampMs, final int tag) {
    // Dropped when no session is available.
    postToAvailableSession(() -> currentSession.markNextFramesToCapture(timestampMs, tag));
  }

  @Override
  public boolean hasFlash() {
    // These getters read the session on the caller's thread without posting; with no session they
    // return the defaults shown.
    return currentSession != null && currentSession.getFlashController().hasFlash();
  }

  @Override
  public float getMinZoom() {
    return currentSession != null ? currentSession.getZoomController().getMinZoom() : 1f;
  }

  @Override
  public int getMaxAECompensation() {
    return currentSession != null ? currentSession.getAFAEController().getMaxAECompensation() : 0;
  }

  @Override
  public int getMinAECompensation() {
    return currentSession != null ? currentSession.getAFAEController().getMinAECompensation() : 0;
  }

  @Override
  public float getExposureValueStep() {
    return currentSession != null ? currentSession.getAFAEController().getExposureValueStep() : 0f;
  }

  @Override
  public boolean setAutoExposureLock(boolean enable) {
    // Unlike the setters above this runs on the caller's thread and returns the session's answer
    // directly; false when no session is open.
    return currentSession != null && currentSession.getAFAEController().setAutoExposureLock(enable);
  }

  /**
   * Releases the native controller created in the constructor; dispose calls it on the camera
   * thread.
   */
  final native void nativeDestroyCameraController(long nativeCameraController);
}
