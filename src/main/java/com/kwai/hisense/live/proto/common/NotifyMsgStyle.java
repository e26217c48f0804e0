/*
 * Lists the eight ways a notification can be shown, with wire numbers 0 to 7, plus UNRECOGNIZED
 * for any other number. forNumber is the single number-to-constant lookup: the deprecated
 * valueOf(int) and the value map both go through it. getValueDescriptor, getDescriptorForType and
 * valueOf(EnumValueDescriptor) all rest on getDescriptor, which picks an enum type in
 * HisenseKlinkMsgProto's descriptor. Most methods let PatchProxy answer first and use the built-in
 * logic only when it returns PatchProxyResult.class.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 *通知样式
 * </pre>
 */
public enum NotifyMsgStyle
    implements ProtocolMessageEnum {
  /**
   * <pre>
   *系统通知消息
   * </pre>
   */
  SYSTEM_MSG(0),
  /**
   * <pre>
   *评论消息区通知消息
   * </pre>
   */
  CMT_MSG(1),
  /**
   * <pre>
   *系统通知消息+评论区展示
   * </pre>
   */
  SYSTEM_CMT_MSG(2),
  /**
   * <pre>
   *系统通知+按钮+评论区展示
   * </pre>
   */
  SYSTEM_CMT_BTN_MSG(3),
  /**
   * <pre>
   *广播通知消息
   * </pre>
   */
  BROADCAST_NOTIFY_MSG(4),
  /**
   * <pre>
   *Toast消息
   * </pre>
   */
  TOAST_MSG(5),
  /**
   * <pre>
   *头部带按钮消息
   * </pre>
   */
  HEAD_BTN_MSG(6),
  /**
   * <pre>
   *新红包消息
   * </pre>
   */
  NEW_RED_BAG_MSG(7),
  /**
   * UNRECOGNIZED carries -1 and covers numbers with no matching style; it is never produced by
   * forNumber and getNumber refuses it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   *系统通知消息
   * </pre>
   */
  public static final int SYSTEM_MSG_VALUE = 0;
  /**
   * <pre>
   *评论消息区通知消息
   * </pre>
   */
  public static final int CMT_MSG_VALUE = 1;
  /**
   * <pre>
   *系统通知消息+评论区展示
   * </pre>
   */
  public static final int SYSTEM_CMT_MSG_VALUE = 2;
  /**
   * <pre>
   *系统通知+按钮+评论区展示
   * </pre>
   */
  public static final int SYSTEM_CMT_BTN_MSG_VALUE = 3;
  /**
   * <pre>
   *广播通知消息
   * </pre>
   */
  public static final int BROADCAST_NOTIFY_MSG_VALUE = 4;
  /**
   * <pre>
   *Toast消息
   * </pre>
   */
  public static final int TOAST_MSG_VALUE = 5;
  /**
   * <pre>
   *头部带按钮消息
   * </pre>
   */
  public static final int HEAD_BTN_MSG_VALUE = 6;
  /**
   * <pre>
   *新红包消息
   * </pre>
   */
  public static final int NEW_RED_BAG_MSG_VALUE = 7;


  @Override
  public final int getNumber() {
    // a hot-fix patch may supply the result; PatchProxyResult.class means "not patched"
    Object result = PatchProxy.apply(null, this, NotifyMsgStyle.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The -1 held by UNRECOGNIZED is not a real style number, so it is never returned here and an
    // exception is thrown instead.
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
  public static NotifyMsgStyle valueOf(int value) {
    return forNumber(value);
  }

  public static NotifyMsgStyle forNumber(int value) {
    switch (value) {
      case 0: return SYSTEM_MSG;
      case 1: return CMT_MSG;
      case 2: return SYSTEM_CMT_MSG;
      case 3: return SYSTEM_CMT_BTN_MSG;
      case 4: return BROADCAST_NOTIFY_MSG;
      case 5: return TOAST_MSG;
      case 6: return HEAD_BTN_MSG;
      case 7: return NEW_RED_BAG_MSG;
      // Anything outside 0 to 7 yields null, so forNumber(8) returns null rather than
      // UNRECOGNIZED, and callers must handle null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<NotifyMsgStyle>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      NotifyMsgStyle> internalValueMap =
        new Internal.EnumLiteMap<NotifyMsgStyle>() {
          @Override
          public NotifyMsgStyle findValueByNumber(int number) {
            // Unlike the other methods, this one checks isSupport before calling applyOneRefs, and
            // it passes its own anonymous class.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (NotifyMsgStyle) result;
              }
            }
            return NotifyMsgStyle.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, NotifyMsgStyle.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // The constant's ordinal is used as the index into the descriptor's values, so declaration
    // order has to follow the descriptor; TOAST_MSG, with ordinal 5, reads entry 5.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, NotifyMsgStyle.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, NotifyMsgStyle.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // The enum type is taken by position, index 3 in HisenseKlinkMsgProto's top-level enum list,
    // so inserting or moving enums before it would change the result.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(3);
  }

  /**
   * Filled once from values() so that valueOf(EnumValueDescriptor) can index it by descriptor
   * index.
   */
  public static final NotifyMsgStyle[] VALUES = values();

  public static NotifyMsgStyle valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, NotifyMsgStyle.class, "7");
    if (result != PatchProxyResult.class) {
      return (NotifyMsgStyle) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 means the descriptor value is unknown to this enum and maps to UNRECOGNIZED;
    // otherwise the index selects from VALUES, so index 6 gives HEAD_BTN_MSG.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private NotifyMsgStyle(int value) {
    this.value = value;
  }
}
