/*
 * Presents one CameraController that runs either a single camera or a back camera and a front
 * camera at once, by holding one or two CameraControllerImpl instances and a native controller
 * handle. The constructor builds the main controller. openSubCamera first reopens the main
 * controller on the back camera at 720x1280 if it is not already like that. Once the shared state
 * callback sees the main controller move from OpeningState to PreviewState, it calls openSubCamera
 * again, which then starts a front sub controller. Frames from both controllers pass through
 * dataListener, which tags each frame with a source id before publishing it. Most other calls are
 * forwarded to getMainController(), which picks whichever controller faces the side stored in
 * isFrontCamera. The shared state is config, isFrontCamera, needSubController and
 * isMainCameraOpened, and dispose is the last call that has any effect.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfig$Builder;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
/**
 * Merge multi camera source
 */
public class MultiCameraControllerImpl extends CameraController implements RecordingStatesListener {

  public static final String TAG = "MultiCameraControllerImpl";

  /**
   * Base capture config, built from baseBuilder (or from previewBuilder in the short constructor).
   * Every controller rebuilt by openSubCamera, closeSubCamera and switchCamera starts from this
   * config. closeSubCamera also compares the main controller's resolution against it, and
   * setMirrorFrontCamera replaces it under the instance lock.
   */
  public DaenerysCaptureConfig config;
  public DaenerysCaptureConfig originConfig;
  // If camera controller is disposed.
  public volatile boolean disposed = false;
  /**
   * Handle returned by nativeCreateCameraController in each constructor. It is passed to
   * nativeUpdateTargetFps and nativeDestroyCameraController, and getNativeCameraController reports
   * 0 for it once the controller is disposed.
   */
  public long nativeCameraController;
  /**
   * Side the caller wants as primary. It is not necessarily the side the main controller faces.
   * The main-thread state callback and the frame listener read it, and volatile makes writes from
   * switchCamera visible to those threads.
   */
  public volatile boolean isFrontCamera;
  /**
   * Last holder accepted by setStats. It is passed again through setStats each time the main
   * controller is rebuilt, so a new controller keeps reporting to the same holder.
   */
  public StatsHolder statsHolder;
  /**
   * Kept so that applyControllerListeners can attach it to a rebuilt main controller.
   */
  public FrameMonitor frameMonitor;
  public Context context;
  /**
   * Kept for the same reattachment as frameMonitor. It is only stored while the controller is
   * valid.
   */
  public ZoomController.OnZoomListener zoomListener;
  /**
   * Front-facing second controller. Only openSubCamera creates it, and closeSubCamera and dispose
   * dispose it and set it back to null.
   */
  public CameraControllerImpl subController;
  /**
   * True from openSubCamera until closeSubCamera. While it is set, the state callback opens the
   * sub camera once the main controller reaches preview. It also makes getMainController and
   * getState look at the sub controller, and makes the two config-update methods return without
   * doing anything.
   */
  public volatile boolean needSubController;

  /**
   * Non-null from construction on. It is disposed and replaced whenever its facing or resolution
   * has to change. The state callback compares controllers by identity, so callbacks from a
   * replaced instance are ignored.
   */
  public volatile CameraControllerImpl mainController;

  /**
   * Set true only when the main controller goes from OpeningState to PreviewState. It is cleared
   * by stopPreview and by closeSubCamera's rebuild. openSubCamera returns early while it is false.
   */
  public volatile boolean isMainCameraOpened = false;

  /**
   * Handler on the main looper, used by runOnMainThread to post work from other threads.
   */
  public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  static {
    // Loads the native library before any instance calls nativeCreateCameraController.
    CameraSDKSoLoader.loadNative();
  }

  /**
   * Runs the task inline when the caller is already on the main thread and posts it otherwise. The
   * callback body can therefore complete before or after the caller's next statement, depending on
   * the calling thread.
   */
  public static void runOnMainThread(Runnable run) {
    // When PatchProxy.applyVoidOneRefs returns true the body is skipped. Most methods in this
    // class open with a guard of this form, and the value-returning ones return PatchProxy's
    // result whenever it is not PatchProxyResult.class.
    if (PatchProxy.applyVoidOneRefs(run, null, MultiCameraControllerImpl.class, "3")) {
      return;
    }
    if (Looper.getMainLooper() == Looper.myLooper()) {
      run.run();
    } else {
      MAIN_HANDLER.post(run);
    }
  }

  /**
   * One listener instance is handed to both the main and the sub controller, so frames from both
   * cameras arrive here.
   */
  public CameraController.DataListener dataListener = new CameraController.DataListener() {
    @Override
    public void onVideoFrameCaptured(@NonNull CameraController cameraController, @NonNull VideoFrame videoFrame) {
      if (PatchProxy.applyVoidTwoRefs(cameraController, videoFrame, this, getClass(), "1")) {
        return;
      }
      // Source id 0 marks the primary side and 1 the other side. Example: with isFrontCamera
      // false, back-camera frames get 0 and front-camera frames get 1. After switchCamera(true)
      // with both cameras running, front frames get 0 without any controller being rebuilt.
      videoFrame.attributes.setSourceId(cameraController.isFrontCamera() == isFrontCamera ? 0 : 1);
      // this here is the anonymous listener, not the outer controller. The lock serialises
      // publishes coming from the two camera threads, but it is not the lock that
      // setMirrorFrontCamera and mirrorFrontCamera hold.
      synchronized (this) {
        publishMediaFrame(videoFrame);
      }
    }
  };

  /**
   * Shared by every controller this class creates, both main and sub, including rebuilt ones.
   */
  public CameraController.StateCallback cameraStateCallBack = new CameraController.StateCallback() {
    @Override
    public void onOpenCameraFailed(ErrorCode errorCode, Exception e) {
      if (PatchProxy.applyVoidTwoRefs(errorCode, e, this, getClass(), "2")) {
        return;
      }
      // A failure from either controller reaches the caller's stateCallback, whichever side it
      // came from.
      Log.e(TAG, "Controller open camera failed errorCode: " + errorCode + ", e: " + e);
      if (stateCallback != null) {
        stateCallback.onOpenCameraFailed(errorCode, e);
      }
    }

    @Override
    public void onStateChange(final CameraController cameraController, final CameraState newState, final CameraState oldState) {
      if (PatchProxy.applyVoidThreeRefs(cameraController, newState, oldState, this, getClass(), "1")) {
        return;
      }
      // All state handling, including openSubCamera, is moved to the main thread. This keeps the
      // reads of mainController and subController and the rebuilds in one thread when the callback
      // arrives from a camera thread.
      runOnMainThread(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          // A controller that has already been replaced no longer matches either field, so its
          // late callbacks are dropped.
          if (cameraController == mainController || cameraController == subController) {
            if (cameraController.isFrontCamera() == isFrontCamera) {
              Log.d(TAG, "Main controller newState: " + newState + " oldState: " + oldState);
            } else {
              Log.d(TAG, "Sub controller newState: " + newState + " oldState: " + oldState);
            }
            // Runs on every state change of either current controller. It re-applies the mirror
            // flag stored in config to both controllers.
            initCameraParametersAfterCameraOpened();
            // This transition of the main controller is the point at which the second camera may
            // start. isMainCameraOpened must be set before openSubCamera runs, because
            // openSubCamera returns early while the flag is false.
            if (newState == CameraState.PreviewState && oldState == CameraState.OpeningState) {
              if (cameraController == mainController) {
                isMainCameraOpened = true;
                if (needSubController) {
                  openSubCamera();
                }
              }
            }

            // Only the controller on the primary side reports state changes to the caller; the
            // other side's changes are just logged. After switchCamera with both cameras running,
            // the sub controller's changes are the ones forwarded.
            if (cameraController.isFrontCamera() != isFrontCamera) {
              return;
            }
            if (stateCallback != null) {
              stateCallback.onStateChange(cameraController, newState, oldState);
            }
          }
        }
      });
    }
  };
  /**
   * Called from switchCamera only while needSubController is set, that is, when the primary side
   * changes without any controller being reopened.
   */
  public final CameraController.CameraPositionChangeCallback cameraPositionChangeCallback;
  /**
   * Handed to every CameraControllerImpl created here.
   */
  public final CameraController.SecurityCallback securityCallback;

  /**
   * Caller's callback. It receives open failures from both controllers but state changes from the
   * primary side only.
   */
  public CameraController.StateCallback stateCallback;

  public MultiCameraControllerImpl(Context context,
                                   DaenerysCaptureConfig previewBuilder,
                                   DaenerysCaptureConfig baseBuilder,
                                   final StateCallback stateCallback,
                                   final CameraController.CameraPositionChangeCallback cameraPositionChangeCallback,
                                   final CameraController.SecurityCallback securityCallback) {
    this.stateCallback = stateCallback;
    this.securityCallback = securityCallback;
    this.context = context;
    this.cameraPositionChangeCallback = cameraPositionChangeCallback;
    // config and the primary side come from baseBuilder, while previewBuilder is only given to the
    // first main controller. Controllers rebuilt later use config alone.
    this.config = DaenerysCaptureConfig.newBuilder(baseBuilder).build();
    this.isFrontCamera = baseBuilder.getUseFrontCamera();
    // create native controller
    nativeCameraController = nativeCreateCameraController();

    // The native controller exists and has its target fps before the main controller is created,
    // so the controller is never without a native handle.
    nativeUpdateTargetFps(nativeCameraController, config.getTargetFps());

    mainController = new CameraControllerImpl(
            context, previewBuilder, baseBuilder,
            cameraStateCallBack, dataListener,
            null, false, null, securityCallback);
    // statsHolder is still null here, so this stores null and forwards nothing. A later setStats
    // call with a real holder is what reaches the main controller.
    setStats(statsHolder);
  }

  /**
   * Same setup as the other constructor, with the single config serving as both the base config
   * and the preview config.
   */
  public MultiCameraControllerImpl(Context context,
                                   DaenerysCaptureConfig previewBuilder,
                                   final StateCallback stateCallback,
                                   final CameraController.CameraPositionChangeCallback cameraPositionChangeCallback,
                                   final CameraController.SecurityCallback securityCallback) {
    this.stateCallback = stateCallback;
    this.securityCallback = securityCallback;
    this.context = context;
    this.cameraPositionChangeCallback = cameraPositionChangeCallback;
    this.config = DaenerysCaptureConfig.newBuilder(previewBuilder).build();
    this.isFrontCamera = previewBuilder.getUseFrontCamera();
    // create native controller
    nativeCameraController = nativeCreateCameraController();
    nativeUpdateTargetFps(nativeCameraController, config.getTargetFps());

    mainController = new CameraControllerImpl(
            context, previewBuilder,
            cameraStateCallBack, dataListener,
            null, false, null, securityCallback);
    setStats(statsHolder);
  }

  /**
   * Gate used by nearly every public method. It turns false for good once dispose sets disposed.
   */
  public final boolean checkIsValid() {
    return !disposed && mainController != null;
  }

  @Override
  public void openSubCamera() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "4")) {
      return;
    }
    Log.i(TAG, "open sub camera");
    if (!checkIsValid()) {
      return;
    }
    // Set before the checks below so that the state callback knows to call this method again once
    // a reopened main controller reaches preview.
    needSubController = true;
    // the main camera must be the back camera within 720x1280, otherwise reopen it with that config
    if (mainController.getConfig().getResolutionWidth() > 720
            || mainController.getConfig().getResolutionHeight() > 1280
            || mainController.isFrontCamera()) {

      mainController.dispose();
      DaenerysCaptureConfig$Builder builder = DaenerysCaptureConfig.newBuilder(config);
      builder.setUseFrontCamera(false);
      updateCaptureBuilder(builder);

      mainController = new CameraControllerImpl(context, builder.build(),
              cameraStateCallBack, dataListener, null, false, null, securityCallback);
      setStats(statsHolder);
      applyControllerListeners();
      mainController.resumePreview();
      // Cleared after the new controller is started, so the flag only becomes true again through
      // the state callback for this new instance.
      isMainCameraOpened = false;
      return;
    }

    // The main camera has not reached preview yet. The state callback calls back in when it does.
    if (!isMainCameraOpened) {
      return;
    }
    // An existing sub controller is reused, so repeated calls only resume it. It is built from
    // config with front facing and the fixed dual-camera sizes.
    if (subController == null) {
      DaenerysCaptureConfig$Builder builder = DaenerysCaptureConfig.newBuilder(config);
      builder.setUseFrontCamera(true);
      updateCaptureBuilder(builder);

      subController = new CameraControllerImpl(context, builder.build(),
              cameraStateCallBack, dataListener, null, true, null, securityCallback);
    }
    subController.resumePreview();
  }

  @Override
  public void closeSubCamera() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "6")) {
      return;
    }
    Log.i(TAG, "close sub camera");
    // Without a previous openSubCamera there is nothing to undo, so main is not touched.
    if (!checkIsValid() || !needSubController) {
      return;
    }
    needSubController = false;
    if (subController != null) {
      subController.dispose();
      subController = null;
    }
    // The resolution is compared with the base config and the facing with the primary side. When
    // both match, the current main controller is kept as it is.
    if (mainController.getConfig().getResolutionWidth() != config.getResolutionWidth()
            || mainController.getConfig().getResolutionHeight() != config.getResolutionHeight()
            || mainController.isFrontCamera() != isFrontCamera) {

      mainController.dispose();
      // Cleared so that a later openSubCamera waits for this new controller to reach preview.
      isMainCameraOpened = false;
      DaenerysCaptureConfig$Builder builder = DaenerysCaptureConfig.newBuilder(config);
      builder.setUseFrontCamera(isFrontCamera);
      builder.setOpenSubCamera(false);

      mainController = new CameraControllerImpl(context, builder.build(),
              cameraStateCallBack, dataListener, null, false, null, securityCallback);
      setStats(statsHolder);
      applyControllerListeners();
      mainController.resumePreview();
    }
  }

  /**
   * Reattaches the stored frame monitor and zoom listener to a freshly built main controller.
   * Stats are reattached separately through setStats at each rebuild.
   */
  private void applyControllerListeners() {
    if (frameMonitor != null) {
      mainController.setFrameMonitor(frameMonitor);
    }
    if (zoomListener != null) {
      mainController.setOnZoomListener(zoomListener);
    }
  }

  // Capture config used while both cameras are open.
  public final void updateCaptureBuilder(DaenerysCaptureConfig$Builder builder) {
    if (PatchProxy.applyVoidOneRefs(builder, this, MultiCameraControllerImpl.class, "5")) {
      return;
    }
    // These fixed sizes replace whatever the base config holds. They match the 720 and 1280 limits
    // that openSubCamera checks, so a main controller built with them passes that check on the
    // next call.
    builder.setResolutionWidth(720);
    builder.setResolutionHeight(1280);
    builder.setResolutionCaptureWidth(720);
    builder.setResolutionCaptureHeight(1280);
    builder.setResolutionMaxPreviewSize(1280);
  }

  /**
   * Reads the mirror flag from config and pushes it back through setMirrorFrontCamera. That
   * rebuilds config with the same value and applies it to both current controllers.
   */
  public final void initCameraParametersAfterCameraOpened() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "1")) {
      return;
    }
    setMirrorFrontCamera(mirrorFrontCamera());
  }

  /**
   * Chooses the controller facing the primary side. Example: both cameras running, main on the
   * back and isFrontCamera false: main is returned. After switchCamera(true), main no longer
   * matches, so the sub controller is returned. If the sub controller has not been built yet, main
   * is returned instead.
   */
  public final CameraControllerImpl getMainController() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "7");
    if (result != PatchProxyResult.class) {
      return (CameraControllerImpl) result;
    }
    if (!needSubController) {
      return mainController;
    }
    if (mainController.isFrontCamera() == isFrontCamera) {
      return mainController;
    }
    if (subController != null) {
      return subController;
    }
    return mainController;
  }

  /**
   * Base configuration for controller
   */
  @Override
  public DaenerysCaptureConfig getDaenerysCaptureConfig() {
    // Returns the base config, not the config the running controller uses; getConfig returns the
    // running controller's config.
    return config;
  }

  @Override
  public void resumePreview() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "8")) {
      return;
    }
    Log.i(TAG, "resumePreview");
    if (!checkIsValid()) {
      return;
    }
    // Only main is resumed here. The sub controller is started again through the state callback
    // when main goes from OpeningState to PreviewState while needSubController is set.
    mainController.resumePreview();
  }

  @Override
  public void resumePreview(boolean recreateSession) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(recreateSession, this, MultiCameraControllerImpl.class, "9")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    mainController.resumePreview(recreateSession);
  }

  @Override
  public void stopPreview() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "10")) {
      return;
    }
    Log.i(TAG, "stopPreview");
    if (!checkIsValid()) {
      return;
    }
    // Both controllers are stopped. Clearing isMainCameraOpened keeps openSubCamera from starting
    // the sub camera until main reports preview again.
    mainController.stopPreview();
    if (subController != null) {
      subController.stopPreview();
    }
    isMainCameraOpened = false;
  }

  /**
   * Take a picture with the current primary camera
   */
  @Override
  public void takePicture(OnTakePictureCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, MultiCameraControllerImpl.class, "11")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // With both cameras running this goes to whichever controller getMainController picks, so it
    // can be the front sub controller.
    getMainController().takePicture(callback);
  }

  @Override
  public void takePicture(OnTakePictureCallback callback, boolean shutterSound) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidTwoRefs(callback, shutterSound, this, MultiCameraControllerImpl.class, "12")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().takePicture(callback, shutterSound);
  }

  /**
   * Camera preview frame rotation direction
   */
  @Override
  public int getCameraOrientation() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "13");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (!checkIsValid()) {
      // 0 is the fallback after dispose.
      return 0;
    }
    return getMainController().getCameraOrientation();
  }

  @Override
  public void setMirrorFrontCamera(boolean mirror) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(mirror, this, MultiCameraControllerImpl.class, "14")) {
      return;
    }
    synchronized (this) {
      // config is updated before the validity check, so the flag is recorded even on a disposed
      // instance. The outer instance lock is shared with mirrorFrontCamera.
      config = config.toBuilder().setMirrorFrontCamera(mirror).build();
      if (!checkIsValid()) {
        return;
      }
      if (mainController != null) {
        mainController.setMirrorFrontCamera(mirror);
      }
      if (subController != null) {
        subController.setMirrorFrontCamera(mirror);
      }
    }
  }

  @Override
  public boolean mirrorFrontCamera() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "15");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    synchronized (this) {
      return config.getMirrorFrontCamera();
    }
  }

  @Override
  public void switchCamera(boolean isFrontCamera) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(isFrontCamera, this, MultiCameraControllerImpl.class, "16")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Asking for the current side does nothing, and it also skips the flash change and the
    // position callback below.
    if (this.isFrontCamera == isFrontCamera) {
      return;
    }
    this.isFrontCamera = isFrontCamera;
    // While both cameras run, no controller is reopened. Only the readers of isFrontCamera change:
    // frame source ids, getMainController's choice, and which controller's state changes are
    // forwarded.
    if (needSubController) {
      // both cameras are running, only the primary side changes
      if (mainController != null) {
        FlashController.FlashMode flashMode = mainController.getFlashMode();
        if (flashMode != FlashController.FlashMode.FLASH_MODE_OFF) {
          // Flash is turned off on mainController when the primary side moves, unless it is
          // already off.
          mainController.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF);
        }
      }
      if (cameraPositionChangeCallback != null) {
        cameraPositionChangeCallback.onCameraPositionChange(isFrontCamera);
      }
    }
    // Single-camera mode. If main has not reached preview it is rebuilt with the new facing, which
    // this.isFrontCamera already holds. Otherwise the running controller is asked to switch in
    // place.
    if (!needSubController && mainController != null) {
      if (!isMainCameraOpened) {
        mainController.dispose();
        DaenerysCaptureConfig$Builder builder = DaenerysCaptureConfig.newBuilder(config);
        builder.setUseFrontCamera(this.isFrontCamera);

        mainController = new CameraControllerImpl(context, builder.build(),
                cameraStateCallBack, dataListener, null, false, null, securityCallback);
        setStats(statsHolder);
        applyControllerListeners();
        mainController.resumePreview();
      } else {
        mainController.switchCamera(isFrontCamera);
      }
    }
  }

  @Override
  public void setAWBMode(CameraController.WhiteBalanceMode mode) {
    if (PatchProxy.applyVoidOneRefs(mode, this, MultiCameraControllerImpl.class, "17")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAWBMode(mode);
  }

  @Override
  public Size getPreviewSize() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "18");
    if (result != PatchProxyResult.class) {
      return (Size) result;
    }
    if (!checkIsValid()) {
      // SIZE_ZERO after dispose.
      return Size.SIZE_ZERO;
    }
    return getMainController().getPreviewSize();
  }

  @Override
  public CameraApiVersion getCameraApiVersion() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "19");
    if (result != PatchProxyResult.class) {
      return (CameraApiVersion) result;
    }
    if (!checkIsValid()) {
      return CameraApiVersion.kAndroidCameraAuto;
    }
    return getMainController().getCameraApiVersion();
  }

  @Override
  public Size getCameraCaptureSize() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "20");
    if (result != PatchProxyResult.class) {
      return (Size) result;
    }
    if (!checkIsValid()) {
      return Size.SIZE_ZERO;
    }
    return getMainController().getCameraCaptureSize();
  }

  @Override
  public Size getPictureSize() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "21");
    if (result != PatchProxyResult.class) {
      return (Size) result;
    }
    if (!checkIsValid()) {
      return Size.SIZE_ZERO;
    }
    return getMainController().getPictureSize();
  }

  @Override
  public Size[] getPreviewSizes() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "22");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    if (!checkIsValid()) {
      // The size-list getters return an empty array, not null, after dispose.
      return new Size[0];
    }
    return getMainController().getPreviewSizes();
  }

  @Override
  public Size[] getRecordingSizes() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "23");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    if (!checkIsValid()) {
      return new Size[0];
    }
    return getMainController().getRecordingSizes();
  }

  @Override
  public Size[] getPictureSizes() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "24");
    if (result != PatchProxyResult.class) {
      return (Size[]) result;
    }
    if (!checkIsValid()) {
      return new Size[0];
    }
    return getMainController().getPictureSizes();
  }

  @Override
  public DaenerysCaptureConfig getConfig() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "25");
    if (result != PatchProxyResult.class) {
      return (DaenerysCaptureConfig) result;
    }
    if (!checkIsValid()) {
      // After dispose a default capture config is built and returned instead of the last running
      // config.
      return DaenerysConfigBuilder.defaultCaptureConfigBuilder().build();
    }
    return getMainController().getConfig();
  }

  /**
   * Camera state; OpeningState while the sub camera is not created yet
   */
  @Override
  public CameraState getState() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return (CameraState) result;
    }
    if (!checkIsValid()) {
      return CameraState.IdleState;
    }
    if (!needSubController) {
      return mainController.getState();
    } else {
      // While the second camera is wanted but not built yet, OpeningState is reported even if main
      // is already in preview. Once the sub controller exists, its state is reported whichever
      // side is primary.
      if (subController == null) {
        return CameraState.OpeningState;
      } else {
        return subController.getState();
      }
    }
  }

  /**
   * Whether the current camera is front camera
   */
  @Override
  public boolean isFrontCamera() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "27");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!checkIsValid()) {
      return false;
    }
    // Reports the requested primary side. With both cameras running, the main controller can face
    // the other way.
    return isFrontCamera;
  }

  @Override
  public float getFocalLength() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "28");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getFocalLength();
  }

  /**
   * Horizontal viewing angles of Camera
   */
  @Override
  public float getHorizontalViewAngle() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "29");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getHorizontalViewAngle();
  }

  @Override
  public void setOnCameraInitTimeCallback(CameraController.OnCameraInitTimeCallback onCameraInitTimeCallback) {
    if (PatchProxy.applyVoidOneRefs(onCameraInitTimeCallback, this, MultiCameraControllerImpl.class, "30")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setOnCameraInitTimeCallback(onCameraInitTimeCallback);
  }

  @Override
  // update camera preview size.
  public void updatePreviewResolution(Size pictureSize) {
    if (PatchProxy.applyVoidOneRefs(pictureSize, this, MultiCameraControllerImpl.class, "31")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewResolution(pictureSize);
  }

  // Update the screen scale scene aspect ratio
  @Override
  public void updatePreviewScale(Size size) {
    if (PatchProxy.applyVoidOneRefs(size, this, MultiCameraControllerImpl.class, "32")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewScale(size);
  }

  @Override
  public void updateDaenerysCaptureConfig(DaenerysCaptureConfig builder) {
    if (PatchProxy.applyVoidOneRefs(builder, this, MultiCameraControllerImpl.class, "33")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Ignored while the second camera is wanted, so the sizes set by updateCaptureBuilder stay in
    // place until closeSubCamera.
    if (needSubController) {
      return;
    }
    getMainController().updateDaenerysCaptureConfig(builder);
  }

  @Override
  public boolean setLowLightStrategyEnabled(Activity activity, boolean enabled) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)) {
      Object result = PatchProxy.applyTwoRefs(activity, enabled, this, MultiCameraControllerImpl.class, "34");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().setLowLightStrategyEnabled(activity, enabled);
  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(boolean enabled) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(enabled, this, MultiCameraControllerImpl.class, "35")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZeroShutterLagIfSupportEnabled(enabled);
  }

  @Override
  public void updateFps(int minFps, int maxFps) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidTwoRefs(minFps, maxFps, this, MultiCameraControllerImpl.class, "36")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().updateFps(minFps, maxFps);
  }

  @Override
  public void updateResolutionCaptureConfig(int width, int height, int maxSize) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidThreeRefs(width, height, maxSize, this, MultiCameraControllerImpl.class, "37")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Same rule as updateDaenerysCaptureConfig: capture size changes are dropped while
    // needSubController is set.
    if (needSubController) {
      return;
    }
    getMainController().updateResolutionCaptureConfig(width, height, maxSize);
  }

  @Override
  public void fallbackPictureCaptureConfig(final TakePictureStats captureSize) {
    if (PatchProxy.applyVoidOneRefs(captureSize, this, MultiCameraControllerImpl.class, "38")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().fallbackPictureCaptureConfig(captureSize);
  }

  @Override
  public boolean getEnableHdr() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "40");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().getEnableHdr();
  }

  @Override
  public void setEnableHdr(boolean enableHdr) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(enableHdr, this, MultiCameraControllerImpl.class, "39")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setEnableHdr(enableHdr);
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "42");
    if (result != PatchProxyResult.class) {
      return (CaptureDeviceType) result;
    }
    if (!checkIsValid()) {
      return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }
    return getMainController().getCaptureDeviceType();
  }

  @Override
  public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
    if (PatchProxy.applyVoidOneRefs(captureDeviceType, this, MultiCameraControllerImpl.class, "41")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Asking for the device type already in use does nothing, and in that case the sub preview is
    // not stopped.
    if (getCaptureDeviceType() == captureDeviceType) {
      return;
    }
    // When the primary side is the back camera and a sub controller exists, the sub preview is
    // stopped before main changes its device type.
    if (!isFrontCamera && subController != null) {
      subController.stopPreview();
    }
    getMainController().setCaptureDeviceType(captureDeviceType);
  }

  @Override
  public void setStats(StatsHolder statsHolder) {
    if (PatchProxy.applyVoidOneRefs(statsHolder, this, MultiCameraControllerImpl.class, "43")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Stored only while valid. A null holder is stored but not forwarded to any controller.
    this.statsHolder = statsHolder;
    if (statsHolder != null) {
      getMainController().setStats(statsHolder);
    }
  }

  @Override
  public void setFrameMonitor(FrameMonitor frameMonitor) {
    if (PatchProxy.applyVoidOneRefs(frameMonitor, this, MultiCameraControllerImpl.class, "44")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    // Kept so that a rebuilt main controller gets the same monitor through
    // applyControllerListeners.
    this.frameMonitor = frameMonitor;
    getMainController().setFrameMonitor(frameMonitor);
  }

  @Override
  public long getNativeCameraController() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "45");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // The handle is not cleared by dispose, but this check makes the getter report 0 afterwards.
    if (!checkIsValid()) {
      return 0;
    }
    return nativeCameraController;
  }

  @Override
  public Camera getCamera() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "46");
    if (result != PatchProxyResult.class) {
      return (Camera) result;
    }
    if (!checkIsValid()) {
      // null after dispose.
      return null;
    }
    return getMainController().getCamera();
  }

  @Override
  public boolean supportTakePicture() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "48");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().supportTakePicture();
  }

  @Override
  public void setPreviewCallback() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "47")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().setPreviewCallback();
  }

  @Override
  public void markNextFramesToCapture(long sleepCount, int frameCount) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidTwoRefs(sleepCount, frameCount, this, MultiCameraControllerImpl.class, "49")) {
      return;
    }
    if (!checkIsValid()) {
      return;
    }
    getMainController().markNextFramesToCapture(sleepCount, frameCount);
  }

  @Override
  public AFAEController.AFAEMode getAFAEMode() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "50");
    if (result != PatchProxyResult.class) {
      return (AFAEController.AFAEMode) result;
    }

    if (!this.checkIsValid()) {
      return AFAEController.AFAEMode.Auto;
    } else {
      return this.getMainController().getAFAEMode();
    }
  }

  @Override
  public void setAFAEAutoMode(boolean autoLock) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(autoLock, this, MultiCameraControllerImpl.class, "51")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setAFAEAutoMode(autoLock);
    }
  }

  @Override
  public void setAFAETapMode() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "52")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setAFAETapMode();
    }
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] regions, int[] weights, int width, int height, DisplayLayout layout) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoid(new Object[]{regions, weights, Integer.valueOf(width), Integer.valueOf(height), layout}, this, MultiCameraControllerImpl.class, "53")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setAFAEMeteringRegions(regions, weights, width, height, layout);
    }
  }

  @Override
  public void setAECompensation(float delta) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(delta, this, MultiCameraControllerImpl.class, "54")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setAECompensation(delta);
    }
  }

  @Override
  public float getAECompensation() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "55");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }

    return !this.checkIsValid() ? 0.0F : this.getMainController().getAECompensation();
  }

  @Override
  public int getMaxAECompensation() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "56");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return !this.checkIsValid() ? 0 : this.getMainController().getMaxAECompensation();
  }

  @Override
  public int getMinAECompensation() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "57");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return !this.checkIsValid() ? 0 : this.getMainController().getMinAECompensation();
  }

  @Override
  public float getExposureValueStep() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "58");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }

    return !this.checkIsValid() ? 0.0F : this.getMainController().getExposureValueStep();
  }

  @Override
  public boolean setAutoExposureLock(boolean state) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)) {
      Object result = PatchProxy.applyOneRefs(state, this, MultiCameraControllerImpl.class, "59");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    return !this.checkIsValid() ? false : this.getMainController().setAutoExposureLock(state);
  }

  @NonNull
  @Override
  public FlashController.FlashMode[] getSupportedFlashModes() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "60");
    if (result != PatchProxyResult.class) {
      return (FlashController.FlashMode[]) result;
    }

    return !this.checkIsValid() ? new FlashController.FlashMode[0] : this.getMainController().getSupportedFlashModes();
  }

  @Override
  public void setFlashMode(@NonNull FlashController.FlashMode flashMode) {
    if (PatchProxy.applyVoidOneRefs(flashMode, this, MultiCameraControllerImpl.class, "61")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setFlashMode(flashMode);
    }
  }

  @NonNull
  @Override
  public FlashController.FlashMode getFlashMode() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "62");
    if (result != PatchProxyResult.class) {
      return (FlashController.FlashMode) result;
    }

    // Flash reads as off after dispose.
    return !this.checkIsValid() ? FlashController.FlashMode.FLASH_MODE_OFF : this.getMainController().getFlashMode();
  }

  @NonNull
  @Override
  public boolean hasFlash() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "63");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return !this.checkIsValid() ? false : this.getMainController().hasFlash();
  }

  @Override
  public boolean isZoomSupported() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "64");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return !this.checkIsValid() ? false : this.getMainController().isZoomSupported();
  }

  @Override
  public float getMinZoom() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "66");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }

    return !this.checkIsValid() ? 0.0F : this.getMainController().getMinZoom();
  }

  @Override
  public float getMaxZoom() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "65");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }

    return !this.checkIsValid() ? 0.0F : this.getMainController().getMaxZoom();
  }

  @Override
  public int getMaxZoomSteps() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "67");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return !this.checkIsValid() ? 0 : this.getMainController().getMaxZoomSteps();
  }

  @Override
  public float getZoom() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "68");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }

    return !this.checkIsValid() ? 0.0F : this.getMainController().getZoom();
  }

  @Override
  public void setZoom(float value) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(value, this, MultiCameraControllerImpl.class, "69")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setZoom(value);
    }
  }

  @Override
  public void setZoom(int step) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(step, this, MultiCameraControllerImpl.class, "70")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setZoom(step);
    }
  }

  @Override
  public void setOnZoomListener(@NonNull ZoomController.OnZoomListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, MultiCameraControllerImpl.class, "71")) {
      return;
    }

    if (this.checkIsValid()) {
      // The listener is stored only while the controller is valid, so a listener set after dispose
      // is neither kept nor reattached.
      this.zoomListener = listener;
      this.getMainController().setOnZoomListener(listener);
    }
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "72")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().reset();
    }
  }

  @Override
  public boolean onStartRecordingVideo() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "73");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // Only the controller chosen by getMainController is told about recording; the other camera is
    // not.
    return !this.checkIsValid() ? false : this.getMainController().onStartRecordingVideo();
  }

  @Override
  public void onStopRecordingVideo() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "74")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().onStopRecordingVideo();
    }
  }

  @Override
  public boolean onStartCapturePreview() {
    Object result = PatchProxy.apply(null, this, MultiCameraControllerImpl.class, "75");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return !this.checkIsValid() ? false : this.getMainController().onStartCapturePreview();
  }

  @Override
  public void onStopCapturePreview() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "76")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().onStopCapturePreview();
    }
  }

  @Override
  public void updateCaptureImageStats(CaptureImageStats stats) {
    if (PatchProxy.applyVoidOneRefs(stats, this, MultiCameraControllerImpl.class, "77")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().updateCaptureImageStats(stats);
    }
  }

  /**
   * Entry point for the native side. The fps is passed to the primary-side controller.
   */
  @CalledFromNative
  public void setAdaptedCameraFps(int fps) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(fps, this, MultiCameraControllerImpl.class, "78")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setAdaptedCameraFps(fps);
    }
  }

  @CalledFromNative
  public void setAECompensationFromNative(final float delta) {
    if (PatchProxy.isSupport(MultiCameraControllerImpl.class)
            && PatchProxy.applyVoidOneRefs(delta, this, MultiCameraControllerImpl.class, "79")) {
      return;
    }

    if (this.checkIsValid()) {
      this.getMainController().setAECompensation(delta);
    }
  }

  @CalledFromNative
  public void resetAECompensationFromNative() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "80")) {
      return;
    }

    if (this.checkIsValid()) {
      // Resetting means setting compensation to 0 on the primary-side controller.
      this.getMainController().setAECompensation(0.0F);
    }
  }

  @Override
  public void dispose() {
    if (PatchProxy.applyVoid(null, this, MultiCameraControllerImpl.class, "26")) {
      return;
    }

    if (this.checkIsValid()) {
      // Order: main controller, then the native handle, then the sub controller. disposed is set
      // last, and every later call, including a second dispose, fails checkIsValid.
      this.mainController.dispose();
      nativeDestroyCameraController(nativeCameraController);
      if (this.subController != null) {
        this.subController.dispose();
        this.subController = null;
      }
      disposed = true;
    }
  }

  /**
   * Configuration batching has no effect here, and the same holds for the stabilization and
   * low-light setters below.
   */
  @Override
  public void beginConfiguration() {
  }

  @Override
  public void commitConfiguration() {
  }

  @Override
  public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean disableStabilize) {
  }

  @Override
  public DaenerysCaptureStabilizationMode getVideoStabilizationMode() {
    // Stabilization always reads as off, matching the setters that ignore their arguments.
    return DaenerysCaptureStabilizationMode.kStabilizationModeOff;
  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType streamType, DaenerysCaptureStabilizationMode mode, boolean disableStabilize) {
  }

  @Override
  public void setDisableStabilization(boolean disable) {
  }

  @Override
  public boolean getLowLightBoostEnabled() {
    // Low-light boost always reads as disabled and unsupported.
    return false;
  }

  @Override
  public void setEnableLowLightBoost(boolean enable) {
  }

  @Override
  public boolean supportLowLightBoost() {
    return false;
  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(boolean use) {
  }

  @Override
  public void setNotNeedUpdateDeviceOrientationEveryTime(boolean enable) {
  }

  /**
   * Implemented in the library loaded by the static initializer. The returned handle is what
   * nativeUpdateTargetFps and nativeDestroyCameraController receive.
   */
  public final native long nativeCreateCameraController();
  public final native void nativeDestroyCameraController(long controller);
  public final native void nativeUpdateTargetFps(long controller, int fps);
}
