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
    private static volatile ke<SystemARAnchor> PARSER;
    private ie column_ = emptyFloatList();

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemARAnchor();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.column_.b();
                return null;
            case NEW_BUILDER:
                return new SystemARAnchor$Builder();
            case VISIT:
                this.column_ = ((gz) obj).a(this.column_, ((SystemARAnchor) obj2).column_);
                if (obj == gy.a) {
                }
                return this;
            case MERGE_FROM_STREAM:
                ai input = (ai) obj;
                fj extensionRegistry = (fj) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 marks end of input.
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // This default comes before cases 10 and 13 but only matches other
                            // tags. Both of its branches break, so it never falls into them.
                            default:
                                if (!input.b(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                            // Tag 10 carries packed floats, tag 13 a single float.
                            case 10:
                                int length = input.s();
                                int limit = input.c(length);
                                if (!this.column_.a() && input.u() > 0) {
                                    // Each packed float takes 4 bytes, so a 16-byte run adds 4
                                    // values to the current count.
                                    this.column_ = this.column_.a((length / 4) + this.column_.size());
                                }
                                while (input.u() > 0) {
                                    this.column_.a(input.c());
                                }
                                input.d(limit);
                                break;
                            case 13:
                                if (!this.column_.a()) {
                                    this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
                                }
                                this.column_.a(input.c());
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions carrying the partly read
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the parser is built once, on first request.
                if (PARSER == null) {
                    synchronized (SystemARAnchor.class) {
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
        // The shared default is frozen at class load, before any caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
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
        return this.column_.c(i);
    }

    /**
     * Writes go to a copy unless the current list passes the check. This keeps a list shared with
     * other instances, such as the empty default, unchanged.
     */
    private void ensureColumnIsMutable() {
        if (!this.column_.a()) {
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
            codedOutputStream.a(1, this.column_.c(i));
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

    public static SystemARAnchor parseFrom(ByteString byteString, fj fjVar) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, fjVar);
    }

    public static SystemARAnchor parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SystemARAnchor parseFrom(byte[] bArr, fj fjVar) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, fjVar);
    }

    public static SystemARAnchor parseFrom(InputStream inputStream) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARAnchor parseFrom(InputStream inputStream, fj fjVar) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, fjVar);
    }

    public static SystemARAnchor parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SystemARAnchor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SystemARAnchor parseDelimitedFrom(InputStream inputStream, fj fjVar) throws IOException {
        return (SystemARAnchor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, fjVar);
    }

    public static SystemARAnchor parseFrom(ai aiVar) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, aiVar);
    }

    public static SystemARAnchor parseFrom(ai aiVar, fj fjVar) throws IOException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, aiVar, fjVar);
    }

    public static SystemARAnchor parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SystemARAnchor parseFrom(ByteBuffer byteBuffer, fj fjVar) throws InvalidProtocolBufferException {
        return (SystemARAnchor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, fjVar);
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

    public static ke<SystemARAnchor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
