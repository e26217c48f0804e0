/*
 * Abstract camera source that joins MediaSource with the zoom, flash and AFAEController interfaces
 * and leaves every capture operation to subclasses. Nested interfaces carry frames, open timing,
 * state changes and picture results back to callers. CameraState and WhiteBalanceMode name the
 * values those calls use. The static methods answer capability questions per CameraApiVersion.
 * Some cases return fixed answers. Others load an optional implementation class by name through
 * DaenerysPluginHelper, invoke one of its static methods reflectively, and fall back to a fixed
 * value when any step fails.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.ExifInterface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.DaenerysPluginHelper;
import com.kwai.camerasdk.media.MediaSource;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class CameraController extends MediaSource
    implements ZoomController, FlashController, AFAEController {

  public interface DataListener {
    /**
     * Receives each captured frame together with the controller that produced it, and both
     * arguments are declared non-null.
     */
    void onVideoFrameCaptured(@NonNull CameraController controller,
                              @NonNull VideoFrame frame);
  }

  /**
   * Timing callback that is registered through setOnCameraInitTimeCallback.
   */
  public interface OnCameraInitTimeCallback {
    /**
     * 准备开启摄像头
     */
    void onCameraPrepareOpen(long timeMs);
    /**
     * 收到第一帧frame
     *
     * @param start 开启camera的起始时间
     * @param first 第一帧视频frame的时间戳
     */
    void onReceivedFirstFrame(long start, long first);
  }

  /**
   * This and every other operation down to setOnCameraInitTimeCallback is abstract, so a concrete
   * controller must supply each one; this class gives no default behavior.
   */
  public abstract DaenerysCaptureConfig getConfig();
  public abstract DaenerysCaptureConfig getDaenerysCaptureConfig();
  public abstract long getNativeCameraController();
  public abstract void setPreviewCallback();
  public abstract void setStats(StatsHolder statsHolder);
  public abstract void openSubCamera();
  public abstract void closeSubCamera();
  public abstract void stopPreview();
  public abstract void resumePreview();
  public abstract void resumePreview(boolean need_start_preview);
  public abstract void switchCamera(boolean frontCamera);
  public abstract void updatePreviewResolution(Size previewSize);
  public abstract void updateResolutionCaptureConfig(int captureWidth,
                                                     int captureHeight,
                                                     int enableMultistreamCapture);
  public abstract void updatePreviewScale(Size previewScale);
  public abstract void updateFps(int minFrameRate, int maxFrameRate);
  public abstract void setCaptureDeviceType(final CaptureDeviceType type);
  public abstract void setUseYuvOutputForCamera2TakePicture(final boolean enable);
  public abstract CaptureDeviceType getCaptureDeviceType();

  public abstract Size getCameraCaptureSize();
  public abstract Size getPictureSize();
  public abstract Size[] getPictureSizes();
  public abstract Size getPreviewSize();
  public abstract Size[] getPreviewSizes();
  public abstract Size[] getRecordingSizes();
  public abstract CameraApiVersion getCameraApiVersion();
  public abstract void setDisableStabilization(final boolean disabled);
  public abstract void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType streamType,
                                                         DaenerysCaptureStabilizationMode stabilizationMode,
                                                         boolean normal);
  public abstract void setVideoStabilizationMode(
      DaenerysCaptureStabilizationMode mode, boolean normal);
  public abstract DaenerysCaptureStabilizationMode getVideoStabilizationMode();
  public abstract void setMirrorFrontCamera(boolean mirror);
  public abstract boolean mirrorFrontCamera();
  public abstract boolean isFrontCamera();
  public abstract float getHorizontalViewAngle();
  public abstract float getFocalLength();
  public abstract int getCameraOrientation();
  public abstract void updateDaenerysCaptureConfig(DaenerysCaptureConfig daenerysCaptureConfig);
  public abstract void setAWBMode(WhiteBalanceMode whiteBalanceMode);
  public abstract void dispose();
  public abstract boolean setLowLightStrategyEnabled(Activity activity, boolean enabled);
  public abstract boolean supportLowLightBoost();
  public abstract boolean getLowLightBoostEnabled();
  public abstract void setEnableLowLightBoost(boolean enabled);
  public abstract void setEnableHdr(boolean enabled);
  public abstract boolean getEnableHdr();
  public abstract boolean supportTakePicture();
  public abstract void takePicture(OnTakePictureCallback onTakePictureCallback);
  public abstract void takePicture(OnTakePictureCallback onTakePictureCallback,
                                   boolean notFetchPostBySendRequestSecond);
  public abstract void beginConfiguration();
  public abstract void commitConfiguration();
  public abstract void setFrameMonitor(FrameMonitor monitor);
  public abstract Camera getCamera();
  public abstract void setNotNeedUpdateDeviceOrientationEveryTime(
      boolean notNeedUpdateDeviceOrientationEveryTime);
  public abstract void setZeroShutterLagIfSupportEnabled(
      boolean zeroShutterLagIfSupportEnabled);

  public abstract void fallbackPictureCaptureConfig(TakePictureStats takePictureStats);
  public abstract void markNextFramesToCapture(long timestampMs, int tag);
  public abstract CameraState getState();
  public abstract void setOnCameraInitTimeCallback(OnCameraInitTimeCallback callback);

  /**
   * Values returned by getState and passed as fromState and toState to
   * StateCallback.onStateChange; this class defines no transitions between them.
   */
  public enum CameraState {
    IdleState,
    OpeningState,
    PreviewState,
    RecordingState,
    CapturingState,
    ClosingState
  }

  /**
   * Values taken by setAWBMode; this class maps none of them to platform constants itself.
   */
  public enum WhiteBalanceMode {
    Off,
    Auto,
    CloudyDaylight,
    Daylight,
    Fluorescent,
    Incandescent,
    Shade,
    Twilight,
    WarmFluorescent
  }

  /**
   * onStateChange reports both the old and the new CameraState, and onOpenCameraFailed carries an
   * ErrorCode together with the exception.
   */
  public interface StateCallback {
    void onStateChange(
        CameraController controller,
        CameraState fromState,
        CameraState toState);

    void onOpenCameraFailed(ErrorCode errorCode, Exception e);
  }

  /**
   * Passed to both takePicture overloads; its three methods deliver EXIF data, a capture ErrorCode
   * and TakePictureStats.
   */
  public interface OnTakePictureCallback {
    void onReceiveExif(ExifInterface jpegExif);

    void onCaptureImageError(ErrorCode errorCode);

    void onTakePictureStats(TakePictureStats takePictureStats);
  }

  public interface SecurityCallback {
    void onReceiveSecurtyCallback(final boolean success);
  }

  public interface CameraPositionChangeCallback {
    void onCameraPositionChange(boolean isFront);
  }
  /**
   * Returns true for any CameraApiVersion the switch does not list, such as kAndroidCamera1,
   * kAndroidCamera2 and kAndroidCameraAuto, with no lookup.
   */
  public static boolean supportApi(CameraApiVersion cameraApiVersion, Context context) {
    // A result other than the PatchProxyResult.class marker is unboxed and returned directly,
    // skipping all the lookups below.
    Object r = PatchProxy.applyTwoRefs(cameraApiVersion, context, null, CameraController.class, "1");
    if (r != PatchProxyResult.class) {
      return (Boolean) r;
    }
    // Switching on the enum means a null cameraApiVersion throws NullPointerException here, after
    // the PatchProxy check.
    switch (cameraApiVersion) {
      case kAndroidCameraUnit: {
        try {
          // The class is found by name at run time, so this class still loads when it is absent,
          // and a missing class ends in false.
          Class cameraUnitVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
          try {
            Method method = cameraUnitVideoMode.getMethod("supportCameraUnit", Context.class, boolean.class);
            try {
              // A null receiver is passed because the method is called as static, and the boolean
              // argument is fixed to true here.
              return (boolean) method.invoke(null, context, true);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (InvocationTargetException e) {
              e.printStackTrace();
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        // Reached when any reflective step threw. Each failure is only printed, so callers see
        // false rather than an exception.
        return false;
      }
      // Same lookup pattern, but with a method that takes only the Context.
      case kAndroidCameraKit:
        try {
          Class cameraKitVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitVideoMode");
          try {
            Method method = cameraKitVideoMode.getMethod("supportCameraKit", Context.class);
            try {
              return (boolean) method.invoke(null, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (InvocationTargetException e) {
              e.printStackTrace();
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        return false;
      // Same pattern again, and a failed lookup also yields false.
      case kAndroidCameraVivo:
        try {
          Class cameraVivoVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
          try {
            Method method = cameraVivoVideoMode.getMethod("supportCameraVivo", Context.class);
            try {
              return (boolean) method.invoke(null, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (InvocationTargetException e) {
              e.printStackTrace();
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        return false;
      default:
        break;
    }

    return true;
  }

  /**
   * Decides per API version whether a device type can be used. supportPhysicalCameraType matters
   * only for the ultra-wide case of kAndroidCamera2 and kAndroidCameraKit and as an argument to
   * the reflective lookups.
   */
  public static boolean supportCaptureDeviceType(
      CaptureDeviceType deviceType,
      boolean supportPhysicalCameraType,
      CameraApiVersion cameraApiVersion,
      Context context) {
    if (PatchProxy.isSupport(CameraController.class)) {
      Object r = PatchProxy.applyFourRefs(deviceType, supportPhysicalCameraType, cameraApiVersion, context,
              null, CameraController.class, "2");
      if (r != PatchProxyResult.class) {
        return (Boolean) r;
      }
    }
    // Starts false, so any version that neither sets it nor returns from a lookup reports
    // unsupported, and that includes the default branch.
    boolean isSupport = false;
    switch (cameraApiVersion) {
      case kAndroidCamera1:
      case kAndroidCameraAuto:
        // For these two versions, only the built-in wide-angle camera counts.
        isSupport = (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera);
        break;
      case kAndroidCameraUnit: {
        // Oppo devices are reported as supported when the reflective query fails
        isSupport = CompatibleHelper.isVenderOppo();
        // When the vendor check fails, the lookup is skipped and false results; when it passes,
        // the reflective answer wins if the call succeeds.
        if (isSupport) {
          try {
            Class cameraUnitVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
            try {
              Method method = cameraUnitVideoMode.getMethod("supportCaptureDeviceType", CaptureDeviceType.class, boolean.class, Context.class);
              try {
                // The three arguments go through in the same order as the parameter types used in
                // the lookup.
                return (boolean) method.invoke(null, deviceType, supportPhysicalCameraType, context);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              } catch (InvocationTargetException e) {
                e.printStackTrace();
              }
            } catch (NoSuchMethodException e) {
              e.printStackTrace();
            }
          } catch (ClassNotFoundException e) {
            e.printStackTrace();
          }
        }
        break;
      }
      case kAndroidCameraKit:
      case kAndroidCamera2:
        // Example: kAndroidCamera2 with the ultra-wide type gives true when
        // supportPhysicalCameraType is false and false when it is true, while the wide-angle type
        // always gives true.
        isSupport =
            (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
                || (!supportPhysicalCameraType
                && deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera);
        break;
      // No vendor check gates this lookup, unlike the kAndroidCameraUnit case, and a failed lookup
      // leaves isSupport false.
      case kAndroidCameraVivo:
        try {
          Class cameraVivoVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
          try {
            Method method = cameraVivoVideoMode.getMethod("supportCaptureDeviceType", CaptureDeviceType.class, boolean.class, Context.class);
            try {
              return (boolean) method.invoke(null, deviceType, supportPhysicalCameraType, context);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (InvocationTargetException e) {
              e.printStackTrace();
            }
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
    return isSupport;
  }

  /**
   * Only kAndroidCameraUnit is looked up; every other version returns false before any reflection.
   */
  public static boolean supportSuperStabilization(Context applicationContext, CameraApiVersion apiVersion) {
    Object r = PatchProxy.applyTwoRefs(applicationContext, apiVersion, null, CameraController.class, "4");
    if (r != PatchProxyResult.class) {
      return (Boolean) r;
    }
    if (apiVersion != CameraApiVersion.kAndroidCameraUnit) {
      return false;
    }
    try {
      Class cameraUnitVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
      try {
        Method method = cameraUnitVideoMode.getMethod("supportSuperStabilization", Context.class);
        try {
          return (boolean) method.invoke(null, applicationContext);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    // Reached only after a reflective step threw and was printed, so any lookup or invocation
    // failure reads as no support.
    return false;
  }

  /**
   * Follows the same steps as supportSuperStabilization, but queries the
   * supportProSuperStabilization method instead.
   */
  public static boolean supportProSuperStabilization(Context applicationContext, CameraApiVersion apiVersion) {
    Object r = PatchProxy.applyTwoRefs(applicationContext, apiVersion, null, CameraController.class, "5");
    if (r != PatchProxyResult.class) {
      return (Boolean) r;
    }
    if (apiVersion != CameraApiVersion.kAndroidCameraUnit) {
      return false;
    }
    try {
      Class cameraUnitVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
      try {
        Method method = cameraUnitVideoMode.getMethod("supportProSuperStabilization", Context.class);
        try {
          return (boolean) method.invoke(null, applicationContext);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    // As in supportSuperStabilization, any failure along the way is printed and turns into false.
    return false;
  }

  /**
   * Sends the request only on devices that pass either vendor check in CompatibleHelper; elsewhere
   * it does nothing.
   */
  public static void startAuthenticationRequest(Context context) {
    // applyVoidOneRefs returning true means PatchProxy handled the call, so the body is skipped.
    if (PatchProxy.applyVoidOneRefs(context, null, CameraController.class, "3")) {
      return;
    }
    if (CompatibleHelper.isVenderOppo() || CompatibleHelper.isVenderRealme()) {
      try {
        Class cameraUnitVideoMode = DaenerysPluginHelper.getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode");
        try {
          Method method = cameraUnitVideoMode.getMethod("startAuthenticationRequest", Context.class);
          try {
            // Any return value of the invoked method is ignored. Failures are printed, not
            // rethrown, so callers cannot tell whether the request went out.
            method.invoke(null, context);
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          }
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        }
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
}
