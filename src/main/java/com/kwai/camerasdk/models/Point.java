package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ke;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Two-float message; a field equal to 0.0f counts as unset and is left out of the encoding, so
 * 0.0f and an absent field read back the same.
 */
public final class Point extends GeneratedMessageLite<Point, Point$Builder> implements PointOrBuilder {
  private static volatile ke<Point> PARSER;
  public static final int X_FIELD_NUMBER = 1;
  public static final int Y_FIELD_NUMBER = 2;
  /**
   * Keep this above the static block that makes it immutable, since static initializers run in
   * text order.
   */
  static final Point DEFAULT_INSTANCE = new Point();
  private float x_;
  private float y_;

  private Point() {
  }

  @Override
  public float getX() {
    return this.x_;
  }

  final void setX(float value) {
    this.x_ = value;
  }

  final void clearX() {
    this.x_ = 0.0f;
  }

  @Override
  public float getY() {
    return this.y_;
  }

  final void setY(float value) {
    this.y_ = value;
  }

  final void clearY() {
    this.y_ = 0.0f;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Java compares -0.0f equal to 0.0f, so a negative zero is not written and reads back as 0.0f;
    // NaN is written.
    if (this.x_ != 0.0f) {
      output.a(1, this.x_);
    }
    if (this.y_ != 0.0f) {
      output.a(2, this.y_);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. The conditions below must match writeTo; each written
    // float is a one-byte tag plus four bytes, so x and y both set give 10.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (this.x_ != 0.0f) {
      size = 0 + CodedOutputStream.b(1, this.x_);
    }
    if (this.y_ != 0.0f) {
      size += CodedOutputStream.b(2, this.y_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static Point parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Point parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Point parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Point parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Point parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Point parseFrom(InputStream input, fj extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Point parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Point parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Point parseFrom(ai input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Point parseFrom(ai input, fj extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Point$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Point$Builder newBuilder(Point prototype) {
    // Starts from the defaults, then merges the prototype's fields in.
    return ((Point$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    boolean z = true;
    boolean z2 = false;
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new Point();
      // No field is required, so there is nothing to check.
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Point$Builder();
      case VISIT:
        gz visitor = (gz) arg0;
        Point other = (Point) arg1;
        // After these checks, the first flag passed for each field is true only when this
        // instance's value is nonzero.
        if (this.x_ == 0.0f) {
          z2 = true;
        }
        this.x_ = visitor.a(z2 ^ true, this.x_, other.x_ != 0.0f, other.x_);
        if (this.y_ == 0.0f) {
          z = false;
        }
        this.y_ = visitor.a(z, this.y_, other.y_ != 0.0f, other.y_);
        if (visitor == gy.a) {
        }
        return this;
      case MERGE_FROM_STREAM:
        boolean done = false;
        while (!done) {
          try {
            int tag = ((ai) arg0).a();
            switch (tag) {
              // Tag 0 means the input ended.
              case 0:
                done = true;
                break;
              // A tag is the field number shifted left three bits plus wire type 5 for 32-bit
              // floats: (1<<3)|5 = 13 for x, (2<<3)|5 = 21 for y.
              case 13:
                this.x_ = ((ai) arg0).c();
                break;
              case 21:
                this.y_ = ((ai) arg0).c();
                break;
              // Other tags go to the stream's own handling; a false result ends the loop.
              default:
                if (((ai) arg0).b(tag)) {
                  break;
                } else {
                  done = true;
                  break;
                }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors leave the loop as RuntimeException carrying this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e2) {
            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
          } catch (Throwable th) {
            throw th;
          }
        }
        // Parsing finishes by handing back the default instance
        return DEFAULT_INSTANCE;
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked creation; PARSER is volatile so other threads never see a half-built
        // parser.
        if (PARSER == null) {
          synchronized (Point.class) {
            if (PARSER == null) {
              PARSER = new gs<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Point getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ke<Point> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
