package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Configuration message for a capture session. Its scalar fields follow proto3 defaults: an int at
 * 0, a boolean at false, or an enum at its default number is never written by writeTo. After a
 * round trip, an explicit zero or false therefore cannot be told apart from a field that was never
 * set.
 */
public final class DaenerysCaptureConfig extends
    GeneratedMessageLite<DaenerysCaptureConfig, DaenerysCaptureConfig$Builder> implements
    DaenerysCaptureConfigOrBuilder {
  /**
   * Private, so instances come only from the static initializer, NEW_MUTABLE_INSTANCE, the builder
   * or the parse methods.
   */
  private DaenerysCaptureConfig() {
  }

  private int bitField0_;
  private int memoizedSerializedSize = -1;

  /**
   * Field numbers are part of the encoded form. Renumbering a field makes previously encoded data
   * load into a different field. No field here uses number 10 or 20.
   */
  public static final int USE_FRONT_CAMERA_FIELD_NUMBER = 1;
  private boolean useFrontCamera_;

  public boolean getUseFrontCamera() {
    return useFrontCamera_;
  }

  /**
   * The package-private setters and clearers do not reset memoizedSerializedSize. They are called
   * from the builder, which runs copyOnWrite first.
   */
  final void setUseFrontCamera(boolean value) {
    useFrontCamera_ = value;
  }

  final void clearUseFrontCamera() {
    useFrontCamera_ = false;
  }

  public static final int RESOLUTION_WIDTH_FIELD_NUMBER = 2;
  private int resolutionWidth_;

  public int getResolutionWidth() {
    return resolutionWidth_;
  }

  final void setResolutionWidth(int value) {

    resolutionWidth_ = value;
  }

  final void clearResolutionWidth() {

    resolutionWidth_ = 0;
  }

  public static final int RESOLUTION_HEIGHT_FIELD_NUMBER = 3;
  private int resolutionHeight_;

  public int getResolutionHeight() {
    return resolutionHeight_;
  }

  final void setResolutionHeight(int value) {

    resolutionHeight_ = value;
  }

  final void clearResolutionHeight() {

    resolutionHeight_ = 0;
  }

  public static final int RESOLUTION_MAX_PREVIEW_SIZE_FIELD_NUMBER = 4;
  private int resolutionMaxPreviewSize_;

  public int getResolutionMaxPreviewSize() {
    return resolutionMaxPreviewSize_;
  }

  final void setResolutionMaxPreviewSize(int value) {

    resolutionMaxPreviewSize_ = value;
  }

  final void clearResolutionMaxPreviewSize() {

    resolutionMaxPreviewSize_ = 0;
  }

  public static final int RESOLUTION_MIN_PREVIEW_SIZE_FIELD_NUMBER = 5;
  private int resolutionMinPreviewSize_;

  public int getResolutionMinPreviewSize() {
    return resolutionMinPreviewSize_;
  }

  final void setResolutionMinPreviewSize(int value) {

    resolutionMinPreviewSize_ = value;
  }

  final void clearResolutionMinPreviewSize() {

    resolutionMinPreviewSize_ = 0;
  }

  public static final int TARGET_FPS_FIELD_NUMBER = 6;
  private int targetFps_;

  public int getTargetFps() {
    return targetFps_;
  }

  final void setTargetFps(int value) {

    targetFps_ = value;
  }

  final void clearTargetFps() {

    targetFps_ = 0;
  }

  public static final int SAMPLE_RATE_FIELD_NUMBER = 7;
  private int sampleRate_;

  public int getSampleRate() {
    return sampleRate_;
  }

  final void setSampleRate(int value) {

    sampleRate_ = value;
  }

  final void clearSampleRate() {

    sampleRate_ = 0;
  }

  public static final int CHANNEL_COUNT_FIELD_NUMBER = 8;
  private int channelCount_;

  public int getChannelCount() {
    return channelCount_;
  }

  final void setChannelCount(int value) {

    channelCount_ = value;
  }

  final void clearChannelCount() {

    channelCount_ = 0;
  }

  public static final int BYTES_PER_SAMPLE_FIELD_NUMBER = 9;
  private int bytesPerSample_;

  public int getBytesPerSample() {
    return bytesPerSample_;
  }

  final void setBytesPerSample(int value) {

    bytesPerSample_ = value;
  }

  final void clearBytesPerSample() {

    bytesPerSample_ = 0;
  }

  public static final int CAMERA_API_VERSION_FIELD_NUMBER = 11;
  private int cameraApiVersion_;

  public int getCameraApiVersionValue() {
    return cameraApiVersion_;
  }

  /**
   * A number CameraApiVersion does not define comes back as UNRECOGNIZED. getCameraApiVersionValue
   * still returns the raw number, so use it when the exact value must be kept or passed on.
   */
  public CameraApiVersion getCameraApiVersion() {
    CameraApiVersion result = CameraApiVersion.forNumber(cameraApiVersion_);
    return result == null ? CameraApiVersion.UNRECOGNIZED : result;
  }

  /**
   * Stores any int without checking it against CameraApiVersion. An undefined number set here is
   * written out unchanged.
   */
  final void setCameraApiVersionValue(int value) {
    cameraApiVersion_ = value;
  }

  /**
   * Null is rejected before the field is touched, so the previous value stays in place.
   */
  final void setCameraApiVersion(CameraApiVersion value) {
    if (value == null) {
      throw new NullPointerException();
    }

    cameraApiVersion_ = value.getNumber();
  }

  final void clearCameraApiVersion() {

    cameraApiVersion_ = 0;
  }

  public static final int ENABLE_FACE_DETECT_AUTO_EXPOSURE_FIELD_NUMBER = 12;
  private boolean enableFaceDetectAutoExposure_;

  public boolean getEnableFaceDetectAutoExposure() {
    return enableFaceDetectAutoExposure_;
  }

  final void setEnableFaceDetectAutoExposure(boolean value) {

    enableFaceDetectAutoExposure_ = value;
  }

  final void clearEnableFaceDetectAutoExposure() {

    enableFaceDetectAutoExposure_ = false;
  }

  public static final int CAPTURE_PICTURE_WIDTH_FIELD_NUMBER = 13;
  private int capturePictureWidth_;

  public int getCapturePictureWidth() {
    return capturePictureWidth_;
  }

  final void setCapturePictureWidth(int value) {

    capturePictureWidth_ = value;
  }

  final void clearCapturePictureWidth() {

    capturePictureWidth_ = 0;
  }

  public static final int CAPTURE_PICTURE_HEIGHT_FIELD_NUMBER = 14;
  private int capturePictureHeight_;

  public int getCapturePictureHeight() {
    return capturePictureHeight_;
  }

  final void setCapturePictureHeight(int value) {

    capturePictureHeight_ = value;
  }

  final void clearCapturePictureHeight() {

    capturePictureHeight_ = 0;
  }

  public static final int AUTOMATICALLY_MANAGER_STABILIZATION_MODE_FIELD_NUMBER = 15;
  private boolean automaticallyManagerStabilizationMode_;

  public boolean getAutomaticallyManagerStabilizationMode() {
    return automaticallyManagerStabilizationMode_;
  }

  final void setAutomaticallyManagerStabilizationMode(boolean value) {

    automaticallyManagerStabilizationMode_ = value;
  }

  final void clearAutomaticallyManagerStabilizationMode() {

    automaticallyManagerStabilizationMode_ = false;
  }

  public static final int ENABLE_SMOOTH_AUTO_FOCUS_FIELD_NUMBER = 16;
  private boolean enableSmoothAutoFocus_;

  public boolean getEnableSmoothAutoFocus() {
    return enableSmoothAutoFocus_;
  }

  final void setEnableSmoothAutoFocus(boolean value) {

    enableSmoothAutoFocus_ = value;
  }

  final void clearEnableSmoothAutoFocus() {

    enableSmoothAutoFocus_ = false;
  }

  public static final int CAPTURE_STABILIZATION_MODE_FIELD_NUMBER = 17;
  private int captureStabilizationMode_;

  public int getCaptureStabilizationModeValue() {
    return captureStabilizationMode_;
  }

  /**
   * Same mapping as getCameraApiVersion: numbers unknown to DaenerysCaptureStabilizationMode are
   * reported as UNRECOGNIZED.
   */
  public DaenerysCaptureStabilizationMode getCaptureStabilizationMode() {
    DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode
        .forNumber(captureStabilizationMode_);
    return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
  }

  /**
   * No range check; any int is stored and serialized as is.
   */
  final void setCaptureStabilizationModeValue(int value) {
    captureStabilizationMode_ = value;
  }

  final void setCaptureStabilizationMode(DaenerysCaptureStabilizationMode value) {
    if (value == null) {
      throw new NullPointerException();
    }

    captureStabilizationMode_ = value.getNumber();
  }

  final void clearCaptureStabilizationMode() {

    captureStabilizationMode_ = 0;
  }

  public static final int RESOLUTION_CAPTURE_WIDTH_FIELD_NUMBER = 18;
  private int resolutionCaptureWidth_;

  public int getResolutionCaptureWidth() {
    return resolutionCaptureWidth_;
  }

  final void setResolutionCaptureWidth(int value) {

    resolutionCaptureWidth_ = value;
  }

  final void clearResolutionCaptureWidth() {

    resolutionCaptureWidth_ = 0;
  }

  public static final int RESOLUTION_CAPTURE_HEIGHT_FIELD_NUMBER = 19;
  private int resolutionCaptureHeight_;

  public int getResolutionCaptureHeight() {
    return resolutionCaptureHeight_;
  }

  final void setResolutionCaptureHeight(int value) {

    resolutionCaptureHeight_ = value;
  }

  final void clearResolutionCaptureHeight() {

    resolutionCaptureHeight_ = 0;
  }

  public static final int PREFER_PHOTO_PRESET_FIELD_NUMBER = 21;
  private boolean preferPhotoPreset_;

  public boolean getPreferPhotoPreset() {
    return preferPhotoPreset_;
  }

  final void setPreferPhotoPreset(boolean value) {

    preferPhotoPreset_ = value;
  }

  final void clearPreferPhotoPreset() {

    preferPhotoPreset_ = false;
  }

  public static final int ENABLE_CAPTURE_IMAGE_USE_ZERO_SHUTTER_LAG_IF_SUPPORT_FIELD_NUMBER = 22;
  private boolean enableCaptureImageUseZeroShutterLagIfSupport_;

  public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
    return enableCaptureImageUseZeroShutterLagIfSupport_;
  }

  final void setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {

    enableCaptureImageUseZeroShutterLagIfSupport_ = value;
  }

  final void clearEnableCaptureImageUseZeroShutterLagIfSupport() {

    enableCaptureImageUseZeroShutterLagIfSupport_ = false;
  }

  public static final int ENABLE_RECORDING_HINT_FOR_FRONT_CAMERA_FIELD_NUMBER = 23;
  private boolean enableRecordingHintForFrontCamera_;

  public boolean getEnableRecordingHintForFrontCamera() {
    return enableRecordingHintForFrontCamera_;
  }

  final void setEnableRecordingHintForFrontCamera(boolean value) {

    enableRecordingHintForFrontCamera_ = value;
  }

  final void clearEnableRecordingHintForFrontCamera() {

    enableRecordingHintForFrontCamera_ = false;
  }

  public static final int ENABLE_RECORDING_HINT_FOR_BACK_CAMERA_FIELD_NUMBER = 24;
  private boolean enableRecordingHintForBackCamera_;

  public boolean getEnableRecordingHintForBackCamera() {
    return enableRecordingHintForBackCamera_;
  }

  final void setEnableRecordingHintForBackCamera(boolean value) {

    enableRecordingHintForBackCamera_ = value;
  }

  final void clearEnableRecordingHintForBackCamera() {

    enableRecordingHintForBackCamera_ = false;
  }


  public static final int PRESET_CONFIG_FIELD_NUMBER = 25;
  private DaenerysCapturePresetConfig presetConfig_;

  public boolean hasPresetConfig() {
    return (bitField0_ & 0x1) != 0;
  }

  public DaenerysCapturePresetConfig getPresetConfig() {
    return presetConfig_ == null ? DaenerysCapturePresetConfig.getDefaultInstance() : presetConfig_;
  }

  final void setPresetConfig(DaenerysCapturePresetConfig value) {
    if (value == null) {
      throw new NullPointerException();
    }
    presetConfig_ = value;
    bitField0_ |= 0x1;
  }

  final void clearPresetConfig() {
    presetConfig_ = null;
    bitField0_ &= ~0x1;
  }

  public static final int TARGET_FPS_FOR_FRAME_FILTER_FIELD_NUMBER = 26;
  private int targetFpsForFrameFilter_;

  public int getTargetFpsForFrameFilter() {
    return targetFpsForFrameFilter_;
  }

  final void setTargetFpsForFrameFilter(int value) {
    targetFpsForFrameFilter_ = value;
  }

  final void clearTargetFpsForFrameFilter() {
    targetFpsForFrameFilter_ = 0;
  }

  public static final int TARGET_MIN_FPS_FIELD_NUMBER = 27;
  private int targetMinFps_;

  public int getTargetMinFps() {
    return targetMinFps_;
  }

  final void setTargetMinFps(int value) {
    targetMinFps_ = value;
  }

  final void clearTargetMinFps() {
    targetMinFps_ = 0;
  }

  public static final int OPEN_SUB_CAMERA_FIELD_NUMBER = 28;
  private boolean openSubCamera_;

  public boolean getOpenSubCamera() {
    return openSubCamera_;
  }

  final void setOpenSubCamera(boolean value) {
    openSubCamera_ = value;
  }

  final void clearOpenSubCamera() {
    openSubCamera_ = false;
  }

  public static final int MIRROR_FRONT_CAMERA_FIELD_NUMBER = 29;
  private boolean mirrorFrontCamera_;

  public boolean getMirrorFrontCamera() {
    return mirrorFrontCamera_;
  }

  final void setMirrorFrontCamera(boolean value) {
    mirrorFrontCamera_ = value;
  }

  final void clearMirrorFrontCamera() {
    mirrorFrontCamera_ = false;
  }

  public static final int DISABLE_SET_ADAPTED_CAMERA_FPS_FIELD_NUMBER = 30;
  private boolean disableSetAdaptedCameraFps_;

  public boolean getDisableSetAdaptedCameraFps() {
    return disableSetAdaptedCameraFps_;
  }

  final void setDisableSetAdaptedCameraFps(boolean value) {
    disableSetAdaptedCameraFps_ = value;
  }

  final void clearDisableSetAdaptedCameraFps() {
    disableSetAdaptedCameraFps_ = false;
  }

  public static final int ENABLE_USE_NATIVEBUFFER_FIELD_NUMBER = 31;
  private boolean enableUseNativebuffer_;

  public boolean getEnableUseNativebuffer() {
    return enableUseNativebuffer_;
  }

  final void setEnableUseNativebuffer(boolean value) {
    enableUseNativebuffer_ = value;
  }

  final void clearEnableUseNativebuffer() {
    enableUseNativebuffer_ = false;
  }

  public static final int ENABLE_OPPO_FRONT_VIDEO_MODE_FIELD_NUMBER = 32;
  private boolean enableOppoFrontVideoMode_;

  public boolean getEnableOppoFrontVideoMode() {
    return enableOppoFrontVideoMode_;
  }

  final void setEnableOppoFrontVideoMode(boolean value) {
    enableOppoFrontVideoMode_ = value;
  }

  final void clearEnableOppoFrontVideoMode() {
    enableOppoFrontVideoMode_ = false;
  }

  public static final int OPPO_START_PREVIEW_WAIT_TIME_MS_FIELD_NUMBER = 33;
  private int oppoStartPreviewWaitTimeMs_;

  public int getOppoStartPreviewWaitTimeMs() {
    return oppoStartPreviewWaitTimeMs_;
  }

  final void setOppoStartPreviewWaitTimeMs(int value) {
    oppoStartPreviewWaitTimeMs_ = value;
  }

  final void clearOppoStartPreviewWaitTimeMs() {
    oppoStartPreviewWaitTimeMs_ = 0;
  }

  public static final int DISABLE_STABILIZATION_FIELD_NUMBER = 34;
  private boolean disableStabilization_;

  public boolean getDisableStabilization() {
    return disableStabilization_;
  }

  final void setDisableStabilization(boolean value) {
    disableStabilization_ = value;
  }

  final void clearDisableStabilization() {
    disableStabilization_ = false;
  }

  public static final int EDGE_MODE_FIELD_NUMBER = 35;
  private int edgeMode_;

  public int getEdgeModeValue() {
    return edgeMode_;
  }

  public DaenerysCaptureEdgeMode getEdgeMode() {
    DaenerysCaptureEdgeMode result = DaenerysCaptureEdgeMode.forNumber(edgeMode_);
    return result == null ? DaenerysCaptureEdgeMode.UNRECOGNIZED : result;
  }

  final void setEdgeModeValue(int value) {
    edgeMode_ = value;
  }

  final void setEdgeMode(DaenerysCaptureEdgeMode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    edgeMode_ = value.getNumber();
  }

  final void clearEdgeMode() {
    edgeMode_ = 0;
  }

  public static final int CAPTURE_STABILIZATION_MODE_FOR_BACK_CAMERA_FIELD_NUMBER = 36;
  private int captureStabilizationModeForBackCamera_;

  public int getCaptureStabilizationModeForBackCameraValue() {
    return captureStabilizationModeForBackCamera_;
  }

  public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
    DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode.forNumber(captureStabilizationModeForBackCamera_);
    return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
  }

  final void setCaptureStabilizationModeForBackCameraValue(int value) {
    captureStabilizationModeForBackCamera_ = value;
  }

  final void setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    captureStabilizationModeForBackCamera_ = value.getNumber();
  }

  final void clearCaptureStabilizationModeForBackCamera() {
    captureStabilizationModeForBackCamera_ = 0;
  }

  public static final int CAPTURE_STABILIZATION_MODE_FOR_FRONT_CAMERA_FIELD_NUMBER = 37;
  private int captureStabilizationModeForFrontCamera_;

  public int getCaptureStabilizationModeForFrontCameraValue() {
    return captureStabilizationModeForFrontCamera_;
  }

  public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
    DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode.forNumber(captureStabilizationModeForFrontCamera_);
    return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
  }

  final void setCaptureStabilizationModeForFrontCameraValue(int value) {
    captureStabilizationModeForFrontCamera_ = value;
  }

  final void setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    captureStabilizationModeForFrontCamera_ = value.getNumber();
  }

  final void clearCaptureStabilizationModeForFrontCamera() {
    captureStabilizationModeForFrontCamera_ = 0;
  }

  public static final int FORBID_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 38;
  private boolean forbidSystemTakePicture_;

  public boolean getForbidSystemTakePicture() {
    return forbidSystemTakePicture_;
  }

  final void setForbidSystemTakePicture(boolean value) {
    forbidSystemTakePicture_ = value;
  }

  final void clearForbidSystemTakePicture() {
    forbidSystemTakePicture_ = false;
  }

  public static final int SYSTEM_TAKE_PICTURE_FALLBACK_THRESHOLD_TIME_MS_FIELD_NUMBER = 39;
  private int systemTakePictureFallbackThresholdTimeMs_;

  public int getSystemTakePictureFallbackThresholdTimeMs() {
    return systemTakePictureFallbackThresholdTimeMs_;
  }

  final void setSystemTakePictureFallbackThresholdTimeMs(int value) {
    systemTakePictureFallbackThresholdTimeMs_ = value;
  }

  final void clearSystemTakePictureFallbackThresholdTimeMs() {
    systemTakePictureFallbackThresholdTimeMs_ = 0;
  }

  public static final int MAX_SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 40;
  private int maxSystemTakePictureTimeMs_;

  public int getMaxSystemTakePictureTimeMs() {
    return maxSystemTakePictureTimeMs_;
  }

  final void setMaxSystemTakePictureTimeMs(int value) {
    maxSystemTakePictureTimeMs_ = value;
  }

  final void clearMaxSystemTakePictureTimeMs() {
    maxSystemTakePictureTimeMs_ = 0;
  }

  public static final int CONFIG_IS_DEFAULT_FIELD_NUMBER = 41;
  private boolean configIsDefault_;

  public boolean getConfigIsDefault() {
    return configIsDefault_;
  }

  final void setConfigIsDefault(boolean value) {
    configIsDefault_ = value;
  }

  final void clearConfigIsDefault() {
    configIsDefault_ = false;
  }

  public static final int ENABLE_TIME_STAMP_CORRECT_FIELD_NUMBER = 42;
  private boolean enableTimeStampCorrect_;

  public boolean getEnableTimeStampCorrect() {
    return enableTimeStampCorrect_;
  }

  final void setEnableTimeStampCorrect(boolean value) {
    enableTimeStampCorrect_ = value;
  }

  final void clearEnableTimeStampCorrect() {
    enableTimeStampCorrect_ = false;
  }

  public static final int ENABLE_COPY_CAMERA_PIXELBUFFER_FIELD_NUMBER = 43;
  private boolean enableCopyCameraPixelbuffer_;

  public boolean getEnableCopyCameraPixelbuffer() {
    return enableCopyCameraPixelbuffer_;
  }

  final void setEnableCopyCameraPixelbuffer(boolean value) {
    enableCopyCameraPixelbuffer_ = value;
  }

  final void clearEnableCopyCameraPixelbuffer() {
    enableCopyCameraPixelbuffer_ = false;
  }

  public static final int ENABLE_FREE_POOLOBJECT_FIELD_NUMBER = 44;
  private boolean enableFreePoolobject_;

  public boolean getEnableFreePoolobject() {
    return enableFreePoolobject_;
  }

  final void setEnableFreePoolobject(boolean value) {
    enableFreePoolobject_ = value;
  }

  final void clearEnableFreePoolobject() {
    enableFreePoolobject_ = false;
  }

  public static final int FRONT_CAMERA_USE_PHOTO_OUTPUT_ON_IOS_FIELD_NUMBER = 45;
  private boolean frontCameraUsePhotoOutputOnIOS_;

  public boolean getFrontCameraUsePhotoOutputOnIOS() {
    return frontCameraUsePhotoOutputOnIOS_;
  }

  final void setFrontCameraUsePhotoOutputOnIOS(boolean value) {
    frontCameraUsePhotoOutputOnIOS_ = value;
  }

  final void clearFrontCameraUsePhotoOutputOnIOS() {
    frontCameraUsePhotoOutputOnIOS_ = false;
  }

  public static final int ASPECT_RATIO_FIELD_NUMBER = 46;
  private int aspectRatio_;

  public int getAspectRatioValue() {
    return aspectRatio_;
  }

  public AspectRatio getAspectRatio() {
    AspectRatio result = AspectRatio.forNumber(aspectRatio_);
    return result == null ? AspectRatio.UNRECOGNIZED : result;
  }

  final void setAspectRatioValue(int value) {
    aspectRatio_ = value;
  }

  final void setAspectRatio(AspectRatio value) {
    if (value == null) {
      throw new NullPointerException();
    }
    aspectRatio_ = value.getNumber();
  }

  final void clearAspectRatio() {
    aspectRatio_ = 0;
  }

  public static final int ASPECT_RATIO_NUM_FIELD_NUMBER = 47;
  private int aspectRatioNum_;

  public int getAspectRatioNum() {
    return aspectRatioNum_;
  }

  final void setAspectRatioNum(int value) {
    aspectRatioNum_ = value;
  }

  final void clearAspectRatioNum() {
    aspectRatioNum_ = 0;
  }

  public static final int ASPECT_RATIO_DEN_FIELD_NUMBER = 48;
  private int aspectRatioDen_;

  public int getAspectRatioDen() {
    return aspectRatioDen_;
  }

  final void setAspectRatioDen(int value) {
    aspectRatioDen_ = value;
  }

  final void clearAspectRatioDen() {
    aspectRatioDen_ = 0;
  }

  public static final int USE_ASPECT_RATIO_FOR_TAKE_PICTURE_FIELD_NUMBER = 49;
  private boolean useAspectRatioForTakePicture_;

  public boolean getUseAspectRatioForTakePicture() {
    return useAspectRatioForTakePicture_;
  }

  final void setUseAspectRatioForTakePicture(boolean value) {
    useAspectRatioForTakePicture_ = value;
  }

  final void clearUseAspectRatioForTakePicture() {
    useAspectRatioForTakePicture_ = false;
  }

  public static final int USE_MAX_CAPTURE_SIZE_FOR_TAKE_PICTURE_FIELD_NUMBER = 50;
  private boolean useMaxCaptureSizeForTakePicture_;

  public boolean getUseMaxCaptureSizeForTakePicture() {
    return useMaxCaptureSizeForTakePicture_;
  }

  final void setUseMaxCaptureSizeForTakePicture(boolean value) {
    useMaxCaptureSizeForTakePicture_ = value;
  }

  final void clearUseMaxCaptureSizeForTakePicture() {
    useMaxCaptureSizeForTakePicture_ = false;
  }

  public static final int FRONT_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 51;
  private int frontCaptureDeviceType_;

  public int getFrontCaptureDeviceTypeValue() {
    return frontCaptureDeviceType_;
  }

  public CaptureDeviceType getFrontCaptureDeviceType() {
    CaptureDeviceType result = CaptureDeviceType.forNumber(frontCaptureDeviceType_);
    return result == null ? CaptureDeviceType.UNRECOGNIZED : result;
  }

  final void setFrontCaptureDeviceTypeValue(int value) {
    frontCaptureDeviceType_ = value;
  }

  final void setFrontCaptureDeviceType(CaptureDeviceType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    frontCaptureDeviceType_ = value.getNumber();
  }

  final void clearFrontCaptureDeviceType() {
    frontCaptureDeviceType_ = 0;
  }

  public static final int BACK_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 52;
  private int backCaptureDeviceType_;

  public int getBackCaptureDeviceTypeValue() {
    return backCaptureDeviceType_;
  }

  public CaptureDeviceType getBackCaptureDeviceType() {
    CaptureDeviceType result = CaptureDeviceType.forNumber(backCaptureDeviceType_);
    return result == null ? CaptureDeviceType.UNRECOGNIZED : result;
  }

  final void setBackCaptureDeviceTypeValue(int value) {
    backCaptureDeviceType_ = value;
  }

  final void setBackCaptureDeviceType(CaptureDeviceType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    backCaptureDeviceType_ = value.getNumber();
  }

  final void clearBackCaptureDeviceType() {
    backCaptureDeviceType_ = 0;
  }

  public static final int ENABLE_HDR_FIELD_NUMBER = 53;
  private boolean enableHdr_;

  public boolean getEnableHdr() {
    return enableHdr_;
  }

  final void setEnableHdr(boolean value) {
    enableHdr_ = value;
  }

  final void clearEnableHdr() {
    enableHdr_ = false;
  }

  public static final int DISABLE_DROP_BLACK_FRAMES_WHEN_SWITCH_HDR_FIELD_NUMBER = 54;
  private boolean disableDropBlackFramesWhenSwitchHdr_;

  public boolean getDisableDropBlackFramesWhenSwitchHdr() {
    return disableDropBlackFramesWhenSwitchHdr_;
  }

  final void setDisableDropBlackFramesWhenSwitchHdr(boolean value) {
    disableDropBlackFramesWhenSwitchHdr_ = value;
  }

  final void clearDisableDropBlackFramesWhenSwitchHdr() {
    disableDropBlackFramesWhenSwitchHdr_ = false;
  }

  public static final int ENABLE_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 55;
  private boolean enableSystemTakePicture_;

  public boolean getEnableSystemTakePicture() {
    return enableSystemTakePicture_;
  }

  final void setEnableSystemTakePicture(boolean value) {
    enableSystemTakePicture_ = value;
  }

  final void clearEnableSystemTakePicture() {
    enableSystemTakePicture_ = false;
  }

  public static final int PREFER_BACK_ZOOM_FACTOR_FIELD_NUMBER = 56;
  private float preferBackZoomFactor_;

  public float getPreferBackZoomFactor() {
    return preferBackZoomFactor_;
  }

  final void setPreferBackZoomFactor(float value) {
    preferBackZoomFactor_ = value;
  }

  final void clearPreferBackZoomFactor() {
    preferBackZoomFactor_ = 0f;
  }

  public static final int PREFER_FRONT_ZOOM_FACTOR_FIELD_NUMBER = 57;
  private float preferFrontZoomFactor_;

  public float getPreferFrontZoomFactor() {
    return preferFrontZoomFactor_;
  }

  final void setPreferFrontZoomFactor(float value) {
    preferFrontZoomFactor_ = value;
  }

  final void clearPreferFrontZoomFactor() {
    preferFrontZoomFactor_ = 0f;
  }

  public static final int LOW_LIGHT_DETECT_THRESHOLD_FIELD_NUMBER = 58;
  private float lowLightDetectThreshold_;

  public float getLowLightDetectThreshold() {
    return lowLightDetectThreshold_;
  }

  final void setLowLightDetectThreshold(float value) {
    lowLightDetectThreshold_ = value;
  }

  final void clearLowLightDetectThreshold() {
    lowLightDetectThreshold_ = 0f;
  }

  public static final int ENABLE_IOS_FACE_METADATA_OUTPUT_FIELD_NUMBER = 59;
  private boolean enableIosFaceMetadataOutput_;

  public boolean getEnableIosFaceMetadataOutput() {
    return enableIosFaceMetadataOutput_;
  }

  final void setEnableIosFaceMetadataOutput(boolean value) {
    enableIosFaceMetadataOutput_ = value;
  }

  final void clearEnableIosFaceMetadataOutput() {
    enableIosFaceMetadataOutput_ = false;
  }

  public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 60;
  private boolean takePictureWithoutExif_;

  public boolean getTakePictureWithoutExif() {
    return takePictureWithoutExif_;
  }

  final void setTakePictureWithoutExif(boolean value) {
    takePictureWithoutExif_ = value;
  }

  final void clearTakePictureWithoutExif() {
    takePictureWithoutExif_ = false;
  }

  public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 61;
  private boolean useYuvOutputForCamera2TakePicture_;

  public boolean getUseYuvOutputForCamera2TakePicture() {
    return useYuvOutputForCamera2TakePicture_;
  }

  final void setUseYuvOutputForCamera2TakePicture(boolean value) {
    useYuvOutputForCamera2TakePicture_ = value;
  }

  final void clearUseYuvOutputForCamera2TakePicture() {
    useYuvOutputForCamera2TakePicture_ = false;
  }

  public static final int CHANGE_FOCUS_MODE_TO_CONTINUOUS_VIDEO_WHEN_MANUALLY_FOCUS_DONE_FIELD_NUMBER = 62;
  private boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone_;

  public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
    return changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
  }

  final void setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {
    changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = value;
  }

  final void clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
    changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = false;
  }

  public static final int ENABLE_SAT_CAMERA_FIELD_NUMBER = 63;
  private boolean enableSatCamera_;

  public boolean getEnableSatCamera() {
    return enableSatCamera_;
  }

  final void setEnableSatCamera(boolean value) {
    enableSatCamera_ = value;
  }

  final void clearEnableSatCamera() {
    enableSatCamera_ = false;
  }

  public static final int CAMERA_OUTPUT_DATA_TYPE_FIELD_NUMBER = 64;
  private int cameraOutputDataType_;

  public int getCameraOutputDataTypeValue() {
    return cameraOutputDataType_;
  }

  public CameraOutputDataType getCameraOutputDataType() {
    CameraOutputDataType result = CameraOutputDataType.forNumber(cameraOutputDataType_);
    return result == null ? CameraOutputDataType.UNRECOGNIZED : result;
  }

  final void setCameraOutputDataTypeValue(int value) {
    cameraOutputDataType_ = value;
  }

  final void setCameraOutputDataType(CameraOutputDataType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    cameraOutputDataType_ = value.getNumber();
  }

  final void clearCameraOutputDataType() {
    cameraOutputDataType_ = 0;
  }

  public static final int CAMERA_STREAM_TYPE_FOR_BACK_CAMERA_FIELD_NUMBER = 65;
  private int cameraStreamTypeForBackCamera_;

  public int getCameraStreamTypeForBackCameraValue() {
    return cameraStreamTypeForBackCamera_;
  }

  public CameraStreamType getCameraStreamTypeForBackCamera() {
    CameraStreamType result = CameraStreamType.forNumber(cameraStreamTypeForBackCamera_);
    return result == null ? CameraStreamType.UNRECOGNIZED : result;
  }

  final void setCameraStreamTypeForBackCameraValue(int value) {
    cameraStreamTypeForBackCamera_ = value;
  }

  final void setCameraStreamTypeForBackCamera(CameraStreamType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    cameraStreamTypeForBackCamera_ = value.getNumber();
  }

  final void clearCameraStreamTypeForBackCamera() {
    cameraStreamTypeForBackCamera_ = 0;
  }

  public static final int CAMERA_STREAM_TYPE_FOR_FRONT_CAMERA_FIELD_NUMBER = 66;
  private int cameraStreamTypeForFrontCamera_;

  public int getCameraStreamTypeForFrontCameraValue() {
    return cameraStreamTypeForFrontCamera_;
  }

  public CameraStreamType getCameraStreamTypeForFrontCamera() {
    CameraStreamType result = CameraStreamType.forNumber(cameraStreamTypeForFrontCamera_);
    return result == null ? CameraStreamType.UNRECOGNIZED : result;
  }

  final void setCameraStreamTypeForFrontCameraValue(int value) {
    cameraStreamTypeForFrontCamera_ = value;
  }

  final void setCameraStreamTypeForFrontCamera(CameraStreamType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    cameraStreamTypeForFrontCamera_ = value.getNumber();
  }

  final void clearCameraStreamTypeForFrontCamera() {
    cameraStreamTypeForFrontCamera_ = 0;
  }

  /**
   * Writes fields in ascending field-number order and skips every field holding its default. Each
   * condition here must match the one in getSerializedSize exactly, or the cached size will
   * disagree with the bytes written.
   */
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (useFrontCamera_ != false) {
      output.writeBool(1, useFrontCamera_);
    }
    if (resolutionWidth_ != 0) {
      output.writeInt32(2, resolutionWidth_);
    }
    if (resolutionHeight_ != 0) {
      output.writeInt32(3, resolutionHeight_);
    }
    if (resolutionMaxPreviewSize_ != 0) {
      output.writeInt32(4, resolutionMaxPreviewSize_);
    }
    if (resolutionMinPreviewSize_ != 0) {
      output.writeInt32(5, resolutionMinPreviewSize_);
    }
    if (targetFps_ != 0) {
      output.writeInt32(6, targetFps_);
    }
    if (sampleRate_ != 0) {
      output.writeInt32(7, sampleRate_);
    }
    if (channelCount_ != 0) {
      output.writeInt32(8, channelCount_);
    }
    if (bytesPerSample_ != 0) {
      output.writeInt32(9, bytesPerSample_);
    }
    // Skipped when equal to kAndroidCameraAuto's number. clearCameraApiVersion and the VISIT case
    // both treat 0 as the default, so the three agree only while kAndroidCameraAuto has number 0.
    if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      output.writeEnum(11, cameraApiVersion_);
    }
    if (enableFaceDetectAutoExposure_ != false) {
      output.writeBool(12, enableFaceDetectAutoExposure_);
    }
    if (capturePictureWidth_ != 0) {
      output.writeInt32(13, capturePictureWidth_);
    }
    if (capturePictureHeight_ != 0) {
      output.writeInt32(14, capturePictureHeight_);
    }
    if (automaticallyManagerStabilizationMode_ != false) {
      output.writeBool(15, automaticallyManagerStabilizationMode_);
    }
    if (enableSmoothAutoFocus_ != false) {
      output.writeBool(16, enableSmoothAutoFocus_);
    }
    // The same rule as field 11 applies here, with kStabilizationModeOff as the skipped value and
    // 0 used by clearCaptureStabilizationMode and VISIT.
    if (captureStabilizationMode_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
      output.writeEnum(17, captureStabilizationMode_);
    }
    if (resolutionCaptureWidth_ != 0) {
      output.writeInt32(18, resolutionCaptureWidth_);
    }
    if (resolutionCaptureHeight_ != 0) {
      output.writeInt32(19, resolutionCaptureHeight_);
    }
    if (preferPhotoPreset_ != false) {
      output.writeBool(21, preferPhotoPreset_);
    }
    if (enableCaptureImageUseZeroShutterLagIfSupport_ != false) {
      output.writeBool(22, enableCaptureImageUseZeroShutterLagIfSupport_);
    }
    if (enableRecordingHintForFrontCamera_ != false) {
      output.writeBool(23, enableRecordingHintForFrontCamera_);
    }
    if (enableRecordingHintForBackCamera_ != false) {
      output.writeBool(24, enableRecordingHintForBackCamera_);
    }
    if ((bitField0_ & 0x1) != 0) {
      output.writeMessage(25, getPresetConfig());
    }
    if (targetFpsForFrameFilter_ != 0) {
      output.writeInt32(26, targetFpsForFrameFilter_);
    }
    if (targetMinFps_ != 0) {
      output.writeInt32(27, targetMinFps_);
    }
    if (openSubCamera_) {
      output.writeBool(28, openSubCamera_);
    }
    if (mirrorFrontCamera_) {
      output.writeBool(29, mirrorFrontCamera_);
    }
    if (disableSetAdaptedCameraFps_) {
      output.writeBool(30, disableSetAdaptedCameraFps_);
    }
    if (enableUseNativebuffer_) {
      output.writeBool(31, enableUseNativebuffer_);
    }
    if (enableOppoFrontVideoMode_) {
      output.writeBool(32, enableOppoFrontVideoMode_);
    }
    if (oppoStartPreviewWaitTimeMs_ != 0) {
      output.writeInt32(33, oppoStartPreviewWaitTimeMs_);
    }
    if (disableStabilization_) {
      output.writeBool(34, disableStabilization_);
    }
    if (edgeMode_ != 0) {
      output.writeEnum(35, edgeMode_);
    }
    if (captureStabilizationModeForBackCamera_ != 0) {
      output.writeEnum(36, captureStabilizationModeForBackCamera_);
    }
    if (captureStabilizationModeForFrontCamera_ != 0) {
      output.writeEnum(37, captureStabilizationModeForFrontCamera_);
    }
    if (forbidSystemTakePicture_) {
      output.writeBool(38, forbidSystemTakePicture_);
    }
    if (systemTakePictureFallbackThresholdTimeMs_ != 0) {
      output.writeInt32(39, systemTakePictureFallbackThresholdTimeMs_);
    }
    if (maxSystemTakePictureTimeMs_ != 0) {
      output.writeInt32(40, maxSystemTakePictureTimeMs_);
    }
    if (configIsDefault_) {
      output.writeBool(41, configIsDefault_);
    }
    if (enableTimeStampCorrect_) {
      output.writeBool(42, enableTimeStampCorrect_);
    }
    if (enableCopyCameraPixelbuffer_) {
      output.writeBool(43, enableCopyCameraPixelbuffer_);
    }
    if (enableFreePoolobject_) {
      output.writeBool(44, enableFreePoolobject_);
    }
    if (frontCameraUsePhotoOutputOnIOS_) {
      output.writeBool(45, frontCameraUsePhotoOutputOnIOS_);
    }
    if (aspectRatio_ != 0) {
      output.writeEnum(46, aspectRatio_);
    }
    if (aspectRatioNum_ != 0) {
      output.writeInt32(47, aspectRatioNum_);
    }
    if (aspectRatioDen_ != 0) {
      output.writeInt32(48, aspectRatioDen_);
    }
    if (useAspectRatioForTakePicture_) {
      output.writeBool(49, useAspectRatioForTakePicture_);
    }
    if (useMaxCaptureSizeForTakePicture_) {
      output.writeBool(50, useMaxCaptureSizeForTakePicture_);
    }
    if (frontCaptureDeviceType_ != 0) {
      output.writeEnum(51, frontCaptureDeviceType_);
    }
    if (backCaptureDeviceType_ != 0) {
      output.writeEnum(52, backCaptureDeviceType_);
    }
    if (enableHdr_) {
      output.writeBool(53, enableHdr_);
    }
    if (disableDropBlackFramesWhenSwitchHdr_) {
      output.writeBool(54, disableDropBlackFramesWhenSwitchHdr_);
    }
    if (enableSystemTakePicture_) {
      output.writeBool(55, enableSystemTakePicture_);
    }
    if (preferBackZoomFactor_ != 0f) {
      output.writeFloat(56, preferBackZoomFactor_);
    }
    if (preferFrontZoomFactor_ != 0f) {
      output.writeFloat(57, preferFrontZoomFactor_);
    }
    if (lowLightDetectThreshold_ != 0f) {
      output.writeFloat(58, lowLightDetectThreshold_);
    }
    if (enableIosFaceMetadataOutput_) {
      output.writeBool(59, enableIosFaceMetadataOutput_);
    }
    if (takePictureWithoutExif_) {
      output.writeBool(60, takePictureWithoutExif_);
    }
    if (useYuvOutputForCamera2TakePicture_) {
      output.writeBool(61, useYuvOutputForCamera2TakePicture_);
    }
    if (changeFocusModeToContinuousVideoWhenManuallyFocusDone_) {
      output.writeBool(62, changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
    }
    if (enableSatCamera_) {
      output.writeBool(63, enableSatCamera_);
    }
    if (cameraOutputDataType_ != 0) {
      output.writeEnum(64, cameraOutputDataType_);
    }
    if (cameraStreamTypeForBackCamera_ != 0) {
      output.writeEnum(65, cameraStreamTypeForBackCamera_);
    }
    if (cameraStreamTypeForFrontCamera_ != 0) {
      output.writeEnum(66, cameraStreamTypeForFrontCamera_);
    }
  }

  /**
   * The size is computed once and cached in memoizedSerializedSize, where -1 means not yet
   * computed. The setters do not reset the cache, so a message must not change after its size has
   * been read.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (useFrontCamera_ != false) {
      size += CodedOutputStream.computeBoolSize(1, useFrontCamera_);
    }
    if (resolutionWidth_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, resolutionWidth_);
    }
    if (resolutionHeight_ != 0) {
      size += CodedOutputStream.computeInt32Size(3, resolutionHeight_);
    }
    if (resolutionMaxPreviewSize_ != 0) {
      size += CodedOutputStream.computeInt32Size(4, resolutionMaxPreviewSize_);
    }
    if (resolutionMinPreviewSize_ != 0) {
      size += CodedOutputStream.computeInt32Size(5, resolutionMinPreviewSize_);
    }
    if (targetFps_ != 0) {
      size += CodedOutputStream.computeInt32Size(6, targetFps_);
    }
    if (sampleRate_ != 0) {
      size += CodedOutputStream.computeInt32Size(7, sampleRate_);
    }
    if (channelCount_ != 0) {
      size += CodedOutputStream.computeInt32Size(8, channelCount_);
    }
    if (bytesPerSample_ != 0) {
      size += CodedOutputStream.computeInt32Size(9, bytesPerSample_);
    }
    if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      size += CodedOutputStream.computeEnumSize(11, cameraApiVersion_);
    }
    if (enableFaceDetectAutoExposure_ != false) {
      size += CodedOutputStream.computeBoolSize(12, enableFaceDetectAutoExposure_);
    }
    if (capturePictureWidth_ != 0) {
      size += CodedOutputStream.computeInt32Size(13, capturePictureWidth_);
    }
    if (capturePictureHeight_ != 0) {
      size += CodedOutputStream.computeInt32Size(14, capturePictureHeight_);
    }
    if (automaticallyManagerStabilizationMode_ != false) {
      size += CodedOutputStream.computeBoolSize(15, automaticallyManagerStabilizationMode_);
    }
    // From field 16 on, the tag is 128 or more (16 × 8 = 128) and needs two varint bytes instead
    // of one. Each of these fields therefore costs one byte more than fields 1 to 15.
    if (enableSmoothAutoFocus_ != false) {
      size += CodedOutputStream.computeBoolSize(16, enableSmoothAutoFocus_);
    }
    if (captureStabilizationMode_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
      size += CodedOutputStream.computeEnumSize(17, captureStabilizationMode_);
    }
    if (resolutionCaptureWidth_ != 0) {
      size += CodedOutputStream.computeInt32Size(18, resolutionCaptureWidth_);
    }
    if (resolutionCaptureHeight_ != 0) {
      size += CodedOutputStream.computeInt32Size(19, resolutionCaptureHeight_);
    }
    if (preferPhotoPreset_ != false) {
      size += CodedOutputStream.computeBoolSize(21, preferPhotoPreset_);
    }
    if (enableCaptureImageUseZeroShutterLagIfSupport_ != false) {
      size += CodedOutputStream.computeBoolSize(22, enableCaptureImageUseZeroShutterLagIfSupport_);
    }
    if (enableRecordingHintForFrontCamera_ != false) {
      size += CodedOutputStream.computeBoolSize(23, enableRecordingHintForFrontCamera_);
    }
    if (enableRecordingHintForBackCamera_ != false) {
      size += CodedOutputStream.computeBoolSize(24, enableRecordingHintForBackCamera_);
    }
    if ((bitField0_ & 0x1) != 0) {
      size += CodedOutputStream.computeMessageSize(25, getPresetConfig());
    }
    if (targetFpsForFrameFilter_ != 0) {
      size += CodedOutputStream.computeInt32Size(26, targetFpsForFrameFilter_);
    }
    if (targetMinFps_ != 0) {
      size += CodedOutputStream.computeInt32Size(27, targetMinFps_);
    }
    if (openSubCamera_) {
      size += CodedOutputStream.computeBoolSize(28, openSubCamera_);
    }
    if (mirrorFrontCamera_) {
      size += CodedOutputStream.computeBoolSize(29, mirrorFrontCamera_);
    }
    if (disableSetAdaptedCameraFps_) {
      size += CodedOutputStream.computeBoolSize(30, disableSetAdaptedCameraFps_);
    }
    if (enableUseNativebuffer_) {
      size += CodedOutputStream.computeBoolSize(31, enableUseNativebuffer_);
    }
    if (enableOppoFrontVideoMode_) {
      size += CodedOutputStream.computeBoolSize(32, enableOppoFrontVideoMode_);
    }
    if (oppoStartPreviewWaitTimeMs_ != 0) {
      size += CodedOutputStream.computeInt32Size(33, oppoStartPreviewWaitTimeMs_);
    }
    if (disableStabilization_) {
      size += CodedOutputStream.computeBoolSize(34, disableStabilization_);
    }
    if (edgeMode_ != 0) {
      size += CodedOutputStream.computeEnumSize(35, edgeMode_);
    }
    if (captureStabilizationModeForBackCamera_ != 0) {
      size += CodedOutputStream.computeEnumSize(36, captureStabilizationModeForBackCamera_);
    }
    if (captureStabilizationModeForFrontCamera_ != 0) {
      size += CodedOutputStream.computeEnumSize(37, captureStabilizationModeForFrontCamera_);
    }
    if (forbidSystemTakePicture_) {
      size += CodedOutputStream.computeBoolSize(38, forbidSystemTakePicture_);
    }
    if (systemTakePictureFallbackThresholdTimeMs_ != 0) {
      size += CodedOutputStream.computeInt32Size(39, systemTakePictureFallbackThresholdTimeMs_);
    }
    if (maxSystemTakePictureTimeMs_ != 0) {
      size += CodedOutputStream.computeInt32Size(40, maxSystemTakePictureTimeMs_);
    }
    if (configIsDefault_) {
      size += CodedOutputStream.computeBoolSize(41, configIsDefault_);
    }
    if (enableTimeStampCorrect_) {
      size += CodedOutputStream.computeBoolSize(42, enableTimeStampCorrect_);
    }
    if (enableCopyCameraPixelbuffer_) {
      size += CodedOutputStream.computeBoolSize(43, enableCopyCameraPixelbuffer_);
    }
    if (enableFreePoolobject_) {
      size += CodedOutputStream.computeBoolSize(44, enableFreePoolobject_);
    }
    if (frontCameraUsePhotoOutputOnIOS_) {
      size += CodedOutputStream.computeBoolSize(45, frontCameraUsePhotoOutputOnIOS_);
    }
    if (aspectRatio_ != 0) {
      size += CodedOutputStream.computeEnumSize(46, aspectRatio_);
    }
    if (aspectRatioNum_ != 0) {
      size += CodedOutputStream.computeInt32Size(47, aspectRatioNum_);
    }
    if (aspectRatioDen_ != 0) {
      size += CodedOutputStream.computeInt32Size(48, aspectRatioDen_);
    }
    if (useAspectRatioForTakePicture_) {
      size += CodedOutputStream.computeBoolSize(49, useAspectRatioForTakePicture_);
    }
    if (useMaxCaptureSizeForTakePicture_) {
      size += CodedOutputStream.computeBoolSize(50, useMaxCaptureSizeForTakePicture_);
    }
    if (frontCaptureDeviceType_ != 0) {
      size += CodedOutputStream.computeEnumSize(51, frontCaptureDeviceType_);
    }
    if (backCaptureDeviceType_ != 0) {
      size += CodedOutputStream.computeEnumSize(52, backCaptureDeviceType_);
    }
    if (enableHdr_) {
      size += CodedOutputStream.computeBoolSize(53, enableHdr_);
    }
    if (disableDropBlackFramesWhenSwitchHdr_) {
      size += CodedOutputStream.computeBoolSize(54, disableDropBlackFramesWhenSwitchHdr_);
    }
    if (enableSystemTakePicture_) {
      size += CodedOutputStream.computeBoolSize(55, enableSystemTakePicture_);
    }
    if (preferBackZoomFactor_ != 0f) {
      size += CodedOutputStream.computeFloatSize(56, preferBackZoomFactor_);
    }
    if (preferFrontZoomFactor_ != 0f) {
      size += CodedOutputStream.computeFloatSize(57, preferFrontZoomFactor_);
    }
    if (lowLightDetectThreshold_ != 0f) {
      size += CodedOutputStream.computeFloatSize(58, lowLightDetectThreshold_);
    }
    if (enableIosFaceMetadataOutput_) {
      size += CodedOutputStream.computeBoolSize(59, enableIosFaceMetadataOutput_);
    }
    if (takePictureWithoutExif_) {
      size += CodedOutputStream.computeBoolSize(60, takePictureWithoutExif_);
    }
    if (useYuvOutputForCamera2TakePicture_) {
      size += CodedOutputStream.computeBoolSize(61, useYuvOutputForCamera2TakePicture_);
    }
    if (changeFocusModeToContinuousVideoWhenManuallyFocusDone_) {
      size += CodedOutputStream.computeBoolSize(62, changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
    }
    if (enableSatCamera_) {
      size += CodedOutputStream.computeBoolSize(63, enableSatCamera_);
    }
    if (cameraOutputDataType_ != 0) {
      size += CodedOutputStream.computeEnumSize(64, cameraOutputDataType_);
    }
    if (cameraStreamTypeForBackCamera_ != 0) {
      size += CodedOutputStream.computeEnumSize(65, cameraStreamTypeForBackCamera_);
    }
    if (cameraStreamTypeForFrontCamera_ != 0) {
      size += CodedOutputStream.computeEnumSize(66, cameraStreamTypeForFrontCamera_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parse overload starts from DEFAULT_INSTANCE. On malformed input it throws instead of
   * returning a message.
   */
  public static DaenerysCaptureConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DaenerysCaptureConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DaenerysCaptureConfig parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static DaenerysCaptureConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DaenerysCaptureConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static DaenerysCaptureConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DaenerysCaptureConfig parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static DaenerysCaptureConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Reads a length prefix, then exactly that many bytes. This lets several messages be read one
   * after another from the same stream.
   */
  public static DaenerysCaptureConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static DaenerysCaptureConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DaenerysCaptureConfig parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static DaenerysCaptureConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * The builder starts with every field at its default.
   */
  public static DaenerysCaptureConfig$Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Starts from the defaults and merges prototype in, so the builder begins with prototype's
   * non-default values.
   */
  public static DaenerysCaptureConfig$Builder newBuilder(DaenerysCaptureConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Single dispatch point for construction, parsing and parser lookup. The runtime merges, parses
   * and compares from the BUILD_MESSAGE_INFO field table, which lists the fields and numbers that
   * writeTo uses. Any operation without a case throws UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DaenerysCaptureConfig();
      case NEW_BUILDER:
        return new DaenerysCaptureConfig$Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"bitField0_", "useFrontCamera_", "resolutionWidth_", "resolutionHeight_", "resolutionMaxPreviewSize_", "resolutionMinPreviewSize_", "targetFps_", "sampleRate_", "channelCount_", "bytesPerSample_", "cameraApiVersion_", "enableFaceDetectAutoExposure_", "capturePictureWidth_", "capturePictureHeight_", "automaticallyManagerStabilizationMode_", "enableSmoothAutoFocus_", "captureStabilizationMode_", "resolutionCaptureWidth_", "resolutionCaptureHeight_", "preferPhotoPreset_", "enableCaptureImageUseZeroShutterLagIfSupport_", "enableRecordingHintForFrontCamera_", "enableRecordingHintForBackCamera_", "presetConfig_", "targetFpsForFrameFilter_", "targetMinFps_", "openSubCamera_", "mirrorFrontCamera_", "disableSetAdaptedCameraFps_", "enableUseNativebuffer_", "enableOppoFrontVideoMode_", "oppoStartPreviewWaitTimeMs_", "disableStabilization_", "edgeMode_", "captureStabilizationModeForBackCamera_", "captureStabilizationModeForFrontCamera_", "forbidSystemTakePicture_", "systemTakePictureFallbackThresholdTimeMs_", "maxSystemTakePictureTimeMs_", "configIsDefault_", "enableTimeStampCorrect_", "enableCopyCameraPixelbuffer_", "enableFreePoolobject_", "frontCameraUsePhotoOutputOnIOS_", "aspectRatio_", "aspectRatioNum_", "aspectRatioDen_", "useAspectRatioForTakePicture_", "useMaxCaptureSizeForTakePicture_", "frontCaptureDeviceType_", "backCaptureDeviceType_", "enableHdr_", "disableDropBlackFramesWhenSwitchHdr_", "enableSystemTakePicture_", "preferBackZoomFactor_", "preferFrontZoomFactor_", "lowLightDetectThreshold_", "enableIosFaceMetadataOutput_", "takePictureWithoutExif_", "useYuvOutputForCamera2TakePicture_", "changeFocusModeToContinuousVideoWhenManuallyFocusDone_", "enableSatCamera_", "cameraOutputDataType_", "cameraStreamTypeForBackCamera_", "cameraStreamTypeForFrontCamera_"};
        String info = "\u0000\u0040\u0000\u0001\u0001\u0042\u0040\u0000\u0000\u0000\u0001\u0007\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\u0008\u0004\u0009\u0004\u000b\u000c\u000c\u0007\r\u0004\u000e\u0004\u000f\u0007\u0010\u0007\u0011\u000c\u0012\u0004\u0013\u0004\u0015\u0007\u0016\u0007\u0017\u0007\u0018\u0007\u0019\u1009\u0000\u001a\u0004\u001b\u0004\u001c\u0007\u001d\u0007\u001e\u0007\u001f\u0007\u0020\u0007\u0021\u0004\"\u0007\u0023\u000c\u0024\u000c\u0025\u000c\u0026\u0007\u0027\u0004\u0028\u0004\u0029\u0007\u002a\u0007\u002b\u0007\u002c\u0007\u002d\u0007\u002e\u000c\u002f\u0004\u0030\u0004\u0031\u0007\u0032\u0007\u0033\u000c\u0034\u000c\u0035\u0007\u0036\u0007\u0037\u0007\u0038\u0001\u0039\u0001\u003a\u0001\u003b\u0007\u003c\u0007\u003d\u0007\u003e\u0007\u003f\u0007\u0040\u000c\u0041\u000c\u0042\u000c";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        // Double-checked locking. PARSER is volatile, so a thread that reads it as non-null also
        // sees it fully built, and only one parser is ever stored.
        if (PARSER == null) {
          synchronized (DaenerysCaptureConfig.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      // No field is required, so the message is always initialized.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Shared immutable instance with every field at its default. newBuilder, the parse methods and
   * getDefaultInstance all use it.
   */
  static final DaenerysCaptureConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DaenerysCaptureConfig();
    registerDefaultInstance(DaenerysCaptureConfig.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<DaenerysCaptureConfig> PARSER;


  public static Parser<DaenerysCaptureConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static DaenerysCaptureConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }


}
