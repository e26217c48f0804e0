/*
 * Holds one record of nine fields (a status code, a winning-group flag, a round id, a start
 * timestamp, three strings, a nested IntimateGroupsStatus and a remaining-milliseconds count) and
 * converts it to and from the protobuf wire format. Bytes come in through the static parseFrom
 * methods or PARSER, which run the private stream constructor; that constructor fills fields by
 * tag and keeps unrecognized tags in unknownFields. The nested Builder collects values, merges
 * other instances or streams, and buildPartial copies its state into a new instance. Most methods
 * first ask PatchProxy for a substitute result and return it whenever it is not the
 * PatchProxyResult.class marker.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances get their field values either from the stream constructor or from
 * Builder.buildPartial, which assigns the public fields directly. The size, hash and
 * initialization results are memoized on first use, and the three string fields cache whichever
 * form, text or bytes, was last asked for.
 */
public final class IntimateBattleInfo extends
        GeneratedMessageV3 implements
        IntimateBattleInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Used by buildPartial. The superclass constructor takes the builder's unknown fields, and
   * buildPartial then copies each known field value into the new instance.
   */
  private IntimateBattleInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults: zero numbers, a false flag and empty strings. groupStatus_ stays
   * null, which hasGroupStatus reports as absent. DEFAULT_INSTANCE and the stream constructor both
   * start from this state.
   */
  public IntimateBattleInfo() {
    status_ = 0;
    hasWinningGroup_ = false;
    roundId_ = 0L;
    startTs_ = 0L;
    cardConfigUrl_ = "";
    startAnim_ = "";
    bigBackground_ = "";
    remainMs_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  // Reads tagged fields until the end of input or a tag that cannot be kept as an unknown field
  private IntimateBattleInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the defaults, so any field that does not appear in the input keeps its zero or
    // empty value.
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and the wire type as (number << 3) | type. readTag
        // returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags with no matching case are copied into unknownFields instead of being dropped, so
          // writeTo emits them again and equals and hashCode take them into account.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. Tags 16, 24 and 32 carry
          // fields 2, 3 and 4 the same way.
          case 8: {

            status_ = input.readInt32();
            break;
          }
          case 16: {

            hasWinningGroup_ = input.readBool();
            break;
          }
          case 24: {

            // Field 3 is unsigned 64-bit on the wire but is stored in a signed long, so a value
            // above Long.MAX_VALUE reads back as a negative number.
            roundId_ = input.readUInt64();
            break;
          }
          case 32: {

            startTs_ = input.readInt64();
            break;
          }
          // Tag 42 is field 5 with wire type 2 (length-delimited): 5 << 3 | 2 = 42. Tags 50, 58
          // and 66 carry fields 6, 7 and 8 the same way.
          case 42: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8. The
            // catch below then attaches this partly filled message to the exception.
            String s = input.readStringRequireUtf8();

            cardConfigUrl_ = s;
            break;
          }
          case 50: {
            // If field 6 occurs more than once, each later occurrence is merged into the earlier
            // one rather than replacing it. For example, a first copy that sets one sub-field and
            // a second copy that sets another yield a single message with both.
            IntimateGroupsStatus.Builder subBuilder = null;
            if (groupStatus_ != null) {
              subBuilder = groupStatus_.toBuilder();
            }
            groupStatus_ = input.readMessage(IntimateGroupsStatus.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(groupStatus_);
              groupStatus_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();

            startAnim_ = s;
            break;
          }
          case 66: {
            String s = input.readStringRequireUtf8();

            bigBackground_ = s;
            break;
          }
          // Tag 72 is field 9 as a varint: 9 << 3 | 0 = 72.
          case 72: {

            remainMs_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets Builder.mergeFrom recover the fields that were
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped, so callers of this constructor only ever see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message attached to an exception
      // also carries the unknown fields gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The descriptor comes from HisenseKlinkMsgProto. Reflection-based access and hashCode both
   * depend on it.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.intimateBattleInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // When the proxy returns anything other than the PatchProxyResult.class marker, that value is
    // returned in place of the method body. The same check opens most of the methods below.
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // before the table is returned.
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.intimateBattleInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IntimateBattleInfo.class, com.kwai.hisense.live.proto.common.IntimateBattleInfo.Builder.class);
  }

  /**
   * These field numbers match the tags decoded in the stream constructor and are also mixed into
   * hashCode.
   */
  public static final int STATUS_FIELD_NUMBER = 1;
  public int status_;
  @Override
  public int getStatus() {
    return status_;
  }

  public static final int HAS_WINNING_GROUP_FIELD_NUMBER = 2;
  public boolean hasWinningGroup_;
  @Override
  public boolean getHasWinningGroup() {
    return hasWinningGroup_;
  }

  public static final int ROUND_ID_FIELD_NUMBER = 3;
  public long roundId_;
  @Override
  public long getRoundId() {
    return roundId_;
  }

  public static final int START_TS_FIELD_NUMBER = 4;
  public long startTs_;
  @Override
  public long getStartTs() {
    return startTs_;
  }

  public static final int CARD_CONFIG_URL_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString. Each getter converts on demand and stores the converted
   * form back, so a second call of the same kind skips the conversion.
   */
  public volatile Object cardConfigUrl_;
  @Override
  public String getCardConfigUrl() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // A ByteString here comes from an earlier getCardConfigUrlBytes call or from a builder value
    // set as bytes. Once decoded, the field holds the String, so a later bytes request encodes it
    // again.
    Object ref = cardConfigUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      cardConfigUrl_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getCardConfigUrlBytes() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // writeTo and getSerializedSize both call this method, so after serialization the field holds
    // the encoded bytes. An empty string yields empty bytes, and the field is then skipped on the
    // wire.
    Object ref = cardConfigUrl_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      cardConfigUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int GROUP_STATUS_FIELD_NUMBER = 6;
  /**
   * Null means field 6 is absent. getGroupStatus then substitutes the default IntimateGroupsStatus
   * instead of null, and only hasGroupStatus can tell an absent value from an empty one.
   */
  public IntimateGroupsStatus groupStatus_;
  @Override
  public boolean hasGroupStatus() {
    return groupStatus_ != null;
  }
  @Override
  public IntimateGroupsStatus getGroupStatus() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return groupStatus_ == null ? IntimateGroupsStatus.getDefaultInstance() : groupStatus_;
  }
  @Override
  public IntimateGroupsStatusOrBuilder getGroupStatusOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatusOrBuilder) proxyResult;
    }
    return getGroupStatus();
  }

  public static final int START_ANIM_FIELD_NUMBER = 7;
  /**
   * Uses the same String/ByteString caching as cardConfigUrl_. The getters below convert it and
   * store the result back in the same way.
   */
  public volatile Object startAnim_;
  @Override
  public String getStartAnim() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = startAnim_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      startAnim_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getStartAnimBytes() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = startAnim_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      startAnim_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int BIG_BACKGROUND_FIELD_NUMBER = 8;
  /**
   * Uses the same String/ByteString caching as cardConfigUrl_.
   */
  public volatile Object bigBackground_;
  @Override
  public String getBigBackground() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = bigBackground_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      bigBackground_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getBigBackgroundBytes() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = bigBackground_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      bigBackground_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Like startTs_, field 9 is written as a signed 64-bit varint, so a negative value takes ten
   * bytes plus its tag.
   */
  public static final int REMAIN_MS_FIELD_NUMBER = 9;
  public long remainMs_;
  @Override
  public long getRemainMs() {
    return remainMs_;
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so there is nothing to verify and true is recorded at once.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // If the proxy hook handles the call, nothing at all is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, IntimateBattleInfo.class, "10")) {
      return;
    }
    // Proto3 rule: a field holding its default (0, false or an empty string) is not written. A
    // default instance therefore serializes to nothing but its unknown fields.
    if (status_ != 0) {
      output.writeInt32(1, status_);
    }
    if (hasWinningGroup_ != false) {
      output.writeBool(2, hasWinningGroup_);
    }
    if (roundId_ != 0L) {
      output.writeUInt64(3, roundId_);
    }
    if (startTs_ != 0L) {
      output.writeInt64(4, startTs_);
    }
    // getCardConfigUrlBytes also converts the field to a ByteString, so writeString then writes
    // the cached bytes without encoding them a second time.
    if (!getCardConfigUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, cardConfigUrl_);
    }
    // A present but empty nested message is still written, as tag 50 followed by a length of 0.
    // This keeps hasGroupStatus true after a round trip.
    if (groupStatus_ != null) {
      output.writeMessage(6, getGroupStatus());
    }
    if (!getStartAnimBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, startAnim_);
    }
    if (!getBigBackgroundBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, bigBackground_);
    }
    if (remainMs_ != 0L) {
      output.writeInt64(9, remainMs_);
    }
    // Unknown fields kept from parsing are appended after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize holds -1 until the first computation. After that, the stored size is returned
    // without re-reading any field.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions mirror writeTo exactly, so the computed size matches the bytes actually
    // written; a change to one must be made in the other as well. For example, status_ = 1 alone
    // gives 2 bytes (tag byte 8 and one varint byte), while a negative status_ costs 11, because a
    // negative int32 is sign-extended to a ten-byte varint.
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, status_);
    }
    if (hasWinningGroup_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, hasWinningGroup_);
    }
    if (roundId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, roundId_);
    }
    if (startTs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, startTs_);
    }
    if (!getCardConfigUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, cardConfigUrl_);
    }
    if (groupStatus_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getGroupStatus());
    }
    if (!getStartAnimBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, startAnim_);
    }
    if (!getBigBackgroundBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, bigBackground_);
    }
    if (remainMs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(9, remainMs_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, IntimateBattleInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // The same reference is equal without any field being compared.
    if (obj == this) {
     return true;
    }
    // Any other type falls back to the superclass comparison.
    if (!(obj instanceof com.kwai.hisense.live.proto.common.IntimateBattleInfo)) {
      return super.equals(obj);
    }
    com.kwai.hisense.live.proto.common.IntimateBattleInfo other = (com.kwai.hisense.live.proto.common.IntimateBattleInfo) obj;

    boolean result = true;
    // The getters compare decoded text, so one side holding a String and the other a ByteString
    // with the same content still compare equal.
    result = result && (getStatus()
        == other.getStatus());
    result = result && (getHasWinningGroup()
        == other.getHasWinningGroup());
    result = result && (getRoundId()
        == other.getRoundId());
    result = result && (getStartTs()
        == other.getStartTs());
    result = result && getCardConfigUrl()
        .equals(other.getCardConfigUrl());
    // Presence of field 6 must match first. The nested messages are compared only when both are
    // present, and an absent value and an explicitly empty one count as different.
    result = result && (hasGroupStatus() == other.hasGroupStatus());
    if (hasGroupStatus()) {
      result = result && getGroupStatus()
          .equals(other.getGroupStatus());
    }
    result = result && getStartAnim()
        .equals(other.getStartAnim());
    result = result && getBigBackground()
        .equals(other.getBigBackground());
    result = result && (getRemainMs()
        == other.getRemainMs());
    // Unknown fields count too: two messages with equal known fields but different unrecognized
    // data are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 doubles as the not-yet-computed marker, so a hash that really works out to 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds its number (hash = 37 * hash + number) and then its value (hash = 53 * hash
    // + value), in field order. For status_ = 5, for example, the value step is hash = 53 * hash +
    // 5. Field 6 is skipped when absent, which matches equals, and the unknown fields are mixed in
    // last with factor 29.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (37 * hash) + HAS_WINNING_GROUP_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasWinningGroup());
    hash = (37 * hash) + ROUND_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getRoundId());
    hash = (37 * hash) + START_TS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getStartTs());
    hash = (37 * hash) + CARD_CONFIG_URL_FIELD_NUMBER;
    hash = (53 * hash) + getCardConfigUrl().hashCode();
    if (hasGroupStatus()) {
      hash = (37 * hash) + GROUP_STATUS_FIELD_NUMBER;
      hash = (53 * hash) + getGroupStatus().hashCode();
    }
    hash = (37 * hash) + START_ANIM_FIELD_NUMBER;
    hash = (53 * hash) + getStartAnim().hashCode();
    hash = (37 * hash) + BIG_BACKGROUND_FIELD_NUMBER;
    hash = (53 * hash) + getBigBackground().hashCode();
    hash = (37 * hash) + REMAIN_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getRemainMs());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER, which builds the message through the stream
   * constructor. The overloads differ only in the input type and in whether an extension registry
   * is passed.
   */
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, IntimateBattleInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, IntimateBattleInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, IntimateBattleInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, IntimateBattleInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, IntimateBattleInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, IntimateBattleInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, IntimateBattleInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    // parseWithIOException lets stream I/O errors reach the caller as IOException rather than
    // wrapping them as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, IntimateBattleInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can
   * follow one another in one stream. The library returns null when the stream is already at its
   * end.
   */
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, IntimateBattleInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, IntimateBattleInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, IntimateBattleInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, IntimateBattleInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts from the default instance, whose toBuilder returns an empty Builder without merging
    // anything.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, IntimateBattleInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.kwai.hisense.live.proto.common.IntimateBattleInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, IntimateBattleInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's non-default fields into a fresh Builder through mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to merge, so a bare Builder is returned. Any other instance
    // is copied in with mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, IntimateBattleInfo.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder with a parent reports its changes to that parent. This is used when this message
    // is edited inside an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. It holds the same nine fields plus groupStatusBuilder_,
   * which takes over field 6 once a nested builder is requested. build and buildPartial copy the
   * current state into a new IntimateBattleInfo.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      com.kwai.hisense.live.proto.common.IntimateBattleInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.intimateBattleInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.intimateBattleInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IntimateBattleInfo.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, IntimateBattleInfo.Builder.class, "2")) {
        return;
      }
      if (com.kwai.hisense.live.proto.common.IntimateBattleInfo.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      status_ = 0;

      hasWinningGroup_ = false;

      roundId_ = 0L;

      startTs_ = 0L;

      cardConfigUrl_ = "";

      if (groupStatusBuilder_ == null) {
        groupStatus_ = null;
      } else {
        groupStatus_ = null;
        groupStatusBuilder_ = null;
      }
      startAnim_ = "";

      bigBackground_ = "";

      remainMs_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.intimateBattleInfoDescriptor;
    }

    @Override
    public com.kwai.hisense.live.proto.common.IntimateBattleInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
      }
      return com.kwai.hisense.live.proto.common.IntimateBattleInfo.getDefaultInstance();
    }

    @Override
    public com.kwai.hisense.live.proto.common.IntimateBattleInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
      }
      // No field is required, so the isInitialized check passes, and build returns the same result
      // as buildPartial.
      com.kwai.hisense.live.proto.common.IntimateBattleInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.kwai.hisense.live.proto.common.IntimateBattleInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.IntimateBattleInfo) proxyResult;
      }
      // Values are copied by reference. String fields keep whichever form, String or ByteString,
      // the builder currently holds, and an active nested builder is built into a message.
      com.kwai.hisense.live.proto.common.IntimateBattleInfo result = new com.kwai.hisense.live.proto.common.IntimateBattleInfo(this);
      result.status_ = status_;
      result.hasWinningGroup_ = hasWinningGroup_;
      result.roundId_ = roundId_;
      result.startTs_ = startTs_;
      result.cardConfigUrl_ = cardConfigUrl_;
      if (groupStatusBuilder_ == null) {
        result.groupStatus_ = groupStatus_;
      } else {
        result.groupStatus_ = groupStatusBuilder_.build();
      }
      result.startAnim_ = startAnim_;
      result.bigBackground_ = bigBackground_;
      result.remainMs_ = remainMs_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.clone();
    }
    /**
     * The reflective setters and clearers below only run the proxy check and then delegate to the
     * base Builder.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, IntimateBattleInfo.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, IntimateBattleInfo.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, IntimateBattleInfo.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Here the proxy is consulted only when PatchProxy.isSupport is true for the Builder class.
      // The same guard wraps the setters that take int, long or boolean values.
      if (PatchProxy.isSupport(IntimateBattleInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, IntimateBattleInfo.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, IntimateBattleInfo.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, IntimateBattleInfo.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this exact type takes the field-by-field path. Any other Message goes through
      // the base class's reflective merge.
      if (other instanceof com.kwai.hisense.live.proto.common.IntimateBattleInfo) {
        return mergeFrom((com.kwai.hisense.live.proto.common.IntimateBattleInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.kwai.hisense.live.proto.common.IntimateBattleInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, IntimateBattleInfo.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so the method returns early.
      if (other == com.kwai.hisense.live.proto.common.IntimateBattleInfo.getDefaultInstance()) return this;
      // Proto3 merge rule: only values that differ from the default overwrite this builder.
      // Merging a message whose status is 0 therefore leaves an existing status of 5 unchanged.
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      if (other.getHasWinningGroup() != false) {
        setHasWinningGroup(other.getHasWinningGroup());
      }
      if (other.getRoundId() != 0L) {
        setRoundId(other.getRoundId());
      }
      if (other.getStartTs() != 0L) {
        setStartTs(other.getStartTs());
      }
      // String fields are copied in their current form, String or ByteString, without any
      // conversion.
      if (!other.getCardConfigUrl().isEmpty()) {
        cardConfigUrl_ = other.cardConfigUrl_;
        onChanged();
      }
      // Field 6 is merged recursively rather than replaced.
      if (other.hasGroupStatus()) {
        mergeGroupStatus(other.getGroupStatus());
      }
      if (!other.getStartAnim().isEmpty()) {
        startAnim_ = other.startAnim_;
        onChanged();
      }
      if (!other.getBigBackground().isEmpty()) {
        bigBackground_ = other.bigBackground_;
        onChanged();
      }
      if (other.getRemainMs() != 0L) {
        setRemainMs(other.getRemainMs());
      }
      // Unknown fields from other are added to this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, because no field is required.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, IntimateBattleInfo.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Parsing goes through PARSER. If it fails partway, the partial message recovered from the
      // exception is still merged in the finally block before the error is rethrown.
      com.kwai.hisense.live.proto.common.IntimateBattleInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.kwai.hisense.live.proto.common.IntimateBattleInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the parse failure was caused by
        // one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder fields start at the same defaults as the message constructor.
     */
    public int status_ ;
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * Each setter assigns the value, calls onChanged so a parent builder is notified, and returns
     * this for chaining.
     */
    public Builder setStatus(int value) {
      if (PatchProxy.isSupport(IntimateBattleInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      status_ = value;
      onChanged();
      return this;
    }
    public Builder clearStatus() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      status_ = 0;
      onChanged();
      return this;
    }

    public boolean hasWinningGroup_ ;
    @Override
    public boolean getHasWinningGroup() {
      return hasWinningGroup_;
    }
    public Builder setHasWinningGroup(boolean value) {
      if (PatchProxy.isSupport(IntimateBattleInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "18");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      hasWinningGroup_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasWinningGroup() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      hasWinningGroup_ = false;
      onChanged();
      return this;
    }

    public long roundId_ ;
    @Override
    public long getRoundId() {
      return roundId_;
    }
    public Builder setRoundId(long value) {
      if (PatchProxy.isSupport(IntimateBattleInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      roundId_ = value;
      onChanged();
      return this;
    }
    public Builder clearRoundId() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      roundId_ = 0L;
      onChanged();
      return this;
    }

    public long startTs_ ;
    @Override
    public long getStartTs() {
      return startTs_;
    }
    public Builder setStartTs(long value) {
      if (PatchProxy.isSupport(IntimateBattleInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      startTs_ = value;
      onChanged();
      return this;
    }
    public Builder clearStartTs() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      startTs_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Uses the same String/ByteString caching as in the message. A String is stored as given and
     * is converted only when bytes are requested.
     */
    public Object cardConfigUrl_ = "";
    @Override
    public String getCardConfigUrl() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = cardConfigUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        cardConfigUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getCardConfigUrlBytes() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = cardConfigUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        cardConfigUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setCardConfigUrl(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected; clearCardConfigUrl resets the field instead.
      if (value == null) {
    throw new NullPointerException();
  }
  
      cardConfigUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearCardConfigUrl() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets the field to the default instance's value, the empty string.
      cardConfigUrl_ = getDefaultInstance().getCardConfigUrl();
      onChanged();
      return this;
    }
    public Builder setCardConfigUrlBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8, so
  // the field cannot hold text that the stream constructor would reject.
  checkByteStringIsUtf8(value);
      
      cardConfigUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Once getGroupStatusFieldBuilder creates groupStatusBuilder_, the nested builder holds the
     * value and groupStatus_ is set to null. The methods below route through whichever of the two
     * is active.
     */
    public IntimateGroupsStatus groupStatus_ = null;
    public SingleFieldBuilderV3<
        IntimateGroupsStatus, IntimateGroupsStatus.Builder, IntimateGroupsStatusOrBuilder> groupStatusBuilder_;
    @Override
    public boolean hasGroupStatus() {
      // True as soon as a nested builder exists, even if nothing was set through it. Calling
      // getGroupStatusBuilder alone therefore makes field 6 present in the built message.
      return groupStatusBuilder_ != null || groupStatus_ != null;
    }
    @Override
    public IntimateGroupsStatus getGroupStatus() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupsStatus) proxyResult;
      }
      if (groupStatusBuilder_ == null) {
        return groupStatus_ == null ? IntimateGroupsStatus.getDefaultInstance() : groupStatus_;
      } else {
        // getMessage builds from the nested builder's current state.
        return groupStatusBuilder_.getMessage();
      }
    }
    public Builder setGroupStatus(IntimateGroupsStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Without a nested builder, the value is stored directly and null is rejected. Otherwise the
      // nested builder receives the value.
      if (groupStatusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        groupStatus_ = value;
        onChanged();
      } else {
        groupStatusBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setGroupStatus(
        IntimateGroupsStatus.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, IntimateBattleInfo.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (groupStatusBuilder_ == null) {
        groupStatus_ = builderForValue.build();
        onChanged();
      } else {
        groupStatusBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * With an existing value, the two are merged field by field into a new message. With none,
     * value is stored as it is, so merging into an absent field simply sets it.
     */
    public Builder mergeGroupStatus(IntimateGroupsStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (groupStatusBuilder_ == null) {
        if (groupStatus_ != null) {
          groupStatus_ =
            IntimateGroupsStatus.newBuilder(groupStatus_).mergeFrom(value).buildPartial();
        } else {
          groupStatus_ = value;
        }
        onChanged();
      } else {
        groupStatusBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearGroupStatus() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Dropping the nested builder as well means hasGroupStatus returns false afterwards.
      if (groupStatusBuilder_ == null) {
        groupStatus_ = null;
        onChanged();
      } else {
        groupStatus_ = null;
        groupStatusBuilder_ = null;
      }

      return this;
    }
    /**
     * Creating the field builder moves the current value into it. Edits made through the returned
     * builder show up in later build calls.
     */
    public IntimateGroupsStatus.Builder getGroupStatusBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupsStatus.Builder) proxyResult;
      }
      
      onChanged();
      return getGroupStatusFieldBuilder().getBuilder();
    }
    @Override
    public IntimateGroupsStatusOrBuilder getGroupStatusOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupsStatusOrBuilder) proxyResult;
      }
      // Returns the live nested builder's view when one exists, so callers can read the value
      // without forcing a build.
      if (groupStatusBuilder_ != null) {
        return groupStatusBuilder_.getMessageOrBuilder();
      } else {
        return groupStatus_ == null ?
            IntimateGroupsStatus.getDefaultInstance() : groupStatus_;
      }
    }
    public final SingleFieldBuilderV3<
        IntimateGroupsStatus, IntimateGroupsStatus.Builder, IntimateGroupsStatusOrBuilder>
        getGroupStatusFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      if (groupStatusBuilder_ == null) {
        // Seeded with the current value, or with the default instance when absent, and given this
        // builder as parent so its edits reach onChanged here.
        groupStatusBuilder_ = new SingleFieldBuilderV3<
            IntimateGroupsStatus, IntimateGroupsStatus.Builder, IntimateGroupsStatusOrBuilder>(
                getGroupStatus(),
                getParentForChildren(),
                isClean());
        // The value now lives in the nested builder. Clearing the direct field keeps two diverging
        // copies from existing.
        groupStatus_ = null;
      }
      return groupStatusBuilder_;
    }

    /**
     * Uses the same String/ByteString handling as cardConfigUrl_, including the UTF-8 check on the
     * bytes setter.
     */
    public Object startAnim_ = "";
    @Override
    public String getStartAnim() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = startAnim_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        startAnim_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getStartAnimBytes() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = startAnim_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        startAnim_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setStartAnim(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      startAnim_ = value;
      onChanged();
      return this;
    }
    public Builder clearStartAnim() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      startAnim_ = getDefaultInstance().getStartAnim();
      onChanged();
      return this;
    }
    public Builder setStartAnimBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      startAnim_ = value;
      onChanged();
      return this;
    }

    /**
     * Uses the same String/ByteString handling as cardConfigUrl_.
     */
    public Object bigBackground_ = "";
    @Override
    public String getBigBackground() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = bigBackground_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        bigBackground_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getBigBackgroundBytes() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = bigBackground_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bigBackground_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setBigBackground(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      bigBackground_ = value;
      onChanged();
      return this;
    }
    public Builder clearBigBackground() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "45");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      bigBackground_ = getDefaultInstance().getBigBackground();
      onChanged();
      return this;
    }
    public Builder setBigBackgroundBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      bigBackground_ = value;
      onChanged();
      return this;
    }

    public long remainMs_ ;
    @Override
    public long getRemainMs() {
      return remainMs_;
    }
    public Builder setRemainMs(long value) {
      if (PatchProxy.isSupport(IntimateBattleInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateBattleInfo.Builder.class, "47");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      remainMs_ = value;
      onChanged();
      return this;
    }
    public Builder clearRemainMs() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateBattleInfo.Builder.class, "48");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      remainMs_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, IntimateBattleInfo.Builder.class, "49");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, IntimateBattleInfo.Builder.class, "50");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with every field at its default. newBuilder starts from it, toBuilder and
   * mergeFrom treat it as a shortcut, and getDefaultInstanceForType returns it.
   */
  public static final com.kwai.hisense.live.proto.common.IntimateBattleInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.common.IntimateBattleInfo();
  }

  public static com.kwai.hisense.live.proto.common.IntimateBattleInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Entry point for all parsing in this class. parsePartialFrom runs the stream constructor, and
   * the base parser's parseFrom methods add the completeness check on top of it.
   */
  public static final Parser<IntimateBattleInfo>
      PARSER = new com.google.protobuf.AbstractParser<IntimateBattleInfo>() {
    @Override
    public IntimateBattleInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // getClass() here is the anonymous parser's class, so this proxy lookup is keyed apart from
      // the message's own.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateBattleInfo) proxyResult;
      }
      return new IntimateBattleInfo(input, extensionRegistry);
    }
  };

  public static Parser<IntimateBattleInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<IntimateBattleInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public com.kwai.hisense.live.proto.common.IntimateBattleInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
