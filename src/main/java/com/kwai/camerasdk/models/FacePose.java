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
      output.writeFloat(1, pitch_);
    }
    if (yaw_ != 0F) {
      output.writeFloat(2, yaw_);
    }
    if (roll_ != 0F) {
      output.writeFloat(3, roll_);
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
      size += CodedOutputStream.computeFloatSize(1, pitch_);
    }
    if (yaw_ != 0F) {
      size += CodedOutputStream.computeFloatSize(2, yaw_);
    }
    if (roll_ != 0F) {
      size += CodedOutputStream.computeFloatSize(3, roll_);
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
      ExtensionRegistryLite extensionRegistry)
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
      ExtensionRegistryLite extensionRegistry)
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
      ExtensionRegistryLite extensionRegistry)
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
      ExtensionRegistryLite extensionRegistry)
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
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FacePose parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FacePose parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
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
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FacePose();
      case NEW_BUILDER:
        return new FacePose$Builder();
      // The runtime merges, parses and makes immutable from this field table, which protoc
      // gives for the fields and numbers that writeTo uses.
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"pitch_", "yaw_", "roll_"};
        String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked creation; PARSER is volatile so other threads never see a half-built
        // parser.
        if (PARSER == null) {
          synchronized (FacePose.class) {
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


  // @@protoc_insertion_point(class_scope:com.kwai.camerasdk.models.FacePose)
  static final FacePose DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FacePose();
    // The shared default is registered with the runtime once, because newBuilder and every parse
    // method start from it.
    registerDefaultInstance(FacePose.class, DEFAULT_INSTANCE);
  }

  public static FacePose getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FacePose> PARSER;
  private int memoizedSerializedSize = -1;

  public static Parser<FacePose> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
