/*
 * Carries one snapshot of sixteen numbered fields: a session id, a status and its remaining
 * milliseconds, two optional users, a list of users, a long-to-int player status map and several
 * counters. It comes as an immutable message plus a mutable Builder that assembles it. Bytes come
 * in through the static parseFrom overloads, which hand a CodedInputStream to PARSER and so to the
 * private stream constructor. Bytes go out through writeTo, whose conditions and order must match
 * getSerializedSize, because that size is memoized and used for length prefixes. Builders start
 * from DEFAULT_INSTANCE through newBuilder or toBuilder, and buildPartial hands its list and map
 * to the new message while freezing them, so the builder copies before its next edit. Nearly every
 * method first asks PatchProxy for a replacement result and runs its own body only when it gets
 * back the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BombGameInfo extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.kwai.hisense.live.proto.common.BombGameInfo)
    BombGameInfoOrBuilder {

  public static final long serialVersionUID = 0L;

  // Use BombGameInfo.newBuilder() to construct.
  private BombGameInfo(GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes over the builder's unknown fields, and every declared field is left at
    // its Java default here. The message is complete only after Builder.buildPartial has copied
    // each value in, which it does right after calling this constructor.
    super(builder);
  }

  /**
   * Sets every field to its proto3 default: zero, false, an empty string or the shared empty list.
   * DEFAULT_INSTANCE and the stream constructor both start from this state, so a field absent on
   * the wire reads back as its default. setterUser_, currentUser_ and playerStatus_ are left null,
   * which the has-methods and internalGetPlayerStatus treat as unset and empty.
   */
  public BombGameInfo() {
    sessionId_ = "";
    status_ = 0;
    statusRemainMs_ = 0L;
    creatorJoint_ = false;
    numRangeMin_ = 0L;
    numRangeMax_ = 0L;
    roundNum_ = 0;
    // emptyList is a shared immutable list. The parser replaces it with its own ArrayList on the
    // first victory_user record rather than adding to it, and Builder code checks bit 0x200 for
    // the same reason.
    victoryUser_ = Collections.emptyList();
    remainSeatCnt_ = 0;
    minPlayerCnt_ = 0;
    wroteNumber_ = 0;
    hitEffectUrl_ = "";
    jointPlayerCnt_ = 0;
  }

  /**
   * Reads tag and value pairs until readTag returns 0 at the end of input, or until an end-group
   * tag stops unknown-field parsing. Each tag packs the field number and wire type as (number <<
   * 3) | type, so case 10 is field 1 with type 2 (length-delimited) and case 16 is field 2 with
   * type 0 (varint). Fields may arrive in any order and may repeat; for scalars and strings the
   * last value read wins.
   */
  private BombGameInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() runs first so that every field missing from the input keeps its default and no field
    // is left null except the three nullable ones.
    this();
    // A null registry fails here with NullPointerException, before any byte of the stream is
    // consumed.
    Objects.requireNonNull(extensionRegistry);
    // bit 0x200: victoryUser_ was replaced, bit 0x1000: playerStatus_ was created
    int mutable_bitField0_ = 0;
    // Tags with no matching case are collected here and attached to the message when parsing ends.
    // They are written back by writeTo and take part in equals and hashCode, so a round trip keeps
    // fields this class has no case for.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 once the input is exhausted, which is the normal end of a top-level
          // message, so this case ends the loop without error.
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 rejects malformed UTF-8 with InvalidProtocolBufferException,
            // so a session id read here is always stored as a decoded String, not as a ByteString.
            sessionId_ = input.readStringRequireUtf8();
            break;
          }
          case 16: {
            status_ = input.readInt32();
            break;
          }
          case 24: {
            statusRemainMs_ = input.readInt64();
            break;
          }
          case 32: {
            creatorJoint_ = input.readBool();
            break;
          }
          case 42: {
            // A second occurrence of field 5 is merged into the first rather than replacing it:
            // the earlier user becomes a builder, the new one is read, and the two are combined
            // with buildPartial. Example: if the first copy sets one sub-field and the second copy
            // sets a different one, the stored user carries both.
            BasicUserProto.Builder subBuilder = null;
            if (setterUser_ != null) {
              subBuilder = setterUser_.toBuilder();
            }
            setterUser_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(setterUser_);
              setterUser_ = subBuilder.buildPartial();
            }
            break;
          }
          case 48: {
            numRangeMin_ = input.readInt64();
            break;
          }
          case 56: {
            numRangeMax_ = input.readInt64();
            break;
          }
          case 64: {
            roundNum_ = input.readInt32();
            break;
          }
          // Tag 74 is field 9 with wire type 2 (9 << 3 | 2 = 74). It follows the same
          // merge-on-repeat rule as setter_user above, through currentUser_.
          case 74: {
            BasicUserProto.Builder subBuilder = null;
            if (currentUser_ != null) {
              subBuilder = currentUser_.toBuilder();
            }
            currentUser_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(currentUser_);
              currentUser_ = subBuilder.buildPartial();
            }
            break;
          }
          case 82: {
            // Bit 0x200 of the local mask records that victoryUser_ is now this constructor's own
            // ArrayList. Without the check, each record would start a new list and drop the users
            // read before it; with it, three field-10 records give a three-element list in wire
            // order.
            if ((mutable_bitField0_ & 0x00000200) != 0x00000200) {
              victoryUser_ = new ArrayList<BasicUserProto>();
              mutable_bitField0_ |= 0x00000200;
            }
            victoryUser_.add(input.readMessage(BasicUserProto.parser(), extensionRegistry));
            break;
          }
          case 88: {
            remainSeatCnt_ = input.readInt32();
            break;
          }
          case 96: {
            minPlayerCnt_ = input.readInt32();
            break;
          }
          case 106: {
            // The map field is created lazily, so a message with no field-13 records keeps
            // playerStatus_ null and relies on internalGetPlayerStatus for an empty view.
            if ((mutable_bitField0_ & 0x00001000) != 0x00001000) {
              playerStatus_ = MapField.newMapField(
                  PlayerStatusDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00001000;
            }
            // Each map record arrives as a small nested message holding a key and a value. put
            // means a later record whose key was already seen overwrites the earlier value, so the
            // map never holds duplicate keys.
            MapEntry<Long, Integer> playerStatusEntry = input.readMessage(
                PlayerStatusDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            playerStatus_.getMutableMap().put(
                playerStatusEntry.getKey(), playerStatusEntry.getValue());
            break;
          }
          case 112: {
            wroteNumber_ = input.readInt32();
            break;
          }
          case 122: {
            hitEffectUrl_ = input.readStringRequireUtf8();
            break;
          }
          // Tag 128 is field 16 with wire type 0 (16 << 3 = 128). As a varint it takes two bytes
          // on the wire, 0x80 then 0x01, which is why the size methods charge field 16 one more
          // tag byte than fields 1 to 15.
          case 128: {
            jointPlayerCnt_ = input.readInt32();
            break;
          }
          default: {
            // parseUnknownFieldProto3 normally stores the field in unknownFields and returns true.
            // It returns false on an end-group tag, which ends this message's loop the same way
            // tag 0 does.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message, holding whatever fields were read before the error, rides along on
      // the exception. Builder.mergeFrom(CodedInputStream) recovers it with getUnfinishedMessage
      // and merges it before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that callers of the parser see
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even after a failure, so the partial message attached to the exception never exposes
      // a list that can still be changed.
      if ((mutable_bitField0_ & 0x00000200) == 0x00000200) {
        victoryUser_ = Collections.unmodifiableList(victoryUser_);
      }
      // The collected unknown fields are sealed into the message on both the normal and the
      // failing path, after the list has been frozen.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * The descriptor is also mixed into hashCode, so two messages hash alike only when they share
   * this descriptor object.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.y1;
  }

  /**
   * Reflection-based map access calls this with a field number. 13 (player_status) is the only map
   * field, and any other number throws RuntimeException. Like most methods here it first offers
   * the call to PatchProxy, and any result other than the PatchProxyResult.class sentinel replaces
   * the normal body. Methods taking a primitive argument test PatchProxy.isSupport first, so the
   * argument is boxed only when that test passes.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    if (PatchProxy.isSupport(BombGameInfo.class)) {
      Object result = PatchProxy.applyOneRefs(number, this, BombGameInfo.class, "1");
      if (result != PatchProxyResult.class) {
        return (MapField) result;
      }
    }
    switch (number) {
      case 13:
        return internalGetPlayerStatus();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * Binds the reflection accessor table to this class and its Builder.
   * ensureFieldAccessorsInitialized fills the table in on its first call and returns the same
   * table on later calls, so this is cheap after first use.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.z1
        .ensureFieldAccessorsInitialized(
            BombGameInfo.class, Builder.class);
  }

  public static final int SESSION_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The two getters below convert on demand and write the
   * converted form back in place, and volatile makes that swap visible to other threads reading
   * the same message. Parsing stores a String; a builder may hand over either form through
   * buildPartial.
   */
  public volatile Object sessionId_;
  /**
   * <pre>
   *会话ID
   * </pre>
   *
   * <code>string session_id = 1;</code>
   * @return The sessionId.
   */
  @Override
  public String getSessionId() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The field is read once into ref, so a concurrent swap between the type test and the cast
    // cannot mix the two forms within one call.
    Object ref = sessionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      // toStringUtf8 decodes the bytes, and storing the String back means the next call returns it
      // without decoding again.
      String s = bs.toStringUtf8();
      sessionId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *会话ID
   * </pre>
   *
   * <code>string session_id = 1;</code>
   * @return The bytes for sessionId.
   */
  @Override
  public com.google.protobuf.ByteString
      getSessionIdBytes() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    // The mirror of getSessionId: copyFromUtf8 encodes the String, and the ByteString then
    // replaces it in the field. Calls that alternate between the two getters therefore keep
    // converting back and forth; each call only pays once per switch of form.
    Object ref = sessionId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      sessionId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  public int status_;
  /**
   * <pre>
   *游戏状态
   * </pre>
   *
   * <code>int32 status = 2;</code>
   * @return The status.
   */
  @Override
  public int getStatus() {
    return status_;
  }

  public static final int STATUS_REMAIN_MS_FIELD_NUMBER = 3;
  public long statusRemainMs_;
  /**
   * <pre>
   *状态剩余毫秒数
   * </pre>
   *
   * <code>int64 status_remain_ms = 3;</code>
   * @return The statusRemainMs.
   */
  @Override
  public long getStatusRemainMs() {
    return statusRemainMs_;
  }

  public static final int CREATOR_JOINT_FIELD_NUMBER = 4;
  public boolean creatorJoint_;
  /**
   * <pre>
   * 是否房主出牌
   * </pre>
   *
   * <code>bool creator_joint = 4;</code>
   * @return The creatorJoint.
   */
  @Override
  public boolean getCreatorJoint() {
    return creatorJoint_;
  }

  public static final int SETTER_USER_FIELD_NUMBER = 5;
  /**
   * Null means field 5 is absent. hasSetterUser is the only way to tell that apart from a present
   * but empty user, because getSetterUser returns an instance in both cases.
   */
  public BasicUserProto setterUser_;
  /**
   * <pre>
   *出牌者
   * </pre>
   *
   * <code>.common.BasicUserProto setter_user = 5;</code>
   * @return Whether the setterUser field is set.
   */
  @Override
  public boolean hasSetterUser() {
    return setterUser_ != null;
  }
  /**
   * <pre>
   *出牌者
   * </pre>
   *
   * <code>.common.BasicUserProto setter_user = 5;</code>
   * @return The setterUser.
   */
  @Override
  public BasicUserProto getSetterUser() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "5");
    if (result != PatchProxyResult.class) {
      return (BasicUserProto) result;
    }
    // An unset field reads as BasicUserProto's default instance, never as null, so callers can
    // chain getters without null checks but must use hasSetterUser to detect absence.
    return setterUser_ == null ? BasicUserProto.getDefaultInstance() : setterUser_;
  }
  /**
   * <pre>
   *出牌者
   * </pre>
   *
   * <code>.common.BasicUserProto setter_user = 5;</code>
   */
  @Override
  public BasicUserProtoOrBuilder getSetterUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "6");
    if (result != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder) result;
    }
    // On an immutable message the stored user is its own read-only view, so the OrBuilder form
    // simply returns getSetterUser.
    return getSetterUser();
  }

  public static final int NUM_RANGE_MIN_FIELD_NUMBER = 6;
  public long numRangeMin_;
  /**
   * <pre>
   *当前数字范围
   * </pre>
   *
   * <code>int64 num_range_min = 6;</code>
   * @return The numRangeMin.
   */
  @Override
  public long getNumRangeMin() {
    return numRangeMin_;
  }

  public static final int NUM_RANGE_MAX_FIELD_NUMBER = 7;
  public long numRangeMax_;
  /**
   * <code>int64 num_range_max = 7;</code>
   * @return The numRangeMax.
   */
  @Override
  public long getNumRangeMax() {
    return numRangeMax_;
  }

  public static final int ROUND_NUM_FIELD_NUMBER = 8;
  public int roundNum_;
  /**
   * <pre>
   * 第几轮
   * </pre>
   *
   * <code>int32 round_num = 8;</code>
   * @return The roundNum.
   */
  @Override
  public int getRoundNum() {
    return roundNum_;
  }

  public static final int CURRENT_USER_FIELD_NUMBER = 9;
  /**
   * Follows the same null-means-absent rule as setterUser_: getCurrentUser substitutes the default
   * instance, and only hasCurrentUser reports whether field 9 was present.
   */
  public BasicUserProto currentUser_;
  /**
   * <pre>
   *当前应答者
   * </pre>
   *
   * <code>.common.BasicUserProto current_user = 9;</code>
   * @return Whether the currentUser field is set.
   */
  @Override
  public boolean hasCurrentUser() {
    return currentUser_ != null;
  }
  /**
   * <pre>
   *当前应答者
   * </pre>
   *
   * <code>.common.BasicUserProto current_user = 9;</code>
   * @return The currentUser.
   */
  @Override
  public BasicUserProto getCurrentUser() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "7");
    if (result != PatchProxyResult.class) {
      return (BasicUserProto) result;
    }
    return currentUser_ == null ? BasicUserProto.getDefaultInstance() : currentUser_;
  }
  /**
   * <pre>
   *当前应答者
   * </pre>
   *
   * <code>.common.BasicUserProto current_user = 9;</code>
   */
  @Override
  public BasicUserProtoOrBuilder getCurrentUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "8");
    if (result != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder) result;
    }
    return getCurrentUser();
  }

  public static final int VICTORY_USER_FIELD_NUMBER = 10;
  /**
   * As filled in by the parser and by buildPartial, this is an unmodifiable list or the shared
   * empty list, so the list getters hand it out directly. Element order is wire order, and changes
   * go through a Builder.
   */
  public List<BasicUserProto> victoryUser_;
  /**
   * <code>repeated .common.BasicUserProto victory_user = 10;</code>
   */
  @Override
  public List<BasicUserProto> getVictoryUserList() {
    return victoryUser_;
  }
  /**
   * <code>repeated .common.BasicUserProto victory_user = 10;</code>
   */
  @Override
  public List<? extends BasicUserProtoOrBuilder> 
      getVictoryUserOrBuilderList() {
    return victoryUser_;
  }
  /**
   * <code>repeated .common.BasicUserProto victory_user = 10;</code>
   */
  @Override
  public int getVictoryUserCount() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return victoryUser_.size();
  }
  /**
   * <code>repeated .common.BasicUserProto victory_user = 10;</code>
   */
  @Override
  public BasicUserProto getVictoryUser(int index) {
    if (PatchProxy.isSupport(BombGameInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.class, "10");
      if (result != PatchProxyResult.class) {
        return (BasicUserProto) result;
      }
    }
    // index must lie in [0, getVictoryUserCount()); List.get throws IndexOutOfBoundsException
    // otherwise, including on an empty list.
    return victoryUser_.get(index);
  }
  /**
   * <code>repeated .common.BasicUserProto victory_user = 10;</code>
   */
  @Override
  public BasicUserProtoOrBuilder getVictoryUserOrBuilder(
      int index) {
    if (PatchProxy.isSupport(BombGameInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.class, "11");
      if (result != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) result;
      }
    }
    return victoryUser_.get(index);
  }

  public static final int REMAIN_SEAT_CNT_FIELD_NUMBER = 11;
  public int remainSeatCnt_;
  /**
   * <pre>
   *剩余座位
   * </pre>
   *
   * <code>int32 remain_seat_cnt = 11;</code>
   * @return The remainSeatCnt.
   */
  @Override
  public int getRemainSeatCnt() {
    return remainSeatCnt_;
  }

  public static final int MIN_PLAYER_CNT_FIELD_NUMBER = 12;
  public int minPlayerCnt_;
  /**
   * <pre>
   * 游戏最少人数
   * </pre>
   *
   * <code>int32 min_player_cnt = 12;</code>
   * @return The minPlayerCnt.
   */
  @Override
  public int getMinPlayerCnt() {
    return minPlayerCnt_;
  }

  public static final int PLAYER_STATUS_FIELD_NUMBER = 13;
  /**
   * Prototype entry for field 13, with an int64 key defaulting to 0L and an int32 value defaulting
   * to 0. The parser, the size computation, the serializer and the empty-map fallback all derive
   * their entries from it. Being a nested holder, it is initialized when first touched rather than
   * when BombGameInfo itself loads.
   */
  public static final class PlayerStatusDefaultEntryHolder {
    public static final MapEntry<Long, Integer> defaultEntry =
        MapEntry
        .<Long, Integer>newDefaultInstance(
            HisenseKlinkMsgProto.A1,
            WireFormat.FieldType.INT64,
            0L,
            WireFormat.FieldType.INT32,
            0);
  }
  /**
   * Stays null until a field-13 record is parsed or a builder hands over its map field. Readers go
   * through internalGetPlayerStatus, which maps null to an empty map field, so no reader checks
   * for null.
   */
  public MapField<
      Long, Integer> playerStatus_;
  @SuppressWarnings("unchecked")
  public final MapField<Long, Integer>
  internalGetPlayerStatus() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "12");
    if (result != PatchProxyResult.class) {
      return (MapField<Long, Integer>) result;
    }
    // Falls back to an empty map field without storing it, so reading leaves playerStatus_ null
    // and the message unchanged.
    if (playerStatus_ == null) {
      return MapField.emptyMapField(
          PlayerStatusDefaultEntryHolder.defaultEntry);
    }
    return playerStatus_;
  }

  @Override
  public int getPlayerStatusCount() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "13");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return internalGetPlayerStatus().getMap().size();
  }
  /**
   * <pre>
   *玩家状态
   * </pre>
   *
   * <code>map&lt;int64, int32&gt; player_status = 13;</code>
   */

  @Override
  public boolean containsPlayerStatus(
      long key) {
    if (PatchProxy.isSupport(BombGameInfo.class)) {
      Object result = PatchProxy.applyOneRefs(key, this, BombGameInfo.class, "14");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    return internalGetPlayerStatus().getMap().containsKey(key);
  }
  /**
   * Use {@link #getPlayerStatusMap()} instead.
   */
  @Override
  @Deprecated
  public Map<Long, Integer> getPlayerStatus() {
    return getPlayerStatusMap();
  }
  /**
   * <pre>
   *玩家状态
   * </pre>
   *
   * <code>map&lt;int64, int32&gt; player_status = 13;</code>
   */
  @Override
  @SuppressWarnings("unchecked")
  public Map<Long, Integer> getPlayerStatusMap() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "15");
    if (result != PatchProxyResult.class) {
      return (Map<Long, Integer>) result;
    }
    return internalGetPlayerStatus().getMap();
  }
  /**
   * <pre>
   *玩家状态
   * </pre>
   *
   * <code>map&lt;int64, int32&gt; player_status = 13;</code>
   */
  @Override

  public int getPlayerStatusOrDefault(
      long key,
      int defaultValue) {
    if (PatchProxy.isSupport(BombGameInfo.class)) {
      Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, BombGameInfo.class, "16");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    Map<Long, Integer> map =
        internalGetPlayerStatus().getMap();
    // Two lookups: containsKey decides, then get unboxes the stored Integer. Example: with key 7
    // absent and defaultValue -1 the result is -1, while a present key returns its stored value
    // even when that value is 0.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   *玩家状态
   * </pre>
   *
   * <code>map&lt;int64, int32&gt; player_status = 13;</code>
   */
  @Override

  public int getPlayerStatusOrThrow(
      long key) {
    if (PatchProxy.isSupport(BombGameInfo.class)) {
      Object result = PatchProxy.applyOneRefs(key, this, BombGameInfo.class, "17");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    Map<Long, Integer> map =
        internalGetPlayerStatus().getMap();
    // An absent key throws IllegalArgumentException with no message rather than returning 0, so a
    // stored 0 and a missing key can be told apart.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int WROTE_NUMBER_FIELD_NUMBER = 14;
  public int wroteNumber_;
  /**
   * <pre>
   * 已写入的号码
   * </pre>
   *
   * <code>int32 wrote_number = 14;</code>
   * @return The wroteNumber.
   */
  @Override
  public int getWroteNumber() {
    return wroteNumber_;
  }

  public static final int HIT_EFFECT_URL_FIELD_NUMBER = 15;
  /**
   * Uses the same String-or-ByteString storage and write-back caching as sessionId_.
   */
  public volatile Object hitEffectUrl_;
  /**
   * <code>string hit_effect_url = 15;</code>
   * @return The hitEffectUrl.
   */
  @Deprecated @Override
  public String getHitEffectUrl() {
    // Unlike the sessionId getters, the deprecated hit_effect_url getters run without a PatchProxy
    // check, so they always execute this body.
    Object ref = hitEffectUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      hitEffectUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string hit_effect_url = 15;</code>
   * @return The bytes for hitEffectUrl.
   */
  @Deprecated @Override
  public com.google.protobuf.ByteString
      getHitEffectUrlBytes() {
    Object ref = hitEffectUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      hitEffectUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int JOINT_PLAYER_CNT_FIELD_NUMBER = 16;
  public int jointPlayerCnt_;
  /**
   * <pre>
   *出牌人数
   * </pre>
   *
   * <code>int32 joint_player_cnt = 16;</code>
   * @return The jointPlayerCnt.
   */
  @Override
  public int getJointPlayerCnt() {
    return jointPlayerCnt_;
  }

  public int bitField0_;
  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized; isInitialized fills
   * it in on first call.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // No field is required, so a first call stores 1 and returns true, and later calls return from
    // the cached value.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order and skips every scalar and string at its proto3
   * default, so a zero status and an absent status produce identical bytes. Message fields are
   * written whenever they are non-null, even when empty. Each list element and map entry is
   * written as a separate record, and unknown fields go last.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, BombGameInfo.class, "18")) {
      return;
    }
    // Testing the byte form converts sessionId_ to a ByteString and caches it, so writeString then
    // finds bytes ready instead of encoding the text a second time.
    if (!getSessionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, sessionId_);
    }
    if (status_ != 0) {
      output.writeInt32(2, status_);
    }
    if (statusRemainMs_ != 0L) {
      output.writeInt64(3, statusRemainMs_);
    }
    if (creatorJoint_ != false) {
      output.writeBool(4, creatorJoint_);
    }
    if (setterUser_ != null) {
      // The null check above guarantees getSetterUser returns the stored user here, not the
      // default instance, so an empty but present user is still written as a zero-length record.
      output.writeMessage(5, getSetterUser());
    }
    if (numRangeMin_ != 0L) {
      output.writeInt64(6, numRangeMin_);
    }
    if (numRangeMax_ != 0L) {
      output.writeInt64(7, numRangeMax_);
    }
    if (roundNum_ != 0) {
      output.writeInt32(8, roundNum_);
    }
    if (currentUser_ != null) {
      output.writeMessage(9, getCurrentUser());
    }
    // Each element becomes its own field-10 record, so an empty list writes nothing and duplicate
    // users are written once per occurrence, in list order.
    for (int i = 0; i < victoryUser_.size(); i++) {
      output.writeMessage(10, victoryUser_.get(i));
    }
    if (remainSeatCnt_ != 0) {
      output.writeInt32(11, remainSeatCnt_);
    }
    if (minPlayerCnt_ != 0) {
      output.writeInt32(12, minPlayerCnt_);
    }
    // serializeLongMapTo writes one field-13 record per entry and nothing for an empty map. When
    // the output stream is in deterministic mode it sorts the keys first, so equal maps give equal
    // bytes.
    GeneratedMessageV3
      .serializeLongMapTo(
        output,
        internalGetPlayerStatus(),
        PlayerStatusDefaultEntryHolder.defaultEntry,
        13);
    if (wroteNumber_ != 0) {
      output.writeInt32(14, wroteNumber_);
    }
    if (!getHitEffectUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 15, hitEffectUrl_);
    }
    if (jointPlayerCnt_ != 0) {
      output.writeInt32(16, jointPlayerCnt_);
    }
    // Unknown fields kept from parsing are written back after the known ones, so a message passed
    // through unchanged keeps fields this class cannot name.
    unknownFields.writeTo(output);
  }

  /**
   * Must count exactly what writeTo emits, under the same conditions and for the same fields. The
   * total is stored in memoizedSize, with -1 meaning not computed yet, and later calls return the
   * stored number without recounting.
   */
  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "19");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSessionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sessionId_);
    }
    // Example: status_ = 5 costs computeInt32Size(2, 5) = 1 tag byte + 1 value byte = 2 bytes.
    // status_ = -1 costs 1 + 10 = 11 bytes, because a negative int32 is sign-extended to a
    // ten-byte varint.
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, status_);
    }
    if (statusRemainMs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, statusRemainMs_);
    }
    if (creatorJoint_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, creatorJoint_);
    }
    // computeMessageSize adds the tag, a varint length prefix and the nested user's own size. An
    // empty but present user therefore still costs 2 bytes: the tag and a zero length.
    if (setterUser_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getSetterUser());
    }
    if (numRangeMin_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(6, numRangeMin_);
    }
    if (numRangeMax_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(7, numRangeMax_);
    }
    if (roundNum_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(8, roundNum_);
    }
    if (currentUser_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getCurrentUser());
    }
    for (int i = 0; i < victoryUser_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(10, victoryUser_.get(i));
    }
    if (remainSeatCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, remainSeatCnt_);
    }
    if (minPlayerCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(12, minPlayerCnt_);
    }
    // Each entry is rebuilt as a MapEntry only to be measured. Example: {7L: 1} gives an entry
    // body of 4 bytes (tag and value for the key, tag and value for the value), plus 1 tag byte
    // for field 13 and 1 length byte, so 6 bytes in all. Both key and value are counted even when
    // they are 0.
    for (Map.Entry<Long, Integer> entry
         : internalGetPlayerStatus().getMap().entrySet()) {
      com.google.protobuf.MapEntry<Long, Integer>
      playerStatus__ = PlayerStatusDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(13, playerStatus__);
    }
    if (wroteNumber_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(14, wroteNumber_);
    }
    if (!getHitEffectUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(15, hitEffectUrl_);
    }
    if (jointPlayerCnt_ != 0) {
      // Field 16 needs a two-byte tag, so jointPlayerCnt_ = 3 adds 2 + 1 = 3 bytes, where field 12
      // with the same value adds only 2.
      size += CodedOutputStream
        .computeInt32Size(16, jointPlayerCnt_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field through the getters, unknown fields included, and hands any other type
   * to the superclass comparison. Scalars compare by value, so an unset field and an explicit zero
   * are equal. Message fields compare presence first, so a missing setterUser and a present empty
   * one make two messages unequal.
   */
  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, BombGameInfo.class, "20");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof BombGameInfo)) {
      return super.equals(obj);
    }
    BombGameInfo other = (BombGameInfo) obj;

    // Compares decoded Strings, so an id held as a String and one held as a ByteString with the
    // same text are equal. The getter may also cache the decoded form on either side.
    if (!getSessionId()
        .equals(other.getSessionId())) return false;
    if (getStatus()
        != other.getStatus()) return false;
    if (getStatusRemainMs()
        != other.getStatusRemainMs()) return false;
    if (getCreatorJoint()
        != other.getCreatorJoint()) return false;
    if (hasSetterUser() != other.hasSetterUser()) return false;
    if (hasSetterUser()) {
      if (!getSetterUser()
          .equals(other.getSetterUser())) return false;
    }
    if (getNumRangeMin()
        != other.getNumRangeMin()) return false;
    if (getNumRangeMax()
        != other.getNumRangeMax()) return false;
    if (getRoundNum()
        != other.getRoundNum()) return false;
    if (hasCurrentUser() != other.hasCurrentUser()) return false;
    if (hasCurrentUser()) {
      if (!getCurrentUser()
          .equals(other.getCurrentUser())) return false;
    }
    if (!getVictoryUserList()
        .equals(other.getVictoryUserList())) return false;
    if (getRemainSeatCnt()
        != other.getRemainSeatCnt()) return false;
    if (getMinPlayerCnt()
        != other.getMinPlayerCnt()) return false;
    // Map fields compare by contents, so a null playerStatus_ and an empty map both read as empty
    // through internalGetPlayerStatus and count as equal.
    if (!internalGetPlayerStatus().equals(
        other.internalGetPlayerStatus())) return false;
    if (getWroteNumber()
        != other.getWroteNumber()) return false;
    if (!getHitEffectUrl()
        .equals(other.getHitEffectUrl())) return false;
    if (getJointPlayerCnt()
        != other.getJointPlayerCnt()) return false;
    // Two messages with identical known fields still differ if they were parsed from input
    // carrying different unknown fields.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes in the descriptor, then each field's number and value with multipliers 37 and 53,
   * letting int overflow wrap. The result is cached in memoizedHashCode with 0 meaning not yet
   * computed, so a message whose hash happens to come out 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "21");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Worked start: hash = 41, then 19 * 41 = 779 plus the descriptor's hash. Call that h; field 1
    // then turns it into 53 * (37 * h + 1) plus the session id's String hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SESSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getSessionId().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (37 * hash) + STATUS_REMAIN_MS_FIELD_NUMBER;
    // Internal.hashLong folds a long as (int) (v ^ (v >>> 32)); for 3000 ms the high half is zero,
    // so the contribution is just 3000.
    hash = (53 * hash) + Internal.hashLong(
        getStatusRemainMs());
    hash = (37 * hash) + CREATOR_JOINT_FIELD_NUMBER;
    // hashBoolean gives 1231 for true and 1237 for false, the same values as Boolean.hashCode.
    hash = (53 * hash) + Internal.hashBoolean(
        getCreatorJoint());
    // Optional messages and non-empty collections contribute only when present, while scalars
    // always contribute, even at zero. That keeps hashCode agreeing with equals: an unset and an
    // empty collection are equal and skip the step alike.
    if (hasSetterUser()) {
      hash = (37 * hash) + SETTER_USER_FIELD_NUMBER;
      hash = (53 * hash) + getSetterUser().hashCode();
    }
    hash = (37 * hash) + NUM_RANGE_MIN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getNumRangeMin());
    hash = (37 * hash) + NUM_RANGE_MAX_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getNumRangeMax());
    hash = (37 * hash) + ROUND_NUM_FIELD_NUMBER;
    hash = (53 * hash) + getRoundNum();
    if (hasCurrentUser()) {
      hash = (37 * hash) + CURRENT_USER_FIELD_NUMBER;
      hash = (53 * hash) + getCurrentUser().hashCode();
    }
    if (getVictoryUserCount() > 0) {
      hash = (37 * hash) + VICTORY_USER_FIELD_NUMBER;
      hash = (53 * hash) + getVictoryUserList().hashCode();
    }
    hash = (37 * hash) + REMAIN_SEAT_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getRemainSeatCnt();
    hash = (37 * hash) + MIN_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getMinPlayerCnt();
    if (!internalGetPlayerStatus().getMap().isEmpty()) {
      hash = (37 * hash) + PLAYER_STATUS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetPlayerStatus().hashCode();
    }
    hash = (37 * hash) + WROTE_NUMBER_FIELD_NUMBER;
    hash = (53 * hash) + getWroteNumber();
    hash = (37 * hash) + HIT_EFFECT_URL_FIELD_NUMBER;
    hash = (53 * hash) + getHitEffectUrl().hashCode();
    hash = (37 * hash) + JOINT_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getJointPlayerCnt();
    // Unknown fields are mixed in last, with their own multiplier, matching their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom variant returns a complete message or throws InvalidProtocolBufferException.
   * PARSER builds the message through the stream constructor and then checks isInitialized, which
   * always passes for this type.
   */
  public static BombGameInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, BombGameInfo.class, "22");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static BombGameInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BombGameInfo.class,
            "23");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BombGameInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, BombGameInfo.class, "24");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static BombGameInfo parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BombGameInfo.class,
            "25");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BombGameInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, BombGameInfo.class, "26");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static BombGameInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BombGameInfo.class,
            "27");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * InputStream variants go through parseWithIOException, which rethrows a plain IOException from
   * the stream unwrapped rather than as InvalidProtocolBufferException.
   */
  public static BombGameInfo parseFrom(java.io.InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, BombGameInfo.class, "28");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BombGameInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BombGameInfo.class,
            "29");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length first and then exactly that many bytes, so several messages can follow
   * one another in one stream. At a clean end of stream, before any length byte, the result is
   * null rather than an exception.
   */
  public static BombGameInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, BombGameInfo.class, "30");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static BombGameInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BombGameInfo.class,
            "31");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the stream's current position to its end or current limit, so a caller that has
   * pushed a limit gets only the bytes inside it.
   */
  public static BombGameInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, BombGameInfo.class, "32");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BombGameInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BombGameInfo.class,
            "33");
    if (result != PatchProxyResult.class) {
      return (BombGameInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "34");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  /**
   * Starts from the default instance, whose toBuilder returns a plain new Builder without merging
   * anything.
   */
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, BombGameInfo.class, "35");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Equal to a fresh builder merged with prototype. Because merging skips default scalars and the
   * builder starts at defaults, the result holds exactly the prototype's values.
   */
  public static Builder newBuilder(BombGameInfo prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, BombGameInfo.class, "36");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The identity test skips a pointless merge for the default instance; any other message is
   * copied in through mergeFrom, which shares its list by reference until the builder edits it.
   */
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, BombGameInfo.class, "37");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent is passed to the Builder superclass, which reports this builder's changes to it
   * through onChanged; this is how a nested builder keeps an outer builder's cached state current.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, BombGameInfo.class, "38");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    Builder builder = new Builder(parent);
    return builder;
  }

  public static BombGameInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created in the static initializer with the no-arg constructor, so every field holds its
   * default. newBuilder, toBuilder and Builder.mergeFrom compare against this single object by
   * identity.
   */
  public static final BombGameInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BombGameInfo();
  }

  public static Parser<BombGameInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<BombGameInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public BombGameInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the stream constructor. The inherited parseFrom methods of
   * AbstractParser call it and then check isInitialized, which always passes here, so a parsed
   * message is never rejected for missing fields.
   */
  public static final Parser<BombGameInfo>
      PARSER = new AbstractParser<BombGameInfo>() {
    @Override
    public BombGameInfo parsePartialFrom(CodedInputStream input
        , ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patches for the parser are keyed on this anonymous parser class
      Object patchProxyResult =
          PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patchProxyResult != PatchProxyResult.class) {
        return (BombGameInfo) patchProxyResult;
      }
      return new BombGameInfo(input, extensionRegistry);
    }
  };

  /**
   * <pre>
   *游戏消息
   * </pre>
   *
   * Protobuf type {@code com.kwai.hisense.live.proto.common.BombGameInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.kwai.hisense.live.proto.common.BombGameInfo)
      BombGameInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.y1;
    }

    /**
     * Read-only counterpart of internalGetMutableMapField: returns the current map field for 13
     * without copying it or marking the builder changed, and throws for any other number.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(number, this, BombGameInfo.Builder.class, "1");
        if (result != PatchProxyResult.class) {
          return (MapField) result;
        }
      }
      switch (number) {
        case 13:
          return internalGetPlayerStatus();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }

    /**
     * Reflection writes to the map go through here. It returns the copy-on-write map field from
     * internalGetMutablePlayerStatus, which also marks the builder changed and copies a field
     * still shared with a built message.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(number, this, BombGameInfo.Builder.class, "2");
        if (result != PatchProxyResult.class) {
          return (MapField) result;
        }
      }
      switch (number) {
        case 13:
          return internalGetMutablePlayerStatus();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.z1
          .ensureFieldAccessorsInitialized(
              BombGameInfo.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.BombGameInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent receives change notices from this builder when it is nested inside another
      // message's builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Only the repeated victory_user field gets an eager field builder here, and only when
     * GeneratedMessageV3.alwaysUseFieldBuilders is set; the two user fields still start in direct
     * mode.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, BombGameInfo.Builder.class, "4")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getVictoryUserFieldBuilder();
      }
    }
    /**
     * Resets every field to the state of a fresh Builder. Nested user field builders are dropped
     * outright, while an existing victory_user field builder is kept and emptied in place.
     */
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The superclass resets unknown fields to the empty set and reports the change to any
      // parent.
      super.clear();
      sessionId_ = "";

      status_ = 0;

      statusRemainMs_ = 0L;

      creatorJoint_ = false;

      if (setterUserBuilder_ == null) {
        setterUser_ = null;
      } else {
        setterUser_ = null;
        setterUserBuilder_ = null;
      }
      numRangeMin_ = 0L;

      numRangeMax_ = 0L;

      roundNum_ = 0;

      if (currentUserBuilder_ == null) {
        currentUser_ = null;
      } else {
        currentUser_ = null;
        currentUserBuilder_ = null;
      }
      if (victoryUserBuilder_ == null) {
        victoryUser_ = Collections.emptyList();
        // Clearing bit 0x200 records that the list is the shared empty list again, so the next add
        // copies it first instead of writing into it.
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        victoryUserBuilder_.clear();
      }
      remainSeatCnt_ = 0;

      minPlayerCnt_ = 0;

      // Goes through the mutable accessor, which copies a map field already handed to a built
      // message before clearing it, so that message keeps its entries.
      internalGetMutablePlayerStatus().clear();
      wroteNumber_ = 0;

      hitEffectUrl_ = "";

      jointPlayerCnt_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.y1;
    }

    @Override
    public BombGameInfo getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (BombGameInfo) result;
      }
      return BombGameInfo.getDefaultInstance();
    }

    /**
     * buildPartial plus the isInitialized check; since this type has no required fields, that
     * check passes for any field values, including all defaults.
     */
    @Override
    public BombGameInfo build() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (BombGameInfo) result;
      }
      BombGameInfo result1 = buildPartial();
      if (!result1.isInitialized()) {
        throw newUninitializedMessageException(result1);
      }
      return result1;
    }

    /**
     * Copies each field into a new message. The list and the map field are handed over rather than
     * copied: the list is wrapped unmodifiable and the map field frozen, and the builder keeps
     * pointing at the same objects with their ownership state reset, so its next edit copies
     * first. Nested user builders are built into fresh messages.
     */
    @Override
    public BombGameInfo buildPartial() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (BombGameInfo) result;
      }
      BombGameInfo result2 = new BombGameInfo(this);
      result2.sessionId_ = sessionId_;
      result2.status_ = status_;
      result2.statusRemainMs_ = statusRemainMs_;
      result2.creatorJoint_ = creatorJoint_;
      if (setterUserBuilder_ == null) {
        result2.setterUser_ = setterUser_;
      } else {
        result2.setterUser_ = setterUserBuilder_.build();
      }
      result2.numRangeMin_ = numRangeMin_;
      result2.numRangeMax_ = numRangeMax_;
      result2.roundNum_ = roundNum_;
      if (currentUserBuilder_ == null) {
        result2.currentUser_ = currentUser_;
      } else {
        result2.currentUser_ = currentUserBuilder_.build();
      }
      if (victoryUserBuilder_ == null) {
        // Bit 0x200 set means the builder owns a private ArrayList. It is wrapped and the bit
        // cleared, so the message and builder share one list and any later builder edit goes
        // through ensureVictoryUserIsMutable and copies it.
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          victoryUser_ = Collections.unmodifiableList(victoryUser_);
          bitField0_ = (bitField0_ & ~0x00000200);
        }
        result2.victoryUser_ = victoryUser_;
      } else {
        result2.victoryUser_ = victoryUserBuilder_.build();
      }
      result2.remainSeatCnt_ = remainSeatCnt_;
      result2.minPlayerCnt_ = minPlayerCnt_;
      // The builder's own map field object becomes the message's, and makeImmutable freezes it.
      // internalGetMutablePlayerStatus later sees isMutable return false and copies. If the
      // builder's field is null, the message gets a separate empty one and the builder stays null.
      result2.playerStatus_ = internalGetPlayerStatus();
      result2.playerStatus_.makeImmutable();
      result2.wroteNumber_ = wroteNumber_;
      result2.hitEffectUrl_ = hitEffectUrl_;
      result2.jointPlayerCnt_ = jointPlayerCnt_;
      result2.bitField0_ = 0;
      // onBuilt marks this builder clean when it has a parent, so its next change is reported to
      // that parent again.
      onBuilt();
      return result2;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    /**
     * The reflection setters and clearers that follow add only the PatchProxy step and then defer
     * to the superclass, which routes the call through the field accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, BombGameInfo.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, BombGameInfo.Builder.class, "11");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, BombGameInfo.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, BombGameInfo.Builder.class, "13");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, BombGameInfo.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A BombGameInfo takes the typed path below. Any other message is merged by the superclass
     * field by field through reflection, which throws IllegalArgumentException when its descriptor
     * differs from this type's.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, BombGameInfo.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (other instanceof BombGameInfo) {
        return mergeFrom((BombGameInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge: scalars and strings are taken from other only when non-default, nested users
     * merge recursively, victory_user entries are appended and map entries are put over existing
     * keys. Example: this has status 3 and round 2, other has status 0 and round 5; the result has
     * status 3 and round 5, since a zero in other cannot clear a value here.
     */
    public Builder mergeFrom(BombGameInfo other) {
      Object result = PatchProxy.applyOneRefs(other, this, BombGameInfo.Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Identity test only; a separate message that merely equals the default still runs every
      // step below, with the same field outcome.
      if (other == BombGameInfo.getDefaultInstance()) return this;
      if (!other.getSessionId().isEmpty()) {
        // Copies the raw field, which the getSessionId call above has just cached as a String, so
        // the text is not decoded a second time.
        sessionId_ = other.sessionId_;
        onChanged();
      }
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      if (other.getStatusRemainMs() != 0L) {
        setStatusRemainMs(other.getStatusRemainMs());
      }
      if (other.getCreatorJoint() != false) {
        setCreatorJoint(other.getCreatorJoint());
      }
      if (other.hasSetterUser()) {
        mergeSetterUser(other.getSetterUser());
      }
      if (other.getNumRangeMin() != 0L) {
        setNumRangeMin(other.getNumRangeMin());
      }
      if (other.getNumRangeMax() != 0L) {
        setNumRangeMax(other.getNumRangeMax());
      }
      if (other.getRoundNum() != 0) {
        setRoundNum(other.getRoundNum());
      }
      if (other.hasCurrentUser()) {
        mergeCurrentUser(other.getCurrentUser());
      }
      // Without a field builder, an empty local list adopts other's list by reference with bit
      // 0x200 cleared, which defers any copy until the first edit. Otherwise the local list is
      // made private and other's users are appended after the existing ones.
      if (victoryUserBuilder_ == null) {
        if (!other.victoryUser_.isEmpty()) {
          if (victoryUser_.isEmpty()) {
            victoryUser_ = other.victoryUser_;
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureVictoryUserIsMutable();
            victoryUser_.addAll(other.victoryUser_);
          }
          onChanged();
        }
      } else {
        // With a field builder, an empty one is disposed and replaced by other's list the same
        // way, and is recreated only when alwaysUseFieldBuilders is set. A non-empty field builder
        // appends other's users instead.
        if (!other.victoryUser_.isEmpty()) {
          if (victoryUserBuilder_.isEmpty()) {
            victoryUserBuilder_.dispose();
            victoryUserBuilder_ = null;
            victoryUser_ = other.victoryUser_;
            bitField0_ = (bitField0_ & ~0x00000200);
            victoryUserBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getVictoryUserFieldBuilder() : null;
          } else {
            victoryUserBuilder_.addAllMessages(other.victoryUser_);
          }
        }
      }
      if (other.getRemainSeatCnt() != 0) {
        setRemainSeatCnt(other.getRemainSeatCnt());
      }
      if (other.getMinPlayerCnt() != 0) {
        setMinPlayerCnt(other.getMinPlayerCnt());
      }
      // Entries from other overwrite the same keys here; keys only present locally are kept. The
      // mutable accessor runs, and so copies a frozen map and marks the builder changed, even when
      // other's map is empty.
      internalGetMutablePlayerStatus().mergeFrom(
          other.internalGetPlayerStatus());
      if (other.getWroteNumber() != 0) {
        setWroteNumber(other.getWroteNumber());
      }
      if (!other.getHitEffectUrl().isEmpty()) {
        hitEffectUrl_ = other.hitEffectUrl_;
        onChanged();
      }
      if (other.getJointPlayerCnt() != 0) {
        setJointPlayerCnt(other.getJointPlayerCnt());
      }
      // Unknown fields from both messages are combined, and onChanged fires even when nothing else
      // was copied.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so every builder state can be built.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message first and merges it afterwards, so fields read from the stream
     * override or append exactly as mergeFrom(BombGameInfo) would. On a parse failure the partial
     * message attached to the exception is still merged in the finally block. The exception is
     * then rethrown, unwrapped to its IOException cause when it wrapped one.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, BombGameInfo.Builder.class,
              "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      com.kwai.hisense.live.proto.common.BombGameInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (com.kwai.hisense.live.proto.common.BombGameInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x200 is used. It is set when victoryUser_ is an ArrayList this builder owns and
     * may change, and clear when it is the shared empty list or a list borrowed from a message.
     */
    public int bitField0_;

    /**
     * Same String-or-ByteString storage as the message's field, here not volatile; the getters
     * convert and cache in the same way.
     */
    public Object sessionId_ = "";
    /**
     * <pre>
     *会话ID
     * </pre>
     *
     * <code>string session_id = 1;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = sessionId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        sessionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *会话ID
     * </pre>
     *
     * <code>string session_id = 1;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public com.google.protobuf.ByteString
        getSessionIdBytes() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = sessionId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        sessionId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     *会话ID
     * </pre>
     *
     * <code>string session_id = 1;</code>
     * @param value The sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionId(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A null id throws NullPointerException instead of being stored, because the field has no
      // null state; clearSessionId is the way back to the default.
      if (value == null) {
        throw new NullPointerException();
      }

      sessionId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *会话ID
     * </pre>
     *
     * <code>string session_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSessionId() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Takes the default instance's value, which its no-arg constructor set, and marks the
      // builder changed.
      sessionId_ = getDefaultInstance().getSessionId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *会话ID
     * </pre>
     *
     * <code>string session_id = 1;</code>
     * @param value The bytes for sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionIdBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
      // which keeps the field decodable by getSessionId and writable by writeTo.
      checkByteStringIsUtf8(value);

      sessionId_ = value;
      onChanged();
      return this;
    }

    public int status_ ;
    /**
     * <pre>
     *游戏状态
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @return The status.
     */
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * <pre>
     *游戏状态
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(int value) {
      // Each scalar setter stores the value and calls onChanged so a parent builder learns of the
      // edit. Zero is accepted, but writeTo does not emit it, so it reads back the same as never
      // setting the field.
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *游戏状态
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      status_ = 0;
      onChanged();
      return this;
    }

    public long statusRemainMs_ ;
    /**
     * <pre>
     *状态剩余毫秒数
     * </pre>
     *
     * <code>int64 status_remain_ms = 3;</code>
     * @return The statusRemainMs.
     */
    @Override
    public long getStatusRemainMs() {
      return statusRemainMs_;
    }
    /**
     * <pre>
     *状态剩余毫秒数
     * </pre>
     *
     * <code>int64 status_remain_ms = 3;</code>
     * @param value The statusRemainMs to set.
     * @return This builder for chaining.
     */
    public Builder setStatusRemainMs(long value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      statusRemainMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *状态剩余毫秒数
     * </pre>
     *
     * <code>int64 status_remain_ms = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatusRemainMs() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      statusRemainMs_ = 0L;
      onChanged();
      return this;
    }

    public boolean creatorJoint_ ;
    /**
     * <pre>
     * 是否房主出牌
     * </pre>
     *
     * <code>bool creator_joint = 4;</code>
     * @return The creatorJoint.
     */
    @Override
    public boolean getCreatorJoint() {
      return creatorJoint_;
    }
    /**
     * <pre>
     * 是否房主出牌
     * </pre>
     *
     * <code>bool creator_joint = 4;</code>
     * @param value The creatorJoint to set.
     * @return This builder for chaining.
     */
    public Builder setCreatorJoint(boolean value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "27");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      creatorJoint_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 是否房主出牌
     * </pre>
     *
     * <code>bool creator_joint = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearCreatorJoint() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      creatorJoint_ = false;
      onChanged();
      return this;
    }

    /**
     * Singular message storage has two modes. The value sits in setterUser_ until
     * getSetterUserBuilder or getSetterUserFieldBuilder is called; after that setterUserBuilder_
     * owns it and setterUser_ stays null. Every accessor tests the field builder first, so only
     * one of the two is in use at a time.
     */
    public BasicUserProto setterUser_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> setterUserBuilder_;
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     * @return Whether the setterUser field is set.
     */
    @Override
    public boolean hasSetterUser() {
      // Present if either storage holds something. Example: on a fresh builder, calling
      // getSetterUserBuilder and nothing else makes this return true, and the built message then
      // carries an empty user.
      return setterUserBuilder_ != null || setterUser_ != null;
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     * @return The setterUser.
     */
    @Override
    public BasicUserProto getSetterUser() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (BasicUserProto) result;
      }
      if (setterUserBuilder_ == null) {
        return setterUser_ == null ? BasicUserProto.getDefaultInstance() : setterUser_;
      } else {
        return setterUserBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    public Builder setSetterUser(BasicUserProto value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces, rather than merges, any previous user; mergeSetterUser is the combining form.
      if (setterUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        setterUser_ = value;
        onChanged();
      } else {
        setterUserBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    public Builder setSetterUser(
        BasicUserProto.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, BombGameInfo.Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (setterUserBuilder_ == null) {
        // The passed builder is built at this moment, so later edits to it do not reach this
        // field.
        setterUser_ = builderForValue.build();
        onChanged();
      } else {
        setterUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    public Builder mergeSetterUser(BasicUserProto value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // With no prior value the argument is stored as it is. Otherwise fields set in value
      // overwrite those of the existing user through BasicUserProto's own merge, and buildPartial
      // combines them without an initialization check.
      if (setterUserBuilder_ == null) {
        if (setterUser_ != null) {
          setterUser_ =
            BasicUserProto.newBuilder(setterUser_).mergeFrom(value).buildPartial();
        } else {
          setterUser_ = value;
        }
        onChanged();
      } else {
        setterUserBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    public Builder clearSetterUser() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // In builder mode the field builder is dropped, not cleared, so a BasicUserProto.Builder
      // obtained earlier from getSetterUserBuilder no longer affects this message.
      if (setterUserBuilder_ == null) {
        setterUser_ = null;
        onChanged();
      } else {
        setterUser_ = null;
        setterUserBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    public BasicUserProto.Builder getSetterUserBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (BasicUserProto.Builder) result;
      }

      // Marks the builder changed up front, because the caller may edit the returned nested
      // builder at any later time. Calling this also makes the field count as present.
      onChanged();
      return getSetterUserFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    @Override
    public BasicUserProtoOrBuilder getSetterUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) result;
      }
      if (setterUserBuilder_ != null) {
        return setterUserBuilder_.getMessageOrBuilder();
      } else {
        return setterUser_ == null ?
            BasicUserProto.getDefaultInstance() : setterUser_;
      }
    }
    /**
     * <pre>
     *出牌者
     * </pre>
     *
     * <code>.common.BasicUserProto setter_user = 5;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> 
        getSetterUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) result;
      }
      // Switches to builder mode once. The current value, or the default instance if unset, seeds
      // the SingleFieldBuilderV3, which reports to this builder as its parent. setterUser_ is then
      // nulled so the field builder is the only holder of the value.
      if (setterUserBuilder_ == null) {
        setterUserBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                getSetterUser(),
                getParentForChildren(),
                isClean());
        setterUser_ = null;
      }
      return setterUserBuilder_;
    }

    public long numRangeMin_ ;
    /**
     * <pre>
     *当前数字范围
     * </pre>
     *
     * <code>int64 num_range_min = 6;</code>
     * @return The numRangeMin.
     */
    @Override
    public long getNumRangeMin() {
      return numRangeMin_;
    }
    /**
     * <pre>
     *当前数字范围
     * </pre>
     *
     * <code>int64 num_range_min = 6;</code>
     * @param value The numRangeMin to set.
     * @return This builder for chaining.
     */
    public Builder setNumRangeMin(long value) {
      // No check ties numRangeMin_ to numRangeMax_; any pair of longs, including a minimum above
      // the maximum, is stored as given.
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "37");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      numRangeMin_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *当前数字范围
     * </pre>
     *
     * <code>int64 num_range_min = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumRangeMin() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "38");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      numRangeMin_ = 0L;
      onChanged();
      return this;
    }

    public long numRangeMax_ ;
    /**
     * <code>int64 num_range_max = 7;</code>
     * @return The numRangeMax.
     */
    @Override
    public long getNumRangeMax() {
      return numRangeMax_;
    }
    /**
     * <code>int64 num_range_max = 7;</code>
     * @param value The numRangeMax to set.
     * @return This builder for chaining.
     */
    public Builder setNumRangeMax(long value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "39");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      numRangeMax_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 num_range_max = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumRangeMax() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "40");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      numRangeMax_ = 0L;
      onChanged();
      return this;
    }

    public int roundNum_ ;
    /**
     * <pre>
     * 第几轮
     * </pre>
     *
     * <code>int32 round_num = 8;</code>
     * @return The roundNum.
     */
    @Override
    public int getRoundNum() {
      return roundNum_;
    }
    /**
     * <pre>
     * 第几轮
     * </pre>
     *
     * <code>int32 round_num = 8;</code>
     * @param value The roundNum to set.
     * @return This builder for chaining.
     */
    public Builder setRoundNum(int value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "41");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      roundNum_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 第几轮
     * </pre>
     *
     * <code>int32 round_num = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundNum() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      roundNum_ = 0;
      onChanged();
      return this;
    }

    /**
     * Uses the same two-mode storage as setterUser_, with the same presence, replace, merge and
     * clear rules, for field 9.
     */
    public BasicUserProto currentUser_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> currentUserBuilder_;
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     * @return Whether the currentUser field is set.
     */
    @Override
    public boolean hasCurrentUser() {
      return currentUserBuilder_ != null || currentUser_ != null;
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     * @return The currentUser.
     */
    @Override
    public BasicUserProto getCurrentUser() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "43");
      if (result != PatchProxyResult.class) {
        return (BasicUserProto) result;
      }
      if (currentUserBuilder_ == null) {
        return currentUser_ == null ? BasicUserProto.getDefaultInstance() : currentUser_;
      } else {
        return currentUserBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    public Builder setCurrentUser(BasicUserProto value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "44");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (currentUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        currentUser_ = value;
        onChanged();
      } else {
        currentUserBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    public Builder setCurrentUser(
        BasicUserProto.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, BombGameInfo.Builder.class, "45");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (currentUserBuilder_ == null) {
        currentUser_ = builderForValue.build();
        onChanged();
      } else {
        currentUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    public Builder mergeCurrentUser(BasicUserProto value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "46");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (currentUserBuilder_ == null) {
        if (currentUser_ != null) {
          currentUser_ =
            BasicUserProto.newBuilder(currentUser_).mergeFrom(value).buildPartial();
        } else {
          currentUser_ = value;
        }
        onChanged();
      } else {
        currentUserBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    public Builder clearCurrentUser() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "47");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (currentUserBuilder_ == null) {
        currentUser_ = null;
        onChanged();
      } else {
        currentUser_ = null;
        currentUserBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    public BasicUserProto.Builder getCurrentUserBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "48");
      if (result != PatchProxyResult.class) {
        return (BasicUserProto.Builder) result;
      }

      onChanged();
      return getCurrentUserFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    @Override
    public BasicUserProtoOrBuilder getCurrentUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "49");
      if (result != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) result;
      }
      if (currentUserBuilder_ != null) {
        return currentUserBuilder_.getMessageOrBuilder();
      } else {
        return currentUser_ == null ?
            BasicUserProto.getDefaultInstance() : currentUser_;
      }
    }
    /**
     * <pre>
     *当前应答者
     * </pre>
     *
     * <code>.common.BasicUserProto current_user = 9;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> 
        getCurrentUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "50");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) result;
      }
      // After this switch, currentUser_ is null and reads go through the field builder;
      // clearCurrentUser is the only way back to direct mode.
      if (currentUserBuilder_ == null) {
        currentUserBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                getCurrentUser(),
                getParentForChildren(),
                isClean());
        currentUser_ = null;
      }
      return currentUserBuilder_;
    }

    /**
     * Starts as the shared immutable empty list; bit 0x200 of bitField0_ says whether it has been
     * replaced by a private ArrayList.
     */
    public java.util.List<BasicUserProto> victoryUser_ =
      Collections.emptyList();
    /**
     * Copy-on-write guard run before every direct list edit. The first edit copies the current
     * elements into a new ArrayList and sets bit 0x200, and later edits reuse that list. Without
     * it, add or set would hit an immutable list or change a list that a built message still
     * holds.
     */
    public final void ensureVictoryUserIsMutable() {
      if (PatchProxy.applyVoid(null, this, BombGameInfo.Builder.class, "51")) {
        return;
      }
      if (!((bitField0_ & 0x00000200) == 0x00000200)) {
        victoryUser_ = new ArrayList<BasicUserProto>(victoryUser_);
        bitField0_ |= 0x00000200;
       }
    }

    /**
     * Once created, the RepeatedFieldBuilderV3 holds the elements and victoryUser_ is null, so
     * every list method below branches on this field before touching the list.
     */
    public com.google.protobuf.RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> victoryUserBuilder_;

    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<BasicUserProto> getVictoryUserList() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (List<BasicUserProto>) result;
      }
      if (victoryUserBuilder_ == null) {
        // Returns a read-only view, not a copy; edits later made to the same underlying list show
        // through it.
        return Collections.unmodifiableList(victoryUser_);
      } else {
        return victoryUserBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    @Override
    public int getVictoryUserCount() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "53");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (victoryUserBuilder_ == null) {
        return victoryUser_.size();
      } else {
        return victoryUserBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    @Override
    public BasicUserProto getVictoryUser(int index) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.Builder.class, "54");
        if (result != PatchProxyResult.class) {
          return (BasicUserProto) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        return victoryUser_.get(index);
      } else {
        return victoryUserBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder setVictoryUser(
         int index, BasicUserProto value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, BombGameInfo.Builder.class, "55");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        // index must lie in [0, getVictoryUserCount()); ArrayList.set throws
        // IndexOutOfBoundsException otherwise, after the list has already been made private.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVictoryUserIsMutable();
        victoryUser_.set(index, value);
        onChanged();
      } else {
        victoryUserBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder setVictoryUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, BombGameInfo.Builder.class, "56");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        ensureVictoryUserIsMutable();
        victoryUser_.set(index, builderForValue.build());
        onChanged();
      } else {
        victoryUserBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder addVictoryUser(BasicUserProto value) {
      Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "57");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (victoryUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVictoryUserIsMutable();
        victoryUser_.add(value);
        onChanged();
      } else {
        victoryUserBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder addVictoryUser(
         int index, BasicUserProto value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, BombGameInfo.Builder.class, "58");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVictoryUserIsMutable();
        // index may equal the current count, which appends at the end; anything larger throws
        // IndexOutOfBoundsException.
        victoryUser_.add(index, value);
        onChanged();
      } else {
        victoryUserBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder addVictoryUser(
        BasicUserProto.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, BombGameInfo.Builder.class, "59");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (victoryUserBuilder_ == null) {
        ensureVictoryUserIsMutable();
        victoryUser_.add(builderForValue.build());
        onChanged();
      } else {
        victoryUserBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder addVictoryUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, BombGameInfo.Builder.class, "60");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        ensureVictoryUserIsMutable();
        victoryUser_.add(index, builderForValue.build());
        onChanged();
      } else {
        victoryUserBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder addAllVictoryUser(
        Iterable<? extends BasicUserProto> values) {
      Object result = PatchProxy.applyOneRefs(values, this, BombGameInfo.Builder.class, "61");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (victoryUserBuilder_ == null) {
        ensureVictoryUserIsMutable();
        // AbstractMessageLite.Builder.addAll throws NullPointerException if any element of values
        // is null; non-null users are appended in iteration order.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, victoryUser_);
        onChanged();
      } else {
        victoryUserBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder clearVictoryUser() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "62");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (victoryUserBuilder_ == null) {
        // Drops the list reference rather than clearing the list, so a message built earlier that
        // shares it keeps its users.
        victoryUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
      } else {
        victoryUserBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public Builder removeVictoryUser(int index) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.Builder.class, "63");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        ensureVictoryUserIsMutable();
        victoryUser_.remove(index);
        onChanged();
      } else {
        victoryUserBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public BasicUserProto.Builder getVictoryUserBuilder(
        int index) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.Builder.class, "64");
        if (result != PatchProxyResult.class) {
          return (BasicUserProto.Builder) result;
        }
      }
      // Switches the field to builder mode for good and returns the nested builder at index; edits
      // to it appear the next time this builder is built.
      return getVictoryUserFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    @Override
    public BasicUserProtoOrBuilder getVictoryUserOrBuilder(
        int index) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.Builder.class, "65");
        if (result != PatchProxyResult.class) {
          return (BasicUserProtoOrBuilder) result;
        }
      }
      if (victoryUserBuilder_ == null) {
        return victoryUser_.get(index);  } else {
        return victoryUserBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<? extends BasicUserProtoOrBuilder> 
         getVictoryUserOrBuilderList() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "66");
      if (result != PatchProxyResult.class) {
        return (List<? extends BasicUserProtoOrBuilder>) result;
      }
      if (victoryUserBuilder_ != null) {
        return victoryUserBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(victoryUser_);
      }
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public BasicUserProto.Builder addVictoryUserBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "67");
      if (result != PatchProxyResult.class) {
        return (BasicUserProto.Builder) result;
      }
      // Appends a default user and returns its builder, so the new element exists and is written
      // even if the caller never edits it.
      return getVictoryUserFieldBuilder().addBuilder(
          BasicUserProto.getDefaultInstance());
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    public BasicUserProto.Builder addVictoryUserBuilder(
        int index) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, BombGameInfo.Builder.class, "68");
        if (result != PatchProxyResult.class) {
          return (BasicUserProto.Builder) result;
        }
      }
      return getVictoryUserFieldBuilder().addBuilder(
          index, BasicUserProto.getDefaultInstance());
    }
    /**
     * <code>repeated .common.BasicUserProto victory_user = 10;</code>
     */
    @SuppressWarnings("unchecked")
    public List<BasicUserProto.Builder> 
         getVictoryUserBuilderList() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (List<BasicUserProto.Builder>) result;
      }
      return getVictoryUserFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> 
        getVictoryUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "70");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.RepeatedFieldBuilderV3) result;
      }
      // Hands the current list and its ownership bit to the RepeatedFieldBuilderV3, which copies
      // the list before changing it when the bit is clear. victoryUser_ is then nulled so the
      // field builder is the only holder of the elements.
      if (victoryUserBuilder_ == null) {
        victoryUserBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                victoryUser_,
                ((bitField0_ & 0x00000200) == 0x00000200),
                getParentForChildren(),
                isClean());
        victoryUser_ = null;
      }
      return victoryUserBuilder_;
    }

    public int remainSeatCnt_ ;
    /**
     * <pre>
     *剩余座位
     * </pre>
     *
     * <code>int32 remain_seat_cnt = 11;</code>
     * @return The remainSeatCnt.
     */
    @Override
    public int getRemainSeatCnt() {
      return remainSeatCnt_;
    }
    /**
     * <pre>
     *剩余座位
     * </pre>
     *
     * <code>int32 remain_seat_cnt = 11;</code>
     * @param value The remainSeatCnt to set.
     * @return This builder for chaining.
     */
    public Builder setRemainSeatCnt(int value) {
      // Stored as given; no check relates it to minPlayerCnt_ or jointPlayerCnt_, and negative
      // counts pass through.
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "71");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      remainSeatCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *剩余座位
     * </pre>
     *
     * <code>int32 remain_seat_cnt = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemainSeatCnt() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "72");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      remainSeatCnt_ = 0;
      onChanged();
      return this;
    }

    public int minPlayerCnt_ ;
    /**
     * <pre>
     * 游戏最少人数
     * </pre>
     *
     * <code>int32 min_player_cnt = 12;</code>
     * @return The minPlayerCnt.
     */
    @Override
    public int getMinPlayerCnt() {
      return minPlayerCnt_;
    }
    /**
     * <pre>
     * 游戏最少人数
     * </pre>
     *
     * <code>int32 min_player_cnt = 12;</code>
     * @param value The minPlayerCnt to set.
     * @return This builder for chaining.
     */
    public Builder setMinPlayerCnt(int value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "73");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      minPlayerCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 游戏最少人数
     * </pre>
     *
     * <code>int32 min_player_cnt = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinPlayerCnt() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "74");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      minPlayerCnt_ = 0;
      onChanged();
      return this;
    }

    /**
     * Null until the first write. After buildPartial it is frozen and shared with the built
     * message, which internalGetMutablePlayerStatus detects through isMutable.
     */
    public com.google.protobuf.MapField<
        Long, Integer> playerStatus_;
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.MapField<Long, Integer>
    internalGetPlayerStatus() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "75");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.MapField) result;
      }
      if (playerStatus_ == null) {
        return MapField.emptyMapField(
            PlayerStatusDefaultEntryHolder.defaultEntry);
      }
      return playerStatus_;
    }
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.MapField<Long, Integer>
    internalGetMutablePlayerStatus() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.MapField) result;
      }
      // onChanged fires before the map is touched, even if the caller ends up changing nothing.
      // Example: build a message with {7: 1}, then call putPlayerStatus(8, 2); the frozen field is
      // copied first, so the message keeps one entry and the builder has two.
      onChanged();
      if (playerStatus_ == null) {
        playerStatus_ = MapField.newMapField(
            PlayerStatusDefaultEntryHolder.defaultEntry);
      }
      if (!playerStatus_.isMutable()) {
        playerStatus_ = playerStatus_.copy();
      }
      return playerStatus_;
    }

    @Override
    public int getPlayerStatusCount() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "77");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return internalGetPlayerStatus().getMap().size();
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */

    @Override
    public boolean containsPlayerStatus(
        long key) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, BombGameInfo.Builder.class, "78");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }

      return internalGetPlayerStatus().getMap().containsKey(key);
    }
    /**
     * Use {@link #getPlayerStatusMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<Long, Integer> getPlayerStatus() {
      return getPlayerStatusMap();
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */
    @Override
    @SuppressWarnings("unchecked")
    public java.util.Map<Long, Integer> getPlayerStatusMap() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "79");
      if (result != PatchProxyResult.class) {
        return (java.util.Map<Long, Integer>) result;
      }
      return internalGetPlayerStatus().getMap();
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */
    @Override

    public int getPlayerStatusOrDefault(
        long key,
        int defaultValue) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, BombGameInfo.Builder.class, "80");
        if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
        }
      }
      java.util.Map<Long, Integer> map = internalGetPlayerStatus().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */
    @Override

    public int getPlayerStatusOrThrow(
        long key) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, BombGameInfo.Builder.class, "81");
        if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
        }
      }
      java.util.Map<Long, Integer> map = internalGetPlayerStatus().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * Clears through the mutable accessor, so a message built earlier keeps its entries while this
     * builder's map becomes empty.
     */
    public Builder clearPlayerStatus() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "82");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      internalGetMutablePlayerStatus().getMutableMap().clear();
      return this;
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */

    public Builder removePlayerStatus(
        long key) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, BombGameInfo.Builder.class, "83");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      internalGetMutablePlayerStatus().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<Long, Integer>
    getMutablePlayerStatus() {
      // Returns the live mutable map. Changes made through it bypass onChanged, which ran only
      // once, when the map was fetched.
      return internalGetMutablePlayerStatus().getMutableMap();
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */
    public Builder putPlayerStatus(
        long key,
        int value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(key, value, this, BombGameInfo.Builder.class, "84");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // An existing key is overwritten; keys and values are primitives here, so neither can be
      // null.
      internalGetMutablePlayerStatus().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     *玩家状态
     * </pre>
     *
     * <code>map&lt;int64, int32&gt; player_status = 13;</code>
     */

    public Builder putAllPlayerStatus(
        java.util.Map<Long, Integer> values) {
      Object result = PatchProxy.applyOneRefs(values, this, BombGameInfo.Builder.class, "85");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Entries in values overwrite existing keys, and a map field still shared with a built
      // message is copied first.
      internalGetMutablePlayerStatus().getMutableMap()
          .putAll(values);
      return this;
    }

    public int wroteNumber_ ;
    /**
     * <pre>
     * 已写入的号码
     * </pre>
     *
     * <code>int32 wrote_number = 14;</code>
     * @return The wroteNumber.
     */
    @Override
    public int getWroteNumber() {
      return wroteNumber_;
    }
    /**
     * <pre>
     * 已写入的号码
     * </pre>
     *
     * <code>int32 wrote_number = 14;</code>
     * @param value The wroteNumber to set.
     * @return This builder for chaining.
     */
    public Builder setWroteNumber(int value) {
      // Stored as an int32 even though numRangeMin_ and numRangeMax_ are int64, and no check keeps
      // it inside that range.
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "86");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      wroteNumber_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 已写入的号码
     * </pre>
     *
     * <code>int32 wrote_number = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearWroteNumber() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "87");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      wroteNumber_ = 0;
      onChanged();
      return this;
    }

    /**
     * Uses the same String-or-ByteString storage as sessionId_ in this builder.
     */
    public Object hitEffectUrl_ = "";
    /**
     * <code>string hit_effect_url = 15;</code>
     * @return The hitEffectUrl.
     */
    @Override
    @Deprecated public String getHitEffectUrl() {
      Object ref = hitEffectUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        hitEffectUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string hit_effect_url = 15;</code>
     * @return The bytes for hitEffectUrl.
     */
    @Override
    @Deprecated public com.google.protobuf.ByteString
        getHitEffectUrlBytes() {
      Object ref = hitEffectUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        hitEffectUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string hit_effect_url = 15;</code>
     * @param value The hitEffectUrl to set.
     * @return This builder for chaining.
     */
    @Deprecated public Builder setHitEffectUrl(
        String value) {
      // Unlike most setters here, the deprecated hit_effect_url setters and clearer run without a
      // PatchProxy check; null still throws NullPointerException.
      if (value == null) {
        throw new NullPointerException();
      }

      hitEffectUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string hit_effect_url = 15;</code>
     * @return This builder for chaining.
     */
    @Deprecated public Builder clearHitEffectUrl() {

      hitEffectUrl_ = getDefaultInstance().getHitEffectUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string hit_effect_url = 15;</code>
     * @param value The bytes for hitEffectUrl to set.
     * @return This builder for chaining.
     */
    @Deprecated public Builder setHitEffectUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The same UTF-8 check as setSessionIdBytes, throwing IllegalArgumentException before
      // anything is stored.
      checkByteStringIsUtf8(value);

      hitEffectUrl_ = value;
      onChanged();
      return this;
    }

    public int jointPlayerCnt_ ;
    /**
     * <pre>
     *出牌人数
     * </pre>
     *
     * <code>int32 joint_player_cnt = 16;</code>
     * @return The jointPlayerCnt.
     */
    @Override
    public int getJointPlayerCnt() {
      return jointPlayerCnt_;
    }
    /**
     * <pre>
     *出牌人数
     * </pre>
     *
     * <code>int32 joint_player_cnt = 16;</code>
     * @param value The jointPlayerCnt to set.
     * @return This builder for chaining.
     */
    public Builder setJointPlayerCnt(int value) {
      if (PatchProxy.isSupport(BombGameInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, BombGameInfo.Builder.class, "88");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      jointPlayerCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *出牌人数
     * </pre>
     *
     * <code>int32 joint_player_cnt = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearJointPlayerCnt() {
      Object result = PatchProxy.apply(null, this, BombGameInfo.Builder.class, "89");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      jointPlayerCnt_ = 0;
      onChanged();
      return this;
    }
    /**
     * Delegates to the superclass's proto3 setter for unknown fields after the PatchProxy step.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, BombGameInfo.Builder.class, "90");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Combines rather than replaces; mergeFrom(BombGameInfo) uses it to carry over the other
     * message's unknown fields.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, BombGameInfo.Builder.class, "91");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.kwai.hisense.live.proto.common.BombGameInfo)
  }

  // @@protoc_insertion_point(class_scope:com.kwai.hisense.live.proto.common.BombGameInfo)
}
