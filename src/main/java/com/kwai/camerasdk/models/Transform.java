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
 * Message with nine scalar fields that cannot change once built. A value of zero, false or 0.0f
 * counts as absent, so setting a field to its default cannot be told apart from leaving it unset.
 */
public final class Transform extends GeneratedMessageLite<Transform, Transform$Builder> implements TransformOrBuilder {
    /**
     * Field numbers identify each field on the wire and must stay stable. The parse switch tags
     * are derived from them as field << 3 | wire type.
     */
    public static final int CROP_HEIGHT_FRAC_FIELD_NUMBER = 7;
    public static final int CROP_WIDTH_FRAC_FIELD_NUMBER = 6;
    public static final int CROP_X_FRAC_FIELD_NUMBER = 8;
    public static final int CROP_Y_FRAC_FIELD_NUMBER = 9;
    /**
     * Shared prototype used for parsing and building. It is frozen in the static block below and
     * must never be mutated.
     */
    static final Transform DEFAULT_INSTANCE = new Transform();
    public static final int MIRROR_FIELD_NUMBER = 2;
    /**
     * Built lazily in GET_PARSER. It is volatile so that the double-checked read sees a fully
     * constructed parser.
     */
    private static volatile ke<Transform> PARSER = null;
    public static final int ROTATION_FIELD_NUMBER = 1;
    public static final int SCALED_HEIGHT_FIELD_NUMBER = 5;
    public static final int SCALED_WIDTH_FIELD_NUMBER = 4;
    public static final int VERTICAL_FLIP_FIELD_NUMBER = 3;
    private float cropHeightFrac_;
    private float cropWidthFrac_;
    private float cropXFrac_;
    private float cropYFrac_;
    private boolean mirror_;
    private int rotation_;
    private int scaledHeight_;
    private int scaledWidth_;
    private boolean verticalFlip_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Transform() {
    }

    public int getRotation() {
        return this.rotation_;
    }

    /**
     * Setters are package-private so that only the builder mutates fields, and only after it has
     * copied its instance.
     */
    final void setRotation(int value) {
        this.rotation_ = value;
    }

    final void clearRotation() {
        this.rotation_ = 0;
    }

    public boolean getMirror() {
        return this.mirror_;
    }

    final void setMirror(boolean value) {
        this.mirror_ = value;
    }

    final void clearMirror() {
        this.mirror_ = false;
    }

    public boolean getVerticalFlip() {
        return this.verticalFlip_;
    }

    final void setVerticalFlip(boolean value) {
        this.verticalFlip_ = value;
    }

    final void clearVerticalFlip() {
        this.verticalFlip_ = false;
    }

    public int getScaledWidth() {
        return this.scaledWidth_;
    }

    final void setScaledWidth(int value) {
        this.scaledWidth_ = value;
    }

    final void clearScaledWidth() {
        this.scaledWidth_ = 0;
    }

    public int getScaledHeight() {
        return this.scaledHeight_;
    }

    final void setScaledHeight(int value) {
        this.scaledHeight_ = value;
    }

    final void clearScaledHeight() {
        this.scaledHeight_ = 0;
    }

    public float getCropWidthFrac() {
        return this.cropWidthFrac_;
    }

    final void setCropWidthFrac(float value) {
        this.cropWidthFrac_ = value;
    }

    final void clearCropWidthFrac() {
        this.cropWidthFrac_ = 0.0f;
    }

    public float getCropHeightFrac() {
        return this.cropHeightFrac_;
    }

    final void setCropHeightFrac(float value) {
        this.cropHeightFrac_ = value;
    }

    final void clearCropHeightFrac() {
        this.cropHeightFrac_ = 0.0f;
    }

    public float getCropXFrac() {
        return this.cropXFrac_;
    }

    final void setCropXFrac(float value) {
        this.cropXFrac_ = value;
    }

    final void clearCropXFrac() {
        this.cropXFrac_ = 0.0f;
    }

    public float getCropYFrac() {
        return this.cropYFrac_;
    }

    final void setCropYFrac(float value) {
        this.cropYFrac_ = value;
    }

    final void clearCropYFrac() {
        this.cropYFrac_ = 0.0f;
    }

    /**
     * Writes fields in ascending field-number order and skips any at default. Because -0.0f ==
     * 0.0f in Java, a negative-zero crop fraction is not written and reads back as 0.0f. NaN
     * compares unequal to zero, so it is written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.rotation_ != 0) {
            output.b(1, this.rotation_);
        }
        if (this.mirror_) {
            output.a(2, this.mirror_);
        }
        if (this.verticalFlip_) {
            output.a(3, this.verticalFlip_);
        }
        if (this.scaledWidth_ != 0) {
            output.c(4, this.scaledWidth_);
        }
        if (this.scaledHeight_ != 0) {
            output.c(5, this.scaledHeight_);
        }
        if (this.cropWidthFrac_ != 0.0f) {
            output.a(6, this.cropWidthFrac_);
        }
        if (this.cropHeightFrac_ != 0.0f) {
            output.a(7, this.cropHeightFrac_);
        }
        if (this.cropXFrac_ != 0.0f) {
            output.a(8, this.cropXFrac_);
        }
        if (this.cropYFrac_ != 0.0f) {
            output.a(9, this.cropYFrac_);
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
     * stays correct only because the message does not change after it is built.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each condition and encode call here must match writeTo field for field. Otherwise the
        // computed size disagrees with the bytes actually written.
        if (this.rotation_ != 0) {
            size = 0 + CodedOutputStream.f(1, this.rotation_);
        }
        if (this.mirror_) {
            size += CodedOutputStream.b(2, this.mirror_);
        }
        if (this.verticalFlip_) {
            size += CodedOutputStream.b(3, this.verticalFlip_);
        }
        if (this.scaledWidth_ != 0) {
            // Width and height use a different size call from rotation, paired with a different
            // write call in writeTo. Changing one side without the other breaks the size.
            size += CodedOutputStream.g(4, this.scaledWidth_);
        }
        if (this.scaledHeight_ != 0) {
            size += CodedOutputStream.g(5, this.scaledHeight_);
        }
        if (this.cropWidthFrac_ != 0.0f) {
            size += CodedOutputStream.b(6, this.cropWidthFrac_);
        }
        if (this.cropHeightFrac_ != 0.0f) {
            size += CodedOutputStream.b(7, this.cropHeightFrac_);
        }
        if (this.cropXFrac_ != 0.0f) {
            size += CodedOutputStream.b(8, this.cropXFrac_);
        }
        if (this.cropYFrac_ != 0.0f) {
            size += CodedOutputStream.b(9, this.cropYFrac_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Transform parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseFrom(ai input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default and merges the prototype in, so fields left at default in the
     * prototype stay default.
     */
    public static Transform$Builder newBuilder(Transform prototype) {
        return ((Transform$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single dispatch point for construction, initialization checks, merging, parsing and parser
     * lookup.
     */
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Transform();
            case IS_INITIALIZED:
                // A non-null result signals the message is initialized. There are no required
                // fields, so this always succeeds.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing, because every field is a scalar.
                return null;
            case NEW_BUILDER:
                return new Transform$Builder();
            // Merges other into this instance field by field. For each field, the visitor is told
            // whether each side holds a non-default value.
            case VISIT:
                gz visitor = (gz) arg0;
                Transform other = (Transform) arg1;
                this.rotation_ = visitor.a(this.rotation_ != 0, this.rotation_, other.rotation_ != 0, other.rotation_);
                this.mirror_ = visitor.a(this.mirror_, this.mirror_, other.mirror_, other.mirror_);
                this.verticalFlip_ = visitor.a(this.verticalFlip_, this.verticalFlip_, other.verticalFlip_, other.verticalFlip_);
                this.scaledWidth_ = visitor.a(this.scaledWidth_ != 0, this.scaledWidth_, other.scaledWidth_ != 0, other.scaledWidth_);
                this.scaledHeight_ = visitor.a(this.scaledHeight_ != 0, this.scaledHeight_, other.scaledHeight_ != 0, other.scaledHeight_);
                this.cropWidthFrac_ = visitor.a(this.cropWidthFrac_ != 0.0f, this.cropWidthFrac_, other.cropWidthFrac_ != 0.0f, other.cropWidthFrac_);
                this.cropHeightFrac_ = visitor.a(this.cropHeightFrac_ != 0.0f, this.cropHeightFrac_, other.cropHeightFrac_ != 0.0f, other.cropHeightFrac_);
                this.cropXFrac_ = visitor.a(this.cropXFrac_ != 0.0f, this.cropXFrac_, other.cropXFrac_ != 0.0f, other.cropXFrac_);
                // Same pattern as the lines above, split into steps. z stays true unless other's
                // cropYFrac is 0.0f.
                float f = this.cropYFrac_;
                if (other.cropYFrac_ == 0.0f) {
                    z = false;
                }
                this.cropYFrac_ = visitor.a(f != 0.0f, f, z, other.cropYFrac_);
                if (visitor != gy.a) {
                    return this;
                }
                return this;
            // Reads tag/value pairs until end of input or an unskippable field. A repeated
            // occurrence of a field overwrites the earlier value. Fields are filled in place on
            // this instance.
            case MERGE_FROM_STREAM:
                boolean done = false;
                ai input;
                while (!done) {
                    try {
                        input = (ai) arg0;
                        int a;
                        try {
                            a = input.a();
                            switch (a) {
                                // Tag 0 marks the end of input.
                                case 0:
                                    break;
                                // Tag = field number << 3 | wire type. Field 1 as a varint gives 1
                                // << 3 | 0 = 8.
                                case 8:
                                    this.rotation_ = input.f();
                                    continue;
                                case 16:
                                    this.mirror_ = input.i();
                                    continue;
                                case 24:
                                    this.verticalFlip_ = input.i();
                                    continue;
                                case 32:
                                    this.scaledWidth_ = input.m();
                                    continue;
                                case 40:
                                    this.scaledHeight_ = input.m();
                                    continue;
                                // Float fields use the 32-bit fixed wire type 5. Field 6 gives 6
                                // << 3 | 5 = 53, and field 9 gives 77.
                                case 53:
                                    this.cropWidthFrac_ = input.c();
                                    continue;
                                case 61:
                                    this.cropHeightFrac_ = input.c();
                                    continue;
                                case 69:
                                    this.cropXFrac_ = input.c();
                                    continue;
                                case 77:
                                    this.cropYFrac_ = input.c();
                                    continue;
                                default:
                                    // stop when the unknown field cannot be skipped
                                    if (!input.b(a)) {
                                        done = true;
                                    }
                                    continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown unchecked with the partly filled message
                            // attached, so the values read before the failure stay reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    } catch (Throwable th3) {
                        throw th3;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking builds the parser at most once, even when first calls
                // happen concurrently.
                if (PARSER == null) {
                    synchronized (Transform.class) {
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

    public static Transform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<Transform> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
