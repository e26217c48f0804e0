package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ke;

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

  /**
   * Writes fields in ascending field-number order and skips every field holding its default. Each
   * condition here must match the one in getSerializedSize exactly, or the cached size will
   * disagree with the bytes written.
   */
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (useFrontCamera_ != false) {
      output.a(1, useFrontCamera_);
    }
    if (resolutionWidth_ != 0) {
      output.b(2, resolutionWidth_);
    }
    if (resolutionHeight_ != 0) {
      output.b(3, resolutionHeight_);
    }
    if (resolutionMaxPreviewSize_ != 0) {
      output.b(4, resolutionMaxPreviewSize_);
    }
    if (resolutionMinPreviewSize_ != 0) {
      output.b(5, resolutionMinPreviewSize_);
    }
    if (targetFps_ != 0) {
      output.b(6, targetFps_);
    }
    if (sampleRate_ != 0) {
      output.b(7, sampleRate_);
    }
    if (channelCount_ != 0) {
      output.b(8, channelCount_);
    }
    if (bytesPerSample_ != 0) {
      output.b(9, bytesPerSample_);
    }
    // Skipped when equal to kAndroidCameraAuto's number. clearCameraApiVersion and the VISIT case
    // both treat 0 as the default, so the three agree only while kAndroidCameraAuto has number 0.
    if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      output.e(11, cameraApiVersion_);
    }
    if (enableFaceDetectAutoExposure_ != false) {
      output.a(12, enableFaceDetectAutoExposure_);
    }
    if (capturePictureWidth_ != 0) {
      output.b(13, capturePictureWidth_);
    }
    if (capturePictureHeight_ != 0) {
      output.b(14, capturePictureHeight_);
    }
    if (automaticallyManagerStabilizationMode_ != false) {
      output.a(15, automaticallyManagerStabilizationMode_);
    }
    if (enableSmoothAutoFocus_ != false) {
      output.a(16, enableSmoothAutoFocus_);
    }
    // The same rule as field 11 applies here, with kStabilizationModeOff as the skipped value and
    // 0 used by clearCaptureStabilizationMode and VISIT.
    if (captureStabilizationMode_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
      output.e(17, captureStabilizationMode_);
    }
    if (resolutionCaptureWidth_ != 0) {
      output.b(18, resolutionCaptureWidth_);
    }
    if (resolutionCaptureHeight_ != 0) {
      output.b(19, resolutionCaptureHeight_);
    }
    if (preferPhotoPreset_ != false) {
      output.a(21, preferPhotoPreset_);
    }
    if (enableCaptureImageUseZeroShutterLagIfSupport_ != false) {
      output.a(22, enableCaptureImageUseZeroShutterLagIfSupport_);
    }
    if (enableRecordingHintForFrontCamera_ != false) {
      output.a(23, enableRecordingHintForFrontCamera_);
    }
    if (enableRecordingHintForBackCamera_ != false) {
      output.a(24, enableRecordingHintForBackCamera_);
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
      size += CodedOutputStream
          .b(1, useFrontCamera_);
    }
    if (resolutionWidth_ != 0) {
      size += CodedOutputStream
          .f(2, resolutionWidth_);
    }
    if (resolutionHeight_ != 0) {
      size += CodedOutputStream
          .f(3, resolutionHeight_);
    }
    if (resolutionMaxPreviewSize_ != 0) {
      size += CodedOutputStream
          .f(4, resolutionMaxPreviewSize_);
    }
    if (resolutionMinPreviewSize_ != 0) {
      size += CodedOutputStream
          .f(5, resolutionMinPreviewSize_);
    }
    if (targetFps_ != 0) {
      size += CodedOutputStream
          .f(6, targetFps_);
    }
    if (sampleRate_ != 0) {
      size += CodedOutputStream
          .f(7, sampleRate_);
    }
    if (channelCount_ != 0) {
      size += CodedOutputStream
          .f(8, channelCount_);
    }
    if (bytesPerSample_ != 0) {
      size += CodedOutputStream
          .f(9, bytesPerSample_);
    }
    if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      size += CodedOutputStream
          .i(11, cameraApiVersion_);
    }
    if (enableFaceDetectAutoExposure_ != false) {
      size += CodedOutputStream
          .b(12, enableFaceDetectAutoExposure_);
    }
    if (capturePictureWidth_ != 0) {
      size += CodedOutputStream
          .f(13, capturePictureWidth_);
    }
    if (capturePictureHeight_ != 0) {
      size += CodedOutputStream
          .f(14, capturePictureHeight_);
    }
    if (automaticallyManagerStabilizationMode_ != false) {
      size += CodedOutputStream
          .b(15, automaticallyManagerStabilizationMode_);
    }
    // From field 16 on, the tag is 128 or more (16 × 8 = 128) and needs two varint bytes instead
    // of one. Each of these fields therefore costs one byte more than fields 1 to 15.
    if (enableSmoothAutoFocus_ != false) {
      size += CodedOutputStream
          .b(16, enableSmoothAutoFocus_);
    }
    if (captureStabilizationMode_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
      size += CodedOutputStream
          .i(17, captureStabilizationMode_);
    }
    if (resolutionCaptureWidth_ != 0) {
      size += CodedOutputStream
          .f(18, resolutionCaptureWidth_);
    }
    if (resolutionCaptureHeight_ != 0) {
      size += CodedOutputStream
          .f(19, resolutionCaptureHeight_);
    }
    if (preferPhotoPreset_ != false) {
      size += CodedOutputStream
          .b(21, preferPhotoPreset_);
    }
    if (enableCaptureImageUseZeroShutterLagIfSupport_ != false) {
      size += CodedOutputStream
          .b(22, enableCaptureImageUseZeroShutterLagIfSupport_);
    }
    if (enableRecordingHintForFrontCamera_ != false) {
      size += CodedOutputStream
          .b(23, enableRecordingHintForFrontCamera_);
    }
    if (enableRecordingHintForBackCamera_ != false) {
      size += CodedOutputStream
          .b(24, enableRecordingHintForBackCamera_);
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
      fj extensionRegistry)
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
      fj extensionRegistry)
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
      fj extensionRegistry)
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
      fj extensionRegistry)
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
      fj extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DaenerysCaptureConfig parseFrom(
      ai input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static DaenerysCaptureConfig parseFrom(
      ai input,
      fj extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * The builder starts with every field at its default.
   */
  public static DaenerysCaptureConfig$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts from the defaults and merges prototype in, so the builder begins with prototype's
   * non-default values.
   */
  public static DaenerysCaptureConfig$Builder newBuilder(DaenerysCaptureConfig prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Single dispatch point for construction, merging, parsing and parser lookup. Any operation
   * without a case throws UnsupportedOperationException.
   */
  protected final Object dynamicMethod(
      GeneratedMessageLite$MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DaenerysCaptureConfig();
      }
      // A non-null result reports the message as initialized. This message has no required fields,
      // so the answer is always yes.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There are no repeated or message-typed fields, so nothing needs to be frozen.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new DaenerysCaptureConfig$Builder();
      }
      // For each field, both sides pass a presence flag followed by the value. Ints and enums
      // count as present only when non-zero, and booleans only when true.
      case VISIT: {
        gz visitor = (gz) arg0;
        DaenerysCaptureConfig other = (DaenerysCaptureConfig) arg1;
        useFrontCamera_ = visitor.a(
            useFrontCamera_, useFrontCamera_,
            other.useFrontCamera_, other.useFrontCamera_);
        resolutionWidth_ = visitor.a(
            resolutionWidth_ != 0, resolutionWidth_,
            other.resolutionWidth_ != 0, other.resolutionWidth_);
        resolutionHeight_ = visitor.a(
            resolutionHeight_ != 0, resolutionHeight_,
            other.resolutionHeight_ != 0, other.resolutionHeight_);
        resolutionMaxPreviewSize_ = visitor.a(
            resolutionMaxPreviewSize_ != 0, resolutionMaxPreviewSize_,
            other.resolutionMaxPreviewSize_ != 0, other.resolutionMaxPreviewSize_);
        resolutionMinPreviewSize_ = visitor.a(
            resolutionMinPreviewSize_ != 0, resolutionMinPreviewSize_,
            other.resolutionMinPreviewSize_ != 0, other.resolutionMinPreviewSize_);
        targetFps_ = visitor.a(
            targetFps_ != 0, targetFps_,
            other.targetFps_ != 0, other.targetFps_);
        sampleRate_ = visitor.a(
            sampleRate_ != 0, sampleRate_,
            other.sampleRate_ != 0, other.sampleRate_);
        channelCount_ = visitor.a(
            channelCount_ != 0, channelCount_,
            other.channelCount_ != 0, other.channelCount_);
        bytesPerSample_ = visitor.a(
            bytesPerSample_ != 0, bytesPerSample_,
            other.bytesPerSample_ != 0, other.bytesPerSample_);
        cameraApiVersion_ = visitor.a(
            cameraApiVersion_ != 0, cameraApiVersion_,
            other.cameraApiVersion_ != 0, other.cameraApiVersion_);
        enableFaceDetectAutoExposure_ = visitor.a(
            enableFaceDetectAutoExposure_, enableFaceDetectAutoExposure_,
            other.enableFaceDetectAutoExposure_, other.enableFaceDetectAutoExposure_);
        capturePictureWidth_ = visitor.a(
            capturePictureWidth_ != 0, capturePictureWidth_,
            other.capturePictureWidth_ != 0, other.capturePictureWidth_);
        capturePictureHeight_ = visitor.a(
            capturePictureHeight_ != 0, capturePictureHeight_,
            other.capturePictureHeight_ != 0, other.capturePictureHeight_);
        automaticallyManagerStabilizationMode_ = visitor.a(
            automaticallyManagerStabilizationMode_, automaticallyManagerStabilizationMode_,
            other.automaticallyManagerStabilizationMode_, other.automaticallyManagerStabilizationMode_);
        enableSmoothAutoFocus_ = visitor.a(
            enableSmoothAutoFocus_, enableSmoothAutoFocus_,
            other.enableSmoothAutoFocus_, other.enableSmoothAutoFocus_);
        captureStabilizationMode_ = visitor.a(
            captureStabilizationMode_ != 0, captureStabilizationMode_,
            other.captureStabilizationMode_ != 0, other.captureStabilizationMode_);
        resolutionCaptureWidth_ = visitor.a(
            resolutionCaptureWidth_ != 0, resolutionCaptureWidth_,
            other.resolutionCaptureWidth_ != 0, other.resolutionCaptureWidth_);
        resolutionCaptureHeight_ = visitor.a(
            resolutionCaptureHeight_ != 0, resolutionCaptureHeight_,
            other.resolutionCaptureHeight_ != 0, other.resolutionCaptureHeight_);
        preferPhotoPreset_ = visitor.a(
            preferPhotoPreset_, preferPhotoPreset_,
            other.preferPhotoPreset_, other.preferPhotoPreset_);
        enableCaptureImageUseZeroShutterLagIfSupport_ = visitor.a(
            enableCaptureImageUseZeroShutterLagIfSupport_, enableCaptureImageUseZeroShutterLagIfSupport_,
            other.enableCaptureImageUseZeroShutterLagIfSupport_, other.enableCaptureImageUseZeroShutterLagIfSupport_);
        enableRecordingHintForFrontCamera_ = visitor.a(
            enableRecordingHintForFrontCamera_, enableRecordingHintForFrontCamera_,
            other.enableRecordingHintForFrontCamera_, other.enableRecordingHintForFrontCamera_);
        enableRecordingHintForBackCamera_ = visitor.a(
            enableRecordingHintForBackCamera_, enableRecordingHintForBackCamera_,
            other.enableRecordingHintForBackCamera_, other.enableRecordingHintForBackCamera_);
        if (visitor == gy.a) {
        }
        return this;
      }
      // Reads tags until tag 0 is seen or an unknown field cannot be skipped. Fields may arrive in
      // any order. A field that appears more than once keeps the last value read.
      case MERGE_FROM_STREAM: {
        ai input = (ai) arg0;
        fj extensionRegistry = (fj) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A tag is the field number times 8 plus the wire type, and every known field here
            // uses wire type 0. For example, field 2 gives tag 16 and field 17 gives 136. Tags 80
            // and 160 (fields 10 and 20), or a known field number with another wire type, reach
            // the default branch.
            int tag = input.a();
            switch (tag) {
              // Field numbers start at 1, so no field can produce tag 0.
              case 0:
                done = true;
                break;
              // Listed before the numbered cases but chosen only when none of them matches; switch
              // order does not affect selection.
              default: {
                if (!input.b(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                useFrontCamera_ = input.i();
                break;
              }
              case 16: {

                resolutionWidth_ = input.f();
                break;
              }
              case 24: {

                resolutionHeight_ = input.f();
                break;
              }
              case 32: {

                resolutionMaxPreviewSize_ = input.f();
                break;
              }
              case 40: {

                resolutionMinPreviewSize_ = input.f();
                break;
              }
              case 48: {

                targetFps_ = input.f();
                break;
              }
              case 56: {

                sampleRate_ = input.f();
                break;
              }
              case 64: {

                channelCount_ = input.f();
                break;
              }
              case 72: {

                bytesPerSample_ = input.f();
                break;
              }
              case 88: {
                // The raw number is stored without checking CameraApiVersion. Values this code
                // does not define are kept and written back out.
                int rawValue = input.n();

                cameraApiVersion_ = rawValue;
                break;
              }
              case 96: {

                enableFaceDetectAutoExposure_ = input.i();
                break;
              }
              case 104: {

                capturePictureWidth_ = input.f();
                break;
              }
              case 112: {

                capturePictureHeight_ = input.f();
                break;
              }
              case 120: {

                automaticallyManagerStabilizationMode_ = input.i();
                break;
              }
              case 128: {

                enableSmoothAutoFocus_ = input.i();
                break;
              }
              case 136: {
                // As with field 11, an unknown DaenerysCaptureStabilizationMode number is kept as
                // is.
                int rawValue = input.n();

                captureStabilizationMode_ = rawValue;
                break;
              }
              case 144: {

                resolutionCaptureWidth_ = input.f();
                break;
              }
              case 152: {

                resolutionCaptureHeight_ = input.f();
                break;
              }
              case 168: {

                preferPhotoPreset_ = input.i();
                break;
              }
              case 176: {

                enableCaptureImageUseZeroShutterLagIfSupport_ = input.i();
                break;
              }
              case 184: {

                enableRecordingHintForFrontCamera_ = input.i();
                break;
              }
              case 192: {

                enableRecordingHintForBackCamera_ = input.i();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception. It is wrapped unchecked
          // because dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O failures are reported in the same form as malformed data, with the partial
          // message attached.
          throw new RuntimeException(new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // after parsing, falls through and returns the default instance
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. PARSER is volatile, so a thread that reads it as non-null also
        // sees it fully built, and only one parser is ever stored.
        if (PARSER == null) {
          synchronized (DaenerysCaptureConfig.class) {
            if (PARSER == null) {
              PARSER = new gs<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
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
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile ke<DaenerysCaptureConfig> PARSER;


  public static ke<DaenerysCaptureConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static DaenerysCaptureConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }


}
