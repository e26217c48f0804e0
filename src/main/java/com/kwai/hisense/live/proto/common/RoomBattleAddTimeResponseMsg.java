/*
 * Defines a proto3 message with six scalar fields and its mutable Builder: two strings (apply id
 * and operator user name), three booleans (reject, timeout and operator same side) and a 64-bit
 * operator user id. Bytes come in through the static parseFrom and parseDelimitedFrom helpers.
 * These hand off to PARSER, which runs the private stream constructor to turn wire tags into
 * fields. Messages built in code go through Builder setters and then buildPartial, which copies
 * the builder's values into a new instance. writeTo and getSerializedSize skip any field that
 * holds its default, and the size and hash are cached on the instance after their first
 * computation. Most methods first ask PatchProxy for a result and return it whenever it differs
 * from the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances are filled either by the stream constructor or by Builder.buildPartial. After that,
 * the getters only swap a string field between its String and ByteString forms, which leaves its
 * value unchanged, so cached size and hash stay valid.
 */
public final class RoomBattleAddTimeResponseMsg extends GeneratedMessageV3 implements RoomBattleAddTimeResponseMsgOrBuilder {
    /**
     * These are the wire field numbers. A tag read by the stream constructor is the field number
     * shifted left three bits, ORed with the wire type: OP_USER_ID 7 with varint type 0 gives (7
     * << 3) | 0 = 56.
     */
    public static final int APPLY_ID_FIELD_NUMBER = 1;
    public static final int OP_USER_ID_FIELD_NUMBER = 7;
    public static final int OP_USER_NAME_FIELD_NUMBER = 3;
    public static final int OP_USER_SAME_SIDE_FIELD_NUMBER = 5;
    public static final int REJECT_FIELD_NUMBER = 2;
    public static final int TIMEOUT_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0;
    /**
     * Holds either a String or a UTF-8 ByteString. getApplyId and getApplyIdBytes convert between
     * the two on demand and store the converted form back, and volatile makes that swap visible to
     * other threads reading the same message.
     */
    public volatile Object applyId_;
    public boolean reject_;
    /**
     * Uses the same dual String/ByteString storage and lazy conversion as applyId_.
     */
    public volatile Object opUserName_;
    public boolean timeout_;
    public boolean opUserSameSide_;
    public long opUserId_;
    /**
     * Tri-state cache read by isInitialized: -1 means not yet checked, 0 means false and 1 means
     * true. Both constructors that build an instance start it at -1.
     */
    public byte memoizedIsInitialized;
    /**
     * Shared instance holding all defaults. toBuilder and Builder.mergeFrom compare against it by
     * identity to skip work entirely.
     */
    public static final RoomBattleAddTimeResponseMsg DEFAULT_INSTANCE = new RoomBattleAddTimeResponseMsg();
    /**
     * Stateless parser shared by every static parseFrom helper and by Builder.mergeFrom. Each call
     * decodes into a brand-new message through the private stream constructor.
     */
    public static final Parser<RoomBattleAddTimeResponseMsg> PARSER = new AbstractParser<RoomBattleAddTimeResponseMsg>() {
        @Override
        public RoomBattleAddTimeResponseMsg parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // If the PatchProxy hook returns any object other than the PatchProxyResult.class
            // sentinel, that object is returned instead of parsing. Almost every method below
            // opens with this same check-and-return step.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
            }
            return new RoomBattleAddTimeResponseMsg(codedInputStream, extensionRegistryLite);
        }
    };

    public static RoomBattleAddTimeResponseMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the descriptor kept in HisenseKlinkMsgProto. hashCode mixes its hash in, and the
     * reflection accessor table is tied to the same message type.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.roomBattleAddTimeResponseMsgDescriptor;
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, RoomBattleAddTimeResponseMsg.class, "23");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Starting from DEFAULT_INSTANCE makes toBuilder take its shortcut and return a plain new
        // Builder that holds only defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RoomBattleAddTimeResponseMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomBattleAddTimeResponseMsg.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyOneRefs;
        }
        // Reads a varint length prefix first and then parses only that many bytes, so several
        // messages can be read back to back from one stream. If the stream is already at its end,
        // the result is null rather than an exception.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, RoomBattleAddTimeResponseMsg.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyOneRefs;
        }
        // Every malformed-input error reaches the caller as InvalidProtocolBufferException.
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<RoomBattleAddTimeResponseMsg> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, RoomBattleAddTimeResponseMsg.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Any object that is not this exact message type is left to the superclass comparison.
        if (!(obj instanceof RoomBattleAddTimeResponseMsg)) {
            return super.equals(obj);
        }
        RoomBattleAddTimeResponseMsg roomBattleAddTimeResponseMsg = (RoomBattleAddTimeResponseMsg) obj;
        // All six fields and the unknown-field set must match. Strings are compared in their
        // String form, so one message holding a ByteString and another holding a String with the
        // same text compare equal.
        return ((((((getApplyId().equals(roomBattleAddTimeResponseMsg.getApplyId())) && getReject() == roomBattleAddTimeResponseMsg.getReject()) && getOpUserName().equals(roomBattleAddTimeResponseMsg.getOpUserName())) && getTimeout() == roomBattleAddTimeResponseMsg.getTimeout()) && getOpUserSameSide() == roomBattleAddTimeResponseMsg.getOpUserSameSide()) && getOpUserId() == roomBattleAddTimeResponseMsg.getOpUserId()) && this.unknownFields.equals(roomBattleAddTimeResponseMsg.unknownFields);
    }

    @Override
    public String getApplyId() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Right after parsing, the field holds a ByteString. Decoding it once and caching the
        // String means later calls return the same object without decoding again.
        Object obj = this.applyId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Anything that is not a String is cast to ByteString; nothing in this class stores any
        // third type in the field.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.applyId_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getApplyIdBytes() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        // This is the reverse of getApplyId: the String is encoded as UTF-8 once and the
        // ByteString is kept, and writeTo and getSerializedSize then reuse it.
        Object obj = this.applyId_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.applyId_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public long getOpUserId() {
        return this.opUserId_;
    }

    @Override
    public String getOpUserName() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Uses the same lazy decode and cache as getApplyId, applied to the operator name.
        Object obj = this.opUserName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.opUserName_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getOpUserNameBytes() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        // Caches the UTF-8 bytes so that sizing and writing the message encode the name only once.
        Object obj = this.opUserName_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.opUserName_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean getOpUserSameSide() {
        return this.opUserSameSide_;
    }

    @Override
    public Parser<RoomBattleAddTimeResponseMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean getReject() {
        return this.reject_;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize of -1 means not yet computed. After the first call the stored total is
        // returned directly, which holds because the field values of a built message do not
        // change.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Each field adds its tag plus payload only when it differs from its proto3 default, so an
        // empty string, false or 0 adds nothing. For example, apply id "ab" costs 1 tag byte + 1
        // length byte + 2 data bytes = 4.
        int computeStringSize = !getApplyIdBytes().isEmpty() ? GeneratedMessageV3.computeStringSize(1, this.applyId_) + 0 : 0;
        boolean reject = this.reject_;
        if (reject) {
            // A true bool costs 2 bytes: one for tag 16 and one for the value.
            computeStringSize += CodedOutputStream.computeBoolSize(2, reject);
        }
        // The empty check runs on the byte form, so this call also caches the ByteString that
        // computeStringSize then measures.
        if (!getOpUserNameBytes().isEmpty()) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.opUserName_);
        }
        boolean timeout = this.timeout_;
        if (timeout) {
            computeStringSize += CodedOutputStream.computeBoolSize(4, timeout);
        }
        boolean opUserSameSide = this.opUserSameSide_;
        if (opUserSameSide) {
            computeStringSize += CodedOutputStream.computeBoolSize(5, opUserSameSide);
        }
        long opUserId = this.opUserId_;
        if (opUserId != 0) {
            // int64 is encoded as a plain varint. An id of 300 takes 1 tag byte + 2 value bytes =
            // 3, while any negative id takes 1 + 10 = 11 bytes.
            computeStringSize += CodedOutputStream.computeInt64Size(7, opUserId);
        }
        // Unknown fields kept from parsing are counted as well, because writeTo emits them after
        // the known fields.
        int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean getTimeout() {
        return this.timeout_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 means not yet computed, so a real hash that happens to be 0 is recomputed on every
        // call instead of being cached.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor hash, then folds in each field as (37 * h + field number) *
        // 53 + value hash, and ends with * 29 + unknown-field hash. Equal messages produce equal
        // hashes because equals compares the same getters and unknown fields that feed this sum.
        int hashLong = ((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getApplyId().hashCode()) * 37) + 2) * 53) + Internal.hashBoolean(getReject())) * 37) + 3) * 53) + getOpUserName().hashCode()) * 37) + 4) * 53) + Internal.hashBoolean(getTimeout())) * 37) + 5) * 53) + Internal.hashBoolean(getOpUserSameSide())) * 37) + 7) * 53) + Internal.hashLong(getOpUserId())) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashLong;
        return hashLong;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        // ensureFieldAccessorsInitialized binds the reflection accessors for the message and
        // Builder classes on first use, and returns the already-bound table on later calls.
        return HisenseKlinkMsgProto.roomBattleAddTimeResponseMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RoomBattleAddTimeResponseMsg.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing in this class ever stores 0 here, so once the method runs past the cached checks
        // it records 1 and returns true; the message has no required fields to verify.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, RoomBattleAddTimeResponseMsg.class, "6")) {
            return;
        }
        // Fields are written in field-number order, and each one is skipped under exactly the same
        // default test that getSerializedSize uses. The two methods must stay in step, or the size
        // they report will not match the bytes written.
        if (!getApplyIdBytes().isEmpty()) {
            // writeString accepts either stored form; the getApplyIdBytes call above has already
            // cached the ByteString.
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.applyId_);
        }
        boolean reject = this.reject_;
        if (reject) {
            codedOutputStream.writeBool(2, reject);
        }
        // Skips the operator name when it is empty, matching the size computation.
        if (!getOpUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.opUserName_);
        }
        boolean timeout = this.timeout_;
        if (timeout) {
            codedOutputStream.writeBool(4, timeout);
        }
        boolean opUserSameSide = this.opUserSameSide_;
        if (opUserSameSide) {
            codedOutputStream.writeBool(5, opUserSameSide);
        }
        long opUserId = this.opUserId_;
        if (opUserId != 0) {
            // Writes the id as a varint under tag 56, and only when it is non-zero.
            codedOutputStream.writeInt64(7, opUserId);
        }
        // Unknown fields are written last, so fields this class does not recognise survive a
        // parse-then-write round trip.
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, RoomBattleAddTimeResponseMsg.class, "11");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
        }
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * Returns a builder pre-filled from the given message.
     */
    public static Builder newBuilder(RoomBattleAddTimeResponseMsg roomBattleAddTimeResponseMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(roomBattleAddTimeResponseMsg, null, RoomBattleAddTimeResponseMsg.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Merging into a fresh default builder copies only the argument's non-default fields and
        // its unknown fields. Because the builder starts at defaults, it ends up with the same
        // values as the argument.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(roomBattleAddTimeResponseMsg);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, RoomBattleAddTimeResponseMsg.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyOneRefs;
        }
        return PARSER.parseFrom(byteString);
    }

    @Override
    public RoomBattleAddTimeResponseMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "25");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // The default instance has nothing to copy, so a new Builder is enough. Any other instance
        // has its non-default fields and unknown fields merged in.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, RoomBattleAddTimeResponseMsg.class, "13");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
        }
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, RoomBattleAddTimeResponseMsg.class, "22");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Gives the same result as the static newBuilder: a builder holding only defaults.
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, RoomBattleAddTimeResponseMsg.class, "26");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // The parent-aware constructor is used when this message is edited as part of an enclosing
        // builder, so that onChanged calls reach that parent.
        return new Builder(builderParent);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bytes, null, RoomBattleAddTimeResponseMsg.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyOneRefs;
        }
        return PARSER.parseFrom(bytes);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, RoomBattleAddTimeResponseMsg.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
        }
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomBattleAddTimeResponseMsg.class, "16");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyOneRefs;
        }
        // parseWithIOException unwraps an I/O failure so that it reaches the caller as the
        // original IOException rather than as a protocol error.
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomBattleAddTimeResponseMsg.class, "17");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, RoomBattleAddTimeResponseMsg.class, "20");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyOneRefs;
        }
        // Parses from an already-positioned CodedInputStream without creating a new one.
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    /**
     * Mutable counterpart of the message. Each setter and single-field clear changes one field and
     * calls onChanged. buildPartial copies the current values into a new message and leaves the
     * builder usable for further edits.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomBattleAddTimeResponseMsgOrBuilder {
        /**
         * Either a String or a ByteString, converted on demand by the getters and setters below.
         */
        public Object applyId_;
        public Object opUserName_;
        public boolean opUserSameSide_;
        /**
         * Primitive fields start at Java's defaults of false and 0, which are also their proto3
         * defaults.
         */
        public long opUserId_;
        public boolean reject_;
        public boolean timeout_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.roomBattleAddTimeResponseMsgDescriptor;
        }

        public Builder clearApplyId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // The default instance's getApplyId returns the empty string, so this resets the field
            // to its proto3 default, which writeTo omits.
            this.applyId_ = RoomBattleAddTimeResponseMsg.getDefaultInstance().getApplyId();
            onChanged();
            return this;
        }

        public Builder clearOpUserId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Zero is the default, so after this call the id is left out of serialized output.
            this.opUserId_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearOpUserName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Resets the name to the default's empty string.
            this.opUserName_ = RoomBattleAddTimeResponseMsg.getDefaultInstance().getOpUserName();
            onChanged();
            return this;
        }

        public Builder clearOpUserSameSide() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.opUserSameSide_ = false;
            onChanged();
            return this;
        }

        public Builder clearReject() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.reject_ = false;
            onChanged();
            return this;
        }

        public Builder clearTimeout() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.timeout_ = false;
            onChanged();
            return this;
        }

        @Override
        public String getApplyId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.applyId_;
            // Uses the same lazy conversion as the message getter, with the branches checked in
            // the opposite order.
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.applyId_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getApplyIdBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.applyId_;
            // Encodes once and stores the bytes, so a later buildPartial hands the ByteString form
            // on to the message.
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.applyId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.roomBattleAddTimeResponseMsgDescriptor;
        }

        @Override
        public long getOpUserId() {
            return this.opUserId_;
        }

        @Override
        public String getOpUserName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.opUserName_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.opUserName_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getOpUserNameBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.opUserName_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.opUserName_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean getOpUserSameSide() {
            return this.opUserSameSide_;
        }

        @Override
        public boolean getReject() {
            return this.reject_;
        }

        @Override
        public boolean getTimeout() {
            return this.timeout_;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.roomBattleAddTimeResponseMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RoomBattleAddTimeResponseMsg.class, Builder.class);
        }

        /**
         * The message has no required fields, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // no nested message fields, so nothing to initialize beyond reading the flag
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public Builder setApplyId(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A null argument is rejected with NullPointerException before any state changes. The
            // empty string is accepted and means the field is omitted on output.
            Objects.requireNonNull(str);
            this.applyId_ = str;
            onChanged();
            return this;
        }

        public Builder setApplyIdBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException. This keeps the
            // rule that stored bytes always decode to the string a getter returns.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.applyId_ = byteString;
            onChanged();
            return this;
        }

        public Builder setOpUserId(long value) {
            // The hook is consulted only when isSupport reports true for Builder; otherwise the
            // value is stored directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            // Any long is accepted, including 0, which simply makes the field default so writeTo
            // leaves it out.
            this.opUserId_ = value;
            onChanged();
            return this;
        }

        public Builder setOpUserName(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "25");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // The same null check and storage apply as for setApplyId.
            Objects.requireNonNull(str);
            this.opUserName_ = str;
            onChanged();
            return this;
        }

        public Builder setOpUserNameBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "27");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            // The same UTF-8 check applies as for setApplyIdBytes.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.opUserName_ = byteString;
            onChanged();
            return this;
        }

        public Builder setOpUserSameSide(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            // Setting false is the same as clearing the flag, so it is dropped from output.
            this.opUserSameSide_ = value;
            onChanged();
            return this;
        }

        public Builder setReject(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.reject_ = value;
            onChanged();
            return this;
        }

        public Builder setTimeout(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.timeout_ = value;
            onChanged();
            return this;
        }

        /**
         * Both string fields start as "" rather than null, so the getters' casts to String or
         * ByteString never meet null.
         */
        private Builder() {
            this.applyId_ = "";
            this.opUserName_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Same defaults as the no-arg constructor; the parent is handed to the base class.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.applyId_ = "";
            this.opUserName_ = "";
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            // This message has no repeated fields; the reflective call is passed unchanged to the
            // base builder.
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public RoomBattleAddTimeResponseMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (RoomBattleAddTimeResponseMsg) apply;
            }
            // buildPartial does the copying. For this type the isInitialized check that follows
            // cannot fail, because a freshly built message starts at -1 and is then recorded as
            // initialized, so build returns the same result as buildPartial.
            RoomBattleAddTimeResponseMsg buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        @Override
        public RoomBattleAddTimeResponseMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomBattleAddTimeResponseMsg) apply;
            }
            // super(builder) carries the builder's unknown fields into the new message. The field
            // copies below share the String or ByteString objects, which needs no copy because
            // both types are immutable.
            RoomBattleAddTimeResponseMsg roomBattleAddTimeResponseMsg = new RoomBattleAddTimeResponseMsg(this);
            roomBattleAddTimeResponseMsg.applyId_ = this.applyId_;
            roomBattleAddTimeResponseMsg.reject_ = this.reject_;
            roomBattleAddTimeResponseMsg.opUserName_ = this.opUserName_;
            roomBattleAddTimeResponseMsg.timeout_ = this.timeout_;
            roomBattleAddTimeResponseMsg.opUserSameSide_ = this.opUserSameSide_;
            roomBattleAddTimeResponseMsg.opUserId_ = this.opUserId_;
            // Tells the base builder that a message has been handed out.
            onBuilt();
            return roomBattleAddTimeResponseMsg;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets the unknown fields to empty, and the assignments that follow
            // restore every field to its proto3 default.
            super.clear();
            this.applyId_ = "";
            this.reject_ = false;
            this.opUserName_ = "";
            this.timeout_ = false;
            this.opUserSameSide_ = false;
            this.opUserId_ = 0L;
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.clone();
        }

        @Override
        public RoomBattleAddTimeResponseMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (RoomBattleAddTimeResponseMsg) apply;
            }
            return RoomBattleAddTimeResponseMsg.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A message of this exact type takes the typed merge below. Anything else falls back
            // to the superclass's reflection-based merge, which rejects messages with a different
            // descriptor.
            if (message instanceof RoomBattleAddTimeResponseMsg) {
                return mergeFrom((RoomBattleAddTimeResponseMsg) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RoomBattleAddTimeResponseMsg roomBattleAddTimeResponseMsg = null;
            try {
                try {
                    // Parses into a separate message and then merges it, so a successful parse
                    // changes this builder only through the typed mergeFrom.
                    RoomBattleAddTimeResponseMsg parsePartialFrom = RoomBattleAddTimeResponseMsg.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsePartialFrom != null) {
                        mergeFrom(parsePartialFrom);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the partly decoded message attached to the exception is
                    // kept so it can be merged before rethrowing. unwrapIOException rethrows an
                    // underlying IOException in its original form.
                    roomBattleAddTimeResponseMsg = (RoomBattleAddTimeResponseMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable throwable) {
                // Merging the partial result keeps any fields decoded before the error in the
                // builder, even though the call still throws.
                if (roomBattleAddTimeResponseMsg != null) {
                    mergeFrom(roomBattleAddTimeResponseMsg);
                }
                throw throwable;
            }
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Adds the given unknown fields to those already held instead of replacing them.
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "34");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Routes through the base builder's proto3 form of the unknown-field setter, which
            // replaces the whole set.
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            // Reflective single-field set, handled by the base builder through the field accessor
            // table.
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        /**
         * Copies only the fields that differ from their default in the argument, so a merge can
         * set a field but never clear it. A builder with reject true merged with a message whose
         * reject is false keeps true.
         */
        public Builder mergeFrom(RoomBattleAddTimeResponseMsg roomBattleAddTimeResponseMsg) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomBattleAddTimeResponseMsg, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // An identity match with the shared default means there is nothing to copy, so even
            // the unknown-field merge is skipped.
            if (roomBattleAddTimeResponseMsg == RoomBattleAddTimeResponseMsg.getDefaultInstance()) {
                return this;
            }
            if (!roomBattleAddTimeResponseMsg.getApplyId().isEmpty()) {
                // Assigns the raw field instead of calling setApplyId, which keeps whichever form
                // (String or ByteString) the source holds and avoids a second UTF-8 check.
                this.applyId_ = roomBattleAddTimeResponseMsg.applyId_;
                onChanged();
            }
            if (roomBattleAddTimeResponseMsg.getReject()) {
                setReject(roomBattleAddTimeResponseMsg.getReject());
            }
            if (!roomBattleAddTimeResponseMsg.getOpUserName().isEmpty()) {
                // Copies the operator name in its stored form, for the same reason as the apply
                // id.
                this.opUserName_ = roomBattleAddTimeResponseMsg.opUserName_;
                onChanged();
            }
            if (roomBattleAddTimeResponseMsg.getTimeout()) {
                setTimeout(roomBattleAddTimeResponseMsg.getTimeout());
            }
            if (roomBattleAddTimeResponseMsg.getOpUserSameSide()) {
                setOpUserSameSide(roomBattleAddTimeResponseMsg.getOpUserSameSide());
            }
            if (roomBattleAddTimeResponseMsg.getOpUserId() != 0) {
                setOpUserId(roomBattleAddTimeResponseMsg.getOpUserId());
            }
            // Unknown fields are merged rather than replaced, so those already in the builder
            // remain.
            mergeUnknownFields(roomBattleAddTimeResponseMsg.unknownFields);
            onChanged();
            return this;
        }
    }

    /**
     * Sets every field to its proto3 default. DEFAULT_INSTANCE is built here, and the stream
     * constructor starts from here before reading.
     */
    public RoomBattleAddTimeResponseMsg() {
        this.memoizedIsInitialized = (byte) -1;
        this.applyId_ = "";
        this.reject_ = false;
        this.opUserName_ = "";
        this.timeout_ = false;
        this.opUserSameSide_ = false;
        this.opUserId_ = 0L;
    }

    /**
     * Reads fields in whatever order they arrive. A scalar field that appears twice keeps its last
     * value, because each read simply overwrites the field.
     */
    private RoomBattleAddTimeResponseMsg(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null, even though it is used only when an unrecognised tag is
        // handed to parseUnknownFieldProto3.
        Objects.requireNonNull(extensionRegistryLite);
        // Collects fields with unrecognised tags so that writeTo can emit them back unchanged.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // tag 0 marks the end of the input
                    if (readTag != 0) {
                        // Tag 10 is field 1 with wire type 2 (length-delimited).
                        // readStringRequireUtf8 throws InvalidProtocolBufferException if the bytes
                        // are not valid UTF-8.
                        if (readTag == 10) {
                            this.applyId_ = codedInputStream.readStringRequireUtf8();
                            continue;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint). Any non-zero varint reads
                        // as true.
                        if (readTag == 16) {
                            this.reject_ = codedInputStream.readBool();
                            continue;
                        }
                        // Tag 26 is field 3 with length-delimited wire type; the UTF-8 check is
                        // the same as for the apply id.
                        if (readTag == 26) {
                            this.opUserName_ = codedInputStream.readStringRequireUtf8();
                            continue;
                        }
                        // Tag 32 is field 4 as a varint bool.
                        if (readTag == 32) {
                            this.timeout_ = codedInputStream.readBool();
                            continue;
                        }
                        // Tag 40 is field 5 as a varint bool.
                        if (readTag == 40) {
                            this.opUserSameSide_ = codedInputStream.readBool();
                            continue;
                        }
                        // Tag 56 is field 7 as a varint. readInt64 accepts up to 10 varint bytes,
                        // which is how negative ids are encoded.
                        if (readTag == 56) {
                            this.opUserId_ = codedInputStream.readInt64();
                            continue;
                        }
                        // Every other tag goes into the unknown-field builder. The call returns
                        // false for an end-group tag, which ends the loop just as tag 0 does.
                        if (parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled message lets callers such as Builder.mergeFrom
                    // recover the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException ioException) {
                    // Plain I/O errors are wrapped, so every failure leaves here as
                    // InvalidProtocolBufferException carrying the partial message.
                    throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                }
            } catch (Throwable throwable) {
                // Unknown fields are stored even on failure, so the partial message attached to
                // the exception includes everything read up to the error.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw throwable;
            }
        }
        // On normal exit, the collected unknown fields become part of the finished message.
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static RoomBattleAddTimeResponseMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, RoomBattleAddTimeResponseMsg.class, "21");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
        }
        // Same as the one-argument CodedInputStream form, but with an explicit extension registry.
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    /**
     * Used by buildPartial. super(builder) takes the builder's unknown fields, and the caller
     * fills in the six fields immediately afterwards.
     */
    private RoomBattleAddTimeResponseMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static RoomBattleAddTimeResponseMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomBattleAddTimeResponseMsg.class, "19");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomBattleAddTimeResponseMsg) applyTwoRefs;
        }
        // Like the one-argument form, reads a varint length prefix before the body and returns
        // null if the stream is already at its end.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }
}
