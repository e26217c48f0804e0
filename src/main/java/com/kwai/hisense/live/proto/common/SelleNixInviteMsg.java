/*
 * Holds one protocol-buffers message with three proto3 fields (a UTF-8 text as field 1, a nested
 * ProtoBriefUser as field 2, an unsigned 32-bit number as field 3) plus any unknown fields met
 * while parsing. Bytes come in through PARSER, whose parsePartialFrom runs the private stream
 * constructor. Values go out through writeTo and getSerializedSize, which must skip the same
 * default-valued fields. The nested Builder collects values and buildPartial copies them into a
 * new message; toBuilder and mergeFrom copy a message back into a builder. Many methods first ask
 * PatchProxy for a replacement result and run their own body only when the PatchProxyResult.class
 * sentinel comes back.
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
 * Within this class, a message changes after construction only through caches: inviteText_
 * switching between String and ByteString, memoizedIsInitialized, and the inherited memoized size
 * and hash.
 */
public final class SelleNixInviteMsg extends GeneratedMessageV3 implements SelleNixInviteMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Field numbers match the tags read in the parsing constructor, where tag = field number << 3
     * | wire type. Field 1 as length-delimited (type 2) gives 10, field 2 gives 18, and field 3 as
     * a varint (type 0) gives 24.
     */
    public static final int INVITE_TEXT_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of the same UTF-8 text. Both getters convert and cache
     * in place, and volatile makes the swapped reference visible to other threads.
     */
    public volatile Object inviteText_;
    public static final int ROOM_OWNER_FIELD_NUMBER = 2;
    /**
     * Null means the field is absent. hasRoomOwner tests this, while getRoomOwner substitutes
     * ProtoBriefUser's default instance.
     */
    public ProtoBriefUser roomOwner_;
    public static final int FEE_FIELD_NUMBER = 3;
    /**
     * Serialized as uint32, so a negative int goes out in its unsigned 32-bit form: -1 becomes
     * 4294967295 and takes five varint bytes.
     */
    public int fee_;
    /**
     * -1 means not yet computed, 1 means true and 0 means false; see isInitialized.
     */
    public byte memoizedIsInitialized;
    public static final SelleNixInviteMsg DEFAULT_INSTANCE;
    public static final Parser<SelleNixInviteMsg> PARSER;

    /**
     * Used only by Builder.buildPartial, which assigns each field after this returns; the
     * superclass takes the builder's unknown fields.
     */
    private SelleNixInviteMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets proto3 defaults: empty text and fee 0, with roomOwner_ left null. The parsing
     * constructor runs this first, so fields absent from the input keep these values.
     */
    public SelleNixInviteMsg() {
        this.memoizedIsInitialized = -1;
        this.inviteText_ = "";
        this.fee_ = 0;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until end of input or an end-group tag, so a scalar field repeated in
     * the input ends with its last value. Requires a non-null registry and throws
     * NullPointerException otherwise.
     */
    private SelleNixInviteMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while(!done) {
                    // readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8 instead of storing replaced characters.
                            this.inviteText_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            // When field 2 appears twice, the second copy is merged into the first
                            // instead of replacing it. A first copy with one user field set and a
                            // second with another field set yield a user with both fields set.
                            ProtoBriefUser.Builder subBuilder = null;
                            if (this.roomOwner_ != null) {
                                subBuilder = this.roomOwner_.toBuilder();
                            }

                            this.roomOwner_ = (ProtoBriefUser)input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.roomOwner_);
                                this.roomOwner_ = subBuilder.buildPartial();
                            }
                            break;
                        case 24:
                            // readUInt32 returns the raw 32 bits as an int, so values above
                            // 2147483647 arrive negative.
                            this.fee_ = input.readUInt32();
                            break;
                        default:
                            // Unknown tags are kept in unknownFields so writeTo can emit them
                            // again; false comes back for an end-group tag, which stops parsing.
                            if (this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }

                            done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both catch blocks attach the partly filled message, so
                // Builder.mergeFrom(CodedInputStream) can still merge what was read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the unfinished message carries the unknown fields
                // gathered up to the error.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.k6;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply((Object[])null, this, SelleNixInviteMsg.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)apply : HisenseKlinkMsgProto.l6.ensureFieldAccessorsInitialized(SelleNixInviteMsg.class, Builder.class);
    }

    public String getInviteText() {
        Object apply = PatchProxy.apply((Object[]) null, this, SelleNixInviteMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        }
        // The first call after parsing or after getInviteTextBytes decodes the ByteString once and
        // stores the String back, so later calls skip the decode.
        Object ref = this.inviteText_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.inviteText_ = s;
            return s;
        }
    }

    /**
     * Mirror of getInviteText: encodes a stored String to UTF-8 once and keeps the ByteString,
     * which writeTo and getSerializedSize use for their emptiness test. After this call
     * inviteText_ holds a ByteString until getInviteText swaps it back.
     */
    public ByteString getInviteTextBytes() {
        Object apply = PatchProxy.apply((Object[]) null, this, SelleNixInviteMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString)apply;
        }
        Object ref = this.inviteText_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.inviteText_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasRoomOwner() {
        return this.roomOwner_ != null;
    }

    public ProtoBriefUser getRoomOwner() {
        Object apply = PatchProxy.apply((Object[])null, this, SelleNixInviteMsg.class, "4");
        // Never returns null: an absent owner reads as ProtoBriefUser's default instance, so
        // callers need hasRoomOwner to tell unset from empty.
        return apply != PatchProxyResult.class ? (ProtoBriefUser)apply : this.roomOwner_ == null ? ProtoBriefUser.getDefaultInstance() : this.roomOwner_;
    }

    public ProtoBriefUserOrBuilder getRoomOwnerOrBuilder() {
        Object apply = PatchProxy.apply((Object[])null, this, SelleNixInviteMsg.class, "5");
        return apply != PatchProxyResult.class ? (ProtoBriefUserOrBuilder)apply : this.getRoomOwner();
    }

    public int getFee() {
        return this.fee_;
    }

    /**
     * There is no required-field check here, so the not-yet-computed state resolves to true and is
     * cached in memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes fields in ascending number order and skips proto3 defaults: empty text, null owner
     * and fee 0. getSerializedSize repeats the same three tests; changing one side alone makes the
     * length prefix of any enclosing message disagree with the bytes written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // A true result means the hook handled the write, and nothing is written here.
        if (!PatchProxy.applyVoidOneRefs(output, this, SelleNixInviteMsg.class, "6")) {
            if (!this.getInviteTextBytes().isEmpty()) {
                // Passes the raw Object so writeString can handle either form; the emptiness test
                // above has already turned it into a ByteString.
                GeneratedMessageV3.writeString(output, 1, this.inviteText_);
            }

            if (this.roomOwner_ != null) {
                output.writeMessage(2, this.getRoomOwner());
            }

            if (this.fee_ != 0) {
                output.writeUInt32(3, this.fee_);
            }

            // Unknown fields kept from parsing are written after the known ones.
            this.unknownFields.writeTo(output);
        }
    }

    public int getSerializedSize() {
        Object apply = PatchProxy.apply((Object[])null, this, SelleNixInviteMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number)apply).intValue();
        } else {
            // memoizedSize starts at -1; once computed, the value is returned on every later call
            // without checking the fields again.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Example: text "hi", no owner and fee 5 give 1 tag byte + 1 length byte + 2 text
                // bytes = 4, plus 1 tag byte + 1 value byte = 2, for 6 bytes before unknown
                // fields.
                if (!this.getInviteTextBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.inviteText_);
                }

                if (this.roomOwner_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getRoomOwner());
                }

                if (this.fee_ != 0) {
                    size += CodedOutputStream.computeUInt32Size(3, this.fee_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    /**
     * Compares decoded text, owner presence and, when present, owner content, then fee and unknown
     * fields; objects of other types go to super.equals. Text held as a String in one message and
     * as a ByteString in the other still compares equal, because getInviteText decodes both.
     */
    public boolean equals(Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, SelleNixInviteMsg.class, "8");
        if (apply != PatchProxyResult.class) {
            return (Boolean)apply;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SelleNixInviteMsg)) {
            return super.equals(obj);
        }
        SelleNixInviteMsg other = (SelleNixInviteMsg)obj;
        boolean result = this.getInviteText().equals(other.getInviteText());
        result = result && this.hasRoomOwner() == other.hasRoomOwner();
        if (this.hasRoomOwner()) {
            result = result && this.getRoomOwner().equals(other.getRoomOwner());
        }

        result = result && this.getFee() == other.getFee();
        result = result && this.unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * A memoizedHashCode of 0 means not computed, so a message whose hash really is 0 recomputes
     * it on each call. The owner is skipped when absent, matching equals, so equal messages get
     * equal hashes.
     */
    public int hashCode() {
        Object apply = PatchProxy.apply((Object[])null, this, SelleNixInviteMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number)apply).intValue();
        } else if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            // Starting from 41 with the descriptor folded in by factor 19, each field mixes in 37
            // times the hash plus its field number, then 53 times that plus the value's hash.
            int derivedHash = (37 * hash + 1) * 53 + this.getInviteText().hashCode();
            if (this.hasRoomOwner()) {
                derivedHash = (37 * derivedHash + 2) * 53 + this.getRoomOwner().hashCode();
            }

            derivedHash = (37 * derivedHash + 3) * 53 + this.getFee();
            derivedHash = 29 * derivedHash + this.unknownFields.hashCode();
            this.memoizedHashCode = derivedHash;
            return derivedHash;
        }
    }

    /**
     * Each parseFrom and parseDelimitedFrom variant that the hook does not replace ends in PARSER
     * and so in the private stream constructor.
     */
    public static SelleNixInviteMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, (Object)null, SelleNixInviteMsg.class, "10");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : (SelleNixInviteMsg)PARSER.parseFrom(data);
    }

    public static SelleNixInviteMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, SelleNixInviteMsg.class, "11");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : (SelleNixInviteMsg)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SelleNixInviteMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, (Object)null, SelleNixInviteMsg.class, "12");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : (SelleNixInviteMsg)PARSER.parseFrom(data);
    }

    public static SelleNixInviteMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, SelleNixInviteMsg.class, "13");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : (SelleNixInviteMsg)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SelleNixInviteMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, (Object)null, SelleNixInviteMsg.class, "14");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : (SelleNixInviteMsg)PARSER.parseFrom(data);
    }

    public static SelleNixInviteMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, SelleNixInviteMsg.class, "15");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : (SelleNixInviteMsg)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SelleNixInviteMsg parseFrom(InputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, (Object)null, SelleNixInviteMsg.class, "16");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SelleNixInviteMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, SelleNixInviteMsg.class, "17");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another in one
     * stream.
     */
    public static SelleNixInviteMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, (Object)null, SelleNixInviteMsg.class, "18");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SelleNixInviteMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, SelleNixInviteMsg.class, "19");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SelleNixInviteMsg parseFrom(CodedInputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, (Object)null, SelleNixInviteMsg.class, "20");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SelleNixInviteMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, SelleNixInviteMsg.class, "21");
        return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply((Object[])null, this, SelleNixInviteMsg.class, "22");
        return apply != PatchProxyResult.class ? (Builder)apply : newBuilder();
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, SelleNixInviteMsg.class, "23");
        // DEFAULT_INSTANCE.toBuilder() yields a fresh empty Builder, because toBuilder skips
        // merging for the default instance.
        return apply != PatchProxyResult.class ? (Builder)apply : DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SelleNixInviteMsg prototype) {
        Object apply = PatchProxy.applyOneRefs(prototype, (Object) null, SelleNixInviteMsg.class, "24");
        // Starts from an empty Builder and copies the prototype's non-default fields through
        // mergeFrom.
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        Object apply = PatchProxy.apply((Object[]) null, this, SelleNixInviteMsg.class, "25");
        // Merging from the default instance would change nothing, so that case gets a plain new
        // Builder.
        return apply != PatchProxyResult.class ? (Builder)apply : this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object apply = PatchProxy.applyOneRefs(parent, this, SelleNixInviteMsg.class, "26");
        // Passes parent to the GeneratedMessageV3.Builder constructor, for a builder that is
        // nested inside another builder.
        return apply != PatchProxyResult.class ? (Builder)apply : new Builder(parent);
    }

    public static SelleNixInviteMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SelleNixInviteMsg> parser() {
        return PARSER;
    }

    public Parser<SelleNixInviteMsg> getParserForType() {
        return PARSER;
    }

    public SelleNixInviteMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE is made with the public constructor, so it holds every proto3 default;
        // newBuilder, Builder.mergeFrom and clearInviteText all read it.
        DEFAULT_INSTANCE = new SelleNixInviteMsg();
        PARSER = new AbstractParser<SelleNixInviteMsg>() {
            public SelleNixInviteMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // The patch lookup is keyed by this anonymous parser class
                Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                // On bad input the constructor throws with the partial message attached; see its
                // catch blocks.
                return apply != PatchProxyResult.class ? (SelleNixInviteMsg) apply : new SelleNixInviteMsg(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart whose buildPartial copies values into a new SelleNixInviteMsg. The owner
     * lives in at most one of roomOwner_ and roomOwnerBuilder_: once getRoomOwnerFieldBuilder
     * creates the field builder, roomOwner_ is nulled and every owner method goes through
     * roomOwnerBuilder_.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<SelleNixInviteMsg.Builder> implements SelleNixInviteMsgOrBuilder {
        /**
         * Uses the same String-or-ByteString scheme as the message field; buildPartial hands the
         * current form over unchanged.
         */
        public Object inviteText_;
        public ProtoBriefUser roomOwner_;
        /**
         * Stays null until getRoomOwnerBuilder or getRoomOwnerFieldBuilder is called; from then on
         * it owns the owner value.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> roomOwnerBuilder_;
        public int fee_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.k6;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply((Object[]) null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.l6.ensureFieldAccessorsInitialized(SelleNixInviteMsg.class, Builder.class);
        }

        /**
         * Both constructors start from proto3 defaults, and fee_ keeps Java's initial 0.
         */
        private Builder() {
            this.inviteText_ = "";
            this.roomOwner_ = null;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.inviteText_ = "";
            this.roomOwner_ = null;
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid((Object[]) null, this, Builder.class, "2")) {
                return;
            }

            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Resets to proto3 defaults. Dropping roomOwnerBuilder_ detaches any
         * ProtoBriefUser.Builder handed out earlier, so later edits to it no longer reach this
         * builder.
         */
        public Builder clear() {
            Object apply = PatchProxy.apply((Object[]) null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            super.clear();
            this.inviteText_ = "";
            if (this.roomOwnerBuilder_ == null) {
                this.roomOwner_ = null;
            } else {
                this.roomOwner_ = null;
                this.roomOwnerBuilder_ = null;
            }

            this.fee_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.k6;
        }

        public SelleNixInviteMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (SelleNixInviteMsg)apply : SelleNixInviteMsg.getDefaultInstance();
        }

        public SelleNixInviteMsg build() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (SelleNixInviteMsg)apply;
            } else {
                // The isInitialized call on the new message also fills its memoizedIsInitialized
                // cache.
                SelleNixInviteMsg result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }
        }

        public SelleNixInviteMsg buildPartial() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (SelleNixInviteMsg)apply;
            } else {
                // Copies the fields without checks. With a field builder active, the owner comes
                // from roomOwnerBuilder_.build(); otherwise the stored reference is shared with
                // the new message.
                SelleNixInviteMsg result = new SelleNixInviteMsg(this);
                result.inviteText_ = this.inviteText_;
                if (this.roomOwnerBuilder_ == null) {
                    result.roomOwner_ = this.roomOwner_;
                } else {
                    result.roomOwner_ = (ProtoBriefUser)this.roomOwnerBuilder_.build();
                }

                result.fee_ = this.fee_;
                this.onBuilt();
                return result;
            }
        }

        public Builder clone() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object apply = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object apply = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.clearOneof(oneof);
        }

        /**
         * Consults the hook only when PatchProxy.isSupport reports support for Builder.class,
         * boxing index for applyThreeRefs; otherwise it goes straight to the superclass.
         */
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (apply != PatchProxyResult.class) {
                    return (Builder)apply;
                }
            }

            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.addRepeatedField(field, value);
        }

        public Builder mergeFrom(Message other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            // A SelleNixInviteMsg takes the typed merge below; any other Message goes through the
            // descriptor-based merge of the superclass.
            return apply != PatchProxyResult.class ? (Builder)apply : other instanceof SelleNixInviteMsg ? this.mergeFrom((SelleNixInviteMsg)other) : (Builder) super.mergeFrom(other);
        }

        /**
         * Applies proto3 merge rules: text and fee overwrite only when the other value is
         * non-default, the owner is merged field by field, and unknown fields are added. A fee of
         * 7 merged with an other fee of 0 stays 7, and becomes 3 when other has 3. Empty text in
         * other never clears this builder's text.
         */
        public Builder mergeFrom(SelleNixInviteMsg other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else if (other == SelleNixInviteMsg.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getInviteText().isEmpty()) {
                    // Copies the raw reference, keeping the other message's String or ByteString
                    // form.
                    this.inviteText_ = other.inviteText_;
                    this.onChanged();
                }

                if (other.hasRoomOwner()) {
                    this.mergeRoomOwner(other.getRoomOwner());
                }

                if (other.getFee() != 0) {
                    this.setFee(other.getFee());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it. On a parse error, the part read before the error
         * is still merged in the finally block before the exception leaves. unwrapIOException
         * rethrows the underlying IOException when the parse error wrapped one.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else {
                SelleNixInviteMsg parsedMessage = null;

                try {
                    parsedMessage = (SelleNixInviteMsg)SelleNixInviteMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SelleNixInviteMsg)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }

        public String getInviteText() {
            Object apply = PatchProxy.apply((Object[]) null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (String)apply;
            } else {
                // Uses the same decode-once caching as the message's getInviteText, applied to the
                // builder's own field.
                Object ref = this.inviteText_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.inviteText_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        public ByteString getInviteTextBytes() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (ByteString)apply;
            } else {
                // Encodes a stored String once and keeps the ByteString for later calls.
                Object ref = this.inviteText_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.inviteText_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Rejects null with NullPointerException. The empty string is accepted, is the same as the
         * cleared state, and is omitted by writeTo.
         */
        public Builder setInviteText(String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.inviteText_ = value;
                this.onChanged();
                return this;
            }
        }

        public Builder clearInviteText() {
            Object apply = PatchProxy.apply((Object[]) null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else {
                // The default instance's text is the empty string set in its constructor, so this
                // matches setInviteText("").
                this.inviteText_ = SelleNixInviteMsg.getDefaultInstance().getInviteText();
                this.onChanged();
                return this;
            }
        }

        /**
         * Rejects null and bytes that are not valid UTF-8 (checkByteStringIsUtf8 throws
         * IllegalArgumentException), then stores the ByteString as is.
         */
        public Builder setInviteTextBytes(ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.inviteText_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Becomes true once a field builder exists, even if nothing was set through it. Calling
         * getRoomOwnerBuilder alone therefore makes the built message carry a default-valued
         * owner, which writeTo emits as field 2.
         */
        public boolean hasRoomOwner() {
            return this.roomOwnerBuilder_ != null || this.roomOwner_ != null;
        }

        public ProtoBriefUser getRoomOwner() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser)apply;
            } else if (this.roomOwnerBuilder_ == null) {
                return this.roomOwner_ == null ? ProtoBriefUser.getDefaultInstance() : this.roomOwner_;
            } else {
                return (ProtoBriefUser)this.roomOwnerBuilder_.getMessage();
            }
        }

        /**
         * Without a field builder, a null value throws NullPointerException; with one, the value
         * is passed to roomOwnerBuilder_.setMessage.
         */
        public Builder setRoomOwner(ProtoBriefUser value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else if (this.roomOwnerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.roomOwner_ = value;
                    this.onChanged();
                    return this;
                }
            } else {
                this.roomOwnerBuilder_.setMessage(value);
                return this;
            }
        }

        /**
         * Builds builderForValue at once, so later changes to that builder are not seen here.
         */
        public Builder setRoomOwner(ProtoBriefUser.Builder builderForValue) {
            Object apply = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else {
                if (this.roomOwnerBuilder_ == null) {
                    this.roomOwner_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.roomOwnerBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
        }

        /**
         * If an owner is already stored, the set fields of value are merged over it through a
         * fresh ProtoBriefUser.Builder; if none is stored, value is adopted as is. With a field
         * builder active, the merge is left to roomOwnerBuilder_.
         */
        public Builder mergeRoomOwner(ProtoBriefUser value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else if (this.roomOwnerBuilder_ == null) {
                if (this.roomOwner_ != null) {
                    this.roomOwner_ = ((ProtoBriefUser.Builder)ProtoBriefUser.newBuilder(this.roomOwner_).mergeFrom(value)).buildPartial();
                } else {
                    this.roomOwner_ = value;
                }

                this.onChanged();
            } else {
                this.roomOwnerBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Also drops the field builder, so a ProtoBriefUser.Builder obtained earlier from
         * getRoomOwnerBuilder stops affecting this builder.
         */
        public Builder clearRoomOwner() {
            Object apply = PatchProxy.apply((Object[]) null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else {
                if (this.roomOwnerBuilder_ == null) {
                    this.roomOwner_ = null;
                    this.onChanged();
                } else {
                    this.roomOwner_ = null;
                    this.roomOwnerBuilder_ = null;
                }

                return this;
            }
        }

        /**
         * Switches to field-builder mode and returns a nested builder seeded from the current
         * owner. Edits to it appear in the next buildPartial, and hasRoomOwner turns true.
         */
        public ProtoBriefUser.Builder getRoomOwnerBuilder() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder)apply;
            } else {
                this.onChanged();
                return (ProtoBriefUser.Builder)this.getRoomOwnerFieldBuilder().getBuilder();
            }
        }

        /**
         * Avoids building: returns the live view from roomOwnerBuilder_ if one exists, else the
         * stored message, else the default instance.
         */
        public ProtoBriefUserOrBuilder getRoomOwnerOrBuilder() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder)apply;
            } else if (this.roomOwnerBuilder_ != null) {
                return (ProtoBriefUserOrBuilder)this.roomOwnerBuilder_.getMessageOrBuilder();
            } else {
                return this.roomOwner_ == null ? ProtoBriefUser.getDefaultInstance() : this.roomOwner_;
            }
        }

        /**
         * Creates roomOwnerBuilder_ at most once, seeded with getRoomOwner() (the default instance
         * when unset), this builder's parent-for-children and its current clean state. It then
         * nulls roomOwner_ so the value lives in one place only. getRoomOwner must run before the
         * nulling, or the seed would be lost.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getRoomOwnerFieldBuilder() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)apply;
            } else {
                if (this.roomOwnerBuilder_ == null) {
                    this.roomOwnerBuilder_ = new SingleFieldBuilderV3<>(this.getRoomOwner(), this.getParentForChildren(), this.isClean());
                    this.roomOwner_ = null;
                }

                return this.roomOwnerBuilder_;
            }
        }

        public int getFee() {
            return this.fee_;
        }

        /**
         * Accepts any int; negative values are written as unsigned (see the message's fee_ field).
         * Like setRepeatedField, it checks PatchProxy.isSupport before calling the hook with the
         * boxed value.
         */
        public Builder setFee(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
                if (apply != PatchProxyResult.class) {
                    return (Builder)apply;
                }
            }

            this.fee_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearFee() {
            Object apply = PatchProxy.apply((Object[])null, this, Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            } else {
                this.fee_ = 0;
                this.onChanged();
                return this;
            }
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Adds the given unknown fields to those already kept; mergeFrom(SelleNixInviteMsg) uses
         * this for the other message's unknownFields.
         */
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            return apply != PatchProxyResult.class ? (Builder)apply : (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
