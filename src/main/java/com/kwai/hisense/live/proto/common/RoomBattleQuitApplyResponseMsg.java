/*
 * Defines a protobuf message with two UTF-8 string fields, three booleans and one signed 64-bit
 * id, together with a mutable Builder that creates and edits copies of it. Incoming bytes reach
 * PARSER, whose parsePartialFrom runs the private stream constructor; that constructor reads tags
 * until the end of input and keeps any unrecognised field in the unknown set. Output goes through
 * writeTo and getSerializedSize, which walk the fields in the same order and both skip any field
 * still at its default value. Each string field stores either a String or a ByteString and swaps
 * to whichever form was last requested. Many methods first ask PatchProxy for a replacement result
 * and run their own body only when they get back the PatchProxyResult.class sentinel.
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
 * Holds the parsed or built field values; the Builder below is the usual way to produce a changed
 * copy, and DEFAULT_INSTANCE supplies the all-default starting point.
 */
public final class RoomBattleQuitApplyResponseMsg extends GeneratedMessageV3 implements RoomBattleQuitApplyResponseMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    
    /**
     * Field numbers serve as wire tags and are mixed into hashCode; the tag for field n is n << 3
     * plus the wire type, so field 1 as a length-delimited string is read as tag 10.
     */
    public static final int APPLY_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with UTF-8 bytes; the getters replace it with the form
     * last asked for, and volatile makes that swap visible to other threads reading the same
     * message.
     */
    public volatile Object applyId_;
    
    public static final int REJECT_FIELD_NUMBER = 2;
    public boolean reject_;
    
    public static final int OP_USER_NAME_FIELD_NUMBER = 3;
    public volatile Object opUserName_;
    
    public static final int TIMEOUT_FIELD_NUMBER = 4;
    public boolean timeout_;
    
    public static final int OP_USER_SAME_SIDE_FIELD_NUMBER = 5;
    public boolean opUserSameSide_;
    
    /**
     * Number 7 follows 5 directly, so a field numbered 6 arriving on the wire is not read into any
     * field here and survives only in the unknown set.
     */
    public static final int OP_USER_ID_FIELD_NUMBER = 7;
    public long opUserId_;
    
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    
    /**
     * Used only by Builder.buildPartial; the superclass constructor takes the builder's unknown
     * fields, and buildPartial then copies each declared field itself.
     */
    private RoomBattleQuitApplyResponseMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    /**
     * Gives every field its proto3 default (empty strings, false, 0); DEFAULT_INSTANCE uses this,
     * and the parsing constructor starts from it.
     */
    public RoomBattleQuitApplyResponseMsg() {
        applyId_ = "";
        reject_ = false;
        opUserName_ = "";
        timeout_ = false;
        opUserSameSide_ = false;
        opUserId_ = 0L;
    }
    
    private RoomBattleQuitApplyResponseMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means any field absent from the input keeps its default, e.g.
        // an empty byte array yields a message equal to DEFAULT_INSTANCE.
        this();
        // A null registry fails with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        // Unrecognised fields collect here and are attached to the message in the finally block.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which case 0 turns into the end of the
                // loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = field 1 << 3 | wire type 2 (length-delimited). readStringRequireUtf8
                    // throws InvalidProtocolBufferException on malformed UTF-8. If a field occurs
                    // twice, the later value overwrites the earlier one.
                    case 10:
                        applyId_ = input.readStringRequireUtf8();
                        break;
                    // 16 = field 2 << 3 | wire type 0 (varint).
                    case 16:
                        reject_ = input.readBool();
                        break;
                    // 26 = field 3 << 3 | wire type 2.
                    case 26:
                        opUserName_ = input.readStringRequireUtf8();
                        break;
                    // 32 = field 4 << 3 | wire type 0.
                    case 32:
                        timeout_ = input.readBool();
                        break;
                    // 40 = field 5 << 3 | wire type 0.
                    case 40:
                        opUserSameSide_ = input.readBool();
                        break;
                    // 56 = field 7 << 3 | wire type 0; read as a signed int64 varint, so a
                    // negative id such as -1 takes ten bytes on the wire.
                    case 56:
                        opUserId_ = input.readInt64();
                        break;
                    default:
                        // Any other tag lands here, including a known number with an unexpected
                        // wire type: tag 8 is field 1 as a varint, not 10, so it goes to the
                        // unknown set. parseUnknownFieldProto3 returns false on an end-group tag,
                        // which stops the loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers such as
            // Builder.mergeFrom(CodedInputStream) can still recover the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other stream failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.A;
    }
    
    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy hook: apply receives the arguments, the receiver, the class and a per-class
        // key string; any return value other than the PatchProxyResult.class sentinel becomes the
        // method's result and the normal body is skipped. The same pattern, with a different key,
        // recurs throughout.
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        return HisenseKlinkMsgProto.B
                .ensureFieldAccessorsInitialized(
                        RoomBattleQuitApplyResponseMsg.class, Builder.class);
    }
    
    /**
     * <code>string apply_id = 1;</code>
     * @return The applyId.
     */
    @Override
    public String getApplyId() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // After parsing, applyId_ holds a ByteString; decoding it once and storing the String
        // means later calls skip the UTF-8 decode.
        Object ref = applyId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            applyId_ = s;
            return s;
        }
    }
    /**
     * <code>string apply_id = 1;</code>
     * @return The bytes for applyId.
     */
    @Override
    public ByteString
    getApplyIdBytes() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // Reverse of getApplyId: a String is encoded once and the ByteString kept in its place.
        // writeTo and getSerializedSize call this just to test emptiness, which leaves the field
        // in byte form.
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
     * <code>bool reject = 2;</code>
     * @return The reject.
     */
    @Override
    public boolean getReject() {
        return reject_;
    }
    
    /**
     * <code>string op_user_name = 3;</code>
     * @return The opUserName.
     */
    @Override
    public String getOpUserName() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Same lazy String/ByteString swap as getApplyId, applied to opUserName_.
        Object ref = opUserName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            opUserName_ = s;
            return s;
        }
    }
    /**
     * <code>string op_user_name = 3;</code>
     * @return The bytes for opUserName.
     */
    @Override
    public ByteString
    getOpUserNameBytes() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // Same encode-and-cache step as getApplyIdBytes, for opUserName_.
        Object ref = opUserName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            opUserName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    /**
     * <code>bool timeout = 4;</code>
     * @return The timeout.
     */
    @Override
    public boolean getTimeout() {
        return timeout_;
    }
    
    /**
     * <code>bool op_user_same_side = 5;</code>
     * @return The opUserSameSide.
     */
    @Override
    public boolean getOpUserSameSide() {
        return opUserSameSide_;
    }
    
    /**
     * <code>int64 op_user_id = 7;</code>
     * @return The opUserId.
     */
    @Override
    public long getOpUserId() {
        return opUserId_;
    }
    
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        
        // The type has no required fields, so the first call records 1 and every later call
        // returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returning true means the hook handled the call, so nothing is written
        // here.
        if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleQuitApplyResponseMsg.class, "6")) {
            return;
        }
        // Proto3 omits fields equal to their default: an empty apply id writes nothing, while "ab"
        // writes tag 10, a length byte 2 and the two bytes.
        if (!getApplyIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, applyId_);
        }
        // Only true is written; reject_ = true emits tag byte 16 then value byte 1, two bytes in
        // all.
        if (reject_ != false) {
            output.writeBool(2, reject_);
        }
        if (!getOpUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, opUserName_);
        }
        if (timeout_ != false) {
            output.writeBool(4, timeout_);
        }
        if (opUserSameSide_ != false) {
            output.writeBool(5, opUserSameSide_);
        }
        // Zero is skipped; any other value, negatives included, is written as a varint under tag
        // 56.
        if (opUserId_ != 0L) {
            output.writeInt64(7, opUserId_);
        }
        // Unknown fields kept from parsing are written last, so data this class does not read is
        // passed back out unchanged.
        unknownFields.writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "7");
        // The hook's result arrives boxed, so it is read through Number.intValue.
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize is -1 until the first computation; later calls return that first total
        // without walking the fields again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        
        size = 0;
        // Mirrors writeTo field by field so the size matches the bytes written; apply id "ab" adds
        // 1 tag byte + 1 length byte + 2 = 4.
        if (!getApplyIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, applyId_);
        }
        if (reject_ != false) {
            // A true bool costs 2 bytes: one tag byte and one value byte.
            size += CodedOutputStream
                    .computeBoolSize(2, reject_);
        }
        if (!getOpUserNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, opUserName_);
        }
        if (timeout_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(4, timeout_);
        }
        if (opUserSameSide_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(5, opUserSameSide_);
        }
        // computeInt64Size counts 1 tag byte plus the varint length: 1 byte for an id of 5, 10
        // bytes for any negative id, so -1 adds 11.
        if (opUserId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(7, opUserId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }
    
    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, RoomBattleQuitApplyResponseMsg.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomBattleQuitApplyResponseMsg)) {
            // A different message type is handed to the superclass comparison instead of being
            // answered false here.
            return super.equals(obj);
        }
        RoomBattleQuitApplyResponseMsg other = (RoomBattleQuitApplyResponseMsg) obj;
        
        // Strings are compared as decoded text through the getters, so one side holding a String
        // and the other a ByteString of the same UTF-8 still match.
        if (!getApplyId()
                .equals(other.getApplyId())) {
            return false;
        }
        if (getReject()
                != other.getReject()) {
            return false;
        }
        if (!getOpUserName()
                .equals(other.getOpUserName())) {
            return false;
        }
        if (getTimeout()
                != other.getTimeout()) {
            return false;
        }
        if (getOpUserSameSide()
                != other.getOpUserSameSide()) {
            return false;
        }
        if (getOpUserId()
                != other.getOpUserId()) {
            return false;
        }
        // Unknown fields count as well: two messages with equal declared fields but different
        // unrecognised data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "9");
        if (result != PatchProxyResult.class) {
            // As in getSerializedSize, the boxed hook result is unboxed through Number.
            return ((Number) result).intValue();
        }
        // memoizedHashCode of 0 means not yet computed, so a hash that happens to come out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its number and then its value with different multipliers, so the
        // same value under another field changes the result; the descriptor's hash ties the value
        // to this message type.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
        hash = (53 * hash) + getApplyId().hashCode();
        hash = (37 * hash) + REJECT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getReject());
        hash = (37 * hash) + OP_USER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getOpUserName().hashCode();
        hash = (37 * hash) + TIMEOUT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getTimeout());
        hash = (37 * hash) + OP_USER_SAME_SIDE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getOpUserSameSide());
        hash = (37 * hash) + OP_USER_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit id into an int by XORing its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getOpUserId());
        // Unknown fields are mixed in last, consistent with equals comparing them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    /**
     * The parseFrom overloads differ only in their input type and all delegate to PARSER; static
     * methods pass null as the hook's receiver.
     */
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomBattleQuitApplyResponseMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return PARSER.parseFrom(data);
    }
    
    /**
     * The registry is passed through to the parsing constructor, which rejects a null one.
     */
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleQuitApplyResponseMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomBattleQuitApplyResponseMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return PARSER.parseFrom(data);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleQuitApplyResponseMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomBattleQuitApplyResponseMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return PARSER.parseFrom(data);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleQuitApplyResponseMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * Stream overloads go through parseWithIOException, so an IOException from the stream itself
     * reaches the caller as that IOException rather than wrapped.
     */
    public static RoomBattleQuitApplyResponseMsg parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomBattleQuitApplyResponseMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleQuitApplyResponseMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read one after another from a single stream; returns null when the stream is already at
     * its end.
     */
    public static RoomBattleQuitApplyResponseMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomBattleQuitApplyResponseMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleQuitApplyResponseMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Reads from the given CodedInputStream until its end, so the caller must limit the stream if
     * more data follows.
     */
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomBattleQuitApplyResponseMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    
    public static RoomBattleQuitApplyResponseMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleQuitApplyResponseMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (RoomBattleQuitApplyResponseMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }
    
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RoomBattleQuitApplyResponseMsg.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Calling toBuilder on DEFAULT_INSTANCE takes its shortcut and yields an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RoomBattleQuitApplyResponseMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, RoomBattleQuitApplyResponseMsg.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Gives a fresh builder with each non-default field of prototype merged in; default values
        // in prototype leave the builder's defaults as they are.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RoomBattleQuitApplyResponseMsg.class, "25");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance skips the merge, since all its fields are defaults and merging
        // would copy nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }
    
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, RoomBattleQuitApplyResponseMsg.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The parent is attached through the superclass, which notifies it from onChanged when
        // this builder is edited.
        Builder builder = new Builder(parent);
        return builder;
    }
    
    /**
     * Mutable counterpart holding its own copy of each of the six fields; setters call onChanged,
     * and buildPartial copies the current values into a new message, so the builder can be edited
     * further without touching messages already built.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomBattleQuitApplyResponseMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.A;
        }
        
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.B
                    .ensureFieldAccessorsInitialized(RoomBattleQuitApplyResponseMsg.class, Builder.class);
        }
        
        // Construct using RoomBattleQuitApplyResponseMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }
        
        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            // super(parent) links this builder to the parent passed in by
            // newBuilderForType(BuilderParent).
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
            // super.clear() empties the unknown fields; the lines below return each declared field
            // to its default.
            super.clear();
            applyId_ = "";
            
            reject_ = false;
            
            opUserName_ = "";
            
            timeout_ = false;
            
            opUserSameSide_ = false;
            
            opUserId_ = 0L;
            
            return this;
        }
        
        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.A;
        }
        
        @Override
        public RoomBattleQuitApplyResponseMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RoomBattleQuitApplyResponseMsg) result;
            }
            return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
        }
        
        @Override
        public RoomBattleQuitApplyResponseMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleQuitApplyResponseMsg) proxyResult;
            }
            // A freshly built message of this type has no required fields, so the check passes and
            // the exception path is not reached.
            RoomBattleQuitApplyResponseMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        @Override
        public RoomBattleQuitApplyResponseMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleQuitApplyResponseMsg) proxyResult;
            }
            // Values are copied by reference; String and ByteString are immutable, so later setter
            // calls on the builder replace its references without changing this message.
            RoomBattleQuitApplyResponseMsg result = new RoomBattleQuitApplyResponseMsg(this);
            result.applyId_ = applyId_;
            result.reject_ = reject_;
            result.opUserName_ = opUserName_;
            result.timeout_ = timeout_;
            result.opUserSameSide_ = opUserSameSide_;
            result.opUserId_ = opUserId_;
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
        
        /**
         * The reflective setField, clearField, clearOneof and repeated-field methods add only the
         * hook; the superclass resolves the descriptor through the field accessor table.
         */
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
            // Here the hook is consulted only when PatchProxy.isSupport reports true for Builder;
            // otherwise the superclass runs directly.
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
            // The same concrete type takes the field-by-field merge below; any other Message is
            // merged reflectively by the superclass.
            if (other instanceof RoomBattleQuitApplyResponseMsg) {
                return mergeFrom((RoomBattleQuitApplyResponseMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        
        public Builder mergeFrom(RoomBattleQuitApplyResponseMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance changes nothing, so it returns before touching unknown
            // fields or calling onChanged.
            if (other == RoomBattleQuitApplyResponseMsg.getDefaultInstance())
            {
                return this;
            }
            // Proto3 merge copies only non-default values: merging a message with an empty apply
            // id keeps this builder's value, so merge cannot clear a field. The stored form,
            // String or ByteString, is copied as is.
            if (!other.getApplyId().isEmpty()) {
                applyId_ = other.applyId_;
                onChanged();
            }
            // A false reject counts as unset, so merging reject=false onto a builder holding true
            // leaves it true.
            if (other.getReject() != false) {
                setReject(other.getReject());
            }
            if (!other.getOpUserName().isEmpty()) {
                opUserName_ = other.opUserName_;
                onChanged();
            }
            if (other.getTimeout() != false) {
                setTimeout(other.getTimeout());
            }
            if (other.getOpUserSameSide() != false) {
                setOpUserSameSide(other.getOpUserSameSide());
            }
            // An id of 0 is skipped in the same way, so it never overwrites an id such as 42
            // already set.
            if (other.getOpUserId() != 0L) {
                setOpUserId(other.getOpUserId());
            }
            // Unknown fields are merged rather than replaced, so both sides' unrecognised data is
            // kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }
        
        @Override
        public final boolean isInitialized() {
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
            RoomBattleQuitApplyResponseMsg parsedMessage = null;
            try {
                // Parses a whole message first and then merges it, so fields already set in the
                // builder survive unless the input carries a non-default value for them.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is kept and merged in the finally block
                // before the exception propagates, so fields read before the failure still reach
                // the builder.
                parsedMessage = (RoomBattleQuitApplyResponseMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream, otherwise the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null only when no partial message was attached, and then the
                // builder is left as it was.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        
        /**
         * Holds a String or a ByteString and starts as the empty string, the proto3 default.
         */
        public Object applyId_ = "";
        /**
         * <code>string apply_id = 1;</code>
         * @return The applyId.
         */
        @Override
        public String getApplyId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Same lazy decode as the message getter, with the branches in the other order.
            Object ref = applyId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                applyId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string apply_id = 1;</code>
         * @return The bytes for applyId.
         */
        @Override
        public ByteString
        getApplyIdBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            // Encodes once and keeps the ByteString, like the message's getApplyIdBytes.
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
         * <code>string apply_id = 1;</code>
         * @param value The applyId to set.
         * @return This builder for chaining.
         */
        public Builder setApplyId(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Null is refused; clearApplyId or an empty string gives the default value.
            if (value == null) {
                throw new NullPointerException();
            }
            
            applyId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string apply_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearApplyId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            
            // Takes the value from the default instance, which is the empty string.
            applyId_ = getDefaultInstance().getApplyId();
            onChanged();
            return this;
        }
        /**
         * <code>string apply_id = 1;</code>
         * @param value The bytes for applyId to set.
         * @return This builder for chaining.
         */
        public Builder setApplyIdBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the field
            // always decodes in getApplyId.
            checkByteStringIsUtf8(value);
            
            applyId_ = value;
            onChanged();
            return this;
        }
        
        /**
         * Builder copies of the primitive fields start at Java defaults (false, 0), which equal
         * the proto3 defaults.
         */
        public boolean reject_ ;
        /**
         * <code>bool reject = 2;</code>
         * @return The reject.
         */
        @Override
        public boolean getReject() {
            return reject_;
        }
        /**
         * <code>bool reject = 2;</code>
         * @param value The reject to set.
         * @return This builder for chaining.
         */
        public Builder setReject(boolean value) {
            // Primitive-argument setters consult the hook only when PatchProxy.isSupport reports
            // true for Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            
            reject_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool reject = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearReject() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            
            reject_ = false;
            onChanged();
            return this;
        }
        
        /**
         * Same String-or-ByteString storage as applyId_, starting empty.
         */
        public Object opUserName_ = "";
        /**
         * <code>string op_user_name = 3;</code>
         * @return The opUserName.
         */
        @Override
        public String getOpUserName() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = opUserName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                opUserName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string op_user_name = 3;</code>
         * @return The bytes for opUserName.
         */
        @Override
        public ByteString
        getOpUserNameBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = opUserName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                opUserName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string op_user_name = 3;</code>
         * @param value The opUserName to set.
         * @return This builder for chaining.
         */
        public Builder setOpUserName(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // As with setApplyId, null is refused rather than treated as the empty default.
            if (value == null) {
                throw new NullPointerException();
            }
            
            opUserName_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string op_user_name = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearOpUserName() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            
            opUserName_ = getDefaultInstance().getOpUserName();
            onChanged();
            return this;
        }
        /**
         * <code>string op_user_name = 3;</code>
         * @param value The bytes for opUserName to set.
         * @return This builder for chaining.
         */
        public Builder setOpUserNameBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setApplyIdBytes, so getOpUserName can always decode the stored
            // bytes.
            checkByteStringIsUtf8(value);
            
            opUserName_ = value;
            onChanged();
            return this;
        }
        
        public boolean timeout_ ;
        /**
         * <code>bool timeout = 4;</code>
         * @return The timeout.
         */
        @Override
        public boolean getTimeout() {
            return timeout_;
        }
        /**
         * <code>bool timeout = 4;</code>
         * @param value The timeout to set.
         * @return This builder for chaining.
         */
        public Builder setTimeout(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            
            timeout_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool timeout = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimeout() {
            Object result = PatchProxy.apply(null, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            
            timeout_ = false;
            onChanged();
            return this;
        }
        
        public boolean opUserSameSide_ ;
        /**
         * <code>bool op_user_same_side = 5;</code>
         * @return The opUserSameSide.
         */
        @Override
        public boolean getOpUserSameSide() {
            return opUserSameSide_;
        }
        /**
         * <code>bool op_user_same_side = 5;</code>
         * @param value The opUserSameSide to set.
         * @return This builder for chaining.
         */
        public Builder setOpUserSameSide(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            
            opUserSameSide_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool op_user_same_side = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearOpUserSameSide() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            
            opUserSameSide_ = false;
            onChanged();
            return this;
        }
        
        public long opUserId_ ;
        /**
         * <code>int64 op_user_id = 7;</code>
         * @return The opUserId.
         */
        @Override
        public long getOpUserId() {
            return opUserId_;
        }
        /**
         * <code>int64 op_user_id = 7;</code>
         * @param value The opUserId to set.
         * @return This builder for chaining.
         */
        public Builder setOpUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            
            opUserId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 op_user_id = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearOpUserId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            
            opUserId_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // setUnknownFieldsProto3 replaces the whole unknown set with the argument.
            return super.setUnknownFieldsProto3(unknownFields);
        }
        
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merges into, rather than replaces, the current unknown set;
            // mergeFrom(RoomBattleQuitApplyResponseMsg) relies on this to keep both sides' data.
            return super.mergeUnknownFields(unknownFields);
        }
    }
    
    public static final RoomBattleQuitApplyResponseMsg DEFAULT_INSTANCE;
    static {
        // Built once at class load with every field at its default; newBuilder starts from it, and
        // toBuilder and Builder.mergeFrom check identity against this one object.
        DEFAULT_INSTANCE = new RoomBattleQuitApplyResponseMsg();
    }
    
    public static RoomBattleQuitApplyResponseMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * One shared parser; every parseFrom overload and Builder.mergeFrom(CodedInputStream) end up
     * here.
     */
    public static final Parser<RoomBattleQuitApplyResponseMsg>
            PARSER = new AbstractParser<RoomBattleQuitApplyResponseMsg>() {
        @Override
        public RoomBattleQuitApplyResponseMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (RoomBattleQuitApplyResponseMsg) result;
            }
            // Each call builds a new message through the stream constructor, which throws with the
            // partial message attached on failure.
            return new RoomBattleQuitApplyResponseMsg(input, extensionRegistry);
        }
    };
    
    public static Parser<RoomBattleQuitApplyResponseMsg> parser() {
        return PARSER;
    }
    
    @Override
    public Parser<RoomBattleQuitApplyResponseMsg> getParserForType() {
        return PARSER;
    }
    
    @Override
    public RoomBattleQuitApplyResponseMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
