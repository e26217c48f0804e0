/*
 * Protobuf enum of the PelteTixFloat message kinds, numbered 0 to 6, with UNRECOGNIZED for any
 * other number. Conversions run from number to constant through forNumber, which is shared by
 * valueOf(int) and internalValueMap, and from descriptor to constant through
 * valueOf(EnumValueDescriptor), which checks the type and then indexes the cached VALUES array.
 * Most public methods first call PatchProxy and return its result whenever it differs from
 * PatchProxyResult.class; otherwise they run the built-in logic. The type's descriptor comes from
 * HisenseKlinkMsgProto, not from the common proto file.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum PelteTixFloatMsgType
    implements ProtocolMessageEnum {
  CARD_HISTORY_LIST(0),
  ANCHOR_ON_MIC(1),
  USER_ENTER(2),
  USER_CONVERSION(3),
  USER_LEAVE(4),
  OFF_MIC_SUMMARY(5),
  TOPIC_RECOMMEND(6),
  UNRECOGNIZED(-1),
  ;

  /**
   * Each of these compile-time ints matches the number its constant passes to the constructor, so
   * they can serve as switch labels on a raw message type.
   */
  public static final int CARD_HISTORY_LIST_VALUE = 0;
  public static final int ANCHOR_ON_MIC_VALUE = 1;
  public static final int USER_ENTER_VALUE = 2;
  public static final int USER_CONVERSION_VALUE = 3;
  public static final int USER_LEAVE_VALUE = 4;
  public static final int OFF_MIC_SUMMARY_VALUE = 5;
  public static final int TOPIC_RECOMMEND_VALUE = 6;

  @Override
  public final int getNumber() {
    // A patch result, when one is returned, is converted from a Number to an int and replaces the
    // stored value.
    Object proxyResult = PatchProxy.apply(null, this, PelteTixFloatMsgType.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    }
    // Only UNRECOGNIZED throws here, because its -1 does not correspond to any real wire number.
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
  public static PelteTixFloatMsgType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Covers exactly the numbers 0 to 6 and returns null for the rest, including -1; for example,
   * forNumber(5) gives OFF_MIC_SUMMARY and forNumber(9) gives null.
   */
  public static PelteTixFloatMsgType forNumber(int value) {
    switch (value) {
      case 0: return CARD_HISTORY_LIST;
      case 1: return ANCHOR_ON_MIC;
      case 2: return USER_ENTER;
      case 3: return USER_CONVERSION;
      case 4: return USER_LEAVE;
      case 5: return OFF_MIC_SUMMARY;
      case 6: return TOPIC_RECOMMEND;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PelteTixFloatMsgType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Protobuf runtime code resolves numbers through this lookup; it tries a patch only when
   * PatchProxy.isSupport accepts the anonymous class, and otherwise defers to forNumber.
   */
  public static final Internal.EnumLiteMap<
      PelteTixFloatMsgType> internalValueMap =
        new Internal.EnumLiteMap<PelteTixFloatMsgType>() {
          @Override
          public PelteTixFloatMsgType findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (proxyResult != PatchProxyResult.class) {
                return (PelteTixFloatMsgType) proxyResult;
              }
            }
            return PelteTixFloatMsgType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object proxyResult = PatchProxy.apply(null, this, PelteTixFloatMsgType.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) proxyResult;
    }
    // The descriptor's value list is indexed by ordinal, so the declaration order must stay in
    // step with the descriptor; for example, USER_LEAVE has ordinal 4 and picks value entry 4.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object proxyResult = PatchProxy.apply(null, this, PelteTixFloatMsgType.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) proxyResult;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object proxyResult = PatchProxy.apply(null, null, PelteTixFloatMsgType.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) proxyResult;
    }
    // This enum is taken as the first top-level enum (index 0) of the HisenseKlinkMsgProto file
    // descriptor.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * values() returns a fresh array on each call, so it is built once here for
   * valueOf(EnumValueDescriptor).
   */
  public static final PelteTixFloatMsgType[] VALUES = values();

  public static PelteTixFloatMsgType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object proxyResult = PatchProxy.applyOneRefs(desc, null, PelteTixFloatMsgType.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (PelteTixFloatMsgType) proxyResult;
    }
    // The type check keeps a descriptor from any other enum from being used as an index into
    // VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // A descriptor index of -1 yields UNRECOGNIZED; otherwise, for example, index 6 yields
    // VALUES[6], which is TOPIC_RECOMMEND.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Holds the wire number stored by the constructor, or -1 for UNRECOGNIZED; getNumber returns it.
   */
  public final int value;

  private PelteTixFloatMsgType(int value) {
    this.value = value;
  }
}
