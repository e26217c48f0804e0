// The camera SDK's timing of one frame-processing thread (SessionStats field 202): when a frame reached
// the thread, when it left, and how long it took; written from the pipeline debug view that reads it.

package com.kwai.camerasdk.models;

public final class PipeLineStats extends
    com.google.protobuf.GeneratedMessageLite<PipeLineStats, PipeLineStats.Builder> implements
    PipeLineStatsOrBuilder {
  private PipeLineStats() {
  }

  private int memoizedSerializedSize = -1;

  public static final int NAME_FIELD_NUMBER = 1;
  private int name_;

  @java.lang.Override
  public int getNameValue() {
    return name_;
  }

  @java.lang.Override
  public FrameProcessThread getName() {
    FrameProcessThread result = FrameProcessThread.forNumber(name_);
    return result == null ? FrameProcessThread.UNRECOGNIZED : result;
  }

  private void setNameValue(int value) {
    name_ = value;
  }

  private void setName(FrameProcessThread value) {
    name_ = value.getNumber();
  }

  private void clearName() {
    name_ = 0;
  }

  public static final int RECEIVE_TIME_FIELD_NUMBER = 2;
  private long receiveTime_;

  @java.lang.Override
  public long getReceiveTime() {
    return receiveTime_;
  }

  private void setReceiveTime(long value) {
    
    receiveTime_ = value;
  }

  private void clearReceiveTime() {
    receiveTime_ = 0L;
  }

  public static final int PUBLISH_TIME_FIELD_NUMBER = 3;
  private long publishTime_;

  @java.lang.Override
  public long getPublishTime() {
    return publishTime_;
  }

  private void setPublishTime(long value) {
    
    publishTime_ = value;
  }

  private void clearPublishTime() {
    publishTime_ = 0L;
  }

  public static final int PROCESS_TIME_FIELD_NUMBER = 4;
  private long processTime_;

  @java.lang.Override
  public long getProcessTime() {
    return processTime_;
  }

  private void setProcessTime(long value) {
    
    processTime_ = value;
  }

  private void clearProcessTime() {
    processTime_ = 0L;
  }

  /** Writes the fields in number order, each only when it differs from its default. */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (name_ != 0) {
      output.writeEnum(1, name_);
    }
    if (receiveTime_ != 0L) {
      output.writeInt64(2, receiveTime_);
    }
    if (publishTime_ != 0L) {
      output.writeInt64(3, publishTime_);
    }
    if (processTime_ != 0L) {
      output.writeInt64(4, processTime_);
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
    if (name_ != 0) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, name_);
    }
    if (receiveTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, receiveTime_);
    }
    if (publishTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, publishTime_);
    }
    if (processTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, processTime_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PipeLineStats parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static PipeLineStats parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(PipeLineStats prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<PipeLineStats, Builder> implements
      PipeLineStatsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public int getNameValue() {
      return instance.getNameValue();
    }

    public Builder setNameValue(int value) {
      copyOnWrite();
      instance.setNameValue(value);
      return this;
    }

    @java.lang.Override
    public FrameProcessThread getName() {
      return instance.getName();
    }

    public Builder setName(FrameProcessThread value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }

    @java.lang.Override
    public long getReceiveTime() {
      return instance.getReceiveTime();
    }

    public Builder setReceiveTime(long value) {
      copyOnWrite();
      instance.setReceiveTime(value);
      return this;
    }

    public Builder clearReceiveTime() {
      copyOnWrite();
      instance.clearReceiveTime();
      return this;
    }

    @java.lang.Override
    public long getPublishTime() {
      return instance.getPublishTime();
    }

    public Builder setPublishTime(long value) {
      copyOnWrite();
      instance.setPublishTime(value);
      return this;
    }

    public Builder clearPublishTime() {
      copyOnWrite();
      instance.clearPublishTime();
      return this;
    }

    @java.lang.Override
    public long getProcessTime() {
      return instance.getProcessTime();
    }

    public Builder setProcessTime(long value) {
      copyOnWrite();
      instance.setProcessTime(value);
      return this;
    }

    public Builder clearProcessTime() {
      copyOnWrite();
      instance.clearProcessTime();
      return this;
    }
  }

  @java.lang.Override
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new PipeLineStats();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {"name_", "receiveTime_", "publishTime_", "processTime_"};
        java.lang.String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000c\u0002\u0002\u0003\u0002\u0004\u0002";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        com.google.protobuf.Parser<PipeLineStats> parser = PARSER;
        if (parser == null) {
          synchronized (PipeLineStats.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<PipeLineStats>(DEFAULT_INSTANCE);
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

  private static final PipeLineStats DEFAULT_INSTANCE;
  static {
    PipeLineStats defaultInstance = new PipeLineStats();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(PipeLineStats.class, defaultInstance);
  }

  public static PipeLineStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PipeLineStats> PARSER;

  public static com.google.protobuf.Parser<PipeLineStats> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
