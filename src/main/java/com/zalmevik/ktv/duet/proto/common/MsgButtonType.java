package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 * 消息带的带的按钮的类型
 * </pre>
 */
public enum MsgButtonType implements ProtocolMessageEnum {
  /**
   * <pre>
   * 没有按钮
   * </pre>
   *
   * <code>NO_BUTTON = 0;</code>
   */
  NO_BUTTON(0),
  /**
   * <pre>
   * 邀请上麦
   * </pre>
   *
   * <code>INVITE_TO_SINGER = 1;</code>
   */
  INVITE_TO_SINGER(1),
  /**
   * <pre>
   * 同意上台
   * </pre>
   *
   * <code>ACCEPT_APPLY = 2;</code>
   */
  ACCEPT_APPLY(2),
  /**
   * <pre>
   * 邀请点歌
   * </pre>
   *
   * <code>PICK_MUSIC = 3;</code>
   */
  PICK_MUSIC(3),
  /**
   * Stands for any wire number not listed above. forNumber never returns it, and getNumber throws
   * for it instead of giving back -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 没有按钮
   * </pre>
   *
   * <code>NO_BUTTON = 0;</code>
   */
  public static final int NO_BUTTON_VALUE = 0;
  /**
   * <pre>
   * 邀请上麦
   * </pre>
   *
   * <code>INVITE_TO_SINGER = 1;</code>
   */
  public static final int INVITE_TO_SINGER_VALUE = 1;
  /**
   * <pre>
   * 同意上台
   * </pre>
   *
   * <code>ACCEPT_APPLY = 2;</code>
   */
  public static final int ACCEPT_APPLY_VALUE = 2;
  /**
   * <pre>
   * 邀请点歌
   * </pre>
   *
   * <code>PICK_MUSIC = 3;</code>
   */
  public static final int PICK_MUSIC_VALUE = 3;


  @Override
  public final int getNumber() {
    // Any result other than PatchProxyResult.class replaces the whole method and must be a Number.
    // PatchProxyResult.class means no patch, so the normal body runs.
    Object result = PatchProxy.apply(null, this, MsgButtonType.class, "3");
    if (result != PatchProxyResult.class) {
        return ((Number)result).intValue();
    }
    // UNRECOGNIZED has no real wire number, so asking for one is an error rather than a silent -1.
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
  public static MsgButtonType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static MsgButtonType forNumber(int value) {
    // Numbers other than 0 to 3 give null, not UNRECOGNIZED, so callers must check for null.
    switch (value) {
      case 0: return NO_BUTTON;
      case 1: return INVITE_TO_SINGER;
      case 2: return ACCEPT_APPLY;
      case 3: return PICK_MUSIC;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<MsgButtonType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      MsgButtonType> internalValueMap =
        new Internal.EnumLiteMap<MsgButtonType>() {
          // The patch lookup is keyed on this anonymous class, not on MsgButtonType, so a patch on
          // the enum does not reach this method.
          @Override
          public MsgButtonType findValueByNumber(int number) {
        // the patch target is this anonymous map class itself
        if (PatchProxy.isSupport(getClass())) {
            Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (MsgButtonType)result;
            }
        }
            return MsgButtonType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, MsgButtonType.class, "4");
    if (result != PatchProxyResult.class) {
        return (Descriptors.EnumValueDescriptor)result;
    }
    // Relies on the declaration order of the constants matching the descriptor's value order.
    // Reordering the constants changes which descriptor is returned.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, MsgButtonType.class, "5");
    if (result != PatchProxyResult.class) {
        return (Descriptors.EnumDescriptor)result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, MsgButtonType.class, "6");
    if (result != PatchProxyResult.class) {
        return (Descriptors.EnumDescriptor)result;
    }
    // 2 is this enum's position among the enum types of HisenseCommonProto. Adding or reordering
    // enums there shifts this index.
    return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(2);
  }

  /**
   * Cached once because values() builds a new array on every call, and valueOf(desc) indexes into
   * it.
   */
  public static final MsgButtonType[] VALUES = values();

  public static MsgButtonType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, MsgButtonType.class, "7");
    if (result != PatchProxyResult.class) {
        return (MsgButtonType)result;
    }
    // An identity check, so a descriptor for another enum, even one with the same values, is
    // refused.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 maps to UNRECOGNIZED. Any other index is read straight from VALUES, so it must lie
    // in 0 to VALUES.length - 1.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  MsgButtonType(int value) {
    this.value = value;
  }
}
