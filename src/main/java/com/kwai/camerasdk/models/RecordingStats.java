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
    private static volatile ke<RecordingStats> PARSER = null;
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
            output.a(1, getPath());
        }
        if (this.avgFps_ != 0.0f) {
            output.a(2, this.avgFps_);
        }
        if (this.avgBitrate_ != 0.0f) {
            output.a(4, this.avgBitrate_);
        }
        if (this.width_ != 0) {
            output.b(5, this.width_);
        }
        if (this.height_ != 0) {
            output.b(6, this.height_);
        }
        if (this.minFps_ != 0.0f) {
            output.a(7, this.minFps_);
        }
        if (this.maxFps_ != 0.0f) {
            output.a(8, this.maxFps_);
        }
        if (this.durationMs_ != 0) {
            output.a(9, this.durationMs_);
        }
        if (this.videoEncodeFinishDelay_ != 0) {
            output.a(10, this.videoEncodeFinishDelay_);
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
            size = 0 + CodedOutputStream.b(1, getPath());
        }
        if (this.avgFps_ != 0.0f) {
            size += CodedOutputStream.b(2, this.avgFps_);
        }
        if (this.avgBitrate_ != 0.0f) {
            size += CodedOutputStream.b(4, this.avgBitrate_);
        }
        if (this.width_ != 0) {
            size += CodedOutputStream.f(5, this.width_);
        }
        if (this.height_ != 0) {
            size += CodedOutputStream.f(6, this.height_);
        }
        if (this.minFps_ != 0.0f) {
            size += CodedOutputStream.b(7, this.minFps_);
        }
        if (this.maxFps_ != 0.0f) {
            size += CodedOutputStream.b(8, this.maxFps_);
        }
        if (this.durationMs_ != 0) {
            size += CodedOutputStream.d(9, this.durationMs_);
        }
        if (this.videoEncodeFinishDelay_ != 0) {
            size += CodedOutputStream.d(10, this.videoEncodeFinishDelay_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static RecordingStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecordingStats parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecordingStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecordingStats parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecordingStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecordingStats parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecordingStats parseFrom(InputStream input) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RecordingStats parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecordingStats parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RecordingStats parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecordingStats parseFrom(ai input) throws IOException {
        return (RecordingStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RecordingStats parseFrom(ai input, fj extensionRegistry) throws IOException {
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
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordingStats();
            case NEW_BUILDER:
                return new RecordingStats$Builder();
            // A non-null result reports the message as initialized, because there are no required
            // fields to check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                gz visitor = (gz) arg0;
                RecordingStats other = (RecordingStats) arg1;
                // Merges by presence. Each call passes whether this side and the other side hold a
                // non-default value, which is the same test writeTo uses.
                this.path_ = visitor.a(!this.path_.isEmpty(), this.path_, !other.path_.isEmpty(), other.path_);
                this.avgFps_ = visitor.a(this.avgFps_ != 0.0f, this.avgFps_, other.avgFps_ != 0.0f, other.avgFps_);
                this.avgBitrate_ = visitor.a(this.avgBitrate_ != 0.0f, this.avgBitrate_, other.avgBitrate_ != 0.0f, other.avgBitrate_);
                this.width_ = visitor.a(this.width_ != 0, this.width_, other.width_ != 0, other.width_);
                this.height_ = visitor.a(this.height_ != 0, this.height_, other.height_ != 0, other.height_);
                this.minFps_ = visitor.a(this.minFps_ != 0.0f, this.minFps_, other.minFps_ != 0.0f, other.minFps_);
                this.maxFps_ = visitor.a(this.maxFps_ != 0.0f, this.maxFps_, other.maxFps_ != 0.0f, other.maxFps_);
                this.durationMs_ = visitor.a(this.durationMs_ != 0, this.durationMs_, other.durationMs_ != 0, other.durationMs_);
                this.videoEncodeFinishDelay_ = visitor.a(this.videoEncodeFinishDelay_ != 0, this.videoEncodeFinishDelay_, other.videoEncodeFinishDelay_ != 0, other.videoEncodeFinishDelay_);
                if (visitor == gy.a) {
                }
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number shifted left by three plus the wire type.
                        // For example, 10 is field 1 length-delimited (1<<3|2), 21 is field 2
                        // fixed 32-bit (2<<3|5), and 72 is field 9 varint (9<<3|0).
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 marks the end of input and ends the loop.
                            case 0:
                                break;
                            // A field that appears twice in the input keeps the last value read.
                            case 10:
                                this.path_ = input.k();
                                continue;
                            case 21:
                                this.avgFps_ = input.c();
                                continue;
                            case 37:
                                this.avgBitrate_ = input.c();
                                continue;
                            case 40:
                                this.width_ = input.f();
                                continue;
                            case 48:
                                this.height_ = input.f();
                                continue;
                            case 61:
                                this.minFps_ = input.c();
                                continue;
                            case 69:
                                this.maxFps_ = input.c();
                                continue;
                            case 72:
                                this.durationMs_ = input.e();
                                continue;
                            case 80:
                                this.videoEncodeFinishDelay_ = input.e();
                                continue;
                            default:
                                // unknown fields are skipped; stop only when skipping fails
                                if (input.b(tag)) {
                                    continue;
                                }
                                break;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException that carries the partly filled
                        // message, so callers can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The outer test skips the lock once the parser is set,
                // and the inner test stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (RecordingStats.class) {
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
        // Frozen here, after the field initializer above has created it, so shared use cannot
        // alter it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RecordingStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<RecordingStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
