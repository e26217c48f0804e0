/*
 * Holds one team's room-battle state as a protocol buffers message: a room creator id, a room id,
 * a player list, a team score, two voice-closed flags and a list of top gift senders. Bytes become
 * a message through PARSER, which runs the private stream constructor. A message becomes bytes
 * through writeTo, and getSerializedSize sizes the same fields under the same conditions. The
 * nested Builder keeps its own copy of every field, and buildPartial moves those values into a new
 * message. Many methods first ask PatchProxy for a replacement result and run their own logic only
 * when it answers with the PatchProxyResult.class sentinel.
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

/** Protobuf type {@code RoomBattleTargetTeamInfo} */
public final class RoomBattleTargetTeamInfo extends GeneratedMessageV3
    implements
    RoomBattleTargetTeamInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Presence bits for the message. buildPartial sets this to 0 because the list-ownership bits
   * only have meaning inside the Builder.
   */
  public int bitField0_;
  // Use RoomBattleTargetTeamInfo.newBuilder() to construct.
  private RoomBattleTargetTeamInfo(GeneratedMessageV3.Builder<?> builder) {
    // No field values come from the builder here. buildPartial assigns every field on the returned
    // instance right after this call.
    super(builder);
  }
  /**
   * Sets every field to its proto3 default: zero, empty string, false, and immutable empty lists.
   * The stream constructor calls this first, so fields missing from the input keep these values.
   * DEFAULT_INSTANCE is also made with this constructor.
   */
  public RoomBattleTargetTeamInfo() {
    roomCreatorId_ = 0L;
    roomId_ = "";
    player_ = Collections.emptyList();
    totalTeamScore_ = 0L;
    selfCloseTargetVoice_ = false;
    targetCloseSelfVoice_ = false;
    topSender_ = Collections.emptyList();
  }

  /**
   * Holds the fields the parser did not recognise, for example anything under field number 4,
   * which this message has no case for. writeTo emits them again after the known fields.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags one at a time until readTag reports end of input or an end-group tag stops the
   * loop. Each known tag writes straight into the fields that this() set to defaults.
   */
  private RoomBattleTargetTeamInfo(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x4 records that player_ has been replaced by a fresh ArrayList, and bit 0x40 does the
    // same for topSender_. Each list is therefore created once, on its first element, and frozen
    // in the finally block.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type. readTag
        // returns 0 at end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 8 = (1 << 3) | 0, which is field 1 as a varint. If the field appears twice, the later
          // value overwrites the earlier one, so the last occurrence wins.
          case 8: {

            roomCreatorId_ = input.readInt64();
            break;
          }
          // 18 = (2 << 3) | 2, which is field 2, length-delimited. readStringRequireUtf8 throws
          // InvalidProtocolBufferException on malformed UTF-8, so after a parse roomId_ starts out
          // as a String.
          case 18: {
            String s = input.readStringRequireUtf8();
            roomId_ = s;
            break;
          }
          // 26 = (3 << 3) | 2, one embedded ProtoBriefUser per record, appended in input order.
          // For example, three such records give a three-element list whose order matches the
          // bytes.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              player_ = new ArrayList<ProtoBriefUser>();
              mutable_bitField0_ |= 0x00000004;
            }
            player_.add(
                input.readMessage(ProtoBriefUser.parser(), extensionRegistry));
            break;
          }
          // 40 = (5 << 3) | 0. Field number 4 has no case, so a tag of 32 or 34 falls to default
          // and is kept as an unknown field.
          case 40: {

            totalTeamScore_ = input.readInt64();
            break;
          }
          // 48 and 56 are fields 6 and 7 as varints. readBool treats any nonzero varint as true.
          case 48: {

            selfCloseTargetVoice_ = input.readBool();
            break;
          }
          case 56: {

            targetCloseSelfVoice_ = input.readBool();
            break;
          }
          // 66 = (8 << 3) | 2. Each BasicUserScoreProto record is appended to topSender_, which is
          // created on first use in the same way as player_.
          case 66: {
            if (!((mutable_bitField0_ & 0x00000040) != 0)) {
              topSender_ = new ArrayList<BasicUserScoreProto>();
              mutable_bitField0_ |= 0x00000040;
            }
            topSender_.add(
                input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
            break;
          }
          // Any other tag goes into unknownFields. parseUnknownFieldProto3 returns false for an
          // end-group tag, which ends this message at the close of an enclosing group.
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
      // Attaching this partly filled instance lets Builder.mergeFrom(CodedInputStream) keep the
      // fields that were read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so that every failure leaves as an
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even a partial message exposes unmodifiable lists
      // and a built unknown-field set. A list that was never touched keeps the immutable empty
      // default from this().
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        player_ = Collections.unmodifiableList(player_);
      }
      if (((mutable_bitField0_ & 0x00000040) != 0)) {
        topSender_ = Collections.unmodifiableList(topSender_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The Builder's getDescriptor and getDescriptorForType return this same object, and hashCode
    // mixes it into every hash.
    return HisenseKlinkMsgProto.Y0;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The call passes no arguments, this instance, the declaring class and a per-class key string.
    // Any result other than the PatchProxyResult.class sentinel is cast and returned instead of
    // running the code below.
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "1");
    if (object != PatchProxyResult.class) {
      return (FieldAccessorTable) object;
    }

    // Reflective access through setField, clearField and the repeated-field accessors resolves
    // fields through the table returned here. It is bound to this message class and its Builder
    // class.
    return HisenseKlinkMsgProto.Z0
        .ensureFieldAccessorsInitialized(
            RoomBattleTargetTeamInfo.class, RoomBattleTargetTeamInfo.Builder.class);
  }

  public static final int ROOM_CREATOR_ID_FIELD_NUMBER = 1;
  /**
   * Zero is the default and is never written, so an explicit 0 and an absent field read back the
   * same.
   */
  public long roomCreatorId_;
  /**
   * <pre>
   *创建者id
   * </pre>
   *
   * <code>int64 room_creator_id = 1;</code>
   * @return The roomCreatorId.
   */
  @Override
  public long getRoomCreatorId() {
    return roomCreatorId_;
  }

  public static final int ROOM_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. getRoomId and getRoomIdBytes convert on demand and
   * store the converted form back, so repeated calls of one kind convert only once. It is
   * volatile, so a form stored by one thread's conversion is visible to other threads.
   */
  public volatile Object roomId_;
  /**
   * <pre>
   *房间id
   * </pre>
   *
   * <code>string room_id = 2;</code>
   * @return The roomId.
   */
  @Override
  public String getRoomId() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "2");
    if (object != PatchProxyResult.class) {
      return (String) object;
    }

    // Example: after parsing, roomId_ is a String and is returned as is. After getRoomIdBytes has
    // run, it is a ByteString, so it is decoded here and stored as a String again.
    Object ref = roomId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *房间id
   * </pre>
   *
   * <code>string room_id = 2;</code>
   * @return The bytes for roomId.
   */
  @Override
  public ByteString
      getRoomIdBytes() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "3");
    if (object != PatchProxyResult.class) {
      return (ByteString) object;
    }

    // writeTo and getSerializedSize call this to test for emptiness, which leaves roomId_ in
    // ByteString form after a message has been serialised.
    Object ref = roomId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PLAYER_FIELD_NUMBER = 3;
  /**
   * In a parsed message this is the unmodifiable list frozen by the stream constructor. In a built
   * message it is the list buildPartial handed over. The list getters below return it without
   * copying.
   */
  public List<ProtoBriefUser> player_;
  /**
   * <pre>
   *玩家信息
   * </pre>
   *
   * <code>repeated .ProtoBriefUser player = 3;</code>
   */
  @Override
  public List<ProtoBriefUser> getPlayerList() {
    return player_;
  }
  /**
   * <pre>
   *玩家信息
   * </pre>
   *
   * <code>repeated .ProtoBriefUser player = 3;</code>
   */
  @Override
  public List<? extends ProtoBriefUserOrBuilder>
      getPlayerOrBuilderList() {
    return player_;
  }
  /**
   * <pre>
   *玩家信息
   * </pre>
   *
   * <code>repeated .ProtoBriefUser player = 3;</code>
   */
  @Override
  public int getPlayerCount() {
    // hashCode uses this count to decide whether to mix the player list in at all.
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "4");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }

    return player_.size();
  }
  /**
   * <pre>
   *玩家信息
   * </pre>
   *
   * <code>repeated .ProtoBriefUser player = 3;</code>
   */
  @Override
  public ProtoBriefUser getPlayer(int index) {
    // Methods with a primitive parameter check isSupport first. applyOneRefs is consulted only
    // when isSupport answers true; otherwise the code goes straight to the list lookup.
    if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.class)) {
      Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.class, "5");
      if (object != PatchProxyResult.class) {
        return (ProtoBriefUser) object;
      }
    }

    // An index outside 0 to count minus one fails with the list's IndexOutOfBoundsException.
    return player_.get(index);
  }
  /**
   * <pre>
   *玩家信息
   * </pre>
   *
   * <code>repeated .ProtoBriefUser player = 3;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getPlayerOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.class)) {
      Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.class, "6");
      if (object != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) object;
      }
    }

    // A message element is its own read-only view, so the same stored object is returned as the
    // OrBuilder.
    return player_.get(index);
  }

  public static final int TOTAL_TEAM_SCORE_FIELD_NUMBER = 5;
  /**
   * As with roomCreatorId_, zero is treated as absent when writing, hashing through equals aside,
   * and when merging.
   */
  public long totalTeamScore_;
  /**
   * <pre>
   *队伍总分
   * </pre>
   *
   * <code>int64 total_team_score = 5;</code>
   * @return The totalTeamScore.
   */
  @Override
  public long getTotalTeamScore() {
    return totalTeamScore_;
  }

  public static final int SELF_CLOSE_TARGET_VOICE_FIELD_NUMBER = 6;
  /**
   * false is the default, so it is omitted on the wire just like a zero number. Merging can set it
   * to true but never back to false.
   */
  public boolean selfCloseTargetVoice_;
  /**
   * <pre>
   *自己 是否关闭了对手麦位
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
   *对手 是否关闭了自己麦位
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
   * Handled exactly like player_: frozen after parsing, and returned without copying by the list
   * getters.
   */
  public List<BasicUserScoreProto> topSender_;
  /**
   * <pre>
   *禮物礼物总贡献的用户
   * </pre>
   *
   * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public List<BasicUserScoreProto> getTopSenderList() {
    return topSender_;
  }
  /**
   * <pre>
   *禮物礼物总贡献的用户
   * </pre>
   *
   * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public List<? extends BasicUserScoreProtoOrBuilder>
      getTopSenderOrBuilderList() {
    return topSender_;
  }
  /**
   * <pre>
   *禮物礼物总贡献的用户
   * </pre>
   *
   * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public int getTopSenderCount() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "7");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }

    // hashCode reads this count to skip the list when it is empty.
    return topSender_.size();
  }
  /**
   * <pre>
   *禮物礼物总贡献的用户
   * </pre>
   *
   * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public BasicUserScoreProto getTopSender(int index) {
    if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.class)) {
      Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.class, "8");
      if (object != PatchProxyResult.class) {
        return (BasicUserScoreProto) object;
      }
    }

    return topSender_.get(index);
  }
  /**
   * <pre>
   *禮物礼物总贡献的用户
   * </pre>
   *
   * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
   */
  @Override
  public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.class)) {
      Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.class, "9");
      if (object != PatchProxyResult.class) {
        return (BasicUserScoreProtoOrBuilder) object;
      }
    }

    return topSender_.get(index);
  }

  /**
   * -1 means not yet checked. The first isInitialized call stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is required, and embedded messages are not checked by this method, so the
    // cached answer is true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // When applyVoidOneRefs returns true, nothing is written by this method.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleTargetTeamInfo.class, "10")) {
        return;
    }

    // Fields are written in ascending field-number order, and only when they differ from the
    // proto3 default. Example: a message whose only non-default value is a totalTeamScore of 7
    // writes tag 40 followed by the varint 7, two bytes in all.
    if (roomCreatorId_ != 0L) {
      output.writeInt64(1, roomCreatorId_);
    }
    // The bytes form is tested for emptiness, and it is also stored back into roomId_. writeString
    // then finds that ByteString and does not encode the text a second time.
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, roomId_);
    }
    // Each element is written as its own tag-26 record, so element order is kept and the parser
    // appends elements back in the same order.
    for (int i = 0; i < player_.size(); i++) {
      output.writeMessage(3, player_.get(i));
    }
    if (totalTeamScore_ != 0L) {
      output.writeInt64(5, totalTeamScore_);
    }
    if (selfCloseTargetVoice_ != false) {
      output.writeBool(6, selfCloseTargetVoice_);
    }
    if (targetCloseSelfVoice_ != false) {
      output.writeBool(7, targetCloseSelfVoice_);
    }
    for (int i = 0; i < topSender_.size(); i++) {
      output.writeMessage(8, topSender_.get(i));
    }
    // Unrecognised input fields go last, so a parse-then-write round trip carries them along.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "11");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }

    // memoizedSize starts at -1. Once computed, the size is cached and returned on later calls
    // without being recomputed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Every condition here must match the one in writeTo that decides whether a field is written.
    // Otherwise length prefixes built from this size would disagree with the bytes actually
    // emitted.
    if (roomCreatorId_ != 0L) {
      // computeInt64Size counts the tag byte plus the varint. For 300 that is 1 + 2 = 3 bytes, and
      // any negative value costs 1 + 10 = 11 bytes.
      size += CodedOutputStream.computeInt64Size(1, roomCreatorId_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, roomId_);
    }
    for (int i = 0; i < player_.size(); i++) {
      // computeMessageSize adds the tag, a length prefix and the element's own serialized size,
      // which is itself memoized per element.
      size += CodedOutputStream.computeMessageSize(3, player_.get(i));
    }
    if (totalTeamScore_ != 0L) {
      size += CodedOutputStream.computeInt64Size(5, totalTeamScore_);
    }
    if (selfCloseTargetVoice_ != false) {
      size += CodedOutputStream.computeBoolSize(6, selfCloseTargetVoice_);
    }
    if (targetCloseSelfVoice_ != false) {
      size += CodedOutputStream.computeBoolSize(7, targetCloseSelfVoice_);
    }
    for (int i = 0; i < topSender_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(8, topSender_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // One reference argument plus the receiver. A non-sentinel Boolean answer replaces the
    // comparison below.
    Object object = PatchProxy.applyOneRefs(obj, this, RoomBattleTargetTeamInfo.class, "12");
    if (object != PatchProxyResult.class) {
      return (Boolean) object;
    }

    if (obj == this) {
     return true;
    }
    // For objects of any other type, the superclass decides.
    if (!(obj instanceof RoomBattleTargetTeamInfo)) {
      return super.equals(obj);
    }
    RoomBattleTargetTeamInfo other = (RoomBattleTargetTeamInfo) obj;

    // Each field is compared through its getter, so a roomId_ held as a String on one side and a
    // ByteString on the other still compares by its decoded text.
    if (getRoomCreatorId()
        != other.getRoomCreatorId()) return false;
    if (!getRoomId()
        .equals(other.getRoomId())) return false;
    // List equality is element by element and depends on order, so the same players in a different
    // order make two messages unequal.
    if (!getPlayerList()
        .equals(other.getPlayerList())) return false;
    if (getTotalTeamScore()
        != other.getTotalTeamScore()) return false;
    if (getSelfCloseTargetVoice()
        != other.getSelfCloseTargetVoice()) return false;
    if (getTargetCloseSelfVoice()
        != other.getTargetCloseSelfVoice()) return false;
    if (!getTopSenderList()
        .equals(other.getTopSenderList())) return false;
    // Unknown fields count toward equality, so two messages that differ only in unrecognised input
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "13");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }

    // A value of 0 means not yet computed. A hash that really works out to 0 is simply recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 779 and mixes in the descriptor. For each field, the running hash is multiplied
    // by 37 before the field number is added, then multiplied by 53 before the value hash is
    // added. Unknown fields finish it with a factor of 29.
    int hash = 779;
    hash = (37 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ROOM_CREATOR_ID_FIELD_NUMBER;
    // hashLong folds the two 32-bit halves together with XOR, so small non-negative values hash to
    // themselves, for example 5 gives 5.
    hash = (53 * hash) + Internal.hashLong(
        getRoomCreatorId());
    hash = (37 * hash) + ROOM_ID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomId().hashCode();
    // An empty repeated field adds nothing at all, neither its number nor its list hash. This
    // matches how an empty list is also absent on the wire.
    if (getPlayerCount() > 0) {
      hash = (37 * hash) + PLAYER_FIELD_NUMBER;
      hash = (53 * hash) + getPlayerList().hashCode();
    }
    hash = (37 * hash) + TOTAL_TEAM_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalTeamScore());
    hash = (37 * hash) + SELF_CLOSE_TARGET_VOICE_FIELD_NUMBER;
    // hashBoolean maps true to 1231 and false to 1237.
    hash = (53 * hash) + Internal.hashBoolean(
        getSelfCloseTargetVoice());
    hash = (37 * hash) + TARGET_CLOSE_SELF_VOICE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getTargetCloseSelfVoice());
    if (getTopSenderCount() > 0) {
      hash = (37 * hash) + TOP_SENDER_FIELD_NUMBER;
      hash = (53 * hash) + getTopSenderList().hashCode();
    }
    // Unknown fields are hashed because equals compares them too, which keeps equal messages at
    // equal hashes.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomBattleTargetTeamInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, null, RoomBattleTargetTeamInfo.class, "14");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    // Every parseFrom and parseDelimitedFrom overload hands its input to PARSER, which ends in the
    // stream constructor. Overloads without a registry parse with the empty registry.
    return PARSER.parseFrom(data);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleTargetTeamInfo.class, "15");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    // The registry must not be null, because the stream constructor rejects it with
    // NullPointerException.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, null, RoomBattleTargetTeamInfo.class, "16");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return PARSER.parseFrom(data);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleTargetTeamInfo.class, "17");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleTargetTeamInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, null, RoomBattleTargetTeamInfo.class, "18");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return PARSER.parseFrom(data);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleTargetTeamInfo.class, "19");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleTargetTeamInfo parseFrom(InputStream input)
      throws IOException {
    Object object = PatchProxy.applyOneRefs(input, null, RoomBattleTargetTeamInfo.class, "20");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    // parseWithIOException rethrows the IOException that caused a parse failure instead of the
    // wrapping InvalidProtocolBufferException, so stream callers see the underlying I/O error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleTargetTeamInfo.class, "21");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBattleTargetTeamInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object object = PatchProxy.applyOneRefs(input, null, RoomBattleTargetTeamInfo.class, "22");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // sit back to back in one stream. At end of stream this returns null instead of a message.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomBattleTargetTeamInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleTargetTeamInfo.class, "23");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object object = PatchProxy.applyOneRefs(input, null, RoomBattleTargetTeamInfo.class, "24");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    // Parsing runs from the stream's current position until the end of input or an end-group tag.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RoomBattleTargetTeamInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleTargetTeamInfo.class, "25");
    if (object != PatchProxyResult.class) {
      return (RoomBattleTargetTeamInfo) object;
    }

    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "26");
    if (object != PatchProxyResult.class) {
      return (Builder) object;
    }

    // Takes the same path as the static newBuilder, so the result is a fresh builder with no
    // parent.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object object = PatchProxy.apply(null, null, RoomBattleTargetTeamInfo.class, "27");
    if (object != PatchProxyResult.class) {
      return (Builder) object;
    }

    // toBuilder sees DEFAULT_INSTANCE itself here, so this yields a bare new Builder without any
    // merge step.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomBattleTargetTeamInfo prototype) {
    Object object = PatchProxy.applyOneRefs(prototype, null, RoomBattleTargetTeamInfo.class, "28");
    if (object != PatchProxyResult.class) {
      return (Builder) object;
    }

    // Starts from defaults and copies prototype in through mergeFrom. Because the builder starts
    // at defaults and mergeFrom skips only default values, the result matches prototype field for
    // field.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.class, "29");
    if (object != PatchProxyResult.class) {
      return (Builder) object;
    }

    // Merging the default instance would change nothing, so that case skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object object = PatchProxy.applyOneRefs(parent, this, RoomBattleTargetTeamInfo.class, "30");
    if (object != PatchProxyResult.class) {
      return (Builder) object;
    }

    // A builder tied to parent reports its edits upward through onChanged, so an enclosing builder
    // sees that its nested value changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /** Protobuf type {@code RoomBattleTargetTeamInfo} */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBattleTargetTeamInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.Y0;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "1");
      if (object != PatchProxyResult.class) {
        return (FieldAccessorTable) object;
      }

      return HisenseKlinkMsgProto.Z0
          .ensureFieldAccessorsInitialized(
              RoomBattleTargetTeamInfo.class, RoomBattleTargetTeamInfo.Builder.class);
    }

    // Construct using RoomBattleTargetTeamInfo.newBuilder()
    private Builder() {
      // Used by newBuilder and toBuilder. A builder made this way has no parent to notify.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // Passing parent to the superclass is what makes onChanged reach the enclosing builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomBattleTargetTeamInfo.Builder.class, "2")) {
        return;
      }

      // When the GeneratedMessageV3 switch alwaysUseFieldBuilders is set, both repeated fields
      // start in field-builder form. getPlayerFieldBuilder and getTopSenderFieldBuilder then null
      // player_ and topSender_ right away.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getPlayerFieldBuilder();
        getTopSenderFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "3");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // super.clear resets the unknown fields. The lines below return each field to the value the
      // message's no-arg constructor uses.
      super.clear();
      roomCreatorId_ = 0L;

      roomId_ = "";

      // With a field builder active, the elements are cleared inside it rather than replaced, so
      // the field stays in field-builder form.
      if (playerBuilder_ == null) {
        player_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        playerBuilder_.clear();
      }
      totalTeamScore_ = 0L;

      selfCloseTargetVoice_ = false;

      targetCloseSelfVoice_ = false;

      if (topSenderBuilder_ == null) {
        topSender_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        topSenderBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.Y0;
    }

    @Override
    public RoomBattleTargetTeamInfo getDefaultInstanceForType() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "4");
      if (object != PatchProxyResult.class) {
        return (RoomBattleTargetTeamInfo) object;
      }

      return RoomBattleTargetTeamInfo.getDefaultInstance();
    }

    @Override
    public RoomBattleTargetTeamInfo build() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "5");
      if (object != PatchProxyResult.class) {
        return (RoomBattleTargetTeamInfo) object;
      }

      // buildPartial does the copying. The isInitialized check that follows has nothing required
      // to test in this message.
      RoomBattleTargetTeamInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomBattleTargetTeamInfo buildPartial() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "6");
      if (object != PatchProxyResult.class) {
        return (RoomBattleTargetTeamInfo) object;
      }

      // Scalars are copied by value, and roomId_ is shared in whatever String or ByteString form
      // the builder holds. Both forms are immutable.
      RoomBattleTargetTeamInfo result = new RoomBattleTargetTeamInfo(this);
      result.roomCreatorId_ = roomCreatorId_;
      result.roomId_ = roomId_;
      if (playerBuilder_ == null) {
        // Freezing the list and clearing bit 0x4 hands the list to the message. The next edit in
        // this builder must then copy it through ensurePlayerIsMutable, so later edits never reach
        // the built message.
        if (((bitField0_ & 0x00000004) != 0)) {
          player_ = Collections.unmodifiableList(player_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.player_ = player_;
      } else {
        // In field-builder form, the field builder produces the list the message keeps.
        result.player_ = playerBuilder_.build();
      }
      result.totalTeamScore_ = totalTeamScore_;
      result.selfCloseTargetVoice_ = selfCloseTargetVoice_;
      result.targetCloseSelfVoice_ = targetCloseSelfVoice_;
      if (topSenderBuilder_ == null) {
        if (((bitField0_ & 0x00000040) != 0)) {
          // Same hand-over as for player_: frozen for the message, and copied again on the
          // builder's next topSender_ edit.
          topSender_ = Collections.unmodifiableList(topSender_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.topSender_ = topSender_;
      } else {
        result.topSender_ = topSenderBuilder_.build();
      }
      // List-ownership bits mean nothing to a message, so the result's bits are zeroed.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "7");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object object = PatchProxy.applyTwoRefs(field, value, this, RoomBattleTargetTeamInfo.Builder.class, "8");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // Reflective setters resolve the field through the accessor table from
      // internalGetFieldAccessorTable and end in the typed setters of this builder.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object object = PatchProxy.applyOneRefs(field, this, RoomBattleTargetTeamInfo.Builder.class, "9");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object object = PatchProxy.applyOneRefs(oneof, this, RoomBattleTargetTeamInfo.Builder.class, "10");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        // applyThreeRefs is used here because this method takes three arguments. Like the other
        // hooks, it runs only when isSupport answers true.
        Object object = PatchProxy.applyThreeRefs(field, index, value, this, RoomBattleTargetTeamInfo.Builder.class, "11");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object object = PatchProxy.applyTwoRefs(field, value, this, RoomBattleTargetTeamInfo.Builder.class, "12");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object object = PatchProxy.applyOneRefs(other, this, RoomBattleTargetTeamInfo.Builder.class, "13");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // A message of this type takes the typed path below. Any other message is merged
      // reflectively by the superclass, field by matching descriptor.
      if (other instanceof RoomBattleTargetTeamInfo) {
        return mergeFrom((RoomBattleTargetTeamInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomBattleTargetTeamInfo other) {
      Object object = PatchProxy.applyOneRefs(other, this, RoomBattleTargetTeamInfo.Builder.class, "14");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // The shared default instance holds only defaults, so merging it returns early.
      if (other == RoomBattleTargetTeamInfo.getDefaultInstance()) return this;
      // Scalars are copied only when other holds a non-default value, so a merge never resets a
      // field. Example: with a creator id of 42 here and 0 in other, the result keeps 42.
      if (other.getRoomCreatorId() != 0L) {
        setRoomCreatorId(other.getRoomCreatorId());
      }
      if (!other.getRoomId().isEmpty()) {
        // The value is copied in whatever form other holds, String or ByteString, without
        // converting it.
        roomId_ = other.roomId_;
        onChanged();
      }
      // In list form, when this side is empty, other's list is shared as is and bit 0x4 is
      // cleared, so nothing is copied until the next edit. Otherwise this side is made mutable and
      // other's elements are appended. Example: 2 players here and 3 in other give 5, in that
      // order.
      if (playerBuilder_ == null) {
        if (!other.player_.isEmpty()) {
          if (player_.isEmpty()) {
            player_ = other.player_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensurePlayerIsMutable();
            player_.addAll(other.player_);
          }
          onChanged();
        }
      } else {
        if (!other.player_.isEmpty()) {
          // An empty field builder is discarded and replaced by other's list, as in the list path
          // above. A new field builder is created at once only when alwaysUseFieldBuilders is set.
          if (playerBuilder_.isEmpty()) {
            playerBuilder_.dispose();
            playerBuilder_ = null;
            player_ = other.player_;
            bitField0_ = (bitField0_ & ~0x00000004);
            playerBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getPlayerFieldBuilder() : null;
          } else {
            // A non-empty field builder receives other's elements appended after its own.
            playerBuilder_.addAllMessages(other.player_);
          }
        }
      }
      // Example: a totalTeamScore of 10 here merged with 0 in other stays 10, while 10 merged with
      // 25 becomes 25.
      if (other.getTotalTeamScore() != 0L) {
        setTotalTeamScore(other.getTotalTeamScore());
      }
      if (other.getSelfCloseTargetVoice() != false) {
        setSelfCloseTargetVoice(other.getSelfCloseTargetVoice());
      }
      if (other.getTargetCloseSelfVoice() != false) {
        setTargetCloseSelfVoice(other.getTargetCloseSelfVoice());
      }
      // The same share-or-append rules as for player_, using bit 0x40 and topSenderBuilder_.
      if (topSenderBuilder_ == null) {
        if (!other.topSender_.isEmpty()) {
          if (topSender_.isEmpty()) {
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureTopSenderIsMutable();
            topSender_.addAll(other.topSender_);
          }
          onChanged();
        }
      } else {
        if (!other.topSender_.isEmpty()) {
          if (topSenderBuilder_.isEmpty()) {
            topSenderBuilder_.dispose();
            topSenderBuilder_ = null;
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000040);
            topSenderBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getTopSenderFieldBuilder() : null;
          } else {
            topSenderBuilder_.addAllMessages(other.topSender_);
          }
        }
      }
      // Unknown fields from other are combined with this builder's own. onChanged then runs even
      // if other contributed nothing beyond them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Nothing in this message is required, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomBattleTargetTeamInfo.Builder.class, "15");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      RoomBattleTargetTeamInfo parsedMessage = null;
      try {
        // Parses into a separate message first and merges it afterwards, so this builder changes
        // only through mergeFrom.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the fields read before it are taken from the exception and still
        // merged here by the finally block. After that, the underlying IOException is rethrown.
        parsedMessage = (RoomBattleTargetTeamInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bits 0x4 and 0x40 are used. Each records that the matching list is a private ArrayList
     * this builder may change in place. A clear bit means the list may be shared or immutable and
     * must be copied before any edit.
     */
    public int bitField0_;

    public long roomCreatorId_ ;
    /**
     * <pre>
     *创建者id
     * </pre>
     *
     * <code>int64 room_creator_id = 1;</code>
     * @return The roomCreatorId.
     */
    @Override
    public long getRoomCreatorId() {
      return roomCreatorId_;
    }
    /**
     * <pre>
     *创建者id
     * </pre>
     *
     * <code>int64 room_creator_id = 1;</code>
     * @param value The roomCreatorId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomCreatorId(long value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "16");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      roomCreatorId_ = value;
      // Every edit calls onChanged, so a builder nested under a parent keeps that parent informed.
      onChanged();
      return this;
    }
    /**
     * <pre>
     *创建者id
     * </pre>
     *
     * <code>int64 room_creator_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoomCreatorId() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "17");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      roomCreatorId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Uses the same String-or-ByteString dual form as the message's field, but is not volatile.
     */
    public Object roomId_ = "";
    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string room_id = 2;</code>
     * @return The roomId.
     */
    @Override
    public String getRoomId() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "18");
      if (object != PatchProxyResult.class) {
        return (String) object;
      }

      Object ref = roomId_;
      // Decodes a ByteString once and keeps the String, the mirror of getRoomIdBytes below.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        roomId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string room_id = 2;</code>
     * @return The bytes for roomId.
     */
    @Override
    public ByteString
        getRoomIdBytes() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "19");
      if (object != PatchProxyResult.class) {
        return (ByteString) object;
      }

      Object ref = roomId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string room_id = 2;</code>
     * @param value The roomId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomId(
        String value) {
      Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "20");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // null is rejected. clearRoomId resets the field, and an empty string has the same wire
      // effect because empty strings are not written.
      if (value == null) {
    throw new NullPointerException();
  }

      roomId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string room_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoomId() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "21");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // Reads the default instance's value rather than a literal, so it always matches what the
      // no-arg constructor set.
      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string room_id = 2;</code>
     * @param value The bytes for roomId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomIdBytes(
        ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "22");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException. This keeps the field
  // decodable by getRoomId and by the parser's UTF-8 check.
  checkByteStringIsUtf8(value);

      roomId_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list with bit 0x4 clear. It becomes null once
     * getPlayerFieldBuilder takes over the elements.
     */
    public List<ProtoBriefUser> player_ =
      Collections.emptyList();
    /**
     * Copy-on-write: the first edit after a share or a build copies the elements into a new
     * ArrayList and sets bit 0x4, and later edits change that list in place. Example: after
     * mergeFrom shares another message's two-player list, addPlayer copies both and then adds a
     * third, leaving the other message with two.
     */
    public final void ensurePlayerIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomBattleTargetTeamInfo.Builder.class, "23")) {
        return;
      }

      if (!((bitField0_ & 0x00000004) != 0)) {
        player_ = new ArrayList<ProtoBriefUser>(player_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Null until getPlayerFieldBuilder is called. While it is non-null it owns the player elements
     * and player_ is null, so each list method below branches on it.
     */
    public RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> playerBuilder_;

    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    @Override
    public List<ProtoBriefUser> getPlayerList() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "24");
      if (object != PatchProxyResult.class) {
        return (List<ProtoBriefUser>) object;
      }

      if (playerBuilder_ == null) {
        // Wrapped so callers cannot bypass ensurePlayerIsMutable. The wrapper is a view of the
        // list held at the time of the call.
        return Collections.unmodifiableList(player_);
      } else {
        return playerBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    @Override
    public int getPlayerCount() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "25");
      if (object != PatchProxyResult.class) {
        return ((Number) object).intValue();
      }

      if (playerBuilder_ == null) {
        return player_.size();
      } else {
        return playerBuilder_.getCount();
      }
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    @Override
    public ProtoBriefUser getPlayer(int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "26");
        if (object != PatchProxyResult.class) {
          return (ProtoBriefUser) object;
        }
      }

      if (playerBuilder_ == null) {
        return player_.get(index);
      } else {
        return playerBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder setPlayer(
        int index, ProtoBriefUser value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, value, this, RoomBattleTargetTeamInfo.Builder.class, "27");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (playerBuilder_ == null) {
        // Null is rejected before ensurePlayerIsMutable, so a failed call leaves the list, and its
        // ownership bit, unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePlayerIsMutable();
        player_.set(index, value);
        onChanged();
      } else {
        playerBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder setPlayer(
        int index, ProtoBriefUser.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomBattleTargetTeamInfo.Builder.class, "28");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (playerBuilder_ == null) {
        ensurePlayerIsMutable();
        // The passed builder is built right away, so the list stores that built message and not
        // the builder itself.
        player_.set(index, builderForValue.build());
        onChanged();
      } else {
        playerBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder addPlayer(ProtoBriefUser value) {
      Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "29");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (playerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePlayerIsMutable();
        player_.add(value);
        onChanged();
      } else {
        playerBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder addPlayer(
        int index, ProtoBriefUser value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, value, this, RoomBattleTargetTeamInfo.Builder.class, "30");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (playerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePlayerIsMutable();
        // index may equal the current count to append. Anything larger, or negative, makes
        // List.add throw IndexOutOfBoundsException.
        player_.add(index, value);
        onChanged();
      } else {
        playerBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder addPlayer(
        ProtoBriefUser.Builder builderForValue) {
      Object object = PatchProxy.applyOneRefs(builderForValue, this, RoomBattleTargetTeamInfo.Builder.class, "31");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (playerBuilder_ == null) {
        ensurePlayerIsMutable();
        // Like the indexed form, this stores builderForValue.build(), and a null builder fails at
        // that call.
        player_.add(builderForValue.build());
        onChanged();
      } else {
        playerBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder addPlayer(
        int index, ProtoBriefUser.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomBattleTargetTeamInfo.Builder.class, "32");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (playerBuilder_ == null) {
        ensurePlayerIsMutable();
        player_.add(index, builderForValue.build());
        onChanged();
      } else {
        playerBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder addAllPlayer(
        Iterable<? extends ProtoBriefUser> values) {
      Object object = PatchProxy.applyOneRefs(values, this, RoomBattleTargetTeamInfo.Builder.class, "33");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (playerBuilder_ == null) {
        ensurePlayerIsMutable();
        // Appends every element of values to the list that ensurePlayerIsMutable has just made
        // private.
        AbstractMessageLite.Builder.addAll(
            values, player_);
        onChanged();
      } else {
        playerBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder clearPlayer() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "34");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (playerBuilder_ == null) {
        // The list may be shared with a built message, so it is replaced by the immutable empty
        // list with bit 0x4 cleared, not cleared in place.
        player_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        playerBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public Builder removePlayer(int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "35");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (playerBuilder_ == null) {
        ensurePlayerIsMutable();
        // The list is made private first, so removing from a list shared with a built message
        // never alters that message.
        player_.remove(index);
        onChanged();
      } else {
        playerBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public ProtoBriefUser.Builder getPlayerBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "36");
        if (object != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder) object;
        }
      }

      // Switches the field to field-builder form if it is not already in it. Edits made through
      // the returned element builder are picked up when build runs.
      return getPlayerFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getPlayerOrBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "37");
        if (object != PatchProxyResult.class) {
          return (ProtoBriefUserOrBuilder) object;
        }
      }

      if (playerBuilder_ == null) {
        // In list form the stored message serves as its own OrBuilder view.
        return player_.get(index);  } else {
        return playerBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    @Override
    public List<? extends ProtoBriefUserOrBuilder>
         getPlayerOrBuilderList() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "38");
      if (object != PatchProxyResult.class) {
        return (List<? extends ProtoBriefUserOrBuilder>) object;
      }

      if (playerBuilder_ != null) {
        // In field-builder form the view can mix built messages and live element builders.
        return playerBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(player_);
      }
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public ProtoBriefUser.Builder addPlayerBuilder() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "39");
      if (object != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) object;
      }

      // Appends a default ProtoBriefUser and returns its builder. The element's final value is
      // whatever that builder holds when build runs.
      return getPlayerFieldBuilder().addBuilder(
          ProtoBriefUser.getDefaultInstance());
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public ProtoBriefUser.Builder addPlayerBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "40");
        if (object != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder) object;
        }
      }

      return getPlayerFieldBuilder().addBuilder(
          index, ProtoBriefUser.getDefaultInstance());
    }
    /**
     * <pre>
     *玩家信息
     * </pre>
     *
     * <code>repeated .ProtoBriefUser player = 3;</code>
     */
    public List<ProtoBriefUser.Builder>
         getPlayerBuilderList() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "41");
      if (object != PatchProxyResult.class) {
        return (List<ProtoBriefUser.Builder>) object;
      }

      // Forces field-builder form so that every element has a live builder in the returned list.
      return getPlayerFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getPlayerFieldBuilder() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "42");
      if (object != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) object;
      }

      if (playerBuilder_ == null) {
        // The field builder takes over the current list. The second argument says whether that
        // list is this builder's own mutable copy (bit 0x4) or has to be copied before it is
        // changed.
        playerBuilder_ = new RepeatedFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                player_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        // Nulling player_ leaves the field builder as the single owner of the elements, which is
        // what every null check on playerBuilder_ relies on.
        player_ = null;
      }
      return playerBuilder_;
    }

    public long totalTeamScore_ ;
    /**
     * <pre>
     *队伍总分
     * </pre>
     *
     * <code>int64 total_team_score = 5;</code>
     * @return The totalTeamScore.
     */
    @Override
    public long getTotalTeamScore() {
      return totalTeamScore_;
    }
    /**
     * <pre>
     *队伍总分
     * </pre>
     *
     * <code>int64 total_team_score = 5;</code>
     * @param value The totalTeamScore to set.
     * @return This builder for chaining.
     */
    public Builder setTotalTeamScore(long value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "43");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      // Any long is accepted. On the wire, 0 is omitted and negative scores take 11 bytes.
      totalTeamScore_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *队伍总分
     * </pre>
     *
     * <code>int64 total_team_score = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalTeamScore() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "44");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      totalTeamScore_ = 0L;
      onChanged();
      return this;
    }

    public boolean selfCloseTargetVoice_ ;
    /**
     * <pre>
     *自己 是否关闭了对手麦位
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
     *自己 是否关闭了对手麦位
     * </pre>
     *
     * <code>bool self_close_target_voice = 6;</code>
     * @param value The selfCloseTargetVoice to set.
     * @return This builder for chaining.
     */
    public Builder setSelfCloseTargetVoice(boolean value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "45");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      // Setting true marks the field for writing. Setting false leaves it at its default and it is
      // omitted.
      selfCloseTargetVoice_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *自己 是否关闭了对手麦位
     * </pre>
     *
     * <code>bool self_close_target_voice = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSelfCloseTargetVoice() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "46");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      selfCloseTargetVoice_ = false;
      onChanged();
      return this;
    }

    public boolean targetCloseSelfVoice_ ;
    /**
     * <pre>
     *对手 是否关闭了自己麦位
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
     *对手 是否关闭了自己麦位
     * </pre>
     *
     * <code>bool target_close_self_voice = 7;</code>
     * @param value The targetCloseSelfVoice to set.
     * @return This builder for chaining.
     */
    public Builder setTargetCloseSelfVoice(boolean value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "47");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      // Same rules as selfCloseTargetVoice_: only true is written, and merging cannot turn true
      // back to false.
      targetCloseSelfVoice_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *对手 是否关闭了自己麦位
     * </pre>
     *
     * <code>bool target_close_self_voice = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearTargetCloseSelfVoice() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "48");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      targetCloseSelfVoice_ = false;
      onChanged();
      return this;
    }

    /**
     * Same life cycle as player_, with bit 0x40 as the ownership flag and topSenderBuilder_ as the
     * field-builder form.
     */
    public List<BasicUserScoreProto> topSender_ =
      Collections.emptyList();
    /**
     * Copy-on-write for topSender_: copies once per share or build, sets bit 0x40, and edits in
     * place afterwards.
     */
    public final void ensureTopSenderIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomBattleTargetTeamInfo.Builder.class, "49")) {
        return;
      }

      if (!((bitField0_ & 0x00000040) != 0)) {
        topSender_ = new ArrayList<BasicUserScoreProto>(topSender_);
        bitField0_ |= 0x00000040;
       }
    }

    /**
     * While non-null it owns the sender elements and topSender_ is null.
     */
    public RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> topSenderBuilder_;

    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public List<BasicUserScoreProto> getTopSenderList() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "50");
      if (object != PatchProxyResult.class) {
        return (List<BasicUserScoreProto>) object;
      }

      if (topSenderBuilder_ == null) {
        // A view of the current list, wrapped so callers cannot edit it without going through
        // ensureTopSenderIsMutable.
        return Collections.unmodifiableList(topSender_);
      } else {
        return topSenderBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public int getTopSenderCount() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "51");
      if (object != PatchProxyResult.class) {
        return ((Number) object).intValue();
      }

      if (topSenderBuilder_ == null) {
        return topSender_.size();
      } else {
        return topSenderBuilder_.getCount();
      }
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public BasicUserScoreProto getTopSender(int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "52");
        if (object != PatchProxyResult.class) {
          return (BasicUserScoreProto) object;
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
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder setTopSender(
        int index, BasicUserScoreProto value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, value, this, RoomBattleTargetTeamInfo.Builder.class, "53");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (topSenderBuilder_ == null) {
        // Null is checked before the list is made private, so a rejected value changes nothing.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        topSender_.set(index, value);
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder setTopSender(
        int index, BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomBattleTargetTeamInfo.Builder.class, "54");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Stores builderForValue.build(), not the builder, so later edits to builderForValue are
        // not seen here.
        topSender_.set(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(BasicUserScoreProto value) {
      Object object = PatchProxy.applyOneRefs(value, this, RoomBattleTargetTeamInfo.Builder.class, "55");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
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
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        int index, BasicUserScoreProto value) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, value, this, RoomBattleTargetTeamInfo.Builder.class, "56");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        topSender_.add(index, value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        BasicUserScoreProto.Builder builderForValue) {
      Object object = PatchProxy.applyOneRefs(builderForValue, this, RoomBattleTargetTeamInfo.Builder.class, "57");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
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
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        int index, BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomBattleTargetTeamInfo.Builder.class, "58");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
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
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addAllTopSender(
        Iterable<? extends BasicUserScoreProto> values) {
      Object object = PatchProxy.applyOneRefs(values, this, RoomBattleTargetTeamInfo.Builder.class, "59");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Appends every element of values to the private list made just above.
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
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder clearTopSender() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "60");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      if (topSenderBuilder_ == null) {
        // The list may be shared with a built message, so it is swapped for the immutable empty
        // list instead of being cleared.
        topSender_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
      } else {
        topSenderBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder removeTopSender(int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "61");
        if (object != PatchProxyResult.class) {
          return (Builder) object;
        }
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Made private first, so a message built earlier keeps its senders.
        topSender_.remove(index);
        onChanged();
      } else {
        topSenderBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder getTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "62");
        if (object != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder) object;
        }
      }

      // Switches topSender to field-builder form if needed. The returned builder's state is read
      // when build runs.
      return getTopSenderFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "63");
        if (object != PatchProxyResult.class) {
          return (BasicUserScoreProtoOrBuilder) object;
        }
      }

      if (topSenderBuilder_ == null) {
        return topSender_.get(index);  } else {
        return topSenderBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    @Override
    public List<? extends BasicUserScoreProtoOrBuilder>
         getTopSenderOrBuilderList() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "64");
      if (object != PatchProxyResult.class) {
        return (List<? extends BasicUserScoreProtoOrBuilder>) object;
      }

      if (topSenderBuilder_ != null) {
        return topSenderBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(topSender_);
      }
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "65");
      if (object != PatchProxyResult.class) {
        return (BasicUserScoreProto.Builder) object;
      }

      // Adds a default BasicUserScoreProto whose value comes from the returned builder at build
      // time.
      return getTopSenderFieldBuilder().addBuilder(
          BasicUserScoreProto.getDefaultInstance());
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBattleTargetTeamInfo.Builder.class)) {
        Object object = PatchProxy.applyOneRefs(index, this, RoomBattleTargetTeamInfo.Builder.class, "66");
        if (object != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder) object;
        }
      }

      return getTopSenderFieldBuilder().addBuilder(
          index, BasicUserScoreProto.getDefaultInstance());
    }
    /**
     * <pre>
     *禮物礼物总贡献的用户
     * </pre>
     *
     * <code>repeated .BasicUserScoreProto top_sender = 8;</code>
     */
    public List<BasicUserScoreProto.Builder>
         getTopSenderBuilderList() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "67");
      if (object != PatchProxyResult.class) {
        return (List<BasicUserScoreProto.Builder>) object;
      }

      return getTopSenderFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>
        getTopSenderFieldBuilder() {
      Object object = PatchProxy.apply(null, this, RoomBattleTargetTeamInfo.Builder.class, "68");
      if (object != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>) object;
      }

      if (topSenderBuilder_ == null) {
        // Hands the current list to the field builder, with bit 0x40 saying whether it is already
        // this builder's own mutable copy.
        topSenderBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>(
                topSender_,
                ((bitField0_ & 0x00000040) != 0),
                getParentForChildren(),
                isClean());
        // From here the field builder is the only holder of the senders.
        topSender_ = null;
      }
      return topSenderBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object object = PatchProxy.applyOneRefs(unknownFields, this, RoomBattleTargetTeamInfo.Builder.class, "69");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // Replaces the whole unknown-field set that the next build carries.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object object = PatchProxy.applyOneRefs(unknownFields, this, RoomBattleTargetTeamInfo.Builder.class, "70");
      if (object != PatchProxyResult.class) {
        return (Builder) object;
      }

      // Combines the given set with the current one instead of replacing it. mergeFrom uses this
      // for other's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Created once in the static initializer by the no-arg constructor. newBuilder, toBuilder,
   * mergeFrom's early return and clearRoomId all compare against or read from this one object.
   */
  public static final RoomBattleTargetTeamInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomBattleTargetTeamInfo();
  }

  public static RoomBattleTargetTeamInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and Builder.mergeFrom(CodedInputStream) reach the stream constructor
   * through this parser. parser() and getParserForType return this same instance.
   */
  public static final Parser<RoomBattleTargetTeamInfo>
      PARSER = new AbstractParser<RoomBattleTargetTeamInfo>() {
    @Override
    public RoomBattleTargetTeamInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The patch key is this anonymous parser class itself.
      Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      // A non-sentinel answer replaces parsing entirely and is cast to the message type.
      if (object != PatchProxyResult.class) {
        return (RoomBattleTargetTeamInfo) object;
      }

      // Each call builds a new message. Errors leave the constructor with the partial message
      // attached.
      return new RoomBattleTargetTeamInfo(input, extensionRegistry);
    }
  };

  public static Parser<RoomBattleTargetTeamInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomBattleTargetTeamInfo> getParserForType() {
    // Returns the shared PARSER, the same instance as the static parser().
    return PARSER;
  }

  @Override
  public RoomBattleTargetTeamInfo getDefaultInstanceForType() {
    // Returns the same object as the static getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
