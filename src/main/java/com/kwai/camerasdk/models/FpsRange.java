package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gz;
import com.google.protobuf.ke;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Frame-rate range with min in field 1 and max in field 2. Nothing here checks that min <= max or
 * that either bound is positive.
 */
public final class FpsRange extends GeneratedMessageLite<FpsRange, FpsRange$Builder>
    implements FpsRangeOrBuilder {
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
      output.b(1, min_);
    }
    if (max_ != 0) {
      output.b(2, max_);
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
        .f(1, min_);
    }
    if (max_ != 0) {
      size += CodedOutputStream
        .f(2, max_);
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
      fj extensionRegistry)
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
      fj extensionRegistry)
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
      fj extensionRegistry)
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
      fj extensionRegistry)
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
      fj extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FpsRange parseFrom(ai input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FpsRange parseFrom(
      ai input,
      fj extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FpsRange$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static FpsRange$Builder newBuilder(FpsRange prototype) {
    return ((FpsRange$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite$MethodToInvoke method,
      Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FpsRange();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new FpsRange$Builder();
      }
      case VISIT: {
        gz visitor = (gz) arg1;
        FpsRange other = (FpsRange) arg2;
        // Each call receives whether the field is non-zero here and in other, along with both
        // values. The result replaces this field.
        min_ = visitor.a(min_ != 0, min_, other.min_ != 0, other.min_);
        max_ = visitor.a(max_ != 0, max_, other.max_ != 0, other.max_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        ai input = (ai) arg1;
        fj extensionRegistry =
            (fj) arg2;
        boolean done = false;
        // Reads tags until the input ends, or until input.b returns false for a tag not handled
        // below.
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
              // Tag 0 marks the end of the input.
              case 0:
                done = true;
                break;
              default: {
                if (!input.b(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. Tag 16 is 2 << 3 | 0,
              // which is max.
              case 8: {

                min_ = input.f();
                break;
              }
              case 16: {

                max_ = input.f();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions. Parse errors are therefore wrapped in
            // RuntimeException, and they carry the partly read message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM falls through to this case when its loop ends, so it returns
      // DEFAULT_INSTANCE. Keep these two cases next to each other.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER means only one parser is created across
        // threads.
        if (PARSER == null) {    synchronized (FpsRange.class) {
            if (PARSER == null) {
              PARSER = new gs<FpsRange>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.kwai.camerasdk.models.FpsRange)
  static final FpsRange DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FpsRange();
    // The shared default is made immutable, because newBuilder and every parse method start from
    // it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FpsRange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile ke<FpsRange> PARSER;

  public static ke<FpsRange> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
