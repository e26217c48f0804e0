/*
 * Holds one message of six fields (a nested ProtoBriefUser, a 64-bit club id, a nested
 * LabelImageInfo and three 32-bit integers) and converts it to and from the protobuf wire format.
 * Bytes enter through the static parseFrom methods, which hand off to PARSER, whose
 * parsePartialFrom runs the private streaming constructor. writeTo and getSerializedSize emit the
 * same fields in field-number order, skipping zero scalars and unset messages. New values are
 * assembled in the nested Builder, whose buildPartial copies its fields into a fresh instance.
 * Most methods first ask PatchProxy for a replacement result under a class-and-key pair, and run
 * their own body only when the sentinel PatchProxyResult.class comes back.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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
 * Its reflective view comes from HisenseKlinkMsgProto. The public fields ending in an underscore
 * hold the decoded values. A null message field means that field is absent, while a scalar equal
 * to zero is both the default and what is treated as absent on the wire.
 */
public final class SelleNixJoinMsg extends
        GeneratedMessageV3 implements
        SelleNixJoinMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use SelleNixJoinMsg.newBuilder() to construct.
    private SelleNixJoinMsg(GeneratedMessageV3.Builder<?> builder) {
        // Called from Builder.buildPartial, which fills the fields right after this call; the
        // superclass takes the builder's unknown fields.
        super(builder);
    }

    public SelleNixJoinMsg() {
        // Sets the proto3 defaults: zero for each scalar, while user_ and icon_ stay null so
        // hasUser and hasIcon report false. DEFAULT_INSTANCE and the parsing constructor both
        // start from here.
        clubId_ = 0L;
        alightStatus_ = 0;
        level_ = 0;
        fee_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the set filled by the parsing constructor's finally block or taken from the
        // builder; it is written at the end of writeTo and compared in equals and hashCode.
        return this.unknownFields;
    }

    private SelleNixJoinMsg(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() resets every field to its default first, so a field missing from the input keeps
        // zero or null.
        this();
        // A null registry fails here with NullPointerException before any byte is read; the
        // registry is later handed to the nested parsers of user_ and icon_.
        Objects.requireNonNull(extensionRegistry);
        // Tags this message does not know are collected here rather than dropped, so a later
        // writeTo emits them again after the known fields.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                    // ProtoBriefUser. If the field occurs twice, the second copy is merged into
                    // the first instead of replacing it: with user_ already set, its builder takes
                    // the new message through mergeFrom and buildPartial yields the combined
                    // value.
                    case 10: {
                            ProtoBriefUser.Builder subBuilder = null;
                            if (user_ != null) {
                                subBuilder = user_.toBuilder();
                            }
                            user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(user_);
                                user_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0). Scalar fields simply overwrite,
                    // so when a scalar appears more than once the last occurrence in the input
                    // wins.
                    case 16: {
                            clubId_ = input.readUInt64();
                            break;
                        }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2); repeated occurrences merge
                    // into the earlier icon_ the same way as user_ above.
                    case 26: {
                            LabelImageInfo.Builder subBuilder = null;
                            if (icon_ != null) {
                                subBuilder = icon_.toBuilder();
                            }
                            icon_ = input.readMessage(LabelImageInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(icon_);
                                icon_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    // Tags 32, 40 and 48 are fields 4, 5 and 6 as varints. alightStatus_ and
                    // level_ are signed int32, so a negative value arrives as a ten-byte
                    // sign-extended varint and reads back with its sign intact.
                    case 32: {
                            alightStatus_ = input.readInt32();
                            break;
                        }
                    case 40: {
                            level_ = input.readInt32();
                            break;
                        }
                    case 48: {
                            // fee_ is a uint32 kept in a Java int: a wire value of 4294967295
                            // reads back as -1, and writeUInt32 turns -1 back into the same
                            // unsigned encoding.
                            fee_ = input.readUInt32();
                            break;
                        }
                    default: {
                            // parseUnknownFieldProto3 stores the field in unknownFields and
                            // returns false only when the tag ends a group, which stops parsing as
                            // if the input had ended.
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so callers such as
            // Builder.mergeFrom can still recover what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so an unfinished message attached to an
            // exception also holds the unknown fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Both this and Builder.getDescriptor return the same descriptor held by
        // HisenseKlinkMsgProto; reflective access and hashCode depend on it.
        return HisenseKlinkMsgProto.selleNixJoinMsgDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Hotfix hook: a patch may supply the result instead of the code below.
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // ensureFieldAccessorsInitialized binds the descriptor's fields to the getters and setters
        // of this class and Builder, so reflective calls such as Builder.setField reach the typed
        // methods.
        return HisenseKlinkMsgProto.selleNixJoinMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SelleNixJoinMsg.class, Builder.class);
    }

    /**
     * Field numbers match the tags in the parsing constructor through tag = number << 3 | wire
     * type; hashCode also folds them in.
     */
    public static final int USER_FIELD_NUMBER = 1;
    /**
     * Null means field 1 was absent; getUser substitutes the default instance instead of returning
     * null.
     */
    public ProtoBriefUser user_;

    @Override
    public boolean hasUser() {
        // Presence is tracked only for the two message fields; scalar fields have no has-method
        // because zero and absent look the same.
        return user_ != null;
    }

    /**
     * The hook key passed with the class is distinct within SelleNixJoinMsg. Builder and
     * PARSER restart their keys at "1" under their own class, so a key only identifies a method
     * together with its class.
     */
    @Override
    public ProtoBriefUser getUser() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUser) result;
        }
        // Falls back to the shared default instance, so reading a sub-field of an unset user
        // yields that type's defaults instead of throwing.
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) result;
        }
        // The ProtoBriefUser itself serves as the OrBuilder view, so this reuses getUser together
        // with its hook.
        return getUser();
    }

    public static final int CLUB_ID_FIELD_NUMBER = 2;
    /**
     * Holds a uint64; values above Long.MAX_VALUE appear negative in Java but encode back to the
     * same bytes.
     */
    public long clubId_;

    @Override
    public long getClubId() {
        return clubId_;
    }

    public static final int ICON_FIELD_NUMBER = 3;
    /**
     * Null means field 3 was absent, handled like user_.
     */
    public LabelImageInfo icon_;

    @Override
    public boolean hasIcon() {
        return icon_ != null;
    }

    @Override
    public LabelImageInfo getIcon() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (LabelImageInfo) result;
        }
        return icon_ == null ? LabelImageInfo.getDefaultInstance() : icon_;
    }

    @Override
    public LabelImageInfoOrBuilder getIconOrBuilder() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (LabelImageInfoOrBuilder) result;
        }
        return getIcon();
    }

    public static final int ALIGHT_STATUS_FIELD_NUMBER = 4;
    /**
     * Zero is both the default and the value that writeTo leaves off the wire, as for level_ and
     * fee_ below.
     */
    public int alightStatus_;

    @Override
    public int getAlightStatus() {
        return alightStatus_;
    }

    public static final int LEVEL_FIELD_NUMBER = 5;
    public int level_;

    @Override
    public int getLevel() {
        return level_;
    }

    public static final int FEE_FIELD_NUMBER = 6;
    /**
     * Unsigned on the wire, so values above 2147483647 appear negative here.
     */
    public int fee_;

    @Override
    public int getFee() {
        return fee_;
    }

    /**
     * Tri-state memo: -1 not yet computed, 1 initialized, 0 not initialized.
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

        // Nothing in the message is checked, so a call that finds -1 records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // For this void method the hook returns true when a patch has handled the call, and the
        // body is skipped.
        if (PatchProxy.applyVoidOneRefs(output, this, SelleNixJoinMsg.class, "6")) {
            return;
        }
        // Fields go out in ascending field-number order; an unset message and any scalar equal to
        // zero are left out, so a message holding only defaults and no unknown fields serializes
        // to zero bytes.
        if (user_ != null) {
            // writeMessage emits the tag, the nested message's size as a varint and then its
            // bytes, which is why getSerializedSize must agree with what is written.
            output.writeMessage(1, getUser());
        }
        if (clubId_ != 0L) {
            output.writeUInt64(2, clubId_);
        }
        if (icon_ != null) {
            output.writeMessage(3, getIcon());
        }
        if (alightStatus_ != 0) {
            output.writeInt32(4, alightStatus_);
        }
        if (level_ != 0) {
            output.writeInt32(5, level_);
        }
        if (fee_ != 0) {
            output.writeUInt32(6, fee_);
        }
        // Unknown fields collected during parsing are appended last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize starts at -1 and keeps the first computed result; the cached value assumes
        // the fields are not changed after that first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: with only clubId_ = 300 and fee_ = 1 set and no unknown fields, clubId adds 1
        // tag byte plus 2 varint bytes = 3, fee adds 1 + 1 = 2, and the result is 5.
        size = 0;
        if (user_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getUser());
        }
        // A uint64 value takes 1 to 10 varint bytes, seven bits per byte, plus one tag byte.
        if (clubId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(2, clubId_);
        }
        if (icon_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getIcon());
        }
        if (alightStatus_ != 0) {
            // A negative int32 costs 10 value bytes because it is sign-extended to 64 bits before
            // varint encoding.
            size += CodedOutputStream
                    .computeInt32Size(4, alightStatus_);
        }
        if (level_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, level_);
        }
        if (fee_ != 0) {
            // The uint32 is encoded from its unsigned value, so -1 here takes 5 value bytes rather
            // than 10.
            size += CodedOutputStream
                    .computeUInt32Size(6, fee_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The hook takes the compared object as its argument; a patch can decide equality on its
        // own.
        Object result = PatchProxy.applyOneRefs(obj, this, SelleNixJoinMsg.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SelleNixJoinMsg)) {
            // Another message type falls back to the superclass, which compares descriptors and
            // field values reflectively.
            return super.equals(obj);
        }
        SelleNixJoinMsg other = (SelleNixJoinMsg) obj;

        // Presence must match first: an unset user and an explicitly set default user compare
        // unequal even though both read as defaults.
        if (hasUser() != other.hasUser()) {
            return false;
        }
        if (hasUser()) {
            if (!getUser()
                    .equals(other.getUser())) {
                return false;
            }
        }
        // Scalars compare by value only; there is no presence to check.
        if (getClubId()
                != other.getClubId()) {
            return false;
        }
        if (hasIcon() != other.hasIcon()) {
            return false;
        }
        if (hasIcon()) {
            if (!getIcon()
                    .equals(other.getIcon())) {
                return false;
            }
        }
        if (getAlightStatus()
                != other.getAlightStatus()) {
            return false;
        }
        if (getLevel()
                != other.getLevel()) {
            return false;
        }
        if (getFee()
                != other.getFee()) {
            return false;
        }
        // Unknown fields count too, so two messages that differ only in unrecognized data are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedHashCode uses 0 for not yet computed, so a message whose hash works out to 0
        // recomputes it on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field folds in its field number times 37 and then its value times 53, and
        // unknown fields are folded with 29 at the end. Scalars are folded even when zero, in step
        // with equals, which compares them unconditionally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        hash = (37 * hash) + CLUB_ID_FIELD_NUMBER;
        // hashLong folds the two halves of the long with XOR: clubId_ = 5 contributes 5, and 1L <<
        // 32 contributes 1.
        hash = (53 * hash) + Internal.hashLong(
                getClubId());
        if (hasIcon()) {
            hash = (37 * hash) + ICON_FIELD_NUMBER;
            hash = (53 * hash) + getIcon().hashCode();
        }
        hash = (37 * hash) + ALIGHT_STATUS_FIELD_NUMBER;
        // Int fields are added directly, so a negative status or level lowers the running hash,
        // which is fine since arithmetic wraps.
        hash = (53 * hash) + getAlightStatus();
        hash = (37 * hash) + LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + getLevel();
        hash = (37 * hash) + FEE_FIELD_NUMBER;
        hash = (53 * hash) + getFee();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static SelleNixJoinMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload, after its hook, delegates to PARSER; byte-based inputs throw
        // only InvalidProtocolBufferException, while the stream-based ones below may throw
        // IOException.
        Object result = PatchProxy.applyOneRefs(data, null, SelleNixJoinMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        // The parser's parseFrom checks isInitialized after parsing, which this message always
        // passes, so only malformed input fails.
        return PARSER.parseFrom(data);
    }
    public static SelleNixJoinMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SelleNixJoinMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SelleNixJoinMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, SelleNixJoinMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return PARSER.parseFrom(data);
    }
    public static SelleNixJoinMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SelleNixJoinMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SelleNixJoinMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, SelleNixJoinMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return PARSER.parseFrom(data);
    }
    public static SelleNixJoinMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SelleNixJoinMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SelleNixJoinMsg parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, SelleNixJoinMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        // parseWithIOException unwraps an InvalidProtocolBufferException that only wraps a stream
        // error, so callers see the original IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static SelleNixJoinMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SelleNixJoinMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static SelleNixJoinMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, SelleNixJoinMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        // The delimited form reads a varint length prefix and then parses exactly that many bytes,
        // so several messages can be read in turn from one stream; at the end of the stream it
        // returns null instead of a message.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static SelleNixJoinMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SelleNixJoinMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SelleNixJoinMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, SelleNixJoinMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static SelleNixJoinMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SelleNixJoinMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (SelleNixJoinMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Returns an empty Builder, not one copied from this instance.
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, SelleNixJoinMsg.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Goes through toBuilder, whose identity check on DEFAULT_INSTANCE yields a fresh empty
        // Builder without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SelleNixJoinMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, SelleNixJoinMsg.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the prototype's non-zero scalars and set messages into the empty builder through
        // mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, SelleNixJoinMsg.class, "25");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // For any other instance the new builder starts empty and mergeFrom copies the fields
        // across; zero scalars are skipped, which leaves the same zeros in the builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, SelleNixJoinMsg.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A builder with a parent reports its changes to that parent, which keeps an enclosing
        // message's builder up to date when this one is edited as a nested field.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart that holds each message field in one of two forms: a plain value in
     * user_ or icon_, or a SingleFieldBuilderV3 in userBuilder_ or iconBuilder_ once a nested
     * builder is requested. buildPartial reads whichever form is active.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder>
    implements
    SelleNixJoinMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.selleNixJoinMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.selleNixJoinMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SelleNixJoinMsg.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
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
            // super.clear resets the unknown fields and signals a change. The rest returns each
            // field to its default and drops any nested builder, so later edits start from plain
            // values again.
            super.clear();
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            clubId_ = 0L;

            if (iconBuilder_ == null) {
                icon_ = null;
            } else {
                icon_ = null;
                iconBuilder_ = null;
            }
            alightStatus_ = 0;

            level_ = 0;

            fee_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            // Unlike most Builder methods this has no hook and returns the same descriptor as the
            // message class.
            return HisenseKlinkMsgProto.selleNixJoinMsgDescriptor;
        }

        @Override
        public SelleNixJoinMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (SelleNixJoinMsg) result;
            }
            // Both getDefaultInstanceForType methods lead to the single shared DEFAULT_INSTANCE.
            return SelleNixJoinMsg.getDefaultInstance();
        }

        @Override
        public SelleNixJoinMsg build() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (SelleNixJoinMsg) patched;
            }
            // SelleNixJoinMsg.isInitialized checks no field, so for a message from the unpatched
            // buildPartial this throws nothing.
            SelleNixJoinMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SelleNixJoinMsg buildPartial() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (SelleNixJoinMsg) patched;
            }
            // The new message takes the same nested message references this builder holds; an
            // active nested builder is built into a message first.
            SelleNixJoinMsg result = new SelleNixJoinMsg(this);
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                result.user_ = userBuilder_.build();
            }
            result.clubId_ = clubId_;
            if (iconBuilder_ == null) {
                result.icon_ = icon_;
            } else {
                result.icon_ = iconBuilder_.build();
            }
            result.alightStatus_ = alightStatus_;
            result.level_ = level_;
            result.fee_ = fee_;
            // onBuilt marks the builder clean for its parent, if any, so the next change notifies
            // that parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Returns a separate builder holding the same field values, so edits to either one do
            // not show in the other.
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
            // Reflective set; the accessor table routes the call to the typed setter of the named
            // field.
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
            // The hook is tried only when PatchProxy.isSupport reports support for Builder;
            // otherwise the call goes straight to the superclass.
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
            // Same-type input takes the typed merge below; any other message is merged
            // reflectively by the superclass, field by field through the descriptors.
            if (other instanceof SelleNixJoinMsg) {
                return mergeFrom((SelleNixJoinMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SelleNixJoinMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the shared default instance changes nothing, so it returns at once without
            // calling onChanged.
            if (other == SelleNixJoinMsg.getDefaultInstance()) {
                return this;
            }
            // Message fields merge recursively, while each scalar is copied only when non-zero:
            // merging a message with clubId 0 into a builder holding 7 leaves 7, so a merge never
            // resets a scalar to zero.
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            if (other.getClubId() != 0L) {
                setClubId(other.getClubId());
            }
            if (other.hasIcon()) {
                mergeIcon(other.getIcon());
            }
            if (other.getAlightStatus() != 0) {
                setAlightStatus(other.getAlightStatus());
            }
            if (other.getLevel() != 0) {
                setLevel(other.getLevel());
            }
            if (other.getFee() != 0) {
                setFee(other.getFee());
            }
            // Unknown fields of both sides are combined, then onChanged notifies any parent
            // builder.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so this builder reports itself ready to build in every state.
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
            // On a parse error the partly read message is still merged in the finally block before
            // the exception leaves, so fields read before the error stay in this builder.
            SelleNixJoinMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (SelleNixJoinMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse failure
                // came from the stream itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The code keeps at most one of user_ and userBuilder_ in use: getUserFieldBuilder moves
         * the value into the new field builder and then sets user_ to null.
         */
        public ProtoBriefUser user_;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

        public boolean hasUser() {
            // Either form counts as present; a field builder created by getUserBuilder makes
            // hasUser true even if nothing was set through it.
            return userBuilder_ != null || user_ != null;
        }

        public ProtoBriefUser getUser() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser) result;
            }
            if (userBuilder_ == null) {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                // Once a field builder exists, the current value is read from it rather than from
                // user_.
                return userBuilder_.getMessage();
            }
        }

        public Builder setUser(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                // Null is rejected here; clearUser is the way to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;
                onChanged();
            } else {
                userBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setUser(
                ProtoBriefUser.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                // builderForValue is built at call time, so later edits to it do not reach this
                // builder.
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeUser(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                // Merging into an existing user combines the two field by field through a
                // temporary ProtoBriefUser builder; with nothing set yet the value is adopted as
                // it is.
                if (user_ != null) {
                    user_ =
                            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearUser() {
            Object result = PatchProxy.apply(null, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                user_ = null;
                // In builder form both references are dropped, so a nested builder handed out
                // earlier is no longer attached to this one.
                userBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getUserBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }

            // Handing out a nested builder counts as a change; edits made through it show in later
            // getUser and build calls.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }

        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) result;
            }
            if (userBuilder_ != null) {
                return userBuilder_.getMessageOrBuilder();
            } else {
                // Without a field builder the plain value or the default instance serves as the
                // read-only view.
                return user_ == null ?
                        ProtoBriefUser.getDefaultInstance() : user_;
            }
        }

        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            // Created on first use, seeded with the current user or the default instance, and tied
            // to this builder as parent so nested edits mark it changed.
            if (userBuilder_ == null) {
                userBuilder_ = new SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getUser(),
                        getParentForChildren(),
                        isClean());
                user_ = null;
            }
            return userBuilder_;
        }

        /**
         * Same uint64-in-long storage as the message's clubId_.
         */
        public long clubId_ ;

        @Override
        public long getClubId() {
            return clubId_;
        }

        public Builder setClubId(long value) {
            // As in setRepeatedField, the hook is consulted only when PatchProxy.isSupport reports
            // support for Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Zero is accepted and has the same effect as clearClubId, since a zero scalar is not
            // written to the wire.
            clubId_ = value;
            onChanged();
            return this;
        }

        public Builder clearClubId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            clubId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Same two-form storage as user_ and userBuilder_, for field 3.
         */
        public LabelImageInfo icon_;
        public SingleFieldBuilderV3<
                LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> iconBuilder_;

        public boolean hasIcon() {
            return iconBuilder_ != null || icon_ != null;
        }

        public LabelImageInfo getIcon() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo) result;
            }
            if (iconBuilder_ == null) {
                return icon_ == null ? LabelImageInfo.getDefaultInstance() : icon_;
            } else {
                return iconBuilder_.getMessage();
            }
        }

        public Builder setIcon(LabelImageInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (iconBuilder_ == null) {
                if (value == null) {
                    // Null is rejected here; clearIcon is the way to unset the field.
                    throw new NullPointerException();
                }
                icon_ = value;
                onChanged();
            } else {
                iconBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setIcon(
                LabelImageInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (iconBuilder_ == null) {
                icon_ = builderForValue.build();
                onChanged();
            } else {
                iconBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeIcon(LabelImageInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (iconBuilder_ == null) {
                // Same merge rule as mergeUser: an existing icon is combined field by field,
                // otherwise the value is adopted.
                if (icon_ != null) {
                    icon_ =
                            LabelImageInfo.newBuilder(icon_).mergeFrom(value).buildPartial();
                } else {
                    icon_ = value;
                }
                onChanged();
            } else {
                iconBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearIcon() {
            Object result = PatchProxy.apply(null, this, Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (iconBuilder_ == null) {
                icon_ = null;
                onChanged();
            } else {
                icon_ = null;
                // As in clearUser, the builder form drops both references and detaches any nested
                // builder handed out earlier.
                iconBuilder_ = null;
            }

            return this;
        }

        public LabelImageInfo.Builder getIconBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo.Builder) result;
            }

            // Handing out the nested builder counts as a change; later getIcon and build calls see
            // edits made through it.
            onChanged();
            return getIconFieldBuilder().getBuilder();
        }

        public LabelImageInfoOrBuilder getIconOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfoOrBuilder) result;
            }
            if (iconBuilder_ != null) {
                return iconBuilder_.getMessageOrBuilder();
            } else {
                return icon_ == null ?
                        LabelImageInfo.getDefaultInstance() : icon_;
            }
        }

        public final SingleFieldBuilderV3<
                LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
        getIconFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            // Created on first use from the current icon or the default instance, with this
            // builder as parent; icon_ is then set to null so only one form stays in use.
            if (iconBuilder_ == null) {
                iconBuilder_ = new SingleFieldBuilderV3<
                        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                        getIcon(),
                        getParentForChildren(),
                        isClean());
                icon_ = null;
            }
            return iconBuilder_;
        }

        public int alightStatus_ ;

        @Override
        public int getAlightStatus() {
            return alightStatus_;
        }

        public Builder setAlightStatus(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Any int is stored as given; zero has the same effect as clearAlightStatus.
            alightStatus_ = value;
            onChanged();
            return this;
        }

        public Builder clearAlightStatus() {
            Object result = PatchProxy.apply(null, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            alightStatus_ = 0;
            onChanged();
            return this;
        }

        public int level_ ;

        @Override
        public int getLevel() {
            return level_;
        }

        public Builder setLevel(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Any int is stored as given, negative values included.
            level_ = value;
            onChanged();
            return this;
        }

        public Builder clearLevel() {
            Object result = PatchProxy.apply(null, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            level_ = 0;
            onChanged();
            return this;
        }

        public int fee_ ;

        @Override
        public int getFee() {
            return fee_;
        }

        public Builder setFee(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Negative ints stand for uint32 values above 2147483647, for example -1 for
            // 4294967295.
            fee_ = value;
            onChanged();
            return this;
        }

        public Builder clearFee() {
            Object result = PatchProxy.apply(null, this, Builder.class, "39");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            fee_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // setUnknownFieldsProto3 replaces the whole set, while mergeUnknownFields below
            // combines the given set with the current one.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Also called from the typed mergeFrom to carry the other message's unknown fields
            // over.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared all-default instance created in the static block; newBuilder, toBuilder and the typed
     * mergeFrom identify it by reference.
     */
    public static final SelleNixJoinMsg DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SelleNixJoinMsg();
    }

    public static SelleNixJoinMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and parser() use this parser. Its parsePartialFrom returns the
     * message without an initialization check, while the inherited parseFrom methods add that
     * check.
     */
    public static final Parser<SelleNixJoinMsg>
            PARSER = new AbstractParser<SelleNixJoinMsg>() {
        @Override
        public SelleNixJoinMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (SelleNixJoinMsg) result;
            }
            // Parsing happens entirely in the private stream constructor, and a failure surfaces
            // with the partial message attached.
            return new SelleNixJoinMsg(input, extensionRegistry);
        }
    };

    public static Parser<SelleNixJoinMsg> parser() {
        // parser() and getParserForType hand out the same PARSER, which the parsing constructor of
        // an enclosing message can use for a nested SelleNixJoinMsg.
        return PARSER;
    }

    @Override
    public Parser<SelleNixJoinMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public SelleNixJoinMsg getDefaultInstanceForType() {
        // Instance form of getDefaultInstance, reachable through the generic Message interface.
        return DEFAULT_INSTANCE;
    }

}
