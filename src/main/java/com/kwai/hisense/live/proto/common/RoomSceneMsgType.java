/*
 * Maps the two room scene kinds between their protobuf wire numbers (0 and 1) and enum constants,
 * with UNRECOGNIZED at -1 for numbers that have no named constant. forNumber is the one
 * number-to-constant switch, and valueOf(int) and internalValueMap both delegate to it; getNumber
 * goes the other way through the value field. The descriptor methods fetch this enum's
 * EnumDescriptor from HisenseKlinkMsgProto and match constants to its entries by position. Every
 * method except forNumber, valueOf(int) and internalGetValueMap first calls PatchProxy, and runs
 * its own logic only when that call returns the PatchProxyResult class object.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomSceneMsgType
    implements ProtocolMessageEnum {
  /**
   * <pre>
   *未知场景
   * </pre>
   *
   * <code>UNKNOWN_SCENE_TYPE = 0;</code>
   */
  UNKNOWN_SCENE_TYPE(0),
  /**
   * <pre>
   *切换场景
   * </pre>
   *
   * <code>SWITCH_SCENE = 1;</code>
   */
  SWITCH_SCENE(1),
  /**
   * UNRECOGNIZED has no wire number of its own; -1 only marks it, and getNumber refuses to return
   * it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   *未知场景
   * </pre>
   *
   * <code>UNKNOWN_SCENE_TYPE = 0;</code>
   */
  public static final int UNKNOWN_SCENE_TYPE_VALUE = 0;
  /**
   * <pre>
   *切换场景
   * </pre>
   *
   * <code>SWITCH_SCENE = 1;</code>
   */
  public static final int SWITCH_SCENE_VALUE = 1;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, RoomSceneMsgType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Without this guard, UNRECOGNIZED would report -1 as if it were a real wire number.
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
  public static RoomSceneMsgType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0..1; for example, forNumber(5) is null
   * while forNumber(1) is SWITCH_SCENE.
   */
  public static RoomSceneMsgType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN_SCENE_TYPE;
      case 1: return SWITCH_SCENE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomSceneMsgType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomSceneMsgType> internalValueMap =
        new Internal.EnumLiteMap<RoomSceneMsgType>() {
          @Override
          public RoomSceneMsgType findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomSceneMsgType) result;
              }
            }
            return RoomSceneMsgType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomSceneMsgType.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // Constants must be declared in the same order as the descriptor's values, so ordinal 1
    // (SWITCH_SCENE) picks descriptor entry 1.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomSceneMsgType.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomSceneMsgType.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // Takes the eleventh enum type of the file descriptor, so this index has to follow where the
    // enum sits in that file.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(10);
  }

  public static final RoomSceneMsgType[] VALUES = values();

  public static RoomSceneMsgType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomSceneMsgType.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomSceneMsgType) result;
    }
    // Compares by identity, so a descriptor from any other enum type is rejected even when its
    // index would fit VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // VALUES lists UNRECOGNIZED last, so descriptor indexes 0 and 1 land on the named constant at
    // the same position.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private RoomSceneMsgType(int value) {
    this.value = value;
  }
}
