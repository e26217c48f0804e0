package com.kwai.camerasdk.models;

import com.google.protobuf.gr;

/**
 * Mutable front end for DaenerysCaptureConfig. Every setter and clearer calls copyOnWrite before
 * changing the wrapped instance, so a message already taken from this builder is not altered by
 * later calls. All mutators return this so calls can be chained.
 */
public final class DaenerysCaptureConfig$Builder extends gr<DaenerysCaptureConfig, DaenerysCaptureConfig$Builder> implements DaenerysCaptureConfigOrBuilder {
   /**
    * Starts from DEFAULT_INSTANCE, with every field at its default.
    */
   DaenerysCaptureConfig$Builder() {
      super(DaenerysCaptureConfig.DEFAULT_INSTANCE);
   }

   /**
    * Getters read the builder's current instance, so they reflect every change made so far.
    */
   public boolean getUseFrontCamera() {
      return ((DaenerysCaptureConfig)this.instance).getUseFrontCamera();
   }

   /**
    * Setting false has the same encoded result as clearUseFrontCamera: the field is left out of
    * the output.
    */
   public DaenerysCaptureConfig$Builder setUseFrontCamera(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setUseFrontCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearUseFrontCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearUseFrontCamera();
      return this;
   }

   public int getResolutionWidth() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionWidth();
   }

   /**
    * Setting 0 is encoded the same as clearing: the field is omitted. The value is stored without
    * any range check.
    */
   public DaenerysCaptureConfig$Builder setResolutionWidth(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionWidth(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearResolutionWidth() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionWidth();
      return this;
   }

   public int getResolutionHeight() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionHeight();
   }

   public DaenerysCaptureConfig$Builder setResolutionHeight(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionHeight(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearResolutionHeight() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionHeight();
      return this;
   }

   public int getResolutionMaxPreviewSize() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionMaxPreviewSize();
   }

   public DaenerysCaptureConfig$Builder setResolutionMaxPreviewSize(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionMaxPreviewSize(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearResolutionMaxPreviewSize() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionMaxPreviewSize();
      return this;
   }

   public int getResolutionMinPreviewSize() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionMinPreviewSize();
   }

   public DaenerysCaptureConfig$Builder setResolutionMinPreviewSize(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionMinPreviewSize(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearResolutionMinPreviewSize() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionMinPreviewSize();
      return this;
   }

   public int getTargetFps() {
      return ((DaenerysCaptureConfig)this.instance).getTargetFps();
   }

   public DaenerysCaptureConfig$Builder setTargetFps(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setTargetFps(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearTargetFps() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearTargetFps();
      return this;
   }

   public int getSampleRate() {
      return ((DaenerysCaptureConfig)this.instance).getSampleRate();
   }

   public DaenerysCaptureConfig$Builder setSampleRate(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setSampleRate(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearSampleRate() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearSampleRate();
      return this;
   }

   public int getChannelCount() {
      return ((DaenerysCaptureConfig)this.instance).getChannelCount();
   }

   public DaenerysCaptureConfig$Builder setChannelCount(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setChannelCount(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearChannelCount() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearChannelCount();
      return this;
   }

   public int getBytesPerSample() {
      return ((DaenerysCaptureConfig)this.instance).getBytesPerSample();
   }

   public DaenerysCaptureConfig$Builder setBytesPerSample(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setBytesPerSample(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearBytesPerSample() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearBytesPerSample();
      return this;
   }

   public int getCameraApiVersionValue() {
      return ((DaenerysCaptureConfig)this.instance).getCameraApiVersionValue();
   }

   /**
    * Accepts any number, including ones CameraApiVersion does not define. getCameraApiVersion then
    * returns UNRECOGNIZED while the raw number is kept.
    */
   public DaenerysCaptureConfig$Builder setCameraApiVersionValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraApiVersionValue(value);
      return this;
   }

   public CameraApiVersion getCameraApiVersion() {
      return ((DaenerysCaptureConfig)this.instance).getCameraApiVersion();
   }

   /**
    * A null value throws NullPointerException after copyOnWrite has already run. The builder may
    * then hold a fresh copy, but none of its fields has changed.
    */
   public DaenerysCaptureConfig$Builder setCameraApiVersion(CameraApiVersion value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraApiVersion(value);
      return this;
   }

   /**
    * Resets the raw value to 0, which is also the value the VISIT merge treats as absent.
    */
   public DaenerysCaptureConfig$Builder clearCameraApiVersion() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCameraApiVersion();
      return this;
   }

   public boolean getEnableFaceDetectAutoExposure() {
      return ((DaenerysCaptureConfig)this.instance).getEnableFaceDetectAutoExposure();
   }

   public DaenerysCaptureConfig$Builder setEnableFaceDetectAutoExposure(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableFaceDetectAutoExposure(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableFaceDetectAutoExposure() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableFaceDetectAutoExposure();
      return this;
   }

   public int getCapturePictureWidth() {
      return ((DaenerysCaptureConfig)this.instance).getCapturePictureWidth();
   }

   public DaenerysCaptureConfig$Builder setCapturePictureWidth(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCapturePictureWidth(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearCapturePictureWidth() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCapturePictureWidth();
      return this;
   }

   public int getCapturePictureHeight() {
      return ((DaenerysCaptureConfig)this.instance).getCapturePictureHeight();
   }

   public DaenerysCaptureConfig$Builder setCapturePictureHeight(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCapturePictureHeight(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearCapturePictureHeight() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCapturePictureHeight();
      return this;
   }

   public boolean getAutomaticallyManagerStabilizationMode() {
      return ((DaenerysCaptureConfig)this.instance).getAutomaticallyManagerStabilizationMode();
   }

   public DaenerysCaptureConfig$Builder setAutomaticallyManagerStabilizationMode(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setAutomaticallyManagerStabilizationMode(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearAutomaticallyManagerStabilizationMode() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearAutomaticallyManagerStabilizationMode();
      return this;
   }

   public boolean getEnableSmoothAutoFocus() {
      return ((DaenerysCaptureConfig)this.instance).getEnableSmoothAutoFocus();
   }

   public DaenerysCaptureConfig$Builder setEnableSmoothAutoFocus(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableSmoothAutoFocus(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableSmoothAutoFocus() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableSmoothAutoFocus();
      return this;
   }

   public int getCaptureStabilizationModeValue() {
      return ((DaenerysCaptureConfig)this.instance).getCaptureStabilizationModeValue();
   }

   /**
    * Like setCameraApiVersionValue, any int is kept, and an unknown number reads back as
    * UNRECOGNIZED.
    */
   public DaenerysCaptureConfig$Builder setCaptureStabilizationModeValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationModeValue(value);
      return this;
   }

   public DaenerysCaptureStabilizationMode getCaptureStabilizationMode() {
      return ((DaenerysCaptureConfig)this.instance).getCaptureStabilizationMode();
   }

   /**
    * Null throws after copyOnWrite, leaving the field unchanged.
    */
   public DaenerysCaptureConfig$Builder setCaptureStabilizationMode(DaenerysCaptureStabilizationMode value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationMode(value);
      return this;
   }

   /**
    * Resets the raw value to 0.
    */
   public DaenerysCaptureConfig$Builder clearCaptureStabilizationMode() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCaptureStabilizationMode();
      return this;
   }

   public int getResolutionCaptureWidth() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionCaptureWidth();
   }

   public DaenerysCaptureConfig$Builder setResolutionCaptureWidth(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionCaptureWidth(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearResolutionCaptureWidth() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionCaptureWidth();
      return this;
   }

   public int getResolutionCaptureHeight() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionCaptureHeight();
   }

   public DaenerysCaptureConfig$Builder setResolutionCaptureHeight(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionCaptureHeight(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearResolutionCaptureHeight() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionCaptureHeight();
      return this;
   }

   public boolean getPreferPhotoPreset() {
      return ((DaenerysCaptureConfig)this.instance).getPreferPhotoPreset();
   }

   public DaenerysCaptureConfig$Builder setPreferPhotoPreset(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setPreferPhotoPreset(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearPreferPhotoPreset() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearPreferPhotoPreset();
      return this;
   }

   public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
      return ((DaenerysCaptureConfig)this.instance).getEnableCaptureImageUseZeroShutterLagIfSupport();
   }

   public DaenerysCaptureConfig$Builder setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableCaptureImageUseZeroShutterLagIfSupport(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableCaptureImageUseZeroShutterLagIfSupport() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableCaptureImageUseZeroShutterLagIfSupport();
      return this;
   }

   public boolean getEnableRecordingHintForFrontCamera() {
      return ((DaenerysCaptureConfig)this.instance).getEnableRecordingHintForFrontCamera();
   }

   public DaenerysCaptureConfig$Builder setEnableRecordingHintForFrontCamera(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableRecordingHintForFrontCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableRecordingHintForFrontCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableRecordingHintForFrontCamera();
      return this;
   }

   public boolean getEnableRecordingHintForBackCamera() {
      return ((DaenerysCaptureConfig)this.instance).getEnableRecordingHintForBackCamera();
   }

   public DaenerysCaptureConfig$Builder setEnableRecordingHintForBackCamera(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableRecordingHintForBackCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableRecordingHintForBackCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableRecordingHintForBackCamera();
      return this;
   }
}
