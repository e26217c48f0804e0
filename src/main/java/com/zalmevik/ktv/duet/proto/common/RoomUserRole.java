/*
 * Maps a protobuf user-role enum between its Java constants and the wire numbers 0, 1 and 2, with
 * an UNRECOGNIZED constant for numbers that match none of them. forNumber does the number lookup;
 * valueOf(int) and the internalValueMap that protobuf parsing code calls both delegate to it. The
 * descriptor methods resolve through the first enum type of HisenseCommonProto's file descriptor.
 * Most methods first ask PatchProxy for a replacement result, and return that result instead of
 * running their own body whenever it is anything other than PatchProxyResult.class.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 * 用户角色
 * </pre>
 *
 * Protobuf enum {@code com.zalmevik.ktv.duet.proto.common.RoomUserRole}
 */
public enum RoomUserRole
implements ProtocolMessageEnum {
  /**
   * <pre>
   * 听众
   * </pre>
   *
   * <code>LISTENER = 0;</code>
   */
  LISTENER(0),
  /**
   * <pre>
   * 演唱者
   * </pre>
   *
   * <code>SINGER = 1;</code>
   */
  SINGER(1),
  /**
   * <pre>
   * 创建者
   * </pre>
   *
   * <code>CREATOR = 2;</code>
   */
  CREATOR(2),
  /**
   * Stands for numbers with no matching constant; getNumber refuses it, and valueOf(descriptor)
   * returns it for a descriptor whose index is -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 听众
   * </pre>
   *
   * <code>LISTENER = 0;</code>
   */
  public static final int LISTENER_VALUE = 0;
  /**
   * <pre>
   * 演唱者
   * </pre>
   *
   * <code>SINGER = 1;</code>
   */
  public static final int SINGER_VALUE = 1;
  /**
   * <pre>
   * 创建者
   * </pre>
   *
   * <code>CREATOR = 2;</code>
   */
  public static final int CREATOR_VALUE = 2;


  @Override
  public final int getNumber() {
    // The patch hook is keyed by this class and a string id; any result other than the
    // PatchProxyResult.class sentinel replaces the body, here unboxed from a Number.
    Object proxy = PatchProxy.apply(null, this, RoomUserRole.class, "3");
    if (proxy != PatchProxyResult.class) {
      return ((Number)proxy).intValue();
    }

    // UNRECOGNIZED has no real wire number, so this throws IllegalArgumentException instead of
    // returning its -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static RoomUserRole valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number other than 0, 1 or 2; e.g. forNumber(5) gives
   * null, so callers must check for it.
   */
  public static RoomUserRole forNumber(int value) {
    switch (value) {
      case 0: return LISTENER;
      case 1: return SINGER;
      case 2: return CREATOR;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomUserRole>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomUserRole> internalValueMap =
        new Internal.EnumLiteMap<RoomUserRole>() {
          @Override
          public RoomUserRole findValueByNumber(int number) {
            // The patch hook is consulted only when isSupport accepts this anonymous class;
            // otherwise the lookup falls straight through to forNumber.
            if (PatchProxy
                         .isSupport(getClass())) {
              Object proxy = PatchProxy
                            .applyOneRefs(number, this,
                                    getClass(), "1");
              if (proxy != PatchProxyResult.class) {
                return (RoomUserRole)proxy;
              }
            }
            return RoomUserRole.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object proxy = PatchProxy
            .apply(null, this,
                    RoomUserRole.class, "4");
    if (proxy != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor)proxy;
    }
    // Relies on declaration order matching descriptor order: SINGER has ordinal 1 and so maps to
    // the descriptor's second value.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object proxy = PatchProxy
            .apply(null, this,
                    RoomUserRole.class, "5");
    if (proxy != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor)proxy;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object proxy = PatchProxy
            .apply(null, null, RoomUserRole.class, "6");
    if (proxy != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor)proxy;
    }
    // This enum is enum type 0 in the shared common proto file descriptor.
    return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor()
        .getEnumTypes().get(0);
  }

  /**
   * Cached once because values() builds a new array on every call; valueOf(descriptor) indexes
   * into it.
   */
  public static final RoomUserRole[] VALUES = values();

  public static RoomUserRole valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object proxy = PatchProxy.applyOneRefs(desc,
            null, RoomUserRole.class, "7");
    if (proxy != PatchProxyResult.class) {
      return (RoomUserRole)proxy;
    }
    // Descriptors are compared by identity, so a descriptor from any other enum type is rejected
    // even if its names match.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Any other index doubles as the ordinal; e.g. index 2 gives CREATOR.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Because this field is public, reading it directly skips getNumber's UNRECOGNIZED check and
   * yields -1 for that constant.
   */
  public final int value;

  private RoomUserRole(int value) {
    this.value = value;
  }
}
