/*
 * Declares read-only getters for a capture configuration: a nested preset config plus camera,
 * frame-rate, resolution, stabilization, audio-format and take-picture settings. Every getter
 * takes no argument and returns a primitive, an enum or a message type, so code holding only this
 * interface can read the settings but not change them.
 */
package com.kwai.camerasdk.models;

public interface DaenerysCaptureConfigOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * The preset config is the only field here with a has-method; every other getter offers no
   * presence check, so callers cannot use this interface to tell a zero or false setting from one
   * never set.
   */
  boolean hasPresetConfig();
  com.kwai.camerasdk.models.DaenerysCapturePresetConfig getPresetConfig();

  /**
   * Enum settings come as pairs: the Value getter gives the raw number and the other the enum
   * constant. CaptureImageStats follows the same pattern for its error code, where a number with
   * no matching constant becomes UNRECOGNIZED.
   */
  int getCameraApiVersionValue();
  com.kwai.camerasdk.models.CameraApiVersion getCameraApiVersion();

  int getTargetFps();

  int getTargetFpsForFrameFilter();

  int getTargetMinFps();

  int getResolutionCaptureWidth();

  int getResolutionCaptureHeight();

  int getResolutionWidth();

  int getResolutionHeight();

  int getResolutionMinPreviewSize();

  int getResolutionMaxPreviewSize();

  int getCapturePictureWidth();

  int getCapturePictureHeight();

  boolean getOpenSubCamera();

  boolean getMirrorFrontCamera();

  boolean getDisableSetAdaptedCameraFps();

  boolean getEnableUseNativebuffer();

  boolean getEnableOppoFrontVideoMode();

  int getOppoStartPreviewWaitTimeMs();

  boolean getDisableStabilization();

  int getEdgeModeValue();
  com.kwai.camerasdk.models.DaenerysCaptureEdgeMode getEdgeMode();

  /**
   * Stabilization mode is read per camera, back then front, each as its own number and enum pair.
   */
  int getCaptureStabilizationModeForBackCameraValue();
  com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera();

  int getCaptureStabilizationModeForFrontCameraValue();
  com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera();

  boolean getForbidSystemTakePicture();

  int getSystemTakePictureFallbackThresholdTimeMs();

  int getMaxSystemTakePictureTimeMs();

  boolean getConfigIsDefault();

  int getChannelCount();

  int getBytesPerSample();

  int getSampleRate();

  boolean getEnableTimeStampCorrect();

  boolean getEnableCopyCameraPixelbuffer();

  boolean getEnableFreePoolobject();

  boolean getFrontCameraUsePhotoOutputOnIOS();

  int getAspectRatioValue();
  com.kwai.camerasdk.models.AspectRatio getAspectRatio();

  int getAspectRatioNum();

  int getAspectRatioDen();

  boolean getUseAspectRatioForTakePicture();

  boolean getPreferPhotoPreset();

  boolean getUseMaxCaptureSizeForTakePicture();

  int getFrontCaptureDeviceTypeValue();
  com.kwai.camerasdk.models.CaptureDeviceType getFrontCaptureDeviceType();

  int getBackCaptureDeviceTypeValue();
  com.kwai.camerasdk.models.CaptureDeviceType getBackCaptureDeviceType();

  boolean getEnableSmoothAutoFocus();

  boolean getEnableHdr();

  boolean getDisableDropBlackFramesWhenSwitchHdr();

  boolean getEnableSystemTakePicture();

  boolean getAutomaticallyManagerStabilizationMode();

  /**
   * The two preferred zoom factors and the low-light threshold are the only float settings
   * declared.
   */
  float getPreferBackZoomFactor();

  float getPreferFrontZoomFactor();

  boolean getUseFrontCamera();

  float getLowLightDetectThreshold();

  boolean getEnableIosFaceMetadataOutput();

  boolean getTakePictureWithoutExif();

  boolean getEnableFaceDetectAutoExposure();

  boolean getUseYuvOutputForCamera2TakePicture();

  boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone();

  boolean getEnableRecordingHintForBackCamera();

  boolean getEnableRecordingHintForFrontCamera();

  boolean getEnableSatCamera();

  int getCameraOutputDataTypeValue();
  com.kwai.camerasdk.models.CameraOutputDataType getCameraOutputDataType();

  /**
   * Stream type, like stabilization mode, has separate settings for the back and front cameras.
   */
  int getCameraStreamTypeForBackCameraValue();
  com.kwai.camerasdk.models.CameraStreamType getCameraStreamTypeForBackCamera();

  int getCameraStreamTypeForFrontCameraValue();
  com.kwai.camerasdk.models.CameraStreamType getCameraStreamTypeForFrontCamera();

  boolean getEnableCaptureImageUseZeroShutterLagIfSupport();
}
