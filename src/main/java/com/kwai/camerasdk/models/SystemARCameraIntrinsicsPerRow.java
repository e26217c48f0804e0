package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.d;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ie;
import com.google.protobuf.ke;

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
    private static volatile ke<SystemARCameraIntrinsicsPerRow> PARSER = null;
    /**
     * Starts as the shared empty list. Each write path below copies it first, so that empty list
     * is never changed.
     */
    private ie column_ = emptyFloatList();

    static {
        // DEFAULT_INSTANCE is shared by every parseFrom, newBuilder and getDefaultInstance call,
        // so it is frozen before any of them can run.
        DEFAULT_INSTANCE.makeImmutable();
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
        return this.column_.c(i);
    }

    private void ensureColumnIsMutable() {
        if (!this.column_.a()) {
            // Copy before the first write, so a list shared with the default or another instance
            // stays untouched.
            this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
        }
    }

    final void setColumn(int i, float f) {
        ensureColumnIsMutable();
        this.column_.a(i, f);
    }

    final void addColumn(float f) {
        ensureColumnIsMutable();
        this.column_.a(f);
    }

    final void addAllColumn(Iterable<? extends Float> iterable) {
        ensureColumnIsMutable();
        d.addAll(iterable, this.column_);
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
            codedOutputStream.a(1, this.column_.c(i));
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

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteBuffer byteBuffer, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ByteString byteString, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(InputStream inputStream, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARCameraIntrinsicsPerRow parseDelimitedFrom(InputStream inputStream, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemARCameraIntrinsicsPerRow parseFrom(ai input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemARCameraIntrinsicsPerRow$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SystemARCameraIntrinsicsPerRow$Builder newBuilder(SystemARCameraIntrinsicsPerRow systemARCameraIntrinsicsPerRow) {
        return ((SystemARCameraIntrinsicsPerRow$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(systemARCameraIntrinsicsPerRow);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemARCameraIntrinsicsPerRow();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized. It has no required fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.column_.b();
                return null;
            case NEW_BUILDER:
                return new SystemARCameraIntrinsicsPerRow$Builder();
            case VISIT:
                this.column_ = ((gz) arg0).a(this.column_, ((SystemARCameraIntrinsicsPerRow) arg1).column_);
                if (arg0 != gy.a) {
                    return this;
                }
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.a();
                        // Tag 0 marks the end of input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // packed encoding
                            int length = input.s();
                            int limit = input.c(length);
                            if (!this.column_.a() && input.u() > 0) {
                                // Each packed float takes 4 bytes. Example: a 12-byte run added to
                                // 2 existing values sizes the list for 12/4 + 2 = 5.
                                this.column_ = this.column_.a((length / 4) + this.column_.size());
                            }
                            while (input.u() > 0) {
                                this.column_.a(input.c());
                            }
                            input.d(limit);
                        } else if (tag == 13) {
                            if (!this.column_.a()) {
                                this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
                            }
                            this.column_.a(input.c());
                        } else if (!input.b(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so failures are wrapped
                        // unchecked with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
            case GET_DEFAULT_INSTANCE:
                // After a merge, the values are in this instance. The returned default is not the
                // result.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // PARSER is volatile with a double check, so it is built once and the built
                // instance is visible to every thread.
                if (PARSER == null) {
                    synchronized (SystemARCameraIntrinsicsPerRow.class) {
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

    public static SystemARCameraIntrinsicsPerRow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<SystemARCameraIntrinsicsPerRow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
