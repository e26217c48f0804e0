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
 * Wire message for one sub-layout: a layout index enum, a viewport given as four floats, and an
 * int rotation. The setters are package-private, so code outside this package changes values only
 * through VideoSourceSubLayout$Builder.
 */
public final class VideoSourceSubLayout extends GeneratedMessageLite<VideoSourceSubLayout, VideoSourceSubLayout$Builder> implements VideoSourceSubLayoutOrBuilder {
    public static final int LAYOUT_INDEX_FIELD_NUMBER = 1;
    private static volatile Parser<VideoSourceSubLayout> PARSER;
    private int memoizedSerializedSize = -1;
    /**
     * Every parseFrom and newBuilder starts from this instance, and the static block makes it
     * immutable, so it must never be changed directly.
     */
    static final VideoSourceSubLayout DEFAULT_INSTANCE = new VideoSourceSubLayout();
    private int layoutIndex_;
    private int rotation_;
    private float viewportHeight_;
    private float viewportWidth_;
    private float viewportX_;
    private float viewportY_;

    private VideoSourceSubLayout() {
    }

    public int getLayoutIndexValue() {
        return this.layoutIndex_;
    }

    /**
     * Numbers this enum does not know map to UNRECOGNIZED instead of null. getLayoutIndexValue
     * still returns the raw number, so an unknown value is kept in the field.
     */
    public SubLayoutIndex getLayoutIndex() {
        SubLayoutIndex result = SubLayoutIndex.forNumber(this.layoutIndex_);
        return result == null ? SubLayoutIndex.UNRECOGNIZED : result;
    }

    final void setLayoutIndexValue(int value) {
        this.layoutIndex_ = value;
    }

    /**
     * A null enum throws NullPointerException and leaves the field unchanged. To store a number
     * the enum does not know, use setLayoutIndexValue.
     */
    final void setLayoutIndex(SubLayoutIndex value) {
        if (value != null) {
            this.layoutIndex_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearLayoutIndex() {
        this.layoutIndex_ = 0;
    }

    public static final int VIEWPORT_X_FIELD_NUMBER = 2;

    public float getViewportX() {
        return this.viewportX_;
    }

    final void setViewportX(float value) {
        this.viewportX_ = value;
    }

    final void clearViewportX() {
        this.viewportX_ = 0.0f;
    }

    public static final int VIEWPORT_Y_FIELD_NUMBER = 3;

    public float getViewportY() {
        return this.viewportY_;
    }

    final void setViewportY(float value) {
        this.viewportY_ = value;
    }

    final void clearViewportY() {
        this.viewportY_ = 0.0f;
    }

    public static final int VIEWPORT_WIDTH_FIELD_NUMBER = 4;

    public float getViewportWidth() {
        return this.viewportWidth_;
    }

    final void setViewportWidth(float value) {
        this.viewportWidth_ = value;
    }

    final void clearViewportWidth() {
        this.viewportWidth_ = 0.0f;
    }

    public static final int VIEWPORT_HEIGHT_FIELD_NUMBER = 5;

    public float getViewportHeight() {
        return this.viewportHeight_;
    }

    final void setViewportHeight(float value) {
        this.viewportHeight_ = value;
    }

    final void clearViewportHeight() {
        this.viewportHeight_ = 0.0f;
    }

    public static final int ROTATION_FIELD_NUMBER = 6;

    public int getRotation() {
        return this.rotation_;
    }

    final void setRotation(int value) {
        this.rotation_ = value;
    }

    final void clearRotation() {
        this.rotation_ = 0;
    }

    /**
     * Each field is written only when it differs from its default, so an all-default message
     * writes nothing. The float checks use !=, so -0.0f counts as zero and is omitted, while NaN
     * is written. These conditions must match getSerializedSize field by field.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // clearLayoutIndex and VISIT treat 0 as unset. They agree with this check only while
        // kLayoutIndexCamera has number 0.
        if (this.layoutIndex_ != SubLayoutIndex.kLayoutIndexCamera.getNumber()) {
            output.writeEnum(1, this.layoutIndex_);
        }
        if (this.viewportX_ != 0.0f) {
            output.writeFloat(2, this.viewportX_);
        }
        if (this.viewportY_ != 0.0f) {
            output.writeFloat(3, this.viewportY_);
        }
        if (this.viewportWidth_ != 0.0f) {
            output.writeFloat(4, this.viewportWidth_);
        }
        if (this.viewportHeight_ != 0.0f) {
            output.writeFloat(5, this.viewportHeight_);
        }
        if (this.rotation_ != 0) {
            output.writeUInt32(6, this.rotation_);
        }
    }

    /**
     * memoizedSerializedSize holds -1 until the first call, and after that the cached total is
     * returned. Fields must therefore not change once the size has been taken. Example: with only
     * viewportX set the size is 5 bytes, one tag byte (21) plus a four-byte float.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if (this.layoutIndex_ != SubLayoutIndex.kLayoutIndexCamera.getNumber()) {
            result = 0 + CodedOutputStream.computeEnumSize(1, this.layoutIndex_);
        }
        if (this.viewportX_ != 0.0f) {
            result += CodedOutputStream.computeFloatSize(2, this.viewportX_);
        }
        if (this.viewportY_ != 0.0f) {
            result += CodedOutputStream.computeFloatSize(3, this.viewportY_);
        }
        if (this.viewportWidth_ != 0.0f) {
            result += CodedOutputStream.computeFloatSize(4, this.viewportWidth_);
        }
        if (this.viewportHeight_ != 0.0f) {
            result += CodedOutputStream.computeFloatSize(5, this.viewportHeight_);
        }
        if (this.rotation_ != 0) {
            result += CodedOutputStream.computeUInt32Size(6, this.rotation_);
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    public static VideoSourceSubLayout parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoSourceSubLayout parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder starts from DEFAULT_INSTANCE. The overload with a prototype then merges the
     * prototype's values on top.
     */
    public static VideoSourceSubLayout$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static VideoSourceSubLayout$Builder newBuilder(VideoSourceSubLayout prototype) {
        return ((VideoSourceSubLayout$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoSourceSubLayout();
            case NEW_BUILDER:
                return new VideoSourceSubLayout$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"layoutIndex_", "viewportX_", "viewportY_", "viewportWidth_", "viewportHeight_", "rotation_"};
                String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (VideoSourceSubLayout.class) {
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

    public static VideoSourceSubLayout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoSourceSubLayout> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the shared default before any caller can obtain it.
        registerDefaultInstance(VideoSourceSubLayout.class, DEFAULT_INSTANCE);
    }
}
