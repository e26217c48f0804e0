package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf lite message with one repeated float field, column (field number 1). Reads go straight
 * to column_. Writes are package-private and reached through the builder.
 */
public final class ARCameraTransformPerRow extends GeneratedMessageLite<ARCameraTransformPerRow, ARCameraTransformPerRow$Builder> implements ARCameraTransformPerRowOrBuilder {
    public static final int COLUMN_FIELD_NUMBER = 1;
    /**
     * Shared prototype for parsing and for builders. The static block below freezes it, so it must
     * never be mutated directly.
     */
    static final ARCameraTransformPerRow DEFAULT_INSTANCE = new ARCameraTransformPerRow();
    private static volatile Parser<ARCameraTransformPerRow> PARSER;
    private int memoizedSerializedSize = -1;
    private Internal.FloatList column_ = emptyFloatList();

    static {
        registerDefaultInstance(ARCameraTransformPerRow.class, DEFAULT_INSTANCE);
    }

    private ARCameraTransformPerRow() {
    }

    /**
     * Returns the backing list itself, not a copy. The builder wraps it unmodifiable.
     */
    public List<Float> getColumnList() {
        return this.column_;
    }

    public int getColumnCount() {
        return this.column_.size();
    }

    public float getColumn(int index) {
        return this.column_.getFloat(index);
    }

    /**
     * Copies column_ before any write unless column_.isModifiable() is already true, so a list still shared
     * with DEFAULT_INSTANCE is not altered.
     */
    private void ensureColumnIsMutable() {
        if (!this.column_.isModifiable()) {
            this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
        }
    }

    final void setColumn(int index, float value) {
        ensureColumnIsMutable();
        this.column_.setFloat(index, value);
    }

    final void addColumn(float value) {
        ensureColumnIsMutable();
        this.column_.addFloat(value);
    }

    final void addAllColumn(Iterable<? extends Float> values) {
        ensureColumnIsMutable();
        AbstractMessageLite.addAll(values, this.column_);
    }

    /**
     * Swaps in a new empty list instead of clearing in place. The next add goes through
     * ensureColumnIsMutable again.
     */
    final void clearColumn() {
        this.column_ = emptyFloatList();
    }

    /**
     * Writes each value with its own tag (unpacked), which matches the per-element tag byte
     * counted in getSerializedSize. The size is computed and cached before writing.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (int i = 0; i < this.column_.size(); i++) {
            output.writeFloat(1, this.column_.getFloat(i));
        }
    }

    public int getSerializedSize() {
        // -1 means the size has not been computed yet. After that, the cached value is returned.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // 4 bytes per float plus a 1-byte tag per element
        int dataSize = (getColumnList().size() * 4) + 0;
        // Tag 13 fits in one varint byte. Example: 3 floats give 12 data bytes plus 3 tag bytes,
        // 15 in total.
        int tagSize = getColumnList().size() * 1;
        size = dataSize + tagSize;
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload builds a new message from DEFAULT_INSTANCE. Malformed input raises
     * InvalidProtocolBufferException.
     */
    public static ARCameraTransformPerRow parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ARCameraTransformPerRow parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ARCameraTransformPerRow parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ARCameraTransformPerRow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ARCameraTransformPerRow parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can follow one another
     * in one stream.
     */
    public static ARCameraTransformPerRow parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ARCameraTransformPerRow parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ARCameraTransformPerRow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ARCameraTransformPerRow$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default and merges the prototype's values in.
     */
    public static ARCameraTransformPerRow$Builder newBuilder(ARCameraTransformPerRow prototype) {
        return ((ARCameraTransformPerRow$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * dynamicMethod declares no checked exceptions, so parse errors below are wrapped in
     * RuntimeException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ARCameraTransformPerRow();
            case NEW_BUILDER:
                return new ARCameraTransformPerRow$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"column_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u0013";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (ARCameraTransformPerRow.class) {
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

    public static ARCameraTransformPerRow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ARCameraTransformPerRow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
