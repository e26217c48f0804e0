/*
 * Mutable builder for DaenerysCaptureConfig messages. Each getter reads the wrapped message held
 * in instance. Each setter or clearer first calls copyOnWrite, then forwards to the matching
 * package-private mutator on that message, and returns the builder so calls can chain. Plain
 * scalar fields come as get/set/clear triples. Enum fields add a raw int getter and setter beside
 * the typed pair. The nested preset message adds a has check. No method here synchronizes, so a
 * builder shared between threads needs outside locking.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Implementing DaenerysCaptureConfigOrBuilder lets code that only reads fields accept either this
 * builder or a built message, since the message implements the same interface.
 */
public final class DaenerysCaptureConfig$Builder extends GeneratedMessageLite.Builder<DaenerysCaptureConfig, DaenerysCaptureConfig$Builder> implements DaenerysCaptureConfigOrBuilder {
   /**
    * Package-private: the NEW_BUILDER case of DaenerysCaptureConfig.dynamicMethod constructs it,
    * and callers reach it through DaenerysCaptureConfig.newBuilder.
    */
   DaenerysCaptureConfig$Builder() {
      // The base builder takes DEFAULT_INSTANCE as its template and works on its own mutable
      // instance, so every field starts at its default: false, 0, 0f, enum number 0 and no preset
      // config. The message's GET_MEMOIZED_IS_INITIALIZED case always answers 1, so the inherited
      // build never rejects this builder for unset fields.
      super(DaenerysCaptureConfig.DEFAULT_INSTANCE);
   }

   /**
    * Getters read instance directly and never call copyOnWrite. They cost nothing extra and show
    * the latest value set on this builder, even before build is called.
    */
   public boolean getUseFrontCamera() {
      return ((DaenerysCaptureConfig)this.instance).getUseFrontCamera();
   }

   /**
    * Field 1: true encodes as two bytes, tag 8 and value 1. false is not written at all, so
    * setUseFrontCamera(false) and clearUseFrontCamera produce the same bytes.
    */
   public DaenerysCaptureConfig$Builder setUseFrontCamera(boolean value) {
      // copyOnWrite must run before the mutation. Once build has handed out the current instance,
      // it gives this builder a fresh copy, so the built message keeps its values and its cached
      // serialized size stays correct. Without it, later setters would change messages already
      // returned.
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setUseFrontCamera(value);
      // Returning this allows chains such as
      // newBuilder().setUseFrontCamera(true).setTargetFps(30).build().
      return this;
   }

   /**
    * Clearers reset a field to its default rather than marking it absent. Plain scalars have no
    * presence bit, so a cleared field and one never set look identical to getters and to writeTo.
    */
   public DaenerysCaptureConfig$Builder clearUseFrontCamera() {
      // Clearers copy first even when the field already holds its default, so a clear after build
      // detaches the builder from the built message just as a setter does.
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearUseFrontCamera();
      return this;
   }

   public int getResolutionWidth() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionWidth();
   }

   /**
    * No range check: any int is kept. Field 2 is an int32 varint, so 1920 takes tag 16 plus two
    * value bytes, three in all. A negative value such as -1 is sign-extended to ten value bytes,
    * eleven bytes in total.
    */
   public DaenerysCaptureConfig$Builder setResolutionWidth(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setResolutionWidth(value);
      return this;
   }

   /**
    * Same effect as setResolutionWidth(0): both leave 0, which writeTo skips, so the width is then
    * absent from the encoded form.
    */
   public DaenerysCaptureConfig$Builder clearResolutionWidth() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearResolutionWidth();
      return this;
   }

   public int getResolutionHeight() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionHeight();
   }

   /**
    * Width and height are separate fields with no check between them. Setting one never changes
    * the other, and a zero height is omitted on the wire while a non-zero width is still written.
    */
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

   /**
    * Not compared with the minimum preview size: a maximum smaller than the minimum is stored and
    * encoded as given.
    */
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

   /**
    * Field 6: 30 encodes as one tag byte (48) and one value byte, two bytes total. Values from 128
    * upward need a second value byte.
    */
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

   /**
    * Field 7: 44100 lies between 16384 and 2097151, so it needs three varint bytes. With the tag
    * byte it adds four bytes to getSerializedSize.
    */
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

   /**
    * Channel count, sample rate and bytes per sample are stored independently. Nothing here
    * multiplies or cross-checks them, so a zero channel count is kept and simply not written.
    */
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
    * The int variant is the only way to store a number that CameraApiVersion does not define.
    * Copying between builders with getCameraApiVersionValue and this setter keeps such a number
    * exactly. The typed getter would report it only as UNRECOGNIZED.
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
    * On a null argument the message throws NullPointerException after copyOnWrite has already run.
    * The builder may then hold a fresh copy, but the field keeps its old value.
    */
   public DaenerysCaptureConfig$Builder setCameraApiVersion(CameraApiVersion value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraApiVersion(value);
      return this;
   }

   /**
    * Resets the raw number to 0. Afterwards getCameraApiVersionValue returns 0, and
    * getCameraApiVersion returns whatever CameraApiVersion maps 0 to, or UNRECOGNIZED if it maps
    * none.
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

   /**
    * Capture picture width and height (fields 13 and 14) are kept apart from resolutionWidth and
    * resolutionCaptureWidth (fields 2 and 18). Each is stored and encoded on its own, and the
    * builder never copies one into another.
    */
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

   /**
    * Stored next to captureStabilizationMode, disableStabilization and the per-camera
    * stabilization modes. No method here reconciles them, so every combination of these values is
    * kept exactly as set.
    */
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

   /**
    * Field 16 is the first whose tag needs two bytes, so true costs three bytes here against two
    * for field 1.
    */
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
    * Any int is kept, including negatives. A negative enum number is written as a ten-byte varint,
    * the same as a negative int32, so setCaptureStabilizationModeValue(-1) adds twelve bytes with
    * its two-byte tag.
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
    * Same null rule as setCameraApiVersion: the exception comes from the message after
    * copyOnWrite, and the old mode stays.
    */
   public DaenerysCaptureConfig$Builder setCaptureStabilizationMode(DaenerysCaptureStabilizationMode value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationMode(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearCaptureStabilizationMode() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCaptureStabilizationMode();
      return this;
   }

   public int getResolutionCaptureWidth() {
      return ((DaenerysCaptureConfig)this.instance).getResolutionCaptureWidth();
   }

   /**
    * The capture resolution (fields 18 and 19) is independent of the preview resolution in fields
    * 2 and 3. Setting one pair does not scale or update the other.
    */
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

   /**
    * The front and back recording hints are independent fields 23 and 24. Setting one does not
    * touch the other, and clearing both makes writeTo omit both.
    */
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

   /**
    * Unlike the scalar fields, the preset config has a presence bit, bit 0x1 of bitField0_, and
    * this method reports that bit. It is true after setPresetConfig even with a preset holding
    * only defaults, and false again after clearPresetConfig.
    */
   public boolean hasPresetConfig() {
      return ((DaenerysCaptureConfig)this.instance).hasPresetConfig();
   }

   /**
    * Never returns null. When unset it returns DaenerysCapturePresetConfig.getDefaultInstance(),
    * so call hasPresetConfig to tell an unset preset from an empty one.
    */
   public DaenerysCapturePresetConfig getPresetConfig() {
      return ((DaenerysCaptureConfig)this.instance).getPresetConfig();
   }

   /**
    * The message stores the given object itself and sets the presence bit. A null argument throws
    * NullPointerException from the message, leaving both the reference and the bit as they were.
    * Field 25 is then written even when the preset holds only defaults, because writeTo tests the
    * bit rather than the contents.
    */
   public DaenerysCaptureConfig$Builder setPresetConfig(DaenerysCapturePresetConfig value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setPresetConfig(value);
      return this;
   }

   /**
    * Drops the reference and the presence bit together, so hasPresetConfig, getPresetConfig and
    * writeTo all treat the preset as absent again.
    */
   public DaenerysCaptureConfig$Builder clearPresetConfig() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearPresetConfig();
      return this;
   }

   public int getTargetFpsForFrameFilter() {
      return ((DaenerysCaptureConfig)this.instance).getTargetFpsForFrameFilter();
   }

   /**
    * Separate from targetFps (field 6) and targetMinFps (field 27). No ordering between the three
    * is enforced, so a minimum of 60 with a target of 30 is stored as given.
    */
   public DaenerysCaptureConfig$Builder setTargetFpsForFrameFilter(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setTargetFpsForFrameFilter(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearTargetFpsForFrameFilter() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearTargetFpsForFrameFilter();
      return this;
   }

   public int getTargetMinFps() {
      return ((DaenerysCaptureConfig)this.instance).getTargetMinFps();
   }

   public DaenerysCaptureConfig$Builder setTargetMinFps(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setTargetMinFps(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearTargetMinFps() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearTargetMinFps();
      return this;
   }

   public boolean getOpenSubCamera() {
      return ((DaenerysCaptureConfig)this.instance).getOpenSubCamera();
   }

   public DaenerysCaptureConfig$Builder setOpenSubCamera(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setOpenSubCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearOpenSubCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearOpenSubCamera();
      return this;
   }

   public boolean getMirrorFrontCamera() {
      return ((DaenerysCaptureConfig)this.instance).getMirrorFrontCamera();
   }

   public DaenerysCaptureConfig$Builder setMirrorFrontCamera(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setMirrorFrontCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearMirrorFrontCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearMirrorFrontCamera();
      return this;
   }

   public boolean getDisableSetAdaptedCameraFps() {
      return ((DaenerysCaptureConfig)this.instance).getDisableSetAdaptedCameraFps();
   }

   /**
    * Field 30 is kept apart from the fps fields: setting it leaves targetFps, targetMinFps and
    * targetFpsForFrameFilter unchanged.
    */
   public DaenerysCaptureConfig$Builder setDisableSetAdaptedCameraFps(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setDisableSetAdaptedCameraFps(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearDisableSetAdaptedCameraFps() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearDisableSetAdaptedCameraFps();
      return this;
   }

   public boolean getEnableUseNativebuffer() {
      return ((DaenerysCaptureConfig)this.instance).getEnableUseNativebuffer();
   }

   public DaenerysCaptureConfig$Builder setEnableUseNativebuffer(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableUseNativebuffer(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableUseNativebuffer() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableUseNativebuffer();
      return this;
   }

   public boolean getEnableOppoFrontVideoMode() {
      return ((DaenerysCaptureConfig)this.instance).getEnableOppoFrontVideoMode();
   }

   public DaenerysCaptureConfig$Builder setEnableOppoFrontVideoMode(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableOppoFrontVideoMode(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableOppoFrontVideoMode() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableOppoFrontVideoMode();
      return this;
   }

   public int getOppoStartPreviewWaitTimeMs() {
      return ((DaenerysCaptureConfig)this.instance).getOppoStartPreviewWaitTimeMs();
   }

   /**
    * Field 33 holds a plain int with no unit conversion. A negative wait is stored and encoded
    * like any negative int32, taking ten value bytes after its two-byte tag.
    */
   public DaenerysCaptureConfig$Builder setOppoStartPreviewWaitTimeMs(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setOppoStartPreviewWaitTimeMs(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearOppoStartPreviewWaitTimeMs() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearOppoStartPreviewWaitTimeMs();
      return this;
   }

   public boolean getDisableStabilization() {
      return ((DaenerysCaptureConfig)this.instance).getDisableStabilization();
   }

   public DaenerysCaptureConfig$Builder setDisableStabilization(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setDisableStabilization(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearDisableStabilization() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearDisableStabilization();
      return this;
   }

   public int getEdgeModeValue() {
      return ((DaenerysCaptureConfig)this.instance).getEdgeModeValue();
   }

   /**
    * Unlike fields 11 and 17, writeTo skips edge mode by comparing with 0 directly.
    * setEdgeModeValue(0) and clearEdgeMode therefore give identical bytes.
    */
   public DaenerysCaptureConfig$Builder setEdgeModeValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEdgeModeValue(value);
      return this;
   }

   public DaenerysCaptureEdgeMode getEdgeMode() {
      return ((DaenerysCaptureConfig)this.instance).getEdgeMode();
   }

   public DaenerysCaptureConfig$Builder setEdgeMode(DaenerysCaptureEdgeMode value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEdgeMode(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEdgeMode() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEdgeMode();
      return this;
   }

   public int getCaptureStabilizationModeForBackCameraValue() {
      return ((DaenerysCaptureConfig)this.instance).getCaptureStabilizationModeForBackCameraValue();
   }

   /**
    * The back and front stabilization modes (fields 36 and 37) are skipped on the wire when their
    * number is 0, not when it equals kStabilizationModeOff's number as field 17 is. The raw values
    * show exactly what will be written.
    */
   public DaenerysCaptureConfig$Builder setCaptureStabilizationModeForBackCameraValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationModeForBackCameraValue(value);
      return this;
   }

   public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
      return ((DaenerysCaptureConfig)this.instance).getCaptureStabilizationModeForBackCamera();
   }

   public DaenerysCaptureConfig$Builder setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationModeForBackCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearCaptureStabilizationModeForBackCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCaptureStabilizationModeForBackCamera();
      return this;
   }

   public int getCaptureStabilizationModeForFrontCameraValue() {
      return ((DaenerysCaptureConfig)this.instance).getCaptureStabilizationModeForFrontCameraValue();
   }

   public DaenerysCaptureConfig$Builder setCaptureStabilizationModeForFrontCameraValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationModeForFrontCameraValue(value);
      return this;
   }

   public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
      return ((DaenerysCaptureConfig)this.instance).getCaptureStabilizationModeForFrontCamera();
   }

   public DaenerysCaptureConfig$Builder setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCaptureStabilizationModeForFrontCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearCaptureStabilizationModeForFrontCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCaptureStabilizationModeForFrontCamera();
      return this;
   }

   public boolean getForbidSystemTakePicture() {
      return ((DaenerysCaptureConfig)this.instance).getForbidSystemTakePicture();
   }

   /**
    * Fields 38 and 55 are stored independently, so the forbid flag and the enable flag for system
    * take picture can both be true at once. The builder does not decide between them.
    */
   public DaenerysCaptureConfig$Builder setForbidSystemTakePicture(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setForbidSystemTakePicture(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearForbidSystemTakePicture() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearForbidSystemTakePicture();
      return this;
   }

   public int getSystemTakePictureFallbackThresholdTimeMs() {
      return ((DaenerysCaptureConfig)this.instance).getSystemTakePictureFallbackThresholdTimeMs();
   }

   /**
    * The fallback threshold and the maximum time (fields 39 and 40) are plain ints with no
    * ordering check. A threshold above the maximum is kept unchanged.
    */
   public DaenerysCaptureConfig$Builder setSystemTakePictureFallbackThresholdTimeMs(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setSystemTakePictureFallbackThresholdTimeMs(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearSystemTakePictureFallbackThresholdTimeMs() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearSystemTakePictureFallbackThresholdTimeMs();
      return this;
   }

   public int getMaxSystemTakePictureTimeMs() {
      return ((DaenerysCaptureConfig)this.instance).getMaxSystemTakePictureTimeMs();
   }

   public DaenerysCaptureConfig$Builder setMaxSystemTakePictureTimeMs(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setMaxSystemTakePictureTimeMs(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearMaxSystemTakePictureTimeMs() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearMaxSystemTakePictureTimeMs();
      return this;
   }

   public boolean getConfigIsDefault() {
      return ((DaenerysCaptureConfig)this.instance).getConfigIsDefault();
   }

   /**
    * An ordinary boolean at field 41. It does not compare the other fields with their defaults,
    * and setting it to true resets none of them.
    */
   public DaenerysCaptureConfig$Builder setConfigIsDefault(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setConfigIsDefault(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearConfigIsDefault() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearConfigIsDefault();
      return this;
   }

   public boolean getEnableTimeStampCorrect() {
      return ((DaenerysCaptureConfig)this.instance).getEnableTimeStampCorrect();
   }

   /**
    * Fields 42 to 44 are plain flags stored and encoded the same way. true costs three bytes, a
    * two-byte tag plus one value byte, and false costs none.
    */
   public DaenerysCaptureConfig$Builder setEnableTimeStampCorrect(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableTimeStampCorrect(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableTimeStampCorrect() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableTimeStampCorrect();
      return this;
   }

   public boolean getEnableCopyCameraPixelbuffer() {
      return ((DaenerysCaptureConfig)this.instance).getEnableCopyCameraPixelbuffer();
   }

   public DaenerysCaptureConfig$Builder setEnableCopyCameraPixelbuffer(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableCopyCameraPixelbuffer(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableCopyCameraPixelbuffer() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableCopyCameraPixelbuffer();
      return this;
   }

   public boolean getEnableFreePoolobject() {
      return ((DaenerysCaptureConfig)this.instance).getEnableFreePoolobject();
   }

   public DaenerysCaptureConfig$Builder setEnableFreePoolobject(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableFreePoolobject(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableFreePoolobject() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableFreePoolobject();
      return this;
   }

   public boolean getFrontCameraUsePhotoOutputOnIOS() {
      return ((DaenerysCaptureConfig)this.instance).getFrontCameraUsePhotoOutputOnIOS();
   }

   public DaenerysCaptureConfig$Builder setFrontCameraUsePhotoOutputOnIOS(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setFrontCameraUsePhotoOutputOnIOS(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearFrontCameraUsePhotoOutputOnIOS() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearFrontCameraUsePhotoOutputOnIOS();
      return this;
   }

   public int getAspectRatioValue() {
      return ((DaenerysCaptureConfig)this.instance).getAspectRatioValue();
   }

   /**
    * The enum at field 46 and the numerator and denominator at fields 47 and 48 are three separate
    * fields. Setting the enum does not fill in num or den. A denominator of 0 is stored and, being
    * the default, is not written.
    */
   public DaenerysCaptureConfig$Builder setAspectRatioValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setAspectRatioValue(value);
      return this;
   }

   public AspectRatio getAspectRatio() {
      return ((DaenerysCaptureConfig)this.instance).getAspectRatio();
   }

   public DaenerysCaptureConfig$Builder setAspectRatio(AspectRatio value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setAspectRatio(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearAspectRatio() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearAspectRatio();
      return this;
   }

   public int getAspectRatioNum() {
      return ((DaenerysCaptureConfig)this.instance).getAspectRatioNum();
   }

   public DaenerysCaptureConfig$Builder setAspectRatioNum(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setAspectRatioNum(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearAspectRatioNum() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearAspectRatioNum();
      return this;
   }

   public int getAspectRatioDen() {
      return ((DaenerysCaptureConfig)this.instance).getAspectRatioDen();
   }

   public DaenerysCaptureConfig$Builder setAspectRatioDen(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setAspectRatioDen(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearAspectRatioDen() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearAspectRatioDen();
      return this;
   }

   public boolean getUseAspectRatioForTakePicture() {
      return ((DaenerysCaptureConfig)this.instance).getUseAspectRatioForTakePicture();
   }

   /**
    * Fields 49 and 50 can both be true together. The builder keeps each flag exactly as set and
    * leaves any choice between them to the code that reads the config.
    */
   public DaenerysCaptureConfig$Builder setUseAspectRatioForTakePicture(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setUseAspectRatioForTakePicture(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearUseAspectRatioForTakePicture() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearUseAspectRatioForTakePicture();
      return this;
   }

   public boolean getUseMaxCaptureSizeForTakePicture() {
      return ((DaenerysCaptureConfig)this.instance).getUseMaxCaptureSizeForTakePicture();
   }

   public DaenerysCaptureConfig$Builder setUseMaxCaptureSizeForTakePicture(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setUseMaxCaptureSizeForTakePicture(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearUseMaxCaptureSizeForTakePicture() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearUseMaxCaptureSizeForTakePicture();
      return this;
   }

   public int getFrontCaptureDeviceTypeValue() {
      return ((DaenerysCaptureConfig)this.instance).getFrontCaptureDeviceTypeValue();
   }

   /**
    * Front and back device types are separate enum fields 51 and 52, each skipped on the wire when
    * its number is 0. Any raw int passes through unchecked.
    */
   public DaenerysCaptureConfig$Builder setFrontCaptureDeviceTypeValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setFrontCaptureDeviceTypeValue(value);
      return this;
   }

   public CaptureDeviceType getFrontCaptureDeviceType() {
      return ((DaenerysCaptureConfig)this.instance).getFrontCaptureDeviceType();
   }

   public DaenerysCaptureConfig$Builder setFrontCaptureDeviceType(CaptureDeviceType value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setFrontCaptureDeviceType(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearFrontCaptureDeviceType() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearFrontCaptureDeviceType();
      return this;
   }

   public int getBackCaptureDeviceTypeValue() {
      return ((DaenerysCaptureConfig)this.instance).getBackCaptureDeviceTypeValue();
   }

   public DaenerysCaptureConfig$Builder setBackCaptureDeviceTypeValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setBackCaptureDeviceTypeValue(value);
      return this;
   }

   public CaptureDeviceType getBackCaptureDeviceType() {
      return ((DaenerysCaptureConfig)this.instance).getBackCaptureDeviceType();
   }

   public DaenerysCaptureConfig$Builder setBackCaptureDeviceType(CaptureDeviceType value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setBackCaptureDeviceType(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearBackCaptureDeviceType() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearBackCaptureDeviceType();
      return this;
   }

   public boolean getEnableHdr() {
      return ((DaenerysCaptureConfig)this.instance).getEnableHdr();
   }

   /**
    * Fields 53 and 54 are independent. Turning enableHdr on or off does not change
    * disableDropBlackFramesWhenSwitchHdr, and each is written only when true.
    */
   public DaenerysCaptureConfig$Builder setEnableHdr(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableHdr(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableHdr() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableHdr();
      return this;
   }

   public boolean getDisableDropBlackFramesWhenSwitchHdr() {
      return ((DaenerysCaptureConfig)this.instance).getDisableDropBlackFramesWhenSwitchHdr();
   }

   public DaenerysCaptureConfig$Builder setDisableDropBlackFramesWhenSwitchHdr(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setDisableDropBlackFramesWhenSwitchHdr(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearDisableDropBlackFramesWhenSwitchHdr() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearDisableDropBlackFramesWhenSwitchHdr();
      return this;
   }

   public boolean getEnableSystemTakePicture() {
      return ((DaenerysCaptureConfig)this.instance).getEnableSystemTakePicture();
   }

   public DaenerysCaptureConfig$Builder setEnableSystemTakePicture(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableSystemTakePicture(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableSystemTakePicture() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableSystemTakePicture();
      return this;
   }

   public float getPreferBackZoomFactor() {
      return ((DaenerysCaptureConfig)this.instance).getPreferBackZoomFactor();
   }

   /**
    * Field 56 is a float written as four fixed bytes after a two-byte tag, six bytes whatever the
    * value. The skip test is value != 0f, and -0f == 0f in Java, so -0f is not written and reads
    * back as +0f. NaN is not equal to 0f, so NaN is written.
    */
   public DaenerysCaptureConfig$Builder setPreferBackZoomFactor(float value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setPreferBackZoomFactor(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearPreferBackZoomFactor() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearPreferBackZoomFactor();
      return this;
   }

   public float getPreferFrontZoomFactor() {
      return ((DaenerysCaptureConfig)this.instance).getPreferFrontZoomFactor();
   }

   public DaenerysCaptureConfig$Builder setPreferFrontZoomFactor(float value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setPreferFrontZoomFactor(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearPreferFrontZoomFactor() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearPreferFrontZoomFactor();
      return this;
   }

   public float getLowLightDetectThreshold() {
      return ((DaenerysCaptureConfig)this.instance).getLowLightDetectThreshold();
   }

   /**
    * Same float rule as the zoom factors: infinities and NaN are kept, and only +0f and -0f are
    * omitted from the encoded form.
    */
   public DaenerysCaptureConfig$Builder setLowLightDetectThreshold(float value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setLowLightDetectThreshold(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearLowLightDetectThreshold() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearLowLightDetectThreshold();
      return this;
   }

   public boolean getEnableIosFaceMetadataOutput() {
      return ((DaenerysCaptureConfig)this.instance).getEnableIosFaceMetadataOutput();
   }

   public DaenerysCaptureConfig$Builder setEnableIosFaceMetadataOutput(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableIosFaceMetadataOutput(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableIosFaceMetadataOutput() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableIosFaceMetadataOutput();
      return this;
   }

   public boolean getTakePictureWithoutExif() {
      return ((DaenerysCaptureConfig)this.instance).getTakePictureWithoutExif();
   }

   public DaenerysCaptureConfig$Builder setTakePictureWithoutExif(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setTakePictureWithoutExif(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearTakePictureWithoutExif() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearTakePictureWithoutExif();
      return this;
   }

   public boolean getUseYuvOutputForCamera2TakePicture() {
      return ((DaenerysCaptureConfig)this.instance).getUseYuvOutputForCamera2TakePicture();
   }

   public DaenerysCaptureConfig$Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setUseYuvOutputForCamera2TakePicture(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearUseYuvOutputForCamera2TakePicture() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearUseYuvOutputForCamera2TakePicture();
      return this;
   }

   public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
      return ((DaenerysCaptureConfig)this.instance).getChangeFocusModeToContinuousVideoWhenManuallyFocusDone();
   }

   /**
    * Field 62 stores only the flag. The builder neither reads nor changes any focus state when it
    * is set.
    */
   public DaenerysCaptureConfig$Builder setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone();
      return this;
   }

   public boolean getEnableSatCamera() {
      return ((DaenerysCaptureConfig)this.instance).getEnableSatCamera();
   }

   public DaenerysCaptureConfig$Builder setEnableSatCamera(boolean value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setEnableSatCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearEnableSatCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearEnableSatCamera();
      return this;
   }

   public int getCameraOutputDataTypeValue() {
      return ((DaenerysCaptureConfig)this.instance).getCameraOutputDataTypeValue();
   }

   /**
    * Raw numbers are stored without validation. getCameraOutputDataType reports UNRECOGNIZED for a
    * number the enum lacks, while encoding keeps the number itself.
    */
   public DaenerysCaptureConfig$Builder setCameraOutputDataTypeValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraOutputDataTypeValue(value);
      return this;
   }

   public CameraOutputDataType getCameraOutputDataType() {
      return ((DaenerysCaptureConfig)this.instance).getCameraOutputDataType();
   }

   public DaenerysCaptureConfig$Builder setCameraOutputDataType(CameraOutputDataType value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraOutputDataType(value);
      return this;
   }

   /**
    * Resets to 0, the same as setCameraOutputDataTypeValue(0), after which field 64 is omitted by
    * writeTo.
    */
   public DaenerysCaptureConfig$Builder clearCameraOutputDataType() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCameraOutputDataType();
      return this;
   }

   public int getCameraStreamTypeForBackCameraValue() {
      return ((DaenerysCaptureConfig)this.instance).getCameraStreamTypeForBackCameraValue();
   }

   /**
    * Back and front stream types are independent fields 65 and 66, the last two that writeTo
    * emits. Like every field from 16 upward, their tags take two bytes.
    */
   public DaenerysCaptureConfig$Builder setCameraStreamTypeForBackCameraValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraStreamTypeForBackCameraValue(value);
      return this;
   }

   public CameraStreamType getCameraStreamTypeForBackCamera() {
      return ((DaenerysCaptureConfig)this.instance).getCameraStreamTypeForBackCamera();
   }

   public DaenerysCaptureConfig$Builder setCameraStreamTypeForBackCamera(CameraStreamType value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraStreamTypeForBackCamera(value);
      return this;
   }

   public DaenerysCaptureConfig$Builder clearCameraStreamTypeForBackCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCameraStreamTypeForBackCamera();
      return this;
   }

   public int getCameraStreamTypeForFrontCameraValue() {
      return ((DaenerysCaptureConfig)this.instance).getCameraStreamTypeForFrontCameraValue();
   }

   public DaenerysCaptureConfig$Builder setCameraStreamTypeForFrontCameraValue(int value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraStreamTypeForFrontCameraValue(value);
      return this;
   }

   public CameraStreamType getCameraStreamTypeForFrontCamera() {
      return ((DaenerysCaptureConfig)this.instance).getCameraStreamTypeForFrontCamera();
   }

   public DaenerysCaptureConfig$Builder setCameraStreamTypeForFrontCamera(CameraStreamType value) {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).setCameraStreamTypeForFrontCamera(value);
      return this;
   }

   /**
    * Resets to 0, the value writeTo skips for field 66, so a cleared field and one never set
    * produce the same bytes.
    */
   public DaenerysCaptureConfig$Builder clearCameraStreamTypeForFrontCamera() {
      this.copyOnWrite();
      ((DaenerysCaptureConfig)this.instance).clearCameraStreamTypeForFrontCamera();
      return this;
   }
}
