/*
 * Holds one drawing-path message for a game protocol: two repeated float lists (x and y) plus five
 * int fields (color, width type, path type, seq, operation seq), with protobuf binary parsing and
 * writing. Bytes come in through PARSER, which runs the private stream constructor; that loop
 * fills the fields tag by tag, then freezes the lists and keeps unknown fields. Messages are
 * written out by writeTo, which needs getSerializedSize to run first so the packed-list byte
 * counts are cached. The nested Builder copies lists on first write and hands them to
 * buildPartial, and merging copies only non-default values. Most methods first offer their call to
 * PatchProxy, and any result other than the PatchProxyResult.class sentinel is returned in place
 * of the body below.
 */
package com.kwai.hisense.live.proto.game;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A message with x and y float lists and five int fields. Instances come from the parse
 * constructor, the Builder or DEFAULT_INSTANCE, and the two enums below decode the width-type and
 * path-type numbers.
 */
public final class DrawPath extends GeneratedMessageV3 implements DrawPathOrBuilder {

    /**
     * Field numbers give the wire tags as (number << 3) | wire type. For example color is 3 << 3 |
     * 0 = 24 (varint) and x is 1 << 3 | 2 = 10 (packed, length-delimited); the parse loop and
     * writeTo use these tag values directly.
     */
    public static final int COLOR_FIELD_NUMBER = 3;
    public static final int OPERATION_SEQ_FIELD_NUMBER = 7;
    public static final int PATH_TYPE_FIELD_NUMBER = 5;
    public static final int SEQ_FIELD_NUMBER = 6;
    public static final int WIDTH_TYPE_FIELD_NUMBER = 4;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0L;
    /**
     * Built with the public no-arg constructor, so both lists are empty and every int is 0.
     * toBuilder and Builder.mergeFrom test for this exact instance by identity.
     */
    public static final DrawPath DEFAULT_INSTANCE = new DrawPath();
    /**
     * Shared parser used by every static parseFrom overload and by Builder.mergeFrom; it delegates
     * to the private stream constructor, which does the actual tag loop.
     */
    public static final Parser<DrawPath> PARSER = new AbstractParser<DrawPath>() {
        @Override
        public DrawPath parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // Call-forwarding check used all through the file: a result other than the
            // PatchProxyResult.class sentinel is returned as is, and the normal body runs only
            // when the sentinel comes back.
            Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (DrawPath) result;
            }
            return new DrawPath(codedInputStream, extensionRegistryLite);
        }
    };
    public int bitField0_;
    public int color_;
    public int operationSeq_;
    /**
     * Raw enum number, kept as an int so values outside PathType still round-trip; getPathType
     * maps them to UNRECOGNIZED.
     */
    public int pathType_;
    public int seq_;
    /**
     * Holds Float objects. After parsing, it is either the shared empty list or an unmodifiable
     * wrapper, and building sets it to the Builder's list object.
     */
    public List<Float> x_;
    public int widthType_;
    /**
     * Byte length of the packed x payload (count × 4), or -1 until getSerializedSize first runs;
     * writeTo writes this number as the length prefix.
     */
    public int xMemoizedSerializedSize;
    public List<Float> y_;
    public int yMemoizedSerializedSize;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    public byte memoizedIsInitialized;

    /**
     * Sets the protobuf defaults explicitly. The parse constructor chains here first, so unread
     * fields keep these values.
     */
    public DrawPath() {
        this.xMemoizedSerializedSize = -1;
        this.yMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
        this.x_ = Collections.emptyList();
        this.y_ = Collections.emptyList();
        this.color_ = 0;
        this.widthType_ = 0;
        this.pathType_ = 0;
        this.seq_ = 0;
        this.operationSeq_ = 0;
    }

    /**
     * Sets only the cache sentinels. Builder.buildPartial assigns every data field right after
     * this returns.
     */
    private DrawPath(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.xMemoizedSerializedSize = -1;
        this.yMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
    }

    /**
     * Reads tags until end of input or an end-group tag. Every field is last-wins except x and y,
     * which keep adding to their lists whether the values arrive packed or one per tag.
     */
    private DrawPath(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any bytes are consumed.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 1 means x_ has been replaced by a private ArrayList and bit 2 the same for y_.
        // Without these bits, a second x tag would allocate a new list and drop the values already
        // read.
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        // packed x values
                        int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        // Allocates only when the packed run has bytes. A zero-length run (tag 10,
                        // length 0) leaves x_ as the shared empty list and never marks it mutable.
                        if ((mutableBits & 1) != 1 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.x_ = new ArrayList();
                            mutableBits |= 1;
                        }
                        // Reads 4-byte floats until the pushed limit is used up. For example, a
                        // length of 12 yields three values. A length that isn't a multiple of 4
                        // makes the last readFloat run past the limit and fail.
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.x_.add(Float.valueOf(codedInputStream.readFloat()));
                        }
                        // Restores the enclosing limit so the tags after this packed block are
                        // read from the rest of the message.
                        codedInputStream.popLimit(pushLimit);
                    } else if (readTag == 13) {
                        // Tag 13 is field 1 with fixed32 wire type, i.e. one unpacked float. It
                        // appends to the same list as packed data, so mixed encodings concatenate
                        // in arrival order.
                        if ((mutableBits & 1) != 1) {
                            this.x_ = new ArrayList();
                            mutableBits |= 1;
                        }
                        this.x_.add(Float.valueOf(codedInputStream.readFloat()));
                    } else if (readTag == 18) {
                        // packed y values
                        int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        if ((mutableBits & 2) != 2 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.y_ = new ArrayList();
                            mutableBits |= 2;
                        }
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.y_.add(Float.valueOf(codedInputStream.readFloat()));
                        }
                        codedInputStream.popLimit(pushLimit);
                    } else if (readTag == 21) {
                        // Same as x: tag 21 is a single unpacked y float, and bit 2 guards against
                        // reallocating a list that already holds values.
                        if ((mutableBits & 2) != 2) {
                            this.y_ = new ArrayList();
                            mutableBits |= 2;
                        }
                        this.y_.add(Float.valueOf(codedInputStream.readFloat()));
                    } else if (readTag == 24) {
                        // Tag 24 is field 3 as a varint. A repeated occurrence overwrites the
                        // earlier value.
                        this.color_ = codedInputStream.readInt32();
                    } else if (readTag == 32) {
                        // readEnum returns the raw number without checking it against WidthType,
                        // so unknown numbers are stored and re-emitted unchanged.
                        this.widthType_ = codedInputStream.readEnum();
                    } else if (readTag == 40) {
                        this.pathType_ = codedInputStream.readEnum();
                    } else if (readTag == 48) {
                        this.seq_ = codedInputStream.readInt32();
                    } else if (readTag == 56) {
                        this.operationSeq_ = codedInputStream.readInt32();
                    } else if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception, so Builder.mergeFrom
                    // can still merge what was read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are wrapped into the protobuf exception type so callers see
                    // one checked exception, with the partial message attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                if ((mutableBits & 1) == 1) {
                    this.x_ = Collections.unmodifiableList(this.x_);
                }
                if ((mutableBits & 2) == 2) {
                    this.y_ = Collections.unmodifiableList(this.y_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        // Wraps only lists this constructor allocated; the shared empty list is already immutable
        // and stays as is.
        if ((mutableBits & 1) == 1) {
            this.x_ = Collections.unmodifiableList(this.x_);
        }
        if ((mutableBits & 2) == 2) {
            this.y_ = Collections.unmodifiableList(this.y_);
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static DrawPath getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Descriptor is owned by RoomKlinkEntGameProto; the enum descriptors below are looked up
        // through it by index.
        return RoomKlinkEntGameProto.drawPathDescriptor;
    }

    /**
     * Starts from the default instance, so toBuilder returns a fresh empty Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, DrawPath.class, "25");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DrawPath drawPath) {
        Object result = PatchProxy.applyOneRefs(drawPath, null, DrawPath.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the given message into a fresh Builder through the non-default-only merge rules
        // of Builder.mergeFrom(DrawPath).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(drawPath);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes. This is the
     * counterpart of writeDelimitedTo, so several messages can share one stream.
     */
    public static DrawPath parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object result = PatchProxy.applyOneRefs(inputStream, null, DrawPath.class, "20");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static DrawPath parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(byteBuffer, null, DrawPath.class, "12");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        // Parses the remaining bytes of the buffer as one whole message.
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<DrawPath> parser() {
        return PARSER;
    }

    /**
     * Compares field by field, including unknown fields. Enum fields are compared as raw ints, so
     * two unrecognized numbers are equal only when the numbers match.
     */
    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, DrawPath.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DrawPath)) {
            // For objects that are not a DrawPath, the check is handed to the superclass
            // comparison instead of returning false here.
            return super.equals(obj);
        }
        DrawPath drawPath = (DrawPath) obj;
        // List equality is element-wise over Float objects, so two NaN elements compare equal here
        // while 0.0f and -0.0f do not.
        return getXList().equals(drawPath.getXList()) && getYList().equals(drawPath.getYList()) && getColor() == drawPath.getColor() && this.widthType_ == drawPath.widthType_ && this.pathType_ == drawPath.pathType_ && getSeq() == drawPath.getSeq() && getOperationSeq() == drawPath.getOperationSeq() && this.unknownFields.equals(drawPath.unknownFields);
    }

    @Override
    public int getColor() {
        return this.color_;
    }

    @Override
    public DrawPath getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getOperationSeq() {
        return this.operationSeq_;
    }

    @Override
    public Parser<DrawPath> getParserForType() {
        return PARSER;
    }

    /**
     * Maps the stored number through forNumber; numbers outside 0 to 4 give UNRECOGNIZED instead
     * of null.
     */
    @Override
    public PathType getPathType() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "7");
        if (result != PatchProxyResult.class) {
            return (PathType) result;
        }
        PathType valueOf = PathType.valueOf(this.pathType_);
        return valueOf == null ? PathType.UNRECOGNIZED : valueOf;
    }

    @Override
    public int getPathTypeValue() {
        return this.pathType_;
    }

    @Override
    public int getSeq() {
        return this.seq_;
    }

    /**
     * Computes the encoded length once and caches it in memoizedSize, with -1 meaning not yet
     * computed. It also fills the two packed-size caches that writeTo depends on.
     */
    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each float is 4 bytes on the wire. For example, 3 x values give xDataSize = 12, and
        // adding 1 tag byte and 1 length byte makes 14 bytes for the field.
        int xDataSize = getXList().size() * 4;
        size = 0 + xDataSize;
        // An empty list writes neither tag nor length, matching writeTo, which skips the header
        // when the list is empty.
        if (!getXList().isEmpty()) {
            size = size + 1 + CodedOutputStream.computeInt32SizeNoTag(xDataSize);
        }
        // Cached even when 0. writeTo reads this value, so getSerializedSize must run before the
        // length prefix is written.
        this.xMemoizedSerializedSize = xDataSize;
        int yDataSize = getYList().size() * 4;
        size = size + yDataSize;
        if (!getYList().isEmpty()) {
            size = size + 1 + CodedOutputStream.computeInt32SizeNoTag(yDataSize);
        }
        this.yMemoizedSerializedSize = yDataSize;
        // Scalars equal to 0 are left out, following proto3 default handling, and so add no bytes.
        // computeInt32Size includes the tag byte.
        int color = this.color_;
        if (color != 0) {
            size += CodedOutputStream.computeInt32Size(3, color);
        }
        // INVALID_WIDTH_TYPE has number 0, so this is the same zero-skip rule as the int fields.
        // It has to match the condition used in writeTo.
        if (this.widthType_ != WidthType.INVALID_WIDTH_TYPE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(4, this.widthType_);
        }
        if (this.pathType_ != PathType.INVALID_PATH_TYPE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(5, this.pathType_);
        }
        int seq = this.seq_;
        if (seq != 0) {
            size += CodedOutputStream.computeInt32Size(6, seq);
        }
        int operationSeq = this.operationSeq_;
        if (operationSeq != 0) {
            size += CodedOutputStream.computeInt32Size(7, operationSeq);
        }
        // Unknown fields kept from parsing are counted too, so they are re-emitted at their full
        // length.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public WidthType getWidthType() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "6");
        if (result != PatchProxyResult.class) {
            return (WidthType) result;
        }
        WidthType valueOf = WidthType.valueOf(this.widthType_);
        return valueOf == null ? WidthType.UNRECOGNIZED : valueOf;
    }

    @Override
    public int getWidthTypeValue() {
        return this.widthType_;
    }

    /**
     * The proxy check is skipped entirely unless isSupport reports true. An index outside 0 to
     * count-1 throws from List.get.
     */
    @Override
    public float getX(int i) {
        if (PatchProxy.isSupport(DrawPath.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, DrawPath.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // Unboxes the stored Float. A negative or too-large index throws
        // IndexOutOfBoundsException.
        return this.x_.get(i).floatValue();
    }

    @Override
    public int getXCount() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return this.x_.size();
    }

    @Override
    public List<Float> getXList() {
        // Returns the stored list object itself rather than a copy. After parsing it is either the
        // empty list or an unmodifiable wrapper.
        return this.x_;
    }

    @Override
    public float getY(int i) {
        if (PatchProxy.isSupport(DrawPath.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, DrawPath.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        return this.y_.get(i).floatValue();
    }

    @Override
    public int getYCount() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return this.y_.size();
    }

    @Override
    public List<Float> getYList() {
        return this.y_;
    }

    /**
     * Caches the result in memoizedHashCode, with 0 meaning not yet computed. A hash that actually
     * comes out as 0 is therefore recomputed on every call.
     */
    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeding with the descriptor hash keeps messages of different types with equal field
        // values from sharing a hash.
        int hash = getDescriptor().hashCode() + 779;
        if (getXCount() > 0) {
            // Each present field mixes in its field number (×37) and then its value (×53). Empty
            // lists are skipped entirely, matching equals, where an empty list equals the default.
            hash = (((hash * 37) + 1) * 53) + getXList().hashCode();
        }
        if (getYCount() > 0) {
            hash = (((hash * 37) + 2) * 53) + getYList().hashCode();
        }
        // The five scalars are mixed in every time, whether zero or not, in field-number order 3
        // to 7; unknown fields are added last with a ×29 step.
        hash = (((((((((((((((((((((hash * 37) + 3) * 53) + getColor()) * 37) + 4) * 53) + this.widthType_) * 37) + 5) * 53) + this.pathType_) * 37) + 6) * 53) + getSeq()) * 37) + 7) * 53) + getOperationSeq()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Binds the reflection accessors in RoomKlinkEntGameProto to this class and its Builder;
        // the library does this binding once and reuses it.
        return RoomKlinkEntGameProto.drawPathFieldAccessorTable.ensureFieldAccessorsInitialized(DrawPath.class, Builder.class);
    }

    /**
     * With no required fields there is nothing to check, so the first call caches 1 and returns
     * true.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object result = PatchProxy.applyOneRefs(builderParent, this, DrawPath.class, "28");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return new Builder(builderParent);
    }

    public static DrawPath parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object result = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, DrawPath.class, "21");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        // Same length-prefixed read as the one-argument overload, with extensions resolved through
        // the given registry.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static DrawPath parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, DrawPath.class, "13");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "27");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static DrawPath parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(byteString, null, DrawPath.class, "14");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return PARSER.parseFrom(byteString);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, DrawPath.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }

    public static DrawPath parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, DrawPath.class, "15");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static DrawPath parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(bytes, null, DrawPath.class, "16");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return PARSER.parseFrom(bytes);
    }

    public static DrawPath parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, DrawPath.class, "17");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    /**
     * parseWithIOException rethrows the IOException wrapped inside a parse error, so stream
     * failures reach the caller as plain IOException.
     */
    public static DrawPath parseFrom(InputStream inputStream) throws IOException {
        Object result = PatchProxy.applyOneRefs(inputStream, null, DrawPath.class, "18");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static DrawPath parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object result = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, DrawPath.class, "19");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static DrawPath parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object result = PatchProxy.applyOneRefs(codedInputStream, null, DrawPath.class, "22");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static DrawPath parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, DrawPath.class, "23");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, DrawPath.class, "8")) {
            return;
        }
        // Called only for its side effect of filling xMemoizedSerializedSize and
        // yMemoizedSerializedSize, which are used as length prefixes below.
        getSerializedSize();
        if (getXList().size() > 0) {
            // Writes raw tag 10 (field 1, length-delimited) and then the byte count, producing
            // packed encoding. The floats that follow carry no tags of their own.
            codedOutputStream.writeUInt32NoTag(10);
            codedOutputStream.writeUInt32NoTag(this.xMemoizedSerializedSize);
        }
        // Writes nothing when x_ is empty, so no header and no data appear for an empty list.
        for (int i = 0; i < this.x_.size(); i++) {
            codedOutputStream.writeFloatNoTag(this.x_.get(i).floatValue());
        }
        if (getYList().size() > 0) {
            // Same packed layout for y with tag 18 (field 2, length-delimited).
            codedOutputStream.writeUInt32NoTag(18);
            codedOutputStream.writeUInt32NoTag(this.yMemoizedSerializedSize);
        }
        for (int i = 0; i < this.y_.size(); i++) {
            codedOutputStream.writeFloatNoTag(this.y_.get(i).floatValue());
        }
        int color = this.color_;
        if (color != 0) {
            codedOutputStream.writeInt32(3, color);
        }
        // The zero number, INVALID_WIDTH_TYPE, is not written, so a reader sees the default. An
        // unrecognized raw number is still written.
        if (this.widthType_ != WidthType.INVALID_WIDTH_TYPE.getNumber()) {
            codedOutputStream.writeEnum(4, this.widthType_);
        }
        if (this.pathType_ != PathType.INVALID_PATH_TYPE.getNumber()) {
            codedOutputStream.writeEnum(5, this.pathType_);
        }
        int seq = this.seq_;
        if (seq != 0) {
            codedOutputStream.writeInt32(6, seq);
        }
        int operationSeq = this.operationSeq_;
        if (operationSeq != 0) {
            codedOutputStream.writeInt32(7, operationSeq);
        }
        // Unknown fields are written last, after the known fields.
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Mutable builder for the message. Scalars are plain fields, and each list is copied on write
     * and marked by bitField0_ so that buildPartial can hand it over without a copy.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DrawPathOrBuilder {

        /**
         * Bit 1 means x_ is this builder's own ArrayList and bit 2 means the same for y_. A
         * cleared bit means the list may be shared (the empty list, a built message's list or a
         * merged message's list) and must be copied before writing.
         */
        public int bitField0_;
        public int color_;
        public int operationSeq_;
        public int pathType_;
        public int seq_;
        public List<Float> x_;
        public int widthType_;
        public List<Float> y_;

        /**
         * Lists start as the shared empty list with bits clear, so the first add makes a private
         * ArrayList.
         */
        private Builder() {
            this.x_ = Collections.emptyList();
            this.y_ = Collections.emptyList();
            this.widthType_ = 0;
            this.pathType_ = 0;
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RoomKlinkEntGameProto.drawPathDescriptor;
        }

        /**
         * There are no nested message fields, so the alwaysUseFieldBuilders branch has nothing to
         * create and the method has no effect beyond the proxy check.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested message fields, so there are no field builders to create
            }
        }

        /**
         * Copies the whole iterable into the builder's own list after making it mutable. The
         * protobuf helper rejects null elements.
         */
        public Builder addAllX(Iterable<? extends Float> iterable) {
            Object result = PatchProxy.applyOneRefs(iterable, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            ensureXIsMutable();
            // Appends to x_ in iteration order; existing values stay in front.
            AbstractMessageLite.Builder.addAll(iterable, this.x_);
            onChanged();
            return this;
        }

        public Builder addAllY(Iterable<? extends Float> iterable) {
            Object result = PatchProxy.applyOneRefs(iterable, this, Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            ensureYIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.y_);
            onChanged();
            return this;
        }

        /**
         * ensureXIsMutable must come first: x_ may be the immutable empty list or a list shared
         * with a built message, and adding to it directly would throw or change that message.
         */
        public Builder addX(float f) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Float.valueOf(f), this, Builder.class, "21");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensureXIsMutable();
            this.x_.add(Float.valueOf(f));
            onChanged();
            return this;
        }

        public Builder addY(float f) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Float.valueOf(f), this, Builder.class, "29");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensureYIsMutable();
            this.y_.add(Float.valueOf(f));
            onChanged();
            return this;
        }

        /**
         * Sets the proto3 default. A value of 0 is then left out on write, exactly as if it had
         * never been set.
         */
        public Builder clearColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.color_ = 0;
            onChanged();
            return this;
        }

        public Builder clearOperationSeq() {
            Object result = PatchProxy.apply(null, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.operationSeq_ = 0;
            onChanged();
            return this;
        }

        public Builder clearPathType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // 0 is INVALID_PATH_TYPE, the same number an unset field has.
            this.pathType_ = 0;
            onChanged();
            return this;
        }

        public Builder clearSeq() {
            Object result = PatchProxy.apply(null, this, Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.seq_ = 0;
            onChanged();
            return this;
        }

        public Builder clearWidthType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.widthType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Drops the list rather than emptying it, because it may be shared. -2 is ~1, which clears
         * only bit 1 so the next write copies again.
         */
        public Builder clearX() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.x_ = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder clearY() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.y_ = Collections.emptyList();
            // -3 is ~2, which clears only bit 2 (the y ownership bit) and leaves bit 1 untouched.
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        /**
         * Copy-on-first-write: if the builder doesn't own x_, it replaces it with a new ArrayList
         * holding the same values and sets bit 1. Later calls see the bit and do nothing.
         */
        public final void ensureXIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
                return;
            }
            if ((this.bitField0_ & 1) != 1) {
                this.x_ = new ArrayList(this.x_);
                this.bitField0_ |= 1;
            }
        }

        public final void ensureYIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "24")) {
                return;
            }
            if ((this.bitField0_ & 2) != 2) {
                this.y_ = new ArrayList(this.y_);
                this.bitField0_ |= 2;
            }
        }

        @Override
        public int getColor() {
            return this.color_;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RoomKlinkEntGameProto.drawPathDescriptor;
        }

        @Override
        public int getOperationSeq() {
            return this.operationSeq_;
        }

        @Override
        public PathType getPathType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "39");
            if (result != PatchProxyResult.class) {
                return (PathType) result;
            }
            PathType valueOf = PathType.valueOf(this.pathType_);
            return valueOf == null ? PathType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getPathTypeValue() {
            return this.pathType_;
        }

        @Override
        public int getSeq() {
            return this.seq_;
        }

        @Override
        public WidthType getWidthType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (WidthType) result;
            }
            WidthType valueOf = WidthType.valueOf(this.widthType_);
            return valueOf == null ? WidthType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getWidthTypeValue() {
            return this.widthType_;
        }

        @Override
        public float getX(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "19");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).floatValue();
                }
            }
            return this.x_.get(i).floatValue();
        }

        @Override
        public int getXCount() {
            Object result = PatchProxy.apply(null, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return this.x_.size();
        }

        /**
         * Returns a read-only view of the current list object. If a later write triggers a copy,
         * this view keeps showing the old list.
         */
        @Override
        public List<Float> getXList() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            return Collections.unmodifiableList(this.x_);
        }

        @Override
        public float getY(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "27");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).floatValue();
                }
            }
            return this.y_.get(i).floatValue();
        }

        @Override
        public int getYCount() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return this.y_.size();
        }

        @Override
        public List<Float> getYList() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            return Collections.unmodifiableList(this.y_);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return RoomKlinkEntGameProto.drawPathFieldAccessorTable.ensureFieldAccessorsInitialized(DrawPath.class, Builder.class);
        }

        /**
         * No required fields exist, so build never fails this check.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Any int is accepted, including 0, which makes the field look unset once serialized.
         */
        public Builder setColor(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "32");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.color_ = value;
            onChanged();
            return this;
        }

        public Builder setOperationSeq(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "44");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.operationSeq_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects null with NullPointerException. Passing UNRECOGNIZED throws
         * IllegalArgumentException from getNumber before the field changes.
         */
        public Builder setPathType(PathType pathType) {
            Object result = PatchProxy.applyOneRefs(pathType, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(pathType);
            this.pathType_ = pathType.getNumber();
            onChanged();
            return this;
        }

        /**
         * Stores any int without checking it against PathType. Numbers outside 0 to 4 read back as
         * UNRECOGNIZED from getPathType, but are written out as is.
         */
        public Builder setPathTypeValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "38");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.pathType_ = value;
            onChanged();
            return this;
        }

        public Builder setSeq(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "42");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.seq_ = value;
            onChanged();
            return this;
        }

        /**
         * Like setPathType: null throws NullPointerException and UNRECOGNIZED throws from
         * getNumber, leaving widthType_ unchanged.
         */
        public Builder setWidthType(WidthType widthType) {
            Object result = PatchProxy.applyOneRefs(widthType, this, Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(widthType);
            this.widthType_ = widthType.getNumber();
            onChanged();
            return this;
        }

        public Builder setWidthTypeValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "34");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.widthType_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces an existing element only; i must be within 0 to count-1, or List.set throws
         * after the list has already been made mutable.
         */
        public Builder setX(int i, float f) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(Integer.valueOf(i), Float.valueOf(f), this, Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensureXIsMutable();
            this.x_.set(i, Float.valueOf(f));
            onChanged();
            return this;
        }

        public Builder setY(int i, float f) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(Integer.valueOf(i), Float.valueOf(f), this, Builder.class, "28");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensureYIsMutable();
            this.y_.set(i, Float.valueOf(f));
            onChanged();
            return this;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object result = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Descriptor-based path for adding to x or y through reflection; it ends up in the
            // field accessors bound by internalGetFieldAccessorTable.
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public DrawPath build() {
            Object result = PatchProxy.apply(null, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (DrawPath) result;
            }
            DrawPath drawPath = buildPartial();
            if (!drawPath.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(drawPath);
            }
            return drawPath;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object result = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object result = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public DrawPath getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (DrawPath) result;
            }
            return DrawPath.getDefaultInstance();
        }

        @Override
        public DrawPath buildPartial() {
            Object result = PatchProxy.apply(null, this, Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (DrawPath) result;
            }
            DrawPath drawPath = new DrawPath(this);
            if ((this.bitField0_ & 1) == 1) {
                // The wrapper replaces the builder's own reference too, so the builder and the
                // message share one read-only list until the builder next writes.
                this.x_ = Collections.unmodifiableList(this.x_);
                this.bitField0_ &= -2;
            }
            drawPath.x_ = this.x_;
            if ((this.bitField0_ & 2) == 2) {
                this.y_ = Collections.unmodifiableList(this.y_);
                this.bitField0_ &= -3;
            }
            drawPath.y_ = this.y_;
            drawPath.color_ = this.color_;
            drawPath.widthType_ = this.widthType_;
            drawPath.pathType_ = this.pathType_;
            drawPath.seq_ = this.seq_;
            drawPath.operationSeq_ = this.operationSeq_;
            // The message does not use the builder's ownership bits; it always gets 0.
            drawPath.bitField0_ = 0;
            // Tells the superclass the builder has produced a message, which affects how later
            // changes are reported to a parent builder.
            onBuilt();
            return drawPath;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clone();
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object result = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (message instanceof DrawPath) {
                return mergeFrom((DrawPath) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object result = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "47");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object result = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object result = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Uses the proto3 form of the setter, which replaces the builder's unknown-field set
            // with the one given.
            return super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            super.clear();
            this.x_ = Collections.emptyList();
            // Clears bits one at a time: with bitField0_ = 3, 3 & -2 = 2 and then 2 & -3 = 0.
            int bits = this.bitField0_ & -2;
            this.bitField0_ = bits;
            this.y_ = Collections.emptyList();
            this.bitField0_ = bits & -3;
            this.color_ = 0;
            this.widthType_ = 0;
            this.pathType_ = 0;
            this.seq_ = 0;
            this.operationSeq_ = 0;
            return this;
        }

        public Builder mergeFrom(DrawPath drawPath) {
            // Merges by proto3 rules: list values are appended, scalars overwrite only when the
            // source value is non-zero, and unknown fields are merged. A 0 in the source therefore
            // never clears a value already set here.
            Object result = PatchProxy.applyOneRefs(drawPath, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Identity check; merging the all-default instance would change nothing, so it returns
            // early.
            if (drawPath == DrawPath.getDefaultInstance()) {
                return this;
            }
            if (!drawPath.x_.isEmpty()) {
                // When this list is empty, the source's list is reused instead of copied and the
                // bit is cleared, so any later write copies it first and the source message is
                // left unchanged.
                if (this.x_.isEmpty()) {
                    this.x_ = drawPath.x_;
                    this.bitField0_ &= -2;
                } else {
                    ensureXIsMutable();
                    // Both lists have values: appends the source's values after this builder's
                    // own.
                    this.x_.addAll(drawPath.x_);
                }
                onChanged();
            }
            if (!drawPath.y_.isEmpty()) {
                if (this.y_.isEmpty()) {
                    this.y_ = drawPath.y_;
                    this.bitField0_ &= -3;
                } else {
                    ensureYIsMutable();
                    this.y_.addAll(drawPath.y_);
                }
                onChanged();
            }
            // Only non-zero source values are copied; equal-to-default values are treated as
            // unset.
            if (drawPath.getColor() != 0) {
                setColor(drawPath.getColor());
            }
            // Compares the raw number with 0, so unrecognized source numbers are copied through
            // setWidthTypeValue without being checked.
            if (drawPath.widthType_ != 0) {
                setWidthTypeValue(drawPath.getWidthTypeValue());
            }
            if (drawPath.pathType_ != 0) {
                setPathTypeValue(drawPath.getPathTypeValue());
            }
            if (drawPath.getSeq() != 0) {
                setSeq(drawPath.getSeq());
            }
            if (drawPath.getOperationSeq() != 0) {
                setOperationSeq(drawPath.getOperationSeq());
            }
            mergeUnknownFields(drawPath.unknownFields);
            onChanged();
            return this;
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            // Builder nested under a parent builder; it starts with the same defaults as the
            // no-arg constructor.
            super(builderParent);
            this.x_ = Collections.emptyList();
            this.y_ = Collections.emptyList();
            this.widthType_ = 0;
            this.pathType_ = 0;
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            DrawPath drawPath = null;
            DrawPath parsed;
            try {
                try {
                    parsed = DrawPath.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // The stream constructor attached its partly filled message to the exception;
                    // it is saved here for the outer catch.
                    drawPath = (DrawPath) e.getUnfinishedMessage();
                    // unwrapIOException gives back the original IOException when the parse error
                    // wrapped one, otherwise the parse exception itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // keep whatever was read before the failure
                if (drawPath != null) {
                    // Merges the partial message before rethrowing, so the builder keeps every
                    // field decoded up to the failure.
                    mergeFrom(drawPath);
                }
                throw t;
            }
            if (parsed != null) {
                // A successful parse is merged with the same rules as mergeFrom(DrawPath): lists
                // append and non-zero scalars overwrite.
                mergeFrom(parsed);
            }
            return this;
        }
    }

    /**
     * Path-type numbers 0 to 4. UNRECOGNIZED (-1) stands for any other stored number and has no
     * wire value of its own.
     */
    public enum PathType implements ProtocolMessageEnum {
        INVALID_PATH_TYPE(0),
        NORMAL(1),
        ERASER(2),
        UNDO(3),
        REDO(4),
        UNRECOGNIZED(-1);

        public static final int ERASER_VALUE = 2;
        public static final int INVALID_PATH_TYPE_VALUE = 0;
        public static final int NORMAL_VALUE = 1;
        public static final int REDO_VALUE = 4;
        public static final int UNDO_VALUE = 3;
        /**
         * Number-to-constant lookup used by the protobuf runtime; it gives the same answers as
         * forNumber.
         */
        public static final Internal.EnumLiteMap<PathType> internalValueMap = new Internal.EnumLiteMap<PathType>() {
            @Override
            public PathType findValueByNumber(int i) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (PathType) result;
                    }
                }
                return PathType.forNumber(i);
            }
        };
        /**
         * Indexed by EnumValueDescriptor.getIndex in valueOf(descriptor), so declaration order
         * must match the value order in the descriptor.
         */
        public static final PathType[] VALUES = values();
        public final int value;

        PathType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0 to 4 (e.g. 7 or -1). Callers such as getPathType
         * turn that null into UNRECOGNIZED.
         */
        public static PathType forNumber(int i) {
            if (i == 0) {
                return INVALID_PATH_TYPE;
            }
            if (i == 1) {
                return NORMAL;
            }
            if (i == 2) {
                return ERASER;
            }
            if (i == 3) {
                return UNDO;
            }
            if (i != 4) {
                return null;
            }
            return REDO;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            Object result = PatchProxy.apply(null, null, PathType.class, "6");
            if (result != PatchProxyResult.class) {
                return (Descriptors.EnumDescriptor) result;
            }
            // PathType is the message's second enum type (index 1); WidthType is index 0.
            // Reordering the enums in the descriptor would mix them up.
            return DrawPath.getDescriptor().getEnumTypes().get(1);
        }

        public static Internal.EnumLiteMap<PathType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static PathType valueOf(int i) {
            return forNumber(i);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            Object result = PatchProxy.apply(null, this, PathType.class, "5");
            if (result != PatchProxyResult.class) {
                return (Descriptors.EnumDescriptor) result;
            }
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            Object result = PatchProxy.apply(null, this, PathType.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            Object result = PatchProxy.apply(null, this, PathType.class, "4");
            if (result != PatchProxyResult.class) {
                return (Descriptors.EnumValueDescriptor) result;
            }
            // Looks up by ordinal, which lines up with the descriptor's values only while the
            // declaration order matches.
            return getDescriptor().getValues().get(ordinal());
        }

        public static PathType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            Object result = PatchProxy.applyOneRefs(enumValueDescriptor, null, PathType.class, "7");
            if (result != PatchProxyResult.class) {
                return (PathType) result;
            }
            // Rejects descriptors belonging to another enum. Index -1 maps to UNRECOGNIZED, and
            // any other index selects from VALUES.
            if (enumValueDescriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (enumValueDescriptor.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[enumValueDescriptor.getIndex()];
            }
        }
    }

    /**
     * Width-type numbers 0 to 4 with UNRECOGNIZED (-1) for other stored numbers. It mirrors
     * PathType in structure.
     */
    public enum WidthType implements ProtocolMessageEnum {
        INVALID_WIDTH_TYPE(0),
        MIN(1),
        SMALL(2),
        MID(3),
        MAX(4),
        UNRECOGNIZED(-1);

        public static final int INVALID_WIDTH_TYPE_VALUE = 0;
        public static final int MAX_VALUE = 4;
        public static final int MID_VALUE = 3;
        public static final int MIN_VALUE = 1;
        public static final int SMALL_VALUE = 2;
        /**
         * Runtime lookup for width types; the proxy check runs only when isSupport reports true,
         * otherwise it falls straight to forNumber.
         */
        public static final Internal.EnumLiteMap<WidthType> internalValueMap = new Internal.EnumLiteMap<WidthType>() {
            @Override
            public WidthType findValueByNumber(int i) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (WidthType) result;
                    }
                }
                return WidthType.forNumber(i);
            }
        };
        /**
         * Indexed by descriptor index in valueOf(descriptor), which depends on declaration order
         * matching the descriptor.
         */
        public static final WidthType[] VALUES = values();
        public final int value;

        WidthType(int value) {
            this.value = value;
        }

        /**
         * Numbers outside 0 to 4 give null; getWidthType maps that to UNRECOGNIZED.
         */
        public static WidthType forNumber(int i) {
            if (i == 0) {
                return INVALID_WIDTH_TYPE;
            }
            if (i == 1) {
                return MIN;
            }
            if (i == 2) {
                return SMALL;
            }
            if (i == 3) {
                return MID;
            }
            if (i != 4) {
                return null;
            }
            return MAX;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            Object result = PatchProxy.apply(null, null, WidthType.class, "6");
            if (result != PatchProxyResult.class) {
                return (Descriptors.EnumDescriptor) result;
            }
            // Index 0 of the message's enum types, the position before PathType at index 1.
            return DrawPath.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<WidthType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static WidthType valueOf(int i) {
            return forNumber(i);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            Object result = PatchProxy.apply(null, this, WidthType.class, "5");
            if (result != PatchProxyResult.class) {
                return (Descriptors.EnumDescriptor) result;
            }
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            Object result = PatchProxy.apply(null, this, WidthType.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Throws for UNRECOGNIZED, which is why setWidthType cannot be given that constant.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            Object result = PatchProxy.apply(null, this, WidthType.class, "4");
            if (result != PatchProxyResult.class) {
                return (Descriptors.EnumValueDescriptor) result;
            }
            // Ordinal-based lookup into the descriptor's values, which relies on the same ordering
            // as VALUES.
            return getDescriptor().getValues().get(ordinal());
        }

        public static WidthType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            Object result = PatchProxy.applyOneRefs(enumValueDescriptor, null, WidthType.class, "7");
            if (result != PatchProxyResult.class) {
                return (WidthType) result;
            }
            // Only descriptors of this enum type are accepted; a descriptor with index -1 gives
            // UNRECOGNIZED.
            if (enumValueDescriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (enumValueDescriptor.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[enumValueDescriptor.getIndex()];
            }
        }
    }
}
