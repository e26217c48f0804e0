/*
 * Holds a protobuf message made of a signed 64-bit score (field 1) and a repeated list of
 * BasicUserScoreProto entries (field 2), and converts it to and from the protobuf wire format.
 * Reading goes from the parseFrom methods through the static PARSER into the private stream
 * constructor; writing goes through writeTo and getSerializedSize, and both skip a zero score.
 * Instances are assembled or changed through the nested Builder, which keeps the player list
 * either as a plain list or, once asked for, as a RepeatedFieldBuilderV3, and hands its list to
 * the new message in buildPartial. Most methods first ask PatchProxy for a replacement result and
 * return it when one comes back, otherwise they run their own body.
 */
package com.kwai.hisense.live.proto.common;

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
import java.util.List;

/**
 * Field 1 lives in score_ and field 2 in player_. The player_ list of an instance is one of three
 * things: the shared empty list, an unmodifiable wrapper made at the end of parsing, or the list a
 * Builder passed over in buildPartial.
 */
public final class RoomTeamVoteResult extends GeneratedMessageV3 implements RoomTeamVoteResultOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use RoomTeamVoteResult.newBuilder() to construct.
    private RoomTeamVoteResult(GeneratedMessageV3.Builder<?> builder) {
        // buildPartial calls this and then assigns score_, player_ and bitField0_ on the result
        // itself, so nothing here sets field values.
        super(builder);
    }

    public RoomTeamVoteResult() {
        // Sets the proto3 defaults of a zero score and the shared empty list, so a fresh instance,
        // DEFAULT_INSTANCE included, starts with a non-null player_.
        score_ = 0L;
        player_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // The unknown fields are collected by the stream constructor and written back out by
        // writeTo, so tags this class does not know survive a round trip.
        return this.unknownFields;
    }

    // Reads the message field by field from the wire format.
    private RoomTeamVoteResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Calling the no-arg constructor first means any field absent from the input keeps its
        // default: score 0 and an empty player list.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x00000002 records whether player_ has already been swapped for a private ArrayList
        // during this parse. It starts clear because this() left the shared empty list in place.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which reaches case 0 and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Every tag other than 0, 8 and 18 is kept in unknownFields.
                        // parseUnknownFieldProto3 returns false on an end-group tag, which also
                        // stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (8 >>> 3 = 1, 8 & 7 = 0), a varint read as
                    // int64. If the field appears more than once, each read overwrites score_, so
                    // the last value wins.
                    case 8: {

                        score_ = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (18 >>> 3 = 2, 18 & 7 = 2). Each
                    // occurrence holds one length-delimited BasicUserScoreProto, and entries are
                    // appended in wire order.
                    case 18: {
                        // The first player entry replaces the shared empty list with a new
                        // ArrayList, because the empty list cannot be added to. Later entries see
                        // the bit set and reuse that ArrayList.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            player_ = new java.util.ArrayList<BasicUserScoreProto>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        player_.add(
                                input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The fields read so far are attached to the exception so a caller can recover the
            // partial message, as Builder.mergeFrom(CodedInputStream) does.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped, so this constructor only throws
            // InvalidProtocolBufferException, and that exception again carries the partial
            // message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure. The list is wrapped only when this parse
            // created it, since the shared empty list is already immutable.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                player_ = java.util.Collections.unmodifiableList(player_);
            }
            // The unknown-field set is built even after a failure, so a partial message handed out
            // through the exception is still consistent.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.w5;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Whenever PatchProxy yields anything other than the PatchProxyResult.class sentinel, that
        // value becomes the result and the body below is skipped. The same check comes first in
        // most methods of this file.
        Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // ensureFieldAccessorsInitialized binds the reflective accessors to both this class and
        // its Builder. Builder.setField and the other reflective methods rely on these accessors.
        return HisenseKlinkMsgProto.x5
                .ensureFieldAccessorsInitialized(
                        RoomTeamVoteResult.class, RoomTeamVoteResult.Builder.class);
    }

    public int bitField0_;
    public static final int SCORE_FIELD_NUMBER = 1;
    /**
     * A score of zero counts as unset under proto3 rules. writeTo and getSerializedSize leave it
     * out, and Builder.mergeFrom does not copy it.
     */
    public long score_;

    public long getScore() {
        return score_;
    }

    public static final int PLAYER_FIELD_NUMBER = 2;
    /**
     * The list getters below return this list itself, without copying. Entries keep wire order or
     * insertion order.
     */
    public List<BasicUserScoreProto> player_;

    public List<BasicUserScoreProto> getPlayerList() {
        return player_;
    }

    public List<? extends BasicUserScoreProtoOrBuilder>
    getPlayerOrBuilderList() {
        // Returns the same list object as getPlayerList, typed as read-only views of the entries.
        return player_;
    }

    /**
     * hashCode calls this to decide whether the player list takes part in the hash.
     */
    public int getPlayerCount() {
        Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return player_.size();
    }

    public BasicUserScoreProto getPlayer(int index) {
        // Here PatchProxy is consulted only when isSupport returns true for this class. Otherwise
        // the index goes straight to the list.
        if (PatchProxy.isSupport(RoomTeamVoteResult.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProto) proxyResult;
            }
        }
        // The index must lie in 0 to getPlayerCount() - 1; any other index makes the list throw
        // IndexOutOfBoundsException.
        return player_.get(index);
    }

    public BasicUserScoreProtoOrBuilder getPlayerOrBuilder(
            int index) {
        if (PatchProxy.isSupport(RoomTeamVoteResult.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProtoOrBuilder) proxyResult;
            }
        }
        return player_.get(index);
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field is checked, so the first call stores 1 and every later call returns from the
        // cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // When applyVoidOneRefs reports that a hook handled the write, nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, RoomTeamVoteResult.class, "5")) {
            return;
        }
        // Under proto3 a zero score is omitted. A message with score 0, no players and no unknown
        // fields therefore writes zero bytes.
        if (score_ != 0L) {
            output.writeInt64(1, score_);
        }
        // Each player is written as its own field-2 record in list order, which is the order in
        // which the parser appends them.
        for (int i = 0; i < player_.size(); i++) {
            output.writeMessage(2, player_.get(i));
        }
        // Unknown fields are written last, after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // A memoizedSize of -1 means the size is not yet computed. Once cached it is reused, so
        // score_ and player_ must not change after the first call or the cached size goes stale.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // For score 5 this adds 2 bytes: one tag byte for field 1 and one varint byte. A negative
        // score always takes a 10-byte varint plus the tag, 11 bytes in all.
        if (score_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, score_);
        }
        // computeMessageSize counts the field-2 tag, the length prefix and the entry's own
        // serialized size.
        for (int i = 0; i < player_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, player_.get(i));
        }
        // The unknown fields are added last, matching the order in which writeTo emits them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomTeamVoteResult.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomTeamVoteResult)) {
            // Any other type is passed to the superclass comparison, which uses the generic
            // field-by-field rules.
            return super.equals(obj);
        }
        RoomTeamVoteResult other = (RoomTeamVoteResult) obj;

        // Each term is reached only while result is still true, so the list and unknown fields are
        // compared only after the scores match.
        boolean result = true;
        result = result && (getScore()
                == other.getScore());
        // List equality depends on order and compares entries one by one with
        // BasicUserScoreProto.equals, so [A, B] does not equal [B, A].
        result = result && getPlayerList()
                .equals(other.getPlayerList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // A cached value of 0 means the hash is not yet computed. A hash that really is 0 is
        // therefore recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash makes the result depend on the message type as well as
        // on the field values.
        hash = (19 * hash) + getDescriptor().hashCode();
        // The score always counts, even when it is zero, whereas players count only when there are
        // some. Internal.hashLong folds the high and low 32 bits together, so score 5 contributes
        // 5.
        hash = (37 * hash) + SCORE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getScore());
        if (getPlayerCount() > 0) {
            hash = (37 * hash) + PLAYER_FIELD_NUMBER;
            hash = (53 * hash) + getPlayerList().hashCode();
        }
        // Unknown fields are hashed because equals compares them too, which keeps equal messages
        // at equal hashes.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER and rejects malformed bytes with
     * InvalidProtocolBufferException. The overloads that take a registry pass it on for extension
     * lookup.
     */
    public static RoomTeamVoteResult parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomTeamVoteResult.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomTeamVoteResult parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamVoteResult.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomTeamVoteResult parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomTeamVoteResult.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomTeamVoteResult parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamVoteResult.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomTeamVoteResult parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomTeamVoteResult.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomTeamVoteResult parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamVoteResult.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException rethrows a failure of the underlying stream as a plain IOException
     * instead of leaving it wrapped in the parse exception.
     */
    public static RoomTeamVoteResult parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomTeamVoteResult.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomTeamVoteResult parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamVoteResult.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A varint length prefix is read first, and then exactly that many bytes are parsed, so
     * several messages can be read one after another from one stream. At a clean end of stream the
     * result is null.
     */
    public static RoomTeamVoteResult parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomTeamVoteResult.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomTeamVoteResult parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamVoteResult.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The CodedInputStream is used as it stands, so any size or recursion limits already set on it
     * apply to this parse.
     */
    public static RoomTeamVoteResult parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomTeamVoteResult.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomTeamVoteResult parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamVoteResult.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomTeamVoteResult) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomTeamVoteResult.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // DEFAULT_INSTANCE.toBuilder takes the no-merge branch, so this is the cheapest way to get
        // an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RoomTeamVoteResult prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomTeamVoteResult.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts from an empty Builder and merges the prototype in. Only a non-zero score and a
        // non-empty player list are copied, so the result equals the prototype in its known
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance has nothing to copy, so it gets a bare Builder; any other instance
        // is merged into a new one.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomTeamVoteResult.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Creates a Builder bound to a parent, for use when this message is nested in another one.
        // The parent is notified of changes through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Keeps the player list in one of two modes. In list mode player_ holds the entries and bit
     * 0x00000002 of bitField0_ says the list is this builder's own mutable copy. In field-builder
     * mode playerBuilder_ holds them and player_ is null. Every player method branches on whether
     * playerBuilder_ is null.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomTeamVoteResultOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.w5;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.x5
                    .ensureFieldAccessorsInitialized(
                            RoomTeamVoteResult.class, RoomTeamVoteResult.Builder.class);
        }

        private Builder() {
            // This private constructor is reached through newBuilder and toBuilder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the library flag alwaysUseFieldBuilders is set, the player field builder is created
         * at once, so the Builder starts in field-builder mode.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomTeamVoteResult.Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getPlayerFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear resets the unknown fields.
            super.clear();
            score_ = 0L;

            // In list mode player_ goes back to the shared empty list and the bit is cleared, so
            // the next add copies into a fresh ArrayList. In field-builder mode the field builder
            // is kept and only emptied.
            if (playerBuilder_ == null) {
                player_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                playerBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Returns the same descriptor as the static getDescriptor.
            return HisenseKlinkMsgProto.w5;
        }

        @Override
        public RoomTeamVoteResult getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomTeamVoteResult) proxyResult;
            }
            // Returns the shared DEFAULT_INSTANCE.
            return RoomTeamVoteResult.getDefaultInstance();
        }

        @Override
        public RoomTeamVoteResult build() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomTeamVoteResult) proxyResult;
            }
            // buildPartial does the work; build adds only the isInitialized check and throws if
            // the result reports that it is not initialized.
            RoomTeamVoteResult result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomTeamVoteResult buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomTeamVoteResult) proxyResult;
            }
            // The message is created bare and then filled field by field, so the private
            // constructor never reads from the builder.
            RoomTeamVoteResult result = new RoomTeamVoteResult(this);
            int to_bitField0_ = 0;
            result.score_ = score_;
            // In list mode the builder's own list is wrapped, given to the message, and its bit
            // cleared, so the builder no longer owns it. The next change goes through
            // ensurePlayerIsMutable and copies first. For example: add A, build m1, add B; m1
            // holds [A] and the builder holds [A, B].
            if (playerBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    player_ = java.util.Collections.unmodifiableList(player_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.player_ = player_;
            } else {
                // In field-builder mode the RepeatedFieldBuilderV3 produces the list of built
                // entries.
                result.player_ = playerBuilder_.build();
            }
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clone creates a new Builder and merges buildPartial() of this one into it.
            // That call also clears this builder's ownership bit, so both builders share the
            // frozen list until one of them changes it.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomTeamVoteResult.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The reflective setters go through the accessor table bound in
            // internalGetFieldAccessorTable, which routes them to methods such as setScore and
            // addPlayer.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomTeamVoteResult.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomTeamVoteResult.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {

            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomTeamVoteResult.Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // The index must fall within the current player list, as for setPlayer.
            return super.setRepeatedField(field, index, value);

        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomTeamVoteResult.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // This is the reflective counterpart of addPlayer for the repeated field.
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {

            Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomTeamVoteResult.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A message of this exact type takes the typed merge below. Any other Message goes
            // through the superclass's descriptor-based merge.
            if (other instanceof RoomTeamVoteResult) {
                return mergeFrom((RoomTeamVoteResult) other);
            } else {
                super.mergeFrom(other);
                return this;
            }

        }

        public Builder mergeFrom(RoomTeamVoteResult other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomTeamVoteResult.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance would change nothing, so it returns at once. The check
            // compares references, so an empty message that is a different object still goes
            // through the steps below, which change nothing either.
            if (other == RoomTeamVoteResult.getDefaultInstance()) {
                return this;
            }
            // A zero score in other does not overwrite this one. For example, this score 7 merged
            // with other score 0 stays 7, while other score 3 replaces it.
            if (other.getScore() != 0L) {
                setScore(other.getScore());
            }
            if (playerBuilder_ == null) {
                if (!other.player_.isEmpty()) {
                    // When this list is empty, the other message's list is adopted by reference
                    // rather than copied. Clearing the bit marks it as not owned, so a later add
                    // copies it first and other is never changed.
                    if (player_.isEmpty()) {
                        player_ = other.player_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        // Otherwise other's entries are appended after the existing ones. For
                        // example, [A] merged with [B, C] gives [A, B, C].
                        ensurePlayerIsMutable();
                        player_.addAll(other.player_);
                    }
                    onChanged();
                }
            } else {
                if (!other.player_.isEmpty()) {
                    // An empty field builder is dropped and other's list adopted by reference. A
                    // new field builder is created only when alwaysUseFieldBuilders is set, and
                    // otherwise the builder returns to list mode.
                    if (playerBuilder_.isEmpty()) {
                        playerBuilder_.dispose();
                        playerBuilder_ = null;
                        player_ = other.player_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        playerBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getPlayerFieldBuilder() : null;
                    } else {
                        // A non-empty field builder keeps its entries and appends other's entries
                        // after them.
                        playerBuilder_.addAllMessages(other.player_);
                    }
                }
            }
            // Unknown fields are merged as well, so tags kept from one parse are carried into the
            // merged result.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Returns true without any check, which matches the message's own isInitialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {

            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomTeamVoteResult.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            RoomTeamVoteResult parsedMessage = null;
            try {
                // The whole input is parsed into a separate message first, and that message is
                // then merged into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On malformed input the partly read message is taken from the exception.
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream, and otherwise the parse exception itself.
                parsedMessage = (RoomTeamVoteResult) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // The merge runs in finally, so fields read before a failure still land in this
                // builder before the exception reaches the caller.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int bitField0_;

        /**
         * Same meaning as the message's score_: zero counts as unset.
         */
        public long score_;

        public long getScore() {
            return score_;
        }

        public Builder setScore(long value) {

            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomTeamVoteResult.Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any value is accepted. A value of 0 cannot be told apart from never setting the
            // score once the message is built, because writeTo skips it.
            score_ = value;
            onChanged();
            return this;

        }

        public Builder clearScore() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same effect as setScore(0L).
            score_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list with the ownership bit clear. It becomes null once
         * getPlayerFieldBuilder switches the builder to field-builder mode.
         */
        public List<BasicUserScoreProto> player_ = java.util.Collections.emptyList();

        /**
         * Copy-on-write: when the bit is clear, player_ may be the shared empty list, a list
         * already handed to a built message, or another message's list adopted in mergeFrom. It is
         * therefore copied into a new ArrayList before any change.
         */
        public final void ensurePlayerIsMutable() {
            if (PatchProxy.applyVoid(null, this, RoomTeamVoteResult.Builder.class, "18")) {
                return;
            }
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                player_ = new java.util.ArrayList<BasicUserScoreProto>(player_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Null until getPlayerFieldBuilder creates it. From then on it alone holds the player
         * entries.
         */
        public com.google.protobuf.RepeatedFieldBuilderV3<
                BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> playerBuilder_;

        /**
         * In list mode this returns an unmodifiable view of the current list object. In
         * field-builder mode it returns the field builder's list of messages.
         */
        public List<BasicUserScoreProto> getPlayerList() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (List<BasicUserScoreProto>) proxyResult;
            }
            if (playerBuilder_ == null) {
                return java.util.Collections.unmodifiableList(player_);
            } else {
                return playerBuilder_.getMessageList();
            }
        }

        /**
         * Counts entries in whichever mode is active.
         */
        public int getPlayerCount() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            if (playerBuilder_ == null) {
                return player_.size();
            } else {
                return playerBuilder_.getCount();
            }
        }

        /**
         * The index must lie in 0 to getPlayerCount() - 1. In field-builder mode an entry being
         * edited through its own builder is built before it is returned.
         */
        public BasicUserScoreProto getPlayer(int index) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.Builder.class, "21");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                return player_.get(index);
            } else {
                return playerBuilder_.getMessage(index);
            }
        }

        /**
         * Replaces the entry at an index from 0 to getPlayerCount() - 1. In list mode a null value
         * is rejected before the list is copied or changed.
         */
        public Builder setPlayer(
                int index, BasicUserScoreProto value) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomTeamVoteResult.Builder.class, "22");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePlayerIsMutable();
                player_.set(index, value);
                onChanged();
            } else {
                playerBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built once, at call time, so later edits to that builder do not reach
         * this list.
         */
        public Builder setPlayer(
                int index, BasicUserScoreProto.Builder builderForValue) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomTeamVoteResult.Builder.class, "23");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                ensurePlayerIsMutable();
                player_.set(index, builderForValue.build());
                onChanged();
            } else {
                playerBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end. In list mode a null value is rejected before the list is copied.
         */
        public Builder addPlayer(BasicUserScoreProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomTeamVoteResult.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePlayerIsMutable();
                player_.add(value);
                onChanged();
            } else {
                playerBuilder_.addMessage(value);
            }
            return this;

        }

        /**
         * The index may range from 0 to getPlayerCount(), and the count itself means append.
         * Entries at and after the index move up by one.
         */
        public Builder addPlayer(
                int index, BasicUserScoreProto value) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomTeamVoteResult.Builder.class, "25");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePlayerIsMutable();
                player_.add(index, value);
                onChanged();
            } else {
                playerBuilder_.addMessage(index, value);
            }
            return this;

        }

        /**
         * As with setPlayer, the builder's current state is built now and stored as a message.
         */
        public Builder addPlayer(
                BasicUserScoreProto.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomTeamVoteResult.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playerBuilder_ == null) {
                ensurePlayerIsMutable();
                player_.add(builderForValue.build());
                onChanged();
            } else {
                playerBuilder_.addMessage(builderForValue.build());
            }
            return this;

        }

        public Builder addPlayer(
                int index, BasicUserScoreProto.Builder builderForValue) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomTeamVoteResult.Builder.class, "27");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                ensurePlayerIsMutable();
                player_.add(index, builderForValue.build());
                onChanged();
            } else {
                playerBuilder_.addMessage(index, builderForValue.build());
            }
            return this;

        }

        /**
         * Appends every element in iteration order, after the list has been made mutable.
         */
        public Builder addAllPlayer(
                Iterable<? extends BasicUserScoreProto> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, RoomTeamVoteResult.Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playerBuilder_ == null) {
                ensurePlayerIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, player_);
                onChanged();
            } else {
                playerBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * List mode returns to the shared empty list with the bit clear. Field-builder mode
         * empties the field builder in place and stays in that mode.
         */
        public Builder clearPlayer() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playerBuilder_ == null) {
                player_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                playerBuilder_.clear();
            }
            return this;
        }

        /**
         * Later entries move down by one; for example, removing index 0 from [A, B, C] leaves [B,
         * C].
         */
        public Builder removePlayer(int index) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.Builder.class, "30");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                ensurePlayerIsMutable();
                player_.remove(index);
                onChanged();
            } else {
                playerBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Switches the builder to field-builder mode for good. Edits made through the returned
         * builder show up in the next build.
         */
        public BasicUserScoreProto.Builder getPlayerBuilder(
                int index) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.Builder.class, "31");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto.Builder) proxyResult;
                }
            }
            return getPlayerFieldBuilder().getBuilder(index);
        }

        /**
         * Returns the stored message in list mode. In field-builder mode it returns the live
         * builder when one exists for that entry.
         */
        public BasicUserScoreProtoOrBuilder getPlayerOrBuilder(
                int index) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.Builder.class, "32");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProtoOrBuilder) proxyResult;
                }
            }
            if (playerBuilder_ == null) {
                return player_.get(index);
            } else {
                return playerBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * Field-builder mode returns live views. List mode returns an unmodifiable view of
         * player_.
         */
        public List<? extends BasicUserScoreProtoOrBuilder>
        getPlayerOrBuilderList() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (List<? extends BasicUserScoreProtoOrBuilder>) proxyResult;
            }
            if (playerBuilder_ != null) {
                return playerBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(player_);
            }
        }

        /**
         * Appends an entry initialized from BasicUserScoreProto's default instance and returns its
         * builder for editing. This also switches to field-builder mode.
         */
        public BasicUserScoreProto.Builder addPlayerBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProto.Builder) proxyResult;
            }
            return getPlayerFieldBuilder().addBuilder(
                    BasicUserScoreProto.getDefaultInstance());
        }

        /**
         * Inserts at an index from 0 to getPlayerCount(), shifting later entries up, and switches
         * to field-builder mode.
         */
        public BasicUserScoreProto.Builder addPlayerBuilder(
                int index) {
            if (PatchProxy.isSupport(RoomTeamVoteResult.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomTeamVoteResult.Builder.class, "35");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto.Builder) proxyResult;
                }
            }
            return getPlayerFieldBuilder().addBuilder(
                    index, BasicUserScoreProto.getDefaultInstance());
        }

        /**
         * Gives a builder for every entry, in order, and switches to field-builder mode.
         */
        public List<BasicUserScoreProto.Builder>
        getPlayerBuilderList() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (List<BasicUserScoreProto.Builder>) proxyResult;
            }
            return getPlayerFieldBuilder().getBuilderList();
        }

        public final com.google.protobuf.RepeatedFieldBuilderV3<
                BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>
        getPlayerFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteResult.Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.RepeatedFieldBuilderV3<
                        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>) proxyResult;
            }
            // The field builder is created once from the current list. The ownership bit tells it
            // whether it may change that list in place or must copy it first. The parent lets it
            // report changes, and isClean gives its starting state.
            if (playerBuilder_ == null) {
                playerBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>(
                        player_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                // player_ is nulled so that every later player method takes its playerBuilder_
                // branch and the two stores never disagree.
                player_ = null;
            }
            return playerBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomTeamVoteResult.Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // setUnknownFieldsProto3 applies proto3 handling to the replacement set of unknown
            // fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomTeamVoteResult.Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The given set is combined with the unknown fields already held rather than replacing
            // them.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The shared empty message returned by getDefaultInstance. mergeFrom and toBuilder compare
     * against it by reference.
     */
    public static final RoomTeamVoteResult DEFAULT_INSTANCE;

    static {
        // Built through the no-arg constructor, so it holds score 0 and the shared empty list.
        DEFAULT_INSTANCE = new RoomTeamVoteResult();
    }

    public static RoomTeamVoteResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser used by every parseFrom overload and by
     * Builder.mergeFrom(CodedInputStream).
     */
    public static final Parser<RoomTeamVoteResult>
            PARSER = new com.google.protobuf.AbstractParser<RoomTeamVoteResult>() {
        @Override
        public RoomTeamVoteResult parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomTeamVoteResult) proxyResult;
            }
            // Parsing happens in the private stream constructor. On failure the partial message
            // travels in the exception instead of being returned.
            return new RoomTeamVoteResult(input, extensionRegistry);
        }
    };

    /**
     * Gives out the same shared PARSER instance. The stream constructor uses
     * BasicUserScoreProto.parser() in the same way for its entries.
     */
    public static Parser<RoomTeamVoteResult> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomTeamVoteResult> getParserForType() {
        // Returns the same PARSER as the static parser().
        return PARSER;
    }

    @Override
    public RoomTeamVoteResult getDefaultInstanceForType() {
        // Returns the same shared instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
