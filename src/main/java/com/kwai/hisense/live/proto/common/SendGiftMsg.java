/*
 * Holds one gift-sending event as an immutable protocol buffer message: a sender, an ordered list
 * of receivers, a gift unit, four int counters and card info, along with a mutable Builder used to
 * assemble it. Incoming bytes pass through the static parse methods to PARSER, whose
 * parsePartialFrom runs the private stream constructor; outgoing bytes come from writeTo, whose
 * length getSerializedSize computes beforehand. Most non-trivial methods first ask PatchProxy for
 * a replacement result and return it when it is not the PatchProxyResult.class sentinel; otherwise
 * they run their own body. Through its own methods, the Builder keeps each message field either as
 * a direct value or inside a lazily created field builder, not both, and buildPartial copies that
 * state into a new SendGiftMsg.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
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
 * Message fields missing from the input stay null and read back as the nested type's default
 * instance, and int fields missing from the input stay 0. Since writeTo never emits a 0, a zero
 * value and an absent value cannot be told apart once the message has been serialized.
 */
public final class SendGiftMsg extends GeneratedMessageV3 implements SendGiftMsgOrBuilder {
    /**
     * Wire field numbers. Each tag the stream constructor matches is the field number shifted left
     * three bits, ORed with the wire type. For example, SENDER 1 with length-delimited type 2
     * gives (1<<3)|2 = 10, and AMOUNT 4 with varint type 0 gives (4<<3)|0 = 32.
     */
    public static final int AMOUNT_FIELD_NUMBER = 4;
    public static final int CARD_INFO_FIELD_NUMBER = 8;
    public static final int GIFT_UNIT_FIELD_NUMBER = 3;
    public static final int PLAY_TIMES_FIELD_NUMBER = 5;
    public static final int PLAY_TYPE_FIELD_NUMBER = 7;
    public static final int RECEIVERS_FIELD_NUMBER = 2;
    public static final int SENDER_FIELD_NUMBER = 1;
    public static final int WEIGHT_FIELD_NUMBER = 6;
    public static final long serialVersionUID = 0;
    public int amount_;
    public int bitField0_;
    public GiftCardInfo cardInfo_;
    public ProtoGiftUnit giftUnit_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized and 0 means not
     * initialized. Both constructors start it at -1, so a freshly built or parsed message computes
     * it on first use.
     */
    public byte memoizedIsInitialized;
    public int playTimes_;
    public int playType_;
    /**
     * Holds Collections.emptyList, the unmodifiable wrapper made at the end of stream parsing, or
     * the list handed over by Builder.buildPartial. No method in the message class modifies it
     * after construction.
     */
    public List<ProtoBriefUser> receivers_;
    public ProtoBriefUser sender_;
    public int weight_;
    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType. It comes
     * from the public no-argument constructor, so its message fields are null, its list is empty
     * and its ints are 0. newBuilder starts from it, and mergeFrom(SendGiftMsg) recognises it by
     * identity as a source with nothing to merge.
     */
    public static final SendGiftMsg DEFAULT_INSTANCE = new SendGiftMsg();
    /**
     * The single parser behind every static parseFrom and parseDelimitedFrom overload and behind
     * Builder.mergeFrom(CodedInputStream, ...). AbstractParser handles byte arrays, ByteString,
     * ByteBuffer and streams, then calls parsePartialFrom to decode the fields.
     */
    public static final Parser<SendGiftMsg> PARSER = new AbstractParser<SendGiftMsg>() {
        @Override
        public SendGiftMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Patches for the parser are looked up by this anonymous class itself
            Object obj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            // A result other than the PatchProxyResult.class sentinel counts as a patched answer
            // and is returned in place of normal parsing. The same sentinel check opens many
            // methods in this file.
            if (obj != PatchProxyResult.class) {
                return (SendGiftMsg) obj;
            }
            // On the normal path, all field decoding happens in the private stream constructor.
            return new SendGiftMsg(input, extensionRegistry);
        }
    };

    /**
     * Called only from Builder.buildPartial, which assigns every field right after this call; the
     * superclass constructor takes over the builder's unknown fields.
     */
    private SendGiftMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Sets up the empty state held by DEFAULT_INSTANCE, which the stream constructor also starts
     * from through this(). The message fields stay null, and the has methods read null as absent.
     */
    public SendGiftMsg() {
        this.memoizedIsInitialized = (byte) -1;
        this.receivers_ = Collections.emptyList();
        this.amount_ = 0;
        this.playTimes_ = 0;
        this.weight_ = 0;
        this.playType_ = 0;
    }

    /**
     * Decodes one tag at a time until the input ends or an end-group tag stops it. When a field
     * occurs twice, a scalar takes the last value, a singular message is merged and a receiver is
     * appended. For input bytes 0x20 0x05, the tag is 32, so amount_ becomes 5 and the next
     * readTag returns 0, which ends the loop.
     */
    private SendGiftMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        GiftCardInfo.Builder builder;
        // A null registry fails here with NullPointerException, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Gathers the fields that parseUnknownFieldProto3 keeps; the finally block stores them and
        // writeTo emits them again after the known fields.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 2 records that receivers_ has been swapped from the shared empty list to a private
        // ArrayList. The swap therefore happens only once, and the finally block knows whether the
        // list needs wrapping.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    // readTag returns 0 when the input is exhausted, which ends the loop.
                    if (tag != 0) {
                        ProtoGiftUnit.Builder subBuilder = null;
                        if (tag == 10) {
                            // If a sender was already read earlier in the same input, the new
                            // occurrence is merged into the earlier one instead of replacing it,
                            // following protobuf's rule for a singular message field that appears
                            // more than once.
                            ProtoBriefUser.Builder subBuilder2 = this.sender_ != null ? this.sender_.toBuilder() : null;
                            this.sender_ = (ProtoBriefUser) input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.sender_);
                                this.sender_ = subBuilder2.buildPartial();
                            }
                        } else if (tag == 18) {
                            // The first receiver replaces Collections.emptyList, which cannot be
                            // added to, with an ArrayList. Every later receiver is appended in the
                            // order it appears in the input.
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.receivers_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            this.receivers_.add((ProtoBriefUser) input.readMessage(ProtoBriefUser.parser(), extensionRegistry));
                        } else if (tag == 26) {
                            // Same merge-on-repeat rule as the sender: a second gift-unit record
                            // is merged into the first through toBuilder, mergeFrom and
                            // buildPartial.
                            if (this.giftUnit_ != null) {
                                subBuilder = this.giftUnit_.toBuilder();
                            }
                            this.giftUnit_ = (ProtoGiftUnit) input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.giftUnit_);
                                this.giftUnit_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 32) {
                            // Varint fields simply overwrite, so the last occurrence in the input
                            // wins. A negative int32 arrives as a ten-byte varint and still
                            // decodes to the same negative int.
                            this.amount_ = input.readInt32();
                        } else if (tag == 40) {
                            this.playTimes_ = input.readInt32();
                        } else if (tag == 48) {
                            this.weight_ = input.readInt32();
                        } else if (tag == 56) {
                            this.playType_ = input.readInt32();
                        } else if (tag == 66) {
                            // Card info follows the same merge-on-repeat rule as sender and gift
                            // unit, so several partial card-info records combine into one.
                            if (this.cardInfo_ != null) {
                                builder = this.cardInfo_.toBuilder();
                            } else {
                                builder = null;
                            }
                            this.cardInfo_ = (GiftCardInfo) input.readMessage(GiftCardInfo.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.cardInfo_);
                                this.cardInfo_ = builder.buildPartial();
                            }
                        } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partially filled message to the exception, so that
                    // Builder.mergeFrom can keep what was decoded before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Any other I/O failure is wrapped, so callers see a single exception type
                    // that still carries the partial message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on both success and failure, so even an unfinished message handed out with an
            // exception has an unmodifiable receivers list and its collected unknown fields.
            if ((mutable_bitField0_ & 2) == 2) {
                this.receivers_ = Collections.unmodifiableList(this.receivers_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The static descriptor, also returned by Builder.getDescriptor and
     * Builder.getDescriptorForType; hashCode mixes its hash into every message's hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.U3;
    }

    /**
     * Each static parse overload differs only in its input form and in whether an extension
     * registry is given. Each lets PatchProxy answer first and otherwise hands the data to PARSER.
     */
    public static SendGiftMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object obj = PatchProxy.applyOneRefs(data, null, SendGiftMsg.class, "15");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        // PARSER.parseFrom decodes the data and then checks isInitialized on the result. Because
        // this class's isInitialized never caches 0, that check passes.
        return PARSER.parseFrom(data);
    }

    /**
     * Takes a registry as well; the stream constructor rejects a null registry with
     * NullPointerException.
     */
    public static SendGiftMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object obj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendGiftMsg.class, "16");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * ByteString input; decoding and the initialization check go through PARSER exactly as for the
     * ByteBuffer form.
     */
    public static SendGiftMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object obj = PatchProxy.applyOneRefs(data, null, SendGiftMsg.class, "17");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * ByteString input with a registry, handled through PARSER like the other overloads.
     */
    public static SendGiftMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object obj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendGiftMsg.class, "18");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Whole byte array input. The array must hold exactly one message, because reading continues
     * until the last byte.
     */
    public static SendGiftMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object obj = PatchProxy.applyOneRefs(data, null, SendGiftMsg.class, "19");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Byte array input with a registry.
     */
    public static SendGiftMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object obj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendGiftMsg.class, "20");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream forms go through parseWithIOException, so a plain IOException raised by the stream
     * reaches the caller as an IOException, not wrapped in InvalidProtocolBufferException.
     */
    public static SendGiftMsg parseFrom(InputStream input) throws IOException {
        Object obj = PatchProxy.applyOneRefs(input, null, SendGiftMsg.class, "21");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    /**
     * Same as the previous overload, with an extension registry passed to nested message parsing.
     */
    public static SendGiftMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object obj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendGiftMsg.class, "22");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited forms first read a varint byte count and then parse exactly that many bytes, so
     * several messages can be read one after another from one stream. If the stream is already at
     * its end, they return null.
     */
    public static SendGiftMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object obj = PatchProxy.applyOneRefs(input, null, SendGiftMsg.class, "23");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Delimited read with an extension registry.
     */
    public static SendGiftMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object obj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendGiftMsg.class, "24");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the current position of an existing CodedInputStream until its end or an
     * end-group tag.
     */
    public static SendGiftMsg parseFrom(CodedInputStream input) throws IOException {
        Object obj = PatchProxy.applyOneRefs(input, null, SendGiftMsg.class, "25");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    /**
     * CodedInputStream form with an extension registry.
     */
    public static SendGiftMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object obj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendGiftMsg.class, "26");
        if (obj != PatchProxyResult.class) {
            return (SendGiftMsg) obj;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a Builder in the empty state: toBuilder on DEFAULT_INSTANCE takes the branch that
     * creates a new Builder without merging.
     */
    public static Builder newBuilder() {
        Object obj = PatchProxy.apply(null, null, SendGiftMsg.class, "28");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every set field of prototype into a new Builder through mergeFrom(SendGiftMsg).
     * Passing the default instance yields an empty builder.
     */
    public static Builder newBuilder(SendGiftMsg prototype) {
        Object obj = PatchProxy.applyOneRefs(prototype, null, SendGiftMsg.class, "29");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static SendGiftMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SendGiftMsg> parser() {
        return PARSER;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "1");
        if (obj != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) obj;
        }
        return HisenseKlinkMsgProto.V3.ensureFieldAccessorsInitialized(SendGiftMsg.class, Builder.class);
    }

    /**
     * No field here is required, so the first call caches 1 and returns true. A cached 0 would
     * make this method return false without recomputing, but no method shown ever stores 0.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Presence is just a non-null reference. getSender returns the default instance for an absent
     * sender, so only hasSender tells an empty sender apart from a missing one.
     */
    @Override
    public boolean hasSender() {
        return this.sender_ != null;
    }

    @Override
    public ProtoBriefUser getSender() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "2");
        if (obj != PatchProxyResult.class) {
            return (ProtoBriefUser) obj;
        }
        ProtoBriefUser protoBriefUser = this.sender_;
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    /**
     * On the immutable message, the OrBuilder view is the message itself.
     */
    @Override
    public ProtoBriefUserOrBuilder getSenderOrBuilder() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "3");
        if (obj != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) obj;
        }
        return getSender();
    }

    /**
     * Returns the internal list without copying, so getReceiversList and getReceiversOrBuilderList
     * expose the same object.
     */
    @Override
    public List<ProtoBriefUser> getReceiversList() {
        return this.receivers_;
    }

    @Override
    public List<? extends ProtoBriefUserOrBuilder> getReceiversOrBuilderList() {
        return this.receivers_;
    }

    /**
     * Count of receivers; together with getReceivers(index), it gives indexed access without
     * touching the list directly.
     */
    @Override
    public int getReceiversCount() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "4");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        return this.receivers_.size();
    }

    /**
     * The index must lie in 0..count-1; otherwise List.get throws IndexOutOfBoundsException.
     */
    @Override
    public ProtoBriefUser getReceivers(int index) {
        // The patch lookup runs only when PatchProxy.isSupport allows it for this class; otherwise
        // the method goes straight to its body.
        if (PatchProxy.isSupport(SendGiftMsg.class)) {
            Object obj = PatchProxy.applyOneRefs(index, this, SendGiftMsg.class, "5");
            if (obj != PatchProxyResult.class) {
                return (ProtoBriefUser) obj;
            }
        }
        return this.receivers_.get(index);
    }

    @Override
    public ProtoBriefUserOrBuilder getReceiversOrBuilder(int index) {
        if (PatchProxy.isSupport(SendGiftMsg.class)) {
            Object obj = PatchProxy.applyOneRefs(index, this, SendGiftMsg.class, "6");
            if (obj != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) obj;
            }
        }
        return this.receivers_.get(index);
    }

    @Override
    public boolean hasGiftUnit() {
        return this.giftUnit_ != null;
    }

    @Override
    public ProtoGiftUnit getGiftUnit() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "7");
        if (obj != PatchProxyResult.class) {
            return (ProtoGiftUnit) obj;
        }
        ProtoGiftUnit protoGiftUnit = this.giftUnit_;
        return protoGiftUnit == null ? ProtoGiftUnit.getDefaultInstance() : protoGiftUnit;
    }

    @Override
    public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "8");
        if (obj != PatchProxyResult.class) {
            return (ProtoGiftUnitOrBuilder) obj;
        }
        return getGiftUnit();
    }

    @Override
    public int getAmount() {
        return this.amount_;
    }

    @Override
    public int getPlayTimes() {
        return this.playTimes_;
    }

    @Override
    public int getWeight() {
        return this.weight_;
    }

    @Override
    public int getPlayType() {
        return this.playType_;
    }

    @Override
    public boolean hasCardInfo() {
        return this.cardInfo_ != null;
    }

    @Override
    public GiftCardInfo getCardInfo() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "9");
        if (obj != PatchProxyResult.class) {
            return (GiftCardInfo) obj;
        }
        GiftCardInfo giftCardInfo = this.cardInfo_;
        return giftCardInfo == null ? GiftCardInfo.getDefaultInstance() : giftCardInfo;
    }

    @Override
    public GiftCardInfoOrBuilder getCardInfoOrBuilder() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "10");
        if (obj != PatchProxyResult.class) {
            return (GiftCardInfoOrBuilder) obj;
        }
        return getCardInfo();
    }

    /**
     * Writes fields in field-number order: each message field only when present, each int only
     * when nonzero, then the preserved unknown fields. getSerializedSize must apply the same
     * conditions, or a length prefix computed from it would not match the bytes written here.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, SendGiftMsg.class, "11")) {
            return;
        }
        if (this.sender_ != null) {
            output.writeMessage(1, getSender());
        }
        // Each receiver becomes its own length-delimited record with tag 18, so an empty list
        // writes nothing and three receivers write three records.
        for (int i = 0; i < this.receivers_.size(); i++) {
            output.writeMessage(2, this.receivers_.get(i));
        }
        if (this.giftUnit_ != null) {
            output.writeMessage(3, getGiftUnit());
        }
        // A zero int is skipped, so a message with amount 0 serializes exactly like a message
        // without the field.
        int i2 = this.amount_;
        if (i2 != 0) {
            output.writeInt32(4, i2);
        }
        int i3 = this.playTimes_;
        if (i3 != 0) {
            output.writeInt32(5, i3);
        }
        int i4 = this.weight_;
        if (i4 != 0) {
            output.writeInt32(6, i4);
        }
        int i5 = this.playType_;
        if (i5 != 0) {
            output.writeInt32(7, i5);
        }
        if (this.cardInfo_ != null) {
            output.writeMessage(8, getCardInfo());
        }
        // Unknown fields always come after the known fields, whatever their field numbers.
        this.unknownFields.writeTo(output);
    }

    /**
     * Computes the number of bytes writeTo will produce and caches it in memoizedSize, where -1
     * means not yet computed. The cached value stays valid because no method of the message class
     * changes its fields after construction.
     */
    @Override
    public int getSerializedSize() {
        int serializedSize;
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "12");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        if (this.sender_ != null) {
            serializedSize = CodedOutputStream.computeMessageSize(1, getSender()) + 0;
        } else {
            serializedSize = 0;
        }
        for (int i = 0; i < this.receivers_.size(); i++) {
            // computeMessageSize includes the tag and the varint length prefix. For example, a
            // receiver whose own encoding is 20 bytes adds 1 + 1 + 20 = 22.
            serializedSize += CodedOutputStream.computeMessageSize(2, this.receivers_.get(i));
        }
        if (this.giftUnit_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(3, getGiftUnit());
        }
        int i2 = this.amount_;
        if (i2 != 0) {
            // Example: amount_ = 5 costs computeInt32Size(4, 5) = 1 tag byte + 1 varint byte = 2
            // bytes, while amount_ = -1 costs 1 + 10 = 11 bytes, because a negative int32 is
            // sign-extended to 64 bits on the wire.
            serializedSize += CodedOutputStream.computeInt32Size(4, i2);
        }
        int i3 = this.playTimes_;
        if (i3 != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(5, i3);
        }
        int i4 = this.weight_;
        if (i4 != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(6, i4);
        }
        int i5 = this.playType_;
        if (i5 != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(7, i5);
        }
        if (this.cardInfo_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(8, getCardInfo());
        }
        // Unknown fields count toward the size, matching the bytes writeTo emits for them.
        int serializedSize2 = serializedSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize2;
        return serializedSize2;
    }

    /**
     * Compares field by field. Message fields must agree on presence and, when present, on value;
     * receivers compare as ordered lists; ints compare by value; unknown fields must match too. An
     * argument that is not a SendGiftMsg is handed to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        Object obj2 = PatchProxy.applyOneRefs(obj, this, SendGiftMsg.class, "13");
        if (obj2 != PatchProxyResult.class) {
            return ((Boolean) obj2).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SendGiftMsg)) {
            return super.equals(obj);
        }
        SendGiftMsg other = (SendGiftMsg) obj;
        // Presence is compared first, so a missing sender and an explicitly set default-valued
        // sender are unequal, even though getSender returns equal values for both.
        boolean result = 1 != 0 && hasSender() == other.hasSender();
        if (hasSender()) {
            result = result && getSender().equals(other.getSender());
        }
        // List equality is order-sensitive, so the same receivers in a different order make the
        // messages unequal.
        boolean result2 = result && getReceiversList().equals(other.getReceiversList());
        boolean result3 = result2 && hasGiftUnit() == other.hasGiftUnit();
        if (hasGiftUnit()) {
            result3 = result3 && getGiftUnit().equals(other.getGiftUnit());
        }
        boolean result4 = result3 && getAmount() == other.getAmount();
        boolean result5 = result4 && getPlayTimes() == other.getPlayTimes();
        boolean result6 = result5 && getWeight() == other.getWeight();
        boolean result7 = result6 && getPlayType() == other.getPlayType();
        boolean result8 = result7 && hasCardInfo() == other.hasCardInfo();
        if (hasCardInfo()) {
            result8 = result8 && getCardInfo().equals(other.getCardInfo());
        }
        if (!result8 || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Caches the result in memoizedHashCode, where 0 means not yet computed, so a hash that
     * happens to come out as 0 is recomputed on every call. Each contributing field mixes in
     * (hash*37 + fieldNumber)*53 + valueHash, following equals: message fields only when present,
     * receivers only when non-empty, the four ints every time.
     */
    @Override
    public int hashCode() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "14");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        int result = this.memoizedHashCode;
        if (result != 0) {
            return result;
        }
        // The seed is 779 (19*41) plus the descriptor's hash, so the message type itself feeds
        // into the result.
        int hash = 779 + getDescriptor().hashCode();
        if (hasSender()) {
            hash = (((hash * 37) + 1) * 53) + getSender().hashCode();
        }
        if (getReceiversCount() > 0) {
            hash = (((hash * 37) + 2) * 53) + getReceiversList().hashCode();
        }
        if (hasGiftUnit()) {
            hash = (((hash * 37) + 3) * 53) + getGiftUnit().hashCode();
        }
        // The four int fields are mixed in unconditionally, and a zero value contributes only its
        // field number. For example, with amount 0 the step is (hash*37 + 4)*53 + 0.
        int hash2 = (((((((((hash * 37) + 4) * 53) + getAmount()) * 37) + 5) * 53) + getPlayTimes()) * 37) + 6;
        int result2 = (((((hash2 * 53) + getWeight()) * 37) + 7) * 53) + getPlayType();
        if (hasCardInfo()) {
            result2 = (((result2 * 37) + 8) * 53) + getCardInfo().hashCode();
        }
        // Unknown fields are mixed in last, with multiplier 29 in place of the per-field pattern.
        int hash3 = (result2 * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    @Override
    public Parser<SendGiftMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public SendGiftMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "27");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
        }
        return newBuilder();
    }

    /**
     * The default instance gets a new Builder directly, skipping a merge that mergeFrom would turn
     * into a no-op anyway. Any other message is copied into the new Builder field by field.
     */
    @Override
    public Builder toBuilder() {
        Object obj = PatchProxy.apply(null, this, SendGiftMsg.class, "30");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a Builder attached to a parent builder, used when this message is edited as a nested
     * field, so that changes here reach the parent through onChanged.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object obj = PatchProxy.applyOneRefs(parent, this, SendGiftMsg.class, "31");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
        }
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of the message. Each message field lives in a direct field (sender_,
     * giftUnit_, cardInfo_, receivers_) until the matching get...FieldBuilder call moves it into a
     * field builder and nulls the direct field. From then on, every accessor consults the field
     * builder first. The four ints are plain fields that buildPartial copies.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SendGiftMsgOrBuilder {
        public int amount_;
        /**
         * Bit 2 means receivers_ is a private ArrayList this Builder may change in place. When the
         * bit is clear, receivers_ may be shared with a built message or another message, so
         * ensureReceiversIsMutable must copy it first. Only bit 2 of this field is read or changed
         * here.
         */
        public int bitField0_;
        public int playTimes_;
        public int playType_;
        public int weight_;
        public ProtoBriefUser sender_ = null;
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> senderBuilder_ = null;
        public List<ProtoBriefUser> receivers_ = Collections.emptyList();
        public RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> receiversBuilder_ = null;
        public ProtoGiftUnit giftUnit_ = null;
        public SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> giftUnitBuilder_ = null;
        public GiftCardInfo cardInfo_ = null;
        public SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> cardInfoBuilder_ = null;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.U3;
        }

        /**
         * When the library-wide alwaysUseFieldBuilders flag is on, the receivers field builder is
         * created eagerly. The singular message field builders stay lazy either way.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getReceiversFieldBuilder();
            }
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "1");
            if (obj != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) obj;
            }
            return HisenseKlinkMsgProto.V3.ensureFieldAccessorsInitialized(SendGiftMsg.class, Builder.class);
        }

        /**
         * Resets to the empty state. For singular message fields, an existing field builder is
         * dropped rather than cleared, so a nested builder obtained earlier from getSenderBuilder
         * or similar no longer affects this Builder. The receivers field builder, by contrast, is
         * kept and emptied.
         */
        @Override
        public Builder clear() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "3");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            super.clear();
            if (this.senderBuilder_ == null) {
                this.sender_ = null;
            } else {
                this.sender_ = null;
                this.senderBuilder_ = null;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.receivers_ = Collections.emptyList();
                // &= -3 clears bit 2, since -3 is ~2, marking the shared empty list as not owned.
                this.bitField0_ &= -3;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            if (this.giftUnitBuilder_ == null) {
                this.giftUnit_ = null;
            } else {
                this.giftUnit_ = null;
                this.giftUnitBuilder_ = null;
            }
            this.amount_ = 0;
            this.playTimes_ = 0;
            this.weight_ = 0;
            this.playType_ = 0;
            if (this.cardInfoBuilder_ == null) {
                this.cardInfo_ = null;
            } else {
                this.cardInfo_ = null;
                this.cardInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.U3;
        }

        @Override
        public SendGiftMsg getDefaultInstanceForType() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "4");
            if (obj != PatchProxyResult.class) {
                return (SendGiftMsg) obj;
            }
            return SendGiftMsg.getDefaultInstance();
        }

        /**
         * Runs buildPartial and then the initialization check. A freshly built message starts with
         * its cache at -1, and isInitialized then computes true, so the exception branch is not
         * taken.
         */
        @Override
        public SendGiftMsg build() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "5");
            if (obj != PatchProxyResult.class) {
                return (SendGiftMsg) obj;
            }
            SendGiftMsg result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
        }

        /**
         * Copies the current state into a new message. Direct field values are shared rather than
         * copied, and field builders contribute their built messages. Afterwards, this Builder
         * stays usable and can produce further messages.
         */
        @Override
        public SendGiftMsg buildPartial() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "6");
            if (obj != PatchProxyResult.class) {
                return (SendGiftMsg) obj;
            }
            SendGiftMsg result = new SendGiftMsg(this);
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.senderBuilder_;
            if (singleFieldBuilderV3 == null) {
                result.sender_ = this.sender_;
            } else {
                result.sender_ = singleFieldBuilderV3.build();
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((this.bitField0_ & 2) == 2) {
                    // The list is wrapped and bit 2 cleared, so the next edit copies the list
                    // instead of changing the one the new message holds. For example, after
                    // addReceivers(a) the bit is set; buildPartial wraps [a] and clears the bit; a
                    // later addReceivers(b) then copies [a] into a new ArrayList, leaving the
                    // built message with one receiver.
                    this.receivers_ = Collections.unmodifiableList(this.receivers_);
                    this.bitField0_ &= -3;
                }
                result.receivers_ = this.receivers_;
            } else {
                result.receivers_ = repeatedFieldBuilderV3.build();
            }
            SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> singleFieldBuilderV32 = this.giftUnitBuilder_;
            if (singleFieldBuilderV32 == null) {
                result.giftUnit_ = this.giftUnit_;
            } else {
                result.giftUnit_ = singleFieldBuilderV32.build();
            }
            result.amount_ = this.amount_;
            result.playTimes_ = this.playTimes_;
            result.weight_ = this.weight_;
            result.playType_ = this.playType_;
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV33 = this.cardInfoBuilder_;
            if (singleFieldBuilderV33 == null) {
                result.cardInfo_ = this.cardInfo_;
            } else {
                result.cardInfo_ = singleFieldBuilderV33.build();
            }
            // The result's bitField0_ is reset to 0, and onBuilt marks this Builder clean so that
            // the next change notifies a parent builder again.
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "7");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.clone();
        }

        /**
         * Reflection-based setters such as this one and the three that follow delegate to the
         * superclass, which locates the field through the accessor table and ends up in the same
         * state as the typed setters.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object obj = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object obj = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object obj = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        /**
         * Reflection-based append to a repeated field; for receivers it has the same effect as
         * addReceivers.
         */
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object obj = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed path when other is a SendGiftMsg. Any other Message goes through the
         * reflection-based superclass merge, which rejects a message with a different descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object obj = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            if (other instanceof SendGiftMsg) {
                return mergeFrom((SendGiftMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Applies proto3 merge rules. Present message fields are merged recursively, receivers are
         * appended after the existing ones, each int is overwritten only when other's value is
         * nonzero, and unknown fields are merged. For example, if this Builder has amount 3 and
         * other has 0, amount stays 3; if other has 7, amount becomes 7.
         */
        public Builder mergeFrom(SendGiftMsg other) {
            Object obj = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            // This is an identity check only; a different message that merely equals the default
            // still goes through the merge, with the same outcome.
            if (other == SendGiftMsg.getDefaultInstance()) {
                return this;
            }
            if (other.hasSender()) {
                mergeSender(other.getSender());
            }
            if (this.receiversBuilder_ == null) {
                // If this Builder has no receivers yet, it adopts other's list without copying and
                // clears bit 2, so a later edit copies the list first. Otherwise, both lists are
                // combined in an owned ArrayList, with other's receivers after this Builder's.
                if (!other.receivers_.isEmpty()) {
                    if (this.receivers_.isEmpty()) {
                        this.receivers_ = other.receivers_;
                        this.bitField0_ &= -3;
                    } else {
                        ensureReceiversIsMutable();
                        this.receivers_.addAll(other.receivers_);
                    }
                    onChanged();
                }
            } else if (!other.receivers_.isEmpty()) {
                // An empty field builder is discarded and replaced by other's list. It is
                // recreated at once only when alwaysUseFieldBuilders is set; otherwise, the next
                // getReceiversFieldBuilder call creates it lazily.
                if (this.receiversBuilder_.isEmpty()) {
                    this.receiversBuilder_.dispose();
                    this.receiversBuilder_ = null;
                    this.receivers_ = other.receivers_;
                    this.bitField0_ &= -3;
                    this.receiversBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getReceiversFieldBuilder() : null;
                } else {
                    this.receiversBuilder_.addAllMessages(other.receivers_);
                }
            }
            if (other.hasGiftUnit()) {
                mergeGiftUnit(other.getGiftUnit());
            }
            // A zero in other cannot overwrite a nonzero value here, because zero means unset for
            // these fields.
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
            if (other.hasCardInfo()) {
                mergeCardInfo(other.getCardInfo());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a Builder reports itself ready to build in every state.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a message from the stream and merges it into this Builder. If parsing fails, the
         * partial message carried by the exception is merged first and the exception is then
         * rethrown, so fields read before the error remain here. unwrapIOException turns a wrapped
         * I/O error back into the original IOException.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SendGiftMsg parsedMessage;
            Object obj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SendGiftMsg parsedMessage2 = null;
            try {
                try {
                    parsedMessage = (SendGiftMsg) SendGiftMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage2 = (SendGiftMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        }

        /**
         * Present if either representation holds a value. A field builder counts as present even
         * if it was seeded from the default instance: after getSenderBuilder on an empty Builder,
         * hasSender is true and the built message carries a default-valued sender.
         */
        @Override
        public boolean hasSender() {
            return (this.senderBuilder_ == null && this.sender_ == null) ? false : true;
        }

        @Override
        public ProtoBriefUser getSender() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "16");
            if (obj != PatchProxyResult.class) {
                return (ProtoBriefUser) obj;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.senderBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.sender_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return singleFieldBuilderV3.getMessage();
        }

        /**
         * Replaces the sender. On the direct path, a null value throws NullPointerException before
         * anything changes.
         */
        public Builder setSender(ProtoBriefUser value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.senderBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.sender_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * builderForValue is built at this moment, so later changes to builderForValue do not
         * reach this Builder.
         */
        public Builder setSender(ProtoBriefUser.Builder builderForValue) {
            Object obj = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.senderBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.sender_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges value into an existing sender field by field; if there is no sender yet, value is
         * taken as is. For example, an existing sender with some fields set keeps those fields
         * unless value sets them to something else.
         */
        public Builder mergeSender(ProtoBriefUser value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.senderBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.sender_;
                if (protoBriefUser != null) {
                    this.sender_ = ProtoBriefUser.newBuilder(protoBriefUser).mergeFrom(value).buildPartial();
                } else {
                    this.sender_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Drops the field builder outright, so a nested builder obtained earlier from
         * getSenderBuilder is detached and later edits to it no longer show up here.
         */
        public Builder clearSender() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "20");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            if (this.senderBuilder_ == null) {
                this.sender_ = null;
                onChanged();
            } else {
                this.sender_ = null;
                this.senderBuilder_ = null;
            }
            return this;
        }

        /**
         * Switches the sender to field-builder mode and returns the nested builder; edits to it
         * appear in later getSender and build calls. onChanged runs first, marking this Builder as
         * changed for any parent.
         */
        public ProtoBriefUser.Builder getSenderBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "21");
            if (obj != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) obj;
            }
            onChanged();
            return getSenderFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getSenderOrBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "22");
            if (obj != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) obj;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.senderBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.sender_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        /**
         * Lazily creates the sender field builder, seeded with the current value or the default
         * instance. It then nulls sender_, so the field builder becomes the only holder of the
         * value.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getSenderFieldBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "23");
            if (obj != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) obj;
            }
            if (this.senderBuilder_ == null) {
                this.senderBuilder_ = new SingleFieldBuilderV3<>(getSender(), getParentForChildren(), isClean());
                this.sender_ = null;
            }
            return this.senderBuilder_;
        }

        /**
         * Copy-on-write guard. Before any in-place change, a list that may be shared is copied
         * once into a new ArrayList, and bit 2 marks it as owned. Shared lists include the
         * emptyList, a list adopted in mergeFrom, or one handed to a built message.
         */
        public final void ensureReceiversIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "24")) {
                return;
            }
            if ((this.bitField0_ & 2) != 2) {
                this.receivers_ = new ArrayList<>(this.receivers_);
                this.bitField0_ |= 2;
            }
        }

        /**
         * In direct mode, returns an unmodifiable view of the current list. Once
         * ensureReceiversIsMutable swaps in a copy, an earlier view keeps showing the old list.
         */
        @Override
        public List<ProtoBriefUser> getReceiversList() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "25");
            if (obj != PatchProxyResult.class) {
                return (List) obj;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.receivers_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public int getReceiversCount() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "26");
            if (obj != PatchProxyResult.class) {
                return ((Number) obj).intValue();
            }
            // Reads the count from whichever representation is active, so it stays correct before
            // and after the switch to field-builder mode.
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.receivers_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        /**
         * The index must lie in 0..count-1 in either mode; out-of-range values throw
         * IndexOutOfBoundsException.
         */
        @Override
        public ProtoBriefUser getReceivers(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(index, this, Builder.class, "27");
                if (obj != PatchProxyResult.class) {
                    return (ProtoBriefUser) obj;
                }
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.receivers_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        /**
         * Replaces the receiver at index after making the list owned. On the direct path, a null
         * value throws before the copy is made.
         */
        public Builder setReceivers(int index, ProtoBriefUser value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "28");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureReceiversIsMutable();
                this.receivers_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        /**
         * Builds builderForValue at once and stores the result at index; later edits to
         * builderForValue are not reflected.
         */
        public Builder setReceivers(int index, ProtoBriefUser.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "29");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureReceiversIsMutable();
                this.receivers_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends one receiver at the end. On the direct path, a null value throws before the list
         * is touched.
         */
        public Builder addReceivers(ProtoBriefUser value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureReceiversIsMutable();
                this.receivers_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later receivers right; an index equal to the count appends
         * at the end.
         */
        public Builder addReceivers(int index, ProtoBriefUser value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "31");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureReceiversIsMutable();
                this.receivers_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        /**
         * Appends a snapshot built from builderForValue.
         */
        public Builder addReceivers(ProtoBriefUser.Builder builderForValue) {
            Object obj = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "32");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureReceiversIsMutable();
                this.receivers_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Inserts a snapshot built from builderForValue at index, shifting later receivers right.
         */
        public Builder addReceivers(int index, ProtoBriefUser.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "33");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureReceiversIsMutable();
                this.receivers_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends every element of values in iteration order, through
         * AbstractMessageLite.Builder.addAll, which rejects null elements.
         */
        public Builder addAllReceivers(Iterable<? extends ProtoBriefUser> values) {
            Object obj = PatchProxy.applyOneRefs(values, this, Builder.class, "34");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureReceiversIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.receivers_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        /**
         * In direct mode, resets to the shared empty list and clears bit 2, so the next add copies
         * into a new ArrayList. In field-builder mode, the field builder is emptied rather than
         * dropped.
         */
        public Builder clearReceivers() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "35");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.receivers_ = Collections.emptyList();
                this.bitField0_ &= -3;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Removes the receiver at index and shifts later ones left; the list is made owned first,
         * so a list shared with a built message is not changed.
         */
        public Builder removeReceivers(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(index, this, Builder.class, "36");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureReceiversIsMutable();
                this.receivers_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        /**
         * Forces the receivers into field-builder mode. From then on, receivers_ is null and every
         * receivers accessor goes through receiversBuilder_.
         */
        public ProtoBriefUser.Builder getReceiversBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(index, this, Builder.class, "37");
                if (obj != PatchProxyResult.class) {
                    return (ProtoBriefUser.Builder) obj;
                }
            }
            return getReceiversFieldBuilder().getBuilder(index);
        }

        @Override
        public ProtoBriefUserOrBuilder getReceiversOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(index, this, Builder.class, "38");
                if (obj != PatchProxyResult.class) {
                    return (ProtoBriefUserOrBuilder) obj;
                }
            }
            // In field-builder mode, the returned view reflects pending edits made through
            // getReceiversBuilder.
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.receivers_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends ProtoBriefUserOrBuilder> getReceiversOrBuilderList() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "39");
            if (obj != PatchProxyResult.class) {
                return (List) obj;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.receiversBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.receivers_);
        }

        /**
         * Appends a default-valued receiver and returns its builder for in-place editing. The
         * receiver stays in the list even if it is never edited.
         */
        public ProtoBriefUser.Builder addReceiversBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "40");
            if (obj != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) obj;
            }
            return getReceiversFieldBuilder().addBuilder(ProtoBriefUser.getDefaultInstance());
        }

        /**
         * Same as addReceiversBuilder(), but inserts at index, shifting later receivers right.
         */
        public ProtoBriefUser.Builder addReceiversBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(index, this, Builder.class, "41");
                if (obj != PatchProxyResult.class) {
                    return (ProtoBriefUser.Builder) obj;
                }
            }
            return getReceiversFieldBuilder().addBuilder(index, ProtoBriefUser.getDefaultInstance());
        }

        /**
         * Switches to field-builder mode and returns one nested builder per receiver, in list
         * order.
         */
        public List<ProtoBriefUser.Builder> getReceiversBuilderList() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "42");
            if (obj != PatchProxyResult.class) {
                return (List) obj;
            }
            return getReceiversFieldBuilder().getBuilderList();
        }

        /**
         * The field builder takes over the current list, together with whether this Builder owns
         * it (bit 2), so it knows whether it must copy before changing the list; receivers_ is
         * then nulled.
         */
        public final RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getReceiversFieldBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "43");
            if (obj != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) obj;
            }
            if (this.receiversBuilder_ == null) {
                this.receiversBuilder_ = new RepeatedFieldBuilderV3<>(this.receivers_, (this.bitField0_ & 2) == 2, getParentForChildren(), isClean());
                this.receivers_ = null;
            }
            return this.receiversBuilder_;
        }

        /**
         * Present if either representation holds a gift unit, including a field builder seeded
         * from the default instance.
         */
        @Override
        public boolean hasGiftUnit() {
            return (this.giftUnitBuilder_ == null && this.giftUnit_ == null) ? false : true;
        }

        @Override
        public ProtoGiftUnit getGiftUnit() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "44");
            if (obj != PatchProxyResult.class) {
                return (ProtoGiftUnit) obj;
            }
            SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> singleFieldBuilderV3 = this.giftUnitBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoGiftUnit protoGiftUnit = this.giftUnit_;
                return protoGiftUnit == null ? ProtoGiftUnit.getDefaultInstance() : protoGiftUnit;
            }
            return singleFieldBuilderV3.getMessage();
        }

        /**
         * Replaces the gift unit; on the direct path, a null value throws NullPointerException.
         */
        public Builder setGiftUnit(ProtoGiftUnit value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> singleFieldBuilderV3 = this.giftUnitBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.giftUnit_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        public Builder setGiftUnit(ProtoGiftUnit.Builder builderForValue) {
            Object obj = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "46");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> singleFieldBuilderV3 = this.giftUnitBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.giftUnit_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Same merge rule as mergeSender: field-wise merge into an existing gift unit, or adoption
         * of value when there is none.
         */
        public Builder mergeGiftUnit(ProtoGiftUnit value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "47");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> singleFieldBuilderV3 = this.giftUnitBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoGiftUnit protoGiftUnit = this.giftUnit_;
                if (protoGiftUnit != null) {
                    this.giftUnit_ = ProtoGiftUnit.newBuilder(protoGiftUnit).mergeFrom(value).buildPartial();
                } else {
                    this.giftUnit_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Drops any gift-unit field builder, detaching a nested builder handed out earlier.
         */
        public Builder clearGiftUnit() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "48");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            if (this.giftUnitBuilder_ == null) {
                this.giftUnit_ = null;
                onChanged();
            } else {
                this.giftUnit_ = null;
                this.giftUnitBuilder_ = null;
            }
            return this;
        }

        /**
         * Switches the gift unit to field-builder mode and returns the nested builder, whose edits
         * appear in later builds.
         */
        public ProtoGiftUnit.Builder getGiftUnitBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "49");
            if (obj != PatchProxyResult.class) {
                return (ProtoGiftUnit.Builder) obj;
            }
            onChanged();
            return getGiftUnitFieldBuilder().getBuilder();
        }

        @Override
        public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "50");
            if (obj != PatchProxyResult.class) {
                return (ProtoGiftUnitOrBuilder) obj;
            }
            SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> singleFieldBuilderV3 = this.giftUnitBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoGiftUnit protoGiftUnit = this.giftUnit_;
            return protoGiftUnit == null ? ProtoGiftUnit.getDefaultInstance() : protoGiftUnit;
        }

        /**
         * Same lazy hand-off as getSenderFieldBuilder: the field builder is seeded from
         * getGiftUnit, then giftUnit_ is nulled.
         */
        public final SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> getGiftUnitFieldBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "51");
            if (obj != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) obj;
            }
            if (this.giftUnitBuilder_ == null) {
                this.giftUnitBuilder_ = new SingleFieldBuilderV3<>(getGiftUnit(), getParentForChildren(), isClean());
                this.giftUnit_ = null;
            }
            return this.giftUnitBuilder_;
        }

        /**
         * Accepts any int, including 0 and negative values. Setting 0 has the same effect as
         * clearAmount, since zero is neither written by writeTo nor merged by mergeFrom.
         */
        public Builder setAmount(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            this.amount_ = value;
            onChanged();
            return this;
        }

        public Builder clearAmount() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "53");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            this.amount_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same zero-means-unset rule as setAmount applies to playTimes.
         */
        public Builder setPlayTimes(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            this.playTimes_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlayTimes() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "55");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            this.playTimes_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getAmount() {
            return this.amount_;
        }

        @Override
        public int getPlayTimes() {
            return this.playTimes_;
        }

        @Override
        public int getWeight() {
            return this.weight_;
        }

        @Override
        public int getPlayType() {
            return this.playType_;
        }

        /**
         * Same zero-means-unset rule as setAmount applies to weight.
         */
        public Builder setWeight(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "56");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            this.weight_ = value;
            onChanged();
            return this;
        }

        public Builder clearWeight() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "57");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            this.weight_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same zero-means-unset rule as setAmount applies to playType.
         */
        public Builder setPlayType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "58");
                if (obj != PatchProxyResult.class) {
                    return (Builder) obj;
                }
            }
            this.playType_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlayType() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "59");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            this.playType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Present if either representation holds card info, including a field builder seeded from
         * the default instance.
         */
        @Override
        public boolean hasCardInfo() {
            return (this.cardInfoBuilder_ == null && this.cardInfo_ == null) ? false : true;
        }

        @Override
        public GiftCardInfo getCardInfo() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "60");
            if (obj != PatchProxyResult.class) {
                return (GiftCardInfo) obj;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                GiftCardInfo giftCardInfo = this.cardInfo_;
                return giftCardInfo == null ? GiftCardInfo.getDefaultInstance() : giftCardInfo;
            }
            return singleFieldBuilderV3.getMessage();
        }

        /**
         * Replaces the card info; on the direct path, a null value throws NullPointerException.
         */
        public Builder setCardInfo(GiftCardInfo value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "61");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.cardInfo_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        public Builder setCardInfo(GiftCardInfo.Builder builderForValue) {
            Object obj = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "62");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.cardInfo_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Same merge rule as mergeSender: field-wise merge into existing card info, or adoption of
         * value when there is none.
         */
        public Builder mergeCardInfo(GiftCardInfo value) {
            Object obj = PatchProxy.applyOneRefs(value, this, Builder.class, "63");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                GiftCardInfo giftCardInfo = this.cardInfo_;
                if (giftCardInfo != null) {
                    this.cardInfo_ = GiftCardInfo.newBuilder(giftCardInfo).mergeFrom(value).buildPartial();
                } else {
                    this.cardInfo_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Drops any card-info field builder, detaching a nested builder handed out earlier.
         */
        public Builder clearCardInfo() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "64");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            if (this.cardInfoBuilder_ == null) {
                this.cardInfo_ = null;
                onChanged();
            } else {
                this.cardInfo_ = null;
                this.cardInfoBuilder_ = null;
            }
            return this;
        }

        /**
         * Switches card info to field-builder mode and returns the nested builder after marking
         * this Builder changed.
         */
        public GiftCardInfo.Builder getCardInfoBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "65");
            if (obj != PatchProxyResult.class) {
                return (GiftCardInfo.Builder) obj;
            }
            onChanged();
            return getCardInfoFieldBuilder().getBuilder();
        }

        @Override
        public GiftCardInfoOrBuilder getCardInfoOrBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "66");
            if (obj != PatchProxyResult.class) {
                return (GiftCardInfoOrBuilder) obj;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            GiftCardInfo giftCardInfo = this.cardInfo_;
            return giftCardInfo == null ? GiftCardInfo.getDefaultInstance() : giftCardInfo;
        }

        /**
         * Seeds the card-info field builder from getCardInfo, then nulls cardInfo_ so the field
         * builder is the only holder.
         */
        public final SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> getCardInfoFieldBuilder() {
            Object obj = PatchProxy.apply(null, this, Builder.class, "67");
            if (obj != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) obj;
            }
            if (this.cardInfoBuilder_ == null) {
                this.cardInfoBuilder_ = new SingleFieldBuilderV3<>(getCardInfo(), getParentForChildren(), isClean());
                this.cardInfo_ = null;
            }
            return this.cardInfoBuilder_;
        }

        /**
         * Replaces, rather than merges, the unknown fields. buildPartial passes them to the new
         * message, whose writeTo appends them after the known fields.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object obj = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "68");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges into the existing unknown fields instead of replacing them;
         * mergeFrom(SendGiftMsg) uses this to carry other's unknown fields across.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object obj = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "69");
            if (obj != PatchProxyResult.class) {
                return (Builder) obj;
            }
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
