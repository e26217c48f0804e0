/*
 * Defines a protobuf message with nine fields and a Builder that assembles it. The fields are a
 * sender, a gift unit, four int32 counters, a repeated list of receivers, a request id string and
 * an unsigned 64-bit combo count. Bytes come in through the static parseFrom overloads, which go
 * to PARSER, whose parsePartialFrom runs the private stream-reading constructor. writeTo and
 * getSerializedSize walk the same fields back out in field-number order and skip proto3 default
 * values. Builder setters change plain fields until a nested field builder is requested; from then
 * on that field builder owns the value, and buildPartial copies from whichever side holds it. Many
 * methods first consult PatchProxy, and any value other than the PatchProxyResult.class sentinel
 * is returned in place of their own body.
 */
package com.zalmevik.features.ktv.duet.proto;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoGiftUnit;
import com.kwai.hisense.live.proto.common.ProtoGiftUnitOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances come from three places: the parsing constructor, Builder.buildPartial, or the no-arg
 * constructor behind DEFAULT_INSTANCE. Reads go through the OrBuilder interface shared with
 * Builder, so the same getters work on a finished message and on a builder in progress.
 */
public final class BubbleSendGiftMsg extends
        GeneratedMessageV3 implements
        BubbleSendGiftMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    public int bitField0_;

    // Use BubbleSendGiftMsg.newBuilder() to construct.
    private BubbleSendGiftMsg(GeneratedMessageV3.Builder<?> builder) {
        // No field is copied here. Builder.buildPartial assigns each field on the returned
        // instance after this constructor returns.
        super(builder);
    }

    /**
     * Sets proto3 defaults: zero for the numbers, an empty immutable list for receivers and an
     * empty string for the request id. sender_ and giftUnit_ stay null, which hasSender and
     * hasGiftUnit read as unset. DEFAULT_INSTANCE and the parsing constructor both start from this
     * state.
     */
    public BubbleSendGiftMsg() {
        amount_ = 0;
        playTimes_ = 0;
        weight_ = 0;
        playType_ = 0;
        // Collections.emptyList cannot be added to, so the parser swaps in an ArrayList before the
        // first receiver arrives; see the 0x40 check under tag 58.
        receiver_ = Collections.emptyList();
        sendRequestId_ = "";
        comboTimes_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds the tags the parser did not recognise. writeTo re-emits them, so fields added
        // later by a sender survive a parse and reserialise.
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until a zero tag marks end of input, or until the unknown-field
     * handler declines a tag. Each tag is (fieldNumber << 3) | wireType, so 10 is field 1
     * length-delimited and 24 is field 3 varint. A repeated scalar keeps its last value, while a
     * repeated embedded message is merged into the earlier occurrence.
     */
    private BubbleSendGiftMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means a field absent from the input keeps its proto3 default
        // value.
        this();
        // A null registry fails here with NullPointerException before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        // Bit 0x40 of this local records whether receiver_ has been replaced by a private
        // ArrayList during this parse. The finally block uses it to decide whether to freeze the
        // list.
        int mutableBitField0 = 0;
        // Collects every unrecognised field in arrival order; it is installed on the message in
        // the finally block.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input (or the end of a length limit), which
                // ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 = (1 << 3) | 2: field 1 (sender) as a length-delimited embedded
                    // message.
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        // If a sender was already read earlier in the stream, its builder is
                        // captured here. The new occurrence is then merged into it instead of
                        // replacing it, as protobuf requires for duplicate embedded messages.
                        if (sender_ != null) {
                            subBuilder = sender_.toBuilder();
                        }
                        sender_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            // Merge order puts the later occurrence on top: its set fields
                            // overwrite the earlier ones, and repeated fields are appended.
                            subBuilder.mergeFrom(sender_);
                            // buildPartial skips the initialization check, so a partially filled
                            // nested message is still accepted at this point.
                            sender_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2: field 2 (gift unit), handled with the same
                    // duplicate-merge rule as sender.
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
                    // Tag 24 = (3 << 3) | 0: field 3 as a varint. A second occurrence overwrites
                    // the first, e.g. amounts 4 then 9 leave 9.
                    case 24: {
                        amount_ = input.readInt32();
                        break;
                    }
                    // Tags 32, 40 and 48 are fields 4, 5 and 6 as varints, handled like amount.
                    // Negative int32 values arrive as 10-byte sign-extended varints and read back
                    // correctly.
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
                    // Tag 58 = (7 << 3) | 2: one receiver element per occurrence. Elements are
                    // appended in stream order, so three records give a list of three.
                    case 58: {
                        // Only the first receiver takes this branch. It replaces the immutable
                        // default list with an ArrayList and sets the bit, so later elements reuse
                        // that list.
                        if ((mutableBitField0 & 0x00000040) != 0x00000040) {
                            receiver_ = new ArrayList<BubbleOneGiftReceiver>();
                            mutableBitField0 |= 0x00000040;
                        }
                        receiver_.add(input.readMessage(BubbleOneGiftReceiver.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 66 = (8 << 3) | 2. readStringRequireUtf8 rejects malformed UTF-8 with
                    // InvalidProtocolBufferException, so a parsed request id always decodes
                    // cleanly.
                    case 66: {
                        sendRequestId_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 72 = (9 << 3) | 0. The unsigned 64 bits land in a signed long, so values
                    // above Long.MAX_VALUE read as negative numbers.
                    case 72: {
                        comboTimes_ = input.readUInt64();
                        break;
                    }
                    // An unrecognised tag is stored in unknownFieldsBuilder. The helper returns
                    // false for a tag that ends a group, and that stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception. Builder.mergeFrom uses it to
            // keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so every parse error surfaces as
            // InvalidProtocolBufferException with the partial message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. Even a partial message therefore ends with an
            // unmodifiable receiver list and its unknown fields installed.
            if ((mutableBitField0 & 0x00000040) == 0x00000040) {
                receiver_ = Collections.unmodifiableList(receiver_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The Builder's getDescriptor and getDescriptorForType return this same object, and
        // hashCode mixes its hash in first.
        return BubbleKlinkMsgProto.K;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply either returns the PatchProxyResult.class sentinel, in which case the
        // normal body runs, or another object, which is cast and returned instead. The same guard,
        // with a different string key per method, opens most methods below.
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "1");
        if (patchProxy != PatchProxyResult.class) {
            return (FieldAccessorTable) patchProxy;
        }
        // Binds the reflective accessors to this class and Builder. Descriptor-based calls such as
        // setField and getField resolve through the table returned here.
        return BubbleKlinkMsgProto.L
                .ensureFieldAccessorsInitialized(
                        BubbleSendGiftMsg.class, Builder.class);
    }

    /**
     * Field-number constants match the parser's tags: tag = number << 3 | wireType, so
     * SENDER_FIELD_NUMBER 1 with wire type 2 gives tag 10.
     */
    public static final int SENDER_FIELD_NUMBER = 1;
    /**
     * Null means the sender is unset. An absent sender is never replaced by a default instance
     * during parsing, so hasSender can tell "absent" from "present but empty".
     */
    public ProtoBriefUser sender_;

    /**
     * @return Whether the sender field is set.
     */
    @Override
    public boolean hasSender() {
        return sender_ != null;
    }

    /**
     * @return The sender.
     */
    @Override
    public ProtoBriefUser getSender() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "2");
        if (patchProxy != PatchProxyResult.class) {
            return (ProtoBriefUser) patchProxy;
        }
        // Returns the shared default instance instead of null when unset, so reads can be chained
        // without null checks; use hasSender to tell the two cases apart.
        return sender_ == null ?
                ProtoBriefUser.getDefaultInstance()
                : sender_;
    }

    @Override
    public ProtoBriefUserOrBuilder getSenderOrBuilder() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "3");
        if (patchProxy != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) patchProxy;
        }
        // A built message has no nested builder, so the OrBuilder view is simply the message
        // itself.
        return getSender();
    }

    public static final int GIFT_UNIT_FIELD_NUMBER = 2;
    /**
     * Null means unset, with the same presence rules as sender_.
     */
    public ProtoGiftUnit giftUnit_;

    /**
     * @return Whether the giftUnit field is set.
     */
    @Override
    public boolean hasGiftUnit() {
        return giftUnit_ != null;
    }

    /**
     * @return The giftUnit.
     */
    @Override
    public ProtoGiftUnit getGiftUnit() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "4");
        if (patchProxy != PatchProxyResult.class) {
            return (ProtoGiftUnit) patchProxy;
        }
        // Falls back to the default instance when unset; hasGiftUnit separates absent from empty.
        return giftUnit_ == null ?
                ProtoGiftUnit.getDefaultInstance()
                : giftUnit_;
    }

    @Override
    public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "5");
        if (patchProxy != PatchProxyResult.class) {
            return (ProtoGiftUnitOrBuilder) patchProxy;
        }
        return getGiftUnit();
    }

    public static final int AMOUNT_FIELD_NUMBER = 3;
    /**
     * Fields 3 to 6 are proto3 scalars without presence. Zero means both "unset" and "explicit
     * zero", and writeTo omits the value.
     */
    public int amount_;

    /**
     * @return The amount.
     */
    @Override
    public int getAmount() {
        return amount_;
    }

    public static final int PLAY_TIMES_FIELD_NUMBER = 4;
    public int playTimes_;

    /**
     * @return The playTimes.
     */
    @Override
    public int getPlayTimes() {
        return playTimes_;
    }

    public static final int WEIGHT_FIELD_NUMBER = 5;
    public int weight_;

    /**
     * @return The weight.
     */
    @Override
    public int getWeight() {
        return weight_;
    }

    public static final int PLAY_TYPE_FIELD_NUMBER = 6;
    public int playType_;

    /**
     * @return The playType.
     */
    @Override
    public int getPlayType() {
        return playType_;
    }

    public static final int RECEIVER_FIELD_NUMBER = 7;
    /**
     * getReceiverList hands out this list directly, without a copy. The parser and buildPartial
     * wrap it with Collections.unmodifiableList before a message is exposed.
     */
    public List<BubbleOneGiftReceiver> receiver_;

    @Override
    public List<BubbleOneGiftReceiver> getReceiverList() {
        return receiver_;
    }

    @Override
    public List<? extends BubbleOneGiftReceiverOrBuilder> getReceiverOrBuilderList() {
        // The same list object is returned; its elements are messages, which also satisfy the
        // OrBuilder interface.
        return receiver_;
    }

    @Override
    public int getReceiverCount() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "6");
        if (patchProxy != PatchProxyResult.class) {
            return ((Number) patchProxy).intValue();
        }
        // Also drives hashCode, which mixes the list in only when this count is above zero.
        return receiver_.size();
    }

    @Override
    public BubbleOneGiftReceiver getReceiver(int index) {
        // Unlike the other guards, this one first asks PatchProxy.isSupport for the class, and
        // consults applyOneRefs only when that returns true.
        if (PatchProxy.isSupport(BubbleSendGiftMsg.class)) {
            Object patchProxy = PatchProxy.applyOneRefs(index, this, BubbleSendGiftMsg.class, "7");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleOneGiftReceiver) patchProxy;
            }
        }
        // Throws IndexOutOfBoundsException for any index outside 0 to getReceiverCount() - 1.
        return receiver_.get(index);
    }

    @Override
    public BubbleOneGiftReceiverOrBuilder getReceiverOrBuilder(
            int index) {
        if (PatchProxy.isSupport(BubbleSendGiftMsg.class)) {
            Object patchProxy = PatchProxy.applyOneRefs(index, this, BubbleSendGiftMsg.class, "8");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleOneGiftReceiverOrBuilder) patchProxy;
            }
        }
        return receiver_.get(index);
    }

    public static final int SEND_REQUEST_ID_FIELD_NUMBER = 8;
    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts on demand and caches its
     * own form back here, so the stored type flips between calls. volatile makes the cached form
     * visible across threads; both forms carry the same text, so a race only repeats a conversion.
     */
    public volatile Object sendRequestId_;

    /**
     * @return The sendRequestId.
     */
    @Override
    public String getSendRequestId() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "9");
        if (patchProxy != PatchProxyResult.class) {
            return (String) patchProxy;
        }
        // Example: after getSendRequestIdBytes() on "ab", the field holds a 2-byte ByteString.
        // This call then decodes it back to "ab" and stores the String again.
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
     * @return The bytes for sendRequestId.
     */
    @Override
    public ByteString getSendRequestIdBytes() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "10");
        if (patchProxy != PatchProxyResult.class) {
            return (ByteString) patchProxy;
        }
        // writeTo and getSerializedSize call this to test for emptiness, so after serialisation
        // the field is left in ByteString form, ready to be written without re-encoding.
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
     * Serialised as uint64. equals compares the raw bits, and hashCode folds them with
     * Internal.hashLong.
     */
    public long comboTimes_;

    /**
     * @return The comboTimes.
     */
    @Override
    public long getComboTimes() {
        return comboTimes_;
    }

    /**
     * Three-state cache: -1 means not yet checked, 1 means initialized. With no required fields to
     * verify, the first call stores 1.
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

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when the patched path handled the call, and in that case
        // nothing more is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, BubbleSendGiftMsg.class, "11")) {
            return;
        }
        // Fields go out in ascending field-number order, in step with getSerializedSize. Message
        // fields are written only when non-null, and scalars only when non-zero, so default values
        // cost no bytes.
        if (sender_ != null) {
            output.writeMessage(1, getSender());
        }
        if (giftUnit_ != null) {
            output.writeMessage(2, getGiftUnit());
        }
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
        // Each receiver becomes its own field-7 record, so N receivers give N tag-58 records; the
        // parser appends them back in the same order.
        for (int i = 0; i < receiver_.size(); i++) {
            output.writeMessage(7, receiver_.get(i));
        }
        // Emptiness is tested on the bytes form. writeString then emits either stored form, so an
        // empty request id writes nothing and reads back as "".
        if (!getSendRequestIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, sendRequestId_);
        }
        if (comboTimes_ != 0L) {
            // Varint example: comboTimes_ = 300 takes two bytes (0xAC 0x02) plus one tag byte. A
            // negative long, read as unsigned, takes ten bytes.
            output.writeUInt64(9, comboTimes_);
        }
        // Unknown fields go after the known ones, keeping unrecognised data on a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "12");
        if (patchProxy != PatchProxyResult.class) {
            return ((Number) patchProxy).intValue();
        }
        // memoizedSize holds -1 until the first computation. writeTo's field conditions must match
        // the checks below exactly, because an enclosing message writes its length prefix from
        // this total.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (sender_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getSender());
        }
        if (giftUnit_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getGiftUnit());
        }
        if (amount_ != 0) {
            // Example: amount 5 costs 1 tag byte plus 1 value byte = 2. Amount -1 costs 1 + 10 =
            // 11, because negative int32 values are sign-extended to 64 bits.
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
        for (int i = 0; i < receiver_.size(); i++) {
            // Each element costs a tag byte, a varint length and the element's own serialised
            // size.
            size += CodedOutputStream
                    .computeMessageSize(7, receiver_.get(i));
        }
        if (!getSendRequestIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, sendRequestId_);
        }
        if (comboTimes_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(9, comboTimes_);
        }
        // Includes the re-emitted unknown fields, so the total matches what writeTo produces.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object patchProxy = PatchProxy.applyOneRefs(obj, this, BubbleSendGiftMsg.class, "13");
        if (patchProxy != PatchProxyResult.class) {
            return (Boolean) patchProxy;
        }
        if (obj == this) {
            return true;
        }
        // Objects of another type are handed to super.equals instead of returning false directly.
        if (!(obj instanceof BubbleSendGiftMsg)) {
            return super.equals(obj);
        }
        BubbleSendGiftMsg other = (BubbleSendGiftMsg) obj;

        // Presence is compared first. An unset sender and a set-but-empty sender differ, even
        // though getSender returns equal default instances for both.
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
        // List equality is element by element and in order, so the same receivers in a different
        // order make the messages unequal.
        if (!getReceiverList()
                .equals(other.getReceiverList())) {
            return false;
        }
        // Compares the decoded String forms, so one side caching a ByteString and the other a
        // String still match when the text is the same.
        if (!getSendRequestId()
                .equals(other.getSendRequestId())) {
            return false;
        }
        if (getComboTimes()
                != other.getComboTimes()) {
            return false;
        }
        // Two messages with identical known fields but different unrecognised tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "14");
        if (patchProxy != PatchProxyResult.class) {
            return ((Number) patchProxy).intValue();
        }
        // 0 means not yet computed, so a hash that happens to equal 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor. Each field then adds 37 * h + fieldNumber
        // followed by 53 * h + value. Optional messages are mixed only when present; scalars are
        // mixed every time.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSender()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getSender().hashCode();
        }
        if (hasGiftUnit()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getGiftUnit().hashCode();
        }
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getAmount();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getPlayTimes();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getWeight();
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getPlayType();
        // Skipping an empty list keeps the hash consistent with equals, which treats any two empty
        // lists as equal.
        if (getReceiverCount() > 0) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getReceiverList().hashCode();
        }
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getSendRequestId().hashCode();
        hash = (37 * hash) + 9;
        // Internal.hashLong folds the long into an int by XORing its high and low halves, so 1L <<
        // 32 hashes to 1.
        hash = (53 * hash) + Internal.hashLong(
                getComboTimes());
        // The unknown fields are mixed in with a different multiplier, 29, after all known fields.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static BubbleSendGiftMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object patchProxy = PatchProxy.applyOneRefs(data, null, BubbleSendGiftMsg.class, "15");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        // The byte-based overloads all delegate to PARSER. Malformed input raises
        // InvalidProtocolBufferException rather than returning a partial message.
        return PARSER.parseFrom(data);
    }

    public static BubbleSendGiftMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchProxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleSendGiftMsg.class, "16");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleSendGiftMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object patchProxy = PatchProxy.applyOneRefs(data, null, BubbleSendGiftMsg.class, "17");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return PARSER.parseFrom(data);
    }

    public static BubbleSendGiftMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchProxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleSendGiftMsg.class, "18");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleSendGiftMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object patchProxy = PatchProxy.applyOneRefs(data, null, BubbleSendGiftMsg.class, "19");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return PARSER.parseFrom(data);
    }

    public static BubbleSendGiftMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchProxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleSendGiftMsg.class, "20");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleSendGiftMsg parseFrom(InputStream input)
            throws IOException {
        Object patchProxy = PatchProxy.applyOneRefs(input, null, BubbleSendGiftMsg.class, "21");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        // parseWithIOException unwraps a parse error whose cause was an I/O failure and rethrows
        // the original IOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BubbleSendGiftMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleSendGiftMsg.class, "22");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BubbleSendGiftMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object patchProxy = PatchProxy.applyOneRefs(input, null, BubbleSendGiftMsg.class, "23");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        // Reads a varint length prefix and then exactly that many bytes, which lets several
        // messages share one stream. It returns null when the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static BubbleSendGiftMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleSendGiftMsg.class, "24");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BubbleSendGiftMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object patchProxy = PatchProxy.applyOneRefs(input, null, BubbleSendGiftMsg.class, "25");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        // Reads from the stream's current position until the end or until a closing group tag.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BubbleSendGiftMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleSendGiftMsg.class, "26");
        if (patchProxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) patchProxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "27");
        if (patchProxy != PatchProxyResult.class) {
            return (Builder) patchProxy;
        }
        // Returns a fresh empty builder, not one seeded from this message's fields.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object patchProxy = PatchProxy.apply(null, null, BubbleSendGiftMsg.class, "28");
        if (patchProxy != PatchProxyResult.class) {
            return (Builder) patchProxy;
        }
        // toBuilder on the default instance skips the merge, so this is an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BubbleSendGiftMsg prototype) {
        Object patchProxy = PatchProxy.applyOneRefs(prototype, null, BubbleSendGiftMsg.class, "29");
        if (patchProxy != PatchProxyResult.class) {
            return (Builder) patchProxy;
        }
        // Merges the prototype into an empty builder. Later edits to the builder never touch the
        // prototype, because the lists are shared only until the first mutation copies them.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object patchProxy = PatchProxy.apply(null, this, BubbleSendGiftMsg.class, "30");
        if (patchProxy != PatchProxyResult.class) {
            return (Builder) patchProxy;
        }
        // Nothing needs copying from the default instance, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object patchProxy = PatchProxy.applyOneRefs(parent, this, BubbleSendGiftMsg.class, "31");
        if (patchProxy != PatchProxyResult.class) {
            return (Builder) patchProxy;
        }
        // The parent is told about changes through onChanged. That is how edits made in a nested
        // builder reach the enclosing builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart to the message. Sender, gift unit and receivers each have two forms: a
     * plain field used until a field builder is created, and a lazily created field builder that
     * then takes ownership, leaving the plain field null. Each accessor branches on which form is
     * active.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BubbleSendGiftMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.K;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "1");
            if (patchProxy != PatchProxyResult.class) {
                return (FieldAccessorTable) patchProxy;
            }
            return BubbleKlinkMsgProto.L
                    .ensureFieldAccessorsInitialized(
                            BubbleSendGiftMsg.class, Builder.class);
        }

        // Construct using BubbleSendGiftMsg.newBuilder()
        private Builder() {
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
            // When the library flag alwaysUseFieldBuilders is set, the receiver field builder is
            // created up front, so only the field-builder branches are used.
            if (alwaysUseFieldBuilders) {
                getReceiverFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "3");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // super.clear resets the unknown fields; the lines below reset each declared field to
            // its proto3 default.
            super.clear();
            if (senderBuilder_ == null) {
                sender_ = null;
            } else {
                // Drops the field builder instead of clearing it. Nested builders handed out
                // earlier by getSenderBuilder stop affecting this builder.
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

            // Receivers differ from sender: an existing field builder is cleared in place and
            // kept, not dropped.
            if (receiverBuilder_ == null) {
                receiver_ = Collections.emptyList();
                // Clearing bit 0x40 marks the list as not owned, so the next mutation copies it
                // first.
                bitField0_ = (bitField0_ & ~0x00000040);
            } else {
                receiverBuilder_.clear();
            }
            sendRequestId_ = "";

            comboTimes_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BubbleKlinkMsgProto.K;
        }

        @Override
        public BubbleSendGiftMsg getDefaultInstanceForType() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "4");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleSendGiftMsg) patchProxy;
            }
            return BubbleSendGiftMsg.getDefaultInstance();
        }

        @Override
        public BubbleSendGiftMsg build() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "5");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleSendGiftMsg) patchProxy;
            }
            // build differs from buildPartial only by the isInitialized check that follows.
            BubbleSendGiftMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BubbleSendGiftMsg buildPartial() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "6");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleSendGiftMsg) patchProxy;
            }
            // The builder keeps its state after this call and can keep being edited without
            // changing the returned message.
            BubbleSendGiftMsg result = new BubbleSendGiftMsg(this);
            // Uses the nested field builder's result when one is active; otherwise the stored
            // message reference is shared as is.
            if (senderBuilder_ == null) {
                result.sender_ = sender_;
            } else {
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
            if (receiverBuilder_ == null) {
                // When the builder owns a mutable ArrayList, it is frozen and the bit cleared.
                // Builder and message then share one unmodifiable list, and the builder's next
                // edit copies it through ensureReceiverIsMutable instead of changing the built
                // message.
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    receiver_ = Collections.unmodifiableList(receiver_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.receiver_ = receiver_;
            } else {
                // The repeated field builder assembles its own list from its element builders.
                result.receiver_ = receiverBuilder_.build();
            }
            result.sendRequestId_ = sendRequestId_;
            result.comboTimes_ = comboTimes_;
            result.bitField0_ = 0;
            // Lets the library record that the current state has been built.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "7");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchProxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // These descriptor-driven overrides only narrow the return type to Builder and add the
            // guard. The library resolves the field through internalGetFieldAccessorTable and ends
            // in the typed setters below.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object patchProxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object patchProxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchProxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object patchProxy = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Another message of this type takes the typed merge. Any other type goes to the
            // reflective merge in the superclass, which rejects a message with a different
            // descriptor.
            if (other instanceof BubbleSendGiftMsg) {
                return mergeFrom((BubbleSendGiftMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BubbleSendGiftMsg other) {
            Object patchProxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Merging the default instance changes nothing, and the method returns before
            // onChanged fires.
            if (other == BubbleSendGiftMsg.getDefaultInstance()) {
                return this;
            }
            // Message fields merge recursively. Scalars are overwritten only by non-zero values,
            // so a merge cannot reset a field to zero: with this amount 5, other 0 keeps 5, while
            // other 7 gives 7.
            if (other.hasSender()) {
                mergeSender(other.getSender());
            }
            if (other.hasGiftUnit()) {
                mergeGiftUnit(other.getGiftUnit());
            }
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
            // Receivers are appended, never replaced. Merging a list of 2 into a list of 3 gives 5
            // in that order.
            if (receiverBuilder_ == null) {
                if (!other.receiver_.isEmpty()) {
                    // When this side is empty, the other message's unmodifiable list is adopted
                    // without copying. The cleared bit ensures a later edit copies it before
                    // changing anything.
                    if (receiver_.isEmpty()) {
                        receiver_ = other.receiver_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureReceiverIsMutable();
                        receiver_.addAll(other.receiver_);
                    }
                    onChanged();
                }
            } else {
                if (!other.receiver_.isEmpty()) {
                    // An empty field builder is discarded and the other list adopted directly. It
                    // is recreated only when alwaysUseFieldBuilders forces field builders.
                    if (receiverBuilder_.isEmpty()) {
                        receiverBuilder_.dispose();
                        receiverBuilder_ = null;
                        receiver_ = other.receiver_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                        receiverBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getReceiverFieldBuilder() : null;
                    } else {
                        receiverBuilder_.addAllMessages(other.receiver_);
                    }
                }
            }
            // Copies the raw stored form, String or ByteString, whichever the other message holds.
            if (!other.getSendRequestId()
                    .isEmpty()) {
                sendRequestId_ = other.sendRequestId_;
                onChanged();
            }
            if (other.getComboTimes() != 0L) {
                setComboTimes(other.getComboTimes());
            }
            // Unknown fields merge last, and onChanged fires even if every field above was already
            // equal.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, every builder state can be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object patchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // The stream is parsed into a separate message first and merged in afterwards, so this
            // builder never sees a half-read field.
            BubbleSendGiftMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the partly read message is recovered so the finally block can still
                // merge what was read before the error. unwrapIOException rethrows the underlying
                // IOException when that was the cause.
                parsedMessage = (BubbleSendGiftMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only bit 0x40 is used: it is set while receiver_ is a private ArrayList owned by this
         * builder, and clear while receiver_ may be shared.
         */
        public int bitField0_;

        /**
         * sender_ and senderBuilder_ are never both in use: creating the field builder sets
         * sender_ to null.
         */
        public ProtoBriefUser sender_;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> senderBuilder_;

        /**
         * @return Whether the sender field is set.
         */
        @Override
        public boolean hasSender() {
            // True whenever a field builder exists, even an untouched one. After
            // getSenderBuilder() with no edits, hasSender is true and the built message carries an
            // empty sender.
            return senderBuilder_ != null || sender_ != null;
        }

        /**
         * @return The sender.
         */
        @Override
        public ProtoBriefUser getSender() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "16");
            if (patchProxy != PatchProxyResult.class) {
                return (ProtoBriefUser) patchProxy;
            }
            if (senderBuilder_ == null) {
                return sender_ == null ?
                        ProtoBriefUser.getDefaultInstance()
                        : sender_;
            } else {
                // getMessage builds the current value from the nested builder.
                return senderBuilder_.getMessage();
            }
        }

        public Builder setSender(ProtoBriefUser value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Null is rejected on this path; on the other path setMessage also rejects null.
            if (senderBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sender_ = value;
                onChanged();
            } else {
                // The field builder notifies the parent itself, so this branch has no onChanged of
                // its own.
                senderBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setSender(
                ProtoBriefUser.Builder builderForValue) {
            Object patchProxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (senderBuilder_ == null) {
                // Takes a snapshot: later edits to builderForValue do not reach this builder.
                sender_ = builderForValue.build();
                onChanged();
            } else {
                senderBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeSender(ProtoBriefUser value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // With an existing sender, the two are merged field by field; with none, the value is
            // adopted as is.
            if (senderBuilder_ == null) {
                if (sender_ != null) {
                    sender_ =
                            ProtoBriefUser
                                    .newBuilder(sender_).mergeFrom(value)
                                    .buildPartial();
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
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "20");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (senderBuilder_ == null) {
                sender_ = null;
                onChanged();
            } else {
                // Detaches the field builder, so nested builders handed out earlier no longer feed
                // this field.
                sender_ = null;
                senderBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getSenderBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "21");
            if (patchProxy != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) patchProxy;
            }
            onChanged();
            // Switches the sender permanently to field-builder mode. Edits made through the
            // returned builder appear in later builds.
            return getSenderFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getSenderOrBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "22");
            if (patchProxy != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) patchProxy;
            }
            // Returns a read view without building, which is cheaper than getSender while a nested
            // builder is active.
            if (senderBuilder_ != null) {
                return senderBuilder_.getMessageOrBuilder();
            } else {
                return sender_ == null ?
                        ProtoBriefUser.getDefaultInstance()
                        : sender_;
            }
        }

        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getSenderFieldBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "23");
            if (patchProxy != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchProxy;
            }
            // Created lazily and seeded with getSender(), which is the default instance when
            // unset. Nulling sender_ then hands ownership to the field builder for every later
            // sender access.
            if (senderBuilder_ == null) {
                senderBuilder_ = new SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(getSender(),
                        getParentForChildren(),
                        isClean());
                sender_ = null;
            }
            return senderBuilder_;
        }

        /**
         * Same two-form scheme as sender_: at most one of giftUnit_ and giftUnitBuilder_ is in use
         * at a time.
         */
        public ProtoGiftUnit giftUnit_;
        public SingleFieldBuilderV3<
                ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> giftUnitBuilder_;

        /**
         * @return Whether the giftUnit field is set.
         */
        @Override
        public boolean hasGiftUnit() {
            // True once a field builder exists, even if nothing was set through it.
            return giftUnitBuilder_ != null || giftUnit_ != null;
        }

        /**
         * @return The giftUnit.
         */
        @Override
        public ProtoGiftUnit getGiftUnit() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "24");
            if (patchProxy != PatchProxyResult.class) {
                return (ProtoGiftUnit) patchProxy;
            }
            if (giftUnitBuilder_ == null) {
                return giftUnit_ == null ?
                        ProtoGiftUnit.getDefaultInstance()
                        : giftUnit_;
            } else {
                return giftUnitBuilder_.getMessage();
            }
        }

        public Builder setGiftUnit(ProtoGiftUnit value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Null is rejected here; setMessage on the other path rejects it as well.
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

        public Builder setGiftUnit(
                ProtoGiftUnit.Builder builderForValue) {
            Object patchProxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (giftUnitBuilder_ == null) {
                giftUnit_ = builderForValue.build();
                onChanged();
            } else {
                giftUnitBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeGiftUnit(ProtoGiftUnit value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Merges field by field into an existing gift unit, or adopts the value when none is
            // set.
            if (giftUnitBuilder_ == null) {
                if (giftUnit_ != null) {
                    giftUnit_ =
                            ProtoGiftUnit.newBuilder(
                                    giftUnit_).mergeFrom(value).buildPartial();
                } else {
                    giftUnit_ = value;
                }
                onChanged();
            } else {
                giftUnitBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearGiftUnit() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "28");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (giftUnitBuilder_ == null) {
                giftUnit_ = null;
                onChanged();
            } else {
                // Detaches the field builder rather than clearing it.
                giftUnit_ = null;
                giftUnitBuilder_ = null;
            }

            return this;
        }

        public ProtoGiftUnit.Builder getGiftUnitBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "29");
            if (patchProxy != PatchProxyResult.class) {
                return (ProtoGiftUnit.Builder) patchProxy;
            }
            onChanged();
            // From now on the gift unit lives in the field builder; edits through the returned
            // builder appear in later builds.
            return getGiftUnitFieldBuilder().getBuilder();
        }

        @Override
        public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "30");
            if (patchProxy != PatchProxyResult.class) {
                return (ProtoGiftUnitOrBuilder) patchProxy;
            }
            if (giftUnitBuilder_ != null) {
                return giftUnitBuilder_.getMessageOrBuilder();
            } else {
                return giftUnit_ == null ?
                        ProtoGiftUnit.getDefaultInstance()
                        : giftUnit_;
            }
        }

        public final SingleFieldBuilderV3<
                ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
        getGiftUnitFieldBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "31");
            if (patchProxy != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchProxy;
            }
            // Same lazy hand-over as the sender: seed with the current value, then null the plain
            // field.
            if (giftUnitBuilder_ == null) {
                giftUnitBuilder_ = new SingleFieldBuilderV3<
                        ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>(getGiftUnit(),
                        getParentForChildren(),
                        isClean());
                giftUnit_ = null;
            }
            return giftUnitBuilder_;
        }

        /**
         * Setting 0 is the same, on the wire, as clearing: both leave field 3 out of the
         * serialised bytes.
         */
        public int amount_;

        /**
         * @return The amount.
         */
        @Override
        public int getAmount() {
            return amount_;
        }

        /**
         * @param value The amount to set.
         * @return This builder for chaining.
         */
        public Builder setAmount(int value) {
            // Primitive-argument setters ask isSupport first, like the indexed getters.
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            amount_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearAmount() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "33");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }

            amount_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same zero-is-absent rule as amount_.
         */
        public int playTimes_;

        /**
         * @return The playTimes.
         */
        @Override
        public int getPlayTimes() {
            return playTimes_;
        }

        /**
         * @param value The playTimes to set.
         * @return This builder for chaining.
         */
        public Builder setPlayTimes(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }

            playTimes_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPlayTimes() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "35");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }

            playTimes_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same zero-is-absent rule as amount_.
         */
        public int weight_;

        /**
         * @return The weight.
         */
        @Override
        public int getWeight() {
            return weight_;
        }

        /**
         * @param value The weight to set.
         * @return This builder for chaining.
         */
        public Builder setWeight(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }

            weight_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearWeight() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "37");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }

            weight_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same zero-is-absent rule as amount_.
         */
        public int playType_;

        /**
         * @return The playType.
         */
        @Override
        public int getPlayType() {
            return playType_;
        }

        /**
         * @param value The playType to set.
         * @return This builder for chaining.
         */
        public Builder setPlayType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }

            playType_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPlayType() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "39");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }

            playType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list; ensureReceiverIsMutable copies it before the
         * first edit.
         */
        public List<BubbleOneGiftReceiver> receiver_ =
                Collections.emptyList();

        /**
         * Copy-on-write. Suppose mergeFrom adopted another message's 3-element list. The first
         * addReceiver copies those 3 into a new ArrayList and then appends, giving 4, while the
         * other message's list stays at 3.
         */
        public final void ensureReceiverIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "40")) {
                return;
            }
            if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                receiver_ = new ArrayList<BubbleOneGiftReceiver>(receiver_);
                bitField0_ |= 0x00000040;
            }
        }

        /**
         * Once created, this field builder holds the receivers and receiver_ stays null; every
         * list method branches on it.
         */
        public RepeatedFieldBuilderV3<
                BubbleOneGiftReceiver, BubbleOneGiftReceiver.Builder, BubbleOneGiftReceiverOrBuilder> receiverBuilder_;

        @Override
        public List<BubbleOneGiftReceiver> getReceiverList() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "41");
            if (patchProxy != PatchProxyResult.class) {
                return (List<BubbleOneGiftReceiver>) patchProxy;
            }
            if (receiverBuilder_ == null) {
                // Returns a read-only view, not a copy, so it can reflect later edits made to the
                // same ArrayList.
                return Collections.unmodifiableList(receiver_);
            } else {
                return receiverBuilder_.getMessageList();
            }
        }

        @Override
        public int getReceiverCount() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "42");
            if (patchProxy != PatchProxyResult.class) {
                return ((Number) patchProxy).intValue();
            }
            if (receiverBuilder_ == null) {
                return receiver_.size();
            } else {
                return receiverBuilder_.getCount();
            }
        }

        @Override
        public BubbleOneGiftReceiver getReceiver(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(index, this, Builder.class, "43");
                if (patchProxy != PatchProxyResult.class) {
                    return (BubbleOneGiftReceiver) patchProxy;
                }
            }
            if (receiverBuilder_ == null) {
                // Throws IndexOutOfBoundsException for an index outside the current count.
                return receiver_.get(index);
            } else {
                return receiverBuilder_.getMessage(index);
            }
        }

        public Builder setReceiver(
                int index, BubbleOneGiftReceiver value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "44");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            // set replaces an existing element and cannot grow the list; an index equal to the
            // count throws.
            if (receiverBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureReceiverIsMutable();
                receiver_.set(index, value);
                onChanged();
            } else {
                receiverBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setReceiver(
                int index, BubbleOneGiftReceiver.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "45");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            if (receiverBuilder_ == null) {
                ensureReceiverIsMutable();
                receiver_.set(index, builderForValue.build());
                onChanged();
            } else {
                receiverBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addReceiver(BubbleOneGiftReceiver value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (receiverBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureReceiverIsMutable();
                // Appends at the end after making sure the builder owns the list.
                receiver_.add(value);
                onChanged();
            } else {
                receiverBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addReceiver(
                int index, BubbleOneGiftReceiver value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "47");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            if (receiverBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureReceiverIsMutable();
                // Inserts at index and shifts later elements right; the index may equal the count,
                // which appends.
                receiver_.add(index, value);
                onChanged();
            } else {
                receiverBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addReceiver(
                BubbleOneGiftReceiver.Builder builderForValue) {
            Object patchProxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "48");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // The element builder is built immediately, so later edits to it are not seen here.
            if (receiverBuilder_ == null) {
                ensureReceiverIsMutable();
                receiver_.add(builderForValue.build());
                onChanged();
            } else {
                receiverBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addReceiver(
                int index, BubbleOneGiftReceiver.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "49");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            if (receiverBuilder_ == null) {
                ensureReceiverIsMutable();
                receiver_.add(index, builderForValue.build());
                onChanged();
            } else {
                receiverBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllReceiver(
                Iterable<? extends BubbleOneGiftReceiver> values) {
            Object patchProxy = PatchProxy.applyOneRefs(values, this, Builder.class, "50");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (receiverBuilder_ == null) {
                ensureReceiverIsMutable();
                // Appends every element in iteration order and rejects null elements with
                // NullPointerException.
                AbstractMessageLite.Builder.addAll(
                        values, receiver_);
                onChanged();
            } else {
                receiverBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder clearReceiver() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "51");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (receiverBuilder_ == null) {
                // Goes back to the shared empty list and clears the ownership bit, with nothing to
                // copy.
                receiver_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
            } else {
                receiverBuilder_.clear();
            }
            return this;
        }

        public Builder removeReceiver(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(index, this, Builder.class, "52");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }
            if (receiverBuilder_ == null) {
                ensureReceiverIsMutable();
                // Removes the element and shifts later elements left, so the count drops by one.
                receiver_.remove(index);
                onChanged();
            } else {
                receiverBuilder_.remove(index);
            }
            return this;
        }

        public BubbleOneGiftReceiver.Builder getReceiverBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(index, this, Builder.class, "53");
                if (patchProxy != PatchProxyResult.class) {
                    return (BubbleOneGiftReceiver.Builder) patchProxy;
                }
            }
            // Switches receivers permanently to field-builder mode before returning the element
            // builder.
            return getReceiverFieldBuilder().getBuilder(index);
        }

        @Override
        public BubbleOneGiftReceiverOrBuilder getReceiverOrBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(index, this, Builder.class, "54");
                if (patchProxy != PatchProxyResult.class) {
                    return (BubbleOneGiftReceiverOrBuilder) patchProxy;
                }
            }
            if (receiverBuilder_ == null) {
                return receiver_.get(index);
            } else {
                return receiverBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends BubbleOneGiftReceiverOrBuilder>
        getReceiverOrBuilderList() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "55");
            if (patchProxy != PatchProxyResult.class) {
                return (List<? extends BubbleOneGiftReceiverOrBuilder>) patchProxy;
            }
            // While the field builder is active, the elements are returned as live builder views.
            if (receiverBuilder_ != null) {
                return receiverBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(receiver_);
            }
        }

        public BubbleOneGiftReceiver.Builder addReceiverBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "56");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleOneGiftReceiver.Builder) patchProxy;
            }
            // Appends a builder seeded from the default instance and returns it. Fields set on it
            // appear in later builds.
            return getReceiverFieldBuilder().addBuilder(
                    BubbleOneGiftReceiver.getDefaultInstance());
        }

        public BubbleOneGiftReceiver.Builder addReceiverBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(index, this, Builder.class, "57");
                if (patchProxy != PatchProxyResult.class) {
                    return (BubbleOneGiftReceiver.Builder) patchProxy;
                }
            }
            // Inserts the new element builder at index, shifting later elements right.
            return getReceiverFieldBuilder().addBuilder(
                    index, BubbleOneGiftReceiver.getDefaultInstance());
        }

        public List<BubbleOneGiftReceiver.Builder>
        getReceiverBuilderList() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "58");
            if (patchProxy != PatchProxyResult.class) {
                return (List<BubbleOneGiftReceiver.Builder>) patchProxy;
            }
            // Forces field-builder mode and returns builders for every element.
            return getReceiverFieldBuilder().getBuilderList();
        }

        public final RepeatedFieldBuilderV3<
                BubbleOneGiftReceiver, BubbleOneGiftReceiver.Builder, BubbleOneGiftReceiverOrBuilder>
        getReceiverFieldBuilder() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "59");
            if (patchProxy != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) patchProxy;
            }
            // Passes the current list and the 0x40 ownership flag, so the field builder knows
            // whether it may change that list in place or must copy it first. Nulling receiver_
            // then hands ownership over.
            if (receiverBuilder_ == null) {
                receiverBuilder_ = new RepeatedFieldBuilderV3<
                        BubbleOneGiftReceiver, BubbleOneGiftReceiver.Builder, BubbleOneGiftReceiverOrBuilder>(
                        receiver_,
                        ((bitField0_ & 0x00000040) == 0x00000040),
                        getParentForChildren(),
                        isClean());
                receiver_ = null;
            }
            return receiverBuilder_;
        }

        /**
         * Holds a String or a ByteString, converted and cached on demand like the message's field.
         */
        public Object sendRequestId_ = "";

        /**
         * @return The sendRequestId.
         */
        @Override
        public String getSendRequestId() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "60");
            if (patchProxy != PatchProxyResult.class) {
                return (String) patchProxy;
            }
            Object ref = sendRequestId_;
            // Decodes and caches the String, so repeated reads decode only once.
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
         * @return The bytes for sendRequestId.
         */
        @Override
        public ByteString getSendRequestIdBytes() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "61");
            if (patchProxy != PatchProxyResult.class) {
                return (ByteString) patchProxy;
            }
            Object ref = sendRequestId_;
            // Encodes once and caches the ByteString, so repeated serialisation avoids
            // re-encoding.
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

        /**
         * @param value The sendRequestId to set.
         * @return This builder for chaining.
         */
        public Builder setSendRequestId(
                String value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "62");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Null is rejected; use clearSendRequestId to reset the value.
            if (value == null) {
                throw new NullPointerException();
            }

            sendRequestId_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearSendRequestId() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "63");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }

            // Resets to the default instance's value, which is the empty string.
            sendRequestId_ = getDefaultInstance().getSendRequestId();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for sendRequestId to set.
         * @return This builder for chaining.
         */
        public Builder setSendRequestIdBytes(
                ByteString value) {
            Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "64");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 throw IllegalArgumentException, so the field only
            // ever holds decodable text.
            checkByteStringIsUtf8(value);

            sendRequestId_ = value;
            onChanged();
            return this;
        }

        public long comboTimes_;

        /**
         * @return The comboTimes.
         */
        @Override
        public long getComboTimes() {
            return comboTimes_;
        }

        /**
         * @param value The comboTimes to set.
         * @return This builder for chaining.
         */
        public Builder setComboTimes(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
                if (patchProxy != PatchProxyResult.class) {
                    return (Builder) patchProxy;
                }
            }

            // Any long is accepted. Negative values go out as ten-byte uint64 varints.
            comboTimes_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearComboTimes() {
            Object patchProxy = PatchProxy.apply(null, this, Builder.class, "66");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }

            comboTimes_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchProxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "67");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Replaces all unknown fields, using the proto3 variant of the library setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchProxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "68");
            if (patchProxy != PatchProxyResult.class) {
                return (Builder) patchProxy;
            }
            // Adds to the existing unknown fields instead of replacing them.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared by every caller. mergeFrom and toBuilder compare against it by identity to skip
     * needless copying.
     */
    public static final BubbleSendGiftMsg DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new BubbleSendGiftMsg();
    }

    public static BubbleSendGiftMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom only runs the stream constructor. The parseFrom variants inherited from
     * AbstractParser add the initialization check on top of it.
     */
    public static final Parser<BubbleSendGiftMsg>
            PARSER = new AbstractParser<BubbleSendGiftMsg>() {
        @Override
        public BubbleSendGiftMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object patchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patchProxy != PatchProxyResult.class) {
                return (BubbleSendGiftMsg) patchProxy;
            }
            // Parse errors escape with the partly read message attached, set in the constructor's
            // catch blocks.
            return new BubbleSendGiftMsg(input, extensionRegistry);
        }
    };

    public static Parser<BubbleSendGiftMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<BubbleSendGiftMsg>
    getParserForType() {
        return PARSER;
    }

    @Override
    public BubbleSendGiftMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
