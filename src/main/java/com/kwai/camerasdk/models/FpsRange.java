package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Frame-rate range with min in field 1 and max in field 2. Nothing here checks that min <= max or
 * that either bound is positive.
 */
public final class FpsRange extends GeneratedMessageLite<FpsRange, FpsRange$Builder>
    implements FpsRangeOrBuilder {
  private int memoizedSerializedSize = -1;

  private FpsRange() {
  }
  /**
   * Field numbers are part of the wire format. Changing one breaks reading of bytes written
   * before.
   */
  public static final int MIN_FIELD_NUMBER = 1;
  private int min_;
  /**
   * Field 1.
   */
  @Override
  public int getMin() {
    return min_;
  }
  /**
   * Field 1.
   */
  final void setMin(int value) {
    
    min_ = value;
  }
  /**
   * Field 1.
   */
  final void clearMin() {
    
    min_ = 0;
  }

  public static final int MAX_FIELD_NUMBER = 2;
  private int max_;
  /**
   * Field 2.
   */
  @Override
  public int getMax() {
    return max_;
  }
  /**
   * Field 2.
   */
  final void setMax(int value) {
    
    max_ = value;
  }
  /**
   * Field 2.
   */
  final void clearMax() {
    
    max_ = 0;
  }

  /**
   * A zero bound is not written and reads back as 0. An unset bound and an explicit 0 therefore
   * cannot be told apart.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (min_ != 0) {
      output.writeInt32(1, this.min_);
    }
    if (max_ != 0) {
      output.writeInt32(2, this.max_);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size is not computed yet. After the first call the result is cached, so the
    // fields must not change afterwards.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // This must skip exactly the fields that writeTo skips, or the size will not match the bytes
    // written.
    size = 0;
    if (min_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, this.min_);
    }
    if (max_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, this.max_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static FpsRange parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FpsRange parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FpsRange parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FpsRange parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FpsRange parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FpsRange parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FpsRange parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FpsRange parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FpsRange parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FpsRange parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FpsRange parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FpsRange parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FpsRange$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static FpsRange$Builder newBuilder(FpsRange prototype) {
    return (DEFAULT_INSTANCE.createBuilder(prototype));
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FpsRange();
      case NEW_BUILDER:
        return new FpsRange$Builder();
      // The runtime merges, parses and makes immutable from this field table, which protoc
      // gives for the fields and numbers that writeTo uses.
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"min_", "max_"};
        String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (FpsRange.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      // No field is required, so the message is always initialized.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }


  // @@protoc_insertion_point(class_scope:com.kwai.camerasdk.models.FpsRange)
  static final FpsRange DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FpsRange();
    // The shared default is made immutable, because newBuilder and every parse method start from
    // it.
    registerDefaultInstance(FpsRange.class, DEFAULT_INSTANCE);
  }

  public static FpsRange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FpsRange> PARSER;

  public static Parser<FpsRange> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
