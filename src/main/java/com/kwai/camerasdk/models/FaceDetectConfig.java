// The camera SDK's face-detector settings, which Daenerys builds and FaceDetectorContext hands to the
// native detector as bytes: written from those callers (protobuf-lite 3.25.5, as the other models here).

package com.kwai.camerasdk.models;

public final class FaceDetectConfig extends
    com.google.protobuf.GeneratedMessageLite<FaceDetectConfig, FaceDetectConfig.Builder> implements
    FaceDetectConfigOrBuilder {
  private FaceDetectConfig() {
  }

  private int memoizedSerializedSize = -1;

  public static final int ONE_FACE_TRACKING_FIELD_NUMBER = 1;
  private boolean oneFaceTracking_;

  @java.lang.Override
  public boolean getOneFaceTracking() {
    return oneFaceTracking_;
  }

  private void setOneFaceTracking(boolean value) {
    
    oneFaceTracking_ = value;
  }

  private void clearOneFaceTracking() {
    oneFaceTracking_ = false;
  }

  public static final int MODE_FIELD_NUMBER = 2;
  private int mode_;

  @java.lang.Override
  public int getModeValue() {
    return mode_;
  }

  @java.lang.Override
  public FaceDetectMode getMode() {
    FaceDetectMode result = FaceDetectMode.forNumber(mode_);
    return result == null ? FaceDetectMode.UNRECOGNIZED : result;
  }

  private void setModeValue(int value) {
    mode_ = value;
  }

  private void setMode(FaceDetectMode value) {
    mode_ = value.getNumber();
  }

  private void clearMode() {
    mode_ = 0;
  }

  public static final int INTERVAL_FIELD_NUMBER = 3;
  private float interval_;

  @java.lang.Override
  public float getInterval() {
    return interval_;
  }

  private void setInterval(float value) {
    
    interval_ = value;
  }

  private void clearInterval() {
    interval_ = 0f;
  }

  public static final int FACE_CONFIDENCE_THRESHOLD_FIELD_NUMBER = 4;
  private float faceConfidenceThreshold_;

  @java.lang.Override
  public float getFaceConfidenceThreshold() {
    return faceConfidenceThreshold_;
  }

  private void setFaceConfidenceThreshold(float value) {
    
    faceConfidenceThreshold_ = value;
  }

  private void clearFaceConfidenceThreshold() {
    faceConfidenceThreshold_ = 0f;
  }

  public static final int MIN_FACE_SIZE_FIELD_NUMBER = 5;
  private int minFaceSize_;

  @java.lang.Override
  public int getMinFaceSize() {
    return minFaceSize_;
  }

  private void setMinFaceSize(int value) {
    
    minFaceSize_ = value;
  }

  private void clearMinFaceSize() {
    minFaceSize_ = 0;
  }

  /** Writes the fields in number order, each only when it differs from its default. */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (oneFaceTracking_) {
      output.writeBool(1, oneFaceTracking_);
    }
    if (mode_ != 0) {
      output.writeEnum(2, mode_);
    }
    if (interval_ != 0f) {
      output.writeFloat(3, interval_);
    }
    if (faceConfidenceThreshold_ != 0f) {
      output.writeFloat(4, faceConfidenceThreshold_);
    }
    if (minFaceSize_ != 0) {
      output.writeInt32(5, minFaceSize_);
    }
  }

  /** Must test the same conditions as writeTo, field by field. */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (oneFaceTracking_) {
      size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, oneFaceTracking_);
    }
    if (mode_ != 0) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, mode_);
    }
    if (interval_ != 0f) {
      size += com.google.protobuf.CodedOutputStream.computeFloatSize(3, interval_);
    }
    if (faceConfidenceThreshold_ != 0f) {
      size += com.google.protobuf.CodedOutputStream.computeFloatSize(4, faceConfidenceThreshold_);
    }
    if (minFaceSize_ != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, minFaceSize_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static FaceDetectConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static FaceDetectConfig parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(FaceDetectConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<FaceDetectConfig, Builder> implements
      FaceDetectConfigOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public boolean getOneFaceTracking() {
      return instance.getOneFaceTracking();
    }

    public Builder setOneFaceTracking(boolean value) {
      copyOnWrite();
      instance.setOneFaceTracking(value);
      return this;
    }

    public Builder clearOneFaceTracking() {
      copyOnWrite();
      instance.clearOneFaceTracking();
      return this;
    }

    @java.lang.Override
    public int getModeValue() {
      return instance.getModeValue();
    }

    public Builder setModeValue(int value) {
      copyOnWrite();
      instance.setModeValue(value);
      return this;
    }

    @java.lang.Override
    public FaceDetectMode getMode() {
      return instance.getMode();
    }

    public Builder setMode(FaceDetectMode value) {
      copyOnWrite();
      instance.setMode(value);
      return this;
    }

    public Builder clearMode() {
      copyOnWrite();
      instance.clearMode();
      return this;
    }

    @java.lang.Override
    public float getInterval() {
      return instance.getInterval();
    }

    public Builder setInterval(float value) {
      copyOnWrite();
      instance.setInterval(value);
      return this;
    }

    public Builder clearInterval() {
      copyOnWrite();
      instance.clearInterval();
      return this;
    }

    @java.lang.Override
    public float getFaceConfidenceThreshold() {
      return instance.getFaceConfidenceThreshold();
    }

    public Builder setFaceConfidenceThreshold(float value) {
      copyOnWrite();
      instance.setFaceConfidenceThreshold(value);
      return this;
    }

    public Builder clearFaceConfidenceThreshold() {
      copyOnWrite();
      instance.clearFaceConfidenceThreshold();
      return this;
    }

    @java.lang.Override
    public int getMinFaceSize() {
      return instance.getMinFaceSize();
    }

    public Builder setMinFaceSize(int value) {
      copyOnWrite();
      instance.setMinFaceSize(value);
      return this;
    }

    public Builder clearMinFaceSize() {
      copyOnWrite();
      instance.clearMinFaceSize();
      return this;
    }
  }

  @java.lang.Override
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FaceDetectConfig();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {"oneFaceTracking_", "mode_", "interval_", "faceConfidenceThreshold_", "minFaceSize_"};
        java.lang.String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0007\u0002\u000c\u0003\u0001\u0004\u0001\u0005\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        com.google.protobuf.Parser<FaceDetectConfig> parser = PARSER;
        if (parser == null) {
          synchronized (FaceDetectConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<FaceDetectConfig>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  private static final FaceDetectConfig DEFAULT_INSTANCE;
  static {
    FaceDetectConfig defaultInstance = new FaceDetectConfig();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FaceDetectConfig.class, defaultInstance);
  }

  public static FaceDetectConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FaceDetectConfig> PARSER;

  public static com.google.protobuf.Parser<FaceDetectConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
