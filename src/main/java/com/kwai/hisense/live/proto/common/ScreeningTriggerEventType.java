/*
 * Maps the five screening playback events (next, previous, seek, pause, resume) between wire
 * numbers 0 to 4 and enum constants, with UNRECOGNIZED at -1 for numbers that have no named
 * constant. forNumber holds the only number-to-constant switch and is reached directly, through
 * valueOf(int), or through internalValueMap's lookup; getNumber returns the stored value. The
 * descriptor methods use the third enum type of HisenseKlinkMsgProto and pair constants with its
 * entries by ordinal. Except for forNumber, valueOf(int) and internalGetValueMap, each method
 * calls PatchProxy first and runs its own body only when the PatchProxyResult class object is
 * returned.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum ScreeningTriggerEventType
    implements ProtocolMessageEnum {
  /**
   * <code>SCREENING_PLAY_NEXT = 0;</code>
   */
  SCREENING_PLAY_NEXT(0),
  /**
   * <code>SCREENING_PLAY_PREV = 1;</code>
   */
  SCREENING_PLAY_PREV(1),
  /**
   * <code>SCREENING_SEEK = 2;</code>
   */
  SCREENING_SEEK(2),
  /**
   * <code>SCREENING_PAUSE = 3;</code>
   */
  SCREENING_PAUSE(3),
  /**
   * <code>SCREENING_RESUME = 4;</code>
   */
  SCREENING_RESUME(4),
  /**
   * Holds -1 only as a marker, which getNumber refuses to return.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>SCREENING_PLAY_NEXT = 0;</code>
   */
  public static final int SCREENING_PLAY_NEXT_VALUE = 0;
  /**
   * <code>SCREENING_PLAY_PREV = 1;</code>
   */
  public static final int SCREENING_PLAY_PREV_VALUE = 1;
  /**
   * <code>SCREENING_SEEK = 2;</code>
   */
  public static final int SCREENING_SEEK_VALUE = 2;
  /**
   * <code>SCREENING_PAUSE = 3;</code>
   */
  public static final int SCREENING_PAUSE_VALUE = 3;
  /**
   * <code>SCREENING_RESUME = 4;</code>
   */
  public static final int SCREENING_RESUME_VALUE = 4;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, ScreeningTriggerEventType.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Without this check, UNRECOGNIZED would hand back -1 as an event number.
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
  public static ScreeningTriggerEventType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Covers exactly 0..4; any other number, for example -1 or 5, gives null rather than
   * UNRECOGNIZED, while 2 gives SCREENING_SEEK.
   */
  public static ScreeningTriggerEventType forNumber(int value) {
    switch (value) {
      case 0: return SCREENING_PLAY_NEXT;
      case 1: return SCREENING_PLAY_PREV;
      case 2: return SCREENING_SEEK;
      case 3: return SCREENING_PAUSE;
      case 4: return SCREENING_RESUME;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ScreeningTriggerEventType>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      ScreeningTriggerEventType> internalValueMap =
        new Internal.EnumLiteMap<ScreeningTriggerEventType>() {
          @Override
          public ScreeningTriggerEventType findValueByNumber(int number) {
            // Only a class that PatchProxy supports gets the override lookup; otherwise forNumber
            // resolves the number.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (ScreeningTriggerEventType) result;
              }
            }
            return ScreeningTriggerEventType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, ScreeningTriggerEventType.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // The ordinal is the descriptor index, so SCREENING_PAUSE at ordinal 3 reads entry 3 only
    // while the two orders match.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, ScreeningTriggerEventType.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, ScreeningTriggerEventType.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // Index 2 is the third enum type in the file; reordering the enums in that file would change
    // it.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(2);
  }

  public static final ScreeningTriggerEventType[] VALUES = values();

  public static ScreeningTriggerEventType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, ScreeningTriggerEventType.class, "7");
    if (result != PatchProxyResult.class) {
      return (ScreeningTriggerEventType) result;
    }
    // Identity check: descriptors of other enum types are refused with IllegalArgumentException.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Index -1 marks a value with no descriptor position, which maps to UNRECOGNIZED.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Descriptor index 4 maps to VALUES[4], SCREENING_RESUME, because VALUES keeps declaration
    // order with UNRECOGNIZED at index 5.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private ScreeningTriggerEventType(int value) {
    this.value = value;
  }
}
