/*
 * Protobuf enum for a Pai's status, with wire numbers 0 to 3 plus UNRECOGNIZED for numbers not
 * defined here. forNumber maps a wire number to a constant, and both the internal value map and
 * the deprecated valueOf(int) go through it. valueOf(descriptor) maps back from descriptor
 * metadata. getNumber, the descriptor methods and valueOf(descriptor) first call PatchProxy, and
 * when it returns anything other than the PatchProxyResult.class sentinel, that object is returned
 * in place of the normal logic.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomPaiStatus
    implements ProtocolMessageEnum {
  PREPARING(0),
  PAIING(1),
  PAI_SUCC(2),
  NO_BUYER(3),
  UNRECOGNIZED(-1),
  ;

  public static final int PREPARING_VALUE = 0;
  public static final int PAIING_VALUE = 1;
  public static final int PAI_SUCC_VALUE = 2;
  public static final int NO_BUYER_VALUE = 3;


  @Override
  public final int getNumber() {
    // The replacement object is cast to Number, so it must be numeric.
    Object result = PatchProxy.apply(null, this, RoomPaiStatus.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // UNRECOGNIZED has no real wire number, so asking for one throws; every other constant returns
    // its value, for example NO_BUYER gives 3.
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
  public static RoomPaiStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static RoomPaiStatus forNumber(int value) {
    switch (value) {
      case 0: return PREPARING;
      case 1: return PAIING;
      case 2: return PAI_SUCC;
      case 3: return NO_BUYER;
      // Unknown numbers give null, not UNRECOGNIZED: forNumber(2) is PAI_SUCC, while forNumber(7)
      // is null, so callers must handle null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomPaiStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomPaiStatus> internalValueMap =
        new Internal.EnumLiteMap<RoomPaiStatus>() {
          @Override
          public RoomPaiStatus findValueByNumber(int number) {
            // The sentinel check runs only when PatchProxy reports support for this anonymous map
            // class; otherwise lookup falls through to forNumber.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomPaiStatus) result;
              }
            }
            return RoomPaiStatus.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomPaiStatus.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // Looks up the descriptor value by ordinal, so the declaration order of the constants must
    // match the value order in the descriptor.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomPaiStatus.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomPaiStatus.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // This enum is at index 7 among HisenseKlinkMsgProto's enum types; the index is positional, so
    // it depends on where the enum sits in that file.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(7);
  }

  public static final RoomPaiStatus[] VALUES = values();

  public static RoomPaiStatus valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomPaiStatus.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomPaiStatus) result;
    }
    // Descriptors are compared by identity, so one that belongs to a different enum type is
    // rejected.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 marks a value unknown to this enum; any other index selects from VALUES, so index 1
    // gives PAIING.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  RoomPaiStatus(int value) {
    this.value = value;
  }
}
