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
    private static volatile ke<Resolution> PARSER;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int height_;
    private int width_;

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
            output.b(1, this.width_);
        }
        if (this.height_ != 0) {
            output.b(2, this.height_);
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
            size = 0 + CodedOutputStream.f(1, this.width_);
        }
        if (this.height_ != 0) {
            size += CodedOutputStream.f(2, this.height_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Resolution parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resolution parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resolution parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resolution parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resolution parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resolution parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resolution parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Resolution parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resolution parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Resolution parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resolution parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Resolution parseFrom(ai input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resolution$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Resolution$Builder newBuilder(Resolution prototype) {
        // Merges the prototype over the all-zero default. Zero fields of the prototype stay zero.
        return ((Resolution$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Resolution();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Resolution$Builder();
            case VISIT:
                gz visitor = (gz) arg0;
                Resolution other = (Resolution) arg1;
                // A field counts as present only when it is non-zero, so an explicit 0 never
                // overrides the other side.
                boolean z2 = this.width_ != 0;
                int i = this.width_;
                if (other.width_ == 0) {
                    z = false;
                }
                this.width_ = visitor.a(z2, i, z, other.width_);
                this.height_ = visitor.a(this.height_ != 0, this.height_, other.height_ != 0, other.height_);
                if (visitor == gy.a) {
                }
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean z3 = false;
                while (!z3) {
                    try {
                        // The tag is the field number shifted left 3 bits, OR the wire type. Wire
                        // type 0 is a varint: 8 = 1<<3|0 for width, 16 = 2<<3|0 for height.
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 marks the end of input.
                            case 0:
                                z3 = true;
                                break;
                            case 8:
                                this.width_ = input.f();
                                break;
                            case 16:
                                this.height_ = input.f();
                                break;
                            default:
                                // Other tags go to input.b. Reading stops once that call returns
                                // false.
                                if (input.b(tag)) {
                                    break;
                                }
                                z3 = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown as RuntimeException, carrying this partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing yields the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking, so exactly one parser is created per class.
                if (PARSER == null) {
                    synchronized (Resolution.class) {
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

    public static Resolution getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<Resolution> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }
}
