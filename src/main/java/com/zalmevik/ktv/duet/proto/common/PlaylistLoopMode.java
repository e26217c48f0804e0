package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum PlaylistLoopMode implements ProtocolMessageEnum {
  /**
   * <pre>
   * 列表循环
   * </pre>
   *
   * <code>LOOP = 0;</code>
   */
  LOOP(0),
  /**
   * <pre>
   * 单曲循环
   * </pre>
   *
   * <code>SINGLE_CIRCLE = 1;</code>
   */
  SINGLE_CIRCLE(1),
  /**
   * <pre>
   * 随机播放
   * </pre>
   *
   * <code>RANDOM = 2;</code>
   */
  RANDOM(2),
  /**
   * Stands for any wire number not listed above. forNumber never returns it, and getNumber throws
   * for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 列表循环
   * </pre>
   *
   * <code>LOOP = 0;</code>
   */
  public static final int LOOP_VALUE = 0;
  /**
   * <pre>
   * 单曲循环
   * </pre>
   *
   * <code>SINGLE_CIRCLE = 1;</code>
   */
  public static final int SINGLE_CIRCLE_VALUE = 1;
  /**
   * <pre>
   * 随机播放
   * </pre>
   *
   * <code>RANDOM = 2;</code>
   */
  public static final int RANDOM_VALUE = 2;


  @Override
  public final int getNumber() {
    // Any result other than PatchProxyResult.class replaces the whole method and must be a Number.
    // PatchProxyResult.class means no patch, so the normal body runs.
    Object result = PatchProxy.apply(null, this, PlaylistLoopMode.class, "3");
    if (result != PatchProxyResult.class) {
        return ((Number)result).intValue();
    }
    // UNRECOGNIZED has no real wire number, so this throws rather than exposing -1.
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
  public static PlaylistLoopMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static PlaylistLoopMode forNumber(int value) {
    // Numbers other than 0 to 2 give null, not UNRECOGNIZED, so callers must check for null.
    switch (value) {
      case 0: return LOOP;
      case 1: return SINGLE_CIRCLE;
      case 2: return RANDOM;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PlaylistLoopMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      PlaylistLoopMode> internalValueMap =
        new Internal.EnumLiteMap<PlaylistLoopMode>() {
          // The patch lookup is keyed on this anonymous class, so a patch on PlaylistLoopMode
          // itself does not apply here.
          @Override
          public PlaylistLoopMode findValueByNumber(int number) {
        // the patch target is this anonymous map class itself
        if (PatchProxy.isSupport(getClass())) {
            Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (PlaylistLoopMode)result;
            }
        }
            return PlaylistLoopMode.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, PlaylistLoopMode.class, "4");
    if (result != PatchProxyResult.class) {
        return (Descriptors.EnumValueDescriptor)result;
    }
    // The constants must stay in the same order as the descriptor's values, since ordinal() is
    // used as the index.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, PlaylistLoopMode.class, "5");
    if (result != PatchProxyResult.class) {
        return (Descriptors.EnumDescriptor)result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, PlaylistLoopMode.class, "6");
    if (result != PatchProxyResult.class) {
        return (Descriptors.EnumDescriptor)result;
    }
    // 4 is this enum's position among the enum types of HisenseCommonProto. Adding or reordering
    // enums there shifts it.
    return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(4);
  }

  /**
   * Cached once because values() copies the array on every call, and valueOf(desc) indexes into
   * it.
   */
  public static final PlaylistLoopMode[] VALUES = values();

  public static PlaylistLoopMode valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, PlaylistLoopMode.class, "7");
    if (result != PatchProxyResult.class) {
        return (PlaylistLoopMode)result;
    }
    // An identity check, so a descriptor from any other enum type is refused.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 maps to UNRECOGNIZED. Other indexes must lie in 0 to VALUES.length - 1.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  PlaylistLoopMode(int value) {
    this.value = value;
  }
}
