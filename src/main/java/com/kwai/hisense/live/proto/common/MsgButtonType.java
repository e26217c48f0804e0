/*
 * Maps the four button kinds a message can carry to wire numbers 0 to 3, with UNRECOGNIZED for
 * numbers outside that set. forNumber turns a number into a constant, and the value map and the
 * deprecated valueOf delegate to it. The descriptor methods tie each constant to an enum type in
 * HisenseCommonProto's descriptor. Several methods first ask PatchProxy for a result and fall back
 * to their own logic only when it answers PatchProxyResult.class.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum MsgButtonType
    implements ProtocolMessageEnum {
  /**
   * <pre>
   *无按钮
   * </pre>
   */
  NO_BUTTON(0),
  /**
   * <pre>
   *邀请成为演唱者
   * </pre>
   */
  INVITE_TO_SINGER(1),
  /**
   * <pre>
   *接受申请
   * </pre>
   */
  ACCEPT_APPLY(2),
  /**
   * <pre>
   *点歌
   * </pre>
   */
  PICK_MUSIC(3),
  /**
   * UNRECOGNIZED stores -1 and stands for wire numbers that match no constant; getNumber rejects
   * it, and forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   *无按钮
   * </pre>
   */
  public static final int NO_BUTTON_VALUE = 0;
  /**
   * <pre>
   *邀请成为演唱者
   * </pre>
   */
  public static final int INVITE_TO_SINGER_VALUE = 1;
  /**
   * <pre>
   *接受申请
   * </pre>
   */
  public static final int ACCEPT_APPLY_VALUE = 2;
  /**
   * <pre>
   *点歌
   * </pre>
   */
  public static final int PICK_MUSIC_VALUE = 3;


  @Override
  public final int getNumber() {
    // a hot-fix patch may supply the result; PatchProxyResult.class means "not patched"
    Object result = PatchProxy.apply(null, this, MsgButtonType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // UNRECOGNIZED has no real wire number, so this throws rather than returning the -1 kept in
    // value.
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
  public static MsgButtonType valueOf(int value) {
    return forNumber(value);
  }

  public static MsgButtonType forNumber(int value) {
    switch (value) {
      case 0: return NO_BUTTON;
      case 1: return INVITE_TO_SINGER;
      case 2: return ACCEPT_APPLY;
      case 3: return PICK_MUSIC;
      // Unknown numbers give null, not UNRECOGNIZED, so forNumber(4) and forNumber(-1) both return
      // null and callers must check for it.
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
          @Override
          public MsgButtonType findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (MsgButtonType) result;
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
      return (Descriptors.EnumValueDescriptor) result;
    }
    // ordinal() indexes the descriptor's value list, so the declaration order must match the
    // descriptor's order; for example, PICK_MUSIC has ordinal 3 and reads entry 3.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, MsgButtonType.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, MsgButtonType.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // The enum is found by position, index 2 among the top-level enum types of
    // HisenseCommonProto's file descriptor, so adding or reordering enums there shifts it.
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(2);
  }

  /**
   * values() is called once here and the array is kept for valueOf(EnumValueDescriptor) to index.
   */
  public static final MsgButtonType[] VALUES = values();

  public static MsgButtonType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, MsgButtonType.class, "7");
    if (result != PatchProxyResult.class) {
      return (MsgButtonType) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 marks a value this enum's descriptor does not know and maps to UNRECOGNIZED; any
    // other index selects that entry of VALUES, so index 2 gives ACCEPT_APPLY.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private MsgButtonType(int value) {
    this.value = value;
  }
}
