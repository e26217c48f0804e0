/*
 * Holds one protobuf message made of scalar fields (a status enum, an id, four time values, a
 * count and a play type), two optional nested messages (seller and rebate gift) and a repeated
 * buyer list, together with its Builder and its parser. Bytes come in through the parseFrom
 * overloads, which pass them to PARSER and on to the private stream constructor that decodes the
 * input tag by tag. writeTo and getSerializedSize go the other way and skip zero or absent fields.
 * Builder keeps a mutable copy of the same fields, and buildPartial copies them into a new
 * message. Many methods first call PatchProxy and, when the value it returns is not the
 * PatchProxyResult.class marker, return that value instead of running their own body.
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
 * The message has no setters, so a changed copy is made through toBuilder and a new build. Bit
 * 0x00000100 marks, both while parsing and in Builder, that buyer_ is a mutable list owned by the
 * code holding it.
 */
public final class RoomPaiInfo extends GeneratedMessageV3 implements RoomPaiInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Used only by buildPartial. The fields keep their Java defaults here, and buildPartial then
   * assigns every one of them, including buyer_. Without that, buyer_ would stay null and writeTo
   * or getBuyerCount would fail.
   */
  private RoomPaiInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Gives each field its proto3 default. buyer_ starts as the shared immutable empty list, so any
   * code that adds to it must first replace it, as the parsing constructor does on the first buyer
   * entry.
   */
  public RoomPaiInfo() {
    status_ = 0;
    paiId_ = 0L;
    startTime_ = 0L;
    scheduledFinishTime_ = 0L;
    remainMillis_ = 0L;
    finishTime_ = 0L;
    applyCnt_ = 0;
    buyer_ = Collections.emptyList();
    giftPlayType_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message by reading tags until the end of input (tag 0) or until the unknown-field
   * handler declines a tag. Each tag is the field number shifted left three bits, OR'd with the
   * wire type. So case 8 is field 1 as a varint, and case 74 is field 9 length-delimited (9 * 8 +
   * 2). A repeated occurrence of a field keeps the last scalar value, merges into an earlier
   * nested message and appends to the buyer list.
   */
  private RoomPaiInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first means fields absent from the input read as zero, empty or null, exactly
    // as in a default message.
    this();
    // A null registry fails here, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    // Local flag word. Only bit 0x00000100 is used, and it records that buyer_ has been swapped
    // for a fresh ArrayList during this parse.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The enum is stored as its raw number. A number with no matching constant is kept as is
          // and later comes out of getStatus as UNRECOGNIZED.
          case 8: {
            status_ = input.readEnum();
            break;
          }
          // Field 2 is read as an unsigned varint into a signed long, so wire values above
          // Long.MAX_VALUE come back as negative longs.
          case 16: {
            paiId_ = input.readUInt64();
            break;
          }
          // Tags 24, 32, 40 and 48 are fields 3 to 6, all plain signed varints. A negative value
          // takes ten bytes on the wire.
          case 24: {
            startTime_ = input.readInt64();
            break;
          }
          case 32: {
            scheduledFinishTime_ = input.readInt64();
            break;
          }
          case 40: {
            remainMillis_ = input.readInt64();
            break;
          }
          case 48: {
            finishTime_ = input.readInt64();
            break;
          }
          // Tag 64 is field 8. Field number 7 has no case here, so its varint tag 56 falls through
          // to default and is kept in unknownFields.
          case 64: {
            applyCnt_ = input.readInt32();
            break;
          }
          // If a seller was already read earlier in the same input, the new one is merged into it
          // instead of replacing it. A field set in either copy ends up set, and the later copy
          // wins where both set the same field.
          case 74: {
            RoomPaiSellerInfo.Builder subBuilder = null;
            if (seller_ != null) {
              subBuilder = seller_.toBuilder();
            }
            seller_ = input.readMessage(RoomPaiSellerInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(seller_);
              seller_ = subBuilder.buildPartial();
            }
            break;
          }
          case 82: {
            // The first buyer entry swaps the shared empty list for a new ArrayList and sets the
            // bit, so the following entries reuse that list instead of allocating again.
            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
              buyer_ = new ArrayList<RoomPaiBuyerInfo>();
              mutable_bitField0_ |= 0x00000100;
            }
            buyer_.add(
                input.readMessage(RoomPaiBuyerInfo.parser(), extensionRegistry));
            break;
          }
          // Same merge-on-repeat handling as the seller case, for field 11 (tag 90 = 11 * 8 + 2).
          case 90: {
            ProtoGiftUnit.Builder subBuilder = null;
            if (rebateGift_ != null) {
              subBuilder = rebateGift_.toBuilder();
            }
            rebateGift_ = input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rebateGift_);
              rebateGift_ = subBuilder.buildPartial();
            }
            break;
          }
          case 96: {
            giftPlayType_ = input.readInt32();
            break;
          }
          // Unrecognised tags are stored in unknownFields, so they are written back out by
          // writeTo. A false return from the handler ends the loop.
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
      // The partly filled message is attached to the exception, so a caller such as
      // Builder.mergeFrom can still merge what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are rewrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message never holds a mutable buyer
      // list. If no buyer was read, the bit is clear and the immutable empty list is left alone.
      if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
        buyer_ = Collections.unmodifiableList(buyer_);
      }
      // Assigned after the loop, so a failed parse still carries the unknown fields collected up
      // to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The shared all-default instance. toBuilder and Builder.mergeFrom compare against it by
   * identity, not with equals.
   */
  public static RoomPaiInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Starts from the default instance, which toBuilder turns into a bare Builder without copying
   * anything.
   */
  public static RoomPaiInfo.Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomPaiInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo.Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Gives the same fields as prototype.toBuilder(), but goes through mergeFrom. So only non-zero
   * scalars, present nested fields, buyers and unknown fields of prototype are copied into the
   * fresh builder.
   */
  public static RoomPaiInfo.Builder newBuilder(RoomPaiInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomPaiInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo.Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each parseFrom overload hands its data to PARSER, which builds the message through the private
   * stream constructor. The overloads differ only in the input type and in whether an extension
   * registry is passed.
   */
  public static RoomPaiInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPaiInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPaiInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RoomPaiInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPaiInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPaiInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPaiInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPaiInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPaiInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants declare IOException rather than only InvalidProtocolBufferException, so a
   * failure of the stream itself reaches the caller as an I/O error.
   */
  public static RoomPaiInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPaiInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPaiInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes. This lets several messages be
   * read one after another from the same stream.
   */
  public static RoomPaiInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPaiInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPaiInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the current position of an existing CodedInputStream, which the caller keeps using
   * afterwards.
   */
  public static RoomPaiInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPaiInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPaiInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Returns a fresh empty Builder whatever this message holds, unlike toBuilder.
   */
  @Override
  public RoomPaiInfo.Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo.Builder) proxyResult;
    }
    return newBuilder();
  }

  /**
   * The default instance needs no copying, so it gets a bare Builder. Any other message is copied
   * in through mergeFrom, which can skip zero scalars because a new Builder already holds zeros.
   */
  @Override
  public RoomPaiInfo.Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo.Builder) proxyResult;
    }
    return this == DEFAULT_INSTANCE
        ? new RoomPaiInfo.Builder() : new RoomPaiInfo.Builder().mergeFrom(this);
  }

  /**
   * The builder is tied to a parent builder, so its edits are reported to that parent through
   * onChanged.
   */
  @Override
  public RoomPaiInfo.Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomPaiInfo.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiInfo.Builder) proxyResult;
    }
    return new RoomPaiInfo.Builder(parent);
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.M4;
  }

  /**
   * Returns the reflection accessor table for this class and its Builder, setting the table up for
   * both on first use.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.N4
        .ensureFieldAccessorsInitialized(
            RoomPaiInfo.class, RoomPaiInfo.Builder.class);
  }

  /**
   * No method of the message shown here reads this field; buildPartial sets it to 0.
   */
  public int bitField0_;
  public static final int STATUS_FIELD_NUMBER = 1;
  /**
   * Raw enum number, kept even when it matches no RoomPaiStatus constant, so re-serialising does
   * not lose it.
   */
  public int status_;
  @Override public int getStatusValue() {
    return status_;
  }
  /**
   * valueOf gives null for a number with no constant, which is mapped to UNRECOGNIZED.
   * getStatusValue still returns the raw number in that case.
   */
  @Override public RoomPaiStatus getStatus() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiStatus) proxyResult;
    }
    @SuppressWarnings("deprecation")
    RoomPaiStatus result = RoomPaiStatus.valueOf(status_);
    return result == null ? RoomPaiStatus.UNRECOGNIZED : result;
  }

  public static final int PAI_ID_FIELD_NUMBER = 2;
  public long paiId_;
  @Override
  public long getPaiId() {
    return paiId_;
  }

  public static final int START_TIME_FIELD_NUMBER = 3;
  public long startTime_;
  @Override
  public long getStartTime() {
    return startTime_;
  }

  public static final int SCHEDULED_FINISH_TIME_FIELD_NUMBER = 4;
  public long scheduledFinishTime_;
  @Override
  public long getScheduledFinishTime() {
    return scheduledFinishTime_;
  }

  public static final int REMAIN_MILLIS_FIELD_NUMBER = 5;
  public long remainMillis_;
  @Override
  public long getRemainMillis() {
    return remainMillis_;
  }

  public static final int FINISH_TIME_FIELD_NUMBER = 6;
  public long finishTime_;
  @Override
  public long getFinishTime() {
    return finishTime_;
  }

  public static final int APPLY_CNT_FIELD_NUMBER = 8;
  public int applyCnt_;
  @Override
  public int getApplyCnt() {
    return applyCnt_;
  }

  public static final int SELLER_FIELD_NUMBER = 9;
  /**
   * Null means the seller is absent. getSeller hides this by returning the default instance, so
   * callers must use hasSeller to tell an absent seller from an empty one.
   */
  public RoomPaiSellerInfo seller_;
  @Override
  public boolean hasSeller() {
    return seller_ != null;
  }
  @Override
  public RoomPaiSellerInfo getSeller() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiSellerInfo) proxyResult;
    }
    return seller_ == null ? RoomPaiSellerInfo.getDefaultInstance() : seller_;
  }
  @Override
  public RoomPaiSellerInfoOrBuilder getSellerOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPaiSellerInfoOrBuilder) proxyResult;
    }
    return getSeller();
  }

  public static final int BUYER_FIELD_NUMBER = 10;
  /**
   * Holds a list on every instance made by the constructors, the parser or the Builder.
   * getBuyerList and getBuyerOrBuilderList hand this same list out without copying it.
   */
  public List<RoomPaiBuyerInfo> buyer_;
  @Override
  public List<RoomPaiBuyerInfo> getBuyerList() {
    return buyer_;
  }
  @Override
  public List<? extends RoomPaiBuyerInfoOrBuilder>
      getBuyerOrBuilderList() {
    return buyer_;
  }
  /**
   * Reads the list size directly, so a message with no buyers reports 0.
   */
  @Override
  public int getBuyerCount() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return buyer_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to getBuyerCount() - 1, through the
   * list's own bounds check.
   */
  @Override
  public RoomPaiBuyerInfo getBuyer(int index) {
    if (PatchProxy.isSupport(RoomPaiInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiBuyerInfo) proxyResult;
      }
    }
    return buyer_.get(index);
  }
  @Override
  public RoomPaiBuyerInfoOrBuilder getBuyerOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomPaiInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiBuyerInfoOrBuilder) proxyResult;
      }
    }
    return buyer_.get(index);
  }

  public static final int REBATE_GIFT_FIELD_NUMBER = 11;
  /**
   * Same rule as seller_: null means absent, and getRebateGift returns the default instance
   * instead of null.
   */
  public ProtoGiftUnit rebateGift_;
  @Override
  public boolean hasRebateGift() {
    return rebateGift_ != null;
  }
  @Override
  public ProtoGiftUnit getRebateGift() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return rebateGift_ == null ? ProtoGiftUnit.getDefaultInstance() : rebateGift_;
  }
  @Override
  public ProtoGiftUnitOrBuilder getRebateGiftOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnitOrBuilder) proxyResult;
    }
    return getRebateGift();
  }

  public static final int GIFT_PLAY_TYPE_FIELD_NUMBER = 12;
  /**
   * Kept as a plain int, unlike status, so no enum mapping or UNRECOGNIZED case applies.
   */
  public int giftPlayType_;
  @Override
  public int getGiftPlayType() {
    return giftPlayType_;
  }

  /**
   * -1 means the result is not yet computed, 1 means true and 0 means false. With no required
   * fields, the code here only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the fields in ascending field number and skips values equal to their default. For
   * example, with status at PREPARING, paiId_ = 5 and everything else zero or absent, it writes
   * the bytes 0x10 0x05 (tag 16, then the varint 5) followed by any unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPaiInfo.class, "10")) {
      return;
    }
    if (status_ != RoomPaiStatus.PREPARING.getNumber()) {
      output.writeEnum(1, status_);
    }
    if (paiId_ != 0L) {
      output.writeUInt64(2, paiId_);
    }
    if (startTime_ != 0L) {
      output.writeInt64(3, startTime_);
    }
    if (scheduledFinishTime_ != 0L) {
      output.writeInt64(4, scheduledFinishTime_);
    }
    if (remainMillis_ != 0L) {
      output.writeInt64(5, remainMillis_);
    }
    if (finishTime_ != 0L) {
      output.writeInt64(6, finishTime_);
    }
    if (applyCnt_ != 0) {
      output.writeInt32(8, applyCnt_);
    }
    // getSeller is called, but inside this null check it returns seller_ itself.
    if (seller_ != null) {
      output.writeMessage(9, getSeller());
    }
    // Each buyer is written as its own field-10 record, so the list order survives the round trip
    // through the parser.
    for (int i = 0; i < buyer_.size(); i++) {
      output.writeMessage(10, buyer_.get(i));
    }
    if (rebateGift_ != null) {
      output.writeMessage(11, getRebateGift());
    }
    if (giftPlayType_ != 0) {
      output.writeInt32(12, giftPlayType_);
    }
    // Unknown fields kept from parsing are appended last, so tags this class has no case for are
    // passed through unchanged.
    unknownFields.writeTo(output);
  }

  /**
   * Must count exactly the bytes that writeTo emits, using the same skip rules. The result is
   * cached in memoizedSize, where -1 means not yet computed. The cache is never reset here, so the
   * fields must not be changed after the first call. For example, with nothing else written,
   * paiId_ = 300 gives 1 tag byte plus 2 varint bytes, a size of 3.
   */
  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (status_ != RoomPaiStatus.PREPARING.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, status_);
    }
    if (paiId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(2, paiId_);
    }
    if (startTime_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, startTime_);
    }
    if (scheduledFinishTime_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, scheduledFinishTime_);
    }
    if (remainMillis_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, remainMillis_);
    }
    if (finishTime_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(6, finishTime_);
    }
    if (applyCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(8, applyCnt_);
    }
    if (seller_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getSeller());
    }
    // Each buyer adds its own tag, length prefix and body size, matching the one-record-per-buyer
    // layout of writeTo.
    for (int i = 0; i < buyer_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(10, buyer_.get(i));
    }
    if (rebateGift_ != null) {
      size += CodedOutputStream
        .computeMessageSize(11, getRebateGift());
    }
    if (giftPlayType_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(12, giftPlayType_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares status as a raw number, so two messages with the same unrecognised status are equal.
   * Nested messages are compared only when both sides have them, but presence itself must match,
   * and unknown fields count too. An object of another class is passed on to super.equals.
   */
  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomPaiInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomPaiInfo)) {
      return super.equals(obj);
    }
    RoomPaiInfo other = (RoomPaiInfo) obj;

    if (status_ != other.status_) return false;
    if (getPaiId()
        != other.getPaiId()) return false;
    if (getStartTime()
        != other.getStartTime()) return false;
    if (getScheduledFinishTime()
        != other.getScheduledFinishTime()) return false;
    if (getRemainMillis()
        != other.getRemainMillis()) return false;
    if (getFinishTime()
        != other.getFinishTime()) return false;
    if (getApplyCnt()
        != other.getApplyCnt()) return false;
    if (hasSeller() != other.hasSeller()) return false;
    if (hasSeller()) {
      if (!getSeller()
          .equals(other.getSeller())) return false;
    }
    if (!getBuyerList()
        .equals(other.getBuyerList())) return false;
    if (hasRebateGift() != other.hasRebateGift()) return false;
    if (hasRebateGift()) {
      if (!getRebateGift()
          .equals(other.getRebateGift())) return false;
    }
    if (getGiftPlayType()
        != other.getGiftPlayType()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor and then each field number and value, using the multipliers 37 and 53.
   * Seller, buyers and rebate gift are mixed in only when present or non-empty, which keeps the
   * result consistent with equals. The hash starts as 41 * 19 = 779 plus the descriptor hash. The
   * result is cached in memoizedHashCode with 0 meaning not computed, so a hash that happens to be
   * 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    hash = (37 * hash) + PAI_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getPaiId());
    hash = (37 * hash) + START_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getStartTime());
    hash = (37 * hash) + SCHEDULED_FINISH_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getScheduledFinishTime());
    hash = (37 * hash) + REMAIN_MILLIS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getRemainMillis());
    hash = (37 * hash) + FINISH_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getFinishTime());
    hash = (37 * hash) + APPLY_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getApplyCnt();
    if (hasSeller()) {
      hash = (37 * hash) + SELLER_FIELD_NUMBER;
      hash = (53 * hash) + getSeller().hashCode();
    }
    if (getBuyerCount() > 0) {
      hash = (37 * hash) + BUYER_FIELD_NUMBER;
      hash = (53 * hash) + getBuyerList().hashCode();
    }
    if (hasRebateGift()) {
      hash = (37 * hash) + REBATE_GIFT_FIELD_NUMBER;
      hash = (53 * hash) + getRebateGift().hashCode();
    }
    hash = (37 * hash) + GIFT_PLAY_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getGiftPlayType();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }


  /**
   * Mutable counterpart of the message. Each nested field lives either in its plain field or, once
   * its field builder has been created, only in that field builder, with the plain field nulled.
   * buyer_ follows the same split with buyerBuilder_, plus the ownership bit in bitField0_.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPaiInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.M4;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.N4
          .ensureFieldAccessorsInitialized(
              RoomPaiInfo.class, RoomPaiInfo.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomPaiInfo.newBuilder()
    private Builder() {
      // Private; reached through newBuilder, toBuilder or newBuilderForType.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Only the buyer list gets an eager field builder when alwaysUseFieldBuilders is set. The
     * seller and rebate gift field builders are still made on demand.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomPaiInfo.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getBuyerFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. Existing seller and rebate gift field builders are
     * dropped, while an existing buyer field builder is cleared and kept.
     */
    @Override
    public RoomPaiInfo.Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      super.clear();
      status_ = 0;

      paiId_ = 0L;

      startTime_ = 0L;

      scheduledFinishTime_ = 0L;

      remainMillis_ = 0L;

      finishTime_ = 0L;

      applyCnt_ = 0;

      if (sellerBuilder_ == null) {
        seller_ = null;
      } else {
        seller_ = null;
        sellerBuilder_ = null;
      }
      // Without a buyer field builder, the list goes back to the shared empty list. Clearing the
      // ownership bit makes the next edit copy the list instead of changing the shared one.
      if (buyerBuilder_ == null) {
        buyer_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
      } else {
        buyerBuilder_.clear();
      }
      if (rebateGiftBuilder_ == null) {
        rebateGift_ = null;
      } else {
        rebateGift_ = null;
        rebateGiftBuilder_ = null;
      }
      giftPlayType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.M4;
    }

    @Override
    public RoomPaiInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo) proxyResult;
      }
      return RoomPaiInfo.getDefaultInstance();
    }

    /**
     * Same as buildPartial followed by the initialisation check. For a freshly built message of
     * this type, that check passes.
     */
    @Override
    public RoomPaiInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo) proxyResult;
      }
      RoomPaiInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the builder's fields into a new message. The buyer list is not copied: an owned list
     * is wrapped as unmodifiable and the bit is cleared, so the message and the builder share it
     * until the builder's next edit copies it through ensureBuyerIsMutable. For example,
     * addBuyer(a), then buildPartial(), then addBuyer(b) leaves the built message with only a.
     */
    @Override
    public RoomPaiInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo) proxyResult;
      }
      RoomPaiInfo result = new RoomPaiInfo(this);
      result.status_ = status_;
      result.paiId_ = paiId_;
      result.startTime_ = startTime_;
      result.scheduledFinishTime_ = scheduledFinishTime_;
      result.remainMillis_ = remainMillis_;
      result.finishTime_ = finishTime_;
      result.applyCnt_ = applyCnt_;
      // A nested field comes from its field builder when one exists, because the plain field was
      // nulled when that field builder was created.
      if (sellerBuilder_ == null) {
        result.seller_ = seller_;
      } else {
        result.seller_ = sellerBuilder_.build();
      }
      if (buyerBuilder_ == null) {
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          buyer_ = Collections.unmodifiableList(buyer_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.buyer_ = buyer_;
      } else {
        result.buyer_ = buyerBuilder_.build();
      }
      if (rebateGiftBuilder_ == null) {
        result.rebateGift_ = rebateGift_;
      } else {
        result.rebateGift_ = rebateGiftBuilder_.build();
      }
      result.giftPlayType_ = giftPlayType_;
      result.bitField0_ = 0;
      // Marks the builder as built, so that a later change is again reported to a parent builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (RoomPaiInfo.Builder) super.clone();
    }

    /**
     * The reflective setters and clearers below defer to the superclass, which works through the
     * accessor table from internalGetFieldAccessorTable.
     */
    @Override
    public RoomPaiInfo.Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomPaiInfo.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      return (RoomPaiInfo.Builder) super.setField(field, value);
    }
    @Override
    public RoomPaiInfo.Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomPaiInfo.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      return (RoomPaiInfo.Builder) super.clearField(field);
    }
    @Override
    public RoomPaiInfo.Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomPaiInfo.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      return (RoomPaiInfo.Builder) super.clearOneof(oneof);
    }
    @Override
    public RoomPaiInfo.Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomPaiInfo.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      return (RoomPaiInfo.Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public RoomPaiInfo.Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomPaiInfo.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      return (RoomPaiInfo.Builder) super.addRepeatedField(field, value);
    }
    /**
     * Fast path for messages of this class. Any other Message goes through the reflective merge in
     * the superclass.
     */
    @Override
    public RoomPaiInfo.Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomPaiInfo.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (other instanceof RoomPaiInfo) {
        return mergeFrom((RoomPaiInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Overlays other onto this builder. Scalars are copied only when non-zero, so a zero in other
     * never resets a value here. Nested messages are merged field by field, buyers are appended
     * and unknown fields merged. For example, if this builder has applyCnt 3 and other has 0, the
     * result keeps 3; if other has 7, the result is 7.
     */
    public RoomPaiInfo.Builder mergeFrom(RoomPaiInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomPaiInfo.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      // The identity check on the default instance skips the whole merge, including the final
      // onChanged.
      if (other == RoomPaiInfo.getDefaultInstance()) return this;
      if (other.status_ != 0) {
        setStatusValue(other.getStatusValue());
      }
      if (other.getPaiId() != 0L) {
        setPaiId(other.getPaiId());
      }
      if (other.getStartTime() != 0L) {
        setStartTime(other.getStartTime());
      }
      if (other.getScheduledFinishTime() != 0L) {
        setScheduledFinishTime(other.getScheduledFinishTime());
      }
      if (other.getRemainMillis() != 0L) {
        setRemainMillis(other.getRemainMillis());
      }
      if (other.getFinishTime() != 0L) {
        setFinishTime(other.getFinishTime());
      }
      if (other.getApplyCnt() != 0) {
        setApplyCnt(other.getApplyCnt());
      }
      if (other.hasSeller()) {
        mergeSeller(other.getSeller());
      }
      // When this builder has no buyers, other's list is shared rather than copied. The cleared
      // bit makes sure a later edit copies that list before changing it.
      if (buyerBuilder_ == null) {
        if (!other.buyer_.isEmpty()) {
          if (buyer_.isEmpty()) {
            buyer_ = other.buyer_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureBuyerIsMutable();
            buyer_.addAll(other.buyer_);
          }
          onChanged();
        }
      } else {
        // An empty buyer field builder is disposed and other's list is adopted directly. A new
        // field builder is then made only if alwaysUseFieldBuilders asks for one. A non-empty
        // field builder instead gets other's buyers appended.
        if (!other.buyer_.isEmpty()) {
          if (buyerBuilder_.isEmpty()) {
            buyerBuilder_.dispose();
            buyerBuilder_ = null;
            buyer_ = other.buyer_;
            bitField0_ = (bitField0_ & ~0x00000100);
            buyerBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                        getBuyerFieldBuilder() : null;
          } else {
            buyerBuilder_.addAllMessages(other.buyer_);
          }
        }
      }
      if (other.hasRebateGift()) {
        mergeRebateGift(other.getRebateGift());
      }
      if (other.getGiftPlayType() != 0) {
        setGiftPlayType(other.getGiftPlayType());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message first and then merges it in. On a parse error, the partial message is
     * still merged in the finally block before the error reaches the caller, unwrapped to its
     * underlying IOException when it carries one.
     */
    @Override
    public RoomPaiInfo.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomPaiInfo.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      RoomPaiInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RoomPaiInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x00000100 is used. It is set while buyer_ is a list that this builder owns and may
     * change in place.
     */
    public int bitField0_;

    public int status_ = 0;
    @Override public int getStatusValue() {
      return status_;
    }
    /**
     * No range check: any int is stored, and getStatus then maps a number with no constant to
     * UNRECOGNIZED.
     */
    public RoomPaiInfo.Builder setStatusValue(int value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      status_ = value;
      onChanged();
      return this;
    }
    @Override
    public RoomPaiStatus getStatus() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiStatus) proxyResult;
      }
      @SuppressWarnings("deprecation")
      RoomPaiStatus result = RoomPaiStatus.valueOf(status_);
      return result == null ? RoomPaiStatus.UNRECOGNIZED : result;
    }
    /**
     * Rejects null with NullPointerException before anything is changed.
     */
    public RoomPaiInfo.Builder setStatus(RoomPaiStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      if (value == null) {
        throw new NullPointerException();
      }
      
      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * Resets to 0, the value that mergeFrom treats as unset.
     */
    public RoomPaiInfo.Builder clearStatus() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      status_ = 0;
      onChanged();
      return this;
    }

    public long paiId_ ;
    @Override
    public long getPaiId() {
      return paiId_;
    }
    /**
     * Each scalar setter and clear method stores the value and then calls onChanged, so a parent
     * builder learns of the change. None of them checks the value it is given.
     */
    public RoomPaiInfo.Builder setPaiId(long value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      paiId_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearPaiId() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      paiId_ = 0L;
      onChanged();
      return this;
    }

    public long startTime_ ;
    @Override
    public long getStartTime() {
      return startTime_;
    }
    public RoomPaiInfo.Builder setStartTime(long value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      startTime_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearStartTime() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      startTime_ = 0L;
      onChanged();
      return this;
    }

    public long scheduledFinishTime_ ;
    @Override
    public long getScheduledFinishTime() {
      return scheduledFinishTime_;
    }
    public RoomPaiInfo.Builder setScheduledFinishTime(long value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      scheduledFinishTime_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearScheduledFinishTime() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      scheduledFinishTime_ = 0L;
      onChanged();
      return this;
    }

    public long remainMillis_ ;
    @Override
    public long getRemainMillis() {
      return remainMillis_;
    }
    public RoomPaiInfo.Builder setRemainMillis(long value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      remainMillis_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearRemainMillis() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      remainMillis_ = 0L;
      onChanged();
      return this;
    }

    public long finishTime_ ;
    @Override
    public long getFinishTime() {
      return finishTime_;
    }
    public RoomPaiInfo.Builder setFinishTime(long value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      finishTime_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearFinishTime() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      finishTime_ = 0L;
      onChanged();
      return this;
    }

    public int applyCnt_ ;
    @Override
    public int getApplyCnt() {
      return applyCnt_;
    }
    /**
     * Negative counts are accepted; as int32 on the wire, a negative value takes ten bytes.
     */
    public RoomPaiInfo.Builder setApplyCnt(int value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      applyCnt_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearApplyCnt() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      applyCnt_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds the seller only while sellerBuilder_ is null. Once getSellerFieldBuilder runs, the
     * value moves into sellerBuilder_ and this field stays null.
     */
    public RoomPaiSellerInfo seller_ ;
    public SingleFieldBuilderV3<
        RoomPaiSellerInfo, RoomPaiSellerInfo.Builder, RoomPaiSellerInfoOrBuilder> sellerBuilder_;
    /**
     * True as soon as a seller field builder exists, even if nothing was set through it. So
     * calling getSellerBuilder alone makes the seller present in the built message.
     */
    @Override
    public boolean hasSeller() {
      return sellerBuilder_ != null || seller_ != null;
    }
    @Override
    public RoomPaiSellerInfo getSeller() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiSellerInfo) proxyResult;
      }
      if (sellerBuilder_ == null) {
        return seller_ == null ? RoomPaiSellerInfo.getDefaultInstance() : seller_;
      } else {
        return sellerBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected here only on the plain path; with a field builder, the value is passed
     * straight to setMessage.
     */
    public RoomPaiInfo.Builder setSeller(RoomPaiSellerInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      if (sellerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        seller_ = value;
        onChanged();
      } else {
        sellerBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * builderForValue is built right away, so later changes to that builder do not reach this one.
     */
    public RoomPaiInfo.Builder setSeller(
        RoomPaiSellerInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomPaiInfo.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      if (sellerBuilder_ == null) {
        seller_ = builderForValue.build();
        onChanged();
      } else {
        sellerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges value into an existing seller by building a new object. With no seller yet, value is
     * adopted as is, and a later merge builds a new object rather than changing value.
     */
    public RoomPaiInfo.Builder mergeSeller(RoomPaiSellerInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      if (sellerBuilder_ == null) {
        if (seller_ != null) {
          seller_ =
            RoomPaiSellerInfo.newBuilder(seller_).mergeFrom(value).buildPartial();
        } else {
          seller_ = value;
        }
        onChanged();
      } else {
        sellerBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * With a field builder, both references are dropped without calling onChanged. The next
     * getSellerBuilder therefore starts again from the default seller.
     */
    public RoomPaiInfo.Builder clearSeller() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      if (sellerBuilder_ == null) {
        seller_ = null;
        onChanged();
      } else {
        seller_ = null;
        sellerBuilder_ = null;
      }

      return this;
    }
    /**
     * Creates the field builder if needed and returns its child builder. Edits made through that
     * child show up in this builder's next build.
     */
    public RoomPaiSellerInfo.Builder getSellerBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiSellerInfo.Builder) proxyResult;
      }
      
      onChanged();
      return getSellerFieldBuilder().getBuilder();
    }
    @Override
    public RoomPaiSellerInfoOrBuilder getSellerOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiSellerInfoOrBuilder) proxyResult;
      }
      if (sellerBuilder_ != null) {
        return sellerBuilder_.getMessageOrBuilder();
      } else {
        return seller_ == null ?
            RoomPaiSellerInfo.getDefaultInstance() : seller_;
      }
    }
    /**
     * Seeds the field builder with the current seller, or with the default instance when there is
     * none. It then nulls seller_, so the field builder is the only holder of the value from this
     * point on.
     */
    public final SingleFieldBuilderV3<
        RoomPaiSellerInfo, RoomPaiSellerInfo.Builder, RoomPaiSellerInfoOrBuilder>
        getSellerFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomPaiSellerInfo, RoomPaiSellerInfo.Builder, RoomPaiSellerInfoOrBuilder>) proxyResult;
      }
      if (sellerBuilder_ == null) {
        sellerBuilder_ = new SingleFieldBuilderV3<
            RoomPaiSellerInfo, RoomPaiSellerInfo.Builder, RoomPaiSellerInfoOrBuilder>(
                getSeller(),
                getParentForChildren(),
                isClean());
        seller_ = null;
      }
      return sellerBuilder_;
    }

    /**
     * Starts as the shared immutable empty list with the ownership bit clear, so the first edit
     * copies it into a new ArrayList.
     */
    public List<RoomPaiBuyerInfo> buyer_ =
      Collections.emptyList();
    /**
     * Copies the list once into a new ArrayList and sets the ownership bit; further calls do
     * nothing until buildPartial or a shared-list merge clears the bit. For example, after
     * buildPartial shares a two-element list, addBuyer copies both elements into a new list and
     * adds a third there, and the built message keeps two.
     */
    public final void ensureBuyerIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomPaiInfo.Builder.class, "40")) {
        return;
      }
      
      if (!((bitField0_ & 0x00000100) == 0x00000100)) {
        buyer_ = new ArrayList<RoomPaiBuyerInfo>(buyer_);
        bitField0_ |= 0x00000100;
       }
    }

    public RepeatedFieldBuilderV3<
        RoomPaiBuyerInfo, RoomPaiBuyerInfo.Builder, RoomPaiBuyerInfoOrBuilder> buyerBuilder_;

    /**
     * Without a field builder, returns a read-only view of the current list. A later edit may swap
     * buyer_ for a copy, after which a view taken earlier no longer follows the builder.
     */
    @Override
    public List<RoomPaiBuyerInfo> getBuyerList() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (List<RoomPaiBuyerInfo>) proxyResult;
      }
      if (buyerBuilder_ == null) {
        return Collections.unmodifiableList(buyer_);
      } else {
        return buyerBuilder_.getMessageList();
      }
    }
    @Override
    public int getBuyerCount() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (buyerBuilder_ == null) {
        return buyer_.size();
      } else {
        return buyerBuilder_.getCount();
      }
    }
    @Override
    public RoomPaiBuyerInfo getBuyer(int index) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.Builder.class, "43");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiBuyerInfo) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        return buyer_.get(index);
      } else {
        return buyerBuilder_.getMessage(index);
      }
    }
    /**
     * The index must lie within the current size; otherwise the list's bounds check throws.
     */
    public RoomPaiInfo.Builder setBuyer(
        int index, RoomPaiBuyerInfo value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomPaiInfo.Builder.class, "44");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBuyerIsMutable();
        buyer_.set(index, value);
        onChanged();
      } else {
        buyerBuilder_.setMessage(index, value);
      }
      return this;
    }
    public RoomPaiInfo.Builder setBuyer(
        int index, RoomPaiBuyerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomPaiInfo.Builder.class, "45");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        ensureBuyerIsMutable();
        buyer_.set(index, builderForValue.build());
        onChanged();
      } else {
        buyerBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends to the end. The value itself is stored, not a copy of it.
     */
    public RoomPaiInfo.Builder addBuyer(RoomPaiBuyerInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (buyerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBuyerIsMutable();
        buyer_.add(value);
        onChanged();
      } else {
        buyerBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * Inserts at index and shifts later buyers up by one. An index equal to the size appends.
     */
    public RoomPaiInfo.Builder addBuyer(
        int index, RoomPaiBuyerInfo value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomPaiInfo.Builder.class, "47");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBuyerIsMutable();
        buyer_.add(index, value);
        onChanged();
      } else {
        buyerBuilder_.addMessage(index, value);
      }
      return this;
    }
    public RoomPaiInfo.Builder addBuyer(
        RoomPaiBuyerInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomPaiInfo.Builder.class, "48");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (buyerBuilder_ == null) {
        ensureBuyerIsMutable();
        buyer_.add(builderForValue.build());
        onChanged();
      } else {
        buyerBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public RoomPaiInfo.Builder addBuyer(
        int index, RoomPaiBuyerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomPaiInfo.Builder.class, "49");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        ensureBuyerIsMutable();
        buyer_.add(index, builderForValue.build());
        onChanged();
      } else {
        buyerBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Copies every element of values into the owned list, or hands them all to the field builder
     * when one exists.
     */
    public RoomPaiInfo.Builder addAllBuyer(
        Iterable<? extends RoomPaiBuyerInfo> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, RoomPaiInfo.Builder.class, "50");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (buyerBuilder_ == null) {
        ensureBuyerIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, buyer_);
        onChanged();
      } else {
        buyerBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Without a field builder, returns to the shared empty list and clears the bit. With one,
     * clears the field builder and keeps it.
     */
    public RoomPaiInfo.Builder clearBuyer() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "51");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (buyerBuilder_ == null) {
        buyer_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
      } else {
        buyerBuilder_.clear();
      }
      return this;
    }
    /**
     * Removes the buyer at index and shifts later buyers down by one; an out-of-range index throws
     * from the list.
     */
    public RoomPaiInfo.Builder removeBuyer(int index) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.Builder.class, "52");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        ensureBuyerIsMutable();
        buyer_.remove(index);
        onChanged();
      } else {
        buyerBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Moves the buyer field into field-builder mode through getBuyerFieldBuilder, then returns the
     * child builder at index.
     */
    public RoomPaiBuyerInfo.Builder getBuyerBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.Builder.class, "53");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiBuyerInfo.Builder) proxyResult;
        }
      }
      return getBuyerFieldBuilder().getBuilder(index);
    }
    @Override
    public RoomPaiBuyerInfoOrBuilder getBuyerOrBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.Builder.class, "54");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiBuyerInfoOrBuilder) proxyResult;
        }
      }
      if (buyerBuilder_ == null) {
        return buyer_.get(index);  } else {
        return buyerBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public List<? extends RoomPaiBuyerInfoOrBuilder>
         getBuyerOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "55");
      if (proxyResult != PatchProxyResult.class) {
        return (List<? extends RoomPaiBuyerInfoOrBuilder>) proxyResult;
      }
      if (buyerBuilder_ != null) {
        return buyerBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(buyer_);
      }
    }
    /**
     * Adds a default buyer and returns its builder. The entry is in the next build even if it is
     * never edited.
     */
    public RoomPaiBuyerInfo.Builder addBuyerBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "56");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiBuyerInfo.Builder) proxyResult;
      }
      return getBuyerFieldBuilder().addBuilder(
          RoomPaiBuyerInfo.getDefaultInstance());
    }
    public RoomPaiBuyerInfo.Builder addBuyerBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomPaiInfo.Builder.class, "57");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiBuyerInfo.Builder) proxyResult;
        }
      }
      return getBuyerFieldBuilder().addBuilder(
          index, RoomPaiBuyerInfo.getDefaultInstance());
    }
    public List<RoomPaiBuyerInfo.Builder>
         getBuyerBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "58");
      if (proxyResult != PatchProxyResult.class) {
        return (List<RoomPaiBuyerInfo.Builder>) proxyResult;
      }
      return getBuyerFieldBuilder().getBuilderList();
    }
    /**
     * Hands the current list and its ownership flag to the new field builder, then nulls buyer_.
     * From then on, the buyer methods take their buyerBuilder_ branch until clear or mergeFrom
     * drops the field builder.
     */
    public final RepeatedFieldBuilderV3<
        RoomPaiBuyerInfo, RoomPaiBuyerInfo.Builder, RoomPaiBuyerInfoOrBuilder>
        getBuyerFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "59");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<RoomPaiBuyerInfo, RoomPaiBuyerInfo.Builder, RoomPaiBuyerInfoOrBuilder>) proxyResult;
      }
      if (buyerBuilder_ == null) {
        buyerBuilder_ = new RepeatedFieldBuilderV3<
            RoomPaiBuyerInfo, RoomPaiBuyerInfo.Builder, RoomPaiBuyerInfoOrBuilder>(
                buyer_,
                ((bitField0_ & 0x00000100) == 0x00000100),
                getParentForChildren(),
                isClean());
        buyer_ = null;
      }
      return buyerBuilder_;
    }

    /**
     * Same split between the plain field and the field builder as seller_, with rebateGiftBuilder_
     * as the field builder.
     */
    public ProtoGiftUnit rebateGift_ ;
    public SingleFieldBuilderV3<
        ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> rebateGiftBuilder_;
    /**
     * True once a rebate gift field builder exists, even if nothing was set through it.
     */
    @Override
    public boolean hasRebateGift() {
      return rebateGiftBuilder_ != null || rebateGift_ != null;
    }
    @Override
    public ProtoGiftUnit getRebateGift() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "60");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnit) proxyResult;
      }
      if (rebateGiftBuilder_ == null) {
        return rebateGift_ == null ? ProtoGiftUnit.getDefaultInstance() : rebateGift_;
      } else {
        return rebateGiftBuilder_.getMessage();
      }
    }
    public RoomPaiInfo.Builder setRebateGift(ProtoGiftUnit value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "61");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (rebateGiftBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rebateGift_ = value;
        onChanged();
      } else {
        rebateGiftBuilder_.setMessage(value);
      }

      return this;
    }
    public RoomPaiInfo.Builder setRebateGift(
        ProtoGiftUnit.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomPaiInfo.Builder.class, "62");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (rebateGiftBuilder_ == null) {
        rebateGift_ = builderForValue.build();
        onChanged();
      } else {
        rebateGiftBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Works like mergeSeller: merges value into an existing gift, or adopts value as is when there
     * is none.
     */
    public RoomPaiInfo.Builder mergeRebateGift(ProtoGiftUnit value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "63");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (rebateGiftBuilder_ == null) {
        if (rebateGift_ != null) {
          rebateGift_ =
            ProtoGiftUnit.newBuilder(rebateGift_).mergeFrom(value).buildPartial();
        } else {
          rebateGift_ = value;
        }
        onChanged();
      } else {
        rebateGiftBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * With a field builder, both references are dropped without onChanged, so the next
     * getRebateGiftBuilder starts again from the default gift.
     */
    public RoomPaiInfo.Builder clearRebateGift() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "64");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      if (rebateGiftBuilder_ == null) {
        rebateGift_ = null;
        onChanged();
      } else {
        rebateGift_ = null;
        rebateGiftBuilder_ = null;
      }

      return this;
    }
    /**
     * Calls onChanged first, then creates the field builder if needed. So the gift counts as
     * present from this call onward.
     */
    public ProtoGiftUnit.Builder getRebateGiftBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "65");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnit.Builder) proxyResult;
      }
      
      onChanged();
      return getRebateGiftFieldBuilder().getBuilder();
    }
    @Override
    public ProtoGiftUnitOrBuilder getRebateGiftOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "66");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnitOrBuilder) proxyResult;
      }
      if (rebateGiftBuilder_ != null) {
        return rebateGiftBuilder_.getMessageOrBuilder();
      } else {
        return rebateGift_ == null ?
            ProtoGiftUnit.getDefaultInstance() : rebateGift_;
      }
    }
    /**
     * Seeds the field builder with the current gift, or with the default instance, and nulls
     * rebateGift_ so the field builder alone holds the value.
     */
    public final SingleFieldBuilderV3<
        ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
        getRebateGiftFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "67");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>) proxyResult;
      }
      if (rebateGiftBuilder_ == null) {
        rebateGiftBuilder_ = new SingleFieldBuilderV3<
            ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>(
                getRebateGift(),
                getParentForChildren(),
                isClean());
        rebateGift_ = null;
      }
      return rebateGiftBuilder_;
    }

    public int giftPlayType_ ;
    @Override
    public int getGiftPlayType() {
      return giftPlayType_;
    }
    public RoomPaiInfo.Builder setGiftPlayType(int value) {
      if (PatchProxy.isSupport(RoomPaiInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiInfo.Builder.class, "68");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomPaiInfo.Builder) proxyResult;
        }
      }
      
      giftPlayType_ = value;
      onChanged();
      return this;
    }
    public RoomPaiInfo.Builder clearGiftPlayType() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPaiInfo.Builder.class, "69");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      
      giftPlayType_ = 0;
      onChanged();
      return this;
    }
    /**
     * Replaces the builder's unknown fields outright, while mergeUnknownFields below combines them
     * with those already held.
     */
    @Override
    public final RoomPaiInfo.Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomPaiInfo.Builder.class, "70");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final RoomPaiInfo.Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomPaiInfo.Builder.class, "71");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo.Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Made with the no-arg constructor, so every field holds its default. getDefaultInstance returns
   * it, and toBuilder and mergeFrom compare against it by identity.
   */
  public static final RoomPaiInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomPaiInfo();
  }

  /**
   * Parser shared by every parse method and returned from parser and getParserForType.
   * parsePartialFrom does not check initialisation itself.
   */
  public static final Parser<RoomPaiInfo>
      PARSER = new AbstractParser<RoomPaiInfo>() {
    @Override
    public RoomPaiInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPaiInfo) proxyResult;
      }
      // All decoding happens in the private stream constructor, which also attaches any partial
      // result to the exceptions it throws.
      return new RoomPaiInfo(input, extensionRegistry);
    }
  };

  public static Parser<RoomPaiInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPaiInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPaiInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
