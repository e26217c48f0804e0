/*
 * Maps the room play modes used by live-room protobuf messages between enum constants, their wire
 * numbers and their protobuf descriptors. Before its normal logic, each accessor asks PatchProxy
 * for a result. If the answer is anything other than the PatchProxyResult.class sentinel, that
 * answer is returned instead. forNumber is the single number-to-constant lookup, used both
 * directly and through internalValueMap. Descriptor lookups rely on the constants' declaration
 * order lining up with the descriptor's value order.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomPlayMode implements ProtocolMessageEnum {
  DEFAULT_MODE(0),
  /**
   * No constant has number 1, so forNumber(1) returns null rather than a mode.
   */
  GRAB_MIC(2),
  LIVE_ROOM(3),
  BLIND_DATE(4),
  AUCTION_ROOM(5),
  KARAOKE_ROOM(6),
  TEAM_VOTE(7),
  CHORUS_ROOM(8),
  CLOUD_GAME(9),
  QUASI_LIVE(10),
  SCREENING_ROOM(11),
  INTIMATE_BATTLE(12),
  PLAYMATE_ROOM(13),
  ENTERTAINMENT_ROOM(14),
  GAME_PARTY(15),
  PICK_ROOM(16),
  OFFICIAL_QUASI_LIVE(17),
  /**
   * UNRECOGNIZED stands for a value with no known number; forNumber never returns it, while
   * valueOf(desc) returns it for a descriptor index of -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>DEFAULT_MODE = 0;</code>
   */
  public static final int DEFAULT_MODE_VALUE = 0;
  /**
   * <pre>
   *抢麦
   * </pre>
   *
   * <code>GRAB_MIC = 2;</code>
   */
  public static final int GRAB_MIC_VALUE = 2;
  /**
   * <pre>
   *语聊房
   * </pre>
   *
   * <code>LIVE_ROOM = 3;</code>
   */
  public static final int LIVE_ROOM_VALUE = 3;
  /**
   *相亲 = 4;
   */
  public static final int BLIND_DATE_VALUE = 4;
  /**
   *拍卖房 = 5;
   */
  public static final int AUCTION_ROOM_VALUE = 5;
  /**
   *K歌房 = 6;
   */
  public static final int KARAOKE_ROOM_VALUE = 6;
  /**
   *PK投票 = 7;
   */
  public static final int TEAM_VOTE_VALUE = 7;
  /**
   *合唱房 = 8;
   */
  public static final int CHORUS_ROOM_VALUE = 8;
  /**
   *云游戏 = 9;
   */
  public static final int CLOUD_GAME_VALUE = 9;
  /**
   * <pre>
   *准直播 = 10;
   * </pre>
   *
   * <code>QUASI_LIVE = 10;</code>
   */
  public static final int QUASI_LIVE_VALUE = 10;
  /**
   * <pre>
   *影院房 = 11;
   * </pre>
   *
   * <code>SCREENING_ROOM = 11;</code>
   */
  public static final int SCREENING_ROOM_VALUE = 11;
  /**
   *亲密关系互动房
   */
  public static final int INTIMATE_BATTLE_VALUE = 12;
  /**
   * <pre>
   **伴聊房
   * </pre>
   *
   * <code>PLAYMATE_ROOM = 13;</code>
   */
  public static final int PLAYMATE_ROOM_VALUE = 13;
  /**
   * <code>ENTERTAINMENT_ROOM = 14;</code>
   */
  public static final int ENTERTAINMENT_ROOM_VALUE = 14;
  /**
   *要派对后续房间类型 = 15;
   */
  public static final int GAME_PARTY_VALUE = 15;
  /**
   *pick室 = 16;
   */
  public static final int PICK_ROOM_VALUE = 16;
  /**
   *官方准直播间 = 17;
   */
  public static final int OFFICIAL_QUASI_LIVE_VALUE = 17;


  /**
   * Returns the stored number unless PatchProxy supplies one, so KARAOKE_ROOM yields 6.
   */
  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, RoomPlayMode.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // UNRECOGNIZED would otherwise report its placeholder -1 as if it were a real wire number, so
    // it throws instead.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static RoomPlayMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Any number not listed in the switch gives null, including 1, negatives, -1 and anything above
   * 17; callers must handle that null.
   */
  public static RoomPlayMode forNumber(int value) {
    switch (value) {
      case 0: return DEFAULT_MODE;
      case 2: return GRAB_MIC;
      case 3: return LIVE_ROOM;
      case 4: return BLIND_DATE;
      case 5: return AUCTION_ROOM;
      case 6: return KARAOKE_ROOM;
      case 7: return TEAM_VOTE;
      case 8: return CHORUS_ROOM;
      case 9: return CLOUD_GAME;
      case 10: return QUASI_LIVE;
      case 11: return SCREENING_ROOM;
      case 12: return INTIMATE_BATTLE;
      case 13: return PLAYMATE_ROOM;
      case 14: return ENTERTAINMENT_ROOM;
      case 15: return GAME_PARTY;
      case 16: return PICK_ROOM;
      case 17: return OFFICIAL_QUASI_LIVE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomPlayMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lets protobuf code resolve numbers to constants without knowing this type; findValueByNumber
   * consults PatchProxy only when isSupport reports support for its class, then falls back to
   * forNumber, so unknown numbers come back as null.
   */
  public static final Internal.EnumLiteMap<
      RoomPlayMode> internalValueMap =
        new Internal.EnumLiteMap<RoomPlayMode>() {
          @Override
          public RoomPlayMode findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomPlayMode) result;
              }
            }
            return RoomPlayMode.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomPlayMode.class, "4");
    // The fallback indexes the descriptor's values by ordinal, so GRAB_MIC (ordinal 1) picks the
    // descriptor's second value; reordering constants would pick the wrong one.
    return result != PatchProxyResult.class ? (Descriptors.EnumValueDescriptor) result : getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomPlayMode.class, "5");
    return result != PatchProxyResult.class ? (Descriptors.EnumDescriptor) result : getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomPlayMode.class, "6");
    // The enum descriptor is the one at index 1 among the enum types of the HisenseKlinkMsgProto
    // file descriptor.
    return result != PatchProxyResult.class ? (Descriptors.EnumDescriptor) result : com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * Cached once so valueOf(desc) can index by descriptor position without calling values() each
   * time.
   */
  public static final RoomPlayMode[] VALUES = values();

  public static RoomPlayMode valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomPlayMode.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomPlayMode) result;
    }
    // A descriptor belonging to another enum type is rejected, because its index would point at an
    // unrelated constant here.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 marks a value unknown to the descriptor, which maps to UNRECOGNIZED instead
    // of an array lookup.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Wire number fixed by the constructor, read directly or through getNumber.
   */
  public final int value;

  private RoomPlayMode(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.kwai.hisense.live.proto.common.RoomPlayMode)
}
