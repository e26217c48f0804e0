package com.kwai.video.westeros.models;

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

public final class Rect extends GeneratedMessageLite<Rect, Rect$Builder> implements RectOrBuilder {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    static final Rect DEFAULT_INSTANCE = new Rect();
    public static final int LEFT_FIELD_NUMBER = 1;
    private static volatile Parser<Rect> PARSER = null;
    public static final int RIGHT_FIELD_NUMBER = 3;
    public static final int TOP_FIELD_NUMBER = 2;
    private float bottom_;
    private float left_;
    private float right_;
    private float top_;

    private int memoizedSerializedSize = -1;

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
            output.writeFloat(1, this.left_);
        }
        if (this.top_ != 0.0F) {
            output.writeFloat(2, this.top_);
        }
        if (this.right_ != 0.0F) {
            output.writeFloat(3, this.right_);
        }
        if (this.bottom_ != 0.0F) {
            output.writeFloat(4, this.bottom_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.left_ != 0.0F) {
            size = 0 + CodedOutputStream.computeFloatSize(1, this.left_);
        }
        if (this.top_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(2, this.top_);
        }
        if (this.right_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(3, this.right_);
        }
        if (this.bottom_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(4, this.bottom_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Rect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(InputStream input) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect parseDelimitedFrom(InputStream input) throws IOException {
        return (Rect) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Rect) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect parseFrom(CodedInputStream input) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Rect) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect$Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Rect$Builder newBuilder(Rect prototype) {
        return (Rect$Builder) (DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Rect();
            case NEW_BUILDER:
                return new Rect$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"left_", "top_", "right_", "bottom_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Rect.class) {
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

    static {
        registerDefaultInstance(Rect.class, DEFAULT_INSTANCE);
    }

    public static Rect getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Rect> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
