/*
 * Holds three numeric values (an int level, a long exp and an int icon type) as a protocol buffers
 * message and converts it to and from the proto3 wire format, with a nested Builder used to
 * assemble or merge instances. Parsing flows through the static PARSER, whose parsePartialFrom
 * calls a private constructor that reads tags off a CodedInputStream. Serialization flows through
 * writeTo and getSerializedSize, which skip zero values under the same rule so their byte counts
 * agree. Most methods other than the plain getters first ask PatchProxy for a result, return it
 * when it is anything but PatchProxyResult.class, and run their own body otherwise.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class ProtoRoomLevel extends GeneratedMessageV3 implements ProtoRoomLevelOrBuilder{
    public static final long serialVersionUID = 0;
    /**
     * Sets all three fields to their proto3 defaults; it builds DEFAULT_INSTANCE and is the first
     * step of the parsing constructor, so a field absent from the input stays zero.
     */
    public ProtoRoomLevel() {
        level_ = 0;
        exp_ = 0L;
        iconType_ = 0;
    }

    /**
     * Reached from Builder.buildPartial; the base constructor takes the builder's unknown fields,
     * and buildPartial then copies the three values across itself.
     */
    private ProtoRoomLevel(
            com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * The message class and its Builder return this same descriptor, which reflective access and
     * hashCode both rely on.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.roomLevelDescriptor;
    }

    /**
     * Field number 1 with varint wire type 0 gives the tag (1 << 3) | 0 = 8, the value the parsing
     * constructor switches on.
     */
    public static final int LEVEL_FIELD_NUMBER = 1;
    /**
     * Zero means unset in proto3, so a level of 0 is neither written by writeTo nor copied by
     * Builder.mergeFrom.
     */
    public int level_;
    @Override
    public int getLevel() {
        return level_;
    }

    /**
     * Field number 2, so its tag is (2 << 3) | 0 = 16.
     */
    public static final int EXP_FIELD_NUMBER = 2;
    /**
     * Carried as a 64-bit varint through writeInt64 and readInt64; hashCode folds it to an int
     * with Internal.hashLong.
     */
    public long exp_;
    @Override
    public long getExp() {
        return exp_;
    }

    /**
     * Field number 3, so its tag is (3 << 3) | 0 = 24.
     */
    public static final int ICON_TYPE_FIELD_NUMBER = 3;
    /**
     * Written and read as uint32 but held in a signed int, so a wire value above 2147483647
     * appears negative here, e.g. 4294967295 reads as -1, and writing -1 back produces the same
     * five bytes.
     */
    public int iconType_;
    @Override
    public int getIconType() {
        return iconType_;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means known invalid, 1 means known valid.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * The message declares no required fields, so the first call has nothing to check: it stores 1
     * and returns true, and later calls return straight from the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the set fields in ascending field-number order, then any unknown fields carried over
     * from parsing. Zero values are skipped, so a message with all zeros and no unknown fields
     * writes zero bytes. Example: level 5, exp 0, iconType 2 writes tag 8, value 5, tag 24, value
     * 2, four bytes in all. The skip conditions here must match getSerializedSize exactly.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoRoomLevel.class, "2")) {
            return;
        }

        if (level_ != 0) {
            output.writeInt32(1, level_);
        }
        if (exp_ != 0L) {
            output.writeInt64(2, exp_);
        }
        if (iconType_ != 0) {
            output.writeUInt32(3, iconType_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length once and caches it in memoizedSize, where -1 means not yet
     * computed; the cache assumes the fields do not change after construction. Each term is tag
     * size plus value size: level 5 costs 1 + 1 = 2 bytes, exp 300 costs 1 + 2 = 3, and a negative
     * level costs 1 + 10 because int32 negatives are sign-extended to ten varint bytes.
     */
    @Override
    public int getSerializedSize() {
        Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.class, "3");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }

        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (level_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, level_);
        }
        if (exp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, exp_);
        }
        if (iconType_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(3, iconType_);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two ProtoRoomLevel objects are equal only when all three values and their unknown fields
     * match, so identical known values with different unknown fields compare unequal. Objects of
     * any other type are handed to the base class comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        Object patched = PatchProxy.applyOneRefs(obj, this, ProtoRoomLevel.class, "4");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoRoomLevel)) {
            return super.equals(obj);
        }
        ProtoRoomLevel other = (ProtoRoomLevel) obj;

        boolean result = true;
        result = result && (getLevel()
                == other.getLevel());
        result = result && (getExp()
                == other.getExp());
        result = result && (getIconType()
                == other.getIconType());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Mixes in the descriptor, each field number followed by its value, then the unknown fields,
     * and caches the result in memoizedHashCode. Zero marks the cache as empty, so a hash that
     * happens to come out as 0 is recomputed on every call. It covers the same data as equals,
     * which keeps equal messages hashing alike.
     */
    @Override
    public int hashCode() {
        Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.class, "5");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + getLevel();
        hash = (37 * hash) + EXP_FIELD_NUMBER;
        // Internal.hashLong combines the high and low 32 bits, so exp 1 and exp 1L << 32 add the
        // same amount here.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getExp());
        hash = (37 * hash) + ICON_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getIconType();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * Every parseFrom overload delegates to PARSER and differs only in the input type and whether
     * an extension registry is passed; the ByteBuffer, ByteString and byte array forms throw
     * InvalidProtocolBufferException directly.
     */
    public static ProtoRoomLevel parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, ProtoRoomLevel.class, "6");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoRoomLevel parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoRoomLevel.class, "7");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoRoomLevel parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, ProtoRoomLevel.class, "8");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoRoomLevel parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoRoomLevel.class, "9");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoRoomLevel parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, ProtoRoomLevel.class, "10");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoRoomLevel parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoRoomLevel.class, "11");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Consumes the stream up to its end, so the stream must hold only this one message;
     * parseWithIOException rethrows an underlying IOException instead of its protocol wrapper.
     */
    public static ProtoRoomLevel parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, ProtoRoomLevel.class, "12");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProtoRoomLevel parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoRoomLevel.class, "13");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix and reads only that many bytes, so several messages can
     * follow one another on one stream; it returns null when the stream is already at its end.
     */
    public static ProtoRoomLevel parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, ProtoRoomLevel.class, "14");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ProtoRoomLevel parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoRoomLevel.class, "15");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the coded stream until tag 0 at the end of input or an end-group tag.
     */
    public static ProtoRoomLevel parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, ProtoRoomLevel.class, "16");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProtoRoomLevel parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoRoomLevel.class, "17");
        if (patched != PatchProxyResult.class) {
            return (ProtoRoomLevel) patched;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh empty builder; nothing is copied from this instance.
     */
    @Override
    public Builder newBuilderForType() {
        Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.class, "18");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        return newBuilder();
    }
    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which takes the branch that creates a Builder
     * without merging.
     */
    public static Builder newBuilder() {
        Object patched = PatchProxy.apply(null, null, ProtoRoomLevel.class, "19");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges the prototype in; since the builder starts at zero,
     * copying only nonzero fields gives the same result as copying all three.
     */
    public static Builder newBuilder(ProtoRoomLevel prototype) {
        Object patched = PatchProxy.applyOneRefs(prototype, null, ProtoRoomLevel.class, "20");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance holds only zeros and no unknown fields, so a plain new Builder is
     * equivalent and the merge is skipped.
     */
    @Override
    public Builder toBuilder() {
        Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.class, "21");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Hands parent to the base builder, which the library uses when this message is edited as part
     * of an enclosing builder.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object patched = PatchProxy.applyOneRefs(parent, this, ProtoRoomLevel.class, "22");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart of the message with its own copies of the three fields; setters and
     * clearers call onChanged, and build or buildPartial copy the current values into a new
     * message, so later edits to the builder never reach messages already built.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            com.zalmevik.ktv.duet.proto.common.ProtoRoomLevelOrBuilder {

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.roomLevelDescriptor;
        }

        /**
         * Same table as the message class uses; reflective calls such as setField and clearField
         * on this builder resolve fields through it.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "1");
            if (patched != PatchProxyResult.class) {
                return (FieldAccessorTable) patched;
            }

            return HisenseCommonProto.roomLevelFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoRoomLevel.class, ProtoRoomLevel.Builder.class);
        }

        /**
         * Reached only through newBuilder, toBuilder and newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }
        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoRoomLevel.Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * The base clear resets the unknown fields, then each field is set back to zero; a field
         * missing from this list would survive clear.
         */
        @Override
        public Builder clear() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "3");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            super.clear();
            level_ = 0;
            exp_ = 0L;
            iconType_ = 0;
            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.roomLevelDescriptor;
        }

        @Override
        public ProtoRoomLevel getDefaultInstanceForType() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "4");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel) patched;
            }

            return ProtoRoomLevel.getDefaultInstance();
        }

        /**
         * Builds and then checks initialization; with no required fields the check passes on a
         * freshly built result.
         */
        @Override
        public ProtoRoomLevel build() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel) patched;
            }

            ProtoRoomLevel result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the three current values into a new message, then calls onBuilt so the base class
         * records that a message has been produced.
         */
        @Override
        public ProtoRoomLevel buildPartial() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel) patched;
            }
            ProtoRoomLevel result = new ProtoRoomLevel(this);
            result.level_ = level_;
            result.exp_ = exp_;
            result.iconType_ = iconType_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "7");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.clone();
        }

        /**
         * Apart from the PatchProxy check, setField, clearField, clearOneof and addRepeatedField
         * delegate unchanged to the base class, which finds the field through the accessor table.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, ProtoRoomLevel.Builder.class, "8");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object patched = PatchProxy.applyOneRefs(field, this, ProtoRoomLevel.Builder.class, "9");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder) patched;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object patched = PatchProxy.applyOneRefs(oneof, this, ProtoRoomLevel.Builder.class, "10");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder) patched;
            }
            return super.clearOneof(oneof);
        }

        /**
         * Unlike setField, the hook here is consulted only when PatchProxy.isSupport reports true
         * for the Builder class; the int index is boxed to pass it along.
         */
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object patched = PatchProxy.applyThreeRefs(field, index, value, this, ProtoRoomLevel.Builder.class, "11");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, ProtoRoomLevel.Builder.class, "12");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.addRepeatedField(field, value);
        }
        /**
         * A ProtoRoomLevel goes to the typed merge below; any other message goes to the base
         * class's reflective merge by descriptor.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object patched = PatchProxy.applyOneRefs(other, this, ProtoRoomLevel.Builder.class, "13");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder) patched;
            }

            if (other instanceof ProtoRoomLevel) {
                return mergeFrom((ProtoRoomLevel)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only nonzero values, so merging cannot reset a field to zero: a builder holding
         * level 7 merged with a message whose level is 0 keeps level 7, while exp 9 in the other
         * message overwrites the builder's exp.
         */
        public Builder mergeFrom(ProtoRoomLevel other) {
            Object patched = PatchProxy.applyOneRefs(other, this, ProtoRoomLevel.Builder.class, "14");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // The default instance has nothing to merge, so this returns early without calling
            // onChanged.
            if (other == ProtoRoomLevel.getDefaultInstance()) return this;
            if (other.getLevel() != 0) {
                setLevel(other.getLevel());
            }
            if (other.getExp() != 0L) {
                setExp(other.getExp());
            }
            if (other.getIconType() != 0) {
                setIconType(other.getIconType());
            }
            // Unknown fields from the other message are combined with this builder's, not
            // substituted.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Always true, so the initialization check in build never fails because of builder state.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a partial message and merges it in; on a parse error the fields read before the
         * failure are still merged before the exception leaves this method.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoRoomLevel.Builder.class, "15");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder) patched;
            }

            ProtoRoomLevel parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The parsing constructor attaches what it had read to the exception, and that
                // partial message is recovered here.
                parsedMessage = (ProtoRoomLevel) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the protocol exception wraps one,
                // otherwise the protocol exception itself.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure; after an error before any message was recovered,
                // parsedMessage stays null and nothing is merged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Java zero-initializes these builder fields, which matches the proto3 defaults without an
         * explicit assignment.
         */
        public int level_ ;
        @Override
        public int getLevel() {
            return level_;
        }
        /**
         * Accepts any int, including 0, which writeTo then omits; the hook is consulted only when
         * PatchProxy.isSupport reports true, as in the other two setters.
         */
        public Builder setLevel(int value) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, ProtoRoomLevel.Builder.class, "16");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            level_ = value;
            onChanged();
            return this;
        }
        /**
         * Same effect as setLevel(0), including the onChanged call.
         */
        public Builder clearLevel() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "17");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            level_ = 0;
            onChanged();
            return this;
        }

        public long exp_ ;
        @Override
        public long getExp() {
            return exp_;
        }
        /**
         * Accepts any long; 0 is stored but not written on the wire.
         */
        public Builder setExp(long value) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, ProtoRoomLevel.Builder.class, "18");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            exp_ = value;
            onChanged();
            return this;
        }
        /**
         * Same effect as setExp(0L).
         */
        public Builder clearExp() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            exp_ = 0L;
            onChanged();
            return this;
        }

        public int iconType_ ;
        @Override
        public int getIconType() {
            return iconType_;
        }
        /**
         * Any int is stored; negative values go out as large unsigned 32-bit numbers.
         */
        public Builder setIconType(int value) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, ProtoRoomLevel.Builder.class, "20");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            iconType_ = value;
            onChanged();
            return this;
        }
        /**
         * Same effect as setIconType(0).
         */
        public Builder clearIconType() {
            Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.Builder.class, "21");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            iconType_ = 0;
            onChanged();
            return this;
        }
        /**
         * Replaces the whole unknown field set, through the base class's proto3 variant.
         */
        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, ProtoRoomLevel.Builder.class, "22");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder) patched;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Combines the given set with the existing one; the typed mergeFrom relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, ProtoRoomLevel.Builder.class, "23");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder) patched;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Built in the static block by the no-arg constructor, so it holds zeros and an empty unknown
     * field set; toBuilder and Builder.mergeFrom test for it by reference, so only this exact
     * object takes their shortcuts.
     */
    public static final ProtoRoomLevel DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoRoomLevel();
    }
    public static ProtoRoomLevel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Shared by every parseFrom overload and by Builder.mergeFrom; parsePartialFrom builds the
     * message through the private stream constructor.
     */
    public static final com.google.protobuf.Parser<ProtoRoomLevel>
            PARSER = new com.google.protobuf.AbstractParser<ProtoRoomLevel>() {
        @Override
        public ProtoRoomLevel parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // the patch is keyed on this anonymous parser class
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patched != PatchProxyResult.class) {
                return (ProtoRoomLevel) patched;
            }
            return new ProtoRoomLevel(input, extensionRegistry);
        }
    };

    /**
     * Same object as PARSER, for callers that want the parser without going through an instance.
     */
    public static com.google.protobuf.Parser<ProtoRoomLevel> parser() {
        return PARSER;
    }

    /**
     * Returns the shared PARSER, so every instance parses through the same object.
     */
    @Override
    public com.google.protobuf.Parser<ProtoRoomLevel> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoRoomLevel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Starts from the defaults set by this(), then overwrites each field whose tag appears; a
     * missing field keeps its zero.
     */
    private ProtoRoomLevel(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        // Fails before reading any input when the registry is null.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag not matched below, including a known field number sent with the
                        // wrong wire type (field 1 as length-delimited has tag 10), goes to
                        // parseUnknownFieldProto3 with the unknownFields builder; a false return,
                        // as for an end-group tag, ends parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A field that repeats keeps its last value: the bytes 08 01 08 02 leave level
                    // at 2.
                    case 8: {
                        level_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        exp_ = input.readInt64();
                        break;
                    }
                    case 24: {
                        iconType_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the message read so far so that Builder.mergeFrom can recover it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other IOException is wrapped the same way, so callers see a single exception
            // type carrying the partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message has its unknown fields
            // set before it escapes in an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Binds the shared accessor table to this class and its Builder on first use; reflective reads
     * and writes go through it.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object patched = PatchProxy.apply(null, this, ProtoRoomLevel.class, "1");
        if (patched != PatchProxyResult.class) {
            return (FieldAccessorTable) patched;
        }
        return HisenseCommonProto.roomLevelFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProtoRoomLevel.class, ProtoRoomLevel.Builder.class);
    }

    /**
     * Returns the set captured while parsing or taken from the builder; for DEFAULT_INSTANCE it is
     * the empty set.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
}
