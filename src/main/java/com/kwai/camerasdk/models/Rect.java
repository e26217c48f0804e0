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
 * Rectangle given by four float sides: left, top, right and bottom, in fields 1 to 4. A side equal
 * to 0 counts as unset. It is not written, not counted in the size, and not carried over in
 * merges. Values are changed only through Rect$Builder.
 */
public final class Rect extends GeneratedMessageLite<Rect, Rect$Builder> implements RectOrBuilder {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    /**
     * Shared all-zero instance. The static block at the end freezes it, and it serves as the
     * prototype for every parse and every new builder.
     */
    static final Rect DEFAULT_INSTANCE = new Rect();
    public static final int LEFT_FIELD_NUMBER = 1;
    /**
     * Volatile, so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile ke<Rect> PARSER;
    public static final int RIGHT_FIELD_NUMBER = 3;
    public static final int TOP_FIELD_NUMBER = 2;
    private float bottom_;
    private float left_;
    private float right_;
    private float top_;

    private Rect() {
    }

    @Override
    public float getLeft() {
        return this.left_;
    }

    /**
     * Package-private. Outside code changes sides through the builder, which copies first.
     */
    final void setLeft(float value) {
        this.left_ = value;
    }

    final void clearLeft() {
        this.left_ = 0.0f;
    }

    @Override
    public float getTop() {
        return this.top_;
    }

    final void setTop(float value) {
        this.top_ = value;
    }

    final void clearTop() {
        this.top_ = 0.0f;
    }

    @Override
    public float getRight() {
        return this.right_;
    }

    final void setRight(float value) {
        this.right_ = value;
    }

    final void clearRight() {
        this.right_ = 0.0f;
    }

    @Override
    public float getBottom() {
        return this.bottom_;
    }

    final void setBottom(float value) {
        this.bottom_ = value;
    }

    final void clearBottom() {
        this.bottom_ = 0.0f;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.left_ != 0.0f) {
            output.a(1, this.left_);
        }
        if (this.top_ != 0.0f) {
            output.a(2, this.top_);
        }
        if (this.right_ != 0.0f) {
            output.a(3, this.right_);
        }
        if (this.bottom_ != 0.0f) {
            output.a(4, this.bottom_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not computed yet. A cached size is returned without looking at the
        // fields again, so it holds only while the fields stay unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // These zero checks must match writeTo exactly, or the size will differ from the bytes
        // written. Each set side costs 1 tag byte plus 4 value bytes, so all four sides set gives
        // 20 bytes.
        if (this.left_ != 0.0f) {
            size = 0 + CodedOutputStream.b(1, this.left_);
        }
        if (this.top_ != 0.0f) {
            size += CodedOutputStream.b(2, this.top_);
        }
        if (this.right_ != 0.0f) {
            size += CodedOutputStream.b(3, this.right_);
        }
        if (this.bottom_ != 0.0f) {
            size += CodedOutputStream.b(4, this.bottom_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Rect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rect parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rect parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rect parseFrom(ai input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rect$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Rect$Builder newBuilder(Rect prototype) {
        // Starts from the all-zero default and merges the prototype over it. Sides that are zero
        // in the prototype stay zero.
        return ((Rect$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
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
                // The merge works field by field. A side counts as present only when it is
                // non-zero, so an explicit 0 cannot be told apart from an unset side.
                boolean z2 = this.left_ != 0.0f;
                float f = this.left_;
                if (other.left_ == 0.0f) {
                    z = false;
                }
                this.left_ = visitor.a(z2, f, z, other.left_);
                this.top_ = visitor.a(this.top_ != 0.0f, this.top_, other.top_ != 0.0f, other.top_);
                this.right_ = visitor.a(this.right_ != 0.0f, this.right_, other.right_ != 0.0f, other.right_);
                this.bottom_ = visitor.a(this.bottom_ != 0.0f, this.bottom_, other.bottom_ != 0.0f, other.bottom_);
                if (visitor == gy.a) {
                }
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                z = false;
                while (!z) {
                    try {
                        // A tag is the field number shifted left 3 bits, OR the wire type. Wire
                        // type 5 is a fixed 32-bit value: 13 = 1<<3|5 for left, 21 for top, 29 for
                        // right, 37 for bottom.
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 marks the end of input.
                            case 0:
                                z = true;
                                break;
                            case 13:
                                // If a field appears more than once, each value overwrites the
                                // last, so the final one wins.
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
                                // Any other tag is handed to input.b. Reading goes on while that
                                // call returns true and stops when it returns false.
                                if (input.b(tag)) {
                                    break;
                                }
                                z = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as RuntimeException, with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing yields the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking, so only one parser is created even when the first calls
                // happen concurrently.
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
    }

    public static Rect getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<Rect> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // The default is frozen at class load, before any caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
