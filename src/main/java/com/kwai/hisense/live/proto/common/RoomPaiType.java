/*
 * Protobuf enum for a Pai's type: COMPANION is 0, OTHER is 1, and UNRECOGNIZED stands for any
 * other number. forNumber is the single number-to-constant mapping, used by both the internal
 * value map and the deprecated valueOf(int). valueOf(descriptor) and getValueDescriptor convert
 * between constants and descriptor metadata. getNumber, the descriptor methods and
 * valueOf(descriptor) ask PatchProxy first and return its result whenever it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomPaiType
    implements ProtocolMessageEnum {
  COMPANION(0),
  OTHER(1),
  UNRECOGNIZED(-1),
  ;

  public static final int COMPANION_VALUE = 0;
  public static final int OTHER_VALUE = 1;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, RoomPaiType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Throws for UNRECOGNIZED because -1 is not a declared wire number; COMPANION returns 0 and
    // OTHER returns 1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static RoomPaiType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static RoomPaiType forNumber(int value) {
    switch (value) {
      case 0: return COMPANION;
      case 1: return OTHER;
      // Numbers other than 0 and 1 give null, for example forNumber(2), so forNumber never returns
      // UNRECOGNIZED.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomPaiType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomPaiType> internalValueMap =
        new Internal.EnumLiteMap<RoomPaiType>() {
          @Override
          public RoomPaiType findValueByNumber(int number) {
            // PatchProxy is consulted only if it supports this anonymous map class; a sentinel
            // result or no support leads to forNumber.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomPaiType) result;
              }
            }
            return RoomPaiType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomPaiType.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // ordinal indexes the descriptor's values, which ties the declaration order here to the value
    // order in the descriptor.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomPaiType.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomPaiType.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // This enum is at index 8 among HisenseKlinkMsgProto's enum types; the index is positional.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(8);
  }

  /**
   * Cached copy of values(), read by valueOf(descriptor) so that no new array is built on each
   * call.
   */
  public static final RoomPaiType[] VALUES = values();

  public static RoomPaiType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomPaiType.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomPaiType) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 yields UNRECOGNIZED; any other index picks the VALUES entry at that position, so
    // index 0 gives COMPANION.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Wire number given at declaration; reading it directly gives -1 for UNRECOGNIZED instead of
   * throwing as getNumber does.
   */
  public final int value;

  RoomPaiType(int value) {
    this.value = value;
  }
}
