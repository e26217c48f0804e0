/*
 * Defines a protobuf message that carries two int64 ids, along with its mutable Builder and a
 * shared PARSER. Every parseFrom overload hands its bytes to PARSER. PARSER calls the private
 * stream constructor, which reads field tags 8 and 16 and keeps any other field as unknown.
 * writeTo and getSerializedSize emit only ids that are non-zero, then the unknown fields. Builder
 * keeps its own copies of both ids, and buildPartial copies them into a new message. Many methods
 * first ask PatchProxy for a substitute result and run their normal logic only when it returns the
 * PatchProxyResult.class sentinel.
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
 * Protobuf message holding a pair of user ids.
 */
public final class ProtoUserPair extends
        GeneratedMessageV3 implements
        ProtoUserPairOrBuilder {

    public static final long serialVersionUID = 0L;

    // Use ProtoUserPair.newBuilder() to construct.
    private ProtoUserPair(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial reaches this constructor. It assigns both id fields after this
        // call returns.
        super(builder);
    }

    /**
     * Both ids start at 0, the proto3 default meaning "unset". DEFAULT_INSTANCE and the stream
     * constructor, through this(), both start from this state.
     */
    public ProtoUserPair() {
        userOneId_ = 0L;
        userTwoId_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ProtoUserPair(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            // The loop runs until readTag reports end of input or an unknown-field parse signals
            // the end of a group. A field that appears more than once is overwritten, so the last
            // value on the wire wins.
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Each tag is (fieldNumber << 3) | wireType. Field 1 as a varint (wire type 0)
                // gives 1<<3|0 = 8, and field 2 gives 2<<3|0 = 16. Field 1 sent with any other
                // wire type falls to default and is kept as unknown.
                switch (tag) {
                    // readTag returns 0 when the input is exhausted, which is the normal way
                    // parsing ends.
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // readInt64 decodes a varint. A negative id always uses the full 10 bytes
                        // on the wire.
                        userOneId_ = input.readInt64();
                        break;
                    }
                    case 16: {

                        userTwoId_ = input.readInt64();
                        break;
                    }
                    default: {
                        // parseUnknownFieldProto3 copies the field into unknownFields so it
                        // survives re-serialization. It returns false on an end-group tag, which
                        // stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets Builder.mergeFrom recover whatever ids
            // were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain IOExceptions are wrapped so the constructor only ever throws
            // InvalidProtocolBufferException, still carrying the unfinished message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even an unfinished message has its
            // collected unknown fields in place.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.protoUserPairDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When the hook returns something other than the PatchProxyResult.class sentinel, that
        // value replaces the normal result. The same pattern repeats throughout this class, each
        // call keyed by its own string id.
        Object result = PatchProxy.apply(null, this, ProtoUserPair.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Binds reflective accessors for both the message class and Builder.class against the
        // shared descriptor.
        return HisenseCommonProto.protoUserPairFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProtoUserPair.class, Builder.class);
    }

    /**
     * Field number 1 matches tag 8 in the parser and the first argument to writeInt64 in writeTo.
     */
    public static final int USER_ONE_ID_FIELD_NUMBER = 1;
    /**
     * A value of 0 means unset. Such a value is left out of serialization, hashing aside.
     */
    public long userOneId_;

    /**
     * <pre>
     * 用戶的id
     * </pre>
     * <p>
     * <code>int64 userOneId = 1;</code>
     *
     * @return The userOneId.
     */
    @Override
    public long getUserOneId() {
        return userOneId_;
    }

    public static final int USER_TWO_ID_FIELD_NUMBER = 2;
    public long userTwoId_;

    /**
     * <pre>
     * 用戶的id
     * </pre>
     * <p>
     * <code>int64 userTwoId = 2;</code>
     *
     * @return The userTwoId.
     */
    @Override
    public long getUserTwoId() {
        return userTwoId_;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields, so the first check always settles on true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoUserPair.class, "2")) {
            return;
        }
        // Proto3 skips zero values. For ids (0, 5) only field 2 is written, and for (0, 0) with no
        // unknown fields the output is empty.
        if (userOneId_ != 0L) {
            output.writeInt64(1, userOneId_);
        }
        if (userTwoId_ != 0L) {
            output.writeInt64(2, userTwoId_);
        }
        // Unknown fields are written after the known ones, so a round trip keeps fields this class
        // does not recognize.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, ProtoUserPair.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize is -1 until the first full computation. After that the stored total is
        // returned directly.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (userOneId_ != 0L) {
            // Each term is one tag byte plus the varint length. For userOneId_ = 150 that is 1 + 2
            // = 3 bytes, and for any negative id it is 1 + 10 = 11 bytes.
            size += CodedOutputStream
                    .computeInt64Size(1, userOneId_);
        }
        if (userTwoId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, userTwoId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ProtoUserPair.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Equality compares both ids and the unknown fields. Any other type is passed to the
        // superclass comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoUserPair)) {
            return super.equals(obj);
        }
        ProtoUserPair other = (ProtoUserPair) obj;

        return (getUserOneId()
                == other.getUserOneId())
                && (getUserTwoId()
                == other.getUserTwoId())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ProtoUserPair.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A stored value of 0 means "not yet computed". A hash that genuinely comes out as 0 is
        // therefore recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and each value with distinct prime multipliers.
        // This way swapping the two ids normally changes the result.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ONE_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit id into an int by XOR-ing its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getUserOneId());
        hash = (37 * hash) + USER_TWO_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getUserTwoId());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProtoUserPair parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoUserPair.class, "6");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        // The byte-based overloads (ByteBuffer, ByteString, byte[]) all delegate to PARSER and
        // report malformed input as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static ProtoUserPair parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoUserPair.class, "7");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoUserPair parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoUserPair.class, "8");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoUserPair parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoUserPair.class, "9");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoUserPair parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoUserPair.class, "10");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoUserPair parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoUserPair.class, "11");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoUserPair parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoUserPair.class, "12");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        // parseWithIOException unwraps a wrapped IOException from the stream, so callers see the
        // original I/O failure rather than a protobuf parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoUserPair parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoUserPair.class, "13");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoUserPair parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoUserPair.class, "14");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        // Reads a varint length prefix and then exactly that many bytes. This allows several
        // messages to be read back to back from one stream, and null is returned if the stream is
        // already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoUserPair parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoUserPair.class, "15");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoUserPair parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoUserPair.class, "16");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoUserPair parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoUserPair.class, "17");
        if (result != PatchProxyResult.class) {
            return (ProtoUserPair) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, ProtoUserPair.class, "18");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Returns a fresh, empty Builder that is not tied to this instance's values.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, ProtoUserPair.class, "19");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // toBuilder on DEFAULT_INSTANCE takes the shortcut that skips merging, so this yields a
        // Builder with both ids 0.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoUserPair prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, ProtoUserPair.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Merging the prototype copies only its non-zero ids and its unknown fields. Since the
        // Builder starts at zero, the result matches the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, ProtoUserPair.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance has nothing to copy, so merging is skipped. Any other instance is
        // merged into a new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, ProtoUserPair.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A Builder with a parent reports its edits upward through onChanged, which lets an
        // enclosing builder track changes to this nested one.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. It holds its own userOneId_ and userTwoId_, which
     * setters change and buildPartial copies into a new immutable-by-API message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoUserPairOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.protoUserPairDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseCommonProto.protoUserPairFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoUserPair.class, Builder.class);
        }

        // Construct using ProtoUserPair.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear() resets the builder's unknown fields, and the next two lines return
            // both ids to the unset value 0.
            super.clear();
            userOneId_ = 0L;

            userTwoId_ = 0L;

            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, a Builder is always complete. build therefore never throws
            // for a missing field.
            return true;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.protoUserPairDescriptor;
        }

        @Override
        public ProtoUserPair getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (ProtoUserPair) result;
            }
            return ProtoUserPair.getDefaultInstance();
        }

        @Override
        public ProtoUserPair build() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (ProtoUserPair) patched;
            }
            // Because isInitialized always returns true here, build and buildPartial give the same
            // message unless the hook intervenes.
            ProtoUserPair result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoUserPair buildPartial() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (ProtoUserPair) patched;
            }
            // The new message gets copies of the current ids. Later edits to this Builder do not
            // affect a message already built.
            ProtoUserPair result = new ProtoUserPair(this);
            result.userOneId_ = userOneId_;
            result.userTwoId_ = userTwoId_;
            onBuilt();
            return result;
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
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // The three-argument hook is consulted only when PatchProxy.isSupport reports support
            // for Builder. Otherwise the call goes straight to the superclass.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A ProtoUserPair takes the typed merge below. Any other Message is merged
            // reflectively by the superclass, field by field, through the descriptor.
            if (other instanceof ProtoUserPair) {
                return mergeFrom((ProtoUserPair) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoUserPair other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the shared default instance would change nothing, so it returns early by
            // identity.
            if (other == ProtoUserPair.getDefaultInstance()) return this;
            // A non-zero id in other overwrites the builder's value, but a zero id never clears
            // it. For example, a builder holding (5, 7) merged with (0, 9) ends up with (5, 9).
            if (other.getUserOneId()
                    != 0L) {
                setUserOneId(other.getUserOneId());
            }
            if (other.getUserTwoId()
                    != 0L) {
                setUserTwoId(other.getUserTwoId());
            }
            // Unknown fields from other are combined with the builder's own rather than replacing
            // them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Parses without the completeness check, then merges the result in the finally block.
            // On an error, the ids read before the failure are still merged in before the
            // exception is rethrown.
            ProtoUserPair parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProtoUserPair) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error only
                // wrapped one, and otherwise rethrows the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * This is the builder's working copy of field 1, separate from any built message.
         */
        public long userOneId_;

        /**
         * <pre>
         * 用戶的id
         * </pre>
         * <p>
         * <code>int64 userOneId = 1;</code>
         *
         * @return The userOneId.
         */
        @Override
        public long getUserOneId() {
            return userOneId_;
        }

        /**
         * <pre>
         * 用戶的id
         * </pre>
         * <p>
         * <code>int64 userOneId = 1;</code>
         *
         * @param value The userOneId to set.
         * @return This builder for chaining.
         */
        public Builder setUserOneId(long value) {

            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            userOneId_ = value;
            // onChanged notifies a parent builder, if one exists, that this nested builder was
            // modified.
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用戶的id
         * </pre>
         * <p>
         * <code>int64 userOneId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserOneId() {

            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resetting to 0 marks the field unset, so a message built from here will not
            // serialize field 1.
            userOneId_ = 0L;
            onChanged();
            return this;
        }

        public long userTwoId_;

        /**
         * <pre>
         * 用戶的id
         * </pre>
         * <p>
         * <code>int64 userTwoId = 2;</code>
         *
         * @return The userTwoId.
         */
        @Override
        public long getUserTwoId() {
            return userTwoId_;
        }

        /**
         * <pre>
         * 用戶的id
         * </pre>
         * <p>
         * <code>int64 userTwoId = 2;</code>
         *
         * @param value The userTwoId to set.
         * @return This builder for chaining.
         */
        public Builder setUserTwoId(long value) {

            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            userTwoId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用戶的id
         * </pre>
         * <p>
         * <code>int64 userTwoId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserTwoId() {

            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            userTwoId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Replaces the builder's unknown fields wholesale. In contrast, mergeUnknownFields
            // combines the given set with the existing one.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * The shared instance with both ids at 0 and no unknown fields. mergeFrom and toBuilder
     * recognize it by identity.
     */
    public static final ProtoUserPair DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoUserPair();
    }

    public static ProtoUserPair getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser used by every parseFrom overload and by Builder.mergeFrom.
     */
    public static final Parser<ProtoUserPair>
            PARSER = new AbstractParser<ProtoUserPair>() {
        @Override
        public ProtoUserPair parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Here getClass() is the anonymous parser class, so this hook is keyed separately from
            // the message's own hooks.
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (ProtoUserPair) result;
            }
            // The stream constructor does the actual tag-by-tag decoding and attaches the partial
            // message to any parse error.
            return new ProtoUserPair(input, extensionRegistry);
        }
    };

    /**
     * Returns the same PARSER instance that getParserForType returns.
     */
    public static Parser<ProtoUserPair> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoUserPair> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoUserPair getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
