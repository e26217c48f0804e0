/*
 * Holds one protobuf message with three fields: a UTF-8 apply_id (field 1), a nested
 * ProtoBriefUser apply_user (field 2) and an int64 remain_ms (field 7). It converts the message to
 * and from the wire format. Incoming bytes go through the static parseFrom overloads or PARSER,
 * which all end in the private stream constructor; outgoing bytes come from writeTo, sized by
 * getSerializedSize. New values are assembled in the nested Builder and copied into a message by
 * buildPartial. Nearly every method first asks PatchProxy for a replacement result and runs its
 * own body only when the returned object is the PatchProxyResult.class sentinel.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Message side of the pair: fields are filled by the parsing constructor or by
 * Builder.buildPartial, and the memoized size, hash and initialization values are computed lazily
 * from them.
 */
public final class RoomBattleQuitApplyMsg extends
        GeneratedMessageV3 implements
        RoomBattleQuitApplyMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use RoomBattleQuitApplyMsg.newBuilder() to construct.
    private RoomBattleQuitApplyMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults, an empty id and zero remaining time, with applyUser_ left null to
     * mean unset. It builds DEFAULT_INSTANCE and is the first step of the parsing constructor.
     */
    public RoomBattleQuitApplyMsg() {
        applyId_ = "";
        remainMs_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until the input ends. Known fields are stored and every other field is kept in
     * an UnknownFieldSet, so a later writeTo emits them again.
     */
    private RoomBattleQuitApplyMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() installs the defaults first, so any field absent from the input keeps its default
        // value.
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs field number and wire type as number << 3 | type; readTag returns
                // 0 when the input is used up, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = 1 << 3 | 2, field 1 as a length-delimited string; readStringRequireUtf8
                    // throws on bytes that are not valid UTF-8.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        applyId_ = s;
                        break;
                    }
                    // 18 = 2 << 3 | 2, field 2 as an embedded message. If the field already
                    // appeared in this input, the new copy is merged into the earlier one instead
                    // of replacing it, so two partial apply_user records combine into one.
                    case 18: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (applyUser_ != null) {
                            subBuilder = applyUser_.toBuilder();
                        }
                        applyUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(applyUser_);
                            applyUser_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 56 = 7 << 3 | 0, field 7 as a varint; a later occurrence simply overwrites
                    // an earlier one.
                    case 56: {

                        remainMs_ = input.readInt64();
                        break;
                    }
                    // Any other tag, including fields 3 to 6, goes to the unknown set; a false
                    // return, as for an end-group tag, also stops reading.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so this constructor throws a single exception type,
            // still carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so a partial message attached to an exception
            // also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.roomBattleQuitApplyMsgDescriptor;
    }

    /**
     * Returns the reflection table that ties descriptor fields to this class and its Builder,
     * initializing its accessors on first use.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply returns PatchProxyResult.class when it has no replacement; any other
        // object is cast and returned in place of the normal body. The same check heads most
        // methods below.
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }

        return HisenseKlinkMsgProto.roomBattleQuitApplyMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RoomBattleQuitApplyMsg.class, RoomBattleQuitApplyMsg.Builder.class);
    }

    public static final int APPLY_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text. Each getter converts to the form
     * it needs and stores it back, so the conversion runs once per form change; the field is
     * volatile and typed Object for that reason.
     */
    public volatile Object applyId_;

    /**
     * <pre>
     *申请ID
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     *
     * @return The applyId.
     */
    @Override
    public String getApplyId() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // After parsing the field is already a String. If it is a ByteString, as when copied from
        // a builder that used setApplyIdBytes, the first call decodes it and later calls return
        // the stored String.
        Object ref = applyId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            applyId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *申请ID
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     *
     * @return The bytes for applyId.
     */
    @Override
    public ByteString
    getApplyIdBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        // Encodes and stores the UTF-8 bytes, so writeTo and getSerializedSize, which both call
        // this, share one encoding.
        Object ref = applyId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            applyId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int APPLY_USER_FIELD_NUMBER = 2;
    /**
     * null means apply_user is unset; getApplyUser hides that by returning the default instance.
     */
    public ProtoBriefUser applyUser_;

    /**
     * <pre>
     *申请者
     * </pre>
     *
     * <code>ProtoBriefUser apply_user = 2;</code>
     *
     * @return Whether the applyUser field is set.
     */
    @Override
    public boolean hasApplyUser() {
        // The only way to tell an unset apply_user from one holding an empty ProtoBriefUser, since
        // getApplyUser returns an empty user in both cases.
        return applyUser_ != null;
    }

    /**
     * <pre>
     *申请者
     * </pre>
     *
     * <code>ProtoBriefUser apply_user = 2;</code>
     *
     * @return The applyUser.
     */
    @Override
    public ProtoBriefUser getApplyUser() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUser) proxyResult;
        }

        // Never returns null: an unset field reads as ProtoBriefUser's default instance.
        return applyUser_ == null ? ProtoBriefUser.getDefaultInstance() : applyUser_;
    }

    /**
     * <pre>
     *申请者
     * </pre>
     *
     * <code>ProtoBriefUser apply_user = 2;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getApplyUserOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxyResult;
        }

        // A built message has no nested builder, so the message itself serves as the read view.
        return getApplyUser();
    }

    public static final int REMAIN_MS_FIELD_NUMBER = 7;
    /**
     * Zero is both the default and the unset state; proto3 presence is not tracked for this field.
     */
    public long remainMs_;

    /**
     * <pre>
     *申请剩余时间ms
     * </pre>
     *
     * <code>int64 remain_ms = 7;</code>
     *
     * @return The remainMs.
     */
    @Override
    public long getRemainMs() {
        return remainMs_;
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * No field here is required, so a first call stores 1 and returns true; later calls return the
     * memo.
     */
    @Override
    public final boolean isInitialized() {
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

    /**
     * Writes fields in ascending number order 1, 2, 7, then the unknown fields kept from parsing.
     * A field at its default (empty id, null user, zero time) is skipped, as proto3 does.
     * applyVoidOneRefs returns true when a patch handled the call, and then nothing is written
     * here.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleQuitApplyMsg.class, "6")) {
            return;
        }
        // Testing the byte form also stores it in applyId_, so writeString below needs no fresh
        // encoding.
        if (!getApplyIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, applyId_);
        }
        if (applyUser_ != null) {
            output.writeMessage(2, getApplyUser());
        }
        if (remainMs_ != 0L) {
            output.writeInt64(7, remainMs_);
        }
        // Unknown fields come last, so data from fields this class does not read is passed on
        // after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The size is computed once and kept in memoizedSize, where -1 marks it as not yet
        // computed. The conditions below must match writeTo exactly, since this number becomes the
        // length prefix for nested and delimited writes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getApplyIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, applyId_);
        }
        if (applyUser_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getApplyUser());
        }
        // Example: remain_ms = 1500 adds 1 tag byte plus 2 varint bytes, 3 in all; any negative
        // value takes 10 varint bytes.
        if (remainMs_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(7, remainMs_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field, with apply_user compared only when both sides have it set, then the
     * unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomBattleQuitApplyMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other class are left to the base class comparison.
        if (!(obj instanceof RoomBattleQuitApplyMsg)) {
            return super.equals(obj);
        }
        RoomBattleQuitApplyMsg other = (RoomBattleQuitApplyMsg) obj;

        if (!getApplyId()
                .equals(other.getApplyId())) {
            return false;
        }
        // Presence must match first: an unset user and an empty ProtoBriefUser read back the same,
        // yet the messages are not equal.
        if (hasApplyUser() != other.hasApplyUser()) {
            return false;
        }
        if (hasApplyUser()) {
            if (!getApplyUser()
                    .equals(other.getApplyUser())) {
                return false;
            }
        }
        if (getRemainMs()
                != other.getRemainMs()) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the descriptor, each field number with its value, and the unknown fields, each step
     * with its own prime. The result is cached in memoizedHashCode, where 0 means not yet
     * computed, so a hash that comes out as 0 is recomputed on each call.
     */
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
        hash = (53 * hash) + getApplyId().hashCode();
        // apply_user joins the hash only when set, matching equals, which skips it when both sides
        // are unset.
        if (hasApplyUser()) {
            hash = (37 * hash) + APPLY_USER_FIELD_NUMBER;
            hash = (53 * hash) + getApplyUser().hashCode();
        }
        // remain_ms is hashed even at 0, since equals always compares it; Internal.hashLong folds
        // its 64 bits into an int.
        hash = (37 * hash) + REMAIN_MS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getRemainMs());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands the input to PARSER, which ends in the private stream
     * constructor, and throws InvalidProtocolBufferException on malformed input instead of
     * returning a partial message.
     */
    public static RoomBattleQuitApplyMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBattleQuitApplyMsg.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed through; the stream constructor only requires it to be non-null, and
     * none of the three fields is an extension.
     */
    public static RoomBattleQuitApplyMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleQuitApplyMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBattleQuitApplyMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBattleQuitApplyMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static RoomBattleQuitApplyMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleQuitApplyMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBattleQuitApplyMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBattleQuitApplyMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static RoomBattleQuitApplyMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleQuitApplyMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * InputStream forms go through parseWithIOException so that I/O failures of the stream surface
     * as IOException and not as a wrapped parse error.
     */
    public static RoomBattleQuitApplyMsg parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBattleQuitApplyMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomBattleQuitApplyMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleQuitApplyMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then only that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static RoomBattleQuitApplyMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBattleQuitApplyMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomBattleQuitApplyMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleQuitApplyMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position, which lets this message be read out of a larger
     * coded stream.
     */
    public static RoomBattleQuitApplyMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBattleQuitApplyMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomBattleQuitApplyMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleQuitApplyMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleQuitApplyMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return newBuilder();
    }

    /**
     * Starts from the default instance, whose toBuilder returns an empty Builder without merging.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomBattleQuitApplyMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields into a fresh builder, following the rules of
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(RoomBattleQuitApplyMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomBattleQuitApplyMsg.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to copy, so it skips the merge.
     */
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleQuitApplyMsg.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Makes a builder tied to a parent builder, used when this message is edited as a nested
     * field; its edits are reported to that parent.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomBattleQuitApplyMsg.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable holder of the same three fields. apply_user lives either in applyUser_ or, after
     * getApplyUserFieldBuilder, in applyUserBuilder_, never in both, and buildPartial reads
     * whichever is active. Setters call onChanged so that a parent builder holding this one learns
     * of edits.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomBattleQuitApplyMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.roomBattleQuitApplyMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }

            return HisenseKlinkMsgProto.roomBattleQuitApplyMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RoomBattleQuitApplyMsg.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Reached through newBuilderForType(BuilderParent); the parent is told of later changes
         * made in this builder.
         */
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

        /**
         * Resets every field to its default and drops any nested apply_user builder, so the next
         * access starts again from applyUser_; super.clear also drops the unknown fields.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            super.clear();
            applyId_ = "";

            if (applyUserBuilder_ == null) {
                applyUser_ = null;
            } else {
                applyUser_ = null;
                applyUserBuilder_ = null;
            }
            remainMs_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.roomBattleQuitApplyMsgDescriptor;
        }

        @Override
        public RoomBattleQuitApplyMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleQuitApplyMsg) proxyResult;
            }

            return RoomBattleQuitApplyMsg.getDefaultInstance();
        }

        /**
         * buildPartial followed by the initialization check; with no required fields the shown
         * isInitialized does not report false for a new message, so the exception path is not
         * reached in that case.
         */
        @Override
        public RoomBattleQuitApplyMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleQuitApplyMsg) proxyResult;
            }

            RoomBattleQuitApplyMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the builder's fields into a new message. apply_id is copied in whatever form it
         * holds, String or ByteString.
         */
        @Override
        public RoomBattleQuitApplyMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleQuitApplyMsg) proxyResult;
            }

            RoomBattleQuitApplyMsg result = new RoomBattleQuitApplyMsg(this);
            result.applyId_ = applyId_;
            if (applyUserBuilder_ == null) {
                result.applyUser_ = applyUser_;
            } else {
                // A live nested builder is built at this point, so later edits through
                // getApplyUserBuilder do not change the returned message.
                result.applyUser_ = applyUserBuilder_.build();
            }
            result.remainMs_ = remainMs_;
            // Lets the base class mark this builder clean after a build.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clone();
        }

        /**
         * The reflective setters here and below defer to the base class, which dispatches through
         * the field accessor table; they differ from it only when a patch result is returned.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // The int index is a primitive, so the patch call, which boxes it, runs only when
            // isSupport reports support for the class.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.addRepeatedField(field, value);
        }

        /**
         * Same-type messages take the field-wise merge below; other message types fall back to the
         * reflective merge in the base class.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (other instanceof RoomBattleQuitApplyMsg) {
                return mergeFrom((RoomBattleQuitApplyMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites a field only when other holds a non-default value, and apply_user merges into
         * any existing user rather than replacing it. Example: this has remain_ms 3000 and other
         * has 0, so 3000 stays; an empty apply_id in other likewise keeps the current id. A merge
         * therefore cannot reset a field to its default; the clear methods do that.
         */
        public Builder mergeFrom(RoomBattleQuitApplyMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance holds only defaults, so merging it would change nothing.
            if (other == RoomBattleQuitApplyMsg.getDefaultInstance()) {
                return this;
            }
            if (!other.getApplyId().isEmpty()) {
                // Copies the raw field rather than getApplyId(), keeping whichever form, String or
                // ByteString, the other message already holds.
                applyId_ = other.applyId_;
                onChanged();
            }
            if (other.hasApplyUser()) {
                mergeApplyUser(other.getApplyUser());
            }
            if (other.getRemainMs() != 0L) {
                setRemainMs(other.getRemainMs());
            }
            // Unknown fields are combined with this builder's, not replaced, and carried into the
            // next build.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses one whole message and merges it into this builder. On a parse error the finally
         * block still merges the partly read message before the error is rethrown, so fields read
         * before the bad input stay in this builder.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            RoomBattleQuitApplyMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (RoomBattleQuitApplyMsg) e.getUnfinishedMessage();
                // unwrapIOException gives back the underlying IOException when the failure came
                // from I/O, otherwise the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String or ByteString storage as the message field; buildPartial hands it over in
         * its current form.
         */
        public Object applyId_ = "";

        /**
         * <pre>
         *申请ID
         * </pre>
         *
         * <code>string apply_id = 1;</code>
         *
         * @return The applyId.
         */
        public String getApplyId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // Decodes a ByteString once and stores the String back, as the message getter does.
            Object ref = applyId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                applyId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *申请ID
         * </pre>
         *
         * <code>string apply_id = 1;</code>
         *
         * @return The bytes for applyId.
         */
        public ByteString
        getApplyIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            Object ref = applyId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                applyId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *申请ID
         * </pre>
         *
         * <code>string apply_id = 1;</code>
         *
         * @param value The applyId to set.
         * @return This builder for chaining.
         */
        public Builder setApplyId(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // null is rejected here; the empty string is the way to express no id.
            Objects.requireNonNull(value);

            applyId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *申请ID
         * </pre>
         *
         * <code>string apply_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearApplyId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to the default instance's value; writeTo then leaves field 1 out.
            applyId_ = getDefaultInstance().getApplyId();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *申请ID
         * </pre>
         *
         * <code>string apply_id = 1;</code>
         *
         * @param value The bytes for applyId to set.
         * @return This builder for chaining.
         */
        public Builder setApplyIdBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Rejects null, then checkByteStringIsUtf8 throws IllegalArgumentException on bytes
            // that are not valid UTF-8, so getApplyId can decode whatever is stored without loss.
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            applyId_ = value;
            onChanged();
            return this;
        }

        /**
         * Only one of these two holds the user: applyUser_ until getApplyUserFieldBuilder creates
         * applyUserBuilder_, after which applyUser_ stays null.
         */
        public ProtoBriefUser applyUser_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> applyUserBuilder_;

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         *
         * @return Whether the applyUser field is set.
         */
        public boolean hasApplyUser() {
            // True once a field builder exists, even one still holding the default user, so
            // calling getApplyUserBuilder alone marks the field as set and it will be written.
            return applyUserBuilder_ != null || applyUser_ != null;
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         *
         * @return The applyUser.
         */
        public ProtoBriefUser getApplyUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser) proxyResult;
            }

            // Reads from the field builder when one is active; otherwise an unset field reads as
            // the default user.
            if (applyUserBuilder_ == null) {
                return applyUser_ == null ? ProtoBriefUser.getDefaultInstance() : applyUser_;
            } else {
                return applyUserBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        public Builder setApplyUser(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // With no field builder the value is stored directly and null is rejected; otherwise
            // the field builder takes the value.
            if (applyUserBuilder_ == null) {
                Objects.requireNonNull(value);
                applyUser_ = value;
                onChanged();
            } else {
                applyUserBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        public Builder setApplyUser(
                ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The passed builder is built at this point; later changes to it do not reach this
            // field.
            if (applyUserBuilder_ == null) {
                applyUser_ = builderForValue.build();
                onChanged();
            } else {
                applyUserBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        public Builder mergeApplyUser(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // With no existing user the value is stored as it is. With one, the two are combined
            // by ProtoBriefUser's own mergeFrom into a new user that replaces the stored one.
            if (applyUserBuilder_ == null) {
                if (applyUser_ != null) {
                    applyUser_ =
                            ProtoBriefUser.newBuilder(applyUser_).mergeFrom(value).buildPartial();
                } else {
                    applyUser_ = value;
                }
                onChanged();
            } else {
                applyUserBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        public Builder clearApplyUser() {
            // Drops the stored user and any field builder, so hasApplyUser reports false again.
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (applyUserBuilder_ == null) {
                applyUser_ = null;
                onChanged();
            } else {
                applyUser_ = null;
                applyUserBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        public ProtoBriefUser.Builder getApplyUserBuilder() {
            // Marks this builder changed and switches the field to builder mode, creating the
            // field builder on the first call. Edits through the returned builder are seen by
            // getApplyUser and captured at the next buildPartial.
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxyResult;
            }

            onChanged();
            return getApplyUserFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        public ProtoBriefUserOrBuilder getApplyUserOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) proxyResult;
            }

            // Returns the live builder view when one exists, so reads reflect edits not yet built.
            if (applyUserBuilder_ != null) {
                return applyUserBuilder_.getMessageOrBuilder();
            } else {
                return applyUser_ == null ?
                        ProtoBriefUser.getDefaultInstance() : applyUser_;
            }
        }

        /**
         * <pre>
         *申请者
         * </pre>
         *
         * <code>ProtoBriefUser apply_user = 2;</code>
         */
        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getApplyUserFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) proxyResult;
            }

            // Created once, seeded with the current user or the default user when unset.
            // getParentForChildren lets the nested builder report edits to this one, and isClean
            // supplies its starting state. applyUser_ is then nulled so the field builder is the
            // only holder.
            if (applyUserBuilder_ == null) {
                applyUserBuilder_ = new SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getApplyUser(),
                        getParentForChildren(),
                        isClean());
                applyUser_ = null;
            }
            return applyUserBuilder_;
        }

        /**
         * Defaults to 0 like the message field; any long is accepted.
         */
        public long remainMs_;

        /**
         * <pre>
         *申请剩余时间ms
         * </pre>
         *
         * <code>int64 remain_ms = 7;</code>
         *
         * @return The remainMs.
         */
        @Override
        public long getRemainMs() {
            return remainMs_;
        }

        /**
         * <pre>
         *申请剩余时间ms
         * </pre>
         *
         * <code>int64 remain_ms = 7;</code>
         *
         * @param value The remainMs to set.
         * @return This builder for chaining.
         */
        public Builder setRemainMs(long value) {
            // The long argument is a primitive, so the patch call, which boxes it, runs only when
            // isSupport reports support for the class.
            if (PatchProxy.isSupport(RoomBattleQuitApplyMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomBattleQuitApplyMsg.Builder.class, "29");
                if (proxyResult != PatchProxyResult.class) {
                    return (RoomBattleQuitApplyMsg.Builder) proxyResult;
                }
            }

            // Negative values are accepted as well; 0 equals the default and is then left out by
            // writeTo.
            remainMs_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *申请剩余时间ms
         * </pre>
         *
         * <code>int64 remain_ms = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRemainMs() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            remainMs_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Replaces the builder's unknown fields; the built message writes them after the known
            // fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Combines the given unknown fields with those already held;
            // mergeFrom(RoomBattleQuitApplyMsg) uses this.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared instance with every field at its default. toBuilder, newBuilder and
     * getDefaultInstanceForType hand it out, and Builder.mergeFrom recognises it by identity to
     * skip work.
     */
    public static final RoomBattleQuitApplyMsg DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RoomBattleQuitApplyMsg();
    }

    public static RoomBattleQuitApplyMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser behind every static parse method. parsePartialFrom builds the message through
     * the private stream constructor without the initialization check that parseFrom adds.
     */
    public static final Parser<RoomBattleQuitApplyMsg>
            PARSER = new AbstractParser<RoomBattleQuitApplyMsg>() {
        @Override
        public RoomBattleQuitApplyMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The patch key is the parser's own class
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleQuitApplyMsg) proxyResult;
            }

            return new RoomBattleQuitApplyMsg(input, extensionRegistry);
        }
    };

    /**
     * Exposes PARSER to code that reads this message by itself, such as a message that holds it as
     * a field.
     */
    public static Parser<RoomBattleQuitApplyMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomBattleQuitApplyMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomBattleQuitApplyMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
