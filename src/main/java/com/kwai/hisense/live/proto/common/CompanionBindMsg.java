/*
 * Holds one immutable protocol-buffer message with seven fields: an invite id string, sender and
 * receiver user sub-messages, a companion type int, a companion id long, a keepsake sub-message
 * and a weight int. It comes with a mutable Builder that sets or merges fields and then produces
 * an instance. Incoming bytes pass through PARSER into the private stream constructor, which
 * dispatches on each tag. Outgoing bytes come from writeTo, which skips default-valued scalars and
 * absent sub-messages, and getSerializedSize applies the same rules so the two agree. Nearly every
 * method first asks the PatchProxy hook and returns its answer whenever that answer is not the
 * PatchProxyResult.class sentinel. The invite id lazily switches between String and ByteString
 * form, and size and hash are memoized on the instance.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances are not changed after construction except for the cached inviteId_ form and the
 * memoized size, hash and initialization values. New values are made through Builder, and a copy
 * can be taken with toBuilder.
 */
public final class CompanionBindMsg extends GeneratedMessageV3 implements CompanionBindMsgOrBuilder {

    public static final long serialVersionUID = 0;
    public static final int INVITE_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString holding the same UTF-8 text. The getters swap it to
     * the form that was last asked for. It is volatile so that a converted value written by one
     * thread is seen whole by another.
     */
    public volatile Object inviteId_;
    public static final int SENDER_FIELD_NUMBER = 2;
    /**
     * Null means the sender is absent. The getters return BasicUserProto's default instance in
     * that case and never return null, so hasSender is the only way to tell an absent sender from
     * an empty one.
     */
    public BasicUserProto sender_;
    public static final int RECEIVER_FIELD_NUMBER = 3;
    public BasicUserProto receiver_;
    public static final int COMPANION_TYPE_FIELD_NUMBER = 4;
    /**
     * Zero is both the default and the value read back when field 4 is missing, because zero is
     * never written.
     */
    public int companionType_;
    public static final int COMPANION_ID_FIELD_NUMBER = 5;
    public long companionId_;
    public static final int KEEPSAKE_FIELD_NUMBER = 6;
    public KeepsakeInfo keepsake_;
    public static final int WEIGHT_FIELD_NUMBER = 7;
    public int weight_;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * The static descriptor is shared with Builder and is mixed into hashCode, so messages of
     * different types with equal fields still hash apart.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.W;
    }

    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Any value other than the PatchProxyResult.class sentinel is returned in place of the
        // body below. Most methods in this class open with the same guard, keyed by this class and
        // a string index.
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }

        // The accessor table lets the reflective operations (setField, clearField,
        // mergeFrom(Message)) reach this class's fields. ensureFieldAccessorsInitialized fills the
        // table once and returns the same table on later calls.
        return HisenseKlinkMsgProto.X
            .ensureFieldAccessorsInitialized(
                CompanionBindMsg.class, CompanionBindMsg.Builder.class);
    }

    // Use CompanionBindMsg.newBuilder() to construct.
    private CompanionBindMsg(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; buildPartial copies every
        // known field after this returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults. It builds DEFAULT_INSTANCE and is the first step of the parsing
     * constructor, so parsed fields start from these values.
     */
    public CompanionBindMsg() {
        inviteId_ = "";
        companionType_ = 0;
        companionId_ = 0L;
        weight_ = 0;
    }

    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input and stores each known field. Unknown fields go into a set
     * that is attached in the finally block. A field that repeats in the input replaces an earlier
     * scalar, but a repeated sub-message is merged into the earlier one.
     */
    private CompanionBindMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input. Any other tag is (field number << 3) |
                // wire type.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // Tags for unknown fields are kept so they survive re-serialisation. A false
                // return ends the loop, as an end-group tag does.
                default: {
                    if (!parseUnknownFieldProto3(
                        input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // 10 = (1 << 3) | 2, so field 1 is length-delimited. readStringRequireUtf8 throws
                // InvalidProtocolBufferException on bytes that are not valid UTF-8.
                case 10: {
                    String s = input.readStringRequireUtf8();

                    inviteId_ = s;
                    break;
                }
                // 18 = (2 << 3) | 2. If a sender has already been read, the new copy is merged
                // onto it through a builder. For example, a first copy that sets only a name
                // followed by a second copy that sets only an id gives a sender with both.
                case 18: {
                    BasicUserProto.Builder subBuilder = null;
                    if (sender_ != null) {
                        subBuilder = sender_.toBuilder();
                    }
                    sender_ = input.readMessage(
                        BasicUserProto.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(sender_);
                        sender_ = subBuilder.buildPartial();
                    }

                    break;
                }
                // 26 = (3 << 3) | 2. The receiver uses the same merge-on-repeat handling as the
                // sender above.
                case 26: {
                    BasicUserProto.Builder subBuilder = null;
                    if (receiver_ != null) {
                        subBuilder = receiver_.toBuilder();
                    }
                    receiver_ = input.readMessage(
                        BasicUserProto.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(receiver_);
                        receiver_ = subBuilder.buildPartial();
                    }

                    break;
                }
                // 32 = (4 << 3) | 0, a varint. A negative int32 arrives as a 10-byte sign-extended
                // varint and readInt32 narrows it back.
                case 32: {
                    companionType_ = input.readInt32();
                    break;
                }
                // 40 = (5 << 3) | 0, a varint read as a full 64-bit value.
                case 40: {
                    companionId_ = input.readInt64();
                    break;
                }
                // 50 = (6 << 3) | 2. The keepsake merges with an earlier copy just as the sender
                // and receiver do.
                case 50: {
                    KeepsakeInfo.Builder subBuilder = null;
                    if (keepsake_ != null) {
                        subBuilder = keepsake_.toBuilder();
                    }
                    keepsake_ = input.readMessage(
                        KeepsakeInfo.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(keepsake_);
                        keepsake_ = subBuilder.buildPartial();
                    }

                    break;
                }
                // 56 = (7 << 3) | 0. The last occurrence of the weight wins.
                case 56: {
                    weight_ = input.readInt32();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the half-built message lets Builder.mergeFrom recover the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers see a single exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on both success and failure, so unknown fields collected up
            // to that point are always attached.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Delegates to PARSER, which parses, checks isInitialized (always true here) and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static CompanionBindMsg parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, CompanionBindMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    /**
     * Assigned in the static block further down. It holds every field at its default and is what
     * newBuilder starts from.
     */
    public static final CompanionBindMsg DEFAULT_INSTANCE;
    public static CompanionBindMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CompanionBindMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CompanionBindMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<CompanionBindMsg> getParserForType() {
        return PARSER;
    }

    /**
     * After parsing, the field holds a String, so this is a plain cast. If getInviteIdBytes ran
     * first, the ByteString is decoded once and the String is stored back, so the next call skips
     * decoding.
     */
    public String getInviteId() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        Object ref = inviteId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            inviteId_ = s;
            return s;

        }
    }

    /**
     * The mirror of getInviteId. writeTo and getSerializedSize call this method, so once a message
     * has been serialised, inviteId_ holds the ByteString form until getInviteId turns it back.
     */
    public ByteString getInviteIdBytes() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        Object ref = inviteId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            inviteId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasSender() {
        // Presence rests only on the reference not being null; an empty BasicUserProto that was
        // set explicitly still counts as present.
        return sender_ != null;
    }

    @Override
    public BasicUserProto getSender() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (BasicUserProto) proxyResult;
        }

        // The null check turns an absent sender into BasicUserProto's shared default instance, so
        // callers can read nested fields without a null check.
        return sender_ == null
            ? BasicUserProto.getDefaultInstance() : sender_;
    }

    @Override
    public BasicUserProtoOrBuilder getSenderOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (BasicUserProtoOrBuilder) proxyResult;
        }

        // An immutable message has no nested builder, so the read-only view is the message itself.
        return getSender();
    }

    @Override
    public boolean hasReceiver() {
        return receiver_ != null;
    }

    @Override
    public BasicUserProto getReceiver() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (BasicUserProto) proxyResult;
        }

        return receiver_ == null
            ? BasicUserProto.getDefaultInstance() : receiver_;
    }

    @Override
    public BasicUserProtoOrBuilder getReceiverOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (BasicUserProtoOrBuilder) proxyResult;
        }

        return getReceiver();
    }

    /**
     * Returns the raw int. Zero cannot be told apart from a missing field 4.
     */
    public int getCompanionType() {
        return companionType_;
    }

    public long getCompanionId() {
        return companionId_;
    }

    @Override
    public boolean hasKeepsake() {
        return keepsake_ != null;
    }

    @Override
    public KeepsakeInfo getKeepsake() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (KeepsakeInfo) proxyResult;
        }

        return keepsake_ == null
            ? KeepsakeInfo.getDefaultInstance() : keepsake_;
    }

    @Override
    public KeepsakeInfoOrBuilder getKeepsakeOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (KeepsakeInfoOrBuilder) proxyResult;
        }

        return getKeepsake();
    }

    public int getWeight() {
        return weight_;
    }

    /**
     * The message declares no required fields and runs no checks. The first call stores 1, and
     * every call returns true.
     */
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

    public void writeTo(CodedOutputStream output)
        throws IOException {
        // A true return means the hook handled the write, and nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, CompanionBindMsg.class, "10")) {
            return;
        }

        // Fields are written in ascending field-number order, and unknown fields are appended
        // last. An empty invite id is left out entirely under proto3 implicit presence.
        if (!getInviteIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, inviteId_);
        }
        // A present but empty sender is still written as a tag plus a zero length (2 bytes), so
        // presence survives a round trip.
        if (sender_ != null) {
            output.writeMessage(2, getSender());
        }
        if (receiver_ != null) {
            output.writeMessage(3, getReceiver());
        }
        // A zero scalar is skipped. After parsing, an explicit 0 and a missing field look the
        // same.
        if (companionType_ != 0) {
            output.writeInt32(4, companionType_);
        }
        if (companionId_ != 0L) {
            output.writeInt64(5, companionId_);
        }
        if (keepsake_ != null) {
            output.writeMessage(6, getKeepsake());
        }
        if (weight_ != 0) {
            output.writeInt32(7, weight_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // -1 means not yet computed. The immutable message can cache the sum, but the hook above
        // is checked before the cache is read.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each condition matches writeTo exactly, so the computed size equals the bytes written; a
        // change to one must be made in the other. For example, inviteId "ab" costs 1 tag byte, 1
        // length byte and 2 data bytes, which is 4.
        if (!getInviteIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, inviteId_);
        }
        if (sender_ != null) {
            size += CodedOutputStream
                .computeMessageSize(2, getSender());
        }
        if (receiver_ != null) {
            size += CodedOutputStream
                .computeMessageSize(3, getReceiver());
        }
        if (companionType_ != 0) {
            // For example, companionType_ 5 costs 1 tag byte plus 1 varint byte, which is 2. A
            // value of -1 costs 1 + 10 = 11 because negative int32 values are sign-extended to 64
            // bits.
            size += CodedOutputStream
                .computeInt32Size(4, companionType_);
        }
        if (companionId_ != 0L) {
            size += CodedOutputStream
                .computeInt64Size(5, companionId_);
        }
        if (keepsake_ != null) {
            size += CodedOutputStream
                .computeMessageSize(6, getKeepsake());
        }
        if (weight_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(7, weight_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, CompanionBindMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        // The identity check short-circuits before the field-by-field walk.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CompanionBindMsg)) {
            // Any other type is passed to the superclass comparison and not treated as unequal at
            // once.
            return super.equals(obj);
        }
        CompanionBindMsg other = (CompanionBindMsg) obj;

        boolean result = true;
        // Both sides compare decoded Strings, so two messages still match when one holds a
        // ByteString invite id and the other a String.
        result = result && getInviteId()
            .equals(other.getInviteId());
        // Presence is compared before contents. An absent sender and a present empty sender
        // therefore differ, even though both getSender calls return equal default instances.
        result = result && (hasSender() == other.hasSender());
        if (hasSender()) {
            result = result && getSender()
                .equals(other.getSender());
        }
        result = result && (hasReceiver() == other.hasReceiver());
        if (hasReceiver()) {
            result = result && getReceiver()
                .equals(other.getReceiver());
        }
        result = result && (getCompanionType()
            == other.getCompanionType());
        result = result && (getCompanionId()
            == other.getCompanionId());
        result = result && (hasKeepsake() == other.hasKeepsake());
        if (hasKeepsake()) {
            result = result && getKeepsake()
                .equals(other.getKeepsake());
        }
        result = result && (getWeight()
            == other.getWeight());
        // Unknown fields count. Two messages that differ only in fields this type does not know
        // are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // Zero marks the hash as not yet computed. A hash that really comes out as 0 is recomputed
        // on every call, and the result stays correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeds with 41, then folds in the descriptor times 19. For each field it adds the field
        // number after multiplying by 37 and the value after multiplying by 53, and it ends with
        // the unknown fields times 29. Sub-messages join only when present while scalars always
        // join, matching equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + INVITE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getInviteId().hashCode();
        if (hasSender()) {
            hash = (37 * hash) + SENDER_FIELD_NUMBER;
            hash = (53 * hash) + getSender().hashCode();
        }
        if (hasReceiver()) {
            hash = (37 * hash) + RECEIVER_FIELD_NUMBER;
            hash = (53 * hash) + getReceiver().hashCode();
        }
        hash = (37 * hash) + COMPANION_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getCompanionType();
        hash = (37 * hash) + COMPANION_ID_FIELD_NUMBER;
        // hashLong folds the two 32-bit halves of the 64-bit id into one int.
        hash = (53 * hash) + Internal.hashLong(
            getCompanionId());
        if (hasKeepsake()) {
            hash = (37 * hash) + KEEPSAKE_FIELD_NUMBER;
            hash = (53 * hash) + getKeepsake().hashCode();
        }
        hash = (37 * hash) + WEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getWeight();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The remaining parseFrom overloads differ only in input type and in whether a registry is
     * passed; after the hook check each hands off to PARSER.
     */
    public static CompanionBindMsg parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CompanionBindMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CompanionBindMsg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, CompanionBindMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static CompanionBindMsg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CompanionBindMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CompanionBindMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, CompanionBindMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static CompanionBindMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CompanionBindMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException unwraps an InvalidProtocolBufferException that only wraps an
     * IOException, so stream failures reach the caller as the original IOException.
     */
    public static CompanionBindMsg parseFrom(InputStream input)
        throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, CompanionBindMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static CompanionBindMsg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CompanionBindMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A varint length prefix is read first, and parsing stops at that many bytes, so several
     * messages can share one stream. A stream already at its end yields null rather than a
     * message.
     */
    public static CompanionBindMsg parseDelimitedFrom(InputStream input)
        throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, CompanionBindMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static CompanionBindMsg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CompanionBindMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * This form reads from the stream's current position; the caller keeps ownership of the
     * CodedInputStream.
     */
    public static CompanionBindMsg parseFrom(
        CodedInputStream input)
        throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, CompanionBindMsg.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static CompanionBindMsg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CompanionBindMsg.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (CompanionBindMsg) proxyResult;
        }

        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, CompanionBindMsg.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // DEFAULT_INSTANCE.toBuilder takes the this == DEFAULT_INSTANCE branch, so the builder
        // starts empty without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CompanionBindMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, CompanionBindMsg.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // Copies only the prototype's non-default scalars, present sub-messages and unknown
        // fields; the prototype is left unchanged.
        return DEFAULT_INSTANCE.toBuilder()
            .mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // The default instance has nothing to copy, so merging is skipped for it. Any other
        // instance is copied through mergeFrom(CompanionBindMsg).
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, CompanionBindMsg.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // A builder with a parent reports its changes upward, which is how it works when nested
        // inside another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    static {
        // The static block runs before the PARSER initializer below because Java runs static
        // initializers in textual order, so DEFAULT_INSTANCE exists before any parse.
        DEFAULT_INSTANCE = new CompanionBindMsg();
    }

    /**
     * Every parse entry point ends in parsePartialFrom. That method either returns the hook's
     * value or runs the private stream constructor.
     */
    public static final Parser<CompanionBindMsg>
        PARSER = new AbstractParser<CompanionBindMsg>() {
        @Override
        public CompanionBindMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The patch key is this anonymous parser class itself.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (CompanionBindMsg) proxyResult;
            }

            return new CompanionBindMsg(input, extensionRegistry);
        }
    };

    /**
     * Builder keeps the same fields as the message but mutable. Each sub-message is held either as
     * a plain value or through a lazily made SingleFieldBuilderV3, never both, because making the
     * field builder clears the plain value.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements CompanionBindMsgOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.W;
        }

        /**
         * Builder uses the same accessor table as the message, so reflective field access works on
         * either.
         */
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }

            return HisenseKlinkMsgProto.X
                .ensureFieldAccessorsInitialized(
                    CompanionBindMsg.class, CompanionBindMsg.Builder.class);
        }

        /**
         * Builders come only from newBuilder, toBuilder and newBuilderForType, because both
         * constructors are private.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, CompanionBindMsg.Builder.class, "2")) {
                return;
            }

            if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to its default and drops any nested field builders. A later
         * getSenderBuilder call, for example, starts from an empty sender rather than the old one.
         */
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            super.clear();
            inviteId_ = "";

            if (senderBuilder_ == null) {
                sender_ = null;
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }
            if (receiverBuilder_ == null) {
                receiver_ = null;
            } else {
                receiver_ = null;
                receiverBuilder_ = null;
            }
            companionType_ = 0;

            companionId_ = 0L;

            if (keepsakeBuilder_ == null) {
                keepsake_ = null;
            } else {
                keepsake_ = null;
                keepsakeBuilder_ = null;
            }
            weight_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.W;
        }

        @Override
        public CompanionBindMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (CompanionBindMsg) proxyResult;
            }

            return CompanionBindMsg.getDefaultInstance();
        }

        /**
         * No required fields exist, so result.isInitialized returns true and this path throws
         * nothing beyond what buildPartial throws.
         */
        @Override
        public CompanionBindMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (CompanionBindMsg) proxyResult;
            }

            CompanionBindMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CompanionBindMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (CompanionBindMsg) proxyResult;
            }

            // The invite id is passed in whatever form the builder holds. Sub-messages come from
            // the plain value or from the nested builder's build(), and the builder stays usable
            // for further changes.
            CompanionBindMsg result = new CompanionBindMsg(this);
            result.inviteId_ = inviteId_;
            if (senderBuilder_ == null) {
                result.sender_ = sender_;
            } else {
                result.sender_ = senderBuilder_.build();
            }
            if (receiverBuilder_ == null) {
                result.receiver_ = receiver_;
            } else {
                result.receiver_ = receiverBuilder_.build();
            }
            result.companionType_ = companionType_;
            result.companionId_ = companionId_;
            if (keepsakeBuilder_ == null) {
                result.keepsake_ = keepsake_;
            } else {
                result.keepsake_ = keepsakeBuilder_.build();
            }
            result.weight_ = weight_;
            // onBuilt resets the builder's change tracking, so the next change notifies a parent
            // builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The superclass clone copies the builder's state into a new builder of this type.
            return super.clone();
        }

        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, CompanionBindMsg.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Reflective setting goes through the accessor table and ends in the same typed
            // setters.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, CompanionBindMsg.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, CompanionBindMsg.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
            // Unlike the guards above, this one checks isSupport first before passing the three
            // arguments to the hook.
            if (PatchProxy.isSupport(CompanionBindMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, CompanionBindMsg.Builder.class, "11");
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
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, CompanionBindMsg.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, CompanionBindMsg.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // A CompanionBindMsg takes the typed merge below. Any other Message is merged
            // reflectively by field descriptor.
            if (other instanceof CompanionBindMsg) {
                return mergeFrom((CompanionBindMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CompanionBindMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, CompanionBindMsg.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged.
            if (other == CompanionBindMsg.getDefaultInstance()) {
                return this;
            }
            // Scalars are copied only when non-empty or non-zero, so a merge can never reset a
            // field to its default. For example, weight 5 merged with an other whose weight is 0
            // stays 5, while other weight 8 replaces it.
            if (!other.getInviteId().isEmpty()) {
                inviteId_ = other.inviteId_;
                onChanged();
            }
            // Sub-messages merge recursively, not by replacement: a sender here with a name,
            // merged with an other sender carrying only an id, ends up with both.
            if (other.hasSender()) {
                mergeSender(other.getSender());
            }
            if (other.hasReceiver()) {
                mergeReceiver(other.getReceiver());
            }
            if (other.getCompanionType() != 0) {
                setCompanionType(other.getCompanionType());
            }
            if (other.getCompanionId() != 0L) {
                setCompanionId(other.getCompanionId());
            }
            if (other.hasKeepsake()) {
                mergeKeepsake(other.getKeepsake());
            }
            if (other.getWeight() != 0) {
                setWeight(other.getWeight());
            }
            // Unknown fields from the other message are added to this builder's set, and onChanged
            // runs even when only unknown fields came in.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder always counts as initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, CompanionBindMsg.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // When parsing fails, the partial message taken from the exception is still merged in
            // the finally block before the exception is rethrown. The builder can therefore hold
            // some fields after a throw.
            CompanionBindMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CompanionBindMsg) e.getUnfinishedMessage();
                // unwrapIOException returns the wrapped IOException if there is one, and otherwise
                // the exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Has the same String-or-ByteString rule as the message field, but it is not volatile, so
         * a builder is meant for one thread at a time.
         */
        public Object inviteId_ = "";

        public String getInviteId() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            Object ref = inviteId_;
            // The test is written the other way round from the message's getter, with the same
            // result: a ByteString is decoded once and the String is cached.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                inviteId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getInviteIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            Object ref = inviteId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                inviteId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * A null value throws NullPointerException and leaves the field untouched. Setting ""
         * gives the same bytes on the wire as clearInviteId.
         */
        public Builder setInviteId(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }

            inviteId_ = value;
            onChanged();
            return this;
        }

        public Builder clearInviteId() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's invite id is "", so clearing gives the same result as setting
            // an empty string.
            inviteId_ = getDefaultInstance().getInviteId();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8. Bytes set this
         * way therefore pass the same check that readStringRequireUtf8 applies when parsing.
         */
        public Builder setInviteIdBytes(
            ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);

            inviteId_ = value;
            onChanged();
            return this;
        }

        /**
         * Only one of these two holds the sender at a time. Once senderBuilder_ exists, sender_ is
         * null and every read goes through the field builder.
         */
        public BasicUserProto sender_ = null;
        public SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> senderBuilder_;

        /**
         * Either holder counts. After getSenderBuilder, the sender is present even if no nested
         * field was ever set.
         */
        public boolean hasSender() {
            return senderBuilder_ != null
                || sender_ != null;
        }

        public BasicUserProto getSender() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProto) proxyResult;
            }

            if (senderBuilder_ == null) {
                return sender_ == null ? BasicUserProto.getDefaultInstance() : sender_;
            } else {
                // The nested builder gives its current message, reflecting edits made through
                // getSenderBuilder.
                return senderBuilder_.getMessage();
            }
        }

        public Builder setSender(BasicUserProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The null check covers only the plain-value path; when a nested builder exists, the
            // value is passed to setMessage as is.
            if (senderBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sender_ = value;
                onChanged();
            } else {
                senderBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setSender(
            BasicUserProto.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, CompanionBindMsg.Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (senderBuilder_ == null) {
                // build() takes a snapshot, so later changes to builderForValue do not reach this
                // builder.
                sender_ = builderForValue.build();
                onChanged();
            } else {
                senderBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeSender(BasicUserProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // An existing sender is merged field by field with value. When none is set, value is
            // stored as is without a copy.
            if (senderBuilder_ == null) {
                if (sender_ != null) {
                    sender_ =
                        BasicUserProto.newBuilder(sender_).mergeFrom(value).buildPartial();
                } else {
                    sender_ = value;
                }
                onChanged();
            } else {
                senderBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearSender() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Without a nested builder, the plain value is dropped and onChanged runs. With one,
            // both holders are dropped, so the next getSenderBuilder starts fresh.
            if (senderBuilder_ == null) {
                sender_ = null;
                onChanged();
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }

            return this;
        }

        /**
         * The returned builder edits this field in place. Calling it marks the sender present, so
         * writeTo later emits at least an empty sender (2 bytes).
         */
        public BasicUserProto.Builder getSenderBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProto.Builder) proxyResult;
            }

            onChanged();
            return getSenderFieldBuilder().getBuilder();
        }

        public BasicUserProtoOrBuilder
        getSenderOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) proxyResult;
            }

            // When a nested builder exists, the caller gets its live view, which shows later
            // edits.
            if (senderBuilder_ != null) {
                return senderBuilder_.getMessageOrBuilder();
            } else {
                return sender_ == null ?
                    BasicUserProto.getDefaultInstance() : sender_;
            }
        }

        public final SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getSenderFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }

            // The field builder is seeded with the current sender (the default instance if absent)
            // and linked to this builder as its parent. sender_ is then nulled so the field
            // builder is the only owner.
            if (senderBuilder_ == null) {
                senderBuilder_ = new SingleFieldBuilderV3<
                    BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                    getSender(),
                    getParentForChildren(),
                    isClean());
                sender_ = null;
            }
            return senderBuilder_;
        }

        /**
         * The receiver follows the sender's pattern exactly: a plain value or a lazily made field
         * builder, never both.
         */
        public BasicUserProto receiver_ = null;
        public SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> receiverBuilder_;

        public boolean hasReceiver() {
            return receiverBuilder_ != null
                || receiver_ != null;
        }

        public BasicUserProto getReceiver() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProto) proxyResult;
            }

            if (receiverBuilder_ == null) {
                return receiver_ == null ? BasicUserProto.getDefaultInstance() : receiver_;
            } else {
                return receiverBuilder_.getMessage();
            }
        }

        /**
         * As with setSender, the null check applies only when no nested builder exists.
         */
        public Builder setReceiver(BasicUserProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (receiverBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                receiver_ = value;
                onChanged();
            } else {
                receiverBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setReceiver(
            BasicUserProto.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, CompanionBindMsg.Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (receiverBuilder_ == null) {
                receiver_ = builderForValue.build();
                onChanged();
            } else {
                receiverBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * This is the same merge rule as mergeSender: an existing receiver is merged field by
         * field, and an empty slot takes value directly.
         */
        public Builder mergeReceiver(BasicUserProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (receiverBuilder_ == null) {
                if (receiver_ != null) {
                    receiver_ =
                        BasicUserProto.newBuilder(receiver_).mergeFrom(value).buildPartial();
                } else {
                    receiver_ = value;
                }
                onChanged();
            } else {
                receiverBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearReceiver() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (receiverBuilder_ == null) {
                receiver_ = null;
                onChanged();
            } else {
                receiver_ = null;
                receiverBuilder_ = null;
            }

            return this;
        }

        /**
         * Calling this marks the receiver present even if nothing is edited afterwards, because
         * the field builder then exists.
         */
        public BasicUserProto.Builder getReceiverBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProto.Builder) proxyResult;
            }

            onChanged();
            return getReceiverFieldBuilder().getBuilder();
        }

        public BasicUserProtoOrBuilder
        getReceiverOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) proxyResult;
            }

            if (receiverBuilder_ != null) {
                return receiverBuilder_.getMessageOrBuilder();
            } else {
                return receiver_ == null ?
                    BasicUserProto.getDefaultInstance() : receiver_;
            }
        }

        public final SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getReceiverFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }

            // The field builder is created once, seeded with the current receiver, and takes
            // ownership by nulling receiver_.
            if (receiverBuilder_ == null) {
                receiverBuilder_ = new SingleFieldBuilderV3<
                    BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                    getReceiver(),
                    getParentForChildren(),
                    isClean());
                receiver_ = null;
            }
            return receiverBuilder_;
        }

        public int companionType_;

        public int getCompanionType() {
            return companionType_;
        }

        /**
         * isSupport is checked before the boxed int reaches the hook. Any int is accepted, and 0
         * gives the same wire output as clearCompanionType.
         */
        public Builder setCompanionType(int value) {
            if (PatchProxy.isSupport(CompanionBindMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "37");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            companionType_ = value;
            onChanged();
            return this;
        }

        public Builder clearCompanionType() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            companionType_ = 0;
            onChanged();
            return this;
        }

        public long companionId_;

        public long getCompanionId() {
            return companionId_;
        }

        /**
         * Any long is accepted. Negative ids cost 10 varint bytes when written, and 0 is not
         * written at all.
         */
        public Builder setCompanionId(long value) {
            if (PatchProxy.isSupport(CompanionBindMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "39");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            companionId_ = value;
            onChanged();
            return this;
        }

        public Builder clearCompanionId() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            companionId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * The keepsake uses the same plain-value-or-field-builder scheme as the sender and
         * receiver.
         */
        public KeepsakeInfo keepsake_ = null;
        public SingleFieldBuilderV3<
            KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> keepsakeBuilder_;

        public boolean hasKeepsake() {
            return keepsakeBuilder_ != null
                || keepsake_ != null;
        }

        public KeepsakeInfo getKeepsake() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (KeepsakeInfo) proxyResult;
            }

            if (keepsakeBuilder_ == null) {
                return keepsake_ == null ? KeepsakeInfo.getDefaultInstance() : keepsake_;
            } else {
                return keepsakeBuilder_.getMessage();
            }
        }

        /**
         * A null value throws only on the plain path; with a nested builder it goes to setMessage.
         */
        public Builder setKeepsake(KeepsakeInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (keepsakeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                keepsake_ = value;
                onChanged();
            } else {
                keepsakeBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setKeepsake(
            KeepsakeInfo.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, CompanionBindMsg.Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (keepsakeBuilder_ == null) {
                keepsake_ = builderForValue.build();
                onChanged();
            } else {
                keepsakeBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * An existing keepsake is merged field by field with value; if none is set, value is
         * stored as given.
         */
        public Builder mergeKeepsake(KeepsakeInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (keepsakeBuilder_ == null) {
                if (keepsake_ != null) {
                    keepsake_ =
                        KeepsakeInfo.newBuilder(keepsake_).mergeFrom(value).buildPartial();
                } else {
                    keepsake_ = value;
                }
                onChanged();
            } else {
                keepsakeBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Dropping the nested builder without saving its contents means any edits made through
         * getKeepsakeBuilder are lost.
         */
        public Builder clearKeepsake() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (keepsakeBuilder_ == null) {
                keepsake_ = null;
                onChanged();
            } else {
                keepsake_ = null;
                keepsakeBuilder_ = null;
            }

            return this;
        }

        /**
         * Calling this makes the keepsake present and hands back a builder whose edits appear in
         * the next build.
         */
        public KeepsakeInfo.Builder getKeepsakeBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return (KeepsakeInfo.Builder) proxyResult;
            }

            onChanged();
            return getKeepsakeFieldBuilder().getBuilder();
        }

        public KeepsakeInfoOrBuilder
        getKeepsakeOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "47");
            if (proxyResult != PatchProxyResult.class) {
                return (KeepsakeInfoOrBuilder) proxyResult;
            }

            if (keepsakeBuilder_ != null) {
                return keepsakeBuilder_.getMessageOrBuilder();
            } else {
                return keepsake_ == null ?
                    KeepsakeInfo.getDefaultInstance() : keepsake_;
            }
        }

        public final SingleFieldBuilderV3<
            KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder>
        getKeepsakeFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "48");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }

            // The field builder starts from the current keepsake or the default instance, and
            // keepsake_ is cleared so only one holder remains.
            if (keepsakeBuilder_ == null) {
                keepsakeBuilder_ = new SingleFieldBuilderV3<
                    KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder>(
                    getKeepsake(),
                    getParentForChildren(),
                    isClean());
                keepsake_ = null;
            }
            return keepsakeBuilder_;
        }

        public int weight_;

        public int getWeight() {
            return weight_;
        }

        /**
         * Negative weights are accepted and are written as 10-byte varints. A weight of 0 is left
         * out of the output and merges as no change.
         */
        public Builder setWeight(int value) {
            if (PatchProxy.isSupport(CompanionBindMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, CompanionBindMsg.Builder.class, "49");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            weight_ = value;
            onChanged();
            return this;
        }

        public Builder clearWeight() {
            Object proxyResult = PatchProxy.apply(null, this, CompanionBindMsg.Builder.class, "50");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            weight_ = 0;
            onChanged();
            return this;
        }

        /**
         * The whole unknown-field set is replaced through the superclass proto3 setter, not
         * merged.
         */
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, CompanionBindMsg.Builder.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, CompanionBindMsg.Builder.class, "52");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Adds the given unknown fields to those already held. mergeFrom(CompanionBindMsg)
            // uses this to carry over the other message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

    }

}
