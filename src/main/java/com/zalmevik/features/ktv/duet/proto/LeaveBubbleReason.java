/*
 * Maps leave-bubble reasons between Java constants and their protobuf wire numbers, with
 * UNRECOGNIZED standing for numbers this code does not name. forNumber and the value map turn a
 * number into a constant, and getNumber turns it back. The descriptor methods tie each constant to
 * the third enum type of the file descriptor held by ImvBubbleCommonProto. Every method except
 * forNumber, valueOf(int), internalGetValueMap and the constructor first asks PatchProxy. If the
 * answer is not the PatchProxyResult.class sentinel, that answer is returned; otherwise the normal
 * body runs.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf enum {@code com.zalmevik.features.ktv.duet.proto.LeaveBubbleReason}
 */
public enum LeaveBubbleReason
    implements ProtocolMessageEnum {
  /**
   * <code>NORMAL = 0;</code>
   */
  NORMAL(0),
  /**
   * <code>KLINK_OFFLINE = 1;</code>
   */
  KLINK_OFFLINE(1),
  /**
   * <code>HEARTBEAT_OFFLINE = 2;</code>
   */
  HEARTBEAT_OFFLINE(2),
  /**
   * <code>KICK_OFF_BY_HOST = 3;</code>
   */
  KICK_OFF_BY_HOST(3),
  /**
   * <code>KICK_OFF_BY_OPERATOR = 4;</code>
   */
  KICK_OFF_BY_OPERATOR(4),
  /**
   * <code>AUDIT_REJECT = 5;</code>
   */
  AUDIT_REJECT(5),
  /**
   * Declared last, so its ordinal (6) follows the six named constants, whose ordinals 0 to 5 equal
   * their numbers.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NORMAL = 0;</code>
   */
  public static final int NORMAL_VALUE = 0;
  /**
   * <code>KLINK_OFFLINE = 1;</code>
   */
  public static final int KLINK_OFFLINE_VALUE = 1;
  /**
   * <code>HEARTBEAT_OFFLINE = 2;</code>
   */
  public static final int HEARTBEAT_OFFLINE_VALUE = 2;
  /**
   * <code>KICK_OFF_BY_HOST = 3;</code>
   */
  public static final int KICK_OFF_BY_HOST_VALUE = 3;
  /**
   * <code>KICK_OFF_BY_OPERATOR = 4;</code>
   */
  public static final int KICK_OFF_BY_OPERATOR_VALUE = 4;
  /**
   * <code>AUDIT_REJECT = 5;</code>
   */
  public static final int AUDIT_REJECT_VALUE = 5;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, LeaveBubbleReason.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // UNRECOGNIZED holds -1 only as a placeholder, so it is refused here instead of being returned
    // as a wire number.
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
  public static LeaveBubbleReason valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0 to 5; for example, forNumber(7) and
   * forNumber(-1) both give null, so callers must check.
   */
  public static LeaveBubbleReason forNumber(int value) {
    switch (value) {
      case 0: return NORMAL;
      case 1: return KLINK_OFFLINE;
      case 2: return HEARTBEAT_OFFLINE;
      case 3: return KICK_OFF_BY_HOST;
      case 4: return KICK_OFF_BY_OPERATOR;
      case 5: return AUDIT_REJECT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LeaveBubbleReason>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Number-to-constant lookup exposed through internalGetValueMap. When PatchProxy supports this
   * class and gives a non-sentinel result, that result wins; otherwise it defers to forNumber,
   * which returns null for unknown numbers.
   */
  public static final Internal.EnumLiteMap<
      LeaveBubbleReason> internalValueMap =
        new Internal.EnumLiteMap<LeaveBubbleReason>() {
          @Override
          public LeaveBubbleReason findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (LeaveBubbleReason) result;
              }
            }
            return LeaveBubbleReason.forNumber(number);
          }
        };

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, LeaveBubbleReason.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) result;
    }
    // Relies on the constants being declared in the same order as the values in the enum
    // descriptor, so NORMAL at ordinal 0 gets descriptor value 0.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, LeaveBubbleReason.class, "5");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, LeaveBubbleReason.class, "6");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    // Index 2 selects the third enum type declared in the file descriptor; if the file's enum
    // order changed, this would point at a different enum.
    return ImvBubbleCommonProto.getFileDescriptor().getEnumTypes().get(2);
  }

  /**
   * Constants in declaration order, indexed by descriptor value index in
   * valueOf(EnumValueDescriptor).
   */
  public static final LeaveBubbleReason[] VALUES = values();

  public static LeaveBubbleReason valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, LeaveBubbleReason.class, "7");
    if (result != PatchProxyResult.class) {
      return (LeaveBubbleReason) result;
    }
    // Rejects descriptors of any other enum type, whose indexes would pick the wrong constant.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 maps to UNRECOGNIZED; any other index picks the constant at that position,
    // for example index 3 gives KICK_OFF_BY_HOST.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Wire number set by the constructor; reading it directly gives -1 for UNRECOGNIZED, where
   * getNumber throws.
   */
  public final int value;

  private LeaveBubbleReason(int value) {
    this.value = value;
  }
}
