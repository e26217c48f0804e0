package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.d;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ih;
import com.google.protobuf.ke;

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
  private ih<Point> points_;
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
    if (!points_.a()) {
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
    d.addAll(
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
      output.a(1, points_.get(i));
    }
    if (!pointBytes_.isEmpty()) {
      output.a(
          2, pointBytes_);
    }
    if (!flippedPointBytes_.isEmpty()) {
      output.a(
          3, flippedPointBytes_);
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
      size += CodedOutputStream
        .c(1, points_.get(i));
    }
    if (!pointBytes_.isEmpty()) {
      size += CodedOutputStream
        .c(2, pointBytes_);
    }
    if (!flippedPointBytes_.isEmpty()) {
      size += CodedOutputStream
        .c(3, flippedPointBytes_);
    }
    memoizedSerializedSize = size;
    return size;
  }


  public static FaceLandmark parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceLandmark parseFrom(ByteBuffer data, fj extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceLandmark parseFrom(ByteString data, fj extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceLandmark parseFrom(byte[] data, fj extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceLandmark parseFrom(
      InputStream input, fj extensionRegistry)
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
      InputStream input, fj extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FaceLandmark parseFrom(ai input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceLandmark parseFrom(
      ai input, fj extensionRegistry)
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
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite$MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FaceLandmark();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Only the points list needs freezing, because ByteString values cannot be changed.
      case MAKE_IMMUTABLE: {
        points_.b();
        return null;
      }
      case NEW_BUILDER: {
        return new FaceLandmark$Builder();
      }
      // For each byte field, a value counts as present only when it is not the ByteString.EMPTY
      // instance itself. This is an identity test, so a different zero-length ByteString still
      // counts as present.
      case VISIT: {
        gz visitor = (gz) arg0;
        FaceLandmark other = (FaceLandmark) arg1;
        points_= visitor.a(
            points_, other.points_);
        pointBytes_ = visitor.a(
            pointBytes_ != ByteString.EMPTY,
            pointBytes_, other.pointBytes_ != ByteString.EMPTY,
            other.pointBytes_);
        flippedPointBytes_ = visitor.a(
            flippedPointBytes_ != ByteString.EMPTY,
            flippedPointBytes_, other.flippedPointBytes_ != ByteString.EMPTY,
            other.flippedPointBytes_);
        if (visitor == gy.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        ai input = (ai) arg0;
        fj extensionRegistry = (fj) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A tag is (field number << 3) | wire type. So 10 is field 1, 18 is field 2 and 26 is
            // field 3, all length-delimited, and 0 marks the end of input.
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              // The list may be frozen, so it is copied before the first append. Repeated
              // occurrences of field 1 accumulate in arrival order.
              case 10: {
                if (!points_.a()) {
                  points_ =
                      GeneratedMessageLite.mutableCopy(points_);
                }
                points_.add(
                    input.a(Point.parser(), extensionRegistry));
                break;
              }
              case 18: {

                // If field 2 or field 3 appears more than once, only the last value read is kept.
                pointBytes_ = input.l();
                break;
              }
              case 26: {

                flippedPointBytes_ = input.l();
                break;
              }
              // Any other tag is passed to input.b(tag), and a false result ends the loop.
              default: {
                if (!input.b(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors leave as a RuntimeException that carries the partly filled message. Plain
          // I/O errors are first turned into InvalidProtocolBufferException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
        // Once the stream is consumed, fall through and return the default instance.
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazy creation with a double check under the class lock. Because PARSER is volatile, a
        // thread that sees it as non-null also sees a fully built parser, and all callers share
        // one instance.
        if (PARSER == null) {    synchronized (FaceLandmark.class) {
          if (PARSER == null) {
            PARSER =
                new gs<>(
                    DEFAULT_INSTANCE);
          }
        }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  /**
   * Built once when the class loads and then made immutable. Builders, parsers and the clear
   * methods all start from it.
   */
  static final FaceLandmark DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FaceLandmark();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FaceLandmark getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile ke<FaceLandmark> PARSER;

  public static ke<FaceLandmark> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
