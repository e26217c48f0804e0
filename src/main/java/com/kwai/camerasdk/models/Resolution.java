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
 * Width and height as ints, in fields 1 and 2. A value of 0 counts as unset: it is skipped on
 * write and in size, and ignored in merges.
 */
public final class Resolution extends GeneratedMessageLite<Resolution, Resolution$Builder> implements ResolutionOrBuilder {
    /**
     * Shared all-zero instance, frozen in the static block. It is the prototype for parsing and
     * for new builders.
     */
    static final Resolution DEFAULT_INSTANCE = new Resolution();
    public static final int HEIGHT_FIELD_NUMBER = 2;
    /**
     * Volatile, so the double-checked creation in GET_PARSER publishes the parser safely.
     */
    private static volatile Parser<Resolution> PARSER;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int height_;
    private int width_;

    private int memoizedSerializedSize = -1;

    private Resolution() {
    }

    @Override
    public int getWidth() {
        return this.width_;
    }

    final void setWidth(int value) {
        this.width_ = value;
    }

    final void clearWidth() {
        this.width_ = 0;
    }

    @Override
    public int getHeight() {
        return this.height_;
    }

    final void setHeight(int value) {
        this.height_ = value;
    }

    final void clearHeight() {
        this.height_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only 0 is skipped. Negative values differ from 0, so they are written.
        if (this.width_ != 0) {
            output.writeInt32(1, this.width_);
        }
        if (this.height_ != 0) {
            output.writeInt32(2, this.height_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed. A cached size is only valid while the fields stay
        // unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // These zero checks must match writeTo. Worked example: 1920 and 1080 each need 11 bits,
        // so each takes 2 value bytes plus 1 tag byte. A 1920x1080 resolution is 6 bytes.
        if (this.width_ != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.width_);
        }
        if (this.height_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.height_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Resolution parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resolution parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resolution parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resolution parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resolution parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resolution parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resolution parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Resolution parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resolution parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Resolution parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resolution parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Resolution parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resolution$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Resolution$Builder newBuilder(Resolution prototype) {
        // Merges the prototype over the all-zero default. Zero fields of the prototype stay zero.
        return (DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Resolution();
            case NEW_BUILDER:
                return new Resolution$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"width_", "height_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Resolution.class) {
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

    public static Resolution getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Resolution> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        registerDefaultInstance(Resolution.class, DEFAULT_INSTANCE);
    }
}
