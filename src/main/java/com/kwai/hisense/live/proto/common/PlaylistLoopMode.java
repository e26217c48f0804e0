/*
 * Gives the three playlist orders carried over protobuf, LOOP, SINGLE_CIRCLE and RANDOM, their
 * wire numbers 0, 1 and 2, plus UNRECOGNIZED (-1) for numbers outside that set. Number lookups
 * from valueOf(int) and internalValueMap all end in forNumber. Descriptor lookups use the
 * descriptor returned by getDescriptor. Methods that call PatchProxy first return its result
 * whenever it is not the PatchProxyResult.class sentinel, skipping the body below.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum PlaylistLoopMode
    implements com.google.protobuf.ProtocolMessageEnum {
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
   * Used for wire numbers this enum does not list. Asking it for its number throws instead of
   * returning -1.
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
    // When no patch answers, the stored value is returned, except for UNRECOGNIZED, which has no
    // real wire number.
    Object result = PatchProxy.apply(null, this, PlaylistLoopMode.class, "3");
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
  public static PlaylistLoopMode valueOf(int value) {
    return forNumber(value);
  }

  public static PlaylistLoopMode forNumber(int value) {
    // Unknown numbers give null rather than UNRECOGNIZED. For example, forNumber(1) returns
    // SINGLE_CIRCLE, while forNumber(3) returns null.
    switch (value) {
      case 0: return LOOP;
      case 1: return SINGLE_CIRCLE;
      case 2: return RANDOM;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PlaylistLoopMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final com.google.protobuf.Internal.EnumLiteMap<
      PlaylistLoopMode> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PlaylistLoopMode>() {
          @Override
          public PlaylistLoopMode findValueByNumber(int number) {
            // The patch is consulted only if isSupport accepts this anonymous class. A
            // non-sentinel result is cast to PlaylistLoopMode and returned as is.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (PlaylistLoopMode) result;
              }
            }
            return PlaylistLoopMode.forNumber(number);
          }
        };

  @Override
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, PlaylistLoopMode.class, "4");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumValueDescriptor) result;
    }
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, PlaylistLoopMode.class, "5");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, PlaylistLoopMode.class, "6");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.Descriptors.EnumDescriptor) result;
    }
    // Looked up by position 4 in the enum list of the HisenseCommonProto file descriptor, so the
    // result depends on that list's order.
    return com.kwai.hisense.live.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(4);
  }

  /**
   * Held once because values() returns a fresh copy on every call. valueOf(descriptor) indexes
   * into it.
   */
  public static final PlaylistLoopMode[] VALUES = values();

  public static PlaylistLoopMode valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, PlaylistLoopMode.class, "7");
    if (result != PatchProxyResult.class) {
      return (PlaylistLoopMode) result;
    }
    // Only descriptors of this enum type are accepted. Index -1 maps to UNRECOGNIZED; otherwise
    // the index follows declaration order, so index 2 yields RANDOM.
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

  /**
   * Each constant keeps its wire number here. getNumber returns it for every constant but
   * UNRECOGNIZED.
   */
  private PlaylistLoopMode(int value) {
    this.value = value;
  }
}
