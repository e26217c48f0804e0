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
 * Immutable once built. Values change only through the package-private setters, which
 * RecordingStats$Builder calls on its own copy. A field counts as present only when it differs
 * from its zero or empty default, so a field set to its default is never written and cannot be
 * told apart from an unset one.
 */
public final class RecordingStats extends GeneratedMessageLite<RecordingStats, RecordingStats$Builder> implements RecordingStatsOrBuilder {
    public static final int AVG_BITRATE_FIELD_NUMBER = 4;
    public static final int AVG_FPS_FIELD_NUMBER = 2;
    public static final int DURATION_MS_FIELD_NUMBER = 9;
    /**
     * Shared empty message that parsing, newBuilder and the clear methods start from. The static
     * block below freezes it after this initializer has run.
     */
    static final RecordingStats DEFAULT_INSTANCE = new RecordingStats();
    public static final int HEIGHT_FIELD_NUMBER = 6;
    public static final int MAX_FPS_FIELD_NUMBER = 8;
    public static final int MIN_FPS_FIELD_NUMBER = 7;
    /**
     * Created lazily in dynamicMethod. It is volatile so that a thread seeing a non-null value
     * also sees the fully constructed parser.
     */
    private static volatile Parser<RecordingStats> PARSER = null;
    private int memoizedSerializedSize = -1;
    public static final int PATH_FIELD_NUMBER = 1;
    public static final int VIDEO_ENCODE_FINISH_DELAY_FIELD_NUMBER = 10;
    public static final int WIDTH_FIELD_NUMBER = 5;
    private float avgBitrate_;
    private float avgFps_;
    private long durationMs_;
    private int height_;
    private float maxFps_;
    private float minFps_;
    private String path_ = "";
    private long videoEncodeFinishDelay_;
    private int width_;

    private RecordingStats() {
    }

    public String getPath() {
        return this.path_;
    }

    /**
     * Encodes a new ByteString on every call rather than caching one.
     */
    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(this.path_);
    }

    /**
     * Rejects null with NullPointerException, so path_ is never null and the isEmpty checks
     * elsewhere cannot fail.
     */
    final void setPath(String value) {
        if (value != null) {
            this.path_ = value;
            return;
        }
        throw new NullPointerException();
    }

    final void clearPath() {
        // Resets to the default instance's value, which is the same as this field's initializer.
        this.path_ = getDefaultInstance().getPath();
    }

    /**
     * Bytes that are not valid UTF-8 are rejected before the field is touched.
     */
    final void setPathBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.path_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public float getAvgFps() {
        return this.avgFps_;
    }

    final void setAvgFps(float value) {
        this.avgFps_ = value;
    }

    final void clearAvgFps() {
        this.avgFps_ = 0.0f;
    }

    public float getAvgBitrate() {
        return this.avgBitrate_;
    }

    final void setAvgBitrate(float value) {
        this.avgBitrate_ = value;
    }

    final void clearAvgBitrate() {
        this.avgBitrate_ = 0.0f;
    }

    public int getWidth() {
        return this.width_;
    }

    final void setWidth(int value) {
        this.width_ = value;
    }

    final void clearWidth() {
        this.width_ = 0;
    }

    public int getHeight() {
        return this.height_;
    }

    final void setHeight(int value) {
        this.height_ = value;
    }

    final void clearHeight() {
        this.height_ = 0;
    }

    public float getMinFps() {
        return this.minFps_;
    }

    final void setMinFps(float value) {
        this.minFps_ = value;
    }

    final void clearMinFps() {
        this.minFps_ = 0.0f;
    }

    public float getMaxFps() {
        return this.maxFps_;
    }

    final void setMaxFps(float value) {
        this.maxFps_ = value;
    }

    final void clearMaxFps() {
        this.maxFps_ = 0.0f;
    }

    public long getDurationMs() {
        return this.durationMs_;
    }

    final void setDurationMs(long value) {
        this.durationMs_ = value;
    }

    final void clearDurationMs() {
        this.durationMs_ = 0;
    }

    public long getVideoEncodeFinishDelay() {
        return this.videoEncodeFinishDelay_;
    }

    final void setVideoEncodeFinishDelay(long value) {
        this.videoEncodeFinishDelay_ = value;
    }

    final void clearVideoEncodeFinishDelay() {
        this.videoEncodeFinishDelay_ = 0;
    }

    /**
     * Writes fields in ascending number order and skips any field holding its default. The float
     * checks use !=, so -0.0f compares equal to 0.0f and is dropped, reading back as +0.0f. NaN is
     * written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.path_.isEmpty()) {
            output.writeString(1, getPath());
        }
        if (this.avgFps_ != 0.0f) {
            output.writeFloat(2, this.avgFps_);
        }
        if (this.avgBitrate_ != 0.0f) {
            output.writeFloat(4, this.avgBitrate_);
        }
        if (this.width_ != 0) {
            output.writeInt32(5, this.width_);
        }
        if (this.height_ != 0) {
            output.writeInt32(6, this.height_);
        }
        if (this.minFps_ != 0.0f) {
            output.writeFloat(7, this.minFps_);
        }
        if (this.maxFps_ != 0.0f) {
            output.writeFloat(8, this.maxFps_);
        }
        if (this.durationMs_ != 0) {
            output.writeInt64(9, this.durationMs_);
        }
        if (this.videoEncodeFinishDelay_ != 0) {
            output.writeInt64(10, this.videoEncodeFinishDelay_);
        }
    }

    /**
     * Must test exactly the same conditions as writeTo, or the cached size will disagree with the
     * bytes written. -1 marks the size as not yet computed; once stored, it is returned without
     * recounting.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.path_.isEmpty()) {
            // This is the first field counted, so it sets size rather than adding to it.
            size = 0 + CodedOutputStream.computeStringSize(1, getPath());
        }
        if (this.avgFps_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(2, this.avgFps_);
        }
        if (this.avgBitrate_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(4, this.avgBitrate_);
        }
        if (this.width_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, this.width_);
        }
        if (this.height_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, this.height_);
        }
        if (this.minFps_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(7, this.minFps_);
        }
        if (this.maxFps_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(8, this.maxFps_);
        }
        if (this.durationMs_ != 0) {
            size += CodedOutputStream.computeInt64Size(9, this.durationMs_);
        }
        if (this.videoEncodeFinishDelay_ != 0) {
            size += CodedOutputStream.computeInt64Size(10, this.videoEncodeFinishDelay_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static RecordingStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecordingStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecordingStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecordingStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecordingStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecordingStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecordingStats parseFrom(InputStream input) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RecordingStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecordingStats parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RecordingStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecordingStats parseFrom(CodedInputStream input) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RecordingStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecordingStats$Builder newBuilder() {
        return (RecordingStats$Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static RecordingStats$Builder newBuilder(RecordingStats prototype) {
        // Starts from the default and merges the prototype's fields into a fresh copy; the
        // prototype itself is not changed.
        return (RecordingStats$Builder) ((RecordingStats$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single entry point the protobuf runtime uses for creation, merging, parsing and parser
     * lookup.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordingStats();
            case NEW_BUILDER:
                return new RecordingStats$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"path_", "avgFps_", "avgBitrate_", "width_", "height_", "minFps_", "maxFps_", "durationMs_", "videoEncodeFinishDelay_"};
                String info = "\u0000\t\u0000\u0000\u0001\n\t\u0000\u0000\u0000\u0001\u0208\u0002\u0001\u0004\u0001\u0005\u0004\u0006\u0004\u0007\u0001\b\u0001\t\u0002\n\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (RecordingStats.class) {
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
        // Frozen here, after the field initializer above has created it, so shared use cannot
        // alter it.
        registerDefaultInstance(RecordingStats.class, DEFAULT_INSTANCE);
    }

    public static RecordingStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RecordingStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
