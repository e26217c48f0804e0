/*
 * Protobuf enum for a stream type that maps wire numbers 0, 1 and 2 to UNKNOWN_STREAM_TYPE, SINGLE
 * and MIX, with UNRECOGNIZED for numbers it does not know. Most methods first ask PatchProxy for a
 * result and return it unless it is the PatchProxyResult.class sentinel, falling back to the
 * normal body. Descriptor lookups go through HisenseCommonProto, and the declaration order of the
 * constants must match the order of the descriptor's values.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum StreamType implements ProtocolMessageEnum {
  UNKNOWN_STREAM_TYPE(0),
  SINGLE(1),
  MIX(2),
  /**
   * Holds -1, which no wire number maps to: getNumber throws for it and forNumber never produces
   * it.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int UNKNOWN_STREAM_TYPE_VALUE = 0;
  public static final int SINGLE_VALUE = 1;
  public static final int MIX_VALUE = 2;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, StreamType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
      // UNRECOGNIZED has no real number, so asking for one fails instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
    return value;
  }

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, StreamType.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) result;
    }
    // Uses the ordinal as the descriptor index, e.g. MIX (ordinal 2) gets the descriptor's value
    // 2, so the constants must stay in descriptor order.
    return getDescriptor().getValues().get(ordinal());
  }

   @Override
   public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
     Object result = PatchProxy.apply(null, this, StreamType.class, "5");
     if (result != PatchProxyResult.class) {
       return (com.google.protobuf.Descriptors.EnumDescriptor) result;
     }
    return getDescriptor();
  }
   public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
     Object result = PatchProxy.apply(null, null, StreamType.class, "6");
     if (result != PatchProxyResult.class) {
       return (com.google.protobuf.Descriptors.EnumDescriptor) result;
     }
    // This enum is entry 9 in HisenseCommonProto's enum types, and the index must follow that
    // list's order.
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(9);
  }

  /**
   * Built once so that valueOf can index by descriptor position without calling values() each
   * time.
   */
  public static final StreamType[] VALUES = values();

   public static StreamType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
     Object result = PatchProxy.applyOneRefs(desc, null, StreamType.class, "7");
     if (result != PatchProxyResult.class) {
       return (StreamType) result;
     }
    // A descriptor of another enum type would index the wrong constant, so it is rejected.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
      // Index -1 stands for a value this type does not know and returns UNRECOGNIZED before any
      // array access.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
    return VALUES[desc.getIndex()];
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static StreamType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Unknown numbers return null rather than UNRECOGNIZED: forNumber(5) is null, so callers must
   * handle that.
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
   * Lookup by number for the protobuf runtime; it delegates to forNumber and so gives null for
   * unknown numbers.
   */
  public static final Internal.EnumLiteMap<
      StreamType> internalValueMap =
        new Internal.EnumLiteMap<StreamType>() {
          @Override
          public StreamType findValueByNumber(int number) {
            // The patch check is keyed on this anonymous class, so isSupport is tested before
            // applying.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (StreamType) result;
              }
            }
            return StreamType.forNumber(number);
          }
        };


  /**
   * Wire number set by the constructor; it is -1 for UNRECOGNIZED.
   */
  public final int value;

  private StreamType(int value) {
    this.value = value;
  }
}
