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
 * Five-field stats message. Every field is scalar, and a zero value counts as unset, so it is
 * neither written nor treated as present when merging.
 */
public final class PreviewStats extends GeneratedMessageLite<PreviewStats, PreviewStats$Builder> implements PreviewStatsOrBuilder {
    public static final int AVG_FPS_FIELD_NUMBER = 1;
    /**
     * Shared immutable prototype passed to every parse and builder call. The static block at the
     * end of the class registers it.
     */
    static final PreviewStats DEFAULT_INSTANCE = new PreviewStats();
    public static final int HEIGHT_FIELD_NUMBER = 5;
    public static final int MAX_FPS_FIELD_NUMBER = 3;
    public static final int MIN_FPS_FIELD_NUMBER = 2;
    /**
     * Created lazily in dynamicMethod. It is volatile so the double-checked read there sees a
     * fully built parser.
     */
    private static volatile Parser<PreviewStats> PARSER = null;
    private int memoizedSerializedSize = -1;
    public static final int WIDTH_FIELD_NUMBER = 4;
    private float avgFps_;
    private int height_;
    private float maxFps_;
    private float minFps_;
    private int width_;

    private PreviewStats() {
    }

    @Override // com.kwai.camerasdk.models.PreviewStatsOrBuilder
    public float getAvgFps() {
        return this.avgFps_;
    }

    /**
     * Setters are package-private, so outside code changes values only through
     * PreviewStats$Builder.
     */
    final void setAvgFps(float value) {
        this.avgFps_ = value;
    }

    /**
     * Zero here means the same as never set: the field drops out of writeTo and getSerializedSize.
     */
    final void clearAvgFps() {
        this.avgFps_ = 0.0f;
    }

    @Override // com.kwai.camerasdk.models.PreviewStatsOrBuilder
    public float getMinFps() {
        return this.minFps_;
    }

    final void setMinFps(float value) {
        this.minFps_ = value;
    }

    final void clearMinFps() {
        this.minFps_ = 0.0f;
    }

    @Override // com.kwai.camerasdk.models.PreviewStatsOrBuilder
    public float getMaxFps() {
        return this.maxFps_;
    }

    final void setMaxFps(float value) {
        this.maxFps_ = value;
    }

    final void clearMaxFps() {
        this.maxFps_ = 0.0f;
    }

    @Override // com.kwai.camerasdk.models.PreviewStatsOrBuilder
    public int getWidth() {
        return this.width_;
    }

    final void setWidth(int value) {
        this.width_ = value;
    }

    final void clearWidth() {
        this.width_ = 0;
    }

    @Override // com.kwai.camerasdk.models.PreviewStatsOrBuilder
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
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Each field is written only when nonzero, in field-number order. Since -0.0f == 0.0f in
        // Java, a negative zero is skipped too, while NaN is written.
        float avgFps = this.avgFps_;
        if (avgFps != 0.0f) {
            codedOutputStream.writeFloat(1, avgFps);
        }
        float minFps = this.minFps_;
        if (minFps != 0.0f) {
            codedOutputStream.writeFloat(2, minFps);
        }
        float maxFps = this.maxFps_;
        if (maxFps != 0.0f) {
            codedOutputStream.writeFloat(3, maxFps);
        }
        int width = this.width_;
        if (width != 0) {
            codedOutputStream.writeInt32(4, width);
        }
        int height = this.height_;
        if (height != 0) {
            codedOutputStream.writeInt32(5, height);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Later calls reuse the cached total, so it must follow the
        // same nonzero checks as writeTo or a length prefix and the body would disagree.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        float avgFps = this.avgFps_;
        size = 0;
        if (avgFps != 0.0f) {
            size = 0 + CodedOutputStream.computeFloatSize(1, avgFps);
        }
        float minFps = this.minFps_;
        if (minFps != 0.0f) {
            size += CodedOutputStream.computeFloatSize(2, minFps);
        }
        float maxFps = this.maxFps_;
        if (maxFps != 0.0f) {
            size += CodedOutputStream.computeFloatSize(3, maxFps);
        }
        int width = this.width_;
        if (width != 0) {
            size += CodedOutputStream.computeInt32Size(4, width);
        }
        int height = this.height_;
        int total;
        if (height != 0) {
            total = size + CodedOutputStream.computeInt32Size(5, height);
        } else {
            total = size;
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    /**
     * All parseFrom overloads parse against DEFAULT_INSTANCE as the prototype. Fields absent from
     * the input stay zero.
     */
    public static PreviewStats parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PreviewStats parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PreviewStats parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PreviewStats parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static PreviewStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PreviewStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PreviewStats parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PreviewStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PreviewStats parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PreviewStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PreviewStats parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PreviewStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PreviewStats$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merging onto the default copies only the argument's nonzero fields, so the result equals the
     * argument.
     */
    public static PreviewStats$Builder newBuilder(PreviewStats previewStats) {
        return ((PreviewStats$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(previewStats);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PreviewStats();
            case NEW_BUILDER:
                return new PreviewStats$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"avgFps_", "minFps_", "maxFps_", "width_", "height_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0004\u0005\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (PreviewStats.class) {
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
        // Registered during class initialization, before any caller can reach it through
        // getDefaultInstance or a parser.
        registerDefaultInstance(PreviewStats.class, DEFAULT_INSTANCE);
    }

    public static PreviewStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PreviewStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
