/*
 * Represents one other participant's entry as an immutable protobuf message: a 64-bit id, a room
 * string, an optional nested ProtoBriefUser, an offline flag, a score, two voice flags, a repeated
 * list of BasicUserScoreProto entries and a seat index. Bytes reach the private parsing
 * constructor through PARSER, which every parseFrom overload calls; the nested Builder assembles
 * instances, and buildPartial copies its fields into a new message through the private builder
 * constructor. writeTo and getSerializedSize apply the same skip-if-default tests, and equals and
 * hashCode cover the same fields, so each pair must change together. Most public methods first ask
 * PatchProxy; any result other than the PatchProxyResult.class sentinel is returned in place of
 * the normal body.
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
import java.util.List;

/**
 * Instances are read-only after construction apart from cached values: roomId_ switches between
 * String and ByteString form, and the inherited memoizedSize and memoizedHashCode fields fill in
 * on first use.
 */
public final class LiveMultiPkOtherPlayerInfo extends GeneratedMessageV3 implements LiveMultiPkOtherPlayerInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  /**
   * Called from buildPartial, which then assigns every field on the new object itself; the
   * superclass constructor takes the builder's unknown fields.
   */
  private LiveMultiPkOtherPlayerInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default and leaves playerInfo_ null, which hasPlayerInfo reads
   * as unset. The static DEFAULT_INSTANCE uses this constructor, and so does the parsing
   * constructor through this().
   */
  public LiveMultiPkOtherPlayerInfo() {
    shadowUid_ = 0L;
    roomId_ = "";
    offline_ = false;
    pkScore_ = 0L;
    selfCloseTargetVoice_ = false;
    targetCloseSelfVoice_ = false;
    // A shared immutable empty list; a message that never saw field 8 keeps this list, so
    // getTopSenderList on it returns an unmodifiable empty list.
    topSender_ = java.util.Collections.emptyList();
    pkSeatIdx_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends and stores each known field, keeping anything else as unknown
   * fields. The finally block runs on success and on failure, so even a half-read message leaves
   * here with a frozen list and built unknown fields.
   */
  private LiveMultiPkOtherPlayerInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is checked before any bytes are read, so a null registry fails fast with no
    // partial message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local flag word: bit 0x80 records that topSender_ has been replaced by a fresh ArrayList
    // during this parse, which is both when the first element may be added and what the finally
    // block tests before freezing the list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, ORed with the wire type, so field 1 as
        // a varint is (1 << 3) | 0 = 8. A tag of 0 means the end of the input has been reached.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {

            shadowUid_ = input.readInt64();
            break;
          }
          // Tag 18 is field 2 with wire type 2 ((2 << 3) | 2). The string is rejected with an
          // exception if its bytes are not valid UTF-8, so roomId_ only ever holds a decoded
          // String after parsing.
          case 18: {
            String s = input.readStringRequireUtf8();

            roomId_ = s;
            break;
          }
          // Tag 26 is field 3, length-delimited. If field 3 appears more than once, the code below
          // merges the later copy into the earlier one rather than replacing it, following
          // protobuf rules for repeated singular message fields.
          case 26: {
            ProtoBriefUser.Builder subBuilder = null;
            if (playerInfo_ != null) {
              subBuilder = playerInfo_.toBuilder();
            }
            // Each occurrence is parsed with ProtoBriefUser's own parser and the same extension
            // registry.
            playerInfo_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(playerInfo_);
              playerInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 32, 40, 48, 56 and 72 are fields 4, 5, 6, 7 and 9 as varints; for these scalar
          // fields a value that appears twice simply overwrites the earlier one, so the last
          // occurrence wins.
          case 32: {

            offline_ = input.readBool();
            break;
          }
          case 40: {

            pkScore_ = input.readInt64();
            break;
          }
          case 48: {

            selfCloseTargetVoice_ = input.readBool();
            break;
          }
          case 56: {

            targetCloseSelfVoice_ = input.readBool();
            break;
          }
          // Tag 66 is field 8, length-delimited ((8 << 3) | 2); each occurrence adds one element,
          // so three field-8 records give a list of size 3 in wire order.
          case 66: {
            // The initial topSender_ is the immutable empty list from the default constructor, so
            // the first element has to trigger a swap to a growable ArrayList; later elements
            // reuse it because bit 0x80 is then set.
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
              topSender_ = new ArrayList<BasicUserScoreProto>();
              mutable_bitField0_ |= 0x00000080;
            }
            topSender_.add(
                input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
            break;
          }
          case 72: {

            pkSeatIdx_ = input.readInt32();
            break;
          }
          // Any other tag, including fields this class does not know, is kept in unknownFields so
          // a later writeTo sends it back out. A false return, which ends the loop, comes from an
          // end-group tag.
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
      // Builder.mergeFrom can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so that the constructor only throws
      // InvalidProtocolBufferException, again with the partial message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Freezing happens only when a new list was created; otherwise topSender_ is still the
      // shared empty list, which is already immutable.
      if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
        topSender_ = java.util.Collections.unmodifiableList(topSender_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.M0;
  }

  /**
   * Supplies the accessor table that reflective field access by descriptor uses, binding this
   * class and its Builder to it; ensureFieldAccessorsInitialized does the binding work only once.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class when nothing intercepts the call; any other
    // value is cast and returned instead of running the body. The same guard, keyed by the
    // declaring class and a string index, opens most methods in this class and in Builder.
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "1");
    if (ref != PatchProxyResult.class) {
      return (FieldAccessorTable) ref;
    }
    return HisenseKlinkMsgProto.N0
        .ensureFieldAccessorsInitialized(
            LiveMultiPkOtherPlayerInfo.class, LiveMultiPkOtherPlayerInfo.Builder.class);
  }

  public static final int SHADOW_UID_FIELD_NUMBER = 1;
  public long shadowUid_;

  /**
   * <code>int64 shadow_uid = 1;</code>
   * @return The shadowUid.
   */
  @Override
  public long getShadowUid() {
    return shadowUid_;
  }

  public static final int ROOM_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString for the same UTF-8 value; the two getters convert on
   * demand and store the converted form back here. The field is volatile so that a cached
   * conversion written by one thread is visible to others.
   */
  public volatile Object roomId_;

  /**
   * <code>string room_id = 2;</code>
   * @return The roomId.
   */
  @Override
  public String getRoomId() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "2");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    // Example: a message built after setRoomIdBytes holds a ByteString here; the first getRoomId
    // decodes it, stores the String, and later calls take the instanceof String branch with no
    // decoding.
    Object ref2 = roomId_;
    if (ref2 instanceof String) {
      return (String) ref2;
    } else {
      ByteString bs =
          (ByteString) ref2;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }
  /**
   * <code>string room_id = 2;</code>
   * @return The bytes for roomId.
   */
  @Override
  public ByteString
      getRoomIdBytes() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "3");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    // Serialization goes through this getter, so writeTo and getSerializedSize leave roomId_ in
    // ByteString form, and a following getRoomId converts it back to a String.
    Object ref2 = roomId_;
    if (ref2 instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref2);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref2;
    }
  }

  public static final int PLAYER_INFO_FIELD_NUMBER = 3;
  /**
   * Null means the field is absent, which is different from being set to an empty ProtoBriefUser;
   * hasPlayerInfo, writeTo, equals and hashCode all test for that null.
   */
  public ProtoBriefUser playerInfo_;

  /**
   * <code>ProtoBriefUser player_info = 3;</code>
   * @return Whether the playerInfo field is set.
   */
  @Override
  public boolean hasPlayerInfo() {
    return playerInfo_ != null;
  }

  /**
   * <code>ProtoBriefUser player_info = 3;</code>
   * @return The playerInfo.
   */
  @Override
  public ProtoBriefUser getPlayerInfo() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "4");
    if (ref != PatchProxyResult.class) {
      return (ProtoBriefUser) ref;
    }
    // Callers receive the shared default ProtoBriefUser instead of null when the field is absent,
    // so use hasPlayerInfo to tell absence from an empty value.
    return playerInfo_ == null ? ProtoBriefUser.getDefaultInstance() : playerInfo_;
  }

  /**
   * <code>ProtoBriefUser player_info = 3;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getPlayerInfoOrBuilder() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "5");
    if (ref != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) ref;
    }
    return getPlayerInfo();
  }

  public static final int OFFLINE_FIELD_NUMBER = 4;
  public boolean offline_;

  /**
   * <code>bool offline = 4;</code>
   * @return The offline.
   */
  @Override
  public boolean getOffline() {
    return offline_;
  }

  public static final int PK_SCORE_FIELD_NUMBER = 5;
  public long pkScore_;

  /**
   * <pre>
   *对方PK分
   * </pre>
   *
   * <code>int64 pk_score = 5;</code>
   * @return The pkScore.
   */
  @Override
  public long getPkScore() {
    return pkScore_;
  }

  public static final int SELF_CLOSE_TARGET_VOICE_FIELD_NUMBER = 6;
  public boolean selfCloseTargetVoice_;

  /**
   * <pre>
   *自己是否关闭对方声音
   * </pre>
   *
   * <code>bool self_close_target_voice = 6;</code>
   * @return The selfCloseTargetVoice.
   */
  @Override
  public boolean getSelfCloseTargetVoice() {
    return selfCloseTargetVoice_;
  }

  public static final int TARGET_CLOSE_SELF_VOICE_FIELD_NUMBER = 7;
  public boolean targetCloseSelfVoice_;

  /**
   * <pre>
   *对方是否关闭自己声音
   * </pre>
   *
   * <code>bool target_close_self_voice = 7;</code>
   * @return The targetCloseSelfVoice.
   */
  @Override
  public boolean getTargetCloseSelfVoice() {
    return targetCloseSelfVoice_;
  }

  public static final int TOP_SENDER_FIELD_NUMBER = 8;
  /**
   * After parsing or building this list cannot be modified, which is why both list getters can
   * return it without copying.
   */
  public List<BasicUserScoreProto> topSender_;

  /**
   * <pre>
   *为对方贡献最高的人
   * </pre>
   *
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public List<BasicUserScoreProto> getTopSenderList() {
    return topSender_;
  }

  /**
   * <pre>
   *为对方贡献最高的人
   * </pre>
   *
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public List<? extends BasicUserScoreProtoOrBuilder>
      getTopSenderOrBuilderList() {
    return topSender_;
  }

  /**
   * <pre>
   *为对方贡献最高的人
   * </pre>
   *
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public int getTopSenderCount() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "6");
    if (ref != PatchProxyResult.class) {
      return ((Number) ref).intValue();
    }
    return topSender_.size();
  }
  /**
   * <pre>
   *为对方贡献最高的人
   * </pre>
   *
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public BasicUserScoreProto getTopSender(int index) {
    // Methods taking a primitive argument ask PatchProxy.isSupport first and only then consult the
    // hook; if support is reported but the hook yields the sentinel, the normal lookup still runs.
    if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.class)) {
      final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.class, "7");
      if (ref != PatchProxyResult.class) {
        return (BasicUserScoreProto) ref;
      }
    }
    // An index outside 0 to getTopSenderCount() - 1 throws IndexOutOfBoundsException from the
    // list.
    return topSender_.get(index);
  }
  /**
   * <pre>
   *为对方贡献最高的人
   * </pre>
   *
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index) {
    if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.class)) {
      final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.class, "8");
      if (ref != PatchProxyResult.class) {
        return (BasicUserScoreProtoOrBuilder) ref;
      }
    }
    return topSender_.get(index);
  }

  public static final int PK_SEAT_IDX_FIELD_NUMBER = 9;
  public int pkSeatIdx_;

  /**
   * <code>int32 pk_seat_idx = 9;</code>
   * @return The pkSeatIdx.
   */
  @Override
  public int getPkSeatIdx() {
    return pkSeatIdx_;
  }

  /**
   * Cache for isInitialized: -1 means not yet checked and 1 means initialized. There are no
   * required fields, so the first call simply stores 1 and returns true.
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
   * Writes fields in ascending field-number order and omits each scalar equal to its proto3
   * default, so an instance with every field at its default writes only its unknown fields. A
   * reader therefore cannot tell a score of 0 from an absent score.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, LiveMultiPkOtherPlayerInfo.class, "9")) {
      return;
    }
    if (shadowUid_ != 0L) {
      output.writeInt64(1, shadowUid_);
    }
    // The empty test runs on the UTF-8 bytes, so an empty room string is left out of the output;
    // the call also caches the ByteString that writeString then writes.
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, roomId_);
    }
    if (playerInfo_ != null) {
      // Presence, not content, decides this write: an explicitly set but empty ProtoBriefUser
      // still produces a field-3 record with length 0.
      output.writeMessage(3, getPlayerInfo());
    }
    if (offline_) {
      output.writeBool(4, offline_);
    }
    if (pkScore_ != 0L) {
      output.writeInt64(5, pkScore_);
    }
    if (selfCloseTargetVoice_) {
      output.writeBool(6, selfCloseTargetVoice_);
    }
    if (targetCloseSelfVoice_) {
      output.writeBool(7, targetCloseSelfVoice_);
    }
    // Each list element becomes its own field-8 record in list order, and an empty list writes
    // nothing.
    for (int i = 0; i < topSender_.size(); i++) {
      output.writeMessage(8, topSender_.get(i));
    }
    if (pkSeatIdx_ != 0) {
      output.writeInt32(9, pkSeatIdx_);
    }
    // Unknown fields are written last, so fields that were read but not recognised survive a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  /**
   * Mirrors the conditions in writeTo exactly; a field written there but not counted here, or the
   * reverse, would give a size that disagrees with the actual bytes.
   */
  @Override
  public int getSerializedSize() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "10");
    if (ref != PatchProxyResult.class) {
      return ((Number) ref).intValue();
    }
    // memoizedSize starts at -1, so the size is computed on the first call and served from the
    // cache after that; the cache stays valid because the fields do not change after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (shadowUid_ != 0L) {
      // Example: shadowUid_ = 5 costs one tag byte plus one varint byte, so 2 bytes; a negative
      // value is encoded as a 10-byte varint, giving 11 bytes.
      size += CodedOutputStream
        .computeInt64Size(1, shadowUid_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, roomId_);
    }
    if (playerInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getPlayerInfo());
    }
    if (offline_) {
      size += CodedOutputStream
        .computeBoolSize(4, offline_);
    }
    if (pkScore_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, pkScore_);
    }
    if (selfCloseTargetVoice_) {
      size += CodedOutputStream
        .computeBoolSize(6, selfCloseTargetVoice_);
    }
    if (targetCloseSelfVoice_) {
      size += CodedOutputStream
        .computeBoolSize(7, targetCloseSelfVoice_);
    }
    for (int i = 0; i < topSender_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(8, topSender_.get(i));
    }
    // int32 values are sign-extended to 64 bits on the wire, so pkSeatIdx_ = -1 also costs 10
    // varint bytes plus 1 tag byte, while 3 costs 2 bytes.
    if (pkSeatIdx_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(9, pkSeatIdx_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field in field-number order and returns at the first difference. An object
   * of another type falls back to the superclass equals.
   */
  @Override
  public boolean equals(final Object obj) {
    final Object ref = PatchProxy.applyOneRefs(obj, this, LiveMultiPkOtherPlayerInfo.class, "11");
    if (ref != PatchProxyResult.class) {
      return (Boolean) ref;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof LiveMultiPkOtherPlayerInfo)) {
      return super.equals(obj);
    }
    LiveMultiPkOtherPlayerInfo other = (LiveMultiPkOtherPlayerInfo) obj;

    if (getShadowUid()
        != other.getShadowUid()) return false;
    // Both room values are compared as decoded Strings, so an instance holding a ByteString and
    // one holding an equal String are still equal.
    if (!getRoomId()
        .equals(other.getRoomId())) return false;
    // Presence is compared first: an instance with playerInfo_ unset and one holding an empty
    // ProtoBriefUser are not equal, even though getPlayerInfo returns equal values for both.
    if (hasPlayerInfo() != other.hasPlayerInfo()) return false;
    if (hasPlayerInfo()) {
      if (!getPlayerInfo()
          .equals(other.getPlayerInfo())) return false;
    }
    if (getOffline()
        != other.getOffline()) return false;
    if (getPkScore()
        != other.getPkScore()) return false;
    if (getSelfCloseTargetVoice()
        != other.getSelfCloseTargetVoice()) return false;
    if (getTargetCloseSelfVoice()
        != other.getTargetCloseSelfVoice()) return false;
    // List equality is element by element in order, so the same entries in another order make the
    // messages unequal.
    if (!getTopSenderList()
        .equals(other.getTopSenderList())) return false;
    if (getPkSeatIdx()
        != other.getPkSeatIdx()) return false;
    // Unknown fields count too, so two messages that agree on all known fields but were parsed
    // from inputs with different extra fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor hash with each field as 37 * hash + field number followed by 53 * hash +
   * value hash, starting from 41. playerInfo and the list are mixed in only when present or
   * non-empty, which matches the presence rules in equals.
   */
  @Override
  public int hashCode() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "12");
    if (ref != PatchProxyResult.class) {
      return ((Number) ref).intValue();
    }
    // A memoized value of 0 is read as not yet computed, so a message whose hash works out to
    // exactly 0 recomputes it on every call; the result is still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SHADOW_UID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getShadowUid());
    hash = (37 * hash) + ROOM_ID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomId().hashCode();
    if (hasPlayerInfo()) {
      hash = (37 * hash) + PLAYER_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getPlayerInfo().hashCode();
    }
    hash = (37 * hash) + OFFLINE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getOffline());
    hash = (37 * hash) + PK_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getPkScore());
    hash = (37 * hash) + SELF_CLOSE_TARGET_VOICE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getSelfCloseTargetVoice());
    hash = (37 * hash) + TARGET_CLOSE_SELF_VOICE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getTargetCloseSelfVoice());
    if (getTopSenderCount() > 0) {
      hash = (37 * hash) + TOP_SENDER_FIELD_NUMBER;
      hash = (53 * hash) + getTopSenderList().hashCode();
    }
    hash = (37 * hash) + PK_SEAT_IDX_FIELD_NUMBER;
    hash = (53 * hash) + getPkSeatIdx();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload below hands its input to PARSER, which runs
   * the private parsing constructor; the overloads differ only in input type and in whether an
   * extension registry is passed.
   */
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    final Object ref = PatchProxy.applyOneRefs(data, null, LiveMultiPkOtherPlayerInfo.class, "13");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    final Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkOtherPlayerInfo.class, "14");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    final Object ref = PatchProxy.applyOneRefs(data, null, LiveMultiPkOtherPlayerInfo.class, "15");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    final Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkOtherPlayerInfo.class, "16");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    final Object ref = PatchProxy.applyOneRefs(data, null, LiveMultiPkOtherPlayerInfo.class, "17");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    final Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkOtherPlayerInfo.class, "18");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * InputStream overloads let plain IOException from the stream propagate instead of wrapping it
   * in InvalidProtocolBufferException.
   */
  public static LiveMultiPkOtherPlayerInfo parseFrom(InputStream input)
      throws IOException {
    final Object ref = PatchProxy.applyOneRefs(input, null, LiveMultiPkOtherPlayerInfo.class, "19");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    final Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkOtherPlayerInfo.class, "20");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, which lets several messages
   * share one stream; if the stream is already at its end, the result is null rather than an
   * exception.
   */
  public static LiveMultiPkOtherPlayerInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    final Object ref = PatchProxy.applyOneRefs(input, null, LiveMultiPkOtherPlayerInfo.class, "21");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LiveMultiPkOtherPlayerInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    final Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkOtherPlayerInfo.class, "22");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    final Object ref = PatchProxy.applyOneRefs(input, null, LiveMultiPkOtherPlayerInfo.class, "23");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkOtherPlayerInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    final Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkOtherPlayerInfo.class, "24");
    if (ref != PatchProxyResult.class) {
      return (LiveMultiPkOtherPlayerInfo) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "25");
    if (ref != PatchProxyResult.class) {
      return (Builder) ref;
    }
    return newBuilder();
  }
  /**
   * Every new Builder starts from the empty default instance, for which toBuilder skips merging.
   */
  public static Builder newBuilder() {
    final Object ref = PatchProxy.apply(null, null, LiveMultiPkOtherPlayerInfo.class, "26");
    if (ref != PatchProxyResult.class) {
      return (Builder) ref;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype into a fresh builder through the typed mergeFrom, so the prototype's
   * default-valued scalars stay at their defaults in the builder and its unknown fields are
   * carried over.
   */
  public static Builder newBuilder(LiveMultiPkOtherPlayerInfo prototype) {
    final Object ref = PatchProxy.applyOneRefs(prototype, null, LiveMultiPkOtherPlayerInfo.class, "27");
    if (ref != PatchProxyResult.class) {
      return (Builder) ref;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.class, "28");
    if (ref != PatchProxyResult.class) {
      return (Builder) ref;
    }
    // Building from the default instance needs no merge because a new Builder already holds every
    // default value.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is nested inside another builder; the parent is handed to the new
   * builder so that edits here notify it.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    final Object ref = PatchProxy.applyOneRefs(parent, this, LiveMultiPkOtherPlayerInfo.class, "29");
    if (ref != PatchProxyResult.class) {
      return (Builder) ref;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. playerInfo and topSender each have two possible storage
   * forms, a plain value or a lazily created field builder, and once the field builder exists it
   * holds the data and the plain field is set to null.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LiveMultiPkOtherPlayerInfoOrBuilder {
    /**
     * Bit 0x80 means topSender_ is an ArrayList owned by this builder and may be changed in place;
     * when the bit is clear the list may be shared with a built message or be the immutable empty
     * list, so it must be copied before any change.
     */
    public int bitField0_;

    public long shadowUid_;

    /**
     * Like the message field, holds a String or a ByteString; setRoomId stores a String and
     * setRoomIdBytes stores a ByteString.
     */
    public Object roomId_ = "";

    public ProtoBriefUser playerInfo_ = null;

    /**
     * Created only on demand by getPlayerInfoFieldBuilder; while it is non-null it is the source
     * of the value and playerInfo_ stays null.
     */
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> playerInfoBuilder_;

    public boolean offline_;

    public long pkScore_;

    public boolean selfCloseTargetVoice_;

    public boolean targetCloseSelfVoice_;

    public List<BasicUserScoreProto> topSender_ =
      java.util.Collections.emptyList();

    /**
     * Created on demand by getTopSenderFieldBuilder, or eagerly when alwaysUseFieldBuilders is
     * set; once it exists every list method below routes through it and topSender_ is null.
     */
    public RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> topSenderBuilder_;

    public int pkSeatIdx_;

    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.M0;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "1");
      if (ref != PatchProxyResult.class) {
        return (FieldAccessorTable) ref;
      }
      return HisenseKlinkMsgProto.N0
          .ensureFieldAccessorsInitialized(
              LiveMultiPkOtherPlayerInfo.class, LiveMultiPkOtherPlayerInfo.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When alwaysUseFieldBuilders is set, the topSender field builder is created at once; the
     * playerInfo field builder is not created here.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getTopSenderFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. The playerInfo field builder is thrown away, so
     * hasPlayerInfo becomes false, while an existing topSender field builder is kept and emptied.
     */
    @Override
    public Builder clear() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "3");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      super.clear();
      shadowUid_ = 0L;

      roomId_ = "";

      if (playerInfoBuilder_ == null) {
        playerInfo_ = null;
      } else {
        playerInfo_ = null;
        playerInfoBuilder_ = null;
      }
      offline_ = false;

      pkScore_ = 0L;

      selfCloseTargetVoice_ = false;

      targetCloseSelfVoice_ = false;

      // Putting back the shared empty list requires clearing bit 0x80, or a later add would try to
      // change that immutable list in place.
      if (topSenderBuilder_ == null) {
        topSender_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
      } else {
        topSenderBuilder_.clear();
      }
      pkSeatIdx_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.M0;
    }

    @Override
    public LiveMultiPkOtherPlayerInfo getDefaultInstanceForType() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "4");
      if (ref != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfo) ref;
      }
      return LiveMultiPkOtherPlayerInfo.getDefaultInstance();
    }

    /**
     * The built message reports itself initialized because there are no required fields, so this
     * returns the same result as buildPartial unless a hook intervenes.
     */
    @Override
    public LiveMultiPkOtherPlayerInfo build() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "5");
      if (ref != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfo) ref;
      }
      LiveMultiPkOtherPlayerInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each field into a new message; the builder remains usable afterwards, and later
     * changes do not affect the message already returned.
     */
    @Override
    public LiveMultiPkOtherPlayerInfo buildPartial() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "6");
      if (ref != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfo) ref;
      }
      LiveMultiPkOtherPlayerInfo result = new LiveMultiPkOtherPlayerInfo(this);
      result.shadowUid_ = shadowUid_;
      result.roomId_ = roomId_;
      if (playerInfoBuilder_ == null) {
        result.playerInfo_ = playerInfo_;
      } else {
        result.playerInfo_ = playerInfoBuilder_.build();
      }
      result.offline_ = offline_;
      result.pkScore_ = pkScore_;
      result.selfCloseTargetVoice_ = selfCloseTargetVoice_;
      result.targetCloseSelfVoice_ = targetCloseSelfVoice_;
      // Copy-on-write handover: the builder's own list is frozen and given to the result, and bit
      // 0x80 is cleared so that the next builder edit copies instead of changing the list the
      // message now shares. Example: addTopSender(a), buildPartial gives m1 with [a]; a later
      // addTopSender(b) copies first, so the builder holds [a, b] and m1 still holds [a].
      if (topSenderBuilder_ == null) {
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          topSender_ = java.util.Collections.unmodifiableList(topSender_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.topSender_ = topSender_;
      } else {
        // With a field builder, the list comes from the field builder's own build, which builds
        // every nested element builder.
        result.topSender_ = topSenderBuilder_.build();
      }
      result.pkSeatIdx_ = pkSeatIdx_;
      result.bitField0_ = 0;
      // Marks the builder clean, so the next change will notify a parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "7");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      final Object ref = PatchProxy.applyTwoRefs(field, value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "8");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return (Builder)(Object)super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      final Object ref = PatchProxy.applyOneRefs(field, this, LiveMultiPkOtherPlayerInfo.Builder.class, "9");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      final Object ref = PatchProxy.applyOneRefs(oneof, this, LiveMultiPkOtherPlayerInfo.Builder.class, "10");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyThreeRefs(field, index, value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "11");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      return (Builder)(Object)super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      final Object ref = PatchProxy.applyTwoRefs(field, value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "12");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return (Builder)(Object)super.addRepeatedField(field, value);
    }
    /**
     * A message of this exact type goes to the typed merge below; any other Message is merged
     * field by field through descriptors by the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      final Object ref = PatchProxy.applyOneRefs(other, this, LiveMultiPkOtherPlayerInfo.Builder.class, "13");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (other instanceof LiveMultiPkOtherPlayerInfo) {
        return mergeFrom((LiveMultiPkOtherPlayerInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges using proto3 rules: scalars from other overwrite this builder only when they are not
     * the default, so merging cannot reset a value to 0, false or empty. Example: this builder has
     * pkScore 7 and other has pkScore 0, so 7 stays. playerInfo merges recursively, list entries
     * are appended, and unknown fields are merged.
     */
    public Builder mergeFrom(LiveMultiPkOtherPlayerInfo other) {
      final Object ref = PatchProxy.applyOneRefs(other, this, LiveMultiPkOtherPlayerInfo.Builder.class, "14");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // Merging the default instance changes nothing, so identity equality lets it return early.
      if (other == LiveMultiPkOtherPlayerInfo.getDefaultInstance()) return this;
      if (other.getShadowUid() != 0L) {
        setShadowUid(other.getShadowUid());
      }
      if (!other.getRoomId().isEmpty()) {
        // The empty test above has already turned other's value into a String, and that String
        // reference is shared directly since Strings cannot change.
        roomId_ = other.roomId_;
        onChanged();
      }
      if (other.hasPlayerInfo()) {
        mergePlayerInfo(other.getPlayerInfo());
      }
      if (other.getOffline() != false) {
        setOffline(other.getOffline());
      }
      if (other.getPkScore() != 0L) {
        setPkScore(other.getPkScore());
      }
      if (other.getSelfCloseTargetVoice() != false) {
        setSelfCloseTargetVoice(other.getSelfCloseTargetVoice());
      }
      if (other.getTargetCloseSelfVoice() != false) {
        setTargetCloseSelfVoice(other.getTargetCloseSelfVoice());
      }
      if (topSenderBuilder_ == null) {
        if (!other.topSender_.isEmpty()) {
          // When this builder's list is empty, it borrows other's immutable list without copying
          // and clears bit 0x80, so a later edit here copies it rather than changing other's list.
          if (topSender_.isEmpty()) {
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureTopSenderIsMutable();
            topSender_.addAll(other.topSender_);
          }
          onChanged();
        }
      } else {
        if (!other.topSender_.isEmpty()) {
          // An empty field builder is discarded and replaced by other's list in the same borrowing
          // way; a new field builder is created only when alwaysUseFieldBuilders is set, otherwise
          // the plain list mode takes over.
          if (topSenderBuilder_.isEmpty()) {
            topSenderBuilder_.dispose();
            topSenderBuilder_ = null;
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000080);
            topSenderBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getTopSenderFieldBuilder() : null;
          } else {
            topSenderBuilder_.addAllMessages(other.topSender_);
          }
        }
      }
      if (other.getPkSeatIdx() != 0) {
        setPkSeatIdx(other.getPkSeatIdx());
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
     * Parses a complete message first and then merges it. If parsing fails, the fields read before
     * the error are still merged in the finally block before the IOException is rethrown, so the
     * builder can be left holding partial data.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      final Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, LiveMultiPkOtherPlayerInfo.Builder.class, "15");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      LiveMultiPkOtherPlayerInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (LiveMultiPkOtherPlayerInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * <code>int64 shadow_uid = 1;</code>
     * @return The shadowUid.
     */
    @Override
    public long getShadowUid() {
      return shadowUid_;
    }
    /**
     * <code>int64 shadow_uid = 1;</code>
     * @param value The shadowUid to set.
     * @return This builder for chaining.
     */
    public Builder setShadowUid(long value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "16");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      
      shadowUid_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 shadow_uid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearShadowUid() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "17");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      shadowUid_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <code>string room_id = 2;</code>
     * @return The roomId.
     */
    @Override
    public String getRoomId() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "18");
      if (ref != PatchProxyResult.class) {
        return (String) ref;
      }
      // Same caching as the message getter: a ByteString set through setRoomIdBytes is decoded
      // once and kept as a String.
      Object ref14 = roomId_;
      if (!(ref14 instanceof String)) {
        ByteString bs =
            (ByteString) ref14;
        String s = bs.toStringUtf8();
        roomId_ = s;
        return s;
      } else {
        return (String) ref14;
      }
    }
    /**
     * <code>string room_id = 2;</code>
     * @return The bytes for roomId.
     */
    @Override
    public ByteString
        getRoomIdBytes() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "19");
      if (ref != PatchProxyResult.class) {
        return (ByteString) ref;
      }
      Object ref15 = roomId_;
      if (ref15 instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref15);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref15;
      }
    }
    /**
     * <code>string room_id = 2;</code>
     * @param value The roomId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomId(
        String value) {
      final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "20");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // Null is rejected, but an empty string is accepted and is then left out of serialization
      // exactly as if the field had been cleared.
      if (value == null) {
    throw new NullPointerException();
  }
  
      roomId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string room_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoomId() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "21");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      // Resets to the default instance's room value, which is the empty string assigned in the
      // message's default constructor.
      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }
    /**
     * <code>string room_id = 2;</code>
     * @param value The bytes for roomId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomIdBytes(
        ByteString value) {
      final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "22");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here with an IllegalArgumentException, so roomId_
  // only ever holds valid UTF-8.
  checkByteStringIsUtf8(value);
      
      roomId_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     * @return Whether the playerInfo field is set.
     */
    @Override
    public boolean hasPlayerInfo() {
      // A field builder that exists counts as set even if nothing was written into it, so calling
      // getPlayerInfoBuilder alone makes this true and causes an empty field 3 to be written.
      return playerInfoBuilder_ != null || playerInfo_ != null;
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     * @return The playerInfo.
     */
    @Override
    public ProtoBriefUser getPlayerInfo() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "23");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefUser) ref;
      }
      if (playerInfoBuilder_ == null) {
        return playerInfo_ == null ? ProtoBriefUser.getDefaultInstance() : playerInfo_;
      } else {
        return playerInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    public Builder setPlayerInfo(ProtoBriefUser value) {
      final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "24");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // In plain mode null is rejected right here; in field-builder mode the value is handed to
      // the field builder.
      if (playerInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        playerInfo_ = value;
        onChanged();
      } else {
        playerInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    public Builder setPlayerInfo(
        ProtoBriefUser.Builder builderForValue) {
      final Object ref = PatchProxy.applyOneRefs(builderForValue, this, LiveMultiPkOtherPlayerInfo.Builder.class, "25");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (playerInfoBuilder_ == null) {
        // Takes a built snapshot of the given builder, so later edits to builderForValue do not
        // reach this field.
        playerInfo_ = builderForValue.build();
        onChanged();
      } else {
        playerInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    public Builder mergePlayerInfo(ProtoBriefUser value) {
      final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "26");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // If the field is absent the given value is stored as it is; otherwise the two are merged
      // field by field into a new partial ProtoBriefUser, following ProtoBriefUser's own merge
      // rules.
      if (playerInfoBuilder_ == null) {
        if (playerInfo_ != null) {
          playerInfo_ =
            ProtoBriefUser.newBuilder(playerInfo_).mergeFrom(value).buildPartial();
        } else {
          playerInfo_ = value;
        }
        onChanged();
      } else {
        playerInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    public Builder clearPlayerInfo() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "27");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // In field-builder mode both storage forms are dropped, which returns the builder to plain
      // mode with the field absent.
      if (playerInfoBuilder_ == null) {
        playerInfo_ = null;
        onChanged();
      } else {
        playerInfo_ = null;
        playerInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    public ProtoBriefUser.Builder getPlayerInfoBuilder() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "28");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) ref;
      }
      
      // Switches this field to field-builder mode for good (until clear or clearPlayerInfo) and
      // marks it present, and returns a builder whose edits flow into this one.
      onChanged();
      return getPlayerInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getPlayerInfoOrBuilder() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "29");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) ref;
      }
      if (playerInfoBuilder_ != null) {
        return playerInfoBuilder_.getMessageOrBuilder();
      } else {
        return playerInfo_ == null ?
            ProtoBriefUser.getDefaultInstance() : playerInfo_;
      }
    }
    /**
     * <code>ProtoBriefUser player_info = 3;</code>
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getPlayerInfoFieldBuilder() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "30");
      if (ref != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) ref;
      }
      // Seeds the field builder with the current value, or the default instance if absent, and
      // nulls playerInfo_ so that only one copy of the value exists from then on.
      if (playerInfoBuilder_ == null) {
        playerInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getPlayerInfo(),
                getParentForChildren(),
                isClean());
        playerInfo_ = null;
      }
      return playerInfoBuilder_;
    }

    /**
     * <code>bool offline = 4;</code>
     * @return The offline.
     */
    @Override
    public boolean getOffline() {
      return offline_;
    }
    /**
     * <code>bool offline = 4;</code>
     * @param value The offline to set.
     * @return This builder for chaining.
     */
    public Builder setOffline(boolean value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "31");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      
      offline_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool offline = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearOffline() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "32");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      offline_ = false;
      onChanged();
      return this;
    }

    /**
     * <pre>
     *对方PK分
     * </pre>
     *
     * <code>int64 pk_score = 5;</code>
     * @return The pkScore.
     */
    @Override
    public long getPkScore() {
      return pkScore_;
    }
    /**
     * <pre>
     *对方PK分
     * </pre>
     *
     * <code>int64 pk_score = 5;</code>
     * @param value The pkScore to set.
     * @return This builder for chaining.
     */
    public Builder setPkScore(long value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "33");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      
      pkScore_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *对方PK分
     * </pre>
     *
     * <code>int64 pk_score = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPkScore() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "34");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      pkScore_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <pre>
     *自己是否关闭对方声音
     * </pre>
     *
     * <code>bool self_close_target_voice = 6;</code>
     * @return The selfCloseTargetVoice.
     */
    @Override
    public boolean getSelfCloseTargetVoice() {
      return selfCloseTargetVoice_;
    }
    /**
     * <pre>
     *自己是否关闭对方声音
     * </pre>
     *
     * <code>bool self_close_target_voice = 6;</code>
     * @param value The selfCloseTargetVoice to set.
     * @return This builder for chaining.
     */
    public Builder setSelfCloseTargetVoice(boolean value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "35");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      
      selfCloseTargetVoice_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *自己是否关闭对方声音
     * </pre>
     *
     * <code>bool self_close_target_voice = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSelfCloseTargetVoice() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "36");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      selfCloseTargetVoice_ = false;
      onChanged();
      return this;
    }

    /**
     * <pre>
     *对方是否关闭自己声音
     * </pre>
     *
     * <code>bool target_close_self_voice = 7;</code>
     * @return The targetCloseSelfVoice.
     */
    @Override
    public boolean getTargetCloseSelfVoice() {
      return targetCloseSelfVoice_;
    }
    /**
     * <pre>
     *对方是否关闭自己声音
     * </pre>
     *
     * <code>bool target_close_self_voice = 7;</code>
     * @param value The targetCloseSelfVoice to set.
     * @return This builder for chaining.
     */
    public Builder setTargetCloseSelfVoice(boolean value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "37");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      
      targetCloseSelfVoice_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *对方是否关闭自己声音
     * </pre>
     *
     * <code>bool target_close_self_voice = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearTargetCloseSelfVoice() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "38");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      targetCloseSelfVoice_ = false;
      onChanged();
      return this;
    }

    /**
     * Copy-on-write step for plain list mode: if bit 0x80 is clear, the list is copied into a new
     * ArrayList and the bit is set, so a borrowed or frozen list is never changed in place.
     */
    public final void ensureTopSenderIsMutable() {
      if (PatchProxy.applyVoid(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "39")) {
        return;
      }
      if (!((bitField0_ & 0x00000080) == 0x00000080)) {
        topSender_ = new ArrayList<BasicUserScoreProto>(topSender_);
        bitField0_ |= 0x00000080;
      }
    }

    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public List<BasicUserScoreProto> getTopSenderList() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "40");
      if (ref != PatchProxyResult.class) {
        return (List<BasicUserScoreProto>) ref;
      }
      if (topSenderBuilder_ == null) {
        // Returns a read-only view; it cannot be changed through, but it reflects the list current
        // at the time of the call, which a later copy-on-write may replace.
        return java.util.Collections.unmodifiableList(topSender_);
      } else {
        return topSenderBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public int getTopSenderCount() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "41");
      if (ref != PatchProxyResult.class) {
        return ((Number) ref).intValue();
      }
      if (topSenderBuilder_ == null) {
        return topSender_.size();
      } else {
        return topSenderBuilder_.getCount();
      }
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public BasicUserScoreProto getTopSender(int index) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.Builder.class, "42");
        if (ref != PatchProxyResult.class) {
          return (BasicUserScoreProto) ref;
        }
      }
      if (topSenderBuilder_ == null) {
        return topSender_.get(index);
      } else {
        return topSenderBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder setTopSender(
        int index, BasicUserScoreProto value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyTwoRefs(index, value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "43");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        // set replaces an existing position only; an index outside the current size throws
        // IndexOutOfBoundsException from the list.
        topSender_.set(index, value);
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder setTopSender(
        int index, BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyTwoRefs(index, builderForValue, this, LiveMultiPkOtherPlayerInfo.Builder.class, "44");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }

      // The element is built at call time, so later changes to builderForValue are not seen in the
      // list.
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        topSender_.set(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(BasicUserScoreProto value) {
      final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "45");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }

      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        topSender_.add(value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        int index, BasicUserScoreProto value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyTwoRefs(index, value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "46");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }

      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        // Inserts before the given position and shifts later entries up; index equal to the
        // current size appends.
        topSender_.add(index, value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        BasicUserScoreProto.Builder builderForValue) {
      final Object ref = PatchProxy.applyOneRefs(builderForValue, this, LiveMultiPkOtherPlayerInfo.Builder.class, "47");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        topSender_.add(builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        int index, BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyTwoRefs(index, builderForValue, this, LiveMultiPkOtherPlayerInfo.Builder.class, "48");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        topSender_.add(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addAllTopSender(
        Iterable<? extends BasicUserScoreProto> values) {
      final Object ref = PatchProxy.applyOneRefs(values, this, LiveMultiPkOtherPlayerInfo.Builder.class, "49");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // The library helper rejects null elements with a NullPointerException instead of storing
        // them in the list.
        AbstractMessageLite.Builder.addAll(
            values, topSender_);
        onChanged();
      } else {
        topSenderBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder clearTopSender() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "50");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (topSenderBuilder_ == null) {
        // Goes back to the shared empty list and clears bit 0x80, so the next add allocates a
        // fresh ArrayList.
        topSender_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
      } else {
        topSenderBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder removeTopSender(int index) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.Builder.class, "51");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Removal also goes through copy-on-write, so removing from a list borrowed by a built
        // message leaves that message untouched.
        topSender_.remove(index);
        onChanged();
      } else {
        topSenderBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder getTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.Builder.class, "52");
        if (ref != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder) ref;
        }
      }
      // Asking for an element builder moves the whole list into field-builder mode for the rest of
      // this builder's life, until clear or clearTopSender resets it.
      return getTopSenderFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
        int index) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.Builder.class, "53");
        if (ref != PatchProxyResult.class) {
          return (BasicUserScoreProtoOrBuilder) ref;
        }
      }
      if (topSenderBuilder_ == null) {
        return topSender_.get(index);  } else {
        return topSenderBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public List<? extends BasicUserScoreProtoOrBuilder>
         getTopSenderOrBuilderList() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "54");
      if (ref != PatchProxyResult.class) {
        return (List<? extends BasicUserScoreProtoOrBuilder>) ref;
      }
      if (topSenderBuilder_ != null) {
        return topSenderBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(topSender_);
      }
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "55");
      if (ref != PatchProxyResult.class) {
        return (BasicUserScoreProto.Builder) ref;
      }
      // Appends an empty element and returns its builder; the element stays in the list even if
      // the caller sets nothing on it.
      return getTopSenderFieldBuilder().addBuilder(
          BasicUserScoreProto.getDefaultInstance());
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(index, this, LiveMultiPkOtherPlayerInfo.Builder.class, "56");
        if (ref != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder) ref;
        }
      }
      return getTopSenderFieldBuilder().addBuilder(
          index, BasicUserScoreProto.getDefaultInstance());
    }
    /**
     * <pre>
     *为对方贡献最高的人
     * </pre>
     *
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public List<BasicUserScoreProto.Builder>
         getTopSenderBuilderList() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "57");
      if (ref != PatchProxyResult.class) {
        return (List<BasicUserScoreProto.Builder>) ref;
      }
      return getTopSenderFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>
        getTopSenderFieldBuilder() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "58");
      if (ref != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>) ref;
      }
      // Hands the current list to the field builder together with the ownership bit, which tells
      // it whether it may change that list directly or must copy it first; topSender_ is then
      // nulled so that only the field builder holds the data.
      if (topSenderBuilder_ == null) {
        topSenderBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>(
                topSender_,
                ((bitField0_ & 0x00000080) == 0x00000080),
                getParentForChildren(),
                isClean());
        topSender_ = null;
      }
      return topSenderBuilder_;
    }

    /**
     * <code>int32 pk_seat_idx = 9;</code>
     * @return The pkSeatIdx.
     */
    @Override
    public int getPkSeatIdx() {
      return pkSeatIdx_;
    }
    /**
     * <code>int32 pk_seat_idx = 9;</code>
     * @param value The pkSeatIdx to set.
     * @return This builder for chaining.
     */
    public Builder setPkSeatIdx(int value) {
      if (PatchProxy.isSupport(LiveMultiPkOtherPlayerInfo.Builder.class)) {
        final Object ref = PatchProxy.applyOneRefs(value, this, LiveMultiPkOtherPlayerInfo.Builder.class, "59");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      
      pkSeatIdx_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 pk_seat_idx = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearPkSeatIdx() {
      final Object ref = PatchProxy.apply(null, this, LiveMultiPkOtherPlayerInfo.Builder.class, "60");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      
      pkSeatIdx_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      final Object ref = PatchProxy.applyOneRefs(unknownFields, this, LiveMultiPkOtherPlayerInfo.Builder.class, "61");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }

      // Replaces the builder's unknown fields through the proto3 path of the superclass.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      final Object ref = PatchProxy.applyOneRefs(unknownFields, this, LiveMultiPkOtherPlayerInfo.Builder.class, "62");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared all-defaults instance: newBuilder starts from it, getPlayerInfo-style defaults and
   * mergeFrom's early return compare against it by identity, and getDefaultInstanceForType returns
   * it.
   */
  public static final LiveMultiPkOtherPlayerInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LiveMultiPkOtherPlayerInfo();
  }

  public static LiveMultiPkOtherPlayerInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser used by every parseFrom overload and by Builder.mergeFrom; parsePartialFrom
   * builds through the private parsing constructor.
   */
  public static final Parser<LiveMultiPkOtherPlayerInfo>
      PARSER = new AbstractParser<LiveMultiPkOtherPlayerInfo>() {
    @Override
    public LiveMultiPkOtherPlayerInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser class
      final Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (ref != PatchProxyResult.class) {
        return (LiveMultiPkOtherPlayerInfo) ref;
      }
      // A failure inside the constructor propagates as InvalidProtocolBufferException carrying the
      // partly read message.
      return new LiveMultiPkOtherPlayerInfo(input, extensionRegistry);
    }
  };

  public static Parser<LiveMultiPkOtherPlayerInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<LiveMultiPkOtherPlayerInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public LiveMultiPkOtherPlayerInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
