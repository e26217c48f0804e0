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
     * Shared prototype used for parsing and building. It is registered in the static block below and
     * must never be mutated.
     */
    static final Transform DEFAULT_INSTANCE = new Transform();
    public static final int MIRROR_FIELD_NUMBER = 2;
    /**
     * Built lazily in GET_PARSER. It is volatile so that the double-checked read sees a fully
     * constructed parser.
     */
    private static volatile Parser<Transform> PARSER = null;
    private int memoizedSerializedSize = -1;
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
        registerDefaultInstance(Transform.class, DEFAULT_INSTANCE);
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
            output.writeInt32(1, this.rotation_);
        }
        if (this.mirror_) {
            output.writeBool(2, this.mirror_);
        }
        if (this.verticalFlip_) {
            output.writeBool(3, this.verticalFlip_);
        }
        if (this.scaledWidth_ != 0) {
            output.writeUInt32(4, this.scaledWidth_);
        }
        if (this.scaledHeight_ != 0) {
            output.writeUInt32(5, this.scaledHeight_);
        }
        if (this.cropWidthFrac_ != 0.0f) {
            output.writeFloat(6, this.cropWidthFrac_);
        }
        if (this.cropHeightFrac_ != 0.0f) {
            output.writeFloat(7, this.cropHeightFrac_);
        }
        if (this.cropXFrac_ != 0.0f) {
            output.writeFloat(8, this.cropXFrac_);
        }
        if (this.cropYFrac_ != 0.0f) {
            output.writeFloat(9, this.cropYFrac_);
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
            size = 0 + CodedOutputStream.computeInt32Size(1, this.rotation_);
        }
        if (this.mirror_) {
            size += CodedOutputStream.computeBoolSize(2, this.mirror_);
        }
        if (this.verticalFlip_) {
            size += CodedOutputStream.computeBoolSize(3, this.verticalFlip_);
        }
        if (this.scaledWidth_ != 0) {
            // Width and height use a different size call from rotation, paired with a different
            // write call in writeTo. Changing one side without the other breaks the size.
            size += CodedOutputStream.computeUInt32Size(4, this.scaledWidth_);
        }
        if (this.scaledHeight_ != 0) {
            size += CodedOutputStream.computeUInt32Size(5, this.scaledHeight_);
        }
        if (this.cropWidthFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(6, this.cropWidthFrac_);
        }
        if (this.cropHeightFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(7, this.cropHeightFrac_);
        }
        if (this.cropXFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(8, this.cropXFrac_);
        }
        if (this.cropYFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(9, this.cropYFrac_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Transform parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Transform();
            case NEW_BUILDER:
                return new Transform$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"rotation_", "mirror_", "verticalFlip_", "scaledWidth_", "scaledHeight_", "cropWidthFrac_", "cropHeightFrac_", "cropXFrac_", "cropYFrac_"};
                String info = "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0004\u0002\u0007\u0003\u0007\u0004\u000b\u0005\u000b\u0006\u0001\u0007\u0001\b\u0001\t\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (Transform.class) {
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

    public static Transform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Transform> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
