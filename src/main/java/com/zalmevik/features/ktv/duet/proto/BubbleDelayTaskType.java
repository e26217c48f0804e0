/*
 * Maps this protobuf enum's wire numbers to Java constants and back. forNumber turns 0 and 1 into
 * the two named constants and any other number into null, while UNRECOGNIZED (-1) stands for
 * values that were parsed but are not known. Descriptor lookups go through ImvBubbleCommonProto's
 * file descriptor, taking enum type 4, and VALUES is indexed by descriptor index to turn a
 * descriptor back into a constant.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum BubbleDelayTaskType
    implements ProtocolMessageEnum {

  UNKNOWN_BUBBLE_DELAY_TASK(0),

  CHECK_SING_STATUS(1),

  UNRECOGNIZED(-1),

  ;

  public static final int UNKNOWN_BUBBLE_DELAY_TASK_VALUE = 0;
  public static final int CHECK_SING_STATUS_VALUE = 1;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      // UNRECOGNIZED carries -1, which is not a real wire number, so asking for its number throws.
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
  public static BubbleDelayTaskType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static BubbleDelayTaskType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN_BUBBLE_DELAY_TASK;
      case 1: return CHECK_SING_STATUS;
      // Unknown numbers give null, for example forNumber(7), so callers must check for it.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<BubbleDelayTaskType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Gives the protobuf runtime a way to resolve wire numbers, routed through forNumber.
   */
  public static final Internal.EnumLiteMap<
      BubbleDelayTaskType> internalValueMap =
        new Internal.EnumLiteMap<BubbleDelayTaskType>() {
          @Override
          public BubbleDelayTaskType findValueByNumber(int number) {
            return BubbleDelayTaskType.forNumber(number);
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
    // Index 4 selects this enum by its position in that file's list of enum types.
    return com.zalmevik.features.ktv.duet.proto.ImvBubbleCommonProto.getDescriptor().getEnumTypes().get(4);
  }

  public static final BubbleDelayTaskType[] VALUES = values();

  public static BubbleDelayTaskType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // A descriptor that belongs to another enum type is rejected.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // The descriptor index matches declaration order, so index 1 returns CHECK_SING_STATUS.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private BubbleDelayTaskType(int value) {
    this.value = value;
  }
}
