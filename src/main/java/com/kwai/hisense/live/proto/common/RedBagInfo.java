/*
 * RedBagInfo is an immutable protocol buffer message with four numeric fields (two ids or
 * durations as int64, a status as int32, and a delay as int64), and Builder is its mutable
 * counterpart. Data enters through the static parseFrom and parseDelimitedFrom methods, which all
 * route through PARSER into the private stream constructor. Data leaves through writeTo and
 * getSerializedSize. Builder.buildPartial copies the builder's four fields into a new instance,
 * and mergeFrom copies non-zero fields back the other way. Fields equal to zero are never written
 * to the wire. Almost every method first asks PatchProxy for a replacement result and runs its own
 * body only when it gets back the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Holds the decoded values together with any unrecognised fields from the input, so that
 * re-serialising a parsed message also writes back fields this class does not know about.
 */
public final class RedBagInfo extends
        GeneratedMessageV3 implements RedBagInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Each field number pairs with the wire tag that the parser matches: tag = (field number << 3)
     * | wire type. Every field here uses varint wire type 0, so field 1 gives tag 8 and field 4
     * gives tag 32.
     */
    public static final int RED_BAG_ID_FIELD_NUMBER = 1;
    public long redBagId_;
    public static final int REMAIN_MILLIS_FIELD_NUMBER = 2;
    public long remainMillis_;
    public static final int STATUS_FIELD_NUMBER = 3;
    public int status_;
    public static final int OPEN_MAX_DELAY_MS_FIELD_NUMBER = 4;
    public long openMaxDelayMs_;

    /**
     * Caches the result of isInitialized: -1 means not yet computed and 1 means initialized. This
     * class has no required fields, so the cache only ever moves from -1 to 1.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Leaves all four fields at zero; Builder.buildPartial assigns them straight after this call.
     */
    private RedBagInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its proto3 default of zero. DEFAULT_INSTANCE is built with this
     * constructor, and the parsing constructor starts from it.
     */
    public RedBagInfo() {
        redBagId_ = 0L;
        remainMillis_ = 0L;
        status_ = 0;
        openMaxDelayMs_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until the end of input or an end-group tag and fills the matching field for each
     * one. A field that appears more than once keeps its last value, and any tag not listed is
     * stored in the unknown-field set.
     */
    private RedBagInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry at once, before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at a clean end of input. For field 2 with varint wire type,
                // the tag is (2 << 3) | 0 = 16.
                int tag = input.readTag();
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0:
                        done = true;
                        break;
                    // Field 1 read as a varint int64. A negative value takes the full 10 bytes on
                    // the wire.
                    case 8:
                        redBagId_ = input.readInt64();
                        break;
                    case 16:
                        remainMillis_ = input.readInt64();
                        break;
                    case 24:
                        // Field 3 read as int32. A negative status still arrives as a 10-byte
                        // sign-extended varint.
                        status_ = input.readInt32();
                        break;
                    case 32:
                        openMaxDelayMs_ = input.readInt64();
                        break;
                    default:
                        // Keeps the field in unknownFields. A false return means an end-group tag
                        // was met, so parsing stops there.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so that callers such as Builder.mergeFrom can
            // still merge whatever was decoded before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps a plain I/O failure into the protocol exception type so the constructor's
            // throws clause and the partial-message handoff stay the same.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message handed to a caller
            // also carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.o0;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned in place of the accessor table. The same check opens most methods
        // below.
        Object result = PatchProxy.apply(null, this, RedBagInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }

        return HisenseKlinkMsgProto.p0
                .ensureFieldAccessorsInitialized(
                        RedBagInfo.class, RedBagInfo.Builder.class);
    }

    @Override
    public long getRedBagId() {
        return redBagId_;
    }

    @Override
    public long getRemainMillis() {
        return remainMillis_;
    }

    @Override
    public int getStatus() {
        return status_;
    }

    @Override
    public long getOpenMaxDelayMs() {
        return openMaxDelayMs_;
    }

    @Override
    public final boolean isInitialized() {
        // The cached byte avoids recomputation. With no required fields, the first call sets it to
        // 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // A true result from PatchProxy means the write was handled elsewhere, and nothing is
        // written here.
        if (PatchProxy.applyVoidOneRefs(output, this, RedBagInfo.class, "2")) {
            return;
        }
        // Zero values are skipped, so an all-zero message with no unknown fields serialises to
        // zero bytes. Parsing those bytes gives back an equal, all-zero message.
        if (redBagId_ != 0L) {
            output.writeInt64(1, redBagId_);
        }
        if (remainMillis_ != 0L) {
            output.writeInt64(2, remainMillis_);
        }
        if (status_ != 0) {
            output.writeInt32(3, status_);
        }
        if (openMaxDelayMs_ != 0L) {
            output.writeInt64(4, openMaxDelayMs_);
        }
        // Unknown fields are written after the known ones, so bytes from an unrecognised field
        // survive a parse and write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RedBagInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // memoizedSize is -1 until the first full computation. After that, the stored value is
        // returned without looking at the fields again.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each term is one tag byte plus the varint length of the value. For redBagId_ = 300 the
        // term is 1 + 2 = 3 bytes, and for any negative value it is 1 + 10 = 11 bytes.
        if (redBagId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, redBagId_);
        }
        if (remainMillis_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, remainMillis_);
        }
        // computeInt32Size sign-extends negatives, so status_ = -1 costs 11 bytes while status_ =
        // 5 costs 2.
        if (status_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, status_);
        }
        if (openMaxDelayMs_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, openMaxDelayMs_);
        }
        // Must match what writeTo emits, including unknown fields, because the size is used to
        // frame delimited output.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, RedBagInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        // Identity check first; it also covers comparing DEFAULT_INSTANCE with itself.
        if (obj == this) {
            return true;
        }
        // Any other message type is handed to the superclass comparison rather than being rejected
        // here.
        if (!(obj instanceof RedBagInfo)) {
            return super.equals(obj);
        }
        RedBagInfo other = (RedBagInfo) obj;

        boolean result1 = true;
        // Compares the four values one by one, and the && chain stops at the first mismatch.
        result1 = result1 && (getRedBagId()
                == other.getRedBagId());
        result1 = result1 && (getRemainMillis()
                == other.getRemainMillis());
        result1 = result1 && (getStatus()
                == other.getStatus());
        result1 = result1 && (getOpenMaxDelayMs()
                == other.getOpenMaxDelayMs());
        // Two messages with equal known fields are still unequal if their unknown fields differ.
        result1 = result1 && unknownFields.equals(other.unknownFields);
        return result1;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RedBagInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // Zero means not yet computed. A hash that really works out to 0 is therefore recomputed
        // on every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number and value with fixed multipliers, so
        // equal messages (per equals) give equal hashes. Internal.hashLong folds each 64-bit value
        // down to an int.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + RED_BAG_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getRedBagId());
        hash = (37 * hash) + REMAIN_MILLIS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getRemainMillis());
        hash = (37 * hash) + STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getStatus();
        hash = (37 * hash) + OPEN_MAX_DELAY_MS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOpenMaxDelayMs());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER. Malformed input raises
     * InvalidProtocolBufferException instead of returning a partial message.
     */
    public static RedBagInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RedBagInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return PARSER.parseFrom(data);
    }

    public static RedBagInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RedBagInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RedBagInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RedBagInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return PARSER.parseFrom(data);
    }

    public static RedBagInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RedBagInfo.class, "9");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RedBagInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RedBagInfo.class, "10");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return PARSER.parseFrom(data);
    }

    public static RedBagInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RedBagInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream form routes through parseWithIOException, so stream read failures reach the
     * caller as IOException.
     */
    public static RedBagInfo parseFrom(InputStream input)
            throws java.io.IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RedBagInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RedBagInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RedBagInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message. This allows
     * several messages to share a stream.
     */
    public static RedBagInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RedBagInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RedBagInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RedBagInfo.class, "15");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RedBagInfo parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RedBagInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RedBagInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RedBagInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Always gives a builder holding default values, not a copy of this message.
     */
    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RedBagInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }

        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RedBagInfo.class, "19");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }

        // The default instance has all zero fields, so this is the same as a fresh Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RedBagInfo prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, RedBagInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }

        // Starts from defaults and copies only the non-zero fields of prototype, plus its unknown
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RedBagInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }

        // The default instance takes the shortcut, because merging an all-zero message would
        // change nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, RedBagInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }

        // The parent is passed on so a nested builder can tell its enclosing builder about changes
        // through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * A mutable copy of the four fields. Its setters and clear methods call onChanged so any
     * parent builder sees the edit, and build or buildPartial turn the current values into a new
     * RedBagInfo.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements RedBagInfoOrBuilder {
        public static final
                Descriptors.Descriptor
                getDescriptor() {
            return HisenseKlinkMsgProto.o0;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }

            return HisenseKlinkMsgProto.p0
                    .ensureFieldAccessorsInitialized(
                            RedBagInfo.class, RedBagInfo.Builder.class);
        }

        /**
         * Only reachable through newBuilder, toBuilder and newBuilderForType, so every builder
         * starts from zero fields.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RedBagInfo.Builder.class, "2")) {
                return;
            }

            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // The superclass reset runs first, and then each field goes back to its zero default.
            super.clear();
            redBagId_ = 0L;

            remainMillis_ = 0L;

            status_ = 0;

            openMaxDelayMs_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.o0;
        }

        @Override
        public RedBagInfo getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RedBagInfo) result;
            }

            return RedBagInfo.getDefaultInstance();
        }

        @Override
        public RedBagInfo build() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (RedBagInfo) result;
            }

            RedBagInfo result1 = buildPartial();
            // Never throws here, since RedBagInfo.isInitialized always returns true. The check
            // keeps build in step with the message contract.
            if (!result1.isInitialized()) {
                throw newUninitializedMessageException(result1);
            }
            return result1;
        }

        @Override
        public RedBagInfo buildPartial() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (RedBagInfo) result;
            }

            // Copies the four primitives, so later edits to this builder do not affect the
            // returned message.
            RedBagInfo result1 = new RedBagInfo(this);
            result1.redBagId_ = redBagId_;
            result1.remainMillis_ = remainMillis_;
            result1.status_ = status_;
            result1.openMaxDelayMs_ = openMaxDelayMs_;
            onBuilt();
            return result1;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            return super.clone();
        }

        /**
         * The reflective overrides below pass through to the superclass, which uses the field
         * accessor table to map a descriptor to the matching setter or clear method.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, RedBagInfo.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, RedBagInfo.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, RedBagInfo.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // The isSupport check comes before applyThreeRefs, so the int index is only boxed when
            // that call is actually made. The primitive setters below use the same guard.
            if (PatchProxy.isSupport(RedBagInfo.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, RedBagInfo.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, RedBagInfo.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, RedBagInfo.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Two messages of the same type take the typed merge. Any other message is merged
            // field by field through reflection.
            if (other instanceof RedBagInfo) {
                return mergeFrom((RedBagInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RedBagInfo other) {
            Object result = PatchProxy.applyOneRefs(other, this, RedBagInfo.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Merging the default instance is a no-op, so it returns at once.
            if (other == RedBagInfo.getDefaultInstance())
                return this;
            // Only non-zero fields overwrite. Merging a message with redBagId 0 into a builder
            // holding 7 leaves 7, so a merge can never reset a field to zero.
            if (other.getRedBagId() != 0L) {
                setRedBagId(other.getRedBagId());
            }
            if (other.getRemainMillis() != 0L) {
                setRemainMillis(other.getRemainMillis());
            }
            if (other.getStatus() != 0) {
                setStatus(other.getStatus());
            }
            if (other.getOpenMaxDelayMs() != 0L) {
                setOpenMaxDelayMs(other.getOpenMaxDelayMs());
            }
            // Unknown fields from other are added to this builder's set, not used to replace it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RedBagInfo.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            RedBagInfo messageProto = null;
            try {
                // Parsing into a separate message first means a failed parse does not change the
                // builder until the finally block below.
                messageProto = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Takes whatever was decoded before the error, and rethrows the original I/O
                // failure if there was one.
                messageProto = (RedBagInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs whether or not parsing succeeded, so fields decoded before an error still
                // end up in this builder.
                if (messageProto != null) {
                    mergeFrom(messageProto);
                }
            }
            return this;
        }

        /**
         * The builder's working copy of field 1, copied into the message by buildPartial.
         */
        public long redBagId_;

        public long getRedBagId() {
            return redBagId_;
        }

        public Builder setRedBagId(long value) {
            if (PatchProxy.isSupport(RedBagInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, RedBagInfo.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            redBagId_ = value;
            onChanged();
            return this;
        }

        public Builder clearRedBagId() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Clearing sets zero, the same value that writeTo treats as absent.
            redBagId_ = 0L;
            onChanged();
            return this;
        }


        public long remainMillis_;

        public long getRemainMillis() {
            return remainMillis_;
        }

        public Builder setRemainMillis(long value) {
            if (PatchProxy.isSupport(RedBagInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, RedBagInfo.Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            remainMillis_ = value;
            onChanged();
            return this;
        }

        public Builder clearRemainMillis() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            remainMillis_ = 0L;
            onChanged();
            return this;
        }


        /**
         * Stored as a plain int; values are not range-checked when set or parsed.
         */
        public int status_;

        public int getStatus() {
            return status_;
        }

        public Builder setStatus(int value) {
            if (PatchProxy.isSupport(RedBagInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, RedBagInfo.Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            status_ = value;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            status_ = 0;
            onChanged();
            return this;
        }


        public long openMaxDelayMs_;

        public long getOpenMaxDelayMs() {
            return openMaxDelayMs_;
        }

        public Builder setOpenMaxDelayMs(long value) {
            if (PatchProxy.isSupport(RedBagInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, RedBagInfo.Builder.class, "22");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            openMaxDelayMs_ = value;
            onChanged();
            return this;
        }

        public Builder clearOpenMaxDelayMs() {
            Object result = PatchProxy.apply(null, this, RedBagInfo.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            openMaxDelayMs_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, RedBagInfo.Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Uses the proto3 variant of replacing the unknown-field set, which replaces any
            // unknown fields already collected.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, RedBagInfo.Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Adds to the unknown fields already held instead of replacing them, as the typed
            // mergeFrom relies on.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static final RedBagInfo DEFAULT_INSTANCE;

    static {
        // Created once when the class loads, using the all-zero constructor. It is shared as the
        // default instance and checked by identity in toBuilder and mergeFrom.
        DEFAULT_INSTANCE = new RedBagInfo();
    }

    public static RedBagInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<RedBagInfo>
            PARSER = new AbstractParser<RedBagInfo>() {
        @Override
        public RedBagInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (RedBagInfo) result;
            }

            // Any error comes out of the constructor with the partial message already attached.
            return new RedBagInfo(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared PARSER that getParserForType returns.
     */
    public static Parser<RedBagInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<RedBagInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public RedBagInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
