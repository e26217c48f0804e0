// The camera SDK's place of one frame in a bracketed capture (its index and the bracket's size), which
// Camera2Session sets on captured frames; written from that caller.

package com.kwai.camerasdk.models;

public final class BracketImageContext extends
    com.google.protobuf.GeneratedMessageLite<BracketImageContext, BracketImageContext.Builder> implements
    BracketImageContextOrBuilder {
  private BracketImageContext() {
  }

  private int memoizedSerializedSize = -1;

  public static final int BRACKET_INDEX_FIELD_NUMBER = 1;
  private int bracketIndex_;

  @java.lang.Override
  public int getBracketIndex() {
    return bracketIndex_;
  }

  private void setBracketIndex(int value) {
    
    bracketIndex_ = value;
  }

  private void clearBracketIndex() {
    bracketIndex_ = 0;
  }

  public static final int BRACKET_COUNT_FIELD_NUMBER = 2;
  private int bracketCount_;

  @java.lang.Override
  public int getBracketCount() {
    return bracketCount_;
  }

  private void setBracketCount(int value) {
    
    bracketCount_ = value;
  }

  private void clearBracketCount() {
    bracketCount_ = 0;
  }

  /** Writes the fields in number order, each only when it differs from its default. */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (bracketIndex_ != 0) {
      output.writeInt32(1, bracketIndex_);
    }
    if (bracketCount_ != 0) {
      output.writeInt32(2, bracketCount_);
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
    if (bracketIndex_ != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, bracketIndex_);
    }
    if (bracketCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, bracketCount_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static BracketImageContext parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BracketImageContext parseFrom(java.io.InputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(BracketImageContext prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<BracketImageContext, Builder> implements
      BracketImageContextOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public int getBracketIndex() {
      return instance.getBracketIndex();
    }

    public Builder setBracketIndex(int value) {
      copyOnWrite();
      instance.setBracketIndex(value);
      return this;
    }

    public Builder clearBracketIndex() {
      copyOnWrite();
      instance.clearBracketIndex();
      return this;
    }

    @java.lang.Override
    public int getBracketCount() {
      return instance.getBracketCount();
    }

    public Builder setBracketCount(int value) {
      copyOnWrite();
      instance.setBracketCount(value);
      return this;
    }

    public Builder clearBracketCount() {
      copyOnWrite();
      instance.clearBracketCount();
      return this;
    }
  }

  @java.lang.Override
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new BracketImageContext();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {"bracketIndex_", "bracketCount_"};
        java.lang.String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        com.google.protobuf.Parser<BracketImageContext> parser = PARSER;
        if (parser == null) {
          synchronized (BracketImageContext.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<BracketImageContext>(DEFAULT_INSTANCE);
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

  private static final BracketImageContext DEFAULT_INSTANCE;
  static {
    BracketImageContext defaultInstance = new BracketImageContext();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(BracketImageContext.class, defaultInstance);
  }

  public static BracketImageContext getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BracketImageContext> PARSER;

  public static com.google.protobuf.Parser<BracketImageContext> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
