/*
 * Protobuf enum of the reasons a room closes, tying each constant to its wire number and to its
 * entry in the HisenseCommonProto descriptor. A number becomes a constant through forNumber, which
 * valueOf(int) and internalValueMap also use, and a descriptor becomes a constant through
 * valueOf(EnumValueDescriptor). Most public methods first ask PatchProxy for a result and return
 * it unless it equals PatchProxyResult.class; in that case they fall back to the built-in logic.
 * UNRECOGNIZED stands for numbers outside the declared set and has no usable number.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum CloseRoomReason
    implements ProtocolMessageEnum {
  NORMAL_CLOSE(0),
  AUDIT_FORBID(1),
  NO_HOST(2),
  NO_USER(3),
  ADMIN_CLOSE(4),
  SCHEDULED_TIMEOUT(5),
  UNRECOGNIZED(-1),
  ;

  /**
   * These wire numbers are compile-time constants that can be used as switch cases, and each
   * equals the argument its constant passes to the constructor.
   */
  public static final int NORMAL_CLOSE_VALUE = 0;
  public static final int AUDIT_FORBID_VALUE = 1;
  public static final int NO_HOST_VALUE = 2;
  public static final int NO_USER_VALUE = 3;
  public static final int ADMIN_CLOSE_VALUE = 4;
  public static final int SCHEDULED_TIMEOUT_VALUE = 5;

  @Override
  public final int getNumber() {
    // Any result other than PatchProxyResult.class replaces the normal answer and is read as a
    // Number.
    Object proxyResult = PatchProxy.apply(null, this, CloseRoomReason.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    }
    // UNRECOGNIZED carries -1, which is not a real wire number, so asking for its number throws
    // instead of returning -1.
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
  public static CloseRoomReason valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Maps a wire number to its constant and returns null for anything outside 0 to 5, so
   * forNumber(7) and forNumber(-1) both give null rather than UNRECOGNIZED.
   */
  public static CloseRoomReason forNumber(int value) {
    switch (value) {
      case 0: return NORMAL_CLOSE;
      case 1: return AUDIT_FORBID;
      case 2: return NO_HOST;
      case 3: return NO_USER;
      case 4: return ADMIN_CLOSE;
      case 5: return SCHEDULED_TIMEOUT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CloseRoomReason>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * This is the number-to-constant lookup handed to protobuf runtime code; it checks
   * PatchProxy.isSupport on its own anonymous class before trying a patch, then delegates to
   * forNumber.
   */
  public static final Internal.EnumLiteMap<
      CloseRoomReason> internalValueMap =
        new Internal.EnumLiteMap<CloseRoomReason>() {
          @Override
          public CloseRoomReason findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (proxyResult != PatchProxyResult.class) {
                return (CloseRoomReason) proxyResult;
              }
            }
            return CloseRoomReason.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object proxyResult = PatchProxy.apply(null, this, CloseRoomReason.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) proxyResult;
    }
    // This relies on the constants being declared in the same order as the descriptor's values;
    // for example, NO_HOST has ordinal 2 and takes value entry 2.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object proxyResult = PatchProxy.apply(null, this, CloseRoomReason.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) proxyResult;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object proxyResult = PatchProxy.apply(null, null, CloseRoomReason.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) proxyResult;
    }
    // This enum is taken as index 6 among the top-level enums of the HisenseCommonProto file
    // descriptor, so reordering the enums there changes which type is returned.
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(6);
  }

  /**
   * Caches values() once, because values() builds a new array on each call;
   * valueOf(EnumValueDescriptor) indexes this array.
   */
  public static final CloseRoomReason[] VALUES = values();

  public static CloseRoomReason valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object proxyResult = PatchProxy.applyOneRefs(desc, null, CloseRoomReason.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseRoomReason) proxyResult;
    }
    // A descriptor that belongs to another enum type is rejected here, so its index never reaches
    // VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 maps to UNRECOGNIZED; otherwise, for example, a descriptor at index 3 yields
    // VALUES[3], which is NO_USER.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Holds the wire number given to the constructor, or -1 for UNRECOGNIZED; getNumber reads it.
   */
  public final int value;

  private CloseRoomReason(int value) {
    this.value = value;
  }
}
