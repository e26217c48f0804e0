/*
 * Holds one snapshot of a multi-player PK as an immutable protobuf message with twelve fields: an
 * enum status, several 64-bit integers, three UTF-8 strings, three optional nested messages and
 * one repeated nested message. It also holds the mutable Builder for that message and a static
 * PARSER. Bytes come in through the static parseFrom overloads or
 * Builder.mergeFrom(CodedInputStream, ...), which reach PARSER.parsePartialFrom and the private
 * stream constructor that decodes the input one tag at a time. Bytes go out through writeTo, and
 * getSerializedSize computes and caches their length. Builder keeps its own copy of every field
 * and buildPartial moves those values into a new message, handing over the repeated list rather
 * than copying it. String fields hold either a String or a ByteString and are converted lazily the
 * first time they are read.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kuaishou.imv.proto.room.RoomPkStageInfo;
import com.kuaishou.imv.proto.room.RoomPkStageInfoOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

// Most methods first ask the Robust PatchProxy hook and return its result when a patch applies.
public final class LiveMultiPkInfo extends GeneratedMessageV3 implements
    LiveMultiPkInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use LiveMultiPkInfo.newBuilder() to construct.
  private LiveMultiPkInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults: zero numbers, empty strings, a shared immutable empty list, and null
   * for the three nested messages, where null means "absent". DEFAULT_INSTANCE is built from this
   * constructor, and the parsing constructor calls it first so that fields missing from the input
   * keep these values.
   */
  public LiveMultiPkInfo() {
    status_ = 0;
    remainMillis_ = 0L;
    pkSessionId_ = "";
    pkId_ = 0L;
    otherPlayer_ = java.util.Collections.emptyList();
    selfTeamScore_ = 0L;
    targetTeamScore_ = 0L;
    pkStartEffect_ = "";
    pkStartEffectNew_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes a whole message from the stream by reading tags until end of input, then storing each
   * known field and keeping every other tag as an unknown field. Only PARSER.parsePartialFrom
   * calls it, so every parse path in this class ends here. A later occurrence of a scalar or
   * string field overwrites an earlier one. A later occurrence of a nested-message field is merged
   * into the earlier value, and repeated elements are appended in order.
   */
  private LiveMultiPkInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The null check runs before anything is read, so a null registry fails fast without consuming
    // input.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x00000020 records whether otherPlayer_ has already been replaced by a fresh ArrayList
    // during this parse. The finally block uses the same bit to decide whether the list must be
    // frozen.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop. Every other case label is the
        // field number times 8 plus the wire type. For example 8 is field 1 as a varint, 26 is
        // 3*8+2 (field 3, length-delimited), and 106 is 13*8+2.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // The raw number is stored even if the enum has no constant for it, so unrecognized
            // values survive a parse and re-serialize. getStatus maps such numbers to
            // UNRECOGNIZED, while getStatusValue returns them unchanged.
            int rawValue = input.readEnum();

            status_ = rawValue;
            break;
          }
          case 16: {

            remainMillis_ = input.readInt64();
            break;
          }
          case 26: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
            // string fields in a parsed message always hold a valid String.
            String s = input.readStringRequireUtf8();

            pkSessionId_ = s;
            break;
          }
          case 40: {

            // Tag 40 is field 5 read as an unsigned varint into a signed long, so wire values
            // above Long.MAX_VALUE come back as negative numbers.
            pkId_ = input.readUInt64();
            break;
          }
          case 50: {
            // When field 6 appears a second time, the new occurrence is merged into the first
            // through toBuilder/mergeFrom/buildPartial rather than replacing it, so set subfields
            // from both occurrences are kept.
            LiveMultiPkSelfInfo.Builder subBuilder = null;
            if (self_ != null) {
              subBuilder = self_.toBuilder();
            }
            self_ = input.readMessage(LiveMultiPkSelfInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(self_);
              self_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // The first field-7 element replaces the shared empty list from this() with a new
            // ArrayList; every later element reuses it. For example, three field-7 records cause
            // one allocation and give a list of size 3.
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              otherPlayer_ = new java.util.ArrayList<LiveMultiPkOtherPlayerInfo>();
              mutable_bitField0_ |= 0x00000020;
            }
            otherPlayer_.add(
                input.readMessage(LiveMultiPkOtherPlayerInfo.parser(), extensionRegistry));
            break;
          }
          case 64: {

            selfTeamScore_ = input.readInt64();
            break;
          }
          case 72: {

            targetTeamScore_ = input.readInt64();
            break;
          }
          case 82: {
            // Same merge-on-repeat rule as field 6, applied to tag 82 (field 10).
            LiveMultiPkActionApply.Builder subBuilder = null;
            if (actionApply_ != null) {
              subBuilder = actionApply_.toBuilder();
            }
            actionApply_ = input.readMessage(LiveMultiPkActionApply.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(actionApply_);
              actionApply_ = subBuilder.buildPartial();
            }

            break;
          }
          case 90: {
            String s = input.readStringRequireUtf8();

            pkStartEffect_ = s;
            break;
          }
          case 98: {
            // Same merge-on-repeat rule, applied to tag 98 (field 12).
            RoomPkStageInfo.Builder subBuilder = null;
            if (stageInfo_ != null) {
              subBuilder = stageInfo_.toBuilder();
            }
            stageInfo_ = input.readMessage(RoomPkStageInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(stageInfo_);
              stageInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 106: {
            String s = input.readStringRequireUtf8();

            pkStartEffectNew_ = s;
            break;
          }
          default: {
            // Unrecognized tags are copied into unknownFields so that writeTo can emit them again.
            // A false result stops the loop just as tag 0 does.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partially filled message lets Builder.mergeFrom(CodedInputStream, ...)
      // recover the fields decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped in InvalidProtocolBufferException, so callers of the
      // constructor see only that one checked exception type.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on success and on failure alike. It freezes the list only if it was
      // allocated here; otherwise it is still the shared empty list. The unknown fields are also
      // sealed, so even an unfinished message is immutable.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        otherPlayer_ = java.util.Collections.unmodifiableList(otherPlayer_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the same object as Builder.getDescriptor and Builder.getDescriptorForType, and
   * hashCode mixes its hash into every message hash.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.O0;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The reflective paths of the superclass, such as Builder.setField and clearField, locate
    // fields through this table. It is built for this class and its Builder together.
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.P0
        .ensureFieldAccessorsInitialized(
            LiveMultiPkInfo.class, Builder.class);
  }

  public static final int STATUS_FIELD_NUMBER = 1;
  /**
   * Raw wire number of the status enum. It is kept as an int so that values the enum does not know
   * are preserved.
   */
  public int status_;
  @Override public int getStatusValue() {
    return status_;
  }
  @Override public RoomPkShowStatus getStatus() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkShowStatus) proxyResult;
    }
    // valueOf returns null for a number with no constant, and that null is turned into
    // UNRECOGNIZED, so getStatus never returns null.
    RoomPkShowStatus result = RoomPkShowStatus.valueOf(status_);
    return result == null ? RoomPkShowStatus.UNRECOGNIZED : result;
  }

  public static final int REMAIN_MILLIS_FIELD_NUMBER = 2;
  public long remainMillis_;
  @Override
  public long getRemainMillis() {
    return remainMillis_;
  }

  public static final int PK_SESSION_ID_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; volatile makes the lazily converted form visible to
   * other threads that read the message.
   */
  public volatile Object pkSessionId_;
  @Override
  public String getPkSessionId() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // On the first read after a ByteString was stored, the bytes are decoded once and the String
    // replaces them. The field therefore flips between the two forms depending on which getter was
    // called last, but both forms hold the same text.
    Object ref = pkSessionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      pkSessionId_ = s;
      return s;
    }
  }
  @Override
  public com.google.protobuf.ByteString
      getPkSessionIdBytes() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // writeTo and getSerializedSize call this to test for emptiness. That call leaves the
    // ByteString cached, so the following writeString or computeStringSize does not encode the
    // text again.
    Object ref = pkSessionId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      pkSessionId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int PK_ID_FIELD_NUMBER = 5;
  public long pkId_;
  @Override
  public long getPkId() {
    return pkId_;
  }

  public static final int SELF_FIELD_NUMBER = 6;
  /**
   * Null means the field is absent. hasSelf reads this directly, so a message built with an
   * explicit default instance is "present" while one with null is not.
   */
  public LiveMultiPkSelfInfo self_;
  @Override
  public boolean hasSelf() {
    return self_ != null;
  }
  @Override
  public LiveMultiPkSelfInfo getSelf() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo) proxyResult;
    }
    // Returns the default instance when absent, so callers never receive null but must use hasSelf
    // to tell "absent" from "present but empty".
    return self_ == null ? LiveMultiPkSelfInfo.getDefaultInstance() : self_;
  }
  @Override
  public LiveMultiPkSelfInfoOrBuilder getSelfOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfoOrBuilder) proxyResult;
    }
    return getSelf();
  }

  public static final int OTHER_PLAYER_FIELD_NUMBER = 7;
  /**
   * Holds the shared empty list, a list the parser froze, or the list handed over by buildPartial.
   * The getters below return it directly rather than copying it.
   */
  public List<LiveMultiPkOtherPlayerInfo> otherPlayer_;
  @Override
  public List<LiveMultiPkOtherPlayerInfo> getOtherPlayerList() {
    return otherPlayer_;
  }
  @Override
  public List<? extends LiveMultiPkOtherPlayerInfoOrBuilder>
      getOtherPlayerOrBuilderList() {
    return otherPlayer_;
  }
  @Override
  public int getOtherPlayerCount() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return otherPlayer_.size();
  }
  @Override
  public LiveMultiPkOtherPlayerInfo getOtherPlayer(int index) {
    if (PatchProxy.isSupport(LiveMultiPkInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, LiveMultiPkInfo.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfo) proxyResult;
      }
    }
    // Indexes the list directly, so an index outside 0..getOtherPlayerCount()-1 throws
    // IndexOutOfBoundsException.
    return otherPlayer_.get(index);
  }
  @Override
  public LiveMultiPkOtherPlayerInfoOrBuilder getOtherPlayerOrBuilder(
      int index) {
    if (PatchProxy.isSupport(LiveMultiPkInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, LiveMultiPkInfo.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfoOrBuilder) proxyResult;
      }
    }
    return otherPlayer_.get(index);
  }

  public static final int SELF_TEAM_SCORE_FIELD_NUMBER = 8;
  public long selfTeamScore_;
  @Override
  public long getSelfTeamScore() {
    return selfTeamScore_;
  }

  public static final int TARGET_TEAM_SCORE_FIELD_NUMBER = 9;
  public long targetTeamScore_;
  @Override
  public long getTargetTeamScore() {
    return targetTeamScore_;
  }

  public static final int ACTION_APPLY_FIELD_NUMBER = 10;
  public LiveMultiPkActionApply actionApply_;
  @Override
  public boolean hasActionApply() {
    return actionApply_ != null;
  }
  @Override
  public LiveMultiPkActionApply getActionApply() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkActionApply) proxyResult;
    }
    return actionApply_ == null ? LiveMultiPkActionApply.getDefaultInstance() : actionApply_;
  }
  @Override
  public LiveMultiPkActionApplyOrBuilder getActionApplyOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkActionApplyOrBuilder) proxyResult;
    }
    return getActionApply();
  }

  public static final int PK_START_EFFECT_FIELD_NUMBER = 11;
  public volatile Object pkStartEffect_;
  @Override
  public String getPkStartEffect() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = pkStartEffect_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      pkStartEffect_ = s;
      return s;
    }
  }
  @Override
  public com.google.protobuf.ByteString
      getPkStartEffectBytes() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = pkStartEffect_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      pkStartEffect_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int STAGE_INFO_FIELD_NUMBER = 12;
  public RoomPkStageInfo stageInfo_;
  @Override
  public boolean hasStageInfo() {
    return stageInfo_ != null;
  }
  @Override
  public RoomPkStageInfo getStageInfo() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return stageInfo_ == null ? RoomPkStageInfo.getDefaultInstance() : stageInfo_;
  }
  @Override
  public RoomPkStageInfoOrBuilder getStageInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfoOrBuilder) proxyResult;
    }
    return getStageInfo();
  }

  public static final int PK_START_EFFECT_NEW_FIELD_NUMBER = 13;
  public volatile Object pkStartEffectNew_;
  @Override
  public String getPkStartEffectNew() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = pkStartEffectNew_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      pkStartEffectNew_ = s;
      return s;
    }
  }
  @Override
  public com.google.protobuf.ByteString
      getPkStartEffectNewBytes() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = pkStartEffectNew_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      pkStartEffectNew_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Caches the result of isInitialized: -1 means not yet computed and 1 means true. The message
   * has no required fields, so the first call always stores 1.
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

  /**
   * Writes the fields in ascending field-number order, skipping each scalar equal to its default,
   * each empty string and each absent nested message, and then appends the unknown fields. Every
   * skip condition here must match getSerializedSize exactly, because the cached size is used as
   * the length prefix when this message is nested or written delimited.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, LiveMultiPkInfo.class, "18")) {
      return;
    }
    // The status is left out when it equals INVITING's number. getSerializedSize tests the same
    // value, so the two stay consistent.
    if (status_ != RoomPkShowStatus.INVITING.getNumber()) {
      output.writeEnum(1, status_);
    }
    if (remainMillis_ != 0L) {
      output.writeInt64(2, remainMillis_);
    }
    if (!getPkSessionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, pkSessionId_);
    }
    if (pkId_ != 0L) {
      output.writeUInt64(5, pkId_);
    }
    if (self_ != null) {
      output.writeMessage(6, getSelf());
    }
    // Each list element is written as its own field-7 record, in list order; an empty list writes
    // nothing.
    for (int i = 0; i < otherPlayer_.size(); i++) {
      output.writeMessage(7, otherPlayer_.get(i));
    }
    if (selfTeamScore_ != 0L) {
      output.writeInt64(8, selfTeamScore_);
    }
    if (targetTeamScore_ != 0L) {
      output.writeInt64(9, targetTeamScore_);
    }
    if (actionApply_ != null) {
      output.writeMessage(10, getActionApply());
    }
    if (!getPkStartEffectBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, pkStartEffect_);
    }
    if (stageInfo_ != null) {
      output.writeMessage(12, getStageInfo());
    }
    if (!getPkStartEffectNewBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 13, pkStartEffectNew_);
    }
    // Unknown fields go last, so data kept from tags this class does not recognize is passed on
    // unchanged.
    unknownFields.writeTo(output);
  }

  /**
   * Computes the encoded length once and caches it in memoizedSize, where -1 means "not computed".
   * The cache is safe to keep because the message cannot change after it is built.
   */
  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (status_ != RoomPkShowStatus.INVITING.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, status_);
    }
    // Example: remainMillis_ = 1000 costs one tag byte plus a two-byte varint (1000 is below
    // 16384), so 3 bytes in total.
    if (remainMillis_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, remainMillis_);
    }
    if (!getPkSessionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, pkSessionId_);
    }
    if (pkId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(5, pkId_);
    }
    if (self_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getSelf());
    }
    // Each element adds its own tag, its length prefix and its body size, matching the per-element
    // records that writeTo emits.
    for (int i = 0; i < otherPlayer_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(7, otherPlayer_.get(i));
    }
    if (selfTeamScore_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(8, selfTeamScore_);
    }
    if (targetTeamScore_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(9, targetTeamScore_);
    }
    if (actionApply_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getActionApply());
    }
    if (!getPkStartEffectBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, pkStartEffect_);
    }
    if (stageInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(12, getStageInfo());
    }
    if (!getPkStartEffectNewBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(13, pkStartEffectNew_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares the raw status numbers, then each scalar and string by value, then each nested
   * message by presence first and content second, then the list element by element, and finally
   * the unknown fields. An object of another type is handed to the superclass equals.
   */
  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, LiveMultiPkInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof LiveMultiPkInfo)) {
      return super.equals(obj);
    }
    LiveMultiPkInfo other = (LiveMultiPkInfo) obj;

    // Comparing raw numbers means two unrecognized statuses are equal only if their numbers match,
    // even though getStatus reports UNRECOGNIZED for both.
    if (status_ != other.status_) return false;
    if (getRemainMillis()
        != other.getRemainMillis()) return false;
    // getPkSessionId forces both sides into String form, so a message holding a ByteString equals
    // one holding the same text as a String.
    if (!getPkSessionId()
        .equals(other.getPkSessionId())) return false;
    if (getPkId()
        != other.getPkId()) return false;
    // Presence is checked before content: an absent field and a field set to the default instance
    // are unequal, even though getSelf returns equal objects for both.
    if (hasSelf() != other.hasSelf()) return false;
    if (hasSelf()) {
      if (!getSelf()
          .equals(other.getSelf())) return false;
    }
    if (!getOtherPlayerList()
        .equals(other.getOtherPlayerList())) return false;
    if (getSelfTeamScore()
        != other.getSelfTeamScore()) return false;
    if (getTargetTeamScore()
        != other.getTargetTeamScore()) return false;
    if (hasActionApply() != other.hasActionApply()) return false;
    if (hasActionApply()) {
      if (!getActionApply()
          .equals(other.getActionApply())) return false;
    }
    if (!getPkStartEffect()
        .equals(other.getPkStartEffect())) return false;
    if (hasStageInfo() != other.hasStageInfo()) return false;
    if (hasStageInfo()) {
      if (!getStageInfo()
          .equals(other.getStageInfo())) return false;
    }
    if (!getPkStartEffectNew()
        .equals(other.getPkStartEffectNew())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Caches the hash in memoizedHashCode, with 0 meaning not computed. Each field adds 37 times the
   * running hash plus its field number, then 53 times that plus its value. Nested messages are
   * included only when present and the list only when non-empty, which matches the presence rules
   * in equals.
   */
  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Example start: 41 becomes 19*41 = 779 plus the descriptor hash, before any field is mixed
    // in.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    hash = (37 * hash) + REMAIN_MILLIS_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int by XOR-ing its upper and lower halves,
    // so a small value such as 1000 hashes to 1000.
    hash = (53 * hash) + Internal.hashLong(
        getRemainMillis());
    hash = (37 * hash) + PK_SESSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPkSessionId().hashCode();
    hash = (37 * hash) + PK_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getPkId());
    if (hasSelf()) {
      hash = (37 * hash) + SELF_FIELD_NUMBER;
      hash = (53 * hash) + getSelf().hashCode();
    }
    if (getOtherPlayerCount() > 0) {
      hash = (37 * hash) + OTHER_PLAYER_FIELD_NUMBER;
      hash = (53 * hash) + getOtherPlayerList().hashCode();
    }
    hash = (37 * hash) + SELF_TEAM_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getSelfTeamScore());
    hash = (37 * hash) + TARGET_TEAM_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTargetTeamScore());
    if (hasActionApply()) {
      hash = (37 * hash) + ACTION_APPLY_FIELD_NUMBER;
      hash = (53 * hash) + getActionApply().hashCode();
    }
    hash = (37 * hash) + PK_START_EFFECT_FIELD_NUMBER;
    hash = (53 * hash) + getPkStartEffect().hashCode();
    if (hasStageInfo()) {
      hash = (37 * hash) + STAGE_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getStageInfo().hashCode();
    }
    hash = (37 * hash) + PK_START_EFFECT_NEW_FIELD_NUMBER;
    hash = (53 * hash) + getPkStartEffectNew().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each static parse overload passes its input to PARSER, so every overload decodes the same way.
   * The ExtensionRegistryLite versions pass the registry through to nested messages.
   */
  public static LiveMultiPkInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkInfo parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    // parseWithIOException lets a stream read failure surface as its original IOException instead
    // of an InvalidProtocolBufferException wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkInfo.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited variants first read a varint length and then decode exactly that many bytes, so
   * several messages can be read one after another from a single stream.
   */
  public static LiveMultiPkInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkInfo.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LiveMultiPkInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkInfo.class, "31");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LiveMultiPkInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkInfo.class, "32");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkInfo.class, "33");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "34");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, LiveMultiPkInfo.class, "35");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // DEFAULT_INSTANCE.toBuilder takes the branch that returns an empty Builder without merging
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LiveMultiPkInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LiveMultiPkInfo.class, "36");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts from an empty Builder and merges the prototype into it, so the builder begins as a
    // copy of that message.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkInfo.class, "37");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Skipping the merge for the default instance avoids work, since merging it would change
    // nothing anyway.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, LiveMultiPkInfo.class, "38");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder created with a parent reports its changes to that parent, so an enclosing builder
    // sees edits made through a nested builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. Each nested field is held either directly in its plain
   * field or through a field builder created on request, and once the field builder exists the
   * plain field is set to null, so at most one of the pair holds the value. buildPartial reads
   * whichever is non-null.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LiveMultiPkInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.O0;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.P0
          .ensureFieldAccessorsInitialized(
              LiveMultiPkInfo.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the superclass flag alwaysUseFieldBuilders is set, the repeated-field builder is
     * created eagerly at construction, so the list always goes through it. The single nested
     * fields are not forced the same way.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getOtherPlayerFieldBuilder();
      }
    }
    /**
     * Resets every field to the defaults set by the message's no-arg constructor. The field
     * builders of the three nested messages are thrown away, while an existing list builder is
     * kept and emptied.
     */
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      status_ = 0;

      remainMillis_ = 0L;

      pkSessionId_ = "";

      pkId_ = 0L;

      if (selfBuilder_ == null) {
        self_ = null;
      } else {
        self_ = null;
        selfBuilder_ = null;
      }
      if (otherPlayerBuilder_ == null) {
        // The bit is cleared because the shared empty list is immutable, so the next edit has to
        // make a private copy first.
        otherPlayer_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        otherPlayerBuilder_.clear();
      }
      selfTeamScore_ = 0L;

      targetTeamScore_ = 0L;

      if (actionApplyBuilder_ == null) {
        actionApply_ = null;
      } else {
        actionApply_ = null;
        actionApplyBuilder_ = null;
      }
      pkStartEffect_ = "";

      if (stageInfoBuilder_ == null) {
        stageInfo_ = null;
      } else {
        stageInfo_ = null;
        stageInfoBuilder_ = null;
      }
      pkStartEffectNew_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.O0;
    }

    @Override
    public LiveMultiPkInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfo) proxyResult;
      }
      return LiveMultiPkInfo.getDefaultInstance();
    }

    /**
     * Calls buildPartial and then checks isInitialized. This message always reports true, so build
     * never throws for missing fields here.
     */
    @Override
    public LiveMultiPkInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfo) proxyResult;
      }
      LiveMultiPkInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies every field into a new message. A nested value held by a field builder is built
     * first; otherwise the stored reference is passed on as is.
     */
    @Override
    public LiveMultiPkInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfo) proxyResult;
      }
      LiveMultiPkInfo result = new LiveMultiPkInfo(this);
      int to_bitField0_ = 0;
      result.status_ = status_;
      result.remainMillis_ = remainMillis_;
      result.pkSessionId_ = pkSessionId_;
      result.pkId_ = pkId_;
      if (selfBuilder_ == null) {
        result.self_ = self_;
      } else {
        result.self_ = selfBuilder_.build();
      }
      if (otherPlayerBuilder_ == null) {
        // The builder's own ArrayList is wrapped as unmodifiable and given to the message, and the
        // mutable bit is cleared. The next edit through this builder therefore copies the list, so
        // it cannot change the message just built.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          otherPlayer_ = java.util.Collections.unmodifiableList(otherPlayer_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.otherPlayer_ = otherPlayer_;
      } else {
        result.otherPlayer_ = otherPlayerBuilder_.build();
      }
      result.selfTeamScore_ = selfTeamScore_;
      result.targetTeamScore_ = targetTeamScore_;
      if (actionApplyBuilder_ == null) {
        result.actionApply_ = actionApply_;
      } else {
        result.actionApply_ = actionApplyBuilder_.build();
      }
      result.pkStartEffect_ = pkStartEffect_;
      if (stageInfoBuilder_ == null) {
        result.stageInfo_ = stageInfo_;
      } else {
        result.stageInfo_ = stageInfoBuilder_.build();
      }
      result.pkStartEffectNew_ = pkStartEffectNew_;
      result.bitField0_ = to_bitField0_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    /**
     * These reflective mutators go through the superclass, which finds the field through
     * internalGetFieldAccessorTable and in the end calls the typed setters below.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A LiveMultiPkInfo takes the typed merge below; any other Message goes through the reflective
     * merge of the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (other instanceof LiveMultiPkInfo) {
        return mergeFrom((LiveMultiPkInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Copies into this builder only the fields the other message has set. Scalars are overwritten
     * only when non-default and strings only when non-empty. Present nested messages are merged
     * recursively rather than replaced, and list elements are appended after the existing ones.
     */
    public Builder mergeFrom(LiveMultiPkInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the shared default instance changes nothing, so it returns at once, even before
      // onChanged.
      if (other == LiveMultiPkInfo.getDefaultInstance()) { return this; }
      // Zero counts as unset, so a zero status in the other message never overwrites a status
      // already held here.
      if (other.status_ != 0) {
        setStatusValue(other.getStatusValue());
      }
      // Example: if this builder holds 500, another message with 0 leaves it at 500, while one
      // with 200 replaces it with 200.
      if (other.getRemainMillis() != 0L) {
        setRemainMillis(other.getRemainMillis());
      }
      if (!other.getPkSessionId().isEmpty()) {
        // Copies the raw stored object, which may be a String or a ByteString, without converting
        // it.
        pkSessionId_ = other.pkSessionId_;
        onChanged();
      }
      if (other.getPkId() != 0L) {
        setPkId(other.getPkId());
      }
      if (other.hasSelf()) {
        mergeSelf(other.getSelf());
      }
      if (otherPlayerBuilder_ == null) {
        if (!other.otherPlayer_.isEmpty()) {
          // When this builder's list is empty, the other message's immutable list is taken over
          // without copying, and the mutable bit is cleared so the next edit copies it first.
          if (otherPlayer_.isEmpty()) {
            otherPlayer_ = other.otherPlayer_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureOtherPlayerIsMutable();
            otherPlayer_.addAll(other.otherPlayer_);
          }
          onChanged();
        }
      } else {
        if (!other.otherPlayer_.isEmpty()) {
          // An empty list builder is dropped and the other list taken over, as in the plain case.
          // A new list builder is made only when alwaysUseFieldBuilders requires one.
          if (otherPlayerBuilder_.isEmpty()) {
            otherPlayerBuilder_.dispose();
            otherPlayerBuilder_ = null;
            otherPlayer_ = other.otherPlayer_;
            bitField0_ = (bitField0_ & ~0x00000020);
            otherPlayerBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getOtherPlayerFieldBuilder() : null;
          } else {
            otherPlayerBuilder_.addAllMessages(other.otherPlayer_);
          }
        }
      }
      if (other.getSelfTeamScore() != 0L) {
        setSelfTeamScore(other.getSelfTeamScore());
      }
      if (other.getTargetTeamScore() != 0L) {
        setTargetTeamScore(other.getTargetTeamScore());
      }
      if (other.hasActionApply()) {
        mergeActionApply(other.getActionApply());
      }
      if (!other.getPkStartEffect().isEmpty()) {
        pkStartEffect_ = other.pkStartEffect_;
        onChanged();
      }
      if (other.hasStageInfo()) {
        mergeStageInfo(other.getStageInfo());
      }
      if (!other.getPkStartEffectNew().isEmpty()) {
        pkStartEffectNew_ = other.pkStartEffectNew_;
        onChanged();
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
     * Parses a complete message from the stream and merges it into this builder, so fields already
     * set here are kept unless the input sets them.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      LiveMultiPkInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure, the partially decoded message is taken from the exception. The
        // finally block merges it before the exception propagates, so the builder keeps every
        // field decoded before the error.
        parsedMessage = (LiveMultiPkInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x00000020 means otherPlayer_ is a private ArrayList owned by this builder and may be
     * changed in place; when the bit is clear the list may be shared and must be copied before any
     * edit.
     */
    public int bitField0_;

    public int status_ = 0;
    @Override public int getStatusValue() {
      return status_;
    }
    /**
     * Accepts any int, including numbers the enum does not define; getStatus then reports
     * UNRECOGNIZED for them.
     */
    public Builder setStatusValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      status_ = value;
      onChanged();
      return this;
    }
    @Override
    public RoomPkShowStatus getStatus() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkShowStatus) proxyResult;
      }
      RoomPkShowStatus result = RoomPkShowStatus.valueOf(status_);
      return result == null ? RoomPkShowStatus.UNRECOGNIZED : result;
    }
    /**
     * Rejects null and stores the constant's wire number, so getStatusValue returns that number
     * afterwards.
     */
    public Builder setStatus(RoomPkShowStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }

      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * Resets to 0, the same value clear() and the message's no-arg constructor use.
     */
    public Builder clearStatus() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      status_ = 0;
      onChanged();
      return this;
    }

    public long remainMillis_ ;
    @Override
    public long getRemainMillis() {
      return remainMillis_;
    }
    public Builder setRemainMillis(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      remainMillis_ = value;
      onChanged();
      return this;
    }
    public Builder clearRemainMillis() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      remainMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Holds either a String or a ByteString, like the message field; the two getters below convert
     * and cache it lazily.
     */
    public Object pkSessionId_ = "";
    public String getPkSessionId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = pkSessionId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        pkSessionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getPkSessionIdBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = pkSessionId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        pkSessionId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setPkSessionId(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      pkSessionId_ = value;
      onChanged();
      return this;
    }
    public Builder clearPkSessionId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Copies the default instance's value, so this field reads the same as in a freshly created
      // message.
      pkSessionId_ = getDefaultInstance().getPkSessionId();
      onChanged();
      return this;
    }
    /**
     * Rejects null and bytes that are not valid UTF-8 before storing them, so the parser's UTF-8
     * rule also holds for values set here.
     */
    public Builder setPkSessionIdBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      pkSessionId_ = value;
      onChanged();
      return this;
    }

    public long pkId_ ;
    @Override
    public long getPkId() {
      return pkId_;
    }
    public Builder setPkId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      pkId_ = value;
      onChanged();
      return this;
    }
    public Builder clearPkId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      pkId_ = 0L;
      onChanged();
      return this;
    }

    public LiveMultiPkSelfInfo self_;
    public SingleFieldBuilderV3<
        LiveMultiPkSelfInfo, LiveMultiPkSelfInfo.Builder, LiveMultiPkSelfInfoOrBuilder> selfBuilder_;
    /**
     * True once a field builder exists, even if no value was ever set. Calling getSelfBuilder on
     * an empty builder therefore makes hasSelf true, and buildPartial then stores a default-valued
     * message.
     */
    public boolean hasSelf() {
      return selfBuilder_ != null || self_ != null;
    }
    public LiveMultiPkSelfInfo getSelf() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfo) proxyResult;
      }
      // Reads through the field builder when one exists, because self_ was set to null when the
      // field builder was created.
      if (selfBuilder_ == null) {
        return self_ == null ? LiveMultiPkSelfInfo.getDefaultInstance() : self_;
      } else {
        return selfBuilder_.getMessage();
      }
    }
    public Builder setSelf(LiveMultiPkSelfInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With no field builder, null is rejected here; otherwise the value goes to the field
      // builder, which then owns it.
      if (selfBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        self_ = value;
        onChanged();
      } else {
        selfBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setSelf(
        LiveMultiPkSelfInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (selfBuilder_ == null) {
        self_ = builderForValue.build();
        onChanged();
      } else {
        selfBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges rather than replaces. Example: if self_ already has subfields a and b and value sets
     * b and c, the result keeps a and takes b and c from value. With no current value, value is
     * stored as is.
     */
    public Builder mergeSelf(LiveMultiPkSelfInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (selfBuilder_ == null) {
        if (self_ != null) {
          self_ =
            LiveMultiPkSelfInfo.newBuilder(self_).mergeFrom(value).buildPartial();
        } else {
          self_ = value;
        }
        onChanged();
      } else {
        selfBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * With a field builder present, both references are set to null, which drops the builder and
     * returns the field to plain mode.
     */
    public Builder clearSelf() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (selfBuilder_ == null) {
        self_ = null;
        onChanged();
      } else {
        self_ = null;
        selfBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches the field into builder mode for good; later getSelf and buildPartial read through
     * that builder, and edits to the returned builder show up in them.
     */
    public LiveMultiPkSelfInfo.Builder getSelfBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfo.Builder) proxyResult;
      }
      
      onChanged();
      return getSelfFieldBuilder().getBuilder();
    }
    public LiveMultiPkSelfInfoOrBuilder getSelfOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfoOrBuilder) proxyResult;
      }
      if (selfBuilder_ != null) {
        return selfBuilder_.getMessageOrBuilder();
      } else {
        return self_ == null ?
            LiveMultiPkSelfInfo.getDefaultInstance() : self_;
      }
    }
    /**
     * Creates the field builder once, seeded with the current value (or the default instance) and
     * this builder's parent. It then sets self_ to null so that only the field builder holds the
     * value.
     */
    public final SingleFieldBuilderV3<
        LiveMultiPkSelfInfo, LiveMultiPkSelfInfo.Builder, LiveMultiPkSelfInfoOrBuilder>
        getSelfFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      if (selfBuilder_ == null) {
        selfBuilder_ = new SingleFieldBuilderV3<
            LiveMultiPkSelfInfo, LiveMultiPkSelfInfo.Builder, LiveMultiPkSelfInfoOrBuilder>(
                getSelf(),
                getParentForChildren(),
                isClean());
        self_ = null;
      }
      return selfBuilder_;
    }

    /**
     * Starts as the shared immutable empty list, with the mutable bit clear.
     */
    public List<LiveMultiPkOtherPlayerInfo> otherPlayer_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first edit after the list was shared copies it into a private ArrayList
     * and sets the bit. Example: after mergeFrom takes over a two-element list from another
     * message, addOtherPlayer copies those two elements and then appends, leaving the other
     * message's list unchanged with size 2.
     */
    public final void ensureOtherPlayerIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "37")) {
        return;
      }
      if (!((bitField0_ & 0x00000020) == 0x00000020)) {
        otherPlayer_ = new ArrayList<LiveMultiPkOtherPlayerInfo>(otherPlayer_);
        bitField0_ |= 0x00000020;
       }
    }

    public RepeatedFieldBuilderV3<
        LiveMultiPkOtherPlayerInfo, LiveMultiPkOtherPlayerInfo.Builder, LiveMultiPkOtherPlayerInfoOrBuilder> otherPlayerBuilder_;

    /**
     * In plain mode this is an unmodifiable view of the builder's list, not a copy. Adds that go
     * into the same ArrayList show up in it, but a view taken before a copy-on-write keeps showing
     * the old list.
     */
    public List<LiveMultiPkOtherPlayerInfo> getOtherPlayerList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      if (otherPlayerBuilder_ == null) {
        return java.util.Collections.unmodifiableList(otherPlayer_);
      } else {
        return otherPlayerBuilder_.getMessageList();
      }
    }
    public int getOtherPlayerCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (otherPlayerBuilder_ == null) {
        return otherPlayer_.size();
      } else {
        return otherPlayerBuilder_.getCount();
      }
    }
    public LiveMultiPkOtherPlayerInfo getOtherPlayer(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "40");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveMultiPkOtherPlayerInfo) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        return otherPlayer_.get(index);
      } else {
        return otherPlayerBuilder_.getMessage(index);
      }
    }
    /**
     * In plain mode, ArrayList.set throws IndexOutOfBoundsException for an index outside the
     * current size; null is rejected before the copy-on-write step.
     */
    public Builder setOtherPlayer(
        int index, LiveMultiPkOtherPlayerInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "41");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOtherPlayerIsMutable();
        otherPlayer_.set(index, value);
        onChanged();
      } else {
        otherPlayerBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setOtherPlayer(
        int index, LiveMultiPkOtherPlayerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "42");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        ensureOtherPlayerIsMutable();
        otherPlayer_.set(index, builderForValue.build());
        onChanged();
      } else {
        otherPlayerBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addOtherPlayer(LiveMultiPkOtherPlayerInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (otherPlayerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOtherPlayerIsMutable();
        otherPlayer_.add(value);
        onChanged();
      } else {
        otherPlayerBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * The inserted element shifts the existing elements at and after index one place to the right;
     * an index greater than the current size throws.
     */
    public Builder addOtherPlayer(
        int index, LiveMultiPkOtherPlayerInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "44");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOtherPlayerIsMutable();
        otherPlayer_.add(index, value);
        onChanged();
      } else {
        otherPlayerBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addOtherPlayer(
        LiveMultiPkOtherPlayerInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "45");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (otherPlayerBuilder_ == null) {
        ensureOtherPlayerIsMutable();
        otherPlayer_.add(builderForValue.build());
        onChanged();
      } else {
        otherPlayerBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addOtherPlayer(
        int index, LiveMultiPkOtherPlayerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "46");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        ensureOtherPlayerIsMutable();
        otherPlayer_.add(index, builderForValue.build());
        onChanged();
      } else {
        otherPlayerBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends every element of values in iteration order after the existing ones, copying the list
     * first if it is shared.
     */
    public Builder addAllOtherPlayer(
        Iterable<? extends LiveMultiPkOtherPlayerInfo> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "47");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (otherPlayerBuilder_ == null) {
        ensureOtherPlayerIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, otherPlayer_);
        onChanged();
      } else {
        otherPlayerBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * In plain mode the shared empty list is put back and the mutable bit cleared; in builder mode
     * the list builder is emptied but kept.
     */
    public Builder clearOtherPlayer() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "48");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (otherPlayerBuilder_ == null) {
        otherPlayer_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        otherPlayerBuilder_.clear();
      }
      return this;
    }
    /**
     * Removing an element shifts the later elements one place to the left, so their indexes drop
     * by one.
     */
    public Builder removeOtherPlayer(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "49");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        ensureOtherPlayerIsMutable();
        otherPlayer_.remove(index);
        onChanged();
      } else {
        otherPlayerBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Calling this switches the list into builder mode for good, because
     * getOtherPlayerFieldBuilder moves the elements into the list builder and sets otherPlayer_ to
     * null.
     */
    public LiveMultiPkOtherPlayerInfo.Builder getOtherPlayerBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "50");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveMultiPkOtherPlayerInfo.Builder) proxyResult;
        }
      }
      return getOtherPlayerFieldBuilder().getBuilder(index);
    }
    public LiveMultiPkOtherPlayerInfoOrBuilder getOtherPlayerOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "51");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveMultiPkOtherPlayerInfoOrBuilder) proxyResult;
        }
      }
      if (otherPlayerBuilder_ == null) {
        return otherPlayer_.get(index);  } else {
        return otherPlayerBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends LiveMultiPkOtherPlayerInfoOrBuilder>
         getOtherPlayerOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "52");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      if (otherPlayerBuilder_ != null) {
        return otherPlayerBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(otherPlayer_);
      }
    }
    /**
     * Appends a default-valued element and returns its builder; edits to that builder show up in
     * the list and in the next buildPartial.
     */
    public LiveMultiPkOtherPlayerInfo.Builder addOtherPlayerBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "53");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfo.Builder) proxyResult;
      }
      return getOtherPlayerFieldBuilder().addBuilder(
          LiveMultiPkOtherPlayerInfo.getDefaultInstance());
    }
    public LiveMultiPkOtherPlayerInfo.Builder addOtherPlayerBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "54");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveMultiPkOtherPlayerInfo.Builder) proxyResult;
        }
      }
      return getOtherPlayerFieldBuilder().addBuilder(
          index, LiveMultiPkOtherPlayerInfo.getDefaultInstance());
    }
    public List<LiveMultiPkOtherPlayerInfo.Builder>
         getOtherPlayerBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "55");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      return getOtherPlayerFieldBuilder().getBuilderList();
    }
    /**
     * Creates the list builder once, passing the current elements and whether the list is
     * privately owned (bit 0x20), so the list builder knows whether it may change that list in
     * place. Afterwards otherPlayer_ is null and every list method goes through the list builder.
     */
    public final RepeatedFieldBuilderV3<
        LiveMultiPkOtherPlayerInfo, LiveMultiPkOtherPlayerInfo.Builder, LiveMultiPkOtherPlayerInfoOrBuilder> 
        getOtherPlayerFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "56");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) proxyResult;
      }
      if (otherPlayerBuilder_ == null) {
        otherPlayerBuilder_ = new RepeatedFieldBuilderV3<
            LiveMultiPkOtherPlayerInfo, LiveMultiPkOtherPlayerInfo.Builder, LiveMultiPkOtherPlayerInfoOrBuilder>(
                otherPlayer_,
                ((bitField0_ & 0x00000020) == 0x00000020),
                getParentForChildren(),
                isClean());
        otherPlayer_ = null;
      }
      return otherPlayerBuilder_;
    }

    public long selfTeamScore_ ;
    @Override
    public long getSelfTeamScore() {
      return selfTeamScore_;
    }
    public Builder setSelfTeamScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "57");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      selfTeamScore_ = value;
      onChanged();
      return this;
    }
    public Builder clearSelfTeamScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "58");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      selfTeamScore_ = 0L;
      onChanged();
      return this;
    }

    public long targetTeamScore_ ;
    @Override
    public long getTargetTeamScore() {
      return targetTeamScore_;
    }
    public Builder setTargetTeamScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "59");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      targetTeamScore_ = value;
      onChanged();
      return this;
    }
    public Builder clearTargetTeamScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "60");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      targetTeamScore_ = 0L;
      onChanged();
      return this;
    }

    public LiveMultiPkActionApply actionApply_;
    public SingleFieldBuilderV3<
        LiveMultiPkActionApply, LiveMultiPkActionApply.Builder, LiveMultiPkActionApplyOrBuilder> actionApplyBuilder_;
    /**
     * Same rule as hasSelf: the mere existence of a field builder counts as present.
     */
    public boolean hasActionApply() {
      return actionApplyBuilder_ != null || actionApply_ != null;
    }
    public LiveMultiPkActionApply getActionApply() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "61");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkActionApply) proxyResult;
      }
      if (actionApplyBuilder_ == null) {
        return actionApply_ == null ? LiveMultiPkActionApply.getDefaultInstance() : actionApply_;
      } else {
        return actionApplyBuilder_.getMessage();
      }
    }
    public Builder setActionApply(LiveMultiPkActionApply value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "62");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (actionApplyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        actionApply_ = value;
        onChanged();
      } else {
        actionApplyBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setActionApply(
        LiveMultiPkActionApply.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "63");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (actionApplyBuilder_ == null) {
        actionApply_ = builderForValue.build();
        onChanged();
      } else {
        actionApplyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing value field by field; when no value is set, the argument is stored
     * as is.
     */
    public Builder mergeActionApply(LiveMultiPkActionApply value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "64");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (actionApplyBuilder_ == null) {
        if (actionApply_ != null) {
          actionApply_ =
            LiveMultiPkActionApply.newBuilder(actionApply_).mergeFrom(value).buildPartial();
        } else {
          actionApply_ = value;
        }
        onChanged();
      } else {
        actionApplyBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * With a field builder present, both references are set to null, returning the field to plain
     * mode as clearSelf does.
     */
    public Builder clearActionApply() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "65");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (actionApplyBuilder_ == null) {
        actionApply_ = null;
        onChanged();
      } else {
        actionApply_ = null;
        actionApplyBuilder_ = null;
      }

      return this;
    }
    public LiveMultiPkActionApply.Builder getActionApplyBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "66");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkActionApply.Builder) proxyResult;
      }
      
      onChanged();
      return getActionApplyFieldBuilder().getBuilder();
    }
    public LiveMultiPkActionApplyOrBuilder getActionApplyOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "67");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkActionApplyOrBuilder) proxyResult;
      }
      if (actionApplyBuilder_ != null) {
        return actionApplyBuilder_.getMessageOrBuilder();
      } else {
        return actionApply_ == null ?
            LiveMultiPkActionApply.getDefaultInstance() : actionApply_;
      }
    }
    /**
     * Creates the field builder once, seeded with the current value or the default, and then sets
     * actionApply_ to null so only the field builder holds it.
     */
    public final SingleFieldBuilderV3<
        LiveMultiPkActionApply, LiveMultiPkActionApply.Builder, LiveMultiPkActionApplyOrBuilder> 
        getActionApplyFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "68");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      if (actionApplyBuilder_ == null) {
        actionApplyBuilder_ = new SingleFieldBuilderV3<
            LiveMultiPkActionApply, LiveMultiPkActionApply.Builder, LiveMultiPkActionApplyOrBuilder>(
                getActionApply(),
                getParentForChildren(),
                isClean());
        actionApply_ = null;
      }
      return actionApplyBuilder_;
    }

    /**
     * Holds a String or a ByteString, converted lazily by the two getters below in the same way as
     * pkSessionId_.
     */
    public Object pkStartEffect_ = "";
    public String getPkStartEffect() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "69");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = pkStartEffect_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        pkStartEffect_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getPkStartEffectBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "70");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = pkStartEffect_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        pkStartEffect_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setPkStartEffect(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "71");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      pkStartEffect_ = value;
      onChanged();
      return this;
    }
    public Builder clearPkStartEffect() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "72");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      pkStartEffect_ = getDefaultInstance().getPkStartEffect();
      onChanged();
      return this;
    }
    /**
     * Rejects null and bytes that are not valid UTF-8, keeping the same rule the parser enforces.
     */
    public Builder setPkStartEffectBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "73");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      pkStartEffect_ = value;
      onChanged();
      return this;
    }

    public RoomPkStageInfo stageInfo_;
    public SingleFieldBuilderV3<
        RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> stageInfoBuilder_;
    /**
     * True whenever a field builder exists, even one created by getStageInfoBuilder on an unset
     * field.
     */
    public boolean hasStageInfo() {
      return stageInfoBuilder_ != null || stageInfo_ != null;
    }
    public RoomPkStageInfo getStageInfo() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "74");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfo) proxyResult;
      }
      if (stageInfoBuilder_ == null) {
        return stageInfo_ == null ? RoomPkStageInfo.getDefaultInstance() : stageInfo_;
      } else {
        return stageInfoBuilder_.getMessage();
      }
    }
    public Builder setStageInfo(RoomPkStageInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "75");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (stageInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        stageInfo_ = value;
        onChanged();
      } else {
        stageInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setStageInfo(
        RoomPkStageInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "76");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (stageInfoBuilder_ == null) {
        stageInfo_ = builderForValue.build();
        onChanged();
      } else {
        stageInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing value field by field, or stores the argument directly when none is
     * set.
     */
    public Builder mergeStageInfo(RoomPkStageInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "77");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (stageInfoBuilder_ == null) {
        if (stageInfo_ != null) {
          stageInfo_ =
            RoomPkStageInfo.newBuilder(stageInfo_).mergeFrom(value).buildPartial();
        } else {
          stageInfo_ = value;
        }
        onChanged();
      } else {
        stageInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearStageInfo() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "78");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (stageInfoBuilder_ == null) {
        stageInfo_ = null;
        onChanged();
      } else {
        stageInfo_ = null;
        stageInfoBuilder_ = null;
      }

      return this;
    }
    public RoomPkStageInfo.Builder getStageInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "79");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfo.Builder) proxyResult;
      }
      
      onChanged();
      return getStageInfoFieldBuilder().getBuilder();
    }
    public RoomPkStageInfoOrBuilder getStageInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "80");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfoOrBuilder) proxyResult;
      }
      if (stageInfoBuilder_ != null) {
        return stageInfoBuilder_.getMessageOrBuilder();
      } else {
        return stageInfo_ == null ?
            RoomPkStageInfo.getDefaultInstance() : stageInfo_;
      }
    }
    /**
     * Creates the field builder once from the current value or the default, then sets stageInfo_
     * to null so only the field builder holds it.
     */
    public final SingleFieldBuilderV3<
        RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> 
        getStageInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "81");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      if (stageInfoBuilder_ == null) {
        stageInfoBuilder_ = new SingleFieldBuilderV3<
            RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder>(
                getStageInfo(),
                getParentForChildren(),
                isClean());
        stageInfo_ = null;
      }
      return stageInfoBuilder_;
    }

    /**
     * Holds a String or a ByteString, converted lazily by the two getters below in the same way as
     * the other string fields.
     */
    public Object pkStartEffectNew_ = "";
    public String getPkStartEffectNew() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "82");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = pkStartEffectNew_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        pkStartEffectNew_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getPkStartEffectNewBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "83");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = pkStartEffectNew_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        pkStartEffectNew_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setPkStartEffectNew(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "84");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      pkStartEffectNew_ = value;
      onChanged();
      return this;
    }
    public Builder clearPkStartEffectNew() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "85");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      pkStartEffectNew_ = getDefaultInstance().getPkStartEffectNew();
      onChanged();
      return this;
    }
    /**
     * Rejects null and bytes that are not valid UTF-8 before storing them.
     */
    public Builder setPkStartEffectNewBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "86");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      pkStartEffectNew_ = value;
      onChanged();
      return this;
    }
    /**
     * Replaces the whole unknown-field set through the proto3 variant of the superclass setter,
     * rather than merging into it.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "87");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Merges the given unknown fields into those already held; mergeFrom(LiveMultiPkInfo) calls
     * this to carry over the other message's unknown fields.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "88");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared message with every field at its default. newBuilder and toBuilder start from it,
   * mergeFrom treats it as a no-op by identity, and getDefaultInstanceForType returns it.
   */
  public static final LiveMultiPkInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LiveMultiPkInfo();
  }

  public static LiveMultiPkInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path in this class reaches parsePartialFrom, which creates the message through the
   * private stream constructor. The parseFrom overloads of the parser add the initialization
   * check, which always passes for this message.
   */
  public static final Parser<LiveMultiPkInfo>
      PARSER = new AbstractParser<LiveMultiPkInfo>() {
    @Override
    public LiveMultiPkInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfo) proxyResult;
      }
      return new LiveMultiPkInfo(input, extensionRegistry);
    }
  };

  public static Parser<LiveMultiPkInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<LiveMultiPkInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public LiveMultiPkInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
