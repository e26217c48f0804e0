package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf enum {@code com.zalmevik.features.ktv.duet.proto.BubbleType}
 */
public enum BubbleType
    implements ProtocolMessageEnum {
  /**
   * <code>DUET = 0;</code>
   */
  DUET(0),
  /**
   * Stands for numbers this enum does not know. It has no number, so getNumber throws for it and
   * forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>DUET = 0;</code>
   */
  public static final int DUET_VALUE = 0;


  @Override
  public final int getNumber() {
    // Every PatchProxy call in this enum follows one rule: a result other than the
    // PatchProxyResult.class sentinel is returned in place of the normal body.
    Object result = PatchProxy.apply(null, this, BubbleType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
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
  public static BubbleType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0 to 0, including -1.
   */
  public static BubbleType forNumber(int value) {
    switch (value) {
      case 0: return DUET;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<BubbleType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      BubbleType> internalValueMap =
        new Internal.EnumLiteMap<BubbleType>() {
          @Override
          public BubbleType findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (BubbleType) result;
              }
            }
            return BubbleType.forNumber(number);
          }
        };

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, BubbleType.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) result;
    }
    // Relies on the constants being declared in the same order as the descriptor's values.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, BubbleType.class, "5");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, BubbleType.class, "6");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    // Index 0 is this enum's position among the file's enum types, so reordering enums in the
    // schema breaks this lookup.
    return ImvBubbleCommonProto.getFileDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once so valueOf(desc) indexes it without copying values() on each call.
   */
  public static final BubbleType[] VALUES = values();

  public static BubbleType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, BubbleType.class, "7");
    if (result != PatchProxyResult.class) {
      return (BubbleType) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // A descriptor index of -1 marks a value unknown to this enum.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Descriptor index equals declaration order.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private BubbleType(int value) {
    this.value = value;
  }
}
