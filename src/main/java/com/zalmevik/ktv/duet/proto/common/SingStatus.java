/*
 * Converts the wire numbers 0, 1 and 2 of a singing status to enum constants and back, and links
 * each constant to its protobuf descriptor. Every overridden method and the descriptor lookups
 * first ask PatchProxy for a result. They run their own logic only when PatchProxyResult.class
 * comes back. UNRECOGNIZED holds -1 and has no valid number of its own.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Internal;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum SingStatus
    implements Internal.EnumLite, com.google.protobuf.ProtocolMessageEnum {
  WAITING(0),
  SINGING(1),
  FINISHED(2),
  /**
   * forNumber never returns this constant; only a descriptor index of -1 in valueOf leads here.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int WAITING_VALUE = 0;
  public static final int SINGING_VALUE = 1;
  public static final int FINISHED_VALUE = 2;


  @Override
  public final int getNumber() {
    Object o = PatchProxy.apply(null, this, SingStatus.class, "3");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Throws instead of exposing the stored -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  @Deprecated
  public static SingStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Any number outside 0..2 yields null, not UNRECOGNIZED; for example, forNumber(5) returns null,
   * so callers must check for null.
   */
  public static SingStatus forNumber(int value) {
    switch (value) {
      case 0: return WAITING;
      case 1: return SINGING;
      case 2: return FINISHED;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<SingStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * When no patch answers, the lookup falls back to forNumber, so an unknown number again gives
   * null.
   */
  public static final Internal.EnumLiteMap<
      SingStatus> internalValueMap =
        new Internal.EnumLiteMap<SingStatus>() {
          @Override
          public SingStatus findValueByNumber(int number) {
            // Hotfix hook: a patch may supply the result instead
            if (PatchProxy.isSupport(getClass())) {
              Object o = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (o != PatchProxyResult.class) {
                return (SingStatus) o;
              }
            }
            return SingStatus.forNumber(number);
          }
        };


  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    Object o = PatchProxy.apply(null, this, SingStatus.class, "4");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) o;
    }
    // Relies on the declaration order of the constants matching the descriptor's value order;
    // FINISHED has ordinal 2, so this reads entry 2.
    return getDescriptor().getValues().get(ordinal());
  }


  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
    Object o = PatchProxy.apply(null, this, SingStatus.class, "5");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) o;
    }
    return getDescriptor();
  }


  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object o = PatchProxy.apply(null, null, SingStatus.class, "6");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) o;
    }
    // Selects this enum by its position, 1, among HisenseCommonProto's enum types, so the result
    // depends on that ordering.
    return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(1);
  }

  public static final SingStatus[] VALUES = values();

  public static SingStatus valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object o = PatchProxy.applyOneRefs(desc, null, SingStatus.class, "7");
    if (o != PatchProxyResult.class) {
      return (SingStatus) o;
    }
    // Compared by identity: an index taken from another enum's descriptor would map to the wrong
    // constant.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // The descriptor index is used directly as a position in VALUES; for example, index 1 yields
    // SINGING.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private SingStatus(int value) {
    this.value = value;
  }

}
