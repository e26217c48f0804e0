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
 * Message with one repeated float field, number 1. The parser accepts packed and unpacked input,
 * but writeTo always writes unpacked.
 */
public final class SystemARAnchor extends GeneratedMessageLite<SystemARAnchor, SystemARAnchor$Builder>
        implements SystemARAnchorOrBuilder {
    public static final int COLUMN_FIELD_NUMBER = 1;
    static final SystemARAnchor DEFAULT_INSTANCE = new SystemARAnchor();
    /**
     * Volatile so that the parser built under the lock in GET_PARSER is seen fully built by other
     * threads.
     */
    private static volatile Parser<SystemARAnchor> PARSER;
    private int memoizedSerializedSize = -1;
    private Internal.FloatList column_ = emptyFloatList();

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemARAnchor();
            case NEW_BUILDER:
                return new SystemARAnchor$Builder();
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
                    synchronized (SystemARAnchor.class) {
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
        // The shared default is registered at class load, before any caller can reach it.
        registerDefaultInstance(SystemARAnchor.class, DEFAULT_INSTANCE);
    }

    /**
     * Instances come only from the builder, the parsers or the default.
     */
    private SystemARAnchor() {
    }

    @Override // com.kwai.camerasdk.models.SystemARAnchorOrBuilder
    public List<Float> getColumnList() {
        return this.column_;
    }

    @Override // com.kwai.camerasdk.models.SystemARAnchorOrBuilder
    public int getColumnCount() {
        return this.column_.size();
    }

    @Override // com.kwai.camerasdk.models.SystemARAnchorOrBuilder
    public float getColumn(int i) {
        return this.column_.getFloat(i);
    }

    /**
     * Writes go to a copy unless the current list passes the check. This keeps a list shared with
     * other instances, such as the empty default, unchanged.
     */
    private void ensureColumnIsMutable() {
        if (!this.column_.isModifiable()) {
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
        // Swaps in the empty list rather than clearing in place, so a list still referenced
        // elsewhere keeps its values.
        this.column_ = emptyFloatList();
    }

    @Override // com.google.protobuf.jl
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called first so the memoized size is filled before writing.
        getSerializedSize();
        for (int i = 0; i < this.column_.size(); i++) {
            // Each value gets its own field-1 tag, which matches the per-value size counted in
            // getSerializedSize.
            codedOutputStream.writeFloat(1, this.column_.getFloat(i));
        }
    }

    @Override // com.google.protobuf.jl
    public int getSerializedSize() {
        // -1 means the size has not been computed yet.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each value costs 1 tag byte (13) plus 4 data bytes. For example, 3 values give 3 * 4 + 3
        // * 1 = 15 bytes.
        int size = (getColumnList().size() * 4) + 0 + (getColumnList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public static SystemARAnchor parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SystemARAnchor parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SystemARAnchor parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SystemARAnchor parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static SystemARAnchor parseFrom(InputStream inputStream) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARAnchor parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SystemARAnchor parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SystemARAnchor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARAnchor parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SystemARAnchor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SystemARAnchor parseFrom(CodedInputStream input) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemARAnchor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemARAnchor parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SystemARAnchor parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SystemARAnchor$Builder newBuilder() {
        // Starts from the empty default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SystemARAnchor$Builder newBuilder(SystemARAnchor systemARAnchor) {
        // The new builder starts with the values of the given message.
        return ((SystemARAnchor$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(systemARAnchor);
    }

    public static SystemARAnchor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SystemARAnchor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
