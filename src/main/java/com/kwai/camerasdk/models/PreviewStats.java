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
 * Five-field stats message. Every field is scalar, and a zero value counts as unset, so it is
 * neither written nor treated as present when merging.
 */
public final class PreviewStats extends GeneratedMessageLite<PreviewStats, PreviewStats$Builder> implements PreviewStatsOrBuilder {
    public static final int AVG_FPS_FIELD_NUMBER = 1;
    /**
     * Shared immutable prototype passed to every parse and builder call. The static block at the
     * end of the class freezes it.
     */
    static final PreviewStats DEFAULT_INSTANCE = new PreviewStats();
    public static final int HEIGHT_FIELD_NUMBER = 5;
    public static final int MAX_FPS_FIELD_NUMBER = 3;
    public static final int MIN_FPS_FIELD_NUMBER = 2;
    /**
     * Created lazily in dynamicMethod. It is volatile so the double-checked read there sees a
     * fully built parser.
     */
    private static volatile ke<PreviewStats> PARSER = null;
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
            codedOutputStream.a(1, avgFps);
        }
        float minFps = this.minFps_;
        if (minFps != 0.0f) {
            codedOutputStream.a(2, minFps);
        }
        float maxFps = this.maxFps_;
        if (maxFps != 0.0f) {
            codedOutputStream.a(3, maxFps);
        }
        int width = this.width_;
        if (width != 0) {
            codedOutputStream.b(4, width);
        }
        int height = this.height_;
        if (height != 0) {
            codedOutputStream.b(5, height);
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
            size = 0 + CodedOutputStream.b(1, avgFps);
        }
        float minFps = this.minFps_;
        if (minFps != 0.0f) {
            size += CodedOutputStream.b(2, minFps);
        }
        float maxFps = this.maxFps_;
        if (maxFps != 0.0f) {
            size += CodedOutputStream.b(3, maxFps);
        }
        int width = this.width_;
        if (width != 0) {
            size += CodedOutputStream.f(4, width);
        }
        int height = this.height_;
        int total;
        if (height != 0) {
            total = size + CodedOutputStream.f(5, height);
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

    public static PreviewStats parseFrom(ByteBuffer byteBuffer, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PreviewStats parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PreviewStats parseFrom(ByteString byteString, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static PreviewStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PreviewStats parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PreviewStats parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PreviewStats parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PreviewStats parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PreviewStats parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PreviewStats parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PreviewStats parseFrom(ai input, fj extensionRegistry) throws IOException {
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
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int done = 0;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PreviewStats();
            // There are no required fields, so the answer never depends on field state.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // All fields are primitives, so there is nothing further to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new PreviewStats$Builder();
            case VISIT:
                gz visitor = (gz) arg0;
                PreviewStats other = (PreviewStats) arg1;
                // Each field passes a presence flag (nonzero) and a value for both this and other.
                this.avgFps_ = visitor.a(this.avgFps_ != 0.0f, this.avgFps_, other.avgFps_ != 0.0f, other.avgFps_);
                this.minFps_ = visitor.a(this.minFps_ != 0.0f, this.minFps_, other.minFps_ != 0.0f, other.minFps_);
                this.maxFps_ = visitor.a(this.maxFps_ != 0.0f, this.maxFps_, other.maxFps_ != 0.0f, other.maxFps_);
                this.width_ = visitor.a(this.width_ != 0, this.width_, other.width_ != 0, other.width_);
                this.height_ = visitor.a(this.height_ != 0, this.height_, other.height_ != 0, other.height_);
                gy visitorInstance = gy.a;
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                // Tags are (field number << 3) | wire type. 13 = 1<<3|5, and 21 and 29 likewise,
                // are the 32-bit fields 1 to 3. 32 = 4<<3|0 and 40 = 5<<3|0 are the varint fields
                // 4 and 5.
                while (done == 0) {
                    try {
                        int tag = input.a();
                        // Tag 0 marks the end of input.
                        if (tag == 0) {
                            done = 1;
                        } else if (tag == 13) {
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins.
                            this.avgFps_ = input.c();
                        } else if (tag == 21) {
                            this.minFps_ = input.c();
                        } else if (tag == 29) {
                            this.maxFps_ = input.c();
                        } else if (tag == 32) {
                            this.width_ = input.f();
                        } else if (tag == 40) {
                            this.height_ = input.f();
                        } else if (!input.b(tag)) {
                            // Any other tag goes to input.b, and a false result ends the loop.
                            done = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failures surface as unchecked exceptions that carry this partly
                        // merged message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Once PARSER is set, the unsynchronized check skips the lock. The inner check
                // stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (PreviewStats.class) {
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
        // Frozen during class initialization, before any caller can reach it through
        // getDefaultInstance or a parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PreviewStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<PreviewStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
