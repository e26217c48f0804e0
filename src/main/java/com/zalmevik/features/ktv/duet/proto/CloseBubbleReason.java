package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf enum {@code com.zalmevik.features.ktv.duet.proto.CloseBubbleReason}
 */
public enum CloseBubbleReason
    implements ProtocolMessageEnum {
  /**
   * <code>NORMAL_GAME_OVER = 0;</code>
   */
  NORMAL_GAME_OVER(0),
  /**
   * <code>AUDIT_FORBID = 1;</code>
   */
  AUDIT_FORBID(1),
  /**
   * <code>INVALID_STATUS = 2;</code>
   */
  INVALID_STATUS(2),
  /**
   * <code>SOMEONE_LEFT = 3;</code>
   */
  SOMEONE_LEFT(3),
  /**
   * <code>TOO_LONG = 4;</code>
   */
  TOO_LONG(4),
  /**
   * <code>SOMEONE_JOIN_TIMEOUT = 5;</code>
   */
  SOMEONE_JOIN_TIMEOUT(5),
  /**
   * Stands for numbers this enum does not know. It has no number, so getNumber throws for it and
   * forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NORMAL_GAME_OVER = 0;</code>
   */
  public static final int NORMAL_GAME_OVER_VALUE = 0;
  /**
   * <code>AUDIT_FORBID = 1;</code>
   */
  public static final int AUDIT_FORBID_VALUE = 1;
  /**
   * <code>INVALID_STATUS = 2;</code>
   */
  public static final int INVALID_STATUS_VALUE = 2;
  /**
   * <code>SOMEONE_LEFT = 3;</code>
   */
  public static final int SOMEONE_LEFT_VALUE = 3;
  /**
   * <code>TOO_LONG = 4;</code>
   */
  public static final int TOO_LONG_VALUE = 4;
  /**
   * <code>SOMEONE_JOIN_TIMEOUT = 5;</code>
   */
  public static final int SOMEONE_JOIN_TIMEOUT_VALUE = 5;


  @Override
  public final int getNumber() {
    // Every PatchProxy call in this enum follows one rule: a result other than the
    // PatchProxyResult.class sentinel is returned in place of the normal body.
    Object result = PatchProxy.apply(null, this, CloseBubbleReason.class, "3");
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
  public static CloseBubbleReason valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0 to 5, including -1.
   */
  public static CloseBubbleReason forNumber(int value) {
    switch (value) {
      case 0: return NORMAL_GAME_OVER;
      case 1: return AUDIT_FORBID;
      case 2: return INVALID_STATUS;
      case 3: return SOMEONE_LEFT;
      case 4: return TOO_LONG;
      case 5: return SOMEONE_JOIN_TIMEOUT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CloseBubbleReason>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      CloseBubbleReason> internalValueMap =
        new Internal.EnumLiteMap<CloseBubbleReason>() {
          @Override
          public CloseBubbleReason findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (CloseBubbleReason) result;
              }
            }
            return CloseBubbleReason.forNumber(number);
          }
        };

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, CloseBubbleReason.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) result;
    }
    // Relies on the constants being declared in the same order as the descriptor's values.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, CloseBubbleReason.class, "5");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, CloseBubbleReason.class, "6");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    // Index 3 is this enum's position among the file's enum types, so reordering enums in the
    // schema breaks this lookup.
    return ImvBubbleCommonProto.getFileDescriptor().getEnumTypes().get(3);
  }

  /**
   * Cached once so valueOf(desc) indexes it without copying values() on each call.
   */
  public static final CloseBubbleReason[] VALUES = values();

  public static CloseBubbleReason valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, CloseBubbleReason.class, "7");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleReason) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // A descriptor index of -1 marks a value unknown to this enum.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Descriptor index equals declaration order, e.g. index 3 gives SOMEONE_LEFT.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private CloseBubbleReason(int value) {
    this.value = value;
  }
}
