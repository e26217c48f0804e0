/*
 * Maps the two vote kinds between wire numbers 0 and 1 and enum constants, with UNRECOGNIZED at -1
 * for numbers that have no named constant. forNumber is the shared switch behind valueOf(int) and
 * internalValueMap, and getNumber returns the stored value. The descriptor methods read the sixth
 * enum type of HisenseKlinkMsgProto and line constants up with descriptor entries by ordinal.
 * Every method other than forNumber, valueOf(int) and internalGetValueMap checks PatchProxy first
 * and uses its own logic only on the PatchProxyResult class object.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomVoteType
    implements ProtocolMessageEnum {
  /**
   * <code>COMMON_VOTE = 0;</code>
   */
  COMMON_VOTE(0),
  /**
   * <code>GIFT_PK = 1;</code>
   */
  GIFT_PK(1),
  /**
   * -1 is a marker only; getNumber throws for this constant.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>COMMON_VOTE = 0;</code>
   */
  public static final int COMMON_VOTE_VALUE = 0;
  /**
   * <code>GIFT_PK = 1;</code>
   */
  public static final int GIFT_PK_VALUE = 1;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, RoomVoteType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Stops UNRECOGNIZED from reporting -1 as a vote type number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static RoomVoteType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for numbers without a constant; for example, forNumber(1) is GIFT_PK and
   * forNumber(2) is null.
   */
  public static RoomVoteType forNumber(int value) {
    switch (value) {
      case 0: return COMMON_VOTE;
      case 1: return GIFT_PK;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomVoteType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomVoteType> internalValueMap =
        new Internal.EnumLiteMap<RoomVoteType>() {
          @Override
          public RoomVoteType findValueByNumber(int number) {
            // The override path runs only when PatchProxy supports this anonymous class; otherwise
            // forNumber is used.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomVoteType) result;
              }
            }
            return RoomVoteType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomVoteType.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // Ordinal indexes the descriptor's values, so COMMON_VOTE and GIFT_PK must stay in descriptor
    // order.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomVoteType.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomVoteType.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // Index 5 is this enum's position among the file's enum types, the sixth.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(5);
  }

  public static final RoomVoteType[] VALUES = values();

  public static RoomVoteType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomVoteType.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomVoteType) result;
    }
    // Rejects by identity a descriptor from any other enum type.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Descriptor index 1 resolves to VALUES[1], GIFT_PK.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private RoomVoteType(int value) {
    this.value = value;
  }
}
