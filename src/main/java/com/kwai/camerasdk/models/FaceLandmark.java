package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Message with a repeated Point list (field 1) and two byte fields (2 and 3). Outside code changes
 * it through FaceLandmark$Builder, which copies before writing.
 */
public final  class FaceLandmark
 extends
    GeneratedMessageLite<
        FaceLandmark, FaceLandmark$Builder> implements
    FaceLandmarkOrBuilder {
  /**
   * Every field starts at an empty value and never at null, so the getters, writeTo and
   * getSerializedSize need no null checks.
   */
  private FaceLandmark() {
    points_ = emptyProtobufList();
    pointBytes_ = ByteString.EMPTY;
    flippedPointBytes_ = ByteString.EMPTY;
  }
  private int bitField0_;
  public static final int POINTS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Point> points_;
  @Override
  public List<Point> getPointsList() {
    return points_;
  }
  public List<? extends PointOrBuilder>
      getPointsOrBuilderList() {
    return points_;
  }
  @Override
  public int getPointsCount() {
    return points_.size();
  }
  @Override
  public Point getPoints(int index) {
    return points_.get(index);
  }
  public PointOrBuilder getPointsOrBuilder(
      int index) {
    return points_.get(index);
  }
  /**
   * Replaces points_ with a mutable copy unless it already passes the check. A shared list, such
   * as the empty default or one frozen by MAKE_IMMUTABLE, is therefore never written in place.
   */
  private void ensurePointsIsMutable() {
    if (!points_.isModifiable()) {
      points_ = GeneratedMessageLite.mutableCopy(points_);
     }
  }

  /**
   * Null is rejected before any copy is made, so a failed call leaves the list as it was.
   */
  void setPoints(
      int index, Point value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePointsIsMutable();
    points_.set(index, value);
  }
  /**
   * There is no null check here; a null builder fails with NullPointerException at build().
   */
  void setPoints(
      int index, Point$Builder builderForValue) {
    ensurePointsIsMutable();
    points_.set(index, builderForValue.build());
  }
  void addPoints(Point value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePointsIsMutable();
    points_.add(value);
  }
  void addPoints(
      int index, Point value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePointsIsMutable();
    points_.add(index, value);
  }
  void addPoints(
      Point$Builder builderForValue) {
    ensurePointsIsMutable();
    points_.add(builderForValue.build());
  }
  void addPoints(
      int index, Point$Builder builderForValue) {
    ensurePointsIsMutable();
    points_.add(index, builderForValue.build());
  }
  /**
   * Appends the values in iteration order after the list has been made mutable.
   */
  final void addAllPoints(
      Iterable<? extends Point> values) {
    ensurePointsIsMutable();
    AbstractMessageLite.addAll(
        values, points_);
  }
  /**
   * Swaps in the empty list instead of emptying the current one, so a list shared with another
   * instance is left alone.
   */
  final void clearPoints() {
    points_ = emptyProtobufList();
  }
  final void removePoints(int index) {
    ensurePointsIsMutable();
    points_.remove(index);
  }

  public static final int POINTBYTES_FIELD_NUMBER = 2;
  private ByteString pointBytes_;
  /**
   * <code>bytes pointBytes = 2;</code>
   * @return The pointBytes.
   */
  @Override
  public ByteString getPointBytes() {
    return pointBytes_;
  }
  /**
   * <code>bytes pointBytes = 2;</code>
   * @param value The pointBytes to set.
   */
  final void setPointBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }

    pointBytes_ = value;
  }
  /**
   * <code>bytes pointBytes = 2;</code>
   */
  final void clearPointBytes() {

    // Resets to the default instance's value, which the constructor sets to ByteString.EMPTY.
    pointBytes_ = getDefaultInstance().getPointBytes();
  }

  public static final int FLIPPEDPOINTBYTES_FIELD_NUMBER = 3;
  private ByteString flippedPointBytes_;
  /**
   * <code>bytes flippedPointBytes = 3;</code>
   */
  @Override
  public ByteString getFlippedPointBytes() {
    return flippedPointBytes_;
  }
  /**
   * <code>bytes flippedPointBytes = 3;</code>
   * @param value The flippedPointBytes to set.
   */
  final void setFlippedPointBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }

    flippedPointBytes_ = value;
  }
  /**
   * <code>bytes flippedPointBytes = 3;</code>
   */
  final void clearFlippedPointBytes() {

    flippedPointBytes_ = getDefaultInstance().getFlippedPointBytes();
  }

  /**
   * Fields are written in number order. Empty byte fields are skipped, so an unset field and an
   * explicitly empty one produce the same bytes and both read back as EMPTY. Every point is
   * written, even an empty one.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    for (int i = 0; i < points_.size(); i++) {
      output.writeMessage(1, points_.get(i));
    }
    if (!pointBytes_.isEmpty()) {
      output.writeBytes(2, pointBytes_);
    }
    if (!flippedPointBytes_.isEmpty()) {
      output.writeBytes(3, flippedPointBytes_);
    }
  }

  /**
   * The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
   * assumes the fields do not change afterwards; the Builder's mutators call copyOnWrite first.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // This must mirror writeTo field by field and skip the same empty values, or the computed
    // length will disagree with the bytes written.
    for (int i = 0; i < points_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, points_.get(i));
    }
    if (!pointBytes_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, pointBytes_);
    }
    if (!flippedPointBytes_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, flippedPointBytes_);
    }
    memoizedSerializedSize = size;
    return size;
  }


  public static FaceLandmark parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceLandmark parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceLandmark parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceLandmark parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceLandmark parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads one length-prefixed message, so several messages can be read from the same stream in
   * turn.
   */
  public static FaceLandmark parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceLandmark parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FaceLandmark parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceLandmark parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Starts from DEFAULT_INSTANCE, so a new builder holds no points and two empty byte fields.
   */
  public static FaceLandmark$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static FaceLandmark$Builder newBuilder(FaceLandmark prototype) {
    return ((FaceLandmark$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FaceLandmark();
      case NEW_BUILDER:
        return new FaceLandmark$Builder();
      // The runtime merges, parses and makes immutable from this field table, which protoc
      // gives for the fields and numbers that writeTo uses.
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"points_", Point.class, "pointBytes_", "flippedPointBytes_"};
        String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\n\u0003\n";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked creation; PARSER is volatile so other threads never see a half-built
        // parser.
        if (PARSER == null) {
          synchronized (FaceLandmark.class) {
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


  /**
   * Built once when the class loads and then made immutable. Builders, parsers and the clear
   * methods all start from it.
   */
  static final FaceLandmark DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FaceLandmark();
    registerDefaultInstance(FaceLandmark.class, DEFAULT_INSTANCE);
  }

  public static FaceLandmark getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FaceLandmark> PARSER;

  private int memoizedSerializedSize = -1;

  public static Parser<FaceLandmark> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
