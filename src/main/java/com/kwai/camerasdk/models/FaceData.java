package com.kwai.camerasdk.models;

import com.google.protobuf.Parser;

/**
 * Lite protobuf message with seven fields. Float fields at 0F count as unset. Message fields are
 * unset while their reference is null. Instances are changed only through Builder, which calls
 * copyOnWrite before each change.
 */
public  final class FaceData extends
    com.google.protobuf.GeneratedMessageLite<
        FaceData, FaceData$Builder> implements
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
  void setRect(com.kwai.camerasdk.models.Rect value) {
    // Null is rejected here; use clearRect to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    rect_ = value;
    bitField0_ |= 1;
    
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  void setRect(
      Rect$Builder builderForValue) {
    // The builder's current state is captured now; later edits to builderForValue do not reach
    // this field.
    rect_ = builderForValue.build();
    bitField0_ |= 1;
    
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
    bitField0_ |= 1;
    
  }
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  final void clearRect() {  rect_ = null;
    bitField0_ &= ~1;
    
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
  void setPose(com.kwai.camerasdk.models.FacePose value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pose_ = value;
    bitField0_ |= 2;
    
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  void setPose(
      FacePose$Builder builderForValue) {
    pose_ = builderForValue.build();
    bitField0_ |= 2;
    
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
    bitField0_ |= 2;
    
  }
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  final void clearPose() {  pose_ = null;
    bitField0_ &= ~2;
    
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
  void setLandmark(com.kwai.camerasdk.models.FaceLandmark value) {
    if (value == null) {
      throw new NullPointerException();
    }
    landmark_ = value;
    bitField0_ |= 4;
    
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  void setLandmark(
      FaceLandmark$Builder builderForValue) {
    landmark_ = builderForValue.build();
    bitField0_ |= 4;
    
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
    bitField0_ |= 4;
    
  }
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  final void clearLandmark() {  landmark_ = null;
    bitField0_ &= ~4;
    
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
  void setOriginalRect(com.kwai.camerasdk.models.Rect value) {
    if (value == null) {
      throw new NullPointerException();
    }
    originalRect_ = value;
    bitField0_ |= 8;
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  void setOriginalRect(
      Rect$Builder builderForValue) {
    originalRect_ = builderForValue.build();
    bitField0_ |= 8;
    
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
    bitField0_ |= 8;
    
  }
  /**
   * <code>Rect original_rect = 7;</code>
   */
  final void clearOriginalRect() {  originalRect_ = null;
    bitField0_ &= ~8;
    
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Java compares -0.0F equal to 0F, so negative zero is dropped like zero. NaN is not equal, so
    // it is written. These conditions must stay in step with getSerializedSize.
    if (trackId_ != 0F) {
      output.writeFloat(1, trackId_);
    }
    if (index_ != 0F) {
      output.writeFloat(2, index_);
    }
    if (confidence_ != 0F) {
      output.writeFloat(3, confidence_);
    }
    // A set but empty sub-message is still written, so hasRect stays true after a round trip.
    if (rect_ != null) {
      output.writeMessage(4, getRect());
    }
    if (pose_ != null) {
      output.writeMessage(5, getPose());
    }
    if (landmark_ != null) {
      output.writeMessage(6, getLandmark());
    }
    if (originalRect_ != null) {
      output.writeMessage(7, getOriginalRect());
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
      size += com.google.protobuf.CodedOutputStream.computeFloatSize(1, trackId_);
    }
    if (index_ != 0F) {
      size += com.google.protobuf.CodedOutputStream.computeFloatSize(2, index_);
    }
    if (confidence_ != 0F) {
      size += com.google.protobuf.CodedOutputStream.computeFloatSize(3, confidence_);
    }
    if (rect_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getRect());
    }
    if (pose_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getPose());
    }
    if (landmark_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, getLandmark());
    }
    if (originalRect_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, getOriginalRect());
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
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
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
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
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
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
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
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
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
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FaceData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FaceData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Every builder starts from the immutable default, so a fresh builder has no fields set.
   */
  public static FaceData$Builder newBuilder() {
    return (FaceData$Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static FaceData$Builder newBuilder(FaceData prototype) {
    // Fields set in prototype overwrite or merge into the defaults, following the same rules as a
    // stream merge.
    return ((FaceData$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }


  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Lite runtime entry point; each case serves one library operation.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A blank, mutable instance used by builders and parsing.
        return new FaceData();
      }
      case NEW_BUILDER: {
        return new FaceData$Builder();
      }
      // The runtime merges, parses and makes immutable from this field table, which protoc gives
      // for the fields and numbers that writeTo uses.
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {"bitField0_", "trackId_", "index_", "confidence_", "rect_", "pose_", "landmark_", "originalRect_"};
        String info = "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0001\u0002\u0001"
            + "\u0003\u0001\u0004\u1009\u0000\u0005\u1009\u0001\u0006\u1009\u0002\u0007\u1009\u0003";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. PARSER is volatile, so a thread that sees it non-null also sees
        // it fully built.
        if (PARSER == null) {    synchronized (FaceData.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      // No field is required, so the message is always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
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
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FaceData.class, DEFAULT_INSTANCE);
  }

  public static FaceData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily, on the first GET_PARSER request.
   */
  private static volatile Parser<FaceData> PARSER;
  private int bitField0_;
  private int memoizedSerializedSize = -1;

  public static Parser<FaceData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
