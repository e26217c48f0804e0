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
 * Protobuf-lite message holding one repeated float, field 1 ("column"). Builders and parsers start
 * from the shared DEFAULT_INSTANCE.
 */
public final class SystemARCameraIntrinsicsPerRow extends GeneratedMessageLite<SystemARCameraIntrinsicsPerRow, SystemARCameraIntrinsicsPerRow$Builder> implements SystemARCameraIntrinsicsPerRowOrBuilder {
    public static final int COLUMN_FIELD_NUMBER = 1;
    static final SystemARCameraIntrinsicsPerRow DEFAULT_INSTANCE = new SystemARCameraIntrinsicsPerRow();
    private static volatile Parser<SystemARCameraIntrinsicsPerRow> PARSER = null;
    private int memoizedSerializedSize = -1;
    /**
     * Starts as the shared empty list. Each write path below copies it first, so that empty list
     * is never changed.
     */
    private Internal.FloatList column_ = emptyFloatList();

    static {
        // DEFAULT_INSTANCE is shared by every parseFrom, newBuilder and getDefaultInstance call,
        // so it is registered before any of them can run.
        registerDefaultInstance(SystemARCameraIntrinsicsPerRow.class, DEFAULT_INSTANCE);
    }

    private SystemARCameraIntrinsicsPerRow() {
    }

    @Override // com.kwai.camerasdk.models.SystemARCameraIntrinsicsPerRowOrBuilder
    public List<Float> getColumnList() {
        // Returns the field itself, not a copy. The builder wraps it in an unmodifiable view.
        return this.column_;
    }

    @Override // com.kwai.camerasdk.models.SystemARCameraIntrinsicsPerRowOrBuilder
    public int getColumnCount() {
        return this.column_.size();
    }

    @Override // com.kwai.camerasdk.models.SystemARCameraIntrinsicsPerRowOrBuilder
    public float getColumn(int i) {
        return this.column_.getFloat(i);
    }

    private void ensureColumnIsMutable() {
        if (!this.column_.isModifiable()) {
            // Copy before the first write, so a list shared with the default or another instance
            // stays untouched.
            this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
        }
    }

    final void setColumn(int i, float f) {
        ensureColumnIsMutable();
        this.column_.setFloat(i, f);
    }

    final void addColumn(float f) {
        ensureColumnIsMutable();
        this.column_.addFloat(f);
    }

    final void addAllColumn(Iterable<? extends Float> iterable) {
        ensureColumnIsMutable();
        AbstractMessageLite.addAll(iterable, this.column_);
    }

    final void clearColumn() {
        // Swaps in a fresh list rather than clearing in place, leaving any shared list unchanged.
        this.column_ = emptyFloatList();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size memo before writing, even though the result is unused here.
        getSerializedSize();
        for (int i = 0; i < this.column_.size(); i++) {
            // Writes each value as its own field-1 entry, which is the unpacked form that
            // getSerializedSize counts.
            codedOutputStream.writeFloat(1, this.column_.getFloat(i));
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each value costs 4 bytes plus a 1-byte tag, matching the unpacked writes. Example: 3
        // columns give 3*4 + 3*1 = 15 bytes. The result is memoized, so later list changes must
        // not rely on this cached value.
        int size = (getColumnList().size() * 4) + 0 + (getColumnList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARCameraIntrinsicsPerRow parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SystemARCameraIntrinsicsPerRow$Builder newBuilder(SystemARCameraIntrinsicsPerRow systemARCameraIntrinsicsPerRow) {
        return ((SystemARCameraIntrinsicsPerRow$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(systemARCameraIntrinsicsPerRow);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemARCameraIntrinsicsPerRow();
            case NEW_BUILDER:
                return new SystemARCameraIntrinsicsPerRow$Builder();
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
                    synchronized (SystemARCameraIntrinsicsPerRow.class) {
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

    public static SystemARCameraIntrinsicsPerRow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SystemARCameraIntrinsicsPerRow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
