/*
 * Converts the wire numbers 0, 1 and 2 of a stream type (unknown, single or mixed) to enum
 * constants and back, and exposes each constant's protobuf descriptor. Each overridden method and
 * the descriptor lookups consult PatchProxy first. They use their built-in logic only when the
 * sentinel PatchProxyResult.class is returned. UNRECOGNIZED stands apart with -1 and cannot report
 * a number.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Internal;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum StreamType
    implements Internal.EnumLite, com.google.protobuf.ProtocolMessageEnum {
  /**
   * Number 0 is a real constant here, so an unset or default field reads as UNKNOWN_STREAM_TYPE
   * rather than null.
   */
  UNKNOWN_STREAM_TYPE(0),
  SINGLE(1),

  MIX(2),
  UNRECOGNIZED(-1),
  ;

  public static final int UNKNOWN_STREAM_TYPE_VALUE = 0;
  public static final int SINGLE_VALUE = 1;

  public static final int MIX_VALUE = 2;


  @Override
  public final int getNumber() {
    Object o = PatchProxy.apply(null, this, StreamType.class, "3");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // UNRECOGNIZED keeps -1 in value, but this guard stops it from ever being returned as a
    // number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  @Deprecated
  public static StreamType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Numbers other than 0, 1 and 2 give null rather than UNRECOGNIZED; for example, forNumber(3)
   * returns null.
   */
  public static StreamType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN_STREAM_TYPE;
      case 1: return SINGLE;
      case 2: return MIX;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<StreamType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * This map is what number-based lookups receive. Without a patch result, it delegates to
   * forNumber with the same null for unknown numbers.
   */
  public static final Internal.EnumLiteMap<
      StreamType> internalValueMap =
        new Internal.EnumLiteMap<StreamType>() {
          @Override
          public StreamType findValueByNumber(int number) {
            // Hotfix hook: a patch may supply the result instead
            if (PatchProxy.isSupport(getClass())) {
              Object o = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (o != PatchProxyResult.class) {
                return (StreamType) o;
              }
            }
            return StreamType.forNumber(number);
          }
        };


  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    Object o = PatchProxy.apply(null, this, StreamType.class, "4");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) o;
    }
    // Depends on the constant order matching the descriptor's value order; MIX has ordinal 2, so
    // it maps to descriptor value 2.
    return getDescriptor().getValues().get(ordinal());
  }


  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
    Object o = PatchProxy.apply(null, this, StreamType.class, "5");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) o;
    }
    return getDescriptor();
  }


  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object o = PatchProxy.apply(null, null, StreamType.class, "6");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) o;
    }
    // Picks this enum by its position, 9, in HisenseCommonProto's enum types.
    return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(9);
  }

  /**
   * Cached once so that valueOf can index by descriptor position without calling values() on every
   * lookup.
   */
  public static final StreamType[] VALUES = values();

  public static StreamType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object o = PatchProxy.applyOneRefs(desc, null, StreamType.class, "7");
    if (o != PatchProxyResult.class) {
      return (StreamType) o;
    }
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 returns UNRECOGNIZED; any other index selects from VALUES, so index 2 gives MIX.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private StreamType(int value) {
    this.value = value;
  }

}
