/*
 * Maps the wire numbers 0, 1 and 2 of a protobuf enum to constants, with UNRECOGNIZED (-1) for
 * numbers this build does not know. forNumber is the one number-to-constant table, and
 * valueOf(int) and internalValueMap both route to it. valueOf(descriptor) and getValueDescriptor
 * instead go through the descriptor found by getDescriptor. Most methods first call PatchProxy,
 * and any result other than the PatchProxyResult.class sentinel is returned in place of the normal
 * logic.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 * 模式切换相关状态通知
 * </pre>
 */
public enum PlayModeMsgType
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <code>UNKNOWN_TYPE = 0;</code>
   */
  UNKNOWN_TYPE(0),
  /**
   * <pre>
   * 切换模式
   * </pre>
   *
   * <code>SWITCH_MODE = 1;</code>
   */
  SWITCH_MODE(1),
  /**
   * <pre>
   * 抢麦信息
   * </pre>
   *
   * <code>GRAB_MIC_INFO = 2;</code>
   */
  GRAB_MIC_INFO(2),
  /**
   * Stands for numbers outside the known set, but its -1 is never handed out: getNumber throws for
   * it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>UNKNOWN_TYPE = 0;</code>
   */
  public static final int UNKNOWN_TYPE_VALUE = 0;
  /**
   * <pre>
   * 切换模式
   * </pre>
   *
   * <code>SWITCH_MODE = 1;</code>
   */
  public static final int SWITCH_MODE_VALUE = 1;
  /**
   * <pre>
   * 抢麦信息
   * </pre>
   *
   * <code>GRAB_MIC_INFO = 2;</code>
   */
  public static final int GRAB_MIC_INFO_VALUE = 2;


  @Override
  public final int getNumber() {
    // A PatchProxy result other than the sentinel is cast to Number and returned as this
    // constant's wire number.
    Object result = PatchProxy.apply(null, this, PlayModeMsgType.class, "3");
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
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static PlayModeMsgType valueOf(int value) {
    return forNumber(value);
  }

  public static PlayModeMsgType forNumber(int value) {
    // Any other number gives null, not UNRECOGNIZED. For example, forNumber(2) gives
    // GRAB_MIC_INFO, but forNumber(-1) or forNumber(5) gives null, so callers must check.
    switch (value) {
      case 0: return UNKNOWN_TYPE;
      case 1: return SWITCH_MODE;
      case 2: return GRAB_MIC_INFO;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PlayModeMsgType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final com.google.protobuf.Internal.EnumLiteMap<
      PlayModeMsgType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PlayModeMsgType>() {
          @Override
          public PlayModeMsgType findValueByNumber(int number) {
            // Unlike the other methods, the patch lookup here runs only when isSupport accepts the
            // anonymous map class; otherwise it goes straight to forNumber.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (PlayModeMsgType) result;
              }
            }
            return PlayModeMsgType.forNumber(number);
          }
        };

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, PlayModeMsgType.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) result;
    }
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, PlayModeMsgType.class, "5");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, PlayModeMsgType.class, "6");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    // The descriptor is picked by position 9 in the enum list of the HisenseKlinkMsgProto file
    // descriptor, not by name.
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(9);
  }

  /**
   * Cached once so valueOf(descriptor) can index it without the new array that each values() call
   * returns.
   */
  public static final PlayModeMsgType[] VALUES = values();

  public static PlayModeMsgType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, PlayModeMsgType.class, "7");
    if (result != PatchProxyResult.class) {
      return (PlayModeMsgType) result;
    }
    // Descriptors of other enum types are rejected. An index of -1 maps to UNRECOGNIZED, and any
    // other index selects by declaration order, so index 1 yields SWITCH_MODE.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private PlayModeMsgType(int value) {
    this.value = value;
  }
}
