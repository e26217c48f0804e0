/*
 * Proto3 message for one order record: four int64 fields (1, 4, 6, 8), three UTF-8 string fields
 * (2, 3, 5) and one nested BasicUserProto (7), together with its mutable Builder and one shared
 * PARSER. Incoming bytes pass from every parseFrom overload through PARSER into the private stream
 * constructor, which fills the fields tag by tag. Outgoing bytes come from writeTo and
 * getSerializedSize, which leave out zero numbers and empty strings. A Builder starts empty or
 * from a prototype, is filled by setters or mergeFrom, and buildPartial copies its fields into a
 * new message. Most methods first call PatchProxy; when that call returns anything other than
 * PatchProxyResult.class, the returned object becomes the result and the body below is skipped.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OneKaraokeOrder extends GeneratedMessageV3 implements OneKaraokeOrderOrBuilder {
  /**
   * Wire field numbers for the eight fields. writeTo and getSerializedSize use the same numbers as
   * literals, and hashCode mixes these constants in, so renumbering a field means changing all
   * three places and the tag cases in the parsing constructor.
   */
  public static final int ORDER_ID_FIELD_NUMBER = 1;
  public static final int ORDER_SKU_ID_FIELD_NUMBER = 2;
  public static final int ORDER_SKU_NAME_FIELD_NUMBER = 3;
  public static final int RELATED_MUSIC_ID_FIELD_NUMBER = 4;
  public static final int RELATED_MUSIC_NAME_FIELD_NUMBER = 5;
  public static final int PRICE_FIELD_NUMBER = 6;
  public static final int BUYER_FIELD_NUMBER = 7;
  public static final int SINGER_ID_FIELD_NUMBER = 8;
  public static final long serialVersionUID = 0L;

  /**
   * Cached answer of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  public long orderId_;
  /**
   * Holds either a String or a ByteString. The getters below swap it in place for whichever form
   * was last asked for, and volatile makes that swap visible to other threads reading the same
   * message.
   */
  public volatile Object orderSkuId_;
  public volatile Object orderSkuName_;
  public long relatedMusicId_;
  public volatile Object relatedMusicName_;
  public long price_;
  public long singerId_;
  /**
   * Null means field 7 is absent. This is distinct from holding BasicUserProto's default instance:
   * hasBuyer, equals, hashCode and writeTo all treat those two cases differently.
   */
  public BasicUserProto buyer_;

  // Use OneKaraokeOrder.newBuilder() to construct.
  private OneKaraokeOrder(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its proto3 default: zero for the numbers, the empty string for the strings
   * and null (absent) for buyer. DEFAULT_INSTANCE is built here, and the parsing constructor calls
   * this first so that fields missing from the input keep these values.
   */
  public OneKaraokeOrder() {
    orderId_ = 0L;
    orderSkuId_ = "";
    orderSkuName_ = "";
    relatedMusicId_ = 0L;
    relatedMusicName_ = "";
    price_ = 0L;
    singerId_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private OneKaraokeOrder(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, so a bad call fails without consuming
    // input.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which case 0 turns into loop exit. Each tag
        // is the field number shifted left by three bits, ORed with the wire type. For example, 18
        // is field 2 with wire type 2 (length-delimited).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The default label is listed before the numbered cases, but Java matches case labels by
          // value rather than by position. Unrecognised tags go to parseUnknownFieldProto3, which
          // returns false on an end-group tag and so also ends the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // Tag 8 is field 1 with wire type 0 (varint). A repeated occurrence overwrites the
            // earlier value, so the last one in the input wins.
            orderId_ = input.readInt64();
            break;
          }
          case 18: {
            // Fails with InvalidProtocolBufferException if the bytes are not valid UTF-8, so a
            // parsed message never holds a malformed string here.
            String s = input.readStringRequireUtf8();

            orderSkuId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            orderSkuName_ = s;
            break;
          }
          case 32: {

            relatedMusicId_ = input.readInt64();
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            relatedMusicName_ = s;
            break;
          }
          case 48: {

            price_ = input.readInt64();
            break;
          }
          case 58: {
            // If field 7 appears twice in the input, the second copy is merged into the first
            // instead of replacing it. For example, a first copy that sets only a name and a
            // second that sets only an id yield a buyer with both.
            BasicUserProto.Builder subBuilder = null;
            if (buyer_ != null) {
              subBuilder = buyer_.toBuilder();
            }
            buyer_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(buyer_);
              buyer_ = subBuilder.buildPartial();
            }

            break;
          }
          case 64: {

            singerId_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller such as Builder.mergeFrom
      // can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other IO failures are wrapped so the constructor only ever throws
      // InvalidProtocolBufferException, with the partial message attached as above.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields collected up to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Builder.getDescriptor and Builder.getDescriptorForType return this same object, and hashCode
    // mixes its hash into every message hash.
    return HisenseKlinkMsgProto.o;
  }

  @Override
  public long getOrderId() {
    return orderId_;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Standard PatchProxy gate: PatchProxyResult.class is the marker meaning no replacement
    // exists. Any other returned object is cast and returned in place of the table built below.
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
    // Builder. The reflective Builder methods such as setField and clearField go through this
    // table.
    return HisenseKlinkMsgProto.p
        .ensureFieldAccessorsInitialized(
            OneKaraokeOrder.class, OneKaraokeOrder.Builder.class);
  }

  @Override
  public String getOrderSkuId() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // The first call after parsing or building from bytes decodes the ByteString as UTF-8 and
    // stores the String back, so later calls skip decoding. For example, a field read as 3 bytes
    // becomes a String once and stays a String until the bytes getter is called.
    Object ref = orderSkuId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      orderSkuId_ = s;
      return s;
    }
  }

  @Override
  public ByteString getOrderSkuIdBytes() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // The reverse conversion: the String is encoded once to UTF-8 and cached as a ByteString.
    // writeTo and getSerializedSize call this before writing, so the later write step finds
    // ready-made bytes.
    Object ref = orderSkuId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      orderSkuId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getOrderSkuName() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "4");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = orderSkuName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      orderSkuName_ = s;
      return s;
    }
  }

  @Override
  public ByteString getOrderSkuNameBytes() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "5");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = orderSkuName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      orderSkuName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public long getRelatedMusicId() {
    return relatedMusicId_;
  }

  @Override
  public String getRelatedMusicName() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "6");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = relatedMusicName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      relatedMusicName_ = s;
      return s;
    }
  }

  @Override
  public ByteString getRelatedMusicNameBytes() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "7");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = relatedMusicName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      relatedMusicName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public long getPrice() {
    return price_;
  }

  @Override
  public boolean hasBuyer() {
    return buyer_ != null;
  }

  @Override
  public BasicUserProto getBuyer() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "8");
    if (o != PatchProxyResult.class) {
      return (BasicUserProto) o;
    }
    // Never returns null: an absent buyer reads as BasicUserProto's default instance, so callers
    // must use hasBuyer to tell an absent buyer from an empty one.
    return buyer_ == null ? BasicUserProto.getDefaultInstance() : buyer_;
  }

  @Override
  public BasicUserProtoOrBuilder getBuyerOrBuilder() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "9");
    if (o != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder) o;
    }
    // A built message has no nested builder, so the plain message is the OrBuilder view.
    return getBuyer();
  }

  @Override
  public long getSingerId() {
    return singerId_;
  }

  @Override
  public final boolean isInitialized() {
    // Returns the cached answer when one exists. Otherwise the code caches 1, because this message
    // has no required fields to check.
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
    // When PatchProxy reports that it handled the call, nothing at all is written, not even the
    // unknown fields.
    if (PatchProxy.applyVoidOneRefs(output, this, OneKaraokeOrder.class, "10")) {
      return;
    }
    // Proto3 leaves default-valued scalars off the wire. For example, orderId_ 0 writes nothing,
    // orderId_ 5 writes tag byte 8 then varint 5 (2 bytes), and any negative value takes 1 tag
    // byte plus a 10-byte varint.
    if (orderId_ != 0L) {
      output.writeInt64(1, orderId_);
    }
    // The emptiness check goes through the bytes getter, which also leaves orderSkuId_ in
    // ByteString form, so writeString can copy those bytes without encoding the String again.
    if (!getOrderSkuIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, orderSkuId_);
    }
    if (!getOrderSkuNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, orderSkuName_);
    }
    if (relatedMusicId_ != 0L) {
      output.writeInt64(4, relatedMusicId_);
    }
    if (!getRelatedMusicNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, relatedMusicName_);
    }
    if (price_ != 0L) {
      output.writeInt64(6, price_);
    }
    // Presence, not content, decides: a buyer set to an empty BasicUserProto still writes tag 58
    // followed by length 0, which is 2 bytes.
    if (buyer_ != null) {
      output.writeMessage(7, getBuyer());
    }
    if (singerId_ != 0L) {
      output.writeInt64(8, singerId_);
    }
    // Unknown fields go last, after the known fields in field-number order, so bytes that were
    // parsed and written again keep any fields this class does not know.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "11");
    if (o != PatchProxyResult.class) {
      // PatchProxy returns a boxed value, so it is read through Number rather than cast to
      // Integer.
      return ((Number) o).intValue();
    }
    // -1 means not computed yet. Caching is valid only because nothing in this class changes a
    // message's fields after construction, and writeTo relies on the size being consistent.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Each size term counts the tag and the payload. For example, computeInt64Size(1, 300) is 3:
    // one tag byte plus a two-byte varint for 300. The zero and empty tests mirror writeTo
    // exactly, so the computed size matches what writeTo emits.
    if (orderId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(1, orderId_);
    }
    if (!getOrderSkuIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, orderSkuId_);
    }
    if (!getOrderSkuNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, orderSkuName_);
    }
    if (relatedMusicId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(4, relatedMusicId_);
    }
    if (!getRelatedMusicNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, relatedMusicName_);
    }
    if (price_ != 0L) {
      size += CodedOutputStream.computeInt64Size(6, price_);
    }
    if (buyer_ != null) {
      // computeMessageSize adds the tag, the length prefix and the nested size, matching the
      // length-delimited form writeMessage produces.
      size += CodedOutputStream.computeMessageSize(7, getBuyer());
    }
    if (singerId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(8, singerId_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, OneKaraokeOrder.class, "12");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof OneKaraokeOrder)) {
      // For an object that is not a OneKaraokeOrder, the decision is left to
      // GeneratedMessageV3.equals instead of answering false here.
      return super.equals(obj);
    }
    OneKaraokeOrder other = (OneKaraokeOrder) obj;

    if (getOrderId()
        != other.getOrderId()) {
      return false;
    }
    // Comparing through the getters means a String held by one side and a ByteString held by the
    // other still compare equal when they hold the same text.
    if (!getOrderSkuId()
        .equals(other.getOrderSkuId())) {
      return false;
    }
    if (!getOrderSkuName()
        .equals(other.getOrderSkuName())) {
      return false;
    }
    if (getRelatedMusicId()
        != other.getRelatedMusicId()) {
      return false;
    }
    if (!getRelatedMusicName()
        .equals(other.getRelatedMusicName())) {
      return false;
    }
    if (getPrice()
        != other.getPrice()) {
      return false;
    }
    // Presence must match first: an absent buyer and a buyer equal to the default instance make
    // two messages unequal, although getBuyer returns equal values for both.
    if (hasBuyer() != other.hasBuyer()) {
      return false;
    }
    if (hasBuyer()) {
      if (!getBuyer()
          .equals(other.getBuyer())) {
        return false;
      }
    }
    if (getSingerId()
        != other.getSingerId()) {
      return false;
    }
    // Unknown fields count too, so two messages with the same known fields but different
    // unrecognised data are not equal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "13");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // 0 doubles as the not-computed marker. A message whose mixed hash happens to be 0 is simply
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field contributes its field number times 37 and then its value times 53, on top of a
    // seed of 41 and the descriptor hash times 19. Values equal under equals therefore hash the
    // same, as the String getters hide the stored form.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ORDER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getOrderId());
    hash = (37 * hash) + ORDER_SKU_ID_FIELD_NUMBER;
    hash = (53 * hash) + getOrderSkuId().hashCode();
    hash = (37 * hash) + ORDER_SKU_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getOrderSkuName().hashCode();
    hash = (37 * hash) + RELATED_MUSIC_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getRelatedMusicId());
    hash = (37 * hash) + RELATED_MUSIC_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getRelatedMusicName().hashCode();
    hash = (37 * hash) + PRICE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getPrice());
    // Buyer is mixed in only when present, which matches equals treating absence as a distinct
    // state.
    if (hasBuyer()) {
      hash = (37 * hash) + BUYER_FIELD_NUMBER;
      hash = (53 * hash) + getBuyer().hashCode();
    }
    hash = (37 * hash) + SINGER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getSingerId());
    // Unknown fields enter last, with multiplier 29, so messages differing only there usually hash
    // differently.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte-array overloads all hand the whole input to PARSER.
   * Malformed input surfaces as InvalidProtocolBufferException.
   */
  public static OneKaraokeOrder parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, OneKaraokeOrder.class, "14");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return PARSER.parseFrom(data);
  }
  public static OneKaraokeOrder parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneKaraokeOrder.class, "15");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OneKaraokeOrder parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, OneKaraokeOrder.class, "16");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return PARSER.parseFrom(data);
  }
  public static OneKaraokeOrder parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneKaraokeOrder.class, "17");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OneKaraokeOrder parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, OneKaraokeOrder.class, "18");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return PARSER.parseFrom(data);
  }
  public static OneKaraokeOrder parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneKaraokeOrder.class, "19");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, so a plain IO failure reaches the caller
   * as IOException rather than wrapped in InvalidProtocolBufferException.
   */
  public static OneKaraokeOrder parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, OneKaraokeOrder.class, "20");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OneKaraokeOrder parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneKaraokeOrder.class, "21");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited forms first read a varint byte length and then parse exactly that many bytes, so
   * several messages can be read one after another from one stream.
   */
  public static OneKaraokeOrder parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, OneKaraokeOrder.class, "22");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static OneKaraokeOrder parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneKaraokeOrder.class, "23");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OneKaraokeOrder parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, OneKaraokeOrder.class, "24");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OneKaraokeOrder parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneKaraokeOrder.class, "25");
    if (o != PatchProxyResult.class) {
      return (OneKaraokeOrder) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // A message's builder type does not depend on the instance, so this is the same as the static
    // newBuilder.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, OneKaraokeOrder.class, "27");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // toBuilder on DEFAULT_INSTANCE takes the branch that makes a plain new Builder, so nothing is
    // copied.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OneKaraokeOrder prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, OneKaraokeOrder.class, "28");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Merging into an empty builder amounts to copying the prototype's non-default fields, because
    // the defaults it skips are already in place.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, OneKaraokeOrder.class, "29");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // For any other instance, merging copies the non-default fields, buyer (by merge) and unknown
    // fields into a new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, OneKaraokeOrder.class, "30");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // A builder with a parent reports its changes to that parent. This is how nested builders of
    // an enclosing message mark it as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   *订单
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OneKaraokeOrderOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.o;
    }

    /**
     * Same table as the message's accessor table. It drives the reflective setField, clearField
     * and related overrides below.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.p
          .ensureFieldAccessorsInitialized(
              OneKaraokeOrder.class, OneKaraokeOrder.Builder.class);
    }

    // Construct using OneKaraokeOrder.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, OneKaraokeOrder.Builder.class, "2")) {
        return;
      }
      // The buyer field builder is created lazily, so nothing is forced here.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to its proto3 default and drops any nested buyer builder, so the next
     * buildPartial yields a message equal to the default instance, apart from anything super.clear
     * handles.
     */
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      super.clear();
      orderId_ = 0L;

      orderSkuId_ = "";

      orderSkuName_ = "";

      relatedMusicId_ = 0L;

      relatedMusicName_ = "";

      price_ = 0L;

      // Both branches clear buyer_, and the second also detaches the nested builder so the next
      // getBuyerBuilder starts afresh.
      if (buyerBuilder_ == null) {
        buyer_ = null;
      } else {
        buyer_ = null;
        buyerBuilder_ = null;
      }
      singerId_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.o;
    }

    @Override
    public OneKaraokeOrder getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (OneKaraokeOrder) o;
      }
      return OneKaraokeOrder.getDefaultInstance();
    }

    @Override
    public OneKaraokeOrder build() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (OneKaraokeOrder) o;
      }
      // The check passes whenever memoizedIsInitialized is -1 or 1, since this message has no
      // required fields for isInitialized to test.
      OneKaraokeOrder result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OneKaraokeOrder buildPartial() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (OneKaraokeOrder) o;
      }
      // The new message copies each field's current reference. The String or ByteString objects
      // are shared with this builder, so a later setter on the builder replaces the reference
      // without touching the built message.
      OneKaraokeOrder result = new OneKaraokeOrder(this);
      result.orderId_ = orderId_;
      result.orderSkuId_ = orderSkuId_;
      result.orderSkuName_ = orderSkuName_;
      result.relatedMusicId_ = relatedMusicId_;
      result.relatedMusicName_ = relatedMusicName_;
      result.price_ = price_;
      // When a nested builder is active, it is built here, so changes made through getBuyerBuilder
      // appear in the result.
      if (buyerBuilder_ == null) {
        result.buyer_ = buyer_;
      } else {
        result.buyer_ = buyerBuilder_.build();
      }
      result.singerId_ = singerId_;
      // onBuilt tells the builder machinery a message was produced, so the next onChanged notifies
      // the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    /**
     * The reflective overrides from here to addRepeatedField only add the PatchProxy gate and then
     * defer to GeneratedMessageV3.Builder, which uses the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, OneKaraokeOrder.Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, OneKaraokeOrder.Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, OneKaraokeOrder.Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Here the PatchProxy call is wrapped in an isSupport check, so the int argument is passed
      // to applyThreeRefs only when isSupport returns true.
      if (PatchProxy.isSupport(OneKaraokeOrder.Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, OneKaraokeOrder.Builder.class, "11");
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
      Object o = PatchProxy.applyTwoRefs(field, value, this, OneKaraokeOrder.Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, OneKaraokeOrder.Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // A message of this exact type takes the field-by-field merge below. Any other Message is
      // merged by the superclass through the descriptors.
      if (other instanceof OneKaraokeOrder) {
        return mergeFrom((OneKaraokeOrder) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OneKaraokeOrder other) {
      Object o = PatchProxy.applyOneRefs(other, this, OneKaraokeOrder.Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Comparison by identity: merging the default instance would change nothing, so it returns
      // at once.
      if (other == OneKaraokeOrder.getDefaultInstance()) {
        return this;
      }
      // Proto3 merge rules: a nonzero number or a non-empty string in other overwrites the value
      // here, and a zero or empty value leaves it alone. For example, merging price 0 keeps a
      // builder price of 500.
      if (other.getOrderId() != 0L) {
        setOrderId(other.getOrderId());
      }
      if (!other.getOrderSkuId().isEmpty()) {
        // The raw field is copied, not the getter's String, so whichever form other holds (String
        // or ByteString) is carried over without conversion.
        orderSkuId_ = other.orderSkuId_;
        onChanged();
      }
      if (!other.getOrderSkuName().isEmpty()) {
        orderSkuName_ = other.orderSkuName_;
        onChanged();
      }
      if (other.getRelatedMusicId() != 0L) {
        setRelatedMusicId(other.getRelatedMusicId());
      }
      if (!other.getRelatedMusicName().isEmpty()) {
        relatedMusicName_ = other.relatedMusicName_;
        onChanged();
      }
      if (other.getPrice() != 0L) {
        setPrice(other.getPrice());
      }
      // Unlike the scalars, buyer is merged field by field into any existing buyer rather than
      // replacing it.
      if (other.hasBuyer()) {
        mergeBuyer(other.getBuyer());
      }
      if (other.getSingerId() != 0L) {
        setSingerId(other.getSingerId());
      }
      // Unknown fields from other are added to those already here, and the single onChanged after
      // them notifies the parent once more.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * A builder is always buildable, since the message declares no required fields.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, OneKaraokeOrder.Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      OneKaraokeOrder parsedMessage = null;
      try {
        // parsePartialFrom runs the message's parsing constructor over the stream.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the error are recovered, and the original IOException, if one
        // caused the error, is rethrown in place of the wrapper.
        parsedMessage = (OneKaraokeOrder) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Runs on success and on failure, so the fields read before a failure are still merged
        // into this builder before the exception leaves.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1. buildPartial copies it into the message.
     */
    public long orderId_ ;
    /**
     * <pre>
     *订单ID
     * </pre>
     *
     * <code>int64 order_id = 1;</code>
     * @return The orderId.
     */
    @Override
    public long getOrderId() {
      return orderId_;
    }
    /**
     * <pre>
     *订单ID
     * </pre>
     *
     * <code>int64 order_id = 1;</code>
     * @param value The orderId to set.
     * @return This builder for chaining.
     */
    public Builder setOrderId(long value) {
      // The PatchProxy call is made only when isSupport returns true, so the long argument is
      // passed to applyOneRefs only in that case.
      if (PatchProxy.isSupport(OneKaraokeOrder.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "16");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // onChanged marks the builder as changed and, if it has a parent, tells the parent. Each
      // setter and clearer here ends with this call.
      orderId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单ID
     * </pre>
     *
     * <code>int64 order_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrderId() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      orderId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Like the message field, holds either a String or a ByteString, and starts as the empty
     * string.
     */
    public Object orderSkuId_ = "";
    /**
     * <pre>
     *订单商品ID
     * </pre>
     *
     * <code>string order_sku_id = 2;</code>
     * @return The orderSkuId.
     */
    @Override
    public String getOrderSkuId() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = orderSkuId_;
      // The same lazy UTF-8 decoding as the message getter, stored back so that a repeated read
      // does not decode again.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        orderSkuId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *订单商品ID
     * </pre>
     *
     * <code>string order_sku_id = 2;</code>
     * @return The bytes for orderSkuId.
     */
    @Override
    public ByteString
        getOrderSkuIdBytes() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = orderSkuId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        orderSkuId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *订单商品ID
     * </pre>
     *
     * <code>string order_sku_id = 2;</code>
     * @param value The orderSkuId to set.
     * @return This builder for chaining.
     */
    public Builder setOrderSkuId(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Null is rejected. Clearing to the default goes through clearOrderSkuId, which stores the
      // empty string.
      if (value == null) {
    throw new NullPointerException();
  }

      orderSkuId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单商品ID
     * </pre>
     *
     * <code>string order_sku_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrderSkuId() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Reads the default from the default instance, which is the empty string set by the
      // message's no-argument constructor.
      orderSkuId_ = getDefaultInstance().getOrderSkuId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单商品ID
     * </pre>
     *
     * <code>string order_sku_id = 2;</code>
     * @param value The bytes for orderSkuId to set.
     * @return This builder for chaining.
     */
    public Builder setOrderSkuIdBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so a string field set
  // from bytes always decodes cleanly later.
  checkByteStringIsUtf8(value);

      orderSkuId_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 3, handled exactly like orderSkuId_: String or ByteString, defaulting
     * to empty.
     */
    public Object orderSkuName_ = "";
    /**
     * <pre>
     *订单商品名称
     * </pre>
     *
     * <code>string order_sku_name = 3;</code>
     * @return The orderSkuName.
     */
    @Override
    public String getOrderSkuName() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = orderSkuName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        orderSkuName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *订单商品名称
     * </pre>
     *
     * <code>string order_sku_name = 3;</code>
     * @return The bytes for orderSkuName.
     */
    @Override
    public ByteString
        getOrderSkuNameBytes() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = orderSkuName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        orderSkuName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *订单商品名称
     * </pre>
     *
     * <code>string order_sku_name = 3;</code>
     * @param value The orderSkuName to set.
     * @return This builder for chaining.
     */
    public Builder setOrderSkuName(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }

      orderSkuName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单商品名称
     * </pre>
     *
     * <code>string order_sku_name = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrderSkuName() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      orderSkuName_ = getDefaultInstance().getOrderSkuName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单商品名称
     * </pre>
     *
     * <code>string order_sku_name = 3;</code>
     * @param value The bytes for orderSkuName to set.
     * @return This builder for chaining.
     */
    public Builder setOrderSkuNameBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      orderSkuName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 4. As with all int64 fields here, 0 is both the default and the value
     * left out when writing.
     */
    public long relatedMusicId_ ;
    /**
     * <pre>
     *关联的曲目Uid
     * </pre>
     *
     * <code>int64 related_music_id = 4;</code>
     * @return The relatedMusicId.
     */
    @Override
    public long getRelatedMusicId() {
      return relatedMusicId_;
    }
    /**
     * <pre>
     *关联的曲目Uid
     * </pre>
     *
     * <code>int64 related_music_id = 4;</code>
     * @param value The relatedMusicId to set.
     * @return This builder for chaining.
     */
    public Builder setRelatedMusicId(long value) {
      if (PatchProxy.isSupport(OneKaraokeOrder.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "28");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      relatedMusicId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *关联的曲目Uid
     * </pre>
     *
     * <code>int64 related_music_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearRelatedMusicId() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      relatedMusicId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 5, with the same String-or-ByteString handling as the other string
     * fields.
     */
    public Object relatedMusicName_ = "";
    /**
     * <pre>
     *关联的曲目名称
     * </pre>
     *
     * <code>string related_music_name = 5;</code>
     * @return The relatedMusicName.
     */
    @Override
    public String getRelatedMusicName() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = relatedMusicName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        relatedMusicName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *关联的曲目名称
     * </pre>
     *
     * <code>string related_music_name = 5;</code>
     * @return The bytes for relatedMusicName.
     */
    @Override
    public ByteString
        getRelatedMusicNameBytes() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = relatedMusicName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        relatedMusicName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *关联的曲目名称
     * </pre>
     *
     * <code>string related_music_name = 5;</code>
     * @param value The relatedMusicName to set.
     * @return This builder for chaining.
     */
    public Builder setRelatedMusicName(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }

      relatedMusicName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *关联的曲目名称
     * </pre>
     *
     * <code>string related_music_name = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearRelatedMusicName() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "33");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      relatedMusicName_ = getDefaultInstance().getRelatedMusicName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *关联的曲目名称
     * </pre>
     *
     * <code>string related_music_name = 5;</code>
     * @param value The bytes for relatedMusicName to set.
     * @return This builder for chaining.
     */
    public Builder setRelatedMusicNameBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      relatedMusicName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 6. Any long, negative ones included, is accepted as it stands.
     */
    public long price_ ;
    /**
     * <pre>
     *订单操作价格
     * </pre>
     *
     * <code>int64 price = 6;</code>
     * @return The price.
     */
    @Override
    public long getPrice() {
      return price_;
    }
    /**
     * <pre>
     *订单操作价格
     * </pre>
     *
     * <code>int64 price = 6;</code>
     * @param value The price to set.
     * @return This builder for chaining.
     */
    public Builder setPrice(long value) {
      if (PatchProxy.isSupport(OneKaraokeOrder.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "35");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      price_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单操作价格
     * </pre>
     *
     * <code>int64 price = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPrice() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "36");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      price_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Plain storage for field 7, used while no nested builder exists. Once getBuyerFieldBuilder
     * creates buyerBuilder_, this is set to null and the builder holds the value instead.
     */
    public BasicUserProto buyer_ = null;
    /**
     * Created lazily by getBuyerFieldBuilder. While non-null, it alone holds the buyer, and every
     * buyer method below routes through it.
     */
    public SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> buyerBuilder_;
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     * @return Whether the buyer field is set.
     */
    @Override
    public boolean hasBuyer() {
      // True in either storage mode. Calling getBuyerBuilder on its own makes this true, even when
      // nothing was set, because it creates buyerBuilder_.
      return buyerBuilder_ != null || buyer_ != null;
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     * @return The buyer.
     */
    @Override
    public BasicUserProto getBuyer() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (BasicUserProto) o;
      }
      // Reads from whichever storage is active. An absent plain buyer reads as the default
      // instance, never null.
      if (buyerBuilder_ == null) {
        return buyer_ == null ? BasicUserProto.getDefaultInstance() : buyer_;
      } else {
        return buyerBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    public Builder setBuyer(BasicUserProto value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // The null check is made only in plain mode. In nested-builder mode, the value is handed to
      // setMessage as it stands.
      if (buyerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        buyer_ = value;
        onChanged();
      } else {
        buyerBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    public Builder setBuyer(
        BasicUserProto.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, OneKaraokeOrder.Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (buyerBuilder_ == null) {
        // Builds the given builder once. Later changes to builderForValue do not reach this field.
        buyer_ = builderForValue.build();
        onChanged();
      } else {
        buyerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    public Builder mergeBuyer(BasicUserProto value) {
      Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // With an existing buyer, the value is merged into a copy of it. With none, value is adopted
      // directly, so no copy is made.
      if (buyerBuilder_ == null) {
        if (buyer_ != null) {
          buyer_ =
            BasicUserProto.newBuilder(buyer_).mergeFrom(value).buildPartial();
        } else {
          buyer_ = value;
        }
        onChanged();
      } else {
        buyerBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    public Builder clearBuyer() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // In nested-builder mode, dropping buyerBuilder_ is what makes hasBuyer false again. That
      // branch sets both fields to null without calling onChanged.
      if (buyerBuilder_ == null) {
        buyer_ = null;
        onChanged();
      } else {
        buyer_ = null;
        buyerBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    public BasicUserProto.Builder getBuyerBuilder() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (BasicUserProto.Builder) o;
      }

      // The parent is told about the change before the builder is handed out, since the caller may
      // now change buyer through it.
      onChanged();
      return getBuyerFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    @Override
    public BasicUserProtoOrBuilder getBuyerOrBuilder() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) o;
      }
      // Returns the live nested builder when one exists, so the view reflects edits that have not
      // been built yet.
      if (buyerBuilder_ != null) {
        return buyerBuilder_.getMessageOrBuilder();
      } else {
        return buyer_ == null ?
            BasicUserProto.getDefaultInstance() : buyer_;
      }
    }
    /**
     * <pre>
     *付款用户信息
     * </pre>
     *
     * <code>BasicUserProto buyer = 7;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getBuyerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>) o;
      }
      // Created on first use from the current buyer (the default instance if absent), with this
      // builder's parent hook and clean state, so later edits are reported up the chain.
      if (buyerBuilder_ == null) {
        buyerBuilder_ = new SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                getBuyer(),
                getParentForChildren(),
                isClean());
        // Once the nested builder owns the value, buyer_ is set to null so that only one of the
        // two ever holds the buyer.
        buyer_ = null;
      }
      return buyerBuilder_;
    }

    /**
     * Builder copy of field 8, written only when nonzero.
     */
    public long singerId_ ;
    /**
     * <pre>
     *订单商品演唱者ID
     * </pre>
     *
     * <code>int64 singer_id = 8;</code>
     * @return The singerId.
     */
    @Override
    public long getSingerId() {
      return singerId_;
    }
    /**
     * <pre>
     *订单商品演唱者ID
     * </pre>
     *
     * <code>int64 singer_id = 8;</code>
     * @param value The singerId to set.
     * @return This builder for chaining.
     */
    public Builder setSingerId(long value) {
      if (PatchProxy.isSupport(OneKaraokeOrder.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, OneKaraokeOrder.Builder.class, "45");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      singerId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *订单商品演唱者ID
     * </pre>
     *
     * <code>int64 singer_id = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearSingerId() {
      Object o = PatchProxy.apply(null, this, OneKaraokeOrder.Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      singerId_ = 0L;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, OneKaraokeOrder.Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // The proto3 variant of setting unknown fields, so unknown-field handling matches what
      // parseUnknownFieldProto3 does when parsing.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, OneKaraokeOrder.Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared all-default message. newBuilder, toBuilder and mergeFrom compare against it by
   * identity, and clear methods read their string defaults from it.
   */
  public static final OneKaraokeOrder DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OneKaraokeOrder();
  }

  public static OneKaraokeOrder getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared parser used by every parseFrom, parseDelimitedFrom and Builder.mergeFrom path, and
   * returned by parser and getParserForType.
   */
  public static final Parser<OneKaraokeOrder>
      PARSER = new AbstractParser<OneKaraokeOrder>() {
    @Override
    public OneKaraokeOrder parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The PatchProxy key here uses getClass() of this anonymous parser rather than
      // OneKaraokeOrder.class.
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (OneKaraokeOrder) o;
      }
      // Delegates all tag handling to the private stream constructor. On failure, the partial
      // message travels inside the thrown exception, not as a return value.
      return new OneKaraokeOrder(input, extensionRegistry);
    }
  };

  public static Parser<OneKaraokeOrder> parser() {
    return PARSER;
  }

  @Override
  public Parser<OneKaraokeOrder> getParserForType() {
    return PARSER;
  }

  @Override
  public OneKaraokeOrder getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
