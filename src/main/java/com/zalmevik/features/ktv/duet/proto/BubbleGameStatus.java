/*
 * Converts the game-state enum between its protobuf wire numbers and Java constants. forNumber
 * maps 0, 1 and 2 to the prepare, playing and over states and returns null for anything else, and
 * UNRECOGNIZED with -1 marks a parsed value that has no known constant. The descriptor comes from
 * ImvBubbleCommonProto's file descriptor at enum type 1, and valueOf(desc) turns a descriptor back
 * into a constant through VALUES by index.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum BubbleGameStatus
    implements ProtocolMessageEnum {

  PREPARE_GAME(0),

  PLAYING_GAME(1),
  GAME_OVER(2),
  UNRECOGNIZED(-1),
  ;

  public static final int PREPARE_GAME_VALUE = 0;
  public static final int PLAYING_GAME_VALUE = 1;
  public static final int GAME_OVER_VALUE = 2;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      // -1 never appears on the wire, so UNRECOGNIZED has no number to return and throws instead.
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * <p>
   * Use this in place of an ordinal for switching.
   * </p>
   *
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static BubbleGameStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static BubbleGameStatus forNumber(int value) {
    switch (value) {
      case 0: return PREPARE_GAME;
      case 1: return PLAYING_GAME;
      case 2: return GAME_OVER;
      // Any number outside 0 to 2, such as 3, yields null rather than UNRECOGNIZED.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<BubbleGameStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lets the protobuf runtime look up constants by wire number through forNumber.
   */
  public static final Internal.EnumLiteMap<
      BubbleGameStatus> internalValueMap =
        new Internal.EnumLiteMap<BubbleGameStatus>() {
          @Override
          public BubbleGameStatus findValueByNumber(int number) {
            return BubbleGameStatus.forNumber(number);
          }
        };

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Index 1 picks this enum by its position among the file's enum types.
    return com.zalmevik.features.ktv.duet.proto.ImvBubbleCommonProto.getDescriptor().getEnumTypes().get(1);
  }

  public static final BubbleGameStatus[] VALUES = values();

  public static BubbleGameStatus valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      // Only descriptors of this enum type are accepted; any other type throws.
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // The index follows declaration order: index 2 gives GAME_OVER.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private BubbleGameStatus(int value) {
    this.value = value;
  }
}
