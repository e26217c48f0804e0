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
    private static volatile ke<ARCameraTransformPerRow> PARSER;
    private ie column_ = emptyFloatList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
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
        return this.column_.c(index);
    }

    /**
     * Copies column_ before any write unless column_.a() is already true, so a list still shared
     * with DEFAULT_INSTANCE is not altered.
     */
    private void ensureColumnIsMutable() {
        if (!this.column_.a()) {
            this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
        }
    }

    final void setColumn(int index, float value) {
        ensureColumnIsMutable();
        this.column_.a(index, value);
    }

    final void addColumn(float value) {
        ensureColumnIsMutable();
        this.column_.a(value);
    }

    final void addAllColumn(Iterable<? extends Float> values) {
        ensureColumnIsMutable();
        d.addAll(values, this.column_);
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
            output.a(1, this.column_.c(i));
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

    public static ARCameraTransformPerRow parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ARCameraTransformPerRow parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ARCameraTransformPerRow parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ARCameraTransformPerRow parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can follow one another
     * in one stream.
     */
    public static ARCameraTransformPerRow parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ARCameraTransformPerRow parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ARCameraTransformPerRow parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ARCameraTransformPerRow parseFrom(ai input, fj extensionRegistry) throws IOException {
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
    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ARCameraTransformPerRow();
            case IS_INITIALIZED:
                // A non-null result means initialized. This message has no required fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.column_.b();
                return null;
            case NEW_BUILDER:
                return new ARCameraTransformPerRow$Builder();
            case VISIT:
                gz visitor = (gz) arg0;
                ARCameraTransformPerRow other = (ARCameraTransformPerRow) arg1;
                this.column_ = visitor.a(this.column_, other.column_);
                if (visitor == gy.a) {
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
                        switch (tag) {
                            // Tag 0 marks the end of input.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. It is a
                            // packed run of floats prefixed by its byte length.
                            case 10:
                                // packed encoding
                                int byteLimit = input.s();
                                int oldLimit = input.c(byteLimit);
                                if (!this.column_.a() && input.u() > 0) {
                                    // Capacity hint of the current count plus byteLimit / 4. For
                                    // example, 3 existing values and a 16-byte payload give 7.
                                    this.column_ = this.column_.a(this.column_.size() + (byteLimit / 4));
                                }
                                while (input.u() > 0) {
                                    this.column_.a(input.c());
                                }
                                // The limit saved before the packed run is put back once the run
                                // is read.
                                input.d(oldLimit);
                                break;
                            // Tag 13 is field 1 with wire type 5, since (1 << 3) | 5 = 13: a
                            // single 4-byte float. Both encodings append to the same list, so a
                            // stream mixing them is accepted.
                            case 13:
                                if (!this.column_.a()) {
                                    this.column_ = GeneratedMessageLite.mutableCopy(this.column_);
                                }
                                this.column_.a(input.c());
                                break;
                            default:
                                // Any other tag goes to input.b(tag). A false result ends parsing
                                // the same way tag 0 does.
                                if (!input.b(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through to GET_DEFAULT_INSTANCE
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates the parser at most once.
                if (PARSER == null) {
                    synchronized (ARCameraTransformPerRow.class) {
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

    public static ARCameraTransformPerRow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<ARCameraTransformPerRow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
