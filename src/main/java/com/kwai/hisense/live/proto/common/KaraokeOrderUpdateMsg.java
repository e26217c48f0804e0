/*
 * Holds one karaoke order update as a protobuf message with four fields: an int32 type, an int64
 * order count, a repeated string list of top buyer avatars and an optional nested OneKaraokeOrder.
 * Bytes are turned into a message through PARSER, which calls the private stream constructor.
 * Messages are sent back out through writeTo and getSerializedSize. The nested Builder collects
 * field values and copies them into a new message in buildPartial. Bit 0x4 of the builder's
 * bitField0_ records whether the builder owns a private copy of the avatar list. Nearly every
 * method first asks PatchProxy for a replacement result and returns it when one is given.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Read-only message once built or parsed. Fields that are zero, empty or null count as unset and
 * are left off the wire. Its public fields should only be assigned by the parse constructor and
 * Builder.buildPartial, because the cached size and hash assume they do not change afterwards.
 */
public  final class KaraokeOrderUpdateMsg extends
    GeneratedMessageV3 implements
    KaraokeOrderUpdateMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use KaraokeOrderUpdateMsg.newBuilder() to construct.
  private KaraokeOrderUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its default. Both DEFAULT_INSTANCE and the parse constructor start from
   * this state, so a field that never appears in the input keeps these values.
   */
  public KaraokeOrderUpdateMsg() {
    type_ = 0;
    orderCnt_ = 0L;
    topBuyerAvatar_ = LazyStringArrayList.EMPTY;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input or an end-group tag. Each known field goes into its member.
   * Everything else is kept in the unknown-field set, so re-serializing does not lose fields this
   * class does not know.
   */
  private KaraokeOrderUpdateMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is required even though this message declares no extensions; a null registry
    // fails before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x4 is set once the avatar list has been replaced by a fresh mutable list. It stops a
    // second string from allocating a new list, and it tells the finally block to seal the list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, ORed with the wire type, so each case
        // value below encodes both.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 is returned at the end of the input and ends the loop normally.
          case 0:
            done = true;
            break;
          // 8 is field 1 with wire type 0 (varint), read as int32 into type_.
          case 8: {

            type_ = input.readInt32();
            break;
          }
          // 16 is field 2 with wire type 0, read as a 64-bit varint into orderCnt_.
          case 16: {

            orderCnt_ = input.readInt64();
            break;
          }
          // 26 is field 3 with wire type 2 (length-delimited). Each occurrence appends one string,
          // and the read fails if the bytes are not valid UTF-8.
          case 26: {
            String s = input.readStringRequireUtf8();
            // The first avatar swaps the shared empty default list for a new list, because the
            // default cannot be added to.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              topBuyerAvatar_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            topBuyerAvatar_.add(s);
            break;
          }
          // 34 is field 4 with wire type 2. It holds an embedded OneKaraokeOrder.
          case 34: {
            OneKaraokeOrder.Builder subBuilder = null;
            // If new_order appears more than once, the later copy is merged into the earlier one
            // instead of replacing it. Fields set only in the first copy survive.
            if (newOrder_ != null) {
              subBuilder = newOrder_.toBuilder();
            }
            newOrder_ = input.readMessage(OneKaraokeOrder.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(newOrder_);
              newOrder_ = subBuilder.buildPartial();
            }

            break;
          }
          // Unknown tags are stored in unknownFields. A false return (an end-group tag) stops
          // parsing just like tag 0.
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
      // The partly filled message is attached to the exception so callers such as
      // Builder.mergeFrom can still use whatever was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so a list exposed through the unfinished message is
      // read-only as well.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        topBuyerAvatar_ = topBuyerAvatar_.getUnmodifiableView();
      }
      // Freezes the collected unknown fields into this message on both the success and failure
      // paths.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.m;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy returns the sentinel PatchProxyResult.class when it has no replacement. Any other
    // value is cast and returned in place of the normal body. The same pattern guards the methods
    // below.
    Object result =  PatchProxy.apply(null, this, KaraokeOrderUpdateMsg.class, "1");
    if(result != PatchProxyResult.class)
    {
      return (FieldAccessorTable)result;
    }
    return HisenseKlinkMsgProto.n
        .ensureFieldAccessorsInitialized(
            KaraokeOrderUpdateMsg.class, Builder.class);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Zero means unset: writeTo skips it, and Builder.mergeFrom does not copy it over an existing
   * value.
   */
  public int type_;
  /**
   * <code>int32 type = 1;</code>
   */
  public int getType() {
    return type_;
  }

  public static final int ORDER_CNT_FIELD_NUMBER = 2;
  public long orderCnt_;
  /**
   * <code>int64 order_cnt = 2;</code>
   */
  public long getOrderCnt() {
    return orderCnt_;
  }

  public static final int TOP_BUYER_AVATAR_FIELD_NUMBER = 3;
  /**
   * Either the shared empty default or a list made read-only by the parse constructor or
   * buildPartial. The message never adds to it.
   */
  public LazyStringList topBuyerAvatar_;
  /**
   * <code>repeated string top_buyer_avatar = 3;</code>
   */
  public ProtocolStringList
      getTopBuyerAvatarList() {
    // Returns the stored list itself, not a copy; it is already read-only.
    return topBuyerAvatar_;
  }
  /**
   * <code>repeated string top_buyer_avatar = 3;</code>
   */
  public int getTopBuyerAvatarCount() {
    // The size of the avatar list. hashCode uses it to decide whether the list takes part in the
    // hash.
    Object result =  PatchProxy.apply(null, this, KaraokeOrderUpdateMsg.class, "2");
    if(result != PatchProxyResult.class)
    {
      return ((Number)result).intValue();
    }
    return topBuyerAvatar_.size();
  }
  /**
   * <code>repeated string top_buyer_avatar = 3;</code>
   */
  public String getTopBuyerAvatar(int index) {
    // Methods with a primitive argument check isSupport first, so the index is only boxed for
    // PatchProxy when a replacement may exist.
    if (PatchProxy.isSupport(KaraokeOrderUpdateMsg.class)) {
      Object result =  PatchProxy.applyOneRefs( index, this,KaraokeOrderUpdateMsg.class, "3");
      if(result != PatchProxyResult.class)
      {
        return (String)result;
      }
    }
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
    return topBuyerAvatar_.get(index);
  }
  /**
   * <code>repeated string top_buyer_avatar = 3;</code>
   */
  public ByteString
      getTopBuyerAvatarBytes(int index) {
    if (PatchProxy.isSupport(KaraokeOrderUpdateMsg.class)) {
      Object result =  PatchProxy.applyOneRefs(index, this,KaraokeOrderUpdateMsg.class, "4");
      if(result != PatchProxyResult.class)
      {
        return (ByteString)result;
      }
    }
    // Returns the UTF-8 bytes of the entry. writeTo and getSerializedSize use the raw form through
    // getRaw, not this method.
    return topBuyerAvatar_.getByteString(index);
  }

  public static final int NEW_ORDER_FIELD_NUMBER = 4;
  /**
   * Null means new_order is absent. Presence is tracked by null rather than by a bit in
   * bitField0_.
   */
  public OneKaraokeOrder newOrder_;
  /**
   * <code>OneKaraokeOrder new_order = 4;</code>
   */
  public boolean hasNewOrder() {
    return newOrder_ != null;
  }
  /**
   * <code>OneKaraokeOrder new_order = 4;</code>
   */
  public OneKaraokeOrder getNewOrder() {
    Object result =  PatchProxy.apply(null, this,KaraokeOrderUpdateMsg.class, "5");
    if(result != PatchProxyResult.class)
    {
      return (OneKaraokeOrder)result;
    }
    // Never returns null: an absent order reads as the empty default instance, so use hasNewOrder
    // to tell absent from empty.
    return newOrder_ == null ? OneKaraokeOrder.getDefaultInstance() : newOrder_;
  }
  /**
   * <code>OneKaraokeOrder new_order = 4;</code>
   */
  public OneKaraokeOrderOrBuilder getNewOrderOrBuilder() {
    Object result =  PatchProxy.apply(null, this,KaraokeOrderUpdateMsg.class, "6");
    if(result != PatchProxyResult.class)
    {
      return (OneKaraokeOrderOrBuilder)result;
    }
    return getNewOrder();
  }

  /**
   * Caches the result of isInitialized: -1 means not yet checked and 1 means initialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field in this message is required, so the first check always succeeds and stores 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, KaraokeOrderUpdateMsg.class, "7")) {
        return;
    }
    // Fields are written in field-number order, and scalars equal to their default are skipped.
    // For example, type_ 0 and orderCnt_ 5 produce only the two bytes 0x10 0x05.
    if (type_ != 0) {
      output.writeInt32(1, type_);
    }
    if (orderCnt_ != 0L) {
      output.writeInt64(2, orderCnt_);
    }
    // Each avatar is written as its own tagged length-delimited string. An empty list writes
    // nothing.
    for (int i = 0; i < topBuyerAvatar_.size(); i++) {
      GeneratedMessageV3.writeString(output, 3, topBuyerAvatar_.getRaw(i));
    }
    // The nested order is written with its length prefix only when present. getNewOrder is safe
    // here because the null check has already passed.
    if (newOrder_ != null) {
      output.writeMessage(4, getNewOrder());
    }
    // Unknown fields read earlier are written back last, after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result =  PatchProxy.apply(null, this,KaraokeOrderUpdateMsg.class, "8");
    if(result != PatchProxyResult.class)
    {
      return ((Number)result).intValue();
    }
    // memoizedSize starts at -1, and any other value is a size computed on an earlier call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (type_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, type_);
    }
    if (orderCnt_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, orderCnt_);
    }
    {
      // Counts each string as a varint length plus its bytes. For example, "ab" and "xyz" give 3 +
      // 4 = 7, and two one-byte tags bring the field to 9 bytes.
      int dataSize = 0;
      for (int i = 0; i < topBuyerAvatar_.size(); i++) {
        dataSize += computeStringSizeNoTag(topBuyerAvatar_.getRaw(i));
      }
      size += dataSize;
      // The tag for field 3 (26) fits in a single byte, so each entry adds exactly one tag byte.
      size += 1 * getTopBuyerAvatarList().size();
    }
    if (newOrder_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getNewOrder());
    }
    size += unknownFields.getSerializedSize();
    // Stored so later calls, including those writeTo triggers for nested messages, skip the
    // recount.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchResult =  PatchProxy.applyOneRefs(obj, this,KaraokeOrderUpdateMsg.class, "9");
    if(patchResult != PatchProxyResult.class)
    {
      return (Boolean)patchResult;
    }
    // Identity check first: a message always equals itself without comparing fields.
    if (obj == this) {
     return true;
    }
    // An object of another type falls back to the superclass comparison instead of returning false
    // here.
    if (!(obj instanceof KaraokeOrderUpdateMsg)) {
      return super.equals(obj);
    }
    KaraokeOrderUpdateMsg other = (KaraokeOrderUpdateMsg) obj;

    boolean result = true;
    result = result && (getType()
        == other.getType());
    result = result && (getOrderCnt()
        == other.getOrderCnt());
    result = result && getTopBuyerAvatarList()
        .equals(other.getTopBuyerAvatarList());
    // Presence must match: an absent order does not equal an explicitly set empty order, even
    // though both read back as the default instance.
    result = result && (hasNewOrder() == other.hasNewOrder());
    if (hasNewOrder()) {
      result = result && getNewOrder()
          .equals(other.getNewOrder());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result =  PatchProxy.apply(null, this,KaraokeOrderUpdateMsg.class, "10");
    if(result != PatchProxyResult.class)
    {
      return ((Number)result).intValue();
    }
    // Zero doubles as "not yet computed", so a hash that really comes out as 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The field number is mixed in before each value, so equal values in different fields still
    // change the hash differently. The avatar list and the order only take part when non-empty or
    // present.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getType();
    hash = (37 * hash) + ORDER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getOrderCnt());
    if (getTopBuyerAvatarCount() > 0) {
      hash = (37 * hash) + TOP_BUYER_AVATAR_FIELD_NUMBER;
      hash = (53 * hash) + getTopBuyerAvatarList().hashCode();
    }
    if (hasNewOrder()) {
      hash = (37 * hash) + NEW_ORDER_FIELD_NUMBER;
      hash = (53 * hash) + getNewOrder().hashCode();
    }
    // Unknown fields count toward the hash, which matches equals comparing them too.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static KaraokeOrderUpdateMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result =  PatchProxy.applyOneRefs(data, null, KaraokeOrderUpdateMsg.class, "11");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    // Each parseFrom overload hands the input to PARSER, so all of them go through the stream
    // constructor and throw InvalidProtocolBufferException on malformed data.
    return PARSER.parseFrom(data);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result =  PatchProxy.applyTwoRefs(data, extensionRegistry, null, KaraokeOrderUpdateMsg.class, "12");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result =  PatchProxy.applyOneRefs(data, null, KaraokeOrderUpdateMsg.class, "13");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return PARSER.parseFrom(data);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result =  PatchProxy.applyTwoRefs(data, extensionRegistry, null, KaraokeOrderUpdateMsg.class, "14");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KaraokeOrderUpdateMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result =  PatchProxy.applyOneRefs(data, null, KaraokeOrderUpdateMsg.class, "15");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return PARSER.parseFrom(data);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result =  PatchProxy.applyTwoRefs(data, extensionRegistry, null, KaraokeOrderUpdateMsg.class, "16");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KaraokeOrderUpdateMsg parseFrom(InputStream input)
      throws IOException {
    Object result =  PatchProxy.applyOneRefs(input, null, KaraokeOrderUpdateMsg.class, "17");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    // Stream variants go through parseWithIOException, so a read failure comes out as IOException
    // instead of being wrapped as a protocol error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result =  PatchProxy.applyTwoRefs(input, extensionRegistry, null, KaraokeOrderUpdateMsg.class, "18");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static KaraokeOrderUpdateMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result =  PatchProxy.applyOneRefs(input, null, KaraokeOrderUpdateMsg.class, "19");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // messages can follow each other in a single stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static KaraokeOrderUpdateMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result =  PatchProxy.applyTwoRefs(input, extensionRegistry, null, KaraokeOrderUpdateMsg.class, "20");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result =  PatchProxy.applyOneRefs(input, null, KaraokeOrderUpdateMsg.class, "21");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static KaraokeOrderUpdateMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result =  PatchProxy.applyTwoRefs(input, extensionRegistry, null, KaraokeOrderUpdateMsg.class, "22");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg)result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result =  PatchProxy.apply(null, this, KaraokeOrderUpdateMsg.class, "23");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg.Builder)result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result =  PatchProxy.apply(null, null, KaraokeOrderUpdateMsg.class, "24");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg.Builder)result;
    }
    // A fresh builder starts from the default instance, so every field begins unset.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(KaraokeOrderUpdateMsg prototype) {
    Object result =  PatchProxy.applyOneRefs(prototype,null, KaraokeOrderUpdateMsg.class, "25");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg.Builder)result;
    }
    // Copies the prototype's non-default fields into a fresh builder. Later changes to the builder
    // do not touch the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result =  PatchProxy.apply(null, this,KaraokeOrderUpdateMsg.class, "26");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg.Builder)result;
    }
    // The default instance has nothing to copy, so merging is skipped and an empty builder is
    // returned.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result =  PatchProxy.applyOneRefs(parent, this, KaraokeOrderUpdateMsg.class, "27");
    if(result != PatchProxyResult.class)
    {
      return (KaraokeOrderUpdateMsg.Builder)result;
    }
    // A builder tied to a parent builder reports its changes to that parent. This is used when
    // this message is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. It keeps its own copies of the four fields, plus an
   * optional field builder for new_order. Calling buildPartial hands its avatar list to the new
   * message, and the builder copies the list again before its next change.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      KaraokeOrderUpdateMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.m;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "1");
      if(result != PatchProxyResult.class)
      {
        return (FieldAccessorTable)result;
      }
      return HisenseKlinkMsgProto.n
          .ensureFieldAccessorsInitialized(
              KaraokeOrderUpdateMsg.class, KaraokeOrderUpdateMsg.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.KaraokeOrderUpdateMsg.newBuilder()
    private Builder() {
      // Builders created without a parent skip the parent setup done by the other constructor.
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
      // The branch is empty, so this never creates the new_order field builder ahead of time; it
      // is created lazily by getNewOrderFieldBuilder.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "3");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      // super.clear resets the unknown fields; the lines after it reset this class's own fields.
      super.clear();
      type_ = 0;

      orderCnt_ = 0L;

      // Goes back to the shared empty list and clears bit 0x4, so the next add makes a new private
      // list.
      topBuyerAvatar_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      // Both branches drop the nested order. When a field builder existed, it is also discarded,
      // so the next access starts from the default.
      if (newOrderBuilder_ == null) {
        newOrder_ = null;
      } else {
        newOrder_ = null;
        newOrderBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.m;
    }

    @Override
    public KaraokeOrderUpdateMsg getDefaultInstanceForType() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "4");
      if(result != PatchProxyResult.class)
      {
        return (KaraokeOrderUpdateMsg)result;
      }
      return KaraokeOrderUpdateMsg.getDefaultInstance();
    }

    @Override
    public KaraokeOrderUpdateMsg build() {
      Object patchResult =  PatchProxy.apply(null, this, Builder.class, "5");
      if(patchResult != PatchProxyResult.class)
      {
        return (KaraokeOrderUpdateMsg)patchResult;
      }
      // isInitialized always holds for this message, so build behaves like buildPartial apart from
      // the PatchProxy hook.
      KaraokeOrderUpdateMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public KaraokeOrderUpdateMsg buildPartial() {
      Object patchResult =  PatchProxy.apply(null, this, Builder.class, "6");
      if(patchResult != PatchProxyResult.class)
      {
        return (KaraokeOrderUpdateMsg)patchResult;
      }
      // The message constructor takes the builder only to copy unknown fields through the
      // superclass; the fields are filled in below.
      KaraokeOrderUpdateMsg result = new KaraokeOrderUpdateMsg(this);
      // The message keeps no presence bits, so its bitField0_ is always set to 0.
      int to_bitField0_ = 0;
      result.type_ = type_;
      result.orderCnt_ = orderCnt_;
      // The list is sealed and the ownership bit cleared before it is handed over. The built
      // message then shares this list, and any later add on the builder copies it first, so the
      // message never changes.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        topBuyerAvatar_ = topBuyerAvatar_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      // Shared, not copied: both the builder and the message now point at the same read-only list
      // until the builder copies it.
      result.topBuyerAvatar_ = topBuyerAvatar_;
      // If a nested field builder is active, it holds the current value and newOrder_ is null, so
      // the value must come from the field builder.
      if (newOrderBuilder_ == null) {
        result.newOrder_ = newOrder_;
      } else {
        result.newOrder_ = newOrderBuilder_.build();
      }
      result.bitField0_ = to_bitField0_;
      // Lets the superclass record that this builder's state has been turned into a message.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "7");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result =  PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result =  PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result =  PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =  PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if(result != PatchProxyResult.class)
        {
          return (Builder)result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result =  PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result =  PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      // A message of this exact type takes the typed merge below. Any other message is merged
      // field by field through descriptors by the superclass.
      if (other instanceof KaraokeOrderUpdateMsg) {
        return mergeFrom((KaraokeOrderUpdateMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(KaraokeOrderUpdateMsg other) {
      Object result =  PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == KaraokeOrderUpdateMsg.getDefaultInstance()) return this;
      // Scalars are copied only when non-zero, so a merge can never reset a value to 0. For
      // example, merging type 0 into a builder holding type 3 leaves 3.
      if (other.getType() != 0) {
        setType(other.getType());
      }
      if (other.getOrderCnt() != 0L) {
        setOrderCnt(other.getOrderCnt());
      }
      // Avatars are appended, not replaced. For example, merging ["c"] into ["a","b"] gives
      // ["a","b","c"].
      if (!other.topBuyerAvatar_.isEmpty()) {
        if (topBuyerAvatar_.isEmpty()) {
          // When the builder's list is empty, it reuses the other message's read-only list and
          // marks it as not owned, so nothing is copied until the next change.
          topBuyerAvatar_ = other.topBuyerAvatar_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          // Otherwise the builder makes sure it owns a private list before appending.
          ensureTopBuyerAvatarIsMutable();
          topBuyerAvatar_.addAll(other.topBuyerAvatar_);
        }
        onChanged();
      }
      // The nested order is merged field by field, not replaced.
      if (other.hasNewOrder()) {
        mergeNewOrder(other.getNewOrder());
      }
      // Unknown fields from the other message are added to the ones already held here.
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
      Object result =  PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }
      KaraokeOrderUpdateMsg parsedMessage = null;
      try {
        // Parses a whole message first, then merges it, so fields repeated in the stream are
        // combined the same way as in the message constructor.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a protocol error, the part read so far is kept for the merge in finally, and the
        // error is rethrown as its underlying IOException when it wraps one.
        parsedMessage = (KaraokeOrderUpdateMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Merges whatever was parsed, whether parsing succeeded or failed. A failed read can still
        // leave partial data in this builder.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x4 is used: it is set while topBuyerAvatar_ is a private list that this builder
     * may change.
     */
    public int bitField0_;

    public int type_ ;
    /**
     * <code>int32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 1;</code>
     */
    public Builder setType(int value) {
        if (PatchProxy.isSupport(Builder.class)) {
            Object result =  PatchProxy.applyOneRefs(value, this, Builder.class, "16");
            if(result != PatchProxyResult.class)
            {
                return (Builder)result;
            }
        }

      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 type = 1;</code>
     */
    public Builder clearType() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "17");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      type_ = 0;
      onChanged();
      return this;
    }

    public long orderCnt_ ;
    /**
     * <code>int64 order_cnt = 2;</code>
     */
    public long getOrderCnt() {
      return orderCnt_;
    }
    /**
     * <code>int64 order_cnt = 2;</code>
     */
    public Builder setOrderCnt(long value) {
        if (PatchProxy.isSupport(Builder.class)) {
            Object result =  PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if(result != PatchProxyResult.class)
            {
                return (Builder)result;
            }
        }

      orderCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 order_cnt = 2;</code>
     */
    public Builder clearOrderCnt() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "19");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      orderCnt_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list; it becomes a private list the first time the builder
     * changes it.
     */
    public LazyStringList topBuyerAvatar_ = LazyStringArrayList.EMPTY;
    /**
     * Copies the current list into a new private list unless bit 0x4 shows one is already owned.
     * Every method that changes the list calls this first, so lists shared with built messages or
     * merged from them are never changed.
     */
    public final void ensureTopBuyerAvatarIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "20")) {
            return;
        }
      // For example, after buildPartial has cleared the bit, the next add copies the list, and the
      // built message keeps its own entries unchanged.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        topBuyerAvatar_ = new LazyStringArrayList(topBuyerAvatar_);
        bitField0_ |= 0x00000004;
       }
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public ProtocolStringList
        getTopBuyerAvatarList() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "21");
      if(result != PatchProxyResult.class)
      {
        return (ProtocolStringList)result;
      }

      // Callers get a read-only view, so the list can only be changed through this builder's
      // methods.
      return topBuyerAvatar_.getUnmodifiableView();
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public int getTopBuyerAvatarCount() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "22");
      if(result != PatchProxyResult.class)
      {
        return ((Number)result).intValue();
      }

      return topBuyerAvatar_.size();
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public String getTopBuyerAvatar(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =  PatchProxy.applyOneRefs(index, this, Builder.class, "23");
        if(result != PatchProxyResult.class)
        {
          return (String)result;
        }
      }

      return topBuyerAvatar_.get(index);
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public ByteString
        getTopBuyerAvatarBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =  PatchProxy.applyOneRefs(index, this, Builder.class, "24");
        if(result != PatchProxyResult.class)
        {
          return (ByteString)result;
        }
      }
      return topBuyerAvatar_.getByteString(index);
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public Builder setTopBuyerAvatar(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =  PatchProxy.applyTwoRefs(index, value, this, Builder.class, "25");
        if(result != PatchProxyResult.class)
        {
          return (Builder)result;
        }
      }

      // Null entries are rejected before the list is copied or touched.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureTopBuyerAvatarIsMutable();
      topBuyerAvatar_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public Builder addTopBuyerAvatar(
        String value) {
      Object result =  PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Ownership is ensured before the add, so a list shared with an earlier built message is copied
  // and not changed.
  ensureTopBuyerAvatarIsMutable();
      topBuyerAvatar_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public Builder addAllTopBuyerAvatar(
        Iterable<String> values) {
      Object result =  PatchProxy.applyOneRefs(values, this, Builder.class, "27");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      // The list is copied if needed before all values are appended in iteration order.
      ensureTopBuyerAvatarIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, topBuyerAvatar_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public Builder clearTopBuyerAvatar() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "28");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      // Clearing goes back to the shared empty list instead of emptying the current one, which may
      // be shared with a built message.
      topBuyerAvatar_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string top_buyer_avatar = 3;</code>
     */
    public Builder addTopBuyerAvatarBytes(
        ByteString value) {
      Object result =  PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are refused before the list is touched, keeping the same rule
  // the parser applies to field 3.
  checkByteStringIsUtf8(value);
      ensureTopBuyerAvatarIsMutable();
      topBuyerAvatar_.add(value);
      onChanged();
      return this;
    }

    /**
     * Holds the nested order only while no field builder exists. Once getNewOrderFieldBuilder
     * runs, this is set to null and newOrderBuilder_ owns the value.
     */
    public OneKaraokeOrder newOrder_ = null;
    public SingleFieldBuilderV3<
        OneKaraokeOrder, OneKaraokeOrder.Builder, OneKaraokeOrderOrBuilder> newOrderBuilder_;
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public boolean hasNewOrder() {
      // Either holder counts as presence. Just asking for getNewOrderBuilder therefore marks
      // new_order as set, even if nothing is changed.
      return newOrderBuilder_ != null || newOrder_ != null;
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public OneKaraokeOrder getNewOrder() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "30");
      if(result != PatchProxyResult.class)
      {
        return (OneKaraokeOrder)result;
      }

      // Reads from whichever of the two holders is active, and falls back to the default instance
      // when neither holds a value.
      if (newOrderBuilder_ == null) {
        return newOrder_ == null ? OneKaraokeOrder.getDefaultInstance() : newOrder_;
      } else {
        return newOrderBuilder_.getMessage();
      }
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public Builder setNewOrder(OneKaraokeOrder value) {
      Object result =  PatchProxy.applyOneRefs(value, this, Builder.class, "31");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      // With no field builder the value is stored directly and null is rejected. Otherwise the
      // field builder takes the new message.
      if (newOrderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        newOrder_ = value;
        onChanged();
      } else {
        newOrderBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public Builder setNewOrder(
        OneKaraokeOrder.Builder builderForValue) {
      Object result =  PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "32");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      if (newOrderBuilder_ == null) {
        // The given builder is built at once, so later changes to that builder do not reach this
        // one.
        newOrder_ = builderForValue.build();
        onChanged();
      } else {
        newOrderBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public Builder mergeNewOrder(OneKaraokeOrder value) {
      Object result =  PatchProxy.applyOneRefs(value, this, Builder.class, "33");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      // If an order is already held, the incoming one is merged into it field by field. Otherwise
      // the incoming order is stored as it is.
      if (newOrderBuilder_ == null) {
        if (newOrder_ != null) {
          newOrder_ =
            OneKaraokeOrder.newBuilder(newOrder_).mergeFrom(value).buildPartial();
        } else {
          newOrder_ = value;
        }
        onChanged();
      } else {
        newOrderBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public Builder clearNewOrder() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "34");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      // Clears the order from whichever holder is active. With a field builder, both holders are
      // dropped so hasNewOrder returns false.
      if (newOrderBuilder_ == null) {
        newOrder_ = null;
        onChanged();
      } else {
        newOrder_ = null;
        newOrderBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public OneKaraokeOrder.Builder getNewOrderBuilder() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "35");
      if(result != PatchProxyResult.class)
      {
        return (OneKaraokeOrder.Builder)result;
      }

      // Marks this builder as changed before handing out the nested builder, because the caller
      // may change the order through it.
      onChanged();
      return getNewOrderFieldBuilder().getBuilder();
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    public OneKaraokeOrderOrBuilder getNewOrderOrBuilder() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "36");
      if(result != PatchProxyResult.class)
      {
        return (OneKaraokeOrderOrBuilder)result;
      }

      // Returns the live field builder view when one exists, otherwise the stored message or the
      // default instance.
      if (newOrderBuilder_ != null) {
        return newOrderBuilder_.getMessageOrBuilder();
      } else {
        return newOrder_ == null ?
            OneKaraokeOrder.getDefaultInstance() : newOrder_;
      }
    }
    /**
     * <code>OneKaraokeOrder new_order = 4;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        OneKaraokeOrder, OneKaraokeOrder.Builder, OneKaraokeOrderOrBuilder> 
        getNewOrderFieldBuilder() {
      Object result =  PatchProxy.apply(null, this, Builder.class, "37");
      if(result != PatchProxyResult.class)
      {
        return (SingleFieldBuilderV3<
            OneKaraokeOrder, OneKaraokeOrder.Builder, OneKaraokeOrderOrBuilder>)result;
      }

      // Created on first use from the current value, with this builder as its parent, so nested
      // changes call this builder's onChanged.
      if (newOrderBuilder_ == null) {
        newOrderBuilder_ = new SingleFieldBuilderV3<
            OneKaraokeOrder, OneKaraokeOrder.Builder, OneKaraokeOrderOrBuilder>(
                getNewOrder(),
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so the plain field is cleared to leave only one
        // holder active.
        newOrder_ = null;
      }
      return newOrderBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result =  PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      // Replaces all unknown fields, using the superclass's proto3 handling.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result =  PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "39");
      if(result != PatchProxyResult.class)
      {
        return (Builder)result;
      }

      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message returned by getDefaultInstance and used as the starting point for
   * newBuilder.
   */
  public static final KaraokeOrderUpdateMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KaraokeOrderUpdateMsg();
  }

  public static KaraokeOrderUpdateMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The one parser used by every parseFrom overload and by Builder.mergeFrom.
   */
  public static final Parser<KaraokeOrderUpdateMsg>
      PARSER = new AbstractParser<KaraokeOrderUpdateMsg>() {
    @Override
    public KaraokeOrderUpdateMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input,extensionRegistry,this,getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsg) result;
      }
      // Returns a message even when required-field checks would fail, which never happens here
      // because no field is required. Errors carry the partly read message.
      return new KaraokeOrderUpdateMsg(input, extensionRegistry);
    }
  };

  /**
   * Also used by other messages that embed this one, to read it from their own input.
   */
  public static Parser<KaraokeOrderUpdateMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<KaraokeOrderUpdateMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public KaraokeOrderUpdateMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
