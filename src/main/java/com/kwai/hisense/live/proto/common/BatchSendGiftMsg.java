/*
 * Carries one batch gift-sending record as a protobuf message with twelve fields: three nested
 * messages (sender, gift unit, comment skin), four int32 values, a repeated receiver list, two
 * UTF-8 strings, an unsigned 64-bit combo count and a boolean sound flag. Bytes come in through
 * PARSER, whose parsePartialFrom runs the private stream constructor, and messages are put
 * together through the nested Builder, whose buildPartial copies its state into a new instance.
 * writeTo and getSerializedSize visit the fields in the same order and must stay in step. Most
 * public methods first ask PatchProxy for a replacement result and run their own body only when
 * the PatchProxyResult.class sentinel comes back.
 */
package com.kwai.hisense.live.proto.common;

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

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code com.kwai.hisense.live.proto.common.BatchSendGiftMsg}
 */
public final class BatchSendGiftMsg extends
        GeneratedMessageV3 implements
        BatchSendGiftMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;
    // Use BatchSendGiftMsg.newBuilder() to construct.
    private BatchSendGiftMsg(GeneratedMessageV3.Builder<?> builder) {
        // Only the superclass state is set here; Builder.buildPartial assigns every field on the
        // new instance right after this constructor returns.
        super(builder);
    }
    /**
     * Gives every field its proto3 default. DEFAULT_INSTANCE is built with this constructor, and
     * the parsing constructor calls it first, so any field missing from the input keeps these
     * values.
     */
    public BatchSendGiftMsg() {
        amount_ = 0;
        playTimes_ = 0;
        weight_ = 0;
        playType_ = 0;
        // A shared, immutable empty list. The parser replaces it with its own ArrayList only when
        // the first receiver arrives, so a message with no receivers allocates no list.
        receivers_ = java.util.Collections.emptyList();
        sendRequestId_ = "";
        comboTimes_ = 0L;
        roundUuid_ = "";
        disableSound_ = false;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds tags the parser did not recognise. writeTo writes them back out, and they take
        // part in equals and hashCode.
        return this.unknownFields;
    }
    private BatchSendGiftMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so that fields absent from the stream keep their defaults. The switch below
        // then overwrites only the fields whose tags actually appear.
        this();
        // The registry is passed down to every nested readMessage call, so a null registry is
        // rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x40 records whether receivers_ has been swapped for a growable ArrayList in this
        // parse. The finally block uses it to decide whether the list must be wrapped as
        // unmodifiable.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Each tag is (fieldNumber << 3) | wireType. For example, field 7 with wire type 2
            // (length-delimited) gives 7 * 8 + 2 = 58, and field 12 with wire type 0 (varint)
            // gives 96. The cases below match these combined values.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1, length-delimited. If sender occurs twice in the stream,
                    // the second copy is merged into the first through a builder rather than
                    // replacing it, which follows protobuf's rule for repeated occurrences of a
                    // singular message field.
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (sender_ != null) {
                            subBuilder = sender_.toBuilder();
                        }
                        sender_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(sender_);
                            sender_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is field 2. A repeated occurrence merges into the earlier gift unit,
                    // as with sender.
                    case 18: {
                        ProtoGiftUnit.Builder subBuilder = null;
                        if (giftUnit_ != null) {
                            subBuilder = giftUnit_.toBuilder();
                        }
                        giftUnit_ = input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(giftUnit_);
                            giftUnit_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 24 is field 3 as a varint. The two bytes 0x18 0x05 set amount_ to 5. A
                    // later occurrence of the same tag simply overwrites the earlier value.
                    case 24: {

                        amount_ = input.readInt32();
                        break;
                    }
                    // Tags 32, 40 and 48 are fields 4, 5 and 6, each read as a varint int32. For
                    // scalars the last occurrence wins.
                    case 32: {

                        playTimes_ = input.readInt32();
                        break;
                    }
                    case 40: {

                        weight_ = input.readInt32();
                        break;
                    }
                    case 48: {

                        playType_ = input.readInt32();
                        break;
                    }
                    // Tag 58 is field 7. Each occurrence appends one receiver. The first one
                    // replaces the immutable empty list with an ArrayList and sets bit 0x40 so
                    // that later occurrences append to that same list.
                    case 58: {
                        if (((mutable_bitField0_ & 0x00000040) != 0x00000040)) {
                            receivers_ = new java.util.ArrayList<OneGiftReceiver>();
                            mutable_bitField0_ |= 0x00000040;
                        }
                        receivers_.add(
                                input.readMessage(OneGiftReceiver.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 66 is field 8. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException when the bytes are not valid UTF-8, so a
                    // string field never holds malformed text after parsing.
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        sendRequestId_ = s;
                        break;
                    }
                    // Tag 72 is field 9. The unsigned 64-bit varint is stored in a signed long, so
                    // values above Long.MAX_VALUE show up as negative numbers in Java.
                    case 72: {

                        comboTimes_ = input.readUInt64();
                        break;
                    }
                    // Tag 82 is field 10, read with the same UTF-8 check as field 8.
                    case 82: {
                        String s = input.readStringRequireUtf8();

                        roundUuid_ = s;
                        break;
                    }
                    // Tag 90 is field 11. A repeated occurrence merges into the earlier skin
                    // message, as with sender.
                    case 90: {
                        ProtoCmtSkin.Builder subBuilder = null;
                        if (senderCmtSkin_ != null) {
                            subBuilder = senderCmtSkin_.toBuilder();
                        }
                        senderCmtSkin_ = input.readMessage(ProtoCmtSkin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(senderCmtSkin_);
                            senderCmtSkin_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 96 is field 12. Any non-zero varint reads as true.
                    case 96: {

                        disableSound_ = input.readBool();
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept in unknownFields so they survive a later
                        // writeTo. A false return means an end-group tag was reached, which also
                        // stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled message lets callers such as Builder.mergeFrom recover
            // the fields that were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so that callers only ever see
            // InvalidProtocolBufferException, with the partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure. It freezes the receiver list only when this
            // parse allocated it; otherwise receivers_ is still the shared empty list, which is
            // already immutable.
            if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                receivers_ = java.util.Collections.unmodifiableList(receivers_);
            }
            // The unknown fields are stored even when parsing failed, so the unfinished message
            // carries everything read up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.e4;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply may return a replacement result for this method. Any value other than
        // the PatchProxyResult.class sentinel is returned as is, and the method body below runs
        // only when the sentinel comes back. Later methods in this file repeat the same check with
        // their own string key.
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (FieldAccessorTable) o;
        }
        return HisenseKlinkMsgProto.f4
                .ensureFieldAccessorsInitialized(
                        BatchSendGiftMsg.class, BatchSendGiftMsg.Builder.class);
    }

    public static final int SENDER_FIELD_NUMBER = 1;
    /**
     * A null value means the field is unset. That is why hasSender, writeTo, getSerializedSize,
     * equals and hashCode all test for null instead of comparing against a default value.
     */
    public ProtoBriefUser sender_;
    /**
     * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
     * @return Whether the sender field is set.
     */
    public boolean hasSender() {
        return sender_ != null;
    }
    /**
     * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
     * @return The sender.
     */
    public ProtoBriefUser getSender() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "2");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUser) o;
        }
        // An unset sender reads as ProtoBriefUser's default instance rather than null. Callers
        // must use hasSender to tell "absent" apart from "present but empty".
        return sender_ == null ? ProtoBriefUser.getDefaultInstance() : sender_;
    }
    /**
     * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
     */
    public ProtoBriefUserOrBuilder getSenderOrBuilder() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "3");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) o;
        }
        // A built message has no nested builder, so the read-only view is just the message
        // returned by getSender.
        return getSender();
    }

    public static final int GIFT_UNIT_FIELD_NUMBER = 2;
    /**
     * Null means unset, just as for sender_. getGiftUnit below returns ProtoGiftUnit's default
     * instance in that case.
     */
    public ProtoGiftUnit giftUnit_;
    /**
     * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
     * @return Whether the giftUnit field is set.
     */
    public boolean hasGiftUnit() {
        return giftUnit_ != null;
    }
    /**
     * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
     * @return The giftUnit.
     */
    public ProtoGiftUnit getGiftUnit() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "4");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return giftUnit_ == null ? ProtoGiftUnit.getDefaultInstance() : giftUnit_;
    }
    /**
     * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
     */
    public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "5");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnitOrBuilder) o;
        }
        return getGiftUnit();
    }

    public static final int AMOUNT_FIELD_NUMBER = 3;
    /**
     * A value of 0 counts as unset: writeTo skips it and Builder.mergeFrom does not copy it. The
     * same holds for playTimes_, weight_ and playType_ below.
     */
    public int amount_;
    /**
     * <pre>
     * 礼物数量
     * </pre>
     *
     * <code>int32 amount = 3;</code>
     * @return The amount.
     */
    @Override
    public int getAmount() {
        return amount_;
    }

    public static final int PLAY_TIMES_FIELD_NUMBER = 4;
    public int playTimes_;
    /**
     * <pre>
     * 播放动效次数*
     * </pre>
     *
     * <code>int32 playTimes = 4;</code>
     * @return The playTimes.
     */
    @Override
    public int getPlayTimes() {
        return playTimes_;
    }

    public static final int WEIGHT_FIELD_NUMBER = 5;
    public int weight_;
    /**
     * <pre>
     * 礼物权重
     * </pre>
     *
     * <code>int32 weight = 5;</code>
     * @return The weight.
     */
    @Override
    public int getWeight() {
        return weight_;
    }

    public static final int PLAY_TYPE_FIELD_NUMBER = 6;
    public int playType_;
    /**
     * <pre>
     * 礼物播放类型
     * </pre>
     *
     * <code>int32 play_type = 6;</code>
     * @return The playType.
     */
    @Override
    public int getPlayType() {
        return playType_;
    }

    public static final int RECEIVERS_FIELD_NUMBER = 7;
    /**
     * Filled only by the parsing constructor or by Builder.buildPartial. Both paths hand over
     * either the shared empty list or a list that is no longer changed through this message.
     */
    public List<OneGiftReceiver> receivers_;
    /**
     * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
     */
    @Override
    public List<OneGiftReceiver> getReceiversList() {
        // The internal list is returned without a copy, and getReceiversOrBuilderList below hands
        // out the same object.
        return receivers_;
    }
    /**
     * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
     */
    @Override
    public List<? extends OneGiftReceiverOrBuilder>
    getReceiversOrBuilderList() {
        return receivers_;
    }
    /**
     * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
     */
    @Override
    public int getReceiversCount() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "6");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // When no receivers were parsed or added, receivers_ is the empty list, so this returns 0
        // instead of failing.
        return receivers_.size();
    }
    /**
     * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
     */
    @Override
    public OneGiftReceiver getReceivers(int index) {
        if (PatchProxy.isSupport(BatchSendGiftMsg.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, BatchSendGiftMsg.class, "7");
            if (o != PatchProxyResult.class) {
                return (OneGiftReceiver) o;
            }
        }
        // Throws IndexOutOfBoundsException for any index outside 0 to getReceiversCount() - 1.
        return receivers_.get(index);
    }
    /**
     * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
     */
    @Override
    public OneGiftReceiverOrBuilder getReceiversOrBuilder(
            int index) {
        if (PatchProxy.isSupport(BatchSendGiftMsg.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, BatchSendGiftMsg.class, "8");
            if (o != PatchProxyResult.class) {
                return (OneGiftReceiverOrBuilder) o;
            }
        }
        return receivers_.get(index);
    }

    public static final int SEND_REQUEST_ID_FIELD_NUMBER = 8;
    /**
     * Holds either a String or a ByteString. Parsing stores a String, while the two getters below
     * swap in whichever form was last requested. The field is volatile so that a swapped-in value
     * is published to other threads.
     */
    public volatile Object sendRequestId_;
    /**
     * <code>string send_request_id = 8;</code>
     * @return The sendRequestId.
     */
    @Override
    public String getSendRequestId() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "9");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // A ByteString is decoded once and the resulting String is cached back into the field.
        // Repeated calls then skip the UTF-8 decoding.
        Object ref = sendRequestId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            sendRequestId_ = s;
            return s;
        }
    }
    /**
     * <code>string send_request_id = 8;</code>
     * @return The bytes for sendRequestId.
     */
    @Override
    public ByteString
    getSendRequestIdBytes() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "10");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        // This is the mirror of getSendRequestId: a String is encoded once and the ByteString is
        // cached. writeTo and getSerializedSize call this, so after serialisation the field holds
        // bytes.
        Object ref = sendRequestId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sendRequestId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int COMBO_TIMES_FIELD_NUMBER = 9;
    /**
     * Parsed with readUInt64 and written with writeUInt64. Negative longs therefore stand for the
     * upper half of the unsigned range and are sent as 10-byte varints.
     */
    public long comboTimes_;
    /**
     * <code>uint64 combo_times = 9;</code>
     * @return The comboTimes.
     */
    @Override
    public long getComboTimes() {
        return comboTimes_;
    }

    public static final int ROUND_UUID_FIELD_NUMBER = 10;
    /**
     * Uses the same String/ByteString dual storage and lazy caching as sendRequestId_.
     */
    public volatile Object roundUuid_;
    /**
     * <pre>
     * 局标识
     * </pre>
     *
     * <code>string round_uuid = 10;</code>
     * @return The roundUuid.
     */
    @Override
    public String getRoundUuid() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "11");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Decodes and caches exactly as getSendRequestId does.
        Object ref = roundUuid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roundUuid_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * 局标识
     * </pre>
     *
     * <code>string round_uuid = 10;</code>
     * @return The bytes for roundUuid.
     */
    @Override
    public ByteString
    getRoundUuidBytes() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "12");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        // Encodes and caches exactly as getSendRequestIdBytes does.
        Object ref = roundUuid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            roundUuid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SENDER_CMT_SKIN_FIELD_NUMBER = 11;
    /**
     * Null means unset. getSenderCmtSkin returns ProtoCmtSkin's default instance in that case.
     */
    public ProtoCmtSkin senderCmtSkin_;
    /**
     * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
     * @return Whether the senderCmtSkin field is set.
     */
    public boolean hasSenderCmtSkin() {
        return senderCmtSkin_ != null;
    }
    /**
     * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
     * @return The senderCmtSkin.
     */
    public ProtoCmtSkin getSenderCmtSkin() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "13");
        if (o != PatchProxyResult.class) {
            return (ProtoCmtSkin) o;
        }
        return senderCmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : senderCmtSkin_;
    }
    /**
     * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
     */
    public ProtoCmtSkinOrBuilder getSenderCmtSkinOrBuilder() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "14");
        if (o != PatchProxyResult.class) {
            return (ProtoCmtSkinOrBuilder) o;
        }
        return getSenderCmtSkin();
    }

    public static final int DISABLE_SOUND_FIELD_NUMBER = 12;
    public boolean disableSound_;
    /**
     * <code>bool disable_sound = 12;</code>
     * @return The disableSound.
     */
    @Override
    public boolean getDisableSound() {
        return disableSound_;
    }

    /**
     * A value of -1 means not yet checked and 1 means initialised. The value is cached so the
     * check runs only once.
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

        // isInitialized has no field checks, so the first call records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // applyVoidOneRefs returns true when a replacement ran in place of this method, in which
        // case nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, BatchSendGiftMsg.class, "15")) {
            return;
        }
        // Fields are written in ascending field-number order. Singular messages are written only
        // when non-null, and getSender is used to write the stored object.
        if (sender_ != null) {
            output.writeMessage(1, getSender());
        }
        if (giftUnit_ != null) {
            output.writeMessage(2, getGiftUnit());
        }
        // Proto3 scalars equal to their default are left out. For example, amount 5 writes the
        // bytes 0x18 0x05, while amount 0 writes nothing and reads back as 0.
        if (amount_ != 0) {
            output.writeInt32(3, amount_);
        }
        if (playTimes_ != 0) {
            output.writeInt32(4, playTimes_);
        }
        if (weight_ != 0) {
            output.writeInt32(5, weight_);
        }
        if (playType_ != 0) {
            output.writeInt32(6, playType_);
        }
        // Each receiver becomes its own length-delimited entry with tag 7, and the order of the
        // list is kept. The parsing constructor appends them back in the same order.
        for (int i = 0; i < receivers_.size(); i++) {
            output.writeMessage(7, receivers_.get(i));
        }
        // The non-empty test goes through getSendRequestIdBytes, which also caches the encoded
        // bytes. writeString then finds a ByteString in the field and does not encode the text
        // again.
        if (!getSendRequestIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, sendRequestId_);
        }
        if (comboTimes_ != 0L) {
            output.writeUInt64(9, comboTimes_);
        }
        if (!getRoundUuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 10, roundUuid_);
        }
        if (senderCmtSkin_ != null) {
            output.writeMessage(11, getSenderCmtSkin());
        }
        // Only true is written. A false value is simply absent and parses back as false.
        if (disableSound_) {
            output.writeBool(12, disableSound_);
        }
        // Unknown fields are written last, so bytes from newer schema versions pass through a
        // parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // memoizedSize is -1 until the first computation. After that, the cached value is returned
        // without walking the fields again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Every branch here must match the corresponding write in writeTo, because the size is
        // used to frame nested and length-delimited output. A mismatch would corrupt any enclosing
        // message.
        size = 0;
        if (sender_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getSender());
        }
        if (giftUnit_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getGiftUnit());
        }
        // Negative int32 values are sign-extended to 64 bits. For example, amount -1 costs 1 tag
        // byte plus 10 value bytes, for 11 bytes in total.
        if (amount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, amount_);
        }
        if (playTimes_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, playTimes_);
        }
        if (weight_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, weight_);
        }
        if (playType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, playType_);
        }
        for (int i = 0; i < receivers_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(7, receivers_.get(i));
        }
        // Uses the same cached ByteString as writeTo, so the size counts UTF-8 bytes rather than
        // Java chars.
        if (!getSendRequestIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, sendRequestId_);
        }
        if (comboTimes_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(9, comboTimes_);
        }
        if (!getRoundUuidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, roundUuid_);
        }
        if (senderCmtSkin_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(11, getSenderCmtSkin());
        }
        if (disableSound_) {
            size += CodedOutputStream
                    .computeBoolSize(12, disableSound_);
        }
        size += unknownFields.getSerializedSize();
        // The size is cached for the lifetime of the message. Changing a public field after this
        // point would leave a stale size.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, BatchSendGiftMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // The same instance is trivially equal to itself. The field comparisons below are only
        // needed for distinct objects.
        if (obj == this) {
            return true;
        }
        // Any object that is not a BatchSendGiftMsg is passed to the superclass comparison.
        if (!(obj instanceof BatchSendGiftMsg)) {
            return super.equals(obj);
        }
        BatchSendGiftMsg other = (BatchSendGiftMsg) obj;

        // Presence is compared before content. An unset sender and a set-but-empty sender are
        // therefore not equal, even though both read as the default instance.
        if (hasSender() != other.hasSender()) {
            return false;
        }
        if (hasSender()) {
            if (!getSender()
                    .equals(other.getSender())) {
                return false;
            }
        }
        if (hasGiftUnit() != other.hasGiftUnit()) {
            return false;
        }
        if (hasGiftUnit()) {
            if (!getGiftUnit()
                    .equals(other.getGiftUnit())) {
                return false;
            }
        }
        // Scalars are compared by value with no presence check, because in proto3 a value of 0 and
        // an absent value mean the same thing.
        if (getAmount()
                != other.getAmount()) {
            return false;
        }
        if (getPlayTimes()
                != other.getPlayTimes()) {
            return false;
        }
        if (getWeight()
                != other.getWeight()) {
            return false;
        }
        if (getPlayType()
                != other.getPlayType()) {
            return false;
        }
        // List equality compares the receivers element by element in order, so the same receivers
        // in a different order are not equal.
        if (!getReceiversList()
                .equals(other.getReceiversList())) {
            return false;
        }
        // Both strings are compared through the String getters. This may decode and cache a
        // ByteString on either object as a side effect.
        if (!getSendRequestId()
                .equals(other.getSendRequestId())) {
            return false;
        }
        if (getComboTimes()
                != other.getComboTimes()) {
            return false;
        }
        if (!getRoundUuid()
                .equals(other.getRoundUuid())) {
            return false;
        }
        if (hasSenderCmtSkin() != other.hasSenderCmtSkin()) {
            return false;
        }
        if (hasSenderCmtSkin()) {
            if (!getSenderCmtSkin()
                    .equals(other.getSenderCmtSkin())) {
                return false;
            }
        }
        if (getDisableSound()
                != other.getDisableSound()) {
            return false;
        }
        // Two messages that differ only in unrecognised fields are still unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "18");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // A value of 0 means the hash has not been computed yet. Any other value is the cached
        // result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts at 41 and is then mixed with the descriptor's hash: 19 * 41 = 779, plus
        // that hash. Each field then contributes its field number times 37 and its value times 53.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Message fields are mixed in only when present, in line with the presence check in
        // equals.
        if (hasSender()) {
            hash = (37 * hash) + SENDER_FIELD_NUMBER;
            hash = (53 * hash) + getSender().hashCode();
        }
        if (hasGiftUnit()) {
            hash = (37 * hash) + GIFT_UNIT_FIELD_NUMBER;
            hash = (53 * hash) + getGiftUnit().hashCode();
        }
        // Scalar and string fields are always mixed in, even at their default values, because
        // equals compares them without any presence check.
        hash = (37 * hash) + AMOUNT_FIELD_NUMBER;
        hash = (53 * hash) + getAmount();
        hash = (37 * hash) + PLAY_TIMES_FIELD_NUMBER;
        hash = (53 * hash) + getPlayTimes();
        hash = (37 * hash) + WEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getWeight();
        hash = (37 * hash) + PLAY_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getPlayType();
        // The receiver list is mixed in only when it is non-empty. Two messages with no receivers
        // therefore hash the same whichever empty list they hold.
        if (getReceiversCount() > 0) {
            hash = (37 * hash) + RECEIVERS_FIELD_NUMBER;
            hash = (53 * hash) + getReceiversList().hashCode();
        }
        hash = (37 * hash) + SEND_REQUEST_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSendRequestId().hashCode();
        hash = (37 * hash) + COMBO_TIMES_FIELD_NUMBER;
        // hashLong folds the 64-bit value into an int so that both halves of comboTimes_ affect
        // the hash.
        hash = (53 * hash) + Internal.hashLong(
                getComboTimes());
        hash = (37 * hash) + ROUND_UUID_FIELD_NUMBER;
        hash = (53 * hash) + getRoundUuid().hashCode();
        if (hasSenderCmtSkin()) {
            hash = (37 * hash) + SENDER_CMT_SKIN_FIELD_NUMBER;
            hash = (53 * hash) + getSenderCmtSkin().hashCode();
        }
        hash = (37 * hash) + DISABLE_SOUND_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getDisableSound());
        // Unknown fields are mixed in last with multiplier 29, in line with their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static BatchSendGiftMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BatchSendGiftMsg.class, "19");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        // Every parseFrom overload hands off to PARSER, which runs the private stream constructor
        // and throws InvalidProtocolBufferException on malformed or truncated input.
        return PARSER.parseFrom(data);
    }
    public static BatchSendGiftMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BatchSendGiftMsg.class, "20");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatchSendGiftMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BatchSendGiftMsg.class, "21");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return PARSER.parseFrom(data);
    }
    public static BatchSendGiftMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BatchSendGiftMsg.class, "22");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatchSendGiftMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BatchSendGiftMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return PARSER.parseFrom(data);
    }
    public static BatchSendGiftMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BatchSendGiftMsg.class, "24");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream variants go through parseWithIOException, so a plain IOException from the stream
     * reaches the caller unwrapped rather than as a protocol error.
     */
    public static BatchSendGiftMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BatchSendGiftMsg.class, "25");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BatchSendGiftMsg parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BatchSendGiftMsg.class, "26");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages be read one after another from the same stream.
     */
    public static BatchSendGiftMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BatchSendGiftMsg.class, "27");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static BatchSendGiftMsg parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BatchSendGiftMsg.class, "28");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The CodedInputStream variants read from the stream's current position, using the same parser
     * as the other overloads.
     */
    public static BatchSendGiftMsg parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BatchSendGiftMsg.class, "29");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BatchSendGiftMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BatchSendGiftMsg.class, "30");
        if (o != PatchProxyResult.class) {
            return (BatchSendGiftMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "31");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Always returns a fresh, empty builder rather than one copied from this instance.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, BatchSendGiftMsg.class, "32");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Because toBuilder special-cases DEFAULT_INSTANCE, this yields an empty Builder without
        // running any merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BatchSendGiftMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, BatchSendGiftMsg.class, "33");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Copies the prototype's non-default fields into a fresh builder using the same rules as
        // Builder.mergeFrom(BatchSendGiftMsg).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, BatchSendGiftMsg.class, "34");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance has nothing to copy, so a plain Builder is returned. Any other
        // instance is merged into a new builder field by field.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, BatchSendGiftMsg.class, "35");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Ties the new builder to a parent builder so that edits made through it are reported
        // upward through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.kwai.hisense.live.proto.common.BatchSendGiftMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BatchSendGiftMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.e4;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseKlinkMsgProto.f4
                    .ensureFieldAccessorsInitialized(
                            BatchSendGiftMsg.class, BatchSendGiftMsg.Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.BatchSendGiftMsg.newBuilder()
        private Builder() {
            // Field builders are normally created lazily. This call may create the receivers
            // builder up front, as described below.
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
            // When the library's alwaysUseFieldBuilders flag is set, the receivers field builder
            // is created at once. The receiver list then lives only inside receiversBuilder_ from
            // the start.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getReceiversFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            Object o = PatchProxy.apply(null, this, Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The superclass clear resets the unknown fields. The body then restores each declared
            // field to the same default the no-arg message constructor uses.
            super.clear();
            // Any nested single-field builder is dropped outright rather than cleared. A builder
            // handed out earlier by getSenderBuilder is then detached from this builder.
            if (senderBuilder_ == null) {
                sender_ = null;
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }
            if (giftUnitBuilder_ == null) {
                giftUnit_ = null;
            } else {
                giftUnit_ = null;
                giftUnitBuilder_ = null;
            }
            amount_ = 0;

            playTimes_ = 0;

            weight_ = 0;

            playType_ = 0;

            // Without a field builder, the list goes back to the shared empty list and the
            // ownership bit is cleared. With one, the builder is kept but emptied, so builders
            // already handed out for elements no longer belong to the list.
            if (receiversBuilder_ == null) {
                receivers_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
            } else {
                receiversBuilder_.clear();
            }
            sendRequestId_ = "";

            comboTimes_ = 0L;

            roundUuid_ = "";

            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkin_ = null;
            } else {
                senderCmtSkin_ = null;
                senderCmtSkinBuilder_ = null;
            }
            disableSound_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.e4;
        }

        @Override
        public BatchSendGiftMsg getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg) o;
            }
            return BatchSendGiftMsg.getDefaultInstance();
        }

        @Override
        public BatchSendGiftMsg build() {
            Object o = PatchProxy.apply(null, this, Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg) o;
            }
            // build calls buildPartial and then checks isInitialized. isInitialized has no field
            // checks, so no exception is expected from it here.
            BatchSendGiftMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BatchSendGiftMsg buildPartial() {
            Object o = PatchProxy.apply(null, this, Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg) o;
            }
            // The private constructor copies only superclass state. Each field is then moved
            // across, taking the nested builder's result wherever one exists.
            BatchSendGiftMsg result = new BatchSendGiftMsg(this);
            if (senderBuilder_ == null) {
                result.sender_ = sender_;
            } else {
                // A field builder, when present, holds the current value and sender_ is null, so
                // the value has to come from senderBuilder_.build().
                result.sender_ = senderBuilder_.build();
            }
            if (giftUnitBuilder_ == null) {
                result.giftUnit_ = giftUnit_;
            } else {
                result.giftUnit_ = giftUnitBuilder_.build();
            }
            result.amount_ = amount_;
            result.playTimes_ = playTimes_;
            result.weight_ = weight_;
            result.playType_ = playType_;
            // If this builder owns a growable list (bit 0x40), the list is wrapped as unmodifiable
            // and the bit is cleared before being shared. The next edit through this builder then
            // copies the list instead of altering the built message.
            if (receiversBuilder_ == null) {
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    receivers_ = java.util.Collections.unmodifiableList(receivers_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.receivers_ = receivers_;
            } else {
                result.receivers_ = receiversBuilder_.build();
            }
            result.sendRequestId_ = sendRequestId_;
            result.comboTimes_ = comboTimes_;
            result.roundUuid_ = roundUuid_;
            if (senderCmtSkinBuilder_ == null) {
                result.senderCmtSkin_ = senderCmtSkin_;
            } else {
                result.senderCmtSkin_ = senderCmtSkinBuilder_.build();
            }
            result.disableSound_ = disableSound_;
            // The built message keeps no ownership bits. Presence of its message fields is
            // expressed only through null checks.
            result.bitField0_ = 0;
            // Lets the library mark the builder state as handed off, so later edits notify the
            // parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object o = PatchProxy.apply(null, this, Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Reflective field setters go through the superclass, which uses the field accessor
            // table to reach the typed setters below.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // A message of the same type takes the typed field-by-field merge. Any other message
            // falls back to the superclass's reflective merge.
            if (other instanceof BatchSendGiftMsg) {
                return mergeFrom((BatchSendGiftMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BatchSendGiftMsg other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merging the default instance cannot change anything, so the method returns at once.
            if (other == BatchSendGiftMsg.getDefaultInstance()) {
                return this;
            }
            // Nested messages are merged into the builder's current value, not swapped in. Fields
            // set on this side that the other side leaves unset survive the merge.
            if (other.hasSender()) {
                mergeSender(other.getSender());
            }
            if (other.hasGiftUnit()) {
                mergeGiftUnit(other.getGiftUnit());
            }
            // Only non-zero scalars are copied, so a merge can never reset a field back to 0. For
            // example, merging amount 0 into a builder that holds 7 leaves 7.
            if (other.getAmount() != 0) {
                setAmount(other.getAmount());
            }
            if (other.getPlayTimes() != 0) {
                setPlayTimes(other.getPlayTimes());
            }
            if (other.getWeight() != 0) {
                setWeight(other.getWeight());
            }
            if (other.getPlayType() != 0) {
                setPlayType(other.getPlayType());
            }
            // Receivers are concatenated, this builder's first and then the other's. A merge never
            // removes entries.
            if (receiversBuilder_ == null) {
                if (!other.receivers_.isEmpty()) {
                    // When this builder has no receivers, it adopts the other message's list
                    // without copying and clears the ownership bit. The next add then copies the
                    // list before changing it.
                    if (receivers_.isEmpty()) {
                        receivers_ = other.receivers_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureReceiversIsMutable();
                        receivers_.addAll(other.receivers_);
                    }
                    onChanged();
                }
            } else {
                if (!other.receivers_.isEmpty()) {
                    // An empty field builder is disposed of and replaced by the adopted list. It
                    // is recreated only when the alwaysUseFieldBuilders flag calls for it.
                    if (receiversBuilder_.isEmpty()) {
                        receiversBuilder_.dispose();
                        receiversBuilder_ = null;
                        receivers_ = other.receivers_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                        receiversBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getReceiversFieldBuilder() : null;
                    } else {
                        receiversBuilder_.addAllMessages(other.receivers_);
                    }
                }
            }
            // A non-empty string replaces this builder's value. The raw field is copied, so it may
            // arrive here as either a String or a ByteString.
            if (!other.getSendRequestId().isEmpty()) {
                sendRequestId_ = other.sendRequestId_;
                onChanged();
            }
            if (other.getComboTimes() != 0L) {
                setComboTimes(other.getComboTimes());
            }
            if (!other.getRoundUuid().isEmpty()) {
                roundUuid_ = other.roundUuid_;
                onChanged();
            }
            if (other.hasSenderCmtSkin()) {
                mergeSenderCmtSkin(other.getSenderCmtSkin());
            }
            if (other.getDisableSound() != false) {
                setDisableSound(other.getDisableSound());
            }
            // Unknown fields from the other message are merged with this builder's own, then
            // onChanged reports the edit to any parent.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The builder has no required fields to wait for, so it always counts as ready to
            // build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            BatchSendGiftMsg parsedMessage = null;
            try {
                // The stream is parsed into a separate message first and only then merged. A parse
                // error therefore never leaves this builder half-edited by the parser itself.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are recovered from the
                // exception. The error's I/O cause is then rethrown.
                parsedMessage = (BatchSendGiftMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on both success and failure, so a partial parse is still merged into this
                // builder before the exception leaves this method.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x40 means receivers_ is a list this builder owns and may change in place. When the
         * bit is clear, the list may be shared and ensureReceiversIsMutable must copy it before
         * any edit.
         */
        public int bitField0_;

        public ProtoBriefUser sender_;
        /**
         * At most one of sender_ and senderBuilder_ holds the value at a time. Once
         * getSenderFieldBuilder creates senderBuilder_, sender_ is set to null and every accessor
         * reads through the field builder.
         */
        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> senderBuilder_;
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         * @return Whether the sender field is set.
         */
        public boolean hasSender() {
            // Having a field builder counts as set even when its message is empty. Calling
            // getSenderBuilder alone therefore makes sender present.
            return senderBuilder_ != null || sender_ != null;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         * @return The sender.
         */
        public ProtoBriefUser getSender() {
            Object o = PatchProxy.apply(null, this, Builder.class, "16");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser) o;
            }
            if (senderBuilder_ == null) {
                return sender_ == null ? ProtoBriefUser.getDefaultInstance() : sender_;
            } else {
                // When a field builder exists, getMessage returns its current state, including any
                // edits made through the nested builder.
                return senderBuilder_.getMessage();
            }
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public Builder setSender(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // On the plain path a null value is rejected. With a field builder, the value is
            // handed to setMessage instead.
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
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public Builder setSender(
                ProtoBriefUser.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (senderBuilder_ == null) {
                // The given builder is built at once, so later edits to builderForValue do not
                // reach this field.
                sender_ = builderForValue.build();
                onChanged();
            } else {
                senderBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public Builder mergeSender(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // An existing sender is merged with value through a temporary ProtoBriefUser builder.
            // When no sender exists yet, value is taken as it is.
            if (senderBuilder_ == null) {
                if (sender_ != null) {
                    sender_ =
                            ProtoBriefUser.newBuilder(sender_).mergeFrom(value).buildPartial();
                } else {
                    sender_ = value;
                }
                onChanged();
            } else {
                senderBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public Builder clearSender() {
            Object o = PatchProxy.apply(null, this, Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Without a field builder, the field is nulled and the parent is notified. With one,
            // the field builder is dropped, which detaches any nested builder handed out earlier.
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
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public ProtoBriefUser.Builder getSenderBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) o;
            }

            // onChanged runs before the field builder is created, and from then on the returned
            // nested builder is the live value. Edits made through it show up in later getSender
            // and build calls.
            onChanged();
            return getSenderFieldBuilder().getBuilder();
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public ProtoBriefUserOrBuilder getSenderOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) o;
            }
            if (senderBuilder_ != null) {
                return senderBuilder_.getMessageOrBuilder();
            } else {
                return sender_ == null ?
                        ProtoBriefUser.getDefaultInstance() : sender_;
            }
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getSenderFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) o;
            }
            // The field builder is created from the current value, which may be the default
            // instance. sender_ is then nulled so the value lives in one place only.
            if (senderBuilder_ == null) {
                senderBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getSender(),
                        getParentForChildren(),
                        isClean());
                sender_ = null;
            }
            return senderBuilder_;
        }

        /**
         * Uses the same dual storage as sender_: at most one of giftUnit_ and giftUnitBuilder_
         * holds the value.
         */
        public ProtoGiftUnit giftUnit_;
        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> giftUnitBuilder_;
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         * @return Whether the giftUnit field is set.
         */
        public boolean hasGiftUnit() {
            return giftUnitBuilder_ != null || giftUnit_ != null;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         * @return The giftUnit.
         */
        public ProtoGiftUnit getGiftUnit() {
            Object o = PatchProxy.apply(null, this, Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnit) o;
            }
            if (giftUnitBuilder_ == null) {
                // With no field builder, an unset gift unit reads as ProtoGiftUnit's default
                // instance rather than null.
                return giftUnit_ == null ? ProtoGiftUnit.getDefaultInstance() : giftUnit_;
            } else {
                return giftUnitBuilder_.getMessage();
            }
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public Builder setGiftUnit(ProtoGiftUnit value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // As with setSender, a null value is rejected only on the plain path.
            if (giftUnitBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                giftUnit_ = value;
                onChanged();
            } else {
                giftUnitBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public Builder setGiftUnit(
                ProtoGiftUnit.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (giftUnitBuilder_ == null) {
                giftUnit_ = builderForValue.build();
                onChanged();
            } else {
                giftUnitBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public Builder mergeGiftUnit(ProtoGiftUnit value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // An existing gift unit is merged with value. When there is none, value is stored
            // directly.
            if (giftUnitBuilder_ == null) {
                if (giftUnit_ != null) {
                    giftUnit_ =
                            ProtoGiftUnit.newBuilder(giftUnit_).mergeFrom(value).buildPartial();
                } else {
                    giftUnit_ = value;
                }
                onChanged();
            } else {
                giftUnitBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public Builder clearGiftUnit() {
            Object o = PatchProxy.apply(null, this, Builder.class, "28");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // As with clearSender, an existing field builder is dropped rather than cleared.
            if (giftUnitBuilder_ == null) {
                giftUnit_ = null;
                onChanged();
            } else {
                giftUnit_ = null;
                giftUnitBuilder_ = null;
            }

            return this;
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public ProtoGiftUnit.Builder getGiftUnitBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnit.Builder) o;
            }

            // Switches the field to builder storage and marks the builder as changed before
            // handing out the nested builder.
            onChanged();
            return getGiftUnitFieldBuilder().getBuilder();
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnitOrBuilder) o;
            }
            if (giftUnitBuilder_ != null) {
                return giftUnitBuilder_.getMessageOrBuilder();
            } else {
                return giftUnit_ == null ?
                        ProtoGiftUnit.getDefaultInstance() : giftUnit_;
            }
        }
        /**
         * .com.kwai.hisense.live.proto.common.ProtoGiftUnit giftUnit = 2;
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
        getGiftUnitFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "31");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>) o;
            }
            // Creates the field builder from the current value and nulls giftUnit_, keeping a
            // single holder of the value.
            if (giftUnitBuilder_ == null) {
                giftUnitBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>(
                        getGiftUnit(),
                        getParentForChildren(),
                        isClean());
                giftUnit_ = null;
            }
            return giftUnitBuilder_;
        }

        public int amount_ ;
        /**
         * <pre>
         * 礼物数量
         * </pre>
         *
         * <code>int32 amount = 3;</code>
         * @return The amount.
         */
        @Override
        public int getAmount() {
            return amount_;
        }
        /**
         * <pre>
         * 礼物数量
         * </pre>
         *
         * <code>int32 amount = 3;</code>
         * @param value The amount to set.
         * @return This builder for chaining.
         */
        public Builder setAmount(int value) {
            // For methods with primitive arguments, PatchProxy.isSupport is checked first. When it
            // returns false, the replacement lookup is skipped altogether and the setter runs
            // directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted, including 0. A value of 0 is then left out by writeTo and
            // ignored by mergeFrom.
            amount_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 礼物数量
         * </pre>
         *
         * <code>int32 amount = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearAmount() {
            Object o = PatchProxy.apply(null, this, Builder.class, "33");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resetting to 0 makes the field indistinguishable from unset in serialised output.
            amount_ = 0;
            onChanged();
            return this;
        }

        public int playTimes_ ;
        /**
         * <pre>
         * 播放动效次数*
         * </pre>
         *
         * <code>int32 playTimes = 4;</code>
         * @return The playTimes.
         */
        @Override
        public int getPlayTimes() {
            return playTimes_;
        }
        /**
         * <pre>
         * 播放动效次数*
         * </pre>
         *
         * <code>int32 playTimes = 4;</code>
         * @param value The playTimes to set.
         * @return This builder for chaining.
         */
        public Builder setPlayTimes(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted. A value of 0 is left out by writeTo, and a negative value costs
            // 10 bytes on the wire.
            playTimes_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 播放动效次数*
         * </pre>
         *
         * <code>int32 playTimes = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlayTimes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "35");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            playTimes_ = 0;
            onChanged();
            return this;
        }

        public int weight_ ;
        /**
         * <pre>
         * 礼物权重
         * </pre>
         *
         * <code>int32 weight = 5;</code>
         * @return The weight.
         */
        @Override
        public int getWeight() {
            return weight_;
        }
        /**
         * <pre>
         * 礼物权重
         * </pre>
         *
         * <code>int32 weight = 5;</code>
         * @param value The weight to set.
         * @return This builder for chaining.
         */
        public Builder setWeight(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted. As for the other int32 fields, a value of 0 is not written.
            weight_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 礼物权重
         * </pre>
         *
         * <code>int32 weight = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearWeight() {
            Object o = PatchProxy.apply(null, this, Builder.class, "37");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            weight_ = 0;
            onChanged();
            return this;
        }

        public int playType_ ;
        /**
         * <pre>
         * 礼物播放类型
         * </pre>
         *
         * <code>int32 play_type = 6;</code>
         * @return The playType.
         */
        @Override
        public int getPlayType() {
            return playType_;
        }
        /**
         * <pre>
         * 礼物播放类型
         * </pre>
         *
         * <code>int32 play_type = 6;</code>
         * @param value The playType to set.
         * @return This builder for chaining.
         */
        public Builder setPlayType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted. As for the other int32 fields, a value of 0 is not written.
            playType_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 礼物播放类型
         * </pre>
         *
         * <code>int32 play_type = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlayType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "39");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            playType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list with bit 0x40 clear. ensureReceiversIsMutable
         * must run before any in-place edit.
         */
        public List<OneGiftReceiver> receivers_ =
                java.util.Collections.emptyList();
        public final void ensureReceiversIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "40")) {
                return;
            }
            // Copy-on-write: a list that is shared or immutable is copied into a new ArrayList
            // once, and the bit marks it as owned. Later edits then change the copy directly.
            if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                receivers_ = new java.util.ArrayList<OneGiftReceiver>(receivers_);
                bitField0_ |= 0x00000040;
            }
        }

        /**
         * Once created, this field builder holds the receivers and receivers_ is null. Every
         * receiver accessor checks it first.
         */
        public com.google.protobuf.RepeatedFieldBuilderV3<
                OneGiftReceiver, OneGiftReceiver.Builder, OneGiftReceiverOrBuilder> receiversBuilder_;

        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public List<OneGiftReceiver> getReceiversList() {
            Object o = PatchProxy.apply(null, this, Builder.class, "41");
            if (o != PatchProxyResult.class) {
                return (List<OneGiftReceiver>) o;
            }
            if (receiversBuilder_ == null) {
                // Without a field builder, callers get a read-only view of the builder's list.
                // Later edits through this builder can still show through that view, since it is
                // not a copy.
                return java.util.Collections.unmodifiableList(receivers_);
            } else {
                return receiversBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public int getReceiversCount() {
            Object o = PatchProxy.apply(null, this, Builder.class, "42");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            if (receiversBuilder_ == null) {
                return receivers_.size();
            } else {
                return receiversBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public OneGiftReceiver getReceivers(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "43");
                if (o != PatchProxyResult.class) {
                    return (OneGiftReceiver) o;
                }
            }
            if (receiversBuilder_ == null) {
                return receivers_.get(index);
            } else {
                return receiversBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder setReceivers(
                int index, OneGiftReceiver value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "44");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (receiversBuilder_ == null) {
                // On the plain path a null value is rejected before the list is copied or changed,
                // so a rejected call leaves the list untouched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureReceiversIsMutable();
                // The list is made mutable first. set then throws IndexOutOfBoundsException for
                // any index outside 0 to getReceiversCount() - 1.
                receivers_.set(index, value);
                onChanged();
            } else {
                receiversBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder setReceivers(
                int index, OneGiftReceiver.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "45");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (receiversBuilder_ == null) {
                ensureReceiversIsMutable();
                // The given builder is built at once, so later edits to builderForValue are not
                // seen by the list.
                receivers_.set(index, builderForValue.build());
                onChanged();
            } else {
                receiversBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder addReceivers(OneGiftReceiver value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (receiversBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureReceiversIsMutable();
                // Appends at the end. The first add after a shared or empty list causes one copy
                // through ensureReceiversIsMutable.
                receivers_.add(value);
                onChanged();
            } else {
                receiversBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder addReceivers(
                int index, OneGiftReceiver value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "47");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (receiversBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureReceiversIsMutable();
                // Inserts at the given index, shifting later receivers up. Valid indexes run from
                // 0 to the current count inclusive.
                receivers_.add(index, value);
                onChanged();
            } else {
                receiversBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder addReceivers(
                OneGiftReceiver.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "48");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (receiversBuilder_ == null) {
                ensureReceiversIsMutable();
                receivers_.add(builderForValue.build());
                onChanged();
            } else {
                receiversBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder addReceivers(
                int index, OneGiftReceiver.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "49");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (receiversBuilder_ == null) {
                ensureReceiversIsMutable();
                receivers_.add(index, builderForValue.build());
                onChanged();
            } else {
                receiversBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder addAllReceivers(
                Iterable<? extends OneGiftReceiver> values) {
            Object o = PatchProxy.applyOneRefs(values, this, Builder.class, "50");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (receiversBuilder_ == null) {
                ensureReceiversIsMutable();
                // Appends each element of values in iteration order to the mutable list.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, receivers_);
                onChanged();
            } else {
                receiversBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder clearReceivers() {
            Object o = PatchProxy.apply(null, this, Builder.class, "51");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (receiversBuilder_ == null) {
                // Goes back to the shared empty list and drops ownership. No copy is made until
                // the next edit.
                receivers_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
            } else {
                receiversBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public Builder removeReceivers(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "52");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (receiversBuilder_ == null) {
                ensureReceiversIsMutable();
                // Removes one receiver and shifts later receivers down by one. An index outside
                // the list throws IndexOutOfBoundsException.
                receivers_.remove(index);
                onChanged();
            } else {
                receiversBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public OneGiftReceiver.Builder getReceiversBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "53");
                if (o != PatchProxyResult.class) {
                    return (OneGiftReceiver.Builder) o;
                }
            }
            // Switches the receivers to field-builder storage and returns a live builder for that
            // element. Edits made through it show up in later reads and builds.
            return getReceiversFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public OneGiftReceiverOrBuilder getReceiversOrBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "54");
                if (o != PatchProxyResult.class) {
                    return (OneGiftReceiverOrBuilder) o;
                }
            }
            if (receiversBuilder_ == null) {
                return receivers_.get(index);
            } else {
                return receiversBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public List<? extends OneGiftReceiverOrBuilder>
        getReceiversOrBuilderList() {
            Object o = PatchProxy.apply(null, this, Builder.class, "55");
            if (o != PatchProxyResult.class) {
                return (List<? extends OneGiftReceiverOrBuilder>) o;
            }
            if (receiversBuilder_ != null) {
                return receiversBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(receivers_);
            }
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public OneGiftReceiver.Builder addReceiversBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "56");
            if (o != PatchProxyResult.class) {
                return (OneGiftReceiver.Builder) o;
            }
            // Appends a receiver that starts as OneGiftReceiver's default instance and returns its
            // live builder for filling in.
            return getReceiversFieldBuilder().addBuilder(
                    OneGiftReceiver.getDefaultInstance());
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public OneGiftReceiver.Builder addReceiversBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "57");
                if (o != PatchProxyResult.class) {
                    return (OneGiftReceiver.Builder) o;
                }
            }
            return getReceiversFieldBuilder().addBuilder(
                    index, OneGiftReceiver.getDefaultInstance());
        }
        /**
         * <code>repeated .com.kwai.hisense.live.proto.common.OneGiftReceiver receivers = 7;</code>
         */
        public List<OneGiftReceiver.Builder>
        getReceiversBuilderList() {
            Object o = PatchProxy.apply(null, this, Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (List<OneGiftReceiver.Builder>) o;
            }
            // Forces field-builder storage and returns builders for every element in list order.
            return getReceiversFieldBuilder().getBuilderList();
        }
        public final com.google.protobuf.RepeatedFieldBuilderV3<
                OneGiftReceiver, OneGiftReceiver.Builder, OneGiftReceiverOrBuilder>
        getReceiversFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.RepeatedFieldBuilderV3<
                        OneGiftReceiver, OneGiftReceiver.Builder, OneGiftReceiverOrBuilder>) o;
            }
            if (receiversBuilder_ == null) {
                // The ownership bit is passed along so the field builder knows whether it may
                // change receivers_ in place or must copy it first.
                receiversBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        OneGiftReceiver, OneGiftReceiver.Builder, OneGiftReceiverOrBuilder>(
                        receivers_,
                        ((bitField0_ & 0x00000040) == 0x00000040),
                        getParentForChildren(),
                        isClean());
                // receivers_ is nulled because the list now lives in receiversBuilder_. Every list
                // accessor branches on receiversBuilder_ for this reason.
                receivers_ = null;
            }
            return receiversBuilder_;
        }

        /**
         * Like the message field, this holds a String or a ByteString and is converted lazily by
         * the getters below, but it is not volatile.
         */
        public Object sendRequestId_ = "";
        /**
         * <code>string send_request_id = 8;</code>
         * @return The sendRequestId.
         */
        public String getSendRequestId() {
            Object o = PatchProxy.apply(null, this, Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = sendRequestId_;
            // A ByteString is decoded to a String once and the result is cached in the field for
            // later calls.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sendRequestId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string send_request_id = 8;</code>
         * @return The bytes for sendRequestId.
         */
        public ByteString
        getSendRequestIdBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "61");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = sendRequestId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                // Encodes the String once and caches the resulting ByteString for later calls.
                sendRequestId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string send_request_id = 8;</code>
         * @param value The sendRequestId to set.
         * @return This builder for chaining.
         */
        public Builder setSendRequestId(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "62");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // A null value is rejected. An empty string is allowed and simply leaves the field out
            // of serialised output.
            if (value == null) {
                throw new NullPointerException();
            }

            sendRequestId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string send_request_id = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearSendRequestId() {
            Object o = PatchProxy.apply(null, this, Builder.class, "63");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Restores the value held by the default instance, which is the one set by the no-arg
            // message constructor.
            sendRequestId_ = getDefaultInstance().getSendRequestId();
            onChanged();
            return this;
        }
        /**
         * <code>string send_request_id = 8;</code>
         * @param value The bytes for sendRequestId to set.
         * @return This builder for chaining.
         */
        public Builder setSendRequestIdBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "64");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them, so the String getter can
            // always decode the value.
            checkByteStringIsUtf8(value);

            sendRequestId_ = value;
            onChanged();
            return this;
        }

        public long comboTimes_ ;
        /**
         * <code>uint64 combo_times = 9;</code>
         * @return The comboTimes.
         */
        @Override
        public long getComboTimes() {
            return comboTimes_;
        }
        /**
         * <code>uint64 combo_times = 9;</code>
         * @param value The comboTimes to set.
         * @return This builder for chaining.
         */
        public Builder setComboTimes(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Stored as a signed long. Callers pass values above Long.MAX_VALUE as their
            // two's-complement negative equivalents.
            comboTimes_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>uint64 combo_times = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearComboTimes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "66");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            comboTimes_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Uses the same String/ByteString dual storage as sendRequestId_ in this builder.
         */
        public Object roundUuid_ = "";
        /**
         * <pre>
         * 局标识
         * </pre>
         *
         * <code>string round_uuid = 10;</code>
         * @return The roundUuid.
         */
        public String getRoundUuid() {
            Object o = PatchProxy.apply(null, this, Builder.class, "67");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = roundUuid_;
            // Decodes and caches exactly as the builder's getSendRequestId does.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                roundUuid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * 局标识
         * </pre>
         *
         * <code>string round_uuid = 10;</code>
         * @return The bytes for roundUuid.
         */
        public ByteString
        getRoundUuidBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "68");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = roundUuid_;
            // Encodes and caches exactly as the builder's getSendRequestIdBytes does.
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                roundUuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * 局标识
         * </pre>
         *
         * <code>string round_uuid = 10;</code>
         * @param value The roundUuid to set.
         * @return This builder for chaining.
         */
        public Builder setRoundUuid(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "69");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // A null value is rejected. An empty string is allowed and is not serialised.
            if (value == null) {
                throw new NullPointerException();
            }

            roundUuid_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 局标识
         * </pre>
         *
         * <code>string round_uuid = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearRoundUuid() {
            Object o = PatchProxy.apply(null, this, Builder.class, "70");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Restores the default instance's value for round_uuid.
            roundUuid_ = getDefaultInstance().getRoundUuid();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 局标识
         * </pre>
         *
         * <code>string round_uuid = 10;</code>
         * @param value The bytes for roundUuid to set.
         * @return This builder for chaining.
         */
        public Builder setRoundUuidBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "71");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them.
            checkByteStringIsUtf8(value);

            roundUuid_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same dual storage as sender_: at most one of senderCmtSkin_ and
         * senderCmtSkinBuilder_ holds the value.
         */
        public ProtoCmtSkin senderCmtSkin_;
        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder> senderCmtSkinBuilder_;
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         * @return Whether the senderCmtSkin field is set.
         */
        public boolean hasSenderCmtSkin() {
            return senderCmtSkinBuilder_ != null || senderCmtSkin_ != null;
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         * @return The senderCmtSkin.
         */
        public ProtoCmtSkin getSenderCmtSkin() {
            Object o = PatchProxy.apply(null, this, Builder.class, "72");
            if (o != PatchProxyResult.class) {
                return (ProtoCmtSkin) o;
            }
            if (senderCmtSkinBuilder_ == null) {
                // With no field builder, an unset skin reads as ProtoCmtSkin's default instance
                // rather than null.
                return senderCmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : senderCmtSkin_;
            } else {
                return senderCmtSkinBuilder_.getMessage();
            }
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public Builder setSenderCmtSkin(ProtoCmtSkin value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "73");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // As with setSender, a null value is rejected only on the plain path.
            if (senderCmtSkinBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                senderCmtSkin_ = value;
                onChanged();
            } else {
                senderCmtSkinBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public Builder setSenderCmtSkin(
                ProtoCmtSkin.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "74");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkin_ = builderForValue.build();
                onChanged();
            } else {
                senderCmtSkinBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public Builder mergeSenderCmtSkin(ProtoCmtSkin value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "75");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // An existing skin is merged with value through a temporary ProtoCmtSkin builder. When
            // there is none, value is stored as it is.
            if (senderCmtSkinBuilder_ == null) {
                if (senderCmtSkin_ != null) {
                    senderCmtSkin_ =
                            ProtoCmtSkin.newBuilder(senderCmtSkin_).mergeFrom(value).buildPartial();
                } else {
                    senderCmtSkin_ = value;
                }
                onChanged();
            } else {
                senderCmtSkinBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public Builder clearSenderCmtSkin() {
            Object o = PatchProxy.apply(null, this, Builder.class, "76");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // An existing field builder is dropped, detaching any nested builder handed out
            // earlier.
            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkin_ = null;
                onChanged();
            } else {
                senderCmtSkin_ = null;
                senderCmtSkinBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public ProtoCmtSkin.Builder getSenderCmtSkinBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "77");
            if (o != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder) o;
            }

            // Marks the builder as changed and switches the field to builder storage, which also
            // makes hasSenderCmtSkin report true.
            onChanged();
            return getSenderCmtSkinFieldBuilder().getBuilder();
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public ProtoCmtSkinOrBuilder getSenderCmtSkinOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "78");
            if (o != PatchProxyResult.class) {
                return (ProtoCmtSkinOrBuilder) o;
            }
            if (senderCmtSkinBuilder_ != null) {
                return senderCmtSkinBuilder_.getMessageOrBuilder();
            } else {
                return senderCmtSkin_ == null ?
                        ProtoCmtSkin.getDefaultInstance() : senderCmtSkin_;
            }
        }
        /**
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 11;</code>
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>
        getSenderCmtSkinFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "79");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>) o;
            }
            // Creates the field builder from the current value and nulls senderCmtSkin_, keeping a
            // single holder of the value.
            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>(
                        getSenderCmtSkin(),
                        getParentForChildren(),
                        isClean());
                senderCmtSkin_ = null;
            }
            return senderCmtSkinBuilder_;
        }

        public boolean disableSound_ ;
        /**
         * <code>bool disable_sound = 12;</code>
         * @return The disableSound.
         */
        @Override
        public boolean getDisableSound() {
            return disableSound_;
        }
        /**
         * <code>bool disable_sound = 12;</code>
         * @param value The disableSound to set.
         * @return This builder for chaining.
         */
        public Builder setDisableSound(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "80");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Only true changes the serialised form, since writeTo leaves false out.
            disableSound_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool disable_sound = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearDisableSound() {
            Object o = PatchProxy.apply(null, this, Builder.class, "81");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            disableSound_ = false;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "82");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Replaces the unknown fields through the proto3 variant of the superclass setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "83");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merges into the existing unknown fields rather than replacing them.
            // Builder.mergeFrom(BatchSendGiftMsg) relies on this.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Built once with every field at its default. newBuilder, getDefaultInstance and the builder's
     * clear-to-default methods all refer back to it.
     */
    public static final BatchSendGiftMsg DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new BatchSendGiftMsg();
    }

    public static BatchSendGiftMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The shared parser behind every parseFrom overload and Builder.mergeFrom. parsePartialFrom
     * builds a new message through the private stream constructor.
     */
    public static final Parser<BatchSendGiftMsg>
            PARSER = new com.google.protobuf.AbstractParser<BatchSendGiftMsg>() {
        @Override
        public BatchSendGiftMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg) o;
            }
            // Returns the message even when it is incomplete. The stream constructor attaches the
            // unfinished message to any exception it throws.
            return new BatchSendGiftMsg(input, extensionRegistry);
        }
    };

    /**
     * This is the same parser instance that getParserForType returns, and nested readers use it
     * when this message is embedded in another.
     */
    public static Parser<BatchSendGiftMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<BatchSendGiftMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public BatchSendGiftMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
