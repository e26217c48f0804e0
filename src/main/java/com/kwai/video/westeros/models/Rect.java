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

public final class Rect extends GeneratedMessageLite<Rect, Rect$Builder> implements RectOrBuilder {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    static final Rect DEFAULT_INSTANCE = new Rect();
    public static final int LEFT_FIELD_NUMBER = 1;
    private static volatile ke<Rect> PARSER = null;
    public static final int RIGHT_FIELD_NUMBER = 3;
    public static final int TOP_FIELD_NUMBER = 2;
    private float bottom_;
    private float left_;
    private float right_;
    private float top_;

    private Rect() {
    }

    public float getLeft() {
        return this.left_;
    }

    final void setLeft(float value) {
        this.left_ = value;
    }

    final void clearLeft() {
        this.left_ = 0.0F;
    }

    public float getTop() {
        return this.top_;
    }

    final void setTop(float value) {
        this.top_ = value;
    }

    final void clearTop() {
        this.top_ = 0.0F;
    }

    public float getRight() {
        return this.right_;
    }

    final void setRight(float value) {
        this.right_ = value;
    }

    final void clearRight() {
        this.right_ = 0.0F;
    }

    public float getBottom() {
        return this.bottom_;
    }

    final void setBottom(float value) {
        this.bottom_ = value;
    }

    final void clearBottom() {
        this.bottom_ = 0.0F;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.left_ != 0.0F) {
            output.a(1, this.left_);
        }
        if (this.top_ != 0.0F) {
            output.a(2, this.top_);
        }
        if (this.right_ != 0.0F) {
            output.a(3, this.right_);
        }
        if (this.bottom_ != 0.0F) {
            output.a(4, this.bottom_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.left_ != 0.0F) {
            size = 0 + CodedOutputStream.b(1, this.left_);
        }
        if (this.top_ != 0.0F) {
            size += CodedOutputStream.b(2, this.top_);
        }
        if (this.right_ != 0.0F) {
            size += CodedOutputStream.b(3, this.right_);
        }
        if (this.bottom_ != 0.0F) {
            size += CodedOutputStream.b(4, this.bottom_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Rect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(InputStream input) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect parseDelimitedFrom(InputStream input) throws IOException {
        return (Rect) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return (Rect) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect parseFrom(ai input) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseFrom(ai input, fj extensionRegistry) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect$Builder newBuilder() {
        return (Rect$Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Rect$Builder newBuilder(Rect prototype) {
        return (Rect$Builder) ((Rect$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Rect();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Rect$Builder();
            case VISIT:
                gz visitor = (gz) arg0;
                Rect other = (Rect) arg1;
                this.left_ = visitor.a(this.left_ != 0.0F, this.left_, other.left_ != 0.0F, other.left_);
                this.top_ = visitor.a(this.top_ != 0.0F, this.top_, other.top_ != 0.0F, other.top_);
                this.right_ = visitor.a(this.right_ != 0.0F, this.right_, other.right_ != 0.0F, other.right_);
                float f = this.bottom_;
                if (this.bottom_ == 0.0F) {
                    z = false;
                }
                this.bottom_ = visitor.a(z, f, other.bottom_ != 0.0F, other.bottom_);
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
                                this.left_ = input.c();
                                break;
                            case 21:
                                this.top_ = input.c();
                                break;
                            case 29:
                                this.right_ = input.c();
                                break;
                            case 37:
                                this.bottom_ = input.c();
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
                    synchronized (Rect.class) {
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

    public static Rect getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<Rect> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
