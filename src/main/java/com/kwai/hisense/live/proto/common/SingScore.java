/*
 * Holds a protobuf message with two 64-bit integer fields, a sentence index and a sentence score,
 * and converts it to and from the protobuf wire format. Reading goes through PARSER, whose
 * parsePartialFrom calls the private stream constructor that decodes tags until the input ends.
 * Writing goes through writeTo and getSerializedSize, which both skip any field equal to zero.
 * Changes are made on the nested Builder: buildPartial copies its values into a new message, and
 * mergeFrom combines messages field by field. Many methods first ask PatchProxy for a replacement
 * result and return it when the answer is not the PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * The two long fields and the unknown-field set together decide equality, hash code and serialized
 * bytes, and the serialized size and hash code are cached after their first computation.
 */
public final class SingScore extends
        com.google.protobuf.GeneratedMessageV3 implements
        SingScoreOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use SingScore.newBuilder() to construct.
    private SingScore(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Lets the base class take the builder's unknown fields; buildPartial then copies the two
        // long fields across itself.
        super(builder);
    }

    /**
     * Zero is the proto3 default for int64, so a freshly made message and DEFAULT_INSTANCE both
     * report 0 for each field.
     */
    public SingScore() {
        sentenceIndex_ = 0L;
        sentenceScore_ = 0L;
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        // Holds wire fields whose tags this class does not decode, so writeTo can write them back
        // unchanged.
        return this.unknownFields;
    }

    /**
     * Decodes one message from the stream: each pass of the loop reads a tag and then stores a
     * known field, keeps unknown data, or stops.
     */
    private SingScore(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs the no-arg constructor first so fields absent from the input keep their zero
        // defaults.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 when the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    // Zero marks the end of input and ends the loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags of other fields are kept in unknownFields; the call returns false
                        // for an end-group tag, which also ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. If the field
                    // appears twice, the later value overwrites the earlier one.
                    case 8: {

                        sentenceIndex_ = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2 as a varint: 2 << 3 | 0 = 16.
                    case 16: {

                        sentenceScore_ = input.readInt64();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches this partly filled object so callers can still reach the fields decoded
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so callers see one exception type, again carrying the
            // partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the partial message attached above still holds
            // the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // Builder.getDescriptor and getDescriptorForType return the same descriptor, so message
        // and builder describe one schema.
        return HisenseCommonProto.singScoreDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
        // that value is returned in place of the normal result; the same check opens most methods
        // below.
        Object parseResult = PatchProxy.apply(null, this, SingScore.class, "1");
        if (parseResult != PatchProxyResult.class) {
            return (FieldAccessorTable) parseResult;
        }
        // The table is set up on first use and binds reflective field access to both this class
        // and its Builder.
        return HisenseCommonProto.singScoreFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SingScore.class, Builder.class);
    }

    /**
     * Field numbers appear in the wire tags written by writeTo and are mixed into hashCode.
     */
    public static final int SENTENCE_INDEX_FIELD_NUMBER = 1;
    /**
     * Proto3 keeps no presence flag, so 0 stands both for an unset index and for an explicit zero.
     */
    public long sentenceIndex_;
    /**
     * <pre>
     * 歌词索引
     * </pre>
     *
     * <code>int64 sentence_index = 1;</code>
     * @return The sentenceIndex.
     */
    @Override
    public long getSentenceIndex() {
        return sentenceIndex_;
    }

    public static final int SENTENCE_SCORE_FIELD_NUMBER = 2;
    /**
     * Field 2 on the wire; writeTo and getSerializedSize treat 0 as absent.
     */
    public long sentenceScore_;
    /**
     * <pre>
     * 句子分数
     * </pre>
     *
     * <code>int64 sentence_score = 2;</code>
     * @return The sentenceScore.
     */
    @Override
    public long getSentenceScore() {
        return sentenceScore_;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // Caches the answer: -1 means not yet computed, 1 means true and 0 means false.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field here is required, so the check passes and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // A true result from applyVoidOneRefs means the write was handled there, so nothing is
        // written here.
        if (PatchProxy.applyVoidOneRefs(output, this, SingScore.class, "2")) {
            return;
        }
        // Zero is the default and is omitted, so a message with both fields 0 and no unknown
        // fields serializes to zero bytes.
        if (sentenceIndex_ != 0L) {
            output.writeInt64(1, sentenceIndex_);
        }
        if (sentenceScore_ != 0L) {
            output.writeInt64(2, sentenceScore_);
        }
        // Unknown fields go after the known ones, carrying through fields this class does not
        // decode.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Cast through Number so the hook may return any boxed numeric type.
        Object parseResult = PatchProxy.apply(null, this, SingScore.class, "3");
        if (parseResult != PatchProxyResult.class) {
            return ((Number) parseResult).intValue();
        }
        // memoizedSize holds -1 until the first computation; after that the cached value is
        // returned directly.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field costs one tag byte plus its varint. For example, index 300 takes 1 +
        // 2 = 3 bytes, and any negative value takes 1 + 10 = 11 bytes because int64 sign-extends.
        if (sentenceIndex_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, sentenceIndex_);
        }
        if (sentenceScore_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, sentenceScore_);
        }
        // The zero checks above mirror those in writeTo, so this total matches the bytes writeTo
        // emits.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object parseResult = PatchProxy.applyOneRefs(obj, this, SingScore.class, "4");
        if (parseResult != PatchProxyResult.class) {
            return (Boolean) parseResult;
        }
        if (obj == this) {
            return true;
        }
        // Objects that are not SingScore fall back to the base class comparison.
        if (!(obj instanceof SingScore)) {
            return super.equals(obj);
        }
        SingScore other = (SingScore) obj;

        boolean result = true;
        // Fields are compared by value, so two messages parsed from the same bytes are equal even
        // though they are distinct objects.
        result = result && (getSentenceIndex()
                == other.getSentenceIndex());
        result = result && (getSentenceScore()
                == other.getSentenceScore());
        // Unknown fields count as well, so two messages with the same index and score but
        // different extra wire data are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object parseResult = PatchProxy.apply(null, this, SingScore.class, "5");
        if (parseResult != PatchProxyResult.class) {
            return ((Number) parseResult).intValue();
        }
        // Zero means not yet computed; a hash that really is 0 is recomputed on each call and
        // gives the same value every time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and value, and the unknown fields using fixed
        // multipliers, so messages that are equal by equals get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SENTENCE_INDEX_FIELD_NUMBER;
        // hashLong folds the 64-bit value into an int as (int)(v ^ (v >>> 32)); for index 5 that
        // gives 5.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getSentenceIndex());
        hash = (37 * hash) + SENTENCE_SCORE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getSentenceScore());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER, which runs the stream constructor; the
     * byte-based ones throw InvalidProtocolBufferException on malformed input.
     */
    public static SingScore parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object parseResult = PatchProxy.applyOneRefs(data, null, SingScore.class, "6");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return PARSER.parseFrom(data);
    }
    public static SingScore parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object parseResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingScore.class, "7");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SingScore parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object parseResult = PatchProxy.applyOneRefs(data, null, SingScore.class, "8");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return PARSER.parseFrom(data);
    }
    public static SingScore parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object parseResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingScore.class, "9");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SingScore parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object parseResult = PatchProxy.applyOneRefs(data, null, SingScore.class, "10");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return PARSER.parseFrom(data);
    }
    public static SingScore parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object parseResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingScore.class, "11");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException unwraps the IOException cause of a parse failure, so plain read errors
     * reach the caller as IOException.
     */
    public static SingScore parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object parseResult = PatchProxy.applyOneRefs(input, null, SingScore.class, "12");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static SingScore parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object parseResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SingScore.class, "13");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at end of stream it returns null.
     */
    public static SingScore parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object parseResult = PatchProxy.applyOneRefs(input, null, SingScore.class, "14");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static SingScore parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object parseResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SingScore.class, "15");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until end of input or an end-group tag.
     */
    public static SingScore parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object parseResult = PatchProxy.applyOneRefs(input, null, SingScore.class, "16");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static SingScore parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object parseResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SingScore.class, "17");
        if (parseResult != PatchProxyResult.class) {
            return (SingScore) parseResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object parseResult = PatchProxy.apply(null, this, SingScore.class, "18");
        if (parseResult != PatchProxyResult.class) {
            return (Builder) parseResult;
        }
        // Ignores this instance's values; toBuilder starts from them instead.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object parseResult = PatchProxy.apply(null, null, SingScore.class, "19");
        if (parseResult != PatchProxyResult.class) {
            return (Builder) parseResult;
        }
        // The default instance turns into an empty Builder, so both fields start at 0.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SingScore prototype) {
        Object parseResult = PatchProxy.applyOneRefs(prototype, null, SingScore.class, "20");
        if (parseResult != PatchProxyResult.class) {
            return (Builder) parseResult;
        }
        // Only the non-zero fields of prototype are copied, because mergeFrom(SingScore) skips
        // zeros.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object parseResult = PatchProxy.apply(null, this, SingScore.class, "21");
        if (parseResult != PatchProxyResult.class) {
            return (Builder) parseResult;
        }
        // The default instance needs no merge because a new Builder already holds its zero values;
        // any other message is merged in.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object parseResult = PatchProxy.applyOneRefs(parent, this, SingScore.class, "22");
        if (parseResult != PatchProxyResult.class) {
            return (Builder) parseResult;
        }
        // The parent is told about later changes through the base class, so a containing builder
        // can refresh itself.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable holder for the same two fields. Setters and clears mark the builder changed, and
     * buildPartial copies the current values into a new SingScore without resetting the builder.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            SingScoreOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.singScoreDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (parseResult != PatchProxyResult.class) {
                return (FieldAccessorTable) parseResult;
            }
            return HisenseCommonProto.singScoreFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SingScore.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.SingScore.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent so that changes made here are reported upward.
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * Only scalar fields exist here, so there are no nested field builders for this hook to
         * prepare.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // super.clear resets the unknown fields; the two fields are zeroed by hand because the
            // base class does not know them.
            super.clear();
            sentenceIndex_ = 0L;

            sentenceScore_ = 0L;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.singScoreDescriptor;
        }

        @Override
        public SingScore getDefaultInstanceForType() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (parseResult != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.SingScore) parseResult;
            }
            return com.kwai.hisense.live.proto.common.SingScore.getDefaultInstance();
        }

        @Override
        public com.kwai.hisense.live.proto.common.SingScore build() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (parseResult != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.SingScore) parseResult;
            }
            // isInitialized on a message made by buildPartial starts from -1 and, with no required
            // fields, returns true.
            com.kwai.hisense.live.proto.common.SingScore result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.kwai.hisense.live.proto.common.SingScore buildPartial() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (parseResult != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.SingScore) parseResult;
            }
            // The private constructor takes the unknown fields from this builder; the scalar
            // fields are copied one by one.
            com.kwai.hisense.live.proto.common.SingScore result = new com.kwai.hisense.live.proto.common.SingScore(this);
            result.sentenceIndex_ = sentenceIndex_;
            result.sentenceScore_ = sentenceScore_;
            // onBuilt marks the builder clean, so the next change notifies the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // The base clone builds a partial message and merges it into a fresh builder, so the
            // copy holds the same values but changes independently.
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object parseResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // Reflective setters go through the field accessor table, which maps each descriptor
            // to the matching typed setter.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object parseResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object parseResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            // This override checks isSupport before calling applyThreeRefs; when that check fails,
            // the call goes straight to the base class.
            if (PatchProxy.isSupport(Builder.class)) {
                Object parseResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (parseResult != PatchProxyResult.class) {
                    return (Builder) parseResult;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object parseResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object parseResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // A SingScore goes to the typed merge below; any other message is merged reflectively
            // by the base class, which throws IllegalArgumentException if its descriptor differs.
            if (other instanceof com.kwai.hisense.live.proto.common.SingScore) {
                return mergeFrom((com.kwai.hisense.live.proto.common.SingScore) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.kwai.hisense.live.proto.common.SingScore other) {
            Object parseResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == com.kwai.hisense.live.proto.common.SingScore.getDefaultInstance()) return this;
            // Zero values are skipped, so a merge never resets a field to 0. For example, merging
            // index 0 into a builder holding 5 leaves 5, while merging 7 replaces it with 7.
            if (other.getSentenceIndex() != 0L) {
                setSentenceIndex(other.getSentenceIndex());
            }
            if (other.getSentenceScore() != 0L) {
                setSentenceScore(other.getSentenceScore());
            }
            // Unknown fields are combined with those already held rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so this always reports the builder ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object parseResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            com.kwai.hisense.live.proto.common.SingScore parsedMessage = null;
            try {
                // parsePartialFrom decodes a separate message from the stream, which is then
                // merged into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error the partly decoded message is recovered, and the underlying
                // IOException is rethrown if there is one.
                parsedMessage = (com.kwai.hisense.live.proto.common.SingScore) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on both paths, so fields read before an error still land in this builder
                // before the exception leaves.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder-side copy of field 1; buildPartial copies it into each message it makes.
         */
        public long sentenceIndex_ ;
        /**
         * <pre>
         * 歌词索引
         * </pre>
         *
         * <code>int64 sentence_index = 1;</code>
         * @return The sentenceIndex.
         */
        @Override
        public long getSentenceIndex() {
            return sentenceIndex_;
        }
        /**
         * <pre>
         * 歌词索引
         * </pre>
         *
         * <code>int64 sentence_index = 1;</code>
         * @param value The sentenceIndex to set.
         * @return This builder for chaining.
         */
        public Builder setSentenceIndex(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object parseResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (parseResult != PatchProxyResult.class) {
                    return (Builder) parseResult;
                }
            }
            
            // Any long is accepted, negative values included; setting 0 has the same effect as
            // clearing.
            sentenceIndex_ = value;
            // onChanged tells a parent builder, if there is one, that this builder's content has
            // changed since it was last built.
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 歌词索引
         * </pre>
         *
         * <code>int64 sentence_index = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSentenceIndex() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            
            // Resets to the proto3 default, so the field is left out of serialized output.
            sentenceIndex_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder-side copy of field 2; like field 1, buildPartial copies it, and mergeFrom leaves
         * it untouched when the incoming value is 0.
         */
        public long sentenceScore_ ;
        /**
         * <pre>
         * 句子分数
         * </pre>
         *
         * <code>int64 sentence_score = 2;</code>
         * @return The sentenceScore.
         */
        @Override
        public long getSentenceScore() {
            return sentenceScore_;
        }
        /**
         * <pre>
         * 句子分数
         * </pre>
         *
         * <code>int64 sentence_score = 2;</code>
         * @param value The sentenceScore to set.
         * @return This builder for chaining.
         */
        public Builder setSentenceScore(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object parseResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (parseResult != PatchProxyResult.class) {
                    return (Builder) parseResult;
                }
            }
            
            // Stores the value as given; writeTo later encodes it as an int64 varint.
            sentenceScore_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 句子分数
         * </pre>
         *
         * <code>int64 sentence_score = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearSentenceScore() {
            Object parseResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            
            sentenceScore_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object parseResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // The proto3 form of the base setter replaces this builder's unknown fields with the
            // given set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object parseResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
            if (parseResult != PatchProxyResult.class) {
                return (Builder) parseResult;
            }
            // Combines the given unknown fields with those already held; mergeFrom(SingScore)
            // passes the other message's set here.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared all-zero instance; toBuilder and the typed mergeFrom compare against it by identity.
     */
    public static final com.kwai.hisense.live.proto.common.SingScore DEFAULT_INSTANCE;
    static {
        // Created in the static initializer, which runs before PARSER is assigned, so the default
        // instance exists as soon as the class is loaded.
        DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.common.SingScore();
    }

    public static com.kwai.hisense.live.proto.common.SingScore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser behind every parseFrom overload and Builder.mergeFrom; parsePartialFrom
     * returns whatever the stream constructor decodes.
     */
    public static final com.google.protobuf.Parser<SingScore>
            PARSER = new com.google.protobuf.AbstractParser<SingScore>() {
        @Override
        public SingScore parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Object parseResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (parseResult != PatchProxyResult.class) {
                return (SingScore) parseResult;
            }
            // Each call makes a new message; the constructor's exceptions carry the partly read
            // message.
            return new SingScore(input, extensionRegistry);
        }
    };

    /**
     * Returns the same object as PARSER and getParserForType.
     */
    public static com.google.protobuf.Parser<SingScore> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<SingScore> getParserForType() {
        return PARSER;
    }

    @Override
    public com.kwai.hisense.live.proto.common.SingScore getDefaultInstanceForType() {
        // Gives the same shared instance as getDefaultInstance, reached through an existing
        // message.
        return DEFAULT_INSTANCE;
    }

}
