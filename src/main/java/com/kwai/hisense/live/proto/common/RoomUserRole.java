/*
 * Maps the three room seat roles between wire numbers 0 to 2 and enum constants, with UNRECOGNIZED
 * at -1 for numbers that have no named constant. forNumber holds the only number-to-constant
 * switch, and both valueOf(int) and internalValueMap's lookup go through it. getNumber reads the
 * stored value back, and the descriptor methods take the first enum type of HisenseCommonProto's
 * file descriptor, pairing constants with its entries by ordinal. Each method except forNumber,
 * valueOf(int) and internalGetValueMap first consults PatchProxy and uses its own logic only when
 * the PatchProxyResult class object is returned.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 *房间上麦角色属性
 * </pre>
 */
public enum RoomUserRole
    implements ProtocolMessageEnum {
  /**
   * <code>LISTENER = 0;</code>
   */
  LISTENER(0),
  /**
   * <code>SINGER = 1;</code>
   */
  SINGER(1),
  /**
   * <code>CREATOR = 2;</code>
   */
  CREATOR(2),
  /**
   * Carries -1 only as a marker; getNumber throws rather than return it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>LISTENER = 0;</code>
   */
  public static final int LISTENER_VALUE = 0;
  /**
   * <code>SINGER = 1;</code>
   */
  public static final int SINGER_VALUE = 1;
  /**
   * <code>CREATOR = 2;</code>
   */
  public static final int CREATOR_VALUE = 2;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, RoomUserRole.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Keeps the -1 marker from reaching callers as though it were a wire number.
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
  public static RoomUserRole valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Unknown numbers give null; for example, forNumber(2) is CREATOR but forNumber(7) is null.
   */
  public static RoomUserRole forNumber(int value) {
    switch (value) {
      case 0: return LISTENER;
      case 1: return SINGER;
      case 2: return CREATOR;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomUserRole>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomUserRole> internalValueMap =
        new Internal.EnumLiteMap<RoomUserRole>() {
          @Override
          public RoomUserRole findValueByNumber(int number) {
            // The PatchProxy override is consulted only when isSupport accepts this anonymous
            // class; otherwise the lookup falls straight through to forNumber.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomUserRole) result;
              }
            }
            return RoomUserRole.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomUserRole.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // Uses the ordinal as the descriptor index, so LISTENER, SINGER and CREATOR must keep the
    // descriptor's declaration order.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomUserRole.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomUserRole.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(0);
  }

  public static final RoomUserRole[] VALUES = values();

  public static RoomUserRole valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomUserRole.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomUserRole) result;
    }
    // Rejects by identity any descriptor whose type is not this enum's descriptor.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Descriptor index 2 maps to VALUES[2], CREATOR, because VALUES keeps declaration order with
    // UNRECOGNIZED last.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private RoomUserRole(int value) {
    this.value = value;
  }
}
