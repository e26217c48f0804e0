package com.kwai.camerasdk.models;

import com.google.protobuf.ke;

/**
 * Lite protobuf message with seven fields. Float fields at 0F count as unset. Message fields are
 * unset while their reference is null. Instances are changed only through Builder, which calls
 * copyOnWrite before each change.
 */
public  final class FaceData extends
    com.google.protobuf.GeneratedMessageLite<
        FaceData, FaceData.Builder> implements
    FaceDataOrBuilder {
  private FaceData() {
  }
  /**
   * Field numbers are part of the wire format. writeTo, getSerializedSize and the tags in
   * MERGE_FROM_STREAM all use them, so changing one breaks data written earlier.
   */
  public static final int TRACK_ID_FIELD_NUMBER = 1;
  /**
   * There is no presence flag, so an explicit 0F and a never-set value look the same and neither
   * is serialized.
   */
  private float trackId_;
  /**
   * <pre>
   * track id
   * </pre>
   *
   * <code>float track_id = 1;</code>
   */
  @Override
  public float getTrackId() {
    return trackId_;
  }
  /**
   * <pre>
   * track id
   * </pre>
   *
   * <code>float track_id = 1;</code>
   */
  final void setTrackId(float value) {
    
    trackId_ = value;
  }
  /**
   * <pre>
   * track id
   * </pre>
   *
   * <code>float track_id = 1;</code>
   */
  final void clearTrackId() {
    
    trackId_ = 0F;
  }

  public static final int INDEX_FIELD_NUMBER = 2;
  private float index_;
  /**
   * <pre>
   * index
   * </pre>
   *
   * <code>float index = 2;</code>
   */
  @Override
  public float getIndex() {
    return index_;
  }
  /**
   * <pre>
   * index
   * </pre>
   *
   * <code>float index = 2;</code>
   */
  final void setIndex(float value) {
    
    index_ = value;
  }
  /**
   * <pre>
   * index
   * </pre>
   *
   * <code>float index = 2;</code>
   */
  final void clearIndex() {
    
    index_ = 0F;
  }

  public static final int CONFIDENCE_FIELD_NUMBER = 3;
  private float confidence_;
  /**
   * <pre>
   * face  confidence
   * </pre>
   *
   * <code>float confidence = 3;</code>
   */
  @Override
  public float getConfidence() {
    return confidence_;
  }
  /**
   * <pre>
   * face  confidence
   * </pre>
   *
   * <code>float confidence = 3;</code>
   */
  final void setConfidence(float value) {
    
    confidence_ = value;
  }
  /**
   * <pre>
   * face  confidence
   * </pre>
   *
   * <code>float confidence = 3;</code>
   */
  final void clearConfidence() {
    
    confidence_ = 0F;
  }

  public static final int RECT_FIELD_NUMBER = 4;
  /**
   * Null means unset. getRect never returns it, so hasRect is the only way to tell an absent rect
   * from an empty one.
   */
  private com.kwai.camerasdk.models.Rect rect_;
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  @Override
  public boolean hasRect() {
    return rect_ != null;
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  @Override
  public com.kwai.camerasdk.models.Rect getRect() {
    // Returns the shared default instance rather than null, so callers can chain getters without
    // null checks.
    return rect_ == null ? com.kwai.camerasdk.models.Rect.getDefaultInstance() : rect_;
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  private void setRect(com.kwai.camerasdk.models.Rect value) {
    // Null is rejected here; use clearRect to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    rect_ = value;
    
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  private void setRect(
      com.kwai.camerasdk.models.Rect.Builder builderForValue) {
    // The builder's current state is captured now; later edits to builderForValue do not reach
    // this field.
    rect_ = builderForValue.build();
    
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  final void mergeRect(com.kwai.camerasdk.models.Rect value) {
    // Comparison by reference: a null or the shared default rect is replaced outright, because
    // merging into it would add nothing. buildPartial skips the initialization check.
    if (rect_ != null &&
        rect_ != com.kwai.camerasdk.models.Rect.getDefaultInstance()) {
      rect_ =
        com.kwai.camerasdk.models.Rect.newBuilder(rect_).mergeFrom(value).buildPartial();
    } else {
      // The incoming reference is stored as is, so a null value here leaves the field unset.
      rect_ = value;
    }
    
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  final void clearRect() {  rect_ = null;
    
  }

  public static final int POSE_FIELD_NUMBER = 5;
  /**
   * Same presence and merge rules as rect_.
   */
  private com.kwai.camerasdk.models.FacePose pose_;
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  @Override
  public boolean hasPose() {
    return pose_ != null;
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  @Override
  public com.kwai.camerasdk.models.FacePose getPose() {
    return pose_ == null ? com.kwai.camerasdk.models.FacePose.getDefaultInstance() : pose_;
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  private void setPose(com.kwai.camerasdk.models.FacePose value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pose_ = value;
    
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  private void setPose(
      com.kwai.camerasdk.models.FacePose.Builder builderForValue) {
    pose_ = builderForValue.build();
    
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  final void mergePose(com.kwai.camerasdk.models.FacePose value) {
    if (pose_ != null &&
        pose_ != com.kwai.camerasdk.models.FacePose.getDefaultInstance()) {
      pose_ =
        com.kwai.camerasdk.models.FacePose.newBuilder(pose_).mergeFrom(value).buildPartial();
    } else {
      pose_ = value;
    }
    
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  final void clearPose() {  pose_ = null;
    
  }

  public static final int LANDMARK_FIELD_NUMBER = 6;
  /**
   * Same presence and merge rules as rect_.
   */
  private com.kwai.camerasdk.models.FaceLandmark landmark_;
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  @Override
  public boolean hasLandmark() {
    return landmark_ != null;
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  @Override
  public com.kwai.camerasdk.models.FaceLandmark getLandmark() {
    return landmark_ == null ? com.kwai.camerasdk.models.FaceLandmark.getDefaultInstance() : landmark_;
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  private void setLandmark(com.kwai.camerasdk.models.FaceLandmark value) {
    if (value == null) {
      throw new NullPointerException();
    }
    landmark_ = value;
    
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  private void setLandmark(
      com.kwai.camerasdk.models.FaceLandmark.Builder builderForValue) {
    landmark_ = builderForValue.build();
    
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  final void mergeLandmark(com.kwai.camerasdk.models.FaceLandmark value) {
    if (landmark_ != null &&
        landmark_ != com.kwai.camerasdk.models.FaceLandmark.getDefaultInstance()) {
      landmark_ =
        com.kwai.camerasdk.models.FaceLandmark.newBuilder(landmark_).mergeFrom(value).buildPartial();
    } else {
      landmark_ = value;
    }
    
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  final void clearLandmark() {  landmark_ = null;
    
  }

  public static final int ORIGINAL_RECT_FIELD_NUMBER = 7;
  /**
   * Stored apart from rect_ under its own field number 7, with the same presence and merge rules.
   */
  private com.kwai.camerasdk.models.Rect originalRect_;
  /**
   * <code>Rect original_rect = 7;</code>
   */
  @Override
  public boolean hasOriginalRect() {
    return originalRect_ != null;
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  @Override
  public com.kwai.camerasdk.models.Rect getOriginalRect() {
    return originalRect_ == null ? com.kwai.camerasdk.models.Rect.getDefaultInstance() : originalRect_;
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  private void setOriginalRect(com.kwai.camerasdk.models.Rect value) {
    if (value == null) {
      throw new NullPointerException();
    }
    originalRect_ = value;
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  private void setOriginalRect(
      com.kwai.camerasdk.models.Rect.Builder builderForValue) {
    originalRect_ = builderForValue.build();
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  final void mergeOriginalRect(com.kwai.camerasdk.models.Rect value) {
    if (originalRect_ != null &&
        originalRect_ != com.kwai.camerasdk.models.Rect.getDefaultInstance()) {
      originalRect_ =
        com.kwai.camerasdk.models.Rect.newBuilder(originalRect_).mergeFrom(value).buildPartial();
    } else {
      originalRect_ = value;
    }
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  final void clearOriginalRect() {  originalRect_ = null;
    
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Java compares -0.0F equal to 0F, so negative zero is dropped like zero. NaN is not equal, so
    // it is written. These conditions must stay in step with getSerializedSize.
    if (trackId_ != 0F) {
      output.a(1, trackId_);
    }
    if (index_ != 0F) {
      output.a(2, index_);
    }
    if (confidence_ != 0F) {
      output.a(3, confidence_);
    }
    // A set but empty sub-message is still written, so hasRect stays true after a round trip.
    if (rect_ != null) {
      output.a(4, getRect());
    }
    if (pose_ != null) {
      output.a(5, getPose());
    }
    if (landmark_ != null) {
      output.a(6, getLandmark());
    }
    if (originalRect_ != null) {
      output.a(7, getOriginalRect());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks "not yet computed". The cache is never reset, so it relies on built messages not
    // changing.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (trackId_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .b(1, trackId_);
    }
    if (index_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .b(2, index_);
    }
    if (confidence_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .b(3, confidence_);
    }
    if (rect_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .c(4, getRect());
    }
    if (pose_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .c(5, getPose());
    }
    if (landmark_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .c(6, getLandmark());
    }
    if (originalRect_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .c(7, getOriginalRect());
    }
    // Each check must mirror writeTo, or the size will not match the bytes written.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each overload parses into a new message through DEFAULT_INSTANCE. Absent fields read back as
   * 0F or unset.
   */
  public static FaceData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FaceData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.fj extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FaceData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.fj extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FaceData parseFrom(
      byte[] data,
      com.google.protobuf.fj extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FaceData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.fj extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * For streams that hold several messages, each preceded by its length.
   */
  public static FaceData parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static FaceData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.fj extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FaceData parseFrom(
      com.google.protobuf.ai input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FaceData parseFrom(
      com.google.protobuf.ai input,
      com.google.protobuf.fj extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Every builder starts from the immutable default, so a fresh builder has no fields set.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FaceData prototype) {
    // Fields set in prototype overwrite or merge into the defaults, following the same rules as a
    // stream merge.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code FaceData}
   */
  public static final class Builder extends
      com.google.protobuf.gr<
        FaceData, Builder> implements
      FaceDataOrBuilder {
    /**
     * Holds a mutable FaceData in instance; every mutator below delegates to it.
     */
    Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * track id
     * </pre>
     *
     * <code>float track_id = 1;</code>
     */
    @Override
    public float getTrackId() {
      return instance.getTrackId();
    }
    /**
     * <pre>
     * track id
     * </pre>
     *
     * <code>float track_id = 1;</code>
     */
    public Builder setTrackId(float value) {
      // Must run before the change, so a message already returned from this builder is not
      // altered. That would also leave its memoized size stale.
      copyOnWrite();
      instance.setTrackId(value);
      return this;
    }
    /**
     * <pre>
     * track id
     * </pre>
     *
     * <code>float track_id = 1;</code>
     */
    public Builder clearTrackId() {
      copyOnWrite();
      instance.clearTrackId();
      return this;
    }

    /**
     * <pre>
     * index
     * </pre>
     *
     * <code>float index = 2;</code>
     */
    @Override
    public float getIndex() {
      return instance.getIndex();
    }
    /**
     * <pre>
     * index
     * </pre>
     *
     * <code>float index = 2;</code>
     */
    public Builder setIndex(float value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    /**
     * <pre>
     * index
     * </pre>
     *
     * <code>float index = 2;</code>
     */
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }

    /**
     * <pre>
     * face  confidence
     * </pre>
     *
     * <code>float confidence = 3;</code>
     */
    @Override
    public float getConfidence() {
      return instance.getConfidence();
    }
    /**
     * <pre>
     * face  confidence
     * </pre>
     *
     * <code>float confidence = 3;</code>
     */
    public Builder setConfidence(float value) {
      copyOnWrite();
      instance.setConfidence(value);
      return this;
    }
    /**
     * <pre>
     * face  confidence
     * </pre>
     *
     * <code>float confidence = 3;</code>
     */
    public Builder clearConfidence() {
      copyOnWrite();
      instance.clearConfidence();
      return this;
    }

    /**
     * <pre>
     * face 区域信息
     * </pre>
     *
     * <code>Rect rect = 4;</code>
     */
    @Override
    public boolean hasRect() {
      return instance.hasRect();
    }
    /**
     * <pre>
     * face 区域信息
     * </pre>
     *
     * <code>Rect rect = 4;</code>
     */
    @Override
    public com.kwai.camerasdk.models.Rect getRect() {
      return instance.getRect();
    }
    /**
     * <pre>
     * face 区域信息
     * </pre>
     *
     * <code>Rect rect = 4;</code>
     */
    public Builder setRect(com.kwai.camerasdk.models.Rect value) {
      // The null check in FaceData.setRect applies here, and copyOnWrite has already run when it
      // throws.
      copyOnWrite();
      instance.setRect(value);
      return this;
      }
    /**
     * <pre>
     * face 区域信息
     * </pre>
     *
     * <code>Rect rect = 4;</code>
     */
    public Builder setRect(
        com.kwai.camerasdk.models.Rect.Builder builderForValue) {
      copyOnWrite();
      instance.setRect(builderForValue);
      return this;
    }
    /**
     * <pre>
     * face 区域信息
     * </pre>
     *
     * <code>Rect rect = 4;</code>
     */
    public Builder mergeRect(com.kwai.camerasdk.models.Rect value) {
      copyOnWrite();
      instance.mergeRect(value);
      return this;
    }
    /**
     * <pre>
     * face 区域信息
     * </pre>
     *
     * <code>Rect rect = 4;</code>
     */
    public Builder clearRect() {  copyOnWrite();
      instance.clearRect();
      return this;
    }

    /**
     * <pre>
     * face 姿态变化信息
     * </pre>
     *
     * <code>FacePose pose = 5;</code>
     */
    @Override
    public boolean hasPose() {
      return instance.hasPose();
    }
    /**
     * <pre>
     * face 姿态变化信息
     * </pre>
     *
     * <code>FacePose pose = 5;</code>
     */
    @Override
    public com.kwai.camerasdk.models.FacePose getPose() {
      return instance.getPose();
    }
    /**
     * <pre>
     * face 姿态变化信息
     * </pre>
     *
     * <code>FacePose pose = 5;</code>
     */
    public Builder setPose(com.kwai.camerasdk.models.FacePose value) {
      copyOnWrite();
      instance.setPose(value);
      return this;
      }
    /**
     * <pre>
     * face 姿态变化信息
     * </pre>
     *
     * <code>FacePose pose = 5;</code>
     */
    public Builder setPose(
        com.kwai.camerasdk.models.FacePose.Builder builderForValue) {
      copyOnWrite();
      instance.setPose(builderForValue);
      return this;
    }
    /**
     * <pre>
     * face 姿态变化信息
     * </pre>
     *
     * <code>FacePose pose = 5;</code>
     */
    public Builder mergePose(com.kwai.camerasdk.models.FacePose value) {
      copyOnWrite();
      instance.mergePose(value);
      return this;
    }
    /**
     * <pre>
     * face 姿态变化信息
     * </pre>
     *
     * <code>FacePose pose = 5;</code>
     */
    public Builder clearPose() {  copyOnWrite();
      instance.clearPose();
      return this;
    }

    /**
     * <pre>
     * face 关键点信息
     * </pre>
     *
     * <code>FaceLandmark landmark = 6;</code>
     */
    @Override
    public boolean hasLandmark() {
      return instance.hasLandmark();
    }
    /**
     * <pre>
     * face 关键点信息
     * </pre>
     *
     * <code>FaceLandmark landmark = 6;</code>
     */
    @Override
    public com.kwai.camerasdk.models.FaceLandmark getLandmark() {
      return instance.getLandmark();
    }
    /**
     * <pre>
     * face 关键点信息
     * </pre>
     *
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder setLandmark(com.kwai.camerasdk.models.FaceLandmark value) {
      copyOnWrite();
      instance.setLandmark(value);
      return this;
      }
    /**
     * <pre>
     * face 关键点信息
     * </pre>
     *
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder setLandmark(
        com.kwai.camerasdk.models.FaceLandmark.Builder builderForValue) {
      copyOnWrite();
      instance.setLandmark(builderForValue);
      return this;
    }
    /**
     * <pre>
     * face 关键点信息
     * </pre>
     *
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder mergeLandmark(com.kwai.camerasdk.models.FaceLandmark value) {
      copyOnWrite();
      instance.mergeLandmark(value);
      return this;
    }
    /**
     * <pre>
     * face 关键点信息
     * </pre>
     *
     * <code>FaceLandmark landmark = 6;</code>
     */
    public Builder clearLandmark() {  copyOnWrite();
      instance.clearLandmark();
      return this;
    }

    /**
     * <code>Rect original_rect = 7;</code>
     */
    @Override
    public boolean hasOriginalRect() {
      return instance.hasOriginalRect();
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    @Override
    public com.kwai.camerasdk.models.Rect getOriginalRect() {
      return instance.getOriginalRect();
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder setOriginalRect(com.kwai.camerasdk.models.Rect value) {
      copyOnWrite();
      instance.setOriginalRect(value);
      return this;
      }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder setOriginalRect(
        com.kwai.camerasdk.models.Rect.Builder builderForValue) {
      copyOnWrite();
      instance.setOriginalRect(builderForValue);
      return this;
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder mergeOriginalRect(com.kwai.camerasdk.models.Rect value) {
      copyOnWrite();
      instance.mergeOriginalRect(value);
      return this;
    }
    /**
     * <code>Rect original_rect = 7;</code>
     */
    public Builder clearOriginalRect() {  copyOnWrite();
      instance.clearOriginalRect();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Lite runtime entry point; each case serves one library operation.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A blank, mutable instance used by builders and parsing.
        return new FaceData();
      }
      case IS_INITIALIZED: {
        // Any non-null result reports the message as initialized, since it has no required fields.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: there are no repeated or map fields.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.gz visitor = (com.google.protobuf.gz) arg0;
        FaceData other = (FaceData) arg1;
        // Float presence is passed as "differs from 0F", matching how writeTo decides what to
        // send.
        trackId_ = visitor.a(trackId_ != 0F, trackId_,
            other.trackId_ != 0F, other.trackId_);
        index_ = visitor.a(index_ != 0F, index_,
            other.index_ != 0F, other.index_);
        confidence_ = visitor.a(confidence_ != 0F, confidence_,
            other.confidence_ != 0F, other.confidence_);
        // Message fields are passed by reference; null stands for unset.
        rect_ = visitor.a(rect_, other.rect_);
        pose_ = visitor.a(pose_, other.pose_);
        landmark_ = visitor.a(landmark_, other.landmark_);
        originalRect_ = visitor.a(originalRect_,
            other.originalRect_);
        if (visitor == com.google.protobuf.gy.a) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.ai input =
            (com.google.protobuf.ai) arg0;
        com.google.protobuf.fj extensionRegistry =
            (com.google.protobuf.fj) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag = (field number << 3) | wire type. For example, 13 = (1 << 3) | 5 for field 1 as
            // a fixed 32-bit value, and 34 = (4 << 3) | 2 for field 4 as a length-delimited value.
            int tag = input.a();
            switch (tag) {
              // Tag 0 marks the end of input.
              case 0:
                done = true;
                break;
              // A field 1 arriving with any other wire type does not match here and goes to
              // default.
              case 13: {

                trackId_ = input.c();
                break;
              }
              case 21: {

                index_ = input.c();
                break;
              }
              case 29: {

                confidence_ = input.c();
                break;
              }
              case 34: {
                com.kwai.camerasdk.models.Rect.Builder subBuilder = null;
                // When a field appears twice, the existing message is merged with the new one, not
                // replaced, as protobuf requires for embedded messages.
                if (rect_ != null) {
                  subBuilder = rect_.toBuilder();
                }
                rect_ = input.a(
                    com.kwai.camerasdk.models.Rect.parser(), extensionRegistry);
                // Fields from the later occurrence win; unset ones keep the earlier values.
                if (subBuilder != null) {
                  subBuilder.mergeFrom(rect_);
                  rect_ = subBuilder.buildPartial();
                }

                break;
              }
              case 42: {
                com.kwai.camerasdk.models.FacePose.Builder subBuilder = null;
                if (pose_ != null) {
                  subBuilder = pose_.toBuilder();
                }
                pose_ = input.a(
                    com.kwai.camerasdk.models.FacePose.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(pose_);
                  pose_ = subBuilder.buildPartial();
                }

                break;
              }
              case 50: {
                com.kwai.camerasdk.models.FaceLandmark.Builder subBuilder = null;
                if (landmark_ != null) {
                  subBuilder = landmark_.toBuilder();
                }
                landmark_ = input.a(
                    com.kwai.camerasdk.models.FaceLandmark.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(landmark_);
                  landmark_ = subBuilder.buildPartial();
                }

                break;
              }
              case 58: {
                com.kwai.camerasdk.models.Rect.Builder subBuilder = null;
                if (originalRect_ != null) {
                  subBuilder = originalRect_.toBuilder();
                }
                originalRect_ = input.a(
                    com.kwai.camerasdk.models.Rect.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(originalRect_);
                  originalRect_ = subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // A false result stops the loop. Other tags stay in the loop and do not set any
                // field shown here.
                if (!input.b(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches this partly filled message to the error, so the caller can see what was
          // parsed before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O errors are wrapped the same way, so callers get one exception type.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // After a successful parse, MERGE_FROM_STREAM falls through to here. The parsed data is in
      // this, not in the returned value.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. PARSER is volatile, so a thread that sees it non-null also sees
        // it fully built.
        if (PARSER == null) {    synchronized (FaceData.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.gs(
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
   * The shared default returned by unset getters and used as the base for every builder and parse.
   */
  static final FaceData DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FaceData();
    // Freezing it keeps the shared default from being changed through any path.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FaceData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily, on the first GET_PARSER request.
   */
  private static volatile ke<FaceData> PARSER;

  public static ke<FaceData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
