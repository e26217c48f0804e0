/*
 * Protobuf enum for the shown PK status: INVITING is 0, RUNNING is 1, PUNISH is 2 and FINISH is 3,
 * with UNRECOGNIZED for numbers outside these. Conversions run through forNumber for wire numbers,
 * through the VALUES array for descriptor indexes, and through HisenseKlinkMsgProto's descriptor
 * for metadata. getNumber, the descriptor methods, valueOf(descriptor) and the value map's lookup
 * each start with a PatchProxy call and return its result whenever it is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomPkShowStatus
    implements ProtocolMessageEnum {
  INVITING(0),
  RUNNING(1),
  PUNISH(2),
  FINISH(3),
  UNRECOGNIZED(-1),
  ;

  public static final int INVITING_VALUE = 0;
  public static final int RUNNING_VALUE = 1;
  public static final int PUNISH_VALUE = 2;
  public static final int FINISH_VALUE = 3;


  @Override
  public final int getNumber() {
    // Whatever PatchProxy returns in place of the sentinel is read as a Number and narrowed to
    // int.
    Object result = PatchProxy.apply(null, this, RoomPkShowStatus.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // UNRECOGNIZED throws here, while the other constants return their value; RUNNING returns 1.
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
  public static RoomPkShowStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static RoomPkShowStatus forNumber(int value) {
    switch (value) {
      case 0: return INVITING;
      case 1: return RUNNING;
      case 2: return PUNISH;
      case 3: return FINISH;
      // Unknown numbers give null: forNumber(3) is FINISH, but forNumber(4) or forNumber(-1) is
      // null, so -1 never maps back to UNRECOGNIZED.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomPkShowStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomPkShowStatus> internalValueMap =
        new Internal.EnumLiteMap<RoomPkShowStatus>() {
          @Override
          public RoomPkShowStatus findValueByNumber(int number) {
            // The map's lookup checks PatchProxy support for its own class before applying it; no
            // support or a sentinel result leads to forNumber.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomPkShowStatus) result;
              }
            }
            return RoomPkShowStatus.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomPkShowStatus.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // Uses ordinal as the descriptor index, so the order of the constants must match the
    // descriptor's value order.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomPkShowStatus.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomPkShowStatus.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // This enum is at index 6 of HisenseKlinkMsgProto's enum types; being positional, the index
    // depends on where the enum sits in that file.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(6);
  }

  public static final RoomPkShowStatus[] VALUES = values();

  public static RoomPkShowStatus valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomPkShowStatus.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomPkShowStatus) result;
    }
    // Descriptors are compared by identity, so one from a different enum type throws.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // -1 means a value unknown to this enum; other indexes read VALUES, so index 2 gives PUNISH.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Holds -1 for UNRECOGNIZED; getNumber throws for that constant, but reading this field does
   * not.
   */
  public final int value;

  RoomPkShowStatus(int value) {
    this.value = value;
  }
}
