/*
 * Holds one immutable protobuf message with five fields: a string id, a nested sender message, an
 * int32 type, a nested keepsake message and an int64 count of milliseconds. A mutable Builder
 * creates and edits it. Bytes enter through PARSER, whose stream constructor reads tagged fields
 * one at a time; every static parseFrom overload and Builder.mergeFrom lead to that parser. Bytes
 * leave through writeTo and getSerializedSize, which both skip fields that hold their proto3
 * default. Most methods first call PatchProxy and run their own body only when the
 * PatchProxyResult.class sentinel comes back.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Read-only accessors over values that were parsed or built. getSerializedSize and hashCode store
 * their results in memoizedSize and memoizedHashCode, and isInitialized stores its result in
 * memoizedIsInitialized. Those cached values are only correct while the public fields keep the
 * values they had when first computed.
 */
public final class CompanionInviteMsg extends GeneratedMessageV3 implements CompanionInviteMsgOrBuilder {
    /**
     * Field numbers match the wire tags in the parsing constructor, where tag = number << 3 | wire
     * type. Field 1 is length-delimited (type 2), so its tag is 1*8+2 = 10.
     */
    public static final int INVITE_ID_FIELD_NUMBER = 1;
    public static final int SENDER_FIELD_NUMBER = 2;
    public static final int COMPANION_TYPE_FIELD_NUMBER = 3;
    public static final int KEEPSAKE_FIELD_NUMBER = 4;
    /**
     * Field 5 is a varint (type 0), so its tag is 5*8+0 = 40.
     */
    public static final int REMAIN_MS_FIELD_NUMBER = 5;
    public static final long serialVersionUID = 0;
    /**
     * One shared empty instance made by the no-arg constructor. toBuilder, newBuilder and
     * Builder.mergeFrom compare against this exact object to take shortcuts.
     */
    public static final CompanionInviteMsg DEFAULT_INSTANCE = new CompanionInviteMsg();
    /**
     * Stateless parser shared by every parseFrom overload and by Builder.mergeFrom.
     * parsePartialFrom passes the stream straight to the private parsing constructor.
     */
    public static final Parser<CompanionInviteMsg> PARSER = new AbstractParser<CompanionInviteMsg>() {
        @Override
        public CompanionInviteMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Any return value other than the PatchProxyResult.class sentinel is used as the
            // parsed message in place of running the constructor. The same check-then-fallback
            // pattern guards most methods below.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            return proxyResult != PatchProxyResult.class ? (CompanionInviteMsg) proxyResult : new CompanionInviteMsg(input, extensionRegistry);
        }
    };

    /**
     * Holds either a String or a ByteString. getInviteId and getInviteIdBytes convert on demand
     * and store the converted form back, so repeated reads of one form do not convert again. Being
     * volatile, a reference swapped in by one thread is seen by others.
     */
    public volatile Object inviteId_;
    /**
     * null means the field is absent. hasSender tests exactly this, while getSender substitutes
     * the default instance.
     */
    public BasicUserProto sender_;
    public int companionType_;
    /**
     * Same null-means-absent rule as sender_, checked by hasKeepsake.
     */
    public KeepsakeInfo keepsake_;
    /**
     * Proto3 scalar: 0 is both the default and the "not written" case, so an explicit 0 on the
     * wire cannot be told apart from a missing field.
     */
    public long remainMs_;
    /**
     * Tri-state cache for isInitialized: -1 means not checked yet, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used only by Builder.buildPartial. Fields stay at Java defaults (inviteId_ null) because
     * buildPartial assigns every field right afterwards.
     */
    private CompanionInviteMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults and leaves sender_ and keepsake_ null, meaning absent.
     * DEFAULT_INSTANCE uses this constructor, and the parsing constructor calls it through this()
     * to get its starting state.
     */
    public CompanionInviteMsg() {
        this.inviteId_ = "";
        this.companionType_ = 0;
        this.remainMs_ = 0L;
    }

    /**
     * Comes from the shared file-level descriptor holder. It feeds reflection and seeds hashCode.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.companionInviteMsgDescriptor;
    }

    public static CompanionInviteMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CompanionInviteMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<CompanionInviteMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one complete message from the remaining bytes of the buffer. Malformed input raises
     * InvalidProtocolBufferException from PARSER; the ByteString and byte[] overloads below behave
     * the same.
     */
    public static CompanionInviteMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, CompanionInviteMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return PARSER.parseFrom(data);
        }
    }

    /**
     * The registry is passed on to nested message parsing; the parsing constructor rejects a null
     * registry.
     */
    public static CompanionInviteMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CompanionInviteMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static CompanionInviteMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, CompanionInviteMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return PARSER.parseFrom(data);
        }
    }

    public static CompanionInviteMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CompanionInviteMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static CompanionInviteMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, CompanionInviteMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return PARSER.parseFrom(data);
        }
    }

    public static CompanionInviteMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CompanionInviteMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    /**
     * parseWithIOException rethrows a wrapped stream failure as its original IOException, not as
     * the protobuf exception wrapper.
     */
    public static CompanionInviteMsg parseFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, CompanionInviteMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
    }

    public static CompanionInviteMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CompanionInviteMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes. This lets several
     * messages be read one after another from the same stream.
     */
    public static CompanionInviteMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, CompanionInviteMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
    }

    public static CompanionInviteMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CompanionInviteMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
    }

    /**
     * Reads from the stream's current position until the parser sees tag 0.
     */
    public static CompanionInviteMsg parseFrom(CodedInputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, CompanionInviteMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
    }

    public static CompanionInviteMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CompanionInviteMsg.class, "23");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg) result;
        } else {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
    }

    /**
     * Returns a fresh empty builder, not one seeded with this message's values.
     */
    @Override
    public CompanionInviteMsg.Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "24");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg.Builder) result;
        } else {
            return newBuilder();
        }
    }

    public static CompanionInviteMsg.Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, CompanionInviteMsg.class, "25");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg.Builder) result;
        } else {
            // Calling toBuilder on DEFAULT_INSTANCE takes the shortcut that returns a blank
            // Builder without merging.
            return DEFAULT_INSTANCE.toBuilder();
        }
    }

    /**
     * Starts from a blank builder and merges the prototype in. Only the prototype's non-default
     * scalars and present sub-messages end up set.
     */
    public static CompanionInviteMsg.Builder newBuilder(CompanionInviteMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, CompanionInviteMsg.class, "26");
        return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * For the default instance this returns a plain new Builder. Any other instance is copied
     * through Builder.mergeFrom, which sees proto3 defaults as "unset".
     */
    @Override
    public CompanionInviteMsg.Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "27");
        if (result != PatchProxyResult.class) {
            return (CompanionInviteMsg.Builder) result;
        } else {
            return this == DEFAULT_INSTANCE ? new CompanionInviteMsg.Builder() : (new CompanionInviteMsg.Builder()).mergeFrom(this);
        }
    }

    /**
     * Creates a builder attached to a parent builder, so it can be used as a nested field builder.
     */
    @Override
    public CompanionInviteMsg.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, CompanionInviteMsg.class, "28");
        return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : new CompanionInviteMsg.Builder(parent);
    }

    /**
     * Reads tags until tag 0 or an end-group tag stops the loop. Fields may arrive in any order
     * and may repeat: a repeated scalar lets the last value win, while a repeated sub-message is
     * merged into the earlier one.
     */
    private CompanionInviteMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Fails at once on a null registry, before any bytes are read; the registry is also handed
        // to the nested readMessage calls.
        Objects.requireNonNull(extensionRegistry);
        // Collects tags the switch does not know, so writeTo can emit them again and they survive
        // a read-write round trip.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            boolean unknown;
            while(!done) {
                // readTag returns 0 at end of input, which is the normal exit through case 0.
                int tag = input.readTag();
                unknown = false;
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2. readStringRequireUtf8 throws on invalid
                    // UTF-8, so inviteId_ always starts as a valid String here.
                    case 10:
                        this.inviteId_ = input.readStringRequireUtf8();
                        break;
                    // Tag 18 is field 2, length-delimited. If an earlier occurrence already filled
                    // sender_, it is turned into a builder and the new copy is merged over it. For
                    // example, a first copy setting one field and a second setting another yields
                    // a sender with both set, and the second copy wins where both set the same
                    // field.
                    case 18: {
                        BasicUserProto.Builder senderBuilder = null;
                        if (this.sender_ != null) {
                            senderBuilder = this.sender_.toBuilder();
                        }

                        this.sender_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
                        if (senderBuilder != null) {
                            senderBuilder.mergeFrom(this.sender_);
                            this.sender_ = senderBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 24 is field 3 as a varint; a later occurrence overwrites an earlier one.
                    case 24:
                        this.companionType_ = input.readInt32();
                        break;
                    // Tag 34 is field 4, length-delimited, merged across repeats in the same way
                    // as sender_.
                    case 34: {
                        KeepsakeInfo.Builder keepsakeBuilder = null;
                        if (this.keepsake_ != null) {
                            keepsakeBuilder = this.keepsake_.toBuilder();
                        }

                        this.keepsake_ = input.readMessage(KeepsakeInfo.parser(), extensionRegistry);
                        if (keepsakeBuilder != null) {
                            keepsakeBuilder.mergeFrom(this.keepsake_);
                            this.keepsake_ = keepsakeBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 40 is field 5 as a varint; any int64, negative values included, is
                    // stored as read.
                    case 40:
                        this.remainMs_ = input.readInt64();
                        break;
                    default:
                        // parseUnknownFieldProto3 stores unrecognised fields in unknownFields. It
                        // returns false for an end-group tag, which ends the loop.
                        unknown = this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag);
                        if (!unknown) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception so callers such as
            // Builder.mergeFrom can keep what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other I/O failure so that this constructor only ever throws
            // InvalidProtocolBufferException, again carrying the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message handed out
            // through the exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Reflection accessor table, bound to this class and its Builder on first use. It backs the
     * descriptor-driven setField and clearField calls.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "1");
        return result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) result : HisenseKlinkMsgProto.companionInviteMsgFieldAccessorTable.ensureFieldAccessorsInitialized(CompanionInviteMsg.class, CompanionInviteMsg.Builder.class);
    }

    /**
     * If the field still holds a ByteString, it is decoded as UTF-8 once and the String is cached
     * in its place.
     */
    @Override
    public String getInviteId() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        } else {
            Object ref = this.inviteId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.inviteId_ = s;
                return s;
            }
        }
    }

    /**
     * The reverse of getInviteId: encodes a String once and caches the ByteString. writeTo and
     * getSerializedSize call this method, so serialising leaves the field in byte form.
     */
    @Override
    public ByteString getInviteIdBytes() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        } else {
            Object ref = this.inviteId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.inviteId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * Presence depends only on null, so a sender set to an empty message still counts as present.
     */
    @Override
    public boolean hasSender() {
        return this.sender_ != null;
    }

    /**
     * Never returns null: an absent sender reads as the default instance, so only hasSender can
     * tell absent from empty.
     */
    @Override
    public BasicUserProto getSender() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (BasicUserProto) result;
        } else {
            return this.sender_ == null ? BasicUserProto.getDefaultInstance() : this.sender_;
        }
    }

    /**
     * An immutable message has no live nested builder, so this is the same as getSender.
     */
    @Override
    public BasicUserProtoOrBuilder getSenderOrBuilder() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (BasicUserProtoOrBuilder) result;
        } else {
            return this.getSender();
        }
    }

    @Override
    public int getCompanionType() {
        return this.companionType_;
    }

    @Override
    public boolean hasKeepsake() {
        return this.keepsake_ != null;
    }

    /**
     * Same null-to-default fallback as getSender.
     */
    @Override
    public KeepsakeInfo getKeepsake() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "6");
        if (result != PatchProxyResult.class) {
            return (KeepsakeInfo) result;
        }
        return this.keepsake_ == null ? KeepsakeInfo.getDefaultInstance() : this.keepsake_;
    }

    /**
     * No nested builder exists on the message, so this simply returns getKeepsake.
     */
    @Override
    public KeepsakeInfoOrBuilder getKeepsakeOrBuilder() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "7");
        if (result != PatchProxyResult.class) {
            return (KeepsakeInfoOrBuilder) result;
        }
        return this.getKeepsake();
    }

    @Override
    public long getRemainMs() {
        return this.remainMs_;
    }

    /**
     * The -1 branch checks nothing before storing 1, so the first call caches true and later calls
     * take the first branch.
     */
    @Override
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
     * Writes fields in ascending field number, then the unknown fields. It skips an empty id,
     * absent sub-messages, a 0 type and a 0 remaining time. An enclosing message takes this
     * message's length prefix from getSerializedSize, so both methods must skip exactly the same
     * fields.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // When applyVoidOneRefs returns true, the whole write in this method is skipped.
        if(!PatchProxy.applyVoidOneRefs(output, this, CompanionInviteMsg.class, "8")) {
            // Emptiness is tested on the byte form. That call also leaves inviteId_ as a
            // ByteString, so writeString can write those bytes without encoding the string again.
            if(!this.getInviteIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.inviteId_);
            }

            if(this.sender_ != null) {
                output.writeMessage(2, this.getSender());
            }

            if(this.companionType_ != 0) {
                output.writeInt32(3, this.companionType_);
            }

            if(this.keepsake_ != null) {
                output.writeMessage(4, this.getKeepsake());
            }

            if(this.remainMs_ != 0L) {
                output.writeInt64(5, this.remainMs_);
            }

            // Unknown fields kept from parsing are written back unchanged, after the known ones.
            this.unknownFields.writeTo(output);
        }

    }

    /**
     * The size is computed once and stored in memoizedSize, where -1 means not computed yet. For
     * example, with id "ab", type 3 and everything else default: the id costs 1 tag byte + 1
     * length byte + 2 data bytes = 4, the type costs 1 tag byte + 1 varint byte = 2, for a total
     * of 6.
     */
    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        } else {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // The skip conditions here mirror writeTo one for one; a field counted here but
                // not written there would corrupt the length of any enclosing message.
                if (!this.getInviteIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.inviteId_);
                }

                if (this.sender_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getSender());
                }

                if (this.companionType_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.companionType_);
                }

                if (this.keepsake_ != null) {
                    size += CodedOutputStream.computeMessageSize(4, this.getKeepsake());
                }

                if (this.remainMs_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.remainMs_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    /**
     * Equal means: ids match as strings, each sub-message has the same presence and present ones
     * are equal, both scalars match, and the unknown fields match. An argument of another type
     * goes to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, CompanionInviteMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof CompanionInviteMsg)) {
            return super.equals(obj);
        } else {
            CompanionInviteMsg other = (CompanionInviteMsg)obj;
            // Comparing through getInviteId makes a String-form field and a ByteString-form field
            // with the same text compare equal.
            boolean equal = this.getInviteId().equals(other.getInviteId());
            equal = equal && this.hasSender() == other.hasSender();
            if (this.hasSender()) {
                equal = equal && this.getSender().equals(other.getSender());
            }

            equal = equal && this.getCompanionType() == other.getCompanionType();
            equal = equal && this.hasKeepsake() == other.hasKeepsake();
            if (this.hasKeepsake()) {
                equal = equal && this.getKeepsake().equals(other.getKeepsake());
            }

            equal = equal && this.getRemainMs() == other.getRemainMs();
            equal = equal && this.unknownFields.equals(other.unknownFields);
            return equal;
        }
    }

    /**
     * The hash is stored in memoizedHashCode, where 0 means not computed yet, so a real hash of 0
     * would be recomputed on every call. Each field mixes in as 37*h + fieldNumber and then 53*h +
     * value, so messages that are equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, CompanionInviteMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        } else if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            // The id, type and remaining time are mixed in even at their defaults; only the two
            // sub-messages are skipped when absent.
            hash = 53 * hash + this.getInviteId().hashCode();
            if (this.hasSender()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getSender().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + this.getCompanionType();
            if (this.hasKeepsake()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getKeepsake().hashCode();
            }

            hash = 37 * hash + 5;
            // Internal.hashLong folds the 64-bit value to an int by XORing its upper and lower 32
            // bits.
            hash = 53 * hash + Internal.hashLong(this.getRemainMs());
            // Unknown fields are folded in last, with multiplier 29, matching their role in
            // equals.
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    public CompanionInviteMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each sub-message lives in one of two places. It is either a plain message in sender_ or
     * keepsake_, or, after getSenderFieldBuilder or getKeepsakeFieldBuilder, a
     * SingleFieldBuilderV3 in senderBuilder_ or keepsakeBuilder_ with the plain field set to null.
     * Every accessor checks the field builder first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<CompanionInviteMsg.Builder> implements CompanionInviteMsgOrBuilder {
        /**
         * Same String-or-ByteString dual form as the message's inviteId_, but this field is not
         * volatile.
         */
        public Object inviteId_;
        public BasicUserProto sender_;
        public SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> senderBuilder_;
        public int companionType_;
        public KeepsakeInfo keepsake_;
        public SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> keepsakeBuilder_;
        public long remainMs_;

        /**
         * Starts with proto3 defaults and no sub-messages present.
         */
        private Builder() {
            this.inviteId_ = "";
            this.sender_ = null;
            this.keepsake_ = null;
            this.maybeForceBuilderInitialization();
        }

        /**
         * The parent is the enclosing builder when this builder is itself nested inside another.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.inviteId_ = "";
            this.sender_ = null;
            this.keepsake_ = null;
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.companionInviteMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "1");
            return result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) result : HisenseKlinkMsgProto.companionInviteMsgFieldAccessorTable.ensureFieldAccessorsInitialized(CompanionInviteMsg.class, CompanionInviteMsg.Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, CompanionInviteMsg.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // field builders are created lazily on first use
            }
        }

        /**
         * Resets every field to its default and drops any field builders. A nested builder handed
         * out earlier by getSenderBuilder or getKeepsakeBuilder is then no longer connected to
         * this one.
         */
        @Override
        public CompanionInviteMsg.Builder clear() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                super.clear();
                this.inviteId_ = "";
                if (this.senderBuilder_ == null) {
                    this.sender_ = null;
                } else {
                    this.sender_ = null;
                    this.senderBuilder_ = null;
                }

                this.companionType_ = 0;
                if (this.keepsakeBuilder_ == null) {
                    this.keepsake_ = null;
                } else {
                    this.keepsake_ = null;
                    this.keepsakeBuilder_ = null;
                }

                this.remainMs_ = 0L;
                return this;
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.companionInviteMsgDescriptor;
        }

        @Override
        public CompanionInviteMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "4");
            return result != PatchProxyResult.class ? (CompanionInviteMsg) result : CompanionInviteMsg.getDefaultInstance();
        }

        /**
         * Differs from buildPartial only by the isInitialized check. On the new message that check
         * takes the -1 path and stores 1, so the message is returned.
         */
        @Override
        public CompanionInviteMsg build() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg) result;
            } else {
                CompanionInviteMsg result1 = this.buildPartial();
                if (!result1.isInitialized()) {
                    throw newUninitializedMessageException(result1);
                } else {
                    return result1;
                }
            }
        }

        /**
         * Copies the current values into a new message. A sub-message held in a field builder is
         * built at this point; otherwise the stored message reference is shared with the result.
         * onBuilt is called only after all copying.
         */
        @Override
        public CompanionInviteMsg buildPartial() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg) result;
            } else {
                CompanionInviteMsg result1 = new CompanionInviteMsg(this);
                // The id is passed over in whichever form it currently holds, String or
                // ByteString.
                result1.inviteId_ = this.inviteId_;
                if (this.senderBuilder_ == null) {
                    result1.sender_ = this.sender_;
                } else {
                    result1.sender_ = this.senderBuilder_.build();
                }

                result1.companionType_ = this.companionType_;
                if (this.keepsakeBuilder_ == null) {
                    result1.keepsake_ = this.keepsake_;
                } else {
                    result1.keepsake_ = this.keepsakeBuilder_.build();
                }

                result1.remainMs_ = this.remainMs_;
                this.onBuilt();
                return result1;
            }
        }

        @Override
        public CompanionInviteMsg.Builder clone() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "7");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.clone();
        }

        /**
         * These descriptor-based mutators defer to the superclass, which finds the right field
         * through internalGetFieldAccessorTable.
         */
        @Override
        public CompanionInviteMsg.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, CompanionInviteMsg.Builder.class, "8");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.setField(field, value);
        }

        @Override
        public CompanionInviteMsg.Builder clearField(Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, CompanionInviteMsg.Builder.class, "9");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.clearField(field);
        }

        @Override
        public CompanionInviteMsg.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, CompanionInviteMsg.Builder.class, "10");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.clearOneof(oneof);
        }

        /**
         * applyThreeRefs is consulted only when isSupport returns true; otherwise the superclass
         * handles the call directly.
         */
        @Override
        public CompanionInviteMsg.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(CompanionInviteMsg.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, CompanionInviteMsg.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (CompanionInviteMsg.Builder) result;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public CompanionInviteMsg.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, CompanionInviteMsg.Builder.class, "12");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.addRepeatedField(field, value);
        }

        /**
         * Uses the typed merge when other is a CompanionInviteMsg and the generic reflection merge
         * for any other message type.
         */
        @Override
        public CompanionInviteMsg.Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, CompanionInviteMsg.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else if (other instanceof CompanionInviteMsg) {
                return this.mergeFrom((CompanionInviteMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge rules apply. A non-empty id, a nonzero type and a nonzero remaining time
         * from other overwrite this builder's values; present sub-messages are merged field by
         * field, not replaced; unknown fields are merged in. Merging the default instance returns
         * at once. For example, builder type 2 and remain 500 merged with other type 0 and remain
         * 900 gives type 2 and remain 900.
         */
        public CompanionInviteMsg.Builder mergeFrom(CompanionInviteMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, CompanionInviteMsg.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else if (other == CompanionInviteMsg.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getInviteId().isEmpty()) {
                    // Copies the raw field, so a ByteString held by other is not decoded again
                    // here.
                    this.inviteId_ = other.inviteId_;
                    this.onChanged();
                }

                if (other.hasSender()) {
                    this.mergeSender(other.getSender());
                }

                if (other.getCompanionType() != 0) {
                    this.setCompanionType(other.getCompanionType());
                }

                if (other.hasKeepsake()) {
                    this.mergeKeepsake(other.getKeepsake());
                }

                if (other.getRemainMs() != 0L) {
                    this.setRemainMs(other.getRemainMs());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * No field needs checking, so the builder always reports itself as initialised.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from input and merges it into this builder. If parsing fails, the
         * part read before the failure is still merged in the finally block, and then the
         * exception is rethrown.
         */
        @Override
        public CompanionInviteMsg.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, CompanionInviteMsg.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                CompanionInviteMsg parsedMessage = null;

                try {
                    parsedMessage = (CompanionInviteMsg)CompanionInviteMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CompanionInviteMsg)e.getUnfinishedMessage();
                    // unwrapIOException gives back the original IOException when the failure came
                    // from the stream; otherwise the protobuf exception itself is thrown.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }

        /**
         * Same lazy ByteString-to-String conversion as the message accessor, caching the decoded
         * String.
         */
        @Override
        public String getInviteId() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (String) result;
            } else {
                Object ref = this.inviteId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.inviteId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        /**
         * Encodes a String once and caches the resulting ByteString in inviteId_.
         */
        @Override
        public ByteString getInviteIdBytes() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            } else {
                Object ref = this.inviteId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.inviteId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Rejects null. No UTF-8 check is needed because any Java String can be encoded.
         */
        public CompanionInviteMsg.Builder setInviteId(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                Objects.requireNonNull(value);
                this.inviteId_ = value;
                this.onChanged();
                return this;
            }
        }

        public CompanionInviteMsg.Builder clearInviteId() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                // Resets to the default instance's empty id; writeTo and getSerializedSize then
                // skip field 1.
                this.inviteId_ = CompanionInviteMsg.getDefaultInstance().getInviteId();
                this.onChanged();
                return this;
            }
        }

        /**
         * Checks that the bytes are valid UTF-8 before storing them, so a later getInviteId can
         * decode them. Invalid bytes throw IllegalArgumentException and leave the field as it was.
         */
        public CompanionInviteMsg.Builder setInviteIdBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.inviteId_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Also true once a field builder exists, even if nothing was set on it, because
         * getSenderBuilder creates one.
         */
        @Override
        public boolean hasSender() {
            return this.senderBuilder_ != null || this.sender_ != null;
        }

        /**
         * Reads through the field builder when one exists, so edits made through getSenderBuilder
         * are visible here.
         */
        @Override
        public BasicUserProto getSender() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (BasicUserProto) result;
            } else if (this.senderBuilder_ == null) {
                return this.sender_ == null ? BasicUserProto.getDefaultInstance() : this.sender_;
            } else {
                return this.senderBuilder_.getMessage();
            }
        }

        /**
         * The explicit null check and the onChanged call happen only in the direct-field branch;
         * in the other branch the value goes to the field builder.
         */
        public CompanionInviteMsg.Builder setSender(BasicUserProto value) {
            Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.senderBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.sender_ = value;
                    this.onChanged();
                } else {
                    this.senderBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * The given builder is built at call time; later changes to it do not reach this builder.
         */
        public CompanionInviteMsg.Builder setSender(BasicUserProto.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, CompanionInviteMsg.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.senderBuilder_ == null) {
                    this.sender_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.senderBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
        }

        /**
         * With an existing sender, this copies it into a new builder, merges value over it and
         * stores the partial build. With no sender, value is stored as it is. Either way, fields
         * set on value win over the same fields already present.
         */
        public CompanionInviteMsg.Builder mergeSender(BasicUserProto value) {
            Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.senderBuilder_ == null) {
                    if (this.sender_ != null) {
                        this.sender_ = BasicUserProto.newBuilder(this.sender_).mergeFrom(value).buildPartial();
                    } else {
                        this.sender_ = value;
                    }

                    this.onChanged();
                } else {
                    this.senderBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Also drops the field builder, so a builder returned earlier by getSenderBuilder is cut
         * off from this one.
         */
        public CompanionInviteMsg.Builder clearSender() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.senderBuilder_ == null) {
                    this.sender_ = null;
                    this.onChanged();
                } else {
                    this.sender_ = null;
                    this.senderBuilder_ = null;
                }

                return this;
            }
        }

        /**
         * Creates the field builder on first call and returns its mutable nested builder. Edits to
         * it appear in getSender and in buildPartial, and hasSender becomes true even if nothing
         * is set.
         */
        public BasicUserProto.Builder getSenderBuilder() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (BasicUserProto.Builder) result;
            } else {
                this.onChanged();
                return this.getSenderFieldBuilder().getBuilder();
            }
        }

        /**
         * Returns the live nested builder view when one exists; otherwise the stored message, or
         * the default instance when absent.
         */
        @Override
        public BasicUserProtoOrBuilder getSenderOrBuilder() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) result;
            } else if (this.senderBuilder_ != null) {
                return this.senderBuilder_.getMessageOrBuilder();
            } else {
                return this.sender_ == null ? BasicUserProto.getDefaultInstance() : this.sender_;
            }
        }

        /**
         * Moves the current sender, or the default instance when absent, into a new
         * SingleFieldBuilderV3 and nulls sender_. From then on the field builder is the only
         * holder of the value, until clear or clearSender drops it.
         */
        public final SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> getSenderFieldBuilder() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            } else {
                if (this.senderBuilder_ == null) {
                    this.senderBuilder_ = new SingleFieldBuilderV3<>(this.getSender(), this.getParentForChildren(), this.isClean());
                    this.sender_ = null;
                }

                return this.senderBuilder_;
            }
        }

        @Override
        public int getCompanionType() {
            return this.companionType_;
        }

        /**
         * The int argument reaches PatchProxy only when isSupport returns true; otherwise the
         * value is stored directly.
         */
        public CompanionInviteMsg.Builder setCompanionType(int value) {
            if(PatchProxy.isSupport(CompanionInviteMsg.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "29");
                if(result != PatchProxyResult.class) {
                    return (CompanionInviteMsg.Builder) result;
                }
            }

            this.companionType_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Zero is the proto3 default, so after this call writeTo omits field 3.
         */
        public CompanionInviteMsg.Builder clearCompanionType() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                this.companionType_ = 0;
                this.onChanged();
                return this;
            }
        }

        /**
         * The keepsake accessors below follow the same direct-field and field-builder rules as the
         * sender ones.
         */
        @Override
        public boolean hasKeepsake() {
            return this.keepsakeBuilder_ != null || this.keepsake_ != null;
        }

        @Override
        public KeepsakeInfo getKeepsake() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (KeepsakeInfo) result;
            } else if (this.keepsakeBuilder_ == null) {
                return this.keepsake_ == null ? KeepsakeInfo.getDefaultInstance() : this.keepsake_;
            } else {
                return this.keepsakeBuilder_.getMessage();
            }
        }

        /**
         * The null check and onChanged run only when no field builder exists; otherwise the field
         * builder takes the value.
         */
        public CompanionInviteMsg.Builder setKeepsake(KeepsakeInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.keepsakeBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.keepsake_ = value;
                    this.onChanged();
                } else {
                    this.keepsakeBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * The given builder is built immediately, so later changes to it are not seen.
         */
        public CompanionInviteMsg.Builder setKeepsake(KeepsakeInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, CompanionInviteMsg.Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.keepsakeBuilder_ == null) {
                    this.keepsake_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.keepsakeBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
        }

        /**
         * Merges into an existing keepsake field by field, or adopts value when none is present.
         */
        public CompanionInviteMsg.Builder mergeKeepsake(KeepsakeInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.keepsakeBuilder_ == null) {
                    if (this.keepsake_ != null) {
                        this.keepsake_ = KeepsakeInfo.newBuilder(this.keepsake_).mergeFrom(value).buildPartial();
                    } else {
                        this.keepsake_ = value;
                    }

                    this.onChanged();
                } else {
                    this.keepsakeBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Clears both forms, which detaches any nested builder handed out before.
         */
        public CompanionInviteMsg.Builder clearKeepsake() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                if (this.keepsakeBuilder_ == null) {
                    this.keepsake_ = null;
                    this.onChanged();
                } else {
                    this.keepsake_ = null;
                    this.keepsakeBuilder_ = null;
                }

                return this;
            }
        }

        /**
         * Creating the nested builder makes hasKeepsake true even if nothing is set on it.
         */
        public KeepsakeInfo.Builder getKeepsakeBuilder() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (KeepsakeInfo.Builder) result;
            } else {
                this.onChanged();
                return this.getKeepsakeFieldBuilder().getBuilder();
            }
        }

        @Override
        public KeepsakeInfoOrBuilder getKeepsakeOrBuilder() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (KeepsakeInfoOrBuilder) result;
            } else if (this.keepsakeBuilder_ != null) {
                return this.keepsakeBuilder_.getMessageOrBuilder();
            } else {
                return this.keepsake_ == null ? KeepsakeInfo.getDefaultInstance() : this.keepsake_;
            }
        }

        /**
         * Moves the current keepsake, or the default when absent, into a field builder and nulls
         * keepsake_, so only one of the two holds the value.
         */
        public final SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> getKeepsakeFieldBuilder() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            } else {
                if (this.keepsakeBuilder_ == null) {
                    this.keepsakeBuilder_ = new SingleFieldBuilderV3<>(this.getKeepsake(), this.getParentForChildren(), this.isClean());
                    this.keepsake_ = null;
                }

                return this.keepsakeBuilder_;
            }
        }

        @Override
        public long getRemainMs() {
            return this.remainMs_;
        }

        /**
         * Any long is accepted, negatives included; only 0 is omitted on write.
         */
        public CompanionInviteMsg.Builder setRemainMs(long value) {
            if(PatchProxy.isSupport(CompanionInviteMsg.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, CompanionInviteMsg.Builder.class, "39");
                if(result != PatchProxyResult.class) {
                    return (CompanionInviteMsg.Builder) result;
                }
            }

            this.remainMs_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Restores 0, which writeTo treats as not present.
         */
        public CompanionInviteMsg.Builder clearRemainMs() {
            Object result = PatchProxy.apply(null, this, CompanionInviteMsg.Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            } else {
                this.remainMs_ = 0L;
                this.onChanged();
                return this;
            }
        }

        /**
         * Replaces the whole unknown field set using the proto3 variant of the superclass setter.
         */
        @Override
        public final CompanionInviteMsg.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, CompanionInviteMsg.Builder.class, "41");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges the given unknown fields into those already held, instead of replacing them.
         */
        @Override
        public final CompanionInviteMsg.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, CompanionInviteMsg.Builder.class, "42");
            return result != PatchProxyResult.class ? (CompanionInviteMsg.Builder) result : super.mergeUnknownFields(unknownFields);
        }
    }

}
