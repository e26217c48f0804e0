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
 * Pose of a face as three float angles in fields 1 to 3. Instances come only from the builder or
 * the parse methods, because the constructor is private.
 */
public final class FacePose extends GeneratedMessageLite<FacePose, FacePose$Builder>
    implements FacePoseOrBuilder {
  private FacePose() {
  }
  /**
   * Field numbers are part of the wire format. Changing one makes bytes written earlier read into
   * the wrong field or be ignored.
   */
  public static final int PITCH_FIELD_NUMBER = 1;
  private float pitch_;
  /**
   * <code>float pitch = 1;</code>
   */
  @Override
  public float getPitch() {
    return pitch_;
  }
  /**
   * <code>float pitch = 1;</code>
   */
  final void setPitch(float value) {
    
    pitch_ = value;
  }
  /**
   * <code>float pitch = 1;</code>
   */
  final void clearPitch() {
    
    pitch_ = 0F;
  }

  public static final int YAW_FIELD_NUMBER = 2;
  private float yaw_;
  /**
   * <code>float yaw = 2;</code>
   */
  @Override
  public float getYaw() {
    return yaw_;
  }
  /**
   * <code>float yaw = 2;</code>
   */
  final void setYaw(float value) {
    
    yaw_ = value;
  }
  /**
   * <code>float yaw = 2;</code>
   */
  final void clearYaw() {
    
    yaw_ = 0F;
  }

  public static final int ROLL_FIELD_NUMBER = 3;
  private float roll_;
  /**
   * <code>float roll = 3;</code>
   */
  @Override
  public float getRoll() {
    return roll_;
  }
  /**
   * <code>float roll = 3;</code>
   */
  final void setRoll(float value) {
    
    roll_ = value;
  }
  /**
   * <code>float roll = 3;</code>
   */
  final void clearRoll() {
    
    roll_ = 0F;
  }

  /**
   * A field equal to 0F is not written, and a reader leaves it at 0F, so zero and absent are the
   * same. Java treats -0F == 0F, so a negative zero is dropped and comes back as +0F. NaN is not
   * equal to 0F, so it is written.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (pitch_ != 0F) {
      output.a(1, pitch_);
    }
    if (yaw_ != 0F) {
      output.a(2, yaw_);
    }
    if (roll_ != 0F) {
      output.a(3, roll_);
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
    if (pitch_ != 0F) {
      size += CodedOutputStream
        .b(1, pitch_);
    }
    if (yaw_ != 0F) {
      size += CodedOutputStream
        .b(2, yaw_);
    }
    if (roll_ != 0F) {
      size += CodedOutputStream
        .b(3, roll_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static FacePose parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FacePose parseFrom(
      ByteBuffer data,
      fj extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FacePose parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FacePose parseFrom(
      ByteString data,
      fj extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FacePose parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FacePose parseFrom(
      byte[] data,
      fj extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FacePose parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FacePose parseFrom(
      InputStream input,
      fj extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FacePose parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FacePose parseDelimitedFrom(
      InputStream input,
      fj extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FacePose parseFrom(ai input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FacePose parseFrom(
      ai input,
      fj extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FacePose$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static FacePose$Builder newBuilder(FacePose prototype) {
    return ((FacePose$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite$MethodToInvoke method,
      Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FacePose();
      }
      // A non-null result marks the message as initialized. There are no required fields, so it
      // always is.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new FacePose$Builder();
      }
      case VISIT: {
        gz visitor = (gz) arg1;
        FacePose other = (FacePose) arg2;
        // Each call receives whether the field is non-zero here and in other, along with both
        // values. The result replaces this field.
        pitch_ = visitor.a(pitch_ != 0F, pitch_, ((other.pitch_ != 0F)), other.pitch_);
        yaw_ = visitor.a(yaw_ != 0F, yaw_, ((other.yaw_ != 0F)), other.yaw_);
        roll_ = visitor.a(roll_ != 0F, roll_, ((other.roll_ != 0F)), other.roll_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        ai input = (ai) arg1;
        fj extensionRegistry =
            (fj) arg2;
        // Reads tags until the input ends, or until input.b returns false for a tag not handled
        // below.
        boolean done = false;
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
              // A tag is the field number shifted left by 3, plus the wire type. Field 1 with wire
              // type 5 (32-bit fixed) gives 1 << 3 | 5 = 13, field 2 gives 21, and field 3 gives
              // 29. A float sent under any other wire type matches none of these and goes to the
              // default branch.
              case 13: {

                pitch_ = input.c();
                break;
              }
              case 21: {

                yaw_ = input.c();
                break;
              }
              case 29: {

                roll_ = input.c();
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
      // MERGE_FROM_STREAM has no return and falls through to this case when its loop ends, so it
      // returns DEFAULT_INSTANCE. Keep these two cases next to each other.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER means only one parser is created, even
        // when several threads ask at once.
        if (PARSER == null) {    synchronized (FacePose.class) {
            if (PARSER == null) {
              PARSER = new gs<FacePose>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.kwai.camerasdk.models.FacePose)
  static final FacePose DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FacePose();
    // The shared default is made immutable once, because newBuilder and every parse method start
    // from it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FacePose getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile ke<FacePose> PARSER;

  public static ke<FacePose> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
