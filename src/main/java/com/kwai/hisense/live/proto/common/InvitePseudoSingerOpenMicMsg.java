/*
 * Holds an invite message with three fields (a sender user record, a target user id and a seat
 * number) and converts it to and from the protobuf wire format. Parsing goes through PARSER, which
 * runs the stream constructor to read tags until input ends. writeTo and getSerializedSize emit
 * only fields that differ from their defaults. The nested Builder collects values, and
 * buildPartial copies them into a new message. Most methods first ask PatchProxy for a replacement
 * result and return it when the answer is anything other than the PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 邀请上假唱麦位消息
 */
public final class InvitePseudoSingerOpenMicMsg extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:InvitePseudoSingerOpenMicMsg)
        InvitePseudoSingerOpenMicMsgOrBuilder {
    /**
     * Kept at zero for Java serialization of this message class.
     */
    public static final long serialVersionUID = 0L;

    // Use InvitePseudoSingerOpenMicMsg.newBuilder() to construct.
    private InvitePseudoSingerOpenMicMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets each scalar to its proto3 default; fromUser_ is left null, which the accessors read as
     * "sender absent". DEFAULT_INSTANCE and the parsing constructor both start from here.
     */
    public InvitePseudoSingerOpenMicMsg() {
        targetUserId_ = 0L;
        seatNo_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads a whole message from the stream, and PARSER.parsePartialFrom is its only caller. Known
     * tags fill fields. Any other tag is kept in the unknown-field set, so it survives a later
     * writeTo.
     */
    private InvitePseudoSingerOpenMicMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first, so fields missing from the input keep their zero or
        // null defaults.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is used up, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // A false return means an end-group tag was read, which also ends this
                        // message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                    // sub-message.
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        // If from_user appears more than once, the later copy is merged into the
                        // earlier one rather than replacing it. For example, a first copy with
                        // only a name set and a second with only an id set give a result holding
                        // both.
                        if (fromUser_ != null) {
                            subBuilder = fromUser_.toBuilder();
                        }
                        fromUser_ = input.readMessage(
                                ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(fromUser_);
                            fromUser_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0). A uint64 above Long.MAX_VALUE
                    // comes back as a negative long with the same bits.
                    case 16: {
                        targetUserId_ = input.readUInt64();
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0). A later occurrence of the same
                    // tag overwrites the earlier value.
                    case 24: {
                        seatNo_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so Builder.mergeFrom can still merge whatever
            // was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so that callers only see
            // InvalidProtocolBufferException from this constructor.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message handed out through the
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives in HisenseKlinkMsgProto and is shared by the message and its
        // Builder.
        return HisenseKlinkMsgProto.invitePseudoSingerOpenMicMsgDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Binds the reflection accessors to this class and its Builder on first use. Later calls
        // reuse the same table.
        return HisenseKlinkMsgProto.invitePseudoSingerOpenMicMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        InvitePseudoSingerOpenMicMsg.class, InvitePseudoSingerOpenMicMsg.Builder.class);
    }

    /**
     * Field numbers match the wire tags read in the parsing constructor: tag >> 3 gives 1, 2 and
     * 3.
     */
    public static final int FROM_USER_FIELD_NUMBER = 1;
    /**
     * Null means the sender was never set or parsed. hasFromUser, writeTo, equals and hashCode all
     * branch on that.
     */
    public ProtoBriefUser fromUser_;

    /**
     * <code>from_user = 1;</code>
     */
    public boolean hasFromUser() {
        // Presence is tracked only for this message field. The scalar fields cannot tell "unset"
        // from zero.
        return fromUser_ != null;
    }

    /**
     * <code>from_user = 1;</code>
     */
    public ProtoBriefUser getFromUser() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUser) result;
        }
        // Never returns null. Callers get the shared empty ProtoBriefUser when the field is
        // absent, so check hasFromUser to tell the two cases apart.
        return fromUser_ == null ? ProtoBriefUser.getDefaultInstance() : fromUser_;
    }

    /**
     * <code>from_user = 1;</code>
     */
    public ProtoBriefUserOrBuilder getFromUserOrBuilder() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) result;
        }
        return getFromUser();
    }

    public static final int TARGET_USER_ID_FIELD_NUMBER = 2;
    /**
     * Holds an unsigned 64-bit wire value in a signed long. Compare with Long.compareUnsigned when
     * the upper half of the range matters.
     */
    public long targetUserId_;

    /**
     * 用户id
     *
     * <code>uint64 target_user_id = 2;</code>
     */
    public long getTargetUserId() {
        return targetUserId_;
    }

    public static final int SEAT_NO_FIELD_NUMBER = 3;
    /**
     * Zero means both "seat 0" and "not sent", because a zero value is never written to the wire.
     */
    public int seatNo_;

    /**
     * 麦位号
     *
     * <code>int32 seat_no = 3;</code>
     */
    public int getSeatNo() {
        return seatNo_;
    }

    /**
     * Cache for isInitialized: -1 not yet checked, 1 true, 0 false. This class only ever stores 1,
     * since the message has no required fields.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // Reads the field once into a local, so the checks below see a single consistent value.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // applyVoidOneRefs returns true when a patch handled the write, and then nothing below
        // runs.
        if (PatchProxy.applyVoidOneRefs(output, this, InvitePseudoSingerOpenMicMsg.class, "4")) {
            return;
        }
        // Fields go out in field-number order, and unknown fields are appended last, so a
        // parse-then-write round trip keeps them.
        if (fromUser_ != null) {
            output.writeMessage(1, getFromUser());
        }
        // Zero scalars are skipped. A message whose targetUserId_ and seatNo_ are both 0 and that
        // has no sender writes only its unknown fields, which can be zero bytes.
        if (targetUserId_ != 0L) {
            output.writeUInt64(2, targetUserId_);
        }
        if (seatNo_ != 0) {
            output.writeInt32(3, seatNo_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize starts at -1 (not computed). Once set it is returned as is, which relies on
        // the message not being changed after it is first measured.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (fromUser_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getFromUser());
        }
        // For example, targetUserId_ = 300 adds 3 bytes: 1 for tag 16, and 2 for the varint, since
        // 300 lies between 128 and 16383.
        if (targetUserId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(2, targetUserId_);
        }
        // A negative seatNo_ costs 11 bytes, 1 for the tag and 10 for the sign-extended varint.
        // seatNo_ = 5 costs 2.
        if (seatNo_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, seatNo_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, InvitePseudoSingerOpenMicMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // A different message type falls back to the superclass comparison below instead of
        // returning false directly.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InvitePseudoSingerOpenMicMsg)) {
            return super.equals(obj);
        }
        InvitePseudoSingerOpenMicMsg other = (InvitePseudoSingerOpenMicMsg) obj;

        boolean result = true;
        // Presence is compared first, so an absent sender never equals a sender set to an empty
        // ProtoBriefUser.
        result = result && (hasFromUser() == other.hasFromUser());
        if (hasFromUser()) {
            result = result && getFromUser()
                    .equals(other.getFromUser());
        }
        result = result && (getTargetUserId()
                == other.getTargetUserId());
        result = result && (getSeatNo()
                == other.getSeatNo());
        // Unknown fields count too. Two messages with the same known fields but different unparsed
        // extra data are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Zero means "not yet computed". A hash that really works out to 0 is recomputed on every
        // call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Starts from the descriptor's hash, so messages of other types with equal field values
        // are unlikely to collide.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Mirrors equals: the sender contributes only when present, which keeps equal messages on
        // equal hashes.
        if (hasFromUser()) {
            hash = (37 * hash) + FROM_USER_FIELD_NUMBER;
            hash = (53 * hash) + getFromUser().hashCode();
        }
        hash = (37 * hash) + TARGET_USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getTargetUserId());
        hash = (37 * hash) + SEAT_NO_FIELD_NUMBER;
        hash = (53 * hash) + getSeatNo();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, InvitePseudoSingerOpenMicMsg.class, "8");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        // Each parseFrom overload hands its input to PARSER. A malformed buffer throws
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, InvitePseudoSingerOpenMicMsg.class, "9");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, InvitePseudoSingerOpenMicMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, InvitePseudoSingerOpenMicMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, InvitePseudoSingerOpenMicMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, InvitePseudoSingerOpenMicMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, InvitePseudoSingerOpenMicMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        // parseWithIOException unwraps a wrapped IOException, so stream failures reach the caller
        // as plain IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, InvitePseudoSingerOpenMicMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static InvitePseudoSingerOpenMicMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, InvitePseudoSingerOpenMicMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        // Reads a varint length prefix first, then that many bytes as one message. This lets
        // several messages share one stream. At end of stream before any prefix, the library
        // returns null rather than throwing.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static InvitePseudoSingerOpenMicMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, InvitePseudoSingerOpenMicMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, InvitePseudoSingerOpenMicMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static InvitePseudoSingerOpenMicMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, InvitePseudoSingerOpenMicMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (InvitePseudoSingerOpenMicMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Always a fresh builder. It does not copy this message's values; use toBuilder for that.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, InvitePseudoSingerOpenMicMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Builds from the default instance, which toBuilder turns into an empty Builder without
        // merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(InvitePseudoSingerOpenMicMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, InvitePseudoSingerOpenMicMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the prototype's non-default fields into an empty builder by way of the typed
        // mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, InvitePseudoSingerOpenMicMsg.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Skips the merge for the shared default, since it holds nothing but defaults.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, InvitePseudoSingerOpenMicMsg.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The parent is told of changes to this builder, so a builder nested in an outer builder
        // stays in step with it.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * 邀请上假唱麦位消息
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:InvitePseudoSingerOpenMicMsg)
            InvitePseudoSingerOpenMicMsgOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.invitePseudoSingerOpenMicMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Each Builder method passes its own string key to PatchProxy, scoped to Builder.class
            // rather than the outer class.
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.invitePseudoSingerOpenMicMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            InvitePseudoSingerOpenMicMsg.class, Builder.class);
        }

        private Builder() {
            // Both constructors run the same hook, so a patch applies however the builder was
            // created.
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
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear() resets the unknown fields. The lines below reset the three declared
            // fields.
            super.clear();
            // Both branches null fromUser_. The else branch also drops the field builder, so
            // hasFromUser turns false afterwards.
            if (fromUserBuilder_ == null) {
                fromUser_ = null;
            } else {
                fromUser_ = null;
                fromUserBuilder_ = null;
            }
            targetUserId_ = 0L;

            seatNo_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.invitePseudoSingerOpenMicMsgDescriptor;
        }

        @Override
        public InvitePseudoSingerOpenMicMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg) result;
            }
            // The builder and the message class hand out the same DEFAULT_INSTANCE.
            return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
        }

        @Override
        public InvitePseudoSingerOpenMicMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg) proxyResult;
            }
            // Unless patched, the check below always passes, because the message's isInitialized
            // only ever returns true.
            InvitePseudoSingerOpenMicMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public InvitePseudoSingerOpenMicMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg) proxyResult;
            }
            // The new message takes its unknown fields from this builder through the superclass
            // constructor.
            InvitePseudoSingerOpenMicMsg result = new InvitePseudoSingerOpenMicMsg(this);
            // Reads from whichever holder currently owns the sender: the plain field, or the field
            // builder once getFromUserFieldBuilder has run.
            if (fromUserBuilder_ == null) {
                result.fromUser_ = fromUser_;
            } else {
                result.fromUser_ = fromUserBuilder_.build();
            }
            result.targetUserId_ = targetUserId_;
            result.seatNo_ = seatNo_;
            // onBuilt lets the superclass note that a message has been produced from the current
            // state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The superclass clone copies this builder's current field values into a new builder.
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
            // The reflective setters and clearers pass straight to GeneratedMessageV3.Builder,
            // which finds the field through the accessor table.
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
            // This method consults the hook only when PatchProxy.isSupport reports support for
            // Builder.class. Otherwise it goes straight to the superclass.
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
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Takes the typed path for this exact message class. Any other Message is merged
            // reflectively by the superclass.
            if (other instanceof InvitePseudoSingerOpenMicMsg) {
                return mergeFrom((InvitePseudoSingerOpenMicMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(
                InvitePseudoSingerOpenMicMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Identity check against the shared default, which would add nothing to the builder.
            if (other == InvitePseudoSingerOpenMicMsg.getDefaultInstance()) {
                return this;
            }
            // The sender is merged field by field through mergeFromUser, while the scalars below
            // are overwritten.
            if (other.hasFromUser()) {
                mergeFromUser(other.getFromUser());
            }
            // Zero values in other are skipped, so a merge cannot reset a field to zero. If this
            // builder has seatNo_ = 3 and other has 0, the result keeps 3.
            if (other.getTargetUserId() != 0L) {
                setTargetUserId(other.getTargetUserId());
            }
            if (other.getSeatNo() != 0) {
                setSeatNo(other.getSeatNo());
            }
            // Unknown fields from both sides are combined, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder is always ready to build.
            return true;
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
            InvitePseudoSingerOpenMicMsg parsedMessage = null;
            try {
                // parsePartialFrom builds a separate message, which is then merged into this
                // builder in the finally block.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged before the exception is
                // rethrown. The builder keeps every field decoded up to the failure.
                parsedMessage = (InvitePseudoSingerOpenMicMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds the sender until getFromUserFieldBuilder is first called. From then on
         * fromUserBuilder_ owns the value and this stays null.
         */
        public ProtoBriefUser fromUser_ = null;
        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> fromUserBuilder_;

        /**
         * <code>from_user = 1;</code>
         */
        public boolean hasFromUser() {
            // Presence is true once a field builder exists, even when nothing was ever set through
            // it.
            return fromUserBuilder_ != null || fromUser_ != null;
        }

        /**
         * <code>from_user = 1;</code>
         */
        public ProtoBriefUser getFromUser() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser) result;
            }
            // With no field builder, an absent sender reads as the shared empty instance, never
            // null.
            if (fromUserBuilder_ == null) {
                return fromUser_ == null ? ProtoBriefUser.getDefaultInstance() : fromUser_;
            } else {
                return fromUserBuilder_.getMessage();
            }
        }

        /**
         * <code>from_user = 1;</code>
         */
        public Builder setFromUser(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The null check guards only the plain-field path. With a field builder, the value
            // goes to setMessage.
            if (fromUserBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Replaces any earlier sender outright. Use mergeFromUser to combine values.
                fromUser_ = value;
                onChanged();
            } else {
                fromUserBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>from_user = 1;</code>
         */
        public Builder setFromUser(
                ProtoBriefUser.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (fromUserBuilder_ == null) {
                // The given builder is built at once, so later changes to builderForValue do not
                // reach this message.
                fromUser_ = builderForValue.build();
                onChanged();
            } else {
                fromUserBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>from_user = 1;</code>
         */
        public Builder mergeFromUser(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merges into an existing sender instead of replacing it. For example, an existing
            // sender with only a name, merged with a value carrying only an id, ends up with both.
            if (fromUserBuilder_ == null) {
                if (fromUser_ != null) {
                    fromUser_ =
                            ProtoBriefUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
                } else {
                    // With no earlier sender, the given value is kept as is, without a copy.
                    fromUser_ = value;
                }
                onChanged();
            } else {
                fromUserBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>from_user = 1;</code>
         */
        public Builder clearFromUser() {
            Object result = PatchProxy.apply(null, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Either branch leaves no sender. Dropping the field builder also detaches any
            // ProtoBriefUser.Builder handed out earlier.
            if (fromUserBuilder_ == null) {
                fromUser_ = null;
                onChanged();
            } else {
                fromUser_ = null;
                fromUserBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>from_user = 1;</code>
         */
        public ProtoBriefUser.Builder getFromUserBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }

            // Calling this marks the sender present even if the returned builder is never changed,
            // because the field builder now exists.
            onChanged();
            return getFromUserFieldBuilder().getBuilder();
        }

        /**
         * <code>from_user = 1;</code>
         */
        public ProtoBriefUserOrBuilder getFromUserOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) result;
            }
            // Returns the live nested builder view when one exists, so reads reflect edits made
            // through getFromUserBuilder.
            if (fromUserBuilder_ != null) {
                return fromUserBuilder_.getMessageOrBuilder();
            } else {
                return fromUser_ == null ?
                        ProtoBriefUser.getDefaultInstance() : fromUser_;
            }
        }

        /**
         * <code>from_user = 1;</code>
         */
        @SuppressWarnings("unchecked")
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getFromUserFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) result;
            }
            // Created lazily and seeded with the current sender (the empty instance if none), with
            // change notices sent to this builder.
            if (fromUserBuilder_ == null) {
                fromUserBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getFromUser(),
                        getParentForChildren(),
                        isClean());
                // Ownership moves to the field builder. Reading fromUser_ directly after this
                // point gives null.
                fromUser_ = null;
            }
            return fromUserBuilder_;
        }

        /**
         * Copied as is into the message by buildPartial. Zero is the unset default.
         */
        public long targetUserId_;

        /**
         * 用户id
         *
         * <code>uint64 target_user_id = 2;</code>
         */
        public long getTargetUserId() {
            return targetUserId_;
        }

        /**
         * 用户id
         *
         * <code>uint64 target_user_id = 2;</code>
         */
        public Builder setTargetUserId(long value) {
            // Only consults the hook when PatchProxy.isSupport reports support for Builder.class.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Any long is accepted, and negative values stand for uint64 values above
            // Long.MAX_VALUE.
            targetUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * 用户id
         *
         * <code>uint64 target_user_id = 2;</code>
         */
        public Builder clearTargetUserId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Zero is the proto3 default, so a cleared id is left out by writeTo.
            targetUserId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Copied as is into the message by buildPartial. Zero is the unset default and is never
         * written.
         */
        public int seatNo_;

        /**
         * 麦位号
         *
         * <code>int32 seat_no = 3;</code>
         */
        public int getSeatNo() {
            return seatNo_;
        }

        /**
         * 麦位号
         *
         * <code>int32 seat_no = 3;</code>
         */
        public Builder setSeatNo(int value) {
            // Same isSupport guard as setTargetUserId. No range check is made on the seat number.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            seatNo_ = value;
            onChanged();
            return this;
        }

        /**
         * 麦位号
         *
         * <code>int32 seat_no = 3;</code>
         */
        public Builder clearSeatNo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Zero is both the cleared value and a possible seat number, and the wire format
            // cannot tell them apart.
            seatNo_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Uses the proto3 variant of the superclass setter, replacing the whole unknown-field
            // set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Adds to the existing unknown fields instead of replacing them. The typed mergeFrom
            // relies on this.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:InvitePseudoSingerOpenMicMsg)
    }

    // @@protoc_insertion_point(class_scope:InvitePseudoSingerOpenMicMsg)
    public static final InvitePseudoSingerOpenMicMsg DEFAULT_INSTANCE;

    static {
        // Built with the no-arg constructor, so it holds only defaults. toBuilder and the typed
        // mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new InvitePseudoSingerOpenMicMsg();
    }

    public static InvitePseudoSingerOpenMicMsg getDefaultInstance() {
        // Returns the same shared instance on every call.
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser behind every parseFrom and parseDelimitedFrom overload and the Builder's
     * stream merge.
     */
    public static final Parser<InvitePseudoSingerOpenMicMsg>
            PARSER = new AbstractParser<InvitePseudoSingerOpenMicMsg>() {
        @Override
        public InvitePseudoSingerOpenMicMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // the patch key is this anonymous parser class
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg) result;
            }
            // Unless patched, each call makes a new message through the parsing constructor.
            return new InvitePseudoSingerOpenMicMsg(input, extensionRegistry);
        }
    };

    public static Parser<InvitePseudoSingerOpenMicMsg> parser() {
        // Hands out the same PARSER that the static parse methods use.
        return PARSER;
    }

    @Override
    public Parser<InvitePseudoSingerOpenMicMsg> getParserForType() {
        // Lets code that works on the Message interface parse this type through the same PARSER.
        return PARSER;
    }

    @Override
    public InvitePseudoSingerOpenMicMsg getDefaultInstanceForType() {
        // Same shared default that getDefaultInstance returns.
        return DEFAULT_INSTANCE;
    }

}
