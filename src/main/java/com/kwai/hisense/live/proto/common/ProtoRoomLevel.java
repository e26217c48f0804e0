/*
 * Defines an immutable protobuf message that carries three scalar values, along with any unknown
 * fields read from the wire, and its mutable Builder. The values are an int32 level, an int64 exp
 * and a uint32 iconType. Bytes enter through the static parse methods, which all delegate to
 * PARSER, whose parsePartialFrom runs the private stream constructor until the input ends. Values
 * set on a Builder are copied into a new message by buildPartial, and writeTo and
 * getSerializedSize encode only fields that differ from zero, so a zero value and an absent field
 * look the same. Nearly every method first asks PatchProxy for a result and returns it whenever it
 * is not the PatchProxyResult.class sentinel, running its own logic only in that case.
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
 * getSerializedSize and hashCode cache their results in the instance on first call and never reset
 * them, so the public value fields must not change after either has been read.
 */
public final class ProtoRoomLevel extends GeneratedMessageV3 implements ProtoRoomLevelOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Shared instance with all three values zero and empty unknown fields; toBuilder and the
     * Builder's typed mergeFrom compare against it by identity to skip work.
     */
    public static final ProtoRoomLevel DEFAULT_INSTANCE;
    /**
     * Single parser reused by every static parse method; its parsePartialFrom builds each message
     * through the private stream constructor.
     */
    public static final Parser<ProtoRoomLevel> PARSER;
    /**
     * Each field number is shifted left three bits to form its wire tag, so field 2 with varint
     * wire type gives tag 16, the value the stream constructor matches.
     */
    public static final int EXP_FIELD_NUMBER = 2;
    public static final int ICON_TYPE_FIELD_NUMBER = 3;
    public static final int LEVEL_FIELD_NUMBER = 1;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;
    public long exp_;
    public int iconType_;
    public int level_;

    /**
     * Used by Builder.buildPartial, which copies the three values in afterwards, so this
     * constructor alone leaves them zero.
     */
    private ProtoRoomLevel(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Zero values match the proto3 defaults, so an instance made here equals one parsed from an
     * empty byte array.
     */
    public ProtoRoomLevel() {
        this.level_ = 0;
        this.exp_ = 0L;
        this.iconType_ = 0;
    }

    /**
     * Overwrites a field each time its tag appears, so when a field repeats in the input the last
     * value wins; unrecognized tags are kept in the unknown field set.
     */
    private ProtoRoomLevel(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    this.level_ = input.readInt32();
                } else if (tag == 16) {
                    this.exp_ = input.readInt64();
                } else if (tag == 24) {
                    // Read as unsigned 32 bits but stored in a Java int, so wire values above
                    // 2147483647 appear negative through getIconType.
                    this.iconType_ = input.readUInt32();
                } else if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so callers such as Builder.mergeFrom can still
            // recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so callers see one exception type that also carries
            // the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even after an exception, so the unfinished message handed out by the catch
            // blocks still has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.u;
    }

    public static ProtoRoomLevel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoRoomLevel.Builder newBuilder() {
        // When PatchProxy returns the PatchProxyResult.class sentinel, the builder comes from the
        // default instance; any other result is cast and returned as is.
        Object result = PatchProxy.apply((Object[])null, (Object)null, ProtoRoomLevel.class, "19");
        return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : DEFAULT_INSTANCE.toBuilder());
    }

    /**
     * Starts from an empty builder and merges prototype in, so only its non-zero values and its
     * unknown fields are copied.
     */
    public static ProtoRoomLevel.Builder newBuilder(ProtoRoomLevel prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, (Object)null, ProtoRoomLevel.class, "20");
        return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype));
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can follow one
     * another on one stream.
     */
    public static ProtoRoomLevel parseDelimitedFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, (Object)null, ProtoRoomLevel.class, "14");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input));
    }

    public static ProtoRoomLevel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ProtoRoomLevel.class, "15");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry));
    }

    /**
     * The byte-based overloads go straight to PARSER and throw only
     * InvalidProtocolBufferException, while the stream overloads use parseWithIOException so a
     * plain IOException from the stream reaches the caller unwrapped.
     */
    public static ProtoRoomLevel parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, (Object)null, ProtoRoomLevel.class, "8");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : (ProtoRoomLevel)PARSER.parseFrom(data));
    }

    public static ProtoRoomLevel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ProtoRoomLevel.class, "9");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : (ProtoRoomLevel)PARSER.parseFrom(data, extensionRegistry));
    }

    public static ProtoRoomLevel parseFrom(CodedInputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, (Object)null, ProtoRoomLevel.class, "16");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : GeneratedMessageV3.parseWithIOException(PARSER, input));
    }

    public static ProtoRoomLevel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ProtoRoomLevel.class, "17");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry));
    }

    public static ProtoRoomLevel parseFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, (Object)null, ProtoRoomLevel.class, "12");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : GeneratedMessageV3.parseWithIOException(PARSER, input));
    }

    public static ProtoRoomLevel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ProtoRoomLevel.class, "13");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry));
    }

    public static ProtoRoomLevel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, (Object)null, ProtoRoomLevel.class, "6");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : (ProtoRoomLevel)PARSER.parseFrom(data));
    }

    public static ProtoRoomLevel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ProtoRoomLevel.class, "7");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : (ProtoRoomLevel)PARSER.parseFrom(data, extensionRegistry));
    }

    public static ProtoRoomLevel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, (Object)null, ProtoRoomLevel.class, "10");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : (ProtoRoomLevel)PARSER.parseFrom(data));
    }

    public static ProtoRoomLevel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ProtoRoomLevel.class, "11");
        return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : (ProtoRoomLevel)PARSER.parseFrom(data, extensionRegistry));
    }

    /**
     * Exposes the same PARSER, letting code that parses generically reuse it.
     */
    public static Parser<ProtoRoomLevel> parser() {
        return PARSER;
    }

    /**
     * Checks run in order: a PatchProxy result wins, then identity, then a type check that hands
     * non-ProtoRoomLevel objects to the superclass, and only then the field-by-field compare.
     */
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ProtoRoomLevel.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof ProtoRoomLevel)) {
            return super.equals(obj);
        } else {
            ProtoRoomLevel other = (ProtoRoomLevel)obj;
            // Equal only when all three values and the unknown fields match; since zero values are
            // never written, a parsed message whose level was absent equals one whose level was
            // set to 0.
            result = this.getLevel() != other.getLevel() || this.getExp() != other.getExp() || this.getIconType() != other.getIconType() || !this.unknownFields.equals(other.unknownFields) ? Boolean.FALSE : Boolean.TRUE;
            return (Boolean)result;
        }
    }

    public long getExp() {
        return this.exp_;
    }

    public int getIconType() {
        return this.iconType_;
    }

    public int getLevel() {
        return this.level_;
    }

    public Parser<ProtoRoomLevel> getParserForType() {
        return PARSER;
    }

    public ProtoRoomLevel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Byte count of writeTo's output, computed once and then held in memoizedSize, where -1 means
     * not yet computed.
     */
    public int getSerializedSize() {
        Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                int level = this.level_;
                int iconTypeSize = 0;
                // Zero fields add nothing, matching writeTo. For level 5, computeInt32Size gives
                // one tag byte plus one varint byte, 2 bytes; a negative level is sign-extended to
                // a 10-byte varint, 11 bytes in all.
                if (level != 0) {
                    size = 0 + CodedOutputStream.computeInt32Size(1, level);
                } else {
                    size = 0;
                }

                // For exp 300 the varint needs two bytes (300 needs 9 bits, 7 per byte), so with
                // its tag byte this adds 3.
                long exp = this.exp_;
                if (exp != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, exp);
                }

                int iconType = this.iconType_;
                if (iconType != 0) {
                    iconTypeSize = CodedOutputStream.computeUInt32Size(3, iconType);
                }

                // Unknown fields are written back by writeTo, so their size counts too; with level
                // 5, exp 300, iconType 0 and no unknown fields the total is 5.
                size += iconTypeSize + this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not yet computed, so a hash that really works
     * out to 0 is recomputed on each call, though with the same result.
     */
    public int hashCode() {
        Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = getDescriptor().hashCode();
                int level = this.getLevel();
                long exp = this.getExp();
                int iconType = this.getIconType();
                // Starts from the descriptor hash and, for each field, mixes in the field number
                // with factor 37 and then the value with factor 53, so equal values under
                // different field numbers hash differently; hashLong folds exp's 64 bits into an
                // int.
                hash = ((((((779 + hash) * 37 + 1) * 53 + level) * 37 + 2) * 53 + Internal.hashLong(exp)) * 37 + 3) * 53 + iconType;
                // Unknown fields take part because equals compares them too, which keeps equal
                // messages at equal hashes.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }
    }

    /**
     * The table is set up on first use by ensureFieldAccessorsInitialized; descriptor-based calls
     * such as setField and clearField go through it.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.class, "1");
        return result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)result : HisenseCommonProto.v.ensureFieldAccessorsInitialized(ProtoRoomLevel.class, ProtoRoomLevel.Builder.class);
    }

    /**
     * This message has no required fields, so no check can fail: the first call stores 1 and later
     * calls return true from the cache.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public ProtoRoomLevel.Builder newBuilderForType() {
        Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.class, "18");
        return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : newBuilder());
    }

    /**
     * Creates a Builder bound to parent, for when this message is edited through an enclosing
     * builder.
     */
    public ProtoRoomLevel.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, ProtoRoomLevel.class, "22");
        return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : new ProtoRoomLevel.Builder(parent));
    }

    /**
     * The default instance has nothing to copy, so a fresh builder is returned without a merge;
     * any other instance is merged in, which copies only non-zero values and unknown fields.
     */
    public ProtoRoomLevel.Builder toBuilder() {
        Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.class, "21");
        if (result != PatchProxyResult.class) {
            return (ProtoRoomLevel.Builder)result;
        }
        return this == DEFAULT_INSTANCE ? new ProtoRoomLevel.Builder() : new ProtoRoomLevel.Builder().mergeFrom(this);
    }

    /**
     * Writes fields in field-number order and skips zero values, so a default instance writes only
     * its unknown fields; the byte count matches getSerializedSize.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // When applyVoidOneRefs returns true, nothing is written here.
        if (!PatchProxy.applyVoidOneRefs(output, this, ProtoRoomLevel.class, "2")) {
            int value = this.level_;
            if (value != 0) {
                output.writeInt32(1, value);
            }

            long exp = this.exp_;
            if (exp != 0L) {
                output.writeInt64(2, exp);
            }

            value = this.iconType_;
            if (value != 0) {
                // Written as unsigned, so a negative iconType, standing for a value above
                // 2147483647, takes five varint bytes rather than the ten writeInt32 would use.
                output.writeUInt32(3, value);
            }

            // Unknown fields go after the known ones, so unrecognized data survives a parse and
            // re-serialize round trip.
            this.unknownFields.writeTo(output);
        }
    }

    static {
        // Both statics are set while the class initializes, so getDefaultInstance and parser never
        // return null to callers.
        DEFAULT_INSTANCE = new ProtoRoomLevel();
        // parsePartialFrom skips the isInitialized check, which has no failing case here, so
        // partial and full parses give the same message.
        PARSER = new AbstractParser<ProtoRoomLevel>() {
            public ProtoRoomLevel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : new ProtoRoomLevel(input, extensionRegistry));
            }
        };
    }

    /**
     * Mutable counterpart holding its own copies of the three values; setters change them and call
     * onChanged, and buildPartial copies them into a new message, so later builder changes leave
     * messages already built untouched.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ProtoRoomLevel.Builder> implements ProtoRoomLevelOrBuilder {
        public long exp_;
        public int iconType_;
        public int level_;

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.u;
        }

        public final void maybeForceBuilderInitialization() {
            if (!PatchProxy.applyVoid((Object[])null, this, ProtoRoomLevel.Builder.class, "2")) {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

        }

        public ProtoRoomLevel.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoRoomLevel.Builder.class, "12");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.addRepeatedField(field, value));
        }

        /**
         * A freshly built message has memoizedIsInitialized at -1, so the check stores 1 and
         * passes, and build does not throw for missing fields.
         */
        public ProtoRoomLevel build() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel)result;
            } else {
                ProtoRoomLevel message = this.buildPartial();
                if (message.isInitialized()) {
                    return message;
                } else {
                    throw newUninitializedMessageException(message);
                }
            }
        }

        /**
         * The superclass constructor takes the builder's unknown fields, while the three values
         * are copied here by hand; the builder remains usable and may be changed and built again.
         */
        public ProtoRoomLevel buildPartial() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel)result;
            } else {
                ProtoRoomLevel message = new ProtoRoomLevel(this);
                message.level_ = this.level_;
                message.exp_ = this.exp_;
                message.iconType_ = this.iconType_;
                this.onBuilt();
                return message;
            }
        }

        /**
         * Resets the superclass state before zeroing the three values, leaving the builder like a
         * new one.
         */
        public ProtoRoomLevel.Builder clear() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else {
                super.clear();
                this.level_ = 0;
                this.exp_ = 0L;
                this.iconType_ = 0;
                return this;
            }
        }

        /**
         * Zero is the default, so after clearExp the built message writes no exp field at all.
         */
        public ProtoRoomLevel.Builder clearExp() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else {
                this.exp_ = 0L;
                this.onChanged();
                return this;
            }
        }

        /**
         * Resets the field chosen by descriptor, found through internalGetFieldAccessorTable
         * rather than by a direct assignment.
         */
        public ProtoRoomLevel.Builder clearField(Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, ProtoRoomLevel.Builder.class, "9");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.clearField(field));
        }

        public ProtoRoomLevel.Builder clearIconType() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else {
                this.iconType_ = 0;
                this.onChanged();
                return this;
            }
        }

        public ProtoRoomLevel.Builder clearLevel() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else {
                this.level_ = 0;
                this.onChanged();
                return this;
            }
        }

        public ProtoRoomLevel.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, ProtoRoomLevel.Builder.class, "10");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.clearOneof(oneof));
        }

        public ProtoRoomLevel.Builder clone() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "7");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.clone());
        }

        public ProtoRoomLevel getDefaultInstanceForType() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "4");
            return (ProtoRoomLevel)(result != PatchProxyResult.class ? (ProtoRoomLevel)result : ProtoRoomLevel.getDefaultInstance());
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.u;
        }

        public long getExp() {
            return this.exp_;
        }

        public int getIconType() {
            return this.iconType_;
        }

        public int getLevel() {
            return this.level_;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply((Object[])null, this, ProtoRoomLevel.Builder.class, "1");
            return result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)result : HisenseCommonProto.v.ensureFieldAccessorsInitialized(ProtoRoomLevel.class, ProtoRoomLevel.Builder.class);
        }

        /**
         * The builder has no required fields to check, so it reports itself complete whatever its
         * values.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message with PARSER and then merges it field by field, so zero values in
         * the input do not overwrite values already in the builder.
         */
        public ProtoRoomLevel.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoRoomLevel.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else {
                ProtoRoomLevel parsedMessage = null;

                try {
                    parsedMessage = (ProtoRoomLevel)ProtoRoomLevel.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message is taken from the exception before rethrowing;
                    // unwrapIOException gives back the original IOException when one caused the
                    // failure.
                    parsedMessage = (ProtoRoomLevel)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // merges whatever was parsed, also when parsing failed part way
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }

                return this;
            }
        }

        /**
         * Another ProtoRoomLevel takes the typed merge below; any other message type goes to the
         * superclass's descriptor-based merge.
         */
        public ProtoRoomLevel.Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, ProtoRoomLevel.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else if (other instanceof ProtoRoomLevel) {
                return this.mergeFrom((ProtoRoomLevel)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Each non-zero value of other overwrites the builder's, zero values are skipped, and
         * unknown fields are combined. Merging level 3, exp 0 into a builder with level 1, exp 50
         * gives level 3, exp 50, so a merge cannot reset a field to zero.
         */
        public ProtoRoomLevel.Builder mergeFrom(ProtoRoomLevel other) {
            Object result = PatchProxy.applyOneRefs(other, this, ProtoRoomLevel.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (ProtoRoomLevel.Builder)result;
            } else if (other == ProtoRoomLevel.getDefaultInstance()) {
                return this;
            } else {
                if (other.getLevel() != 0) {
                    this.setLevel(other.getLevel());
                }

                if (other.getExp() != 0L) {
                    this.setExp(other.getExp());
                }

                if (other.getIconType() != 0) {
                    this.setIconType(other.getIconType());
                }

                // Adds other's unknown fields to the builder's set rather than replacing it.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final ProtoRoomLevel.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoRoomLevel.Builder.class, "23");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.mergeUnknownFields(unknownFields));
        }

        public ProtoRoomLevel.Builder setExp(long exp) {
            // The setters check isSupport before asking PatchProxy, and fall through to the plain
            // assignment when it is false or when the sentinel comes back.
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(exp, this, ProtoRoomLevel.Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (ProtoRoomLevel.Builder)result;
                }
            }

            // Any long is accepted, including negatives, which writeInt64 encodes as ten-byte
            // varints.
            this.exp_ = exp;
            this.onChanged();
            return this;
        }

        public ProtoRoomLevel.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoRoomLevel.Builder.class, "8");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.setField(field, value));
        }

        public ProtoRoomLevel.Builder setIconType(int iconType) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(iconType, this, ProtoRoomLevel.Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (ProtoRoomLevel.Builder)result;
                }
            }

            // Stored as is; a negative value stands for an unsigned number above 2147483647 on the
            // wire.
            this.iconType_ = iconType;
            this.onChanged();
            return this;
        }

        public ProtoRoomLevel.Builder setLevel(int level) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(level, this, ProtoRoomLevel.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (ProtoRoomLevel.Builder)result;
                }
            }

            this.level_ = level;
            this.onChanged();
            return this;
        }

        public ProtoRoomLevel.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(ProtoRoomLevel.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, ProtoRoomLevel.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (ProtoRoomLevel.Builder)result;
                }
            }

            return (ProtoRoomLevel.Builder)super.setRepeatedField(field, index, value);
        }

        /**
         * Replaces rather than merges the builder's unknown fields, through the superclass's
         * proto3 setter.
         */
        public final ProtoRoomLevel.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoRoomLevel.Builder.class, "22");
            return (ProtoRoomLevel.Builder)(result != PatchProxyResult.class ? (ProtoRoomLevel.Builder)result : (ProtoRoomLevel.Builder)super.setUnknownFieldsProto3(unknownFields));
        }
    }
}
