package com.kwai.video.westeros.models;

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

public final class Point extends GeneratedMessageLite<Point, Point$Builder> implements PointOrBuilder {
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    static final Point DEFAULT_INSTANCE = new Point();
    private static volatile ke<Point> PARSER;
    private float x_;
    private float y_;

    private Point() {
    }

    public float getX() {
        return this.x_;
    }

    final void setX(float value) {
        this.x_ = value;
    }

    final void clearX() {
        this.x_ = 0.0F;
    }

    public float getY() {
        return this.y_;
    }

    final void setY(float value) {
        this.y_ = value;
    }

    final void clearY() {
        this.y_ = 0.0F;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.x_ != 0.0F) {
            output.a(1, this.x_);
        }
        if (this.y_ != 0.0F) {
            output.a(2, this.y_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.x_ != 0.0F) {
            size = 0 + CodedOutputStream.b(1, this.x_);
        }
        if (this.y_ != 0.0F) {
            size += CodedOutputStream.b(2, this.y_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Point parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(InputStream input) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point parseDelimitedFrom(InputStream input) throws IOException {
        return (Point) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return (Point) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point parseFrom(ai input) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseFrom(ai input, fj extensionRegistry) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point$Builder newBuilder() {
        return (Point$Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Point$Builder newBuilder(Point prototype) {
        return (Point$Builder) ((Point$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Point();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Point$Builder();
            case VISIT:
                gz visitor = (gz) arg0;
                Point other = (Point) arg1;
                boolean z2 = this.x_ != 0.0F;
                float f = this.x_;
                if (other.x_ == 0.0F) {
                    z = false;
                }
                this.x_ = visitor.a(z2, f, z, other.x_);
                this.y_ = visitor.a(this.y_ != 0.0F, this.y_, other.y_ != 0.0F, other.y_);
                if (visitor == gy.a) {
                    return this;
                }
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 13:
                                this.x_ = input.c();
                                break;
                            case 21:
                                this.y_ = input.c();
                                break;
                            default:
                                if (input.b(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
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
        return DEFAULT_INSTANCE;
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
